/*
 * Lets the user pick photos and videos from the device: initView reads type, cap and any earlier
 * selection from the intent, then either goes straight to the camera or sets up a four-column grid
 * adapter and an album popup and starts loadMedia. queryFolders runs on an io thread and its
 * albums are shown on the main thread. The same selection list object is handed to the grid
 * adapter and to the popup, and updateSelection redraws the bottom bar after each change. Preview
 * and camera results come back through onActivityResult, which updates the selection and may
 * finish with GalleryPicker.putResult.
 */
package com.zendavan.commonlib.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.adapter.PictureAlbumDirectoryAdapter;
import com.zendavan.commonlib.gallery.adapter.PictureImageGridAdapter;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.entity.LocalMediaFolder;
import com.zendavan.commonlib.gallery.widget.FolderPopupWindow;
import com.zendavan.commonlib.mvp.BasePresenter;

import app.gallery.GalleryPicker;
import app.helper.MediaStoreFiles;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery picker, opened by GalleryPicker: lists the device's photos (and videos) from the
 * MediaStore by album, lets the user select up to maxSelectNum of them, preview them and hand them
 * back. Opened with PictureTypeHelper.camera() it hands on to the device's camera instead and
 * returns the photo taken.
 */
public class PictureSelectorActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the camera's result from the preview's.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PREVIEW = 1002;
    /**
     * Bundle key for cameraFile's path, so the target survives if the activity is recreated while
     * the camera app runs.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    @BindView(R2.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_right)
    public TextView tvRight;
    @BindView(R2.id.rv_picture)
    public RecyclerView rvPicture;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R2.id.tv_preview)
    public TextView tvPreview;
    @BindView(R2.id.ll_check_original)
    public LinearLayout llCheckOriginal;
    @BindView(R2.id.iv_check_original)
    public ImageView ivCheckOriginal;
    @BindView(R2.id.tv_check_original)
    public TextView tvCheckOriginal;
    @BindView(R2.id.ll_ok)
    public LinearLayout llOk;
    @BindView(R2.id.tv_img_num)
    public TextView tvImgNum;
    @BindView(R2.id.tv_ok)
    public TextView tvOk;

    private int type;
    private int maxSelectNum;
    /**
     * Never null after initView: an intent without a selection gives an empty list. In camera mode
     * it ends up holding only the photo taken.
     */
    private ArrayList<LocalMedia> selection;
    private PictureImageGridAdapter adapter;
    private FolderPopupWindow folderPopupWindow;
    /**
     * The file the camera was told to write to; set by startCamera and checked when the camera
     * returns.
     */
    private File cameraFile;

    @Override
    public int getLayoutId() {
        return R.layout.picture_selector;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // type defaults to PictureTypeHelper.ofAll(), the cap to 9.
        type = intent.getIntExtra(GalleryPicker.EXTRA_TYPE, PictureTypeHelper.ofAll());
        maxSelectNum = intent.getIntExtra(GalleryPicker.EXTRA_MAX_SELECT_NUM, 9);
        selection = intent.getParcelableArrayListExtra(GalleryPicker.EXTRA_SELECTION);
        if (selection == null) {
            selection = new ArrayList<>();
        }
        // Camera mode skips the grid, popup and loading; adapter and folderPopupWindow stay null,
        // and the photo comes back in onActivityResult.
        if (type == PictureTypeHelper.camera()) {
            startCamera();
            return;
        }
        // The originals are handed on as they are, so there is no 原图 choice to make.
        llCheckOriginal.setVisibility(View.GONE);

        // The two booleans turn on the camera cell and page previews, both on by default; the
        // adapter is given the same selection list.
        adapter = new PictureImageGridAdapter(this, intent.getBooleanExtra(GalleryPicker.EXTRA_SHOW_CAMERA, true),
                maxSelectNum, intent.getBooleanExtra(GalleryPicker.EXTRA_ENABLE_PREVIEW, true), selection);
        adapter.setListener(new PictureImageGridAdapter.OnPhotoSelectChangedListener() {
            @Override
            public void onTakePhoto() {
                startCamera();
            }

            @Override
            public void onChange(List<LocalMedia> selection) {
                updateSelection();
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                // A grid tap previews the album shown, starting at the tapped item.
                startPreview(adapter.getImages(), position);
            }
        });
        rvPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rvPicture.setAdapter(adapter);

        folderPopupWindow = new FolderPopupWindow(this, type);
        folderPopupWindow.setTitleView(tvTitle);
        folderPopupWindow.setOnItemClickListener(new PictureAlbumDirectoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                // Picking an album swaps the grid's images and closes the popup; the selection is
                // not touched, so it carries across albums.
                tvTitle.setText(folderName);
                adapter.setImages(images);
                folderPopupWindow.dismiss();
            }
        });
        // Runs before the media load, so a selection handed in shows on the bar at once.
        updateSelection();
        loadMedia();
    }

    /** Reads the albums from the MediaStore in the background and shows the first ("all"). */
    private void loadMedia() {
        // queryFolders runs on an io thread and the UI is touched only in accept on the main
        // thread; bindToLifecycle drops the result if the activity goes away first.
        Observable.create(new ObservableOnSubscribe<List<LocalMediaFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalMediaFolder>> emitter) throws Exception {
                emitter.onNext(queryFolders());
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<LocalMediaFolder>>bindToLifecycle())
                .subscribe(new Consumer<List<LocalMediaFolder>>() {
                    @Override
                    public void accept(List<LocalMediaFolder> folders) throws Exception {
                        // queryFolders always puts the all album first, so index 0 exists even
                        // when no media is found.
                        LocalMediaFolder all = folders.get(0);
                        all.setChecked(true);
                        tvTitle.setText(all.getName());
                        adapter.setImages(all.getImages());
                        tvEmpty.setVisibility(all.getImageNum() == 0 ? View.VISIBLE : View.GONE);
                        folderPopupWindow.setFolders(folders);
                        // Called after setFolders, so the new albums show their selected counts.
                        folderPopupWindow.markSelectedMedias(selection);
                    }
                });
    }

    /**
     * The media of the picker's kind, newest first: an album of them all, then one per folder.
     */
    private List<LocalMediaFolder> queryFolders() {
        String where;
        String[] args;
        // Images-only or videos-only asks for that one MEDIA_TYPE; any other type, such as ofAll,
        // asks for both.
        if (type == PictureTypeHelper.ofImage() || type == PictureTypeHelper.ofVideo()) {
            where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
            args = new String[]{String.valueOf(type == PictureTypeHelper.ofImage()
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        LocalMediaFolder all = new LocalMediaFolder(type == PictureTypeHelper.ofVideo() ? "所有视频" : "相机胶卷");
        Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        // The external Files table, newest added first, so every album is in that order too.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, where, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Columns are read by index in projection's order: 0 path, 1 MIME type, 2
                    // album name.
                    String path = cursor.getString(0);
                    // Rows for which isLocalFileExisting is false join no album and are not
                    // counted.
                    if (!MediaStoreFiles.isLocalFileExisting(path)) {
                        continue;
                    }
                    LocalMedia media = new LocalMedia(path, cursor.getString(1));
                    String bucket = cursor.getString(2);
                    if (bucket == null) {
                        // With no album name, the parent directory's name is used:
                        // /sdcard/Pictures/a.jpg goes to Pictures.
                        bucket = new File(path).getParentFile().getName();
                    }
                    // The LinkedHashMap keeps albums in the order their first, newest item was
                    // met, and merges rows with the same name.
                    LocalMediaFolder folder = folders.get(bucket);
                    if (folder == null) {
                        folder = new LocalMediaFolder(bucket);
                        folders.put(bucket, folder);
                    }
                    folder.addImage(media);
                    all.addImage(media);
                }
            } finally {
                // In finally so the cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        List<LocalMediaFolder> result = new ArrayList<>();
        // The all album goes first; loadMedia relies on index 0.
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    /** Shows the selection's size on the bottom bar and the albums' selected counts. */
    private void updateSelection() {
        boolean any = selection.size() > 0;
        tvImgNum.setVisibility(any ? View.VISIBLE : View.GONE);
        tvImgNum.setText(String.valueOf(selection.size()));
        // 完成 with a count when something is picked, 请选择 when nothing is; the ok bar and preview
        // are disabled while empty.
        tvOk.setText(any ? "完成" : "请选择");
        llOk.setEnabled(any);
        tvPreview.setEnabled(any);
        // updateSelection also runs from onChange and after results, so album counts follow every
        // change.
        folderPopupWindow.markSelectedMedias(selection);
    }

    private void startPreview(List<LocalMedia> media, int position) {
        // media is copied into a new ArrayList for the extra; selection goes as it is, and the
        // preview works on its own copy.
        Intent intent = new Intent(this, PicturePreviewActivity.class)
                .putParcelableArrayListExtra(PicturePreviewActivity.EXTRA_MEDIA, new ArrayList<>(media))
                .putExtra(PicturePreviewActivity.EXTRA_POSITION, position)
                .putParcelableArrayListExtra(PicturePreviewActivity.EXTRA_SELECTION, selection)
                .putExtra(PicturePreviewActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /** Hands on to the device's camera, which writes the photo into DCIM/Camera. */
    private void startCamera() {
        // Named after the current time in milliseconds so each shot gets a new name.
        cameraFile = new File(MediaStoreFiles.getStorageDir(Environment.DIRECTORY_DCIM + "/Camera"),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content Uri from this app's FileProvider, authority package name
        // plus .provider, and the flag grants it write access.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Without a camera app, camera mode has nothing left to show and closes; in grid mode
            // the user stays.
            showToast("没有可用的相机！");
            if (type == PictureTypeHelper.camera()) {
                finish();
            }
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK, GalleryPicker.putResult(selection));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled shot, or one that left no file, changes nothing; in camera mode the
            // screen closes without setting a result.
            if (resultCode != RESULT_OK || !cameraFile.exists()) {
                if (type == PictureTypeHelper.camera()) {
                    finish();
                }
                return;
            }
            // The new photo joins the device's gallery, and the selection when there is room.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{cameraFile.getAbsolutePath()}, null, null);
            LocalMedia media = new LocalMedia(cameraFile.getAbsolutePath(), "image/jpeg");
            // Camera mode returns only the new photo, replacing any selection passed in.
            if (type == PictureTypeHelper.camera()) {
                selection.clear();
                selection.add(media);
                finishWithResult();
                return;
            }
            // The photo goes to the top of the album shown, matching the newest-first order; when
            // the selection is full it is listed but not checked.
            adapter.getImages().add(0, media);
            if (selection.size() < maxSelectNum) {
                selection.add(media);
            }
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
            updateSelection();
        } else if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK && data != null) {
            // The preview hands back the selection as the user left it there.
            ArrayList<LocalMedia> previewed = data.getParcelableArrayListExtra(PicturePreviewActivity.EXTRA_SELECTION);
            // clear and addAll keep the same list object the adapter and popup were given, rather
            // than assigning a new one.
            selection.clear();
            selection.addAll(previewed);
            adapter.notifyDataSetChanged();
            updateSelection();
            // True when 完成 was tapped in the preview, so the picker finishes with that selection;
            // otherwise the user stays in the grid.
            if (data.getBooleanExtra(PicturePreviewActivity.EXTRA_DONE, false)) {
                finishWithResult();
            }
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_title, R2.id.tv_right, R2.id.tv_preview, R2.id.ll_check_original, R2.id.ll_ok})
    public void onViewClicked(View view) {
        // The back icon and tv_right both close without setting a result.
        if (view.getId() == R.id.iv_back || view.getId() == R.id.tv_right) {
            finish();
        } else if (view.getId() == R.id.tv_title) {
            if (folderPopupWindow.isShowing()) {
                folderPopupWindow.dismiss();
            } else {
                folderPopupWindow.showPopupWindow(rlTitle);
            }
        } else if (view.getId() == R.id.tv_preview) {
            if (selection.size() > 0) {
                startPreview(selection, 0);
            }
        } else if (view.getId() == R.id.ll_ok) {
            if (selection.size() > 0) {
                finishWithResult();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only set once startCamera has run.
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera's target so onActivityResult can check and add the photo after a
        // recreation.
        String path = savedInstanceState.getString(STATE_CAMERA_FILE);
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
