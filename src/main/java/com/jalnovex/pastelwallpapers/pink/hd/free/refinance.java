/*
 * Exit-style screen with rate, unlock and close buttons whose labels, links and thresholds all
 * come from the "stared" preferences and the "typepad" JSON. onCreate shows the rating bar and the
 * "fabricated" prompt only while "senses" is 0, "murray" is below 5 and
 * AdHelper.getDailyShowCount for adhikara is 0, and it may hide the unlock button, counting each hiding in "murray". Several
 * AdHelper calls run only when the AdConfig thresholds are unmet, "senses" is 0 and "mayur" is set.
 * On each resume after the first, onResume reads "archan", which other screens write, to decide
 * between staying and finishing, then resets it to the "justice" value.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class refinance extends Activity {

    String adhikaraValue;
    long phonesValue;
    long ballotValue;
    long arrayValue;
    long nitrogenValue;
    long descriptorValue;
    long sensesValue;
    long murrayValue;
    String clintonValue;
    String accidentalValue;
    String evolutionValue;
    String portoValue;
    String epsteinValue;
    String historicalValue;
    String ministryValue;
    String lineageValue;
    String quarkValue;
    String sarasotaValue;
    String influencedValue;
    String complementValue;
    String nischalValue;
    String justiceValue;
    String rupakValue;
    String expectsValue;
    String hintsValue;
    String voltValue;
    String cureValue;
    String harishchandraValue;
    String optimalValue;
    String mountainsValue;
    arijit settings;
    /**
     * Counts onResume calls since onCreate; the first one is the initial display, not a return
     * from another screen.
     */
    long resumeCount;
    /**
     * Used as the raw intent flags of the rate link.
     */
    int tunisiaValue;
    String emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button exitButton, rateButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        settings = new arijit();
        prefs = getSharedPreferences("stared", 0);
        justiceValue = prefs.getString("justice", "");
        rupakValue = prefs.getString("rupak", "");
        optimalValue = prefs.getString("optimal", "");
        hintsValue = prefs.getString("hints", "");
        nischalValue = prefs.getString("nischal", "");
        expectsValue = prefs.getString("expects", "");
        adhikaraValue = prefs.getString("adhikara", "");
        voltValue = prefs.getString("volt", "");
        accidentalValue = prefs.getString("accidental", "");
        ministryValue = prefs.getString("ministry", "");
        emptyString = "";
        epsteinValue = prefs.getString("epstein", "");
        portoValue = prefs.getString("porto", "");
        cureValue = prefs.getString("cure", "");
        evolutionValue = prefs.getString("evolution", "");
        mountainsValue = prefs.getString("mountains", "");
        sarasotaValue = prefs.getString("sarasota", "");
        clintonValue = prefs.getString("clinton", "");
        historicalValue = prefs.getString("historical", "");
        harishchandraValue = prefs.getString("harishchandra", "");
        quarkValue = prefs.getString("quark", "");
        lineageValue = prefs.getString("lineage", "");
        influencedValue = prefs.getString("influenced", "");
        complementValue = prefs.getString("complement", "");
        // "tunisia" is parsed as an int, falling back to the string stored under "influenced" when
        // the key is absent.
        tunisiaValue = Integer.parseInt(prefs.getString("tunisia", influencedValue));
        SharedPreferences memprefs = getSharedPreferences("stared", 0);
        // Starting with "justice" in "archan" means a resume with no other screen having written
        // it keeps this page open.
        memprefs.edit().putString("archan", justiceValue).apply();
        Gson gson = new Gson();
        arijit config = gson.fromJson(prefs.getString("typepad", emptyString), arijit.class);
        phonesValue = prefs.getLong("phones", 0);
        ballotValue = prefs.getLong("ballot", 0);
        arrayValue = prefs.getLong("array", 0);
        nitrogenValue = prefs.getLong("nitrogen", 0);
        descriptorValue = prefs.getLong("descriptor", 0);
        sensesValue = prefs.getLong("senses", 0);
        murrayValue = prefs.getLong("murray", 0);
        setContentView(R.layout.presiding);

        ((TextView) findViewById(R.id.macintosh)).setText(prefs.getString("toolkit", emptyString));
        ((TextView) findViewById(R.id.citation)).setText(prefs.getString("citing", emptyString));
        rateButton = (Button) findViewById(R.id.exactly);
        rateButton.setText(prefs.getString("habits", emptyString));
        exitButton = (Button) findViewById(R.id.tapped);
        exitButton.setText(prefs.getString("hannover", emptyString));
        rateButton.setOnClickListener(new RateClickListener(refinance.this));
        exitButton.setOnClickListener(new UnlockClickListener(refinance.this));
        Button closeButton = (Button) findViewById(R.id.labelled);
        RatingBar scoreRatingBar = (RatingBar) findViewById(R.id.grey);
        // The rating bar starts hidden and is shown only when the prompt branch below runs.
        scoreRatingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(refinance.this));
        if (config.buddy31 == null) {
            config.buddy31 = "";
        }
        AdHelper.initialize(refinance.this);
        // Records whether the buddy31 gate passed; the AdHelper calls it allows are deferred until
        // after the layout decisions.
        boolean gatePassed = false;
        AdConfig adConfig = new AdConfig(config.buddy31);
        // Same gate shape as in brides, but with rupakValue and the thresholds from buddy31.
        if (AdHelper.getDailyShowCount(refinance.this, rupakValue) < adConfig.weight && AdHelper.getDailyClickCount(refinance.this, rupakValue) < adConfig.threshold && prefs.getLong("senses", 0) < 1 && prefs.getBoolean("mayur", false)) {
            if (AdHelper.shouldShowAd(refinance.this, rupakValue, adConfig.startCount, adConfig.interval, adConfig.limit)) {
                gatePassed = true;
            }
        }
        // sensesValue and murrayValue come from onCreate's reads, so the prompt stops once the
        // rate link has been used or the unlock button has been hidden five times.
        if (AdHelper.getDailyShowCount(this, adhikaraValue) == 0 && !gatePassed && sensesValue < 1 && murrayValue < 5L) {
            ((TextView) findViewById(R.id.allows)).setText(prefs.getString("fabricated", emptyString));
            scoreRatingBar.setVisibility(View.VISIBLE);
            // A fresh object is parsed here, and adConfig is now built from buddy32; when this
            // branch runs, the calls deferred to the gatePassed check use buddy32's values even though
            // the gate used buddy31's.
            config = gson.fromJson(prefs.getString("typepad", emptyString), arijit.class);
            if (config.buddy32 == null) {
                config.buddy32 = "";
            }
            adConfig = new AdConfig(config.buddy32);
            // leave only the rate button, centred
            if ((!prefs.getBoolean("mayur", false) || AdHelper.getDailyShowCount(this, adhikaraValue) == 0)
                    && (phonesValue + ballotValue) > config.repetitive && config.sting.equals(complementValue)
                    || (arrayValue + nitrogenValue) > (long) 15 && (phonesValue + ballotValue) > (long) 1) {
                findViewById(R.id.tapped).setVisibility(View.GONE);
                RelativeLayout.LayoutParams rl1 = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // A value of 0 removes the right alignment, and -1 sets centring, so the rate
                // button moves to the middle once the unlock button is gone.
                rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                rl1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                rateButton.setLayoutParams(rl1);
                editor = prefs.edit();
                // "murray" is raised both in the preferences and in the field, so this run and
                // later runs both see the new count.
                editor.putLong("murray", prefs.getLong("murray", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("stared", 0);
                murrayValue = murrayValue + 1;
            }
        } else {
            ((TextView) findViewById(R.id.allows)).setText(prefs.getString("endowment", emptyString));
        }
        if (gatePassed) {
            AdHelper.setAdNetwork(adConfig.networkType);
            AdHelper.loadRewardedAd(adConfig.adUnitId, this, adConfig.rewardId, rupakValue);
        }
        // The second gate uses optimalValue and buddy32; unlike the first gate, it has no sampling
        // step and ends in loadInterstitialAd instead of loadRewardedAd.
        gatePassed = false;
        if (config.buddy32 == null) {
            config.buddy32 = "";
        }
        adConfig = new AdConfig(config.buddy32);
        if (AdHelper.getDailyShowCount(this, optimalValue) < adConfig.weight && AdHelper.getDailyClickCount(this, optimalValue) < adConfig.threshold && prefs.getLong("senses", 0) < 1 && prefs.getBoolean("mayur", false)) {
            gatePassed = true;
        }
        if (gatePassed) {
            AdHelper.setAdNetwork(adConfig.networkType);
            AdHelper.loadInterstitialAd(adConfig.adUnitId, this, optimalValue);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving "justice" in "archan" keeps the marker in its neutral state for the next
        // instance.
        SharedPreferences memprefs = getSharedPreferences("stared", 0);
        memprefs.edit().putString("archan", justiceValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount = resumeCount + 1;
        // Only returns to this screen are checked; the first resume right after onCreate does
        // nothing.
        if (resumeCount > 1) {
            boolean staysOpen = false;
            if (resumeCount > 1) {
                // "hints" is what karna stores, so returning from it keeps the screen open.
                if (getSharedPreferences("stared", 0).getString("archan", "").equals(hintsValue)) {
                    staysOpen = true;
                } else if (getSharedPreferences("stared", 0).getString("archan", "").equals(nischalValue)) {
                    if (AdHelper.adName.equals(rupakValue)) {
                        staysOpen = true;
                    } else {
                        AdHelper.adName.equals(optimalValue);
                    }
                } else if (getSharedPreferences("stared", 0).getString("archan", "").equals(justiceValue)) {
                    staysOpen = true;
                }
            }
            if (staysOpen) {
                Gson gson = new Gson();
                arijit config = gson.fromJson(prefs.getString("typepad", emptyString), arijit.class);
                if (config.buddy32 == null) {
                    config.buddy32 = "";
                }
                AdConfig adConfig = new AdConfig(config.buddy32);
                // Same gate as onCreate's second one. If isAdReady is true, the calls run only when
                // adKeyAlt differs from optimalValue, with destroyAds first; otherwise setAdNetwork and
                // loadInterstitialAd run at once.
                if (AdHelper.getDailyShowCount(refinance.this, optimalValue) < adConfig.weight && AdHelper.getDailyClickCount(refinance.this, optimalValue) < adConfig.threshold && prefs.getLong("senses", 0) < 1 && prefs.getBoolean("mayur", false)) {
                    if (AdHelper.isAdReady(this)) {
                        if (!AdHelper.adKeyAlt.equals(optimalValue)) {
                            AdHelper.destroyAds(this);
                            AdHelper.setAdNetwork(adConfig.networkType);
                            AdHelper.loadInterstitialAd(adConfig.adUnitId, this, optimalValue);
                        }
                    } else {
                        AdHelper.setAdNetwork(adConfig.networkType);
                        AdHelper.loadInterstitialAd(adConfig.adUnitId, this, optimalValue);
                    }

                }
            }
            // Both branches reset "archan" to "justice", so each return is judged only by what was
            // written since the last one. For example, after the rate link stores "expects", the
            // screen finishes unless that value equals one of the three accepted ones.
            if (!staysOpen) {
                getSharedPreferences("stared", 0).edit().putString("archan", justiceValue).apply();
                finish();
            } else {
                getSharedPreferences("stared", 0).edit().putString("archan", justiceValue).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to AdHelper.onAdActivityResult, as in brides, without calling super.
        AdHelper.onAdActivityResult(requestCode, resultCode, data);

    }

    /**
     * Handles the rate button: it opens this app's own link while rating is still allowed,
     * otherwise the "lakshmikanta" link or the brides page.
     */
    class RateClickListener implements View.OnClickListener {
        /**
         * The JSON is parsed once, when onCreate builds this listener, so later changes under
         * "typepad" are not seen by its clicks.
         */
        arijit config = new Gson()
                .fromJson(prefs.getString("typepad", emptyString)
                        , arijit.class);

        final refinance activity;

        RateClickListener(refinance app) {
            this.activity = app;
        }

        @Override
        public void onClick(View view) {

            // These are the same tests that showed the rating bar. Opening the link raises
            // "senses", which from then on turns off this branch, the prompt and every AdHelper gate
            // that needs "senses" below 1.
            if (AdHelper.getDailyShowCount(this.activity, adhikaraValue) == 0
                    && (sensesValue) < (long) 1 && murrayValue < 5L) {
                try {
                    openStorePage(this.activity, this.activity.getPackageName());
                    this.activity.editor = this.activity.prefs.edit();
                    this.activity.editor.putLong("senses", 1 + this.activity.prefs.getLong("senses", 0));
                    this.activity.editor.apply();
                    prefs = getSharedPreferences("stared", 0);
                    sensesValue = sensesValue + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    this.activity.finish();
                }
            } else if (((phonesValue + ballotValue) % 2 == 0
                    && config.satyaki.toLowerCase().equals(voltValue))
                    || config.satyaki.toLowerCase().equals(accidentalValue)) {
                // The link is "quark" followed by "lakshmikanta", with tunisiaValue as its flags.
                Intent launchratelink = new Intent(Intent.ACTION_VIEW, Uri.parse(quarkValue + this.activity.prefs.getString("lakshmikanta", emptyString)));
                launchratelink.addFlags(tunisiaValue);
                try {
                    // "expects" is stored before launching, so onResume can tell on return that
                    // this link was opened.
                    getSharedPreferences("stared", 0).edit().putString("archan", expectsValue).apply();
                    this.activity.startActivity(launchratelink);
                } catch (android.content.ActivityNotFoundException ignored) {
                    this.activity.finish();
                }
            } else {
                // brides stores "exciting" in "archan", which onResume compares when the user
                // comes back.
                Intent i = new Intent(this.activity, brides.class);
                this.activity.startActivity(i);
            }
        }
    }


    /**
     * Closes the screen without touching "archan"; onDestroy resets it.
     */
    class CloseClickListener implements View.OnClickListener {
        final refinance activity;

        CloseClickListener(refinance app) {
            this.activity = app;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }

    /**
     * The JSON is parsed afresh on each click. showInterstitialAd runs only when the gate,
     * shouldShowAd and isAdReady all pass, and any failing step finishes the screen.
     */
    class UnlockClickListener implements View.OnClickListener {

        final refinance activity;

        UnlockClickListener(refinance app) {
            this.activity = app;
        }

        @Override
        public void onClick(View view) {
            arijit config = new Gson().fromJson(prefs.getString("typepad", emptyString), arijit.class);
            if (config.buddy32 == null) {
                config.buddy32 = "";
            }
            AdConfig adConfig = new AdConfig(config.buddy32);
            if (AdHelper.getDailyShowCount(activity, optimalValue) < adConfig.weight && AdHelper.getDailyClickCount(activity, optimalValue) < adConfig.threshold && prefs.getLong("senses", 0) < 1 && prefs.getBoolean("mayur", false)) {
                if (AdHelper.shouldShowAd(activity, optimalValue, adConfig.startCount, adConfig.interval, adConfig.limit)) {
                    if (AdHelper.isAdReady(activity)) {
                        AdHelper.showInterstitialAd(activity, adConfig.rewardId, optimalValue);
                    } else
                        this.activity.finish();
                } else
                    this.activity.finish();
            } else
                this.activity.finish();
        }
    }

    // Opens the link in the app whose package matches ministryValue, otherwise through the web link.
    public void openStorePage(Context context, String packageName) {
        Intent mainIntent;
        boolean appFound = false;
        // The first attempt uses the "historical" prefix; only a handler from the package stored
        // under "ministry" is started directly.
        mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(historicalValue + packageName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.applicationInfo.packageName.equals(ministryValue)) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.setComponent(componentName);
                context.startActivity(mainIntent);
                appFound = true;
                break;
            }
        }
        // The "harishchandra" prefix serves as the fallback when no listed handler belongs to that
        // package.
        if (!appFound) {
            mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(harishchandraValue + packageName));
            context.startActivity(mainIntent);
        }
    }
}
