/*
 * Reads EMF+ object records into a PenRecord and chooses a body reader by the record's style
 * value. An object too large for one record arrives in parts flagged by isDashed; parse collects
 * those parts in a per-owner byte buffer keyed by the weight byte, and reads the object only once
 * the buffer holds the full declared length. Each finished object is stored in the owner's index
 * map, where parseWithPrevious can hand it to the style 5 reader. Both methods report trailing
 * unread bytes as a diagnostic and throw when a reader passes the object's bounds.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.rendering2.BaseRecord;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.BrushRecordReader;
import com.aspose.python.barcode.internal.metafile2.FillRecordReader;
import com.aspose.python.barcode.internal.metafile2.GraphicsPathReader;
import com.aspose.python.barcode.internal.metafile2.ImageHeaderReader;
import com.aspose.python.barcode.internal.metafile2.ImageInfoReader;
import com.aspose.python.barcode.internal.metafile2.ImageObjectReader;
import com.aspose.python.barcode.internal.metafile2.ImageReader2;
import com.aspose.python.barcode.internal.metafile2.ImageRecordReader;
import com.aspose.python.barcode.internal.metafile2.SectionReader;
import com.aspose.python.barcode.internal.params.PenRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Parser for EMF+ object records, reading the object data into a {@link PenRecord}.
 */
public class ObjectRecord extends RecordParser {
    /**
     * Parses an object record, buffering continued data until the whole object is available.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        PenRecord recordN = new PenRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        int dataLength;
        int partialSize;
        ByteStream readStream = byteStream;
        // For a continued part, the header's data-length field holds this part's byte count, and 4
        // of those bytes are the object's total length read next, so partialSize counts only
        // payload. Example: a header length of 1004 with a total of 3000 gives 1000 payload bytes
        // here, and three such parts complete the object.
        if (recordN.isDashed()) {
            recordN.setThickness(recordN.getDataLength());
            partialSize = recordN.getThickness() - 4;
            recordN.setDataLength(binaryReader.readInt32());
            dataLength = recordN.getDataLength();
            // Masking with 0xff turns the signed weight byte into 0 to 255, so a weight of -1 uses
            // key 255. The buffer is created for the first part and reused by later parts with the
            // same key.
            if (!recordN.getOwner().getKeyMap().containsKey(Integer.valueOf(recordN.getWeight() & 0xff))) {
                recordN.getOwner().getKeyMap().set(Integer.valueOf(recordN.getWeight() & 0xff), new ByteBuffer2());
            }

            ByteStream buffer = recordN.getOwner().getKeyMap().get(Integer.valueOf(recordN.getWeight() & 0xff));
            // Checked before the byte array is allocated, so a negative or oversized part throws
            // instead of allocating or reading past the end of the stream.
            if (partialSize < 0 || partialSize > byteStream.getLength() - byteStream.getPosition()) {
                throw new ThrowingException("Object record size is out of stream bounds.");
            }
            byte[] aData = new byte[partialSize];
            binaryReader.readBytesInto(aData, 0, aData.length);
            buffer.write(aData, 0, aData.length);
            // wait for further parts until the buffered data covers the whole object
            if (buffer.getLength() < dataLength) {
                // Returns without a parsed object; the record keeps only this part's header
                // fields, and the next part continues filling the same buffer.
                records[0] = recordN;
                return true;
            }

            // Removing the key lets the next object with the same weight start from an empty
            // buffer.
            recordN.getOwner().getKeyMap().removeKey(Integer.valueOf(recordN.getWeight() & 0xff));
            // From here, bounds are checked against the whole object, and reading restarts at
            // offset 0 of the reassembled buffer instead of the main stream.
            partialSize = dataLength;
            buffer.seek(0L, 0);
            binaryReader = new BinaryReader(buffer);
            readStream = buffer;
        } else {
            // For an object that fits in one record, the payload size and the total size are the
            // same header value.
            partialSize = recordN.getDataLength();
            dataLength = partialSize;
        }

        // Bytes consumed are measured on the stream being read, the reassembly buffer once complete.
        long startPosition = readStream.getPosition();
        BaseRecord parsed;
        // Readers 1 and 2 receive the total length and reader 5 receives both sizes; the other
        // readers get no size. A style of 0, or any value outside 1 to 9, throws.
        switch (recordN.getStyle()) {
            case 0:
                throw new ThrowingException("The object is not a valid object.");
            case 1:
                parsed = new BrushRecordReader(dataLength).read(binaryReader);
                break;
            case 2:
                parsed = new ImageReader2(dataLength).read(binaryReader);
                break;
            case 3:
                parsed = GraphicsPathReader.read(binaryReader);
                break;
            case 4:
                parsed = FillRecordReader.read(binaryReader);
                break;
            case 5:
                // No earlier object is passed here; parseWithPrevious is the path that supplies
                // one.
                parsed = new ImageObjectReader(null, partialSize, dataLength).read(binaryReader);
                break;
            case 6:
                parsed = ImageHeaderReader.read(binaryReader);
                break;
            case 7:
                parsed = ImageRecordReader.read(binaryReader);
                break;
            case 8:
                parsed = ImageInfoReader.read(binaryReader);
                break;
            case 9:
                parsed = SectionReader.read(binaryReader);
                break;
            default:
                throw new ThrowingException(StringHelper.concatAll(new String[]{"Unknown object type: ", DigitFormat.format(recordN.getStyle())}));
        }

        recordN.setPen(parsed);
        // Example: with partialSize 1000, a reader that consumed 990 bytes triggers the diagnostic
        // because 10 > 4, and one that consumed 1004 bytes throws. Unread bytes left in the main
        // stream are skipped by the caller using the record size.
        int readBytes = (int) (readStream.getPosition() - startPosition);
        if (readBytes > partialSize) {
            throw new ThrowingException("Stream position is out of object bounds.");
        } else {
            Diagnostics.writeMessageIf((partialSize - readBytes > 4),
                    StringHelper.concatAll(new String[]{TypeHelper.typeOf(this).getName(),
                            " Unparsed data remains in the stream. PartialSize = ", DigitFormat.format(partialSize),
                            ", ReadedBytes = ", DigitFormat.format(readBytes)}));
            // The key comes from NumberUtil.convert on the weight rather than the 0xff mask used
            // for the buffers; storing under a key already present replaces that entry.
            recordN.getOwner().getIndexMap().set(Integer.valueOf(NumberUtil.convert(Byte.valueOf(recordN.getWeight()), 6)), parsed);
            records[0] = recordN;
            return true;
        }
    }

    /**
     * Parses an object record, passing an already stored object with the same id to the image object reader.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    public boolean parseWithPrevious(RecordBase[] records, ByteStream byteStream) {
        // Differs from parse in that a continued part is not buffered: its payload is read
        // straight from the stream, and any object already stored under the same key is handed to
        // the style 5 reader.
        PenRecord recordN = new PenRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        BaseRecord previous = null;
        int partialSize;
        int dataLength;
        if (recordN.isDashed()) {
            recordN.setThickness(recordN.getDataLength());
            partialSize = recordN.getThickness() - 4;
            recordN.setDataLength(binaryReader.readInt32());
            dataLength = recordN.getDataLength();
            // The lookup uses the same converted key that this method stores under at its end, so
            // a part finds the object stored by an earlier record with the same weight.
            if (recordN.getOwner().getIndexMap().containsKey(Integer.valueOf(NumberUtil.convert(Byte.valueOf(recordN.getWeight()), 6)))) {
                previous = recordN.getOwner().getIndexMap().get(Integer.valueOf(NumberUtil.convert(Byte.valueOf(recordN.getWeight()), 6)));
            }
        } else {
            partialSize = recordN.getDataLength();
            dataLength = partialSize;
        }

        long startPosition = byteStream.getPosition();
        BaseRecord parsed;
        switch (recordN.getStyle()) {
            case 0:
                throw new ThrowingException("The object is not a valid object.");
            case 1:
                parsed = new BrushRecordReader(dataLength).read(binaryReader);
                break;
            case 2:
                parsed = new ImageReader2(dataLength).read(binaryReader);
                break;
            case 3:
                parsed = GraphicsPathReader.read(binaryReader);
                break;
            case 4:
                parsed = FillRecordReader.read(binaryReader);
                break;
            case 5:
                // previous is passed only when it is an Entry; any other stored type is treated
                // as no previous object.
                parsed = new ImageObjectReader(previous instanceof Entry ? (Entry) previous : null, partialSize, dataLength).read(binaryReader);
                break;
            case 6:
                parsed = ImageHeaderReader.read(binaryReader);
                break;
            case 7:
                parsed = ImageRecordReader.read(binaryReader);
                break;
            case 8:
                parsed = ImageInfoReader.read(binaryReader);
                break;
            case 9:
                parsed = SectionReader.read(binaryReader);
                break;
            default:
                throw new ThrowingException(StringHelper.concatAll(new String[]{"Unknown object type: ", DigitFormat.format(recordN.getStyle())}));
        }

        recordN.setPen(parsed);
        // Bytes are counted on the main stream because nothing is reassembled here; for a
        // continued record, partialSize is this part's payload only.
        int readBytes = (int) (byteStream.getPosition() - startPosition);
        if (readBytes > partialSize) {
            throw new ThrowingException("Stream position is out of object bounds.");
        } else {
            Diagnostics.writeMessageIf((partialSize - readBytes > 4),
                    StringHelper.concatAll(new String[]{TypeHelper.typeOf(this).getName(),
                            " Unparsed data remains in the stream. PartialSize = ", DigitFormat.format(partialSize),
                            ", ReadedBytes = ", DigitFormat.format(readBytes)}));
            // Stores this result under the key, so the next part with the same weight receives it
            // as its previous object.
            recordN.getOwner().getIndexMap().set(Integer.valueOf(NumberUtil.convert(Byte.valueOf(recordN.getWeight()), 6)), parsed);
            records[0] = recordN;
            return true;
        }
    }
}
