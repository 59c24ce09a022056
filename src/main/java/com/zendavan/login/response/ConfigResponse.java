/*
 * Carries a configuration result as a tree of plain holder objects. The response owns one
 * ConfigBean, which in turn owns a ServerIpBean, a ZoomConfigBean of seven ZoomBean min/max pairs,
 * and a list of integers. Every class here only stores and returns what its setters receive and
 * never validates, copies or derives a value. Unset int fields therefore read as 0 and unset
 * references as null. Callers must null-check config, serverIp, zoomConfig, each ZoomBean and
 * moduleList before reading through them.
 */
package com.zendavan.login.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * @Desc: 配置结果
 */
public class ConfigResponse extends BaseResponse {

    /**
     * Null until setConfig is called, and getConfig returns it unchanged, so every read through it
     * needs a null check.
     */
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Flag, interval and pixel fields are bare ints with no declared unit or range. A field that
     * was never set reads as 0, which cannot be told apart from an explicit 0.
     */
    public static class ConfigBean {

        private int batchAddLocationFlag;
        private int batchAddLocationInterval;
        private String content;

        /**
         * These two setters sit above the fields they assign. Java resolves fields regardless of
         * declaration order, so moving them changes nothing.
         */
        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setZoomConfig(ZoomConfigBean zoomConfig) {
            this.zoomConfig = zoomConfig;
        }

        /**
         * forceUpgrade is an int rather than a boolean, and this class gives no meaning to any
         * particular value; unset, it reads as 0.
         */
        private int forceUpgrade;
        private int latPixel;
        private int lngPixel;
        private ServerIpBean serverIp;
        /**
         * The key strings and the encrypt flag are kept exactly as received, and nothing in this
         * class encrypts or decrypts with them.
         */
        private String textMessageDecryptKey;
        private int textMessageEncryptFlag;
        private String textMessageEncryptKey;
        private String url;
        private int versionCode;
        private ZoomConfigBean zoomConfig;
        /**
         * Stored by reference: setModuleList keeps the caller's list and getModuleList hands back
         * that same list. Changes made through either side are visible to both, and the list may
         * be null or empty.
         */
        private List<Integer> moduleList;

        public int getBatchAddLocationFlag() {
            return batchAddLocationFlag;
        }

        public int getBatchAddLocationInterval() {
            return batchAddLocationInterval;
        }

        public String getContent() {
            return content;
        }

        public int getForceUpgrade() {
            return forceUpgrade;
        }

        public int getLatPixel() {
            return latPixel;
        }

        public int getLngPixel() {
            return lngPixel;
        }

        public List<Integer> getModuleList() {
            return moduleList;
        }

        public ServerIpBean getServerIp() {
            return serverIp;
        }

        public String getTextMessageDecryptKey() {
            return textMessageDecryptKey;
        }

        public int getTextMessageEncryptFlag() {
            return textMessageEncryptFlag;
        }

        public String getTextMessageEncryptKey() {
            return textMessageEncryptKey;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public ZoomConfigBean getZoomConfig() {
            return zoomConfig;
        }

        public void setBatchAddLocationFlag(int batchAddLocationFlag) {
            this.batchAddLocationFlag = batchAddLocationFlag;
        }

        public void setBatchAddLocationInterval(int batchAddLocationInterval) {
            this.batchAddLocationInterval = batchAddLocationInterval;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setForceUpgrade(int forceUpgrade) {
            this.forceUpgrade = forceUpgrade;
        }

        public void setLatPixel(int latPixel) {
            this.latPixel = latPixel;
        }

        public void setLngPixel(int lngPixel) {
            this.lngPixel = lngPixel;
        }

        public void setModuleList(List<Integer> moduleList) {
            this.moduleList = moduleList;
        }

        public void setServerIp(ServerIpBean serverIp) {
            this.serverIp = serverIp;
        }

        public void setTextMessageDecryptKey(String textMessageDecryptKey) {
            this.textMessageDecryptKey = textMessageDecryptKey;
        }

        public void setTextMessageEncryptFlag(int textMessageEncryptFlag) {
            this.textMessageEncryptFlag = textMessageEncryptFlag;
        }

        public void setTextMessageEncryptKey(String textMessageEncryptKey) {
            this.textMessageEncryptKey = textMessageEncryptKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Holds two address strings as given. Neither is parsed or checked, and either may be null
         * independently of the other.
         */
        public static class ServerIpBean {

            private String primaryServerIp;
            private String secondaryServerIp;

            public String getPrimaryServerIp() {
                return primaryServerIp;
            }

            public String getSecondaryServerIp() {
                return secondaryServerIp;
            }

            public void setPrimaryServerIp(String primaryServerIp) {
                this.primaryServerIp = primaryServerIp;
            }

            public void setSecondaryServerIp(String secondaryServerIp) {
                this.secondaryServerIp = secondaryServerIp;
            }
        }

        /**
         * Groups seven independent ZoomBean slots, one per map layer name. Any of them is null if
         * never set, and setting one does not affect the others.
         */
        public static class ZoomConfigBean {

            private ZoomBean appleMapZoom;
            private ZoomBean gaodeCityZoom;
            private ZoomBean gaodeSatelliteZoom;
            private ZoomBean googleCityZoom;
            private ZoomBean googleMixZoom;
            private ZoomBean googleSatelliteZoom;
            private ZoomBean googleTerrainZoom;

            public ZoomBean getAppleMapZoom() {
                return appleMapZoom;
            }

            public ZoomBean getGaodeCityZoom() {
                return gaodeCityZoom;
            }

            public ZoomBean getGaodeSatelliteZoom() {
                return gaodeSatelliteZoom;
            }

            public ZoomBean getGoogleCityZoom() {
                return googleCityZoom;
            }

            public ZoomBean getGoogleMixZoom() {
                return googleMixZoom;
            }

            public ZoomBean getGoogleSatelliteZoom() {
                return googleSatelliteZoom;
            }

            public ZoomBean getGoogleTerrainZoom() {
                return googleTerrainZoom;
            }

            public void setAppleMapZoom(ZoomBean appleMapZoom) {
                this.appleMapZoom = appleMapZoom;
            }

            public void setGaodeCityZoom(ZoomBean gaodeCityZoom) {
                this.gaodeCityZoom = gaodeCityZoom;
            }

            public void setGaodeSatelliteZoom(ZoomBean gaodeSatelliteZoom) {
                this.gaodeSatelliteZoom = gaodeSatelliteZoom;
            }

            public void setGoogleCityZoom(ZoomBean googleCityZoom) {
                this.googleCityZoom = googleCityZoom;
            }

            public void setGoogleMixZoom(ZoomBean googleMixZoom) {
                this.googleMixZoom = googleMixZoom;
            }

            public void setGoogleSatelliteZoom(ZoomBean googleSatelliteZoom) {
                this.googleSatelliteZoom = googleSatelliteZoom;
            }

            public void setGoogleTerrainZoom(ZoomBean googleTerrainZoom) {
                this.googleTerrainZoom = googleTerrainZoom;
            }

            /**
             * Nothing here enforces minZoom <= maxZoom. For example, setMinZoom(18) followed by
             * setMaxZoom(3) is stored as is, so callers that build a range from these two values
             * must order them themselves.
             */
            public static class ZoomBean {

                private int maxZoom;
                private int minZoom;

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
            }
        }
    }
}
