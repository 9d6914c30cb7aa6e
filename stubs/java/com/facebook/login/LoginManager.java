/*
 * Stand-in for the Facebook SDK (sign-in, not rebuilt): no one is signed in here.
 */
package com.facebook.login;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
