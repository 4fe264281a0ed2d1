/*
 * Reads PNG chunks one at a time through ChunkReader and checks the payload type and values of
 * each. The cases are the IHDR, IDAT and IEND chunks of an ImageIO-written PNG, tEXt splitting,
 * CRC handling under strict and default options, and bKGD colours at 8 and 16 bits. readNext wraps
 * the stream, finds a reader for the next chunk and reads it, leaving the stream after that chunk.
 * chunk builds a chunk with a right or wrong CRC, and concat appends an IEND tail.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.decoders.PngSignatureChecker;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.EndPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageDataChunk;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageHeaderPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TextPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.options.StrictLoadOptions;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChunkReaderTest {
    private static ChunkPayload readNext(ImageStream stream, ImageLoadOptions options) {
        PngStream png = new PngStream(stream);
        // A reader is found for the chunk at the stream's current position, so successive calls
        // walk the chunks in order.
        Chunk reader = ChunkReader.findChunkReader(png);
        return reader.readChunk(png, options);
    }

    private static byte[] chunk(String type, byte[] data, boolean goodCrc) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        // The layout is length, four-byte type, data, then CRC.
        b.putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        // The CRC covers type and data, starting at byte 4 for 4 + length bytes, and leaves out
        // the length field.
        crc.update(b.array(), 4, 4 + data.length);
        // When goodCrc is false, flipping the low bit makes the CRC wrong by exactly one bit.
        b.putInt((int) crc.getValue() ^ (goodCrc ? 0 : 1));
        return b.array();
    }

    @Test
    void readsTheChunksOfAPng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        ImageStream stream = new ImageStream(out.toByteArray());
        // Skips the 8-byte PNG signature, so the first chunk read is IHDR.
        stream.setPosition(8);

        ImageHeaderPayload header = assertInstanceOf(ImageHeaderPayload.class, readNext(stream, new ImageLoadOptions()));
        assertEquals(5, header.getWidth());
        assertEquals(3, header.getHeight());
        assertEquals(8, header.getBitDepth());
        // TYPE_INT_RGB is written as colour type 2, truecolour without alpha.
        assertEquals(2, header.getColorType());
        ImageDataChunk data = assertInstanceOf(ImageDataChunk.class, readNext(stream, new ImageLoadOptions()));
        // IDAT's data offset is the 8-byte signature, plus the 25-byte IHDR chunk (12 + 13), plus
        // IDAT's own length and type: 8 + 25 + 8 = 41.
        assertEquals(41, data.getOffset());
        assertTrue(data.getLength() > 0);
        assertInstanceOf(EndPayload.class, readNext(stream, new ImageLoadOptions()));
        // Ending exactly at the stream's length shows each read consumed a whole chunk, including
        // its CRC.
        assertEquals(stream.getLength(), stream.getPosition());
    }

    @Test
    void crcIsCheckedOnlyWhenStrict() {
        StrictLoadOptions strict = new StrictLoadOptions();
        strict.setStrict(true);
        // The zero byte separates the keyword from the text; ISO-8859-1 keeps each character as
        // one byte.
        byte[] text = "Title\0Hello".getBytes(StandardCharsets.ISO_8859_1);
        // Each stream below ends in a valid IEND after the chunk under test.
        byte[] tail = chunk("IEND", new byte[0], true);
        // A good tEXt chunk gives its keyword and text.
        TextPayload payload = assertInstanceOf(TextPayload.class,
                readNext(new ImageStream(concat(chunk("tEXt", text, true), tail)), strict));
        assertEquals("Title", payload.getKeyword());
        assertEquals("Hello", payload.getText());
        // Data without the zero separator is all keyword.
        payload = assertInstanceOf(TextPayload.class,
                readNext(new ImageStream(concat(chunk("tEXt", "Title".getBytes(StandardCharsets.ISO_8859_1), true), tail)), strict));
        assertEquals("Title", payload.getKeyword());
        assertEquals("", payload.getText());
        // With strict reading a bad CRC drops an ancillary chunk and fails on a critical one.
        assertNull(readNext(new ImageStream(concat(chunk("tEXt", text, false), tail)), strict));
        // IHDR data: width 5, height 3, depth 8, colour type 2, and zero compression, filter and
        // interlace bytes.
        byte[] ihdr = ByteBuffer.allocate(13).putInt(5).putInt(3).put((byte) 8).put((byte) 2).array();
        ErrorDetail e = assertThrows(ErrorDetail.class,
                () -> readNext(new ImageStream(concat(chunk("IHDR", ihdr, false), tail)), strict));
        // The message names the failing chunk type in quotes.
        assertEquals("Invalid CRC in the 'IHDR' chunk.", e.getMessage());
        // The default options recover data: the CRC is not checked.
        assertInstanceOf(TextPayload.class,
                readNext(new ImageStream(concat(chunk("tEXt", text, false), tail)), new ImageLoadOptions()));
    }

    @Test
    void backgroundSamplesKeepTheirColourAtBothDepths() {
        byte[] tail = chunk("IEND", new byte[0], true);
        // bKGD for truecolour holds three 16-bit samples; at depth 8 only the low bytes 0x00, 0x80
        // and 0xff count, giving 0xff0080ff.
        byte[] eightBit = {0, 0, 0, (byte) 0x80, 0, (byte) 0xff};
        // At depth 16, the samples 0x1234, 0x8000 and 0xffff reduce to their high bytes 0x12, 0x80
        // and 0xff, giving 0xff1280ff.
        byte[] sixteenBit = {0x12, 0x34, (byte) 0x80, 0, (byte) 0xff, (byte) 0xff};
        ImageHeader header = new ImageHeader();
        header.setBitDepth((byte) 8);
        // The same header is used for both reads, and its bit depth decides how the samples are
        // read; the options passed are null.
        PngSignatureChecker.tryReadHeader(readNext(new ImageStream(concat(chunk("bKGD", eightBit, true), tail)), null), header);
        assertEquals(0xff0080ff, header.getBackgroundColor().toArgb());
        // Only the bit depth changes between the two reads.
        header.setBitDepth((byte) 16);
        PngSignatureChecker.tryReadHeader(readNext(new ImageStream(concat(chunk("bKGD", sixteenBit, true), tail)), null), header);
        assertEquals(0xff1280ff, header.getBackgroundColor().toArgb());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
