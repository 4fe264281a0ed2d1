package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.font4.CffIndex;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;

/**
/ Cornered binary reader for CFF needs. This reader contains only methods can be used on CFF TABLE
/ structure.
/
/
 */
public class CffReader {
    /**
    * Underlying binary reader.
    */
    private final BinaryReader source;

    /**
    * Creates new cornered binary reader.
    *
    * @param source Underlying binary reader.
    */
    public CffReader(BinaryReader source) {
        this.source = source;
    }

    /**
    * Reads an unsigned 8-bit value.
    *
    * @return Card value.
    */
    public short readCardinalShort() {
        // Masked to 0..255 so bytes above 127 are not negative.
        return (short) (source.readByte() & 0xFF);
    }

    /**
    * Reads an int.
    *
    * @return Int.
    */
    public int readInt() {
        return source.readUInt32();
    }

    /**
    * Reads an offset size value of 8 bits.
    *
    * @return OffSize value.
    */
    public short readOffSize() {
        return (short) (source.readByte() & 0xFF);
    }

    /**
     * Each offset is elementSize big-endian bytes. Example: size 3 and bytes 01 02 03 give
     * 0x010203 = 66051. With size 4, a set top bit gives a negative int.
     */
    public int[] readOffsets(short elementSize, int length) {
        int[] result = new int[length];

        // All elementSize * length bytes are read in one call.
        byte[] buffer = source.readBytes(elementSize * length);

        for (int i = 0; i < length; i++) {
            for (int j = 0; j < elementSize; j++) {
                result[i] |= buffer[i * elementSize + j] & 0xFF;
                // Shift after every byte except the last one, so the final byte lands in the low 8
                // bits.
                if ((elementSize - j - 1) > 0) {
                    result[i] <<= 8;
                }
            }
        }

        return result;
    }

    /**
    * Gets binary source.
    *
    * @return Binary source.
    */
    public BinaryReader getSource() {
        return source;
    }

    public CffIndex createIndex() {
        return new CffIndex(this);
    }

}
