/*
 * Shows one image full screen from the "url" extra and lets the user save it to local storage.
 * initView loads the image with Glide behind a cancelable loading dialog; a tap closes the screen
 * and a long press opens a bottom popup whose save action asks for storage permission and then
 * calls downloadImage. downloadImage copies the bytes on an io thread into a timestamped file,
 * polling the shared volatile canceled flag that the saving dialog's cancel listener sets, and
 * reports the outcome as a toast on the main thread.
 */
package com.zendavan.commonlib.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.widget.PreviewPopupWindow;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.shared.core.settings.storage.FileStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;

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

public class OriginalImageActivity extends BaseActivity {

    @BindView(R2.id.pv_picture)
    public PhotoView pvPicture;

    /**
     * Written by the dialog's cancel listener and read by the io-thread copy loop; volatile makes
     * that write visible to the loop without locking.
     */
    public volatile boolean canceled = false;

    private String url;
    /**
     * Created on the first long press and reused afterwards, so its listener is attached only
     * once.
     */
    private PreviewPopupWindow previewPopupWindow;
    private RxPermissions rxPermissions;

    private void downloadImage(String imageUrl) {
        // Cleared at the start of each run so a cancel from an earlier save does not stop this
        // one.
        canceled = false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // A local path (the picker's photos) is read as a file URL.
                    URL url = MediaStoreFiles.isHttpUrl(imageUrl) ? new URL(imageUrl) : new File(imageUrl).toURI().toURL();


                    // The name is the current time in milliseconds plus .png, whatever the source
                    // image's format.
                    String pictureName = System.currentTimeMillis() + ".png";
                    final String filePath = FileStore.createFilePath(
                            OriginalImageActivity.this,
                            pictureName,
                            "/DgTravel/Images"
                    );

                    // Copies in 8192-byte chunks; try-with-resources closes both streams even when
                    // a read or write throws.
                    byte[] buf = new byte[8192];
                    long now=System.currentTimeMillis();
                    try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
                    //定义输出流位置文件
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
                    int read;

                    int count=0;
                    long speed=0;
                    // The flag is checked before every read, so after a cancel at most the chunk
                    // already read is written before the loop stops.
                    while (!canceled && (read = bis.read(buf)) > -1) {
                        //写入缓冲流生成的文件
                        bos.write(buf, 0, read);
                        count+=read;
                        speed = count/Math.max(1, System.currentTimeMillis()-now);
                    }
                    bos.flush();
                    }
                    // A canceled run emits an empty string instead of a path, which onNext below
                    // treats as a silent no-op.
                    if(!canceled){
                        emitter.onNext(filePath);
                    }else{
                        emitter.onNext("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // IOExceptions become an error signal; any other exception thrown out of
                    // subscribe is also routed to onError by Observable.create.
                    emitter.onError(e);
                }
                // After onError the emitter is already terminated, so this completion is dropped;
                // on success it ends the single-item stream.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs on the thread that calls subscribe, before the io
                        // work is scheduled; canceling this dialog only sets the flag and does not
                        // dispose the stream.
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
                    // Runs once on completion, error or disposal, including disposal through
                    // bindToLifecycle, so the dialog closes on every exit.
                    @Override
                    public void run() throws Exception {
                        dismissLoadingDialog();
                    }
                }).compose(this.<String>bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Empty means the copy was canceled, so no toast is shown.
                        if(TextUtils.isEmpty(s)){
                            return;
                        }
                        showToast(getString(R.string.picture_save_success)+"\n"+s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is followed by the exception message on a second line,
                        // which prints as "null" when the message is absent.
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
                        rxPermissions = new RxPermissions(OriginalImageActivity.this);
                    }
                    // The popup is dismissed right after the request is sent, before any
                    // permission answer arrives; downloadImage runs only from onGranted, using the
                    // url read in initView.
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            downloadImage(url);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Denial shows a toast, while permanent denial below does nothing.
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
        super.onBackPressed();
        // Uses R.anim.a3 as the exit animation; tap-to-close uses the same pair.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_original_image;
    }


    @Override
    public void initStatusBar() {
        // Black status bar with light icons; fitsSystemWindows keeps the layout below it.
        ImmersionBar.with(this).statusBarColor(R.color.colorBlack).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        super.initView();

        // Null when the extra is absent; this one value feeds both Glide and downloadImage.
        url = getIntent().getStringExtra("url");


        pvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition must come right after finish to change this exit
                // animation.
                finish();
                overridePendingTransition(0, R.anim.a3);
            }
        });

        pvPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupWindow();
                return true;
            }
        });

        // Canceling the loading dialog leaves the screen; each Glide callback below dismisses it.
        showLoadingDialog("正在加载原图...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoadingDialog();
                        showToast("加载失败！");
                        // Returning false lets Glide carry on with its normal target handling, in
                        // both this callback and the success one below.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .into(pvPicture);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
