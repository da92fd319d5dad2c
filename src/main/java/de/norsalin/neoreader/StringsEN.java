/*
 * Supplies the English user-interface text for the app. The constructor fills fields declared
 * outside this class with English strings, then builds the three gender choices from English
 * labels. It then switches the Country locale to English and gives each country constant its
 * English name. Nothing is computed or read back: every effect is an assignment or a setter call
 * made in one fixed sequence. Country.setLocale is called through the type name, so that step
 * changes class-wide Country state, not state owned by this instance.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * Declares no fields or methods of its own. Every name assigned in the constructor must already be
 * declared in Strings or a type it inherits from. A new piece of text therefore needs a
 * declaration there before it can be given its English value here.
 */
public class StringsEN
  extends Strings
{
  /**
   * Does all its work on each construction and has no guard against running twice. A second
   * instance writes the same string values again but creates fresh Gender objects.
   */
  public StringsEN()
  {
    // Plain string constants are assigned first. Later lines read NOTSPECIFIED, so it must be
    // assigned before they run.
    ABOUT = "About";
    ACTION = "Action";
    AUTOFOCUS = "Auto-focus";
    AGE = "Age";
    BACK = "Back";
    BARCODE = "Barcode";
    CANCEL = "Cancel";
    CHANGE = "Change";
    CLICK = "Click";
    CLOSE_AFTER_ACTION = "Close after action";
    CODECOLON = "Code:";
    CONTINUE = "Continue";
    COUNTRY = "Country/region";
    DECODING = "Decoding";
    DELETE = "Delete";
    DELETEALL = "Delete All";
    // The colon forms are separate fields from the plain labels, for example ENTERCODE and
    // ENTERCODECOLON, and CODECOLON and KEYWORDCOLON follow the same pattern. Changing the wording
    // of one does not change its partner, so both must be edited together.
    ENTERCODE = "Manual entry";
    ENTERCODECOLON = "Manual entry:";
    ENTERNAMECOLON = "Enter Name:";
    EXCHANGE = "Exchange";
    EXIT = "Exit";
    EXPORT = "Export";
    EXTRAS = "Extras";
    GENDER = "Gender";
    GO = "GO!";
    HELP = "Help";
    HISTORY = "History";
    IMPORT = "Import";
    INVITE = "Invite";
    INVITE_TEXT = "Download the NeoReader now! http://app-download.example";
    JUSTSTORE = "Save to history";
    KEYWORDCOLON = "Keyword:";
    LANGUAGE = "Language";
    LEGALINFO = "Legal information";
    MENU = "Menu";
    // Holds one %s slot and several \n line breaks. Formatted with a version string v, the second
    // line reads "Version v". If handed to String.format with no argument, the slot makes it throw
    // MissingFormatArgumentException.
    MSG_ABOUT = "NeoReader\u00ae\nVersion %s\nCopyright (c) 2017 Example Scanning Corp.\nProtected under one or more of the following patents: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 and EP832453.\nAdditional US and international patents pending.";
    MSG_CANNOT_INIT_CAMERA = "Camera is already in use. Close other application or browser to use NeoReader.";
    MSG_ENTER_CODE_DIRECTLY = "Enter code directly";
    MSG_ERROR = "Some error has occurred. Please try again.";
    MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Camera delivered no more images to the barcode decoders. Please restart NeoReader.";
    MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Camera Error";
    MSG_GO_BACK_AND_TRY_AGAIN = "Back & try again";
    // The quoted word "Click" is typed into this text, not taken from the CLICK field. Renaming
    // that button label leaves this help text unchanged.
    MSG_HELP = "Use the camera to click on a smartcode and automatically connect to the mobile web page or other content that is linked to the smartcode. Position the smartcode so that it occupies about half the screen, then press \"Click\" or press the trigger.";
    MSG_HOME = "Select Enter code from the bottom menu, and use the numeric keys to enter the code manually.";
    MSG_INIT_CAMERA = "Init camera ...";
    MSG_INVALID_AGE = "Invalid age.";
    MSG_INVALID_CODE = "Invalid code.";
    MSG_NO_CODE = "Code could not be recognized. Try again.";
    MSG_QUESTION_CONFIRM = "Are you sure?";
    MSG_REDIRECT_EXIT = "Application will be closed and you will be redirected to URL. You may be asked to confirm the redirection.";
    MSG_SNAPSHOT_DENIED = "You denied access to the camera, application will close. Restart NeoReader to re-enable camera.";
    // The quoted "Language" is literal text that matches the LANGUAGE label above. The two are not
    // linked, so changing one does not change the other.
    MSG_WELCOME_FIRST = "NeoReader can deliver a more personalized mobile web experience based on preferences which you can select on the next page. With the exception of \"Language\", all information requested is optional. NeoReader does not transmit or store any information that can be used to personally identify you.";
    NO = "No";
    NONE = "None";
    NOTAVAILABLE = "not available";
    // Strings are immutable and are passed by reference value. NS_GENDER and NS_COUNTRY therefore
    // keep whatever text this field held when their lines ran. Reassigning NOTSPECIFIED after the
    // constructor does not update either of them.
    NOTSPECIFIED = "Not specified";
    OFF = "Off";
    OK = "OK";
    ON = "On";
    OR = "or";
    PERIOD = "interval";
    PERSONAL = "Personal";
    PLEASEWAIT = "Please wait";
    POWERINGUP = "Loading";
    PREFERENCES = "Preferences";
    PROMPT_BEFORE_ACTION = "Prompt before action";
    PROTECT = "Protect";
    RENAME = "Rename";
    SCAN = "Scan";
    // Field names and their English text do not always match: SELECT holds "Execute", PERIOD holds
    // "interval" and NEOSPHERE holds another name. Code that reads these fields gets the text
    // assigned here, whatever the field is called.
    SELECT = "Execute";
    SETTINGS = "Settings";
    SHARE = "Share";
    SIZE_OF_HISTORY = "Size of history";
    SOUND = "Sound";
    UNDERCONSTRUCTION = "Under construction";
    UNPROTECT = "Unprotect";
    USERPROFILE = "User Profile";
    WELCOME = "Getting started";
    YES = "Yes";
    PHONENUMBER = "Number";
    MESSAGE = "Message";
    TO = "To";
    SUBJECT = "Subject";
    OPEN = "Open";
    OPEN_IN_BROWSER = "Open in browser";
    MORE = "More";
    CREATE_CONTACT = "Create contact";
    EMAIL = "Email";
    SEND_EMAIL = "Send email";
    INITIATE_CALL = "Call";
    SEND_SMS = "Send SMS";
    HOMEPAGE = "Home page";
    ADD_TO_CONTACT = "Add to contact";
    MSG_WIFI_NOT_ENABLED = "WiFi could not be enabled.";
    MSG_WIFI_TIME_OUT = "Time out.";
    MSG_WIFI_NO_PASSWORD = "No password given.";
    WIFI = "WiFi";
    CONNECT = "Connect";
    SSID = "SSID";
    ENCRYPTION = "Encryption";
    PASSWORD = "Password";
    ADDRESS = "Postal address";
    BIRTHDAY = "Birthday";
    FAXNUMBER = "Fax number";
    JOBTITLE = "Job title";
    NAME = "Name";
    NICKNAME = "Nickname";
    NOTE = "Note";
    ORGANIZATION = "Organization";
    MOBILEPHONENUMBER = "Mobile phone number";
    // Both HOME and WORK are stored in lower case, unlike most labels here. Callers receive
    // exactly this text.
    HOME = "private";
    WORK = "work";
    BUSINESSCARD = "Business card";
    LOCATION = "Use my location";
    LOCATIONSERVICES = "Android location services";
    CONNECTWITHUS = "Connect with Us";
    // Holds one %s slot for the scanned content, followed by a blank line made with \n\n. A caller
    // that formats it must supply exactly one argument.
    SHARECODE_FACEBOOK = "Check out what I just scanned with NeoReader:\n%s\n\nTo start scanning barcodes with your mobile phone, check out http://www.scanner-home.example or download NeoReader from your app store.";
    // Also has a single %s slot, placed mid-sentence and followed by a blank line. It takes one
    // argument, the same as the other share texts.
    SHARECODE_GENERIC_TEXT = "Check out what I just scanned with NeoReader! %s\n\nGet NeoReader for your phone at http://app-download.example.";
    // The email subject has no %s slot. It is used as given and needs no formatting argument.
    SHARECODE_VIA_EMAIL_SUBJECT = "Check out what I just scanned with NeoReader";
    // Holds one %s slot. The @ and # markers are plain characters inside the string and receive no
    // special handling in this class.
    SHARECODE_TWITTER = "Check out what I just scanned with @scanapp_example! %s Get #NeoReader for your phone at app-download.example. #Android";
    SHARENEOREADER = "Share NeoReader";
    // The generic, email and SMS invitation texts are identical strings held in three separate
    // fields. Editing one leaves the other two as they were.
    SHARENEOREADER_GENERIC_TEXT = "Need a QR code scanner? I use NeoReader and I like it a lot. You can download it to your phone at http://app-download.example.";
    SHARENEOREADER_VIA_EMAIL_TEXT = "Need a QR code scanner? I use NeoReader and I like it a lot. You can download it to your phone at http://app-download.example.";
    SHARENEOREADER_VIA_EMAIL_SUBJECT = "NeoReader Information";
    SHARENEOREADER_VIA_SMS_TEXT = "Need a QR code scanner? I use NeoReader and I like it a lot. You can download it to your phone at http://app-download.example.";
    // Differs from the three texts above only by a # marker and a shorter link form. It is a
    // fourth independent copy of the same invitation.
    SHARENEOREADER_VIA_TWITTER_TEXT = "Need a QR code scanner? I use #NeoReader and I like it a lot. You can download it to your phone at app-download.example. #Android";
    LIKEUS = "Like us on Facebook";
    FOLLOW_US_TWITTER = "Follow us on Twitter";
    FEEDBACK = "Support / Feedback";
    FEEDBACKTEXT = "Enter your feedback here.";
    RATENEOREADER = "Rate NeoReader";
    APPIRATER = "If you enjoy using NeoReader, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!";
    REMINDMELATER = "Remind me later";
    LOGOUT = "Logout";
    DECODE_FROM_GALLERY = "Decode image from album";
    SELECT_IMAGE = "Select image";
    MSG_ANALYZING_IMAGE = "Image is being analyzed";
    MSG_IMAGE_NOT_SUPPORTED = "Image type not supported";
    NEOSPHERE = "QodeScan";
    MSG_ENTER_CODE_HINT = "Number below your barcode.";
    MSG_NOT_SUPPORTED = "Not supported";
    EMAIL_US = "Email us";
    GENERAL = "General";
    FOLLOW_US_LINKEDIN = "Follow us on LinkedIn";
    GET_OUR_SDK = "Get our SDK";
    CREATE_QR_CODES = "Create free QR Codes";
    VISIT_OUR_SITE = "Visit our site";
    CAMERA = "Camera";
    BACK_CAM = "Main camera";
    FRONT_CAM = "2nd camera";
    // The three denial messages cover camera only, storage only, and both together. Choosing the
    // one that matches which permissions were refused is left to the code that reads them.
    CAMERA_DENIED = "App will not work when Camera Permission is denied, please restart app and grant permissions";
    STORAGE_DENIED = "App will not work when Storage Permission is denied, please restart app and grant permissions";
    CAMERA_STORAGE_DENIED = "App will not work when Camera and Storage Permissions are denied, please restart app and grant permissions";
    GRANTED = "Permissions granted";
    // Each Gender pairs display text with an abbreviation constant. New objects are built on every
    // construction, so an identity comparison against an object taken from an earlier instance
    // fails even though the text is equal.
    FEMALE = new Gender("Female", Gender.Abbreviation.F);
    MALE = new Gender("Male", Gender.Abbreviation.M);
    // Gets its label from NOTSPECIFIED rather than from a literal. The "not specified" gender and
    // the "not specified" country therefore show identical text.
    NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);
    
    // Runs before any setTerm call, so the Country locale is already English when the first term
    // is set. Because the method is static, the locale applies to the whole Country type.
    Country.setLocale(Locale.ENGLISH);
    Andorra.setTerm("Andorra");
    UnitedArabEmirates.setTerm("United Arab Emirates");
    Afghanistan.setTerm("Afghanistan");
    AntiguaAndBarbuda.setTerm("Antigua and Barbuda");
    Anguilla.setTerm("Anguilla");
    Albania.setTerm("Albania");
    Armenia.setTerm("Armenia");
    Angola.setTerm("Angola");
    Argentina.setTerm("Argentina");
    AmericanSamoa.setTerm("American Samoa");
    Austria.setTerm("Austria");
    Australia.setTerm("Australia");
    Aruba.setTerm("Aruba");
    AlandIslands.setTerm("\u00C5land Islands");
    Azerbaijan.setTerm("Azerbaijan");
    BosniaAndHerzegovina.setTerm("Bosnia and Herzegovina");
    Barbados.setTerm("Barbados");
    Bangladesh.setTerm("Bangladesh");
    Belgium.setTerm("Belgium");
    BurkinaFaso.setTerm("Burkina Faso");
    Bulgaria.setTerm("Bulgaria");
    Bahrain.setTerm("Bahrain");
    Burundi.setTerm("Burundi");
    Benin.setTerm("Benin");
    Bermuda.setTerm("Bermuda");
    BruneiDarussalam.setTerm("Brunei Darussalam");
    Bolivia.setTerm("Bolivia");
    Brazil.setTerm("Brazil");
    Bahamas.setTerm("Bahamas");
    Bhutan.setTerm("Bhutan");
    BouvetIsland.setTerm("Bouvet Island");
    Botswana.setTerm("Botswana");
    Belarus.setTerm("Belarus");
    Belize.setTerm("Belize");
    Canada.setTerm("Canada");
    CocosIslands.setTerm("Cocos Islands");
    // CongoDR and Congo are distinct constants with distinct terms. The comma belongs to the
    // displayed name itself and does not separate two values.
    CongoDR.setTerm("Congo, DR");
    CentralAfricanRepublic.setTerm("Central African Republic");
    Congo.setTerm("Congo");
    Switzerland.setTerm("Switzerland");
    CoteDIvoire.setTerm("C\u00F4te d'Ivoire");
    CookIslands.setTerm("Cook Islands");
    Chile.setTerm("Chile");
    Cameroon.setTerm("Cameroon");
    China.setTerm("China");
    Colombia.setTerm("Colombia");
    CostaRica.setTerm("Costa Rica");
    Cuba.setTerm("Cuba");
    CapeVerde.setTerm("Cape Verde");
    ChristmasIsland.setTerm("Christmas Island");
    Cyprus.setTerm("Cyprus");
    CzechRepublic.setTerm("Czech Republic");
    Germany.setTerm("Germany");
    Djibouti.setTerm("Djibouti");
    Denmark.setTerm("Denmark");
    Dominica.setTerm("Dominica");
    DominicanRepublic.setTerm("Dominican Republic");
    Algeria.setTerm("Algeria");
    Ecuador.setTerm("Ecuador");
    Estonia.setTerm("Estonia");
    Egypt.setTerm("Egypt");
    WesternSahara.setTerm("Western Sahara");
    Eritrea.setTerm("Eritrea");
    Spain.setTerm("Spain");
    Ethiopia.setTerm("Ethiopia");
    Finland.setTerm("Finland");
    Fiji.setTerm("Fiji");
    FalklandIslands.setTerm("Falkland Islands");
    Micronesia.setTerm("Micronesia");
    FaroeIslands.setTerm("Faroe Islands");
    France.setTerm("France");
    Gabon.setTerm("Gabon");
    UnitedKingdom.setTerm("United Kingdom");
    Grenada.setTerm("Grenada");
    Georgia.setTerm("Georgia");
    FrenchGuiana.setTerm("French Guiana");
    Guernsey.setTerm("Guernsey");
    Ghana.setTerm("Ghana");
    Gibraltar.setTerm("Gibraltar");
    Greenland.setTerm("Greenland");
    Gambia.setTerm("Gambia");
    Guinea.setTerm("Guinea");
    Guadeloupe.setTerm("Guadeloupe");
    EquatorialGuinea.setTerm("Equatorial Guinea");
    Greece.setTerm("Greece");
    Guatemala.setTerm("Guatemala");
    Guam.setTerm("Guam");
    GuineaBissau.setTerm("Guinea-Bissau");
    Guyana.setTerm("Guyana");
    HongKong.setTerm("Hong Kong");
    Honduras.setTerm("Honduras");
    Croatia.setTerm("Croatia");
    Haiti.setTerm("Haiti");
    Hungary.setTerm("Hungary");
    Indonesia.setTerm("Indonesia");
    Ireland.setTerm("Ireland");
    Israel.setTerm("Israel");
    IsleOfMan.setTerm("Isle of Man");
    India.setTerm("India");
    Iraq.setTerm("Iraq");
    Iran.setTerm("Iran");
    Iceland.setTerm("Iceland");
    Italy.setTerm("Italy");
    Jersey.setTerm("Jersey");
    Jamaica.setTerm("Jamaica");
    Jordan.setTerm("Jordan");
    Japan.setTerm("Japan");
    Kenya.setTerm("Kenya");
    Kyrgyzstan.setTerm("Kyrgyzstan");
    Cambodia.setTerm("Cambodia");
    Kiribati.setTerm("Kiribati");
    Comoros.setTerm("Comoros");
    SaintKittsAndNevis.setTerm("Saint Kitts and Nevis");
    // Uses the inverted "name, qualifier" form. Any ordering by this text files it under K, not
    // under R.
    KoreaRepublicOf.setTerm("Korea, Republic of");
    Kuwait.setTerm("Kuwait");
    CaymanIslands.setTerm("Cayman Islands");
    Kazakhstan.setTerm("Kazakhstan");
    Laos.setTerm("Laos");
    Lebanon.setTerm("Lebanon");
    SaintLucia.setTerm("Saint Lucia");
    Liechtenstein.setTerm("Liechtenstein");
    SriLanka.setTerm("Sri Lanka");
    Liberia.setTerm("Liberia");
    Lesotho.setTerm("Lesotho");
    Lithuania.setTerm("Lithuania");
    Luxembourg.setTerm("Luxembourg");
    Latvia.setTerm("Latvia");
    Libya.setTerm("Libya");
    Morocco.setTerm("Morocco");
    Monaco.setTerm("Monaco");
    Moldova.setTerm("Moldova");
    Montenegro.setTerm("Montenegro");
    Madagascar.setTerm("Madagascar");
    MarshallIslands.setTerm("Marshall Islands");
    Macedonia.setTerm("Macedonia");
    Mali.setTerm("Mali");
    Myanmar.setTerm("Myanmar");
    Mongolia.setTerm("Mongolia");
    Macao.setTerm("Macao");
    NorthernMarianaIslands.setTerm("Northern Mariana Islands");
    Martinique.setTerm("Martinique");
    Mauritania.setTerm("Mauritania");
    Montserrat.setTerm("Montserrat");
    Malta.setTerm("Malta");
    Mauritius.setTerm("Mauritius");
    Maldives.setTerm("Maldives");
    Malawi.setTerm("Malawi");
    Mexico.setTerm("Mexico");
    Malaysia.setTerm("Malaysia");
    Mozambique.setTerm("Mozambique");
    Namibia.setTerm("Namibia");
    NewCaledonia.setTerm("New Caledonia");
    Niger.setTerm("Niger");
    NorfolkIsland.setTerm("Norfolk Island");
    Nigeria.setTerm("Nigeria");
    Nicaragua.setTerm("Nicaragua");
    Netherlands.setTerm("Netherlands");
    Norway.setTerm("Norway");
    Nepal.setTerm("Nepal");
    Nauru.setTerm("Nauru");
    Niue.setTerm("Niue");
    NewZealand.setTerm("New Zealand");
    Oman.setTerm("Oman");
    Panama.setTerm("Panama");
    Peru.setTerm("Peru");
    FrenchPolynesia.setTerm("French Polynesia");
    PapuaNewGuinea.setTerm("Papua New Guinea");
    Philippines.setTerm("Philippines");
    Pakistan.setTerm("Pakistan");
    Poland.setTerm("Poland");
    SaintPierreAndMiquelon.setTerm("Saint Pierre and Miquelon");
    Pitcairn.setTerm("Pitcairn");
    PuertoRico.setTerm("Puerto Rico");
    // Follows the same inverted form as the Korea entry. Text ordering places it under P.
    PalestineStateOf.setTerm("Palestine, State of");
    Portugal.setTerm("Portugal");
    Palau.setTerm("Palau");
    Paraguay.setTerm("Paraguay");
    Qatar.setTerm("Qatar");
    Reunion.setTerm("R\u00E9union");
    Romania.setTerm("Romania");
    Serbia.setTerm("Serbia");
    RussianFederation.setTerm("Russian Federation");
    Rwanda.setTerm("Rwanda");
    SaudiArabia.setTerm("Saudi Arabia");
    SolomonIslands.setTerm("Solomon Islands");
    Seychelles.setTerm("Seychelles");
    Sudan.setTerm("Sudan");
    Sweden.setTerm("Sweden");
    Singapore.setTerm("Singapore");
    Slovenia.setTerm("Slovenia");
    SvalbardAndJanMayen.setTerm("Svalbard and Jan Mayen");
    Slovakia.setTerm("Slovakia");
    SierraLeone.setTerm("Sierra Leone");
    SanMarino.setTerm("San Marino");
    Senegal.setTerm("Senegal");
    Somalia.setTerm("Somalia");
    Suriname.setTerm("Suriname");
    SouthSudan.setTerm("South Sudan");
    SaoTomeAndPrincipe.setTerm("Sao Tome and Principe");
    ElSalvador.setTerm("El Salvador");
    SyrianArabRepublic.setTerm("Syrian Arab Republic");
    Swaziland.setTerm("Swaziland");
    TurksAndCaicosIslands.setTerm("Turks and Caicos Islands");
    Chad.setTerm("Chad");
    Togo.setTerm("Togo");
    Thailand.setTerm("Thailand");
    Tajikistan.setTerm("Tajikistan");
    Tokelau.setTerm("Tokelau");
    TimorLeste.setTerm("Timor-Leste");
    Turkmenistan.setTerm("Turkmenistan");
    Tunisia.setTerm("Tunisia");
    Tonga.setTerm("Tonga");
    Turkey.setTerm("Turkey");
    TrinidadAndTobago.setTerm("Trinidad and Tobago");
    Tuvalu.setTerm("Tuvalu");
    Taiwan.setTerm("Taiwan");
    Tanzania.setTerm("Tanzania");
    Ukraine.setTerm("Ukraine");
    Uganda.setTerm("Uganda");
    UnitedStates.setTerm("United States");
    Uruguay.setTerm("Uruguay");
    Uzbekistan.setTerm("Uzbekistan");
    HolySee.setTerm("Holy See");
    Venezuela.setTerm("Venezuela");
    VietNam.setTerm("Viet Nam");
    Vanuatu.setTerm("Vanuatu");
    WallisAndFutuna.setTerm("Wallis and Futuna");
    Samoa.setTerm("Samoa");
    Yemen.setTerm("Yemen");
    Mayotte.setTerm("Mayotte");
    SouthAfrica.setTerm("South Africa");
    Zambia.setTerm("Zambia");
    Zimbabwe.setTerm("Zimbabwe");
    // Comes last and gives the "not specified" country the same text as NS_GENDER. Because it
    // reuses NOTSPECIFIED, changing that one assignment at the top changes both placeholders
    // together.
    NS_COUNTRY.setTerm(NOTSPECIFIED);
  }
}
