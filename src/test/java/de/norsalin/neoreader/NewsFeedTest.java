/*
 * Checks the news dialog against a local server that serves files from a temporary folder. A JSON
 * file named after the language points to a news page, and the app keeps showing that page until
 * it is confirmed. put() and page() write those files, news() waits for the dialog, and noNews()
 * settles and checks that no news dialog is open. Settings outlast each launch, which lets the
 * tests check that a confirmation stops the dialog and that a language change asks for that
 * language's news.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.NewsFeedDialog;
import de.norsalin.neoreader.dialog.TransparentDialog;

import example.scanner.news.NewsFeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The news feed, against the stand-in of its server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private File feed;
    private NewsFeedServer server;

    @Before
    public void serve() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
        feed = Files.createTempDirectory("feed").toFile();
        // The server serves the temporary folder on port 80, and stop() releases the port after
        // each test so the next server can bind it.
        server = new NewsFeedServer(feed, 80);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void put(String name, String content) throws IOException {
        Files.write(new File(feed, name).toPath(), content.getBytes("UTF-8"));
    }

    private void page(String name, String title) throws IOException {
        // The page is a minimal HTML file whose title and body are the given text.
        put(name, "<html><head><title>" + title + "</title></head><body>" + title + "</body></html>");
    }

    private static NewsFeedDialog news() {
        // The feed is fetched in the background, so the test polls until the dialog appears.
        Device.waitFor(() -> Device.dialog() instanceof NewsFeedDialog);
        return (NewsFeedDialog) Device.dialog();
    }

    private static boolean noNews() {
        Device.settle();
        return !(Device.dialog() instanceof NewsFeedDialog);
    }

    @Test
    public void newPageIsShownUntilItIsConfirmed() throws Exception {
        put("EN.json", "{\"newsURL\": \"http://news.scanner.example/one.html\"}");
        page("one.html", "First news");

        ActivityController<NeoReaderActivity> first = Device.launch(Device.launcherIntent());
        // Negative closes the dialog without confirming, so wasNewsShown stays false and the next
        // launch shows the page again.
        news().getButton(TransparentDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(first.get().mSettings.wasNewsShown());
        first.pause().stop().destroy();

        ActivityController<NeoReaderActivity> second = Device.launch(Device.launcherIntent());
        // Positive confirms the page, which sets the shown flag and stores its URL.
        news().getButton(TransparentDialog.BUTTON_POSITIVE).performClick();
        assertTrue(second.get().mSettings.wasNewsShown());
        assertEquals("http://news.scanner.example/one.html", second.get().mSettings.getNewsURL());
        second.pause().stop().destroy();

        Device.start();
        // The same URL has already been confirmed, so a third start shows no news.
        assertTrue(noNews());
    }

    @Test
    public void changedLanguageAsksForItsNews() throws Exception {
        put("EN.json", "{\"newsURL\": \"http://news.scanner.example/one.html\"}");
        page("one.html", "First news");
        put("DE.json", "{\"newsURL\": \"http://news.scanner.example/eins.html\"}");
        page("eins.html", "Erste Nachricht");
        NeoReaderActivity activity = Device.start();
        news().getButton(TransparentDialog.BUTTON_POSITIVE).performClick();

        ((Spinner) activity.findViewById(R.id.settings_SpinnerLanguage)).setSelection(activity.mStrings.getIndex(Language.Abbreviation.DE));
        news();
        assertEquals("http://news.scanner.example/eins.html", activity.mSettings.getNewsURL());
    }

    @Test
    public void errorOrAnswerThatIsNoObjectShowsNothing() throws Exception {
        NeoReaderActivity activity = Device.start();
        // No feed file exists yet, so the request fails and nothing is shown.
        assertTrue(noNews());

        // The answer is a JSON array instead of an object, so it yields no news.
        put("DE.json", "[\"http://news.scanner.example/eins.html\"]");
        page("eins.html", "Erste Nachricht");
        ((Spinner) activity.findViewById(R.id.settings_SpinnerLanguage)).setSelection(activity.mStrings.getIndex(Language.Abbreviation.DE));
        assertTrue(noNews());
        // Neither answer gave a URL, so none is stored.
        assertEquals("", activity.mSettings.getNewsURL());
    }
}
