package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.ImageSettings;

/**
 * Codec for the image settings block.
 */
public final class PropertiesCodec {

	private PropertiesCodec() {
	}

	/**
	 * Reads the image settings block; each presence flag gates one field.
	 *
	 * @param flag   the presence-flag mask
	 * @param reader the source reader
	 * @return the decoded image settings
	 */
	public static ImageSettings readProperties(int flag, BinaryReader reader) {
		final ImageSettings image = new ImageSettings();

		if ((flag & 0x0001) > 0) {
			image.setSource(MatrixCodec.readMatrix(reader));
		}

		if ((flag & 0x0002) > 0) {
			image.setWidth(reader.readInt32());
		}

		if ((flag & 0x0004) > 0) {
			image.setHeight(reader.readInt32());
		}

		if ((flag & 0x0008) > 0) {
			image.setDepth(reader.readInt32());
		}

		if ((flag & 0x0010) > 0) {
			image.setScaleX((float)reader.readInt32());
		}

		if ((flag & 0x0020) > 0) {
			image.setQuality(reader.readInt32());
		}

		if ((flag & 0x0040) > 0) {
			image.setRotation(reader.readInt32());
		}

		if ((flag & 0x0080) > 0) {
			image.setScaleY(reader.readFloat());
		}

		if ((flag & 0x0100) > 0) {
			image.setCoefficients(ByteArraySerializer.read(reader));
		}

		if ((flag & 0x0200) > 0) {
			image.setFlags(reader.readInt32());
		}

		if ((flag & 0x0400) > 0) {
			image.setColorValues(IndexedArrayCodec.readIndexedArray(reader));
		}

		if ((flag & 0x0800) > 0) {
			image.setColorSpace(ChunkSerializer.read(reader));
		}

		if ((flag & 0x1000) > 0) {
			image.setColorRef(EmbeddedStreamCodec.readEmbeddedStream(reader));
		}

		return image;
	}

	/**
	 * Writes the image settings block; each presence flag gates one field.
	 *
	 * @param image  the image settings to write
	 * @param flag   the presence-flag mask
	 * @param writer the target writer
	 */
	public static void writeProperties(ImageSettings image, int flag, BinaryWriter writer) {
		if ((flag & 0x0001) > 0) {
			MatrixCodec.writeMatrix(image.getSource(), writer);
		}

		if ((flag & 0x0002) > 0) {
			writer.writeInt32(image.getWidth());
		}

		if ((flag & 0x0004) > 0) {
			writer.writeInt32(image.getHeight());
		}

		if ((flag & 0x0008) > 0) {
			writer.writeInt32(image.getDepth());
		}

		if ((flag & 0x0010) > 0) {
			writer.writeInt32(TypeChecks.toInt(image.getScaleX()));
		}

		if ((flag & 0x0020) > 0) {
			writer.writeInt32(image.getQuality());
		}

		if ((flag & 0x0040) > 0) {
			writer.writeInt32(image.getRotation());
		}

		if ((flag & 0x0080) > 0) {
			writer.write(image.getScaleY());
		}

		if ((flag & 0x0100) > 0) {
			ByteArraySerializer.write(image.getCoefficients(), writer);
		}

		if ((flag & 0x0200) > 0) {
			writer.writeInt32(image.getFlags());
		}

		if ((flag & 0x0400) > 0) {
			IndexedArrayCodec.writeIndexedArray(image.getColorValues(), writer);
		}

		if ((flag & 0x0800) > 0) {
			ChunkSerializer.write(image.getColorSpace(), writer);
		}

		if ((flag & 0x1000) > 0) {
			EmbeddedStreamCodec.writeEmbeddedStream(image.getColorRef(), writer);
		}
	}

}
