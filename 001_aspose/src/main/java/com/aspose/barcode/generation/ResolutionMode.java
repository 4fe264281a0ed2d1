package com.aspose.barcode.generation;

/** Resolution mode. */
enum ResolutionMode {
	/** graphics. */
	GRAPHICS(0),
	/** customize. */
	CUSTOMIZED(1),
	/** Printer resolution. */
	PRINTER(2);

	/**
	 * Constructor of enumerated value.
	 * 
	 * @param code Value code
	 */
	ResolutionMode(int code) {
		this.code = code;
	}

	/** Enumerated value code. */
	private final int code;

	/** Return array of enumerated value. */
	public static ResolutionMode[] all() {
		// Returns a copy, so callers cannot alter the array that fromCode iterates.
		return values().clone();
	}

	/**
	 * Return enumerated value by name.
	 * 
	 * @param name Value name
	 * @return Enumerated value
	 */
	public static ResolutionMode fromName(String name) {
		// Uses Enum.valueOf: an unknown name throws IllegalArgumentException and null throws
		// NullPointerException.
		return Enum.valueOf(ResolutionMode.class, name);
	}

	/** Return enumerated value code. */
	public int getCode() {
		return code;
	}

	/** Return enumerated value from value code. */
	public static ResolutionMode fromCode(int code) {
		// Linear search over codes 0 to 2. Any other code throws IllegalArgumentException.
		for (ResolutionMode c : all()) {
			if (c.getCode() == code) {
				return c;
			}
		}
		throw new IllegalArgumentException("Unknown ResolutionMode value: " + code);
	}
}
