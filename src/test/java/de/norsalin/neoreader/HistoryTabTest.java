/*
 * Exercises the history tab against its database. start() launches the activity and inserts three
 * codes with rising timestamps, so the list shows them newest first. rows() reads the database
 * back through a fresh cursor, and choose() checks a row and then clicks one of the tab's buttons.
 * The setup installs a mail app and saves earlier settings, and the teardown resets Billing so a
 * purchase made in one test does not reach the next. The tests cover opening and retitling,
 * protecting and deleting, sending a code to an installed package, CSV import and purchase-gated
 * export.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.vending.util.Billing;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.CallCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.TransparentDialog;
import de.norsalin.neoreadersdk.CodeType;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /**
     * These two fields are set by start(), so each test calls start() before it touches them.
     */
    private NeoReaderActivity activity;
    private ListView list;

    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        Device.installApp("Mail", Device.filter(Intent.ACTION_SEND, null, "message/rfc822"));
    }

    @After
    public void unpaid() {
        // The paid state outlives a finished activity, as the export test relies on, so it is
        // cleared after every test.
        Billing.unpaid();
    }

    /** Starts with three stored codes, the newest first in the list. */
    private void start() {
        activity = Device.start();
        // Timestamps 1000, 2000 and 3000 make the DM code the newest, so row 0 is tel:+4930333 and
        // row 2 is tel:+4930111. A null title makes rows() show the code text instead.
        activity.mHDb.insertCode(null, "tel:+4930111".getBytes(), CodeType.QR, 1000, false);
        activity.mHDb.insertCode("Shop", "http://shop.example/".getBytes(), CodeType.QR, 2000, false);
        activity.mHDb.insertCode(null, "tel:+4930333".getBytes(), CodeType.DM, 3000, false);
        activity.onCodeProtect(0, false);
        Device.settle();
        // The list view is looked up only after settle, so it already holds the three inserted
        // rows.
        list = activity.findViewById(R.id.history_ListView);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        Cursor c = activity.mHDb.requery();
        while (c.moveToNext()) {
            // Column 1 is the title and column 2 the Base64 code, which is used when the title is
            // null. A "!" is added when column 5 holds "true", so the protected Shop row reads
            // "Shop!".
            rows.add((c.isNull(1) ? new String(Base64.decode(c.getString(2), 2)) : c.getString(1)) + ("true".equals(c.getString(5)) ? "!" : ""));
        }
        // Each call to rows() gets a new cursor from requery and closes it here.
        c.close();
        return rows;
    }

    private void choose(int row, int button) {
        // The row is checked before the click because the buttons act on the checked item.
        list.setItemChecked(row, true);
        activity.findViewById(button).performClick();
        Device.settle();
    }

    @Test
    public void listOpenAgainAndEditTitle() {
        start();
        assertEquals(3, list.getCount());
        // The order follows the timestamps 3000, 2000, 1000, and only the middle row shows its
        // title.
        assertEquals("[tel:+4930333, Shop, tel:+4930111]", rows().toString());

        choose(0, R.id.history_ButtonGo);
        CallCodeConfirmationDialog open = (CallCodeConfirmationDialog) Device.dialog();
        assertEquals("tel:+4930333", open.getCode().toString());
        assertEquals(CodeSource.HISTORY, open.getCodeSource());
        // The dialog is declined so that the next step starts with no dialog open.
        open.getButton(TransparentDialog.BUTTON_NEGATIVE).performClick();

        choose(1, R.id.history_ButtonEdit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.code_edit_dialog_EditTextTitle)).setText("Corner shop");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The database is polled because the new title is not stored at the moment of the click.
        Device.waitFor(() -> rows().contains("Corner shop"));

        // a tab may be handed its list before it is inflated
        new HistoryTab(activity).setCursor(activity.mHDb.requery());
    }

    @Test
    public void protectDeleteAndDeleteAll() {
        start();
        android.view.View protection = list.getChildAt(1).findViewById(R.id.history_listview_itemview_Protection);
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event at (1,1) on row 1's protection view mark the Shop row
        // as protected.
        protection.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        protection.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Device.waitFor(() -> rows().contains("Shop!"));

        choose(0, R.id.history_ButtonDelete);
        // Item 1 of the delete dialog removes only the checked row 0, which is the newest, so two
        // rows remain.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Device.waitFor(() -> rows().size() == 2);
        assertFalse(rows().contains("tel:+4930333"));

        activity.findViewById(R.id.history_ButtonDelete).performClick();
        // Item 0 deletes all rows, yet the protected Shop row survives, so exactly one row is
        // left.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Device.waitFor(() -> list.getCount() == 1);
        assertEquals("[Shop!]", rows().toString());
    }

    /** With EventGhost installed, a stored web code can be sent to it. */
    @Test
    public void sendToEventGhost() {
        android.content.pm.PackageInfo eventGhost = new android.content.pm.PackageInfo();
        eventGhost.packageName = "com.timhoeck.android.eventghost";
        shadowOf(Device.app().getPackageManager()).installPackage(eventGhost);
        start();

        choose(1, R.id.history_ButtonShare);
        // Row 1 is the web code. Item 1 of the share menu appears once the package is installed,
        // and it sends a broadcast with the URL as payload.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Device.settle();
        Intent event = shadowOf(Device.app()).getBroadcastIntents().get(0);
        assertEquals(EventGhost.ACTION_SEND_EVENT, event.getAction());
        assertEquals("NeoReader.WebCode", event.getStringExtra(EventGhost.EXTRA_EVENT));
        assertEquals("http://shop.example/", event.getStringExtra(EventGhost.EXTRA_PAYLOAD));
    }

    @Test
    public void importReadsTheCsvFile() throws Exception {
        start();
        File csv = new File(Environment.getExternalStorageDirectory(), "neoreader.csv");
        try (FileWriter w = new FileWriter(csv)) {
            // The line holds a Base64 title, a Base64 code, 17, timestamp 4000 and true. Timestamp
            // 4000 sorts it first, and true adds the "!".
            w.write(Base64.encodeToString("Imported".getBytes(), 2) + ";" + Base64.encodeToString("http://imported.example/".getBytes(), 2) + ";17;4000;true\n");
        }
        ((HistoryTab) activity.findViewById(R.id.history_HistoryTab)).applyExchangeMenuChoice(0);
        Device.waitFor(() -> rows().size() == 4);
        assertEquals("Imported!", rows().get(0));
    }

    @Test
    public void exportWaitsForThePurchase() throws Exception {
        start();
        File csv = new File(Environment.getExternalStorageDirectory(), "neoreader.csv");
        activity.findViewById(R.id.history_ButtonExchange).performClick();
        Device.settle();
        // Without the purchase, the click must not write the export file.
        assertFalse(csv.exists());
        // Finishing the activity lets the next start() build a new activity that sees the
        // purchase.
        activity.finish();

        Billing.paid("neoreader_history_exportable");
        start();
        activity.findViewById(R.id.history_ButtonExchange).performClick();
        Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.mail", mail.getComponent().getPackageName());
        // The mail intent carries the exported file as its stream.
        assertEquals(csv.getPath(), ((android.net.Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        List<String> lines = Files.readAllLines(csv.toPath());
        assertEquals("Title (URL encoded);Code (URL encoded);Code (Base64);CodeType;Timestamp;", lines.get(0));
        // One header line plus one line per stored code gives 4.
        assertEquals(4, lines.size());
        // The newest code comes first, its null title is exported as an empty field, and ":" and
        // "+" are percent-encoded.
        assertTrue(lines.get(1).startsWith(";tel%3A%2B4930333;"));
    }
}
