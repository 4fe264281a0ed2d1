/*
 * Defines the common base of the record classes. Each subclass parses its body in writeBytes,
 * reports its type code in getType and its body length in bytes in getFlags, and writes the body
 * in writeTo. getSize adds the 6-byte header to getFlags, so getFlags must leave the header out.
 * play and remap do nothing unless overridden, and remapIndex is the shared helper that subclasses
 * use to renumber stored indexes.
 */
package com.aspose.python.barcode.internal.records2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public abstract class Record implements EmfRecord {
    /**
     * The header size that getSize adds on top of every body.
     */
    public static final int HEADER_SIZE = 6;

    protected Record() {
    }

    @Override
    public abstract void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException;

    @Override
    public abstract int getType();

    @Override
    public abstract int getFlags();

    @Override
    public int getSize() {
        // For example, a point record's 4-byte body gives 10, and a BitBltRecord with a 1000-byte
        // bitmap gives 6 + 1020 = 1026.
        return HEADER_SIZE + getFlags();
    }

    /**
     * The implementations shown return either the index just after the body they wrote or the
     * value returned by the payload's copy or header method.
     */
    @Override
    public abstract int writeTo(byte[] targetArray, int targetIndex);

    @Override
    public void play(GraphicsBase gs, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
    }

    /**
     * Hook for renumbering stored indexes through a lookup table; ShortRecord overrides it to
     * remap its value.
     */
    public void remap(int[] indexes) {
    }

    /**
     * Indexes outside 0..indexes.length-1, negatives included, pass through unchanged; otherwise
     * the table entry minus one is returned. With indexes {3, 1}, index 0 becomes 2, index 1
     * becomes 0 and index 5 stays 5, and a table entry of 0 yields -1.
     */
    protected short remapIndex(int[] indexes, short index) {
        if (index < 0 || index >= indexes.length)
            return index;

        return (short) (indexes[index] - 1);
    }

    /**
     * The value 0 is also what EmptyRecord and ShortRecord return from getType.
     */
    public static final short RECORD_TYPE_0 = 0;

    /**
     * Each name's suffix is the decimal form of its hex value, so 0x35 is 53 and 0x102 is 258.
     */
    public static final short RECORD_TYPE_53 = 0x35;
    public static final short RECORD_TYPE_55 = 0x37;
    public static final short RECORD_TYPE_30 = 0x1E;
    public static final short RECORD_TYPE_247 = (short) 0xF7;
    public static final short RECORD_TYPE_258 = (short) 0x102;
    public static final short RECORD_TYPE_259 = (short) 0x103;
    public static final short RECORD_TYPE_260 = (short) 0x104;
    public static final short RECORD_TYPE_261 = (short) 0x105;
    public static final short RECORD_TYPE_262 = (short) 0x106;
    public static final short RECORD_TYPE_263 = (short) 0x107;
    public static final short RECORD_TYPE_264 = (short) 0x108;
    public static final short RECORD_TYPE_295 = (short) 0x127;
    public static final short RECORD_TYPE_298 = (short) 0x12A;
    public static final short RECORD_TYPE_299 = (short) 0x12B;
    public static final short RECORD_TYPE_300 = (short) 0x12C;
    public static final short RECORD_TYPE_301 = (short) 0x12D;
    public static final short RECORD_TYPE_302 = (short) 0x12E;
    public static final short RECORD_TYPE_313 = (short) 0x139;
    public static final short RECORD_TYPE_322 = (short) 0x142;
    public static final short RECORD_TYPE_329 = (short) 0x149;
    public static final short RECORD_TYPE_496 = (short) 0x1F0;
    public static final short RECORD_TYPE_505 = (short) 0x1F9;
    public static final short RECORD_TYPE_513 = (short) 0x201;

    public static final short RECORD_TYPE_521 = (short) 0x209;
    public static final short RECORD_TYPE_522 = (short) 0x20A;
    public static final short RECORD_TYPE_523 = (short) 0x20B;
    public static final short RECORD_TYPE_524 = (short) 0x20C;
    public static final short RECORD_TYPE_525 = (short) 0x20D;
    public static final short RECORD_TYPE_526 = (short) 0x20E;
    public static final short RECORD_TYPE_527 = (short) 0x20F;
    public static final short RECORD_TYPE_529 = (short) 0x211;
    public static final short RECORD_TYPE_531 = (short) 0x213;
    public static final short RECORD_TYPE_532 = (short) 0x214;
    public static final short RECORD_TYPE_544 = (short) 0x220;
    public static final short RECORD_TYPE_552 = (short) 0x228;
    public static final short RECORD_TYPE_561 = (short) 0x231;

    public static final short RECORD_TYPE_564 = (short) 0x234;
    public static final short RECORD_TYPE_762 = (short) 0x2FA;
    public static final short RECORD_TYPE_763 = (short) 0x2FB;
    public static final short RECORD_TYPE_764 = (short) 0x2FC;
    public static final short RECORD_TYPE_804 = (short) 0x324;
    public static final short RECORD_TYPE_805 = (short) 0x325;
    public static final short RECORD_TYPE_1040 = (short) 0x410;
    public static final short RECORD_TYPE_1042 = (short) 0x412;
    public static final short RECORD_TYPE_1045 = (short) 0x415;
    public static final short RECORD_TYPE_1046 = (short) 0x416;
    public static final short RECORD_TYPE_1048 = (short) 0x418;
    public static final short RECORD_TYPE_1049 = (short) 0x419;
    public static final short RECORD_TYPE_1051 = (short) 0x41B;
    public static final short RECORD_TYPE_1055 = (short) 0x41F;
    public static final short RECORD_TYPE_1065 = (short) 0x429;
    public static final short RECORD_TYPE_1078 = (short) 0x436;
    public static final short RECORD_TYPE_1313 = (short) 0x521;
    public static final short RECORD_TYPE_1336 = (short) 0x538;
    public static final short RECORD_TYPE_1352 = (short) 0x548;

    public static final short RECORD_TYPE_1564 = (short) 0x61C;
    public static final short RECORD_TYPE_1565 = (short) 0x61D;
    public static final short RECORD_TYPE_1574 = (short) 0x626;
    public static final short RECORD_TYPE_1791 = (short) 0x6FF;
    public static final short RECORD_TYPE_2071 = (short) 0x817;
    public static final short RECORD_TYPE_2074 = (short) 0x81A;
    public static final short RECORD_TYPE_2096 = (short) 0x830;

    /**
     * Among these, 0x922, 0x940, 0xB23, 0xB41 and 0xD33 equal the getType results of PlacedRecord,
     * SizedRecord, BitBltPayloadRecord, BitBltRecord and StyledRecord respectively.
     */
    public static final short RECORD_TYPE_2338 = (short) 0x922;
    public static final short RECORD_TYPE_2368 = (short) 0x940;
    public static final short RECORD_TYPE_2610 = (short) 0xA32;
    public static final short RECORD_TYPE_2851 = (short) 0xB23;
    public static final short RECORD_TYPE_2881 = (short) 0xB41;
    public static final short RECORD_TYPE_3379 = (short) 0xD33;
    public static final short RECORD_TYPE_3907 = (short) 0xF43;
}
