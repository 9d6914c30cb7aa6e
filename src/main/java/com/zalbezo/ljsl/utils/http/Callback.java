package com.zalbezo.ljsl.utils.http;

public interface Callback {
    /**
     * @param resp 网络请求返回结果 json
     */
    void callback(String resp);
}
