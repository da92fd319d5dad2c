/*
 * Checks that text typed on the code tab takes the same path as a scanned code. An empty entry
 * opens no dialog. A typed URL opens the web code confirmation dialog tagged as coming from the
 * keyboard, clears the field and does not vibrate.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.EditText;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeTabTest {

    @Rule
    public final Device.Host host = new Device.Host();

    @Test
    public void typedCodeIsHandledLikeAScannedOneWithoutBeep() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        NeoReaderActivity activity = Device.start();
        EditText entry = activity.findViewById(R.id.code_EditTextCode);

        // With the field empty, the button is expected to open no dialog at all.
        activity.findViewById(R.id.code_Button).performClick();
        Device.settle();
        assertNull(Device.dialog());

        entry.setText("http://example.com/typed");
        activity.findViewById(R.id.code_Button).performClick();
        Device.waitFor(() -> Device.dialog() instanceof WebCodeConfirmationDialog);
        WebCodeConfirmationDialog dialog = (WebCodeConfirmationDialog) Device.dialog();
        assertEquals("http://example.com/typed", dialog.getCode().toString());
        // The dialog records the keyboard as the code's source.
        assertEquals(CodeSource.KEYBOARD, dialog.getCodeSource());
        // The entry field is expected to be empty once the code is handed on.
        assertEquals("", entry.getText().toString());
        // Zero vibration time means no feedback was played for a typed code.
        assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
