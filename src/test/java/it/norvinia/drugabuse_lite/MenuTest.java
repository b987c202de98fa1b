/*
 * Checks the main menu's rows and banner and where each row leads, reading started activities
 * through the activity's shadow. Row 0 opens the list and row 2 the about screen. In the free
 * build row 1 opens the quiz three times, then toasts that the lite version is used up and starts
 * nothing.
 */
package it.norvinia.drugabuse_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final DrugAbuseActivity menu = Robolectric.buildActivity(DrugAbuseActivity.class).setup().get();
	private final ListView rows = menu.findViewById(R.id.listMenu);

	/**
	 * Taps with no row view and returns the started activity's class name, or null.
	 * getNextStartedActivity removes what it returns, so each tap sees only its own start.
	 */
	private String tap(int position) {
		rows.performItemClick(null, position, position);
		Intent next = shadowOf(menu).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void showsThreeRowsAndTheBanner() {
		String[] names = menu.getResources().getStringArray(R.array.nome_menu);
		String[] descriptions = menu.getResources().getStringArray(R.array.descr_menu);
		assertEquals(3, rows.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.nome)).getText().toString());
			assertEquals(descriptions[i], ((TextView) row.findViewById(R.id.descr)).getText().toString());
		}
		// The banner view is the only child of adsView.
		assertEquals(1, ((LinearLayout) menu.findViewById(R.id.adsView)).getChildCount());
	}

	@Test
	public void rowsOpenTheListAndTheAboutScreen() {
		assertEquals(Mm_List.class.getName(), tap(0));
		assertEquals(Mm_About.class.getName(), tap(2));
	}

	@Test
	public void freeBuildOpensTheQuizThreeTimesThenSaysItIsUsedUp() {
		for (int i = 0; i < 3; i++) {
			assertEquals(Mm_Quiz.class.getName(), tap(1));
		}
		// The first three openings raise no toast.
		assertNull(ShadowToast.getLatestToast());
		assertNull(tap(1));
		assertEquals(menu.getString(R.string.lite_version_exausted), ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
	}
}
