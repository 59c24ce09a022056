/*
 * create builds the "batchGetZenvoNor" request: it sets the app instance, a user built from the
 * phone number, and a one-element id list holding the id as a decimal string, then signs the
 * bean's JSON and stores the signature.
 */
package com.zendavan.zenvonor.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for the "batchGetZenvoNor" act that asks for a single id.
 */
public class BatchGetZenvoNorBean extends CommonBean {
    private List<String> idList;
    public static BatchGetZenvoNorBean create(String phone, int id){
        User user=new User(phone);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(id));

        BatchGetZenvoNorBean bean=new BatchGetZenvoNorBean();
        bean.setAct("batchGetZenvoNor");
        bean.setApp(App.getInstance());
        bean.setUser(user);
        bean.setIdList(list);
        // The signature covers the JSON of every field set above, so any field set after this line
        // would not be signed.
        bean.setSign(SignUtils.sign(JsonUtils.toJson(bean)));
        return bean;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
