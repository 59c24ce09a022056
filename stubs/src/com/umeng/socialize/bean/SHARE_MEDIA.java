/*
 * Small working replacement for the UMeng share SDK (com.umeng.umsdk:share-core, not served by
 * Maven Central): the platforms a share may be offered to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE
}
