/*
 * Supplies German user-interface text by overwriting, in instance initializer blocks, values that
 * the Strings superclass declares. Java runs these four blocks in the order they are written,
 * after the Strings constructor returns, so every field the first block sets is already German
 * when a later block reads it. The first block assigns plain labels, messages and format strings.
 * The second builds three Gender values and passes Locale.GERMAN to Country.setLocale. The third
 * gives each country object its German display term, and the last labels the unspecified-country
 * entry; each new StringsDE repeats all of these assignments.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * No constructor is declared, so the implicit no-argument constructor first calls the Strings
 * no-argument constructor and then runs the initializer blocks below. Strings therefore needs a
 * no-argument constructor that this class can reach, and any value Strings sets for a field named
 * here is overwritten by the German text.
 */
public class StringsDE extends Strings {
    {
        // Each line only replaces the value of a field that Strings declares. A field that no line
        // here assigns keeps whatever Strings gave it, so leaving out an assignment shows the
        // superclass text rather than failing.
        ABOUT = "Über";
        ACTION = "Aktion";
        AUTOFOCUS = "Auto-Fokus";
        AGE = "Alter";
        BACK = "Zurück";
        BARCODE = "Barcode";
        CANCEL = "Abbrechen";
        CHANGE = "Ändern";
        CLICK = "Klicken";
        CLOSE_AFTER_ACTION = "Beenden nach Aktion";
        CODECOLON = "Code:";
        CONTINUE = "Weiter";
        COUNTRY = "Land";
        DECODING = "Dekodierung";
        DELETE = "Löschen";
        DELETEALL = "Alles Löschen";
        ENTERCODE = "Manuelle Eingabe";
        // CODECOLON, ENTERCODECOLON, ENTERNAMECOLON and KEYWORDCOLON carry their trailing colon
        // inside the text, while ENTERCODE has the same words without it. The colon and plain
        // forms are separate fields, so changing the wording in one does not change the other.
        ENTERCODECOLON = "Manuelle Eingabe:";
        ENTERNAMECOLON = "Namen eingeben:";
        EXCHANGE = "Austausch";
        EXIT = "Beenden";
        EXPORT = "Export";
        EXTRAS = "Extras";
        GENDER = "Geschlecht";
        // GO and CONTINUE share the word Weiter and differ in German only by the exclamation mark
        // on GO.
        GO = "Weiter!";
        HELP = "Hilfe";
        HISTORY = "Journal";
        IMPORT = "Import";
        INVITE = "Einladen";
        INVITE_TEXT = "Laden Sie den NeoReader jetzt herunter! http://get.reader.example";
        JUSTSTORE = "Im Journal speichern";
        KEYWORDCOLON = "Schlüsselwort:";
        LANGUAGE = "Sprache";
        LEGALINFO = "Rechtliche Hinweise";
        MENU = "Menü";
        // Holds one %s placeholder after the word Version and uses \n to split the text into
        // lines. Formatting it with String.format and the argument "x" gives a second line reading
        // Version x. Formatting it without an argument throws MissingFormatArgumentException, and
        // a literal percent sign added to this text would have to be written as %%.
        MSG_ABOUT = "NeoReader®\nVersion %s\nCopyright (c) 2017 Samplesoft Ltd.\nGeschützt durch ein oder mehrere der folgenden Patente: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 und EP832453.\nWeitere US-Patente und internationale Patente sind angemeldet.";
        MSG_CANNOT_INIT_CAMERA = "Kamera wird bereits verwendet. Schließen Sie andere Anwendungen, um NeoReader nutzen zu können.";
        MSG_ENTER_CODE_DIRECTLY = "Stichwort direkt eingeben";
        MSG_ERROR = "Ein Fehler ist aufgetreten. Bitte versuchen Sie es erneut.";
        MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Kamera liefert keine weiteren Bilder an die Barcode Dekoder. Bitte starten Sie NeoReader neu.";
        MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Kamerafehler";
        MSG_GO_BACK_AND_TRY_AGAIN = "Zurück & versuchen Sie es erneut";
        MSG_HELP = "Klicken Sie mit Ihrer Handykamera auf den Smartcode. So stellen Sie automatisch eine Verbindung zu einer mobilen Webpage oder einem anderen mit dem Smartcode verknüpften Inhalt her. Positionieren Sie Ihre Kamera so, dass der Smartcode fast bildfüllend im Sucher des Handys zu erkennen ist. Drücken Sie dann entsprechend Ihres Handys - auf den Auslöser.";
        MSG_HOME = "Select Enter code from the bottom menu, and use the numeric keys to enter the code manually .";
        MSG_INIT_CAMERA = "Starte Kamera ...";
        MSG_INVALID_AGE = "Ungültiges Alter.";
        MSG_INVALID_CODE = "Ungültiger Code.";
        MSG_NO_CODE = "Code konnte nicht erkannt werden. Bitte versuchen Sie es erneut.";
        MSG_QUESTION_CONFIRM = "Sind sie sicher?";
        MSG_REDIRECT_EXIT = "Anwendung wird geschlossen und Sie werden zur URL weitergeleitet. Wahrscheinlich müssen sie der Weiterleitung zu stimmen.";
        MSG_SNAPSHOT_DENIED = "Zugriff auf die Kamera wurde verweigert, Anwendung wird geschlossen. NeoReader wird erneut gestartet, um Kamerazugriff zu erlauben.";
        // The quotes around Sprache are escaped with backslashes, so they stay inside the Java
        // string literal and show up as quote marks in the message. This text has no placeholder.
        MSG_WELCOME_FIRST = "NeoReader bietet Ihnen anhand der Auswahl, die Sie auf der nächsten Seite treffen können, ein noch persönlicheres Erlebnis im mobilen Web. Mit Ausnahme der \"Sprache\" sind alle Infos optional. NeoReader übermittelt oder speichert keine Daten, die zu Ihrer persönlichen Identifizierung verwendet werden können.";
        NO = "Nein";
        NONE = "Kein";
        NOTAVAILABLE = "nicht vorhanden";
        // NOTSPECIFIED is read twice further down, as the label for NS_GENDER and as the term for
        // NS_COUNTRY. Both reads rely on this assignment running first, which holds because this
        // block comes before theirs in the source.
        NOTSPECIFIED = "Keine Angaben";
        OFF = "Aus";
        OK = "OK";
        ON = "Ein";
        OR = "oder";
        PERIOD = "Intervall";
        PERSONAL = "Persönlich";
        PLEASEWAIT = "Bitte warten";
        POWERINGUP = "Lade";
        PREFERENCES = "Einstellungen";
        PROMPT_BEFORE_ACTION = "Aktion bestätigen";
        PROTECT = "Schützen";
        RENAME = "Umbenennen";
        SCAN = "Scan";
        SELECT = "Ausführen";
        // SETTINGS and PREFERENCES hold the same German word, and SHARENEOREADER_GENERIC_TEXT and
        // SHARENEOREADER_VIA_EMAIL_TEXT hold identical text. They are still separate fields, so
        // editing one leaves the other unchanged.
        SETTINGS = "Einstellungen";
        SHARE = "Teilen";
        SIZE_OF_HISTORY = "Größe des Journals";
        SOUND = "Ton";
        UNDERCONSTRUCTION = "Noch im Aufbau";
        UNPROTECT = "Schutz aufheben";
        USERPROFILE = "Benutzerdaten";
        WELCOME = "Erste Schritte";
        YES = "Ja";
        PHONENUMBER = "Telefonnummer";
        MESSAGE = "Nachricht";
        TO = "An";
        SUBJECT = "Betreff";
        OPEN = "Öffnen";
        OPEN_IN_BROWSER = "Im Browser öffnen";
        MORE = "Mehr";
        CREATE_CONTACT = "Kontakt erstellen";
        SEND_EMAIL = "E-Mail senden";
        EMAIL = "E-Mail";
        INITIATE_CALL = "Anrufen";
        SEND_SMS = "SMS senden";
        HOMEPAGE = "Homepage";
        ADD_TO_CONTACT = "Zu Kontakt hinzufügen";
        MSG_WIFI_NOT_ENABLED = "WLAN konnte nicht eingeschaltet werden.";
        MSG_WIFI_TIME_OUT = "Time out.";
        MSG_WIFI_NO_PASSWORD = "Kein Passwort vorhanden.";
        WIFI = "WLAN";
        CONNECT = "Verbinden";
        SSID = "Netzwerk";
        ENCRYPTION = "Verschlüsselung";
        PASSWORD = "Passwort";
        ADDRESS = "Adresse";
        BIRTHDAY = "Geburtstag";
        FAXNUMBER = "Faxnummer";
        JOBTITLE = "Beruf";
        NAME = "Name";
        NICKNAME = "Alias";
        NOTE = "Notiz";
        ORGANIZATION = "Unternehmen";
        MOBILEPHONENUMBER = "Mobiltelefonnummer";
        HOME = "privat";
        WORK = "beruflich";
        BUSINESSCARD = "Visitenkarte";
        LOCATION = "Meinen Standort verwenden";
        LOCATIONSERVICES = "Android Standortdienste";
        CONNECTWITHUS = "Trete mit uns in Kontakt";
        // SHARECODE_FACEBOOK, SHARECODE_GENERIC_TEXT and SHARECODE_TWITTER each hold exactly one
        // %s, and SHARECODE_VIA_EMAIL_SUBJECT holds none. Here the placeholder sits on its own
        // line between \n breaks, while the generic and short variants keep it inline after a
        // colon and a space.
        SHARECODE_FACEBOOK = "Schaut euch an, was ich gerade mit NeoReader gescannt habe:\n%s\n\nUm ebenfalls Codes mit dem Handy zu scannen, schaut auf http://www.reader.example vorbei oder ladet euch NeoReader aus eurem App Store herunter.";
        SHARECODE_GENERIC_TEXT = "Schaut euch an, was ich gerade mit NeoReader gescannt habe: %s\n\nLade NeoReader unter http://get.reader.example herunter.";
        SHARECODE_VIA_EMAIL_SUBJECT = "Schaut euch an, was ich gerade mit NeoReader gescannt habe";
        SHARECODE_TWITTER = "Schaut euch an, was ich gerade mit @examplereader gescannt habe: %s Lade #NeoReader unter get.reader.example. #Android";
        SHARENEOREADER = "Teile NeoReader";
        SHARENEOREADER_GENERIC_TEXT = "Brauchst du einen guten QR-Code-Scanner? Ich benutze NeoReader und bin sehr zufrieden. Lade ihn dir bei Interesse auf dein Smartphone herunter unter http://get.reader.example.";
        SHARENEOREADER_VIA_EMAIL_TEXT = "Brauchst du einen guten QR-Code-Scanner? Ich benutze NeoReader und bin sehr zufrieden. Lade ihn dir bei Interesse auf dein Smartphone herunter unter http://get.reader.example.";
        SHARENEOREADER_VIA_EMAIL_SUBJECT = "NeoReader Informationen";
        SHARENEOREADER_VIA_SMS_TEXT = "Brauchst du einen guten QR-Code-Scanner? Ich benutze NeoReader und bin sehr zufrieden. Lade ihn dir bei Interesse herunter unter http://get.reader.example.";
        SHARENEOREADER_VIA_TWITTER_TEXT = "Braucht ihr einen guten QR-Code-Scanner? Ich nutze #NeoReader & bin sehr zufrieden. Download unter get.reader.example. #Android";
        LIKEUS = "Like uns auf Facebook";
        FOLLOW_US_TWITTER = "Folge uns auf Twitter";
        FEEDBACK = "Hilfe / Feedback";
        FEEDBACKTEXT = "Enter your feedback here.";
        RATENEOREADER = "Bewerte NeoReader";
        APPIRATER = "Wenn Sie NeoReader gerne nutzen, würden Sie sich bitte einen Moment Zeit nehmen, um eine Bewertung abzugeben? Es dauert nicht länger als eine Minute. Vielen Dank für Ihre Unterstützung!";
        REMINDMELATER = "Später erinnern";
        LOGOUT = "Abmelden";
        DECODE_FROM_GALLERY = "Dekodiere Bild aus dem Album";
        SELECT_IMAGE = "Wähle Bild aus";
        MSG_ANALYZING_IMAGE = "Bild wird analysiert";
        MSG_IMAGE_NOT_SUPPORTED = "Nicht unterstützter Bildtyp";
        NEOSPHERE = "QodeScan";
        MSG_ENTER_CODE_HINT = "Nummer Ihres Barcodes.";
        MSG_NOT_SUPPORTED = "Nicht unterstützt";
        EMAIL_US = "Schreib uns";
        GENERAL = "Allgemein";
        FOLLOW_US_LINKEDIN = "Folge uns auf LinkedIn";
        GET_OUR_SDK = "SDK für Entwickler";
        CREATE_QR_CODES = "QR-Codes gratis erstellen";
        VISIT_OUR_SITE = "Samplesoft Website";
        CAMERA = "Kamera";
        BACK_CAM = "Hauptkamera";
        FRONT_CAM ="Zusatzkamera";
        // The three denial messages differ only in naming the camera permission, the storage
        // permission or both.
        CAMERA_DENIED = "Die App funktioniert nur, wenn der Kamera-Zugriff erlaubt ist, bitte starten Sie die App erneut und erlauben den Zugriff";
        STORAGE_DENIED = "Die App funktioniert nur, wenn der Speicher-Zugriff erlaubt ist, bitte starten Sie die App erneut und erlauben den Zugriff";
        CAMERA_STORAGE_DENIED = "Die App funktioniert nur, wenn Kamera- und Speicher-Zugriff erlaubt sind, bitte starten Sie die App erneut und erlauben den Zugriff";
        GRANTED = "Zugriff erlaubt";
    }

    {
        // Each Gender pairs a German display label with a Gender.Abbreviation constant. Only the
        // label is German here; the abbreviation constant passed in is the same one any other
        // language would pass.
        FEMALE = new Gender("Weiblich", Gender.Abbreviation.F);
        MALE = new Gender("Männlich", Gender.Abbreviation.M);
        // Receives the reference that NOTSPECIFIED holds at this moment. If this block ran before
        // the first one, NS_GENDER would get the value Strings had put there instead. Assigning
        // NOTSPECIFIED again later would not change the label already passed to this Gender.
        NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);
        // Runs on every construction, and because blocks run in source order it happens before any
        // setTerm call in the next block.
        Country.setLocale(Locale.GERMAN);
    }

    {
        // Each call gives one country object its German display term. The calls are not sorted by
        // German name: Vereinigte Arabische Emirate comes second and Österreich sits beside
        // Australien. A country left out here keeps the term it had before this block ran.
        Andorra.setTerm("Andorra");
        UnitedArabEmirates.setTerm("Vereinigte Arabische Emirate");
        Afghanistan.setTerm("Afghanistan");
        AntiguaAndBarbuda.setTerm("Antigua und Barbuda");
        Anguilla.setTerm("Anguilla");
        Albania.setTerm("Albanien");
        Armenia.setTerm("Armenien");
        Angola.setTerm("Angola");
        Argentina.setTerm("Argentinien");
        AmericanSamoa.setTerm("Amerikanisch-Samoa");
        Austria.setTerm("Österreich");
        Australia.setTerm("Australien");
        Aruba.setTerm("Aruba");
        AlandIslands.setTerm("Åland");
        Azerbaijan.setTerm("Aserbaidschan");
        BosniaAndHerzegovina.setTerm("Bosnien und Herzegowina");
        Barbados.setTerm("Barbados");
        Bangladesh.setTerm("Bangladesch");
        Belgium.setTerm("Belgien");
        BurkinaFaso.setTerm("Burkina Faso");
        Bulgaria.setTerm("Bulgarien");
        Bahrain.setTerm("Bahrain");
        Burundi.setTerm("Burundi");
        Benin.setTerm("Benin");
        Bermuda.setTerm("Bermuda");
        BruneiDarussalam.setTerm("Brunei Darussalam");
        Bolivia.setTerm("Bolivien");
        Brazil.setTerm("Brasilien");
        Bahamas.setTerm("Bahamas");
        Bhutan.setTerm("Bhutan");
        BouvetIsland.setTerm("Bouvetinsel");
        Botswana.setTerm("Botswana");
        Belarus.setTerm("Belarus");
        Belize.setTerm("Belize");
        Canada.setTerm("Kanada");
        CocosIslands.setTerm("Kokosinseln");
        // Comma forms such as this one, China, Volksrepublik and Korea, Republik put the main name
        // before the qualifier.
        CongoDR.setTerm("Kongo, DR");
        CentralAfricanRepublic.setTerm("Zentralafrikanische Republik");
        Congo.setTerm("Kongo");
        Switzerland.setTerm("Schweiz");
        CoteDIvoire.setTerm("Côte d’Ivoire");
        CookIslands.setTerm("Cookinseln");
        Chile.setTerm("Chile");
        Cameroon.setTerm("Kamerun");
        China.setTerm("China, Volksrepublik");
        Colombia.setTerm("Kolumbien");
        CostaRica.setTerm("Costa Rica");
        Cuba.setTerm("Kuba");
        CapeVerde.setTerm("Kap Verde");
        ChristmasIsland.setTerm("Weihnachtsinsel");
        Cyprus.setTerm("Zypern");
        CzechRepublic.setTerm("Tschechische Republik");
        Germany.setTerm("Deutschland");
        Djibouti.setTerm("Dschibuti");
        Denmark.setTerm("Dänemark");
        Dominica.setTerm("Dominica");
        DominicanRepublic.setTerm("Dominikanische Republik");
        Algeria.setTerm("Algerien");
        Ecuador.setTerm("Ecuador");
        Estonia.setTerm("Estland");
        Egypt.setTerm("Ägypten");
        WesternSahara.setTerm("Westsahara");
        Eritrea.setTerm("Eritrea");
        Spain.setTerm("Spanien");
        Ethiopia.setTerm("Äthiopien");
        Finland.setTerm("Finnland");
        Fiji.setTerm("Fidschi");
        FalklandIslands.setTerm("Falklandinseln");
        Micronesia.setTerm("Mikronesien");
        FaroeIslands.setTerm("Färöer");
        France.setTerm("Frankreich");
        Gabon.setTerm("Gabun");
        UnitedKingdom.setTerm("Großbritannien");
        Grenada.setTerm("Grenada");
        Georgia.setTerm("Georgien");
        FrenchGuiana.setTerm("Französisch-Guayana");
        Guernsey.setTerm("Guernsey");
        Ghana.setTerm("Ghana");
        Gibraltar.setTerm("Gibraltar");
        Greenland.setTerm("Grönland");
        Gambia.setTerm("Gambia");
        Guinea.setTerm("Guinea");
        Guadeloupe.setTerm("Guadeloupe");
        EquatorialGuinea.setTerm("Äquatorialguinea");
        Greece.setTerm("Griechenland");
        Guatemala.setTerm("Guatemala");
        Guam.setTerm("Guam");
        GuineaBissau.setTerm("Guinea-Bissau");
        Guyana.setTerm("Guyana");
        HongKong.setTerm("Hongkong");
        Honduras.setTerm("Honduras");
        Croatia.setTerm("Kroatien");
        Haiti.setTerm("Haiti");
        Hungary.setTerm("Ungarn");
        Indonesia.setTerm("Indonesien");
        Ireland.setTerm("Irland");
        Israel.setTerm("Israel");
        IsleOfMan.setTerm("Insel Man");
        India.setTerm("Indien");
        Iraq.setTerm("Irak");
        Iran.setTerm("Iran");
        Iceland.setTerm("Island");
        Italy.setTerm("Italien");
        Jersey.setTerm("Jersey");
        Jamaica.setTerm("Jamaika");
        Jordan.setTerm("Jordanien");
        Japan.setTerm("Japan");
        Kenya.setTerm("Kenia");
        Kyrgyzstan.setTerm("Kirgisistan");
        Cambodia.setTerm("Kambodscha");
        Kiribati.setTerm("Kiribati");
        Comoros.setTerm("Komoren");
        SaintKittsAndNevis.setTerm("St. Kitts und Nevis");
        KoreaRepublicOf.setTerm("Korea, Republik");
        Kuwait.setTerm("Kuwait");
        CaymanIslands.setTerm("Kaimaninseln");
        Kazakhstan.setTerm("Kasachstan");
        Laos.setTerm("Laos");
        Lebanon.setTerm("Libanon");
        SaintLucia.setTerm("St. Lucia");
        Liechtenstein.setTerm("Liechtenstein");
        SriLanka.setTerm("Sri Lanka");
        Liberia.setTerm("Liberia");
        Lesotho.setTerm("Lesotho");
        Lithuania.setTerm("Litauen");
        Luxembourg.setTerm("Luxemburg");
        Latvia.setTerm("Lettland");
        Libya.setTerm("Libyen");
        Morocco.setTerm("Marokko");
        Monaco.setTerm("Monaco");
        Moldova.setTerm("Moldawien");
        Montenegro.setTerm("Montenegro");
        Madagascar.setTerm("Madagaskar");
        MarshallIslands.setTerm("Marshallinseln");
        Macedonia.setTerm("Mazedonien");
        Mali.setTerm("Mali");
        Myanmar.setTerm("Myanmar");
        Mongolia.setTerm("Mongolei");
        Macao.setTerm("Macao");
        NorthernMarianaIslands.setTerm("Nördliche Marianen");
        Martinique.setTerm("Martinique");
        Mauritania.setTerm("Mauretanien");
        Montserrat.setTerm("Montserrat");
        Malta.setTerm("Malta");
        Mauritius.setTerm("Mauritius");
        Maldives.setTerm("Malediven");
        Malawi.setTerm("Malawi");
        Mexico.setTerm("Mexiko");
        Malaysia.setTerm("Malaysia");
        Mozambique.setTerm("Mosambik");
        Namibia.setTerm("Namibia");
        NewCaledonia.setTerm("Neukaledonien");
        Niger.setTerm("Niger");
        NorfolkIsland.setTerm("Norfolkinsel");
        Nigeria.setTerm("Nigeria");
        Nicaragua.setTerm("Nicaragua");
        Netherlands.setTerm("Niederlande");
        Norway.setTerm("Norwegen");
        Nepal.setTerm("Nepal");
        Nauru.setTerm("Nauru");
        Niue.setTerm("Niue");
        NewZealand.setTerm("Neuseeland");
        Oman.setTerm("Oman");
        Panama.setTerm("Panama");
        Peru.setTerm("Peru");
        FrenchPolynesia.setTerm("Französisch-Polynesien");
        PapuaNewGuinea.setTerm("Papua-Neuguinea");
        Philippines.setTerm("Philippinen");
        Pakistan.setTerm("Pakistan");
        Poland.setTerm("Polen");
        SaintPierreAndMiquelon.setTerm("Saint-Pierre und Miquelon");
        Pitcairn.setTerm("Pitcairninseln");
        PuertoRico.setTerm("Puerto Rico");
        PalestineStateOf.setTerm("Staat Palästina");
        Portugal.setTerm("Portugal");
        Palau.setTerm("Palau");
        Paraguay.setTerm("Paraguay");
        Qatar.setTerm("Katar");
        Reunion.setTerm("Réunion");
        Romania.setTerm("Rumänien");
        Serbia.setTerm("Serbien");
        RussianFederation.setTerm("Russische Föderation");
        Rwanda.setTerm("Ruanda");
        SaudiArabia.setTerm("Saudi-Arabien");
        SolomonIslands.setTerm("Salomonen");
        Seychelles.setTerm("Seychellen");
        Sudan.setTerm("Sudan");
        Sweden.setTerm("Schweden");
        Singapore.setTerm("Singapur");
        Slovenia.setTerm("Slowenien");
        SvalbardAndJanMayen.setTerm("Svalbard und Jan Mayen");
        Slovakia.setTerm("Slowakei");
        SierraLeone.setTerm("Sierra Leone");
        SanMarino.setTerm("San Marino");
        Senegal.setTerm("Senegal");
        Somalia.setTerm("Somalia");
        Suriname.setTerm("Suriname");
        SouthSudan.setTerm("Südsudan");
        SaoTomeAndPrincipe.setTerm("São Tomé und Príncipe");
        ElSalvador.setTerm("El Salvador");
        SyrianArabRepublic.setTerm("Syrien");
        Swaziland.setTerm("Swasiland");
        TurksAndCaicosIslands.setTerm("Turks- und Caicosinseln");
        Chad.setTerm("Tschad");
        Togo.setTerm("Togo");
        Thailand.setTerm("Thailand");
        Tajikistan.setTerm("Tadschikistan");
        Tokelau.setTerm("Tokelau");
        TimorLeste.setTerm("Osttimor");
        Turkmenistan.setTerm("Turkmenistan");
        Tunisia.setTerm("Tunesien");
        Tonga.setTerm("Tonga");
        Turkey.setTerm("Türkei");
        TrinidadAndTobago.setTerm("Trinidad und Tobago");
        Tuvalu.setTerm("Tuvalu");
        // A term does not have to match the field name word for word. Taiwan, HolySee and
        // TimorLeste each get German names built from different words, and UnitedStates gets the
        // short form USA.
        Taiwan.setTerm("Republik China");
        Tanzania.setTerm("Tansania");
        Ukraine.setTerm("Ukraine");
        Uganda.setTerm("Uganda");
        UnitedStates.setTerm("USA");
        Uruguay.setTerm("Uruguay");
        Uzbekistan.setTerm("Usbekistan");
        HolySee.setTerm("Vatikanstadt");
        Venezuela.setTerm("Venezuela");
        VietNam.setTerm("Vietnam");
        Vanuatu.setTerm("Vanuatu");
        WallisAndFutuna.setTerm("Wallis und Futuna");
        Samoa.setTerm("Samoa");
        Yemen.setTerm("Jemen");
        Mayotte.setTerm("Mayotte");
        SouthAfrica.setTerm("Südafrika");
        Zambia.setTerm("Sambia");
        Zimbabwe.setTerm("Simbabwe");
    }

    {
        // Kept in its own block after the country list. It reads NOTSPECIFIED from the first
        // block, so NS_COUNTRY and NS_GENDER show the same Keine Angaben label.
        NS_COUNTRY.setTerm(NOTSPECIFIED);
    }
}
