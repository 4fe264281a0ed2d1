package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.Block;
import com.aspose.python.barcode.internal.rendering2.Flags;
import com.aspose.python.barcode.internal.rendering2.Nibbles;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

/**
 * Convert barcode shape record to binary data stream.
 */
public class PathWriter {
	/**
	 * Write shape record into binary stream.
	 * 
	 * @param source
	 * @param writer
	 */
	public static void writeRecord(Block source, BinaryWriter writer) {
		GroupWriter.writeCode(source.getAttributes(), writer);
		writer.writeInt(source.getCount());
		writer.writeShort(source.getFlags());
		writer.writeShort(source.getReserved());

		// 0x800: int points, 0x4000: short points, otherwise float points
		if ((source.getFlags() & 0x800) > 0) {
			writeIntPoints(source.getTable(), writer);
		} else if ((source.getFlags() & 0x4000) > 0) {
			writeShortPoints(source.getTable(), writer);
		} else {
			writeFloatPoints(source.getTable(), writer);
		}
		// With 0x1000 every entry must be a Flags, otherwise a Nibbles; a mismatch throws
		// ClassCastException. Each entry is cut to one byte.
		if ((source.getFlags() & 0x1000) > 0) {
			for (int iFlag = 0; iFlag < source.getEntries().length; iFlag++) {
				writer.writeByte((byte) ((Flags) source.getEntries()[iFlag]).getBits());
			}
		} else {
			for (int iFlag = 0; iFlag < source.getEntries().length; iFlag++) {
				writer.writeByte((byte) ((Nibbles) source.getEntries()[iFlag]).getPacked());
			}
		}
		// Padding is written only when present and non-empty; a null padding adds no bytes.
		if (source.getPadding() != null && source.getPadding().length > 0) {
			writer.writeBytes(source.getPadding());
		}
	}

	/**
	 * Write points with integer values into binary stream.
	 * 
	 * @param points
	 * @param writer
	 */
	private static void writeIntPoints(SystemArray points, BinaryWriter writer) {
		for (int i = 0; i < points.length(); i++) {
			PixelSink point = (PixelSink) points.get(i);
			writer.writeInt(point.getX());
			writer.writeInt(point.getY());
		}
	}

	/**
	 * Write points with short values into binary stream.
	 * 
	 * @param points
	 * @param writer
	 */
	private static void writeShortPoints(SystemArray points, BinaryWriter writer) {
		for (int i = 0; i < points.length(); i++) {
			PixelSink point = (PixelSink) points.get(i);
			// The cast keeps the low 16 bits, so coordinates outside the short range wrap, e.g.
			// 40000 becomes -25536.
			writer.writeShort((short) point.getX());
			writer.writeShort((short) point.getY());
		}
	}

	/**
	 * Write points with float values into binary stream.
	 * 
	 * @param points
	 * @param writer
	 */
	private static void writeFloatPoints(SystemArray points, BinaryWriter writer) {
		for (int i = 0; i < points.length(); i++) {
			PointF point = (PointF) points.get(i);
			writer.writeFloat(point.getX());
			writer.writeFloat(point.getY());
		}
	}
}
