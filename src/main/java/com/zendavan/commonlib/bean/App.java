/*
 * Keeps one lazily created App, whose sign is copied from ApiConfig.appKey on the first
 * getInstance call.
 */
package com.zendavan.commonlib.bean;

import app.network.ApiConfig;

public class App {
    private String sign;
    private static App sInstance;
    private App(){
    }
    public static App getInstance(){
        if (sInstance == null){
            sInstance = new App();
                sInstance.sign = ApiConfig.appKey;
        }
        return sInstance;
    }
}
