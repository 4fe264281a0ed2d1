package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.records4.BarcodeInfo;
import com.aspose.python.barcode.internal.records4.Block;
import com.aspose.python.barcode.internal.records4.Container2;
import com.aspose.python.barcode.internal.records4.Dimensions;
import com.aspose.python.barcode.internal.records4.ExtendedInfo;
import com.aspose.python.barcode.internal.reflect.FlagSet;
import com.aspose.python.barcode.internal.records4.FullInfo;
import com.aspose.python.barcode.internal.records4.Marker;
import com.aspose.python.barcode.internal.records4.Point2;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.records4.ShortPair;
import com.aspose.python.barcode.internal.records4.TableHeader;
import com.aspose.python.barcode.internal.structures.TextRecord;
import com.aspose.python.barcode.internal.records4.Triplet;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.IndexedRecord;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Shared field writers. The order of each write call is the byte layout, so reordering changes the
 * output format.
 */
class RecordWriter {

	/**
	 * Every record starts with this prefix: the type, then the size converted with toDecimal.
	 */
	public static void writeRecord(BaseRecord record, BinaryWriter writer) {
		writer.writeInt(record.type);
		writer.writeDecimal(NumberUtil.toDecimal(record.size, 9));
	}

	/**
	 * The index follows the common prefix.
	 */
	public static void writeIndexedRecord(IndexedRecord record,
			BinaryWriter writer) {
		RecordWriter.writeRecord(record, writer);
		writer.writeDecimal(NumberUtil.toDecimal(record.index, 9));
	}

	/**
	 * Four bytes in the order red, green, blue, alpha.
	 */
	public static void writeBox(Triplet triplet, BinaryWriter writer) {
		writer.writeByte(triplet.red);
		writer.writeByte(triplet.green);
		writer.writeByte(triplet.blue);
		writer.writeByte(triplet.alpha);
	}

	public static void writeFrame(Block block, BinaryWriter writer) {
		writer.writeInt(block.version);
		RecordWriter.writeChunk(block.header, writer);
		RecordWriter.writeScale(block.origin, writer);
	}

	/**
	 * The enabled byte comes first, then the base info, then the version.
	 */
	public static void writeChunk(Container2 container, BinaryWriter writer) {
		writer.writeByte(container.isEnabled);
		RecordWriter.writeBase(container.info, writer);
		writer.writeInt(container.version);
	}

	/**
	 * Writes left, top, right, bottom, in that order.
	 */
	public static void writeRect(Rectangle2 rectangle, BinaryWriter writer) {
		writer.writeInt(rectangle.left);
		writer.writeInt(rectangle.top);
		writer.writeInt(rectangle.right);
		writer.writeInt(rectangle.bottom);

	}

	public static void writeSize(ShortPair shortPair, BinaryWriter writer) {
		writer.writeShort(shortPair.x);
		writer.writeShort(shortPair.y);

	}

	public static void writePoint(Dimensions dimensions, BinaryWriter writer) {
		writer.writeInt(dimensions.width);
		writer.writeInt(dimensions.height);

	}

	/**
	 * Writes x then y, each converted with toDecimal(..., 10).
	 */
	public static void writeScale(Point2 point, BinaryWriter writer) {
		writer.writeDecimal(NumberUtil.toDecimal(point.x, 10));
		writer.writeDecimal(NumberUtil.toDecimal(point.y, 10));
	}

	/**
	 * No element count is written, so a reader must learn the length elsewhere; an empty array
	 * writes nothing.
	 */
	public static void writeLongs(long[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			writer.writeInt(values[i]);

		}
	}

	public static void writeInts(int[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			writer.writeInt(values[i]);

		}
	}

	/**
	 * The dimensions come first and the codes last. The text bytes are followed by padding zero
	 * bytes, since new byte arrays are zero-filled.
	 */
	public static void writeMatrix(TextRecord textRecord, BinaryWriter writer) {
		RecordWriter.writePoints(textRecord.dimensions, writer);
		writer.writeDecimal(NumberUtil.toDecimal(textRecord.length, 10));
		writer.writeDecimal(NumberUtil.toDecimal(textRecord.totalSize, 10));
		writer.writeShort(textRecord.defaultFlags);
		RecordWriter.writeSizes(textRecord.bounds, writer);
		writer.writeDecimal(NumberUtil.toDecimal(textRecord.checksumValue, 10));
		writer.writeBytes(textRecord.textBytes);
		// A negative padding value throws NegativeArraySizeException here.
		writer.writeBytes(new byte[textRecord.padding]);
		RecordWriter.writeInts(textRecord.codes, writer);

	}

	public static void writeAttributes(TableHeader tableHeader,
			BinaryWriter writer) {
		writer.writeDecimal(NumberUtil.toDecimal(tableHeader.magic, 10));
		writer.writeDecimal(NumberUtil.toDecimal(tableHeader.reserved, 10));

		// Entries are written without a count prefix.
		if (0 < tableHeader.entries.length) {
			RecordWriter.writeInts(tableHeader.entries, writer);

		}
	}

	public static void writeExtended(FullInfo fullInfo, BinaryWriter writer) {
		RecordWriter.writeGroup(fullInfo, writer);
		RecordWriter.writeSizes(fullInfo.extra, writer);
	}

	public static void writeGroup(ExtendedInfo info, BinaryWriter writer) {
		RecordWriter.writeBase(info, writer);
		writer.writeBytes(info.data);
		writer.writeByte(info.pad);
		writer.writeInt(info.hash);

	}

	/**
	 * The text string is written after all the fixed-width fields.
	 */
	public static void writeBase(BarcodeInfo info, BinaryWriter writer) {
		writer.writeInt(info.width);
		writer.writeInt(info.margin);
		writer.writeInt(info.padding);
		writer.writeInt(info.rotation);
		writer.writeInt((long) info.resolution);
		writer.writeByte(info.hasBorder);
		writer.writeByte(info.hasShadow);
		writer.writeByte(info.hasMirror);
		writer.writeShort(info.format);
		writer.writeShort(info.bitsPerCell);
		writer.writeShort(info.mask);
		writer.writeShort(info.errorLevel);
		writer.writeInt(info.packedParams.value);
		writer.writeString(info.text);
	}

	/**
	 * Each pair is written as two shorts, with no count prefix.
	 */
	public static void writeSizes(ShortPair[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			RecordWriter.writeSize(values[i], writer);

		}
	}

	public static void writePoints(Dimensions[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			RecordWriter.writePoint(values[i], writer);

		}
	}

	/**
	 * Six shorts in a fixed order, first through sixth.
	 */
	public static void writeFlags(FlagSet flagSet, BinaryWriter writer) {
		writer.writeShort(flagSet.first);
		writer.writeShort(flagSet.second);
		writer.writeShort(flagSet.third);
		writer.writeShort(flagSet.fourth);
		writer.writeShort(flagSet.fifth);
		writer.writeShort(flagSet.sixth);
	}

	public static void writeLayout(Marker marker, BinaryWriter writer) {
		writer.writeShort(marker.flags);
		writer.writeDecimal(NumberUtil.toDecimal(marker.width, 10));
		writer.writeShort(marker.height);
		RecordWriter.writeScale(marker.anchor, writer);
		writer.writeShort(marker.count);
		writer.writeDecimal(NumberUtil.toDecimal(marker.reserved2, 10));
		// Indices are written only when present, and no count is written for them.
		if (0 < marker.indices.length) {
			RecordWriter.writeInts(marker.indices, writer);

		}
	}

}
