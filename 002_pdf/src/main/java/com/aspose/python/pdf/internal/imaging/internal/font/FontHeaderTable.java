package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/**
 * Reads the TrueType/OpenType 'head' table field by field in file order from the reader's current
 * position. Reordering any read shifts every later field.
 */
public class FontHeaderTable {
/**
 * Version number of the font header table. This must be 0x00010000.
 */
  public long version;

    /**
     * Font revision number.
     */
 public long fontRevision;

    /**
     * To compute: set it to 0, sum the entire font as ULONG, then store 0xB1B0AFBA - sum. If the font is used as a
     * component in a font collection file, the value of this field will be invalidated by changes to the file
     * structure and font table directory, and must be ignored.
     */
 public long checksumAdjustment;

    /**
     * Set to 0x5F0F3CF5.
     */
 public long magicNumber;

    /**
     * bit 0 - y value of 0 specifies baseline
     * <br/>
     * bit 1 - x position of left most black bit is LSB
     * <br/>
     * bit 2 - scaled point size and actual point size will differ (i.e. 24 point glyph differs from 12 point glyph
     * scalled by factor of 2) bit 3 - use integer scaling instead of fractional bit 4 - (used by the Microsoft
     * implementation of the TrueType scaler) This bit should be set in fonts that are intended to e laid out verticaly,
     * and in which the glyphs have been drawn such that an x-coordinate of 0 corresponds to the desired vertical
     * baseline.
     * <br/>
     * bit 5 - This bit must be set to zero
     * <br/>
     * bit 6 - This bit should be set if the font requires layout for correct linguistic rendering (e.g. Arabic fonts)
     * <br/>
     * bit 7 - This bit should be set for a GX font which has one or more metamorphosis effects desngned into the font
     * (AAT font only)
     * <br/>
     * bit 8 - This bit should be set if the font contains strong right-to-left glyphs
     * <br/>
     * bit 9 - This bitshoud be set if the font contains Indic-style rearrangement efects
     * <br/>
     * bits 10-13 Defined by Adobe
     * <br/>
     * bit 14 - This bit should be set if the glyphs in the font are simply generic symbols for code point ranges such
     * as for a last resort font.
     */
   public int flags;

    public int unitsPerEm;

    public short xMin;

 public short yMin;

  public short xMax;

  public short yMax;

    /**
     * bit0 bold (if bit 0 and 1 are cleared font is Regular) bit1 italic bit2 underline bit3 outline bit4 shadow bit5 condensed (narrow) bit6 extended
     */
  public int macStyle;

 public int lowestRecPpem;

    /**
     * 0 - mixed directional glyphs 1 - only left-to-right glyphs -1 - only right-to-left glyphs 2 - mixed directional
     * glyphs with neutrals -2 - right-to-left glyphs with neutrals
     */
  public short fontDirectionHint;

    /**
     * 0 - short offsets in the &#x60;loca&#x60; table 1 - long offsets in the &#x60;loca&#x60; table
     */
  public short indexToLocFormat;

    /**
     * 0 - current format
     */
  public short glyphDataFormat;

    public FontHeaderTable(FontDataReader reader) {
        // Unsigned 32-bit values are stored in long, so values with the top bit set stay positive.
        this.version = reader.readUInt32();
        //Only version 1.0 currently supported.
        if ((this.version & 0xffffffffL) != 0x00010000L) {
            throw new NotSupportedException("Unsupported font head version.");
        }

        this.fontRevision = reader.readUInt32();
        this.checksumAdjustment = reader.readUInt32();
        this.magicNumber = reader.readUInt32();
        // A magic-number mismatch throws after 16 bytes have been consumed, so the reader is then
        // positioned mid-table.
        if ((this.magicNumber & 0xffffffffL) != 0x5F0F3CF5L) {
            throw new NotSupportedException("Unsupported font head magic number.");
        }

        this.flags = reader.readUInt16();
        this.unitsPerEm = reader.readUInt16();
        // These four reads skip the two 64-bit created and modified timestamps. They must stay, or
        // xMin and every later field are misread.
        reader.readInt32();
        reader.readInt32();
        reader.readInt32();
        reader.readInt32();
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        this.macStyle = reader.readUInt16();
        this.lowestRecPpem = reader.readUInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readInt16();
        this.glyphDataFormat = reader.readInt16();
    }

    /**
     * Copies macStyle bits 0-2 (bold, italic, underline) to flags 1, 2 and 4 unchanged, dropping
     * the other bits. For example, macStyle 0x0003 gives 3.
     */
    public final int getStyleFlags() {
        int flags = 0;
        flags |= ((this.macStyle & 0xffff & (1 << 0)) != 0) ? 1 : 0;
        flags |= ((this.macStyle & 0xffff & (1 << 1)) != 0) ? 2 : 0;
        flags |= ((this.macStyle & 0xffff & (1 << 2)) != 0) ? 4 : 0;

        return flags;
    }
}
