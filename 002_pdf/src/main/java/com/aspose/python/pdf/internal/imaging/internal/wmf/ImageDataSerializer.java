/*
 * Reads and writes the body of an ExtTextOutOperation in this order: a point, a 16-bit length,
 * 16-bit flags, an optional rectangle of four words, a padded ANSI string, and an optional array
 * of 16-bit values. read and write both use hasFlagSet, so the rectangle's presence follows the
 * same flag test in each direction. read also calls hasRoomFor with the Record to decide whether
 * the trailing array is present. On write, that array is emitted only when the object holds one.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RecordLengthCalculator;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ExtTextOutOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class ImageDataSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // TypeChecks.as yields null when the element is not an ExtTextOutOperation, and the guard
        // turns that into an ArgumentException naming both types before any byte is consumed.
        ExtTextOutOperation target = TypeChecks.as(element, ExtTextOutOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        target.setPoint(reader.readPointInt16());
        target.setLength(reader.readInt16());
        target.setFlags(reader.readUInt16());
        // The rectangle is read only when bit value 2 or 4 is set in flags; for example, flags 6
        // reads four more words and flags 1 reads none.
        if (hasFlagSet(target)) {
            target.setRectangle(new Rectangle2(reader.readUInt16(), reader.readUInt16(), reader.readUInt16(), reader.readUInt16()));
        }
        int i = 0;
        // result is a one-element out buffer; the byte readAnsiString leaves in result[0] is kept
        // as the padding and later handed to writeStringPadded.
        byte[] result = new byte[1];
        String text = reader.readAnsiString(target.getLength(), result);
        target.setText(text);
        target.setPadding(result[0]);
        // The array test has to come after the string, because hasRoomFor measures what is left of
        // the record from the reader's current position.
        if (hasRoomFor(reader, record, target)) {
            target.setValues(reader.readInt16Array(target.getLength()));
        }
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        ExtTextOutOperation target = TypeChecks.as(element, ExtTextOutOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        writer.writePointYX(target.getPoint());
        // The count written comes from the text actually stored, not from getLength(), so it
        // matches the string written just after it.
        writer.writeShort((short) target.getText().length());
        writer.writeWord(target.getFlags());
        if (hasFlagSet(target)) {
            Rectangle2 rectangle = target.getRectangle();
            writer.writeWord(rectangle.getX());
            writer.writeWord(rectangle.getY());
            writer.writeWord(rectangle.getWidth());
            writer.writeWord(rectangle.getHeight());
        }
        writer.writeStringPadded(target.getText(), target.getPadding());
        // The character spacing values are appended only when they were read.
        if (target.getValues() != null) {
            writer.writeInt16Array(target.getValues());
        }
    }

    // Flags 2 or 4 mean that a rectangle follows the header.
    private static boolean hasFlagSet(ExtTextOutOperation element) {
        int flags = element.getFlags();
        return (flags & 2) == 2 || (flags & 4) == 4;
    }

    // Checks whether the rest of the record still holds the optional value array.
    private static boolean hasRoomFor(BinaryStreamReader reader, Record record, ExtTextOutOperation element) {
        long recordLength = RecordLengthCalculator.getRecordLength(record);
        // This gives the bytes left in the record. For example, offset 100, record length 40 and
        // position 130 leave 10 bytes, which is enough for a length of 5 but not 6.
        long remaining = reader.getOffset() + recordLength - reader.getPosition();
        return computeSize(element) <= remaining;
    }

    private static int computeSize(ExtTextOutOperation element) {
        // Each value takes two bytes, so the array's size is twice the length read from the
        // header; a length of 5 needs 10 bytes.
        return element.getLength() * 2;
    }
}
