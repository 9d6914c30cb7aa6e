/*
 * Serializes an object to a JSON string with fastjson's JSON.toJSONString.
 */
package com.zalbezo.ljsl.utils;

import com.alibaba.fastjson.JSON;

public class JSONUtil {
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
