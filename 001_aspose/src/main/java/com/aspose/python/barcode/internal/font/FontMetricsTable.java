/*
 * Parses an OpenType OS/2 metrics table from a binary reader into public fields, reading in
 * on-disk order. Fields that later table versions add are read only when the version says they are
 * present. The reader must sit at the start of the table, since every field is read in sequence
 * without seeking. getFlags reduces the selection bits to a compact set of style flags.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.util2.BinaryReader;

public class FontMetricsTable   {

    /**
     * Unsigned 16-bit values are held in int and unsigned 32-bit values in long, so values above
     * the signed range stay positive.
     */
    public int version;

    public short widthAverage;

    public int weight;

    public int widthClass;

    public int typeFlags;

    public short subscriptSizeX;

    public short subscriptSizeY;

    public short subscriptOffsetX;

    public short subscriptOffsetY;

    public short superscriptSizeX;

    public short superscriptSizeY;

    public short superscriptOffsetX;

    public short superscriptOffsetY;

    public short strikeoutSize;

    public short strikeoutPosition;

    public short familyClass;

    public byte[] bytes10;

    public long rangeFlags1;

    public long rangeFlags2;

    public long rangeFlags3;

    public long rangeFlags4;

    public byte[] bytes4;

    public int selectionFlags;

    public int firstCharIndex;

    public int lastCharIndex;

    public short ascenderTypo;

    public short descenderTypo;

    public short lineGapTypo;

    public int ascenderWin;

    public int descenderWin;

    public long codePageFlags1;

    public long codePageFlags2;

    public short heightX;

    public short heightCap;

    public int defaultGlyph;

    public int breakGlyph;

    public int maxContextCount;

    /**
     * Maps fsSelection bits to style flags: bit 0 (italic) to 2, bit 1 (underscore) to 4, bit 4
     * (strikeout) to 8 and bit 5 (bold) to 1. For selectionFlags 0x21 the result is 1 | 2 = 3; all
     * other bits are ignored.
     */
    public final int getFlags() {
        int flags = 0;
        flags |= ((selectionFlags & 65535) & 1) != 0 ? 2 : 0;
        flags |= ((selectionFlags & 65535) & 2) != 0 ? 4 : 0;
        flags |= ((selectionFlags & 65535) & 16) != 0 ? 8 : 0;
        flags |= ((selectionFlags & 65535) & 32) != 0 ? 1 : 0;
        return flags;
    }

    public FontMetricsTable(BinaryReader reader) {
        version      = reader.readUShort();             // USHORT   version
        widthAverage = reader.readShort();              // SHORT    xAvgCharWidth
        weight       = reader.readUShort();             // USHORT   usWeightClass
        widthClass   = reader.readUShort();             // USHORT   usWidthClass
        typeFlags    = reader.readUShort();             // USHORT   fsType
        subscriptSizeX      = reader.readShort();       // SHORT    ySubscriptXSize
        subscriptSizeY      = reader.readShort();       // SHORT    ySubscriptYSize
        subscriptOffsetX    = reader.readShort();       // SHORT    ySubscriptXOffset
        subscriptOffsetY    = reader.readShort();       // SHORT    ySubscriptYOffset
        superscriptSizeX    = reader.readShort();       // SHORT    ySuperscriptXSize
        superscriptSizeY    = reader.readShort();       // SHORT    ySuperscriptYSize
        superscriptOffsetX  = reader.readShort();       // SHORT    ySuperscriptXOffset
        superscriptOffsetY  = reader.readShort();       // SHORT    ySuperscriptYOffset
        strikeoutSize       = reader.readShort();       // SHORT    yStrikeoutSize
        strikeoutPosition   = reader.readShort();       // SHORT    yStrikeoutPosition
        familyClass  = reader.readShort();              // SHORT    sFamilyClass
        bytes10      = reader.readBytes(10); // BYTE[10] panose
        rangeFlags1    = reader.readUInt();                // ULONG    ulUnicodeRange1
        rangeFlags2    = reader.readUInt();                // ULONG    ulUnicodeRange2
        rangeFlags3    = reader.readUInt();                // ULONG    ulUnicodeRange3
        rangeFlags4    = reader.readUInt();                // ULONG    ulUnicodeRange4
        bytes4         = reader.readBytes(4);     // CHAR     achVendID[4]
        selectionFlags = reader.readUShort();           // USHORT   fsSelection
        firstCharIndex = reader.readUShort();           // USHORT   usFirstCharIndex
        lastCharIndex  = reader.readUShort();           // USHORT   usLastCharIndex
        ascenderTypo   = reader.readShort();            // SHORT    sTypoAscender
        descenderTypo  = reader.readShort();            // SHORT    sTypoDescender
        lineGapTypo    = reader.readShort();            // SHORT    sTypoLineGap
        ascenderWin    = reader.readUShort();           // USHORT   usWinAscent
        descenderWin   = reader.readUShort();           // USHORT   usWinDescent

        // A version 0 table ends after usWinDescent, so the code page ranges are read only from
        // version 1 on and are zero otherwise.
        if ((version& 0xffff) >= 1) {
            codePageFlags1 = reader.readUInt();         // ULONG    ulCodePageRange1
            codePageFlags2 = reader.readUInt();         // ULONG    ulCodePageRange2
        }
        else {
            codePageFlags1 = 0;
            codePageFlags2 = 0;
        }
        // Version 2 and later add five more fields; for older tables these keep Java's default of
        // 0.
        if ((version& 0xffff) >= 2) {
            heightX             = reader.readShort();   // SHORT    sxHeight
            heightCap           = reader.readShort();   // SHORT    sCapHeight
            defaultGlyph        = reader.readUShort();  // USHORT   usDefaultChar
            breakGlyph          = reader.readUShort();  // USHORT   usBreakChar
            maxContextCount     = reader.readUShort();  // USHORT   usMaxContext
        }
    }
}
