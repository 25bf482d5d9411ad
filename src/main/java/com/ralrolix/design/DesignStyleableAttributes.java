/*
 * Holds six attribute id values in a public static int array, plus three int positions into it;
 * positions 0, 1 and 4 all fall inside the six-element array.
 */
package com.ralrolix.design;

/**
 * Styleable attribute ids and indices into them.
 */
public final class DesignStyleableAttributes {

    public static final int zeroIndex = 0;
    public static final int oneIndex = 1;
    public static final int fourIndex = 4;

    public static final int[] attributeIds = {
            2130968855,
            2130968872,
            2130968873,
            2130969052,
            2130969152,
            2130969153,
    };

}
