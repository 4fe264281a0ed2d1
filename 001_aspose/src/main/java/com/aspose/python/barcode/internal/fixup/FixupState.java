/*
 * Defines the byte states an object record moves through while deserialization fixups are
 * resolved, and registers each state under a display name with EnumBase.
 */
package com.aspose.python.barcode.internal.fixup;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class FixupState extends EnumBase {

	// Constants
	public static final byte UNREGISTERED = 0;
	public static final byte REFERENCE_UNSOLVED = 1;
	/**
	 * A reference record gets this state when it fails to resolve after the first pass; failing
	 * again throws.
	 */
	public static final byte REFERENCE_SOLVING_DELAYED = 2;
	public static final byte REFERENCE_SOLVED = 3;

	// static init
	static {
		register(new PlainInfo(FixupState.class, Byte.class) {
			{
				addValue("Unregistered", UNREGISTERED);
				addValue("ReferenceUnsolved", REFERENCE_UNSOLVED);
				addValue("ReferenceSolvingDelayed", REFERENCE_SOLVING_DELAYED);
				addValue("ReferenceSolved", REFERENCE_SOLVED);
			}
		});
	}

	private FixupState() {
	}
}
