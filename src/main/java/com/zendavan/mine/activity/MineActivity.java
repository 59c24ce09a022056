/*
 * The profile screen. Each onResume reloads the track, POI and picture counts for the stored phone
 * and fills the user panel. It also sets needLogin, which decides whether a tap on the user area
 * opens the login route or UserInfoActivity. initView first saves the layout's default nickname
 * and avatar, so onResume can restore them when no user is found. It also hides the official
 * entries whose switches are off and shrinks the main panel by their heights. onViewClicked
 * dispatches each tapped id to an ARouter path or to an activity in this package, and the three
 * official entries first require a network connection.
 */
package com.zendavan.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.UserInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.mvp.presenter.MinePresenter;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.NetworkUtils;
import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.TrackRepository;
import app.mine.contract.MineContract;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The path lets other code open this screen through ARouter without a class reference.
 */
@Route(path = "/mine/MineActivity")
public class MineActivity extends BaseActivity<MinePresenter> implements MineContract.View {

    @BindView(R2.id.mine_back)
    public ImageView mMineBack;

    @BindView(R2.id.mine_title_bg)
    public View mMineTitleBg;

    @BindView(R2.id.mine_avatar)
    public CircleImageView mMineAvatar;

    @BindView(R2.id.mine_nickname)
    public TextView mMineNickname;

    @BindView(R2.id.mine_phone)
    public TextView mMinePhone;

    @BindView(R2.id.mine_enter_user_info)
    public ImageView mMineEnterUserInfo;

    @BindView(R2.id.mine_main_panel)
    public View mMineMainPanel;

    @BindView(R2.id.mine_v0)
    public View mMineV0;

    @BindView(R2.id.mine_v1)
    public View mMineV1;

    @BindView(R2.id.mine_v2)
    public View mMineV2;

    @BindView(R2.id.mine_vb)
    public View mMineVb;

    @BindView(R2.id.mine_official_road_book)
    public LinearLayout mOfficialRoadBook;

    @BindView(R2.id.mine_official_road_track)
    public LinearLayout mOfficialRoadTrack;

    @BindView(R2.id.mine_official_poi)
    public LinearLayout mOfficialPoi;

    @BindView(R2.id.mine_offline_map_view)
    public LinearLayout mMineOfflineMapView;

    @BindView(R2.id.mine_setting_view)
    public LinearLayout mMineSettingView;

    @BindView(R2.id.mine_opinion_view)
    public LinearLayout mMineOpinionView;

    @BindView(R2.id.mine_about_view)
    public LinearLayout mMineAboutView;

    @BindView(R2.id.mine_sub_panel_v1)
    public View mMineSubPanelV1;

    @BindView(R2.id.track_number)
    public TextView mTrackNumber;

    @BindView(R2.id.track_name)
    public TextView mTrackName;

    @BindView(R2.id.poi_number)
    public TextView mPoiNumber;

    @BindView(R2.id.poi_name)
    public TextView mPoiName;

    @BindView(R2.id.track_view)
    public LinearLayout mTrackView;

    @BindView(R2.id.poi_view)
    public LinearLayout mPoiView;

    @BindView(R2.id.picture_view)
    public LinearLayout mPictureView;

    @BindView(R2.id.picture_number)
    public TextView mPictureNumber;

    @BindView(R2.id.picture_name)
    public TextView mPictureName;

    @BindView(R2.id.mine_sub_panel_v0)
    public View mMineSubPanelV0;

    /**
     * Starts true, is set true again at each onResume and is cleared there only once a non-empty
     * phone that differs from the device id is found.
     */
    private boolean needLogin = true;

    /**
     * Both defaults are copied from the layout in initView and put back by onResume whenever
     * needLogin stays true.
     */
    private CharSequence mDefaultNickname;

    private Drawable mDefaultAvatar;

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        String phone = AppPreferences.getInstance().getPhone();
        // The three counts are queried again on every resume, so changes made in other screens
        // show on return. An empty phone is passed on as it is.
        int trackCnt = TrackRepository.countTracksByPhone(phone);
        int poiCnt = InterestPointQuery.countInterestPointsByPhone(phone);
        int pictureCnt = ZenvoNorStore.countPicturesByPhone(phone);
        // Adding an empty string turns each count into its decimal text, so 12 becomes the string
        // 12.
        mTrackNumber.setText(trackCnt + "");
        mPoiNumber.setText(poiCnt + "");
        mPictureNumber.setText(pictureCnt + "");

        // The user info is fetched for every phone but only read in the logged-in branch below.
        UserInfo userInfo = AppPreferences.getInstance().getUserInfo(phone);
        String deviceId = DeviceUtils.getDeviceId(this);
        // With an empty phone, needLogin stays true and the user panel is reset below.
        needLogin = true;
        // There are three cases: an empty phone, a phone equal to the device id, and any other
        // phone. Only the last counts as logged in.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.equals(deviceId)) {
                // A phone equal to the device id hides the phone line and leaves needLogin true,
                // so the defaults are restored below, as for an empty phone.
                mMinePhone.setVisibility(View.INVISIBLE);
            } else {
                mMinePhone.setVisibility(View.VISIBLE);
                // Nickname, phone and avatar URL all come from the stored UserInfo for this phone.
                mMineNickname.setText(userInfo.getUser().getNickname());
                mMinePhone.setText(userInfo.getUser().getPhone());
                String imageUrl = userInfo.getUser().getResource().getUrl();
                // An empty URL leaves the avatar view showing whatever it showed before.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(this)
                            .load(userInfo.getUser().getResource().getUrl())
                            .into(mMineAvatar);
                }

                needLogin = false;
            }
        }
        // The phone text is cleared as well, which matters when a user was shown at an earlier
        // resume.
        if (needLogin) {
            mMineNickname.setText(mDefaultNickname);
            mMinePhone.setText("");
            mMineAvatar.setImageDrawable(mDefaultAvatar);
        }
    }

    /**
     * mine_user_panel is bound here for clicks only and has no field of its own.
     */
    @OnClick({R2.id.mine_back, R2.id.mine_avatar, R2.id.mine_nickname, R2.id.mine_phone, R2.id.mine_enter_user_info,
            R2.id.track_view, R2.id.poi_view, R2.id.picture_view, R2.id.mine_official_road_book, R2.id.mine_official_road_track,
            R2.id.mine_official_poi, R2.id.mine_offline_map_view, R2.id.mine_setting_view, R2.id.mine_opinion_view,
            R2.id.mine_about_view, R2.id.mine_user_panel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mine_back) {
            finish();
        }
        else if (view.getId() == R.id.mine_avatar ||
                view.getId() == R.id.mine_nickname ||
                view.getId() == R.id.mine_phone ||
                view.getId() == R.id.mine_enter_user_info ||
                view.getId() == R.id.mine_user_panel) {
            // This uses needLogin from the latest onResume, so a login finished elsewhere takes
            // effect once this screen resumes.
            if (needLogin) {
                ARouter.getInstance()
                        .build("/login/LoginActivity")
                        .navigation();
            } else {
                startActivity(new Intent(this, UserInfoActivity.class));
            }
        }
        else if (view.getId() == R.id.track_view) {
            ARouter.getInstance()
                    .build("/track/TrackListFragment")
                    .navigation();
        }
        else if (view.getId() == R.id.poi_view) {
            ARouter.getInstance()
                    .build("/interestpoint/InterestPointListActivity")
                    .navigation();
        }
        else if (view.getId() == R.id.picture_view) {
            ARouter.getInstance()
                    .build("/zenvonor/ZenvoNorListActivity")
                    .navigation();
        }
        else if (view.getId() == R.id.mine_offline_map_view) {
            // Screens in this package are started by class, while the other entries go through
            // ARouter paths.
            startActivity(new Intent(this, OfflineTileManagerActivity.class));
        }
        else if (view.getId() == R.id.mine_setting_view) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        else if (view.getId() == R.id.mine_opinion_view) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
        else if (view.getId() == R.id.mine_about_view) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        else if (view.getId() == R.id.mine_official_road_book) {
            // Offline the toast is all: the list needs the server.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast("请先连接网络");
                return;
            }

            ARouter.getInstance()
                    .build("/roadbook/RoadBookListActivity")
                    .navigation();
        }
        else if (view.getId() == R.id.mine_official_road_track) {
            // Offline the toast is all: the list needs the server.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast("请先连接网络");
                return;
            }

            ARouter.getInstance()
                    .build("/track/OfficialTrackListActivity")
                    .navigation();
        }
        else if (view.getId() == R.id.mine_official_poi) {
            // Offline the toast is all: the list needs the server.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast("请先连接网络");
                return;
            }

            // This entry has the same network gate as the two above, but its screen is started by
            // class.
            startActivity(new Intent(this, PoiMapPreviewActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initStatusBar() {
        // Sets a blue status bar with dark icons, and fitsSystemWindows keeps the content below
        // the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlue)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        // These are read before any onResume can change them, so they hold the layout's own
        // defaults.
        mDefaultNickname = mMineNickname.getText();
        mDefaultAvatar = mMineAvatar.getDrawable();

        // Holds the sum of the heights of the rows hidden below, taken from their layout params.
        int subtractedHeight = 0;

        // Hide the official entries that are switched off and shrink the panel by their height
        boolean roadSwitch = AppPreferences.getInstance().getRoadBookSwitch();
        if (!roadSwitch) {
            mOfficialRoadBook.setVisibility(View.GONE);
            // Hiding the road book entry also hides mMineVb.
            mMineVb.setVisibility(View.GONE);
            subtractedHeight += mOfficialRoadBook.getLayoutParams().height;
        }

        boolean trackSwitch = AppPreferences.getInstance().getTrackSwitch();
        if (!trackSwitch) {
            mOfficialRoadTrack.setVisibility(View.GONE);
            // mMineV0 is hidden when either the track or the POI entry is off, and hiding it twice
            // is harmless.
            mMineV0.setVisibility(View.GONE);
            subtractedHeight += mOfficialRoadTrack.getLayoutParams().height;
        }

        boolean poiSwitch = AppPreferences.getInstance().getPoiSwitch();
        if (!poiSwitch) {
            mOfficialPoi.setVisibility(View.GONE);
            mMineV0.setVisibility(View.GONE);
            subtractedHeight += mOfficialPoi.getLayoutParams().height;
        }

        // For example, two hidden rows of 150 px give 300, so a panel declared 900 px high becomes
        // 600 px. With nothing hidden, the panel keeps its height.
        if (subtractedHeight > 0) {
            ViewGroup.LayoutParams params = mMineMainPanel.getLayoutParams();
            params.height -= subtractedHeight;
            // setLayoutParams is needed so the changed height triggers a new layout pass.
            mMineMainPanel.setLayoutParams(params);
        }
    }
}
