package com.aspose.barcode.generation;

/** Compaction mode for extended encoding. */
public enum ExtCompactionMode {
	/** Initial type. */
	AUTO(0),
	/** Numeric type. */
	NUMERIC(1),
	/** Alphanumeric type. */
	ALPHA_NUMERIC(2),
	/** Byte type. */
	BYTES(3),
	/** Kanji type. */
	KANJI(4);

	/**
	 * Constructor of enumerated value.
	 * 
	 * @param code Value code
	 */
	ExtCompactionMode(int code) {
		this.code = code;
	}

	/** Enumerated value code. */
	private final int code;

	/** Return array of enumerated value. */
	public static ExtCompactionMode[] all() {
		// Returns a copy, so callers cannot alter the array that fromCode iterates.
		return values().clone();
	}

	/**
	 * Return enumerated value by name.
	 * 
	 * @param name Value name
	 * @return Enumerated value
	 */
	public static ExtCompactionMode fromName(String name) {
		// Uses Enum.valueOf: an unknown name throws IllegalArgumentException and null throws
		// NullPointerException.
		return Enum.valueOf(ExtCompactionMode.class, name);
	}

	/** Return enumerated value code. */
	public int getCode() {
		return code;
	}

	/** Return enumerated value from value code. */
	public static ExtCompactionMode fromCode(int code) {
		// Linear search over codes 0 to 4. addText passes these codes to EncodingMode.fromValue,
		// so changing a code changes the validation mode.
		for (ExtCompactionMode c : all()) {
			if (c.getCode() == code) {
				return c;
			}
		}
		throw new IllegalArgumentException("Unknown QrExtCompactionMode value: " + code);
	}
}
