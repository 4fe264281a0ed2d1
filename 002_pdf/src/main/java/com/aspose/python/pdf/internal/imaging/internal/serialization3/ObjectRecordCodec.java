package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.PartialBuffer;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.drawing3.ByteInfo;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Codec for the object record body, whose data may arrive over several records.
 */
public final class ObjectRecordCodec {

	private ObjectRecordCodec() {
	}

	/**
	 * Reads the object record body, filling a dictionary-keyed partial buffer.
	 *
	 * @param object    the object being filled, or {@code null} when starting a fresh buffer
	 * @param dataSize  the payload size to read; the 8 header bytes are subtracted when a fresh buffer starts
	 * @param inputSize the total data size; the 8 header bytes are subtracted for the fresh buffer's capacity
	 * @param reader    the source reader
	 * @param context   the read context holding the in-progress buffer dictionary
	 * @return the populated destination object
	 */
	public static ByteInfo readObject(ByteInfo object, int dataSize, int inputSize, BinaryReader reader, ReadContext context) {
		final DictionaryObject buffers = context.getDictionary();

		PartialBuffer buffer;
		ByteInfo destination = object;

		int readOrInputSize = dataSize;
		if (destination == null) {
			destination = new ByteInfo();
			destination.setLength(reader.readInt32());
			destination.setOffset(reader.readInt32());

			readOrInputSize -= 8;
			buffer = new PartialBuffer(inputSize - 8);
		} else {
			buffer = (PartialBuffer) buffers.get(context.getKey());
		}

		final ByteStream stream = reader.getBaseStream();
		final long expectedEndStreamPos = stream.getPosition() + readOrInputSize;
		if (buffer.fillFrom(readOrInputSize, reader)) {
			setObjectData(destination, buffer.getBuffer());
			buffers.remove(context.getKey());
		} else {
			buffers.put(context.getKey(), buffer);
		}

		if (expectedEndStreamPos != stream.getPosition()) {
			throw new ImageFormatException("Read more bytes than the object size.");
		}

		return destination;
	}

	/**
	 * Writes the object record body to {@code writer}.
	 *
	 * @param object  the object to write
	 * @param writer  the target writer
	 * @param context the write context
	 */
	public static void writeObject(ByteInfo object, BinaryWriter writer, WriteContext context) {
		writer.writeInt32(object.getLength());
		writer.writeInt32(object.getOffset());

		final byte[] data = object.getData();
		writer.write(data, 0, data.length);
	}

	/**
	 * Stores the filled buffer on the destination object.
	 *
	 * @param object the destination object
	 * @param data   the filled buffer
	 */
	private static void setObjectData(ByteInfo object, byte[] data) {
		object.setData(data);
	}
}
