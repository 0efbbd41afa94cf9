/*
 * Null-safe equality for two Long values: both null or equal values count as equal.
 */
package com.landalia.mobile.fdm.utils;

public class CompareUtils {
    public static boolean equals(Long l1, Long l2) {
        if (l1 == l2) {
            return true;
        }
        if (l1 == null || l2 == null) {
            return false;
        }
        return l1.equals(l2);
    }
}
