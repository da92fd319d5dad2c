/*
 * Fills the Polish user-interface text by assigning the localizable fields StringsPL inherits, all
 * inside its constructor, so everything happens once, when an instance is created. The constructor
 * first assigns plain labels and messages. It then builds three Gender values, sets a Polish
 * locale on Country and gives each listed country receiver its Polish display term. NOTSPECIFIED
 * is read twice after its assignment, for the unspecified gender label and for NS_COUNTRY, so
 * those two steps must stay after the string block. Nothing is returned or checked; the effect is
 * the state left in the assigned fields and in the objects whose setTerm is called.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * Declares no fields or methods of its own. Every name assigned with = below is therefore an
 * inherited variable, so a misspelt field name fails to compile instead of silently creating a new
 * one.
 */
public class StringsPL extends Strings
{
  /**
   * Sets everything in one pass with no branching, so creating the instance leaves the same Polish
   * text every time.
   */
  public StringsPL()
  {
    // The labels from here down to GRANTED are straight literal assignments with no dependency
    // between them. They can be reordered freely; only the Gender and country steps further down
    // read back a value set in this block.
    ABOUT = "O programie";
    ACTION = "Akcja";
    AUTOFOCUS = "Autofokus";
    AGE = "Wiek";
    BACK = "Wstecz";
    BARCODE = "Kod kreskowy";
    CANCEL = "Anuluj";
    CHANGE = "Zmień";
    CLICK = "Kliknij";
    CLOSE_AFTER_ACTION = "Zamknij po akcji";
    // Colon-bearing variants such as CODECOLON, ENTERCODECOLON and ENTERNAMECOLON keep the colon
    // inside the translated text. Label punctuation is therefore localized here, next to plain
    // forms like ENTERCODE.
    CODECOLON = "Kod:";
    CONTINUE = "Dalej";
    COUNTRY = "Kraj/region";
    DECODING = "Dekodowanie";
    DELETE = "Usuń";
    DELETEALL = "Usuń wszystko";
    ENTERCODE = "Ręczne wprowadzanie";
    ENTERCODECOLON = "Ręczne wprowadzanie:";
    ENTERNAMECOLON = "Wprowadź nazwę:";
    EXCHANGE = "Wymiana";
    EXIT = "Zakończ";
    EXPORT = "Eksport";
    EXTRAS = "Dodatki";
    GENDER = "Płeć";
    // GO and OK are separate fields with different text, "OK" here and "Ok" further down, so
    // editing one leaves the other unchanged.
    GO = "OK";
    HELP = "Pomoc";
    HISTORY = "Historia";
    IMPORT = "Import";
    INVITE = "Zaproś";
    // The download address is written straight into the sentence, as it is in the SHARECODE and
    // SHARENEOREADER bodies further down. Changing it means editing each of those literals
    // separately. The Twitter variants use the host without a scheme.
    INVITE_TEXT = "Pobierz NeoReadera! http://get.scanner.example";
    JUSTSTORE = "Zapisz w historii";
    KEYWORDCOLON = "Słowo kluczowe:";
    LANGUAGE = "Język";
    LEGALINFO = "Informacje prawne";
    MENU = "Menu";
    // The \n escapes split this text into separate lines, and %s after the word for version is its
    // only conversion. Formatted under java.util.Formatter rules, it consumes exactly one
    // argument, and any literal percent sign added here would have to be written as %%.
    MSG_ABOUT = "NeoReader® \nWersja %s\nCopyright (c) 2017 Sample Corp.\nChroniony jednym lub więcej następujących patentów: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 i EP832453.\nDodatkowe patenty USA i międzynarodowe oczekujące.";
    // The camera messages are split by cause: this one is for a camera held by another
    // application, the next ones for a decoder starved of images and a failed snapshot.
    MSG_CANNOT_INIT_CAMERA = "Aparat jest już w użyciu. Zamknij inne aplikacje lub przeglądarkę aby korzystać z NeoReadera.";
    MSG_ENTER_CODE_DIRECTLY = "Wprowadź kod bezpośrednio";
    MSG_ERROR = "Wystąpił błąd. Proszę spróbować ponownie.";
    MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Aparat nie dostarcza obrazów do dekodera. Proszę uruchomić NeoReadera ponownie.";
    MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Błąd aparatu";
    MSG_GO_BACK_AND_TRY_AGAIN = "Z powrotem i spróbuj ponownie";
    MSG_HELP = "Kliknij aparatem na Smartcode. W ten sposób automatycznie powstanie połączenie z mobilną stroną internetową lub inną treścią połączoną ze Smartcode. Ustaw kamerę tak, żeby Smartcode wypełniał prawie cały obraz. Naciśnij spust, odpowiednio dla Twojego telefonu.";
    MSG_HOME = "Wybierz Ręczne wprowadzanie z dolnego menu i użyj klawiszy numerycznych, aby wprowadzić kod ręcznie";
    MSG_INIT_CAMERA = "Uruchamiam aparat...";
    MSG_INVALID_AGE = "Nieprawidłowy wiek.";
    MSG_INVALID_CODE = "Nieprawidłowy kod.";
    // Holds the text shown when no code is recognized, as opposed to MSG_INVALID_CODE, which reads
    // as a rejected code.
    MSG_NO_CODE = "Kod nie został rozpoznany. Spróbuj ponownie.";
    MSG_QUESTION_CONFIRM = "Jesteś pewien?";
    MSG_REDIRECT_EXIT = "Aplikacja zostanie zamknięta i nastąpi przekierowanie do adresu URL. Możesz zostać poproszony o potwierdzenie przekierowania.";
    MSG_SNAPSHOT_DENIED = "Dostępu do aparatu jest niemożliwy, aplikacja zostanie zamknięta. NeoReader zostanie uruchomiony ponownie, aby uzyskać dostęp do aparatu.";
    MSG_WELCOME_FIRST = "NeoReader może dostarczyć bardziej spersonalizowanych doświadczeń mobilnego Internetu w oparciu o preferencje, które można wybrać na następnej stronie. Z wyjątkiem języka, wszystkie informacje są opcjonalne. NeoReader nie przekazuje ani nie przechowuje żadnych informacji, które mogłyby posłużyć do Państwa identyfikacji.";
    NO = "Nie";
    NONE = "Brak";
    NOTAVAILABLE = "Niedostępne";
    // This one literal feeds three displays: the plain label, the NS_GENDER label and the
    // NS_COUNTRY term below. Changing it changes all three.
    NOTSPECIFIED = "Nie określono";
    OFF = "Wyłączony";
    OK = "Ok";
    ON = "Włączony";
    OR = "lub";
    PERIOD = "Interwał";
    PERSONAL = "Osobiste";
    PLEASEWAIT = "Proszę czekać";
    POWERINGUP = "Ładowanie";
    PREFERENCES = "Preferencje";
    PROMPT_BEFORE_ACTION = "Potwierdź akcję";
    PROTECT = "Chroń";
    RENAME = "Zmień nazwę";
    SCAN = "Skanowanie";
    SELECT = "Wykonaj";
    SETTINGS = "Ustawienia";
    SHARE = "Udostępnij";
    SIZE_OF_HISTORY = "Rozmiar historii";
    SOUND = "Dźwięk";
    UNDERCONSTRUCTION = "W budowie";
    UNPROTECT = "Nie chroń";
    USERPROFILE = "Profil użytkownika";
    WELCOME = "Pierwsze kroki";
    YES = "Tak";
    PHONENUMBER = "Telefon";
    MESSAGE = "Wiadomość";
    TO = "Do";
    SUBJECT = "Temat";
    OPEN = "Otwórz";
    OPEN_IN_BROWSER = "Otwórz w przeglądarce";
    MORE = "Więcej";
    CREATE_CONTACT = "Utwórz kontakt";
    EMAIL = "E-mail";
    SEND_EMAIL = "Wyślij e-mail";
    INITIATE_CALL = "Zadzwoń";
    SEND_SMS = "Wyślij SMS";
    HOMEPAGE = "Strona główna";
    ADD_TO_CONTACT = "Dodaj do kontaktu";
    MSG_WIFI_NOT_ENABLED = "Nie udało się włączyć WiFi.";
    MSG_WIFI_TIME_OUT = "Przekroczono limit czasu.";
    MSG_WIFI_NO_PASSWORD = "Nie podano hasła.";
    WIFI = "WiFi";
    CONNECT = "Połącz";
    SSID = "SSID";
    ENCRYPTION = "Szyfrowanie";
    PASSWORD = "Hasło";
    ADDRESS = "Adres";
    BIRTHDAY = "Urodziny";
    FAXNUMBER = "Faks";
    JOBTITLE = "Stanowisko";
    NAME = "Nazwisko";
    NICKNAME = "Pseudonim";
    NOTE = "Uwagi";
    ORGANIZATION = "Organizacja";
    MOBILEPHONENUMBER = "Telefon komórkowy";
    // HOME and WORK are lowercase, unlike the surrounding labels; their text reads as qualifiers
    // ("prywatny", "praca") rather than standalone titles.
    HOME = "prywatny";
    WORK = "praca";
    BUSINESSCARD = "Wizytówka";
    LOCATION = "Użyj mojej lokalizacji";
    LOCATIONSERVICES = "Usługi lokalizacji systemu Android";
    CONNECTWITHUS = "Kontakt z nami";
    // Each SHARECODE body carries exactly one %s. This one puts it on its own line between line
    // breaks, the generic one puts it after a colon on the first line, and the Twitter one keeps
    // it inline with no line breaks.
    SHARECODE_FACEBOOK = "Zobaczcie, co właśnie zeskanowałem NeoReaderem:\n%s\n\nŻeby też skanować kody przy pomocy telefonu, zajrzyjcie na http://www.scanner.example lub pobierzcie NeoReadera ze swojego App Store.";
    SHARECODE_GENERIC_TEXT = "Zobaczcie, co właśnie zeskanowałem NeoReaderem: %s\n\nPobierz NeoReadera z http://www.scanner.example.";
    SHARECODE_VIA_EMAIL_SUBJECT = "Zobaczcie co właśnie zeskanowałem NeoReaderem";
    // The @ handle and the # tags are literal characters, not format syntax, so %s remains the
    // only conversion in this text.
    SHARECODE_TWITTER = "Zobaczcie, co właśnie zeskanowałem @scannerapp: %s Pobierz #NeoReader z get.scanner.example. #Android";
    SHARENEOREADER = "Udostępnij NeoReadera";
    // The generic, email and SMS bodies below are currently the same literal. They stay as
    // separate fields so each channel's wording can be edited alone; the Twitter variant already
    // differs, with hashtags and no scheme on the address.
    SHARENEOREADER_GENERIC_TEXT = "Potrzebujesz dobrego skanera kodów QR? Używam NeoReadera i jestem bardzo zadowolony. Możesz go pobrać na swój telefon z http://get.scanner.example.";
    SHARENEOREADER_VIA_EMAIL_TEXT = "Potrzebujesz dobrego skanera kodów QR? Używam NeoReadera i jestem bardzo zadowolony. Możesz go pobrać na swój telefon z http://get.scanner.example.";
    SHARENEOREADER_VIA_EMAIL_SUBJECT = "Informacje na temat NeoReadera";
    SHARENEOREADER_VIA_SMS_TEXT = "Potrzebujesz dobrego skanera kodów QR? Używam NeoReadera i jestem bardzo zadowolony. Możesz go pobrać na swój telefon z http://get.scanner.example.";
    SHARENEOREADER_VIA_TWITTER_TEXT = "Potrzebujesz dobrego skanera kodów QR? Używam #NeoReader i jestem bardzo zadowolony. Pobierz z get.scanner.example. #Android";
    LIKEUS = "Polub nas na Facebooku";
    FOLLOW_US_TWITTER = "Śledź nas na Twitterze";
    FEEDBACK = "Pomoc / Opinie";
    FEEDBACKTEXT = "Wprowadź tutaj swoją opinię.";
    RATENEOREADER = "Oceń NeoReadera";
    APPIRATER = "Jeśli lubisz używać NeoReadera, czy mógłbyś poświęcić chwilę, żeby go ocenić? To nie zajmie więcej niż minutę. Dziękujemy za pomoc!";
    REMINDMELATER = "Przypomnij później";
    LOGOUT = "Wyloguj";
    DECODE_FROM_GALLERY = "Dekoduj obraz z albumu";
    SELECT_IMAGE = "Wybierz obraz";
    MSG_ANALYZING_IMAGE = "Obraz jest analizowany";
    MSG_IMAGE_NOT_SUPPORTED = "Nieobsługiwany typ obrazu";
    NEOSPHERE = "QodeScan";
    // Tells the user that the number to type by hand is the one printed below the barcode. It
    // pairs with the ENTERCODE prompts above.
    MSG_ENTER_CODE_HINT = "Numer poniżej kodu kreskowego.";
    MSG_NOT_SUPPORTED = "Nie obsługiwane";
    EMAIL_US = "Napisz do nas";
    GENERAL = "Ogólne";
    FOLLOW_US_LINKEDIN = "Śledź nas na LinkedIn";
    GET_OUR_SDK = "Pobierz nasze SDK";
    CREATE_QR_CODES = "Twórz darmowe kody QR";
    VISIT_OUR_SITE = "Odwiedź naszą stronę";
    CAMERA = "Aparat";
    BACK_CAM = "Aparat główny";
    FRONT_CAM = "Drugi aparat";
    // Three denial messages cover camera access alone, storage access alone and both together;
    // GRANTED is the matching success text.
    CAMERA_DENIED = "Aplikacja nie będzie działać, gdy Dostęp Aparatu jest wyłączony. Zrestartuj aplikację i przyznaj pozwolenia.";
    STORAGE_DENIED = "Aplikacja nie będzie działać, gdy wyłączony jest Dostęp do Pamięci. Zrestartuj aplikację i przyznaj pozwolenia.";
    CAMERA_STORAGE_DENIED = "Aplikacja nie będzie działać, gdy Aparat i Dostęp do Pamięci są wyłączone. Zrestartuj aplikację i przyznaj pozwolenia.";
    GRANTED = "Pozwolenia zostały przyznane";

    // Each Gender pairs a displayed Polish label with a constant from Gender's nested Abbreviation
    // type. Only the label is localized here; the abbreviation passed is F, M or NS as written.
    FEMALE = new Gender("Kobieta", Gender.Abbreviation.F);
    MALE = new Gender("Mężczyzna", Gender.Abbreviation.M);
    // Reads NOTSPECIFIED, which is assigned far above. If this line moved above that assignment,
    // it would pick up whatever value the field held before this constructor set it.
    NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);

    // new Locale("pl") gives a language-only locale with an empty country and variant. The call is
    // placed before any country term is assigned.
    Country.setLocale(new Locale("pl"));
    // The calls follow the order of the ISO 3166 two-letter codes of the named countries (Andorra,
    // United Arab Emirates, Afghanistan and so on), not the Polish alphabet, so a new entry is
    // easiest to place by code. This constructor changes only the receivers listed here.
    Andorra.setTerm("Andora");
    UnitedArabEmirates.setTerm("Zjednoczone Emiraty Arabskie");
    Afghanistan.setTerm("Afganistan");
    AntiguaAndBarbuda.setTerm("Antigua i Barbuda");
    Anguilla.setTerm("Anguilla");
    Albania.setTerm("Albania");
    Armenia.setTerm("Armenia");
    Angola.setTerm("Angola");
    Argentina.setTerm("Argentyna");
    AmericanSamoa.setTerm("Samoa Amerykańskie");
    Austria.setTerm("Austria");
    Australia.setTerm("Australia");
    Aruba.setTerm("Aruba");
    AlandIslands.setTerm("Wyspy Alandzkie");
    Azerbaijan.setTerm("Azerbejdżan");
    BosniaAndHerzegovina.setTerm("Bośnia i Hercegowina");
    Barbados.setTerm("Barbados");
    Bangladesh.setTerm("Bangladesz");
    Belgium.setTerm("Belgia");
    BurkinaFaso.setTerm("Burkina Faso");
    Bulgaria.setTerm("Bułgaria");
    Bahrain.setTerm("Bahrajn");
    Burundi.setTerm("Burundi");
    Benin.setTerm("Benin");
    Bermuda.setTerm("Bermudy");
    BruneiDarussalam.setTerm("Brunei");
    Bolivia.setTerm("Boliwia");
    Brazil.setTerm("Brazylia");
    Bahamas.setTerm("Bahamy");
    Bhutan.setTerm("Bhutan");
    BouvetIsland.setTerm("Wyspa Bouveta");
    Botswana.setTerm("Botswana");
    Belarus.setTerm("Białoruś");
    Belize.setTerm("Belize");
    Canada.setTerm("Kanada");
    CocosIslands.setTerm("Wyspy Kokosowe");
    // CongoDR and Congo are distinct receivers. The first gets the full republic name and the
    // second the short "Kongo", so a list showing both stays unambiguous.
    CongoDR.setTerm("Demokratyczna Republika Konga");
    CentralAfricanRepublic.setTerm("Republika Środkowoafrykańska");
    Congo.setTerm("Kongo");
    Switzerland.setTerm("Szwajcaria");
    CoteDIvoire.setTerm("Wybrzeże Kości Słoniowej");
    CookIslands.setTerm("Wyspy Cooka");
    Chile.setTerm("Chile");
    Cameroon.setTerm("Kamerun");
    China.setTerm("Chiny");
    Colombia.setTerm("Kolumbia");
    CostaRica.setTerm("Kostaryka");
    Cuba.setTerm("Kuba");
    CapeVerde.setTerm("Republika Zielonego Przylądka");
    ChristmasIsland.setTerm("Wyspa Bożego Narodzenia");
    Cyprus.setTerm("Cypr");
    CzechRepublic.setTerm("Czechy");
    Germany.setTerm("Niemcy");
    Djibouti.setTerm("Dżibuti");
    Denmark.setTerm("Dania");
    Dominica.setTerm("Dominika");
    DominicanRepublic.setTerm("Dominikana");
    Algeria.setTerm("Algieria");
    Ecuador.setTerm("Ekwador");
    Estonia.setTerm("Estonia");
    Egypt.setTerm("Egipt");
    WesternSahara.setTerm("Sahara Zachodnia");
    Eritrea.setTerm("Erytrea");
    Spain.setTerm("Hiszpania");
    Ethiopia.setTerm("Etiopia");
    Finland.setTerm("Finlandia");
    Fiji.setTerm("Fidżi");
    FalklandIslands.setTerm("Falklandy");
    Micronesia.setTerm("Mikronezja");
    FaroeIslands.setTerm("Wyspy Owcze");
    France.setTerm("Francja");
    Gabon.setTerm("Gabon");
    UnitedKingdom.setTerm("Wielka Brytania");
    Grenada.setTerm("Grenada");
    Georgia.setTerm("Gruzja");
    FrenchGuiana.setTerm("Gujana Francuska");
    Guernsey.setTerm("Guernsey");
    Ghana.setTerm("Ghana");
    Gibraltar.setTerm("Gibraltar");
    Greenland.setTerm("Grenlandia");
    Gambia.setTerm("Gambia");
    Guinea.setTerm("Gwinea");
    Guadeloupe.setTerm("Gwadelupa");
    EquatorialGuinea.setTerm("Gwinea Równikowa");
    Greece.setTerm("Grecja");
    Guatemala.setTerm("Gwatemala");
    Guam.setTerm("Guam");
    GuineaBissau.setTerm("Gwinea Bissau");
    Guyana.setTerm("Gujana");
    HongKong.setTerm("Hongkong");
    Honduras.setTerm("Honduras");
    Croatia.setTerm("Chorwacja");
    Haiti.setTerm("Haiti");
    Hungary.setTerm("Węgry");
    Indonesia.setTerm("Indonezja");
    Ireland.setTerm("Irlandia");
    Israel.setTerm("Izrael");
    IsleOfMan.setTerm("Wyspa Man");
    India.setTerm("Indie");
    Iraq.setTerm("Irak");
    Iran.setTerm("Iran");
    Iceland.setTerm("Islandia");
    Italy.setTerm("Włochy");
    Jersey.setTerm("Jersey");
    Jamaica.setTerm("Jamajka");
    Jordan.setTerm("Jordania");
    Japan.setTerm("Japonia");
    Kenya.setTerm("Kenia");
    Kyrgyzstan.setTerm("Kirgistan");
    Cambodia.setTerm("Kambodża");
    Kiribati.setTerm("Kiribati");
    Comoros.setTerm("Komory");
    SaintKittsAndNevis.setTerm("Saint Kitts i Nevis");
    // Only the southern Korea receiver is given a term in this list; no northern counterpart
    // appears among the calls.
    KoreaRepublicOf.setTerm("Korea Południowa");
    Kuwait.setTerm("Kuwejt");
    CaymanIslands.setTerm("Kajmany");
    Kazakhstan.setTerm("Kazachstan");
    Laos.setTerm("Laos");
    Lebanon.setTerm("Liban");
    SaintLucia.setTerm("Saint Lucia");
    Liechtenstein.setTerm("Liechtenstein");
    SriLanka.setTerm("Sri Lanka");
    Liberia.setTerm("Liberia");
    Lesotho.setTerm("Lesotho");
    Lithuania.setTerm("Litwa");
    Luxembourg.setTerm("Luksemburg");
    Latvia.setTerm("Łotwa");
    Libya.setTerm("Libia");
    Morocco.setTerm("Maroko");
    Monaco.setTerm("Monako");
    Moldova.setTerm("Mołdawia");
    Montenegro.setTerm("Czarnogóra");
    Madagascar.setTerm("Madagaskar");
    MarshallIslands.setTerm("Wyspy Marshalla");
    Macedonia.setTerm("Macedonia");
    Mali.setTerm("Mali");
    Myanmar.setTerm("Mjanma");
    Mongolia.setTerm("Mongolia");
    Macao.setTerm("Makau");
    NorthernMarianaIslands.setTerm("Mariany Północne");
    Martinique.setTerm("Martynika");
    Mauritania.setTerm("Mauretania");
    Montserrat.setTerm("Montserrat");
    Malta.setTerm("Malta");
    Mauritius.setTerm("Mauritius");
    Maldives.setTerm("Malediwy");
    Malawi.setTerm("Malawi");
    Mexico.setTerm("Meksyk");
    Malaysia.setTerm("Malezja");
    Mozambique.setTerm("Mozambik");
    Namibia.setTerm("Namibia");
    NewCaledonia.setTerm("Nowa Kaledonia");
    Niger.setTerm("Niger");
    NorfolkIsland.setTerm("Norfolk");
    Nigeria.setTerm("Nigeria");
    Nicaragua.setTerm("Nikaragua");
    Netherlands.setTerm("Holandia");
    Norway.setTerm("Norwegia");
    Nepal.setTerm("Nepal");
    Nauru.setTerm("Nauru");
    Niue.setTerm("Niue");
    NewZealand.setTerm("Nowa Zelandia");
    Oman.setTerm("Oman");
    Panama.setTerm("Panama");
    Peru.setTerm("Peru");
    FrenchPolynesia.setTerm("Polinezja Francuska");
    PapuaNewGuinea.setTerm("Papua-Nowa Gwinea");
    Philippines.setTerm("Filipiny");
    Pakistan.setTerm("Pakistan");
    Poland.setTerm("Polska");
    SaintPierreAndMiquelon.setTerm("Saint-Pierre i Miquelon");
    Pitcairn.setTerm("Pitcairn");
    PuertoRico.setTerm("Portoryko");
    PalestineStateOf.setTerm("Palestyna");
    Portugal.setTerm("Portugalia");
    Palau.setTerm("Palau");
    Paraguay.setTerm("Paragwaj");
    Qatar.setTerm("Katar");
    Reunion.setTerm("Reunion");
    Romania.setTerm("Rumunia");
    Serbia.setTerm("Serbia");
    RussianFederation.setTerm("Rosja");
    Rwanda.setTerm("Rwanda");
    SaudiArabia.setTerm("Arabia Saudyjska");
    SolomonIslands.setTerm("Wyspy Salomona");
    Seychelles.setTerm("Seszele");
    Sudan.setTerm("Sudan");
    Sweden.setTerm("Szwecja");
    Singapore.setTerm("Singapur");
    Slovenia.setTerm("Słowenia");
    SvalbardAndJanMayen.setTerm("Svalbard i Jan Mayen");
    Slovakia.setTerm("Słowacja");
    SierraLeone.setTerm("Sierra Leone");
    SanMarino.setTerm("San Marino");
    Senegal.setTerm("Senegal");
    Somalia.setTerm("Somalia");
    Suriname.setTerm("Surinam");
    SouthSudan.setTerm("Sudan Południowy");
    // Terms are display text only, and nothing here limits their length, so long official-style
    // names like this one are passed through as they are.
    SaoTomeAndPrincipe.setTerm("Wyspy Świętego Tomasza i Książęca");
    ElSalvador.setTerm("Salwador");
    SyrianArabRepublic.setTerm("Syria");
    Swaziland.setTerm("Suazi");
    TurksAndCaicosIslands.setTerm("Turks i Caicos");
    Chad.setTerm("Czad");
    Togo.setTerm("Togo");
    Thailand.setTerm("Tajlandia");
    Tajikistan.setTerm("Tadżykistan");
    Tokelau.setTerm("Tokelau");
    TimorLeste.setTerm("Timor Wschodni");
    Turkmenistan.setTerm("Turkmenistan");
    Tunisia.setTerm("Tunezja");
    Tonga.setTerm("Tonga");
    Turkey.setTerm("Turcja");
    TrinidadAndTobago.setTerm("Trynidad i Tobago");
    Tuvalu.setTerm("Tuvalu");
    Taiwan.setTerm("Tajwan");
    Tanzania.setTerm("Tanzania");
    Ukraine.setTerm("Ukraina");
    Uganda.setTerm("Uganda");
    UnitedStates.setTerm("Stany Zjednoczone");
    Uruguay.setTerm("Urugwaj");
    Uzbekistan.setTerm("Uzbekistan");
    HolySee.setTerm("Watykan");
    Venezuela.setTerm("Wenezuela");
    VietNam.setTerm("Wietnam");
    Vanuatu.setTerm("Vanuatu");
    WallisAndFutuna.setTerm("Wallis i Futuna");
    Samoa.setTerm("Samoa");
    Yemen.setTerm("Jemen");
    Mayotte.setTerm("Majotta");
    SouthAfrica.setTerm("Republika Południowej Afryki");
    Zambia.setTerm("Zambia");
    Zimbabwe.setTerm("Zimbabwe");
    // Runs last and again relies on NOTSPECIFIED. The unspecified country entry therefore shows
    // exactly the same text as the unspecified gender label.
    NS_COUNTRY.setTerm(NOTSPECIFIED);
  }
}
