/*
 * Drives the invite tab's list by item id. position() maps an id to its place in the list,
 * invite() clicks that place and settles, and started() waits for the next launched activity and
 * removes it from the queue. Each test installs only the apps its path needs, then checks the
 * resulting intent, dialog, toast or ad panels. The teardown resets Billing so an ad-removal
 * purchase stays within the test that made it.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.vending.util.Billing;
import com.google.android.gms.ads.AdView;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.FacebookDialog;
import de.norsalin.neoreader.dialog.FeedbackDialog;
import de.norsalin.neoreader.dialog.IntentChooserDialog;
import de.norsalin.neoreader.dialog.TransparentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTabTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /**
     * These are item ids, not positions. The ad-removal item can disappear and shift the later
     * rows, so clicks look the position up through position().
     */
    private static final int SDK = 1, RATE = 3, REMOVE_ADS = 4, SHARE = 6, LIKE = 7, EMAIL = 10, VISIT = 11;

    private NeoReaderActivity activity;

    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
    }

    @After
    public void unpaid() {
        Billing.unpaid();
    }

    private int position(int id) {
        ListView list = activity.findViewById(R.id.invite_ListView);
        for (int i = 0; i < list.getCount(); i++) {
            if (((TextImageItem) list.getItemAtPosition(i)).getId() == id) {
                return i;
            }
        }
        // -1 marks an id that is not in the list, which the ad test uses to prove the removal item
        // is gone.
        return -1;
    }

    private void invite(int id) {
        int position = position(id);
        if (position < 0) {
            fail("no invite item " + id);
        }
        ((ListView) activity.findViewById(R.id.invite_ListView)).performItemClick(null, position, id);
        Device.settle();
    }

    private Intent started() {
        Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the next call waits for a
        // new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareAndLinksGoThroughTheChooser() {
        Device.installApp("SMS Messages", Device.filter(Intent.ACTION_SEND, null, "text/plain"));
        Device.installApp("Browser", Device.filter(Intent.ACTION_VIEW, "http", null));
        activity = Device.start();

        invite(SHARE);
        // With one app for sending text and one for viewing links, the share chooser lists both.
        // The entry whose specificIndex marks SMS is clicked.
        ListView choices = Device.dialog().findViewById(R.id.intent_chooser_dialog_ListView);
        assertEquals(2, choices.getCount());
        for (int i = 0; i < choices.getCount(); i++) {
            if (((ResolveInfo) choices.getItemAtPosition(i)).specificIndex == IntentChooserDialog.INTENT_TYPE_SMS) {
                choices.performItemClick(null, i, i);
            }
        }
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.mStrings.getSHARENEOREADER_VIA_SMS_TEXT(), share.getStringExtra(Intent.EXTRA_TEXT));

        invite(LIKE);
        // Each started() consumes one intent, so the like, visit and SDK links are each checked
        // against their own launch.
        assertEquals("http://www.facebook.com/ExampleApp", started().getDataString());
        invite(VISIT);
        assertEquals("http://links.example/92532490", started().getDataString());
        invite(SDK);
        assertEquals("http://links.example/92532433", started().getDataString());
    }

    @Test
    public void feedbackIsMailedToSupport() {
        Device.installApp("Mail", Device.filter(Intent.ACTION_SEND, null, "message/rfc822"));
        activity = Device.start();

        invite(EMAIL);
        FeedbackDialog feedback = (FeedbackDialog) Device.dialog();
        // Send stays disabled until the message field holds text.
        assertFalse(feedback.getButton(TransparentDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback_message_area)).setText("Works well");
        assertTrue(feedback.getButton(TransparentDialog.BUTTON_POSITIVE).isEnabled());
        feedback.getButton(TransparentDialog.BUTTON_POSITIVE).performClick();

        Intent mail = started();
        assertEquals("app.mail", mail.getComponent().getPackageName());
        assertArrayEquals(new String[] { "support@vendor.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The typed message comes first, followed by three line breaks before the rest of the
        // body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Works well\n\n\n"));
    }

    @Test
    public void rateOpensTheAppInTheMarket() {
        activity = Device.start();
        invite(RATE);
        assertEquals("market://details?id=de.lanteto.android", started().getDataString());
    }

    /** Nobody is logged in: a Facebook share asks for a login, which ends cancelled. */
    @Test
    public void facebookShareEndsCancelled() {
        activity = Device.start();
        invite(SHARE);
        FacebookDialog facebook = (FacebookDialog) Device.dialog();
        // Positive asks for a login, which ends in a cancel toast here, and the dialog stays open.
        facebook.getButton(TransparentDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
        assertEquals("Login Cancel", ShadowToast.getTextOfLatestToast());
        assertTrue(facebook.isShowing());

        // Negative then closes the dialog, so none is left open.
        facebook.getButton(TransparentDialog.BUTTON_NEGATIVE).performClick();
        Device.settle();
        assertNull(Device.dialog());
    }

    private int ads() {
        int ads = 0;
        // Three ad panels are counted, on the main, code and history views, and each AdView child
        // counts as one.
        for (int panel : new int[] { R.id.admobPanel, R.id.code_admobPanel, R.id.history_admobPanel }) {
            ViewGroup g = activity.findViewById(panel);
            for (int i = 0; i < g.getChildCount(); i++) {
                ads += g.getChildAt(i) instanceof AdView ? 1 : 0;
            }
        }
        return ads;
    }

    @Test
    public void adsStayUntilTheirRemovalIsBought() {
        activity = Device.start();
        assertEquals(3, ads());
        invite(REMOVE_ADS);
        // Clicking the removal item alone changes nothing; the ads stay until the billing answer
        // arrives.
        assertEquals(3, ads());
        // answerPaid hands the purchase result to the running activity, which removes all three
        // ads and the removal item at once.
        Billing.answerPaid(activity, "neoreader_adview_removal");
        assertEquals(0, ads());
        assertEquals(-1, position(REMOVE_ADS));
        activity.finish();

        // A fresh launch with the product already paid must start with no ads and no removal item.
        Billing.paid("neoreader_adview_removal");
        activity = Device.start();
        assertEquals(0, ads());
        assertEquals(-1, position(REMOVE_ADS));
    }
}
