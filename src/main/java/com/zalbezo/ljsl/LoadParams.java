/*
 * Login fields that configUrl fills and RequestBuilder reads through the class to build the game
 * URL's query parameters.
 */
package com.zalbezo.ljsl;

import com.zalbezo.ljsl.bean.BaseParams;

public class LoadParams extends BaseParams {
    public String nick;
    public String avatar;
    public int login_type;

    public String openId;
    public String openKey;
    public String refreshToken;
    public String expire;
    public String rspsig;

}
