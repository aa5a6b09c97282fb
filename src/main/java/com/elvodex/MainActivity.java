/*
 * A countdown clicker: each touch on the egg image takes one from a stored counter that starts at
 * one million, shakes the image, plays a knock sound and redraws the count. The counter is saved
 * to default shared preferences under "egg" on every pause and restored in onCreate, so progress
 * carries across launches. The egg picture is derived from how far the count has dropped. A text
 * image is shown once the count reaches zero. Ad calls are tied to the activity lifecycle and the
 * back button.
 */
package com.elvodex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeza.pouegg.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.NumberFormat;
import java.util.Locale;

public class MainActivity extends Activity {

	ImageView imgOrignal;
	TextView txtCount;

	long value;
	long maxValue=1000000;

	SharedPreferences preferences;

	private StartAppAd startAppAd = new StartAppAd(this);


	/**
	 * Each band of 100000 knocks moves to the next egg image: a value of 899,999 gives (1,000,000
	 * - 899,999) / 100000 = 1, which is egg_2.
	 */
	int devider=100000; // 10 resim var 10*100000 = 1000000

	int lastIndex;

	Animation shake;

	MediaPlayer player;

	/**
	 * Indexes 8 and 9 both hold egg_9, so the last two bands show the same picture; index 10 is
	 * reached only at zero and fails the range check, leaving egg_9 in place.
	 */
	int[] eggList = new int[] { R.drawable.egg_1, R.drawable.egg_2, R.drawable.egg_3,
			R.drawable.egg_4, R.drawable.egg_5, R.drawable.egg_6,
			R.drawable.egg_7, R.drawable.egg_8,R.drawable.egg_9,R.drawable.egg_9};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppAd.showSplash(this, savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.activity_main);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		shake = AnimationUtils.loadAnimation(this, R.drawable.shake);

		player = MediaPlayer.create(this, R.raw.knock01);

		NumberFormat nf=NumberFormat.getNumberInstance(Locale.GERMAN);

		
		value=maxValue;
		// The saved count replaces the default set just above; on a first run the key is absent
		// and the full million is used.
		value=preferences.getLong("egg", maxValue);
		
		imgOrignal = (ImageView) findViewById(R.id.imgOriginal);
		txtCount = (TextView) findViewById(R.id.textView1);
		setFont();
		txtCount.setText("" + value);

		// egg image index from the number of knocks already done
		int val=(int) ((maxValue-value)/devider);

		if(val>=0 && val<10) {
			imgOrignal.setImageResource(eggList[val]);	
		}
		
		
		// The German locale groups digits with dots, which are swapped for commas, so 1000000
		// becomes "1.000.000" and then "1,000,000".
		txtCount.setText("" + nf.format(value).replaceAll("\\.", ","));

		if(value==0) {
			findViewById(R.id.imgLastText).setVisibility(View.VISIBLE);
		}

		
		imgOrignal.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The count never goes below zero; once it is zero, touches change nothing.
				if(value>0) {
					--value;

					imgOrignal.startAnimation(shake);

					long val=(maxValue-value)/devider;
					if(val>=0 && val<10) {
						imgOrignal.setImageResource(eggList[(int)val]);
					}

					player.start();

					txtCount.setText("" + nf.format(value).replaceAll("\\.", ","));

					if(value==0) {
						findViewById(R.id.imgLastText).setVisibility(View.VISIBLE);
					}
				}

				return false;
			}
		});
	}

    @Override
    public void onBackPressed() {
    	startAppAd.onBackPressed();
    	super.onBackPressed();
    	startAppAd.showAd(); // show the ad
    	startAppAd.loadAd(); // load the next ad
    }
    
	@Override
	public void onResume() {
		super.onResume();
    	startAppAd.onResume();
	}
    
	@Override
	protected void onPause() {
		// commit() writes synchronously before the activity is paused.
		preferences.edit().putLong("egg", value).commit();
		super.onPause();
    	startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		// Frees the player created in onCreate.
		player.release();
		super.onDestroy();
	}

	void setFont() {
		Typeface tf = Typeface.createFromAsset(txtCount.getContext ().getAssets(), "ds_digi.ttf");
		txtCount.setTypeface( tf );
	}

}
