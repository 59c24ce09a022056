/*
 * Holds a settings record: encrypt and decrypt key strings for text messages with an encrypt flag,
 * a batch location flag and interval, and latitude and longitude pixel values. All fields are
 * plain and unvalidated; ints read as 0 and strings as null until they are set.
 */
package com.zendavan.commonlib.bean;

public class Config {

    private String textMessageDecryptKey;
    /**
     * The flags are ints, not booleans, so any value is accepted, and nothing here defines which
     * values mean on.
     */
    private int batchAddLocationFlag;
    private int latPixel;
    private String textMessageEncryptKey;
    private int lngPixel;
    private int textMessageEncryptFlag;
    /**
     * This class neither sets nor checks a unit or range for the interval.
     */
    private int batchAddLocationInterval;

    public String getTextMessageDecryptKey() {
        return textMessageDecryptKey;
    }

    public int getBatchAddLocationFlag() {
        return batchAddLocationFlag;
    }

    public int getLatPixel() {
        return latPixel;
    }

    public String getTextMessageEncryptKey() {
        return textMessageEncryptKey;
    }

    public int getLngPixel() {
        return lngPixel;
    }

    public int getTextMessageEncryptFlag() {
        return textMessageEncryptFlag;
    }

    public int getBatchAddLocationInterval() {
        return batchAddLocationInterval;
    }

    public void setTextMessageDecryptKey(String textMessageDecryptKey) {
        this.textMessageDecryptKey = textMessageDecryptKey;
    }

    public void setBatchAddLocationFlag(int batchAddLocationFlag) {
        this.batchAddLocationFlag = batchAddLocationFlag;
    }

    public void setLatPixel(int latPixel) {
        this.latPixel = latPixel;
    }

    public void setTextMessageEncryptKey(String textMessageEncryptKey) {
        this.textMessageEncryptKey = textMessageEncryptKey;
    }

    public void setLngPixel(int lngPixel) {
        this.lngPixel = lngPixel;
    }

    public void setTextMessageEncryptFlag(int textMessageEncryptFlag) {
        this.textMessageEncryptFlag = textMessageEncryptFlag;
    }

    public void setBatchAddLocationInterval(int batchAddLocationInterval) {
        this.batchAddLocationInterval = batchAddLocationInterval;
    }
}
