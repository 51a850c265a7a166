/*
 * Shows a page of eight tappable images with captions, where every text and every link target
 * comes from the "stared" preferences. Tapping an image passes that row's target to openStorePage,
 * which opens it in the app whose package matches "ministry", or else through the web prefix.
 * onCreate must fill the prefix fields before any tap or menu action, because openStorePage and the
 * share item read them. It also stores the "exciting" value under "archan", which is the marker
 * refinance.onResume compares when the user returns. Finally, it may run the AdHelper calls, gated
 * by thresholds taken from the AdConfig built from buddy41.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class brides extends Activity {

	/**
	 * Package a resolved activity must belong to for openStorePage to open it directly; read from
	 * "ministry".
	 */
	String storePackageName;
	String emptyString;
	String talksValue;
	String terraValue;
	String excitingValue;
	String quarkValue;
	String lineageValue;
	String shareMimeType;
	/**
	 * Read from "harishchandra"; used for openStorePage's fallback link and as the start of the shared
	 * text.
	 */
	String webUriPrefix;
	/**
	 * Read from "historical"; openStorePage builds its first URI from this prefix.
	 */
	String marketUriPrefix;
	/**
	 * Takes a View, so it matches the signature of a click handler, and finishes the page.
	 */
	public void exits(View v){
		finish();
	}
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pudding);
		((Button)findViewById(R.id.circus)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
		// Mode 0 is MODE_PRIVATE; karna and refinance use the same "stared" file, so values
		// written here are visible to them.
		prefs = getSharedPreferences("stared", 0);
		emptyString = "";
		excitingValue = prefs.getString("exciting", emptyString);
		terraValue = prefs.getString("terra", emptyString);
		marketUriPrefix = prefs.getString("historical", emptyString);
		webUriPrefix = prefs.getString("harishchandra", emptyString);
		quarkValue = prefs.getString("quark", emptyString);
		lineageValue = prefs.getString("lineage", emptyString);
		storePackageName = prefs.getString("ministry", emptyString);
		shareMimeType = prefs.getString("helium", emptyString);

		talksValue = prefs.getString("talks", emptyString);
		SharedPreferences memprefs = getSharedPreferences("stared", 0);
		// When this page was opened from refinance's rate button, refinance.onResume later finds
		// "exciting" here. Unless that value equals one of the three it accepts, refinance
		// finishes itself.
		memprefs.edit().putString("archan", excitingValue).apply();
		(((TextView) findViewById(R.id.alkaline))).setText(prefs.getString("wound", emptyString));
		(((TextView) findViewById(R.id.identical))).setText(prefs.getString("perceive", emptyString));
		((ImageView)findViewById(R.id.eha)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each row pairs a caption key with a target key that is read at tap time, so a
				// change to the preferences after onCreate still affects the link.
				brides.this.openStorePage(brides.this, prefs.getString("chloe", emptyString));
			}
		});
		(((TextView) findViewById(R.id.rishabh))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.prose))).setText(prefs.getString("study", emptyString));
		((ImageView)findViewById(R.id.passing)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("baker", emptyString));
			}
		});
		(((TextView) findViewById(R.id.opposite))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.tropical))).setText(prefs.getString("provisions", emptyString));
		((ImageView)findViewById(R.id.main)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("displaying", emptyString));
			}
		});
		(((TextView) findViewById(R.id.smiled))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.chakor))).setText(prefs.getString("dose", emptyString));
		((ImageView)findViewById(R.id.hudson)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("climax", emptyString));
			}
		});
		(((TextView) findViewById(R.id.sabrang))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.nearby))).setText(prefs.getString("angry", emptyString));
		((ImageView)findViewById(R.id.deskjet)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("encoding", emptyString));
			}
		});
		(((TextView) findViewById(R.id.clancy))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.slashdot))).setText(prefs.getString("openness", emptyString));
		((ImageView)findViewById(R.id.businesses)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("karunakar", emptyString));
			}
		});
		(((TextView) findViewById(R.id.bodhan))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.apparatus))).setText(prefs.getString("complain", emptyString));
		((ImageView)findViewById(R.id.elijah)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("hampton", emptyString));
			}
		});
		(((TextView) findViewById(R.id.fabulous))).setText(prefs.getString("hungry", emptyString));


		(((TextView) findViewById(R.id.eddy))).setText(prefs.getString("rutesh", emptyString));
		((ImageView)findViewById(R.id.toshan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				brides.this.openStorePage(brides.this, prefs.getString("paired", emptyString));
			}
		});
		(((TextView) findViewById(R.id.mackenzie))).setText(prefs.getString("hungry", emptyString));


		((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));
		Gson gson = new Gson();
		// The typepad JSON is parsed again on each creation; only buddy41 is used here.
		arijit config = gson.fromJson(prefs.getString("typepad", emptyString), arijit.class);

		// A null buddy41 becomes "", so AdConfig always receives a non-null string.
		if(config.buddy41==null){
			config.buddy41="";
		}
		// Runs on every creation, before the gate below, whether or not the gate passes.
		AdHelper.initialize(this );
		
			AdConfig adConfig = new AdConfig(config.buddy41);
			// The gate passes only when both AdHelper counts for terraValue are below the AdConfig's
			// weight and threshold, "senses" is still 0 (refinance raises it once the rate link
			// has been opened), and "mayur" is true.
			if(AdHelper.getDailyShowCount( this,terraValue)< adConfig.weight && AdHelper.getDailyClickCount( this,terraValue)<adConfig.threshold && prefs.getLong("senses",0)<1 && prefs.getBoolean("mayur", false)){
			// Only a true result from shouldShowAd leads to setAdNetwork and then loadRewardedAd, in
			// that order.
			if(AdHelper.shouldShowAd(this, terraValue, adConfig.startCount, adConfig.interval, adConfig.limit)){

				AdHelper.setAdNetwork(adConfig.networkType);
				AdHelper.loadRewardedAd(adConfig.adUnitId, this, adConfig.rewardId, terraValue);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bore, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The share item sends a link to this app.
		int id = item.getItemId();

		// Share sends webUriPrefix followed by this app's package name as plain text extra, with
		// the MIME type read from "helium".
		if(id == R.id.action_share){
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_TEXT, webUriPrefix + getPackageName());
			i.setType(shareMimeType);
			startActivity(i);
			return true;
		}else
			return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to AdHelper.onAdActivityResult; super is not called.
		AdHelper.onAdActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// Opens the link in the store app (storePackageName), otherwise through the web link.
	public void openStorePage(Context context, String packageName) {
		Intent mainIntent;
		boolean appFound = false;
		// The first attempt always uses marketUriPrefix + packageName, and the package manager
		// lists every activity that can view it.
		mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix+ packageName));
		PackageManager manager = context.getPackageManager();
		List< ResolveInfo > resolveInfoList = manager.queryIntentActivities(mainIntent, 0);
		for(ResolveInfo info : resolveInfoList) {
			// Only a handler from storePackageName is chosen; the explicit component makes the
			// intent skip the chooser, and the flags start it in its own task with anything above
			// it cleared.
			if(info.activityInfo.applicationInfo.packageName.equals(storePackageName)) {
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
		// Reached when the list is empty or no handler matched, so the same target is then opened
		// through the web prefix.
		if(!appFound) {
			mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix+ packageName));
			context.startActivity(mainIntent);
		}
	}
}
