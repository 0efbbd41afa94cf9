/*
 * Mutable pair with value-based equals and hashCode, and an ordering on the first element that
 * supports only String values.
 */
package com.landalia.mobile.fdm.utils;

import android.support.annotation.NonNull;

public class LandaliaPair<T, I> implements Comparable<LandaliaPair> {
    public T first;
    public I second;

    public LandaliaPair(T first, I second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // LandaliaPair.
        if (o == null || getClass() != o.getClass()) return false;

        LandaliaPair pair = (LandaliaPair) o;

        if (first != null ? !first.equals(pair.first) : pair.first != null) return false;
        return second != null ? second.equals(pair.second) : pair.second == null;

    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        // Example: first hashing to 1 and second to 2 gives 31 * 1 + 2 = 33; null parts count as
        // 0.
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull LandaliaPair o) {
        // Null firsts sort after non-null ones, and two null firsts compare equal.
        if (first == null && o.first != null)
            return 1;
        if (first != null && o.first == null)
            return -1;
        if (first == null && o.first == null)
            return 0;

        // Only String firsts are ordered, and o.first must also be a String. Otherwise
        // the cast throws.
        if (first instanceof String) {
            return ((String) (first)).compareTo((String) (o.first));
        } else {
            throw new RuntimeException("Types for first except String are not supporting now");
        }

    }
}
