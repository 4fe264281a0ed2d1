/*
 * Reads a declared 32-bit size and then a path through EmfPlusPathReader, throwing ParseException2
 * when the path consumed more bytes than that size.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.l69f.ObjectRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;

class StreamObjectReader {

    public static ObjectRecord read (BinaryReader reader) {
        ObjectRecord value = new ObjectRecord();
        value.setSize(reader.readInt32());
        long position = reader.getBaseStream().getPosition();
        value.setPath(EmfPlusPathReader.read(reader));
        // Reading fewer bytes than the size is accepted, and the leftover bytes are not skipped.
        if ((int) (reader.getBaseStream().getPosition() - position) > value.getSize())
            throw new ParseException2("Stream position is out of object bounds.");
        return value;
    }
}
