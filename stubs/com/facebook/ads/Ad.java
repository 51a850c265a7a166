/*
 * Stand-in for the Facebook Audience Network SDK's Ad type (an outside ad service).
 */
package com.facebook.ads;

public interface Ad {
}
