package com.zalbezo.gp.listener;

/**
 * The IM page request: a() opened, b() failed.
 */
public interface m {
    void a();

    void b();
}
