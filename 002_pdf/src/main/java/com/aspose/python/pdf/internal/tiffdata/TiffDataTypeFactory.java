/*
 * Maps a TIFF field type code to a new, empty entry object for the given tag. The case numbers
 * follow TiffDataTypes, from 1 (Byte) to 12 (Double).
 */
package com.aspose.python.pdf.internal.tiffdata;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;

import com.aspose.python.pdf.internal.tiff4.AsciiEntry;
import com.aspose.python.pdf.internal.tiff4.ByteArrayEntry;
import com.aspose.python.pdf.internal.tiff4.ByteArrayValue;
import com.aspose.python.pdf.internal.tiff4.DoubleArrayValue;
import com.aspose.python.pdf.internal.tiff4.FloatArrayEntry;
import com.aspose.python.pdf.internal.tiff4.RationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.SRationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.ShortArrayValue;
import com.aspose.python.pdf.internal.tiff4.SignedByteArrayEntry;
import com.aspose.python.pdf.internal.tiff4.SignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;

/**
 * Makes the empty entry of a TIFF field type (1 to 12) for a tag; other types give null.
 */
public final class TiffDataTypeFactory {
    private TiffDataTypeFactory() {
    }

    /**
     * The tag is passed unchanged to the chosen entry's constructor. For example, create(3, 256)
     * gives an UnsignedShortArrayEntry for tag 256, while create(13, 34665) gives null because Ifd
     * (13) has no case, so callers must check for null before use.
     */
    public static TiffDataType create(int type, int tag) {
        switch (type) {
            case 1:
                return new ByteArrayEntry(tag);
            case 2:
                return new AsciiEntry(tag);
            case 3:
                return new UnsignedShortArrayEntry(tag);
            case 4:
                return new UnsignedIntArrayEntry(tag);
            case 5:
                return new RationalArrayValue(tag);
            case 6:
                return new SignedByteArrayEntry(tag);
            case 7:
                return new ByteArrayValue(tag);
            case 8:
                return new ShortArrayValue(tag);
            case 9:
                return new SignedIntArrayEntry(tag);
            case 10:
                return new SRationalArrayValue(tag);
            case 11:
                return new FloatArrayEntry(tag);
            case 12:
                return new DoubleArrayValue(tag);
            // Any code outside 1 to 12, such as 0, 13 or a negative value, lands here and yields
            // null rather than an exception.
            default:
                return null;
        }
    }
}
