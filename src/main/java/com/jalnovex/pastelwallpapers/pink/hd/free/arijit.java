/*
 * Plain data holder that Gson fills from the JSON stored under "typepad"; the activities build
 * AdConfig objects from its buddy strings and compare its repetitive, sting and satyaki values.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

public class arijit {
    public String artwork;
    public String satyaki;
    public String sting;
    public String zaafir;

    public long higgins;
    public long repetitive;
    public long stalls;
    public long jingle;
    public long divyendu;

    public String buddy41;
    public String buddy42;
    public String buddy31;
    public String buddy32;
    public String buddy11;
    public String buddy12;
    public String buddy21;
    public String buddy22;
}
