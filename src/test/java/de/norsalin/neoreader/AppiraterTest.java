/*
 * Checks, under Robolectric, when the app asks the user to rate it. Each step writes first-use
 * time, use count or postponement time into the rating preferences, launches the app through the
 * launcher intent and reads back whether an AppiraterDialog was showing. The Host rule ends
 * launched activities after the test, and device() sets up a back camera, granted permissions and
 * earlier settings so the app starts without the welcome.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import de.norsalin.neoreader.dialog.AppiraterDialog;
import de.norsalin.neoreader.dialog.TransparentDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppiraterTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
    }

    private static SharedPreferences rating() {
        return Device.app().getSharedPreferences(Appirater.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Starts the app and tells whether it asked for a rating, then ends it. */
    private static boolean asksForRating(int button) {
        // The controller is paused, stopped and destroyed before returning, so each call is a full
        // separate launch.
        ActivityController<NeoReaderActivity> controller = Device.launch(Device.launcherIntent());
        Device.settle();
        android.app.Dialog shown = controller.get().mDialog;
        boolean asked = shown instanceof AppiraterDialog && shown.isShowing();
        // The given button is clicked only when the dialog was shown, so the answer is stored
        // before the next launch reads the preferences.
        if (asked) {
            ((AppiraterDialog) shown).getButton(button).performClick();
        }
        controller.pause().stop().destroy();
        return asked;
    }

    @Test
    public void asksOnlyWhenDueAndNeverAfterDontRate() {
        // A first use of just now with 50 uses is expected not to prompt.
        rating().edit().putLong(Appirater.FIRST_USE, System.currentTimeMillis()).putInt(Appirater.USES, 50).commit();
        assertFalse(asksForRating(TransparentDialog.BUTTON_NEUTRAL));

        // Four days since first use but zero uses is expected not to prompt either.
        rating().edit().putLong(Appirater.FIRST_USE, System.currentTimeMillis() - 4 * DAY).putInt(Appirater.USES, 0).commit();
        assertFalse(asksForRating(TransparentDialog.BUTTON_NEUTRAL));

        // With first use still four days back, raising uses to the threshold makes it due; after
        // the neutral answer the very next launch is expected not to ask.
        rating().edit().putInt(Appirater.USES, Appirater.USES_UNTIL_PROMPT).commit();
        assertTrue(asksForRating(TransparentDialog.BUTTON_NEUTRAL));
        assertFalse(asksForRating(TransparentDialog.BUTTON_NEUTRAL));

        // Moving the postponement three days back makes it due again; this time the negative
        // button answers.
        rating().edit().putLong(Appirater.RATING_POSTPONED, System.currentTimeMillis() - 3 * DAY).commit();
        assertTrue(asksForRating(TransparentDialog.BUTTON_NEGATIVE));
        // Even with the postponement cleared, no prompt is expected after the negative answer.
        rating().edit().putLong(Appirater.RATING_POSTPONED, 0).commit();
        assertFalse(asksForRating(TransparentDialog.BUTTON_NEUTRAL));
    }
}
