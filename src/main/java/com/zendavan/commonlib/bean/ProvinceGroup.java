/*
 * Groups a province name with a count and one cover Resource. The three fields are set separately,
 * so nothing keeps count in step with any collection or checks that cover belongs to the province.
 */
package com.zendavan.commonlib.bean;

public class ProvinceGroup {
    private String province;
    private int count;
    private Resource cover;

    public int getCount() {
        return count;
    }

    public Resource getCover() {
        return cover;
    }

    public String getProvince() {
        return province;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(Resource cover) {
        this.cover = cover;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
