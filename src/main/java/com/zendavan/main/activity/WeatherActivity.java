/*
 * Shows weather for the city codes passed in the intent extra adCodeList, one text row per answer.
 * initView sends one presenter query per code. The presenter calls showWeather with each result,
 * and each call appends a row, so rows appear in the order of those calls.
 */
package com.zendavan.main.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.main.R;
import com.zendavan.main.bean.Weather;
import com.zendavan.main.mvp.presenter.MainPresenter;

import app.main.contract.WeatherContract;

import java.util.List;

/**
 * 天气：one row for each city code of the extra adCodeList (the address card's city, or the
 * cities along a navigation route), each asked from the server by getWeatherByCity.
 */
public class WeatherActivity extends BaseActivity<MainPresenter> implements WeatherContract.WeatherView {
    private LinearLayout llWeather;

    @Override
    public MainPresenter createPresenter() {
        // The presenter is given this activity as the view that receives showWeather.
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initView() {
        super.initView();
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("天气");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        llWeather = findViewById(R.id.ll_weather);
        // A missing extra gives null and an empty list gives no loop, so in both cases no query is
        // sent and the screen stays blank.
        List<String> adCodeList = getIntent().getStringArrayListExtra("adCodeList");
        if (adCodeList != null) {
            for (String adCode : adCodeList) {
                // One request per code, so a code that appears twice yields two rows.
                presenter.queryWeather(adCode);
            }
        }
    }

    @Override
    public void showWeather(Weather weather) {
        TextView row = new TextView(this);
        // The bottom padding of dp_15 is what separates one row from the next.
        row.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_15));
        // Temperature and pressure are shown as returned, with only the units ℃ and hPa appended.
        row.setText("城市 " + weather.getCity() + "：温度 " + weather.getTem() + "℃，气压 " + weather.getPressure() + "hPa");
        llWeather.addView(row);
    }
}
