/*
 * Checks that Settings written to a shared-preferences file read back unchanged, and that the
 * older boolean "sound" key becomes a sound index when read. Both tests use their own
 * "SettingsTest" preferences file, which is passed both to save and to the reading constructor.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private static SharedPreferences prefs() {
        return Device.app().getSharedPreferences("SettingsTest", Context.MODE_PRIVATE);
    }

    @Test
    public void savedSettingsReadBackTheSame() {
        UUID uuid = UUID.randomUUID();
        // Every field gets a value and the seven flags alternate false and true, so two
        // neighbouring flags read back in each other's place would fail an assertion.
        new Settings(3, 1, 2, false, true, false, true, false, true, false, Language.Abbreviation.PL,
                Country.Abbreviation.AT, Gender.Abbreviation.F, "42", false, uuid, 8050000, "http://n/x.html", true).save(prefs());

        Settings s = new Settings(prefs());
        assertEquals(3, s.getAutofocusPeriod());
        assertEquals(1, s.getCameraId());
        assertEquals(2, s.getSoundIndex());
        assertFalse(s.isPromptBeforeAction());
        assertTrue(s.isCloseAfterAction());
        assertFalse(s.isOneD());
        assertTrue(s.isDm());
        assertFalse(s.isQr());
        assertTrue(s.isAztec());
        assertFalse(s.isPDF417());
        assertEquals(Language.Abbreviation.PL, s.getLanguage());
        assertEquals(Country.Abbreviation.AT, s.getCountry());
        assertEquals(Gender.Abbreviation.F, s.getGender());
        assertEquals("42", s.getAge());
        assertFalse(s.isLocation());
        assertEquals(uuid, s.getUuid());
        assertEquals(8050000, s.getVersionCode());
        assertEquals("http://n/x.html", s.getNewsURL());
        assertTrue(s.wasNewsShown());
    }

    /** Settings saved before the sound choice had a list only hold an on/off flag. */
    @Test
    public void olderSoundFlagGivesTheSoundIndex() {
        // commit writes before it returns, so the constructor on the next line sees the flag;
        // false maps to index 0 and true to index 1.
        prefs().edit().putBoolean("sound", false).commit();
        assertEquals(0, new Settings(prefs()).getSoundIndex());
        prefs().edit().putBoolean("sound", true).commit();
        assertEquals(1, new Settings(prefs()).getSoundIndex());
    }
}
