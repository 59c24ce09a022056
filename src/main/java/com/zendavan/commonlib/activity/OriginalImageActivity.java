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

import app.helper.PermissionRequester;
import app.shared.core.settings.storage.FileStore;

import d.d.a.r.k.p;
import d.g.a.h_2;

import e.a.b0;
import e.a.c0;
import e.a.g0;
import e.a.s0.b_2;
import e.a.v0.a_2;
import e.a.v0.g_2;
import e.a.z;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Shows the image from the "url" extra. A tap closes the screen, and a long press offers to save
 * the image to local storage.
 */
public class OriginalImageActivity extends BaseActivity {

    @BindView(R2.id.pv_picture)
    public PhotoView pvPicture;

    /**
     * Set by the save dialog's cancel listener and read by the copy loop before every block.
     */
    public boolean canceled = false;

    private String url;
    private PreviewPopupWindow previewPopupWindow;
    private RxPermissions rxPermissions;

    /**
     * Copies imageUrl into a new file named from the current time in milliseconds plus ".png",
     * under /DgTravel/Images. It emits the path on success and an empty string on cancel.
     */
    private void downloadImage(String imageUrl) {
        // Reset on each call, so a cancel from an earlier save does not stop this one.
        canceled = false;
        z.p1(new c0<String>() {
            @Override
            public void subscribe(b0<String> emitter) throws Exception {
                try {
                    URL url = new URL(imageUrl);


                    String pictureName = System.currentTimeMillis() + ".png";
                    final String filePath = FileStore.createFilePath(
                            OriginalImageActivity.this,
                            pictureName,
                            "/DgTravel/Images"
                    );

                    byte[] buf = new byte[8192];
                    long now=System.currentTimeMillis();
                    BufferedInputStream bis = new BufferedInputStream(url.openStream());
                    //定义输出流位置文件
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
                    int read;

                    int count=0;
                    long speed=0;
                    // The flag is checked before each read, so a cancel stops the copy within one
                    // 8192-byte block. The partial file is left on disk.
                    while (!canceled && (read = bis.read(buf)) > -1) {
                        //写入缓冲流生成的文件
                        bos.write(buf, 0, read);
                        count+=read;
                        speed = count/(System.currentTimeMillis()-now);
                    }
                    bos.flush();
                    bos.close();
                    // An empty string marks a cancelled save, and onNext below skips it without a
                    // toast.
                    if(!canceled){
                        emitter.onNext(filePath);
                    }else{
                        emitter.onNext("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        })
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        // Cancelling the dialog only sets the flag. The copy stops at its next
                        // loop check.
                        showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                canceled = true;
                            }
                        });
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        dismissLoadingDialog();
                    }
                }).q0(bindToLifecycle())
                .subscribe(new g0<String>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Cancelled saves emit "", which must not show the success toast.
                        if(TextUtils.isEmpty(s)){
                            return;
                        }
                        showToast(getString(R.string.picture_save_success)+"\n"+s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.picture_save_error)+"\n"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showPopupWindow(){
        // The popup and its listener are built once and reused for later long presses.
        if(previewPopupWindow==null){
            previewPopupWindow = new PreviewPopupWindow(this);
            previewPopupWindow.setPopupGravity(Gravity.BOTTOM);
            previewPopupWindow.setActionListener(new PreviewPopupWindow.OnPreviewActionListener() {
                @Override
                public void onSaveClick() {
                    // Created on the first save request and kept for later ones.
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(OriginalImageActivity.this);
                    }
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            downloadImage(url);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showToast("下载失败，缺少储存权限！");
                        }

                        @Override
                        public void onPermanentlyDenied(List<String> permissions) {
                        }
                    }, rxPermissions);
                    // The popup is dismissed whether the permission is granted or not.
                    previewPopupWindow.dismissPopup();
                }
            });
        }
        previewPopupWindow.showPopup();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 gives the incoming screen no animation, while R.anim.a3 plays as this one leaves. The
        // tap handler below does the same.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_original_image;
    }


    @Override
    public void initStatusBar() {
        h_2.Y2(this).p2(R.color.colorBlack).C2(false).P(true).P0();
    }

    @Override
    public void initView() {
        super.initView();

        url = getIntent().getStringExtra("url");


        pvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Cancelling the loading dialog closes the screen instead of waiting for the image.
        showLoadingDialog("正在加载原图...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        d.d.a.b_2.H(this)
                .r(url)
                .n2(new d.d.a.r.g_2<Drawable>() {
                    @Override
                    public boolean d(@Nullable GlideException e, Object model, p<Drawable> target, boolean isFirstResource) {
                        // Both load outcomes dismiss the dialog, and only a failure shows a toast.
                        dismissLoadingDialog();
                        showToast("加载失败！");
                        return false;
                    }

                    @Override
                    public boolean e(Drawable resource, Object model, p<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                })
                .F2(pvPicture);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
