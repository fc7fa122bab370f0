/*
 * Holds a second table of int constants under uppercase field names, again with no methods, no
 * state and no required call order. Unlike CurrencyIcons, the values are contiguous: each is
 * exactly one more than the field above it, from 2131755008 at AED to 2131755187 at ZWL. A field's
 * value therefore equals 2131755008 plus its position counted from zero. The names are in
 * alphabetical order, which matches the numeric order, and they cover most CurrencyIcons names in
 * uppercase plus a few with no lowercase partner there.
 */
package app.currency2;

/**
 * Final and static-only like CurrencyIcons. Because its fields are compile-time constants, they
 * are inlined into the bytecode of every class that reads them, so renumbering here also requires
 * recompiling those readers.
 */
public final class CurrencyNames
{
    /**
     * Position zero holds the base value 2131755008, and every later field is offset from it by
     * its index; for example, AFN at index one holds 2131755009.
     */
    public static final int AED=2131755008;
    public static final int AFN=2131755009;
    public static final int ALL=2131755010;
    public static final int AMD=2131755011;
    public static final int ANG=2131755012;
    public static final int AOA=2131755013;
    public static final int ARS=2131755014;
    public static final int ATS=2131755015;
    public static final int AUD=2131755016;
    public static final int AWG=2131755017;
    public static final int AZN=2131755018;
    public static final int BAM=2131755019;
    public static final int BBD=2131755020;
    public static final int BDT=2131755021;
    public static final int BEF=2131755022;
    public static final int BGN=2131755023;
    public static final int BHD=2131755024;
    public static final int BIF=2131755025;
    public static final int BMD=2131755026;
    public static final int BND=2131755027;
    public static final int BOB=2131755028;
    public static final int BRL=2131755029;
    public static final int BSD=2131755030;
    public static final int BTC=2131755031;
    public static final int BTN=2131755032;
    public static final int BWP=2131755033;
    public static final int BYN=2131755034;
    public static final int BZD=2131755035;
    public static final int CAD=2131755036;
    public static final int CDF=2131755037;
    public static final int CHF=2131755038;
    public static final int CLP=2131755039;
    public static final int CNY=2131755040;
    public static final int COP=2131755041;
    public static final int CRC=2131755042;
    /**
     * CUC and CUP take the consecutive values 2131755043 and 2131755044. CurrencyIcons has neither
     * name in lowercase, only cuba, so these two entries share no field name with that table.
     */
    public static final int CUC=2131755043;
    public static final int CUP=2131755044;
    public static final int CVE=2131755045;
    public static final int CYP=2131755046;
    public static final int CZK=2131755047;
    public static final int DEM=2131755048;
    public static final int DJF=2131755049;
    public static final int DKK=2131755050;
    public static final int DOP=2131755051;
    public static final int DZD=2131755052;
    public static final int EEK=2131755053;
    public static final int EGP=2131755054;
    public static final int ERN=2131755055;
    public static final int ESP=2131755056;
    public static final int ETB=2131755057;
    public static final int ETH=2131755058;
    /**
     * EUR sits at index 51, giving 2131755008 + 51 = 2131755059. CurrencyIcons has euro but no
     * eur, so this entry has no lowercase twin there.
     */
    public static final int EUR=2131755059;
    public static final int FIM=2131755060;
    public static final int FJD=2131755061;
    public static final int FKP=2131755062;
    public static final int FRF=2131755063;
    public static final int GBP=2131755064;
    public static final int GEL=2131755065;
    public static final int GHS=2131755066;
    public static final int GIP=2131755067;
    public static final int GMD=2131755068;
    public static final int GNF=2131755069;
    public static final int GRD=2131755070;
    public static final int GTQ=2131755071;
    public static final int GYD=2131755072;
    public static final int HKD=2131755073;
    public static final int HNL=2131755074;
    public static final int HRK=2131755075;
    public static final int HTG=2131755076;
    public static final int HUF=2131755077;
    public static final int IDR=2131755078;
    public static final int IEP=2131755079;
    public static final int ILS=2131755080;
    public static final int INR=2131755081;
    public static final int IQD=2131755082;
    public static final int IRR=2131755083;
    public static final int ISK=2131755084;
    public static final int ITL=2131755085;
    public static final int JMD=2131755086;
    public static final int JOD=2131755087;
    public static final int JPY=2131755088;
    public static final int KES=2131755089;
    public static final int KGS=2131755090;
    public static final int KHR=2131755091;
    public static final int KID=2131755092;
    public static final int KMF=2131755093;
    public static final int KPW=2131755094;
    public static final int KRW=2131755095;
    public static final int KWD=2131755096;
    public static final int KYD=2131755097;
    public static final int KZT=2131755098;
    public static final int LAK=2131755099;
    public static final int LBP=2131755100;
    public static final int LKR=2131755101;
    public static final int LRD=2131755102;
    public static final int LSL=2131755103;
    public static final int LTL=2131755104;
    public static final int LUF=2131755105;
    public static final int LVL=2131755106;
    public static final int LYD=2131755107;
    public static final int MAD=2131755108;
    public static final int MDL=2131755109;
    public static final int MGA=2131755110;
    public static final int MKD=2131755111;
    public static final int MMK=2131755112;
    public static final int MNT=2131755113;
    public static final int MOP=2131755114;
    /**
     * MRU, and STN further down, have no lowercase twin in CurrencyIcons, which declares mro and
     * std at the matching alphabetical spots instead.
     */
    public static final int MRU=2131755115;
    public static final int MTL=2131755116;
    public static final int MUR=2131755117;
    public static final int MVR=2131755118;
    public static final int MWK=2131755119;
    public static final int MXN=2131755120;
    public static final int MYR=2131755121;
    public static final int MZN=2131755122;
    public static final int NAD=2131755123;
    public static final int NGN=2131755124;
    public static final int NIO=2131755125;
    public static final int NLG=2131755126;
    public static final int NOK=2131755127;
    public static final int NPR=2131755128;
    public static final int NZD=2131755129;
    public static final int OMR=2131755130;
    public static final int PAB=2131755131;
    public static final int PEN=2131755132;
    public static final int PGK=2131755133;
    public static final int PHP=2131755134;
    public static final int PKR=2131755135;
    public static final int PLN=2131755136;
    public static final int PTE=2131755137;
    public static final int PYG=2131755138;
    public static final int QAR=2131755139;
    public static final int RON=2131755140;
    public static final int RSD=2131755141;
    public static final int RUB=2131755142;
    public static final int RWF=2131755143;
    public static final int SAR=2131755144;
    public static final int SBD=2131755145;
    public static final int SCR=2131755146;
    public static final int SDG=2131755147;
    public static final int SEK=2131755148;
    public static final int SGD=2131755149;
    public static final int SHP=2131755150;
    public static final int SIT=2131755151;
    public static final int SKK=2131755152;
    public static final int SLL=2131755153;
    public static final int SOS=2131755154;
    public static final int SRD=2131755155;
    public static final int SSP=2131755156;
    public static final int STN=2131755157;
    public static final int SYP=2131755158;
    public static final int SZL=2131755159;
    public static final int THB=2131755160;
    public static final int TJS=2131755161;
    public static final int TMT=2131755162;
    public static final int TND=2131755163;
    public static final int TOP=2131755164;
    /**
     * Written without an underscore because only the lowercase try is reserved. TRY is therefore a
     * valid identifier, while CurrencyIcons has to use try_.
     */
    public static final int TRY=2131755165;
    public static final int TTD=2131755166;
    public static final int TWD=2131755167;
    public static final int TZS=2131755168;
    public static final int UAH=2131755169;
    public static final int UGX=2131755170;
    public static final int USD=2131755171;
    public static final int UYU=2131755172;
    public static final int UZS=2131755173;
    public static final int VES=2131755174;
    public static final int VND=2131755175;
    public static final int VUV=2131755176;
    public static final int WST=2131755177;
    public static final int XAF=2131755178;
    public static final int XAG=2131755179;
    public static final int XAU=2131755180;
    public static final int XCD=2131755181;
    public static final int XOF=2131755182;
    /**
     * XPF exists only in this table. Keeping the one-step sequence after an insertion means
     * renumbering every field below it: a new field placed after XOF would take 2131755183 and
     * push XPF to 2131755184, and each later field would move up by one as well.
     */
    public static final int XPF=2131755183;
    public static final int YER=2131755184;
    public static final int ZAR=2131755185;
    public static final int ZMW=2131755186;
    /**
     * Last entry, at index 179 with value 2131755187. This stays below the int maximum of
     * 2147483647, so every literal in the table fits in int without overflow, and the block ends
     * far above the highest CurrencyIcons value, 2131231077.
     */
    public static final int ZWL=2131755187;
}
