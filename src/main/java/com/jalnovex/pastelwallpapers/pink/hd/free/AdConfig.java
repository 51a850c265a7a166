/*
 * Parses one comma-separated ad setting into six numbers, a network name and a unit id, in the
 * order weight, rewardId, startCount, threshold, interval, limit, networkType, adUnitId. Spaces
 * are removed from every field, and the network name is lower-cased so it matches
 * AdHelper.setAdNetwork, which lower-cases too.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

public class AdConfig {

    /**
     * Package-private fields, read directly by other classes in this package.
     */
    String adUnitId;
    String networkType;
    long weight;
    long rewardId;
    long startCount;
    long threshold;
    long interval;
    long limit;

    public AdConfig(String config) {
        String[] arr=config.split(",");
        // Fewer than eight fields, or a bad number in the first six, leaves everything at 0 or empty.
        if(arr.length>7) {
            if(isNumeric(arr[0].replace(" ",""))&&isNumeric(arr[1].replace(" ",""))&&isNumeric(arr[2].replace(" ",""))&&isNumeric(arr[3].replace(" ",""))&&isNumeric(arr[4].replace(" ",""))&&isNumeric(arr[5].replace(" ",""))) {
                weight=Long.parseLong(arr[0].replace(" ",""));
                rewardId=Long.parseLong(arr[1].replace(" ",""));
                startCount=Long.parseLong(arr[2].replace(" ",""));
                threshold=Long.parseLong(arr[3].replace(" ",""));
                interval=Long.parseLong(arr[4].replace(" ",""));
                // Example: "5,0,2,3,0,10,AdMob,unit1" gives interval 1 and networkType "admob", so
                // a parsed config never carries a zero interval; the fallback branches below do
                // leave it 0.
                if(interval<1) {
                    interval=1;
                }
                limit=Long.parseLong(arr[5].replace(" ",""));
                // Fields 6 and 7 are taken unchecked, and anything after index 7 is ignored.
                networkType=arr[6].replace(" ","").toLowerCase();
                adUnitId=arr[7].replace(" ","");
             } else {
                weight=0;
                rewardId=0;
                startCount=0;
                threshold=0;
                interval=0;
                limit=0;
                networkType="";
                adUnitId="";
            }
        } else {
            weight=0;
            rewardId=0;
            startCount=0;
            threshold=0;
            interval=0;
            limit=0;
            networkType="";
            adUnitId="";
        }
    }

    /**
     * Accepts exactly what Long.parseLong accepts, so "-3" passes while an empty field fails.
     */
    public boolean isNumeric(String s) {
        try {
            Long.parseLong(s);
            return true;
        }
        catch(NumberFormatException e) {
            return false;
        }
    }
}
