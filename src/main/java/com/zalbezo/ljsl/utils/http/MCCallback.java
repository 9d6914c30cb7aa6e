package com.zalbezo.ljsl.utils.http;

public interface MCCallback  {

    /**
     * network connection error
     * @param showErrorMag message string
     */
    void onNetError(String showErrorMag);

    /**
     * success return data
     * @param data json
     * @param showErrorMag message string
     */
    void onSuccess(String data, String showErrorMag);

    /**
     * server return error
     * @param retCode return code
     * @param showErrorMag message string
     */
    void onError(int retCode, String showErrorMag);

}
