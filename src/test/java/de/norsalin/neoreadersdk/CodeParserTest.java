/*
 * Feeds text payloads of known kinds to CodeParser.parse and checks which parameters class each
 * one yields and which fields it fills. The kinds are links, phone calls, SMS in SMSTO and sms:
 * forms, email in mailto and MATMSG forms, market links, bookmarks, Wi-Fi, MECARD and vCard
 * contacts, and plain numbers as unknown. The parse helper wraps each text in a QR Code and parses
 * it with the license built before each test. It checks that the result has the expected class and
 * is the object the Code now holds. A null license ends in InsufficientLicenseException.
 */
package de.norsalin.neoreadersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.norsalin.neoreader.Device;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each content kind is sorted into its parameters, which are attached to the code. */
@RunWith(RobolectricTestRunner.class)
public class CodeParserTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private License license;

    @Before
    public void license() throws Exception {
        // Created fresh before every test and passed to each parse call.
        license = new License(Device.app(), "2", null, null);
    }

    @SuppressWarnings("unchecked")
    private <T extends CodeParameters> T parse(String text, Class<T> kind) throws Exception {
        // The text is encoded as UTF-8 bytes and marked as a QR code.
        Code code = new Code(text.getBytes("UTF-8"), CodeType.QR, null, 0);
        CodeParameters cp = CodeParser.parse(code, license);
        assertTrue(cp.getClass().getSimpleName(), kind.isInstance(cp));
        // The result must be the same object, not an equal copy, as the parameters the code now
        // holds.
        assertSame(cp, code.getCodeParameters());
        return (T) cp;
    }

    @Test
    public void linksCallsAndMessages() throws Exception {
        // The web URL keeps its upper case unchanged.
        assertEquals("HTTPS://EXAMPLE.COM/A", parse("HTTPS://EXAMPLE.COM/A", WebCodeParameters.class).getUrl());
        // The tel: prefix is removed and the spaces in the number are kept.
        assertEquals("+49 30 123", parse("tel:+49 30 123", CallCodeParameters.class).getPhoneNumber());

        // SMSTO splits only at the colon after the recipient, so the body keeps its own colon.
        SMSCodeParameters smsto = parse("SMSTO:+4930123:See you: later", SMSCodeParameters.class);
        assertEquals("+4930123", smsto.getRecipient());
        assertEquals("See you: later", smsto.getBody());
        // In the sms: form the body comes from the query, with %20 decoded to a space; without a
        // query the body is null.
        SMSCodeParameters sms = parse("sms:+4930123?body=Hello%20there", SMSCodeParameters.class);
        assertEquals("+4930123", sms.getRecipient());
        assertEquals("Hello there", sms.getBody());
        assertNull(parse("sms:+4930123", SMSCodeParameters.class).getBody());

        // Comma-separated addresses become a list, cc is read from the query, the absent bcc stays
        // null, and the subject Hi%21 decodes to Hi!.
        EmailCodeParameters mailto = parse("mailto:a@example.com,b@example.com?cc=c@example.com&subject=Hi%21&body=Line", EmailCodeParameters.class);
        assertEquals(Arrays.asList("a@example.com", "b@example.com"), mailto.getTo());
        assertEquals(Arrays.asList("c@example.com"), mailto.getCc());
        assertNull(mailto.getBcc());
        assertEquals("Hi!", mailto.getSubject());
        assertEquals("Line", mailto.getBody());
        // A backslash-escaped semicolon stays in the body as a plain semicolon instead of ending
        // the field.
        EmailCodeParameters matmsg = parse("MATMSG:TO:d@example.com;SUB:Offer;BODY:Buy\\; now;;", EmailCodeParameters.class);
        assertEquals("d@example.com", matmsg.getTo().firstElement());
        assertEquals("Offer", matmsg.getSubject());
        assertEquals("Buy; now", matmsg.getBody());
        // With no TO field the list still exists, but its first element is null.
        assertNull(parse("MATMSG:SUB:No one;;", EmailCodeParameters.class).getTo().firstElement());

        assertEquals("com.example.app", parse("market://details?id=com.example.app", MarketCodeParameters.class).getProduct());
        // The backslash-escaped colon in the URL is unescaped.
        MebkmParameters mebkm = parse("MEBKM:TITLE:Example;URL:http\\://example.com/;;", MebkmParameters.class);
        assertEquals("http://example.com/", mebkm.getUrl());
        assertEquals("Example", mebkm.getTitle());
        // The escaped semicolon belongs to the SSID; T, S and P fill the type, SSID and password.
        WifiCodeParameters wifi = parse("WIFI:T:WEP;S:my\\;net;P:0A1B2C3D4E;;", WifiCodeParameters.class);
        assertEquals("my;net", wifi.getSsid());
        assertEquals("WEP", wifi.getType());
        assertEquals("0A1B2C3D4E", wifi.getPassword());
        // Plain digits match no kind and give UnknownParameters with the format name UNKNOWN.
        assertEquals("UNKNOWN", parse("4006381333931", UnknownParameters.class).getFormatName());
    }

    @Test
    public void businessCards() throws Exception {
        // In a MECARD, N gives the last name then the first, shown as John Doe; untyped entries go
        // under the key undefined; BDAY 19800214 gives day 14.
        CardCodeParameters mecard = parse("MECARD:N:Doe,John;TEL:+4930123;EMAIL:john@example.com;ADR:,,Main St 1,Berlin,,10115,Germany;BDAY:19800214;NOTE:Hi;URL:http://john.example/;;", CardCodeParameters.class);
        assertEquals(CardCodeParameters.TYPE_MECARD, mecard.getType());
        assertEquals("John Doe", mecard.getName().toString());
        assertEquals("+4930123", mecard.getPhoneNumber().get("undefined").firstElement());
        assertEquals("john@example.com", mecard.getEmailAddress().get("undefined").firstElement());
        StructuredPostal adr = mecard.getPostalAddress().get("undefined").firstElement();
        assertEquals("Main St 1", adr.getStreet());
        assertEquals("10115", adr.getPostcode());
        assertEquals("Germany", adr.getCountryName());
        assertEquals(14, mecard.getBirthday().get(Calendar.DAY_OF_MONTH));
        assertEquals("Hi", mecard.getNote());
        assertEquals("http://john.example/", mecard.getUrl().firstElement());

        // In the vCard, N parts last;first;middle;prefix give Dr Jane Q Roe, while FN is kept
        // separately. ORG splits into name and department, and TYPE=WORK,VOICE files the number
        // under work. CELL and FAX go to the mobile and fax maps under undefined, and the \n
        // escape in NOTE becomes a newline.
        CardCodeParameters vcard = parse("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Roe;Jane;Q;Dr;\r\nFN:Dr Jane Roe\r\nORG:Acme;Research\r\nTITLE:Chemist\r\n"
                + "TEL;TYPE=WORK,VOICE:+4930999\r\nTEL;TYPE=CELL:+49170111\r\nTEL;TYPE=FAX:+4930998\r\nEMAIL;TYPE=HOME:jane@example.com\r\n"
                + "ADR;TYPE=WORK:;;Lab Road 2;Berlin;;10117;Germany\r\nNICKNAME:JR\r\nNOTE:Line one\\nline two\r\nEND:VCARD", CardCodeParameters.class);
        assertEquals(CardCodeParameters.TYPE_VCARD, vcard.getType());
        assertEquals("Dr Jane Q Roe", vcard.getName().toString());
        assertEquals("Dr Jane Roe", vcard.getFormattedName());
        assertEquals("Acme", vcard.getOrganization().firstElement().getName());
        assertEquals("Research", vcard.getOrganization().firstElement().getDepartment());
        assertEquals("Chemist", vcard.getJobDescription().firstElement());
        assertEquals("+4930999", vcard.getPhoneNumber().get("work").firstElement());
        assertEquals("+49170111", vcard.getMobileNumber().get("undefined").firstElement());
        assertEquals("+4930998", vcard.getFaxNumber().get("undefined").firstElement());
        assertEquals("jane@example.com", vcard.getEmailAddress().get("home").firstElement());
        assertEquals("Lab Road 2", vcard.getPostalAddress().get("work").firstElement().getStreet());
        assertEquals("JR", vcard.getNickname().firstElement());
        assertEquals("Line one\nline two", vcard.getNote());
    }

    @Test
    public void withoutALicenseNothingIsParsed() throws Exception {
        try {
            // fail is reached only if parse returns normally; the expected exception leaves the
            // catch block empty.
            CodeParser.parse(new Code("http://example.com/"), null);
            fail();
        } catch (InsufficientLicenseException expected) {
        }
    }
}
