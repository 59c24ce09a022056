/*
 * Wraps the Token returned by a login; it stays null until setToken is called and is returned
 * unchanged.
 */
package com.zendavan.login.response;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.Token;

/**
 * @Desc: 登录返回结果
 */
public class LoginResponse extends BaseResponse {

    private Token token;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
