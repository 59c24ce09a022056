/*
 * Opens a track file passed to the app through an intent, previews it in three tabs, and lets the
 * user either save it into the track list or leave without saving. Once storage permission is
 * granted, loadIncomingFile turns the intent's content or file URI into a path and passes it to
 * ImportPresenter.importTrackFile. The presenter answers with showImportedTrack, which stores the
 * parsed data and builds the tab fragments, or with showImportError. The back icon and the back
 * key both open a dialog whose buttons lead to saveTrack or to returnToMain, and a "10024" string
 * posted on EventBus also triggers saveTrack. The exit paths shown here all end in returnToMain.
 */
package com.zendavan.track.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackDetailsFragment;
import com.zendavan.track.fragment.TrackMapFragment;
import com.zendavan.track.fragment.TrackMarkFragment;
import com.zendavan.track.mvp.presenter.ImportPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.AppPreferences;
import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.track.contract.ImportContract;
import app.core.track.preview.PreviewType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImportActivity extends BaseActivity<ImportPresenter> implements ImportContract.ImportView {

    @BindView(R2.id.rl_import_title)
    public RelativeLayout mRLTitle;
    @BindView(R2.id.iv_import_back)
    public ImageView mIVBack;
    @BindView(R2.id.stl_import_track_details)
    public SlidingTabLayout mSTLDetails;
    @BindView(R2.id.vp_import_track_details)
    public ViewPager mVPDetails;
    /**
     * Parsed data kept from showImportedTrack so that saveTrack can hand the same objects back to
     * the presenter.
     */
    private Track track;
    private List<TrackPoint> trackPoints;
    private List<GeoPoint> geoPoints;
    /**
     * Tab pages, kept in the same order as tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TrackMapFragment mapFragment;
    private TrackDetailsFragment detailsFragment;
    private TrackMarkFragment markFragment;
    private RxPermissions rxPermissions;
    private final String[] tabTitles = {"地图", "详情", "标注点"};
    private static final String TAG = "ImportActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_import;
    }

    @Override
    public void initData() {
        super.initData();
        // Registers here and unregisters in onDestroy, so eventBus receives posted strings only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        loadIncomingFile();
    }

    @OnClick(R2.id.iv_import_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_import_back) {
            showExitDialog();
        }
    }

    private void loadIncomingFile() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(ImportActivity.this);
        }
        PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = getIntent();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(data.getScheme())) {
                            String path = MediaStoreFiles.getPathFromUri(ImportActivity.this, data, null);
                            if (!TextUtils.isEmpty(path)) {
                                presenter.importTrackFile(path);
                            } else {
                                showToast("无效文件！");
                                exitWithoutSaving(ImportActivity.this);
                            }
                        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(data.getScheme())) {
                            String path = Uri.decode(data.getEncodedPath());
                            if (!TextUtils.isEmpty(path)) {
                                presenter.importTrackFile(path);
                            } else {
                                showToast("无效文件！");
                                exitWithoutSaving(ImportActivity.this);
                            }
                        }
                    } else {
                        // The intent carried no data URI, so there is nothing to import.
                        showToast("空文件！");
                        exitWithoutSaving(ImportActivity.this);
                    }
                } else {
                    exitWithoutSaving(ImportActivity.this);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("缺少相应权限，导入失败");
                exitWithoutSaving(ImportActivity.this);
            }

            @Override
            public void onPermanentlyDenied(List<String> permissions) {
                showToast("缺少相应权限，导入失败");
                exitWithoutSaving(ImportActivity.this);
            }
        }, rxPermissions);
    }

    @Override
    public void showImportError(String msg) {
        // An import failure shows the message and leaves without building any tabs.
        showToast(msg);
        returnToMain();
    }

    /**
     * Static helpers that let the permission callback and the dialog listeners reach private
     * methods of the given instance.
     */
    public static void exitWithoutSaving(ImportActivity activity) {
        activity.returnToMain();
    }

    @Override
    public ImportPresenter createPresenter() {
        return new ImportPresenter(this);
    }

    @Override
    public void showImportedTrack(Track track, List<TrackPoint> trackPoints, List<GeoPoint> geoPoints) {
        this.track = track;
        this.trackPoints = trackPoints;
        this.geoPoints = geoPoints;
        Bundle bundle = new Bundle();
        // All three fragments share one Bundle that marks them as a route preview.
        bundle.putInt("previewType", PreviewType.ROUTE);
        mapFragment = new TrackMapFragment();
        mapFragment.setTrack(track);
        mapFragment.setTrackPoints(trackPoints);
        mapFragment.setGeoPoints(geoPoints);
        mapFragment.setArguments(bundle);
        detailsFragment = new TrackDetailsFragment();
        detailsFragment.setTrack(track);
        detailsFragment.setArguments(bundle);
        markFragment = new TrackMarkFragment();
        markFragment.setTrack(this.track);
        markFragment.setTrackPoints(trackPoints);
        markFragment.setArguments(bundle);
        fragments.add(mapFragment);
        fragments.add(detailsFragment);
        fragments.add(markFragment);
        // Attaches the fragments to the ViewPager and to the tab strip together with their titles.
        mSTLDetails.setViewPager(mVPDetails, tabTitles, ImportActivity.this, fragments);
    }

    private void saveTrack() {
        // The presenter reports the outcome through onSaveResult.
        presenter.saveImportedTrack(track, trackPoints, geoPoints);
    }

    public static void importTrack(ImportActivity activity) {
        activity.saveTrack();
    }

    @Override
    public void onSaveResult(boolean success) {
        // The screen is left after the toast whether or not the save succeeded.
        if (success) {
            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
        returnToMain();
    }

    private void returnToMain() {
        // When BaseApplication reports this class as the only activity, the app goes on to the
        // main screen with need.sync set to 1 if the user is logged in, otherwise to the login
        // screen. In both cases this activity then finishes.
        if (BaseApplication.getInstance().isOnlyActivityOf(ImportActivity.class)) {
            if (AppPreferences.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/main/MainActivity").withInt("need.sync", 1).navigation();
            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10024".equals(msg)) {
            saveTrack();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // The positive button saves the track and the negative button leaves without saving. Both
        // dismiss the dialog first.
        InformationDialog dialog = new InformationDialog(this);
        dialog.setMessage("退出将无法继续查看该轨迹，是否将该轨迹导入轨迹列表");
        dialog.setPositiveButton("导入", new InformationDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
                importTrack(ImportActivity.this);
            }
        });
        dialog.setNegativeButton("退出", new InformationDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
                exitWithoutSaving(ImportActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
