package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.drawing3.Paint2;

/**
 * Codec for the image attributes record body.
 */
public final class ImageAttributesCodec {

	private ImageAttributesCodec() {
	}

	/**
	 * Reads the image attributes record body from the specified reader.
	 *
	 * @param inSize the total payload size available to read
	 * @param reader the source reader
	 * @return the decoded image attributes
	 */
	public static Paint2 readImageAttributes(int inSize, BinaryReader reader) {
		final Paint2 imageAttributes = new Paint2();
		final long readStartPos = reader.getBaseStream().getPosition();

		imageAttributes.setPair(ObjectIdCodec.readObjectId(reader));
		imageAttributes.setMode(reader.readInt32());
		imageAttributes.setShape(TransformRecordCodec.readTransform(reader));
		final int subSize = inSize - (int) (reader.getBaseStream().getPosition() - readStartPos);
		imageAttributes.setFill(BrushCodec.readBrush(subSize, reader));

		return imageAttributes;
	}

	/**
	 * Writes the image attributes record body to the specified writer.
	 *
	 * @param imageAttributes the image attributes to write
	 * @param writer          the target writer
	 * @param context         the write context
	 */
	public static void writeImageAttributes(Paint2 imageAttributes, BinaryWriter writer, WriteContext context) {
		ObjectIdCodec.writeObjectId(imageAttributes.getPair(), writer);
		writer.writeInt32(imageAttributes.getMode());
		TransformRecordCodec.writeTransform(imageAttributes.getShape(), writer);
		BrushCodec.writeBrush(imageAttributes.getFill(), writer, context);
	}
}
