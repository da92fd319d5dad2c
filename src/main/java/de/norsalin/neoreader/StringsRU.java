/*
 * Supplies the app's Russian text by filling, in one constructor, the string fields and country
 * names that StringsRU inherits from Strings. Plain labels, menu entries, messages and share texts
 * are assigned first. Three Gender objects are then built from Russian labels and abbreviation
 * constants. Finally Country is given a Russian Locale and each country constant gets its Russian
 * term through setTerm. The not-specified gender and country entries both reuse NOTSPECIFIED, so
 * that field has to be set before either of them. A few texts carry %s slots for a value the
 * caller supplies.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * Declares no fields or methods of its own; every name assigned below is reached unqualified
 * through Strings, so adding a new text here means the field must already exist in Strings or its
 * ancestors, or the code will not compile.
 */
public class StringsRU extends Strings {

    /**
     * Java runs the implicit super() call to Strings() before this body, so any value the
     * superclass constructor gives these fields is replaced by the Russian text below. Each new
     * StringsRU therefore reassigns the Gender fields and calls setTerm again on the same country
     * objects it reaches through Strings.
     */
    public StringsRU()
    {
        // These simple assignments do not depend on each other, so their order only matters for
        // fields read again later in the constructor, such as NOTSPECIFIED.
        ABOUT                   = "О программе";
        ACTION                  = "Действие";
        AUTOFOCUS               = "Автофокус";
        AGE                     = "Возраст";
        BACK                    = "Назад";
        BARCODE                 = "Штрихкод";
        CANCEL                  = "Отмена";
        CHANGE                  = "Изменить";
        CLICK                   = "Снимок";
        // The same word appears in MSG_HELP below, inside «» quotes, as the button the user is
        // told to press. If this label changes, the help text no longer names the on-screen button
        // unless it is edited too.
        CLOSE_AFTER_ACTION      = "Закрыть после определения";
        CODECOLON               = "Код:";
        CONTINUE                = "Продолжить";
        COUNTRY                 = "Страна/регион";
        DECODING                = "Pасшифровка";
        DELETE                  = "Удалить";
        DELETEALL               = "Удалить все";
        ENTERCODE               = "Ручной ввод";
        ENTERCODECOLON          = "Ручной ввод:";
        ENTERNAMECOLON          = "Введите имя:";
        EXCHANGE                = "Oбмен";
        EXIT                    = "Выход";
        EXPORT                  = "Экспорт";
        EXTRAS                  = "Дополнения";
        GENDER                  = "Пол";
        GO                      = "Пуск!";
        HELP                    = "Помощь";
        HISTORY                 = "Журнал";
        IMPORT                  = "Импорт";
        INVITE                  = "Пригласить";
        // INVITE_TEXT is a complete sentence including the download address, so it is used as
        // given. Unlike the share texts further down, it has no %s slot.
        INVITE_TEXT             = "Загрузите NeoReader: http://get.scanner-app.example";
        JUSTSTORE               = "Сохранить в истории ";
        KEYWORDCOLON            = "Кодовое слово:";
        // MSG_WELCOME_FIRST names this label inside «» quotes as the one optional field. Renaming
        // it here without editing that message would leave the welcome text pointing at a label
        // the user cannot find.
        LANGUAGE                = "Язык";
        LEGALINFO               = "юридическая информация";
        MENU                    = "Меню";
        MSG_ABOUT               = "NeoReader\u00AE\nVersion %s\nCopyright (c) 2017 Example Software, Inc.\nProtected under one or more of the following patents: US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 and EP832453.\nAdditional US and international patents pending.";
        MSG_CANNOT_INIT_CAMERA  = "Камера уже используется другим приложением. Закройте это приложение или браузер, чтобы воспользоваться NeoReader.";
        MSG_ENTER_CODE_DIRECTLY = "Ввести код вручную";
        MSG_ERROR               = "Произошла ошибка. Попробуйте еще раз.";
        MSG_ERROR_CAMERA_NO_MORE_IMAGES = "Camera delivered no more images to the barcode decoders. Please restart NeoReader.";
        MSG_ERROR_CAMERA_TAKE_SNAPSHOT  = "Ошибка камеры";
        MSG_GO_BACK_AND_TRY_AGAIN       = "Назад и еще раз";
        // This is the one help paragraph. It quotes the CLICK label «Снимок» as the button to
        // press after framing the barcode so that it fills at least half the screen.
        MSG_HELP                = "Используйте камеру для считывания штрихкода и автоматического перехода по ссылке или получения другого контента, который указан в штрихкоде. Расположите штрихкод как минимум на пол-экрана и нажмите «Снимок» или кнопку камеры.";
        MSG_HOME                = "Выберите «Ввод кода» из меню и введите код с цифровой клавиатуры вручную.";
        MSG_INIT_CAMERA         = "Запуск камеры ...";
        MSG_INVALID_AGE         = "Неверный возраст.";
        MSG_INVALID_CODE        = "Неверный код.";
        MSG_NO_CODE             = "Код не был распознан. Попробуйте еще раз.";
        MSG_QUESTION_CONFIRM    = "Вы уверены?";
        MSG_REDIRECT_EXIT       = "Приложение будет закрыто и вы будете перенаправлены по ссылке. Может потребоваться подтверждение.";
        MSG_SNAPSHOT_DENIED     = "Нет доступа к камере, приложение будет закрыто. Перезапустите NeoReader для запуска камеры.";
        // This text states that every profile field except «Язык» is required, matching the
        // LANGUAGE label above. It is display text only; nothing in this constructor enforces that
        // rule.
        MSG_WELCOME_FIRST       = "NeoReader может предоставить персональный веб серфинг, основанный на установках, которые доступны на следующей странице. Все данные являются обязательными, кроме поля «Язык». NeoReader не передает и не хранит никакую пользовательскую информацию, которая могла бы быть использована для вашей идентификации.";
        NO                      = "Нет";
        NONE                    = "Пусто";
        NOTAVAILABLE            = "не доступно";
        // NOTSPECIFIED is read again twice later in this constructor: once for NS_GENDER's label
        // and once for NS_COUNTRY's term. Moving those lines above this one would pass them
        // whatever value the field held before this assignment.
        NOTSPECIFIED            = "Не указано";
        OFF                     = "Выкл";
        OK                      = "OK";
        ON                      = "Вкл";
        OR                      = "или";
        PERIOD                  = "интервал";
        PERSONAL                = "Личные";
        PLEASEWAIT              = "Пожалуйста, подождите";
        POWERINGUP              = "Загрузка";
        PREFERENCES             = "Параметры";
        PROMPT_BEFORE_ACTION    = "Запрос подтверждения действия";
        PROTECT                 = "Защитить";
        RENAME                  = "Переименовать";
        SCAN                    = "Сканировать";
        SELECT                  = "Перейти";
        SETTINGS                = "Настройки";
        SHARE                   = "делиться";
        SIZE_OF_HISTORY         = "Размер журнала";
        SOUND                   = "Звук";
        UNDERCONSTRUCTION       = "Под строительство";
        UNPROTECT               = "Снять защиту";
        USERPROFILE             = "Пользовательский профиль";
        WELCOME                 = "Приступая к работе";
        YES                     = "Да";
        // Each Gender pairs a displayed Russian word with an abbreviation constant from
        // Gender.Abbreviation. Only the label is localized, so changing the text here leaves the
        // abbreviation F or M as it was.
        FEMALE                   = new Gender("Женский", Gender.Abbreviation.F);
        MALE                     = new Gender("Мужской", Gender.Abbreviation.M);
        // NS_GENDER takes the current value of NOTSPECIFIED, "Не указано", as its label. That
        // works only because NOTSPECIFIED was already assigned earlier in the constructor.
        NS_GENDER                = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);
        // From here on the labels are again independent plain strings. Their position after the
        // Gender lines has no effect on their values.
        PHONENUMBER             = "Число";
        MESSAGE                 = "Сообщение";
        TO                      = "K";
        SUBJECT                 = "Предмет";
        OPEN                    = "Открывать";
        OPEN_IN_BROWSER         = "Открытый в Браузере";
        MORE                    = "Больше";
        CREATE_CONTACT          = "Создайте Содержание";
        SEND_EMAIL              = "Пошлите Е-мейл";
        EMAIL                   = "Е-мейл";
        INITIATE_CALL           = "Окликать";
        SEND_SMS                = "Пошлите SMS";
        HOMEPAGE                = "Домашняя страница";
        ADD_TO_CONTACT          = "Для контактов";

        // These three messages and the following labels cover the Wi-Fi part of the interface. The
        // SSID label is shown as a plain word for "network" rather than the acronym.
        MSG_WIFI_NOT_ENABLED    = "Wi-Fi не может быть включена.";
        MSG_WIFI_TIME_OUT       = "Тайм-аут.";
        MSG_WIFI_NO_PASSWORD    = "Нет пароля для данного.";
        WIFI                    = "Wi-Fi";
        CONNECT                 = "Подключать";
        SSID                    = "Cеть";
        ENCRYPTION              = "шифрование";
        PASSWORD                = "Пароль";

        // These are field labels for contact details, such as address, birthday, fax, job title,
        // name, nickname, note, organization and mobile number. HOME and WORK are short qualifiers
        // meant to sit next to them.
        ADDRESS                 = "Почтовый адрес";
        BIRTHDAY                = "день рождения";
        FAXNUMBER               = "Hомер факса";
        JOBTITLE                = "Pабота";
        NAME                    = "имя";
        NICKNAME                = "Прозвище";
        // The two literals are joined at compile time into one constant, giving the same
        // eight-letter word as writing it in a single literal. Splitting it changes nothing at run
        // time.
        NOTE                    = "Bним" + "ание";
        ORGANIZATION            = "Oрганизация";
        MOBILEPHONENUMBER       = "Hомер мобильного телефона";
        HOME                    = "частный";
        WORK                    = "работать";
        BUSINESSCARD            = "Bизитные карточки";
        LOCATION                = "Учитывать мою местонахождения";
        LOCATIONSERVICES        = "Определение местонахождения Android";

        CONNECTWITHUS           = "Связаться с нами";
        // The %s slot sits on its own line, between "\n" before it and "\n\n" after it. The
        // caller's value therefore appears alone between the opening sentence and the download
        // paragraph. Given "12345", for example, the second line of the result is just 12345.
        SHARECODE_FACEBOOK      = "Посмотрите на то, что я сканировал только что с NeoReader:\n%s\n\nЧтобы начать сканировать штриховые коды с Вашим мобильным телефоном, идите на http://www.scanner-app.example или скачаете NeoReader с Вашего магазина приложения.";
        // One %s slot follows the exclamation mark and is followed by a blank line before the
        // download sentence. As with the other share texts, formatting without an argument throws.
        SHARECODE_GENERIC_TEXT  = "Посмотрите на то, что я сканировал только что с NeoReader! %s\n\nСкачаете NeoReader на http://get.scanner-app.example.";
        SHARECODE_VIA_EMAIL_SUBJECT = "Посмотрите на то, что я сканировал только что с NeoReader";
        // The %s slot sits mid-sentence, between the opening phrase and the download hint. Leading
        // @ and # markers are part of the text, so they appear exactly as written in the formatted
        // result.
        SHARECODE_TWITTER       = "Посмотрите на то, что я сканировал только что с @getscannerapp! %s Скачаете #NeoReader на get.scanner-app.example. #Android";
        SHARENEOREADER          = "Делить NeoReader";
        // This text and the email, SMS and Twitter variants below are separate string literals
        // with no placeholder. Changing one leaves the others as they are, even where the wording
        // is identical now.
        SHARENEOREADER_GENERIC_TEXT         = "Нужен QR-код сканер? Я использую NeoReader, и мне оно очень нравится. Вы можете скачать его на свой телефон на http://get.scanner-app.example.";
        SHARENEOREADER_VIA_EMAIL_TEXT       = "Нужен QR-код сканер? Я использую NeoReader, и мне оно очень нравится. Вы можете скачать его на свой телефон на http://get.scanner-app.example.";
        SHARENEOREADER_VIA_EMAIL_SUBJECT    = "Информация о NeoReader";
        SHARENEOREADER_VIA_SMS_TEXT         = "Нужен сканер QR-код? Я использую NeoReader, и мне оно очень нравится. Вы можете скачать его на свой телефон на http://get.scanner-app.example.";
        SHARENEOREADER_VIA_TWITTER_TEXT     = "Нужен QR-код сканер? Я использую #NeoReader, и мне оно очень нравится. Вы можете его скачать на get.scanner-app.example. #Android";
        LIKEUS                  = "Любите нас на Facebook";
        FOLLOW_US_TWITTER       = "Следуйте за нами на Твиттер";
        FEEDBACK                = "Поддержка / Отзывы";
        FEEDBACKTEXT            = "Enter your feedback here.";
        RATENEOREADER           = "Оценить NeoReader";
        // APPIRATER holds the body of the rating request. REMINDMELATER below supplies the text
        // for putting that request off.
        APPIRATER               = "Если Вам понравился NeoReader, пожалуйста поставьте свою оценку. Это займет у Вас не более одной минуты. Спасибо за поддержку!";
        REMINDMELATER           = "Напомнить позже";

        LOGOUT                  = "Bыход";
        DECODE_FROM_GALLERY     = "Сканировать из Альбома";
        SELECT_IMAGE            = "Выбрать изображение";
        MSG_ANALYZING_IMAGE     = "Идет анализ изображения";
        MSG_IMAGE_NOT_SUPPORTED = "Этот тип изображения не поддерживается";

        NEOSPHERE               = "QodeScan";
        MSG_ENTER_CODE_HINT     = "Введите число под вашим штрих-кода.";
        MSG_NOT_SUPPORTED       = "Не поддерживается";
        EMAIL_US                = "Пишите нам";
        GENERAL                 = "Общие";
        FOLLOW_US_LINKEDIN      = "Следуйте за нами на LinkedIn";
        GET_OUR_SDK             = "Получите наш пакет разработки ПО";
        CREATE_QR_CODES         = "Создавайте бесплатные QR-коды";
        VISIT_OUR_SITE          = "Посетите наш сайт";
        CAMERA                  = "Камера";
        BACK_CAM                = "Основная камера";
        FRONT_CAM               = "2-я камера";
        // Three denial messages are kept apart: one for camera access, one for storage access and
        // one for when both are refused. Whoever shows them must pick the message that matches
        // which permissions were denied.
        CAMERA_DENIED           = "Приложение не может работать, если запрещен доступ к Камере. Пожалуйста, перезапустите приложение и разрешите доступ";
        STORAGE_DENIED          = "Приложение не может работать, если запрещен доступ к Памяти. Пожалуйста, перезапустите приложение и разрешите доступ";
        CAMERA_STORAGE_DENIED   = "Приложение не может работать, если запрещен доступ к Камере и Памяти. Пожалуйста, перезапустите приложение и разрешите доступ";
        GRANTED                 = "Разрешение получено";

        // Country.setLocale is a static call, so it affects Country as a type rather than one
        // object. It receives a Locale made from the language code "ru" with no country part, and
        // runs before any setTerm call below.
        Country.setLocale(new Locale("ru"));
        // Each country constant gets its Russian display term through setTerm. Constants not
        // listed here keep whatever term they had before this constructor ran.
        Andorra                 .setTerm("Андорра");
        UnitedArabEmirates      .setTerm("ОАЭ");
        Afghanistan             .setTerm("Афганистан");
        AntiguaAndBarbuda       .setTerm("Антигуа и Барбуда");
        Anguilla                .setTerm("Ангилья");
        Albania                 .setTerm("Албания");
        Armenia                 .setTerm("Армения");
        Angola                  .setTerm("Ангола");
        Argentina               .setTerm("Аргентина");
        AmericanSamoa           .setTerm("Американское Самоа");
        Austria                 .setTerm("Австрия");
        Australia               .setTerm("Австралия");
        Aruba                   .setTerm("Аруба");
        AlandIslands            .setTerm("Аландские острова");
        Azerbaijan              .setTerm("Азербайджан");
        BosniaAndHerzegovina    .setTerm("Босния и Герцеговина");
        Barbados                .setTerm("Барбадос");
        Bangladesh              .setTerm("Бангладеш");
        Belgium                 .setTerm("Бельгия");
        BurkinaFaso             .setTerm("Буркина-Фасо");
        Bulgaria                .setTerm("Болгария");
        Bahrain                 .setTerm("Бахрейн");
        Burundi                 .setTerm("Бурунди");
        Benin                   .setTerm("Бенин");
        Bermuda                 .setTerm("Бермуды");
        BruneiDarussalam        .setTerm("Бруней");
        Bolivia                 .setTerm("Боливия");
        Brazil                  .setTerm("Бразилия");
        Bahamas                 .setTerm("Багамы");
        Bhutan                  .setTerm("Бутан");
        BouvetIsland            .setTerm("Остров Буве");
        Botswana                .setTerm("Ботсвана");
        Belarus                 .setTerm("Белоруссия");
        Belize                  .setTerm("Белиз");
        Canada                  .setTerm("Канада");
        CocosIslands            .setTerm("Кокосовые острова");
        CongoDR                 .setTerm("ДР Конго");
        CentralAfricanRepublic  .setTerm("ЦАР");
        Congo                   .setTerm("Конго");
        Switzerland             .setTerm("Швейцария");
        CoteDIvoire             .setTerm("Кот-д’Ивуар");
        CookIslands             .setTerm("Острова Кука");
        Chile                   .setTerm("Чили");
        Cameroon                .setTerm("Камерун");
        China                   .setTerm("КНР");
        Colombia                .setTerm("Колумбия");
        CostaRica               .setTerm("Коста-Рика");
        Cuba                    .setTerm("Куба");
        CapeVerde               .setTerm("Кабо-Верде");
        ChristmasIsland         .setTerm("Остров Рождества");
        Cyprus                  .setTerm("Кипр");
        CzechRepublic           .setTerm("Чехия");
        Germany                 .setTerm("Германия");
        Djibouti                .setTerm("Джибути");
        Denmark                 .setTerm("Дания");
        Dominica                .setTerm("Доминика");
        DominicanRepublic       .setTerm("Доминиканская Республика");
        Algeria                 .setTerm("Алжир");
        Ecuador                 .setTerm("Эквадор");
        Estonia                 .setTerm("Эстония");
        Egypt                   .setTerm("Египет");
        WesternSahara           .setTerm("Западная Сахара");
        Eritrea                 .setTerm("Эритрея");
        Spain                   .setTerm("Испания");
        Ethiopia                .setTerm("Эфиопия");
        Finland                 .setTerm("Финляндия");
        Fiji                    .setTerm("Фиджи");
        FalklandIslands         .setTerm("Фолклендские острова");
        Micronesia              .setTerm("Микронезия");
        FaroeIslands            .setTerm("Фарерские острова");
        France                  .setTerm("Франция");
        Gabon                   .setTerm("Габон");
        UnitedKingdom           .setTerm("Великобритания");
        Grenada                 .setTerm("Гренада");
        Georgia                 .setTerm("Грузия");
        FrenchGuiana            .setTerm("Гвиана");
        Guernsey                .setTerm("Гернси");
        Ghana                   .setTerm("Гана");
        Gibraltar               .setTerm("Гибралтар");
        Greenland               .setTerm("Гренландия");
        Gambia                  .setTerm("Гамбия");
        Guinea                  .setTerm("Гвинея");
        Guadeloupe              .setTerm("Гваделупа");
        EquatorialGuinea        .setTerm("Экваториальная Гвинея");
        Greece                  .setTerm("Греция");
        Guatemala               .setTerm("Гватемала");
        Guam                    .setTerm("Гуам");
        GuineaBissau            .setTerm("Гвинея-Бисау");
        Guyana                  .setTerm("Гайана");
        HongKong                .setTerm("Гонконг");
        Honduras                .setTerm("Гондурас");
        Croatia                 .setTerm("Хорватия");
        Haiti                   .setTerm("Гаити");
        Hungary                 .setTerm("Венгрия");
        Indonesia               .setTerm("Индонезия");
        Ireland                 .setTerm("Ирландия");
        Israel                  .setTerm("Израиль");
        IsleOfMan               .setTerm("Остров Мэн");
        India                   .setTerm("Индия");
        Iraq                    .setTerm("Ирак");
        Iran                    .setTerm("Иран");
        Iceland                 .setTerm("Исландия");
        Italy                   .setTerm("Италия");
        Jersey                  .setTerm("Джерси");
        Jamaica                 .setTerm("Ямайка");
        Jordan                  .setTerm("Иордания");
        Japan                   .setTerm("Япония");
        Kenya                   .setTerm("Кения");
        Kyrgyzstan              .setTerm("Киргизия");
        Cambodia                .setTerm("Камбоджа");
        Kiribati                .setTerm("Кирибати");
        Comoros                 .setTerm("Коморы");
        SaintKittsAndNevis      .setTerm("Сент-Китс и Невис");
        KoreaRepublicOf         .setTerm("Республика Корея");
        Kuwait                  .setTerm("Кувейт");
        CaymanIslands           .setTerm("Каймановы острова");
        Kazakhstan              .setTerm("Казахстан");
        Laos                    .setTerm("Лаос");
        Lebanon                 .setTerm("Ливан");
        SaintLucia              .setTerm("Сент-Люсия");
        Liechtenstein           .setTerm("Лихтенштейн");
        SriLanka                .setTerm("Шри-Ланка");
        Liberia                 .setTerm("Либерия");
        Lesotho                 .setTerm("Лесото");
        Lithuania               .setTerm("Литва");
        Luxembourg              .setTerm("Люксембург");
        Latvia                  .setTerm("Латвия");
        Libya                   .setTerm("Ливия");
        Morocco                 .setTerm("Марокко");
        Monaco                  .setTerm("Монако");
        Moldova                 .setTerm("Молдавия");
        Montenegro              .setTerm("Черногория");
        Madagascar              .setTerm("Мадагаскар");
        MarshallIslands         .setTerm("Маршалловы Острова");
        Macedonia               .setTerm("Македония");
        Mali                    .setTerm("Мали");
        Myanmar                 .setTerm("Мьянма");
        Mongolia                .setTerm("Монголия");
        Macao                   .setTerm("Макао");
        NorthernMarianaIslands  .setTerm("Северные Марианские острова");
        Martinique              .setTerm("Мартиника");
        Mauritania              .setTerm("Мавритания");
        Montserrat              .setTerm("Монтсеррат");
        Malta                   .setTerm("Мальта");
        Mauritius               .setTerm("Маврикий");
        Maldives                .setTerm("Мальдивы");
        Malawi                  .setTerm("Малави");
        Mexico                  .setTerm("Мексика");
        Malaysia                .setTerm("Малайзия");
        Mozambique              .setTerm("Мозамбик");
        Namibia                 .setTerm("Намибия");
        NewCaledonia            .setTerm("Новая Каледония");
        Niger                   .setTerm("Нигер");
        NorfolkIsland           .setTerm("Остров Норфолк");
        Nigeria                 .setTerm("Нигерия");
        Nicaragua               .setTerm("Никарагуа");
        Netherlands             .setTerm("Нидерланды");
        Norway                  .setTerm("Норвегия");
        Nepal                   .setTerm("Непал");
        Nauru                   .setTerm("Науру");
        Niue                    .setTerm("Ниуэ");
        NewZealand              .setTerm("Новая Зеландия");
        Oman                    .setTerm("Оман");
        Panama                  .setTerm("Панама");
        Peru                    .setTerm("Перу");
        FrenchPolynesia         .setTerm("Французская Полинезия");
        PapuaNewGuinea          .setTerm("Папуа — Новая Гвинея");
        Philippines             .setTerm("Филиппины");
        Pakistan                .setTerm("Пакистан");
        Poland                  .setTerm("Польша");
        SaintPierreAndMiquelon  .setTerm("Сен-Пьер и Микелон");
        Pitcairn                .setTerm("Острова Питкэрн");
        PuertoRico              .setTerm("Пуэрто-Рико");
        PalestineStateOf        .setTerm("Государство Палестина");
        Portugal                .setTerm("Португалия");
        Palau                   .setTerm("Палау");
        Paraguay                .setTerm("Парагвай");
        Qatar                   .setTerm("Катар");
        Reunion                 .setTerm("Реюньон");
        Romania                 .setTerm("Румыния");
        Serbia                  .setTerm("Сербия");
        RussianFederation       .setTerm("Россия");
        Rwanda                  .setTerm("Руанда");
        SaudiArabia             .setTerm("Саудовская Аравия");
        SolomonIslands          .setTerm("Соломоновы Острова");
        Seychelles              .setTerm("Сейшельские Острова");
        Sudan                   .setTerm("Судан");
        Sweden                  .setTerm("Швеция");
        Singapore               .setTerm("Сингапур");
        Slovenia                .setTerm("Словения");
        SvalbardAndJanMayen     .setTerm("Шпицберген и Ян-Майен");
        Slovakia                .setTerm("Словакия");
        SierraLeone             .setTerm("Сьерра-Леоне");
        SanMarino               .setTerm("Сан-Марино");
        Senegal                 .setTerm("Сенегал");
        Somalia                 .setTerm("Сомали");
        Suriname                .setTerm("Суринам");
        SouthSudan              .setTerm("Южный Судан");
        SaoTomeAndPrincipe      .setTerm("Сан-Томе и Принсипи");
        ElSalvador              .setTerm("Сальвадор");
        SyrianArabRepublic      .setTerm("Сирия");
        Swaziland               .setTerm("Свазиленд");
        TurksAndCaicosIslands   .setTerm("Тёркс и Кайкос");
        Chad                    .setTerm("Чад");
        Togo                    .setTerm("Того");
        Thailand                .setTerm("Таиланд");
        Tajikistan              .setTerm("Таджикистан");
        Tokelau                 .setTerm("Токелау");
        TimorLeste              .setTerm("Восточный Тимор");
        Turkmenistan            .setTerm("Туркмения");
        Tunisia                 .setTerm("Тунис");
        Tonga                   .setTerm("Тонга");
        Turkey                  .setTerm("Турция");
        TrinidadAndTobago       .setTerm("Тринидад и Тобаго");
        Tuvalu                  .setTerm("Тувалу");
        Taiwan                  .setTerm("Китайская Республика");
        Tanzania                .setTerm("Танзания");
        Ukraine                 .setTerm("Украина");
        Uganda                  .setTerm("Уганда");
        UnitedStates            .setTerm("США");
        Uruguay                 .setTerm("Уругвай");
        Uzbekistan              .setTerm("Узбекистан");
        HolySee                 .setTerm("Ватикан");
        Venezuela               .setTerm("Венесуэла");
        VietNam                 .setTerm("Вьетнам");
        Vanuatu                 .setTerm("Вануату");
        WallisAndFutuna         .setTerm("Уоллис и Футуна");
        Samoa                   .setTerm("Самоа");
        Yemen                   .setTerm("Йемен");
        Mayotte                 .setTerm("Майотта");
        SouthAfrica             .setTerm("ЮАР");
        Zambia                  .setTerm("Замбия");
        Zimbabwe                .setTerm("Зимбабве");

        // NS_COUNTRY reuses NOTSPECIFIED, so its term is "Не указано", the same wording as the
        // NS_GENDER label. That holds only while NOTSPECIFIED is assigned earlier in this
        // constructor.
        NS_COUNTRY              .setTerm(NOTSPECIFIED);
    }
}
