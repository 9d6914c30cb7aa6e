/*
 * Declares a single no-argument job() action for callers to implement.
 */
package com.zalbezo.ljsl.utils.http;

public interface HttpJob {
     void job();
}
