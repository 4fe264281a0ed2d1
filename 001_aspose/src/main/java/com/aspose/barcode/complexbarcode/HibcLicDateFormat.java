/*
 * Lists HIBC LIC date layouts, each tied to an int code from 0 to 7 that fromValue maps back to a
 * constant.
 */
package com.aspose.barcode.complexbarcode;

public enum HibcLicDateFormat {
	YYYYMMDD(0), MMYY(1), MMDDYY(2), YYMMDD(3), YYMMDDHH(4), YYJJJ(5), YYJJJHH(6), NONE(7);

	public static HibcLicDateFormat[] getAll() {
		return values().clone();
	}

	public static HibcLicDateFormat parse(String value) {
		return Enum.valueOf(HibcLicDateFormat.class, value);
	}

	private final int value;

    public int getValue() {
        return value;
    }

	private HibcLicDateFormat(int value) {
		this.value = value;
	}

	/**
	 * Linear search, so fromValue(5) returns YYJJJ; any code outside 0 to 7 throws
	 * IllegalArgumentException.
	 */
	public static HibcLicDateFormat fromValue(int value) {
		for (HibcLicDateFormat v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown HIBCLICDateFormat value: " + value);
	}
}
