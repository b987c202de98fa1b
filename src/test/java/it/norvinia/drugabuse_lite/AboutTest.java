/*
 * Builds the about screen and checks what it shows and how it answers keys. The first test reads
 * the label, program data and body, and checks that the body's links are spans with a movement
 * method that makes them tappable. The second sends three key presses in order: an ordinary key
 * must do nothing, key 12 must show a long centred toast, and back must close the screen.
 */
package it.norvinia.drugabuse_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * JUnit makes a new instance for every test, so each test gets its own activity, already
	 * created, started and resumed by setup().
	 */
	private final Mm_About about = Robolectric.buildActivity(Mm_About.class).setup().get();

	private TextView view(int id) {
		return about.findViewById(id);
	}

	@Test
	public void showsTheLiteLabelTheProgramsDataAndTappableLinks() {
		assertEquals("LITE Version", view(R.id.free_or_pro).getText().toString());
		assertEquals(Color.RED, view(R.id.free_or_pro).getCurrentTextColor());
		assertEquals(about.getString(R.string.app_name_about), view(R.id.dati_programma).getText().toString());
		assertTrue(view(R.id.dati_programma_2).getText().toString().contains(about.getString(R.string.app_versione)));
		assertTrue(view(R.id.dati_programma_3).getText().toString().contains(about.getString(R.string.copyright)));

		TextView body = view(R.id.about_body);
		assertTrue(body.getText().toString().startsWith(about.getString(R.string.app_name_about)));
		assertFalse(body.getText().toString().contains(about.getString(R.string.sources)));
		// Fails with a ClassCastException if the body holds plain text; at least one URLSpan means
		// some link reached the shown text.
		assertTrue(((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class).length > 0);
		// Without this movement method the spans would show but not react to taps.
		assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void keyTwelveShowsTheHiddenMessageOtherKeysNoneAndBackCloses() {
		// KEYCODE_4 is key code 11, not 4, so this is an ordinary key that must leave no toast and
		// keep the screen open.
		about.onKeyDown(KeyEvent.KEYCODE_4, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4));
		assertNull(ShadowToast.getLatestToast());
		assertFalse(about.isFinishing());

		// The raw code 12 is KEYCODE_5 in Android's numbering.
		about.onKeyDown(12, new KeyEvent(KeyEvent.ACTION_DOWN, 12));
		assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// Raw code 4 is KEYCODE_BACK.
		about.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4));
		assertTrue(about.isFinishing());
	}
}
