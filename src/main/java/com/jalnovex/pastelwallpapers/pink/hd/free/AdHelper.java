/*
 * Loads, counts and shows one interstitial and one rewarded ad for the network chosen by
 * setAdNetwork, matched against network names that initialize reads from the "stared" preferences.
 * Call order matters: initialize, then setAdNetwork, then a load method. A skipped step leaves
 * static fields null, and the try blocks turn that into a log line or toast. Loading records the
 * host activity; a show method then bumps day-stamped show counters and either calls showAd at
 * once or starts another activity whose OK result comes back through onAdActivityResult to showAd.
 * Click counters are bumped by network callbacks, and getDailyShowCount and getDailyClickCount
 * read both counters back.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {

    /**
     * Set to "-" by initialize. Every day key strips it from java.sql.Date's yyyy-mm-dd text, so
     * building a key before initialize throws NullPointerException.
     */
    private static String dateSeparator;
    private static String emptyValue;
    private static SharedPreferences prefs;
    private static Context toastContext;
    /**
     * Counts load calls in this process across both ad kinds. isAdReady reports false while it is
     * 0.
     */
    private static int requestCount;
    /**
     * Written by whichever show method ran last; showAd reads it to pick the rewarded or the
     * interstitial ad.
     */
    private static boolean rewardedMode;
    /**
     * Activity passed to the latest load call. Show methods use it to start activities and Unity
     * shows, and compare its class name with the caller's.
     */
    private static Activity hostActivity;
    private static Context appContext;
    private static Activity currentActivity;

    /**
     * adKey holds the key of the latest rewarded load, adKeyAlt that of the latest interstitial
     * load; callbacks read them when they fire, not when they were set up.
     */
    public static String adKey;
    public static String adKeyAlt;

    public static String adLabel;
    /**
     * Key passed to the latest show method.
     */
    public static String adName;
    /**
     * Filled from a "gameId#placementId" id. The plain pair belongs to the rewarded load and the
     * Alt pair to the interstitial load.
     */
    public static String unityGameId="";
    public static String unityGameIdAlt="";
    public static String unityPlacementId="";
    public static String unityPlacementAlt="";

    private static AdRequest adRequest;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    private static com.google.android.gms.ads.InterstitialAd adMobRewardedAd;
    private static InterstitialAd fbInterstitialAd;
    private static InterstitialAd fbRewardedAd;
    private static String placementKey;
    private static String adNetwork;
    private static String errorTag;
    /**
     * Network names read in initialize; each method compares adNetwork against them in this order
     * and takes the first match.
     */
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    private static String contextualValue;
    /**
     * Request code for the activity started before an ad is shown; onAdActivityResult matches
     * results against it.
     */
    private static int requestCode;

    /**
     * A null argument throws NullPointerException here, outside any try.
     */
    public static void setAdNetwork(String adNetwork) {
        AdHelper.adNetwork = adNetwork.toLowerCase();
    }

    public static void initialize(Activity context) {
        // getString falls back to an empty string, so facebookType is null only before the first
        // run, and this block runs once per process.
        if(facebookType==null) {
            prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
            requestCount = 0;
            emptyValue = "";
            errorTag = prefs.getString("epstein", emptyValue);
            contextualValue = prefs.getString("contextual", emptyValue);
            facebookType = prefs.getString("beginning", emptyValue);
            adMobType = prefs.getString("build", emptyValue);
            unityType = prefs.getString("rooms", emptyValue);
            // This runs after facebookType is set, so a stored value that is not an integer throws
            // here. Later calls then skip the block, leaving requestCode 0 and dateSeparator null.
            requestCode = Integer.parseInt(prefs.getString("cardinals", contextualValue));
            dateSeparator = "-";
        }
    }

    public static long getDailyShowCount(Activity context,String adKey) {
        // The key joins the prefix, today's date as yyyymmdd and the ad key, so each key starts
        // from 0 every day; a key never written reads 0.
        String key="wilcox" + new Date(System.currentTimeMillis()) .toString().replace(dateSeparator, emptyValue)+adKey;
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    public static long getDailyClickCount(Activity context,String adKey) {
        // Same day-key scheme, reading the counts written by the click and Unity finish callbacks.
        String key="arizona" + new Date(System.currentTimeMillis()) .toString().replace(dateSeparator, emptyValue)+adKey;
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    /**
     * Decides whether this request for adKey should show an ad. The per-key request counter has no
     * date in its key, so it keeps growing across days. The launch roll it compares against
     * maxRoll also has no date. An interval of 0 makes the modulo throw ArithmeticException, and
     * a null Long argument throws on unboxing.
     */
    public static Boolean shouldShowAd(Activity context, String adKey, Long ignoreCount, Long interval, Long maxRoll) {
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String requestCountKey = "sturdy" + adKey;
        Long requestCount = prefs.getLong(requestCountKey, 0) + 1;
        editor.putLong(requestCountKey, requestCount);
        editor.apply();
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        String rollKey = "emma" + adKey;
        // A missing roll reads 0, so any positive maxRoll lets ads through until a roll is stored
        // for this key.
        Long roll = prefs.getLong(rollKey, 0);
        // The request counter is saved before the decision, so every call counts as a request,
        // including calls that return false. Worked example: with ignoreCount=2 and interval=3,
        // requests 1 and 2 are skipped. Request 3 gives adjusted 0 and shows. Requests 4 and 5
        // give remainders 1 and 2 and do not show. Request 6 gives adjusted 3 and shows again.
        Long adjustedRequest = requestCount - ignoreCount - 1;
        // Show once the first requests are skipped, then every interval-th one while roll < maxRoll
        if (requestCount > ignoreCount && (adjustedRequest % interval == 0) && roll < maxRoll) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the rewarded ad for the selected network and shows it as soon as it loads instead of
     * waiting for showAd. Any exception during setup, including a null adNetwork, ends in the
     * catch, which only prints and toasts.
     */
    public static void loadRewardedAd(String Id,Activity context,Long rewardId, String adKey) {
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        try {
            hostActivity = context;
            toastContext=context;
            AdHelper.adKey=adKey;
            AdHelper.adLabel=adKey;
            AdHelper.placementKey=placementKey;
            // The shared counter that isAdReady checks, bumped before the network branch, so a
            // failing load still counts.
            requestCount++;
            if (adNetwork.equals(adMobType)) {
                adMobRewardedAd = new com.google.android.gms.ads.InterstitialAd(context);
                adMobRewardedAd.setAdUnitId(Id);
                adRequest = new AdRequest.Builder().build();
                adMobRewardedAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(adMobRewardedAd!=null) {
                            // Only AdMob goes through showRewardedAd, so only this path bumps the
                            // daily show counters. The Facebook and Unity paths below show
                            // directly.
                            showRewardedAd(hostActivity,rewardId, adKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i+errorTag);
                        // Toasts appear only while the stored "executives" flag is true; otherwise
                        // the code only prints.
                        if(prefs.getBoolean("executives",false)) {
                            Toast.makeText(toastContext, i+errorTag, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app through the ad counts as one click for today under the
                        // current adKey and one under the name stored at "adhikara"; both
                        // increments go out in one apply.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()) .toString();
                        String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ AdHelper.adKey;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        String adName=prefs.getString("adhikara",emptyValue);
                        clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adName;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        editor.apply();
                        // Reloads prefs from the loading activity. Other methods reassign the
                        // shared field too, and this keeps it pointing at the same file.
                        prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobRewardedAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                fbRewardedAd = new InterstitialAd(context,Id);
                fbRewardedAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("executives",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(fbRewardedAd!=null) {
                            // Shows on load without bumping the show counters.
                            fbRewardedAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()) .toString();
                        String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ AdHelper.adKey;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        String adName=prefs.getString("adhikara",emptyValue);
                        clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adName;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                fbRewardedAd.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] placementIds=Id.split("#");
                unityGameId="";
                unityPlacementId="";
                // Any other shape, such as a missing or second '#', leaves both ids empty and only
                // toasts the "cement" text.
                if(placementIds.length==2) {
                    unityGameId=placementIds[0];
                    unityPlacementId=placementIds[1];
                    // If the placement is already ready, nothing is initialized or shown here, and
                    // the show then has to come from showAd.
                    if(!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Ready events for other placements are ignored.
                                if(s.equals(unityPlacementId)) {
                                    UnityAds.show(hostActivity,unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both bump today's click counters; SKIPPED
                                // changes nothing.
                                if(finishState==UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + AdHelper.adKey;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String adName = prefs.getString("adhikara", emptyValue);
                                    clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + adName;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                                } else if(finishState==UnityAds.FinishState.SKIPPED) {

                                } else if(finishState==UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + AdHelper.adKey;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String adName = prefs.getString("adhikara", emptyValue);
                                    clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + adName;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("executives",false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("executives",false));
                    }
                } else {
                    if(prefs.getBoolean("executives",false)) {
                        Toast.makeText(toastContext, prefs.getString("cement", emptyValue), Toast.LENGTH_LONG).show();
                    }
                }
             }
        } catch (Exception e) {
            // Only a message is printed; the ad fields keep whatever was assigned before the
            // exception.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Prepares the interstitial without showing it. Showing waits for isAdReady and
     * showInterstitialAd. This call's key goes to adKeyAlt and leaves the rewarded adKey as it
     * was.
     */
    public static void loadInterstitialAd(String Id,Activity context,String adKey) {
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        try {
            hostActivity = context;
            toastContext = context;
            AdHelper.placementKey = placementKey;
            AdHelper.adKeyAlt=adKey;
            AdHelper.adLabel=adKey;
            requestCount++;
            if (adNetwork.equals(adMobType)) {
                adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitialAd.setAdUnitId(Id);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("spells",i+errorTag);
                        if(prefs.getBoolean("executives",false)) {
                            Toast.makeText(toastContext, i+errorTag, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()) .toString();
                        // The click is counted under adKeyAlt as it stands when the callback
                        // fires, plus under the "adhikara" name.
                        String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adKeyAlt;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        String adName=prefs.getString("adhikara",emptyValue);
                        clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adName;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
                adMobInterstitialAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                fbInterstitialAd = new InterstitialAd(context,Id);
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("spells",adError.getErrorMessage()+errorTag);
                        if(prefs.getBoolean("executives",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new Date(System.currentTimeMillis()) .toString();
                        String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adKeyAlt;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        String adName=prefs.getString("adhikara",emptyValue);
                        clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue)+ adName;
                        editor.putLong(clickKey, prefs.getLong(clickKey, 0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                fbInterstitialAd.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] placementIds=Id.split("#");
                unityGameIdAlt="";
                unityPlacementAlt="";
                if(placementIds.length==2) {
                    unityGameIdAlt=placementIds[0];
                    unityPlacementAlt=placementIds[1];
                    // An already-ready placement skips initialization. The ready callback below
                    // does nothing either way, so the show always comes from showAd.
                    if(!UnityAds.isReady(unityPlacementAlt)) {
                        UnityAds.initialize(hostActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if(finishState==UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    // This Unity listener counts under adKey, the latest rewarded
                                    // key, not under adKeyAlt.
                                    String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + AdHelper.adKey;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String adName = prefs.getString("adhikara", emptyValue);
                                    clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + adName;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                                } else if(finishState==UnityAds.FinishState.SKIPPED) {

                                } else if(finishState==UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + AdHelper.adKey;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    String adName = prefs.getString("adhikara", emptyValue);
                                    clickKey = "arizona" + currentDate.replace(dateSeparator, emptyValue) + adName;
                                    editor.putLong(clickKey, prefs.getLong(clickKey, 0) + 1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("stared", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("executives",false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("executives",false));
                    }
                }
             } else {
                // This else pairs with the network chain, not with the '#' check, so a malformed
                // Unity id passes here without a toast, unlike the rewarded path.
                if(prefs.getBoolean("executives",false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("stared", Context.MODE_PRIVATE).getString("cement", emptyValue), Toast.LENGTH_LONG).show();
                }
             }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("spells",e.getMessage()+errorTag);
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when a load has run, the caller has the same activity class as the last loader,
     * and the selected network's interstitial reports loaded. Every other case, including a null
     * adNetwork caught below, gives false.
     */
    public static boolean isAdReady(Activity context) {
        if(hostActivity==null) {
            return false;
        }
        if(context==null) return false;
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        // Class names are compared, not instances, so a recreated activity of the same class still
        // passes.
        if(!hostActivity.getLocalClassName().equals(context.getLocalClassName())) {
            return false;
        }
        try {
            if(requestCount==0) {
                return false;
            }
            if (adNetwork.equals(adMobType))
            {
                if(adMobInterstitialAd==null) {
                    return false;
                }
                return adMobInterstitialAd.isLoaded();
            }
            else if (adNetwork.equals(facebookType))
            {
                if(fbInterstitialAd==null) {
                    return false;
                }
                return fbInterstitialAd.isAdLoaded();
            } else if (adNetwork.equals(unityType)) {
                // Clears the rewarded Unity ids; only the interstitial placement is checked.
                unityGameId="";
                unityPlacementId="";
                return UnityAds.isReady(unityPlacementAlt);
            } else {
                if(prefs.getBoolean("executives",false)) {
                    Toast.makeText(appContext, prefs.getString("cement", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("spells",e.getMessage()+errorTag);
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Counts a show for today and then either shows the interstitial at once or, for a nonzero
     * rewardId, starts the karna activity first. It does nothing if the caller's class differs
     * from the last loader's.
     */
    public static void showInterstitialAd(Activity context,long rewardId, String adKey) {
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        rewardedMode=false;
        try {
            currentActivity = context;
            appContext=context.getApplicationContext();
            // With no load yet hostActivity is null; this throws and the catch logs it, so nothing
            // is counted or shown.
            if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if(prefs.getBoolean("executives",false)) {
                    Toast.makeText(appContext, prefs.getString("lattice",emptyValue), Toast.LENGTH_LONG).show();
                }
                return;
            }
            AdHelper.adName=adKey;
            SharedPreferences.Editor editor=prefs.edit();
            String currentDate = new Date(System.currentTimeMillis()) .toString();
            // The show is counted now, before any ad appears, so the count also rises when showAd
            // finds no ad or the started activity returns without RESULT_OK.
            String showKey="wilcox"+currentDate.replace(dateSeparator,emptyValue)+adKey;
            editor.putLong(showKey,prefs.getLong(showKey,0)+1);
            showKey="wilcox"+currentDate.replace(dateSeparator,emptyValue)+prefs.getString("adhikara",emptyValue);
            editor.putLong(showKey,prefs.getLong(showKey,0)+1);
            editor.apply();
            prefs=context.getSharedPreferences("stared",Context.MODE_PRIVATE);
            if(rewardId!=0) {
                // The result reaches showAd only if the caller passes it on to onAdActivityResult;
                // that method checks requestCode and RESULT_OK.
                Intent intent=new Intent(appContext,karna.class);
                intent.putExtra("known",rewardId);
                intent.putExtra("robots",prefs.getString("robots",emptyValue));
                currentActivity.startActivityForResult(intent,requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("spells",e.getMessage()+errorTag);
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the AdMob rewarded load callback. It counts the show like showInterstitialAd,
     * but makes no class-name check and starts the activity from hostActivity rather than from the
     * caller.
     */
    public static void showRewardedAd(Activity context,long rewardId, String adKey) {
        prefs = context.getSharedPreferences("stared", Context.MODE_PRIVATE);
        rewardedMode=true;
        try {
            AdHelper.adName=adKey;
            SharedPreferences.Editor editor=prefs.edit();
            String currentDate = new Date(System.currentTimeMillis()) .toString();
            String showKey="wilcox"+currentDate.replace(dateSeparator,emptyValue)+adKey;
            editor.putLong(showKey,prefs.getLong(showKey,0)+1);
            showKey="wilcox"+currentDate.replace(dateSeparator,emptyValue)+prefs.getString("adhikara",emptyValue);
            editor.putLong(showKey,prefs.getLong(showKey,0)+1);
            editor.apply();
            prefs=context.getSharedPreferences("stared",Context.MODE_PRIVATE);
            if(rewardId!=0) {
                // "archan" first takes the "hints" value here. showAd later overwrites it with
                // "orchard" just before the ad shows.
                prefs.edit().putString("archan",prefs.getString("hints",emptyValue)).apply();
                Intent intent=new Intent(toastContext,karna.class);
                intent.putExtra("known",rewardId);
                intent.putExtra("robots",prefs.getString("robots",emptyValue));
                hostActivity.startActivityForResult(intent,requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * AdMob ads are released only by dropping the references, Facebook ads are destroyed but their
     * references kept, and Unity needs nothing. With adNetwork still null the method does nothing.
     */
    public static void destroyAds(Activity context) {
        try {
            if (adNetwork != null) {
                if (adNetwork.equals(adMobType)) {
                    if(adMobInterstitialAd!=null) {
                        adMobInterstitialAd = null;
                    }
                    if(adMobRewardedAd!=null) {
                        adMobRewardedAd = null;
                    }
                } else if (adNetwork.equals(facebookType)) {
                    if(fbInterstitialAd!=null) fbInterstitialAd.destroy();
                    if(fbRewardedAd!=null) fbRewardedAd.destroy();
                } else if (!adNetwork.equals(unityType)){
                    if(prefs.getBoolean("executives",false)) {
                        Toast.makeText(context, prefs.getString("cement",emptyValue),Toast.LENGTH_LONG).show() ;
                    }
                 }
            }
        } catch (Exception e) {
            Log.e("spells",e.getMessage());
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Results with any other request code or result code are ignored. A zero requestCode, left
     * after a failed initialize, can match unrelated requests.
     */
    static void onAdActivityResult(int requestCode,int resultCode,Intent data) {
        if (requestCode == AdHelper.requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Chooses between the rewarded and interstitial ad using rewardedMode. That flag holds
     * whichever show method ran last, so showing one kind in between changes which ad appears
     * here. "archan" is written just before each show.
     */
    static void showAd() {
        try {
            // The "orchard" value is copied to "archan" just before each show; when the chosen ad
            // reference is null, neither happens.
            String archan=prefs.getString("orchard",emptyValue);
            if (adNetwork.equals(adMobType))
            {
                if(rewardedMode) {
                    if(adMobRewardedAd!=null) {
                        prefs.edit().putString("archan",archan).apply();
                        adMobRewardedAd.show();
                    }
                } else {
                    if(adMobInterstitialAd!=null) {
                        prefs.edit().putString("archan",archan).apply();
                        adMobInterstitialAd.show();
                    }
                }
            }
            else if (adNetwork.equals(facebookType))
            {
                if(rewardedMode) {
                    if(fbRewardedAd!=null) {
                        prefs.edit().putString("archan",archan).apply();
                        fbRewardedAd.show();
                    }
                } else {
                    if(fbInterstitialAd!=null) {
                        prefs.edit().putString("archan",archan).apply();
                        fbInterstitialAd.show();
                    }
                }
            } else if (adNetwork.equals(unityType)) {
                // Unity shows run without a readiness check, using the placement from the matching
                // load; an empty placement, left by isAdReady or a malformed id, goes to
                // UnityAds.show as it is.
                if(rewardedMode) {
                    prefs.edit().putString("archan",archan).apply();
                    UnityAds.show(hostActivity,unityPlacementId);
                } else {
                    prefs.edit().putString("archan",archan).apply();
                    UnityAds.show(hostActivity,unityPlacementAlt);
                }
             } else {
                if(prefs.getBoolean("executives",false)) {
                    Toast.makeText(appContext, prefs.getString("cement", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("spells",e.getMessage());
            if(prefs.getBoolean("executives",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
