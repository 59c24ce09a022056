package com.umeng.socialize.bean;

/** Stand-in for UMeng's share targets (see com.umeng.socialize.ShareAction). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE
}
