/*
 * Stores, for each of six map sources, the zoom range it allows as a nested ZoomValue, and reports
 * through ZoomValue.getStatus whether a source is on. Each source field is null until its setter
 * runs, so callers must check it before calling getStatus or the zoom getters.
 */
package com.zendavan.commonlib.bean;

public class ZoomConfig {
    private ZoomValue googleSatellite;
    private ZoomValue googleTerrain;
    private ZoomValue gaodeSatellite;
    private ZoomValue googleMix;
    private ZoomValue gaodeCity;
    private ZoomValue googleCity;

    public ZoomValue getGaodeCity() {
        return gaodeCity;
    }

    public ZoomValue getGaodeSatellite() {
        return gaodeSatellite;
    }

    public ZoomValue getGoogleCity() {
        return googleCity;
    }

    public ZoomValue getGoogleMix() {
        return googleMix;
    }

    public ZoomValue getGoogleSatellite() {
        return googleSatellite;
    }

    public ZoomValue getGoogleTerrain() {
        return googleTerrain;
    }

    public void setGaodeCity(ZoomValue gaodeCity) {
        this.gaodeCity = gaodeCity;
    }

    public void setGaodeSatellite(ZoomValue gaodeSatellite) {
        this.gaodeSatellite = gaodeSatellite;
    }

    public void setGoogleCity(ZoomValue googleCity) {
        this.googleCity = googleCity;
    }

    public void setGoogleMix(ZoomValue googleMix) {
        this.googleMix = googleMix;
    }

    public void setGoogleSatellite(ZoomValue googleSatellite) {
        this.googleSatellite = googleSatellite;
    }

    public void setGoogleTerrain(ZoomValue googleTerrain) {
        this.googleTerrain = googleTerrain;
    }

    public static class ZoomValue
    {
        private int maxZoom;
        private int minZoom;

        /**
         * Arguments are max first, then min: new ZoomValue(18, 3) gives maxZoom 18 and minZoom 3;
         * nothing checks that min is not above max.
         */
        public ZoomValue(int maxZoom, int minZoom) {
            this.maxZoom = maxZoom;
            this.minZoom = minZoom;
        }

        public int getMaxZoom() {
            return maxZoom;
        }

        public int getMinZoom() {
            return minZoom;
        }

        public void setMaxZoom(int maxZoom) {
            this.maxZoom = maxZoom;
        }

        public void setMinZoom(int minZoom) {
            this.minZoom = minZoom;
        }

        /**
         * 0 when the source is switched off (the config stores a missing source as
         * ZoomValue(0, 0)), else 1.
         */
        public int getStatus() {
            // Only maxZoom decides the result: ZoomValue(0, 5) reports 0 while ZoomValue(18, 0)
            // reports 1.
            return maxZoom == 0 ? 0 : 1;
        }
    }
}
