/*
 * Static helpers that lay out record parts field by field on a BinaryWriter. The encoders compose
 * them, starting each record with writeRecord or writeIndexedRecord and then appending their own
 * fields. Nothing here computes sizes, counts or offsets: each value is written as stored, and
 * arrays go out with no length prefix. A record's size and count fields must therefore already
 * agree with what these calls emit. Composite writers build on simpler ones; writeExtended, for
 * example, runs through writeGroup and writeBase.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.records4.BarcodeInfo;
import com.aspose.python.barcode.internal.records4.Block;
import com.aspose.python.barcode.internal.records4.Container2;
import com.aspose.python.barcode.internal.records4.Dimensions;
import com.aspose.python.barcode.internal.records4.ExtendedInfo;
import com.aspose.python.barcode.internal.structures.FlagSet;
import com.aspose.python.barcode.internal.records4.FullInfo;
import com.aspose.python.barcode.internal.records4.Marker;
import com.aspose.python.barcode.internal.records4.Point2;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.records4.ShortPair;
import com.aspose.python.barcode.internal.records4.TableHeader;
import com.aspose.python.barcode.internal.records4.TextRecord;
import com.aspose.python.barcode.internal.records4.Triplet;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.IndexedRecord;

class RecordWriter {

	/**
	 * Every record starts with this prefix: the type, then the size, 32 bits each.
	 */
	public static void writeRecord(BaseRecord record, BinaryWriter writer) {
		writer.writeInt(record.type);
		writer.writeInt(record.size);
	}

	/**
	 * The index follows the type and size, giving the three-value prefix used by indexed records.
	 */
	public static void writeIndexedRecord(IndexedRecord record,
			BinaryWriter writer) {
		RecordWriter.writeRecord(record, writer);
		writer.writeInt(record.index);
	}

	/**
	 * Writes four single bytes in red, green, blue, alpha order; writeFrame, writeChunk and
	 * writeLayout embed it.
	 */
	public static void writeBox(Triplet triplet, BinaryWriter writer) {
		writer.writeByte(triplet.red);
		writer.writeByte(triplet.green);
		writer.writeByte(triplet.blue);
		writer.writeByte(triplet.alpha);
	}

	/**
	 * A LOGPEN: style, width as a point, color.
	 */
	public static void writeFrame(Block block, BinaryWriter writer) {
		writer.writeInt(block.version);
		RecordWriter.writePoint(block.header, writer);
		RecordWriter.writeBox(block.origin, writer);
	}

	/**
	 * A LOGBRUSH32: style, color, hatch.
	 */
	public static void writeChunk(Container2 container, BinaryWriter writer) {
		writer.writeInt(container.isEnabled);
		RecordWriter.writeBox(container.info, writer);
		writer.writeInt(container.version);
	}

	/**
	 * Order is left, top, right, bottom; a header viewBox built for width 100 and height 50 goes
	 * out as 0, 0, 99, 49.
	 */
	public static void writeRect(Rectangle2 rectangle, BinaryWriter writer) {
		writer.writeInt(rectangle.left);
		writer.writeInt(rectangle.top);
		writer.writeInt(rectangle.right);
		writer.writeInt(rectangle.bottom);

	}

	/**
	 * Two shorts, x then y; writeSizes repeats this for each array element.
	 */
	public static void writeSize(ShortPair shortPair, BinaryWriter writer) {
		writer.writeShort(shortPair.x);
		writer.writeShort(shortPair.y);

	}

	/**
	 * Width then height as ints; writeFrame and writeMatrix use it as a point.
	 */
	public static void writePoint(Dimensions dimensions, BinaryWriter writer) {
		writer.writeInt(dimensions.width);
		writer.writeInt(dimensions.height);

	}

	/**
	 * Writes x then y, 32 bits each.
	 */
	public static void writeScale(Point2 point, BinaryWriter writer) {
		writer.writeInt(point.x);
		writer.writeInt(point.y);
	}

	/**
	 * An XFORM: eM11, eM12, eM21, eM22, eDx, eDy as floats, the order of Matrix.getElements.
	 */
	public static void writeTransform(Matrix matrix, BinaryWriter writer) {
		float[] elements = matrix.getElements();
		for (int i = 0; i < elements.length; i++) {
			writer.writeFloat(elements[i]);
		}
	}

	/**
	 * Each value goes through writeInt with no count first, so the reader must learn the element
	 * count from elsewhere in the record.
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
	 * Writes the fixed fields, then textBytes, then padding zero bytes, then codes. new
	 * byte[padding] is all zeros, so a padding of 2 appends two zero bytes; a negative padding
	 * throws NegativeArraySizeException before codes are written.
	 */
	public static void writeMatrix(TextRecord textRecord, BinaryWriter writer) {
		RecordWriter.writePoint(textRecord.dimensions, writer);
		writer.writeInt(textRecord.length);
		writer.writeInt(textRecord.totalSize);
		writer.writeInt(textRecord.defaultFlags);
		RecordWriter.writeRect(textRecord.bounds, writer);
		writer.writeInt(textRecord.checksumValue);
		writer.writeBytes(textRecord.textBytes);
		writer.writeBytes(new byte[textRecord.padding]);
		RecordWriter.writeLongs(textRecord.codes, writer);

	}

	/**
	 * Writes magic and reserved, then the entries with no count in front of them; an empty entries
	 * array adds nothing after reserved.
	 */
	public static void writeAttributes(TableHeader tableHeader,
			BinaryWriter writer) {
		writer.writeInt(tableHeader.magic);
		writer.writeInt(tableHeader.reserved);

		if (0 < tableHeader.entries.length) {
			RecordWriter.writeInts(tableHeader.entries, writer);

		}
	}

	/**
	 * Writes the base font fields and byte arrays through writeGroup first, so the extra table
	 * header always follows hash.
	 */
	public static void writeExtended(FullInfo fullInfo, BinaryWriter writer) {
		RecordWriter.writeGroup(fullInfo, writer);
		RecordWriter.writeAttributes(fullInfo.extra, writer);
	}

	/**
	 * The three byte arrays are written raw in data, pad, hash order, with no lengths between
	 * them.
	 */
	public static void writeGroup(ExtendedInfo info, BinaryWriter writer) {
		RecordWriter.writeBase(info, writer);
		writer.writeBytes(info.data);
		writer.writeBytes(info.pad);
		writer.writeBytes(info.hash);

	}

	/**
	 * A LOGFONTW: five 32-bit values, eight bytes, then the face name bytes after all the
	 * fixed-width fields.
	 */
	public static void writeBase(BarcodeInfo info, BinaryWriter writer) {
		writer.writeInt(info.width);
		writer.writeInt(info.margin);
		writer.writeInt(info.padding);
		writer.writeInt(info.rotation);
		writer.writeInt(info.resolution);
		writer.writeByte(info.hasBorder);
		writer.writeByte(info.hasShadow);
		writer.writeByte(info.hasMirror);
		writer.writeByte(info.format);
		writer.writeByte(info.bitsPerCell);
		writer.writeByte(info.mask);
		writer.writeByte(info.errorLevel);
		writer.writeByte(info.packedParams.packed);
		writer.writeBytes(info.text);
	}

	/**
	 * One writeSize call per element and no count; encoders write their own count before calling
	 * this.
	 */
	public static void writeSizes(ShortPair[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			RecordWriter.writeSize(values[i], writer);

		}
	}

	/**
	 * One writePoint call per element and no count, the same scheme as writeSizes.
	 */
	public static void writePoints(Dimensions[] values, BinaryWriter writer) {
		for (int i = 0; i < values.length; i++) {
			RecordWriter.writePoint(values[i], writer);

		}
	}

	/**
	 * Six shorts in field order, first through sixth.
	 */
	public static void writeFlags(FlagSet flagSet, BinaryWriter writer) {
		writer.writeShort(flagSet.first);
		writer.writeShort(flagSet.second);
		writer.writeShort(flagSet.third);
		writer.writeShort(flagSet.fourth);
		writer.writeShort(flagSet.fifth);
		writer.writeShort(flagSet.sixth);
	}

	/**
	 * A LOGPEN_EX: style, width, brush style, color, hatch, entry count, then the entries.
	 */
	public static void writeLayout(Marker marker, BinaryWriter writer) {
		writer.writeInt(marker.flags);
		writer.writeInt(marker.width);
		writer.writeInt(marker.height);
		RecordWriter.writeBox(marker.anchor, writer);
		writer.writeInt(marker.count);
		writer.writeInt(marker.reserved2);
		// The guard only skips writeLongs for an empty indices array; count is written above on
		// its own and is never compared with indices.length.
		if (0 < marker.indices.length) {
			RecordWriter.writeLongs(marker.indices, writer);

		}
	}

}
