package com.ralrolix.design;

/**
 * Constants for Resource Id's
 */
public final class DesignIdConstantsD {

    /**
     * The two values are not consecutive; secondId is firstId plus 9.
     */
    public static final int firstId = 2131492959;
    public static final int secondId = 2131492968;

}
