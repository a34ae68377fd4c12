/*
 * Table of countries and territories for phone number entry: each constant holds a two-letter ISO
 * code and a dialling prefix, and derives from that code a name string resource, a flag emoji and
 * a phone hint string resource. The derived fields are filled while each constant is constructed,
 * by passing countryIso to the top-level functions below. Those lookups are keyed by the ISO
 * string alone, so a new constant needs matching branches in both when expressions or it falls
 * back to the unknown resources. Prefixes repeat across constants, so the ISO code, not the
 * prefix, identifies a country.
 */
package se.talrolor.garraro.data.enums

import androidx.annotation.StringRes
import se.talrolor.garraro.R

/**
 * countryIso is an uppercase two-letter code and the only key the derived fields use;
 * countryPhoneCode is a plus sign followed by digits, kept as text so the plus sign survives.
 * Because one prefix can belong to several constants, a search by prefix over entries can match
 * more than one, and a first-match search returns whichever is declared earliest.
 */
enum class PhoneCountryData(val countryIso: String, val countryPhoneCode: String) {
    /**
     * Constants are declared in ascending order of ISO code, so entries, and any list built from
     * it, comes out sorted by code rather than by translated country name.
     */
    Andorra("AD", "+376"),
    UnitedArabEmirates("AE", "+971"),
    Afghanistan("AF", "+93"),
    /**
     * +1 is shared by many constants here, among them Canada, UnitedStates, PuertoRico and several
     * Caribbean islands, so the prefix alone cannot pick one of them; the constant or its ISO code
     * must travel with the number.
     */
    AntiguaAndBarbuda("AG", "+1"),
    Anguilla("AI", "+1"),
    Albania("AL", "+355"),
    Armenia("AM", "+374"),
    Angola("AO", "+244"),
    /**
     * Antarctica and NorfolkIslands both carry +672; they stay distinct only through their ISO
     * codes AQ and NF.
     */
    Antarctica("AQ", "+672"),
    Argentina("AR", "+54"),
    AmericanSamoa("AS", "+1"),
    Austria("AT", "+43"),
    Australia("AU", "+61"),
    Aruba("AW", "+297"),
    /**
     * AlandIslands shares +358 with Finland; its own code AX still gives it separate name, hint
     * and flag values.
     */
    AlandIslands("AX", "+358"),
    Azerbaijan("AZ", "+994"),
    BosniaAndHerzegovina("BA", "+387"),
    Barbados("BB", "+1"),
    Bangladesh("BD", "+880"),
    Belgium("BE", "+32"),
    BurkinaFaso("BF", "+226"),
    Bulgaria("BG", "+359"),
    Bahrain("BH", "+973"),
    Burundi("BI", "+257"),
    Benin("BJ", "+229"),
    /**
     * +590 appears on SaintBarthelemy, Guadeloupe and SaintMartin, three constants whose derived
     * resources differ only through BL, GP and MF.
     */
    SaintBarthelemy("BL", "+590"),
    Bermuda("BM", "+1"),
    BruneiDarussalam("BN", "+673"),
    Bolivia("BO", "+591"),
    Brazil("BR", "+55"),
    Bahamas("BS", "+1"),
    Bhutan("BT", "+975"),
    Botswana("BW", "+267"),
    Belarus("BY", "+375"),
    Belize("BZ", "+501"),
    Canada("CA", "+1"),
    /**
     * CocosKeelingIslands, Christmas and Australia all use +61 and are told apart by CC, CX and
     * AU.
     */
    CocosKeelingIslands("CC", "+61"),
    /**
     * Two Congo constants follow one another closely: CD here and CG after CentralAfricanRepublic,
     * with different prefixes and separate resource branches.
     */
    CongoKinshasaDRC("CD", "+243"),
    CentralAfricanRepublic("CF", "+236"),
    CongoBrazzavilleRepublic("CG", "+242"),
    Switzerland("CH", "+41"),
    CoteDivoire("CI", "+225"),
    CookIslands("CK", "+682"),
    Chile("CL", "+56"),
    Cameroon("CM", "+237"),
    China("CN", "+86"),
    Colombia("CO", "+57"),
    CostaRica("CR", "+506"),
    Cuba("CU", "+53"),
    CapeVerde("CV", "+238"),
    Curacao("CW", "+599"),
    Christmas("CX", "+61"),
    CyprusIsland("CY", "+357"),
    CzechRepublic("CZ", "+420"),
    Germany("DE", "+49"),
    Djibouti("DJ", "+253"),
    Denmark("DK", "+45"),
    Dominica("DM", "+1"),
    DominicanRepublic("DO", "+1"),
    Algeria("DZ", "+213"),
    Ecuador("EC", "+593"),
    Estonia("EE", "+372"),
    Egypt("EG", "+20"),
    Eritrea("ER", "+291"),
    Spain("ES", "+34"),
    Ethiopia("ET", "+251"),
    Finland("FI", "+358"),
    Fiji("FJ", "+679"),
    FalklandIslands("FK", "+500"),
    Micronesia("FM", "+691"),
    FaroeIslands("FO", "+298"),
    France("FR", "+33"),
    Gabon("GA", "+241"),
    UnitedKingdom("GB", "+44"),
    Grenada("GD", "+1"),
    Georgia("GE", "+995"),
    FrenchGuyana("GF", "+594"),
    Ghana("GH", "+233"),
    Gibraltar("GI", "+350"),
    Greenland("GL", "+299"),
    Gambia("GM", "+220"),
    Guinea("GN", "+224"),
    Guadeloupe("GP", "+590"),
    EquatorialGuinea("GQ", "+240"),
    Greece("GR", "+30"),
    Guatemala("GT", "+502"),
    Guam("GU", "+1"),
    GuineaBissau("GW", "+245"),
    Guyana("GY", "+592"),
    HongKong("HK", "+852"),
    Honduras("HN", "+504"),
    Croatia("HR", "+385"),
    Haiti("HT", "+509"),
    Hungary("HU", "+36"),
    Indonesia("ID", "+62"),
    Ireland("IE", "+353"),
    Israel("IL", "+972"),
    /**
     * +44 is shared by IsleOfMan, Jersey and UnitedKingdom, keyed by IM, JE and GB.
     */
    IsleOfMan("IM", "+44"),
    India("IN", "+91"),
    BritishIndianOceanTerritory("IO", "+246"),
    Iraq("IQ", "+964"),
    Iran("IR", "+98"),
    Iceland("IS", "+354"),
    Italy("IT", "+39"),
    Jersey("JE", "+44"),
    Jamaica("JM", "+1"),
    Jordan("JO", "+962"),
    Japan("JP", "+81"),
    Kenya("KE", "+254"),
    Kyrgyzstan("KG", "+996"),
    Cambodia("KH", "+855"),
    Kiribati("KI", "+686"),
    Comoros("KM", "+269"),
    SaintKittsAndNevis("KN", "+1"),
    NorthKorea("KP", "+850"),
    SouthKorea("KR", "+82"),
    Kuwait("KW", "+965"),
    CaymanIslands("KY", "+1"),
    /**
     * Kazakhstan and RussianFederation both use +7; their codes KZ and RU keep the lookups apart.
     */
    Kazakhstan("KZ", "+7"),
    Lao("LA", "+856"),
    Lebanon("LB", "+961"),
    SaintLucia("LC", "+1"),
    Liechtenstein("LI", "+423"),
    SriLanka("LK", "+94"),
    Liberia("LR", "+231"),
    Lesotho("LS", "+266"),
    Lithuania("LT", "+370"),
    Luxembourg("LU", "+352"),
    Latvia("LV", "+371"),
    Libya("LY", "+218"),
    Morocco("MA", "+212"),
    Monaco("MC", "+377"),
    Moldova("MD", "+373"),
    Montenegro("ME", "+382"),
    SaintMartin("MF", "+590"),
    Madagascar("MG", "+261"),
    MarshallIslands("MH", "+692"),
    NorthMacedonia("MK", "+389"),
    Mali("ML", "+223"),
    Myanmar("MM", "+95"),
    Mongolia("MN", "+976"),
    Macau("MO", "+853"),
    NorthernMarianaIslands("MP", "+1"),
    Martinique("MQ", "+596"),
    Mauritania("MR", "+222"),
    Montserrat("MS", "+1"),
    Malta("MT", "+356"),
    Mauritius("MU", "+230"),
    Maldives("MV", "+960"),
    Malawi("MW", "+265"),
    Mexico("MX", "+52"),
    Malaysia("MY", "+60"),
    Mozambique("MZ", "+258"),
    Namibia("NA", "+264"),
    NewCaledonia("NC", "+687"),
    Niger("NE", "+227"),
    NorfolkIslands("NF", "+672"),
    Nigeria("NG", "+234"),
    Nicaragua("NI", "+505"),
    Netherlands("NL", "+31"),
    Norway("NO", "+47"),
    Nepal("NP", "+977"),
    Nauru("NR", "+674"),
    Niue("NU", "+683"),
    NewZealand("NZ", "+64"),
    Oman("OM", "+968"),
    Panama("PA", "+507"),
    Peru("PE", "+51"),
    FrenchPolynesia("PF", "+689"),
    PapuaNewGuinea("PG", "+675"),
    Philippines("PH", "+63"),
    Pakistan("PK", "+92"),
    Poland("PL", "+48"),
    SaintPierreAndMiquelon("PM", "+508"),
    PitcairnIslands("PN", "+870"),
    PuertoRico("PR", "+1"),
    Palestine("PS", "+970"),
    Portugal("PT", "+351"),
    Palau("PW", "+680"),
    Paraguay("PY", "+595"),
    Qatar("QA", "+974"),
    /**
     * Reunion and Mayotte share +262 and are separated by RE and YT.
     */
    Reunion("RE", "+262"),
    Romania("RO", "+40"),
    Serbia("RS", "+381"),
    RussianFederation("RU", "+7"),
    Rwanda("RW", "+250"),
    SaudiArabia("SA", "+966"),
    SolomonIslands("SB", "+677"),
    Seychelles("SC", "+248"),
    Sudan("SD", "+249"),
    Sweden("SE", "+46"),
    Singapore("SG", "+65"),
    SaintHelena("SH", "+290"),
    Slovenia("SI", "+386"),
    Slovakia("SK", "+421"),
    SierraLeone("SL", "+232"),
    SanMarino("SM", "+378"),
    Senegal("SN", "+221"),
    Somalia("SO", "+252"),
    Suriname("SR", "+597"),
    SouthSudan("SS", "+211"),
    SaoTomeAndPrincipe("ST", "+239"),
    ElSalvador("SV", "+503"),
    SintMaarten("SX", "+1"),
    Syria("SY", "+963"),
    Swaziland("SZ", "+268"),
    TurksAndCaicosIslands("TC", "+1"),
    Chad("TD", "+235"),
    Togo("TG", "+228"),
    Thailand("TH", "+66"),
    Tajikistan("TJ", "+992"),
    Tokelau("TK", "+690"),
    TimorLeste("TL", "+670"),
    Turkmenistan("TM", "+993"),
    Tunisia("TN", "+216"),
    Tonga("TO", "+676"),
    Turkey("TR", "+90"),
    TrinidadAndTobago("TT", "+1"),
    Tuvalu("TV", "+688"),
    Taiwan("TW", "+886"),
    Tanzania("TZ", "+255"),
    Ukraine("UA", "+380"),
    Uganda("UG", "+256"),
    UnitedStates("US", "+1"),
    Uruguay("UY", "+598"),
    Uzbekistan("UZ", "+998"),
    HolySee("VA", "+379"),
    SaintVincentAndTheGrenadines("VC", "+1"),
    Venezuela("VE", "+58"),
    BritishVirginIslands("VG", "+1"),
    USVirginIslands("VI", "+1"),
    Vietnam("VN", "+84"),
    Vanuatu("VU", "+678"),
    WallisAndFutuna("WF", "+681"),
    Samoa("WS", "+685"),
    /**
     * XK gets a flag, a name and a hint the same way as the other codes: countryCodeToEmojiFlag
     * accepts any letters without checking them against a list, and both lookup functions have an
     * XK branch.
     */
    Kosovo("XK", "+383"),
    Yemen("YE", "+967"),
    Mayotte("YT", "+262"),
    SouthAfrica("ZA", "+27"),
    Zambia("ZM", "+260"),
    /**
     * The semicolon after the last constant ends the entry list; any new constant goes before it,
     * and placing it at its ISO position keeps entries sorted by code.
     */
    Zimbabwe("ZW", "+263");

    /**
     * Evaluated once per constant while the enum class initialises, after countryIso has been
     * assigned from the constructor, so each lookup runs only once; for example Sweden with "SE"
     * stores R.string.sweden, and a code without a branch would store R.string.unknown.
     */
    @StringRes
    val countryNameResource: Int = isoToCountryNameResourceId(countryIso)

    /**
     * Stored as a ready string so callers need no conversion; for Sweden it holds the two regional
     * indicator symbols built from "SE", as traced at countryCodeToEmojiFlag. Computing it cannot
     * fail during enum initialisation, because every code point produced there is valid.
     */
    val emojiFlag: String = countryCodeToEmojiFlag(countryIso)

    /**
     * Same pattern as countryNameResource but through the hint lookup; Sweden gets
     * R.string.sweden_hint, an unmatched code R.string.unknown_hint.
     */
    @StringRes
    val countryPhoneHintResource: Int = isoToCountryPhoneHintResourceId(countryIso)
}

// Offset from 'A' to the regional indicator symbol letter A
private const val EMOJI_UNICODE = 127397

/**
 * Maps each letter of a country code to its regional indicator symbol and concatenates them, which
 * emoji-capable fonts draw as a flag. Example: for "SE", 'S' is 83 + 127397 = 127480 and 'E' is 69
 * + 127397 = 127466, both above 0xFFFF, so the result holds two surrogate pairs, four chars in
 * all. An empty code returns an empty string. No input is checked: a digit or a third letter just
 * adds another code point, and a flag is then not guaranteed.
 */
fun countryCodeToEmojiFlag(countryCode: String): String {
    // uppercase() in Kotlin ignores the device locale, so lowercase input such as "se" yields the
    // same flag as "SE", unlike the two resource lookups, which match only uppercase codes; map
    // walks UTF-16 chars one at a time.
    return countryCode.uppercase().map {
        // The highest Char code, 65535, plus the offset stays below 0x10FFFF, so Character.toChars
        // never rejects the value and each code point becomes one or two chars.
        it.code + EMOJI_UNICODE
    }.joinToString(separator = "") { String(Character.toChars(it)) }
}

/**
 * Picks the string resource holding a country's display name by exact ISO code; branch order does
 * not matter because every key is distinct. Every ISO code used by a PhoneCountryData constant has
 * a branch here, so the unknown fallback is reached only by direct calls with other codes.
 */
fun isoToCountryNameResourceId(iso: String): Int {
    // A when on a String compares with equals, so matching is case sensitive: "SE" returns
    // R.string.sweden, while "se", "SWE" or an empty string return R.string.unknown.
    return when (iso) {
        "AL" -> R.string.albania
        "AM" -> R.string.armenia
        "AW" -> R.string.aruba
        "AX" -> R.string.aland_islands
        "BA" -> R.string.bosnia
        "BB" -> R.string.barbados
        "BY" -> R.string.belarus
        "BZ" -> R.string.belize
        "CC" -> R.string.cocos
        "CD" -> R.string.congo_democratic
        "AD" -> R.string.andorra
        "AE" -> R.string.united_arab_emirates
        "AF" -> R.string.afghanistan
        "AG" -> R.string.antigua_and_barbuda
        "AI" -> R.string.anguilla
        "AO" -> R.string.angola
        "AZ" -> R.string.azerbaijan
        "BD" -> R.string.bangladesh
        "BE" -> R.string.belgium
        "BF" -> R.string.burkina_faso
        "BG" -> R.string.bulgaria
        "BH" -> R.string.bahrain
        "BI" -> R.string.burundi
        "BJ" -> R.string.benin
        "BW" -> R.string.botswana
        "CA" -> R.string.canada
        "CF" -> R.string.central_african
        "CG" -> R.string.congo
        "CH" -> R.string.switzerland
        "CI" -> R.string.cote_dlvoire
        "CK" -> R.string.cook_islands
        "CL" -> R.string.chile
        "CM" -> R.string.cameroon
        "CN" -> R.string.china
        "CO" -> R.string.colombia
        "CR" -> R.string.costa_rica
        "CU" -> R.string.cuba
        "CV" -> R.string.cape_verde
        "CW" -> R.string.curacao
        "CX" -> R.string.christmas_island
        "CY" -> R.string.cyprus
        "CZ" -> R.string.czech_republic
        "DE" -> R.string.germany
        "DJ" -> R.string.djibouti
        "DK" -> R.string.denmark
        "DM" -> R.string.dominica
        "DO" -> R.string.dominican_republic
        "DZ" -> R.string.algeria
        "EC" -> R.string.ecuador
        "EE" -> R.string.estonia
        "EG" -> R.string.egypt
        "ER" -> R.string.eritrea
        "ES" -> R.string.spain
        "ET" -> R.string.ethiopia
        "FI" -> R.string.finland
        "FJ" -> R.string.fiji
        "FK" -> R.string.falkland_islands
        "FM" -> R.string.micronesia
        "FO" -> R.string.faroe_islands
        "FR" -> R.string.france
        "GA" -> R.string.gabon
        "GB" -> R.string.united_kingdom
        "GD" -> R.string.grenada
        "GE" -> R.string.georgia
        "GF" -> R.string.french_guiana
        "GG" -> R.string.guernsey
        "GH" -> R.string.ghana
        "GI" -> R.string.gibraltar
        "GL" -> R.string.greenland
        "GM" -> R.string.gambia
        "GN" -> R.string.guinea
        "GP" -> R.string.guadeloupe
        "GQ" -> R.string.equatorial_guinea
        "GR" -> R.string.greece
        "GT" -> R.string.guatemala
        "GU" -> R.string.guam
        "GW" -> R.string.guinea_bissau
        "GY" -> R.string.guyana
        "HK" -> R.string.hong_kong
        "HN" -> R.string.honduras
        "HR" -> R.string.croatia
        "HT" -> R.string.haiti
        "HU" -> R.string.hungary
        "ID" -> R.string.indonesia
        "IE" -> R.string.ireland
        "IL" -> R.string.israil
        "IM" -> R.string.isle_of_man
        "IN" -> R.string.india
        "IO" -> R.string.british_indian_ocean
        "IQ" -> R.string.iraq
        "IR" -> R.string.iran
        "IS" -> R.string.iceland
        "IT" -> R.string.italia
        "JE" -> R.string.jersey
        "JM" -> R.string.jamaica
        "JO" -> R.string.jordan
        "JP" -> R.string.japan
        "KE" -> R.string.kenya
        "KG" -> R.string.kyrgyzstan
        "KH" -> R.string.cambodia
        "KI" -> R.string.kiribati
        "KM" -> R.string.comoros
        "KN" -> R.string.saint_kitts
        "KP" -> R.string.north_korea
        "KR" -> R.string.south_korea
        "KW" -> R.string.kuwait
        "KY" -> R.string.cayman_islands
        "KZ" -> R.string.kazakhstan
        "LA" -> R.string.laos
        "LB" -> R.string.lebanon
        "LC" -> R.string.saint_lucia
        "LI" -> R.string.liechtenstein
        "LK" -> R.string.siri_lanka
        "LR" -> R.string.liberia
        "LS" -> R.string.lesotho
        "LT" -> R.string.lithuania
        "LU" -> R.string.luxembourg
        "LV" -> R.string.latvia
        "LY" -> R.string.libya
        "MA" -> R.string.morocco
        "MC" -> R.string.monaco
        "MD" -> R.string.moldova
        "ME" -> R.string.montenegro
        "MF" -> R.string.saint_martin
        "MG" -> R.string.madagascar
        "MH" -> R.string.marshall_islands
        "MK" -> R.string.north_macedonia
        "ML" -> R.string.mali
        "MM" -> R.string.myanmar
        "MN" -> R.string.mongolia
        "MO" -> R.string.macau
        "MP" -> R.string.northern_mariana
        "MQ" -> R.string.martinique
        "MR" -> R.string.mauritania
        "MS" -> R.string.montserrat
        "MT" -> R.string.malta
        "MU" -> R.string.mauritius
        "MV" -> R.string.maldives
        "MW" -> R.string.malawi
        "MX" -> R.string.mexico
        "MY" -> R.string.malaysia
        "MZ" -> R.string.mozambique
        "NA" -> R.string.namibia
        "NC" -> R.string.new_caledonia
        "NE" -> R.string.niger
        "NF" -> R.string.norfolk
        "NG" -> R.string.nigeria
        "NI" -> R.string.nicaragua
        "NL" -> R.string.netherlands
        "NO" -> R.string.norway
        "NP" -> R.string.nepal
        "NR" -> R.string.nauru
        "NU" -> R.string.niue
        "NZ" -> R.string.new_zealand
        "OM" -> R.string.oman
        "PA" -> R.string.panama
        "PE" -> R.string.peru
        "PF" -> R.string.french_polynesia
        "PG" -> R.string.papua_new_guinea
        "PH" -> R.string.philippines
        "PK" -> R.string.pakistan
        "PL" -> R.string.poland
        "PM" -> R.string.saint_pierre
        "PN" -> R.string.pitcairn
        "PR" -> R.string.puerto_rico
        "PS" -> R.string.state_of_palestine
        "PT" -> R.string.portugal
        "PW" -> R.string.palau
        "PY" -> R.string.paraguay
        "QA" -> R.string.qatar
        "RE" -> R.string.reunion
        "RO" -> R.string.romania
        "RS" -> R.string.serbia
        "RU" -> R.string.russia
        "RW" -> R.string.rwanda
        "SA" -> R.string.saudi_arabia
        "SB" -> R.string.solomon_islands
        "SC" -> R.string.seychelles
        "SD" -> R.string.sudan
        "SE" -> R.string.sweden
        "SG" -> R.string.singapore
        "SH" -> R.string.saint_helena
        "SI" -> R.string.slovenia
        "SK" -> R.string.slovakia
        "SL" -> R.string.sierra_leone
        "SM" -> R.string.san_marino
        "SN" -> R.string.senegal
        "SO" -> R.string.somalia
        "SR" -> R.string.suriname
        "SS" -> R.string.south_sudan
        "ST" -> R.string.sao_tome
        "SV" -> R.string.el_salvador
        "SX" -> R.string.sint_maarten
        "SY" -> R.string.syria
        "SZ" -> R.string.swaziland
        "TC" -> R.string.turks_and_caicos
        "TD" -> R.string.chad
        "TG" -> R.string.togo
        "TH" -> R.string.thailand
        "TJ" -> R.string.taijikistan
        "TK" -> R.string.tokelau
        "TL" -> R.string.timor_leste
        "TM" -> R.string.turkmenistan
        "TN" -> R.string.tunisia
        "TO" -> R.string.tonga
        "TR" -> R.string.turkey
        "TT" -> R.string.trinidad_and_tobago
        "TV" -> R.string.tuvalu
        "TW" -> R.string.taiwan
        "TZ" -> R.string.tazmania
        "UA" -> R.string.ukraine
        "UG" -> R.string.uganda
        "US" -> R.string.united_states_america
        "UY" -> R.string.uruguay
        "UZ" -> R.string.uzbekistan
        "VA" -> R.string.holy_see
        "VC" -> R.string.saint_vincent
        "VE" -> R.string.venezuela
        "VG" -> R.string.virgin_islands
        "VI" -> R.string.virgin_islands_us
        "VN" -> R.string.vietnam
        "VU" -> R.string.vanuatu
        "WF" -> R.string.wallis_and_futuna
        "WS" -> R.string.samoa
        "XK" -> R.string.kosovo
        "YE" -> R.string.yemen
        "YT" -> R.string.mayotte
        "ZA" -> R.string.south_africa
        "ZM" -> R.string.zambia
        "ZW" -> R.string.zimbabwe
        "AQ" -> R.string.antarctica
        "AR" -> R.string.argentina
        "AS" -> R.string.american_samoa
        "AT" -> R.string.austria
        "AU" -> R.string.australia
        "BL" -> R.string.saint_barhelemy
        "BM" -> R.string.bermuda
        "BN" -> R.string.brunei_darussalam
        "BO" -> R.string.bolivia
        "BR" -> R.string.brazil
        "BS" -> R.string.bahamas
        "BT" -> R.string.bhutan

        else -> R.string.unknown
    }
}

/**
 * Same lookup as isoToCountryNameResourceId over the same ISO keys, returning the string resource
 * used as a phone number hint for that country; a code without a branch gets
 * R.string.unknown_hint, so every call returns some resource ID.
 */
fun isoToCountryPhoneHintResourceId(iso: String): Int {
    // Case sensitive like the name lookup: "NO" gives R.string.norway_hint, while "no" gives
    // R.string.unknown_hint.
    return when (iso) {
        "AL" -> R.string.albania_hint
        "AM" -> R.string.armenia_hint
        "AW" -> R.string.aruba_hint
        "AX" -> R.string.aland_islands_hint
        "BA" -> R.string.bosnia_hint
        "BB" -> R.string.barbados_hint
        "BY" -> R.string.belarus_hint
        "BZ" -> R.string.belize_hint
        "CC" -> R.string.cocos_hint
        "CD" -> R.string.congo_democratic_hint
        "AD" -> R.string.andorra_hint
        "AE" -> R.string.united_arab_emirates_hint
        "AF" -> R.string.afganistan_hint
        "AG" -> R.string.antigua_and_barbuda_hint
        "AI" -> R.string.anguilla_hint
        "AO" -> R.string.angola_hint
        "AZ" -> R.string.azerbaijan_hint
        "BD" -> R.string.bangladesh_hint
        "BE" -> R.string.belgium_hint
        "BF" -> R.string.burkina_faso_hint
        "BG" -> R.string.bulgaria_hint
        "BH" -> R.string.bahrain_hint
        "BI" -> R.string.burundi_hint
        "BJ" -> R.string.benin_hint
        "BW" -> R.string.botswana_hint
        "CA" -> R.string.canada_hint
        "CF" -> R.string.central_african_hint
        "CG" -> R.string.congo_hint
        "CH" -> R.string.switzerland_hint
        "CI" -> R.string.cote_dlvoire_hint
        "CK" -> R.string.cook_islands_hint
        "CL" -> R.string.chile_hint
        "CM" -> R.string.cameroon_hint
        "CN" -> R.string.china_hint
        "CO" -> R.string.colombia_hint
        "CR" -> R.string.costa_rica_hint
        "CU" -> R.string.cuba_hint
        "CV" -> R.string.cape_verde_hint
        "CW" -> R.string.curacao_hint
        "CX" -> R.string.christmas_island_hint
        "CY" -> R.string.cyprus_hint
        "CZ" -> R.string.czech_republic_hint
        "DE" -> R.string.germany_hint
        "DJ" -> R.string.djibouti_hint
        "DK" -> R.string.denmark_hint
        "DM" -> R.string.dominica_hint
        "DO" -> R.string.dominician_republic_hint
        "DZ" -> R.string.algeria_hint
        "EC" -> R.string.ecuador_hint
        "EE" -> R.string.estonia_hint
        "EG" -> R.string.egypt_hint
        "ER" -> R.string.eritrea_hint
        "ES" -> R.string.spain_hint
        "ET" -> R.string.ethiopia_hint
        "FI" -> R.string.finland_hint
        "FJ" -> R.string.fiji_hint
        "FK" -> R.string.falkland_islands_hint
        "FM" -> R.string.micro_hint
        "FO" -> R.string.faroe_islands_hint
        "FR" -> R.string.france_hint
        "GA" -> R.string.gabon_hint
        "GB" -> R.string.united_kingdom_hint
        "GD" -> R.string.grenada_hint
        "GE" -> R.string.georgia_hint
        "GF" -> R.string.french_guyana_hint
        "GG" -> R.string.guernsey_hint
        "GH" -> R.string.ghana_hint
        "GI" -> R.string.gibraltar_hint
        "GL" -> R.string.greenland_hint
        "GM" -> R.string.gambia_hint
        "GN" -> R.string.guinea_hint
        "GP" -> R.string.guadeloupe_hint
        "GQ" -> R.string.equatorial_guinea_hint
        "GR" -> R.string.greece_hint
        "GT" -> R.string.guatemala_hint
        "GU" -> R.string.guam_hint
        "GW" -> R.string.guinea_bissau_hint
        "GY" -> R.string.guyana_hint
        "HK" -> R.string.hong_kong_hint
        "HN" -> R.string.honduras_hint
        "HR" -> R.string.croatia_hint
        "HT" -> R.string.haiti_hint
        "HU" -> R.string.hungary_hint
        "ID" -> R.string.indonesia_hint
        "IE" -> R.string.ireland_hint
        "IL" -> R.string.israil_hint
        "IM" -> R.string.isle_of_man_hint
        "IN" -> R.string.india_hint
        "IO" -> R.string.british_indian_ocean_hint
        "IQ" -> R.string.iraq_hint
        "IR" -> R.string.iran_hint
        "IS" -> R.string.iceland_hint
        "IT" -> R.string.italia_hint
        "JE" -> R.string.jersey_hint
        "JM" -> R.string.jamaica_hint
        "JO" -> R.string.jordan_hint
        "JP" -> R.string.japan_hint
        "KE" -> R.string.kenya_hint
        "KG" -> R.string.kyrgyzstan_hint
        "KH" -> R.string.cambodia_hint
        "KI" -> R.string.kiribati_hint
        "KM" -> R.string.comoros_hint
        "KN" -> R.string.saint_kitts_hint
        "KP" -> R.string.north_korea_hint
        "KR" -> R.string.south_korea_hint
        "KW" -> R.string.kuwait_hint
        "KY" -> R.string.cayman_islands_hint
        "KZ" -> R.string.kazakhstan_hint
        "LA" -> R.string.laos_hint
        "LB" -> R.string.lebanon_hint
        "LC" -> R.string.saint_lucia_hint
        "LI" -> R.string.liechtenstein_hint
        "LK" -> R.string.siri_lanka_hint
        "LR" -> R.string.liberia_hint
        "LS" -> R.string.lesotho_hint
        "LT" -> R.string.lithuania_hint
        "LU" -> R.string.luxembourg_hint
        "LV" -> R.string.latvia_hint
        "LY" -> R.string.libya_hint
        "MA" -> R.string.marocco_hint
        "MC" -> R.string.monaco_hint
        "MD" -> R.string.moldova_hint
        "ME" -> R.string.montenegro_hint
        "MF" -> R.string.saint_martin_hint
        "MG" -> R.string.madagascar_hint
        "MH" -> R.string.marshall_islands_hint
        "MK" -> R.string.north_macedonia_hint
        "ML" -> R.string.mali_hint
        "MM" -> R.string.myanmar_hint
        "MN" -> R.string.mongolia_hint
        "MO" -> R.string.macau_hint
        "MP" -> R.string.northern_mariana_hint
        "MQ" -> R.string.martinique_hint
        "MR" -> R.string.mauriatana_hint
        "MS" -> R.string.montserrat_hint
        "MT" -> R.string.malta_hint
        "MU" -> R.string.mauritius_hint
        "MV" -> R.string.maldives_hint
        "MW" -> R.string.malawi_hint
        "MX" -> R.string.mexico_hint
        "MY" -> R.string.malaysia_hint
        "MZ" -> R.string.mozambique_hint
        "NA" -> R.string.namibia_hint
        "NC" -> R.string.new_caledonia_hint
        "NE" -> R.string.niger_hint
        "NF" -> R.string.norfolk_hint
        "NG" -> R.string.nigeria_hint
        "NI" -> R.string.nicaragua_hint
        "NL" -> R.string.netherlands_hint
        "NO" -> R.string.norway_hint
        "NP" -> R.string.nepal_hint
        "NR" -> R.string.nauru_hint
        "NU" -> R.string.niue_hint
        "NZ" -> R.string.new_zealand_hint
        "OM" -> R.string.oman_hint
        "PA" -> R.string.panama_hint
        "PE" -> R.string.peru_hint
        "PF" -> R.string.french_polynesia_hint
        "PG" -> R.string.papua_new_guinea_hint
        "PH" -> R.string.philippinies_hint
        "PK" -> R.string.pakistan_hint
        "PL" -> R.string.poland_hint
        "PM" -> R.string.saint_pierre_hint
        "PN" -> R.string.pitcairn_hint
        "PR" -> R.string.puerto_rico_hint
        "PS" -> R.string.state_of_palestine_hint
        "PT" -> R.string.portugal_hint
        "PW" -> R.string.palau_hint
        "PY" -> R.string.paraguay_hint
        "QA" -> R.string.qatar_hint
        "RE" -> R.string.reunion_hint
        "RO" -> R.string.romania_hint
        "RS" -> R.string.serbia_hint
        "RU" -> R.string.russia_hint
        "RW" -> R.string.rwanda_hint
        "SA" -> R.string.saudi_arabia_hint
        "SB" -> R.string.solomon_islands_hint
        "SC" -> R.string.seychelles_hint
        "SD" -> R.string.sudan_hint
        "SE" -> R.string.sweden_hint
        "SG" -> R.string.singapore_hint
        "SH" -> R.string.saint_helena_hint
        "SI" -> R.string.slovenia_hint
        "SK" -> R.string.slovakia_hint
        "SL" -> R.string.sierra_leone_hint
        "SM" -> R.string.san_marino_hint
        "SN" -> R.string.senegal_hint
        "SO" -> R.string.somali_hint
        "SR" -> R.string.suriname_hint
        "SS" -> R.string.south_sudan_hint
        "ST" -> R.string.sao_tome_hint
        "SV" -> R.string.el_salvador_hint
        "SX" -> R.string.sint_maarten_hint
        "SY" -> R.string.syrian_hint
        "SZ" -> R.string.swaziland_hint
        "TC" -> R.string.turks_and_caicos_hint
        "TD" -> R.string.chad_hint
        "TG" -> R.string.togo_hint
        "TH" -> R.string.thailand_hint
        "TJ" -> R.string.taijikistan_hint
        "TK" -> R.string.tokelau_hint
        "TL" -> R.string.timor_leste_hint
        "TM" -> R.string.turkmenistan_hint
        "TN" -> R.string.tunisia_hint
        "TO" -> R.string.tonga_hint
        "TR" -> R.string.turkey_hint
        "TT" -> R.string.trinidad_and_tobago_hint
        "TV" -> R.string.tuvalu_hint
        "TW" -> R.string.taiwan_hint
        "TZ" -> R.string.tazmania_hint
        "UA" -> R.string.ukraina_hint
        "UG" -> R.string.uganda_hint
        "US" -> R.string.united_states_america_hint
        "UY" -> R.string.uruguay_hint
        "UZ" -> R.string.uzbekistan_hint
        "VA" -> R.string.holy_see_hint
        "VC" -> R.string.saint_vincent_hint
        "VE" -> R.string.venezuela_hint
        "VG" -> R.string.virgin_islands_hint
        "VI" -> R.string.virgin_islands_us_hint
        "VN" -> R.string.vietnam_hint
        "VU" -> R.string.vanuatu_hint
        "WF" -> R.string.walli_and_fatuna_hint
        "WS" -> R.string.samoa_hint
        "XK" -> R.string.kosovo_hint
        "YE" -> R.string.yemen_hint
        "YT" -> R.string.mayotte_hint
        "ZA" -> R.string.south_africa_hint
        "ZM" -> R.string.zambia_hint
        "ZW" -> R.string.zimbabwe_hint
        "AQ" -> R.string.antarctica_hint
        "AR" -> R.string.argentina_hint
        "AS" -> R.string.american_samoa_hint
        "AT" -> R.string.austria_hint
        "AU" -> R.string.australia_hint
        "BL" -> R.string.saint_barhelemy_hint
        "BM" -> R.string.bermuda_hint
        "BN" -> R.string.brunei_darussalam_hint
        "BO" -> R.string.bolivia_hint
        "BR" -> R.string.brazil_hint
        "BS" -> R.string.bahamas_hint
        "BT" -> R.string.bhutan_hint

        else -> R.string.unknown_hint
    }
}
