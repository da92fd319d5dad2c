/*
 * Changes every control on the settings tab of a running activity and checks that some changes
 * take effect at once. It then destroys the activity and starts a new one to check that all values
 * come back from storage. Choosing a language switches the string set, the history label and the
 * help page. The location box causes a permission request with code 1, and the QR box decides
 * whether a QR code shown to the camera starts an activity. The QR box ends switched off, which
 * the restarted settings confirm, together with data matrix still on.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import de.lanteto.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    @Rule
    public final Device.Host host = new Device.Host();

    @Test
    public void changesTakeEffectAndAreKeptAcrossARestart() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        ActivityController<NeoReaderActivity> controller = Device.launch(Device.launcherIntent());
        NeoReaderActivity activity = controller.get();

        ((Spinner) activity.findViewById(R.id.settings_SpinnerLanguage)).setSelection(activity.mStrings.getIndex(Language.Abbreviation.DE));
        Device.settle();
        assertTrue(activity.mStrings instanceof StringsDE);
        assertEquals(activity.mStrings.getHISTORY(), ((TextView) activity.findViewById(R.id.history_TextViewHistory)).getText().toString());
        // The help WebView loads the page for the chosen language, whose file name ends in
        // hl_DE.html.
        assertTrue(shadowOf(activity.mWVHelp).getLastLoadedUrl().endsWith("/html/hl_DE.html"));

        ((CheckBox) activity.findViewById(R.id.settings_CheckBoxPromptBeforeAction)).performClick();
        ((CheckBox) activity.findViewById(R.id.settings_CheckBoxCloseAfterAction)).performClick();
        ((CheckBox) activity.findViewById(R.id.settings_CheckBoxQR)).performClick();
        ((CheckBox) activity.findViewById(R.id.settings_CheckBoxLocation)).performClick();
        ((Spinner) activity.findViewById(R.id.settings_SpinnerSound)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.settings_SpinnerCountry)).setSelection(activity.mStrings.getIndex(Country.Abbreviation.AT));
        ((Spinner) activity.findViewById(R.id.settings_SpinnerGender)).setSelection(activity.mStrings.getIndex(Gender.Abbreviation.F));
        ((EditText) activity.findViewById(R.id.settings_EditTextAge)).setText("35");
        SeekBar autofocus = activity.findViewById(R.id.settings_SeekBarAutofocusPeriod);
        autofocus.setProgress(3);
        // setProgress is followed by a direct call to the tab's listener with fromUser true; the
        // value 3 is read back after the restart as the autofocus period.
        activity.mSettingsTab.onProgressChanged(autofocus, 3, true);
        Device.settle();
        assertFalse(activity.mSettings.isPromptBeforeAction());
        // Clicking the location box led to a permission request with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empties the started-activity queue, so the scans below see only the activities they
        // start themselves.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(2, activity.mSettings.getSoundIndex());

        // with the QR engine off a QR code in front of the camera is not read, with it on it is
        Device.showToCamera(activity, "tel:+4930123");
        // No activity was started, because the QR box was clicked off above.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        CheckBox qr = activity.findViewById(R.id.settings_CheckBoxQR);
        qr.performClick();
        Device.showToCamera(activity, "tel:+4930123", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Clicked off again, so the saved state has QR off, as asserted after the restart.
        qr.performClick();
        controller.pause().stop().destroy();

        // A new activity reads the values the destroyed one saved; the checks below cover each
        // control changed above.
        Settings kept = Device.start().mSettings;
        assertEquals(Language.Abbreviation.DE, kept.getLanguage());
        assertFalse(kept.isPromptBeforeAction());
        assertTrue(kept.isCloseAfterAction());
        assertFalse(kept.isQr());
        assertTrue(kept.isDm());
        assertEquals(2, kept.getSoundIndex());
        assertEquals(Country.Abbreviation.AT, kept.getCountry());
        assertEquals(Gender.Abbreviation.F, kept.getGender());
        assertEquals("35", kept.getAge());
        assertEquals(3, kept.getAutofocusPeriod());
        assertFalse(kept.isLocation());
    }
}
