/*
 * Stand-in for Google Play services' ConnectionResult (a host program that can't be had here):
 * the two status codes GoogleApiAvailability answers with.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
