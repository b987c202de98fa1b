/*
 * Checks the quiz screen, which shows one drug's effects and five choices. open() finds the asked
 * drug by comparing the shown effects with every drug's effects from the database. It then looks
 * for the one choice reading the is string, a space and that drug's name. The second test answers
 * wrong, then right, through the result dialog.
 */
package it.norvinia.drugabuse_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private static final int[] CHOICES = {R.id.sol_1, R.id.sol_2, R.id.sol_3, R.id.sol_4, R.id.sol_5};

	private Mm_Quiz quiz;
	/**
	 * Index in CHOICES of the right choice, -1 until open() finds it.
	 */
	private int right;

	/** Opens a quiz and finds, from the shown effects, the drug it asks about and its one right choice. */
	private void open() {
		quiz = Robolectric.buildActivity(Mm_Quiz.class).setup().get();
		String effects = ((TextView) quiz.findViewById(R.id.drug_effects)).getText().toString();
		SQLLite db = new ConfigFile(quiz).connectToDB();
		String asked = null;
		for (HashMap<String, String> drug : db.getDrugsList()) {
			// Should two drugs share the same effects, the later one in the list sets asked.
			if (db.getDrugInfo(drug.get("id_drug")).get("effects").equals(effects)) {
				// Every asked drug must have an even id.
				assertEquals(0, Integer.parseInt(drug.get("id_drug")) % 2);
				asked = quiz.getString(R.string.is) + " " + drug.get("nome_drug");
			}
		}
		right = -1;
		for (int i = 0; i < CHOICES.length; i++) {
			if (((RadioButton) quiz.findViewById(CHOICES[i])).getText().toString().equals(asked)) {
				assertEquals("the drug asked about stands in one choice only", -1, right);
				right = i;
			}
		}
		// Also fails when no drug matched, since asked stays null and no text equals null.
		assertNotEquals(-1, right);
	}

	/**
	 * Checking a choice makes the quiz show its result dialog, which this returns.
	 */
	private AlertDialog choose(int choice) {
		((RadioButton) quiz.findViewById(CHOICES[choice])).setChecked(true);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsOneDrugsEffectsWithItsNameInExactlyOneChoice() {
		for (int i = 0; i < 25; i++) {
			open();
		}
	}

	@Test
	public void rightAnswerOpensANewQuestionAndWrongOneLeavesThisOne() {
		open();
		// (right + 1) % 5 always names another choice; for example, right 4 gives 0.
		AlertDialog wrong = choose((right + 1) % CHOICES.length);
		assertEquals(quiz.getString(R.string.sbagliato), ((TextView) wrong.findViewById(R.id.text_result)).getText().toString());
		wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the dismissal queued by the button before the dialog is checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(wrong.isShowing());
		assertFalse(quiz.isFinishing());
		assertNull(shadowOf(quiz).getNextStartedActivity());

		AlertDialog giusto = choose(right);
		assertEquals(quiz.getString(R.string.giusto), ((TextView) giusto.findViewById(R.id.text_result)).getText().toString());
		giusto.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(quiz.isFinishing());
		Intent next = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Mm_Quiz.class.getName(), next.getComponent().getClassName());
	}
}
