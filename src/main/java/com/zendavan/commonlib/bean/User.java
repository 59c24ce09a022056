/*
 * Carries a user's account and profile fields as plain mutable data, created empty or with a phone
 * and optional password, then filled through setters.
 */
package com.zendavan.commonlib.bean;

public class User {

    private String city;
    private String nickname;
    private String password;
    private String phone;
    private String province;

    private Resource resource;
    /**
     * Boxed Integer, so it can be null, which is also its value until setSex runs; unboxing that
     * null into an int throws NullPointerException.
     */
    private Integer sex;
    private String signature;
    private String temporary;

    /**
     * Leaves every field null.
     */
    public User()
    {

    }

    public String getCity() {
        return city;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public Resource getResource() {
        return resource;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getTemporary() {
        return temporary;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTemporary(String temporary) {
        this.temporary = temporary;
    }

    /**
     * Sets only phone; every other field stays null.
     */
    public User(String phone) {
        this.phone = phone;
    }


    /**
     * Sets phone and password only; the profile fields and resource stay null until their setters
     * run.
     */
    public User(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
