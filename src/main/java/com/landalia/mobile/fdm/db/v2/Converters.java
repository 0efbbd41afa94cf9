/*
 * Room type converters: Date is stored as epoch milliseconds, and Boolean is read from either a
 * "y"/"n" text column or a 1/0 integer column.
 */
package com.landalia.mobile.fdm.db.v2;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class Converters {
	@TypeConverter
	public static Date fromTimestamp(Long value) {
		return value == null ? null : new Date(value);
	}

	@TypeConverter
	public static Long dateToTimestamp(Date date) {
		return date == null ? null : date.getTime();
	}

	@TypeConverter
	public static Boolean fromString(String value) {
		// Any text other than y or Y, including null, reads as false; a null Boolean is written as
		// n or 0.
		return value == null ? false : value.equalsIgnoreCase("y");
	}

	@TypeConverter
	public static String booleanToString(Boolean flag) {
		return flag != null && flag ? "y" : "n";
	}

	@TypeConverter
	public static Boolean fromInteger(Integer value) {
		return value == null ? false : value.equals(1);
	}

	@TypeConverter
	public static Integer booleanToInteger(Boolean flag) {
		return flag != null && flag ? 1 : 0;
	}
}
