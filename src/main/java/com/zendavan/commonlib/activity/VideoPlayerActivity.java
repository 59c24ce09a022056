/*
 * Plays one video from the "url" extra in a JzvdStd player and, unless the "isPreview" extra is
 * true, lets a long press on the video surface open a popup that saves the video. Saving first
 * asks for storage permission. A url that MediaStoreFiles.isHttpUrl rejects is handed to
 * MediaStoreFiles to copy into the gallery on the calling thread; any other url is downloaded on
 * an io thread into a timestamped .mp4, stopping early when the saving dialog is canceled through
 * the shared volatile flag. The lifecycle overrides forward back, pause, resume and destroy to
 * Jzvd's static player controls.
 */
package com.zendavan.commonlib.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.widget.PreviewPopupWindow;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.shared.core.settings.storage.FileStore;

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
import java.util.List;

public class VideoPlayerActivity extends BaseActivity {

    @BindView(R2.id.jzvdStd)
    public JzvdStd jzvdStd;

    private String url;

    /**
     * Set by the dialog's cancel listener and polled by the io-thread copy loop.
     */
    public volatile boolean canceled = false;
    private PreviewPopupWindow previewPopupWindow;
    private RxPermissions rxPermissions;

    private void downloadVideo(){
        // Non-http urls are treated as local file paths and saved synchronously, with no loading
        // dialog and no way to cancel.
        if(!MediaStoreFiles.isHttpUrl(url)){
            File file = new File(url);
            String storedUrl = MediaStoreFiles.saveVideoToGallery(getApplicationContext(),
                    file.getAbsolutePath(), file.getName());
            // A null return from saveVideoToGallery means the save failed.
            if(storedUrl==null){
                showToast(getString(R.string.picture_save_error));
            }else{
                showToast(getString(R.string.picture_save_success)+"\n"+storedUrl);
            }
            return;
        }

        // Reset so a previous cancel does not abort this download.
        canceled = false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Reads the field through the outer instance because the local URL variable
                    // shadows the field name.
                    URL url = new URL(VideoPlayerActivity.this.url);


                    // The timestamped .mp4 goes into the Videos subfolder passed to FileStore.
                    String videoName = System.currentTimeMillis() + ".mp4";
                    final String filePath = FileStore.createFilePath(
                            VideoPlayerActivity.this,
                            videoName,
                            "/DgTravel/Videos"
                    );

                    byte[] buf = new byte[8192];
                    long now=System.currentTimeMillis();
                    // The input is opened before the FileOutputStream, so a connection failure
                    // throws first; the nested finally blocks close the output, then the input.
                    BufferedInputStream bis = new BufferedInputStream(url.openStream());
                    try {
                    //定义输出流位置文件
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
                    try {
                    int read;

                    int count=0;
                    long speed=0;
                    // Each pass checks the flag before reading, so after a cancel at most the
                    // chunk already read is written.
                    while (!canceled && (read = bis.read(buf)) > -1) {
                        //写入缓冲流生成的文件
                        bos.write(buf, 0, read);
                        count+=read;
                        speed = count/Math.max(1, System.currentTimeMillis()-now);
                    }
                    bos.flush();
                    } finally {
                        bos.close();
                    }
                    } finally {
                        bis.close();
                    }
                    // An empty string signals cancellation to onNext, which then shows nothing.
                    if(!canceled){
                        emitter.onNext(filePath);
                    }else{
                        emitter.onNext("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                // A completion after onError is ignored by the emitter.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown on subscription, before the io work starts; canceling it sets the
                        // flag rather than disposing the stream.
                        showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                canceled = true;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, error or disposal, so the dialog never outlives the
                        // stream.
                        dismissLoadingDialog();
                    }
                }).compose(this.<String>bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if(TextUtils.isEmpty(s)){
                            return;
                        }
                        showToast(getString(R.string.picture_save_success)+"\n"+s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Download failures show the exception message under the error text.
                        showToast(getString(R.string.picture_save_error)+"\n"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showPopupWindow(){
        if(previewPopupWindow==null){
            previewPopupWindow = new PreviewPopupWindow(this);
            previewPopupWindow.setPopupGravity(Gravity.BOTTOM);
            previewPopupWindow.setActionListener(new PreviewPopupWindow.OnPreviewActionListener() {
                @Override
                public void onSaveClick() {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(VideoPlayerActivity.this);
                    }
                    // The popup closes as soon as the request is sent; downloadVideo runs only
                    // when permission is granted.
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            downloadVideo();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToast("下载失败，缺少储存权限！");
                        }

                        @Override
                        public void onPermanentlyDenied(List<String> permissions) {
                        }
                    }, rxPermissions);
                    previewPopupWindow.dismiss();
                }
            });
        }
        previewPopupWindow.showPopupWindow();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all player resources after the base teardown.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback along with the screen; goOnPlayOnResume below resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        super.initView();

        url = getIntent().getStringExtra("url");

        // Uses an empty title; the same url is also loaded by Glide as the poster image.
        jzvdStd.setUp(url, "");
        Glide.with(this).load(url).into(jzvdStd.posterImageView);


        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Preview launches get no long-press handler, so they cannot reach the save popup.
        if(!getIntent().getBooleanExtra("isPreview",false)){
            jzvdStd.textureViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupWindow();
                    return true;
                }
            });
        }

        // Playback starts as soon as the view is set up.
        jzvdStd.startVideo();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
