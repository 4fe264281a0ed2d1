package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.Container2;
import com.aspose.python.pdf.internal.drawing3.ContentWrapper;
import com.aspose.python.pdf.internal.drawing3.GraphicsState;
import com.aspose.python.pdf.internal.drawing3.Resources2;
import com.aspose.python.pdf.internal.drawing3.ShapeArray;

/**
 * Codec for the graphics state record body.
 */
public final class ImageRecordCodec {

	private ImageRecordCodec() {
	}

	/**
	 * Reads the graphics state record body; bit 0 of the first value selects the nested content type.
	 *
	 * @param reader the source reader
	 * @return the decoded record
	 */
	public static GraphicsState readImage(BinaryReader reader) {
		final GraphicsState image = new GraphicsState();
		image.setClipDepth(reader.readInt32());
		image.setAlphaMode(reader.readInt32());
		image.setFlagCount(IntCodec.readInt(reader));
		image.setCtm(PointCodec.readPoint(reader));
		image.setDashArray(IntCodec.readInts(reader.readInt32(), reader));
		final Container2 link;
		if ((image.getClipDepth() & 0x00000001) == 0x00000001) {
			final Container2 obj = StreamObjectCodec.readStreamObject(reader);
			link = obj;
		} else {
			final Container2 objs = ObjectArrayCodec.readObjectArray(reader);
			link = objs;
		}

		image.setLink(link);

		if (BrushOptionsCodec.hasExtraFields(image.getClipDepth())) {
			final Resources2 opts = BrushOptionsCodec.readBrushOptions(image.getClipDepth(), reader);
			image.setConfig(opts);
		}

		return image;
	}

	/**
	 * Writes the graphics state record body to {@code writer}.
	 *
	 * @param image   the record to write
	 * @param writer  the target writer
	 * @param context the write context
	 */
	public static void writeImage(GraphicsState image, BinaryWriter writer, WriteContext context) {
		writer.writeInt32(image.getClipDepth());
		writer.writeInt32(image.getAlphaMode());
		IntCodec.writeInt(image.getFlagCount(), writer);
		PointCodec.writePoint(image.getCtm(), writer);
		writer.writeInt32(image.getDashArray().length);
		final int[] args = image.getDashArray();
		IntCodec.writeInts(args, writer);

		if ((image.getClipDepth() & 0x00000001) == 0x00000001) {
			StreamObjectCodec.writeStreamObject(TypeChecks.cast(image.getLink(), ContentWrapper.class), writer);
		} else {
			ObjectArrayCodec.writeObjectArray(TypeChecks.cast(image.getLink(), ShapeArray.class), writer);
		}

		if (BrushOptionsCodec.hasExtraFields(image.getClipDepth())) {
			final Resources2 opts = image.getConfig();
			BrushOptionsCodec.writeBrushOptions(opts, image.getClipDepth(), writer);
		}
	}

}
