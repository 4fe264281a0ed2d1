package com.aspose.barcode.generation;

/**
 * <p>Specifies the types of the encodation scheme.</p>
 * 
 * 
 **/
public enum DataMatrixEncodeMode {
	/**
	 * Encode mode will viewed automatically depends on input codetext.
	 * <p>ASCII is the default.</p>
	 * <p><strong>Applied for DataMatrix so long.</strong></p>
	 **/
	AUTO(0),
	/**
	 * <p>Single ASCII characters.</p>
	 **/
	ASCII(1),
	/**
	 * 6-bit subset of the full 7-bit ASCII character set is used.
	 **/
	FULL(6),
	/**
	 * <p>Used for special mode such as FNC1 symbology.</p>
	 **/
	CUSTOM(7),
	/**
	 * 3 characters from the C40 Character set.
	 **/
	C40(8),
	/**
	 * 3 characters from the Text Character set.
	 **/
	TEXT(9),
	/**
	 * 4 characters from the EDIFACT Character set.
	 **/
	EDIFACT(10),
	/**
	 * 3 characters from the ANSI X12 Character set.
	 **/
	ANSIX12(11),
	/**
	 * Underlying ASCII, Extended characters (ISO 8859-1 characters 128 to 255), C40, Text and Binary are supported. Cannot be used for DataMatrix barcode.
	 **/
	EXTENDED_CODETEXT(12);
	
	/**
	 * The stored code is not the ordinal. Codes 2 to 5 are skipped, so map modes with getValue
	 * rather than ordinal().
	 */
	private final int value;

	private DataMatrixEncodeMode(int value) {
		this.value = value;
	}

	/**
	 * Code of this mode, e.g. EDIFACT gives 10 while its ordinal is 6.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the mode with the given code.
	 *
	 * @param value the code, as getValue gives it
	 * @return the corresponding mode
	 * @throws IllegalArgumentException if no mode has the code
	 */
	public static DataMatrixEncodeMode fromValue(int value) {
		for (DataMatrixEncodeMode e : values()) {
			if (e.value == value) return e;
		}
		throw new IllegalArgumentException("Unknown DataMatrixEncodeMode value: " + value);
	}
}
