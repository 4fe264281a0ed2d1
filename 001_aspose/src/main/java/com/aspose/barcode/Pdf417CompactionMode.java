package com.aspose.barcode;

/**
 * <p>Specifies the text compaction modes for <strong>PDF417</strong> barcode generation.</p>
 * 
 * 
 **/
public enum Pdf417CompactionMode {
	/**
	 * <p>Recommended compaction mode: auto-determination for text, numeric or binary compaction mode.</p>
	 **/
	
	AUTO(0),

	/**
	 * <p>Compaction process will occur as if the user received the TEXT COMPACTION LATCH.</p>
	 **/
	TEXT(1),
	 /**
	 * <p>Compaction process will occur as if the user received the NUMERIC COMPACTION LATCH.</p>
     **/
	NUMERIC(2),
	
	/**
	 * <p>Compaction process will occur as if the user received the BINARY COMPACTION LATCH.</p>
     **/
	BINARY(3);

	private final int value;

	Pdf417CompactionMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Looks up by numeric code, not by name, and overloads Enum.valueOf(String) by parameter type.
	 * An unknown code throws IllegalArgumentException without a message.
	 */
	public static Pdf417CompactionMode valueOf(int value){
	    Pdf417CompactionMode[] values = Pdf417CompactionMode.values();
        for (Pdf417CompactionMode mode : values) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        throw new IllegalArgumentException();
    }
}
