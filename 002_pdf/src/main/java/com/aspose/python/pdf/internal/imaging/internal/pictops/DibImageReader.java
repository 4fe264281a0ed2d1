/*
 * Reads a bitmap record into a Bitmap element and files it in the document's image table under an
 * id read first; elements that are not Bitmaps are skipped. Below version 500 the record holds a
 * whole "BM" block whose own length field says how many bytes to copy. From 500 on, a
 * version-dependent header is skipped, then readDibHeader reads the header fields, an optional
 * color table and the pixel data. From 700 on, a nonzero mask size also leads to a second header,
 * read into a separate Bitmap and stored in the masks table under the same id.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.color.CdrFontResolver;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Bitmap;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.collections.ObjectList;

/*******************************************************************************
Handler for the DIB (Device-Independent Bitmap) image record type.
*******************************************************************************/
public class DibImageReader extends PictOpcodeHandler {

    @Override
    protected void execute(ReadStream reader, CdrReader document,
                           Element2 element, int opcode) {
        Bitmap bitmap = TypeChecks.cast(element, Bitmap.class);
        if (bitmap == null) {
            return;
        }

        // The id's byte width follows the document's bits-per-pixel setting, so it must be read
        // before any version-specific parsing.
        int imageId = reader.readSizedValue(document.getBitsPerPixel());
        ByteStream stream = reader.getStream();
        CdrPageData data = document.getDocument();
        if (document.getVersion() < 500) {
            if ((reader.readByte() & 255) != 66) { // B
                return;
            }
            if ((reader.readByte() & 255) != 77) { // M
                return;
            }

            // The 4-byte length follows the two signature bytes; the seek of -6 (2 signature plus
            // 4 length bytes) rewinds so readBytes copies the block from its "B" onward.
            int dataLength = reader.readInt32();
            stream.seek(-6, 1);
            // A zero, negative or oversized length leaves the bitmap without data and
            // unregistered.
            if ((dataLength <= 0) || (dataLength > reader.getRemaining())) {
                return;
            }
            byte[] imageData = reader.readBytes(dataLength);
            // Only a complete read is stored; a short read registers nothing.
            if ((imageData.length != 0) && (dataLength == imageData.length)) {
                bitmap.setData(imageData);
                bitmap.setImageId(imageId);
                data.getImages().put(imageId, bitmap);
            }
        } else {
            // Stays 0, meaning "no mask", for every version below 700 and whenever the mask size
            // is not positive.
            long maskOffset = 0;
            if (document.getVersion() < 600) {
                stream.seek(14, 1);
            } else if (document.getVersion() < 700) {
                stream.seek(46, 1);
            } else {
                stream.seek(4, 1);
                // Both later offsets, the color-table end and the mask position, are measured from
                // this position.
                long startPos = stream.getPosition();
                stream.seek(12, 1);
                int imageSize = reader.readInt32();
                int maskSize = reader.readInt32();
                stream.seek(12, 1);
                // At this point the stream is 32 bytes past startPos (12 + 4 + 4 + 12), so the
                // color table is read whenever imageSize is not 32.
                if (stream.getPosition() != startPos + imageSize) {
                    // extract image color table
                    stream.seek(189, 1);
                    PaletteColor color = reader.readHeader(document.getVersion());
                    color.setColor(CdrFontResolver.resolve(color, document.getColorProfiles()));
                    bitmap.setColorTable(new ObjectList<PaletteColor>(new PaletteColor[] {color}));
                    // Jumps to the end of the block however many bytes readHeader consumed.
                    stream.setPosition(startPos + imageSize);
                }

                stream.seek(14, 1); // bio+dib headers
                if (maskSize > 0) {
                    // An absolute position: with startPos 1000 and maskSize 400, the mask header
                    // is looked for at 1000 + 400 = 1400.
                    maskOffset = startPos + maskSize;
                }
            }

            // extract image data
            readDibHeader(reader, bitmap, false);
            bitmap.setImageId(imageId);
            data.getImages().put(imageId, bitmap);

            // extract mask data
            if (maskOffset > 0) {
                // Mode 0 seeks to an absolute position, unlike the relative (mode 1) seeks used
                // elsewhere.
                stream.seek(maskOffset, 0);
                stream.seek(14, 1); // bio+dib headers
                Bitmap mask = new Bitmap();
                // The mask flag keeps any color table from being read for the mask.
                readDibHeader(reader, mask, true);
                mask.setImageId(imageId);
                data.getMasks().put(imageId, mask);
            }
        }
    }

    /**
     * Reads a fixed 64-byte header (eight 4-byte fields, two of them skipped, then 32 skipped
     * bytes), an optional 3-byte-per-entry color table, then the pixel data; the stream must sit
     * at the header-size field when called.
     */
    private static void readDibHeader(ReadStream reader, Bitmap bitmap, boolean isMask) {
        bitmap.setHeaderSize(reader.readInt32());
        ByteStream stream = reader.getStream();
        stream.seek(4, 1);
        bitmap.setCompression(reader.readInt32());
        bitmap.setWidth(reader.readInt32());
        stream.seek(4, 1);
        bitmap.setHeight(reader.readInt32());
        bitmap.setBitsPerPixel(reader.readInt32());
        int imageSize = reader.readInt32(); // image data size
        stream.seek(32, 1); // skip rest data

        // read color table for images below 24 bits per pixel whose compression
        //   type is neither 5 nor 6, and never for masks.
        if ((bitmap.getBitsPerPixel() < 24) && (bitmap.getCompression() != 5) &&
            (bitmap.getCompression() != 6) && !isMask) {
            stream.seek(2, 1);
            // extract image color table
            int totalCount = reader.readInt16() & 0xffff; // total number
            // Caps the count so every entry fits in the remaining bytes: with 300 bytes left, at
            // most 100 entries.
            if ((totalCount & 0xffff) > (reader.getRemaining() / 3)) {
                totalCount = (int) (reader.getRemaining() / 3);
            }

            // expand read byte sequence and append into color table
            int[] colorTable = new int[totalCount & 0xffff];
            bitmap.setPalette(colorTable);
            for (int i = 0; i < (totalCount & 0xffff); i++) {
                int r = reader.readByte() & 0xff;
                int g = reader.readByte() & 0xff;
                int b = reader.readByte() & 0xff;
                // Packs red into the low byte and blue into the third: r 0x10, g 0x20, b 0x30
                // gives 0x302010.
                colorTable[i] = r | (g << 8) | (b << 16);
            }
        }

        // With a zero or negative size no pixel data is set, though a palette may already have
        // been set above.
        if (imageSize <= 0) {
            return;
        }
        // An oversized size is clipped to what remains rather than failing.
        if (imageSize > reader.getRemaining()) {
            imageSize = (int) reader.getRemaining();
        }
        bitmap.setData(reader.readBytes(imageSize));
    }
}
