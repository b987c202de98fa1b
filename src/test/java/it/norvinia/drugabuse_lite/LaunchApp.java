/*
 * Asks the package manager for the launch intent and builds the gate activity with it. It then
 * takes the first activity the gate started and builds that class by name with the same intent. It
 * asserts nothing, so it fails only if a step throws, for instance when the gate starts nothing
 * and next is null.
 */
package it.norvinia.drugabuse_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the app as the phone's launcher does, follows the activity that
 * the gate opens and prints what the main menu shows. Run: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("it.norvinia.drugabuse_lite");
		// The gate class is named here; the launch intent only becomes its starting intent, and
		// its target isn't checked.
		Activity gate = Robolectric.buildActivity(Index_CheckLicense.class, launcher).setup().get();
		Intent next = shadowOf(gate).getNextStartedActivity();
		// asSubclass throws ClassCastException if the started class is not an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println(menu.getTitle());
		ListView rows = menu.findViewById(R.id.listMenu);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			android.view.View row = rows.getAdapter().getView(i, null, rows);
			System.out.println("  " + ((TextView) row.findViewById(R.id.nome)).getText()
					+ ": " + ((TextView) row.findViewById(R.id.descr)).getText());
		}
	}
}
