/*
 * Pairs the navigation screen's view with its data side. The view draws a route from start through
 * waypoints to end, shows or hides a loading dialog and exposes a permission requester. The data
 * side reports one integer result as an Observable.
 */
package app.main.contract;

import com.amap.api.navi.model.NaviLatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.map.MapCallback;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 关于导航页面的显示内容设计相关接口设计
 */
public interface NavigationContract {
    /**
     * 关于导航页面的相关显示展示
     */
    interface NavigationView  extends MapCallback {
        //绘制路径
        void drawRoute(NaviLatLng naviStart, ArrayList<NaviLatLng> into, NaviLatLng naviEnd);

        RxPermissions getPermissions();

        void showLoadingDialog(String message);

        void dismissLoadingDialog();
    }

    /**
     * 关于导航页面的请求设置相关
     */
    interface NavigationCallback {
        Observable<Integer> loadTrackCount();

    }
}
