package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.SwappedPair;

/**
 * Codec for the bit-packed object id and profile prefix.
 */
public final class ObjectIdCodec {

	private ObjectIdCodec() {
	}

	/**
	 * Reads a 4 byte object id from the specified reader.
	 *
	 * @param reader the source reader
	 * @return the decoded object id and profile
	 */
	public static SwappedPair readObjectId(BinaryReader reader) {
		final SwappedPair r = new SwappedPair();
		final int objId = reader.readInt32();
		r.setSecond((int)((objId & 0xFFFFF000L) >> 12));
		r.setFirst(objId & 0x00000FFF);
		return r;
	}

	/**
	 * Writes a 4 byte object id to the specified writer.
	 *
	 * @param objId  the object id and profile to write
	 * @param writer the target writer
	 */
	public static void writeObjectId(SwappedPair objId, BinaryWriter writer) {
		writer.writeInt32(((objId.getSecond() & 0x000FFFFF) << 12) | (objId.getFirst() & 0x00000FFF));
	}
}
