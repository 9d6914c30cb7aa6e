package com.zalbezo.gp.listener;

/**
 * The device report: a() sent, b() failed.
 */
public interface r {
    void a();

    void b();
}
