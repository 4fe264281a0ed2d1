package com.aspose.barcode.generation;

/**
 * PDF417 compaction modes.
 */
public enum Pdf417CompactionMode
{
	AUTO (0),
	/**
	 * @deprecated do not use
	 */
	@Deprecated
	TEXT (1),
	/**
	 * @deprecated do not use
	 */
	@Deprecated
	NUMERIC (2),
	/**
	 * @deprecated do not use
	 */
	@Deprecated
	BINARY (3);
	
	private final int value;
	
	Pdf417CompactionMode(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Overloads the built-in valueOf(String). It matches the stored value and throws a
	 * message-less IllegalArgumentException for unlisted numbers.
	 */
	public static Pdf417CompactionMode valueOf(int value) {
		for (Pdf417CompactionMode mode : values()) {
			if (mode.getValue() == value)
				return mode;
		}
		
		throw new IllegalArgumentException();
	}
}
