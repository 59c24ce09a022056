/*
 * Lets the user export one track, identified by an intent extra, as a KML, GPX or KMZ file and
 * hand that file to the system share chooser. initView reads the track id and requests storage
 * permission, and closes the screen if the permission is denied. A click on one of the three
 * format views either asks ExportPresenter to write the file or, when a path for that format is
 * already cached, shares the existing file again. The presenter reports back through
 * showExportSuccess, which caches the path for that format and shares it, or through
 * showExportError. onDestroy deletes every cached export file.
 */
package com.zendavan.track.activity;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.ExportPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.track.contract.ExportContract;
import app.track.util.FileShare;

import java.io.File;
import java.util.List;

public class ExportActivity extends BaseActivity<ExportPresenter> implements ExportContract.ExportView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    /**
     * Row id of the track to export. It is -1 when the launching intent has no "autoincrementId"
     * extra, and it is passed unchanged to the presenter.
     */
    private long trackId;
    private RxPermissions rxPermissions;
    /**
     * Request code given to every share intent; all three formats use the same value.
     */
    private static int shareRequestCode = 100;
    /**
     * Paths of files already written for each format. Each stays null until the presenter reports
     * success. A set path lets a repeated click share the existing file instead of exporting
     * again, and onDestroy deletes it.
     */
    private String kmlPath;
    private String gpxPath;
    private String kmzPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    public void initView() {
        super.initView();
        trackId = getIntent().getLongExtra("autoincrementId", -1L);
        titleBar.setTitle("导出");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Storage permission is requested as soon as the view is set up. Granting needs no further
        // step, while a denial shows a toast and finishes, so no export can start without the
        // permission.
        requestPermissions();
    }


    private void requestPermissions() {
        // Created once and reused if requestPermissions runs again.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(ExportActivity.this);
        }
        PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("缺少相应权限，导出失败");
                finish();
            }

            @Override
            public void onPermanentlyDenied(List<String> permissions) {
                showToast("缺少相应权限，导出失败");
                finish();
            }
        }, rxPermissions);
    }

    @Override
    public ExportPresenter createPresenter() {
        return new ExportPresenter(this);
    }

    /**
     * Builds a URI for the file at the given path and opens the share chooser for it with the
     * given MIME type.
     */
    private void shareFile(String mimeType, String path) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", new File(path));
        } else {
            uri = MediaStoreFiles.getFileUri(path);
        }
        new FileShare.Builder(this)
                .setContentType(mimeType)
                .setShareFileUri(uri)
                .setTitle("导出")
                .setRequestCode(shareRequestCode)
                .build()
                .share();
    }

    @Override
    public void showExportError(String msg) {
        showAutoDismissDialog(msg);
    }

    @Override
    public void showExportSuccess(int fileTypeCode, String fileName) {
        String mimeType;
        if (fileTypeCode == 1) {
            mimeType = "application/gpx+xml";
            gpxPath = fileName;
        } else if (fileTypeCode == 2) {
            mimeType = "application/vnd.google-earth.kmz";
            kmzPath = fileName;
        } else {
            mimeType = "application/vnd.google-earth.kml+xml";
            kmlPath = fileName;
        }
        shareFile(mimeType, fileName);
    }

    @Override
    public void onDestroy() {
        // Each exported file is deleted and its path cleared before the superclass tears the
        // activity down.
        if (kmlPath != null) {
            MediaStoreFiles.deleteFile(kmlPath);
            kmlPath = null;
        }
        if (gpxPath != null) {
            MediaStoreFiles.deleteFile(gpxPath);
            gpxPath = null;
        }
        if (kmzPath != null) {
            MediaStoreFiles.deleteFile(kmzPath);
            kmzPath = null;
        }
        super.onDestroy();
    }

    @OnClick({R2.id.tv_kml, R2.id.tv_gpx, R2.id.tv_kmz})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_kml) {
            // An empty or null cached path means this format has not been exported yet while this
            // screen is open.
            if (TextUtils.isEmpty(kmlPath)) {
                presenter.exportTrackKml(trackId);
            } else {
                shareFile("application/vnd.google-earth.kml+xml", kmlPath);
            }
        } else if (view.getId() == R.id.tv_gpx) {
            if (TextUtils.isEmpty(gpxPath)) {
                presenter.exportTrackGpx(trackId);
            } else {
                shareFile("application/gpx+xml", gpxPath);
            }
        } else if (view.getId() == R.id.tv_kmz) {
            if (TextUtils.isEmpty(kmzPath)) {
                presenter.exportTrackKmz(trackId);
            } else {
                shareFile("application/vnd.google-earth.kmz", kmzPath);
            }
        }
    }
}
