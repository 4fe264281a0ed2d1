/*
 * Decodes a GUID-tagged record made of a GUID, a 32-bit payload length and the payload bytes. It
 * then decodes the payload with a reader picked by the GUID's position in a fixed table of eleven
 * strings. The result is stored as the encoding of a DataRecord built from the generic record in
 * recordParams[0], which replaces that slot. indexOfGuid exposes the same table lookup to other
 * code. A length outside the record's data, or a GUID not in the table, raises ArgumentException.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.ColorReader;
import com.aspose.python.barcode.internal.metafile2.ColorRecordReader;
import com.aspose.python.barcode.internal.metafile2.FrameRecordReader;
import com.aspose.python.barcode.internal.metafile2.MatrixRecordReader;
import com.aspose.python.barcode.internal.metafile2.PaletteReader;
import com.aspose.python.barcode.internal.metafile2.PathReader;
import com.aspose.python.barcode.internal.metafile2.PointArrayReader;
import com.aspose.python.barcode.internal.metafile2.PointRecordReader;
import com.aspose.python.barcode.internal.metafile2.RectangleRecordReader;
import com.aspose.python.barcode.internal.metafile2.SizeFReader;
import com.aspose.python.barcode.internal.metafile2.SizeRecordReader;
import com.aspose.python.barcode.internal.params.DataRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.rendering2.Primitive;
import com.aspose.python.barcode.internal.guid.Guid;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

/**
   The class implements ObjectGuidRecord reader
 */
public class ObjectGuidRecordReader extends RecordParser
{
	
	/**
	 Index of object Guids
	 */
	private static final StringIndexMap GUID_INDEX =
			new StringIndexMap(new String[] { "{633C80A4-1843-482B-9EF2-BE2834C5FDD4}", "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}", "{537E597D-251E-48DA-9664-29CA496B70F8}", "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}", "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}", "{718F2615-7933-40E3-A511-5F68FE14DD74}", "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}", "{99C354EC-2A31-4F3A-8C34-17A803B33A25}", "{74D29D05-69A4-4266-9549-3CC52836B632}", "{63CBF3EE-C526-402C-8F71-62C540BF5142}", "{1077AF00-2848-4441-9489-44AD4C2D7A2C}" });

	/**
	 * Position of the GUID in the list of image effects this reader knows, or -1.
	 */
	public static int indexOfGuid(String guid)
	{
		// This is the same lookup the switch in parse uses, so a string found here at position n
		// selects the payload reader of case n.
		return GUID_INDEX.indexOf(guid);
	}

	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
			DataRecord record = new DataRecord(recordParams[0]);
	
			BinaryReader reader = new BinaryReader(baseStream);
	
			// read GUID
			record.setText(new Guid(reader.readInt32(), reader.readInt16(), reader.readInt16(), reader.readInt64()));
	
			// read payload length
			record.setLength(reader.readInt32());
	
			// payload must fit inside the record data
			if (record.getLength() < 0 || record.getLength() > record.getDataLength())
			{
				// Rejects negative lengths and any length above the record's data length. For
				// example, a data length of 40 with a claimed payload of 64 fails here, before any
				// payload bytes are read.
				throw new ArgumentException(StringHelper.concat(new Object[] { "Invalid ObjectGuid payload length: ", Integer.valueOf(record.getLength()) }));
			}
	
			// read payload data
			record.setPayload(reader.readBytes(record.getLength()));
	
			Primitive value = null;
	
			BinaryReader payloadReader = null;
			try
			{
				// The payload gets its own reader over the copied bytes, so a payload reader that
				// stops early does not change the position of baseStream. The finally block closes
				// this reader even when a case throws.
				payloadReader = new BinaryReader(new ByteBuffer2(record.getPayload()));
				// Matching uses the Guid's string form, which must equal a table entry exactly.
				// For example, position 3 hands the payload to PointArrayReader.
				switch (GUID_INDEX.indexOf(record.getText().toString()))
				{
					case 0:
						value = PointRecordReader.read(payloadReader);
						break;
					case 1:
						value = FrameRecordReader.read(payloadReader);
						break;
					case 2:
						value = ColorRecordReader.read(payloadReader);
						break;
					case 3:
						value = PointArrayReader.read(payloadReader);
						break;
					case 4:
						value = RectangleRecordReader.read(payloadReader);
						break;
					case 5:
						value = MatrixRecordReader.read(payloadReader);
						break;
					case 6:
						value = ColorReader.read(payloadReader);
						break;
					case 7:
						value = PaletteReader.read(payloadReader);
						break;
					case 8:
						value = PathReader.read(payloadReader);
						break;
					case 9:
						value = SizeRecordReader.read(payloadReader);
						break;
					case 10:
						value = SizeFReader.read(payloadReader);
						break;
					default:
						// By this point the payload is already consumed from the outer stream, so
						// an unknown GUID fails after its bytes have been read.
						throw new ArgumentException(StringHelper.concat(new Object[] { "Unknown ObjectGuid: ", record.getText() }));
				}
			}
			finally
			{
				if (payloadReader != null)
				{
					payloadReader.close();
				}
			}
	
			// The default case throws, so this line is reached only after one of the eleven
			// readers has run.
			record.setEncoding(value);
	
			recordParams[0] = record;
	
			return true;
	}
}
