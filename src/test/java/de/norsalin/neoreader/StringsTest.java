/*
 * Checks that the device locale picks the string set while permissions are not granted, with
 * Japanese falling back to English. Also checks that the German country and gender lists begin
 * with the not-specified entry and that countries sort by German collation.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    /** Before the permissions are granted, the device language picks the texts; others get English. */
    @Test
    public void deviceLanguagePicksTheTexts() {
        Map<String, Class<? extends Strings>> expected = new LinkedHashMap<>();
        expected.put("de", StringsDE.class);
        expected.put("en", StringsEN.class);
        expected.put("es", StringsES.class);
        expected.put("fr", StringsFR.class);
        expected.put("it", StringsIT.class);
        expected.put("pl", StringsPL.class);
        expected.put("pt", StringsPT.class);
        expected.put("ru", StringsRU.class);
        expected.put("zh", StringsZH.class);
        expected.put("ja", StringsEN.class);
        Locale before = Locale.getDefault();
        try {
            for (Map.Entry<String, Class<? extends Strings>> e : expected.entrySet()) {
                // The default locale is set before each activity is created, and each new
                // activity's string set is checked against it.
                Locale.setDefault(new Locale(e.getKey()));
                NeoReaderActivity activity = Robolectric.buildActivity(NeoReaderActivity.class).create().get();
                assertEquals(e.getKey(), e.getValue(), activity.mStrings.getClass());
            }
        } finally {
            // Restores the default locale even after a failed assertion, so later tests run with
            // the locale they started with.
            Locale.setDefault(before);
        }
    }

    @Test
    public void choiceListsStartWithNotSpecifiedAndSortByName() {
        Strings s = new StringsDE();
        ArrayList<Country> countries = s.getCountryList();
        assertEquals("Keine Angaben", countries.get(0).toString());
        Collator german = Collator.getInstance(Locale.GERMAN);
        // Starts at 2, so index 0, the not-specified entry, is left out of the sort check; each
        // later pair must be in German collator order.
        for (int i = 2; i < countries.size(); i++) {
            assertTrue(countries.get(i - 1) + " before " + countries.get(i), german.compare(countries.get(i - 1).toString(), countries.get(i).toString()) <= 0);
        }
        assertEquals("Deutschland", countries.get(s.getIndex(Country.Abbreviation.DE)).toString());
        assertEquals("[Keine Angaben, Männlich, Weiblich]", s.getGenderList().toString());
        // The gender list runs 0 not specified, 1 male, 2 female, so F is at index 2.
        assertEquals(2, s.getIndex(Gender.Abbreviation.F));
        assertEquals(1, s.getIndex(Language.Abbreviation.EN));
    }
}
