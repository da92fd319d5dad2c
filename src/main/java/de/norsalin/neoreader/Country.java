package de.norsalin.neoreader;

import java.text.Collator;
import java.util.Locale;

/**
 * A country or region for the user profile: its ISO 3166 code and the name shown for it. Strings
 * and its language subclasses give each country its name with setTerm. Countries sort by name in
 * the language set with setLocale, so that the country list reads in alphabetical order.
 */
public class Country implements Comparable<Country> {

    /**
     * Settings stores these names with name() and reads them back with valueOf. NS means not
     * specified.
     */
    public enum Abbreviation {
        NS,
        AD, AE, AF, AG, AI, AL, AM, AO, AR, AS, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF,
        BG, BH, BI, BJ, BM, BN, BO, BR, BS, BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH,
        CI, CK, CL, CM, CN, CO, CR, CU, CV, CX, CY, CZ, DE, DJ, DK, DM, DO, DZ, EC, EE,
        EG, EH, ER, ES, ET, FI, FJ, FK, FM, FO, FR, GA, GB, GD, GE, GF, GG, GH, GI, GL,
        GM, GN, GP, GQ, GR, GT, GU, GW, GY, HK, HN, HR, HT, HU, ID, IE, IL, IM, IN, IQ,
        IR, IS, IT, JE, JM, JO, JP, KE, KG, KH, KI, KM, KN, KR, KW, KY, KZ, LA, LB, LC,
        LI, LK, LR, LS, LT, LU, LV, LY, MA, MC, MD, ME, MG, MH, MK, ML, MM, MN, MO, MP,
        MQ, MR, MS, MT, MU, MV, MW, MX, MY, MZ, NA, NC, NE, NF, NG, NI, NL, NO, NP, NR,
        NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PR, PS, PT, PW, PY, QA, RE, RO,
        RS, RU, RW, SA, SB, SC, SD, SE, SG, SI, SJ, SK, SL, SM, SN, SO, SR, SS, ST, SV,
        SY, SZ, TC, TD, TG, TH, TJ, TK, TL, TM, TN, TO, TR, TT, TV, TW, TZ, UA, UG, US,
        UY, UZ, VA, VE, VN, VU, WF, WS, YE, YT, ZA, ZM, ZW
    }

    private static Locale locale = Locale.ENGLISH;

    String term;
    Abbreviation abbr;

    public Country(Abbreviation abbr) {
        this.abbr = abbr;
        this.term = abbr.name();
    }

    /**
     * The language whose alphabetical order compareTo follows, for every country.
     */
    public static void setLocale(Locale l) {
        locale = l;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    @Override
    public String toString() {
        return term;
    }

    @Override
    public int compareTo(Country another) {
        return Collator.getInstance(locale).compare(this.toString(), another.toString());
    }
}
