package com.aspose.python.pdf.internal.font3;

/**
 * Whether a face carries TrueType hinting programs ('fpgm', 'prep' or 'cvt ' tables).
 */
public class Hints {
	private final boolean present;

	public Hints(boolean present) {
		this.present = present;
	}

	public boolean isPresent() {
		return present;
	}
}
