/*
 * Integer codes for no operation and for the AND, OR and XOR bitwise operations, registered with
 * EnumBase through a builder under names that match the fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class BitwiseOperation extends EnumBase {
	public static final int NONE = 0;
	public static final int AND = 1;
	public static final int OR = 2;
	public static final int XOR = 3;

	private BitwiseOperation() {
	}

	private static final class Builder extends EnumBuilder {
		Builder() {
			super(BitwiseOperation.class, Integer.class);
			addConstant("NONE", NONE);
			addConstant("AND", AND);
			addConstant("OR", OR);
			addConstant("XOR", XOR);
		}
	}

	static {
		register(new Builder());
	}
}
