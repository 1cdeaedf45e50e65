package com.valvilio.friendshiptestpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class HelloWorldActivity extends Activity {
	private InterstitialAd interstitial;
	int interstitialCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here we inflate the first screen
		setContentView(R.layout.main);
		// show the first AdMob ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public void displayInterstitial() {
		// interstitial is only assigned in the delayed result callback.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/*
	 * Here we deal with the button. When we click on, we check if the two
	 * EditText are not empty, and if it's ok, we go to the second screen ...
	 */
	public void onClickbutton1(View v) {
		// First we need the EditText
		EditText ET1 = (EditText) findViewById(R.id.editText1);
		// Focus goes to editText1 first so getCurrentFocus() has a view whose window token can
		// close the keyboard.
		ET1.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), 0);
		// Start the progress bar to simulate some calculations. That's just
		// cool.
		ProgressBar PB = (ProgressBar) findViewById(R.id.progressBar1);
		// A visible bar means a result is already on its way.
		if (PB.getVisibility() == View.VISIBLE)
			return;
		PB.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// After calculations ..
				EditText ET1 = (EditText) findViewById(R.id.editText1);
				EditText ET2 = (EditText) findViewById(R.id.editText2);
				ProgressBar PB = (ProgressBar) findViewById(R.id.progressBar1);
				PB.setVisibility(View.GONE);
				Random rand = new Random();
				// nextFloat() is in [0,1), so the score is in [80,100); for example 0.5 gives
				// 90.000%.
				float finalX = 80 + 20 * rand.nextFloat();
				String a = ET1.getText() + "";
				String b = ET2.getText() + "";

				// On empty input we return before the layout swap, so the user stays on the first
				// screen.
				if (a.isEmpty() || b.isEmpty()) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							HelloWorldActivity.this).setMessage(
							"Please fill the fields").setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
					alertDialog.show();
					return;
				}
				// Now a new page appears...
				setContentView(R.layout.screen2);
				LinearLayout LL = (LinearLayout) findViewById(R.id.linearlayoutscreen2);
				// nextInt(10) returns 0 to 9.
				int nb = rand.nextInt(10);
				while (nb < 0 || nb > 9)
					nb = rand.nextInt();
				if (nb == 0)
					LL.setBackgroundResource(R.drawable.pic0);
				else if (nb == 1)
					LL.setBackgroundResource(R.drawable.pic1);
				else if (nb == 2)
					LL.setBackgroundResource(R.drawable.pic2);
				else if (nb == 3)
					LL.setBackgroundResource(R.drawable.pic3);
				else if (nb == 4)
					LL.setBackgroundResource(R.drawable.pic4);
				else if (nb == 5)
					LL.setBackgroundResource(R.drawable.pic5);
				else if (nb == 6)
					LL.setBackgroundResource(R.drawable.pic6);
				else if (nb == 7)
					LL.setBackgroundResource(R.drawable.pic7);
				else if (nb == 8)
					LL.setBackgroundResource(R.drawable.pic8);
				else if (nb == 9)
					LL.setBackgroundResource(R.drawable.pic9);
				RelativeLayout ln = (RelativeLayout) findViewById(R.id.relativelayoutscreen2);
				// An alpha of 70 out of 255 gives a light grey tint over the picture.
				ln.setBackgroundColor(Color.argb(70, 120, 120, 120));
				// ET1 and ET2 were looked up before screen2 replaced the layout, so they still
				// hold the typed names.
				TextView TV = (TextView) HelloWorldActivity.this
						.findViewById(R.id.textView2);

				// we add the input to the text in screen2
				TV.setText(ET1.getText() + " + " + ET2.getText() + "\n♥ "
						+ String.format("%.3f", finalX) + "% ♥");

				// A new InterstitialAd is built for every result, even when it is not loaded.
				interstitial = new InterstitialAd(HelloWorldActivity.this);
				interstitial.setAdUnitId(getResources().getString(
						R.string.interstitial_ad_unit_id));

				// Look up the banner ad and load a request.
				AdView adView = (AdView) HelloWorldActivity.this
						.findViewById(R.id.adView);
				// screen2 inflates its own AdView, so the banner needs a new request after each
				// layout swap.
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

				// Every third result, load the interstitial ad and show it once loaded.
				interstitialCount++;
				// The counter resets to 0, so only every third result loads an interstitial.
				if (interstitialCount == 3) {
					interstitialCount = 0;
					interstitial.loadAd(adRequest);
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							displayInterstitial();
						}
					});
				}
			}
		}, 5000);
	}

	/*
	 * The return function. When we click, we go back to the entry page...
	 */
	public void onClickreturnBtn(View v) {
		// Go back to the first screen ( main(!) )
		setContentView(R.layout.main);
		// show the first AdMob ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The main layout is inflated again, so its banner must be loaded again.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
