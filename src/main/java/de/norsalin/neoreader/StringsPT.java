/*
 * Supplies the Portuguese wording for the user interface by filling, in one constructor, text
 * fields that this class does not declare itself. The constructor assigns plain labels and
 * messages first, then builds the three Gender choices, sets the Country locale to Portuguese and
 * finally gives each country object its Portuguese display term. Some assignments read values set
 * earlier in the same constructor, so statement order matters: NOTSPECIFIED must be assigned
 * before it is reused for the unspecified gender and country. Nothing is computed or returned; the
 * whole effect is the state left on those fields and country objects.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * Declares no fields of its own, so every name assigned in the constructor comes from outside this
 * class, and a new text key has to be declared there before it can be given a Portuguese value
 * here.
 */
public class StringsPT extends Strings {

     /**
      * All work happens in this no-argument constructor, so the Portuguese text exists only once
      * an instance has been created; the assignments run top to bottom, and later lines depend on
      * earlier ones.
      */
     public StringsPT() {

        // Short labels for buttons, menus and headings come first, mostly in alphabetical order of
        // their field names, which makes a missing or duplicated key easier to spot.
        ABOUT = "Sobre";
        ACTION = "Acao";
        AUTOFOCUS = "Autofoco";
        AGE = "Idade";
        BACK = "Voltar";
        BARCODE = "Código de barras";
        CANCEL = "Cancelar";
        CHANGE = "Mudança";
        CLICK = "Clique";
        CLOSE_AFTER_ACTION = "Perto depois de acao";
        CODECOLON = "Código:";
        CONTINUE = "Continuar";
        COUNTRY = "País/região";
        DECODING = "Decodificação";
        DELETE = "Excluir";
        DELETEALL = "Excluir Todos";
        // ENTERCODE is a bare label, while the COLON variants such as ENTERCODECOLON and CODECOLON
        // carry their trailing colon inside the text, so they can sit before an input field
        // without extra punctuation.
        ENTERCODE = "Digitar manualmente";
        ENTERCODECOLON = "Digitar manualmente:";
        ENTERNAMECOLON = "Inserir nome:";
        EXCHANGE = "Cambiar";
        EXIT = "Sair";
        EXPORT = "Exportação";
        EXTRAS = "Extras";
        GENDER = "Gênero";
        GO = "Enviar!";
        HELP = "Ajuda";
        HISTORY = "Histórico";
        IMPORT = "Importação";
        INVITE = "Convidar";
        // Unlike the share texts further down, this invite text contains no %s slot, so it needs
        // no formatting argument.
        INVITE_TEXT = "Baixe o NeoReader agora! http://get.scanner.example";
        JUSTSTORE = "Apenas armazenar";
        KEYWORDCOLON = "Keyword:";
        LANGUAGE = "Idioma";
        LEGALINFO = "Informação legal";
        MENU = "Menu";
        // Four literals joined with + form one compile-time constant. The single %s follows the
        // word for version and is the only format slot, so a String.format call given no argument
        // would throw MissingFormatArgumentException. No other % appears, so nothing needs
        // escaping, and each \n starts a new line of the text.
        MSG_ABOUT = "NeoReader®\nVersion %s\nCopyright (c) 2017 Acme Labs\nProtegido por una ou mais das " +
                "seguintes patentes: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, " +
                "US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 e EP832453.\n" +
                "Outras patentes pendentes nos EUA e em outros países.";
        // Longer user-facing messages carry the MSG_ prefix; apart from MSG_ABOUT above, none of
        // them holds a format slot, so each can be shown as it stands.
        MSG_CANNOT_INIT_CAMERA = "A câmera já está sendo utilizada. Feche outro aplicativo para usar NeoReader";
        MSG_ENTER_CODE_DIRECTLY = "Inserir palavra-chave diretamente";
        MSG_ERROR = "Aconteció un erro. Tentar outra vez.";
        MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Camera delivered no more images to the barcode decoders. Please restart NeoReader.";
        MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "Erro de câmer";
        MSG_GO_BACK_AND_TRY_AGAIN = "Voltar & tente novamente";
        // The inner double quotes are escaped so the button names appear quoted on screen. The
        // three literals join without newlines, so the trailing space at the end of each piece is
        // the only thing separating the words across the joins.
        MSG_HELP = "Use a câmera para clicar em um código inteligente e abrir automaticamente a página Web móvel ou outro conteúdo " +
                "vinculado ao código. Posicione o código inteligente de maneira que ele ocupe a maior parte da tela. " +
                "Depois, pressione \"Clique\" ou pressione o acionador.";
        MSG_HOME = "Select Enter code from the bottom menu, and use the numeric keys to enter the code manually .";
        // The ellipsis is one Unicode character, not three dots.
        MSG_INIT_CAMERA = "Iniciando câmera …";
        MSG_INVALID_AGE = "Idade inválida.";
        MSG_INVALID_CODE = "Código inválido.";
        MSG_NO_CODE = "Nenhum código encontrado. Tente novamente.";
        MSG_QUESTION_CONFIRM = "Tem certeza de que é isso que deseja?";
        MSG_REDIRECT_EXIT = "Permita que NeoReader inicie o navegador.";
        MSG_SNAPSHOT_DENIED = "Access à câmera negoda. Reiniciar NeoReader.";
        // The quoted word "Idioma" is the same text as LANGUAGE above, so changing that label
        // without changing this message would make the two disagree. As in MSG_HELP, the trailing
        // spaces on the first two pieces keep the joined sentences apart.
        MSG_WELCOME_FIRST = "NeoReader pode permitir uma experiência com Web móvel ainda mais personalizada com base em suas preferências, " +
                "que podem ser selecionadas na próxima página. Com exceção de \"Idioma\", todas as informações solicitadas são " +
                "opcionais. NeoReader não transmite nem armazena informações que podem ser usadas para identificá-lo pessoalmente.";
        NO = "Não";
        NONE = "Nenhum";
        NOTAVAILABLE = "não disponível";
        NOTSPECIFIED = "Não especificado";
        OFF = "Desativado";
        OK = "OK";
        ON = "Ativado";
        OR = "ou";
        PERIOD = "intervalo";
        PERSONAL = "Pessoal";
        PLEASEWAIT = "Espere por favor";
        POWERINGUP = "Iniciando";
        PREFERENCES = "Preferências";
        PROMPT_BEFORE_ACTION = "Pronto antes de acao";
        PROTECT = "Proteger";
        RENAME  = "Renomear";
        SCAN = "Varredura";
        SELECT = "Selecionar";
        SETTINGS = "Ajustes";
        SHARE = "Distribuir";
        SIZE_OF_HISTORY = "Tamanho de hisória";
        SOUND = "Som";
        UNDERCONSTRUCTION = "Ainda em construção";
        UNPROTECT = "Desproteger";
        USERPROFILE = "Perfil de Utilizador";
        WELCOME = "Introdução";
        YES = "Sim";

        // The second group covers labels for contact, messaging, Wi-Fi and business-card fields
        // and is not in alphabetical order. Before adding a key, search by field name: a second
        // assignment to the same field would silently replace the first, because the later line
        // wins.
        PHONENUMBER = "Número";
        MESSAGE = "Mensagem";
        TO = "Para";
        SUBJECT = "Assunto";
        OPEN = "Abrir";
        OPEN_IN_BROWSER = "Abra em Navegador";
        MORE = "Mais";
        CREATE_CONTACT = "Crie Contacto";
        SEND_EMAIL = "Envie E-Mail";
        EMAIL = "E-Mail";
        INITIATE_CALL = "Inicie Chamada";
        SEND_SMS = "Envie SMS";
        HOMEPAGE = "Home page";
        ADD_TO_CONTACT = "Adic. a contato";
        MSG_WIFI_NOT_ENABLED = "Wi-Fi não pôde ser ativado.";
        MSG_WIFI_TIME_OUT = "Time out.";
        MSG_WIFI_NO_PASSWORD = "Nenhuma senha fornecida.";
        WIFI = "Wi-Fi";
        CONNECT = "Ligar";
        SSID = "Rede";
        ENCRYPTION = "Segurança";
        PASSWORD = "Palavra-passe";
        ADDRESS = "Endereço postal";
        BIRTHDAY = "Aniversário";
        FAXNUMBER = "Número de fax";
        JOBTITLE = "Trabalho";
        NAME = "Nome";
        NICKNAME = "Apelido";
        NOTE = "Nota";
        ORGANIZATION = "Organização";
        MOBILEPHONENUMBER = "Número de telemóvel";
        HOME = "privado";
        WORK = "profissional";
        BUSINESSCARD = "Cartão de visita";
        LOCATION = "Usar a minha localização";
        LOCATIONSERVICES = "Android serviços localização";
        CONNECTWITHUS = "Conecte-se a nós";
        // Each SHARECODE text except the subject line has exactly one %s slot placed inside the
        // sentence. In this text and the generic one, \n\n puts a blank line between the inserted
        // content and the closing invitation.
        SHARECODE_FACEBOOK = "Veja o que eu acabei de escanear com o NeoReader:\n%s\n\nPara começar a escanear códigos de barras com o seu celular, acesse http://www.scanner.example ou baixe o NeoReader da sua loja de aplicativos.";
        SHARECODE_GENERIC_TEXT = "Veja o que eu acabei de escanear com o NeoReader! %s\n\nObtenha o NeoReader para o seu telefone em http://get.scanner.example.";
        // The e-mail subject has no slot, so it takes no formatting argument, unlike its
        // neighbours.
        SHARECODE_VIA_EMAIL_SUBJECT = "Veja o que eu acabei de escanear com o NeoReader";
        SHARECODE_TWITTER = "Veja o que eu acabei de escanear com o @getscanner! %s Obtenha o #NeoReader para o seu telefone em get.scanner.example. #Android";
        SHARENEOREADER = "Compartilhe o NeoReader";
        // These invitations to share the app contain no %s. The generic, e-mail and SMS versions
        // hold identical text, but each is assigned separately, so any one can be reworded without
        // affecting the others.
        SHARENEOREADER_GENERIC_TEXT = "Precisa de um escâner de código QR? Eu uso o NeoReader e gosto muito. Você pode baixá-lo em seu telefone em http://get.scanner.example.";
        SHARENEOREADER_VIA_EMAIL_TEXT = "Precisa de um escâner de código QR? Eu uso o NeoReader e gosto muito. Você pode baixá-lo em seu telefone em http://get.scanner.example.";
        SHARENEOREADER_VIA_EMAIL_SUBJECT = "Informações sobre o NeoReader";
        SHARENEOREADER_VIA_SMS_TEXT = "Precisa de um escâner de código QR? Eu uso o NeoReader e gosto muito. Você pode baixá-lo em seu telefone em http://get.scanner.example.";
        // The Twitter variant is shorter and uses hashtags instead of a full link, so it differs
        // from the three identical texts above.
        SHARENEOREADER_VIA_TWITTER_TEXT = "Precisa de um escâner de código QR? Eu uso o #NeoReader. Você pode baixá-lo em seu telefone em get.scanner.example. #Android";
        LIKEUS = "Curta-nós no Facebook";
        FOLLOW_US_TWITTER = "Siga-nos no Twitter";
        FEEDBACK = "Suporte / Feedback";
        FEEDBACKTEXT = "Enter your feedback here.";
        RATENEOREADER = "Avaliar o NeoReader";
        APPIRATER = "Se você gosta de usar o NeoReader, que tal avaliá-lo? Não levará mais de um minuto. Agradecemos o seu apoio!";
        REMINDMELATER = "Mais tarde";
        LOGOUT = "Logoff";
        DECODE_FROM_GALLERY = "Ler a partir do Álbum";
        SELECT_IMAGE = "Selecionar imagem";
        MSG_ANALYZING_IMAGE = "A imagem está a ser analisada";
        MSG_IMAGE_NOT_SUPPORTED = "Tipo de imagem não suportado";
        NEOSPHERE = "QodeScan";
        MSG_ENTER_CODE_HINT = "Número do seu código de barras.";
        MSG_NOT_SUPPORTED = "Não suportado";
        EMAIL_US = "Envie-nos um e-mail";
        GENERAL = "Geral";
        FOLLOW_US_LINKEDIN = "Siga-nos no LinkedIn";
        GET_OUR_SDK = "Obtenha o nosso SDK";
        CREATE_QR_CODES = "Crie Códigos QR grátis";
        VISIT_OUR_SITE = "Visite o nosso site";
        CAMERA = "Câmara";
        BACK_CAM = "Câmara principal";
        FRONT_CAM = "2ª câmara";

        // The three denial texts differ only in which permissions they name (camera, storage, or
        // both) and end with the same request to restart the app and grant the permissions;
        // GRANTED is the matching confirmation.
        CAMERA_DENIED = "Se a Autorização da Câmara for recusada, a aplicação não vai funcionar. Por favor, reinicie a aplicação e conceda as autorizações";
        STORAGE_DENIED = "Se a Autorização de Armazenamento for recusada, a aplicação não vai funcionar. Por favor, reinicie a aplicação e conceda as autorizações";
        CAMERA_STORAGE_DENIED = "Se as Autorizações de Câmara e Armazenamento forem recusadas, a aplicação não vai funcionar. Por favor, reinicie a aplicação e conceda as autorizações";
        GRANTED = "Autorizações concedidas";

         // Each Gender pairs the displayed Portuguese word with an Abbreviation constant (F, M or
         // NS), which stays the same whatever the display word is.
         FEMALE = new Gender("Feminino", Gender.Abbreviation.F);
         MALE = new Gender("Masculino", Gender.Abbreviation.M);
         // NOTSPECIFIED is reused here instead of a second literal, so the unspecified gender
         // reads exactly like the other "not specified" labels. This works only because
         // NOTSPECIFIED is assigned above; moved below this line, the constructor would pass
         // whatever the field held before.
         NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);

        // The Locale is built from the two-letter language code pt alone, with no country part,
        // and is set on Country before any term below is assigned.
        Country.setLocale(new Locale("pt"));
        
        // Countries follow the alphabetical order of their ISO 3166-1 two-letter codes (AD
        // Andorra, AE United Arab Emirates, AF Afghanistan, and so on), not of their Portuguese
        // names, so a new entry is placed by its code.
        Andorra.setTerm("Andorra");

        UnitedArabEmirates.setTerm("Emirados Árabes Unidos");

        Afghanistan.setTerm("Afeganistão");

        AntiguaAndBarbuda.setTerm("Antígua e Barbuda");

        Anguilla.setTerm("Anguilla");

        Albania.setTerm("Albânia");

        Armenia.setTerm("Armênia");

        Angola.setTerm("Angola");

        Argentina.setTerm("Argentina");

        AmericanSamoa.setTerm("Samoa Americana");

        Austria.setTerm("Áustria");

        Australia.setTerm("Austrália");

        Aruba.setTerm("Aruba");

        // Island groups are written in inverted form, with the main name first followed by ",
        // Ilhas" or ", Ilha", as with Bouvet, Cocos, Cook, Cayman and others below.
        AlandIslands.setTerm("Åland, Ilhas");

        Azerbaijan.setTerm("Azerbaijão");

        BosniaAndHerzegovina.setTerm("Bósnia e Herzegovina");

        Barbados.setTerm("Barbados");

        Bangladesh.setTerm("Bangladesh");

        Belgium.setTerm("Bélgica");

        BurkinaFaso.setTerm("Burkina Faso");

        Bulgaria.setTerm("Bulgária");

        Bahrain.setTerm("Bahrain");

        Burundi.setTerm("Burundi");

        Benin.setTerm("Benim");

        Bermuda.setTerm("Bermudas");

        BruneiDarussalam.setTerm("Brunei");

        Bolivia.setTerm("Bolívia");

        Brazil.setTerm("Brasil");

        Bahamas.setTerm("Bahamas");

        Bhutan.setTerm("Butão");

        BouvetIsland.setTerm("Bouvet, Ilha");

        Botswana.setTerm("Botswana");

        Belarus.setTerm("Bielorrússia");

        Belize.setTerm("Belize");

        Canada.setTerm("Canadá");

        CocosIslands.setTerm("Cocos, Ilhas");

        // CongoDR (code CD) gets the "RD" suffix so its text differs from that of Congo (CG) a few
        // lines below.
        CongoDR.setTerm("Congo, RD");

        // Republics named by an adjective use the same inverted form as the islands, as here and
        // with the Czech and Dominican entries.
        CentralAfricanRepublic.setTerm("Centro-Africana, República");

        Congo.setTerm("Congo");

        Switzerland.setTerm("Suíça");

        CoteDIvoire.setTerm("Costa do Marfim");

        CookIslands.setTerm("Cook, Ilhas");

        Chile.setTerm("Chile");

        Cameroon.setTerm("Camarões");

        China.setTerm("China");

        Colombia.setTerm("Colômbia");

        CostaRica.setTerm("Costa Rica");

        Cuba.setTerm("Cuba");

        CapeVerde.setTerm("Cabo Verde");

        ChristmasIsland.setTerm("Christmas, Ilha");

        Cyprus.setTerm("Chipre");

        CzechRepublic.setTerm("Checa, República");

        Germany.setTerm("Alemanha");

        Djibouti.setTerm("Djibouti");

        Denmark.setTerm("Dinamarca");

        Dominica.setTerm("Dominica");

        DominicanRepublic.setTerm("Dominicana, República");

        Algeria.setTerm("Argélia");

        Ecuador.setTerm("Equador");

        Estonia.setTerm("Estónia");

        Egypt.setTerm("Egito");

        WesternSahara.setTerm("Saara Ocidental");

        Eritrea.setTerm("Eritreia");

        Spain.setTerm("Espanha");

        Ethiopia.setTerm("Etiópia");

        Finland.setTerm("Finlândia");

        Fiji.setTerm("Fiji");

        FalklandIslands.setTerm("Malvinas, Ilhas");

        Micronesia.setTerm("Micronésia");

        FaroeIslands.setTerm("Feroé, Ilhas");

        France.setTerm("França");

        Gabon.setTerm("Gabão");

        // United Kingdom sits between Gabon and Grenada because its code is GB, which shows why
        // the list has to be read by code rather than by English or Portuguese name.
        UnitedKingdom.setTerm("Reino Unido");

        Grenada.setTerm("Grenada");

        Georgia.setTerm("Geórgia");

        FrenchGuiana.setTerm("Guiana Francesa");

        Guernsey.setTerm("Guernsey");

        Ghana.setTerm("Gana");

        Gibraltar.setTerm("Gibraltar");

        Greenland.setTerm("Groenlândia");

        Gambia.setTerm("Gâmbia");

        Guinea.setTerm("Guiné-Conacri");

        Guadeloupe.setTerm("Guadalupe");

        EquatorialGuinea.setTerm("Guiné Equatorial");

        Greece.setTerm("Grécia");

        Guatemala.setTerm("Guatemala");

        Guam.setTerm("Guam");

        GuineaBissau.setTerm("Guiné-Bissau");

        Guyana.setTerm("Guiana");

        HongKong.setTerm("Hong Kong");

        Honduras.setTerm("Honduras");

        Croatia.setTerm("Croácia");

        Haiti.setTerm("Haiti");

        Hungary.setTerm("Hungria");

        Indonesia.setTerm("Indonésia");

        Ireland.setTerm("Irlanda");

        Israel.setTerm("Israel");

        IsleOfMan.setTerm("Man, Ilha de");

        India.setTerm("Índia");

        Iraq.setTerm("Iraque");

        Iran.setTerm("Irã");

        Iceland.setTerm("Islândia");

        Italy.setTerm("Itália");

        Jersey.setTerm("Jersey");

        Jamaica.setTerm("Jamaica");

        Jordan.setTerm("Jordânia");

        Japan.setTerm("Japão");

        Kenya.setTerm("Quênia");

        Kyrgyzstan.setTerm("Quirguistão");

        Cambodia.setTerm("Cambodja");

        Kiribati.setTerm("Kiribati");

        Comoros.setTerm("Comores");

        SaintKittsAndNevis.setTerm("São Cristóvão e Névis");

        KoreaRepublicOf.setTerm("Coréia do Sul");

        Kuwait.setTerm("Kuwait");

        CaymanIslands.setTerm("Cayman, Ilhas");

        Kazakhstan.setTerm("Cazaquistão");

        Laos.setTerm("Laos");

        Lebanon.setTerm("Líbano");

        SaintLucia.setTerm("Santa Lúcia");

        Liechtenstein.setTerm("Liechtenstein");

        SriLanka.setTerm("Sri Lanka");

        Liberia.setTerm("Libéria");

        Lesotho.setTerm("Lesoto");

        Lithuania.setTerm("Lituânia");

        Luxembourg.setTerm("Luxemburgo");

        Latvia.setTerm("Letônia");

        Libya.setTerm("Líbia");

        Morocco.setTerm("Marrocos");

        Monaco.setTerm("Mônaco");

        Moldova.setTerm("Moldávia");

        Montenegro.setTerm("Montenegro");

        Madagascar.setTerm("Madagáscar");

        MarshallIslands.setTerm("Marshall, Ilhas");

        Macedonia.setTerm("Macedônia, República da");

        Mali.setTerm("Mali");

        Myanmar.setTerm("Myanmar");

        Mongolia.setTerm("Mongólia");

        Macao.setTerm("Macau");

        NorthernMarianaIslands.setTerm("Marianas Setentrionais");

        Martinique.setTerm("Martinica");

        Mauritania.setTerm("Mauritânia");

        Montserrat.setTerm("Montserrat");

        Malta.setTerm("Malta");

        Mauritius.setTerm("Maurícia");

        Maldives.setTerm("Maldivas");

        Malawi.setTerm("Malawi");

        Mexico.setTerm("México");

        Malaysia.setTerm("Malásia");

        Mozambique.setTerm("Moçambique");

        Namibia.setTerm("Namíbia");

        NewCaledonia.setTerm("Nova Caledônia");

        Niger.setTerm("Níger");

        NorfolkIsland.setTerm("Norfolk, Ilha");

        Nigeria.setTerm("Nigéria");

        Nicaragua.setTerm("Nicarágua");

        Netherlands.setTerm("Países Baixos");

        Norway.setTerm("Noruega");

        Nepal.setTerm("Nepal");

        Nauru.setTerm("Nauru");

        Niue.setTerm("Niue");

        NewZealand.setTerm("Nova Zelândia");

        Oman.setTerm("Oman");

        Panama.setTerm("Panamá");

        Peru.setTerm("Peru");

        FrenchPolynesia.setTerm("Polinésia Francesa");

        PapuaNewGuinea.setTerm("Papua-Nova Guiné");

        Philippines.setTerm("Filipinas");

        Pakistan.setTerm("Paquistão");

        Poland.setTerm("Polônia");

        SaintPierreAndMiquelon.setTerm("Saint Pierre et Miquelon");

        Pitcairn.setTerm("Pitcairn");

        PuertoRico.setTerm("Porto Rico");

        PalestineStateOf.setTerm("Palestina");

        Portugal.setTerm("Portugal");

        Palau.setTerm("Palau");

        Paraguay.setTerm("Paraguai");

        Qatar.setTerm("Qatar");

        Reunion.setTerm("Reunião");

        Romania.setTerm("Romênia");

        Serbia.setTerm("Sérvia");

        RussianFederation.setTerm("Rússia");

        Rwanda.setTerm("Ruanda");

        SaudiArabia.setTerm("Arábia Saudita");

        SolomonIslands.setTerm("Salomão, Ilhas");

        Seychelles.setTerm("Seychelles");

        Sudan.setTerm("Sudão");

        Sweden.setTerm("Suécia");

        Singapore.setTerm("Singapura");

        Slovenia.setTerm("Eslovênia");

        SvalbardAndJanMayen.setTerm("Svalbard e Jan Mayen");

        Slovakia.setTerm("Eslováquia");

        SierraLeone.setTerm("Serra Leoa");

        SanMarino.setTerm("San Marino");

        Senegal.setTerm("Senegal");

        Somalia.setTerm("Somália");

        Suriname.setTerm("Suriname");

        SouthSudan.setTerm("Sudão do Sul");

        SaoTomeAndPrincipe.setTerm("São Tomé e Príncipe");

        ElSalvador.setTerm("El Salvador");

        SyrianArabRepublic.setTerm("Síria");

        Swaziland.setTerm("Suazilândia");

        TurksAndCaicosIslands.setTerm("Turks e Caicos");

        Chad.setTerm("Chade");

        Togo.setTerm("Togo");

        Thailand.setTerm("Tailândia");

        Tajikistan.setTerm("Tajiquistão");

        Tokelau.setTerm("Toquelau");

        TimorLeste.setTerm("Timor-Leste");

        Turkmenistan.setTerm("Turquemenistão");

        Tunisia.setTerm("Tunísia");

        Tonga.setTerm("Tonga");

        Turkey.setTerm("Turquia");

        TrinidadAndTobago.setTerm("Trindade e Tobago");

        Tuvalu.setTerm("Tuvalu");

        Taiwan.setTerm("Taiwan");

        Tanzania.setTerm("Tanzânia");

        Ukraine.setTerm("Ucrânia");

        Uganda.setTerm("Uganda");

        UnitedStates.setTerm("Estados Unidos");

        Uruguay.setTerm("Uruguai");

        Uzbekistan.setTerm("Usbequistão");

        HolySee.setTerm("Vaticano");

        Venezuela.setTerm("Venezuela");

        VietNam.setTerm("Vietnam");

        Vanuatu.setTerm("Vanuatu");

        WallisAndFutuna.setTerm("Wallis e Futuna");

        Samoa.setTerm("Samoa");

        Yemen.setTerm("Iémen");

        Mayotte.setTerm("Mayotte");

        SouthAfrica.setTerm("África do Sul");

        Zambia.setTerm("Zâmbia");

        Zimbabwe.setTerm("Zimbabwe");

        // The unspecified country is set last, after all named countries, and reuses NOTSPECIFIED
        // the same way NS_GENDER does, so it also depends on that field having been assigned at
        // the top of the constructor.
        NS_COUNTRY.setTerm(NOTSPECIFIED);
    }
}
