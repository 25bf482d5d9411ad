/*
 * Holds int constants under letter-based names, with no methods or state besides them, so callers
 * only read fixed values. The names fall into families by suffix: a bare letter, then 0, then 1,
 * and for the lowercase letters a to s also 2. Uppercase and lowercase letters form separate sets.
 * Every field is static final and initialised with a literal, so each is a compile-time constant
 * that Java copies into the code reading it, and a changed value reaches a caller only once that
 * caller is recompiled.
 */
package com.ralrolix.reports;

/**
 * <p> Resource ids of reports. </p>
 */
public final class ResourceIds {
  /**
   * The bare uppercase family runs from 2131296303 for resA to 2131296341 for resZ, rising with
   * each letter but with gaps. For example, resE is 2131296307 and resF is 2131296311, so no id
   * can be computed as resA plus the letter's position; each must be read from its own field.
   */
  public static final int resA = 2131296303;
  /**
   * The uppercase 0 family spans 2131296400 to 2131296497, above every bare uppercase value, and
   * is not the bare family shifted by a fixed step: resA0 minus resA is 97, but resD0 minus resD
   * is 98.
   */
  public static final int resA0 = 2131296400;
  /**
   * The uppercase 1 family spans 2131296667 for resA1 to 2131296761 for resZ1, again ascending by
   * letter with uneven steps, such as resK1 at 2131296698 directly after resJ1 at 2131296685.
   */
  public static final int resA1 = 2131296667;
  public static final int resB = 2131296304;
  public static final int resB0 = 2131296401;
  public static final int resB1 = 2131296668;
  public static final int resC = 2131296305;
  public static final int resC0 = 2131296402;
  public static final int resC1 = 2131296670;
  public static final int resD = 2131296306;
  public static final int resD0 = 2131296404;
  public static final int resD1 = 2131296672;
  public static final int resE = 2131296307;
  public static final int resE0 = 2131296405;
  public static final int resE1 = 2131296673;
  public static final int resF = 2131296311;
  public static final int resF0 = 2131296411;
  public static final int resF1 = 2131296679;
  public static final int resG = 2131296312;
  public static final int resG0 = 2131296412;
  public static final int resG1 = 2131296680;
  public static final int resH = 2131296313;
  public static final int resH0 = 2131296413;
  public static final int resH1 = 2131296681;
  public static final int resI = 2131296315;
  public static final int resI0 = 2131296414;
  public static final int resI1 = 2131296682;
  public static final int resJ = 2131296317;
  public static final int resJ0 = 2131296418;
  public static final int resJ1 = 2131296685;
  public static final int resK = 2131296318;
  public static final int resK0 = 2131296419;
  public static final int resK1 = 2131296698;
  public static final int resL = 2131296324;
  public static final int resL0 = 2131296424;
  public static final int resL1 = 2131296701;
  public static final int resM = 2131296326;
  public static final int resM0 = 2131296425;
  public static final int resM1 = 2131296702;
  public static final int resN = 2131296327;
  public static final int resN0 = 2131296430;
  public static final int resN1 = 2131296707;
  public static final int resO = 2131296329;
  public static final int resO0 = 2131296435;
  public static final int resO1 = 2131296709;
  public static final int resP = 2131296330;
  public static final int resP0 = 2131296436;
  public static final int resP1 = 2131296711;
  public static final int resQ = 2131296331;
  public static final int resQ0 = 2131296444;
  public static final int resQ1 = 2131296712;
  public static final int resR = 2131296332;
  public static final int resR0 = 2131296446;
  public static final int resR1 = 2131296713;
  public static final int resS = 2131296333;
  public static final int resS0 = 2131296454;
  public static final int resS1 = 2131296717;
  public static final int resT = 2131296334;
  public static final int resT0 = 2131296456;
  public static final int resT1 = 2131296718;
  public static final int resU = 2131296336;
  public static final int resU0 = 2131296466;
  public static final int resU1 = 2131296725;
  public static final int resV = 2131296337;
  public static final int resV0 = 2131296469;
  public static final int resV1 = 2131296726;
  public static final int resW = 2131296338;
  public static final int resW0 = 2131296474;
  public static final int resW1 = 2131296727;
  public static final int resX = 2131296339;
  public static final int resX0 = 2131296485;
  public static final int resX1 = 2131296733;
  public static final int resY = 2131296340;
  public static final int resY0 = 2131296487;
  public static final int resY1 = 2131296759;
  public static final int resZ = 2131296341;
  public static final int resZ0 = 2131296497;
  public static final int resZ1 = 2131296761;
  /**
   * The lowercase families occupy their own bands: bare values from 2131296262 to 2131296300, 0
   * values from 2131296342 to 2131296391, and 1 values from 2131296510 to 2131296660. Each band
   * lies outside the uppercase bands and rises strictly within itself, so no two fields in the
   * class share a value.
   */
  public static final int resLowerA = 2131296262;
  public static final int resLowerA0 = 2131296342;
  public static final int resLowerA1 = 2131296510;
  /**
   * Only the lowercase letters a to s carry a 2 member. This family runs from 2131296762 for
   * resLowerA2 to 2131296861 for resLowerS2, starting just above resZ1 at 2131296761.
   */
  public static final int resLowerA2 = 2131296762;
  public static final int resLowerB = 2131296263;
  public static final int resLowerB0 = 2131296343;
  public static final int resLowerB1 = 2131296511;
  public static final int resLowerB2 = 2131296785;
  public static final int resLowerC = 2131296264;
  public static final int resLowerC0 = 2131296344;
  public static final int resLowerC1 = 2131296512;
  public static final int resLowerC2 = 2131296787;
  public static final int resLowerD = 2131296265;
  public static final int resLowerD0 = 2131296345;
  public static final int resLowerD1 = 2131296513;
  public static final int resLowerD2 = 2131296788;
  public static final int resLowerE = 2131296266;
  public static final int resLowerE0 = 2131296346;
  public static final int resLowerE1 = 2131296516;
  public static final int resLowerE2 = 2131296793;
  public static final int resLowerF = 2131296267;
  public static final int resLowerF0 = 2131296347;
  public static final int resLowerF1 = 2131296517;
  public static final int resLowerF2 = 2131296794;
  public static final int resLowerG = 2131296268;
  public static final int resLowerG0 = 2131296348;
  public static final int resLowerG1 = 2131296520;
  public static final int resLowerG2 = 2131296799;
  public static final int resLowerH = 2131296269;
  public static final int resLowerH0 = 2131296349;
  public static final int resLowerH1 = 2131296525;
  public static final int resLowerH2 = 2131296822;
  public static final int resLowerI = 2131296270;
  public static final int resLowerI0 = 2131296350;
  public static final int resLowerI1 = 2131296527;
  public static final int resLowerI2 = 2131296825;
  public static final int resLowerJ = 2131296271;
  public static final int resLowerJ0 = 2131296351;
  public static final int resLowerJ1 = 2131296534;
  public static final int resLowerJ2 = 2131296826;
  public static final int resLowerK = 2131296273;
  public static final int resLowerK0 = 2131296352;
  public static final int resLowerK1 = 2131296537;
  public static final int resLowerK2 = 2131296829;
  public static final int resLowerL = 2131296274;
  public static final int resLowerL0 = 2131296353;
  public static final int resLowerL1 = 2131296542;
  public static final int resLowerL2 = 2131296830;
  public static final int resLowerM = 2131296283;
  public static final int resLowerM0 = 2131296354;
  public static final int resLowerM1 = 2131296548;
  public static final int resLowerM2 = 2131296833;
  public static final int resLowerN = 2131296284;
  public static final int resLowerN0 = 2131296355;
  public static final int resLowerN1 = 2131296552;
  public static final int resLowerN2 = 2131296834;
  public static final int resLowerO = 2131296285;
  public static final int resLowerO0 = 2131296356;
  public static final int resLowerO1 = 2131296568;
  public static final int resLowerO2 = 2131296850;
  public static final int resLowerP = 2131296287;
  public static final int resLowerP0 = 2131296358;
  public static final int resLowerP1 = 2131296569;
  public static final int resLowerP2 = 2131296851;
  public static final int resLowerQ = 2131296290;
  public static final int resLowerQ0 = 2131296359;
  public static final int resLowerQ1 = 2131296570;
  public static final int resLowerQ2 = 2131296852;
  public static final int resLowerR = 2131296291;
  public static final int resLowerR0 = 2131296361;
  public static final int resLowerR1 = 2131296577;
  public static final int resLowerR2 = 2131296860;
  public static final int resLowerS = 2131296292;
  public static final int resLowerS0 = 2131296363;
  public static final int resLowerS1 = 2131296584;
  public static final int resLowerS2 = 2131296861;
  /**
   * From resLowerT onward each letter has three members (bare, 0 and 1), so code that picks a 2
   * member by letter finds no field for t to z.
   */
  public static final int resLowerT = 2131296293;
  public static final int resLowerT0 = 2131296364;
  public static final int resLowerT1 = 2131296589;
  public static final int resLowerU = 2131296294;
  public static final int resLowerU0 = 2131296365;
  public static final int resLowerU1 = 2131296593;
  public static final int resLowerV = 2131296295;
  public static final int resLowerV0 = 2131296366;
  public static final int resLowerV1 = 2131296646;
  public static final int resLowerW = 2131296296;
  public static final int resLowerW0 = 2131296367;
  public static final int resLowerW1 = 2131296648;
  public static final int resLowerX = 2131296298;
  public static final int resLowerX0 = 2131296368;
  public static final int resLowerX1 = 2131296649;
  public static final int resLowerY = 2131296299;
  public static final int resLowerY0 = 2131296386;
  public static final int resLowerY1 = 2131296659;
  /**
   * resLowerZ0 at 2131296391 and resLowerZ1 at 2131296660 are the top values of their families;
   * the jump from resLowerY0 at 2131296386 to resLowerZ0 shows again that neighbouring letters
   * need not differ by one.
   */
  public static final int resLowerZ = 2131296300;
  public static final int resLowerZ0 = 2131296391;
  public static final int resLowerZ1 = 2131296660;
}
