/*
 * Holds two public arrays of fixed integer attribute ids, with two and three entries.
 */
package com.elreza.tv;

public final class ResourceIdArrays
{
    public static final int[] asyncImageViewAttrs = {
        2130771968, 2130771969
    };
    public static final int[] dashedLineAttrs = {
        2130771970, 2130771971, 2130771972
    };
}
