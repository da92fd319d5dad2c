/*
 * Stores a code in the history database, selects it in the history list and picks the share menu
 * choice that shows it as a DataMatrix. The bitmap in the resulting dialog is then decoded with
 * ZXing and must give back the stored text.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.DatamatrixDialog;
import de.norsalin.neoreadersdk.CodeType;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatamatrixTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /** A stored code shown as a DataMatrix reads back to the same text. */
    @Test
    public void storedCodeShownAsDataMatrixReadsBack() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        NeoReaderActivity activity = Device.start();
        // The stored text is given as bytes with a QR type; the test expects the DataMatrix to
        // carry the same text.
        activity.mHDb.insertCode(null, "http://example.com/dm".getBytes(), CodeType.QR, 1000, false);
        activity.onCodeProtect(0, false);
        // Running the looper lets the history list pick up the new row before it is checked.
        Device.settle();
        ((ListView) activity.findViewById(R.id.history_ListView)).setItemChecked(0, true);

        ((HistoryTab) activity.findViewById(R.id.history_HistoryTab)).applyShareMenuChoice(2);
        // Waits for the dialog and for its image to be filled, since the bitmap is set only after
        // it has been drawn.
        Device.waitFor(() -> Device.dialog() instanceof DatamatrixDialog
                && ((ImageView) Device.dialog().findViewById(R.id.ImageViewDatamatrix)).getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) ((ImageView) Device.dialog().findViewById(R.id.ImageViewDatamatrix)).getDrawable()).getBitmap();
        // The bitmap is framed in a 20-pixel white border: a 100x100 bitmap becomes 140x140, so
        // the symbol lies inside a light quiet zone for the detector.
        int w = shown.getWidth(), h = shown.getHeight(), margin = 20;
        int[] pixels = new int[(w + 2 * margin) * (h + 2 * margin)];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        // Pixels are copied at offset 20*140+20 = 2820 with a row stride of 140 in that example,
        // which places the bitmap inside the border.
        shown.getPixels(pixels, margin * (w + 2 * margin) + margin, w + 2 * margin, 0, 0, w, h);
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w + 2 * margin, h + 2 * margin, pixels)));
        // TRY_HARDER lets the reader search more thoroughly in the scaled picture.
        assertEquals("http://example.com/dm", new DataMatrixReader().decode(read, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
    }
}
