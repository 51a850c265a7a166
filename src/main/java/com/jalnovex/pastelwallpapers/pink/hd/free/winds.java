/*
 * Plain holder pairing an arijit reference with a long, both publicly writable.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

public class winds {

    public arijit affiliates;

    public long temptation;

    /**
     * Leaves affiliates null and temptation zero until callers assign them.
     */
    public winds() {
    }
}
