/*
 * Byte codes for a three-valued flag (not defined as -1, false and true), registered with EnumBase
 * as a Byte-backed enum.
 */
package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TriState extends EnumBase {
	public static final byte NOT_DEFINED = -1;
	public static final byte FALSE = 0;
	public static final byte TRUE = 1;

	private TriState() {
	}

	private static final class Builder extends EnumBuilder {
		Builder() {
			super(TriState.class, Byte.class);
			// The cast widens the byte to long, and sign extension keeps -1 as -1.
			addConstant("NotDefined", (long) NOT_DEFINED);
			addConstant("False", (long) FALSE);
			addConstant("True", (long) TRUE);
		}
	}

	static {
		register(new Builder());
	}
}
