/*
 * Shared request envelope holding an action name, the App holder, a signature string, a Token and
 * a User. Subclasses such as CollectionBean add their own fields and fill these through the
 * setters.
 */
package com.zendavan.commonlib.bean;

public class CommonBean {
    private String act;
    private App app;
    private String sign;
    private Token token;
    private User user;

    public String getAct() {
        return act;
    }

    public App getApp() {
        return app;
    }

    public String getSign() {
        return sign;
    }

    public Token getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }


}
