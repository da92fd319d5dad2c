/*
 * Launches the app once and reports what it shows: whether the camera preview is running, which of
 * the five tab tags exist, and the texts of any open dialog. It then draws the window, with a
 * showing dialog centred over it, into a PNG through the recursive paint() and prints the file's
 * path. Nothing is asserted, so the test fails only if start-up or writing the image throws.
 */
package de.norsalin.neoreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import de.lanteto.android.R;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here, and does the host's part and no more: a back
 * camera, the manifest's permissions granted, the launcher activity launched, the main looper and
 * the background tasks run until the splash is gone. Then it prints what the screen shows and
 * saves a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class NeoReaderStart {

    @Test
    public void start() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        NeoReaderActivity activity = Device.start();

        // getCamera can return null, and the && check stops before shadowOf is called on it.
        System.out.println("viewfinder running: " + (activity.mViewfinder.getCamera() != null && shadowOf(activity.mViewfinder.getCamera()).isPreviewing()));
        TabHost tabs = activity.findViewById(R.id.con_tent);
        for (String tag : new String[] { "code", "history", "help", "settings", "invite" }) {
            // getSpecByTag returns null for a tag that has no tab, so only the tabs present are
            // printed.
            if (shadowOf(tabs).getSpecByTag(tag) != null) {
                System.out.println("tab: " + tag);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so isShowing is checked
        // as well.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName() + ", " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }

        View window = activity.getWindow().getDecorView();
        // The image takes the size of the laid-out decor view, and BufferedImage throws if the
        // width or height is zero.
        BufferedImage screen = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = screen.createGraphics();
        paint(window, g, 0, 0);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // The dialog is centred on the window; for example, a 400-wide dialog on a 480-wide
            // window is drawn from x = 40.
            paint(d, g, (window.getWidth() - d.getWidth()) / 2, (window.getHeight() - d.getHeight()) / 2);
        }
        File file = new File("target/screen.png");
        ImageIO.write(screen, "png", file);
        System.out.println("screen: " + file.getAbsolutePath());
    }

    private static String texts(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                // The texts are collected depth-first, each quoted and followed by a space.
                sb.append('"').append(((TextView) v).getText()).append("\" ");
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), sb);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A plain stand-in for the device's renderer: backgrounds, pictures and texts of the visible
     * views, at their laid-out places.
     */
    private static void paint(View v, Graphics2D g, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // x and y arrive as the parent's screen origin minus its scroll, so adding getLeft and
        // getTop gives this view's place on screen.
        x += v.getLeft();
        y += v.getTop();
        if (v instanceof SurfaceView) {
            // A SurfaceView has no pixels to copy here, so it is filled with dark grey.
            g.setColor(new Color(0x30, 0x30, 0x30));
            g.fillRect(x, y, v.getWidth(), v.getHeight());
        }
        if (v.getBackground() instanceof ColorDrawable) {
            // Only plain colour backgrounds are drawn, and the true flag keeps the alpha of the
            // ARGB colour.
            g.setColor(new Color(((ColorDrawable) v.getBackground()).getColor(), true));
            g.fillRect(x, y, v.getWidth(), v.getHeight());
        }
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            // getCurrent picks the drawable currently shown. Only bitmaps are copied, pixel by
            // pixel as ARGB, and each is centred in its view.
            if (d != null && d.getCurrent() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d.getCurrent()).getBitmap();
                BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
                int[] px = new int[b.getWidth() * b.getHeight()];
                b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
                img.setRGB(0, 0, b.getWidth(), b.getHeight(), px, 0, b.getWidth());
                g.drawImage(img, x + (v.getWidth() - b.getWidth()) / 2, y + (v.getHeight() - b.getHeight()) / 2, null);
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            g.setColor(new Color(t.getCurrentTextColor(), true));
            // The text size is in pixels, with a floor of 8. The baseline is placed one text size
            // below the top padding, which approximates the ascent.
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, (int) t.getTextSize())));
            g.drawString(t.getText().toString(), x + t.getPaddingLeft(), y + t.getPaddingTop() + (int) t.getTextSize());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children get the parent's origin minus its scroll, so scrolled content moves
                // with the scroll.
                paint(((ViewGroup) v).getChildAt(i), g, x - v.getScrollX(), y - v.getScrollY());
            }
        }
    }
}
