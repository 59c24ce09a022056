/*
 * Mutable holder pairing an int type code with a display name and an int stored as imgUri; the
 * constructor sets all three with no checks.
 */
package com.zendavan.interestpoint.bean;

public class InterestPointType {

    private int type;
    private String typeName;
    private int  imgUri;

    public InterestPointType(int type, String typeName, int imgUri)
    {
        this.type = type;
        this.typeName = typeName;
        this.imgUri = imgUri;
    }

    public int getImgUri() {
        return imgUri;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setImgUri(int imgUri) {
        this.imgUri = imgUri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
