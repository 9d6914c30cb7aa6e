/*
 * Stand-in for the X5 value callback, which no registry serves.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
