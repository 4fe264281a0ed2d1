/*
 * Reads and writes the rectangle list of a record whose count and compressed flag come from the
 * record built from slot 0. Each rectangle is stored as four unsigned bytes when compressed and as
 * four signed 16-bit values otherwise. Decode sizes the array from the count, while encode writes
 * as many rectangles as the array holds.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.RectangleArrayRecord;

public class RectangleArrayHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _reader, ReadContext _ctx) {
        RectangleArrayRecord _res = new RectangleArrayRecord(_records[0]);

        // The loops below call setters on every slot, so they rely on newArray filling each slot
        // with a Rectangle2 instance.
        Rectangle2[] _rectangles = (Rectangle2[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(Rectangle2.class), _res.getCount()));
        // Compressed rectangles store each coordinate as an unsigned byte, others as 16-bit values
        if (_res.isCompressed()) {
            for (int i = 0; i < _rectangles.length; i++) {
                // Masking with 0xFF maps the signed byte to the range 0 to 255. For example, a
                // stored 0xC8 reads as -56 and becomes 200.
                _rectangles[i].setX(_reader.readByte() & 0xFF);
                _rectangles[i].setY(_reader.readByte() & 0xFF);
                _rectangles[i].setWidth(_reader.readByte() & 0xFF);
                _rectangles[i].setHeight(_reader.readByte() & 0xFF);
            }
        } else {
            for (int i = 0; i < _rectangles.length; i++) {
                _rectangles[i].setX(_reader.readInt16());
                _rectangles[i].setY(_reader.readInt16());
                _rectangles[i].setWidth(_reader.readInt16());
                _rectangles[i].setHeight(_reader.readInt16());
            }
        }

        _res.setRectangles(_rectangles);
        _records[0] = _res;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        RectangleArrayRecord _n = TypeChecks.cast(_record, RectangleArrayRecord.class);
        Rectangle2[] _rectangles = _n.getRectangles();
        if (_n.isCompressed()) {
            for (int i = 0; i < _rectangles.length; i++) {
                // The byte cast keeps only the low 8 bits, so 200 is written as 0xC8 and 300 wraps
                // to 44.
                _w.writeByte((byte) _rectangles[i].getX());
                _w.writeByte((byte) _rectangles[i].getY());
                _w.writeByte((byte) _rectangles[i].getWidth());
                _w.writeByte((byte) _rectangles[i].getHeight());
            }
        } else {
            for (int i = 0; i < _rectangles.length; i++) {
                // The short cast keeps the low 16 bits, so values outside -32768 to 32767 wrap.
                // Three rectangles take 24 bytes here, against 12 in compressed form.
                _w.writeInt16((short) _rectangles[i].getX());
                _w.writeInt16((short) _rectangles[i].getY());
                _w.writeInt16((short) _rectangles[i].getWidth());
                _w.writeInt16((short) _rectangles[i].getHeight());
            }
        }
    }
}
