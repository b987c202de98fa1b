/*
 * Checks the drug list and drug detail screens against the shipped data. The list test compares
 * every adapter row with SORTED, checks the icon that marks locked rows, and taps one locked and
 * one open row. The detail test opens a drug by its id extra and checks that each field starts
 * with a label coloured like the title, a newline, then the value.
 */
package it.norvinia.drugabuse_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrugScreensTest {

	/**
	 * Expected rows in display order, name then category, sorted by name.
	 */
	private static final String[][] SORTED = {
			{"Cannabis", "Cannabinoid"}, {"Cocaine", "Stimulant"}, {"GHB", "Depressant"}, {"Heroin", "Opioid"},
			{"Ketamine", "Dissociative"}, {"LSD", "Hallucinogen"}, {"MDMA", "Stimulant"}, {"Methamphetamine", "Stimulant"}};

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEveryDrugSortedWithItsCategoryAndLocksOddRowsInTheFreeBuild() {
		Mm_List list = Robolectric.buildActivity(Mm_List.class).setup().get();
		ListView rows = list.findViewById(R.id.listDrugs);
		assertEquals(SORTED.length, rows.getAdapter().getCount());
		for (int i = 0; i < SORTED.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(Arrays.asList(SORTED[i]), Arrays.asList(text(row, R.id.drug_nome), text(row, R.id.drug_category)));
			ImageView icon = row.findViewById(R.id.drug_icon);
			// In the free build odd positions (1, 3, 5, 7) show the divieto icon and even ones
			// drug_icon.
			assertEquals(i % 2 == 1 ? R.drawable.divieto : R.drawable.drug_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// Position 1 is a locked row: it must toast and start nothing.
		rows.performItemClick(null, 1, 1);
		assertEquals(list.getString(R.string.res_not_avl_in_freev), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());

		rows.performItemClick(null, 2, 2);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(Mm_Drug_Show.class.getName(), detail.getComponent().getClassName());
		// Row 2 is GHB, whose id is 8, so the extra carries the drug's database id, not its
		// position.
		assertEquals("8", detail.getStringExtra(list.getPackageName() + ".idDrug"));
	}

	@Test
	public void detailShowsTheDrugBehindLabelsInTheTitleColour() {
		Intent intent = new Intent().putExtra("it.norvinia.drugabuse_lite.idDrug", "1");
		Mm_Drug_Show detail = Robolectric.buildActivity(Mm_Drug_Show.class, intent).setup().get();
		assertEquals("Cocaine", text(detail.getWindow().getDecorView(), R.id.titolo));
		int[] fields = {R.id.category, R.id.street_name, R.id.descr, R.id.effects};
		int[] labels = {R.string.category, R.string.street_name, R.string.descr, R.string.effects};
		String[] starts = {"Stimulant", "Coke, blow", "A stimulant made", "A short burst"};
		for (int i = 0; i < fields.length; i++) {
			Spanned shown = (Spanned) ((TextView) detail.findViewById(fields[i])).getText();
			String label = detail.getString(labels[i]);
			// Compares only the first label.length() + 1 + starts[i].length() characters, for
			// example the label plus 1 for the newline plus 9 for Stimulant, so longer values
			// still match.
			assertEquals(label + "\n" + starts[i], shown.toString().substring(0, label.length() + 1 + starts[i].length()));
			// Takes the first colour span touching the label's range; an empty result throws
			// ArrayIndexOutOfBoundsException.
			ForegroundColorSpan colour = shown.getSpans(0, label.length(), ForegroundColorSpan.class)[0];
			assertEquals(detail.getColor(R.color.color_title), colour.getForegroundColor());
		}
	}
}
