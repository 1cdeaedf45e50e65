/*
 * Robolectric tests that start the app through its package launch intent and drive the activity by
 * typing two names, clicking the button, idling the main looper and checking the result screen.
 * Each test gets a fresh activity from startAsLauncher. A result only appears after test() and
 * then a looper idle, and clickReturn is only meaningful once a result screen is showing.
 */
package com.valvilio.friendshiptestpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelloWorldActivityTest {
	private HelloWorldActivity activity;

	@Before
	public void startAsLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the launcher intent resolves to some other activity.
		assertEquals(HelloWorldActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume so its views exist.
		activity = Robolectric.buildActivity(HelloWorldActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the names, clicks the test button and returns the progress bar. */
	private View test(String a, String b) {
		TextView name = (TextView) activity.findViewById(R.id.editText1);
		name.setText(a);
		((TextView) activity.findViewById(R.id.editText2)).setText(b);
		// Focus goes to the first name field before the click; the button is found as the third
		// child of that field's parent.
		shadowOf(activity).setCurrentFocus(name);
		((ViewGroup) name.getParent()).getChildAt(2).performClick();
		return activity.findViewById(R.id.progressBar1);
	}

	private int picture() {
		// Returns the drawable resource id that the result screen's background was built from.
		return shadowOf(activity.findViewById(R.id.linearlayoutscreen2).getBackground()).getCreatedFromResId();
	}

	/**
	 * The return button is the second child of relativelayoutscreen2.
	 */
	private void clickReturn() {
		((ViewGroup) activity.findViewById(R.id.relativelayoutscreen2)).getChildAt(1).performClick();
	}

	@Test
	public void firstScreen() {
		assertEquals("", text(R.id.editText1));
		assertEquals("", text(R.id.editText2));
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("Ad", text(R.id.adView));
	}

	@Test
	public void result() {
		View progressBar = test("Ann", "Bob");
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		// Idling five seconds of main-looper time runs delayed posts, including the stub
		// interstitial's load callback.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(View.GONE, progressBar.getVisibility());
		// Matches text such as "Ann + Bob", a newline, then "♥ 87.512% ♥", with a value from 80 up
		// to 100.
		assertTrue(text(R.id.textView2).matches("Ann \\+ Bob\n♥ (8\\d|9\\d|100)\\.\\d{3}% ♥"));
		int pic = picture();
		// This range check relies on the pic0 to pic9 ids lying in order.
		assertTrue(pic >= R.drawable.pic0 && pic <= R.drawable.pic9);
		assertEquals("Ad", text(R.id.adView));
	}

	@Test
	public void tenthPictureIsChosen() {
		int pic = 0;
		// Runs up to 300 rounds, returning to the first screen each time, and stops once pic9 is
		// shown.
		for (int i = 0; i < 300 && pic != R.drawable.pic9; i++) {
			test("Ann", "Bob");
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			pic = picture();
			clickReturn();
		}
		assertEquals(R.drawable.pic9, pic);
	}

	@Test
	public void secondClickWhileWaiting() {
		test("Ann", "Bob");
		// The second click lands while the progress bar is still visible.
		test("Ann", "Bob");
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(text(R.id.textView2).startsWith("Ann + Bob"));
	}

	@Test
	public void emptyField() {
		test("Ann", "");
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("Please fill the fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNotNull(activity.findViewById(R.id.editText1));
	}

	@Test
	public void returnToFirstScreen() {
		test("Ann", "Bob");
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		clickReturn();
		assertEquals("", text(R.id.editText1));
		assertEquals("Ad", text(R.id.adView));
	}

	@Test
	public void interstitialEveryThirdResult() {
		// The first two results show no dialog; the third shows the interstitial, whose stub
		// dialog message is the ad unit id.
		for (int i = 1; i <= 3; i++) {
			test("Ann", "Bob");
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			if (i < 3) {
				assertNull(ShadowAlertDialog.getLatestAlertDialog());
				clickReturn();
			}
		}
		assertEquals(activity.getString(R.string.interstitial_ad_unit_id),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
