/*
 * Fills the localized text fields inherited from Strings with French values when an instance is
 * constructed. The constructor lets the base class run first, then overwrites each label, message
 * and share text it names. It then builds three Gender values and gives each Country entry a
 * French display term. NOTSPECIFIED is assigned before it is reused for the unspecified gender and
 * the unspecified country, so those later steps depend on statement order. Fields this constructor
 * does not assign keep whatever value the base constructor leaves in them.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/** Implementation of French strings. */
public class StringsFR extends Strings {
	/**
	 * Takes no arguments; every French value comes either from a literal or from a field already
	 * set earlier in this same body.
	 */
	public StringsFR() {
		// Java runs the base constructor before any statement below, so whatever it stores in
		// these same fields is replaced here rather than the other way round.
		super();

		// Short labels for buttons, menus and settings start here; each assignment replaces
		// exactly one inherited field, and any field missing from this list keeps the value the
		// base constructor left.
		ABOUT = "À propos de";
		ACTION = "Action";
		AUTOFOCUS = "Autofocus";
		AGE = "Âge";
		BACK = "Précédent";
		BARCODE = "Code barres";
		CANCEL = "Annuler";
		// CHANGE and RENAME carry the same French word, so both labels look identical on screen.
		CHANGE = "Renommer";
		CLICK = "Cliquer";
		CLOSE_AFTER_ACTION = "Fermeture après l'action";
		// The COLON variants differ from their bare forms only by the trailing colon, e.g.
		// ENTERCODE is "Entrée manuelle" and ENTERCODECOLON is "Entrée manuelle:".
		CODECOLON = "Code:";
		CONTINUE = "Continuer";
		COUNTRY = "Pays/région";
		DECODING = "Décodage";
		DELETE = "Supprimer";
		DELETEALL = "Tout Supprimer";
		ENTERCODE = "Entrée manuelle";
		ENTERCODECOLON = "Entrée manuelle:";
		ENTERNAMECOLON = "Entrer nom:";
		EXCHANGE = "Échanger";
		EXIT = "Quitter";
		EXPORT = "L'exportation";
		EXTRAS = "Extras";
		GENDER = "Sexe";
		GO = "Lancer!";
		HELP = "Aide";
		HISTORY = "Historique";
		IMPORT = "L'importation";
		INVITE = "Inviter";
		// Unlike the share texts further down, this invitation has no %s placeholder, so it is
		// complete as it stands.
		INVITE_TEXT = "Téléchargez maintenant le NeoReader! http://get.scanapp.example";
		JUSTSTORE = "Enregistrer dans l‘historique";
		KEYWORDCOLON = "Mot-clé:";
		LANGUAGE = "Langue";
		LEGALINFO = "L'information juridique";
		MENU = "Menu";
		// Joined from five literals with +; each \n ends one line of the about text, and the
		// single %s on the second line takes the version, so a format call on this string expects
		// exactly one argument.
		MSG_ABOUT = "NeoReader®\n" + "Version %s\n" + "Copyright (c) 2017 Example Labs, Inc.\n" + "Protégé par un ou plusiereurs des brevets suivants: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 et EP832453.\n" + "D'autres brevets américains et internationaus sont en attente.";
		// The MSG_ fields hold whole sentences with closing punctuation, in contrast to the short
		// labels around them.
		MSG_CANNOT_INIT_CAMERA = "L'appareil photo est déjà en cours d'utilisation. Fermez l'autre application pour utiliser NeoReader.";
		MSG_ENTER_CODE_DIRECTLY = "Entrer un mot-dé directement";
		MSG_ERROR = "Une erreur s'est produite. Veuillez recommencer.";
		MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Camera delivered no more images to the barcode decoders. Please restart NeoReader.";
		MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Erreur d'appareil photo";
		MSG_GO_BACK_AND_TRY_AGAIN = "Précédent & essayez de nouveau";
		MSG_HELP = "Utilisez l'appareil photo pour scanne un code intelligent et accédez automatiquement la page Web mobil ou au contenu qui est associé. Positionnez le code intelligent de façon ce qu'il occupe la majeur partie de l'écran, puis appuy sur « Cliquer» ou appuyez sur le déclencheur.";
		MSG_HOME = "Select Enter code from the bottom menu, and use the numeric keys to enter the code manually .";
		MSG_INIT_CAMERA = "Lancement de l'appareil photo";
		MSG_INVALID_AGE = "Age non valide.";
		MSG_INVALID_CODE = "Codes non valide.";
		MSG_NO_CODE = "Accun code détecté. Essayez de nouveau.";
		MSG_QUESTION_CONFIRM = "Voulez-vous vraiment le faire?";
		MSG_REDIRECT_EXIT = "Autoriser NeoReader à lancer le navigateur.";
		MSG_SNAPSHOT_DENIED = "Accès à l'appareil photo refusé. Redémarrer NeoReader.";
		MSG_WELCOME_FIRST = "NeoReader peut vous offrir des pages Web mobiles plus personnalisées selon les préférences sélectionnées sur la page suivante. À l'exception de l'option « Langue », toutes les informations demandées sont facultatives. NeoReader ne transmet pas et ne stocke pas d'informations pouvant être utilisées pour vous identifier.";
		NO = "Non";
		NONE = "Aucun";
		NOTAVAILABLE = "pas disponible";
		NOTSPECIFIED = "Non spécifié";
		OFF = "Désactivé";
		OK = "OK";
		ON = "Activé";
		OR = "ou";
		PERIOD = "intervalle";
		PERSONAL = "Personnel";
		PLEASEWAIT = "S'il vous plaît attendre";
		POWERINGUP = "Lancement";
		PREFERENCES = "Préférences";
		PROMPT_BEFORE_ACTION = "Confirmer l'action";
		PROTECT = "Protéger";
		RENAME = "Renommer";
		SCAN = "Le scan";
		SELECT = "Sélectionner";
		SETTINGS = "Arrangements";
		SHARE = "Partager";
		SIZE_OF_HISTORY = "Taille de l'historique";
		SOUND = "Son";
		UNDERCONSTRUCTION = "Encore en construction";
		UNPROTECT = "Unprotéger";
		USERPROFILE = "Informations Personnelles";
		WELCOME = "Premiers pas";
		YES = "Oui";

		// Labels for the actions and fields offered on decoded content start here: phone number,
		// message, e-mail, Wi-Fi network and contact-card details.
		PHONENUMBER = "Numéro";
		MESSAGE = "Message";
		TO = "À";
		SUBJECT = "Sujet";
		OPEN = "Ouvrir";
		OPEN_IN_BROWSER = "Ouvrir dans le browser";
		MORE = "Plus";
		CREATE_CONTACT = "Créer un contact";
		SEND_EMAIL = "Envoyer un e-mail";
		EMAIL = "E-mail";
		INITIATE_CALL = "Initier un appel";
		SEND_SMS = "Envoyer un SMS";
		HOMEPAGE = "Site web";
		ADD_TO_CONTACT = "Ajouter au contact";
		// The three Wi-Fi messages report separate outcomes: the radio could not be switched on,
		// the attempt timed out, or no password is available.
		MSG_WIFI_NOT_ENABLED = "Wi-Fi n'a pas pu être activé.";
		MSG_WIFI_TIME_OUT = "Time out.";
		MSG_WIFI_NO_PASSWORD = "Aucun mot de passe disponibles.";
		WIFI = "Wi-Fi";
		CONNECT = "Se connecter";
		SSID = "Réseau";
		ENCRYPTION = "Sécurité";
		PASSWORD = "Mot de passe";
		// The contact-card field names follow; HOME and WORK are lower-case words, unlike the
		// capitalized labels around them.
		ADDRESS = "Adresse postale";
		BIRTHDAY = "Anniversaire";
		FAXNUMBER = "Numéro de fax";
		JOBTITLE = "Travail";
		NAME = "Nom";
		NICKNAME = "Surnom";
		NOTE = "Annotation";
		ORGANIZATION = "Organisation";
		MOBILEPHONENUMBER = "Numéro de téléphone mobile";
		HOME = "privé";
		WORK = "professionnel";
		BUSINESSCARD = "Carte de visite";
		LOCATION = "Utiliser ma position";

		LOCATIONSERVICES = "Services de localisation Android";

		CONNECTWITHUS = "Connectez-vous à nous";

		// Each SHARECODE text with a %s has exactly one placeholder. Here it stands alone between
		// \n breaks: formatting with one argument, say X, gives the intro line, then X, then a
		// blank line from \n\n, then the closing sentence.
		SHARECODE_FACEBOOK = "Regardez ce que je viens de scanner avec NeoReader:\n" + "%s\n\n" + "Pour commencer à scanner des codes-barres avec votre mobile, allez voir sur http://www.scanapp.example ou téléchargez NeoReader depuis votre boutique d'applications.";
		// Here the %s follows the exclamation on the same line, and \n\n then starts a separate
		// paragraph for the download hint.
		SHARECODE_GENERIC_TEXT = "Regardez ce que je viens de scanner avec NeoReader ! %s\n\nTéléchargez NeoReader pour votre mobile sur http://get.scanapp.example.";
		// The e-mail subject carries no placeholder, so it needs no format argument.
		SHARECODE_VIA_EMAIL_SUBJECT = "Regardez ce que je viens de scanner avec NeoReader";
		// The @ and # tokens are literal text. A percent sign added to any of these texts would
		// have to be written %% if the string is passed to a format call, or the formatter would
		// read it as a conversion.
		SHARECODE_TWITTER = "Regardez ce que je viens de scanner avec @scanapp_example ! %s Téléchargez #NeoReader sur get.scanapp.example. #Android";

		// The generic, e-mail and SMS bodies below are identical literals; only the Twitter
		// variant differs, with hashtags and shorter wording. None of them contains a placeholder.
		SHARENEOREADER = "Partager NeoReader";
		SHARENEOREADER_GENERIC_TEXT = "Besoin d'un lecteur de codes QR ? J'utilise NeoReader et je l'aime beaucoup. Vous pouvez le télécharger sur votre téléphone à http://get.scanapp.example.";
		SHARENEOREADER_VIA_EMAIL_TEXT = "Besoin d'un lecteur de codes QR ? J'utilise NeoReader et je l'aime beaucoup. Vous pouvez le télécharger sur votre téléphone à http://get.scanapp.example.";
		SHARENEOREADER_VIA_EMAIL_SUBJECT = "Informations sur NeoReader";
		SHARENEOREADER_VIA_SMS_TEXT = "Besoin d'un lecteur de codes QR ? J'utilise NeoReader et je l'aime beaucoup. Vous pouvez le télécharger sur votre téléphone à http://get.scanapp.example.";
		SHARENEOREADER_VIA_TWITTER_TEXT = "Besoin d'un lecteur de codes QR ? J'utilise #NeoReader et je l'aime beaucoup. Téléchargez-le sur get.scanapp.example. #Android";

		// The social-media labels here and below are plain texts with no placeholders.
		LIKEUS = "Aimez-nous sur Facebook";

		FOLLOW_US_TWITTER = "Suivez-nous sur Twitter";

		FEEDBACK = "Soutenir / Réaction";
		FEEDBACKTEXT = "Enter your feedback here.";

		RATENEOREADER = "Évaluez NeoReader";
		// The rating prompt pairs with RATENEOREADER as the accept label and REMINDMELATER as the
		// postpone label.
		APPIRATER = "Si vous aimez NeoReader, acceptez-vous de prendre un moment pour l'évaluer ? Cela ne vous demandera pas plus d'une minute. Merci pour votre soutien!";
		REMINDMELATER = "Rappelez-le moi plus tard";

		LOGOUT = "Déconnecter";

		// Labels for decoding from a stored picture instead of the live camera, with a progress
		// text and an unsupported-type text.
		DECODE_FROM_GALLERY = "Scanner depuis un album";
		SELECT_IMAGE = "Sélectionner une image";
		MSG_ANALYZING_IMAGE = "Image en cours d'analyse";
		MSG_IMAGE_NOT_SUPPORTED = "Type d'image non pris en charge";

		NEOSPHERE = "QodeScan";

		// The hint is a full sentence, including its period.
		MSG_ENTER_CODE_HINT = "Numéro de votre code-barres.";
		MSG_NOT_SUPPORTED = "Non pris en charge";

		EMAIL_US = "Écrivez-nous";
		GENERAL = "Général";
		FOLLOW_US_LINKEDIN = "Suivez-nous sur LinkedIn";
		GET_OUR_SDK = "Demandez notre SDK";
		CREATE_QR_CODES = "Créez des codes QR gratuits";
		VISIT_OUR_SITE = "Visitez notre site";
		// CAMERA titles the choice between BACK_CAM and FRONT_CAM.
		CAMERA = "Caméra";
		BACK_CAM = "Caméra principale";
		FRONT_CAM = "2e Caméra";
		// The three denial messages cover camera only, storage only, and both; each is a complete
		// sentence. GRANTED is the text for the opposite outcome.
		CAMERA_DENIED = "L'appli ne fonctionnera pas si la permission d'accès à la caméra est refusée, veuillez relancer l'appli et accorder les permissions";
		STORAGE_DENIED = "L'appli ne fonctionnera pas si la permission d'accès au stockage est refusée, veuillez relancer l'appli et accorder les permissions";
		CAMERA_STORAGE_DENIED = "L'appli ne fonctionnera pas si les permissions d'accès à la caméra et au stockage sont refusées, veuillez relancer l'appli et accorder les permissions";
		GRANTED = "Permissions accordées";

		// Locale dependent strings

		FEMALE = new Gender("Femme", Gender.Abbreviation.F);
		// Each Gender pairs a French display name with an abbreviation constant: F for FEMALE, M
		// for MALE and NS for NS_GENDER.
		MALE = new Gender("Homme", Gender.Abbreviation.M);
		// Reuses NOTSPECIFIED instead of repeating the literal, so the unspecified gender reads
		// "Non spécifié" like the other unspecified labels. This only works because NOTSPECIFIED
		// was assigned earlier in this constructor; otherwise the value left by the base
		// constructor would be used.
		NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);

		// Runs before every setTerm call below, so whatever it configures on Country is in place
		// when the French terms are stored.
		Country.setLocale(Locale.FRENCH);

		// Each country entry is an inherited member on which setTerm stores the French name. The
		// statements follow ISO 3166-1 alpha-2 code order rather than name order: AD Andorra, AE
		// United Arab Emirates, AF Afghanistan, and so on. That is why Algeria (DZ) comes after
		// Dominican Republic (DO).
		Andorra.setTerm("Andorre");
		UnitedArabEmirates.setTerm("Émirats arabes unis");
		Afghanistan.setTerm("Afghanistan");
		AntiguaAndBarbuda.setTerm("Antigua-et-Barbuda");
		Anguilla.setTerm("Anguilla");
		Albania.setTerm("Albanie");
		Armenia.setTerm("Arménie");
		Angola.setTerm("Angola");
		Argentina.setTerm("Argentine");
		AmericanSamoa.setTerm("Samoa américaines");
		Austria.setTerm("Autriche");
		Australia.setTerm("Australie");
		Aruba.setTerm("Aruba");
		AlandIslands.setTerm("Îles Åland");
		Azerbaijan.setTerm("Azerbaïdjan");
		BosniaAndHerzegovina.setTerm("Bosnie-Herzégovine");
		Barbados.setTerm("Barbade");
		Bangladesh.setTerm("Bangladesh");
		Belgium.setTerm("Belgique");
		BurkinaFaso.setTerm("Burkina Faso");
		Bulgaria.setTerm("Bulgarie");
		Bahrain.setTerm("Bahreïn");
		Burundi.setTerm("Burundi");
		Benin.setTerm("Bénin");
		Bermuda.setTerm("Bermudes");
		BruneiDarussalam.setTerm("Brunei");
		Bolivia.setTerm("Bolivie");
		Brazil.setTerm("Brésil");
		Bahamas.setTerm("Bahamas");
		Bhutan.setTerm("Bhoutan");
		BouvetIsland.setTerm("Île Bouvet");
		Botswana.setTerm("Botswana");
		Belarus.setTerm("Biélorussie");
		Belize.setTerm("Belize");
		Canada.setTerm("Canada");
		CocosIslands.setTerm("Îles Cocos");
		// The two Congo entries are told apart only by the ", RD" suffix on the first.
		CongoDR.setTerm("Congo, RD");
		CentralAfricanRepublic.setTerm("République centrafricaine");
		Congo.setTerm("Congo");
		Switzerland.setTerm("Suisse");
		CoteDIvoire.setTerm("Côte d'Ivoire");
		CookIslands.setTerm("Îles Cook");
		Chile.setTerm("Chili");
		Cameroon.setTerm("Cameroun");
		China.setTerm("Chine");
		Colombia.setTerm("Colombie");
		CostaRica.setTerm("Costa Rica");
		Cuba.setTerm("Cuba");
		CapeVerde.setTerm("Cap-Vert");
		ChristmasIsland.setTerm("Île Christmas");
		Cyprus.setTerm("Chypre");
		CzechRepublic.setTerm("République tchèque");
		Germany.setTerm("Allemagne");
		Djibouti.setTerm("Djibouti");
		Denmark.setTerm("Danemark");
		Dominica.setTerm("Dominique");
		DominicanRepublic.setTerm("République dominicaine");
		Algeria.setTerm("Algérie");
		Ecuador.setTerm("Équateur");
		Estonia.setTerm("Estonie");
		Egypt.setTerm("Égypte");
		WesternSahara.setTerm("République sahraouie");
		Eritrea.setTerm("Érythrée");
		Spain.setTerm("Espagne");
		Ethiopia.setTerm("Éthiopie");
		Finland.setTerm("Finlande");
		Fiji.setTerm("Fidji");
		FalklandIslands.setTerm("Malouines");
		Micronesia.setTerm("Micronésie");
		FaroeIslands.setTerm("Îles Féroé");
		France.setTerm("France");
		Gabon.setTerm("Gabon");
		// United Kingdom sits between Gabon and Grenada because its code is GB.
		UnitedKingdom.setTerm("Royaume-Uni");
		Grenada.setTerm("Grenade");
		Georgia.setTerm("Géorgie");
		FrenchGuiana.setTerm("Guyane");
		Guernsey.setTerm("Guernesey");
		Ghana.setTerm("Ghana");
		Gibraltar.setTerm("Gibraltar");
		Greenland.setTerm("Groenland");
		Gambia.setTerm("Gambie");
		Guinea.setTerm("Guinée");
		Guadeloupe.setTerm("Guadeloupe");
		EquatorialGuinea.setTerm("Guinée équatoriale");
		Greece.setTerm("Grèce");
		Guatemala.setTerm("Guatemala");
		Guam.setTerm("Guam");
		GuineaBissau.setTerm("Guinée-Bissau");
		Guyana.setTerm("Guyana");
		HongKong.setTerm("Hong Kong");
		Honduras.setTerm("Honduras");
		Croatia.setTerm("Croatie");
		Haiti.setTerm("Haïti");
		Hungary.setTerm("Hongrie");
		Indonesia.setTerm("Indonésie");
		Ireland.setTerm("Irlande");
		Israel.setTerm("Israël");
		IsleOfMan.setTerm("Île de Man");
		India.setTerm("Inde");
		Iraq.setTerm("Irak");
		Iran.setTerm("Iran");
		Iceland.setTerm("Islande");
		Italy.setTerm("Italie");
		Jersey.setTerm("Jersey");
		Jamaica.setTerm("Jamaïque");
		Jordan.setTerm("Jordanie");
		Japan.setTerm("Japon");
		Kenya.setTerm("Kenya");
		Kyrgyzstan.setTerm("Kirghizistan");
		Cambodia.setTerm("Cambodge");
		Kiribati.setTerm("Kiribati");
		Comoros.setTerm("Comores");
		SaintKittsAndNevis.setTerm("Saint-Christophe-et-Nièvès");
		// The member is named KoreaRepublicOf while its term is "Corée du Sud"; the member name
		// and the shown text need not match.
		KoreaRepublicOf.setTerm("Corée du Sud");
		Kuwait.setTerm("Koweït");
		CaymanIslands.setTerm("Îles Caïmans");
		Kazakhstan.setTerm("Kazakhstan");
		Laos.setTerm("Laos");
		Lebanon.setTerm("Liban");
		SaintLucia.setTerm("Sainte-Lucie");
		Liechtenstein.setTerm("Liechtenstein");
		SriLanka.setTerm("Sri Lanka");
		Liberia.setTerm("Liberia");
		Lesotho.setTerm("Lesotho");
		Lithuania.setTerm("Lituanie");
		Luxembourg.setTerm("Luxembourg");
		Latvia.setTerm("Lettonie");
		Libya.setTerm("Libye");
		Morocco.setTerm("Maroc");
		Monaco.setTerm("Monaco");
		Moldova.setTerm("Moldavie");
		Montenegro.setTerm("Monténégro");
		Madagascar.setTerm("Madagascar");
		MarshallIslands.setTerm("Îles Marshall");
		Macedonia.setTerm("Macédoine");
		Mali.setTerm("Mali");
		Myanmar.setTerm("Birmanie");
		Mongolia.setTerm("Mongolie");
		Macao.setTerm("Macao");
		NorthernMarianaIslands.setTerm("Îles Mariannes du Nord");
		Martinique.setTerm("Martinique");
		Mauritania.setTerm("Mauritanie");
		Montserrat.setTerm("Montserrat");
		Malta.setTerm("Malte");
		Mauritius.setTerm("Maurice");
		Maldives.setTerm("Maldives");
		Malawi.setTerm("Malawi");
		Mexico.setTerm("Mexique");
		Malaysia.setTerm("Malaisie");
		Mozambique.setTerm("Mozambique");
		Namibia.setTerm("Namibie");
		NewCaledonia.setTerm("Nouvelle-Calédonie");
		Niger.setTerm("Niger");
		NorfolkIsland.setTerm("Île Norfolk");
		Nigeria.setTerm("Nigeria");
		Nicaragua.setTerm("Nicaragua");
		Netherlands.setTerm("Pays-Bas");
		Norway.setTerm("Norvège");
		Nepal.setTerm("Népal");
		Nauru.setTerm("Nauru");
		Niue.setTerm("Niue");
		NewZealand.setTerm("Nouvelle-Zélande");
		Oman.setTerm("Oman");
		Panama.setTerm("Panama");
		Peru.setTerm("Pérou");
		FrenchPolynesia.setTerm("Polynésie française");
		PapuaNewGuinea.setTerm("Papouasie-Nouvelle-Guinée");
		Philippines.setTerm("Philippines");
		Pakistan.setTerm("Pakistan");
		Poland.setTerm("Pologne");
		// The codes PM, PN, PR and PS place Saint-Pierre-et-Miquelon, Pitcairn, Puerto Rico and
		// Palestine between Poland and Portugal.
		SaintPierreAndMiquelon.setTerm("Saint-Pierre-et-Miquelon");
		Pitcairn.setTerm("Îles Pitcairn");
		PuertoRico.setTerm("Porto Rico");
		PalestineStateOf.setTerm("Palestine");
		Portugal.setTerm("Portugal");
		Palau.setTerm("Palaos");
		Paraguay.setTerm("Paraguay");
		Qatar.setTerm("Qatar");
		Reunion.setTerm("La Réunion");
		Romania.setTerm("Roumanie");
		Serbia.setTerm("Serbie");
		RussianFederation.setTerm("Russie");
		Rwanda.setTerm("Rwanda");
		SaudiArabia.setTerm("Arabie saoudite");
		SolomonIslands.setTerm("Salomon");
		Seychelles.setTerm("Seychelles");
		Sudan.setTerm("Soudan");
		Sweden.setTerm("Suède");
		Singapore.setTerm("Singapour");
		Slovenia.setTerm("Slovénie");
		SvalbardAndJanMayen.setTerm("Svalbard et ile Jan Mayen");
		Slovakia.setTerm("Slovaquie");
		SierraLeone.setTerm("Sierra Leone");
		SanMarino.setTerm("Saint-Marin");
		Senegal.setTerm("Sénégal");
		Somalia.setTerm("Somalie");
		Suriname.setTerm("Suriname");
		SouthSudan.setTerm("Soudan du Sud");
		SaoTomeAndPrincipe.setTerm("Sao Tomé-et-Principe");
		// ElSalvador (SV) follows Sao Tomé-et-Principe (ST) and precedes Syria (SY), consistent
		// with the code order.
		ElSalvador.setTerm("Salvador");
		SyrianArabRepublic.setTerm("Syrie");
		Swaziland.setTerm("Swaziland");
		TurksAndCaicosIslands.setTerm("Îles Turques-et-Caïques");
		Chad.setTerm("Tchad");
		Togo.setTerm("Togo");
		Thailand.setTerm("Thaïlande");
		Tajikistan.setTerm("Tadjikistan");
		Tokelau.setTerm("Tokelau");
		TimorLeste.setTerm("Timor oriental");
		Turkmenistan.setTerm("Turkménistan");
		Tunisia.setTerm("Tunisie");
		Tonga.setTerm("Tonga");
		Turkey.setTerm("Turquie");
		TrinidadAndTobago.setTerm("Trinité-et-Tobago");
		Tuvalu.setTerm("Tuvalu");
		Taiwan.setTerm("Taïwan");
		Tanzania.setTerm("Tanzanie");
		Ukraine.setTerm("Ukraine");
		Uganda.setTerm("Ouganda");
		UnitedStates.setTerm("États-Unis");
		Uruguay.setTerm("Uruguay");
		Uzbekistan.setTerm("Ouzbékistan");
		// HolySee appears under V because its code is VA.
		HolySee.setTerm("Saint-Siège");
		Venezuela.setTerm("Venezuela");
		VietNam.setTerm("Viêt Nam");
		Vanuatu.setTerm("Vanuatu");
		WallisAndFutuna.setTerm("Wallis-et-Futuna");
		Samoa.setTerm("Samoa");
		Yemen.setTerm("Yémen");
		Mayotte.setTerm("Mayotte");
		SouthAfrica.setTerm("Afrique du Sud");
		Zambia.setTerm("Zambie");
		Zimbabwe.setTerm("Zimbabwe");
		// The unspecified country reuses NOTSPECIFIED, just as NS_GENDER does, so both "no choice"
		// entries show the same text. It is the last statement, after all named countries.
		NS_COUNTRY.setTerm(NOTSPECIFIED);
	}
}
