/*
 * Minimal response body that exposes only its integer ret field.
 */
package com.zalbezo.ljsl.bean;

public class NormalResp {
    public int ret;

    public int getRet() {
        return ret;
    }
}
