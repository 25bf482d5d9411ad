/*
 * Keeps three public static final int resource ids, readable without creating any instance of the
 * class.
 */
package com.ralrolix.design;

/**
 * Constants for Resource Id's
 */
public final class DesignIdConstantsE {

    public static final int itemId = 2131689536;
    public static final int groupId = 2131689745;
    public static final int viewId = 2131689748;

}
