/*
 * Main photo screen that shows the same pictures in three arrangements, each in its own fragment:
 * two ZenvoNorListFragment instances created with sortType 0 and 1, and a ProvinceListFragment. A
 * sort popup anchored to tvSort swaps the visible fragment, updates its label and selection marks,
 * and records the sortType that the title-bar manage item passes to ZenvoNorManageActivity. The
 * title bar's add item opens the gallery picker, and the picked media are forwarded by ARouter to
 * a save screen. The picture count comes from ZenvoNorPresenter through showCount. It is loaded
 * once in initView and again whenever one particular string event arrives on the EventBus.
 */
package com.zendavan.zenvonor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.fragment.ZenvoNorListFragment;
import com.zendavan.zenvonor.fragment.ProvinceListFragment;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;

import app.core.common.bubble.BubblePopupWindow;
import app.core.common.bubble.PopupOffset;
import app.gallery.GalleryPicker;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import app.zenvonor.contract.ZenvoNorContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 支持多种排序、管理照片和添加照片
 */
@Route(path = "/zenvonor/ZenvoNorListActivity")
public class ZenvoNorListActivity extends BaseActivity<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;

    @BindView(R2.id.tv_count)
    public TextView tvCount;
    @BindView(R2.id.tv_sort)
    public TextView tvSort;
    @BindView(R2.id.fl_content_layout)
    public FrameLayout flContentLayout;

    /**
     * Built in code in initView and added to the title bar rather than bound by ButterKnife. The
     * popup hides it while the ProvinceListFragment is shown.
     */
    public TextView manageTextView;

    /**
     * Maps each tag to its fragment; switchFragment walks it so the chosen fragment is shown and
     * the rest hidden. It is filled in initFragments, so switchFragment cannot run before that.
     */
    private Map<String, Fragment> fragmentsByTag;
    /**
     * These tags are given to FragmentTransaction.add and used again by initFragments to find
     * restored fragments, so they must stay distinct and unchanged.
     */
    private final String createTimeTag = "10010";
    private final String placeTag = "10011";
    private final String shootTimeTag = "10012";
    private ZenvoNorListFragment createTimeFragment;
    private ProvinceListFragment placeFragment;
    private ZenvoNorListFragment shootTimeFragment;

    /**
     * Created on the first tvSort click and reused afterwards, so the listeners inside it capture
     * the three popup TextViews once.
     */
    private BubblePopupWindow sortPopup; //弹出窗口
    private PopupOffset popupPosition; //位置

    /**
     * Last list order chosen in the popup, 0 or 1, read when the manage screen is opened. Choosing
     * the place entry leaves it unchanged, so the previous list value is passed on. It starts at
     * 0, matching the fragment shown first.
     */
    private int sortType;


    /**
     * Restored fragments are looked up by tag first. Any still null is created, and only new list
     * fragments get a sortType argument.
     */
    private void initFragments() {
        if (savedState != null) {
            createTimeFragment = (ZenvoNorListFragment) getSupportFragmentManager().findFragmentByTag(createTimeTag);
            placeFragment = (ProvinceListFragment) getSupportFragmentManager().findFragmentByTag(placeTag);
            shootTimeFragment = (ZenvoNorListFragment) getSupportFragmentManager().findFragmentByTag(shootTimeTag);
        }
        if (createTimeFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("sortType", 0);
            createTimeFragment = new ZenvoNorListFragment();
            createTimeFragment.setArguments(bundle);
        }
        if (placeFragment == null) {
            placeFragment = new ProvinceListFragment();
        }
        if (shootTimeFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("sortType", 1);
            shootTimeFragment = new ZenvoNorListFragment();
            shootTimeFragment.setArguments(bundle);
        }


        fragmentsByTag = new HashMap<>();
        fragmentsByTag.put(createTimeTag, createTimeFragment);
        fragmentsByTag.put(placeTag, placeFragment);
        fragmentsByTag.put(shootTimeTag, shootTimeFragment);
        // The sortType 0 list is shown first, matching sortType's default of 0 and the entry the
        // popup marks as selected when built.
        switchFragment(createTimeFragment);
    }

    /**
     * Builds one transaction in which the target is added under its tag if not attached, then
     * shown, and every other mapped fragment is hidden. Matching is by reference, so the argument
     * must be one of the instances held in fragmentsByTag.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        for (String tag : fragmentsByTag.keySet()) {
            if (fragment == fragmentsByTag.get(tag)) {
                if (!fragmentsByTag.get(tag).isAdded()) {
                    manager.add(R.id.fl_content_layout, fragmentsByTag.get(tag), tag);
                }

                manager.show(fragmentsByTag.get(tag));
            } else {
                manager.hide(fragmentsByTag.get(tag));
            }
        }

        // commit schedules the transaction, and the FragmentManager applies it afterwards rather
        // than inside this call.
        manager.commit();
    }

    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }

    /**
     * Delivered on the main thread, where the presenter is called and views may be updated. Only
     * the one exact string triggers a reload, and any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String result) {
        if ("10018".equals(result)) {
            presenter.loadPictureCount();
        }
    }

    @Override
    public void showCount(int count) {
        // The count is appended in parentheses, for example 12 gives the label followed by "(12)".
        tvCount.setText("位置照片" + "(" + count + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only request code 909, the one passed to forResult in
        // initView, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // The picked media go straight to the save screen under the localMedias key.
                    List<LocalMedia> selectList = GalleryPicker.obtainResult(data);
                    // withParcelableArrayList takes an ArrayList, so the list from
                    // obtainResult must be one, or the cast throws.
                    ARouter.getInstance()
                            .build("/zenvonor/SaveZenvoNorActivity")
                            .withParcelableArrayList("localMedias", (ArrayList<LocalMedia>) selectList).navigation();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.tv_sort})
    public void onViewClicked() {
        // The popup and its listeners are built only once. The first entry starts selected to
        // match the fragment that initFragments shows.
        if (sortPopup == null) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
            TextView createTimeView = rootView.findViewById(R.id.tv_create_time);
            createTimeView.setSelected(true);
            TextView placeView = rootView.findViewById(R.id.tv_place);
            TextView shootTimeView = rootView.findViewById(R.id.tv_take_time);
            createTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFragment(createTimeFragment);
                    // Going back to a list makes the manage item visible again after the place
                    // entry hid it.
                    manageTextView.setVisibility(View.VISIBLE);
                    // Stored before the popup closes, so a following manage tap passes 0.
                    setSortType(ZenvoNorListActivity.this, 0);
                    tvSort.setText(createTimeView.getText().toString());
                    createTimeView.setSelected(true);
                    placeView.setSelected(false);
                    shootTimeView.setSelected(false);
                    // The popup is read from the field at click time; the field is assigned just
                    // below, after these listeners are built.
                    getSortPopup(ZenvoNorListActivity.this).dismiss();
                }
            });
            placeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFragment(placeFragment);
                    // The manage item is hidden for the place arrangement, and sortType is left at
                    // its previous value.
                    manageTextView.setVisibility(View.GONE);
                    tvSort.setText(placeView.getText().toString());
                    createTimeView.setSelected(false);
                    placeView.setSelected(true);
                    shootTimeView.setSelected(false);
                    getSortPopup(ZenvoNorListActivity.this).dismiss();
                }
            });
            shootTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchFragment(shootTimeFragment);
                    manageTextView.setVisibility(View.VISIBLE);
                    // Stored before the popup closes, so a following manage tap passes 1.
                    setSortType(ZenvoNorListActivity.this, 1);
                    tvSort.setText(shootTimeView.getText().toString());
                    createTimeView.setSelected(false);
                    placeView.setSelected(false);
                    shootTimeView.setSelected(true);
                    getSortPopup(ZenvoNorListActivity.this).dismiss();
                }
            });
            BubbleLinearLayout bubbleLinearLayout = rootView.findViewById(R.id.popup_bubble);
            sortPopup = new BubblePopupWindow(rootView, bubbleLinearLayout);
        }
        if (popupPosition == null) {
            // The same offset object is created once and reused for every show.
            popupPosition = new PopupOffset(0, 2);
        }
        // Shown on every tap, anchored to tvSort, reusing the single popup instance.
        sortPopup.showAt(tvSort, popupPosition, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_picture_list;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so events are received for the lifetime
        // of the view.
        EventBus.getDefault().register(this);
        // The title bar's own title is hidden; it carries the back action, the add item and the
        // manage item.
        titleBar.setTitleVisibility(false);
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        titleBar.addClickableTextMenu("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 909 here must match the case handled in onActivityResult.
                GalleryPicker.create(ZenvoNorListActivity.this)
                        .type(PictureTypeHelper.ofImage())
                        .showCamera(true)
                        .enableCompress(false)
                        .forResult(909);
            }
        });
        manageTextView = new TextView(this);
        manageTextView.setText("管理");
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid a
        // second scaling.
        manageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        manageTextView.setTextColor(ContextCompat.getColor(this, R.color.blueText));
        titleBar.addViewMenu(manageTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZenvoNorListActivity.this, ZenvoNorManageActivity.class);
                // Passes the current sortType so the manage screen opens the same list order.
                intent.putExtra("sortType", getSortType(ZenvoNorListActivity.this));
                startActivity(intent);
            }
        });
        initFragments();
        // Initial count; later counts come through the EventBus handler.
        presenter.loadPictureCount();
    }

    /**
     * Static accessors let the anonymous listeners read and write this instance's fields.
     */
    private static int getSortType(ZenvoNorListActivity instance) {
        return instance.sortType;
    }

    /**
     * Returns the value it stores; the callers here ignore it.
     */
    private static int setSortType(ZenvoNorListActivity instance, int sortType) {
        instance.sortType = sortType;
        return sortType;
    }

    private static BubblePopupWindow getSortPopup(ZenvoNorListActivity instance) {
        return instance.sortPopup;
    }
}
