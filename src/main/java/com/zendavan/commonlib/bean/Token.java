/*
 * Wraps one token string, set in the constructor and replaceable through setValue; null is stored
 * as given.
 */
package com.zendavan.commonlib.bean;

public class Token {
    private String value;

    public Token(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
