package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Placement;

/**
 * Codec for the transform record body.
 */
public final class TransformRecordCodec {

	private TransformRecordCodec() {
	}

	/**
	 * Reads the transform record from {@code reader}.
	 *
	 * @param reader the source reader
	 * @return the decoded transform record
	 */
	public static Placement readTransform(BinaryReader reader) {
		final Placement r = new Placement();
		r.setOriginX(reader.readInt32());
		r.setOriginY(reader.readInt32());
		r.setScale(reader.readFloat());
		r.setTransform(PropertiesCodec.readProperties(r.getOriginX(), reader));
		return r;
	}

	/**
	 * Writes {@code transform} to {@code writer}.
	 *
	 * @param transform the transform to write
	 * @param writer    the target writer
	 */
	public static void writeTransform(Placement transform, BinaryWriter writer) {
		writer.writeInt32(transform.getOriginX());
		writer.writeInt32(transform.getOriginY());
		writer.write(transform.getScale());
		PropertiesCodec.writeProperties(transform.getTransform(), transform.getOriginX(), writer);
	}
}
