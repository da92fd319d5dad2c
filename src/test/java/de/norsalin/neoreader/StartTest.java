/*
 * Covers the first start and later starts of the reader activity. The welcome dialog is shown
 * once, and settings are kept under a UUID in the "NeoReader4Prefs" file. Settings and history are
 * taken over from an older installation's "NeoReaderPrefs" file and "NeoReaderDB" journal. The
 * drawer is laid out anew when the screen turns, and each answer to the permission request ends in
 * a toast. Most tests set up hardware and permissions through Device before launching; the
 * permission test builds the activity directly, so permissions are still asked for.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.WelcomeDialog;

import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private static SharedPreferences prefs(String name) {
        return Device.app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartMakesSettingsAndWelcomesOnce() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        ActivityController<NeoReaderActivity> first = Device.launch(Device.launcherIntent());
        NeoReaderActivity activity = first.get();
        // With no saved settings, the activity opens with the welcome dialog, a valid license, a
        // previewing camera and the five tabs checked below.
        assertTrue(Device.dialog() instanceof WelcomeDialog);
        assertTrue(activity.mLicense.isValid());
        assertTrue(activity.mViewfinder.getCamera() != null && shadowOf(activity.mViewfinder.getCamera()).isPreviewing());
        TabHost tabs = activity.findViewById(R.id.con_tent);
        for (String tag : new String[] { "code", "history", "help", "settings", "invite" }) {
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        }

        ((WelcomeDialog) Device.dialog()).getButton(WelcomeDialog.BUTTON_POSITIVE).performClick();
        // After the positive button is clicked, the settings tab is current and the slider is
        // open.
        Device.settle();
        assertEquals("settings", tabs.getCurrentTabTag());
        assertTrue(activity.mSlider.isOpened());
        UUID uuid = activity.mSettings.getUuid();
        // The activity is destroyed before storage is checked, so the UUID read next comes from
        // the preferences file alone.
        first.pause().stop().destroy();

        assertEquals(uuid.toString(), prefs("NeoReader4Prefs").getString("uuid", null));
        // A second start finds the stored settings, so no welcome dialog appears and the UUID is
        // the same.
        NeoReaderActivity second = Device.start();
        assertNull(Device.dialog());
        assertEquals(uuid, second.mSettings.getUuid());
    }

    @Test
    public void startAfterAnOlderInstallationTakesOverItsSettingsAndHistory() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        // Keys of the older preferences file; the flags sound false and autofocus false are
        // expected back as sound index 0 and autofocus period 0.
        prefs("NeoReaderPrefs").edit().putString("uuid", "00000000-0000-0000-0000-000000000042").putString("language", "DE")
                .putString("gender", "F").putString("age", "30").putBoolean("sound", false).putBoolean("autofocus", false).commit();
        SQLiteDatabase old = Device.app().openOrCreateDatabase("NeoReaderDB", Context.MODE_PRIVATE, null);
        // The older journal table holds the code as plain text, while the migrated history holds
        // it Base64-encoded, as the decoding below shows.
        old.execSQL("CREATE TABLE journal (_id INTEGER PRIMARY KEY, title TEXT, code TEXT, type INTEGER, timestamp INTEGER, favourite TEXT)");
        old.execSQL("INSERT INTO journal (title, code, type, timestamp, favourite) VALUES (?, ?, ?, ?, ?)", new Object[] { "Shop", "http://shop.example/", 17, 1000L, "true" });
        // Inserted second, with the later timestamp 2000 and a null title; the migrated cursor
        // returns this row first.
        old.execSQL("INSERT INTO journal (title, code, type, timestamp, favourite) VALUES (?, ?, ?, ?, ?)", new Object[] { null, "4006381333931", 4, 2000L, "false" });
        old.close();

        NeoReaderActivity activity = Device.start();

        assertEquals(UUID.fromString("00000000-0000-0000-0000-000000000042"), activity.mSettings.getUuid());
        assertEquals(Language.Abbreviation.DE, activity.mSettings.getLanguage());
        assertEquals(Gender.Abbreviation.F, activity.mSettings.getGender());
        assertEquals("30", activity.mSettings.getAge());
        assertEquals(0, activity.mSettings.getSoundIndex());
        assertEquals(0, activity.mSettings.getAutofocusPeriod());
        assertTrue(activity.mStrings instanceof StringsDE);
        Cursor history = activity.mHDb.requery();
        assertEquals(2, history.getCount());
        history.moveToFirst();
        // Flag 2 is Base64.NO_WRAP; column 2 holds the encoded code, and decoding gives back the
        // plain number stored in the old table.
        assertEquals("4006381333931", new String(android.util.Base64.decode(history.getString(2), 2)));
        history.moveToNext();
        assertEquals("Shop", history.getString(1));
        // Column 5 keeps the favourite text "true" from the old row.
        assertEquals("true", history.getString(5));
    }

    @Test
    public void laterStartReadsTheSettingsBack() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        // earlierSettings returns a Settings object; the changes saved back into "NeoReader4Prefs"
        // before the start are what the activity reads.
        Settings earlier = Device.earlierSettings(true);
        earlier.setLanguage(Language.Abbreviation.IT);
        earlier.setQr(false);
        earlier.save(prefs("NeoReader4Prefs"));

        NeoReaderActivity activity = Device.start();

        assertNull(Device.dialog());
        assertEquals(earlier.getUuid(), activity.mSettings.getUuid());
        assertTrue(activity.mStrings instanceof StringsIT);
        // Only QR was switched off, so data matrix still reads as on.
        assertFalse(activity.mSettings.isQr());
        assertTrue(activity.mSettings.isDm());
    }

    /** Turning the screen lays the drawer, its tabs and the buttons out for the new orientation. */
    @Test
    public void turningTheScreenLaysTheDrawerOutAnew() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        ActivityController<NeoReaderActivity> controller = Device.launch(Device.launcherIntent());
        NeoReaderActivity activity = controller.get();
        LinearLayout tabs = activity.findViewById(R.id.tabpanel);

        // Landscape gives a horizontal tab panel and puts the button bar inside the main layout.
        turn(controller, "+land", Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(LinearLayout.HORIZONTAL, tabs.getOrientation());
        assertEquals(R.id.main, ((View) activity.findViewById(R.id.buttons).getParent()).getId());

        // Portrait gives a vertical tab panel and puts the buttons inside the ad panel.
        turn(controller, "+port", Configuration.ORIENTATION_PORTRAIT);
        assertEquals(LinearLayout.VERTICAL, tabs.getOrientation());
        assertEquals(R.id.admobPanel, ((View) activity.findViewById(R.id.buttons).getParent()).getId());
    }

    private static void turn(ActivityController<NeoReaderActivity> controller, String qualifier, int orientation) {
        // The qualifiers are set before the configuration is copied, so the copy already carries
        // them; the orientation field is then set to match.
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = orientation;
        // configurationChange hands the new configuration to the activity, and Device.settle runs
        // before the caller asserts on the layout.
        controller.configurationChange(turned);
        Device.settle();
    }

    /** The permission answers: a toast for each refusal, and the start goes on once both are granted. */
    @Test
    public void permissionAnswersEndInTheirToasts() {
        // Built without Device.hardware or grantPermissions, so the activity still asks for
        // permissions, with CAMERA first of the four.
        ActivityController<NeoReaderActivity> controller = Robolectric.buildActivity(NeoReaderActivity.class, Device.launcherIntent()).setup();
        // Added to Device.LAUNCHED by hand, since this controller does not come from
        // Device.launch.
        Device.LAUNCHED.add(controller);
        NeoReaderActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

        // Results follow the order of asked. Camera refused gives the camera toast; camera granted
        // with index 1 refused gives the storage toast; all refused gives the combined toast.
        activity.onRequestPermissionsResult(0, asked, new int[] { denied, granted, denied, denied });
        assertEquals(activity.mStrings.getCAMERA_DENIED(), ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(0, asked, new int[] { granted, denied, granted, granted });
        assertEquals(activity.mStrings.getSTORAGE_DENIED(), ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(0, asked, new int[] { denied, denied, denied, denied });
        assertEquals(activity.mStrings.getCAMERA_STORAGE_DENIED(), ShadowToast.getTextOfLatestToast());
        // After refusals only, no license has been created.
        assertNull(activity.mLicense);

        // The permissions are granted in the shadow app as well as reported as granted; the
        // license then appears once the start goes on.
        shadowOf(Device.app()).grantPermissions(asked);
        activity.onRequestPermissionsResult(0, asked, new int[] { granted, granted, granted, granted });
        assertEquals(activity.mStrings.getGRANTED(), ShadowToast.getTextOfLatestToast());
        Device.waitFor(() -> activity.mLicense != null);
    }
}
