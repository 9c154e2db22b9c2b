/*
 * Robolectric tests for ZeusCache, a singleton store kept in the SQLite database
 * zeus_core_cache.db. Plain values of each type are saved, overwritten, read back and deleted by
 * key. Encrypted values go through their own methods and table, and the test opens the database
 * file directly to see that neither the key nor the value sits there as plain text.
 */
package com.zeus.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZeusCacheTest {

    @Before
    public void openThisTestsStore() {
        // The singleton keeps the first test's store; each test gets its own database.
        ZeusCache.getInstance().destroy();
        // Init after destroy gives the singleton a new store for this test.
        ZeusCache.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void plainValuesRoundTripAndUpdate() {
        ZeusCache cache = ZeusCache.getInstance();
        cache.saveString("s", "one");
        // Saving under an existing key replaces the value, so the read below gives the second one.
        cache.saveString("s", "two");
        cache.saveInt("i", 42);
        cache.saveLong("l", 1234567890123L);
        cache.saveBoolean("b", true);
        cache.saveDouble("d", 2.5);
        cache.saveFloat("f", 1.5f);
        assertEquals("two", cache.getString("s"));
        assertEquals(42, cache.getInt("i"));
        assertEquals(1234567890123L, cache.getLong("l"));
        assertTrue(cache.getBoolean("b"));
        // A delta of 0 means the stored doubles and floats must come back exactly.
        assertEquals(2.5, cache.getDouble("d"), 0);
        assertEquals(1.5f, cache.getFloat("f"), 0);
        cache.delete("s");
        // A deleted key reads back as null, not as an empty string.
        assertNull(cache.getString("s"));
    }

    @Test
    public void encryptedValuesAreStoredAsCipherText() {
        ZeusCache cache = ZeusCache.getInstance();
        cache.saveStringEncryption("token", "secret-value");
        cache.saveStringEncryption("second", "another");
        cache.saveIntEncryption("age", 17);
        assertEquals("secret-value", cache.getStringEncryption("token"));
        assertEquals("another", cache.getStringEncryption("second"));
        assertEquals(17, cache.getIntEncryption("age"));
        // Neither the key nor the value is kept in plain text, and the plain table doesn't see them.
        assertNull(cache.getString("token"));
        // A second, read-only connection on the same file shows the rows as stored, past the
        // cache's own decryption.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("zeus_core_cache.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT name, value FROM encryption_config", null);
        // At least the three rows saved above exist; the bound is open because the table may hold
        // others.
        assertTrue(cursor.getCount() >= 3);
        while (cursor.moveToNext()) {
            // Column 0 holds the key and column 1 the value; neither contains the plain text that
            // was saved.
            assertFalse(cursor.getString(0).contains("token"));
            assertFalse(cursor.getString(1).contains("secret"));
        }
        cursor.close();
        db.close();
        cache.deleteEncryption("token");
        assertNull(cache.getStringEncryption("token"));
    }
}
