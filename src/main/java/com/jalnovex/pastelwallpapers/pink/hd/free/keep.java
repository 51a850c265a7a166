/*
 * Shows a horizontal gallery of bundled wallpaper images with a large preview, and lets the user
 * set the selected image as wallpaper, save it to Downloads or share it. On start it decodes a
 * bundled raw text resource into the shared preferences file "stared", then reads many string and
 * number settings back from it. It then either reuses a config JSON cached in those preferences or
 * fetches a newer one from a Firebase Realtime Database node, choosing by comparing a local and a
 * remote version number. The resulting arijit config and the AdHelper daily counters decide
 * whether rewarded and interstitial ads are loaded or shown. Gallery item rendering counts views
 * to trigger interstitials, and each selection starts an AsyncTask that decodes the full-size
 * image into the preview.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class keep extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView preview;
    /**
     * Image load task for the most recent selection; a new selection cancels it, and onDestroy
     * cancels it too.
     */
    private ImageLoadTask suspended;
    /**
     * While this is false, every gallery selection starts a new preview load.
     */
    boolean indication;
    /**
     * Bitmap currently shown in the preview; it is recycled before a newer one replaces it.
     */
    private Bitmap hyperlink;
    /**
     * raja holds gallery thumbnail resource ids and linked holds the matching full-size ids; both
     * are read by the same gallery position.
     */
    private ArrayList<Integer> raja, linked;
    /**
     * Preferences file "stared"; after each apply() the code fetches it again with
     * getSharedPreferences.
     */
    SharedPreferences himanshu;
    arijit mLocalConfig;
    arijit please;
    arijit brook;
    /**
     * everquest is the version number read from Firebase, and pete is the locally cached config
     * version (0 when nothing is cached).
     */
    Long everquest;
    Long pete;
    SharedPreferences.Editor sushil;
    FirebaseDatabase phelps;
    /**
     * Set to true once the Firebase version listener has answered, whether with data or with an
     * error.
     */
    boolean dinosaurs;
    /**
     * Action waiting on the storage permission prompt: 1 is save, 2 is share.
     */
    int nischith;
    DatabaseReference graph;
    /**
     * examines counts onResume calls; cater counts how many interstitials the gallery scroll
     * counter has triggered.
     */
    long examines, cater;
    /**
     * barely counts getView calls since the last interstitial trigger; pains is the permission
     * request code.
     */
    int barely = 0, pains;
    winds stairs;
    winds budget;
    winds weighed;
    /**
     * Random roll from 1 to newsletter, compared against the config's jingle to switch ads off for
     * this launch.
     */
    long armenia;
    /**
     * bontril is the base config version used for defaults and fallbacks.
     */
    long bontril, databases;
    /**
     * tackles is the default for every missing preference, and the value compared against to
     * detect that no config JSON is cached.
     */
    String ferdinand, ceramic, sitanshu, tackles = "",  catalyst, cached, chevy, regulation, buckingham, forge, tive;
    String rockwell, picking, incentive,  agreement, killing, bite, scripts, consulting, customize, dried, grammar;
    String momma, questions,refused, wont, parsons, ranks, alagarasu, scale, beliefs, phenomenon, screw, horn, noun, yajnadhar, surveyor;
    int newsletter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Per-instance counters used by onResume and by the gallery interstitial logic.
        examines = 0;
        cater = 0;
        himanshu = getSharedPreferences("stared", MODE_PRIVATE);
        sushil = himanshu.edit();
        // Must run before the reads below, because it fills the preferences these keys come from.
        readBundledConfig();


        phenomenon = himanshu.getString("contextual", tackles);
        beliefs = himanshu.getString("influenced", tackles);
        picking = himanshu.getString("pushkar", tackles);
        surveyor = himanshu.getString("excuse", tackles);
        rockwell = himanshu.getString("cubic", tackles);
        bite = himanshu.getString("david", tackles);
        screw = himanshu.getString("connie", tackles);
        customize = himanshu.getString("might", tackles);
        consulting = himanshu.getString("justice", tackles);
        yajnadhar = himanshu.getString("rupak", tackles);
        noun = himanshu.getString("optimal", tackles);
        horn = himanshu.getString("exciting", tackles);
        scripts = himanshu.getString("terra", tackles);
        tive = himanshu.getString("drafts", tackles);
        ceramic = himanshu.getString("heck", tackles);
        dried = himanshu.getString("nischal", tackles);
        scale = himanshu.getString("hints", tackles);
        grammar = himanshu.getString("market", tackles);
        questions = himanshu.getString("stunning", tackles);
        refused = himanshu.getString("epstein", tackles);
        incentive = himanshu.getString("porto", tackles);
        wont = himanshu.getString("gnome", tackles);

        momma = himanshu.getString("cure", tackles);
        ferdinand = himanshu.getString("talks", tackles);
        killing = himanshu.getString("evolution", tackles);
        regulation = himanshu.getString("mountains", tackles);
        ranks = himanshu.getString("sarasota", tackles);
        agreement = himanshu.getString("clinton", tackles);
        cached = himanshu.getString("mini", tackles);
        chevy = himanshu.getString("surround", tackles);
        forge = himanshu.getString("praised", tackles);

        beliefs = himanshu.getString("influenced", tackles);
        catalyst = himanshu.getString("complement", tackles);
        buckingham = himanshu.getString("regulators", tackles);
        alagarasu = himanshu.getString("monitored", tackles);

        // These parses throw NumberFormatException if the stored text is not numeric; when a key
        // is missing, phenomenon is parsed instead.
        bontril = Long.parseLong(himanshu.getString("expressed", phenomenon));
        databases = Long.parseLong(himanshu.getString("suyash", phenomenon));
        // newsletter must be positive, because Random.nextInt throws for a bound of zero or less.
        newsletter = Integer.parseInt(himanshu.getString("expressed", phenomenon));
        newsletter = Integer.parseInt(himanshu.getString("expressed", phenomenon));

        try{
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();

        }
        barely = 0;
        // Ad SDK setup comes before any load or show call made later through applyStoredConfig.
        AdHelper.initialize(this);
        Random random = new Random();
        // Example: with newsletter 100 and a config jingle of 70, rolls 71 to 100 clear "mayur" in
        // applyStoredConfig, so ads stay off on about 30% of launches.
        armenia = random.nextInt(newsletter) + 1;
        sushil = himanshu.edit();
        // Launch bookkeeping in one batch: copy "archan", increment the launch count "descriptor",
        // and reset three counters.
        sushil.putString("archan",bite);
        sushil.putLong("descriptor", 1 + himanshu.getLong("descriptor",0));
        sushil.putLong("phones",0);
        sushil.putLong("ballot",0);
        sushil.putLong("murray",0);
        Random roll1 = new Random();
        int casino1 = roll1.nextInt(newsletter) + 1;
        // Each of eight ad keys gets its own roll from 1 to newsletter, stored under "emma"
        // followed by the key.
        sushil.putLong("emma"+surveyor,casino1);
        Random roll2 = new Random();
        int casino2 = roll2.nextInt(newsletter) + 1;
        sushil.putLong("emma"+rockwell,casino2);
        Random roll3 = new Random();
        int casino3 = roll3.nextInt(newsletter) + 1;
        sushil.putLong("emma"+screw,casino3);
        Random roll4 = new Random();
        int casino4 = roll4.nextInt(newsletter) + 1;
        sushil.putLong("emma"+customize,casino4);
        Random roll5 = new Random();
        int casino5 = roll5.nextInt(newsletter) + 1;
        sushil.putLong("emma"+yajnadhar,casino5);
        Random roll6 = new Random();
        int casino6 = roll6.nextInt(newsletter) + 1;
        sushil.putLong("emma"+noun,casino6);
        Random roll7 = new Random();
        int casino7 = roll7.nextInt(newsletter) + 1;
        sushil.putLong("emma"+scripts,casino7);
        Random roll8 = new Random();
        int casino8 = roll8.nextInt(newsletter) + 1;
        sushil.putLong("emma"+tive,casino8);
        // "mayur" (ads allowed) is re-enabled on every launch and may be cleared once the config
        // is read; "executives" enables the error toasts and is set only when the config's artwork
        // matches grammar.
        sushil.putBoolean("mayur", true);
        sushil.putBoolean("executives", false);
        sushil.putString("robots", himanshu.getString("ottawa", tackles));
        sushil.apply();
        // Reloaded after apply() so later reads use the same preferences object this activity
        // keeps using.
        himanshu = getSharedPreferences("stared", MODE_PRIVATE);

        // The gallery is built before any config is known, so browsing works even if no config is
        // ever applied.
        showGallery();
        Gson gson = new Gson();
        String localjson = himanshu.getString("typepad", tackles);
        weighed = new winds();
        pete = (long)0;
        // No cached JSON leaves pete at 0, which sends the next step down the defaults path.
        if(!localjson.equals(tackles)) {
            weighed.affiliates = gson.fromJson(localjson, arijit.class);
            pete = himanshu.getLong("scion", 0);
            weighed.temptation = pete;
        }



        // Without a cached version, a default config is built from preferences and cached as
        // version bontril.
        if(pete == 0){
            storeDefaults();
            pete = bontril;
        }
        // The remote check runs only with an active network and available Play Services; otherwise
        // the cached config is used when its version is at least bontril.
        if(isNetworkConnected()) {
            try {
                if(isPlayServicesAvailable(this)) {
                    everquest = null;
                    phelps = FirebaseDatabase.getInstance();
                    // The Firebase node path is ceramic followed by the "hats" preference; its
                    // "temptation" child holds the version number.
                    graph = phelps.getReference(ceramic + himanshu.getString("hats", tackles)).child("temptation");
                    dinosaurs = false;

                    ValueEventListener daythe = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            dinosaurs = true;
                            everquest = dataSnapshot.getValue(Long.class);
                            // An empty remote node is seeded with defaults, and its version is
                            // then taken as bontril.
                            if(everquest == null){
                                writeRemoteDefaults();
                                everquest = new Long(bontril);

                            }

                            // Examples: local 5 and remote 5 use the cache; remote 999 with
                            // bontril 3 and local 5 also uses the cache; remote 6 with local 5
                            // fetches the whole node.
                            if (everquest.equals(pete)) {
                                applyStoredConfig();
                            } else if ((everquest==(long)999)&&(pete>=bontril)) {
                                applyStoredConfig();

                            } else
                                fetchRemoteConfig();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                            dinosaurs = true;
                            // Errors are shown to the user only when the executives flag is set.
                            if (getSharedPreferences("stared", MODE_PRIVATE).getBoolean("executives", false)) {
                                Toast.makeText(keep.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                            }
                            // On a read error, the cache is used only if its version is not below
                            // bontril.
                            if (pete >= bontril) {
                                applyStoredConfig();
                            }
                        }
                    };

                    phelps.getReference(ceramic + himanshu.getString("hats", tackles)).child("temptation")
                            .addListenerForSingleValueEvent(daythe);
                }
                else {
                    if (getSharedPreferences("stared", MODE_PRIVATE).getBoolean("executives", false)) {
                        Toast.makeText(this,"idiot", Toast.LENGTH_LONG).show();

                    }
                    if (pete >= bontril) {
                        applyStoredConfig();
                    }
                }
            } catch(Exception ex){
                if(getSharedPreferences("stared",MODE_PRIVATE).getBoolean("executives",false)){
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();

                }
                if (pete >= bontril) {
                    applyStoredConfig();
                }
            }
        }
        else {
            if (pete >= bontril) {
                applyStoredConfig();
            }
        }
    }


    /**
     * The answer arrives in onRequestPermissionsResult, which runs the action stored in nischith.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                pains);
    }

    /**
     * Overwrites the whole remote node with a version-bontril config built from preferences; all
     * eight buddy ad slots are set to tackles.
     */
    private void writeRemoteDefaults(){
        brook = new arijit();
        brook.jingle = Long.parseLong(himanshu.getString("weaving", tackles));
        brook.higgins = (long)0;
        brook.stalls = Long.parseLong(himanshu.getString("disco", tackles));
        brook.divyendu = Long.parseLong(himanshu.getString("possession", tackles));
        brook.repetitive = Long.parseLong(himanshu.getString("purchaser", tackles));
        brook.sting = himanshu.getString("taksheel", tackles);
        brook.satyaki = himanshu.getString("fist", tackles);
        brook.zaafir = himanshu.getString("lakshmikanta", tackles);
        brook.artwork=questions;

        brook.buddy11=tackles;
        brook.buddy12=tackles;
        brook.buddy21=tackles;
        brook.buddy22=tackles;
        brook.buddy31=tackles;
        brook.buddy32=tackles;
        brook.buddy41=tackles;
        brook.buddy42=tackles;

        winds wins = new winds();
        wins.temptation=bontril;
        wins.affiliates=brook;
        DatabaseReference dbRef;
        //firebase work
        dbRef = phelps.getReference(ceramic + himanshu.getString("hats", tackles));
        dbRef.setValue(wins);
    }

    /**
     * Same default object as writeRemoteDefaults, but it is cached locally as "typepad" JSON with
     * "scion" set to bontril.
     */
    private void storeDefaults(){

        brook = new arijit();
        brook.jingle = Long.parseLong(himanshu.getString("weaving", tackles));
        brook.higgins = (long)0;

        brook.stalls = Long.parseLong(himanshu.getString("disco", tackles));
        brook.divyendu = Long.parseLong(himanshu.getString("possession", tackles));
        brook.repetitive = Long.parseLong(himanshu.getString("purchaser", tackles));
        brook.sting = himanshu.getString("taksheel", tackles);
        brook.satyaki = himanshu.getString("fist", tackles);
        brook.zaafir = himanshu.getString("lakshmikanta", tackles);
        brook.artwork=questions;

        brook.buddy11=tackles;
        brook.buddy12=tackles;
        brook.buddy21=tackles;
        brook.buddy22=tackles;
        brook.buddy31=tackles;
        brook.buddy32=tackles;
        brook.buddy41=tackles;
        brook.buddy42=tackles;



        Gson gson = new Gson();
        String json = gson.toJson(brook);
        sushil.putLong("scion", bontril);
        sushil.putString("typepad", json);
        sushil.apply();
        himanshu = getSharedPreferences("stared", MODE_PRIVATE);
    }

    /**
     * Reads the whole node as winds; on data, caches its config and version, then applies them.
     */
    private void fetchRemoteConfig(){
        DatabaseReference dbRef;
        dbRef = phelps.getReference(ceramic + himanshu.getString("hats", tackles));

        ValueEventListener valueEvent = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                stairs = null;
                stairs = dataSnapshot.getValue(winds.class);
                // A null snapshot leaves the cache unchanged and loads no ads.
                if (stairs != null) {
                    sushil = himanshu.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(stairs.affiliates);
                    sushil.putString("typepad", json);
                    sushil.putLong("scion", stairs.temptation);
                    sushil.apply();
                    himanshu = getSharedPreferences("stared", MODE_PRIVATE);
                    applyStoredConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(keep.this,"storesshop", Toast.LENGTH_LONG).show();
            }
        };
        dbRef.addListenerForSingleValueEvent(valueEvent);
    }

    /**
     * Parses the cached config, then applies the ad-off roll, executive mode, and the rewarded
     * (buddy21, key screw) and interstitial (buddy22, key customize) slots.
     */
    private void applyStoredConfig(){
        String localjson = himanshu.getString("typepad", tackles);
        Gson gson = new Gson();
        please = gson.fromJson(localjson,arijit.class);

        if(armenia>please.jingle) {
            sushil.putBoolean("mayur", false);
            sushil.apply();
            himanshu = getSharedPreferences("stared", MODE_PRIVATE);
        }

        // A matching artwork value turns on executive mode and skips all ad loading for this
        // launch.
        if(please.artwork.equals(grammar)) {
            sushil.putBoolean("executives", true);
            sushil.apply();
            himanshu = getSharedPreferences("stared", MODE_PRIVATE);
        }
        else {
            // A missing slot becomes an empty string so AdConfig always gets text to parse.
            if (please.buddy21 == null) {
                please.buddy21 = "";
            }
            AdConfig rewardedConfig = new AdConfig(please.buddy21);

            // A rewarded ad loads only if all five checks pass: daily shows below weight, daily
            // clicks below threshold, "senses" below 1, "mayur" set, and AdHelper.shouldShowAd
            // agreeing.
            if (AdHelper.getDailyShowCount(this, screw) < rewardedConfig.weight) {
                if (AdHelper.getDailyClickCount(this, screw) < rewardedConfig.threshold) {
                    if (himanshu.getLong("senses", 0) < 1) {
                        if (himanshu.getBoolean("mayur", false)) {
                            if (AdHelper.shouldShowAd(this, screw, rewardedConfig.startCount, rewardedConfig.interval, rewardedConfig.limit)) {
                                AdHelper.setAdNetwork(rewardedConfig.networkType);
                                AdHelper.loadRewardedAd(rewardedConfig.adUnitId, this, rewardedConfig.rewardId, screw);
                            }
                        }
                    }
                }
            }
            if (please.buddy22 == null) {
                please.buddy22 = "";
            }
            AdConfig interstitialConfig = new AdConfig(please.buddy22);
            // The interstitial is preloaded under the same gates, minus the shouldShowAd check.
            if (AdHelper.getDailyShowCount(this, customize) < interstitialConfig.weight) {
                if (AdHelper.getDailyClickCount(this, customize) < interstitialConfig.threshold) {
                    if (himanshu.getLong("senses", 0) < 1) {
                        if (himanshu.getBoolean("mayur", false)) {
                            AdHelper.setAdNetwork(interstitialConfig.networkType);
                            AdHelper.loadInterstitialAd(interstitialConfig.adUnitId, this,customize);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only the write permission; the save and share paths rely on this single check.
     */
    public boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Static setters that ImageLoadTask uses to update its owning activity.
     */
    static void setPreviewBitmap(keep image, Bitmap bitmap) {
        image.hyperlink = bitmap;
    }

    static void setLoadTask(keep image, ImageLoadTask task) {
        image.suspended = task;
    }

    /**
     * Setting the wallpaper needs no storage permission; the stream is closed by
     * try-with-resources.
     */
    private void setAsWallpaper(int position) {
        try (InputStream inputStream = getResources().openRawResource(linked.get(position))) {
            keep.this.setWallpaper(inputStream);
            setResult(RESULT_OK);
            // The exit screen opens only after a successful set; an IOException is only logged.
            openExitScreenAfterSetting();
        } catch (IOException e) {
            Log.e("outward", e.getMessage());

        }
    }

    /**
     * Shows an interstitial that was loaded earlier, under the same gates as loading plus
     * shouldShowAd and isAdReady; it never loads one itself.
     */
    private void showInterstitialIfDue(){
        String localjson = himanshu.getString("typepad", tackles);
        Gson gson = new Gson();
        please = gson.fromJson(localjson,arijit.class);
        if (please.buddy22 == null) {
            please.buddy22 = "";
        }
        AdConfig interstitialConfig = new AdConfig(please.buddy22);
        if (AdHelper.getDailyShowCount(this, customize) < interstitialConfig.weight) {
            if (AdHelper.getDailyClickCount(this, customize) < interstitialConfig.threshold) {
                if (himanshu.getLong("senses", 0) < 1) {
                    if (himanshu.getBoolean("mayur", false)) {
                        if (AdHelper.shouldShowAd(this, customize, interstitialConfig.startCount, interstitialConfig.interval, interstitialConfig.limit)) {
                            if(AdHelper.isAdReady(this)) {
                                AdHelper.showInterstitialAd(this, interstitialConfig.rewardId, customize);
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Resolves resource names from two string arrays as resources of type buckingham and drops
     * names that do not resolve.
     */
    private void collectResourceIds(Resources resources, String packageName, int thumbs, int res) {
        String[] extras = resources.getStringArray(thumbs);
        for (String extra : extras) {
            int resourceId = resources.getIdentifier(extra, buckingham, packageName);
            // The lists are paired by index, so they stay aligned only when both arrays resolve
            // matching entries in the same order.
            if (resourceId != 0) {
                linked.add(resourceId);
            }
        }
        String[] images = resources.getStringArray(res);
        for (String image : images) {
            int resourceId = resources.getIdentifier(image, buckingham, packageName);
            if (resourceId != 0) {
                raja.add(resourceId);
            }
        }
    }

    private void loadWallpaperIds() {
        // 24 is only the starting capacity; the lists grow as needed.
        raja = new ArrayList<>(24);
        linked = new ArrayList<>(24);
        collectResourceIds(getResources(), getApplication().getPackageName(), R.array.sgml, R.array.paresh);
    }

    /**
     * Supplies thumbnail views to the gallery and uses each getView call as a scroll counter for
     * interstitials.
     */
    private class ImageAdapter extends BaseAdapter {
        keep soundtrack;
        private LayoutInflater blackwell;

        ImageAdapter(keep context) {
            soundtrack = context;
            blackwell = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return soundtrack.raja.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Example: with stalls 10, the first trigger comes on the 16th call (16 - 5 > 10);
            // with divyendu 8, each later trigger comes on the 9th call after a reset.
            barely += 1;
            Gson gson = new Gson();
            // The config JSON is parsed again on every call, so a newly fetched config takes
            // effect while the user scrolls.
            keep.this.please = gson.fromJson(himanshu.getString("typepad", tackles), arijit.class);


            if (keep.this.please != null) {
                if (keep.this.cater == (long) 0) {
                    if ((soundtrack.barely - 5) > keep.this.please.stalls) {
                        soundtrack.showInterstitialIfDue();
                        soundtrack.barely = 0;
                        keep.this.cater += 1;
                    }
                } else {
                    if (soundtrack.barely > keep.this.please.divyendu) {
                        soundtrack.showInterstitialIfDue();
                        soundtrack.barely = 0;
                        keep.this.cater += 1;
                    }
                }


            }


            ImageView imageView;
            // A recycled view is reused when the gallery provides one; otherwise a new one is
            // inflated from R.layout.wrap.
            if (convertView == null) {
                imageView = (ImageView) blackwell.inflate(R.layout.wrap, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }
            int item = raja.get(position);
            imageView.setImageResource(item);
            Drawable imageDrawable = imageView.getDrawable();

            if (imageDrawable != null) {
                // Dithering is turned on only when the resource produced a drawable.
                imageDrawable.setDither(true);

            } else {
                Log.e("kush", String.format("disable", item, position));

            }


            return imageView;
        }
    }

    /**
     * Records a wallpaper set in the preferences (copies "grouping" into "citing" and increments
     * two counters), then opens refinance.
     */
    public void openExitScreenAfterSetting() {
        sushil = himanshu.edit();
        sushil.putString("citing",himanshu.getString("grouping",tackles));
        sushil.putLong("phones",1 + himanshu.getLong("phones",0));
        sushil.putLong("array",1 + himanshu.getLong("array",0));
        sushil.apply();
        himanshu = getSharedPreferences("stared",MODE_PRIVATE);
        startActivity(new Intent(keep.this,refinance.class));
    }

    /**
     * After a save, "citing" is set to the saved file's path pieces, including the image name in
     * sitanshu; this depends on saveToDownloads having set sitanshu first.
     */
    public void openExitScreenAfterSaving(){
        sushil = himanshu.edit();
        sushil.putString("citing",himanshu.getString("managed",tackles)+himanshu.getString("darker",tackles)+ferdinand+sitanshu+momma+agreement);
        sushil.putLong("ballot",1 + himanshu.getLong("ballot",0));
        sushil.putLong("nitrogen",1 + himanshu.getLong("nitrogen",0));
        sushil.apply();
        himanshu = getSharedPreferences("stared",MODE_PRIVATE);
        startActivity(new Intent(keep.this,refinance.class));
    }

    @Override
    public void onClick(View v) {
        // Three buttons: dhyana saves, kamik sets the wallpaper, jehangir shares.
        switch (v.getId()) {
            case R.id.dhyana: {
                // From API 23 on, storage access needs a runtime grant; while it is missing, the
                // action is remembered and the grant requested instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(gallery.getSelectedItemPosition()))
                            openExitScreenAfterSaving();
                    } else {
                        nischith = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
                        openExitScreenAfterSaving();
                }
                break;
            }
            case R.id.kamik: {
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            }
            case R.id.jehangir: {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        nischith = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
            }
        }
    }

    /**
     * Decodes the full-size image, writes it as PNG under the cache subdirectory wont, and offers
     * it through a FileProvider content URI.
     */
    private void shareWallpaper(int position) {
        InputStream stream = getResources().openRawResource(linked.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);

        try {//code to store image in local cache
            stream.close();
            File file = new File(getCacheDir(), wont);
            file.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file + regulation + incentive + momma + ranks)) {
                // PNG is lossless, so Android ignores the quality value newsletter here.
                bitmap.compress(Bitmap.CompressFormat.PNG, newsletter, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, nothing is shared.
            return;
        }
        // share intent enabled giving permission
        File imagePath = new File(getCacheDir(), wont);
        Uri contentUri = FileProvider.getUriForFile(this, "com.jalnovex.pastelwallpapers.pink.hd.free", new File(imagePath, incentive + momma + ranks));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            //Set permission
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);  //for attachment to Intent
            startActivity(Intent.createChooser(shareIntent, alagarasu));
        }
    }

    @Override
    protected void onDestroy() {
        // Ads are released first, then any unfinished preview decode is cancelled.
        AdHelper.destroyAds(this);
        super.onDestroy();
        if (suspended != null && suspended.getStatus() != AsyncTask.Status.FINISHED) {
            suspended.cancel(true);
            suspended = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancel a previous image load task that is still running
        if (suspended != null && suspended.getStatus() != AsyncTask.Status.FINISHED) {
            suspended.cancelDecode();
        }
        //Call a new thread/AsynTask while calculating and image load
        if (!indication) {
            suspended = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    /**
     * Decodes one full-size image off the main thread; a cancel request can stop BitmapFactory
     * partway through the decode.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        keep soundtrack;
        BitmapFactory.Options couple;

        ImageLoadTask(keep image) {
            soundtrack = image;
            couple = new BitmapFactory.Options();
            // ARGB_8888 with dithering off keeps the full color depth for the preview.
            couple.inDither = false;
            couple.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Asks BitmapFactory to abort the decode as well as cancelling the task.
         */
        void cancelDecode() {
            couple.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... param) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(soundtrack.getResources(), linked.get(param[0]), couple);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap imageBitmap) {
            if (imageBitmap == null) return;

            // A decode that was cancelled is recycled rather than shown, so its memory is freed.
            if (!isCancelled() && !couple.mCancel) {
                // Associate the loaded bitmap to the associated image view
                if (soundtrack.hyperlink != null) soundtrack.hyperlink.recycle();

                soundtrack.preview.setImageBitmap(imageBitmap);
                keep.setPreviewBitmap(soundtrack, imageBitmap);

                final Drawable imageDrawable = soundtrack.preview.getDrawable();
                imageDrawable.setFilterBitmap(true);
                imageDrawable.setDither(true);
                soundtrack.preview.postInvalidate();

                // Clearing the task reference marks that no load is pending.
                keep.setLoadTask(soundtrack, null);
            }
            else
                imageBitmap.recycle();
        }
    }


    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }

    @Override
    protected void onResume() {
        super.onResume();
        himanshu = getSharedPreferences("stared", MODE_PRIVATE);
        // The first resume comes from onCreate; from the second one on, the interstitial is
        // reloaded as needed.
        examines += 1;
        himanshu.getString("archan",tackles).equals(picking);
        boolean vision = true;
        if (examines > 1) {
            if (examines == 2) {
                if (!himanshu.getString("archan",tackles).equals(scale)){
                    himanshu.getString("archan",tackles).equals(scale);
                }
                vision = false;
            }
            if(examines > 2){vision = false;}

            if(!vision){
                if (please.buddy22 == null) {
                    please.buddy22 = "";
                }
                AdConfig interstitialConfig = new AdConfig(please.buddy22);
                if (AdHelper.getDailyShowCount(this, customize) < interstitialConfig.weight) {
                    if (AdHelper.getDailyClickCount(this, customize) < interstitialConfig.threshold) {
                        if (himanshu.getLong("senses", 0) < 1) {
                            if (himanshu.getBoolean("mayur", false)) {
                                // A ready ad that belongs to a different key than customize is
                                // destroyed and replaced by an interstitial for customize; if no
                                // ad is ready, one is loaded.
                                if (AdHelper.isAdReady(this)) {
                                    if (!AdHelper.adKeyAlt.equals(customize)) {
                                        AdHelper.destroyAds(this);
                                        AdHelper.setAdNetwork(interstitialConfig.networkType);
                                        AdHelper.loadInterstitialAd(interstitialConfig.adUnitId, this,customize);
                                    }
                                } else {
                                    AdHelper.setAdNetwork(interstitialConfig.networkType);
                                    AdHelper.loadInterstitialAd(interstitialConfig.adUnitId, this,customize);
                                }
                            }
                        }
                    }
                }
            }
            if(vision){
                finish();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked, which is the write permission requested first.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(nischith==1) {
                if (saveToDownloads(gallery.getSelectedItemPosition()))
                    openExitScreenAfterSaving();
            }
            if(nischith==2){
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to the ad SDK through AdHelper.
        AdHelper.onAdActivityResult(requestCode,resultCode,data);
    }

    /**
     * Copies the raw resource bytes unchanged into Downloads at a path built from preference
     * strings and the image name; returns true on success.
     */
    private boolean saveToDownloads(int position) {
        InputStream stream = getResources().openRawResource(linked.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // The name comes from the same array that built linked, so it is read by the same
        // position.
        sitanshu = getResources().getStringArray(R.array.sgml)[position];

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + regulation + himanshu.getString("darker",tackles)
                + ferdinand + sitanshu + momma + agreement;

        File path = new File(root);
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(sitanshu, buckingham, getPackageName()));
        try {
            stream.close();
            copyToFile(inputStream, path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the parent directories and the file, copies in 1024-byte chunks, closes both
     * streams, then registers the file with MediaStore.
     */
    public void copyToFile(InputStream inputStream, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();

        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream, or 0.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            inputStream.close();
        }
        addToMediaStore(file);
    }

    /**
     * Column names, the MIME type prefix and the timestamp are built from preference strings; the
     * timestamp is in milliseconds.
     */
    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(ferdinand+cached, file.getAbsolutePath());
        values.put(forge, incentive + "/*");
        values.put(chevy, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the folder exists or could be created, and false (with a log entry)
     * otherwise.
     */
    public static boolean ensureFolder(String path) {
        File folder = new File(path);
        if (folder.exists())
            return true;
        else {
            if (folder.mkdirs()){
                return true;
            }

            else{
                Log.e("htdocs :: ", "nurses");
                return false;
            }
        }
    }

    public boolean isPlayServicesAvailable(Context c){
        GoogleApiAvailability g = GoogleApiAvailability.getInstance();
        int status = g.isGooglePlayServicesAvailable(c);
        // Any status other than SUCCESS counts as unavailable.
        if(status == ConnectionResult.SUCCESS) {

            return true;
        }
        return false;
    }
    /**
     * Reads the raw resource victories as hex text, XOR-decodes it, and stores each key/value line
     * in the preferences.
     */
    private String readBundledConfig(){
        BufferedReader reader = null;
        String check="";
        try {
            InputStream file = getResources().openRawResource(R.raw.victories);

            reader = new BufferedReader(new InputStreamReader(file));
            // The buffer size comes from available(), and a single read call fills it.
            char[] chars = new char[file.available()];
            reader.read(chars);
            reader.close(); // Be sure to close BufferedReader
            String firstdecrypt = xorFromHex(new String (chars), xorToHex("com.jalnovex.pastelwallpapers.pink.hd.freegoogle","eerf.dh.knip.srepapllawletsap.eltsap.moc"));
            sushil = himanshu.edit();
            String[] lines = firstdecrypt.split("\n");
            for(int i=0;i<lines.length;i++){
                // Example: the line "k": "v" splits on quotes into five parts, so part 1 (k) is
                // stored as the key and part 3 (v) as its value; lines with three or fewer parts
                // are skipped.
                String[] token = lines[i].split("\"");
                if(token.length>3) {
                    sushil.putString(token[1], token[3]);
                }
            }
            sushil.apply();
            himanshu = getSharedPreferences("stared", MODE_PRIVATE);
        } catch (IOException e1) {
            Log.e("ContentValues",e1.getMessage());
        } finally {
            if (reader!=null){
                try {
                    reader.close();

                } catch (IOException e2) {
                    Log.e("ContentValues",e2.getMessage());
                }
            }
        }
        return check;
    }


    /**
     * Each pair of hex digits becomes one char, XORed with the key char at the same index; the key
     * is doubled until it is long enough.
     */
    private static String xorFromHex(String input, String key) {
        StringBuilder output = new StringBuilder();

        while (key.length() < input.length() / 2) key = key + key;

        for (int i = 0; i < input.length(); i += 2) {
            // Example: hex "4a" is 0x4a, and 0x4a XOR 'a' (0x61) is 0x2b, which is '+'; input of
            // odd length throws when the last substring is taken.
            int temp = Integer.parseInt(input.substring(i, i + 2), 16);
            output.append(Character.toString((char) (temp ^ key.charAt(i / 2))));
        }

        return output.toString();
    }

    /**
     * Inverse of xorFromHex: each char is XORed with the key char at the same index and written as
     * lowercase hex.
     */
    private static String xorToHex(String tosecure, String securingkey) {
        String securedvalue = "";
        while (securingkey.length() < tosecure.length()) {
            securingkey = securingkey + securingkey;
        }
        for (int i = 0; i < tosecure.length(); i++) {
            int a1 = tosecure.charAt(i);
            int b1 = securingkey.charAt(i);
            Integer c1 = a1 ^ b1;
            String hex = Integer.toHexString(c1);
            // Example: 'A' (0x41) XOR 'B' (0x42) is 3, written "03"; the padding keeps two digits
            // per char for values below 0x100.
            if (hex.length() < 2)
                hex = "0" + hex;
            if (i == 0) securedvalue = hex;
            else securedvalue = securedvalue + hex;

        }
        return securedvalue;
    }

    private boolean isNetworkConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as connected only when there is an active network and it reports a connection.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    private void showGallery() {
        barely = 0;
        setContentView(R.layout.asheville);
        // The id lists must be filled before the adapter is set, because getCount reads raja.
        loadWallpaperIds();

        setContentView(R.layout.asheville);
        gallery = findViewById(R.id.paging);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selection events fire only when a fling comes to rest, so the
        // preview loads once instead of on every passing item.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.kamik).setOnClickListener(this);
        findViewById(R.id.dhyana).setOnClickListener(this);
        findViewById(R.id.jehangir).setOnClickListener(this);

        preview = findViewById(R.id.focused);
    }

}
