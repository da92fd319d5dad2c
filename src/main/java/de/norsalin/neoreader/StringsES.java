/*
 * Supplies the Spanish text set by overwriting, inside one constructor, the string fields this
 * class inherits from Strings, then building the gender objects and naming the country objects.
 * Everything happens in a single pass. super() first fills the base values, then each assignment
 * replaces one field, so any field not assigned here keeps what the base set. Order matters only
 * where one value reuses another: NOTSPECIFIED feeds both the unspecified gender and the
 * unspecified country, so it is set before either. Country names are handed to existing country
 * objects after Country.setLocale receives a Spanish locale.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * 
 * Spanish (es) String literals
 *
 */
public class StringsES extends Strings {

	/**
	 * Every new instance re-runs the full list of assignments and setTerm calls below. Nothing
	 * here reads outside input; all values are fixed literals or values set earlier in this same
	 * constructor.
	 */
	public StringsES() {
		// Java requires this call to come first. The base constructor sets the default values, and
		// the assignments below then overwrite them one field at a time. A field left out of this
		// constructor therefore keeps the base value rather than becoming null.
		super();

		// The plain labels follow, mostly in alphabetical order of field name. None of them
		// depends on another field, so their order among themselves does not change the result.
		ABOUT = "Acerca de";
		ACTION = "Acción";
		AUTOFOCUS = "En foque automático";
		AGE = "Edad";
		BACK = "Atrás";
		BARCODE = "Código de barras";
		CANCEL = "Cancelar";
		CHANGE = "Cambio";
		CLICK = "Clic";
		CLOSE_AFTER_ACTION = "Estrecha después de la acción";
		CODECOLON = "Código:";
		CONTINUE = "Continuar";
		COUNTRY = "País/región";
		DECODING = "Descodificación";
		DELETE = "Eliminar";
		DELETEALL = "Eliminar Todo";
		ENTERCODE = "Entrada manual";
		// The fields ending in COLON repeat a label with a trailing colon. For example, ENTERCODE
		// holds the text alone and ENTERCODECOLON holds the same text plus ':'. When editing one
		// member of such a pair, keep the other in step.
		ENTERCODECOLON = "Entrada manual:";
		ENTERNAMECOLON = "Ingresar un nombre:";
		EXCHANGE = "Cambiar";
		EXIT = "Salir";
		EXPORT = "Exportación";
		EXTRAS = "Extras";
		GENDER = "Sexo";
		GO = "Enviar!";
		HELP = "Ayuda";
		HISTORY = "Historial";
		IMPORT = "Importación";
		INVITE = "Invitar";
		// This text has no %s placeholder, so it needs no argument when formatted, unlike the
		// share texts further down.
		INVITE_TEXT = "Bájese el NeoReader ahora! http://get.qrscanner.example";
		JUSTSTORE = "Simplemente almacena";
		KEYWORDCOLON = "Palabra clave:";
		LANGUAGE = "Lenguaje";
		LEGALINFO = "Información legal";
		MENU = "Menú";
		// The string has one %s placeholder, placed after the word Version, and \n escapes that
		// split it into separate lines. Whatever fills it must pass exactly one value. With
		// String.format, a missing argument throws MissingFormatArgumentException and an extra one
		// is silently ignored.
		MSG_ABOUT = "NeoReader®\nVersion %s\nCopyright (c) 2017 Sample Software, Inc.\nProtegido por una o más de las siguientes patentes: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 y EP832453.\nY otras patentes en trámite en los EE.UU.y en otros países.";
		MSG_CANNOT_INIT_CAMERA = "La cámara está en uso. Cierre otras aplicaciones para usar NeoReader.";
		MSG_ENTER_CODE_DIRECTLY = "Ingrese la palabra clave directamente";
		MSG_ERROR = "Se presentó un error. Favor de intentar de nuevo.";
		MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Camera delivered no more images to the barcode decoders. Please restart NeoReader.";
		MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Error de cámara";
		MSG_GO_BACK_AND_TRY_AGAIN = "Atrás & vuelva a intentar.";
		// The \" escapes put literal double quotes inside the text around the word Clic. That word
		// matches the CLICK label set above, so the two read the same on screen; edit both
		// together.
		MSG_HELP = "Utilice la cámara para leer el código inteligente y abrir automáticamente la página Web móvil u otro contenido asociado con el código. Ubique el código inteligente de modo que ocupe la mayor parte de la pantalla. A continuación, presione \"Clic\" o presione el disparador.";
		MSG_HOME = "Select Enter code from the bottom menu, and use the numeric keys to enter the code manually .";
		MSG_INIT_CAMERA = "Iniciando cámara ...";
		MSG_INVALID_AGE = "Edad inválida.";
		MSG_INVALID_CODE = "Código inválido.";
		MSG_NO_CODE = "Ningún código encontrado. Vuelva a intentar.";
		MSG_QUESTION_CONFIRM = "Eres seguro?";
		MSG_REDIRECT_EXIT = "Permita que NeoReader inicie el navegador.";
		MSG_SNAPSHOT_DENIED = "Acceso a la cámara negado. Reiniciar NeoReader.";
		// The quoted word here matches the LANGUAGE value assigned above. The \" escapes keep the
		// quotes inside the Java literal.
		MSG_WELCOME_FIRST = "NeoReader puede personalizar aún más su experiencia móvil en el Web según sus preferencias, las que puede seleccionar en la próxima página. A excepción de \"Lenguaje\", el resto de la información solicitada es opcional. NeoReader no transmite ni guarda información que pueda ser usada para identificarlo.";
		NO = "No";
		NONE = "Ninguno";
		NOTAVAILABLE = "no está disponible";
		// NS_GENDER and NS_COUNTRY below reuse this value, so it must already be assigned when
		// those lines run. If this assignment were moved below them, they would pick up the value
		// left by the base constructor instead of this Spanish text.
		NOTSPECIFIED = "Sin especificar";
		OFF = "De";
		OK = "OK";
		ON = "En";
		OR = "o";
		PERIOD = "intervalo";
		PERSONAL = "Personal";
		PLEASEWAIT = "Por favor espere";
		POWERINGUP = "Iniciando";
		PREFERENCES = "Preferencias";
		PROMPT_BEFORE_ACTION = "Acción rápida antes de";
		PROTECT = "Proteger";
		RENAME = "Retitular";
		SCAN = "Exploración";
		SELECT = "Seleccionar";
		SETTINGS = "Ajustes";
		SHARE = "Compartir";
		SIZE_OF_HISTORY = "Tamano de la historia";
		SOUND = "Sonido";
		UNDERCONSTRUCTION = "Aún en construcción";
		UNPROTECT = "Desproteger";
		USERPROFILE = "Datos Personales";
		WELCOME = "Primeros pasos";
		YES = "Sí";

		// From here on, the assignments are grouped by feature rather than by alphabet: first the
		// labels for phone, mail and contact data, then the Wi-Fi and contact-card fields.
		PHONENUMBER = "Número";
		MESSAGE = "Mensaje";
		TO = "Para";
		SUBJECT = "Tema o Asunto";
		OPEN = "Abrir";
		OPEN_IN_BROWSER = "Abrir en el navegador";
		MORE = "Mas";
		CREATE_CONTACT = "Crear Contrato";
		SEND_EMAIL = "Enviar correo electrónico";
		EMAIL = "Correo";
		INITIATE_CALL = "Iniciar una llamada";
		SEND_SMS = "Enviar SMS";
		HOMEPAGE = "Página web";
		ADD_TO_CONTACT = "Añadir a contacto";

		// These three messages cover three separate Wi-Fi outcomes: the radio could not be
		// enabled, waiting timed out, or no password was given.
		MSG_WIFI_NOT_ENABLED = "Wi-Fi no pudo ser habilitado.";
		MSG_WIFI_TIME_OUT = "Tiempo de espera.";
		MSG_WIFI_NO_PASSWORD = "Sin la contraseña dada.";
		WIFI = "Wi-Fi";
		CONNECT = "Conectar";
		SSID = "Red";
		ENCRYPTION = "Cifrado";
		PASSWORD = "Contraseña";
		ADDRESS = "Dirección postal";
		BIRTHDAY = "Cumpleaños";
		FAXNUMBER = "Número de fax";
		JOBTITLE = "Trabajo";
		NAME = "Nombre";
		NICKNAME = "Apodo";
		NOTE = "Nota";
		ORGANIZATION = "Organización";
		MOBILEPHONENUMBER = "Número de teléfono móvil";
		HOME = "casa";
		WORK = "trabajo";

		BUSINESSCARD = "Tarjeta de visita";
		LOCATION = "Usar mi ubicación";
		LOCATIONSERVICES = "Android ubicación servicios";

		CONNECTWITHUS = "Conéctate con nosotros";
		// The string has one %s placeholder, put after the sentence about what was just scanned
		// and followed by \n\n. The inserted value therefore sits on its own line, with a blank
		// line before the closing invitation. A caller must supply exactly one value.
		SHARECODE_FACEBOOK = "Mira lo que acabo escanear con NeoReader:\n%s\n\nPara comenzar a escanear codigos utilizando tu movil mira en http://www.qrscanner.example o descarga NeoReader desde tu tienda de aplicaciones";
		// The string keeps a single %s placeholder right after the opening sentence, so it is
		// filled with one value just like the text above.
		SHARECODE_GENERIC_TEXT = "Mira lo que acabo escanear con NeoReader %s\n\nGet NeoReader para tu movil en http://get.qrscanner.example.";
		SHARECODE_VIA_EMAIL_SUBJECT = "Mira lo que acabo escanear con NeoReader";
		// This text also carries one %s, placed between the opening sentence and the closing
		// invitation, so its caller passes one value.
		SHARECODE_TWITTER = "Mira lo que acabo escanear con @getqrscanner %s Get #NeoReader para tu movil en http://get.qrscanner.example.";
		SHARENEOREADER = "Compartir NeoReader";
		SHARENEOREADER_GENERIC_TEXT = "¿Necesitas un lector de códigos QR? Puedo usar NeoReader y me gusta mucho. Se puede descargar a su teléfono en http://get.qrscanner.example.";
		// This holds the same text as SHARENEOREADER_GENERIC_TEXT. They are separate literals, so
		// changing one leaves the other as it is.
		SHARENEOREADER_VIA_EMAIL_TEXT = "¿Necesitas un lector de códigos QR? Puedo usar NeoReader y me gusta mucho. Se puede descargar a su teléfono en http://get.qrscanner.example.";
		SHARENEOREADER_VIA_EMAIL_SUBJECT = "NeoReader información";
		// This is a shorter variant of the generic share text, missing one clause, and it has no
		// placeholder.
		SHARENEOREADER_VIA_SMS_TEXT = "¿Necesitas un lector de códigos QR? Puedo usar NeoReader. Se puede descargar a su teléfono en http://get.qrscanner.example.";
		SHARENEOREADER_VIA_TWITTER_TEXT = "¿Necesitas un lector de códigos QR? Puedo usar @getqrscanner. Se puede descargar a su teléfono en http://get.qrscanner.example. #Android";
		LIKEUS = "Al igual que nosotros en Facebook";
		FOLLOW_US_TWITTER = "Síguenos en Twitter";
		FEEDBACK = "Apoyar / realimentación";
		FEEDBACKTEXT = "Enter your feedback here.";

		RATENEOREADER = "Valoración NeoReader";
		APPIRATER = "Si le gusta utilizar NeoReader, ¿le importaría valorarlo? No le tomará más de un minuto. ¡Gracias por su colaboración!";
		REMINDMELATER = "Recordar luego";

		// This holds the same text as EXIT, so both actions show an identical label wherever both
		// appear.
		LOGOUT = "Salir";
		DECODE_FROM_GALLERY = "Escanear desde Álbum";
		SELECT_IMAGE = "Seleccionar imagen";
		MSG_ANALYZING_IMAGE = "Se está analizando la imagen";
		MSG_IMAGE_NOT_SUPPORTED = "Tipo de imagen no compatible";

		// The assignment spans two lines but is a single statement. Its value is a fixed name
		// rather than a Spanish phrase.
		NEOSPHERE
		= "QodeScan";

		MSG_ENTER_CODE_HINT = "Número de su código de barras.";

		MSG_NOT_SUPPORTED = "No compatible";
		EMAIL_US = "Envíenos un correo electrónico";
		GENERAL = "General";
		FOLLOW_US_LINKEDIN = "Síguenos en LinkedIn";
		GET_OUR_SDK = "Descargue nuestro nuevo SDK";
		CREATE_QR_CODES = "Cree códigos QR de forma gratuita";
		VISIT_OUR_SITE = "Visite nuestro sitio Web";
		CAMERA = "Cámara";
		BACK_CAM = "Cámara principal";
		FRONT_CAM = "2ª cámara";
		// The three permission messages cover camera alone, storage alone, and both together. The
		// third one names both so that a single message covers the case where both are denied.
		CAMERA_DENIED = "La aplicación no funcionará si no se permite el acceso a Cámara, reinicie por favor la aplicación y otorgue los permisos";
		STORAGE_DENIED = "La aplicación no funcionará si no se permite el acceso a Almacenamiento, reinicie por favor la aplicación y otorgue los permisos";
		CAMERA_STORAGE_DENIED = "La aplicación no funcionará si no se permite el acceso a Cámara y Almacenamiento, reinicie por favor la aplicación y otorgue los permisos";
		GRANTED = "Permisos aceptados";
		// initialize objects
		FEMALE = new Gender(
				"Femenino", Gender.Abbreviation.F);
		// Each Gender pairs a Spanish label with a constant from Gender.Abbreviation. Only the
		// label comes from this class; the abbreviation passed is F, M or NS.
		MALE = new Gender(
				"Masculino", Gender.Abbreviation.M);
		// This uses NOTSPECIFIED instead of a literal, so its label is the "Sin especificar" value
		// set above. The same wording therefore appears for an unspecified gender and wherever
		// NOTSPECIFIED is shown.
		NS_GENDER = new Gender(
				NOTSPECIFIED, Gender.Abbreviation.NS);

		/*
		 * 
		 * initialize the international countries
		 */
		Country.setLocale(new Locale("es"));

		// Each call gives one existing country object its Spanish name. These calls run after
		// Country.setLocale has received a locale built from the bare language code es, with no
		// region. The trailing comment on each line is the ISO 3166-1 alpha-2 code, and the calls
		// follow the alphabetical order of those codes, so a gap is easy to spot when comparing
		// the sequence.
		Andorra.setTerm("Andorra"); //AD
		UnitedArabEmirates.setTerm("Emiratos Árabes Unidos"); //AE
		Afghanistan.setTerm("Afganistán"); //AF
		AntiguaAndBarbuda.setTerm("Antigua y Barbuda"); //AG
		Anguilla.setTerm("Anguila"); //AI
		Albania.setTerm("Albania"); //AL
		Armenia.setTerm("Armenia"); //AM
		Angola.setTerm("Angola"); //AO
		Argentina.setTerm("Argentina"); //AR
		AmericanSamoa.setTerm("Samoa Americana"); //AS
		Austria.setTerm("Austria"); //AT
		Australia.setTerm("Australia"); //AU
		Aruba.setTerm("Aruba"); //AW
		AlandIslands.setTerm("Åland"); //AX
		Azerbaijan.setTerm("Azerbaiyán"); //AZ
		BosniaAndHerzegovina.setTerm("Bosnia y Herzegovina"); //BA
		Barbados.setTerm("Barbados"); //BB
		Bangladesh.setTerm("Bangladés"); //BD
		Belgium.setTerm("Bélgica"); //BE
		BurkinaFaso.setTerm("Burkina Faso"); //BF
		Bulgaria.setTerm("Bulgaria"); //BG
		Bahrain.setTerm("Baréin"); //BH
		Burundi.setTerm("Burundi"); //BI
		Benin.setTerm("Benín"); //BJ
		Bermuda.setTerm("Bermudas"); //BM
		BruneiDarussalam.setTerm("Brunéi"); //BN
		Bolivia.setTerm("Bolivia"); //BO
		Brazil.setTerm("Brasil"); //BR
		Bahamas.setTerm("Bahamas"); //BS
		Bhutan.setTerm("Bután"); //BT
		BouvetIsland.setTerm("Isla Bouvet"); //BV
		Botswana.setTerm("Botsuana"); //BW
		Belarus.setTerm("Bielorrusia"); //BY
		Belize.setTerm("Belice"); //BZ
		Canada.setTerm("Canadá"); //CA
		CocosIslands.setTerm("Islas Cocos"); //CC
		// The comma form keeps this entry distinct from the plain "Congo" given to the CG entry
		// two lines below, since both would otherwise start with the same word.
		CongoDR.setTerm("Congo, RD"); //CD
		CentralAfricanRepublic.setTerm("República Centroafricana"); //CF
		Congo.setTerm("Congo"); //CG
		Switzerland.setTerm("Suiza"); //CH
		CoteDIvoire.setTerm("Costa de Marfil"); //CI
		CookIslands.setTerm("Islas Cook"); //CK
		Chile.setTerm("Chile"); //CL
		Cameroon.setTerm("Camerún"); //CM
		China.setTerm("China"); //CN
		Colombia.setTerm("Colombia"); //CO
		CostaRica.setTerm("Costa Rica"); //CR
		Cuba.setTerm("Cuba"); //CU
		CapeVerde.setTerm("Cabo Verde"); //CV
		ChristmasIsland.setTerm("Isla de Navidad"); //CX
		Cyprus.setTerm("Chipre"); //CY
		CzechRepublic.setTerm("República Checa"); //CZ
		Germany.setTerm("Alemania"); //DE
		Djibouti.setTerm("Yibuti"); //DJ
		Denmark.setTerm("Dinamarca"); //DK
		Dominica.setTerm("Dominica"); //DM
		DominicanRepublic.setTerm("República Dominicana"); //DO
		Algeria.setTerm("Argelia"); //DZ
		Ecuador.setTerm("Ecuador"); //EC
		Estonia.setTerm("Estonia"); //EE
		Egypt.setTerm("Egipto"); //EG
		WesternSahara.setTerm("Sahara Occidental"); //EH
		Eritrea.setTerm("Eritrea"); //ER
		Spain.setTerm("España"); //ES
		Ethiopia.setTerm("Etiopía"); //ET
		Finland.setTerm("Finlandia"); //FI
		Fiji.setTerm("Fiyi"); //FJ
		FalklandIslands.setTerm("Islas Malvinas"); //FK
		Micronesia.setTerm("Micronesia"); //FM
		FaroeIslands.setTerm("Islas Feroe"); //FO
		France.setTerm("Francia"); //FR
		Gabon.setTerm("Gabón"); //GA
		UnitedKingdom.setTerm("Reino Unido"); //GB
		Grenada.setTerm("Granada"); //GD
		Georgia.setTerm("Georgia"); //GE
		FrenchGuiana.setTerm("Guayana Francesa"); //GF
		Guernsey.setTerm("Guernsey"); //GG
		Ghana.setTerm("Ghana"); //GH
		Gibraltar.setTerm("Gibraltar"); //GI
		Greenland.setTerm("Groenlandia"); //GL
		Gambia.setTerm("Gambia"); //GM
		Guinea.setTerm("Guinea"); //GN
		Guadeloupe.setTerm("Guadalupe"); //GP
		EquatorialGuinea.setTerm("Guinea Ecuatorial"); //GQ
		Greece.setTerm("Grecia"); //GR
		Guatemala.setTerm("Guatemala"); //GT
		Guam.setTerm("Guam"); //GU
		GuineaBissau.setTerm("Guinea-Bisáu"); //GW
		Guyana.setTerm("Guyana"); //GY
		HongKong.setTerm("Hong Kong"); //HK
		Honduras.setTerm("Honduras"); //HN
		Croatia.setTerm("Croacia"); //HR
		Haiti.setTerm("Haití"); //HT
		Hungary.setTerm("Hungría"); //HU
		Indonesia.setTerm("Indonesia"); //ID
		Ireland.setTerm("Irlanda"); //IE
		Israel.setTerm("Israel"); //IL
		IsleOfMan.setTerm("Isla de Man"); //IM
		India.setTerm("India"); //IN
		Iraq.setTerm("Irak"); //IQ
		Iran.setTerm("Irán"); //IR
		Iceland.setTerm("Islandia"); //IS
		Italy.setTerm("Italia"); //IT
		Jersey.setTerm("Jersey"); //JE
		Jamaica.setTerm("Jamaica"); //JM
		Jordan.setTerm("Jordania"); //JO
		Japan.setTerm("Japón"); //JP
		Kenya.setTerm("Kenia"); //KE
		Kyrgyzstan.setTerm("Kirguistán"); //KG
		Cambodia.setTerm("Camboya"); //KH
		Kiribati.setTerm("Kiribati"); //KI
		Comoros.setTerm("Comoras"); //KM
		SaintKittsAndNevis.setTerm("San Cristóbal y Nieves"); //KN
		KoreaRepublicOf.setTerm("Corea del Sur"); //KR
		Kuwait.setTerm("Kuwait"); //KW
		CaymanIslands.setTerm("Islas Caimán"); //KY
		Kazakhstan.setTerm("Kazajistán"); //KZ
		Laos.setTerm("Laos"); //LA
		Lebanon.setTerm("Líbano"); //LB
		SaintLucia.setTerm("Santa Lucía"); //LC
		Liechtenstein.setTerm("Liechtenstein"); //LI
		SriLanka.setTerm("Sri Lanka"); //LK
		Liberia.setTerm("Liberia"); //LR
		Lesotho.setTerm("Lesoto"); //LS
		Lithuania.setTerm("Lituania"); //LT
		Luxembourg.setTerm("Luxemburgo"); //LU
		Latvia.setTerm("Letonia"); //LV
		Libya.setTerm("Libia"); //LY
		Morocco.setTerm("Marruecos"); //MA
		Monaco.setTerm("Mónaco"); //MC
		Moldova.setTerm("Moldavia"); //MD
		Montenegro.setTerm("Montenegro"); //ME
		Madagascar.setTerm("Madagascar"); //MG
		MarshallIslands.setTerm("Islas Marshall"); //MH
		Macedonia.setTerm("República de Macedonia"); //MK
		Mali.setTerm("Malí"); //ML
		Myanmar.setTerm("Birmania"); //MM
		Mongolia.setTerm("Mongolia"); //MN
		Macao.setTerm("Macao"); //MO
		NorthernMarianaIslands.setTerm("Islas Marianas del Norte"); //MP
		Martinique.setTerm("Martinica"); //MQ
		Mauritania.setTerm("Mauritania"); //MR
		Montserrat.setTerm("Montserrat"); //MS
		Malta.setTerm("Malta"); //MT
		Mauritius.setTerm("Mauricio"); //MU
		Maldives.setTerm("Maldivas"); //MV
		Malawi.setTerm("Malaui"); //MW
		Mexico.setTerm("México"); //MX
		Malaysia.setTerm("Malasia"); //MY
		Mozambique.setTerm("Mozambique"); //MZ
		Namibia.setTerm("Namibia"); //NA
		NewCaledonia.setTerm("Nueva Caledonia"); //NC
		Niger.setTerm("Níger"); //NE
		NorfolkIsland.setTerm("Norfolk"); //NF
		Nigeria.setTerm("Nigeria"); //NG
		Nicaragua.setTerm("Nicaragua"); //NI
		Netherlands.setTerm("Países Bajos"); //NL
		Norway.setTerm("Noruega"); //NO
		Nepal.setTerm("Nepal"); //NP
		Nauru.setTerm("Nauru"); //NR
		Niue.setTerm("Niue"); //NU
		NewZealand.setTerm("Nueva Zelanda"); //NZ
		Oman.setTerm("Omán"); //OM
		Panama.setTerm("Panamá"); //PA
		Peru.setTerm("Perú"); //PE
		FrenchPolynesia.setTerm("Polinesia Francesa"); //PF
		PapuaNewGuinea.setTerm("Papúa Nueva Guinea"); //PG
		Philippines.setTerm("Filipinas"); //PH
		Pakistan.setTerm("Pakistán"); //PK
		Poland.setTerm("Polonia"); //PL
		SaintPierreAndMiquelon.setTerm("San Pedro y Miquelón"); //PM
		Pitcairn.setTerm("Islas Pitcairn"); //PN
		PuertoRico.setTerm("Puerto Rico"); //PR
		PalestineStateOf.setTerm("Estado de Palestina"); //PS
		Portugal.setTerm("Portugal"); //PT
		Palau.setTerm("Palaos"); //PW
		Paraguay.setTerm("Paraguay"); //PY
		Qatar.setTerm("Catar"); //QA
		Reunion.setTerm("Reunión"); //RE
		Romania.setTerm("Rumania"); //RO
		Serbia.setTerm("Serbia"); //RS
		RussianFederation.setTerm("Rusia"); //RU
		Rwanda.setTerm("Ruanda"); //RW
		SaudiArabia.setTerm("Arabia Saudita"); //SA
		SolomonIslands.setTerm("Islas Salomón"); //SB
		Seychelles.setTerm("Seychelles"); //SC
		Sudan.setTerm("Sudán"); //SD
		Sweden.setTerm("Suecia"); //SE
		Singapore.setTerm("Singapur"); //SG
		Slovenia.setTerm("Eslovenia"); //SI
		SvalbardAndJanMayen.setTerm("Svalbard y Jan Mayen"); //SJ
		Slovakia.setTerm("Eslovaquia"); //SK
		SierraLeone.setTerm("Sierra Leona"); //SL
		SanMarino.setTerm("San Marino"); //SM
		Senegal.setTerm("Senegal"); //SN
		Somalia.setTerm("Somalia"); //SO
		Suriname.setTerm("Surinam"); //SR
		SouthSudan.setTerm("Sudán del Sur"); //SS
		SaoTomeAndPrincipe.setTerm("Santo Tomé y Príncipe"); //ST
		ElSalvador.setTerm("El Salvador"); //SV
		SyrianArabRepublic.setTerm("Siria"); //SY
		Swaziland.setTerm("Suazilandia"); //SZ
		TurksAndCaicosIslands.setTerm("Islas Turcas y Caicos"); //TC
		Chad.setTerm("Chad"); //TD
		Togo.setTerm("Togo"); //TG
		Thailand.setTerm("Tailandia"); //TH
		Tajikistan.setTerm("Tayikistán"); //TJ
		Tokelau.setTerm("Tokelau"); //TK
		TimorLeste.setTerm("Timor Oriental"); //TL
		Turkmenistan.setTerm("Turkmenistán"); //TM
		Tunisia.setTerm("Túnez"); //TN
		Tonga.setTerm("Tonga"); //TO
		Turkey.setTerm("Turquía"); //TR
		TrinidadAndTobago.setTerm("Trinidad y Tobago"); //TT
		Tuvalu.setTerm("Tuvalu"); //TV
		Taiwan.setTerm("Taiwán"); //TW
		Tanzania.setTerm("Tanzania"); //TZ
		Ukraine.setTerm("Ucrania"); //UA
		Uganda.setTerm("Uganda"); //UG
		UnitedStates.setTerm("Estados Unidos"); //US
		Uruguay.setTerm("Uruguay"); //UY
		Uzbekistan.setTerm("Uzbekistán"); //UZ
		HolySee.setTerm("Ciudad del Vaticano"); //VA
		Venezuela.setTerm("Venezuela"); //VE
		VietNam.setTerm("Vietnam"); //VN
		Vanuatu.setTerm("Vanuatu"); //VU
		WallisAndFutuna.setTerm("Wallis y Futuna"); //WF
		Samoa.setTerm("Samoa"); //WS
		Yemen.setTerm("Yemen"); //YE
		Mayotte.setTerm("Mayotte"); //YT
		SouthAfrica.setTerm("Sudáfrica"); //ZA
		Zambia.setTerm("Zambia"); //ZM
		Zimbabwe.setTerm("Zimbabue"); //ZW
		// NS_COUNTRY stands for no real region; its NS tag mirrors the unspecified gender. It
		// takes NOTSPECIFIED instead of a literal, so the "not specified" wording in the country
		// choice matches the one in the gender choice and the NOTSPECIFIED label itself.
		NS_COUNTRY.setTerm(NOTSPECIFIED); //NS
	}
}
