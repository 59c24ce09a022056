/*
 * Shows one stored track as three tabbed pages (map, details and marks), or an error text when the
 * lookup by the injected trackId finds nothing. initView injects the id, loads the track and, on
 * success, gives each page fragment the same id and a LOCAL preview type. The more button opens a
 * bubble popup that is built once and then reused. Its items open the edit, add-mark and export
 * screens with the same local id, delete the track after confirmation, or share a link built from
 * the track's server id. Every popup handler reads the track field, and only the more button leads
 * to them, so they run only after a successful lookup.
 */
package com.zendavan.track.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.ShareBean;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackDetailsFragment;
import com.zendavan.track.fragment.TrackMapFragment;
import com.zendavan.track.fragment.TrackMarkFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import app.core.common.bubble.BubblePopupWindow;
import app.core.common.bubble.PopupOffset;
import app.helper.AppPreferences;
import app.database.TrackRepository;
import app.upload.UploadScheduler;
import app.core.track.preview.PreviewType;

import java.util.ArrayList;

/**
 * description： 轨迹详情界面
 */
@Route(path = "/track/TrackDetailsActivity")
public class TrackDetailsActivity extends BaseActivity {
    @BindView(R2.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.stl_track_details)
    public SlidingTabLayout stlTrackDetails;
    @BindView(R2.id.iv_more)
    public ImageView ivMore;
    @BindView(R2.id.tv_error)
    public TextView tvError;
    @BindView(R2.id.vp_track_details)
    public ViewPager vpTrackDetails;

    /**
     * Filled by ARouter.inject from the "autoincrementId" extra; it is the local row key passed to
     * every page and child screen, unlike the server id returned by track.getId().
     */
    @Autowired(name = "autoincrementId")
    public long trackId;        //数据库的唯一id

    /**
     * Stays null when getTrack finds nothing; the popup handlers dereference it, and they are
     * reachable only through ivMore, which is hidden in that case.
     */
    private Track track;
    //管理多个fragment
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Pages are added in map, details, marks order, the same order as tabTitles, so the third page
     * sits under the third title.
     */
    private TrackMapFragment mapFragment;
    private TrackDetailsFragment detailsFragment;
    private TrackMarkFragment markFragment;

    //TabLayout的三个界面
    private final String[] tabTitles = {"地图", "详情", "标注点"};

    /**
     * Created on the first showMorePopup call and kept, so the item listeners are attached once
     * and later opens only call showAt.
     */
    private BubblePopupWindow popupWindow;
    private PopupOffset popupPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        //ARouter注入参数
        ARouter.getInstance().inject(this);
        //查找数据库信息
        track = TrackRepository.getTrack(trackId);
        if (track != null) {
            // All three pages get the same id under the same "autoincrementId" key this activity
            // was opened with, plus the LOCAL preview type.
            Bundle args = new Bundle();
            args.putLong("autoincrementId", trackId);
            args.putInt("previewType", PreviewType.LOCAL);
            //第一个地图的fragment
            mapFragment = new TrackMapFragment();
            mapFragment.setArguments(args);
            //第二个界面
            detailsFragment = new TrackDetailsFragment();
            detailsFragment.setArguments(args);
            //第三个界面
            markFragment = new TrackMarkFragment();
            markFragment.setArguments(args);
            //添加到集合里面管理
            fragments.add(mapFragment);
            fragments.add(detailsFragment);
            fragments.add(markFragment);
            //设置tabLayout
            stlTrackDetails.setViewPager(vpTrackDetails, tabTitles, this, fragments);
            // ivMore and tvError are shown in turn: the menu when a track exists, the error text
            // when it does not.
            ivMore.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_more})
    public void onViewClicked(View view) {
        // Runtime ids are compared against R, while the annotations above use the R2 constants
        // that ButterKnife needs in a library module.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_more) {
            showMorePopup();
        }
    }

    private void showMorePopup() {
        // The content view is inflated and wired only once; later calls skip straight to showing
        // the existing window.
        if (popupWindow == null) {
            //设置布局
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_track_details, null);
            TextView tvEdit = contentView.findViewById(R.id.tv_edit);
            TextView tvMark = contentView.findViewById(R.id.tv_add_mark);
            TextView tvDelete = contentView.findViewById(R.id.tv_delete);
            TextView tvUpload = contentView.findViewById(R.id.tv_share);
            TextView tvExport = contentView.findViewById(R.id.tv_export);
            //事件监听
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到修改画面
                    Intent intent = new Intent(TrackDetailsActivity.this, SaveTrackActivity.class);
                    // The edit screen receives the local row id, not the server id.
                    intent.putExtra("autoincrementId", trackId);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
            tvMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加标注点
                    Intent intent = new Intent(TrackDetailsActivity.this, AddMarkActivity.class);
                    intent.putExtra("autoincrementId", trackId);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A confirmation dialog is shown, and the popup closes right away; the delete
                    // itself runs only from the positive button.
                    InformationDialog dialog = new InformationDialog(TrackDetailsActivity.this);
                    dialog.setMessage("确定删除吗？");
                    dialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            dialog.dismiss();
                            //获取脏数据
                            int serverId = track.getId();
                            String phone = track.getPhone();
                            boolean deleted = TrackRepository.deleteTrack(trackId);
                            // On a failed local delete nothing is scheduled or posted, and the
                            // screen stays open after the toast.
                            if (deleted) {
                                //标识有脏数据
                                if (serverId > 0) {
                                    //删除服务器数据
                                    UploadScheduler.deleteTrackTask(TrackDetailsActivity.this, serverId, System.currentTimeMillis(), phone);
                                }
                                showToast("删除成功");
                                //通知数据变化
                                EventBus.getDefault().post("10019");
                                EventBus.getDefault().post("10020");
                                finish();
                            } else {
                                showToast("删除失败");
                            }
                        }
                    });
                    dialog.setPositiveTextColor(R.color.colorRed);
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                    popupWindow.dismiss();
                }
            });
            tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Sharing needs the server id. An id of 0 or below, or an empty encoding,
                    // leads to the "not backed up" toast instead of the share panel.
                    int id = track.getId();
                    String strEncode = ShareBean.encodeTrack(id);
                    if (id > 0 && !TextUtils.isEmpty(strEncode)) {
                        // The encoded id becomes the queryString parameter, and appType is added
                        // as a second parameter.
                        String url = "http://share.example/share/track/showTrack?queryString=" + strEncode;
                        url = url + "&appType=1";
                        //需要缩略图
                        UMImage thumb = new UMImage(TrackDetailsActivity.this, R.drawable.share_mark);
                        //链接分享
                        UMWeb web = new UMWeb(url);
                        web.setTitle(track.getTitle());
                        web.setDescription(track.getDescription());
                        web.setThumb(thumb);
                        // The panel offers five targets and reports to shareListener; results that
                        // come back through this activity are forwarded in onActivityResult.
                        new ShareAction(TrackDetailsActivity.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(shareListener)
                                .open();
                    } else {
                        showToast("此数据未备份，请稍后再试！");
                    }
                }
            });
            tvExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Export is refused only when the author is non-empty and differs from the
                    // stored phone. Because TextUtils.isEmpty also accepts null, a track with no
                    // author can always be exported.
                    if (!TextUtils.isEmpty(track.getAuthor()) && !track.getAuthor().equals(AppPreferences.getInstance().getPhone())) {
                        showInformationDialog("只能导出本人制作的轨迹");
                    } else {
                        //导出轨迹
                        Intent intent = new Intent(TrackDetailsActivity.this, ExportActivity.class);
                        intent.putExtra("autoincrementId", trackId);
                        startActivity(intent);
                    }
                }
            });
            BubbleLinearLayout bubbleLayout = contentView.findViewById(R.id.popup_bubble);
            popupWindow = new BubblePopupWindow(contentView, bubbleLayout);
        }
        if (popupPosition == null) {
            // The offset is created once and reused for every later showing, like the window.
            popupPosition = new PopupOffset(4, 2);
        }
        // The popup is shown against the title bar each time, with the dp_15 dimension converted
        // to pixels as one of its offsets.
        popupWindow.showAt(rlTitle, popupPosition, getResources().getDimensionPixelSize(R.dimen.dp_15), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the share SDK can finish flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
