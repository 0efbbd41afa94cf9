/*
 * Maps ConditionalAttributeType values to and from strings so Room can store the enum in a text
 * column, passing null through in both directions.
 */
package com.landalia.mobile.fdm.db.v2.converter;

import android.arch.persistence.room.TypeConverter;

import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeType;

public class ConditionalAttributeConverter {

    @TypeConverter
    public ConditionalAttributeType fromString(String value) {
        if (value == null) return null;

        // Enum.valueOf throws IllegalArgumentException for any stored string that matches no
        // constant name.
        return ConditionalAttributeType.valueOf(value);
    }

    @TypeConverter
    public String fromConditionalAttributeType(ConditionalAttributeType status) {
        if (status == null)
            return null;
        return status.toString();
    }

}
