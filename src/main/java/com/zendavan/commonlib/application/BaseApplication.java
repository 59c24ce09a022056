/*
 * Serves as the process-wide Application: at startup it publishes itself through a static context,
 * runs AppConfig.init, opens the local database into a shared DaoSession and registers lifecycle
 * callbacks that keep a stack of live activities. Activities enter the stack when created and
 * leave it when destroyed, and closeOtherActivities and isOnlyActivityOf read or trim that stack.
 * getInstance and the static showToast depend on onCreate having set appContext, and getInstance
 * returns null before that. Latitude, longitude and altitude are values that callers store with
 * setLocation and read back through the getters; all are 0.0 until the first call.
 */
package com.zendavan.commonlib.application;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.db.DaoMaster;
import app.db.DaoSession;
import app.core.lib.config.AppConfig;

import java.util.Iterator;
import java.util.Stack;

public class BaseApplication extends MultiDexApplication {
    /**
     * Holds every activity from its onActivityCreated callback to its onActivityDestroyed
     * callback, in creation order.
     */
    private Stack<Activity> activityStack = new Stack<>();
    private DaoSession daoSession;
    private double latitude;
    private double longitude;
    private double altitude;
    public static boolean enabled = true;
    private static Context appContext;
    /**
     * 获取当前未销毁的Activity栈；
     *
     * @return 已创建且尚未销毁的Activity;
     */
    public static Stack getActivityStack(BaseApplication demoApplication) {
        // Returns the live stack rather than a copy, so any change the caller makes also changes
        // what this class tracks.
        return demoApplication.activityStack;
    }

    public static synchronized BaseApplication getInstance() {
        return (BaseApplication) appContext;
    }

    private void initDatabase() {
        // Runs once from onCreate. The session built here is what getDaoSession returns, so
        // getDaoSession gives null if called before onCreate.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "travel_dg.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here so that classes in them can be found before onCreate
        // runs.
        MultiDex.install(this);
    }

    /**
     * 除了指定Activity之外的Activity都会被清掉；
     */
    public void closeOtherActivities(Class<?> clazz) {
        Class<?> cla;
        for (Iterator<Activity> iterator = activityStack.iterator();
             iterator.hasNext(); ) {
            Activity activity = iterator.next();
            cla = activity.getClass();
            // Matching uses exact class equality, so subclasses of clazz are finished while every
            // instance of clazz itself is kept. Example: for a stack of [Main, Login, Detail] and
            // Main.class, Login and Detail are finished and [Main] remains.
            if (!cla.equals(clazz)) {
                // Removing through the iterator avoids ConcurrentModificationException. When the
                // destroy callback later calls remove for a finished activity, it finds nothing
                // left to remove.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public double getAltitude() {
        return altitude;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 判断指定Activity 是否是栈中唯一一个 Activity;
     */
    public boolean isOnlyActivityOf(Class<?> clazz) {
        // Only a stack with exactly one entry can qualify. The loop reads that single entry and
        // the break stops after it, so a size of 0 or of 2 or more gives false.
        if (activityStack.size() == 1) {
            Class<?> cla;
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                cla = iterator.next().getClass();
                if (cla.equals(clazz)) {
                    return true;
                }
                break;
            }
        }
        return false;
    }


    public void setLocation(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext must be set first because AppConfig.init receives it and getInstance, which
        // showToast uses, reads it.
        appContext=getApplicationContext();
        AppConfig.init(appContext);
        initDatabase();
        // Only the created and destroyed callbacks do anything; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                                               @Override
                                               public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                                                   BaseApplication.getActivityStack(BaseApplication.this).add(activity);
                                               }

                                               @Override
                                               public void onActivityStarted(@NonNull Activity activity) {
                                               }

                                               @Override
                                               public void onActivityResumed(@NonNull Activity activity) {
                                               }

                                               @Override
                                               public void onActivityPaused(@NonNull Activity activity) {
                                               }

                                               @Override
                                               public void onActivityStopped(@NonNull Activity activity) {
                                               }

                                               @Override
                                               public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                                               }

                                               @Override
                                               public void onActivityDestroyed(@NonNull Activity activity) {
                                                   BaseApplication.getActivityStack(BaseApplication.this).remove(
                                                           activity);
                                               }

                                           }
        );
    }



}
