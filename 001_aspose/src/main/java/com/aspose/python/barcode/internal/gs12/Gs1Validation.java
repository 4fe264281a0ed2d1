/*
 * Enumerates the validation rules a GS1 component can carry, each paired with an integer code
 * equal to its declaration position, 0 through 32.
 */
package com.aspose.python.barcode.internal.gs12;

/// <summary>
/// Defines the validation types applied to GS1 element components.
/// </summary>
enum Gs1Validation
{
	NONE(0),
	CHECKSUM(1),
	CHECKSUM_ALPHA(2),
	CHECKSUM_ALPHA_WITH_NON_DIGIT(3),
	DATE_YY_MM_DD(4),
	DATE_YY_MM_DD_ALLOW_DAY_ZERO(5),
	DATE_YYYY_MM_DD(6),
	TIME_HOUR(7),
	TIME_HOUR_MINUTE(8),
	TIME_MINUTE(9),
	TIME_SECOND(10),
	COUPON_CODE(11),
	COUPON_POS_OFFER(12),
	HYPHEN(13),
	IBAN(14),
	IMPORTER_INDEX(15),
	ISO_3166(16),
	ISO_3166_OR_999(17),
	ISO_3166_ALPHA_2(18),
	ISO_4217(19),
	ISO_5218(20),
	LATITUDE(21),
	LONGITUDE(22),
	MEDIA_TYPE(23),
	NON_ZERO(24),
	NO_ZERO_PREFIX(25),
	PACKAGE_TYPE(26),
	PERCENT_ENCODING(27),
	PIECE_OF_TOTAL(28),
	POSITION_IN_SEQUENCE_SLASH(29),
	WINDING(30),
	YES_NO(31),
	ZERO(32);

	public static Gs1Validation[] allValues()
	{
		return values().clone();
	}

	/**
	 * Matches the exact constant name, such as "IBAN"; any other string throws
	 * IllegalArgumentException.
	 */
	public static Gs1Validation fromName(String name)
	{
		return Enum.valueOf(Gs1Validation.class, name);
	}

	private final int code;
	private Gs1Validation(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * Scans all constants in order. Because the codes are unique, the first match is the only one,
	 * and an unlisted code such as 33 or -1 throws IllegalArgumentException.
	 */
	public static Gs1Validation fromCode(int code) {
		for (Gs1Validation type : Gs1Validation.allValues()) {
			if (type.getCode() == code)
			{
				return type;
			}
		}

		throw new IllegalArgumentException("Unknown GS1Validation value: " + code);
	}
}
