package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.Container2;
import com.aspose.python.barcode.internal.rendering2.Element2;
import com.aspose.python.barcode.internal.rendering2.PackedValue;

/**
 * Convert group record to binary data stream.
 */
public class GroupWriter {
	/**
	 * Write group values into binary stream.
	 * 
	 * @param group
	 * @param writer
	 */
	public static void writeGroup(Container2 group, BinaryWriter writer) {
		// No element count is written, only code, version and the elements back to back.
		writeCode(group.getAttributes(), writer);
		writer.writeInt(group.getVersion());
		for (Element2 element : group.getElements()) {
			ElementWriter.writeElement(element, writer);
		}
	}

	/**
	 * Write code.
	 * 
	 * @param code
	 * @param writer
	 */
	static void writeCode(PackedValue code, BinaryWriter writer) {
		// The magic sits above bit 12, e.g. magic 2, code 5 gives 0x2005; code must fit in 12 bits
		// or it overlaps the magic.
		writer.writeInt(code.getMagic() << 12 | code.getCode());
	}
}
