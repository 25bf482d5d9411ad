/*
 * Holds three public static int resource id constants in a final class that has no methods.
 */
package com.ralrolix.design;

/**
 * Constants for Resource Id's
 */
public final class DesignIdConstantsB {

    public static final int primaryId = 2131230879;
    public static final int secondaryId = 2131230880;
    public static final int tertiaryId = 2131230881;

}
