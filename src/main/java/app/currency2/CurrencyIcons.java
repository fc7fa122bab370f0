/*
 * Holds a fixed table of int constants under short lowercase field names, with no methods, no
 * mutable state and no call order to respect. Each value is a compile-time constant, so javac
 * copies the number into every class that reads it, and an edited number reaches other classes
 * only when they are recompiled too. The values rise strictly from top to bottom, so no two fields
 * share a number. The whole range lies below the lowest value in CurrencyNames, so a number from
 * one table never equals a number from the other.
 */
package app.currency2;

/**
 * Final, so it cannot be subclassed. With no explicit constructor Java supplies a public
 * no-argument one, but nothing here needs an instance because every member is static.
 */
public final class CurrencyIcons
{
    /**
     * Lowest value in the table, 2131230812. With zwl at 2131231077 it bounds a span of 266
     * numbers, which holds fewer fields than that because of the gaps further down.
     */
    public static final int aed=2131230812;
    public static final int afn=2131230813;
    public static final int all=2131230814;
    public static final int amd=2131230815;
    public static final int ang=2131230816;
    public static final int aoa=2131230817;
    public static final int ars=2131230818;
    public static final int ats=2131230819;
    public static final int aud=2131230820;
    /**
     * The step from aud to awg is three rather than one, the first of several gaps. Numbers are
     * not contiguous, so a field's value cannot be computed by adding an offset to aed or to a
     * neighbour: aud plus one is 2131230821, which no field here holds.
     */
    public static final int awg=2131230823;
    public static final int azn=2131230824;
    public static final int bam=2131230825;
    public static final int bbd=2131230826;
    public static final int bdt=2131230827;
    public static final int bef=2131230828;
    public static final int bgn=2131230829;
    public static final int bhd=2131230830;
    public static final int bif=2131230831;
    public static final int bmd=2131230832;
    public static final int bnd=2131230833;
    public static final int bob=2131230834;
    public static final int brl=2131230835;
    public static final int bsd=2131230836;
    public static final int btc=2131230837;
    public static final int btn=2131230838;
    /**
     * Another gap: btn is 2131230838 and bwp is 2131230848, so the nine values 2131230839 to
     * 2131230847 belong to no field of this class.
     */
    public static final int bwp=2131230848;
    public static final int byn=2131230849;
    public static final int bzd=2131230850;
    public static final int cad=2131230851;
    public static final int cdf=2131230852;
    public static final int chf=2131230853;
    public static final int clp=2131230854;
    public static final int cny=2131230855;
    public static final int cop=2131230876;
    public static final int crc=2131230877;
    /**
     * This name does not follow the lowercase-of-CurrencyNames pattern. CurrencyNames declares CUC
     * and CUP but no CUBA, so mapping field names between the two tables by changing case finds no
     * partner for this entry.
     */
    public static final int cuba=2131230878;
    public static final int cve=2131230879;
    public static final int cyp=2131230880;
    public static final int czk=2131230881;
    public static final int dem=2131230882;
    public static final int djf=2131230889;
    public static final int dkk=2131230890;
    public static final int dop=2131230891;
    public static final int dzd=2131230892;
    public static final int eek=2131230894;
    public static final int egp=2131230895;
    public static final int ern=2131230896;
    public static final int esp=2131230897;
    public static final int etb=2131230898;
    public static final int eth=2131230899;
    /**
     * Spelled euro rather than eur, while CurrencyNames has EUR and no EURO, so a case-only
     * mapping does not pair these two either.
     */
    public static final int euro=2131230900;
    public static final int fim=2131230902;
    public static final int fjd=2131230903;
    public static final int fkp=2131230904;
    public static final int frf=2131230905;
    public static final int gbp=2131230906;
    public static final int gel=2131230907;
    public static final int ghs=2131230908;
    public static final int gip=2131230909;
    public static final int gmd=2131230910;
    public static final int gnf=2131230911;
    public static final int grd=2131230914;
    public static final int gtq=2131230915;
    public static final int gyd=2131230916;
    public static final int hkd=2131230917;
    public static final int hnl=2131230918;
    public static final int hrk=2131230919;
    public static final int htg=2131230920;
    public static final int huf=2131230921;
    /**
     * The largest jump in this table: huf is 2131230921 and idr is 2131230946, a step of 25.
     */
    public static final int idr=2131230946;
    public static final int iep=2131230947;
    public static final int ils=2131230948;
    public static final int inr=2131230950;
    public static final int iqd=2131230951;
    public static final int irr=2131230952;
    public static final int isk=2131230953;
    public static final int itl=2131230954;
    public static final int jmd=2131230955;
    public static final int jod=2131230956;
    public static final int jpy=2131230957;
    public static final int kes=2131230958;
    public static final int kgs=2131230959;
    public static final int khr=2131230960;
    public static final int kid=2131230961;
    public static final int kmf=2131230962;
    public static final int kpw=2131230963;
    public static final int krw=2131230964;
    public static final int kwd=2131230965;
    public static final int kyd=2131230966;
    public static final int kzt=2131230967;
    public static final int lak=2131230968;
    public static final int lbp=2131230969;
    public static final int lkr=2131230970;
    public static final int lrd=2131230971;
    public static final int lsl=2131230972;
    public static final int ltl=2131230973;
    public static final int luf=2131230974;
    public static final int lvl=2131230975;
    public static final int lyd=2131230976;
    public static final int mad=2131230977;
    public static final int mdl=2131230978;
    public static final int mga=2131230979;
    public static final int mkd=2131230980;
    public static final int mmk=2131230981;
    public static final int mnt=2131230982;
    public static final int mop=2131230983;
    /**
     * Named mro, while CurrencyNames has MRU at the same alphabetical spot and no MRO, so changing
     * case alone does not link them.
     */
    public static final int mro=2131230984;
    public static final int mtl=2131230985;
    public static final int mur=2131230988;
    public static final int mvr=2131230989;
    public static final int mwk=2131230990;
    public static final int mxn=2131230991;
    public static final int myr=2131230992;
    public static final int mzn=2131230993;
    public static final int nad=2131230994;
    public static final int ngn=2131230996;
    public static final int nio=2131230997;
    public static final int nlg=2131230998;
    public static final int nok=2131230999;
    public static final int npr=2131231012;
    public static final int nzd=2131231013;
    public static final int omr=2131231014;
    public static final int pab=2131231015;
    public static final int pen=2131231016;
    public static final int pgk=2131231017;
    public static final int php=2131231018;
    public static final int pkr=2131231019;
    public static final int pln=2131231020;
    public static final int pte=2131231022;
    public static final int pyg=2131231023;
    public static final int qar=2131231024;
    public static final int ron=2131231025;
    public static final int rsd=2131231028;
    public static final int rub=2131231029;
    public static final int rwf=2131231030;
    public static final int sar=2131231031;
    public static final int sbd=2131231032;
    public static final int scr=2131231033;
    public static final int sdg=2131231034;
    public static final int sek=2131231035;
    public static final int sgd=2131231036;
    public static final int shp=2131231037;
    public static final int sit=2131231038;
    public static final int skk=2131231039;
    public static final int sll=2131231040;
    public static final int sos=2131231041;
    public static final int srd=2131231043;
    public static final int ssp=2131231044;
    /**
     * std keeps this spelling even though CurrencyNames has STN here and no STD, another place
     * where case-only pairing between the tables breaks.
     */
    public static final int std=2131231045;
    public static final int syp=2131231046;
    public static final int szl=2131231047;
    public static final int thb=2131231048;
    public static final int tjs=2131231049;
    public static final int tmt=2131231050;
    public static final int tnd=2131231051;
    public static final int top=2131231054;
    /**
     * The trailing underscore is required because try is a reserved word in Java and cannot name a
     * field. The CurrencyNames entry is spelled TRY, which is legal because identifiers are
     * case-sensitive.
     */
    public static final int try_=2131231055;
    public static final int ttd=2131231056;
    public static final int twd=2131231057;
    public static final int tzs=2131231058;
    public static final int uah=2131231059;
    public static final int ugx=2131231060;
    public static final int usd=2131231061;
    public static final int uyu=2131231062;
    public static final int uzs=2131231063;
    public static final int ves=2131231064;
    public static final int vnd=2131231065;
    public static final int vuv=2131231066;
    public static final int wst=2131231068;
    public static final int xaf=2131231069;
    public static final int xag=2131231070;
    public static final int xau=2131231071;
    public static final int xcd=2131231072;
    public static final int xof=2131231073;
    /**
     * No field sits between xof and yer, whereas CurrencyNames declares XPF in that position, so
     * this table has no entry under that name.
     */
    public static final int yer=2131231074;
    public static final int zar=2131231075;
    public static final int zmw=2131231076;
    /**
     * Last and highest value. Nothing in the class enforces ascending order or distinct values;
     * both hold only because each literal was written that way, so a new entry has to be checked
     * by hand against the numbers already used.
     */
    public static final int zwl=2131231077;
}
