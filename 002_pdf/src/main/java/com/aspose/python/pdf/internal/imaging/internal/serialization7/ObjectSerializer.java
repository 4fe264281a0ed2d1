package com.aspose.python.pdf.internal.imaging.internal.serialization7;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

/**
 * Implementations must read back exactly the bytes they wrote, because callers rewind to the start
 * offset and read from there.
 */
public interface ObjectSerializer {
	/**
	 * Serialized object value using specified binary writer
	 * @param value The value to serialize
	 * @param writer The binary writer
	 */
	void serialize(Object value, BinaryWriter writer);
	
	/**
	 * Deserializes object using specified binary reader
	 * @param reader The binary reader
	 * @return the deserialized value
	 */
	Object deserialize(BinaryReader reader);
}
