/*
 * Builds the signed "batchUpdateZenvoNor" request, carrying a list of entries that each name an
 * item by id with new address, place and description text. createRequest sets act, app and user,
 * attaches the list and signs the JSON of the whole request as the final step. Every field of the
 * item bean is a String, and only the id is converted, from an int.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

/**
 * Request for batchUpdateZenvoNor. Each picture is identified by id.
 */
public class BatchUpdateZenvoNorBean extends CommonBean {
    private List<ZenvoNorListBean> zenvoNorList;

    /**
     * Callers fill each ZenvoNorListBean first; the request is signed before it is returned.
     */
    public static BatchUpdateZenvoNorBean createRequest(String phone, List<BatchUpdateZenvoNorBean.ZenvoNorListBean> zenvoNorList) {

        User user = new User(phone);
        BatchUpdateZenvoNorBean mRequest = new BatchUpdateZenvoNorBean();
        mRequest.setAct("batchUpdateZenvoNor");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setZenvoNorList(zenvoNorList);
        // The sign is taken over the request including the list, and no setter recomputes it
        // afterwards.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<ZenvoNorListBean> getZenvoNorList() {
        return zenvoNorList;
    }

    public void setZenvoNorList(List<ZenvoNorListBean> zenvoNorList) {
        this.zenvoNorList = zenvoNorList;
    }

    /**
     * One update entry. All fields except the id are stored exactly as passed, and unset fields
     * stay null.
     */
    public static class ZenvoNorListBean {
        private String address;
        private String city;
        private String desc;
        /**
         * Held as an opaque string passed straight through; nothing here parses or checks it.
         */
        private String exif;
        private String id;
        private String province;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDesc() {
            return desc;
        }

        public String getExif() {
            return exif;
        }

        public String getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExif(String exif) {
            this.exif = exif;
        }

        /**
         * The int id becomes text, so 5 is stored as "5"; ids outside the int range cannot be set
         * through this method.
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
