/*
 * Runs the splash screen: it checks the installed version against what the server reports, then
 * either routes the user onward or downloads and installs an update. onVersionInfo decides between
 * routing (showConfig), asking the user (showUpdateDialog) and downloading at once
 * (startDownload). The inner DownloadTask writes the APK on a background thread, and onPostExecute
 * passes it to matchesInstalledPackage and then installPackage. The flags reqVersion and isJump
 * make version handling and routing happen at most once each. pendingApk carries a downloaded file
 * across the trip to the unknown-sources settings screen and back into onResume.
 */
package com.zendavan.login.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import app.helper.AppPreferences;
import app.login.contract.ConfigContract;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.login.R;
import com.zendavan.login.mvp.presenter.SplashPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ConfigContract.ConfigView {


    /**
     * 下载的APK连接地址
     */
    private String apkUrl;
    /**
     * Set from versionname only on the dialog path; when compression_code is 1 it stays unset, so
     * the progress dialog then shows no message.
     */
    private String updateMessage;
    /**
     * Non-null once a download has started; startDownload uses it to refuse a second task, and
     * onDestroy cancels it.
     */
    private DownloadTask downloadTask;

    /**
     * Created in onPreExecute on the UI thread and dismissed in onPostExecute on both the success
     * and error paths.
     */
    private ProgressDialog progressDialog;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the path is set before it is read.
     */
    private String apkPath="";
    /** Downloaded update waiting for the install permission that the settings screen grants. */
    private File pendingApk;
    /**
     * Several paths can reach showConfig (dialog cancel, the "下次再说" button, download failure,
     * denied install permission), and this flag makes the first call the only one that routes and
     * finishes.
     */
    private boolean isJump=false;
    /**
     * Only the first onVersionInfo callback is acted on; later ones return at once.
     */
    private  boolean reqVersion=true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * 提示用户更新
     */
    public void showUpdateDialog() {
        // Cancelling the dialog (back key or touching outside) behaves the same as the negative
        // button: the app continues without updating.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新版本提示");
        builder.setMessage(updateMessage);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                showConfig();
                dialog.dismiss();
            }
        });
        // 当点取消按钮时继续进入应用
        builder.setNegativeButton("下次再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showConfig();
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice dialog is dismissed first, so the progress dialog from
                        // onPreExecute replaces it.
                        dialog.dismiss();
                        startDownload();
                    }
                });

        builder.show();
    }

    /**
     * Compares this app's versionCode with the server's versioncode. If installed is 12 and server
     * is 13 with compression_code 0, apkUrl is stored and the dialog shows versionname. With
     * compression_code 1 the download starts without asking. An installed 13 against a server 13
     * goes straight to showConfig.
     */
    @Override
    public void onVersionInfo(int compression_code,int versioncode, String versionname, String apk_file_url) {
        if(!reqVersion){
            return;
        }
        reqVersion = false;
        try {
            int apkversion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
            if(apkversion >= versioncode){
                showConfig();
            }else{
                apkUrl = apk_file_url;
                if (compression_code == 1) {
                    startDownload();
                } else {
                    updateMessage = versionname;
                    showUpdateDialog();
                }
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            // If the app's own package info cannot be read, the update check is skipped and the
            // app continues.
            showConfig();
        }
    }


    @Override
    public RxPermissions getPermissions() {
        // A new RxPermissions bound to this activity is returned on each call.
        return new RxPermissions(this) ;
    }

    @Override
    public void showConfig() {
        // Logged-in users go to the main screen or to a deep-link target; all others go to
        // LoginActivity, and the splash is finished in every path.
        if(isJump){
            return ;
        }
        isJump = true;
        AppPreferences prefs = AppPreferences.getInstance();
        Boolean hasLogin = prefs.isLoggedIn();
        if(hasLogin) {
            Intent i = getIntent() ;

            if( i != null )
            {
                String action = i.getAction() ;

                // 通过链接打开: android.intent.action.VIEW
                if ( Intent.ACTION_VIEW.equals( action ) )
                {
                    Uri data  = i.getData() ;
                    if(data != null){
                        String scheme = data.getScheme() ;
                        if( "tudingguiji".equals( scheme ) || "track".equals( scheme ) )
                        {
                            String type = data.getQueryParameter("type") ;
                            if("0".equals(type)){
                                //共享图库
                                String id = data.getQueryParameter("id");
                                if(!TextUtils.isEmpty(id)){
                                    try {
                                        int shareId = Integer.parseInt(id);
                                        ARouter.getInstance().build("/zenvonor/SharePictureDetailsActivity")
                                                .withInt("share.id", shareId).navigation();
                                        finish();
                                        return ;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if("1".equals(type)){
                                //共享兴趣点
                                String id = data.getQueryParameter("id");
                                if(!TextUtils.isEmpty(id)){
                                    try {
                                        int shareId = Integer.parseInt(id);
                                        ARouter.getInstance().build("/interestpoint/ShareInterestPointDetailActivity")
                                                .withInt("share.id", shareId).navigation();
                                        finish();
                                        return ;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if("2".equals(type)){
                                //共享轨迹
                                String id = data.getQueryParameter("id");
                                if(!TextUtils.isEmpty(id)){
                                    try {
                                        int shareId = Integer.parseInt(id);
                                        ARouter.getInstance().build("/track/ShareTrackDetailActivity")
                                                .withInt("share.id", shareId).navigation();
                                        finish();
                                        return ;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if("3".equals(type)){
                                //位置信息
                                String latitude = data.getQueryParameter("latitude");
                                String longitude = data.getQueryParameter("longitude");
                                // Type 3 needs both coordinates. It opens MainActivity with
                                // share.location set and also posts a SHARE_LOCATION EventMessage
                                // with errcode 0 on the default EventBus, carrying the same
                                // latitude and longitude.
                                if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
                                    try {
                                        double latitudeValue = Double.parseDouble(latitude);
                                        double longitudeValue = Double.parseDouble(longitude);
                                        ARouter.getInstance().build("/main/MainActivity")
                                                .withInt("need.sync",1)
                                                .withInt("share.location",1)
                                                .withDouble("latitude", latitudeValue)
                                                .withDouble("longitude", longitudeValue)
                                                .navigation();

                                        EventMessage message = new EventMessage();
                                        message.setErrcode(0);
                                        message.setType(EventMessage.SHARE_LOCATION);
                                        message.setLat(latitudeValue);
                                        message.setLng(longitudeValue);

                                        EventBus.getDefault().post(message);
                                        finish();
                                        return ;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Reached when there is no usable deep link, including an unknown type, missing
            // parameters or a parse failure.
            ARouter.getInstance().build("/main/MainActivity")
                    .withInt("need.sync" , 1) // 启动的时候进行同步工作
                    .navigation();
        }else{
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        }
        // Closes the splash so back navigation from the next screen does not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        if (downloadTask!=null)
        {
            // cancel(true) may interrupt the running download; after cancellation AsyncTask skips
            // onPostExecute, so no install or routing follows.
            downloadTask.cancel(true);
            downloadTask = null ;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null pendingApk means the user is back from the unknown-sources settings screen.
        // It is cleared before use so a later resume does not retry. If permission is still
        // missing, the app continues without installing.
        if (pendingApk != null) {
            File apk = pendingApk;
            pendingApk = null;
            if (getPackageManager().canRequestPackageInstalls()) {
                installPackage(apk);
            } else {
                showConfig();
            }
            // Returning here skips the permission request for this resume.
            return;
        }
        // Runs on every other resume; the reqVersion flag keeps repeated version responses from
        // re-running the update check.
        presenter.requestPermissions();
    }

    /**开始下载**/
    private void startDownload() {
        // Because downloadTask is cleared only in onDestroy, a second call in the same activity
        // does nothing.
        if(downloadTask == null) {
            downloadTask = new DownloadTask();
            downloadTask.execute(apkUrl);
        }
    }
    /**
     * Takes the APK URL, reports an int percentage as progress, and returns the string "success"
     * or "error", which onPostExecute compares against.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        private DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Horizontal and not cancelable, so the user cannot dismiss it while the download
            // runs.
            progressDialog = new ProgressDialog(SplashActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载新版本...");
            progressDialog.setMessage(updateMessage);
            progressDialog.setProgress(0);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            File dstFile = null;
            // The file goes to <external storage root>/download/travel.apk; any existing file at
            // that path is deleted before writing.
            String fdir = getDownloadDir() + "/download";
            File dir = new File(fdir);
            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                } catch (Exception ex) {
                    // "error" sends onPostExecute to the failure path: a toast, then showConfig.
                    return "error";
                }
            }
            apkPath = fdir + "/travel.apk";
            dstFile = new File(apkPath);
            if (dstFile.exists()) {
                dstFile.delete();
            }
            URL url = null;
            HttpURLConnection urlConn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                url = new URL(arg0[0]);

                urlConn = (HttpURLConnection) url.openConnection();
                is = urlConn.getInputStream();
                fos = new FileOutputStream(dstFile);
                byte[] buflen = new byte[256];
                int count = 0;
                double max = 0, value = 0;
                urlConn.connect();
                // max comes from Content-Length, and a status of 400 or above ends the download as
                // an error.
                max = (double) urlConn.getContentLength();
                int code = urlConn.getResponseCode();
                if(code >= 400){
                    //出错
                    urlConn.disconnect();
                    return "error";
                }
                // Reads 256-byte chunks. Progress is value/max*100 truncated, so after 1,024 of
                // 4,096 bytes it reports 25.
                while (is != null && (count = is.read(buflen)) > 0) {
                    fos.write(buflen, 0, count);
                    value = value + count;
                    publishProgress((int) ((value / max) * 100.0));
                }
                urlConn.disconnect();
                return "success";
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "error";
            } catch (IOException e) {
                e.printStackTrace();
                return "error";
            } finally {
                // Runs after every return above and closes the output file, input stream and
                // connection independently, each close ignoring its own IOException.
                if (fos != null) {
                    try { fos.close(); } catch (IOException ignored) { }
                }
                if (is != null) {
                    try { is.close(); } catch (IOException ignored) { }
                }
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
        }

        /**
         * Returns the external storage directory path, which doInBackground extends with
         * "/download".
         */
        public String getDownloadDir() {
            String deviceDir = "";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)
                    && Environment.getExternalStorageDirectory().canWrite()) {
                deviceDir = Environment.getExternalStorageDirectory().getPath();
            } else {
                deviceDir = Environment.getExternalStorageDirectory().getPath();
            }
            return deviceDir;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both outcomes dismiss the progress dialog first; a failed download shows a toast and
            // continues into the app.
            if (result.equals("error")) {
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                showToast("下载失败");
                showConfig();
            } else if (result.equals("success")) {
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                File apkFile = new File(apkPath);
                // A downloaded file that fails the package and signature check is deleted and
                // handled like a failed download.
                if (!matchesInstalledPackage(apkFile)) {
                    apkFile.delete();
                    showToast("下载失败");
                    showConfig();
                    return;
                }
                installPackage(apkFile);
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if( progressDialog != null )
            {
                progressDialog.setProgress( values[0] );
                if (values[0] % 3 == 1) {
                    progressDialog.setTitle("正在下载新版本.");
                } else if (values[0] % 3 == 2) {
                    progressDialog.setTitle("正在下载新版本..");
                } else {
                    progressDialog.setTitle("正在下载新版本...");
                }
            }
        }

    }


    /**
     * Returns true only when the archive's package name equals this app's and its signature set
     * equals the installed app's. HashSet comparison ignores order and collapses duplicates. A
     * null archive, null signature arrays, an empty archive signature array or any exception all
     * give false.
     */
    private boolean matchesInstalledPackage(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When the install permission is missing on API 26+, it opens this package's unknown-sources
     * settings page and stores the file in pendingApk. It returns without finishing so onResume
     * can install on return. Otherwise it launches the installer and finishes the splash.
     */
    private void installPackage(final File file){
        // Only on API level 26 and above is the unknown-sources permission checked before installing.
        if(Build.VERSION.SDK_INT >= 26){
            boolean b = getPackageManager().canRequestPackageInstalls();
            if(!b){
                //请求安装应用
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:"+getApplication().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Installed when the user comes back from the settings screen (onResume).
                pendingApk = file;
                return;
            }else{
                openApkWithIntent(file);
            }
        }else{
            openApkWithIntent(file);
        }
        finish();
    }

    private void openApkWithIntent(File file){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri mUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }else {
                mUri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setDataAndType(mUri, "application/vnd.android.package-archive");
            startActivity(intent);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
