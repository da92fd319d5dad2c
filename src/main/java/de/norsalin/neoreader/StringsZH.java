/*
 * Localizes the app's user-facing text into Simplified Chinese by overriding the shared labels of
 * a base Strings class. Its one constructor first lets the base constructor run, then replaces the
 * inherited text fields with Chinese strings. It then builds the gender choices and switches the
 * Country class to a zh/CN locale. Last, it renames each listed country entry in place. Anything
 * not assigned here keeps the value the base class gave it.
 */
package de.norsalin.neoreader;

import java.util.Locale;

/**
 * Holds no fields or methods of its own; all of its behavior is the constructor's sequence of
 * overwrites on members inherited from Strings.
 */
public class StringsZH extends Strings {

  /**
   * The order of steps matters: plain text first, then gender objects that read NOTSPECIFIED, then
   * the locale switch and country terms.
   */
  public StringsZH() {
    // Runs first so the base class sets its defaults; every assignment below then replaces one of
    // those defaults, and any member not named here stays as the base class set it.
    super();
    ABOUT = "关于";
    ACTION = "操作";
    AUTOFOCUS = "自动对焦";
    AGE = "年龄";
    BACK = "返回";
    BARCODE = "条码";
    CANCEL = "取消";
    CHANGE = "更改";
    CLICK = "单击";
    CLOSE_AFTER_ACTION = "在查询后关闭";
    // The ...COLON labels end in a full-width colon so they can sit directly before a value;
    // ENTERNAMECOLON below ends in an ASCII colon instead.
    CODECOLON = "代码：";
    CONTINUE = "继续";
    COUNTRY = "国家/地区";
    DECODING = "条码类型";
    DELETE = "删除";
    DELETEALL = "删除所有";
    ENTERCODE = "手动输入";
    ENTERCODECOLON = "手动输入：";
    ENTERNAMECOLON = "请输入名称:";
    EXCHANGE = "交流";
    EXIT = "退出";
    EXPORT = "导出";
    EXTRAS = "额外的";
    GENDER = "性别";
    GO = "去吧 ！";
    HELP = "帮助";
    HISTORY = "历史";
    IMPORT = "导入";
    INVITE = "邀请";
    INVITE_TEXT = "立即下载 NeoReader! http://get.neoreader.com";
    JUSTSTORE = "将保存到历史记录";
    KEYWORDCOLON = "关键字：";
    LANGUAGE = "语言";
    LEGALINFO = "法律信息";
    MENU = "菜单";
    // Keeps one %s placeholder plus \n line breaks; an edit should keep exactly one %s so a format
    // call that supplies one value still lines up.
    MSG_ABOUT = "NeoReader®\n %s\n版权所有 © 2017 NeoMedia Technologies, Inc.\n保护根据一个或多个以下专利： US5,933,829, US5,978,773, US6,108,656, US6,199,048, US6,542,933, US6,865,608, US6,993,573, US7,383,209, US7,430,588, US7,765,126, US8,131,597, US8,189,466 和 EP832453.\n附加美国和国际专利申请。";
    MSG_CANNOT_INIT_CAMERA = "相机已在使用中。 请关闭其他应用程序或浏览器再使用 NeoReader。";
    MSG_ENTER_CODE_DIRECTLY = "直接输入代码";
    MSG_ERROR = "发生了一些错误。 请再试一次。";
    MSG_ERROR_CAMERA_NO_MORE_IMAGES = "相机送交的条形码解码器没有交送更多的图像。 请重新启动 NeoReader。";
    MSG_ERROR_CAMERA_TAKE_SNAPSHOT = "照相机错误";
    MSG_GO_BACK_AND_TRY_AGAIN = "返回并再试一次";
    MSG_HELP = "使用相机拍摄 smartcode 则可自动连接到手机移动网页或 smartcode 链接的内容。移动 Smartcode 的位置，使它大概占据半个屏幕，然后按单击或按下快门扳机。";
    MSG_HOME = "从底部菜单中选择输入代码，并使用数字键手动输入代码。";
    MSG_INIT_CAMERA = "相机初始化...";
    MSG_INVALID_AGE = "无效的年龄。";
    MSG_INVALID_CODE = "无效的代码。";
    MSG_NO_CODE = "无法识别的代码。 再试一次。";
    MSG_QUESTION_CONFIRM = "是否确定？";
    MSG_REDIRECT_EXIT = "将关闭应用程序，您将被重定向到的 URL。 可能会要求您确认重新定向。";
    MSG_SNAPSHOT_DENIED = "您被拒绝访问照相机，应用程序将关闭。 重新启动 NeoReader 即可重新启用相机。";
    // The embedded \" escapes put literal double quotes around the word for language inside the
    // message.
    MSG_WELCOME_FIRST = "NeoReader 可以提供更加个性化的移动 web 体验，您可以在下一页面上对此进行选择。 除了 \"语言\"，要求的所有信息都是可选的。 NeoReader 不传输或存储任何可用于识别您的个人身份的信息。";
    NO = "否";
    NONE = "无";
    NOTAVAILABLE = "不可用";
    NOTSPECIFIED = "未指定";
    OFF = "关闭";
    OK = "好的";
    ON = "启动";
    OR = "或";
    PERIOD = "时间间隔";
    PERSONAL = "个人设置";
    PLEASEWAIT = "请稍候";
    POWERINGUP = "正在加载";
    PREFERENCES = "首选项";
    PROMPT_BEFORE_ACTION = "在行动之前提示";
    PROTECT = "保护";
    RENAME = "重命名";
    SCAN = "扫描";
    SELECT = "执行";
    SETTINGS = "设置";
    SHARE = "共享";
    SIZE_OF_HISTORY = "历史记录的大小";
    SOUND = "声音";
    UNDERCONSTRUCTION = "正在建设中";
    UNPROTECT = "取消保护";
    USERPROFILE = "用户配置文件";
    WELCOME = "正在启动";
    YES = "是";
    PHONENUMBER = "数量";
    MESSAGE = "消息";
    TO = "来自";
    SUBJECT = "主题";
    OPEN = "打开";
    OPEN_IN_BROWSER = "在浏览器中打开";
    MORE = "更多";
    CREATE_CONTACT = "创建联系人";
    EMAIL = "电子邮件";
    SEND_EMAIL = "发送电子邮件";
    INITIATE_CALL = "电话";
    SEND_SMS = "发送短信";
    HOMEPAGE = "主页";
    ADD_TO_CONTACT = "添加到联系人";
    MSG_WIFI_NOT_ENABLED = "不能启用 wifi 上网。";
    MSG_WIFI_TIME_OUT = "超时。";
    MSG_WIFI_NO_PASSWORD = "没有输入密码。";
    WIFI = "Wifi 上网";
    CONNECT = "连接";
    SSID = "SSID";
    ENCRYPTION = "加密";
    PASSWORD = "密码";
    ADDRESS = "邮政地址";
    BIRTHDAY = "生日";
    FAXNUMBER = "传真号码";
    JOBTITLE = "职位名称";
    NAME = "名称";
    NICKNAME = "昵称";
    NOTE = "请注意";
    ORGANIZATION = "组织";
    MOBILEPHONENUMBER = "移动电话号码";
    HOME = "私人";
    WORK = "工作";
    BUSINESSCARD = "名片";
    LOCATION = "使用我的位置";
    LOCATIONSERVICES = "Android 位置服务";
    CONNECTWITHUS = "与我们保持联系";
    // Each SHARECODE_* body except the e-mail subject carries one %s placeholder for the shared
    // content, so these must keep exactly one %s apiece.
    SHARECODE_GENERIC_TEXT = "看看我用 NeoReader 扫描什么！ %s\n\n为您的手机在 http://get.neoreader.com 获得 NeoReader。";
    SHARECODE_FACEBOOK = "看看我刚用 NeoReader 扫描了什么:\n%s\n\n开始扫用您的手机扫描条形码，查阅 http://www.neoreader.com 或从您的应用程序商店下载 NeoReader。";
    // Has no placeholder, so it is the same for every shared code.
    SHARECODE_VIA_EMAIL_SUBJECT = "看看我刚用 NeoReader 扫描了什么";
    SHARECODE_TWITTER = "看看我用 @getneoreader 扫描了什么 ！ %s 可以在 #NeoReader 为您的手机获取 #Android";
    SHARENEOREADER = "分享 NeoReader";
    // The SHARENEOREADER_* texts have no placeholder; three of them are identical, and the
    // social-media variant below adds hashtags.
    SHARENEOREADER_GENERIC_TEXT = "需要一个 QR 代码扫描程序吗？ 我使用 NeoReader，很喜欢它。 您可以把它从  http://get.neoreader.com 下载到您的手机里。";
    SHARENEOREADER_VIA_EMAIL_TEXT = "需要一个 QR 代码扫描程序吗？ 我使用 NeoReader，很喜欢它。 您可以把它从  http://get.neoreader.com 下载到您的手机里。";
    SHARENEOREADER_VIA_EMAIL_SUBJECT = "NeoReader 信息";
    SHARENEOREADER_VIA_SMS_TEXT = "需要一个 QR 代码扫描程序吗？ 我使用 NeoReader，很喜欢它。 您可以把它从  http://get.neoreader.com 下载到您的手机里。";
    SHARENEOREADER_VIA_TWITTER_TEXT = "需要一个 QR 代码扫描程序吗？ 我使用 #NeoReader，很喜欢它。 您可以把它从  http://get.neoreader.com 下载到您的手机里。 #Android";
    LIKEUS = "给我们在Facebook上点赞";
    FOLLOW_US_TWITTER = "关注我们的微博";
    FEEDBACK = "支持 / 反馈";
    FEEDBACKTEXT = "请输入您的反馈。";
    RATENEOREADER = "点评 NeoReader";
    APPIRATER = "如果您喜欢使用 NeoReader，是否愿意花一点时间来点评它吗？ 这不会超过一分钟。 感谢您的支持 ！";
    REMINDMELATER = "以后提醒我";
    LOGOUT = "注销";
    DECODE_FROM_GALLERY = "来自相册的解码图像";
    SELECT_IMAGE = "选择图像";
    MSG_ANALYZING_IMAGE = "正在分析图像";
    MSG_IMAGE_NOT_SUPPORTED = "不支持图像的类型";
    NEOSPHERE = "QodeScan";
    MSG_ENTER_CODE_HINT = "条形码下方的数字。";
    MSG_NOT_SUPPORTED = "不支持";
    EMAIL_US = "给我们发邮件";
    GENERAL = "一般";
    FOLLOW_US_LINKEDIN = "通过LinkedIn关注我们";
    GET_OUR_SDK = "获取我们的SDK";
    CREATE_QR_CODES = "免费生成QR码";
    VISIT_OUR_SITE = "请访问我们的网站";
    CAMERA = "相机";
    BACK_CAM = "主摄像头";
    FRONT_CAM = "前置摄像头";
    CAMERA_DENIED = "当照相机不允许使用的时候应用程序将无法工作，请重新启动应用程序并且授权使用照相机";
    STORAGE_DENIED = "当存储设备不允许使用的时候应用程序将无法工作，请重新启动应用程序并且授权使用存储设备";
    CAMERA_STORAGE_DENIED = "当照相机和存储设备不允许使用的时候应用程序将无法工作，请重新启动应用程序并且授权使用照相机和存储设备";
    GRANTED = "已授权使用";
    // Gender entries are objects pairing a display label with a fixed abbreviation; only the label
    // is localized, so code that compares by abbreviation is unaffected by the language.
    FEMALE = new Gender("女性", Gender.Abbreviation.F);
    MALE = new Gender("男性", Gender.Abbreviation.M);
    // Reads NOTSPECIFIED, so it must stay after that field's assignment above; moved earlier, it
    // would capture the base class's text instead.
    NS_GENDER = new Gender(NOTSPECIFIED, Gender.Abbreviation.NS);

    // A class-level call on Country rather than on one entry, so the zh/CN locale applies to the
    // Country type as a whole, not just to the entries renamed below.
    Country.setLocale(new Locale("zh","CN"));
    // Reuses NOTSPECIFIED so the "not specified" choice reads the same for country as for gender.
    // Like NS_GENDER, it depends on that field already being set.
    NS_COUNTRY.setTerm(NOTSPECIFIED);
    // From here on, each setTerm changes the display term of an existing Country entry instead of
    // assigning a new object. Any code already holding a reference to that entry therefore sees
    // the Chinese term as well.
    Andorra.setTerm("安道尔");
    UnitedArabEmirates.setTerm("阿联酋");
    Afghanistan.setTerm("阿富汗");
    AntiguaAndBarbuda.setTerm("安提瓜和巴布达");
    Anguilla.setTerm("安圭拉");
    Albania.setTerm("阿尔巴尼亚");
    Armenia.setTerm("亚美尼亚");
    Angola.setTerm("安哥拉");
    Argentina.setTerm("阿根廷");
    AmericanSamoa.setTerm("美属萨摩亚");
    Austria.setTerm("奥地利");
    Australia.setTerm("澳大利亚");
    Aruba.setTerm("阿鲁巴");
    AlandIslands.setTerm("奥兰群岛");
    Azerbaijan.setTerm("阿塞拜疆");
    BosniaAndHerzegovina.setTerm("波黑");
    Barbados.setTerm("巴巴多斯");
    Bangladesh.setTerm("孟加拉");
    Belgium.setTerm("比利时");
    BurkinaFaso.setTerm("布基纳法索");
    Bulgaria.setTerm("保加利亚");
    Bahrain.setTerm("巴林");
    Burundi.setTerm("布隆迪");
    Benin.setTerm("贝宁");
    Bermuda.setTerm("百慕大");
    BruneiDarussalam.setTerm("文莱");
    Bolivia.setTerm("玻利维亚");
    Brazil.setTerm("巴西");
    Bahamas.setTerm("巴哈马");
    Bhutan.setTerm("不丹");
    BouvetIsland.setTerm("布韦岛");
    Botswana.setTerm("博茨瓦纳");
    Belarus.setTerm("白俄罗斯");
    Belize.setTerm("伯利兹");
    Canada.setTerm("加拿大");
    CocosIslands.setTerm("科科斯群岛");
    // The two Congo entries differ only by the parenthetical after the shared name, which keeps
    // them distinguishable in a list.
    CongoDR.setTerm("刚果（金)");
    CentralAfricanRepublic.setTerm("中非");
    Congo.setTerm("刚果（布)");
    Switzerland.setTerm("瑞士");
    CoteDIvoire.setTerm("科特迪瓦");
    CookIslands.setTerm("库克群岛");
    Chile.setTerm("智利");
    Cameroon.setTerm("喀麦隆");
    // Some terms, such as this one, hold two names joined by a full-width semicolon and are shown
    // as a single term.
    China.setTerm("中国；内地");
    Colombia.setTerm("哥伦比亚");
    CostaRica.setTerm("哥斯达黎加");
    Cuba.setTerm("古巴");
    CapeVerde.setTerm("佛得角");
    ChristmasIsland.setTerm("圣诞岛");
    Cyprus.setTerm("塞浦路斯");
    CzechRepublic.setTerm("捷克");
    Germany.setTerm("德国");
    Djibouti.setTerm("吉布提");
    Denmark.setTerm("丹麦");
    Dominica.setTerm("多米尼克");
    DominicanRepublic.setTerm("多米尼加");
    Algeria.setTerm("阿尔及利亚");
    Ecuador.setTerm("厄瓜多尔");
    Estonia.setTerm("爱沙尼亚");
    Egypt.setTerm("埃及");
    WesternSahara.setTerm("西撒哈拉");
    Eritrea.setTerm("厄立特里亚");
    Spain.setTerm("西班牙");
    Ethiopia.setTerm("埃塞俄比亚");
    Finland.setTerm("芬兰");
    Fiji.setTerm("斐济群岛");
    // The term gives one name and puts the other in parentheses after it, so it is shown as one
    // string.
    FalklandIslands.setTerm("马尔维纳斯群岛（福克兰)");
    Micronesia.setTerm("密克罗尼西亚联邦");
    FaroeIslands.setTerm("法罗群岛");
    France.setTerm("法国");
    Gabon.setTerm("加蓬");
    UnitedKingdom.setTerm("英国");
    Grenada.setTerm("格林纳达");
    Georgia.setTerm("格鲁吉亚");
    FrenchGuiana.setTerm("法属圭亚那");
    Guernsey.setTerm("根西岛");
    Ghana.setTerm("加纳");
    Gibraltar.setTerm("直布罗陀");
    Greenland.setTerm("格陵兰");
    Gambia.setTerm("冈比亚");
    Guinea.setTerm("几内亚");
    Guadeloupe.setTerm("瓜德罗普");
    EquatorialGuinea.setTerm("赤道几内亚");
    Greece.setTerm("希腊");
    Guatemala.setTerm("危地马拉");
    Guam.setTerm("关岛");
    GuineaBissau.setTerm("几内亚比绍");
    Guyana.setTerm("圭亚那");
    HongKong.setTerm("香港");
    Honduras.setTerm("洪都拉斯");
    Croatia.setTerm("克罗地亚");
    Haiti.setTerm("海地");
    Hungary.setTerm("匈牙利");
    Indonesia.setTerm("印尼");
    Ireland.setTerm("爱尔兰");
    Israel.setTerm("以色列");
    IsleOfMan.setTerm("马恩岛");
    India.setTerm("印度");
    Iraq.setTerm("伊拉克");
    Iran.setTerm("伊朗");
    Iceland.setTerm("冰岛");
    Italy.setTerm("意大利");
    Jersey.setTerm("泽西岛");
    Jamaica.setTerm("牙买加");
    Jordan.setTerm("约旦");
    Japan.setTerm("日本");
    Kenya.setTerm("肯尼亚");
    Kyrgyzstan.setTerm("吉尔吉斯斯坦");
    Cambodia.setTerm("柬埔寨");
    Kiribati.setTerm("基里巴斯");
    Comoros.setTerm("科摩罗");
    SaintKittsAndNevis.setTerm("圣基茨和尼维斯");
    // Another two-name term joined by a full-width semicolon.
    KoreaRepublicOf.setTerm("韩国；南朝鲜");
    Kuwait.setTerm("科威特");
    CaymanIslands.setTerm("开曼群岛");
    Kazakhstan.setTerm("哈萨克斯坦");
    Laos.setTerm("老挝");
    Lebanon.setTerm("黎巴嫩");
    SaintLucia.setTerm("圣卢西亚");
    Liechtenstein.setTerm("列支敦士登");
    SriLanka.setTerm("斯里兰卡");
    Liberia.setTerm("利比里亚");
    Lesotho.setTerm("莱索托");
    Lithuania.setTerm("立陶宛");
    Luxembourg.setTerm("卢森堡");
    Latvia.setTerm("拉脱维亚");
    Libya.setTerm("利比亚");
    Morocco.setTerm("摩洛哥");
    Monaco.setTerm("摩纳哥");
    Moldova.setTerm("摩尔多瓦");
    Montenegro.setTerm("黑山");
    Madagascar.setTerm("马达加斯加");
    MarshallIslands.setTerm("马绍尔群岛");
    Macedonia.setTerm("马其顿");
    Mali.setTerm("马里");
    Myanmar.setTerm("缅甸");
    // Also two names in one term, separated the same way as the two above.
    Mongolia.setTerm("蒙古国；蒙古");
    Macao.setTerm("澳门");
    NorthernMarianaIslands.setTerm("北马里亚纳群岛");
    Martinique.setTerm("马提尼克");
    Mauritania.setTerm("毛里塔尼亚");
    Montserrat.setTerm("蒙塞拉特岛");
    Malta.setTerm("马耳他");
    Mauritius.setTerm("毛里求斯");
    Maldives.setTerm("马尔代夫");
    Malawi.setTerm("马拉维");
    Mexico.setTerm("墨西哥");
    Malaysia.setTerm("马来西亚");
    Mozambique.setTerm("莫桑比克");
    Namibia.setTerm("纳米比亚");
    NewCaledonia.setTerm("新喀里多尼亚");
    Niger.setTerm("尼日尔");
    NorfolkIsland.setTerm("诺福克岛");
    Nigeria.setTerm("尼日利亚");
    Nicaragua.setTerm("尼加拉瓜");
    Netherlands.setTerm("荷兰");
    Norway.setTerm("挪威");
    Nepal.setTerm("尼泊尔");
    Nauru.setTerm("瑙鲁");
    Niue.setTerm("纽埃");
    NewZealand.setTerm("新西兰");
    Oman.setTerm("阿曼");
    Panama.setTerm("巴拿马");
    Peru.setTerm("秘鲁");
    FrenchPolynesia.setTerm("法属波利尼西亚");
    PapuaNewGuinea.setTerm("巴布亚新几内亚");
    Philippines.setTerm("菲律宾");
    Pakistan.setTerm("巴基斯坦");
    Poland.setTerm("波兰");
    SaintPierreAndMiquelon.setTerm("圣皮埃尔和密克隆");
    Pitcairn.setTerm("皮特凯恩群岛");
    PuertoRico.setTerm("波多黎各");
    PalestineStateOf.setTerm("巴勒斯坦");
    Portugal.setTerm("葡萄牙");
    Palau.setTerm("帕劳");
    Paraguay.setTerm("巴拉圭");
    Qatar.setTerm("卡塔尔");
    Reunion.setTerm("留尼汪");
    Romania.setTerm("罗马尼亚");
    Serbia.setTerm("塞尔维亚");
    RussianFederation.setTerm("俄罗斯");
    Rwanda.setTerm("卢旺达");
    SaudiArabia.setTerm("沙特阿拉伯");
    SolomonIslands.setTerm("所罗门群岛");
    Seychelles.setTerm("塞舌尔");
    Sudan.setTerm("苏丹");
    Sweden.setTerm("瑞典");
    Singapore.setTerm("新加坡");
    Slovenia.setTerm("斯洛文尼亚");
    SvalbardAndJanMayen.setTerm("斯瓦尔巴群岛和扬马延岛");
    Slovakia.setTerm("斯洛伐克");
    SierraLeone.setTerm("塞拉利昂");
    SanMarino.setTerm("圣马力诺");
    Senegal.setTerm("塞内加尔");
    Somalia.setTerm("索马里");
    Suriname.setTerm("苏里南");
    SouthSudan.setTerm("南苏丹");
    SaoTomeAndPrincipe.setTerm("圣多美和普林西比");
    ElSalvador.setTerm("萨尔瓦多");
    SyrianArabRepublic.setTerm("叙利亚");
    Swaziland.setTerm("斯威士兰");
    TurksAndCaicosIslands.setTerm("特克斯和凯科斯群岛");
    Chad.setTerm("乍得");
    Togo.setTerm("多哥");
    Thailand.setTerm("泰国");
    Tajikistan.setTerm("塔吉克斯坦");
    Tokelau.setTerm("托克劳");
    TimorLeste.setTerm("东帝汶");
    Turkmenistan.setTerm("土库曼斯坦");
    Tunisia.setTerm("突尼斯");
    Tonga.setTerm("汤加");
    Turkey.setTerm("土耳其");
    TrinidadAndTobago.setTerm("特立尼达和多巴哥");
    Tuvalu.setTerm("图瓦卢");
    Taiwan.setTerm("台湾");
    Tanzania.setTerm("坦桑尼亚");
    Ukraine.setTerm("乌克兰");
    Uganda.setTerm("乌干达");
    UnitedStates.setTerm("美国");
    Uruguay.setTerm("乌拉圭");
    Uzbekistan.setTerm("乌兹别克斯坦");
    HolySee.setTerm("梵蒂冈");
    Venezuela.setTerm("委内瑞拉");
    VietNam.setTerm("越南");
    Vanuatu.setTerm("瓦努阿图");
    WallisAndFutuna.setTerm("瓦利斯和富图纳");
    Samoa.setTerm("萨摩亚");
    Yemen.setTerm("也门");
    Mayotte.setTerm("马约特");
    SouthAfrica.setTerm("南非");
    Zambia.setTerm("赞比亚");
    // Last renamed entry; any Country entry not named in this list keeps whatever term it had
    // before this constructor ran.
    Zimbabwe.setTerm("津巴布韦");
  }

}
