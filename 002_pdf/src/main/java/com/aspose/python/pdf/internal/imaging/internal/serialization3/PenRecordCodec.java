package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.FloatSequence;
import com.aspose.python.pdf.internal.drawing3.FunctionSet;
import com.aspose.python.pdf.internal.drawing3.IntSequence;
import com.aspose.python.pdf.internal.drawing3.Sequence;

/**
 * Codec for the function set record body.
 */
public final class PenRecordCodec {

	private PenRecordCodec() {
	}

	/**
	 * Reads the function set record body from the specified reader.
	 *
	 * @param flag   the record flags; selects the parameter layout
	 * @param reader the source reader
	 * @return the decoded function set
	 */
	public static FunctionSet readPen(int flag, BinaryReader reader) {
		final FunctionSet function = new FunctionSet();
		if ((flag & 0x02) > 0) {
			function.setFunction(MatrixCodec.readMatrix(reader));
		}

		Sequence param = null;
		Sequence colorComp = null;
		if ((flag & 0x04) == 0) {
			if ((flag & 0x08) != 0) {
				if ((flag & 0x10) == 0) {
					param = null;
					colorComp = PairedArrayCodec.readPairedArrays(reader);
				} else {
					param = PairedArrayCodec.readPairedArrays(reader);
					colorComp = PairedArrayCodec.readPairedArrays(reader);
				}
			}
		} else {
			if ((flag & 0x08) == 0) {
				if ((flag & 0x10) == 0) {
					param = DualTableCodec.readDualTable(reader);
				} else {
					param = PairedArrayCodec.readPairedArrays(reader);
				}
			}
		}

		if (param == null && colorComp == null) {
			function.setLayers(null);
		} else {
			function.setLayers(new Sequence[]{param, colorComp});
		}

		return function;
	}

	/**
	 * Writes the function set record body to the specified writer.
	 *
	 * @param function the function set to write
	 * @param flag     the record flags; selects the parameter layout
	 * @param writer   the target writer
	 */
	public static void writePen(FunctionSet function, int flag, BinaryWriter writer) {
		if ((flag & 0x02) > 0) {
			MatrixCodec.writeMatrix(function.getFunction(), writer);
		}

		final Sequence[] params = function.getLayers();
		if ((flag & 0x04) == 0) {
			if ((flag & 0x08) != 0) {
				if ((flag & 0x10) == 0) {
					PairedArrayCodec.writePairedArrays(TypeChecks.cast(params[1], FloatSequence.class), writer);
				} else {
					PairedArrayCodec.writePairedArrays(TypeChecks.cast(params[0], FloatSequence.class), writer);
					PairedArrayCodec.writePairedArrays(TypeChecks.cast(params[1], FloatSequence.class), writer);
				}
			}
		} else {
			if ((flag & 0x08) == 0) {
				if ((flag & 0x10) == 0) {
					DualTableCodec.writeDualTable(TypeChecks.cast(params[0], IntSequence.class), writer);
				} else {
					PairedArrayCodec.writePairedArrays(TypeChecks.cast(params[0], FloatSequence.class), writer);
				}
			}
		}
	}
}
