/*
 * Feeds texts straight into onDecodingSucceeded, as if the camera had read them, and checks what
 * follows. With the prompt setting off, each kind of content launches its intent at once; with it
 * on, each opens its confirmation dialog, whose buttons or extras menu then act. started() waits
 * for the next launched intent and removes it from the queue, answer() checks the class of the
 * open dialog and clicks one of its buttons, and storedTitles() reads the history database. A
 * browser and a mail app are installed so that the intents aimed at them resolve.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.ListView;

import de.lanteto.android.R;

import de.norsalin.neoreader.dialog.CallCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.CardCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.EmailCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.FacebookDialog;
import de.norsalin.neoreader.dialog.MarketCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.MebkmCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.SMSCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.TransparentDialog;
import de.norsalin.neoreader.dialog.UnknownCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WifiCodeConfirmationDialog;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each kind of content acts as it should, straight away or from its confirmation dialog. */
@RunWith(RobolectricTestRunner.class)
public class ResultKindsTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private NeoReaderActivity activity;

    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.installApp("Browser", Device.filter(Intent.ACTION_VIEW, "http", null));
        Device.installApp("Mail", Device.filter(Intent.ACTION_SEND, null, "message/rfc822"));
    }

    private void start(boolean promptBeforeAction) {
        // The prompt flag is part of the saved settings, so it has to be set before the activity
        // starts.
        Device.earlierSettings(promptBeforeAction);
        activity = Device.start();
    }

    private void scan(String text) {
        // Every scan is a QR code from the camera source, stamped with the current time.
        activity.onDecodingSucceeded(new Code(text.getBytes(), CodeType.QR, null, System.currentTimeMillis()), CodeSource.CAMERA);
        Device.settle();
    }

    private Intent started() {
        Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        Cursor c = activity.mHDb.requery();
        while (c.moveToNext()) {
            // A titled row gives its title, and any other row gives its decoded code.
            titles.add(c.isNull(1) ? new String(android.util.Base64.decode(c.getString(2), 2)) : c.getString(1));
        }
        c.close();
        return titles;
    }

    @Test
    public void withoutPromptEachKindActsStraightAway() throws Exception {
        start(false);

        scan("tel:+4930123");
        Intent call = started();
        // A phone number opens a chooser wrapping a DIAL intent rather than placing a call.
        assertEquals(Intent.ACTION_CHOOSER, call.getAction());
        Intent dial = call.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4930123", dial.getDataString());

        scan("SMSTO:+4930123:See you");
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMSTO:number:text becomes an sms: URI, with the text in sms_body.
        assertEquals("sms:+4930123", sms.getDataString());
        assertEquals("See you", sms.getStringExtra("sms_body"));

        scan("mailto:info@example.com?subject=Hi&body=Some%20text");
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("app.mail", mail.getComponent().getPackageName());
        assertArrayEquals(new String[] { "info@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The %20 in the body is decoded to a space.
        assertEquals("Some text", mail.getStringExtra(Intent.EXTRA_TEXT));

        scan("market://details?id=com.example.app");
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());

        scan("MECARD:N:Doe,John;TEL:+4930123;EMAIL:john@example.com;;");
        Intent contact = started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        // The MECARD N field is last name, then first name, so Doe,John becomes "John Doe".
        assertEquals("John Doe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+4930123", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("john@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        String vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Roe;Jane\nTEL;TYPE=WORK:+4930999\nEND:VCARD";
        scan(vcard);
        Intent card = started();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertEquals("text/x-vcard", card.getType());
        // The vCard is handed over through a content URI with read permission, and reading that
        // URI returns the scanned text unchanged.
        assertEquals("content", card.getData().getScheme());
        assertTrue((card.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(card.getData())) {
            assertEquals(vcard, new String(in.readAllBytes()));
        }

        scan("MEBKM:TITLE:Example;URL:http\\://example.com/;;");
        // The escaped colon in the bookmark is unescaped, and the URL travels in the code query
        // parameter.
        assertEquals("http://example.com/", started().getData().getQueryParameter("code"));

        scan("some plain text");
        Intent unknown = started();
        // Unrecognised text is sent to the gateway host, with the text in the code parameter.
        assertEquals("gateway.scanner.example", unknown.getData().getHost());
        assertEquals("some plain text", unknown.getData().getQueryParameter("code"));

        // a stored network without a name is passed over; a name or passphrase of hex digits is text
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This unnamed network is stored first, so once home and cafe are added the device holds 3
        // networks.
        wifi.addNetwork(new WifiConfiguration());
        scan("WIFI:S:home;T:WPA;P:secret pass;;");
        scan("WIFI:S:cafe;T:WPA;P:12345678;;");
        Device.waitFor(() -> wifi.getConfiguredNetworks().size() == 3);
        // Both passphrases come back wrapped in quotes, including the one made only of digits.
        assertEquals("\"secret pass\"", network(wifi, "\"home\"").preSharedKey);
        assertEquals("\"12345678\"", network(wifi, "\"cafe\"").preSharedKey);

        // A WPA code without a passphrase adds no network and only shows a toast, so the count
        // stays at 3.
        scan("WIFI:S:office;T:WPA;;");
        Device.waitFor(() -> activity.mStrings.getMSG_WIFI_NO_PASSWORD().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, wifi.getConfiguredNetworks().size());

        // The database is polled because saving happens later. The 11 scans are call, SMS, mail,
        // market, MECARD, vCard, bookmark, plain text and three Wi-Fi codes, so even the Wi-Fi
        // code that failed is saved.
        Device.waitFor(() -> storedTitles().size() == 11);
        List<String> titles = storedTitles();
        // A card is titled CARD: plus the name, a bookmark by its TITLE field, and a Wi-Fi code by
        // WIFI: plus the SSID.
        assertTrue(titles.toString(), titles.contains("CARD:John Doe") && titles.contains("CARD:Jane Roe") && titles.contains("Example") && titles.contains("WIFI:home"));
    }

    private static WifiConfiguration network(WifiManager wifi, String ssid) {
        for (WifiConfiguration network : wifi.getConfiguredNetworks()) {
            if (ssid.equals(network.SSID)) {
                return network;
            }
        }
        // A missing SSID fails the test; the names are compared in their quoted form.
        throw new AssertionError(ssid + " not configured");
    }

    private String shown(int webView) {
        // Returns the HTML last loaded into the given web view of the open dialog.
        return shadowOf((WebView) Device.dialog().findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    private void answer(Class<? extends TransparentDialog> kind, int button) {
        // On a mismatch the message shows the dialog that is actually open, and no open dialog
        // fails as well.
        assertTrue(String.valueOf(Device.dialog()), kind.isInstance(Device.dialog()));
        ((TransparentDialog) Device.dialog()).getButton(button).performClick();
        Device.settle();
    }

    @Test
    public void withPromptEachKindShowsItsDialogWhoseButtonsAct() {
        start(true);

        scan("http://example.com/");
        answer(WebCodeConfirmationDialog.class, TransparentDialog.BUTTON_POSITIVE);
        assertEquals("http://example.com/", started().getData().getQueryParameter("code"));

        scan("tel:+4930123");
        answer(CallCodeConfirmationDialog.class, TransparentDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());

        // text with % and # is shown as it is
        scan("SMSTO:+4930123:50% off #1");
        assertTrue(shown(R.id.smscode_continue_dialog_WebViewBody).contains("50% off #1"));
        answer(SMSCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        scan("mailto:info@example.com?subject=50%25%20off%20%231");
        assertTrue(shown(R.id.emailcode_continue_dialog_WebViewSubject).contains("50% off #1"));
        answer(EmailCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        scan("market://details?id=com.example.app");
        answer(MarketCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        scan("WIFI:S:home;T:WPA;P:secret;;");
        answer(WifiCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        scan("MEBKM:URL:http\\://example.com/b;;");
        answer(MebkmCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        scan("some plain text");
        answer(UnknownCodeConfirmationDialog.class, TransparentDialog.BUTTON_NEGATIVE);
        // Only the web and call codes, answered with positive, are saved; the six declined codes
        // are not, which gives 2.
        assertEquals(2, storedTitles().size());

        scan("MECARD:N:Doe,John;TEL:+4930123;EMAIL:john@example.com;;");
        // Extras choice 1 on a card opens the add-to-contacts intent, and the call has to return
        // true.
        assertTrue(((CardCodeConfirmationDialog) Device.dialog()).applyExtrasMenuChoice(1));
        Intent addToContact = started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, addToContact.getAction());
        assertEquals("+4930123", addToContact.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        scan("MECARD:N:Doe,John;TEL:+4930123;EMAIL:john@example.com;;");
        CardCodeConfirmationDialog card = (CardCodeConfirmationDialog) Device.dialog();
        ListView entries = card.findViewById(R.id.cardcode_continue_dialog_ListViewCard);
        for (int i = 0; i < entries.getCount(); i++) {
            // Each entry view is built through the adapter, and the one showing the e-mail address
            // is clicked.
            CardListViewItemView entry = (CardListViewItemView) entries.getAdapter().getView(i, null, entries);
            if (entry.getText().equals("john@example.com")) {
                card.onEmailClick(entry);
            }
        }
        Device.settle();
        Intent mailToCard = started();
        assertEquals("app.mail", mailToCard.getComponent().getPackageName());
        assertArrayEquals(new String[] { "john@example.com" }, mailToCard.getStringArrayExtra(Intent.EXTRA_EMAIL));

        scan("tel:+4930777");
        // Extras choice 0 on a call code saves it to history, where its code then shows up as the
        // title.
        assertTrue(((CallCodeConfirmationDialog) Device.dialog()).applyExtrasMenuChoice(0));
        Device.waitFor(() -> storedTitles().contains("tel:+4930777"));

        scan("http://example.com/shared");
        ((WebCodeConfirmationDialog) Device.dialog()).applyExtrasMenuChoice(1);
        Device.settle();
        assertTrue(Device.dialog() instanceof FacebookDialog);
    }
}
