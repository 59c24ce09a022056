/*
 * Shows and edits the signed-in user's profile. initView fills the views from the UserInfo cached
 * in AppPreferences for the stored phone and, when a network is available, asks the presenter to
 * reload it. Each edit changes only the in-memory userInfo: InputActivity for nickname and
 * signature, a dialog for sex, a two-level picker fed from province.json for region, and camera or
 * gallery then crop then upload for the avatar. The save menu sends userInfo to the presenter, and
 * cameraFile and cropPath carry state between activity results.
 */
package com.zendavan.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.User;
import com.zendavan.commonlib.bean.UserInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.bean.RegionBean;
import com.zendavan.mine.bean.UserInfoBean;
import com.zendavan.mine.mvp.presenter.UserInfoPresenter;
import com.zendavan.task.response.UploadResourceResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.helper.AppPreferences;
import app.helper.DensityUtils;
import app.helper.DeviceUtils;
import app.helper.ImageUtils;
import app.helper.MediaStoreFiles;
import app.helper.NetworkUtils;
import app.helper.PermissionRequester;
import app.mine.contract.UserContract;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserContract.View {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they must stay
     * distinct so each result reaches its own branch.
     */
    public static final int REQUEST_PICK_IMAGE = 3000;
    public static final int REQUEST_NICKNAME = 3001;
    public static final int REQUEST_SIGNATURE = 3002;
    public static final int REQUEST_CAMERA = 3003;
    public static final int REQUEST_CROP = 3004;

    @BindView(R2.id.user_info_title)
    public CustomTitleBar mUserInfoTitle;
    @BindView(R2.id.ci_us_avatar)
    public CircleImageView mCiUsAvatar;
    @BindView(R2.id.user_info_avatar)
    public LinearLayout mUserInfoAvatar;
    @BindView(R2.id.tv_us_phone)
    public TextView mTvUsPhone;
    @BindView(R2.id.user_info_phone)
    public LinearLayout mUserInfoPhone;
    @BindView(R2.id.tv_us_nickname)
    public TextView mTvUsNickname;
    @BindView(R2.id.user_info_nickname)
    public LinearLayout mUserInfoNickname;
    @BindView(R2.id.tv_us_sex)
    public TextView mTvUsSex;
    @BindView(R2.id.user_info_sex)
    public LinearLayout mUserInfoSex;
    @BindView(R2.id.tv_us_region)
    public TextView mTvUsRegion;
    @BindView(R2.id.user_info_region)
    public LinearLayout mUserInfoRegion;
    @BindView(R2.id.tv_us_signature)
    public TextView mTvUsSignature;
    @BindView(R2.id.user_info_signature)
    public LinearLayout mUserInfoSignature;

    /**
     * Profile being edited. It is set from the preferences cache in initView and refreshUser,
     * changed by every edit handler, and read by the save menu and saveUserInfo.
     */
    private UserInfo userInfo;
    /**
     * Provinces parsed from province.json, in file order; the region picker's first column.
     */
    private ArrayList<RegionBean> regionList = new ArrayList<>();
    /**
     * Parallel to regionList: entry i holds the city names of province i, so a picker selection
     * (options1, options2) indexes both lists the same way.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private String avatarKey;
    /**
     * Photo target of the pending camera capture; set in launchCamera, read when REQUEST_CAMERA
     * returns, then cleared.
     */
    private File cameraFile;
    /**
     * Absolute path the crop screen writes to; set in cropImage and read then cleared when
     * REQUEST_CROP returns.
     */
    private String cropPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's back button closes the screen without sending any edits to the
        // presenter.
        mUserInfoTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    /**
     * 设置布局
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        String logPhone = AppPreferences.getInstance().getPhone();
        UserInfo user = AppPreferences.getInstance().getUserInfo(logPhone);
        // The device id is compared with the stored phone below; the views are filled only when a
        // phone is stored and it differs from that id.
        String phone = DeviceUtils.getDeviceId(UserInfoActivity.this);
        // userInfo is assigned even when the check below skips filling the views.
        userInfo = user;

        if (!(TextUtils.isEmpty(logPhone)) && !(logPhone.equals(phone))) {
            if (!TextUtils.isEmpty(user.getUser().getResource().getUrl())) {
                Glide.with(this).load(user.getUser().getResource().getUrl()).into(mCiUsAvatar);
            }
            mTvUsPhone.setText(user.getUser().getPhone());
            //设置昵称
            if (!TextUtils.isEmpty(user.getUser().getNickname())) {
                mTvUsNickname.setText(user.getUser().getNickname());
            } else {
                mTvUsNickname.setText("");
            }
            //设置性别
            mTvUsSex.setText(getSexText((user.getUser().getSex())));
            // Region shows "province city" only when both parts are non-empty, e.g. province A and
            // city B give "A B"; otherwise the unknown label.
            if (!TextUtils.isEmpty(user.getUser().getProvince()) && !TextUtils.isEmpty(user.getUser().getCity())) {
                mTvUsRegion.setText(user.getUser().getProvince() + " " + user.getUser().getCity());
            } else {
                mTvUsRegion.setText("未知");
            }
            mTvUsSignature.setText(user.getUser().getSignature());

            // Cached values are shown first, so the screen is filled even offline; with a network
            // the presenter is also asked to load this phone's profile.
            if (NetworkUtils.isNetworkAvailable(this)) {
                presenter.loadUserInfo(logPhone);
            }

        }
        mUserInfoTitle.setTitle("用户信息");
        // Save packs the edited userInfo fields into a UserInfoBean and hands it to the presenter;
        // nothing is written locally here.
        mUserInfoTitle.addClickableTextMenu("保存", view -> {
            User info = userInfo.getUser();
            UserInfoBean userInfoBean = UserInfoBean.create(info.getPhone(), info.getNickname(), info.getSex(), info.getSignature(), info.getProvince(), info.getCity(), info.getResource());
            presenter.updateUserInfo(userInfoBean);
        });

        // Runs last so regionList and cityNames are ready before the region row can be tapped.
        loadRegions();
    }

    /**
     * Reads province.json from assets and appends one list of city names per province to
     * cityNames, in the same order as regionList. If parsing fails, regionList is empty and no
     * city lists are added.
     */
    private void loadRegions() {
        String province = MediaStoreFiles.readAssetAsString(this, "province.json");
        regionList = parseRegions(province);
        for (int i = 0; i < regionList.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            for (int j = 0; j < regionList.get(i).getCity().size(); j++) {
                list.add(regionList.get(i).getCity().get(j).getName());
            }
            cityNames.add(list);
        }
    }

    /**
     * Parses a JSON array and converts each element with Gson into a RegionBean. On any exception
     * the trace is printed and the entries parsed so far are returned, so a bad element cuts the
     * list short instead of failing.
     */
    private ArrayList<RegionBean> parseRegions(String response) {
        ArrayList<RegionBean> list = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                RegionBean entity = gson.fromJson(data.optJSONObject(i).toString(), RegionBean.class);
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存用户信息到本地
     */
    @Override
    public void saveUserInfo() {
        //本地保存
        AppPreferences.getInstance().setUserInfo(userInfo.getUser().getPhone(), userInfo);

    }

    /**
     * Maps the stored sex code to its label: 0 is unknown, 1 is female, and any other value, 2
     * included, is male.
     */
    private String getSexText(int sex) {
        if (sex == 0) {
            return "未知";
        } else if (sex == 1) {
            return "女";
        } else {
            return "男";
        }
    }

    /**
     * Turns the stored code into the preselected row of showSexPicker, whose rows are male at 0
     * and female at 1: code 1 selects row 1, and 0, 2 or any other value selects row 0.
     */
    private int getSexIndex(int sex) {
        if (sex == 0) {
            return 0;
        } else if (sex == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public RxPermissions getRxPermissions() {
        // A new RxPermissions bound to this activity is created on each call.
        return new RxPermissions(this);
    }

    private void launchCamera() {
        String outputPath = Environment.getExternalStorageDirectory().getPath() + "/Pictures";
        cameraFile = new File(outputPath, System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".mine", cameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
        outState.putString("crop_path", cropPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("camera_file");
        if (path != null) {
            cameraFile = new File(path);
        }
        cropPath = savedInstanceState.getString("crop_path");
    }

    /**
     * Routes each result by request code; anything other than RESULT_OK is ignored, so cancelled
     * screens change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Nickname and signature take the "result" extra from InputActivity; with no intent data
        // the field is set to the empty string, and the label is refreshed from userInfo.
        if (REQUEST_SIGNATURE == requestCode) {
            String signature = "";
            if (data != null) {
                signature = data.getStringExtra("result");
            }
            userInfo.getUser().setSignature(signature);
            mTvUsSignature.setText(userInfo.getUser().getSignature());
        } else if (REQUEST_NICKNAME == requestCode) {
            String nickname = "";
            if (data != null) {
                nickname = data.getStringExtra("result");
            }
            userInfo.getUser().setNickname(nickname);
            mTvUsNickname.setText(userInfo.getUser().getNickname());
        } else if (REQUEST_PICK_IMAGE == requestCode) {
            String filePath = null;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    if ("content".equalsIgnoreCase(uri.getScheme())) {
                        filePath = MediaStoreFiles.getPathFromUri(this, uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        filePath = Uri.decode(uri.getEncodedPath());
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(Objects.requireNonNull(filePath));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".mine", file);
                        cropImage(contentUri, 0);
                    } else {
                        cropImage(Uri.fromFile(file), 0);
                    }
                }
            }
        } else if (REQUEST_CAMERA == requestCode) {
            // The photo was written to cameraFile, so it is sent to cropImage the same way, and
            // cameraFile is cleared once the crop has been started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".mine", cameraFile);
                cropImage(uri, 1);
            } else {
                cropImage(Uri.fromFile(cameraFile), 1);
            }
            cameraFile = null;
        } else if (REQUEST_CROP == requestCode) {
            // A missing or undecodable file gives a null bitmap and nothing is uploaded. avatarKey
            // keeps the Base64 image so onUploadResult can store it as the resource key once the
            // server answers; the upload itself sends the cropped file.
            Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
            if (bitmap != null) {
                avatarKey = ImageUtils.encodeBitmap(bitmap);
                presenter.uploadAvatar(cropPath);
            }
            // Cleared after every crop result, whether or not a bitmap was decoded.
            cropPath = null;
        }
    }

    /**
     * Opens the system crop screen for a square 1:1 selection scaled to 300 by 300 pixels. The
     * output goes to head.png in an hb/headCache directory, under external storage when it is
     * mounted and otherwise a relative path.
     */
    public void cropImage(Uri uri, int i) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); //裁剪框比例 1-正方形 其他-矩形
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // 设置图片的输出路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cropPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "hb" + File.separator + "headCache";
        } else {
            cropPath = "hb" + File.separator + "headCache";
        }
        File avatarDir = new File(cropPath);
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
        File file = new File(avatarDir, "head.png");
        // An existing head.png is reused and overwritten by the crop; a failed create only prints
        // the trace and the crop still starts.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From here cropPath holds the file itself rather than its directory; onActivityResult
        // decodes this path.
        cropPath = file.getAbsolutePath();
        intent.putExtra("output", Uri.parse("file://" + file.getAbsolutePath()));
        // 设置图片的输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 设置是否返回数据
        intent.putExtra("return-data", false);
        // The read grant lets the crop app open a FileProvider source Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void showLoadingInUpdate() {

    }

    @Override
    public void hideLoadingInUpdate() {

    }

    /**
     * 刷新用户信息
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshUser() {
        // Repeats the display part of initView from the preferences cache, with the same phone and
        // device id check, but starts no new load.
        String logPhone = AppPreferences.getInstance().getPhone();
        UserInfo user = AppPreferences.getInstance().getUserInfo(logPhone);
        String phone = DeviceUtils.getDeviceId(UserInfoActivity.this);
        userInfo = user;

        if (!(TextUtils.isEmpty(logPhone)) && !(logPhone.equals(phone))) {
            if (!TextUtils.isEmpty(user.getUser().getResource().getUrl())) {
                Glide.with(this).load(user.getUser().getResource().getUrl()).into(mCiUsAvatar);
            }
            mTvUsPhone.setText(user.getUser().getPhone());
            //设置昵称
            if (!TextUtils.isEmpty(user.getUser().getNickname())) {
                mTvUsNickname.setText(user.getUser().getNickname());
            } else {
                mTvUsNickname.setText("");
            }
            //设置性别
            mTvUsSex.setText(getSexText((user.getUser().getSex())));
            if (!TextUtils.isEmpty(user.getUser().getProvince()) && !TextUtils.isEmpty(user.getUser().getCity())) {
                mTvUsRegion.setText(user.getUser().getProvince() + " " + user.getUser().getCity());
            } else {
                mTvUsRegion.setText("未知");
            }
            mTvUsSignature.setText(user.getUser().getSignature());
        }
    }

    @Override
    public void hideLoadingInUpload() {

    }

    /**
     * 上传头像回调
     */
    @Override
    public void onUploadResult(UploadResourceResponse response) {
        // Only errcode 0 updates the avatar: url and path come from the response, key is the
        // encoded image kept in avatarKey, and the view reloads from the new url.
        if (response.getErrcode() == 0) {
            userInfo.getUser().getResource().setUrl(response.getResource().getUrl());
            userInfo.getUser().getResource().setPath(response.getResource().getPath());
            userInfo.getUser().getResource().setKey(avatarKey);
            Glide.with(this).load(userInfo.getUser().getResource().getUrl()).into(mCiUsAvatar);
        }
    }

    /**
     * Shows male at row 0 and female at row 1 with index preselected. Tapping a row stores the
     * code through applySex, updates the label and closes the dialog. setCancelable(false) means
     * back and outside taps do not close it, only a choice or cancel.
     */
    private void showSexPicker(int index) {
        String[] sexs = new String[]{"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexs, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                applySex(i);
                mTvUsSex.setText(sexs[i]);
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.show();
        // Dividers and the rounded background are applied only from Lollipop, since
        // Context.getDrawable(int) needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog.getListView().setDivider(getDrawable(R.drawable.gray_border_bottom));
            alertDialog.getListView().setDividerHeight(DensityUtils.dp2px(this, 1.0F));

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.radius_corner_rect));
            }
        }
    }

    /**
     * Maps the picker row back to the stored code: row 0 (male) becomes 2 and any other row
     * (female) becomes 1, so getSexText shows the same label again.
     */
    private void applySex(int sex) {
        if (sex == 0) {
            userInfo.getUser().setSex(2);
        } else {
            userInfo.getUser().setSex(1);
        }
    }

    /**
     * Row 0 requests the CAMERA permission and starts the camera only once it is granted; row 1
     * starts a pick for any image type. The dialog is dismissed after either choice.
     */
    private void showAvatarDialog() {
        String[] items = new String[]{"相机", "相册"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    //调用系统相机
                    PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            launchCamera();
                        }

                        @Override
                        public void onPermanentlyDenied(final List<String> deniedPermissions) {
                            showToast("请进入系统[设置]打开读写权限");
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToast("权限获取失败");
                        }
                    }, getRxPermissions(), Manifest.permission.CAMERA);

                } else if (i == 1) {
                    //调用系统相册
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }
                dialogInterface.dismiss();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, listener);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.show();
        // Same API 21 styling as the sex picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog.getListView().setDivider(getDrawable(R.drawable.gray_border_bottom));
            alertDialog.getListView().setDividerHeight(DensityUtils.dp2px(this, 1.0F));

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.radius_corner_rect));
            }
        }
    }

    /**
     * Two-level picker over regionList and cityNames. options1 picks the province and options2 a
     * city within it, e.g. (0, 2) stores the first province's name and its third city. No third
     * column is set, so options3 is not used.
     */
    private void showRegionPicker() {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String provinceStr = regionList.get(options1).getName();
                String city = cityNames.get(options1).get(options2);
                userInfo.getUser().setProvince(provinceStr);
                userInfo.getUser().setCity(city);
                mTvUsRegion.setText(userInfo.getUser().getProvince() + " " + userInfo.getUser().getCity());
            }
        }).setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvCustomOptions.setPicker(regionList, cityNames);
        pvCustomOptions.show();
    }

    @OnClick({R2.id.user_info_avatar, R2.id.user_info_nickname, R2.id.user_info_sex, R2.id.user_info_region, R2.id.user_info_signature})
    public void onViewClicked(View view) {
        // Ids are compared with R.id values; the phone row has no handler and cannot be edited.
        int i = view.getId();
        if (i == R.id.user_info_avatar) {
            showAvatarDialog();
        } else if (i == R.id.user_info_nickname) {
            // Nickname opens InputActivity with the current value as default and a maxCount of 20;
            // the answer returns under REQUEST_NICKNAME.
            Bundle bundle = new Bundle();
            bundle.putString("title", "昵称");
            bundle.putString("hint", "请输入您的昵称");
            bundle.putString("defaultContent", userInfo.getUser().getNickname());
            bundle.putInt("maxCount", 20);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_NICKNAME);
        } else if (i == R.id.user_info_sex) {
            // The current code picks the preselected row, e.g. code 1 selects the female row.
            showSexPicker(getSexIndex(userInfo.getUser().getSex()));
        } else if (i == R.id.user_info_region) {
            showRegionPicker();
        } else if (i == R.id.user_info_signature) {
            // Signature uses the same InputActivity flow with a maxCount of 100, returning under
            // REQUEST_SIGNATURE.
            Bundle bundle = new Bundle();
            bundle.putString("title", "个性签名");
            bundle.putString("hint", "请输入个性签名内容");
            bundle.putString("defaultContent", userInfo.getUser().getSignature());
            bundle.putInt("maxCount", 100);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SIGNATURE);
        }
    }
}
