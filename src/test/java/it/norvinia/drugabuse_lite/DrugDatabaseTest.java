/*
 * Checks ConfigFile.connectToDB: with no copy on disk it writes the shipped database to
 * DB_PATH_SYS plus DB_NAME, and a later call opens that copy instead of copying again.
 */
package it.norvinia.drugabuse_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrugDatabaseTest {

	private final File copy = new File(ConfigFile.DB_PATH_SYS + ConfigFile.DB_NAME);
	private final ConfigFile config = new ConfigFile(RuntimeEnvironment.getApplication());

	/**
	 * Deleting the copy after each test makes the next one start from a first use.
	 */
	@After
	public void dropTheCopy() {
		copy.delete();
	}

	@Test
	public void firstUseCopiesTheShippedDatabaseAndLaterUsesOpenTheCopy() {
		copy.delete();
		SQLLite db = config.connectToDB();
		assertTrue(copy.exists());
		assertEquals(8, db.getDrugsList().size());
		db.execQuery("DELETE FROM drugs WHERE id_drug = 8");

		// Seven rows, not eight, proves this second connection read the edited copy rather than a
		// fresh one.
		db = config.connectToDB();
		assertEquals(7, db.getNumDrugs());
		assertFalse(db.getDrugsList().stream().anyMatch(drug -> "8".equals(drug.get("id_drug"))));
	}
}
