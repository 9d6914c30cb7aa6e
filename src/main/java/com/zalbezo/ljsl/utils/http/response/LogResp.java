/*
 * Holds one HTTP result's body, status, headers and error text; isSucc is true only for status
 * 200.
 */
package com.zalbezo.ljsl.utils.http.response;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LogResp {
    public String result;
    public int httpStatus;
    public Map<String, String> headers = new HashMap<String, String>(){};
    public String error;

    public Boolean isSucc(){
        return httpStatus == HttpURLConnection.HTTP_OK;
    }
}
