package com.drariro.android.zn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LovefitDatabaseHelperTest {
	/**
	 * getDatabasePath, openOrCreateDatabase and deleteDatabase all resolve inside this Robolectric
	 * application's data directory.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void newInstallOpensLovefitDbWithFullSchemaThroughOneSharedHelper() {
		LovefitDatabaseHelper helper = LovefitDatabaseHelper.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		assertTrue(context.getDatabasePath("lovefit.db").exists());
		assertEquals(13, db.getVersion());
		// The count of 38 leaves out internal tables such as android_metadata, because tables
		// filters the android_ and sqlite_ prefixes.
		assertEquals(38, tables(db).size());
		// A second getInstance call must return the same object, so callers share one helper.
		assertSame(helper, LovefitDatabaseHelper.getInstance(context));
	}

	@Test
	public void secondConstructorOpensCallersFileAtCallersVersion() {
		// Version 3 still yields all 38 tables, which shows that creation builds the same schema
		// whatever version number is passed.
		SQLiteDatabase db = new LovefitDatabaseHelper(context, "other.db", null, 3).getWritableDatabase();

		assertTrue(context.getDatabasePath("other.db").exists());
		assertEquals(3, db.getVersion());
		assertEquals(38, tables(db).size());
	}

	@Test
	public void upgradeBringsVersion5FileForwardKeepingRows() {
		// A version-5 file has only four tables, so the upgrade has to add columns to them and
		// create the other tables.
		SQLiteDatabase old = oldFile(5, "userprofile (_id INTEGER PRIMARY KEY, uid INTEGER, nickname TEXT)");
		old.execSQL("INSERT INTO userprofile (uid, nickname) VALUES (?, ?)", new Object[] {7, "ann"});
		old.execSQL("INSERT INTO weight (uid, weight) VALUES (?, ?)", new Object[] {7, 61.5});
		old.close();

		SQLiteDatabase db = new LovefitDatabaseHelper(context).getWritableDatabase();

		assertEquals(13, db.getVersion());
		assertTrue(columns(db, "userprofile").containsAll(Arrays.asList("lovefit_id", "birth", "username")));
		assertTrue(columns(db, "weight").containsAll(Arrays.asList("fat", "water", "muscle", "bone")));
		assertTrue(columns(db, "airrecorder").containsAll(Arrays.asList("losttimes", "serviceoncreate", "battery")));
		assertTrue(columns(db, "sleepdatadetail").contains("hour"));
		assertTrue(tables(db).containsAll(Arrays.asList("softstep", "gpsupload", "sleepdata",
				"gpslastpoint", "downloadlog", "airupcheck", "dig")));
		// Joining on uid proves the rows written at version 5 survived the upgrade and still
		// match.
		try (Cursor c = db.rawQuery("SELECT u.nickname, w.weight FROM userprofile u JOIN weight w ON u.uid = w.uid", null)) {
			assertTrue(c.moveToFirst());
			assertEquals("ann", c.getString(0));
			assertEquals(61.5, c.getDouble(1), 0);
		}
	}

	@Test
	public void downgradeOpensNewerFileInsteadOfThrowing() {
		// The file is first stamped version 20, so the default helper at 13 meets a newer file and
		// must open it rather than throw.
		new LovefitDatabaseHelper(context, "lovefit.db", null, 20).getWritableDatabase().close();

		SQLiteDatabase db = new LovefitDatabaseHelper(context).getWritableDatabase();

		assertEquals(13, db.getVersion());
		assertEquals(38, tables(db).size());
	}

	@Test
	public void upgradeIgnoresColumnsAlreadyThereButRollsBackWhenVersion6AlreadyHasLovefitId() {
		// A version-12 file already holds every table, so the upgrade to 13 must succeed without
		// adding columns that exist.
		new LovefitDatabaseHelper(context, "lovefit.db", null, 12).getWritableDatabase().close();
		SQLiteDatabase full = new LovefitDatabaseHelper(context).getWritableDatabase();
		assertEquals(13, full.getVersion());
		full.close();
		assertTrue(context.deleteDatabase("lovefit.db"));

		// This version-6 userprofile already has lovefit_id, so the upgrade's ALTER for that
		// column throws.
		oldFile(6, "userprofile (_id INTEGER PRIMARY KEY, uid INTEGER, lovefit_id TEXT)").close();
		try {
			new LovefitDatabaseHelper(context).getWritableDatabase();
			fail("the version-6 ALTER of lovefit_id should fail");
		} catch (SQLiteException expected) {
		}
		// SQLiteOpenHelper runs the upgrade in one transaction, so after the failure the file must
		// still be at version 6 with no softstep table.
		SQLiteDatabase db = context.openOrCreateDatabase("lovefit.db", Context.MODE_PRIVATE, null);
		assertEquals(6, db.getVersion());
		assertFalse(tables(db).contains("softstep"));
		db.close();
	}

	/** Builds lovefit.db as an install of the given version had it, with the given userprofile. */
	private SQLiteDatabase oldFile(int version, String userprofile) {
		SQLiteDatabase db = context.openOrCreateDatabase("lovefit.db", Context.MODE_PRIVATE, null);
		// CREATE TABLE has no IF NOT EXISTS, so this throws if lovefit.db already has these tables
		// when a test starts.
		db.execSQL("CREATE TABLE " + userprofile);
		db.execSQL("CREATE TABLE weight (_id INTEGER PRIMARY KEY, uid INTEGER, date TEXT, weight REAL)");
		db.execSQL("CREATE TABLE airrecorder (_id INTEGER PRIMARY KEY, uid INTEGER, address TEXT)");
		db.execSQL("CREATE TABLE sleepdatadetail (_id INTEGER PRIMARY KEY, uid INTEGER, time TEXT, data TEXT)");
		db.setVersion(version);
		return db;
	}

	private static Set<String> tables(SQLiteDatabase db) {
		Set<String> names = new HashSet<>();
		try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
				+ " AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%'", null)) {
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}
		}
		return names;
	}

	private static Set<String> columns(SQLiteDatabase db, String table) {
		Set<String> names = new HashSet<>();
		try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
			while (c.moveToNext()) {
				names.add(c.getString(1));
			}
		}
		return names;
	}
}
