/*
 * Reads and writes a logical-font record into the LogFont held by a CreateFontIndirectOperation.
 * The record holds five 16-bit metrics, eight single-byte attributes, a face name and optional
 * trailing bytes. On read, both the face-name length and the trailing size come from the record
 * length minus the bytes used so far, measured from the stream offset. On write, the same fields
 * go out in the same order, and trailing bytes are written back only if they were captured. The
 * read path calls the ReadOnlySerializer base read first, and both paths reject elements of
 * another type with an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RecordLengthCalculator;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.metafileobjects.PitchAndFamily;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class BitmapInfoHeaderCodec extends ReadOnlySerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        CreateFontIndirectOperation bitmapInfoHeader = TypeChecks.tryCast(element, CreateFontIndirectOperation.class);
        if (bitmapInfoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The base read is called before any font field is consumed, so whatever it does happens
        // ahead of them.
        super.read(element, stream, context);
        final LogFont infoHeader = bitmapInfoHeader.getFont();
        infoHeader.setHeight(stream.readInt16());
        infoHeader.setWidth(stream.readInt16());
        infoHeader.setEscapement(stream.readInt16());
        infoHeader.setOrientation(stream.readInt16());
        infoHeader.setWeight(stream.readInt16());
        infoHeader.setItalic(stream.readByte());
        infoHeader.setUnderline(stream.readByte());
        infoHeader.setStrikeOut(stream.readByte());
        infoHeader.setCharSet(stream.readByte());
        infoHeader.setOutPrecision(stream.readByte());
        infoHeader.setClipPrecision(stream.readByte());
        infoHeader.setQuality(stream.readByte());


        // The eighth attribute byte is wrapped in a PitchAndFamily rather than stored raw; write
        // unwraps it with getValue.
        infoHeader.setPitchAndFamily(new PitchAndFamily(stream.readByte()));
        final long recordLength = RecordLengthCalculator.getRecordLength(context);
        // This is the number of bytes left in the record: a record length of 50 with 18 bytes
        // already consumed since the offset leaves 32 bytes for the face name.
        final int length = (int) (recordLength - (stream.getPosition() - stream.getOffset()));

        bitmapInfoHeader.getFont().setFaceName(stream.readUnicodeString(length));
        // The remainder is measured again after the string read, so any bytes the string reader
        // leaves unread become candidates for extraData.
        final int extraSize = (int) (recordLength - (stream.getPosition() - stream.getOffset()));

        // Only a remainder of three bytes or more is kept; a remainder of 0, 1 or 2 bytes is left
        // unread.
        if (extraSize > 2) {
            bitmapInfoHeader.extraData(stream.readBytes(extraSize));
        }
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        CreateFontIndirectOperation bitmapInfoHeader = TypeChecks.tryCast(element, CreateFontIndirectOperation.class);
        if (bitmapInfoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        final LogFont infoHeader = bitmapInfoHeader.getFont();
        // Metrics are narrowed to short, so values outside the 16-bit range wrap.
        stream.writeShort((short) infoHeader.getHeight());
        stream.writeShort((short) infoHeader.getWidth());
        stream.writeShort((short) infoHeader.getEscapement());
        stream.writeShort((short) infoHeader.getOrientation());
        stream.writeShort((short) infoHeader.getWeight());
        stream.writeByte((infoHeader.getItalic()));
        stream.writeByte((infoHeader.getUnderline()));
        stream.writeByte((infoHeader.getStrikeOut()));
        stream.writeByte((infoHeader.getCharSet()));
        stream.writeByte((infoHeader.getOutPrecision()));
        stream.writeByte((infoHeader.getClipPrecision()));
        stream.writeByte((infoHeader.getQuality()));
        stream.writeByte(infoHeader.getPitchAndFamily().getValue());
        // No length is written before the face name; the reader finds its end from the record
        // length.
        stream.writeUnicodeString(infoHeader.getFaceName());

        // Trailing bytes captured on read are written back only when extraData is present.
        if (   bitmapInfoHeader.extraData() != null) {
            stream.writeBytes(bitmapInfoHeader.extraData());
        }
    }
}
