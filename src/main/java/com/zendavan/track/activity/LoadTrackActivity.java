/*
 * Lists stored tracks with a search box, lets the user toggle each track's load flag, and writes
 * all changed tracks back in one batch. The keyword is updated on each edit and passed to
 * TrackPresenter.searchTracks, whose results arrive in showTracks and replace the adapter data.
 * Tapping a row flips the track's isLoad flag and records the track in selectedTracks. The title
 * bar's confirm menu saves that list through TrackRepository.updateTracks and, on success, posts
 * "10019" on EventBus and closes the screen. The other list callbacks of TrackListView are
 * forwarded to TrackListMessages.
 */
package com.zendavan.track.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.database.TrackRepository;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter can start this screen by this route path.
 */
@Route(path = "/track/LoadTrackActivity")
public class LoadTrackActivity extends BaseActivity<TrackPresenter> implements TrackListContract.TrackListView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.rv_track)
    public RecyclerView rvTrack;
    private CommonRvAdapter<Track> adapter;
    @BindView(R2.id.tv_search)
    public TextView tvSearch;
    @BindView(R2.id.ll_search_edit)
    public LinearLayout llSearchEdit;
    @BindView(R2.id.cet_search)
    public ClearEditText cetSearch;
    @BindView(R2.id.tv_cancel)
    public TextView tvCancel;
    /**
     * Current search text. It starts empty, and initView's first search uses that empty value.
     */
    private String keyword = "";
    /**
     * Tracks whose flag the user touched, each held once. The flag itself lives on the Track
     * object, so a track toggled twice is saved with whatever value it ends up with.
     */
    private List<Track> selectedTracks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_track;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("载入轨迹");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        titleBar.addClickableTextMenu("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no track was touched, a warning is shown and the screen stays open. A failed
                // update also keeps the screen open, so the user can try again.
                if (selectedTracks.size() == 0) {
                    showToast("请选择需要变更的轨迹！");
                } else {
                    boolean result = TrackRepository.updateTracks(selectedTracks);
                    if (result) {
                        showToast("修改成功");
                        // Posts this string to EventBus subscribers only after a successful
                        // update.
                        EventBus.getDefault().post("10019");
                        finish();
                    } else {
                        showToast("修改失败");
                    }
                }
            }
        });
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reruns the search, including the clearing done by the cancel
                // button, so the list follows the box as the user types.
                keyword = s.toString();
                presenter.searchTracks(keyword);
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action repeats the search with the current keyword and
                // consumes the event. Other actions return false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.searchTracks(keyword);
                    return true;
                }
                return false;
            }
        });
        setupAdapter();
        // First load of the list, made once the adapter exists so the results have somewhere to
        // go.
        presenter.searchTracks(keyword);
    }

    private void setupAdapter() {
        adapter = new CommonRvAdapter<Track>(R.layout.item_load_track) {
            @Override
            public void convert(final CommonViewHolder helper, final Track track, int position) {
                helper.setText(R.id.tv_title, track.getTitle());
                helper.setText(R.id.tv_info,
                        GeoUtils.formatDistanceEn(track.getDistance()) + "，" + track.getNumber() + "个标注点");
                ImageView selectIcon = (ImageView) helper.findView(R.id.iv_select);
                // The icon is set from the track's load flag each time a row is bound, so recycled
                // rows show the right state.
                if (track.getIsLoad()) {
                    selectIcon.setSelected(true);
                } else {
                    selectIcon.setSelected(false);
                }
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contains check keeps each track in the list only once, even after
                        // several taps.
                        if (!selectedTracks.contains(track)) {
                            selectedTracks.add(track);
                        }
                        // The icon's current selected state decides the new flag, and the icon and
                        // the flag are flipped together.
                        if (selectIcon.isSelected()) {
                            track.setIsLoad(false);
                            selectIcon.setSelected(false);
                        } else {
                            track.setIsLoad(true);
                            selectIcon.setSelected(true);
                        }
                    }
                });
            }
        };
        rvTrack.setLayoutManager(new LinearLayoutManager(LoadTrackActivity.this));
        // Adds a thin divider between rows, sized from dp_0_5 and coloured with lineColor.
        rvTrack.addItemDecoration(new RecycleViewDivider(LoadTrackActivity.this,
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ContextCompat.getColor(LoadTrackActivity.this, R.color.lineColor)));
        rvTrack.setAdapter(adapter);
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // Search results replace the whole list. selectedTracks is not cleared here, so tracks
        // toggled before a new search are still saved on confirm.
        adapter.setData(tracks);
    }

    @Override
    public void showRoutePoints(List routePoints) {
        // This callback and the following ones are passed on unchanged to TrackListMessages.
        TrackListMessages.notifyRoutePoints(this, routePoints);
    }

    @Override
    public void showCityGroups(List cityGroups) {
        TrackListMessages.notifyCityGroups(this, cityGroups);
    }

    @Override
    public void showProvinceGroups(List provinceGroups) {
        TrackListMessages.notifyProvinceGroups(this, provinceGroups);
    }

    @Override
    public void appendTracks(List tracks) {
        TrackListMessages.notifyTrackList(this, tracks);
    }

    @Override
    public void showTrackSaved() {
        TrackListMessages.notifyTrackSaved(this);
    }

    @OnClick({R2.id.tv_search, R2.id.tv_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // Swaps the search label for the edit box and opens the keyboard on it.
            tvSearch.setVisibility(View.GONE);
            llSearchEdit.setVisibility(View.VISIBLE);
            cetSearch.requestFocus();
            showKeyboard(cetSearch);
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel hides the box and the keyboard. Clearing a non-empty text fires
            // afterTextChanged, which reruns the search with an empty keyword.
            llSearchEdit.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            hideKeyboard();
            if (!StringUtils.isEmpty(cetSearch.getText().toString())) {
                cetSearch.setText("");
            }
        }
    }

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (null != view) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(final EditText et) {
        et.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request, which the system may decline.
        inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

}
