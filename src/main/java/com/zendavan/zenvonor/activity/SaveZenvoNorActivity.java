/*
 * Previews a list of picked media items and saves them with an optional description. It chooses a
 * batch-image flow or a single-video flow from the type of the first item. initView injects the
 * route extras, builds the pager and a geocoder, and then asks the presenter to resolve locations.
 * The presenter answers through showBitmaps or showBitmap, which fill bitmapBeans and refresh the
 * pager. The save button sends bitmapBeans, the watermark flag and the description back to the
 * presenter, clearBitmaps closes the screen once saving is reported, and onDestroy recycles every
 * bean's bitmaps.
 */
package com.zendavan.zenvonor.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.VideoPlayer;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.bean.BitmapBean;
import app.zenvonor.contract.BitmapContract;
import com.zendavan.zenvonor.mvp.presenter.SaveZenvoNorPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/zenvonor/SaveZenvoNorActivity")
public class SaveZenvoNorActivity extends BaseActivity<SaveZenvoNorPresenter> implements BitmapContract.BitmapView {
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.previewViewPager)
    public PreviewViewPager previewViewPager;
    @Autowired(name = "localMedias")
    public ArrayList<LocalMedia> localMedias;
    @BindView(R2.id.et_describe)
    public EditText etDescribe;
    @BindView(R2.id.btn_save)
    public Button btnSave;

    /**
     * 图片保存模式：1 批量保存图片，2 保存视频
     */
    private int saveMode = 0;
    /**
     * 是否添加水印
     */
    private boolean watermarkEnabled = true;

    /**
     * Shared by the adapter and both save paths. showBitmaps replaces the list object, showBitmap
     * appends to it, and onDestroy recycles whatever it holds at that moment.
     */
    private List<BitmapBean> bitmapBeans = new ArrayList<>();
    private SimpleFragmentAdapter pagerAdapter;
    private LayoutInflater layoutInflater;
    private GeocodeSearch geocodeSearch;

    @Override
    public SaveZenvoNorPresenter createPresenter() {
        return new SaveZenvoNorPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_location_picture;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before localMedias is read below, since this injection is what assigns it.
        ARouter.getInstance().inject(this);
        titleBar.setTitle("位置照片");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        initPreviewPager();
        // Created before the mode setup because both setup methods pass it to the presenter for
        // location lookups.
        geocodeSearch = new GeocodeSearch(this);
        if (localMedias != null && localMedias.size() > 0) {
            // Only the first item decides the mode. For example, a list that starts with a video
            // takes the single-video path even if later items are images.
            if (!PictureTypeHelper.isVideo(localMedias.get(0).getPictureType())) {
                saveMode = 1;
                setupImageMode();
            } else {
                saveMode = 2;
                setupVideoMode();
            }
        }
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length equals 200 exactly, so the notice appears as the text
                // reaches that length, not on every change after it.
                if (s.toString().length() == 200) {
                    showAutoDismissDialog("位置图片描述限制200个字！");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        RxView.clicks(btnSave)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (saveMode == 1) {
                            presenter.saveBatch(bitmapBeans,
                                    watermarkEnabled,
                                    etDescribe.getText().toString());
                        } else if (saveMode == 2 && !bitmapBeans.isEmpty()) {
                            presenter.saveSingle(bitmapBeans.get(0), etDescribe.getText().toString());
                        }
                    }
                });
    }

    /**
     * 初始化PreviewViewPager
     */
    private void initPreviewPager() {
        layoutInflater = LayoutInflater.from(this);
        pagerAdapter = new SimpleFragmentAdapter();
        previewViewPager.setAdapter(pagerAdapter);
        previewViewPager.setCurrentItem(0);
        previewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupImageMode() {
        TextView watermarkView = new TextView(this);
        watermarkView.setText("水印");
        // getDimension already returns pixels scaled from the sp resource, so the size is applied
        // as raw pixels to avoid scaling twice.
        watermarkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        watermarkView.setTextColor(ContextCompat.getColor(this, R.color.blackText));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.cb_black);
        watermarkView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        watermarkView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
        // Starts selected to match watermarkEnabled's initial value of true.
        watermarkView.setSelected(true);
        titleBar.addViewMenu(watermarkView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watermarkView.isSelected()) {
                    watermarkEnabled = false;
                    watermarkView.setSelected(false);
                } else {
                    watermarkEnabled = true;
                    watermarkView.setSelected(true);
                }
                // Every page is rebuilt after each toggle because the adapter reports all items as
                // changed.
                pagerAdapter.notifyDataSetChanged();
            }
        });
        //在数据不为空时 解析位置信息
        if (localMedias != null && localMedias.size() > 0) {
            presenter.resolveAddresses(getApplicationContext(), geocodeSearch, localMedias);
        }
    }

    private void setupVideoMode() {
        // Only the first item's path is used, so a video list is handled as a single item.
        presenter.loadSingleLocation(getApplicationContext(), geocodeSearch, localMedias.get(0).getPath());
    }

    @Override
    public void showBitmaps(List<BitmapBean> bitmapBeans) {
        // Adopts the presenter's list, which then becomes the list that onDestroy recycles.
        this.bitmapBeans = bitmapBeans;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBitmap(BitmapBean bitmapBean) {
        this.bitmapBeans.add(bitmapBean);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearBitmaps() {
        // Shows a success toast and closes the screen; the bitmaps themselves are released later
        // in onDestroy.
        showToast("保存成功");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases each bean's bitmaps and then empties the list, so the adapter reports zero
        // pages.
        for (BitmapBean bitmapBean : bitmapBeans) {
            bitmapBean.recycleBitmaps();
        }
        bitmapBeans.clear();
    }

    /**
     * Builds one page for each entry in bitmapBeans. It picks either a video cover with a play
     * button or a zoomable image, based on each bean's type.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bitmapBeans.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. Because of
            // this, list replacements and watermark toggles show at once instead of only at new
            // positions.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BitmapBean bitmapBean = bitmapBeans.get(position);
            View view;
            // 类型 1 为视频
            if (bitmapBean.getType() == 1) {
                view = layoutInflater.inflate(R.layout.item_video_preview, container, false);
                ImageView ivCover = view.findViewById(R.id.iv_cover);
                ImageView ivPlay = view.findViewById(R.id.iv_play);
                RequestOptions placeholderOption = new RequestOptions().placeholder(R.drawable.icon_error_video);
                // Glide loads the original file path as a still bitmap, so a video shows a single
                // frame as its cover. The placeholder stays visible until that frame loads.
                Glide.with(SaveZenvoNorActivity.this)
                        .asBitmap()
                        .load(bitmapBean.getOriginalPath())
                        .apply(placeholderOption)
                        .into(ivCover);
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback goes to VideoPlayer with the same path that supplied the cover.
                        VideoPlayer.get(SaveZenvoNorActivity.this).play(bitmapBean.getOriginalPath());
                    }
                });
            } else {
                view = layoutInflater.inflate(R.layout.item_image_preview, container, false);
                PhotoView pvPicture = view.findViewById(R.id.pv_picture);
                RequestOptions placeholderOption = new RequestOptions().placeholder(R.drawable.img_picloading);
                Glide.with(SaveZenvoNorActivity.this)
                        .asBitmap()
                        .load(bitmapBean.getOriginalPath())
                        .apply(placeholderOption)
                        .into(pvPicture);
            }
            // The page view itself is the key object returned to the pager. That is why
            // isViewFromObject compares by identity and destroyItem casts the object back to View.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
