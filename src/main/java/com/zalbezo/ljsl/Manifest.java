/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.zalbezo.ljsl;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalbezo.ljsl.permission.C2D_MESSAGE";
    }
}
