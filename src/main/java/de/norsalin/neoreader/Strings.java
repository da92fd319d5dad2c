/*
 * Holds the app's user-visible text as package-private String fields, each with a public getter,
 * plus lists of genders, languages and countries that are built on first use and then used to pick
 * entries by position. Each list is built on the first call to its getter or to one of its
 * getIndex overloads. After that, getIndex maps an object, or just its abbreviation, to its
 * position in that same list. The gender and country lists put a "not specified" entry at position
 * 0, ahead of their sorted entries, while the language list keeps the fixed order written in its
 * init method. A small Hashtable turns the keys "undefined", "home" and "work" into the current
 * label text. This class never assigns the Gender or String fields, so they stay null until code
 * elsewhere sets them, and the entries they feed must be set before the lists or the map are first
 * built.
 */
package de.norsalin.neoreader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Declared abstract, so only a subclass can be instantiated. Since nothing here writes the Gender
 * or String fields, every getter returns null until the subclass or other code in the package
 * gives the field a value.
 */
public abstract class Strings {
    
    /**
     * Cached gender list; null means it has not been built yet. Every accessor checks for null and
     * calls initGenderArray, so the list is built at most once per instance. Later changes to
     * FEMALE, MALE or NS_GENDER are not reflected in it.
     */
    ArrayList<Gender> lGender = null;
    /**
     * Never assigned in this class. FEMALE and MALE must be non-null and mutually Comparable by
     * the time the gender list is first built, because Arrays.sort in initGenderArray compares
     * them and throws NullPointerException or ClassCastException otherwise.
     */
    Gender FEMALE;
    Gender MALE;
    /**
     * Entry for "no gender chosen". It is kept out of the sort and always placed at index 0 of
     * lGender.
     */
    Gender NS_GENDER;

    /**
     * Builds lGender as NS_GENDER followed by FEMALE and MALE in their natural order. That order
     * comes from Gender.compareTo, so the array literal's order does not decide which of the two
     * lands at index 1 and which at index 2.
     */
    private void initGenderArray() {
        // Sorting happens on this local array, so the FEMALE and MALE fields themselves are
        // untouched; only their positions in the list are decided here.
        Gender[] gender =  {FEMALE, MALE};
        Arrays.sort(gender);
        
        // The capacity is one more than the sorted array, which leaves room for the leading
        // NS_GENDER: three slots for two genders plus the placeholder.
        lGender = new ArrayList<Gender>(gender.length + 1);
        // Added before the loop, so the placeholder sits at index 0 however it would compare with
        // the other genders.
        lGender.add(NS_GENDER);
        for(int i = 0; i < gender.length; ++i) {
            lGender.add(gender[i]);
        }
    }
    
    /**
     * Returns the cached list itself, not a copy. Anything a caller adds, removes or reorders is
     * therefore seen by later getIndex calls and by other callers of this method.
     */
    ArrayList<Gender> getGenderList() {
        if(lGender == null) {
            initGenderArray();
        }
        
        return lGender;
    }
    
    /**
     * Linear search by Gender.equals. It returns the first matching position, or lGender.size()
     * when nothing matches. Example: with the three-entry list, NS_GENDER gives 0 and an unknown
     * gender gives 3, which is past the end for get(). Callers must check the result against the
     * size before using it as an index.
     */
    int getIndex(Gender g) {
        if(lGender == null) {
            initGenderArray();
        }

        int i;
        // The loop body is empty: the whole search is in the condition, and i is declared outside
        // the loop so its final value can be returned. The size test comes first, so get(i) is
        // never called past the end. equals is called on each list entry, so every entry must be
        // non-null.
        for(i = 0; i < lGender.size() && !lGender.get(i).equals(g); ++i);
        return i;   
    }

    /**
     * Same search, but compares each entry's abbr field with the given abbreviation. This lets a
     * caller that holds only a code, not a Gender object, find its position. An abbreviation that
     * no entry carries yields lGender.size().
     */
    int getIndex(Gender.Abbreviation g) {
        if(lGender == null) {
            initGenderArray();
        }

        int i;
        for(i = 0; i < lGender.size() && !lGender.get(i).abbr.equals(g); ++i);
        return i; 
    }
    
    /**
     * Cached language list, built on first use like lGender. Unlike lGender, it is neither sorted
     * nor headed by a placeholder entry.
     */
    ArrayList<Language> lLanguage = null;
    /**
     * Each Language is created with a display name and an abbreviation as a field initializer.
     * These objects therefore exist as soon as a Strings object is constructed, before any
     * subclass constructor body runs.
     */
    Language CHINESE = new Language("????", Language.Abbreviation.ZH);
    Language ENGLISH = new Language("English", Language.Abbreviation.EN);
    Language FRENCH = new Language("Français", Language.Abbreviation.FR);
    Language GERMAN = new Language("Deutsch", Language.Abbreviation.DE);
    Language ITALIAN = new Language("Italiano", Language.Abbreviation.IT);
    Language POLISH = new Language("Polski", Language.Abbreviation.PL);
    Language PORTUGUESE = new Language("Português", Language.Abbreviation.PT);
    Language RUSSIAN = new Language("P??????", Language.Abbreviation.RU);
    Language SPANISH = new Language("Español", Language.Abbreviation.ES);

    /**
     * Fills the list in exactly the order written below, which fixes each language's position:
     * GERMAN lands at index 0 and RUSSIAN at index 8. The trailing numbers count from 1, one above
     * the index getIndex returns. Inserting or moving a line shifts the index getIndex reports for
     * that language and for every one after it.
     */
    private void initLanguageArray() {
        lLanguage = new ArrayList<Language>();
        
        lLanguage.add(GERMAN);     //1
        lLanguage.add(ENGLISH);    //2
        lLanguage.add(SPANISH);    //3
        lLanguage.add(FRENCH);     //4
        lLanguage.add(ITALIAN);    //5
        lLanguage.add(CHINESE);    //6
        lLanguage.add(POLISH);    //7
        lLanguage.add(PORTUGUESE); //8
        lLanguage.add(RUSSIAN);    //9
    }
    
    /**
     * Returns the live cached list. Its order matches initLanguageArray exactly, because nothing
     * sorts it.
     */
    ArrayList<Language> getLanguageList() {
        if(lLanguage == null) {
            initLanguageArray();
        }
        
        return lLanguage;
    }

    /**
     * Linear search by Language.equals that returns the position, or lLanguage.size() (9 with the
     * list as built) when the language is absent. Example: getIndex(FRENCH) checks GERMAN, ENGLISH
     * and SPANISH, then stops at FRENCH and returns 3.
     */
    int getIndex(Language l) {
        if(lLanguage == null) {
            initLanguageArray();
        }

        int i;
        for(i = 0; i < lLanguage.size() && !lLanguage.get(i).equals(l); ++i);
        return i;   
    }
    
    /**
     * Matches on each entry's abbr field instead of the object. Example: Language.Abbreviation.IT
     * fails against the entries at positions 0 to 3 and returns 4, ITALIAN's index. A code with no
     * entry, such as one for a language not added in initLanguageArray, returns 9.
     */
    int getIndex(Language.Abbreviation l) {
        if(lLanguage == null) {
            initLanguageArray();
        }

        int i;
        for(i = 0; i < lLanguage.size() && !lLanguage.get(i).abbr.equals(l); ++i);
        return i;    
    }
    
    /**
     * Cached country list: NS_COUNTRY at index 0, followed by the named countries in sorted order.
     * It is built once by initCountryArray on first use.
     */
    ArrayList<Country> lCountry = null;
    
    /**
     * Each Country is built from its abbreviation alone, so anything else a Country carries is
     * derived inside Country. The field names here only serve as handles for the array literal in
     * initCountryArray. Each Strings instance creates its own set of Country objects.
     */
    Country Andorra = new Country(Country.Abbreviation.AD);
    Country UnitedArabEmirates = new Country(Country.Abbreviation.AE);
    Country Afghanistan = new Country(Country.Abbreviation.AF);
    Country AntiguaAndBarbuda = new Country(Country.Abbreviation.AG);
    Country Anguilla = new Country(Country.Abbreviation.AI);
    Country Albania = new Country(Country.Abbreviation.AL);
    Country Armenia = new Country(Country.Abbreviation.AM);
    Country Angola = new Country(Country.Abbreviation.AO);
    Country Argentina = new Country(Country.Abbreviation.AR);
    Country AmericanSamoa = new Country(Country.Abbreviation.AS);
    Country Austria = new Country(Country.Abbreviation.AT);
    Country Australia = new Country(Country.Abbreviation.AU);
    Country Aruba = new Country(Country.Abbreviation.AW);
    Country AlandIslands = new Country(Country.Abbreviation.AX);
    Country Azerbaijan = new Country(Country.Abbreviation.AZ);
    Country BosniaAndHerzegovina = new Country(Country.Abbreviation.BA);
    Country Barbados = new Country(Country.Abbreviation.BB);
    Country Bangladesh = new Country(Country.Abbreviation.BD);
    Country Belgium = new Country(Country.Abbreviation.BE);
    Country BurkinaFaso = new Country(Country.Abbreviation.BF);
    Country Bulgaria = new Country(Country.Abbreviation.BG);
    Country Bahrain = new Country(Country.Abbreviation.BH);
    Country Burundi = new Country(Country.Abbreviation.BI);
    Country Benin = new Country(Country.Abbreviation.BJ);
    Country Bermuda = new Country(Country.Abbreviation.BM);
    Country BruneiDarussalam = new Country(Country.Abbreviation.BN);
    Country Bolivia = new Country(Country.Abbreviation.BO);
    Country Brazil = new Country(Country.Abbreviation.BR);
    Country Bahamas = new Country(Country.Abbreviation.BS);
    Country Bhutan = new Country(Country.Abbreviation.BT);
    Country BouvetIsland = new Country(Country.Abbreviation.BV);
    Country Botswana = new Country(Country.Abbreviation.BW);
    Country Belarus = new Country(Country.Abbreviation.BY);
    Country Belize = new Country(Country.Abbreviation.BZ);
    Country Canada = new Country(Country.Abbreviation.CA);
    Country CocosIslands = new Country(Country.Abbreviation.CC);
    Country CongoDR = new Country(Country.Abbreviation.CD);
    Country CentralAfricanRepublic = new Country(Country.Abbreviation.CF);
    Country Congo = new Country(Country.Abbreviation.CG);
    Country Switzerland = new Country(Country.Abbreviation.CH);
    Country CoteDIvoire = new Country(Country.Abbreviation.CI);
    Country CookIslands = new Country(Country.Abbreviation.CK);
    Country Chile = new Country(Country.Abbreviation.CL); 
    Country Cameroon = new Country(Country.Abbreviation.CM);
    Country China = new Country(Country.Abbreviation.CN);
    Country Colombia = new Country(Country.Abbreviation.CO);
    Country CostaRica = new Country(Country.Abbreviation.CR);
    Country Cuba = new Country(Country.Abbreviation.CU);
    Country CapeVerde = new Country(Country.Abbreviation.CV);
    Country ChristmasIsland = new Country(Country.Abbreviation.CX);
    Country Cyprus = new Country(Country.Abbreviation.CY);
    Country CzechRepublic = new Country(Country.Abbreviation.CZ);
    Country Germany = new Country(Country.Abbreviation.DE);
    Country Djibouti = new Country(Country.Abbreviation.DJ);
    Country Denmark = new Country(Country.Abbreviation.DK);
    Country Dominica = new Country(Country.Abbreviation.DM);
    Country DominicanRepublic = new Country(Country.Abbreviation.DO);
    Country Algeria = new Country(Country.Abbreviation.DZ);
    Country Ecuador = new Country(Country.Abbreviation.EC);
    Country Estonia = new Country(Country.Abbreviation.EE);
    Country Egypt = new Country(Country.Abbreviation.EG);
    Country WesternSahara = new Country(Country.Abbreviation.EH);
    Country Eritrea = new Country(Country.Abbreviation.ER);
    Country Spain = new Country(Country.Abbreviation.ES);
    Country Ethiopia = new Country(Country.Abbreviation.ET);
    Country Finland = new Country(Country.Abbreviation.FI);
    Country Fiji = new Country(Country.Abbreviation.FJ);
    Country FalklandIslands = new Country(Country.Abbreviation.FK);
    Country Micronesia = new Country(Country.Abbreviation.FM);
    Country FaroeIslands = new Country(Country.Abbreviation.FO);
    Country France = new Country(Country.Abbreviation.FR);
    Country Gabon = new Country(Country.Abbreviation.GA);
    Country UnitedKingdom = new Country(Country.Abbreviation.GB);
    Country Grenada = new Country(Country.Abbreviation.GD);
    Country Georgia = new Country(Country.Abbreviation.GE);
    Country FrenchGuiana = new Country(Country.Abbreviation.GF);
    Country Guernsey = new Country(Country.Abbreviation.GG);
    Country Ghana = new Country(Country.Abbreviation.GH);
    Country Gibraltar = new Country(Country.Abbreviation.GI);
    Country Greenland = new Country(Country.Abbreviation.GL);
    Country Gambia = new Country(Country.Abbreviation.GM);
    Country Guinea = new Country(Country.Abbreviation.GN);
    Country Guadeloupe = new Country(Country.Abbreviation.GP);
    Country EquatorialGuinea = new Country(Country.Abbreviation.GQ);
    Country Greece = new Country(Country.Abbreviation.GR);
    Country Guatemala = new Country(Country.Abbreviation.GT);
    Country Guam = new Country(Country.Abbreviation.GU);
    Country GuineaBissau = new Country(Country.Abbreviation.GW);
    Country Guyana = new Country(Country.Abbreviation.GY);
    Country HongKong = new Country(Country.Abbreviation.HK);
    Country Honduras = new Country(Country.Abbreviation.HN);
    Country Croatia = new Country(Country.Abbreviation.HR);
    Country Haiti = new Country(Country.Abbreviation.HT);
    Country Hungary = new Country(Country.Abbreviation.HU);
    Country Indonesia = new Country(Country.Abbreviation.ID);
    Country Ireland = new Country(Country.Abbreviation.IE);
    Country Israel = new Country(Country.Abbreviation.IL);
    Country IsleOfMan = new Country(Country.Abbreviation.IM);
    Country India = new Country(Country.Abbreviation.IN);
    Country Iraq = new Country(Country.Abbreviation.IQ);
    Country Iran = new Country(Country.Abbreviation.IR);
    Country Iceland = new Country(Country.Abbreviation.IS);
    Country Italy = new Country(Country.Abbreviation.IT);
    Country Jersey = new Country(Country.Abbreviation.JE);
    Country Jamaica = new Country(Country.Abbreviation.JM);
    Country Jordan = new Country(Country.Abbreviation.JO);
    Country Japan = new Country(Country.Abbreviation.JP);
    Country Kenya = new Country(Country.Abbreviation.KE);
    Country Kyrgyzstan = new Country(Country.Abbreviation.KG);
    Country Cambodia = new Country(Country.Abbreviation.KH);
    Country Kiribati = new Country(Country.Abbreviation.KI);
    Country Comoros = new Country(Country.Abbreviation.KM);
    Country SaintKittsAndNevis = new Country(Country.Abbreviation.KN);    
    Country KoreaRepublicOf = new Country(Country.Abbreviation.KR);
    Country Kuwait = new Country(Country.Abbreviation.KW);
    Country CaymanIslands = new Country(Country.Abbreviation.KY);
    Country Kazakhstan = new Country(Country.Abbreviation.KZ);
    Country Laos = new Country(Country.Abbreviation.LA);
    Country Lebanon = new Country(Country.Abbreviation.LB);
    Country SaintLucia = new Country(Country.Abbreviation.LC);
    Country Liechtenstein = new Country(Country.Abbreviation.LI);
    Country SriLanka = new Country(Country.Abbreviation.LK);
    Country Liberia = new Country(Country.Abbreviation.LR);
    Country Lesotho = new Country(Country.Abbreviation.LS);
    Country Lithuania = new Country(Country.Abbreviation.LT);
    Country Luxembourg = new Country(Country.Abbreviation.LU);
    Country Latvia = new Country(Country.Abbreviation.LV);
    Country Libya = new Country(Country.Abbreviation.LY);
    Country Morocco = new Country(Country.Abbreviation.MA);
    Country Monaco = new Country(Country.Abbreviation.MC);
    Country Moldova = new Country(Country.Abbreviation.MD);
    Country Montenegro = new Country(Country.Abbreviation.ME);    
    Country Madagascar = new Country(Country.Abbreviation.MG);
    Country MarshallIslands = new Country(Country.Abbreviation.MH);    
    Country Macedonia = new Country(Country.Abbreviation.MK);
    Country Mali = new Country(Country.Abbreviation.ML);
    Country Myanmar = new Country(Country.Abbreviation.MM);
    Country Mongolia = new Country(Country.Abbreviation.MN);
    Country Macao = new Country(Country.Abbreviation.MO);
    Country NorthernMarianaIslands = new Country(Country.Abbreviation.MP);
    Country Martinique = new Country(Country.Abbreviation.MQ);
    Country Mauritania = new Country(Country.Abbreviation.MR);
    Country Montserrat = new Country(Country.Abbreviation.MS);
    Country Malta = new Country(Country.Abbreviation.MT);
    Country Mauritius = new Country(Country.Abbreviation.MU);
    Country Maldives = new Country(Country.Abbreviation.MV);
    Country Malawi = new Country(Country.Abbreviation.MW);
    Country Mexico = new Country(Country.Abbreviation.MX);
    Country Malaysia = new Country(Country.Abbreviation.MY);
    Country Mozambique = new Country(Country.Abbreviation.MZ);
    Country Namibia = new Country(Country.Abbreviation.NA);
    Country NewCaledonia = new Country(Country.Abbreviation.NC);
    Country Niger = new Country(Country.Abbreviation.NE);    
    Country NorfolkIsland = new Country(Country.Abbreviation.NF);
    Country Nigeria = new Country(Country.Abbreviation.NG);    
    Country Nicaragua = new Country(Country.Abbreviation.NI);
    Country Netherlands = new Country(Country.Abbreviation.NL);
    Country Norway = new Country(Country.Abbreviation.NO);    
    Country Nepal = new Country(Country.Abbreviation.NP);
    Country Nauru = new Country(Country.Abbreviation.NR);

    Country Niue = new Country(Country.Abbreviation.NU);

    Country NewZealand = new Country(Country.Abbreviation.NZ);
    Country Oman = new Country(Country.Abbreviation.OM);
    Country Panama = new Country(Country.Abbreviation.PA);
    Country Peru = new Country(Country.Abbreviation.PE);
    Country FrenchPolynesia = new Country(Country.Abbreviation.PF);
    Country PapuaNewGuinea = new Country(Country.Abbreviation.PG);
    Country Philippines = new Country(Country.Abbreviation.PH);
    Country Pakistan = new Country(Country.Abbreviation.PK);
    Country Poland = new Country(Country.Abbreviation.PL);
    Country SaintPierreAndMiquelon = new Country(Country.Abbreviation.PM);
    Country Pitcairn = new Country(Country.Abbreviation.PN);
    Country PuertoRico = new Country(Country.Abbreviation.PR);
    Country PalestineStateOf = new Country(Country.Abbreviation.PS);
    Country Portugal = new Country(Country.Abbreviation.PT);
    Country Palau = new Country(Country.Abbreviation.PW);
    Country Paraguay = new Country(Country.Abbreviation.PY);
    Country Qatar = new Country(Country.Abbreviation.QA);
    Country Reunion = new Country(Country.Abbreviation.RE);
    Country Romania = new Country(Country.Abbreviation.RO);

    Country Serbia = new Country(Country.Abbreviation.RS);
    Country RussianFederation = new Country(Country.Abbreviation.RU);
    Country Rwanda = new Country(Country.Abbreviation.RW);
    Country SaudiArabia = new Country(Country.Abbreviation.SA);
    Country SolomonIslands = new Country(Country.Abbreviation.SB);
    Country Seychelles = new Country(Country.Abbreviation.SC);
    Country Sudan = new Country(Country.Abbreviation.SD);
    Country Sweden = new Country(Country.Abbreviation.SE);
    Country Singapore = new Country(Country.Abbreviation.SG);
    Country Slovenia = new Country(Country.Abbreviation.SI);
    Country SvalbardAndJanMayen = new Country(Country.Abbreviation.SJ);
    Country Slovakia = new Country(Country.Abbreviation.SK);
    Country SierraLeone = new Country(Country.Abbreviation.SL);
    Country SanMarino = new Country(Country.Abbreviation.SM);
    Country Senegal = new Country(Country.Abbreviation.SN);
    Country Somalia = new Country(Country.Abbreviation.SO);
    Country Suriname = new Country(Country.Abbreviation.SR);
    Country SouthSudan = new Country(Country.Abbreviation.SS);
    Country SaoTomeAndPrincipe = new Country(Country.Abbreviation.ST);
    Country ElSalvador = new Country(Country.Abbreviation.SV);
    Country SyrianArabRepublic = new Country(Country.Abbreviation.SY);
    Country Swaziland = new Country(Country.Abbreviation.SZ);
    Country TurksAndCaicosIslands = new Country(Country.Abbreviation.TC);
    Country Chad = new Country(Country.Abbreviation.TD);
    Country Togo = new Country(Country.Abbreviation.TG);
    Country Thailand = new Country(Country.Abbreviation.TH);
    Country Tajikistan = new Country(Country.Abbreviation.TJ);
    Country Tokelau = new Country(Country.Abbreviation.TK);
    Country TimorLeste = new Country(Country.Abbreviation.TL);
    Country Turkmenistan = new Country(Country.Abbreviation.TM);
    Country Tunisia = new Country(Country.Abbreviation.TN);
    Country Tonga = new Country(Country.Abbreviation.TO);
    Country Turkey = new Country(Country.Abbreviation.TR);
    Country TrinidadAndTobago = new Country(Country.Abbreviation.TT);
    Country Tuvalu = new Country(Country.Abbreviation.TV);
    Country Taiwan = new Country(Country.Abbreviation.TW);
    Country Tanzania = new Country(Country.Abbreviation.TZ);
    Country Ukraine = new Country(Country.Abbreviation.UA);
    Country Uganda = new Country(Country.Abbreviation.UG);
    Country UnitedStates = new Country(Country.Abbreviation.US);
    Country Uruguay = new Country(Country.Abbreviation.UY);
    Country Uzbekistan = new Country(Country.Abbreviation.UZ);
    Country HolySee = new Country(Country.Abbreviation.VA);
    Country Venezuela = new Country(Country.Abbreviation.VE);
    Country VietNam = new Country(Country.Abbreviation.VN);
    Country Vanuatu = new Country(Country.Abbreviation.VU);
    Country WallisAndFutuna = new Country(Country.Abbreviation.WF);
    Country Samoa = new Country(Country.Abbreviation.WS);
    Country Yemen = new Country(Country.Abbreviation.YE);
    Country Mayotte = new Country(Country.Abbreviation.YT);
    Country SouthAfrica = new Country(Country.Abbreviation.ZA);
    Country Zambia = new Country(Country.Abbreviation.ZM);
    Country Zimbabwe = new Country(Country.Abbreviation.ZW);

    /**
     * Entry for "no country chosen". It is left out of the array that gets sorted and added first,
     * so it stays at index 0 whatever Country.compareTo would say about its NS abbreviation.
     */
    Country NS_COUNTRY = new Country(Country.Abbreviation.NS);

    /**
     * Collects the named country fields into an array, sorts it, and copies it into lCountry after
     * NS_COUNTRY. A new Country field has no effect on the list or on getIndex until it is also
     * added to this array literal.
     */
    private void initCountryArray() {
        Country[] country =  {
                Andorra, UnitedArabEmirates, Afghanistan, AntiguaAndBarbuda, Anguilla,
                Albania, Armenia, Angola, Argentina, AmericanSamoa, Austria, Australia,
                Aruba, AlandIslands, Azerbaijan, BosniaAndHerzegovina, Barbados,
                Bangladesh, Belgium, BurkinaFaso, Bulgaria, Bahrain, Burundi, Benin,
                Bermuda, BruneiDarussalam, Bolivia, Brazil, Bahamas, Bhutan,
                BouvetIsland, Botswana, Belarus, Belize, Canada, CocosIslands, CongoDR,
                CentralAfricanRepublic, Congo, Switzerland, CoteDIvoire, CookIslands, Chile,
                Cameroon, China, Colombia, CostaRica, Cuba, CapeVerde, ChristmasIsland,
                Cyprus, CzechRepublic, Germany, Djibouti, Denmark, Dominica, DominicanRepublic,
                Algeria, Ecuador, Estonia, Egypt, WesternSahara, Eritrea, Spain,
                Ethiopia, Finland, Fiji, FalklandIslands, Micronesia, FaroeIslands,
                France, Gabon, UnitedKingdom, Grenada, Georgia, FrenchGuiana, Guernsey,
                Ghana, Gibraltar, Greenland, Gambia, Guinea, Guadeloupe, EquatorialGuinea,
                Greece, Guatemala, Guam, GuineaBissau, Guyana, HongKong, Honduras,
                Croatia, Haiti, Hungary, Indonesia, Ireland, Israel, IsleOfMan,
                India, Iraq, Iran, Iceland, Italy, Jersey, Jamaica, Jordan, Japan,
                Kenya, Kyrgyzstan, Cambodia, Kiribati, Comoros, SaintKittsAndNevis,
                KoreaRepublicOf, Kuwait, CaymanIslands, Kazakhstan, Laos, Lebanon,
                SaintLucia, Liechtenstein, SriLanka, Liberia, Lesotho, Lithuania,
                Luxembourg, Latvia, Libya, Morocco, Monaco, Moldova, Montenegro,
                Madagascar, MarshallIslands, Macedonia, Mali, Myanmar, Mongolia, Macao,
                NorthernMarianaIslands, Martinique, Mauritania, Montserrat, Malta,
                Mauritius, Maldives, Malawi, Mexico, Malaysia, Mozambique, Namibia,
                NewCaledonia, Niger, NorfolkIsland, Nigeria, Nicaragua, Netherlands,
                Norway, Nepal, Nauru, Niue, NewZealand, Oman, Panama, Peru, FrenchPolynesia,
                PapuaNewGuinea, Philippines, Pakistan, Poland, SaintPierreAndMiquelon,
                Pitcairn, PuertoRico, PalestineStateOf, Portugal, Palau, Paraguay, Qatar,
                Reunion, Romania, Serbia, RussianFederation, Rwanda, SaudiArabia,
                SolomonIslands, Seychelles, Sudan, Sweden, Singapore, Slovenia,
                SvalbardAndJanMayen, Slovakia, SierraLeone, SanMarino, Senegal, Somalia,
                Suriname, SouthSudan, SaoTomeAndPrincipe, ElSalvador, SyrianArabRepublic,
                Swaziland, TurksAndCaicosIslands, Chad, Togo, Thailand, Tajikistan, Tokelau,
                TimorLeste, Turkmenistan, Tunisia, Tonga, Turkey, TrinidadAndTobago, Tuvalu,
                Taiwan, Tanzania, Ukraine, Uganda, UnitedStates, Uruguay, Uzbekistan,
                HolySee, Venezuela, VietNam, Vanuatu, WallisAndFutuna, Samoa, Yemen,
                Mayotte, SouthAfrica, Zambia, Zimbabwe
            };
        
        // Sorts by Country's natural order, so list positions follow Country.compareTo rather than
        // the field order or the literal order. Country must be Comparable, or this throws
        // ClassCastException. Every element is non-null here, because the fields are initialized
        // when the object is constructed, before this lazy call.
        Arrays.sort(country);
        
        // The capacity of country.length + 1 holds the sorted countries plus the leading
        // NS_COUNTRY without regrowing.
        lCountry = new ArrayList<Country>(country.length + 1);
        lCountry.add(NS_COUNTRY);
        for(int i = 0; i < country.length; ++i) {
            lCountry.add(country[i]);
        }
    }
    
    /**
     * Returns the shared list, not a copy, as getGenderList does. Changes made by a caller carry
     * over into later getIndex results.
     */
    ArrayList<Country> getCountryList() {
        if(lCountry == null) {
            initCountryArray();
        }
        
        return lCountry;
    }

    /**
     * Linear search by Country.equals that returns lCountry.size() when nothing matches. Example:
     * getIndex(NS_COUNTRY) is 0, because the placeholder is checked first. A Country made by a
     * different Strings instance matches only if Country.equals compares by value rather than by
     * identity, since each instance creates its own objects.
     */
    int getIndex(Country c) {
        if(lCountry == null) {
            initCountryArray();
        }

        int i;
        for(i = 0; i < lCountry.size() && !lCountry.get(i).equals(c); ++i);
        return i;   
    }

    /**
     * Searches by each entry's abbr field, so it works across instances without relying on
     * Country.equals. The first matching position wins, and a code that no entry carries returns
     * the list size.
     */
    int getIndex(Country.Abbreviation c) {
        if(lCountry == null) {
            initCountryArray();
        }

        int i;
        for(i = 0; i < lCountry.size() && !lCountry.get(i).abbr.equals(c); ++i);
        return i;       
    }
    
    /**
     * Builds the lookup from fixed keys to the current label text. Hashtable rejects null values
     * with NullPointerException, so NOTSPECIFIED, HOME and WORK must all be assigned before the
     * first get call. The map keeps the references those fields held at that moment, so
     * reassigning the fields later does not change what get returns.
     */
    private void initHashtable() {
        // The initial capacity matches the three entries put below.
        map = new Hashtable<String, String>(3);
        map.put("undefined", NOTSPECIFIED);
        map.put("home", HOME);
        map.put("work", WORK);
    }
    
    /**
     * Turns a key into label text, building the map on first use. Any key other than "undefined",
     * "home" or "work" returns null. A null key throws NullPointerException, because Hashtable
     * accepts no null keys.
     */
    public String get(String key) {
        if(map == null) {
            initHashtable();
        }
        
        return map.get(key);
    }
    
    /**
     * Created by initHashtable on the first call to get; null until then.
     */
    Hashtable<String, String> map;
    
    /**
     * Serves both as the value for the "undefined" key in the map and as the return value of
     * getNOTSPECIFIED. The map keeps whatever value this had at the first get call.
     */
    String NOTSPECIFIED;
    String HOME;
    String WORK;

    /**
     * Each getter returns its field unchanged, which is null while the field is unassigned.
     * Getters marked final cannot be overridden. Those without final, such as getADDRESS below,
     * can be overridden by a subclass to return something other than the field.
     */
    public final String getABOUT() { return ABOUT; }
    String ABOUT;

    public final String getACTION() { return ACTION; }
    String ACTION;

    public final String getADD_TO_CONTACT() { return ADD_TO_CONTACT; }
    String ADD_TO_CONTACT;

    /**
     * Not final, so a subclass may replace this getter; the other non-final getters in this class
     * are open to the same.
     */
    public String getADDRESS() { return ADDRESS; }
    String ADDRESS;

    public final String getAGE() { return AGE; }
    String AGE;

    public String getAPPIRATER() { return APPIRATER; }
    String APPIRATER;

    public final String getAUTOFOCUS() { return AUTOFOCUS; }
    String AUTOFOCUS;

    public final String getBACK() { return BACK; }
    String BACK;

    public final String getBACK_CAM() { return BACK_CAM; }
    String BACK_CAM;

    public final String getBARCODE() { return BARCODE; }
    String BARCODE;

    public String getBIRTHDAY() { return BIRTHDAY; }
    String BIRTHDAY;

    public String getBUSINESSCARD() { return BUSINESSCARD; }
    String BUSINESSCARD;

    public final String getCAMERA() { return CAMERA; }
    String CAMERA;

    public final String getCANCEL() { return CANCEL; }
    String CANCEL;

    public final String getCHANGE() { return CHANGE; }
    String CHANGE;

    public final String getCLICK() { return CLICK; }
    String CLICK;

    public final String getCLOSE_AFTER_ACTION() { return CLOSE_AFTER_ACTION; }
    String CLOSE_AFTER_ACTION;

    /**
     * This and ENTERCODECOLON are separate fields from ENTERCODE, each with its own getter.
     * Nothing in this class derives one from another.
     */
    public final String getCODECOLON() { return CODECOLON; }
    String CODECOLON;

    public String getCONNECT() { return CONNECT; }
    String CONNECT;
    
    public final String getCONNECTWITHUS() { return CONNECTWITHUS; }
    String CONNECTWITHUS;

    public final String getCONTINUE() { return CONTINUE; }
    String CONTINUE;

    public final String getCOUNTRY() { return COUNTRY; }
    String COUNTRY;

    public final String getCREATE_CONTACT() { return CREATE_CONTACT; }
    String CREATE_CONTACT;

    public final String getCREATE_QR_CODES() { return CREATE_QR_CODES; }
    String CREATE_QR_CODES;

    public final String getDECODE_FROM_GALLERY() { return DECODE_FROM_GALLERY; }
    String DECODE_FROM_GALLERY;

    public final String getDECODING() { return DECODING; }
    String DECODING;

    public final String getDELETE() { return DELETE; }
    String DELETE;

    public final String getDELETEALL() { return DELETEALL; }
    String DELETEALL;

    public final String getEMAIL() { return EMAIL; }
    String EMAIL;

    public final String getEMAIL_US() { return EMAIL_US; }
    String EMAIL_US;

    public String getENCRYPTION() { return ENCRYPTION; }
    String ENCRYPTION;

    public final String getENTERCODE() { return ENTERCODE; }
    String ENTERCODE;

    public final String getENTERCODECOLON() { return ENTERCODECOLON; }
    String ENTERCODECOLON;

    public final String getENTERNAMECOLON() { return ENTERNAMECOLON; }
    String ENTERNAMECOLON;

    /**
     * Like every getter here, it does no lookup, formatting or fallback: an unset field comes back
     * as null, not as an empty string or a key name.
     */
    public final String getEXCHANGE() { return EXCHANGE;  }
    String EXCHANGE;

    public final String getEXIT() { return EXIT; }
    String EXIT;

    public final String getEXPORT() { return EXPORT; }
    String EXPORT;

    public final String getEXTRAS() { return EXTRAS; }
    String EXTRAS;

    public String getFAXNUMBER() { return FAXNUMBER; }
    String FAXNUMBER;

    public final String getFEEDBACK() { return FEEDBACK; }
    String FEEDBACK;

    public final String getFEEDBACKTEXT() { return FEEDBACKTEXT; }
    String FEEDBACKTEXT;

    public final String getFOLLOW_US_LINKEDIN() { return FOLLOW_US_LINKEDIN; }
    String FOLLOW_US_LINKEDIN;

    public final String getFOLLOW_US_TWITTER() { return FOLLOW_US_TWITTER; }
    String FOLLOW_US_TWITTER;

    public final String getFRONT_CAM() { return FRONT_CAM; }
    String FRONT_CAM;

    public final String getGENDER() { return GENDER; }
    String GENDER;

    public final String getGENERAL() { return GENERAL; }
    String GENERAL;

    public final String getGET_OUR_SDK() { return GET_OUR_SDK; }
    String GET_OUR_SDK;

    public final String getGO() { return GO; }
    String GO;

    public final String getHELP() { return HELP; }
    String HELP;

    public final String getHISTORY() { return HISTORY; }
    String HISTORY;

    public final String getHOMEPAGE() { return HOMEPAGE; }
    String HOMEPAGE;

    public final String getIMPORT() { return IMPORT; }
    String IMPORT;

    public final String getINITIATE_CALL() { return INITIATE_CALL; }
    String INITIATE_CALL;

    public final String getINVITE() { return INVITE; }
    String INVITE;

    public final String getINVITE_TEXT() { return INVITE_TEXT; }
    String INVITE_TEXT;

    public String getJOBTITLE() { return JOBTITLE; }
    String JOBTITLE;

    public final String getJUSTSTORE() { return JUSTSTORE; }
    String JUSTSTORE;

    public final String getKEYWORDCOLON() { return KEYWORDCOLON; }
    String KEYWORDCOLON;

    public final String getLANGUAGE() { return LANGUAGE; }
    String LANGUAGE;

    public final String getLEGALINFO() { return LEGALINFO;}
    String LEGALINFO;

    public final String getLIKEUS() { return LIKEUS; }
    String LIKEUS;

    public final String getLOCATION() { return LOCATION;  }
    String LOCATION;

    public final String getLOCATIONSERVICES() { return LOCATIONSERVICES;  }
    String LOCATIONSERVICES;

    public final String getLOGOUT() { return LOGOUT; }
    String LOGOUT;

    public final String getMENU() { return MENU; }
    String MENU;

    public final String getMESSAGE() { return MESSAGE; }
    String MESSAGE;

    public final String getMORE() { return MORE; }
    String MORE;

    public final String getMOBILEPHONENUMBER() { return MOBILEPHONENUMBER; }
    String MOBILEPHONENUMBER;

    /**
     * The MSG_ getters follow the same pattern. Nothing in this class formats these messages or
     * fills placeholders, so any text they hold is returned exactly as assigned.
     */
    public final String getMSG_ABOUT() { return MSG_ABOUT; }
    String MSG_ABOUT;

    public final String getMSG_ANALYZING_IMAGE() { return MSG_ANALYZING_IMAGE; }
    String MSG_ANALYZING_IMAGE;

    public final String getMSG_CANNOT_INIT_CAMERA() { return MSG_CANNOT_INIT_CAMERA; }
    String MSG_CANNOT_INIT_CAMERA;

    public final String getMSG_ENTER_CODE_DIRECTLY() { return MSG_ENTER_CODE_DIRECTLY; }
    String MSG_ENTER_CODE_DIRECTLY;

    public final String getMSG_ENTER_CODE_HINT() { return MSG_ENTER_CODE_HINT; }
    String MSG_ENTER_CODE_HINT;

    public final String getMSG_ERROR() { return MSG_ERROR; }
    String MSG_ERROR;

    /**
     * Not final, unlike most of the MSG_ getters around it, so a subclass can override it.
     */
    public String getMSG_ERROR_CAMERA_NO_MORE_IMAGES() { return MSG_ERROR_CAMERA_NO_MORE_IMAGES; }
    String MSG_ERROR_CAMERA_NO_MORE_IMAGES;

    public final String getMSG_ERROR_CAMERA_TAKE_SNAPSHOT() { return MSG_ERROR_CAMERA_TAKE_SNAPSHOT; }
    String MSG_ERROR_CAMERA_TAKE_SNAPSHOT;

    public final String getMSG_GO_BACK_AND_TRY_AGAIN() { return MSG_GO_BACK_AND_TRY_AGAIN; }
    String MSG_GO_BACK_AND_TRY_AGAIN;

    public final String getMSG_HELP() { return MSG_HELP; }
    String MSG_HELP;

    public final String getMSG_HOME() { return MSG_HOME; }
    String MSG_HOME;
    
    public final String getMSG_IMAGE_NOT_SUPPORTED() { return MSG_IMAGE_NOT_SUPPORTED; }
    String MSG_IMAGE_NOT_SUPPORTED;

    public final String getMSG_INIT_CAMERA() { return MSG_INIT_CAMERA; }
    String MSG_INIT_CAMERA;
    
    public final String getMSG_INVALID_AGE() { return MSG_INVALID_AGE; }
    String MSG_INVALID_AGE;

    public final String getMSG_INVALID_CODE() { return MSG_INVALID_CODE; }
    String MSG_INVALID_CODE;

    public final String getMSG_NO_CODE() { return MSG_NO_CODE; }
    String MSG_NO_CODE;

    public final String getMSG_NOT_SUPPORTED() { return MSG_NOT_SUPPORTED; }
    String MSG_NOT_SUPPORTED;

    public final String getMSG_QUESTION_CONFIRM() { return MSG_QUESTION_CONFIRM; }
    String MSG_QUESTION_CONFIRM;

    public final String getMSG_REDIRECT_EXIT() { return MSG_REDIRECT_EXIT; }
    String MSG_REDIRECT_EXIT;

    public final String getMSG_SNAPSHOT_DENIED() { return MSG_SNAPSHOT_DENIED; }
    String MSG_SNAPSHOT_DENIED;

    public final String getMSG_WELCOME_FIRST() { return MSG_WELCOME_FIRST; }
    String MSG_WELCOME_FIRST;

    /**
     * The three WIFI message getters and getWIFI, getSSID and getPASSWORD are all non-final and
     * can be overridden.
     */
    public String getMSG_WIFI_NOT_ENABLED() { return MSG_WIFI_NOT_ENABLED; }
    String MSG_WIFI_NOT_ENABLED;

    public String getMSG_WIFI_TIME_OUT() { return MSG_WIFI_TIME_OUT; }
    String MSG_WIFI_TIME_OUT;

    public String getMSG_WIFI_NO_PASSWORD() { return MSG_WIFI_NO_PASSWORD; }
    String MSG_WIFI_NO_PASSWORD;

    public String getNAME() { return NAME; }
    String NAME;

    public String getNEOSPHERE() { return NEOSPHERE; }
    String NEOSPHERE;

    public String getNICKNAME() { return NICKNAME; }
    String NICKNAME;

    public final String getNO() { return NO; }
    String NO;

    public final String getNONE() { return NONE; }
    String NONE;

    public final String getNOTAVAILABLE() { return NOTAVAILABLE; }
    String NOTAVAILABLE;

    public String getNOTE() { return NOTE; }
    String NOTE;

    /**
     * Has no field declaration beside it, because it reads the NOTSPECIFIED field declared next to
     * HOME and WORK. That is the same field stored in the map under "undefined".
     */
    public final String getNOTSPECIFIED() { return NOTSPECIFIED; }

    public final String getOFF() { return OFF; }
    String OFF;

    public final String getOK() { return OK; }
    String OK;

    public final String getON() { return ON; }
    String ON;

    public final String getOPEN() { return OPEN; }
    String OPEN;

    public final String getOPEN_IN_BROWSER() { return OPEN_IN_BROWSER; }
    String OPEN_IN_BROWSER;

    public final String getOR() { return OR; }
    String OR;

    public String getORGANIZATION() { return ORGANIZATION; }
    String ORGANIZATION;

    public String getPASSWORD() { return PASSWORD; }
    String PASSWORD;

    public final String getPERIOD() { return PERIOD; }
    String PERIOD;

    public final String getPERSONAL() { return PERSONAL; }
    String PERSONAL;

    public final String getPHONENUMBER() { return PHONENUMBER; }
    String PHONENUMBER;

    public final String getPLEASEWAIT() { return PLEASEWAIT; }
    String PLEASEWAIT;

    public final String getPOWERINGUP() { return POWERINGUP; }
    String POWERINGUP;

    public final String getPREFERENCES() { return PREFERENCES; }
    String PREFERENCES;

    public final String getPROMPT_BEFORE_ACTION() { return PROMPT_BEFORE_ACTION; }
    String PROMPT_BEFORE_ACTION;

    public final String getPROTECT() { return PROTECT; }
    String PROTECT;

    public final String getRATENEOREADER() { return RATENEOREADER; }
    String RATENEOREADER;

    public String getREMINDMELATER() { return REMINDMELATER; }
    String REMINDMELATER;

    public final String getRENAME() { return RENAME; }
    String RENAME;

    public final String getSCAN() { return SCAN; }
    String SCAN;

    public final String getSELECT() { return SELECT; }
    String SELECT;

    public final String getSELECT_IMAGE() { return SELECT_IMAGE; }
    String SELECT_IMAGE;

    public final String getSEND_EMAIL() { return SEND_EMAIL; }
    String SEND_EMAIL;

    public final String getSEND_SMS() { return SEND_SMS; }
    String SEND_SMS;

    public final String getSETTINGS() { return SETTINGS; }
    String SETTINGS;

    public final String getSHARE() { return SHARE; }
    String SHARE;

    /**
     * Returned verbatim; any inserted values, such as a code's content, must be added by the
     * caller, because this class does no substitution.
     */
    public final String getSHARECODE_GENERIC_TEXT() { return SHARECODE_GENERIC_TEXT; }
    String SHARECODE_GENERIC_TEXT;

    public final String getSHARECODE_FACEBOOK() { return SHARECODE_FACEBOOK; }
    String SHARECODE_FACEBOOK;

    public String getSHARECODE_TWITTER() { return SHARECODE_TWITTER; }
    String SHARECODE_TWITTER;

    public String getSHARECODE_VIA_EMAIL_SUBJECT() { return SHARECODE_VIA_EMAIL_SUBJECT; }
    String SHARECODE_VIA_EMAIL_SUBJECT;

    public final String getSHARENEOREADER() { return SHARENEOREADER; }
    String SHARENEOREADER;

    public String getSHARENEOREADER_GENERIC_TEXT() { return SHARENEOREADER_GENERIC_TEXT; }
    String SHARENEOREADER_GENERIC_TEXT;

    public String getSHARENEOREADER_VIA_EMAIL_TEXT() { return SHARENEOREADER_VIA_EMAIL_TEXT; }
    String SHARENEOREADER_VIA_EMAIL_TEXT;

    public String getSHARENEOREADER_VIA_EMAIL_SUBJECT() { return SHARENEOREADER_VIA_EMAIL_SUBJECT; }
    String SHARENEOREADER_VIA_EMAIL_SUBJECT;

    public String getSHARENEOREADER_VIA_SMS_TEXT() { return SHARENEOREADER_VIA_SMS_TEXT; }
    String SHARENEOREADER_VIA_SMS_TEXT;

    public String getSHARENEOREADER_VIA_TWITTER_TEXT() { return SHARENEOREADER_VIA_TWITTER_TEXT; }
    String SHARENEOREADER_VIA_TWITTER_TEXT;

    /**
     * Returns label text, not a number; this class stores no history size itself.
     */
    public final String getSIZE_OF_HISTORY() { return SIZE_OF_HISTORY; }
    String SIZE_OF_HISTORY;

    public final String getSOUND() { return SOUND; }
    String SOUND;

    public String getSSID() { return SSID; }
    String SSID;

    public final String getSUBJECT() { return SUBJECT; }
    String SUBJECT;

    public final String getTO() { return TO; }
    String TO;

    public String getUNDERCONSTRUCTION() { return UNDERCONSTRUCTION; }
    String UNDERCONSTRUCTION;

    public String getUNPROTECT() { return UNPROTECT; }
    String UNPROTECT;

    public final String getUSERPROFILE() { return USERPROFILE; }
    String USERPROFILE;

    public final String getWELCOME() { return WELCOME; }
    String WELCOME;

    public final String getVISIT_OUR_SITE() { return VISIT_OUR_SITE; }
    String VISIT_OUR_SITE;

    public String getWIFI() { return WIFI; }
    String WIFI;

    public final String getYES() { return YES; }
    String YES;

    /**
     * This and the permission-related getters after it come outside the alphabetical run of the
     * others. Like the rest, they are non-final and return null until their field is assigned.
     */
    public String getCAMERA_DENIED() { return CAMERA_DENIED; }
    String CAMERA_DENIED;

    public String getSTORAGE_DENIED() { return STORAGE_DENIED; }
    String STORAGE_DENIED;

    public String getCAMERA_STORAGE_DENIED() { return CAMERA_STORAGE_DENIED; }
    String CAMERA_STORAGE_DENIED;

    /**
     * The last label getter. It is non-final and, like all the others, returns its field as is.
     */
    public String getGRANTED() { return GRANTED; }
    String GRANTED;
}
