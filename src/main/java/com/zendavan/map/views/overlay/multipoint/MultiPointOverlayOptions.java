package com.zendavan.map.views.overlay.multipoint;

import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

/**
 * Style of a multipoint overlay (osmdroid's SimpleFastPointOverlayOptions): point radius, grid
 * cell size of the optimised rendering, shape and whether points take taps. The setters chain.
 */
public class MultiPointOverlayOptions extends SimpleFastPointOverlayOptions {

    public static MultiPointOverlayOptions getDefaultStyle() {
        return new MultiPointOverlayOptions();
    }

    @Override
    public MultiPointOverlayOptions setAlgorithm(RenderingAlgorithm algorithm) {
        super.setAlgorithm(algorithm);
        return this;
    }

    @Override
    public MultiPointOverlayOptions setRadius(float radius) {
        super.setRadius(radius);
        return this;
    }

    public MultiPointOverlayOptions setClickable(boolean clickable) {
        setIsClickable(clickable);
        return this;
    }

    @Override
    public MultiPointOverlayOptions setCellSize(int cellSize) {
        super.setCellSize(cellSize);
        return this;
    }

    public MultiPointOverlayOptions setShape(Shape shape) {
        setSymbol(shape);
        return this;
    }
}
