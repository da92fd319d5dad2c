/*
 * Checks that the help tab loads the help page for the saved language, ships several HTML help
 * pages, and puts the version into the about text and the legal info into the header web view.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import de.lanteto.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTabTest {

    @Rule
    public final Device.Host host = new Device.Host();

    @Test
    public void helpPageInTheLanguageAndAboutTextWithTheVersion() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Settings settings = Device.earlierSettings(true);
        settings.setLanguage(Language.Abbreviation.FR);
        // The settings are saved before the activity starts because the help page is expected to
        // match the stored language at launch, so FR leads to hl_FR.html.
        settings.save(Device.app().getSharedPreferences("NeoReader4Prefs", 0));

        NeoReaderActivity activity = Device.start();

        assertEquals("file:///android_asset/html/hl_FR.html", shadowOf(activity.mWVHelp).getLastLoadedUrl());
        assertTrue(activity.getAssets().list("html").length >= 9);
        String about = ((TextView) activity.findViewById(R.id.help_TextViewHelp)).getText().toString();
        assertTrue(about, about.contains("Version 8.5.0 NR"));
        assertTrue(shadowOf(activity.mWVHelpHeader).getLastLoadData().data.contains(activity.mStrings.getLEGALINFO()));
    }
}
