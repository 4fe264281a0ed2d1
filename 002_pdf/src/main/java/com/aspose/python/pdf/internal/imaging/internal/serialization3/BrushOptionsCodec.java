package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.FloatSequence;
import com.aspose.python.pdf.internal.drawing3.IntSequence;
import com.aspose.python.pdf.internal.drawing3.Resources2;
import com.aspose.python.pdf.internal.drawing3.Sequence;

/**
 * Codec for the optional fields block.
 */
public final class BrushOptionsCodec {

	private BrushOptionsCodec() {
	}

	/**
	 * Reports whether {@code clipDepth} has optional fields tail.
	 *
	 * @param clipDepth the flags value
	 * @return {@code true} if at least one optional field is present; otherwise, {@code false}
	 */
	public static boolean hasExtraFields(int clipDepth) {
		return (clipDepth & 0xde) != 0;
	}

	/**
	 * Reads the optional fields block; each presence flag gates one field.
	 *
	 * @param clipDepth the flags value
	 * @param reader    the source reader
	 * @return the decoded options
	 */
	public static Resources2 readBrushOptions(int clipDepth, BinaryReader reader) {
		final Resources2 ext = new Resources2();

		if ((clipDepth & 0x02) == 0x02) {
			ext.setFont(MatrixCodec.readMatrix(reader));
		}

		Sequence config = null;
		if ((clipDepth & 0x04) != 0) {
			if ((clipDepth & 0x08) == 0) {
				final Sequence v1 = DualTableCodec.readDualTable(reader);
				config = v1;
			} else {
				final Sequence v2 = PairedArrayCodec.readPairedArrays(reader);
				config = v2;
			}
		}

		ext.setColorSpace(config);
		if ((clipDepth & 0x40) == 0x40) {
			ext.setPattern(IndexedSerializer.read(reader));
		}

		return ext;
	}

	/**
	 * Writes the optional fields block; each presence flag gates one field.
	 *
	 * @param ext       the options to write
	 * @param clipDepth the flags value
	 * @param writer    the target writer
	 */
	public static void writeBrushOptions(Resources2 ext, int clipDepth, BinaryWriter writer) {
		if ((clipDepth & 0x02) == 0x02) {
			MatrixCodec.writeMatrix(ext.getFont(), writer);
		}

		if ((clipDepth & 0x04) != 0) {
			if ((clipDepth & 0x08) == 0) {
				DualTableCodec.writeDualTable(TypeChecks.cast(ext.getColorSpace(), IntSequence.class), writer);
			} else {
				PairedArrayCodec.writePairedArrays(TypeChecks.cast(ext.getColorSpace(), FloatSequence.class), writer);
			}
		}

		if ((clipDepth & 0x40) == 0x40) {
			IndexedSerializer.write(ext.getPattern(), writer);
		}
	}
}
