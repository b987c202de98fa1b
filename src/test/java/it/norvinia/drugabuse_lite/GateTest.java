/*
 * Drives the licence gate through each branch of its start-up, setting the stored first-launch
 * time before building it. A first launch stores the time and goes to the menu. Inside
 * CHECK_VERSION_TIME of that time no check runs, so deviceId stays unset. Past it the check is
 * refused and deviceId becomes ERROR; the free build still goes on, while the full build stops on
 * a dialog whose buttons or any key decide what follows.
 */
package it.norvinia.drugabuse_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GateTest {

	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Stores the time as a decimal string, using commit() so it is written before the activity
	 * reads it.
	 */
	private Index_CheckLicense launch(long firstLaunch) {
		prefs.edit().putString("primoAvvio", String.valueOf(firstLaunch)).commit();
		return Robolectric.buildActivity(Index_CheckLicense.class).setup().get();
	}

	private void assertOpensMenu(Index_CheckLicense gate) {
		Intent next = shadowOf(gate).getNextStartedActivity();
		assertEquals(DrugAbuseActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(gate.isFinishing());
	}

	@Test
	public void firstLaunchStoresTheTimeAndOpensTheMenu() {
		long before = System.currentTimeMillis();
		Index_CheckLicense gate = Robolectric.buildActivity(Index_CheckLicense.class).setup().get();
		// The stored time must be taken during this launch, not earlier.
		assertTrue(Long.parseLong(prefs.getString("primoAvvio", "0")) >= before);
		assertOpensMenu(gate);
		assertNull(prefs.getString("deviceId", null));
	}

	@Test
	public void withinTheWaitingTimeTheMenuOpensWithNoCheck() {
		// First launch a minute (60000 ms) short of CHECK_VERSION_TIME ago, just inside the
		// window.
		assertOpensMenu(launch(System.currentTimeMillis() - ConfigFile.CHECK_VERSION_TIME + 60000));
		assertNull(prefs.getString("deviceId", null));
	}

	@Test
	public void pastTheWaitingTimeTheRefusedCheckIsStoredAndTheFreeBuildOpensTheMenu() {
		// A minute past the window, so the check must run.
		Index_CheckLicense gate = launch(System.currentTimeMillis() - ConfigFile.CHECK_VERSION_TIME - 60000);
		assertOpensMenu(gate);
		assertEquals("ERROR", prefs.getString("deviceId", null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Builds a gate in the full build. FREE_VERSION is static, so the finally restores it even
	 * when an assertion fails; it is already true again when the callers press the dialog's
	 * buttons.
	 */
	private AlertDialog refusedInFullBuild() {
		ConfigFile.FREE_VERSION = false;
		try {
			Index_CheckLicense gate = launch(System.currentTimeMillis() - ConfigFile.CHECK_VERSION_TIME - 60000);
			// The gate waits on the dialog: it neither closes nor starts anything.
			assertFalse(gate.isFinishing());
			assertNull(shadowOf(gate).getNextStartedActivity());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("License not found", shadowOf(dialog).getTitle().toString());
			return dialog;
		} finally {
			ConfigFile.FREE_VERSION = true;
		}
	}

	@Test
	public void fullBuildRefusedBuyOpensTheStorePageAndClosesTheGate() {
		AlertDialog dialog = refusedInFullBuild();
		Index_CheckLicense gate = (Index_CheckLicense) dialog.getOwnerActivity();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click left queued on the main thread before the started activity is read.
		shadowOf(getMainLooper()).idle();
		Intent store = shadowOf(gate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page is addressed by the app's package name.
		assertEquals("http://market.android.com/details?id=it.norvinia.drugabuse_lite", store.getDataString());
		assertTrue(gate.isFinishing());
	}

	@Test
	public void fullBuildRefusedQuitOrAnyKeyClosesTheGate() {
		AlertDialog dialog = refusedInFullBuild();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(dialog.getOwnerActivity().isFinishing());
		assertNull(shadowOf(dialog.getOwnerActivity()).getNextStartedActivity());

		// A fresh gate and dialog, since the first gate is already closed.
		dialog = refusedInFullBuild();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertTrue(dialog.getOwnerActivity().isFinishing());
	}
}
