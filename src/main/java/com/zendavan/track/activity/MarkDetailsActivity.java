/*
 * Shows the marks of one track as swipeable pages and keeps a position counter and a description
 * bar in step with the selected page. The track and its points come either from PreviewCache
 * (SHARED, ROUTE) or from the track and point repositories (other types). Swipes and the previous
 * and next buttons both go through the page listener into updatePosition, which sets
 * currentPosition and the trackPoint field. Saving, deleting, editing and listing then act on that
 * field. Long-pressing media opens a save popup that copies a local file into the gallery, or
 * downloads a remote one on an io thread and then copies it. After a delete, the activity posts an
 * event that it also receives itself, and reloads.
 */
package com.zendavan.track.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.widget.PreviewPopupWindow;
import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R2;
import com.zendavan.track.view.MarkDetailsPopupwindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.zendavan.commonlib.gallery.VideoPlayer;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.helper.StringUtils;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.core.preview.support.PreviewCache;
import app.core.track.preview.PreviewType;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/track/MarkDetailsActivity")
public class MarkDetailsActivity extends BaseActivity {
    /**
     * Key of the track whose points are shown when previewType is neither SHARED nor ROUTE. It is
     * also handed on to the list screen.
     */
    @Autowired(name = "autoincrementId")
    public long autoincrementId;

    /**
     * Page to open first, taken from the intent; afterwards updatePosition keeps it equal to the
     * selected page.
     */
    @Autowired(name = "currentPosition")
    public int currentPosition;

    /**
     * SHARED and ROUTE read the track from PreviewCache instead of the repositories. Only LOCAL
     * adds the menu with delete, edit and list.
     */
    @Autowired(name = "preview.type")
    public int previewType = PreviewType.LOCAL;

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;

    @BindView(R2.id.tv_position)
    public TextView tvPosition;

    @BindView(R2.id.previewViewPager)
    public PreviewViewPager previewViewPager;

    @BindView(R2.id.iv_previous)
    public ImageView ivPrevious;

    @BindView(R2.id.tv_next)
    public ImageView tvNext;

    @BindView(R2.id.tv_original)
    public TextView tvOriginal;

    @BindView(R2.id.tv_description)
    public TextView tvDescription;

    /**
     * Starts empty so that getCount returns 0 if the pager asks before loadData replaces the list.
     */
    private List<TrackPoint> trackPoints = new ArrayList<>();
    private Track track;
    /**
     * Point on the selected page, set only by updatePosition; null until the first call.
     */
    private TrackPoint trackPoint;
    private MarkDetailsPopupwindow detailsPopup;
    private PreviewPopupWindow previewPopup;
    private LayoutInflater layoutInflater;
    private SimpleFragmentAdapter adapter;
    private RxPermissions rxPermissions;
    /**
     * Written on the main thread by the loading dialog's cancel listener and read by the copy loop
     * on an io thread, hence volatile.
     */
    public volatile boolean cancelled = false;

    /**
     * Replaces track and trackPoints, then refreshes the pager. An empty result closes the screen.
     * The delete flow relies on this: removing the only point reloads an empty list and the
     * activity finishes.
     */
    private void loadData() {
        if (previewType == PreviewType.SHARED || previewType == PreviewType.ROUTE) {
            track = PreviewCache.getPreviewTrack();
            trackPoints = PreviewCache.getPreviewTrackPoints();
        } else {
            track = TrackRepository.getTrack(autoincrementId);
            trackPoints = TrackPointRepository.getTrackPointsBySource(autoincrementId);
        }
        if (track != null) {
            titleBar.setTitle(StringUtils.nullToEmpty(track.getTitle()));
        }
        // notifyDataSetChanged makes getCount see the new list, and since getItemPosition returns
        // POSITION_NONE every page is rebuilt. updatePosition clamps a stale index, so after
        // deleting the last of 3 points at position 2 the reload selects position 1.
        if (trackPoints.size() > 0) {
            previewViewPager.setCurrentItem(currentPosition);
            adapter.notifyDataSetChanged();
            updatePosition(currentPosition);
        } else {
            finish();
        }
    }

    /**
     * Only moves the pager; onPageSelected then calls updatePosition. The bound checks make
     * previous do nothing at position 0 and next do nothing on the last page.
     */
    @OnClick({R2.id.iv_previous, R2.id.tv_next})
    public void onViewClicked(View view) {
        if (view.getId() == com.zendavan.track.R.id.iv_previous) {
            if (currentPosition - 1 >= 0) {
                previewViewPager.setCurrentItem(currentPosition - 1);
            }
        } else if (view.getId() == com.zendavan.track.R.id.tv_next) {
            if (currentPosition + 1 < trackPoints.size()) {
                previewViewPager.setCurrentItem(currentPosition + 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.zendavan.track.R.layout.activity_mark_details;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; data is read straight from the repositories and PreviewCache.
        return null;
    }

    /**
     * Sets up the pager, listeners and menu, then loads data. The order matters: everything below
     * reads fields that the inject call fills.
     */
    @Override
    public void initView() {
        super.initView();
        // Must run before previewType is checked and before loadData reads autoincrementId and
        // currentPosition; otherwise their defaults would be used.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        layoutInflater = LayoutInflater.from(this);
        adapter = new SimpleFragmentAdapter();
        previewViewPager.setAdapter(adapter);
        // Single place where a page change is handled, so currentPosition and trackPoint always
        // follow the visible page.
        previewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Delete, edit and list act on repository data, so only the LOCAL type offers them.
        if (previewType == PreviewType.LOCAL) {
            titleBar.addIconMenu(com.zendavan.track.R.drawable.icon_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMorePopup();
                }
            });
        }
        loadData();
    }

    /**
     * Saves the first resource of the selected point. A path that MediaStoreFiles does not treat
     * as an http URL is taken as a local file and copied into the gallery at once. Otherwise the
     * file is downloaded first and copied in onNext.
     */
    private void downloadImage() {
        List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
        if (resourceList.size() <= 0) {
            return;
        }
        Resource resource = resourceList.get(0);
        if (resource != null) {
            if (!MediaStoreFiles.isHttpUrl(resource.getDownloadUrl())) {
                File file = new File(resource.getDownloadUrl());
                String resultUrl = MediaStoreFiles.saveImageToGallery(getApplicationContext(), file.getAbsolutePath(), file.getName());
                if (resultUrl == null) {
                    showToast(getString(R.string.picture_save_error));
                } else {
                    showToast(getString(R.string.picture_save_success) + "\n" + resultUrl);
                }
            } else {
                // Reset so that a cancel from an earlier save does not stop this one.
                cancelled = false;
                // Streams the URL into an app-private Images directory in 8 KB chunks. It emits
                // the file path, or an empty string when cancelled.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            URL url = new URL(resource.getDownloadUrl());
                            File parent = getDir("Images", Context.MODE_PRIVATE);
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                            // The name is the current time in milliseconds, so two saves in the
                            // same millisecond would write the same file.
                            String fileName = parent.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                            byte[] buff = new byte[8 * 1024];
                            int readLength = -1;
                            int totalLength = 0;
                            // try-with-resources closes both streams even when the read or write
                            // throws. The loop stops early once cancelled becomes true.
                            try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fileName))) {
                            // copy until the stream ends or the loading dialog is cancelled
                            while (!cancelled &&
                                (readLength = in.read(buff)) > -1) {
                                out.write(buff, 0, readLength);
                                totalLength += readLength;
                            }
                            out.flush();
                            }
                            // A partial file from a cancelled copy stays on disk but is never
                            // reported. The empty string makes onNext return without touching the
                            // point or the gallery.
                            if (!cancelled) {
                                emitter.onNext(fileName);
                            } else {
                                emitter.onNext("");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                        // After onError the emitter is disposed, so this onComplete has no effect
                        // on the error path.
                        emitter.onComplete();
                    }
                })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    cancelled = true;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            // Re-reads the resource list from the trackPoint field at delivery
                            // time, not from the list used to start the download.
                            List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
                            Resource resource = null;
                            if (resourceList.size() > 0) {
                                resource = resourceList.get(0);
                            }
                            if (resource != null) {
                                // Records the downloaded copy as the first resource's local URL
                                // and stores the re-serialized list through the repository.
                                resource.setLocalUrl(s);
                                trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                TrackPointRepository.updateTrackPoint(trackPoint);
                            }

                            File file = new File(s);
                            String resultUrl = MediaStoreFiles.saveImageToGallery(MarkDetailsActivity.this, file.getAbsolutePath(), file.getName());
                            if (resultUrl == null) {
                                showToast(getString(R.string.picture_save_error));
                            } else {
                                showToast(getString(R.string.picture_save_success) + "\n" + resultUrl);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error path for failed connections and reads; the exception message
                            // is appended to the toast.
                            showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }

        }
    }

    /**
     * Same flow as downloadImage, but it writes .mp4 files into a Videos directory and uses the
     * gallery's video insert. The success and error toasts reuse the picture strings.
     */
    private void downloadVideo() {
        List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
        if (resourceList.size() <= 0) {
            return;
        }
        Resource resource = resourceList.get(0);
        if (resource != null) {
            if (!MediaStoreFiles.isHttpUrl(resource.getDownloadUrl())) {
                File file = new File(resource.getDownloadUrl());
                String resultUrl = MediaStoreFiles.saveVideoToGallery(getApplicationContext(), file.getAbsolutePath(), file.getName());
                if (resultUrl == null) {
                    showToast(getString(R.string.picture_save_error));
                } else {
                    showToast(getString(R.string.picture_save_success) + "\n" + resultUrl);
                }
            } else {
                cancelled = false;
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            URL url = new URL(resource.getDownloadUrl());
                            // Downloads go to the app-private Videos directory; cancellation and
                            // empty-string handling follow downloadImage.
                            File parent = getDir("Videos", Context.MODE_PRIVATE);
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                            String fileName = parent.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
                            byte[] buff = new byte[8 * 1024];
                            int readLength = -1;
                            int totalLength = 0;
                            try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fileName))) {
                            // copy until the stream ends or the loading dialog is cancelled
                            while (!cancelled &&
                                (readLength = in.read(buff)) > -1) {
                                out.write(buff, 0, readLength);
                                totalLength += readLength;
                            }
                            out.flush();
                            }

                            if (!cancelled) {
                                emitter.onNext(fileName);
                            } else {
                                emitter.onNext("");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                        emitter.onComplete();
                    }
                })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    cancelled = true;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
                            Resource resource = null;
                            if (resourceList.size() > 0) {
                                resource = resourceList.get(0);
                            }
                            if (resource != null) {
                                resource.setLocalUrl(s);
                                trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                TrackPointRepository.updateTrackPoint(trackPoint);
                            }

                            File file = new File(s);
                            String resultUrl = MediaStoreFiles.saveVideoToGallery(MarkDetailsActivity.this, file.getAbsolutePath(), file.getName());
                            if (resultUrl == null) {
                                showToast(getString(R.string.picture_save_error));
                            } else {
                                showToast(getString(R.string.picture_save_success) + "\n" + resultUrl);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }
        }
    }

    /**
     * Builds one view per point straight from trackPoints. Pages are plain views, not fragments,
     * and each page's key object is its view.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TrackPoint trackPoint = trackPoints.get(position);
            View view = null;
            // The layout depends on the point: resource type 2 gets the video layout, any other
            // type with resources gets the image layout, and an empty list gets a text page with
            // the description.
            final List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
            if (resourceList.size() > 0) {
                // Video pages load the first resource's display URL as a cover, and the play
                // button plays its source URL. Image pages load its download URL.
                if (trackPoint.getResourceType() == 2) {
                    String url = resourceList.get(0).getDisplayUrl();
                    view = layoutInflater.inflate(com.zendavan.track.R.layout.item_video_preview, container, false);
                    ImageView ivCover = view.findViewById(com.zendavan.track.R.id.iv_cover);
                    final ImageView ivPlay = view.findViewById(com.zendavan.track.R.id.iv_play);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.placeholder(com.zendavan.track.R.drawable.icon_error_video);

                    Glide.with(MarkDetailsActivity.this).asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(ivCover);
                    // The save popup acts on the trackPoint field, that is the selected page, not
                    // on the point used to build this view.
                    ivCover.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showPreviewPopup();
                            return true;
                        }
                    });
                    ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // resourceList was non-empty when the view was built, so the
                            // empty-string fallback does not occur here.
                            String path = resourceList.size() > 0 ? resourceList.get(0).getSourceUrl() : "";
                            VideoPlayer.get(MarkDetailsActivity.this).play(path);
                        }
                    });
                } else {
                    String url = resourceList.get(0).getDownloadUrl();
                    view = layoutInflater.inflate(com.zendavan.track.R.layout.item_image_preview, container, false);
                    PhotoView photoView = (PhotoView) view.findViewById(com.zendavan.track.R.id.pv_picture);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.placeholder(com.zendavan.track.R.drawable.img_picloading);
                    Glide.with(MarkDetailsActivity.this).asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(photoView);
                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showPreviewPopup();
                            return true;
                        }
                    });
                }


            } else {
                // Text-only page; updatePosition hides the separate description bar for such
                // points, so the text is not shown twice.
                view = layoutInflater.inflate(com.zendavan.track.R.layout.item_text_preview, container, false);
                TextView tvDesc = view.findViewById(com.zendavan.track.R.id.tv_desc);
                tvDesc.setText(trackPoint.getDescription());
            }
            // The view must be added to the container as well as returned, because
            // isViewFromObject compares the two by identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        // forces every page to be rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Reads the field live, so a list replaced by loadData is seen only after
            // notifyDataSetChanged.
            return trackPoints.size();
        }
    }

    /**
     * The popup is built once and reused; its listener reads the trackPoint field each time, so it
     * always saves the selected point.
     */
    private void showPreviewPopup() {
        if (previewPopup == null) {
            previewPopup = new PreviewPopupWindow(this);
            previewPopup.setPopupGravity(Gravity.BOTTOM);
            previewPopup.setActionListener(new PreviewPopupWindow.OnPreviewActionListener() {
                @Override
                public void onSaveClick() {
                    // Created lazily on first save and kept for later requests.
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MarkDetailsActivity.this);
                    }
                    // The save starts only after storage permission is granted. A denial shows a
                    // toast, and a permanent denial does nothing.
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Type 2 is the video case, matching the adapter's layout choice.
                            if (trackPoint.getResourceType() == 2) {
                                downloadVideo();
                            } else {
                                downloadImage();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToast("下载失败，缺少储存权限！");
                        }

                        @Override
                        public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                        }
                    }, rxPermissions);
                    // Dismissed right after the request is issued, without waiting for the
                    // permission result.
                    previewPopup.dismiss();
                }
            });
        }
        previewPopup.showPopupWindow();
    }

    /**
     * Built once with the delete, edit and list actions. It is reachable only when previewType is
     * LOCAL.
     */
    private void showMorePopup() {
        if (detailsPopup == null) {
            detailsPopup = new MarkDetailsPopupwindow(this);
            detailsPopup.setPopupGravity(Gravity.BOTTOM);
            detailsPopup.setActionListener(new MarkDetailsPopupwindow.OnMoreActionListener() {
                @Override
                public void onDelete() {
                    // Read before the delete so that the upload task can still get the point's id.
                    int id = trackPoint.getId();
                    if (TrackPointRepository.deleteTrackPoint(trackPoint)) {
                        // Only points with a positive id get a delete upload task.
                        if (id > 0) {
                            UploadScheduler.deleteTrackPointTask(MarkDetailsActivity.this, id, System.currentTimeMillis(), track.getPhone());
                        }
                        // The track's count is recomputed from the repository rather than
                        // decremented, so it matches what is actually stored.
                        track.setNumber(TrackPointRepository.countTrackPointsBySource(track.getAutoincrementId()));
                        if (TrackRepository.updateTrack(track)) {
                            if (track.getId() > 0) {
                                UploadScheduler.updateTrackTask(MarkDetailsActivity.this, track.getAutoincrementId(), System.currentTimeMillis(), track.getPhone());
                            }
                            // Posted only when the track update succeeds, and the update task only
                            // for a track with a positive id.
                            EventBus.getDefault().post("10020");
                        }
                        showToast("删除成功");
                        // Sent after any successful point delete; this activity's own handler
                        // receives it and calls loadData.
                        EventBus.getDefault().post("10021");
                    } else {
                        showToast("删除失败");
                    }
                    detailsPopup.dismiss();
                }

                @Override
                public void onEdit() {
                    // The editor gets the current track and selected point as extras; nothing here
                    // reloads when it returns.
                    Intent intent = new Intent(MarkDetailsActivity.this, MarkEditActivity.class);
                    intent.putExtra("track", track);
                    intent.putExtra("trackPoint", trackPoint);
                    startActivity(intent);
                    detailsPopup.dismiss();
                }

                @Override
                public void onList() {
                    Intent intent = new Intent(MarkDetailsActivity.this, MarkListActivity.class);
                    // The list screen is keyed by autoincrementId, which is only meaningful in
                    // LOCAL mode, the only mode with this menu.
                    intent.putExtra("autoincrementId", autoincrementId);
                    startActivity(intent);
                    detailsPopup.dismiss();
                }
            });
        }
        detailsPopup.showPopupWindow();
    }

    /**
     * Clamps only the upper end: with 3 points, position 5 becomes 2. A negative position is not
     * adjusted, and an empty list would make get(-1) throw, which loadData avoids by finishing
     * first.
     */
    private void updatePosition(int position) {
        if (position > trackPoints.size() - 1) {
            position = trackPoints.size() - 1;
        }
        currentPosition = position;
        trackPoint = trackPoints.get(position);
        // Description bar is shown only for a non-empty description.
        if (!StringUtils.isEmpty(trackPoint.getDescription())) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(trackPoint.getDescription());
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
        if (resourceList.size() > 0) {
            tvOriginal.setVisibility(View.GONE);
        } else {
            // A point without resources is shown as a text page, so the bar is hidden here
            // whatever the check above decided.
            tvOriginal.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
        }
        // Position is shown one-based: position 2 of 7 points reads 3/7.
        tvPosition.setText((position + 1) + "/" + trackPoints.size());
    }

    // reload after a mark has been deleted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String event) {
        // Any other string posted on the bus is ignored. MAIN thread mode makes loadData touch
        // views on the main thread.
        if ("10021".equals(event)) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
