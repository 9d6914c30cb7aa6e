/*
 * Stand-in for Google Play services (not served); only its type is used.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
