/*
 * Holds a province, city and area tree for a picker. Each RegionBean is one province with its
 * cities, and each CityBean has a name and its area names as plain strings.
 */
package com.zendavan.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class RegionBean implements IPickerViewData {

    private String name;//省
    private List<CityBean> city;

    /**
     * The picker shows this item as the province name alone.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike RegionBean, CityBean does not implement IPickerViewData; it only carries the city
     * name and its area list.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
