/*
 * Integer codes for the kinds of XMP node: struct 0, array 1, property 2, packet 3, unknown 4.
 * Each code is registered with a display name so EnumBase can map between code and name.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class XmpNodeType extends EnumBase {

	private XmpNodeType() {
	}

	public final static int structType = 0;

	public final static int arrayType = 0x1;

	public final static int propertyType = 0x2;

	public final static int packetType = 0x3;

	public final static int unknownType = 0x4;

	static {
		register(new ValueNameMapper(XmpNodeType.class, Integer.class) {
			{
				addValue("Struct", structType);
				addValue("Array", arrayType);
				addValue("Property", propertyType);
				addValue("Packet", packetType);
				addValue("Unknown", unknownType);
			}
		});
	}
}
