/*
 * Decodes PCL TrueType soft-font data from a BinaryReader into FontTableData headers and GlyphData
 * glyphs. parseFontHeader reads the same fixed fields as the bitmap decoder, then TrueType
 * metrics, prep bytes and a run of tagged table segments handled by readFontSegment.
 * parseHeaderSegment stores one named segment payload per call. parseCharacterData may be called
 * several times for one glyph: level is the write offset into the glyph buffer, and
 * currentCharCode carries the character code between calls for compound glyphs. Lengths taken from
 * the stream are clamped by boundedLength.
 */
package com.aspose.python.pdf.internal.font6;

import com.aspose.python.pdf.internal.font5.FontKind;
import com.aspose.python.pdf.internal.font5.FontRecord;
import com.aspose.python.pdf.internal.font5.PclFontEntry;
import com.aspose.python.pdf.internal.font5.PclLookup;
import com.aspose.python.pdf.internal.font5.PclMarker;
import com.aspose.python.pdf.internal.font5.FontTableData;
import com.aspose.python.pdf.internal.font5.GlyphData;
import com.aspose.python.pdf.internal.pcl.util.SoftFontHelper;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;

import java.nio.ByteBuffer;

/**
 * Decoder for Soft Fonts of TrueType type in PCL.
 */
public class TrueTypeFontDecoder extends SoftFontDecoder {
    /** Unset value. */
    static public final int UNSET_VALUE = 0xffff;

    /** Segment tag A. */
    private static final int SEGMENT_TAG_A = 17219;
    /** Segment tag B. */
    private static final int SEGMENT_TAG_B = 17232;
    /** Segment tag C. */
    private static final int SEGMENT_TAG_C = 18260;
    /** Segment tag D. */
    private static final int SEGMENT_TAG_D = 18758;
    /** Segment tag E. */
    private static final int SEGMENT_TAG_E = 20545;
    /** Segment tag F. */
    private static final int SEGMENT_TAG_F = 22618;
    /** none. */
    private static final int NONE = -1;

    /** Current character code. */
    private int currentCharCode = NONE;

    /** {@inheritDoc} */
    @Override
    public void parseFontHeader(BinaryReader reader, FontRecord fontRecord, int endSegment) {

        // copyFontType throws when the lookup returns null, so an unknown font type code stops the
        // parse here.
        copyFontType(PclLookup.findFontType(reader.readByte()), fontRecord);

        byte[] byteData = new byte[2];

        // The high byte of the two-byte font type value; the byte after it is skipped.
        byteData[0] = (byte) (reader.readByte() & 0xff);
        reader.readByte();

        fontRecord.setLineGap((short) reader.readUInt32());
        fontRecord.setAscender((short) reader.readUInt32());
        fontRecord.setDescender((short) reader.readUInt32());
        fontRecord.setOrientation(PclLookup.findOrientation(reader.readByte()));

        boolean serifStyle = reader.readBoolean();

        fontRecord.setItalic(!serifStyle);
        fontRecord.setWidth(PclLookup.findWidth((short) reader.readUInt32()));
        fontRecord.setNumGlyphs((short) reader.readUInt32());
        fontRecord.setWeight((short) reader.readUInt32());
        fontRecord.setFamily((short) reader.readUInt32());
        fontRecord.setProgram(PclLookup.findProgram(reader.readByte()));
        byteData[1] = (byte) (reader.readByte() & 0xff);

        // getChar joins the pair big-endian as an unsigned value; parseFontTypeBits overwrites the
        // orientation read earlier.
        parseFontTypeBits(ByteBuffer.wrap(byteData).getChar(), fontRecord);

        fontRecord.setStructure(PclLookup.findStructure((reader.readByte())));

        // Symbol set
        byteData = new byte[2];
        byteData[0] = (byte) (reader.readByte());
        byteData[1] = (byte) (reader.readByte());
        parseSymbolSetBytes(byteData, fontRecord);
        // This replaces the font file set by copyFontType from the first byte.
        fontRecord.setFontFile(PclLookup.findFontFile(reader.readByte()));
        fontRecord.setHeader(PclLookup.findVariant(reader.readByte()));
        fontRecord.setWriter(PclLookup.findWriter(reader.readByte()));
        fontRecord.setBaseline((short) reader.readByte());
        fontRecord.setLeading((short) reader.readByte());
        fontRecord.setKerning((short) reader.readUInt32());
        fontRecord.setTracking((short) reader.readUInt32());

        // Two values are discarded only to reach the spacing byte.
        reader.readUInt32();
        reader.readUInt32();

        fontRecord.setSpacing((short) reader.readByte());
        fontRecord.setStretch((short) reader.readByte());
        fontRecord.setSlant((short) reader.readUInt32());
        // The low 24 bits give the size, the next 7 the marker, and a top bit of 0 sets underline.
        parseAttributeBits((int) reader.readLong(), fontRecord);
        fontRecord.setTitle(stripNulChars(new String(reader.readBytes(16))).trim());

        // The cast requires the record to be a FontTableData.
        FontTableData fontTableData = (FontTableData) fontRecord;
        fontTableData.setUnitsPerEm((short) reader.readUInt32());
        fontTableData.setUnderlinePosition(reader.readShort());
        fontTableData.setUnderlineThickness((short) reader.readUInt32());
        // One byte is skipped before the major version; its counterpart after the segments
        // precedes the minor version.
        reader.readByte();
        fontTableData.setMajorVersion((short) reader.readByte());
        // Prep data runs from the current position to endSegment, e.g. endSegment 120 at position
        // 100 gives 20 bytes; an endSegment behind the position makes a negative length, which
        // boundedLength rejects.
        fontTableData.setPrepData(reader.readBytes(
            boundedLength(reader, endSegment - reader.getBaseStream().getPosition())));
        // font segments
        int segmentTag = NONE;
        // Each call stores one segment, and the loop ends when the tag is -1 or the stream is used
        // up; a tag whose 16 bits are all ones becomes -1 after the short cast.
        while ((segmentTag = readFontSegment(reader, fontTableData)) != NONE
            && reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
        }
        reader.readByte();
        fontTableData.setMinorVersion((short) reader.readByte());
    }

    /** {@inheritDoc} */
    @Override
    public void parseHeaderSegment(BinaryReader reader, FontRecord fontRecord,
                                   String segmentMap) {
        FontTableData fontTableData = (FontTableData) fontRecord;
        // The payload is read before the code is checked, so even an unsupported segment consumes
        // its bytes before the exception.
        long segmentLength = reader.readLong();
        byte[] segmentData = reader.readBytes(boundedLength(reader, segmentLength));
        // Each marker fills one table slot, and a repeated marker replaces the earlier payload.
        if (PclMarker.GalleyCharacter.getCode().equals(segmentMap)) {
            fontTableData.setLocaData(segmentData);
        } else if (PclMarker.GlobalTrueType.getCode().equals(segmentMap)) {
            fontTableData.setGlyfData(segmentData);
        } else if (PclMarker.VerticalExclude.getCode().equals(segmentMap)) {
            fontTableData.setHmtxData(segmentData);
        } else if (PclMarker.VendorInformation.getCode().equals(segmentMap)) {
            fontTableData.setVmtxData(segmentData);
        } else if (PclMarker.VerticalRotation.getCode().equals(segmentMap)) {
            fontTableData.setOsTable(segmentData);
        } else if (PclMarker.VerticalTransformation.getCode().equals(segmentMap)) {
            fontTableData.setPostData(segmentData);
        } else {
            throw new UnsupportedOperationException(
                "Unsupported segment in PCL6 TureType Font Header: " + segmentMap);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parseCharacterData(BinaryReader reader, PclFontEntry pclFontEntry) {
        GlyphData glyphData = (GlyphData) pclFontEntry;
        byte[] result = null;
        int charCode = NONE;
        // Level 0 marks the first block: the header-size byte counts the two bytes read here, so
        // the skip is headerSize - 2, e.g. 4 skips 2; a size below 2 gives a negative length and
        // throws.
        if (glyphData.getLevel() == 0) {
            byte headerSize = reader.readByte();
            reader.readByte();
            reader.readBytes(boundedLength(reader, headerSize - 2)); // 3rd+ header bytes
            // The glyph size includes 4 bytes that are not stored, e.g. 100 allocates a 96-byte
            // buffer with last index 96; sizes under 4 are rejected.
            short glyphSize = (short) reader.readUInt32();
            if (glyphSize < 4) {
                throw new RuntimeException(
                    "Invalid glyph size: " + glyphSize);
            }
            glyphData.setLastIndex((short) (glyphSize - 4));
            // allocate array of final size
            result = new byte[glyphSize - 4];
            // charCode:TrueType Character Code
            charCode = reader.readUInt32();
        } else if (glyphData.isCompound()) {
            // A compound continuation takes its code from the previous call and fetches its partly
            // filled buffer from the glyph map.
            charCode = currentCharCode;
            result = (byte[]) glyphData.getGlyphData().get(charCode);
        } else {
            // A simple continuation reuses the stored buffer, with the character code kept in the
            // advance field.
            result = glyphData.getData();
            charCode = glyphData.getAdvance();
        }
        // A missing buffer or code means the block cannot be placed.
        if (result == null || charCode == NONE) {
            throw new RuntimeException(
                "Invalid Character: " + charCode);
        }
        // All bytes left except the last two are read at offset level; those two are consumed at
        // the end of this method.
        int bytesRead = reader.read(result, glyphData.getLevel(),
                                    (int) (reader.getBaseStream().getLength()
                                    - reader.getBaseStream().getPosition() - 2));
        glyphData.setLevel(glyphData.getLevel() + bytesRead);

        // When the glyph is ready, level and currentCharCode are reset for the next glyph;
        // otherwise the code is kept for the next block.
        if (glyphData.isReady()) {
            // reset position for circling
            glyphData.setLevel(0);
            currentCharCode = 0;
        } else {
            currentCharCode = charCode;
        }
        // Compound glyphs store each buffer under its code, and simple ones keep a single buffer
        // plus the code.
        if (glyphData.isCompound()) {
            glyphData.putGlyph(charCode, result);
        } else {
            glyphData.setData(result);
            glyphData.setAdvance(charCode);
        }
        // The first trailing byte is skipped and the second becomes the kind.
        reader.readByte();
        glyphData.setKind((byte) (reader.readByte() & 0xff));
    }

    /** {@inheritDoc} */
    @Override
    public void parseCharacterHeader(BinaryReader reader, PclFontEntry pclFontEntry,
                                     PclFontEntry continuationEntry) {
        GlyphData glyphData = (GlyphData) pclFontEntry;
        GlyphData continuationCharacter = (GlyphData) continuationEntry;
        // Character Class
        byte characterClass = reader.readByte();
        // entrySize is kept as the last index; continuedLen starts at entrySize - 2 and loses 2
        // per field read, e.g. class 2 with 20 leaves 10 payload bytes.
        short entrySize = (short) reader.readUInt32();
        glyphData.setLastIndex(entrySize);
        int continuedLen = entrySize - 2;
        if (characterClass == FontKind.TRUE_TYPE_CLASS0.getSubtype()) {
            glyphData.setType(FontKind.TRUE_TYPE_CLASS0);
        } else if (characterClass > 0) {
            glyphData.setType(FontKind.TRUE_TYPE_CLASS1);
            glyphData.setLeftBearing(reader.readShort());
            continuedLen -= 2;
            glyphData.setOffset(reader.readUInt32());
            continuedLen -= 2;
            if (characterClass == FontKind.TRUE_TYPE_CLASS2.getSubtype()) {
                glyphData.setType(FontKind.TRUE_TYPE_CLASS2);
                glyphData.setRightBearing(reader.readShort());
                continuedLen -= 2;
            }
        } else {
            throw new UnsupportedOperationException(
                "Only character classes 0, 1 and 2 are supported in PCL6 TrueType soft font's "
                    + "characters, but it is " + characterClass);
        }
        // The index is remapped unless it holds UNSET_VALUE.
        if (glyphData.getIndex() != UNSET_VALUE) {
            glyphData.setIndex(SoftFontHelper.mapGlyphIndex(glyphData.getIndex()));
        }
        // The code keeps its low 16 bits as a short, so 0xFFFF becomes -1, equals NONE and is
        // rejected.
        short charCode = (short) (reader.readUInt32() & 0xffff);
        continuedLen -= 2;
        // A continuedLen driven negative by a small entry size is rejected by boundedLength.
        byte[] bytes = reader.readBytes(boundedLength(reader, continuedLen));
        if (bytes == null || charCode == NONE) {
            throw new RuntimeException(
                "Invalid Character: " + charCode);
        }
        // With no index set and a compound continuation present, this block is filed under the
        // continuation's glyph map and inherits its index; otherwise it is stored on this entry.
        if (glyphData.getIndex() == UNSET_VALUE && continuationCharacter != null
            && continuationCharacter.isCompound()) {
            glyphData.setIndex(continuationCharacter.getIndex());
            continuationCharacter.putGlyph(charCode, bytes);
        } else {
            glyphData.setData(bytes);
            glyphData.setAdvance(charCode);
        }
    }

    /**
     * Parse truetype segment.
     * 
     * @param reader
     *            reader.
     * @param fontTableData
     *            font table record.
     * @return segment tag.
     */
    private int readFontSegment(BinaryReader reader,
                                FontTableData fontTableData) {
        // The tag keeps 16 bits as a short, and the payload is read before the switch, so segments
        // with other tags are skipped over.
        short segmentTag = (short) reader.readUInt32();
        int segmentLength = reader.readUInt32();
        byte[] segmentData = reader.readBytes(boundedLength(reader, segmentLength));
        switch (segmentTag) {
            case SEGMENT_TAG_A: {
                fontTableData.setNameTable(segmentData);
                break;
            }
            case SEGMENT_TAG_B: {
                fontTableData.setCmapData(segmentData);
                break;
            }
            case SEGMENT_TAG_C: {
                fontTableData.setGlyfData(segmentData);
                break;
            }
            case SEGMENT_TAG_E: {
                fontTableData.setCvtData(segmentData);
                break;
            }
            case SEGMENT_TAG_F: {
                fontTableData.setFpgmData(segmentData);
                break;
            }
            // Tags not listed, SEGMENT_TAG_D among them, are read and discarded.
            default:
                break;
        }
        // The tag is returned so the header loop can stop at -1.
        return segmentTag;

    }

    /**
     * Limit a length read from font data to the bytes left in the stream.
     * 
     * @param reader
     *            reader.
     * @param length
     *            requested length.
     * @return length that can be read.
     */
    private static int boundedLength(BinaryReader reader, long length) {
        // A negative length is rejected; otherwise the request is capped at the bytes left and
        // never below 0, e.g. 50 requested with 30 left gives 30.
        if (length < 0) {
            throw new IllegalArgumentException("Invalid segment length: " + length);
        }
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        return (int) Math.max(0, Math.min(length, remaining));
    }
}
