/*
 * Fetches weather for one address and saves AMap location fixes as location history records.
 * queryWeather wraps the address in a request and runs it on an IO thread through the weather
 * model built in the constructor. It passes the first Weather entry to the view on the main
 * thread, but only when the response's error code is 0. saveLocation copies the fix into a
 * LocationHistory stamped with the stored phone and the current time, then inserts it into
 * LocationPointStore. The two methods share no state except the weather model.
 */
package com.zendavan.main.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.main.bean.Weather;
import com.zendavan.main.bean.WeatherBean;
import com.zendavan.main.response.WeatherResponse;

import app.helper.AppPreferences;
import app.database.LocationPointStore;
import app.sync.model.LocationHistory;
import app.main.contract.WeatherContract;
import app.main.impl.WeatherRemoteImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<WeatherContract.WeatherView> {
    /**
     * Created once in the constructor and reused by every queryWeather call.
     */
    private WeatherRemoteImpl weatherModel;

    public MainPresenter(WeatherContract.WeatherView view) {
        super(view);
        weatherModel = new WeatherRemoteImpl();
    }

    public void queryWeather(String address) {
        // The request builder takes a list of cities, so the single address becomes a one-element
        // list. That is why only the first entry of the response is read below.
        List<String> addressList = new ArrayList<>();
        addressList.add(address);

        WeatherBean weatherBean = WeatherBean.createWithCities(addressList);
        // Work starts on an IO thread, and observeOn moves delivery to the main thread, so onNext
        // can call view.showWeather directly.
        weatherModel.queryWeather(weatherBean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<WeatherResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeatherResponse response) {
                        // A non-zero errcode or an empty weather list leaves the view unchanged,
                        // and onError does nothing, so failures give no feedback.
                        if (response.getErrcode() == 0) {
                            List<Weather> weatherList = response.getWeatherList();
                            if (weatherList.size() > 0) {
                                view.showWeather(weatherList.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void saveLocation(AMapLocation aMapLocation) {
        // Every position field comes from the fix, but createTime is the wall-clock time when this
        // method runs, not the fix's own timestamp.
        LocationHistory trackPoint = new LocationHistory();
        trackPoint.setPhone(AppPreferences.getInstance().getPhone());
        trackPoint.setLatitude(aMapLocation.getLatitude());
        trackPoint.setLongitude(aMapLocation.getLongitude());
        trackPoint.setAltitude(aMapLocation.getAltitude());
        trackPoint.setAccuracy(aMapLocation.getAccuracy());
        trackPoint.setBearing(aMapLocation.getBearing());
        trackPoint.setSpeed(aMapLocation.getSpeed());
        trackPoint.setAddress(aMapLocation.getAddress());
        trackPoint.setCreateTime(System.currentTimeMillis());

        if (LocationPointStore.insertLocationPoint(trackPoint)) {
            String lastLocation = "保存位置信息：" + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude();
        }
    }
}
