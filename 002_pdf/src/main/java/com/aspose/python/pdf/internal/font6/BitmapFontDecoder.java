/*
 * Decodes PCL bitmap soft-font data from a BinaryReader into FontRecord/FontMetrics2 headers and
 * LayoutTable glyphs. parseFontHeader reads fixed header fields in stream order, and
 * parseHeaderSegment handles the resolution and vendor segments. parseCharacterHeader reads a
 * whole glyph bitmap at once, while parseCharacterData can be called repeatedly for one glyph. In
 * that case the entry's level is the byte offset where the next block is written, so a split glyph
 * resumes where the previous call stopped. Line widths are padded up to a multiple of 8 bits, and
 * stream-supplied lengths are clamped by boundedLength.
 */
package com.aspose.python.pdf.internal.font6;

import com.aspose.python.pdf.internal.font5.FontKind;
import com.aspose.python.pdf.internal.font5.FontMetrics2;
import com.aspose.python.pdf.internal.font5.FontRecord;
import com.aspose.python.pdf.internal.font5.LayoutTable;
import com.aspose.python.pdf.internal.font5.PclFontEntry;
import com.aspose.python.pdf.internal.font5.PclFontType;
import com.aspose.python.pdf.internal.font5.PclLookup;
import com.aspose.python.pdf.internal.font5.PclMarker;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Decoder for bitmap fonts.
 */
public class BitmapFontDecoder extends SoftFontDecoder {

    /** Pending length. */
    int pendingLength;

    /** {@inheritDoc} */
    @Override
    public void parseFontHeader(BinaryReader reader, FontRecord fontRecord, int endSegment) {

        // The first byte selects the font type; copyFontType throws when the lookup returns null,
        // so an unrecognised code stops the header parse here.
        copyFontType(PclLookup.findFontType(reader.readByte()), fontRecord);

        // This byte becomes the high byte of a two-byte value that is completed after the program
        // byte; the byte right after it is skipped.
        byte[] byteData = new byte[2];
        byteData[0] = reader.readByte();
        reader.readByte();

        fontRecord.setLineGap((short) reader.readUInt32());
        fontRecord.setAscender((short) reader.readUInt32());
        fontRecord.setDescender((short) reader.readUInt32());
        fontRecord.setOrientation(PclLookup.findOrientation(reader.readByte()));

        boolean serifStyle = reader.readBoolean();
        // The flag is stored inverted, and it replaces the italic value copyFontType set from the
        // font type.
        fontRecord.setItalic(!serifStyle);

        fontRecord.setWidth(PclLookup.findWidth(reader.readUInt32()));
        fontRecord.setNumGlyphs((short) reader.readUInt32());
        fontRecord.setWeight((short) reader.readUInt32());
        fontRecord.setFamily((short) reader.readUInt32());
        fontRecord.setProgram(PclLookup.findProgram(reader.readByte()));
        byteData[1] = reader.readByte();

        // getChar reads the pair big-endian as an unsigned 16-bit value, e.g. bytes 0x01, 0x02
        // give 258; parseFontTypeBits then overwrites the orientation read earlier with its lowest
        // bit.
        parseFontTypeBits(ByteBuffer.wrap(byteData).getChar(), fontRecord);

        fontRecord.setStructure(PclLookup.findStructure(reader.readByte()));

        // Symbol set
        byteData = new byte[2];
        byteData[0] = reader.readByte();
        byteData[1] = reader.readByte();
        // parseSymbolSetBytes puts the second byte's bits before the first's, then splits off the
        // compression code and the name id.
        parseSymbolSetBytes(byteData, fontRecord);
        // This replaces the font file value set by copyFontType, and the resolution check below
        // tests this value.
        fontRecord.setFontFile(PclLookup.findFontFile(reader.readByte()));
        fontRecord.setHeader(PclLookup.findVariant(reader.readByte()));
        fontRecord.setWriter(PclLookup.findWriter(reader.readByte()));
        fontRecord.setBaseline((short)reader.readByte());
        fontRecord.setLeading((short)reader.readByte());
        fontRecord.setKerning((short)reader.readUInt32());
        fontRecord.setTracking((short)reader.readUInt32());

        // Two values are read and discarded only to advance the stream to the spacing byte.
        reader.readUInt32();
        reader.readUInt32();

        fontRecord.setSpacing((short)reader.readByte());
        fontRecord.setStretch((short)reader.readByte());
        fontRecord.setSlant((short) reader.readUInt32());

        // The int cast keeps the low 32 bits: the low 24 become the size, the next 7 the marker,
        // and a top bit of 0 sets underline.
        parseAttributeBits((int) reader.readLong(), fontRecord);
        // Sixteen bytes are decoded with the platform default charset, NUL characters are dropped,
        // and the result is trimmed.
        fontRecord.setTitle(stripNulChars(new String(reader.readBytes(16))).trim());

        // The DPI fields exist only for this font-file kind, and the cast requires the record to
        // be a FontMetrics2.
        if (fontRecord.getFontFile().equals(PclFontType.BITMAP_WITH_RESOLUTION)) {
            ((FontMetrics2) fontRecord).setDpiX((short) reader
                    .readUInt32());
            ((FontMetrics2) fontRecord).setDpiY((short) reader
                    .readUInt32());
        }
        // Whatever remains except the final byte becomes the subtitle, e.g. length 100 at position
        // 90 asks for 9 chars.
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength() - 1) {
            fontRecord.setSubtitle(new String(reader.readChars((int) (reader.getBaseStream()
                    .getLength() - 1 - reader.getBaseStream().getPosition()))));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parseHeaderSegment(BinaryReader reader, FontRecord fontRecord, String segmentMap) {
        FontMetrics2 fontMetrics = (FontMetrics2) fontRecord;
        // The resolution segment has a length value that is read and discarded, then X and Y DPI;
        // both are stored before unequal values are rejected.
        if (PclMarker.BitmapResolution.getCode().equals(segmentMap)) {
            reader.readLong();
            fontMetrics.setDpiX((short) reader.readUInt32());
            fontMetrics.setDpiY((short) reader.readUInt32());
            if (fontMetrics.getDpiX() != fontMetrics.getDpiY()) {
                throw new UnsupportedOperationException(
                    "Different X and Y resolutions are not supported in PCL6 Bitmap Fonts");
            }
        } else if (PclMarker.VendorInformation.getCode().equals(segmentMap)) {
            // The vendor segment's length is clamped to the bytes left, so an oversized length
            // cannot read past the stream.
            fontMetrics.setBitmapData(reader.readBytes(boundedLength(reader, reader.readLong())));
        } else {
            // Any other segment code is rejected.
            throw new UnsupportedOperationException(
                "Only 'BR' segment is supported in PCL6 Bitmap Font Header, but it is " + segmentMap);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parseCharacterData(BinaryReader reader, PclFontEntry pclFontEntry) {
        LayoutTable fontChar = (LayoutTable) pclFontEntry;
        FontKind charContinClass = fontChar.getType();
        // Level 0 means the first block of this glyph, so its descriptor is read; continuation
        // blocks go straight to bitmap bytes and keep the type stored earlier.
        if (fontChar.getLevel() == 0) {
            reader.readByte();
            // The kind read here chooses run-length decoding or raw rows below.
            charContinClass = PclLookup.findKind(reader.readByte());
            fontChar.setType(charContinClass);
            fontChar.setOrientation(PclLookup.findOrientation(reader.readByte()));
            reader.readByte();
            fontChar.setLineSpacing(reader.readShort());
            fontChar.setMarginTop(reader.readShort());
            // getRows is used as the bit width of one line and getColumns as the number of lines.
            fontChar.setRows((short) reader.readUInt32());
            fontChar.setColumns((short) reader.readUInt32());
            fontChar.setMarginBottom(reader.readShort());
        }
        // The IOException is wrapped unchecked because the overridden signature declares none.
        try {
            if (charContinClass.equals(FontKind.BITMAP_COMPRESSED)) {
                decodeRunLengthBitmap(reader, fontChar);
            } else {
                readBitmapRows(reader, fontChar);
            }
        } catch (IOException e) {
            throw new RuntimeException("Exception catched:", e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parseCharacterHeader(BinaryReader reader, PclFontEntry pclFontEntry,
                                     PclFontEntry continuationEntry) {
        LayoutTable fontChar = (LayoutTable) pclFontEntry;

        byte characterClass = reader.readByte();
        // Only the class whose code equals the BITMAP subtype is accepted; anything else throws.
        if (characterClass == FontKind.BITMAP.getSubtype()) {
            fontChar.setType(FontKind.BITMAP);
            fontChar.setLineSpacing(reader.readShort());
            fontChar.setMarginTop(reader.readShort());
            fontChar.setRows((short) reader.readUInt32());
            fontChar.setColumns((short) reader.readUInt32());
            // Unlike parseCharacterData, the bitmap is read in one call here, with no level
            // offset.
            readBitmapBytes(reader, fontChar);
        } else {
            throw new UnsupportedOperationException(
                "Only character class 0 is supported in PCL6 Bitmap soft font's characters, but "
                    + "it is " + characterClass);
        }
    }

    /**
     * Read bitmap bytes.
     * 
     * @param reader
     *            binary reader.
     * @param fontChar
     *            font character.
     */
    protected void readBitmapRows(BinaryReader reader, LayoutTable fontChar) throws IOException {
        int rowSize = fontChar.getRows();
        // Rounds the bit width up to a whole byte, e.g. 13 becomes 16, giving 2 bytes per line; 16
        // stays 16.
        if (rowSize % 8 != 0) {
            rowSize = ((rowSize / 8) * 8) + 8;
        }
        // The buffer is allocated only on the first block, e.g. width 13 and 20 lines give 40
        // bytes; later blocks fill the same array.
        if (fontChar.getLevel() == 0) {
            fontChar.setData(new byte[(rowSize / 8) * fontChar.getColumns()]);
        }

        // Requests all bytes left in the stream at offset level, and the count actually read
        // becomes the new level.
        int bytesRead = reader.read(
            fontChar.getData(), fontChar.getLevel(),
            (int) (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()));
        fontChar.setLevel(fontChar.getLevel() + bytesRead);
        // Storing the padded width is stable because rounding a multiple of 8 leaves it unchanged
        // on later calls.
        fontChar.setRows((short) rowSize);
    }

    /**
     * Read bitmap.
     * 
     * @param reader
     *            binary reader.
     * @param fontChar
     *            font character.
     */
    protected void readBitmapBytes(BinaryReader reader, LayoutTable fontChar) {
        // define number of bytes that bitmap will require
        int rowSize = fontChar.getRows();
        if (rowSize % 8 != 0) {
            rowSize = ((rowSize / 8) * 8) + 8;
        }

        // The product is computed as long before clamping, e.g. width 13 and 20 lines request 40
        // bytes, fewer if the stream is shorter.
        fontChar.setData(reader.readBytes(
            boundedLength(reader, (long) (rowSize / 8) * fontChar.getColumns())));
        fontChar.setRows((short) rowSize);
    }

    /**
     * Decode run-length bitmap.
     * 
     * @param reader
     *            reader.
     * @param fontChar
     *            font char.
     * @throws IOException
     *             io exception.
     */
    protected void decodeRunLengthBitmap(BinaryReader reader, LayoutTable fontChar) throws IOException {
        // totalOffset counts the bytes written in this call and is added to level at the end.
        int totalOffset = 0;
        int lineSIze = fontChar.getRows();
        if (lineSIze % 8 != 0) {
            lineSIze = ((lineSIze / 8) * 8) + 8;
        }
        // A continuation block writes into the existing data array instead of a new one.
        byte[] payload = fontChar.getLevel() == 0
            ? new byte[(lineSIze / 8) * fontChar.getColumns()] : fontChar.getData();
        // Decoding continues while the payload has room and at least two stream bytes remain.
        while ((fontChar.getLevel() + totalOffset) < payload.length
            && reader.getBaseStream().getPosition() + 1 < reader.getBaseStream().getLength()) {
            // rows repeat
            int rowRepeat = (reader.readByte()) & 0xff;
            int pos = 0;
            // Runs alternate between '0' and '1' characters, starting with '0'.
            int bit = 0x30;
            // generate blank row
            char[] decodedRowArray = new char[lineSIze];
            // The line starts all '0' so columns no run reaches, including padding, stay clear.
            Arrays.fill(decodedRowArray, '0');
            int limitSize = fontChar.getRows();
            // decode row runs
            while (pos < limitSize
                && reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                // Each byte is a run length, e.g. width 13 with runs 3, 4, 6 gives 0001111000000
                // plus three padding zeros, which converts to bytes 0x1E and 0x00.
                int sequenceBits = (reader.readByte()) & 0xff;
                // A run is clamped at the padded width, not the unpadded one, so it cannot
                // overflow the character array.
                if (pos + sequenceBits > decodedRowArray.length) {
                    sequenceBits = decodedRowArray.length - pos;
                }
                Arrays.fill(decodedRowArray, pos, pos + sequenceBits, (char) bit);
                pos += sequenceBits;
                if (bit == 0x30) {
                    bit = 0x31;
                } else {
                    bit = 0x30;
                }
            }
            // apply decoded row to payload several times, because of rowRepeat
            int rowJump = lineSIze / 8;
            int rowSize = (lineSIze / 8) ;
            byte[] csarray = new byte[rowSize];
            for (int i = 0; i < rowJump; i++) {
                // Each group of 8 characters parses in base 2 to 0..255 and is narrowed to a byte.
                csarray[i] = (byte) Integer.parseInt(new String(decodedRowArray, i * 8, 8), 2);
            }
            int toCopy = csarray.length;
            // The line is written rowRepeat + 1 times, e.g. rowRepeat 2 writes three copies.
            for (int i = 0; i < rowRepeat + 1; i++) {
                // A copy that would pass the payload end is shortened; after that toCopy stays 0,
                // so further copies write nothing.
                if ((fontChar.getLevel() + totalOffset) + csarray.length > payload.length) {
                    toCopy = payload.length - (fontChar.getLevel() + totalOffset);
                }
                System.arraycopy(
                    csarray, 0, payload, (fontChar.getLevel()) + totalOffset, toCopy);
                totalOffset += toCopy;
            }
        }
        fontChar.setData(payload);
        // Level advances by everything written, so the next block continues from there.
        fontChar.setLevel(fontChar.getLevel() + totalOffset);
        fontChar.setRows((short) lineSIze);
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
        // A negative length is rejected; otherwise the result is the smaller of the request and
        // the bytes left, never below 0, e.g. 50 requested with 30 left gives 30.
        if (length < 0) {
            throw new IllegalArgumentException("Invalid segment length: " + length);
        }
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        return (int) Math.max(0, Math.min(length, remaining));
    }
}
