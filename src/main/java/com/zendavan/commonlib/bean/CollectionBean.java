/*
 * Builds a signed collection request on top of the CommonBean fields and adds type and id as
 * strings.
 */
package com.zendavan.commonlib.bean;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class CollectionBean extends CommonBean {
    public static CollectionBean createCollection(String userPhone, int type, int wayPointId) {
        User user = new User(userPhone);
        CollectionBean bean = new CollectionBean();
        bean.setAct("collection");
        bean.setApp(App.getInstance());
        bean.setUser(user);
        bean.setType(String.valueOf(type));
        bean.setId(String.valueOf(wayPointId));
        // The JSON is serialized before setSign, so the signature covers act, app, user, type and
        // id but not its own value, and token is left unset. Example: type 2 and wayPointId 15 are
        // stored as "2" and "15" before signing. Changing any field afterwards leaves sign
        // computed over the old values.
        String json = JsonUtils.toJson(bean);
        String sign = SignUtils.sign(json);
        bean.setSign(sign);
        return bean;
    }

    private String type;
    private String id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
