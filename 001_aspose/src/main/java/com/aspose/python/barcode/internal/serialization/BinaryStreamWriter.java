/*
 * Serializes a list of records into one byte array, then writes that array to a stream. write
 * copies the caller's records and appends a MetricsRecord. It then builds a GeometryRecord header
 * from that list and inserts it first. Each record goes, in order, to the shared EncoderRegistry,
 * which chooses an encoder by record type. The header's totals are computed before the header is
 * inserted, so they count the other records and add the header through its own size and a plus-one
 * count.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.records4.Point2;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.records.BaseRecord;
import com.aspose.python.barcode.internal.records.GeometryRecord;
import com.aspose.python.barcode.internal.records.MetricsRecord;

import java.util.Iterator;

public class BinaryStreamWriter {

	/**
	 * Static, so one registry and its encoder map are shared by every BinaryStreamWriter instance.
	 */
	protected static EncoderRegistry registry = new EncoderRegistry();

	/**
	 * Encodes into an in-memory buffer first, so nothing reaches the stream until every record has
	 * encoded; an encoder that throws leaves the stream untouched.
	 */
	public void write(ByteStream stream, PageHeader options,
			GenericList2<BaseRecord> records) {
		GenericList2<BaseRecord> list = new GenericList2<BaseRecord>();

		// the page header goes first, the metrics record last
		list.addRange(records);
		// The metrics record is appended before buildPageHeader runs, so its size and its place in
		// the count are included in the header totals.
		list.add3(new MetricsRecord());
		list.insert(0, buildPageHeader(options, list));
		ByteBuffer2 buffer = new ByteBuffer2();
		BinaryWriter writer = new BinaryWriter(buffer);
		Iterator<BaseRecord> iterator = list.getIterator();
		while (iterator.hasNext()) {
			BaseRecord record = iterator.next();
			registry.encode(record, writer);
		}
		writer.flush();
		byte[] bytes = buffer.toArray();
		// Only a FileStream has its length set to the encoded byte count before writing; other
		// streams receive the bytes with no length change.
		if (stream instanceof FileStream) {
			stream.setLength(bytes.length);
		}
		stream.write(bytes, 0, bytes.length);

	}

	/**
	 * Receives the list without the header itself. The fixed 7680 by 4320 size is converted at
	 * options.resolution with UnitConverter.unitsToMillimeters, and that result times 1000 becomes
	 * the third size.
	 */
	protected GeometryRecord buildPageHeader(PageHeader options,
			GenericList2<BaseRecord> records) {
		IntSize size1 = new IntSize(7680, 4320);

		IntSize size2 = new IntSize(UnitConverter.unitsToMillimeters(
				size1.getWidth(), options.resolution), UnitConverter
				.unitsToMillimeters(size1.getHeight(), options.resolution));
		IntSize size3 = new IntSize(size2.getWidth() * 1000,
				size2.getHeight() * 1000);

		GeometryRecord record = new GeometryRecord();
		// Right and bottom are inclusive, so a width of 100 and a height of 50 give a box of 0, 0,
		// 99, 49.
		record.bounds.viewBox =
				new Rectangle2(0, 0, options.width - 1, options.height - 1);
		record.bounds.clipBox =
						new Rectangle2(0, 0, UnitConverter
								.scaleToMillimeters((double) (options.width - 1),
										(double) size1.getWidth(), (double) size3.getWidth()),
								UnitConverter.scaleToMillimeters(
										(double) (options.height - 1), (double) size1.getHeight(),
										(double) size3.getHeight()));
		// The header's own size plus every other record's size gives the total; for example,
		// caller sizes 12 and 16, a metrics size of 20 and a header size of 88 give 136.
		record.bounds.flags = record.size + sumLengths(records);
		// The list holds every record except the header, hence the plus one: two caller records
		// plus the metrics record give 4.
		record.bounds.reserved = records.size() + 1;
		record.bounds.minSize = options.pageIndex;
		record.bounds.primaryTable = new Point2(size1.copy());
		record.bounds.secondaryTable = new Point2(size2.copy());
		record.brush.x = size3.getWidth();
		record.brush.y = size3.getHeight();
		return record;
	}

	/**
	 * Adds each record's size field in iteration order; an empty list gives 0.
	 */
	protected int sumLengths(GenericList2<BaseRecord> records) {
		int num = 0;
		Iterator<BaseRecord> iterator = records.getIterator();
		while (iterator.hasNext()) {
			num += iterator.next().size;
		}
		return num;
	}

}
