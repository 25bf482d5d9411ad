/*
 * Gathers fixed int constants and int arrays used as attribute tables; nothing is computed at run
 * time and every value is a literal. Each STYLEABLE_ATTRS_*_INDEX_n constant is simply position n
 * in the array its group comment names, so styleableAttrsP[STYLEABLE_ATTRS_P_INDEX_5] is
 * 2130968682. The ATTR_* constants are plain small ints with no array tied to them here. Several
 * arrays share an id at different positions, so an index constant is only meaningful with its own
 * array.
 */
package c.d.a.c;

public final class StyleableIds {
    /**
     * Values repeat across names: ATTR_A and ATTR_G0 are both 10, ATTR_A1 and ATTR_M are both 22,
     * and six names are 0. A value alone does not tell which name produced it. The unsuffixed
     * ATTR_A to ATTR_X run consecutively from 10 to 33, but ATTR_Z is 0.
     */
    public static final int ATTR_A = 10;
    /**
     * ATTR_A0 to ATTR_H0 run from 4 to 11 in step with their letters.
     */
    public static final int ATTR_A0 = 4;
    /**
     * ATTR_A1 to ATTR_F1 run from 22 to 27.
     */
    public static final int ATTR_A1 = 22;
    public static final int ATTR_B = 11;
    public static final int ATTR_B0 = 5;
    public static final int ATTR_B1 = 23;
    public static final int ATTR_C = 12;
    public static final int ATTR_C0 = 6;
    public static final int ATTR_C1 = 24;
    public static final int ATTR_D = 13;
    public static final int ATTR_D0 = 7;
    public static final int ATTR_D1 = 25;
    public static final int ATTR_E = 14;
    public static final int ATTR_E0 = 8;
    public static final int ATTR_E1 = 26;
    public static final int ATTR_F = 15;
    public static final int ATTR_F0 = 9;
    public static final int ATTR_F1 = 27;
    public static final int ATTR_G = 16;
    public static final int ATTR_G0 = 10;
    public static final int ATTR_H = 17;
    public static final int ATTR_H0 = 11;
    /**
     * The 1-suffixed run restarts here: ATTR_H1, ATTR_I1 and ATTR_J1 are 0, 1 and 2.
     */
    public static final int ATTR_H1 = 0;
    public static final int ATTR_I = 18;
    public static final int ATTR_I1 = 1;
    public static final int ATTR_J = 19;
    /**
     * The 0-suffixed values restart several times: ATTR_J0, ATTR_L0, ATTR_N0 and ATTR_R0 are each
     * 0.
     */
    public static final int ATTR_J0 = 0;
    public static final int ATTR_J1 = 2;
    public static final int ATTR_K = 20;
    public static final int ATTR_L = 21;
    public static final int ATTR_L0 = 0;
    public static final int ATTR_M = 22;
    public static final int ATTR_N = 23;
    public static final int ATTR_N0 = 0;
    public static final int ATTR_O = 24;
    public static final int ATTR_O0 = 1;
    public static final int ATTR_P = 25;
    public static final int ATTR_P0 = 2;
    public static final int ATTR_Q = 26;
    public static final int ATTR_R = 27;
    /**
     * ATTR_R0 through ATTR_Z0 count up from 0 to 8 in step.
     */
    public static final int ATTR_R0 = 0;
    public static final int ATTR_S = 28;
    public static final int ATTR_S0 = 1;
    public static final int ATTR_T = 29;
    public static final int ATTR_T0 = 2;
    public static final int ATTR_U = 30;
    public static final int ATTR_U0 = 3;
    public static final int ATTR_V = 31;
    public static final int ATTR_V0 = 4;
    public static final int ATTR_W = 32;
    public static final int ATTR_W0 = 5;
    public static final int ATTR_X = 33;
    public static final int ATTR_X0 = 6;
    public static final int ATTR_Y0 = 7;
    public static final int ATTR_Z = 0;
    public static final int ATTR_Z0 = 8;
    // Indices into styleableAttrsA
    public static final int STYLEABLE_ATTRS_A_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_A_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_A_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_A_INDEX_3 = 3;
    public static final int STYLEABLE_ATTRS_A_INDEX_4 = 4;
    public static final int STYLEABLE_ATTRS_A_INDEX_5 = 5;
    // Indices into styleableAttrsH
    public static final int STYLEABLE_ATTRS_H_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_H_INDEX_1 = 1;
    // Indices into styleableAttrsK
    public static final int STYLEABLE_ATTRS_K_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_K_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_K_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_K_INDEX_3 = 3;
    // Indices into styleableAttrsP
    public static final int STYLEABLE_ATTRS_P_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_P_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_P_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_P_INDEX_3 = 3;
    public static final int STYLEABLE_ATTRS_P_INDEX_4 = 4;
    public static final int STYLEABLE_ATTRS_P_INDEX_5 = 5;
    public static final int STYLEABLE_ATTRS_P_INDEX_6 = 6;
    public static final int STYLEABLE_ATTRS_P_INDEX_7 = 7;
    public static final int STYLEABLE_ATTRS_P_INDEX_8 = 8;
    public static final int STYLEABLE_ATTRS_P_INDEX_9 = 9;
    // Indices into styleableAttrsA0
    public static final int STYLEABLE_ATTRS_A0_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_A0_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_A0_INDEX_2 = 2;
    // Indices into styleableAttrsE0
    public static final int STYLEABLE_ATTRS_E0_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_E0_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_E0_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_E0_INDEX_3 = 3;
    public static final int STYLEABLE_ATTRS_E0_INDEX_4 = 4;
    public static final int STYLEABLE_ATTRS_E0_INDEX_5 = 5;
    public static final int STYLEABLE_ATTRS_E0_INDEX_6 = 6;
    public static final int STYLEABLE_ATTRS_E0_INDEX_7 = 7;
    public static final int STYLEABLE_ATTRS_E0_INDEX_8 = 8;
    public static final int STYLEABLE_ATTRS_E0_INDEX_9 = 9;
    public static final int STYLEABLE_ATTRS_E0_INDEX_10 = 10;
    public static final int STYLEABLE_ATTRS_E0_INDEX_11 = 11;
    public static final int STYLEABLE_ATTRS_E0_INDEX_12 = 12;
    public static final int STYLEABLE_ATTRS_E0_INDEX_13 = 13;
    public static final int STYLEABLE_ATTRS_E0_INDEX_14 = 14;
    public static final int STYLEABLE_ATTRS_E0_INDEX_15 = 15;
    // Indices into styleableAttrsV0
    public static final int STYLEABLE_ATTRS_V0_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_V0_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_V0_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_V0_INDEX_3 = 3;
    // Indices into styleableAttrsQ0
    public static final int STYLEABLE_ATTRS_Q0_INDEX_9 = 9;
    public static final int STYLEABLE_ATTRS_Q0_INDEX_10 = 10;
    public static final int STYLEABLE_ATTRS_Q0_INDEX_11 = 11;
    public static final int STYLEABLE_ATTRS_Q0_INDEX_12 = 12;
    // Indices into styleableAttrsE1
    public static final int STYLEABLE_ATTRS_E1_INDEX_0 = 0;
    public static final int STYLEABLE_ATTRS_E1_INDEX_1 = 1;
    public static final int STYLEABLE_ATTRS_E1_INDEX_2 = 2;
    public static final int STYLEABLE_ATTRS_E1_INDEX_3 = 3;
    public static final int STYLEABLE_ATTRS_E1_INDEX_4 = 4;
    public static final int STYLEABLE_ATTRS_E1_INDEX_5 = 5;
    public static final int STYLEABLE_ATTRS_E1_INDEX_6 = 6;
    public static final int STYLEABLE_ATTRS_E1_INDEX_7 = 7;
    public static final int STYLEABLE_ATTRS_E1_INDEX_8 = 8;
    public static final int STYLEABLE_ATTRS_E1_INDEX_9 = 9;
    public static final int STYLEABLE_ATTRS_E1_INDEX_11 = 11;
    public static final int STYLEABLE_ATTRS_E1_INDEX_12 = 12;
    public static final int STYLEABLE_ATTRS_E1_INDEX_13 = 13;
    public static final int STYLEABLE_ATTRS_E1_INDEX_14 = 14;
    public static final int STYLEABLE_ATTRS_E1_INDEX_15 = 15;
    public static final int STYLEABLE_ATTRS_E1_INDEX_16 = 16;
    public static final int STYLEABLE_ATTRS_E1_INDEX_17 = 17;
    public static final int STYLEABLE_ATTRS_E1_INDEX_18 = 18;
    public static final int STYLEABLE_ATTRS_E1_INDEX_19 = 19;
    public static final int STYLEABLE_ATTRS_E1_INDEX_20 = 20;
    public static final int STYLEABLE_ATTRS_E1_INDEX_21 = 21;
    /**
     * The ids here and in every array below are in ascending order. Inserting or moving an entry
     * shifts what each index constant naming that array selects.
     */
    public static final int[] styleableAttrsA = new int[]{
            16842964,
            16843919,
            16844096,
            2130968772,
            2130968779,
            2130968938
    };
    /**
     * Two entries, read through STYLEABLE_ATTRS_H_INDEX_0 and STYLEABLE_ATTRS_H_INDEX_1.
     */
    public static final int[] styleableAttrsH = new int[]{2130968936, 2130968937};
    /**
     * Four entries, matching STYLEABLE_ATTRS_K_INDEX_0 to STYLEABLE_ATTRS_K_INDEX_3.
     */
    public static final int[] styleableAttrsK = new int[]{
            2130968634,
            2130968635,
            2130968637,
            2130968638
    };
    /**
     * 16843039 sits at position 2 here and in styleableAttrsV0, but at position 0 in
     * styleableAttrsM0, so the same id needs a different index in each array. 16842804 at position
     * 0 is also the first entry of styleableAttrsG1.
     */
    public static final int[] styleableAttrsP = new int[]{
            16842804,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968682,
            2130968683,
            2130968684,
            2130968686,
            2130968687,
            2130968688,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968700,
            2130968701,
            2130968702,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968711,
            2130968819,
            2130968843,
            2130968847,
            2130969009,
            2130969026,
            2130969116,
            2130969118
    };
    /**
     * styleableAttrsY, styleableAttrsI0 and styleableAttrsK0 each hold one id at position 0 and
     * have no index constants.
     */
    public static final int[] styleableAttrsY = new int[]{2130968633};
    /**
     * Three entries, matching STYLEABLE_ATTRS_A0_INDEX_0 to STYLEABLE_ATTRS_A0_INDEX_2.
     */
    public static final int[] styleableAttrsA0 = new int[]{16843017, 16843264, 2130968811};
    /**
     * Sixteen entries. The seven ids on one source line still occupy positions 6 to 12 like any
     * others, and 2130969009 follows at 13.
     */
    public static final int[] styleableAttrsE0 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130968628,
            2130968629,
            2130968750, 2130968842, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849,
            2130969009,
            2130969053,
            2130969054
    };
    /**
     * Positions 0 and 3 hold the same ids as positions 0 and 3 of styleableAttrsA. So
     * STYLEABLE_ATTRS_A_INDEX_0 and STYLEABLE_ATTRS_V0_INDEX_0 pick the same id, though from
     * different arrays.
     */
    public static final int[] styleableAttrsV0 = new int[]{
            16842964,
            16842973,
            16843039,
            2130968772,
            2130968814,
            2130968859,
            2130968860,
            2130968862,
            2130968864,
            2130968867,
            2130968870,
            2130968974
    };
    /**
     * A single entry at position 0, with no index constant.
     */
    public static final int[] styleableAttrsI0 = new int[]{2130968857};
    /**
     * A single entry at position 0; its id falls between 2130968635 and 2130968637 of
     * styleableAttrsK.
     */
    public static final int[] styleableAttrsK0 = new int[]{2130968636};
    /**
     * This array has no index constants. 2130968772 is at position 1 here, but at position 3 in
     * styleableAttrsA and styleableAttrsV0.
     */
    public static final int[] styleableAttrsM0 = new int[]{16843039, 2130968772, 2130968970};
    /**
     * Thirteen entries. 16842906 at position 4 also appears at position 0 of styleableAttrsE1, and
     * only positions 9 to 12 have named indices.
     */
    public static final int[] styleableAttrsQ0 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968801,
            2130969092
    };
    /**
     * Twenty-eight entries, of which 21 positions have index constants: 0 to 9 and 11 to 21.
     */
    public static final int[] styleableAttrsE1 = new int[]{
            16842906,
            16843088,
            2130968648,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968656,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968776,
            2130968777,
            2130968816,
            2130968817,
            2130968818,
            2130968823,
            2130968824,
            2130968825,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993
    };
    /**
     * Starts with 16842804, the same id as position 0 of styleableAttrsP; no index constants refer
     * to this array.
     */
    public static final int[] styleableAttrsG1 = new int[]{16842804, 2130968774, 2130968775};
}
