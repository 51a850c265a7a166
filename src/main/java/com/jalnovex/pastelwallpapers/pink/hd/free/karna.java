/*
 * Full-screen page built in code that shows the "robots" extra as centred white 20sp text. When
 * the "known" extra is positive, it returns RESULT_OK after that many milliseconds, with an empty
 * string stored under the key read from "elite". Without extras, or with a duration of zero or
 * less, it shows the text and never finishes by itself. It also stores the "hints" value under
 * "archan", which refinance.onResume accepts as a reason to stay open.
 */
package com.jalnovex.pastelwallpapers.pink.hd.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class karna extends Activity {
        String resultExtraKey;
		long durationMillis;
		String message;
		Bundle extras;
		CountDownTimer timer;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			extras = getIntent().getExtras();
			// With no extras at all, the duration is 0, so no timer starts below.
			if(extras == null) {
				durationMillis = 0;
				message = "";
			} else {
				durationMillis = extras.getLong("known");
				message=extras.getString("robots");
			}
			SharedPreferences	prefs = getSharedPreferences("stared", 0);
			resultExtraKey = prefs.getString("elite", "");
			SharedPreferences memprefs = getSharedPreferences("stared", 0);
			// refinance.onResume treats "archan" equal to "hints" as a reason to stay open rather
			// than finish.
			memprefs.edit().putString("archan", prefs.getString("hints", "")).apply();
			// The title feature must be requested before setContentView; requesting it afterwards
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			RelativeLayout rl = new RelativeLayout(this);
			TextView tv = new TextView (this);
			rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			tv.setText(message);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			tv.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams tvrel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// In RelativeLayout rules, -1 means true, so the text is centred both ways.
			tvrel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			rl.addView(tv, tvrel);
			setContentView(rl);
			if(durationMillis>0){
			// after the given time, return RESULT_OK with the configured extra key
			timer = new CountDownTimer(durationMillis, durationMillis){
				
				@Override
				public void onFinish() {
					Intent i = new Intent();
					// The value is empty, so the caller can only go by the presence of this key.
					i.putExtra(resultExtraKey,"");
					setResult(Activity.RESULT_OK, i);
					finish();
				}
				@Override
				public void onTick(long millisUntilFinished) {}

			}.start();			}
			
		}
		@Override
		protected void onDestroy() {
			if (timer != null) {
				timer.cancel();
			}
			super.onDestroy();
		}

		@Override
		protected void onResume() {
			super.onResume();
		}
	}
