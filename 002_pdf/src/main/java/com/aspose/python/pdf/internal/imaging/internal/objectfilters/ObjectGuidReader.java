/*
 * Reads a GUID-tagged object record. It reads a 16-byte GUID made of a 32-bit, two 16-bit and one
 * 64-bit field, then a 32-bit version, then as many payload bytes as the record's payload length.
 * The GUID's string form is looked up in a fixed eleven-entry table, and the index picks one of
 * eleven readers. That reader decodes the record's raw bytes through a separate in-memory stream.
 * The decoded object is stored on the record, which goes back through slot 0. An out-of-range
 * payload length or an unlisted GUID raises ParseException2.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.guid.ObjectGuidValue;
import com.aspose.python.pdf.internal.imaging.internal.objects.EmfPlusObject;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.BooleanFlagReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.ColorTripleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusTransformReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.MatrixGridReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.PaletteReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.PairReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.PointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.RectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.SizeRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.TripleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.TripleReader2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectGuidRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.imaging.internal.util.KeywordTable;

public class ObjectGuidReader extends EmfPlusRecordHandler {
    /**
     * A GUID's position in this table is its case number in the switch below, so reordering,
     * adding or removing a GUID changes which reader handles each object. A GUID whose lookup
     * gives no case from 0 to 10 falls through to the default branch.
     */
    private static final KeywordTable guidTable = new KeywordTable("{633C80A4-1843-482B-9EF2-BE2834C5FDD4}", "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}", "{537E597D-251E-48DA-9664-29CA496B70F8}", "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
                                                                   "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}", "{718F2615-7933-40E3-A511-5F68FE14DD74}", "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}", "{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
                                                                   "{74D29D05-69A4-4266-9549-3CC52836B632}", "{63CBF3EE-C526-402C-8F71-62C540BF5142}", "{1077AF00-2848-4441-9489-44AD4C2D7A2C}");

    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ObjectGuidRecord target = new ObjectGuidRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Java evaluates arguments left to right, so the four fields are read in stream order: 4 +
        // 2 + 2 + 8 = 16 bytes.
        target.setHeader(new ObjectGuidValue(reader.readInt32(), reader.readInt16(), reader.readInt16(), reader.readInt64()));
        target.setVersion(reader.readInt32());
        // The payload length must lie between 0 and the record's data size. For example, a length
        // of 40 in a record with data size 32 throws before any payload bytes are consumed.
        if (target.getPayloadLength() < 0 || target.getPayloadLength() > target.getDataSize()) {
            throw new ParseException2(StringHelper.concat(new Object[]{"Invalid ObjectGuid payload length: ", target.getPayloadLength()}));
        }
        // Exactly getPayloadLength bytes are taken from the outer stream here, so it ends after
        // the payload whatever the object reader below does.
        target.setPayloadBytes(reader.readBytes(target.getPayloadLength()));

        // Each case assigns the result of one reader, and the default case throws, so setPayload
        // below is reached only after a reader has run.
        EmfPlusObject payload = null;
        BinaryReader payloadReader = null;
        try {
            // Decoding runs on its own ImageStream over getRawBytes, so a reader that reads too
            // little or too much cannot move the outer stream.
            payloadReader = new BinaryReader(new ImageStream(target.getRawBytes()));
            // the object's GUID selects the reader for its payload
            switch (guidTable.lookup(target.getGuid().toString())) {
                case 0: {
                    payload = BooleanFlagReader.read(payloadReader);
                    break;
                }
                case 1: {
                    payload = PairReader.read(payloadReader);
                    break;
                }
                case 2: {
                    payload = TripleReader.read(payloadReader);
                    break;
                }
                case 3: {
                    payload = ColorTripleReader.read(payloadReader);
                    break;
                }
                case 4: {
                    payload = PaletteReader.read(payloadReader);
                    break;
                }
                case 5: {
                    payload = MatrixGridReader.read(payloadReader);
                    break;
                }
                case 6: {
                    payload = RectangleReader.read(payloadReader);
                    break;
                }
                case 7: {
                    payload = TripleReader2.read(payloadReader);
                    break;
                }
                case 8: {
                    payload = EmfPlusTransformReader.read(payloadReader);
                    break;
                }
                case 9: {
                    payload = SizeRecordReader.read(payloadReader);
                    break;
                }
                case 10: {
                    payload = PointReader.read(payloadReader);
                    break;
                }
                // The message includes the GUID, so the unlisted object type can be identified
                // from the exception.
                default: {
                    throw new ParseException2(StringHelper.concat(new Object[]{"Unknown ObjectGuid: ", target.getGuid()}));
                }
            }
        } finally {
            // The null check covers a failure while building the ImageStream or BinaryReader, when
            // there is no reader to dispose yet. Otherwise the reader is disposed whether decoding
            // succeeded or threw.
            if (payloadReader != null)
                payloadReader.dispose();
        }
        // The payload is set only after the temporary reader has been disposed.
        target.setPayload(payload);
        record[0] = target;
        return true;
    }

    /**
     * No-argument constructor; the only state is the static GUID table shared by all instances.
     */
    public ObjectGuidReader() {
    }
}
