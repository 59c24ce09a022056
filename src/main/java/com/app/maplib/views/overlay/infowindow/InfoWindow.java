package com.app.maplib.views.overlay.infowindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendavan.map.views.MapView;

/**
 * Base of the app's info windows: a subclass names its layout (getLayoutId), fills it when the
 * window opens (bindContent, with the marker it belongs to) and lets go of what it holds when it
 * closes (onRelease). The inflated layout is in view; close() takes the window off the map.
 */
public abstract class InfoWindow extends org.osmdroid.views.overlay.infowindow.InfoWindow {

    public View view;
    public MapView mapView;

    public InfoWindow(MapView mapView) {
        super(new View(mapView.getContext()), mapView);
        this.mapView = mapView;
        view = LayoutInflater.from(mapView.getContext()).inflate(getLayoutId(), (ViewGroup) mapView.getParent(), false);
        view.setTag(this);
        mView = view;
        // Registered like osmdroid's own windows, so they are detached with the map view.
        mapView.getRepository().add(this);
    }

    public abstract int getLayoutId();

    public abstract void bindContent(Object item);

    public abstract void onRelease();

    @Override
    public void onOpen(Object item) {
        bindContent(item);
    }

    @Override
    public void onClose() {
        onRelease();
    }
}
