package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/**
 * The OS/2 and Windows Metrics Table.
 * <p/>
 * This table consists of a set of metrics and other data that are required in OpenType fonts.
 * <p/>
 * A version number is required so that the memory footprint of the table can be optimized.
 */
public class OS2Table {

    /**
     * The version number for the OS/2 table.
     */
    public int version;

    /**
     * The Average Character Width parameter specifies the arithmetic average of the escapement (width) of all glyphs in the font. If zero is entered for this parameter, clients should use the average of the widths of the basic Latin lowercase characters (a through z and space).
     */
    public short xAvgCharWidth;

    /**
     * Indicates the visual weight (degree of blackness or thickness of stroke) of the &#x60;characters&#x60; in the font. Values from 1 to 1000 are valid.
     */
    public int usWeightClass;

    /**
     * Indicates a relative change from the normal aspect ratio (width to height ratio) as specified by a font designer for the glyphs in a font. Values from 1 to 9 are valid.
     */
    public int usWidthClass;

    /**
     * Embedding licensing rights for this font. Valid values are 0, 2, 4, 8, 0x0100, 0x0200, 0x0400, and 0x0800.
     */
    public int fsType;

    /**
     * The recommended horizontal size in pixels for subscripts for this font.
     */
    public short ySubscriptXSize;

    /**
     * The recommended vertical size in pixels for subscripts for this font.
     */
    public short ySubscriptYSize;

    /**
     * The recommended horizontal offset for subscripts for this font in pixels, relative to the horizontal origin of the character.
     */
    public short ySubscriptXOffset;

    /**
     * The recommended vertical offset for subscripts for this font in pixels, relative to the horizontal baseline of the &#x60;character&#x60;.
     */
    public short ySubscriptYOffset;

    /**
     * The recommended horizontal size in pixels for superscripts for this font.
     */
    public short ySuperscriptXSize;

    /**
     * The recommended vertical size in pixels for superscripts for this font.
     */
    public short ySuperscriptYSize;

    /**
     * The recommended horizontal offset for superscripts for this font in pixels, relative to the horizontal origin of the &#x60;character&#x60;. This value is normally zero.
     */
    public short ySuperscriptXOffset;

    /**
     * The recommended vertical offset for superscripts for this font in pixels, relative to the horizontal baseline of the &#x60;character&#x60;.
     */
    public short ySuperscriptYOffset;

    /**
     * Thickness of the strikeout stroke in pixels for this font.
     */
    public short yStrikeoutSize;

    /**
     * The position of the strikeout stroke relative to the horizontal baseline of &#x60;characters&#x60; in pixels for this font.
     */
    public short yStrikeoutPosition;

    /**
     * This parameter is a classification of font-family design.
     */
    public short sFamilyClass;

    /**
     * This 10-byte series of numbers is used to describe the visual characteristics of a given typeface.
     */
    public byte[] panose;

    /**
     * Bits 0 - 31, Unicode Range 1.
     */
    public long ulUnicodeRange1;

    /**
     * Bits 32 - 63, Unicode Range 2.
     */
    public long ulUnicodeRange2;

    /**
     * Bits 64 - 95, Unicode Range 3.
     */
    public long ulUnicodeRange3;

    /**
     * Bits 96 - 127 Unicode Range 4.
     */
    public long ulUnicodeRange4;

    /**
     * Vendor ID
     */
    public byte[] achVendorId;

    /**
     * Font selection flags
     */
    public int fsSelection;

    /**
     * The minimum Unicode index (character code) this font supports.
     */
    public int usFirstCharIndex;

    /**
     * The maximum Unicode index (character code) this font supports.
     */
    public int usLastCharIndex;

    /**
     * The typographic ascender for this font. This field should be combined with the sTypoDescender and sTypoLineGap values to determine default line spacing.
     */
    public short sTypoAscender;

    /**
     * The typographic descender for this font. This field should be combined with the sTypoAscender and sTypoLineGap values to determine default line spacing.
     */
    public short sTypoDescender;

    /**
     * The typographic line gap for this font. This field should be added to the sTypoAscender and the absolute value of the sTypoDescender to determine default line spacing.
     */
    public short sTypoLineGap;

    /**
     * This field is similar to the usWinDescent field except that it specifies the distance from the baseline to the maximum extent upwards for any ANSI character.
     */
    public int usWinAscent;

    /**
     * This field is similar to the usWinAscent field except that it specifies the distance from the baseline to the maximum extent downwards for any ANSI character.
     */
    public int usWinDescent;

    /**
     * Bits 0-31, 32 codepage ranges. Read for table version 1 and later.
     */
    public long ulCodePageRange1;

    /**
     * Bits 32-63, 32 codepage ranges. Read for table version 1 and later.
     */
    public long ulCodePageRange2;

    /**
     * This metric specifies the distance between the baseline and the approximate height of non-ascending lowercase letters measured in funits.
     * <p/>
     * This field is useful for positioning characters vertically where the characters lack definite extremes detectable by the &#x60;usWinAscent&#x60; and &#x60;usWinDescent&#x60; or &#x60;sTypoAscender&#x60; and &#x60;sTypoDescender&#x60; fields.
     * <p/>
     * To positively determine characters that do not ascend or descend, it is recommended that the metric be obtained from the bounding box in the glyph data.
     * Read for table version 2 and later.
     */
    public short sxHeight;

    /**
     * This metric specifies the distance between the baseline and the approximate height of uppercase characters measured in funits.
     * <p/>
     * It is useful for placing characters above or below uppercase characters. The measurement of the uppercase height is obtained from the bounding box in the glyph data.
     * Read for table version 2 and later.
     */
    public short sCapHeight;

    /**
     * This field is used for fonts with Latin &#x60;characters&#x60; to define a &#x60;character&#x60; to be used to display a default &#x60;character&#x60; for the font.
     * Read for table version 2 and later.
     */
    public int usDefaultChar;

    /**
     * This field is used for fonts with Latin &#x60;characters&#x60;from character code 0x0000 to 0x00FF to define a &#x60;character&#x60; with the largest body size. The &#x60;character&#x60; should be used to determine word breaks for text justification.
     * Read for table version 2 and later.
     */
    public int usBreakChar;

    /**
     * This field can be used to evaluate what lookup types and features are available in this font for a minimum compliant script environment. The field may help a rendering engine to determine the contextual behavior of this font in Arabic and Hebrew.
     * Read for table version 2 and later.
     */
    public int usMaxContext;

    /**
     * Maps fsSelection bit 0 to 2, bit 1 to 4, bit 4 to 8 and bit 5 to 1, matching the 1, 2, 4
     * layout of FontHeaderTable.getStyleFlags plus 8. For example, fsSelection 0x0021 gives 3, and
     * bits not listed are dropped.
     */
    public final int getStyleFlags() {
        int flags = 0;
        flags |= ((this.fsSelection & 0xffff & (1 << 0)) != 0) ? 2 : 0;
        flags |= ((this.fsSelection & 0xffff & (1 << 1)) != 0) ? 4 : 0;
        flags |= ((this.fsSelection & 0xffff & (1 << 4)) != 0) ? 8 : 0;
        flags |= ((this.fsSelection & 0xffff & (1 << 5)) != 0) ? 1 : 0;

        return flags;
    }

    /**
     * Fields are read in table order from the reader's current position. Moving or dropping any
     * read misaligns every field after it.
     */
    public OS2Table(FontDataReader reader) {
        // Read as unsigned 16-bit into int; the masks below keep the version checks unsigned.
        this.version = reader.readUInt16();
        this.xAvgCharWidth = reader.readInt16();
        this.usWeightClass = reader.readUInt16();
        this.usWidthClass = reader.readUInt16();
        this.fsType = reader.readUInt16();
        this.ySubscriptXSize = reader.readInt16();
        this.ySubscriptYSize = reader.readInt16();
        this.ySubscriptXOffset = reader.readInt16();
        this.ySubscriptYOffset = reader.readInt16();
        this.ySuperscriptXSize = reader.readInt16();
        this.ySuperscriptYSize = reader.readInt16();
        this.ySuperscriptXOffset = reader.readInt16();
        this.ySuperscriptYOffset = reader.readInt16();
        this.yStrikeoutSize = reader.readInt16();
        this.yStrikeoutPosition = reader.readInt16();
        this.sFamilyClass = reader.readInt16();
        // Panose is always ten bytes and the vendor ID four. These fixed lengths keep the later
        // offsets aligned.
        this.panose = reader.readBytes(10);
        this.ulUnicodeRange1 = reader.readUInt32();
        this.ulUnicodeRange2 = reader.readUInt32();
        this.ulUnicodeRange3 = reader.readUInt32();
        this.ulUnicodeRange4 = reader.readUInt32();
        this.achVendorId = reader.readBytes(4);
        this.fsSelection = reader.readUInt16();
        this.usFirstCharIndex = reader.readUInt16();
        this.usLastCharIndex = reader.readUInt16();
        this.sTypoAscender = reader.readInt16();
        this.sTypoDescender = reader.readInt16();
        this.sTypoLineGap = reader.readInt16();
        this.usWinAscent = reader.readUInt16();
        this.usWinDescent = reader.readUInt16();
        // A version 0 table ends after usWinDescent. The code-page ranges are read only from
        // version 1 and are set to 0 otherwise.
        if ((this.version & 0xffff) >= 0x0001) {
            this.ulCodePageRange1 = reader.readUInt32();
            this.ulCodePageRange2 = reader.readUInt32();
        } else {
            this.ulCodePageRange1 = 0;
            this.ulCodePageRange2 = 0;
        }

        // Version 2 and later add five 16-bit fields; older versions leave them at 0. Reading
        // stops after usMaxContext for every version from 2 up.
        if ((this.version & 0xffff) >= 0x0002) {
            this.sxHeight = reader.readInt16();
            this.sCapHeight = reader.readInt16();
            this.usDefaultChar = reader.readUInt16();
            this.usBreakChar = reader.readUInt16();
            this.usMaxContext = reader.readUInt16();
        }
    }
}
