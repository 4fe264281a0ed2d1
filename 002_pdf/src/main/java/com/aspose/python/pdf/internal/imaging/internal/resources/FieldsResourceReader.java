/*
 * Parses one path-style resource block into a PathResource. isMatch consumes the first 8 bytes and
 * returns true only when both big-endian ints equal the fixed constants. read does not seek: it
 * reads the 12-byte prefix itself, so the stream must sit at the block's first byte, not just past
 * isMatch's header. It then walks fixed-size chunks in file order (header, glyph entries, knots,
 * table, channel points) and keeps whatever remains up to the declared length as a raw tail.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.ChannelRecord;
import com.aspose.python.pdf.internal.imaging.internal.effects.FontGlyphEntry;
import com.aspose.python.pdf.internal.imaging.internal.effects.KnotRecord;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * Class for FieldsResourceReader.
 *
 */
public class FieldsResourceReader implements ResourceReader {
    /**
     * 54 bytes: a 2-byte version, six 8-byte doubles (48 bytes), a 2-byte channel mode at 0x32 and
     * a 2-byte entry count at 0x34.
     */
    public final static int HEADER_SIZE = 0x36;
    /**
     * Leading chunk of each glyph entry: a 2-byte id plus a 4-byte code.
     */
    public final static int ENTRY_SIZE = 0x06;
    /**
     * Trailing chunk of each glyph entry: a 2-byte width, then ints at offsets 2 and 6.
     */
    public final static int GLYPH_RECORD_SIZE = 0x0A;
    /**
     * Used as the size of one 26-byte knot record: shorts at 0 and 2, five ints at 4 to 20, and
     * flag bytes at 24 and 25.
     */
    public final static int COUNTER_OFFSET = 0x1A;
    /**
     * Used as the size of the 28-byte table after the knots: a short at 0, six ints at 2 to 22,
     * and the point count as a short at 26.
     */
    public final static int TABLE_OFFSET = 0x1C;
    /**
     * Size of the prefix read first: signature, type and a length int at offset 8.
     */
    public final static int PADDING_SIZE = 0x0C;
    public final static int SHORT_RECORD_SIZE = 0x0B;

    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param dataStream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public boolean isMatch(OffsetStream dataStream, int id) {
        boolean result = false;
        byte[] header = new byte[8];
        // If fewer than 8 bytes arrive, the result stays false. In both cases the header bytes are
        // consumed, so the stream has to be moved back before read.
        if (dataStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int embeddedVersion = ByteConverter.readInt(header, 4);
            // Big-endian order
            result = signature == 943868237 &&
                     1954108264 == embeddedVersion;
        }

        return result;
    }

    /**
     * Reads psd resource data from stream and returns psd resource.
     *
     * @param dataStream Input stream of psd resource data.
     * @param id The psd resource identificator.
     * @return Psd resource.
     */
    @Override
    public PsdBlock read(OffsetStream dataStream, int id) {
        
        // The length counts bytes after this 12-byte prefix. The position just past the prefix is
        // kept so the raw tail can be sized against it.
        int length = ByteConverter.readInt(Encoding.readBytes(dataStream,PADDING_SIZE), 0x08);
        long resourceStartPosition = dataStream.getPosition();

        byte[] data = Encoding.readBytes(dataStream,HEADER_SIZE);
        PathResource path = new PathResource();

        path.setVersion(ByteConverter.readShort(data, 0));
        double[] transform = new double[6];
        int pos = 2;
        // Doubles sit at offsets 2, 10, 18, 26, 34 and 42, so the last one ends at byte 49, just
        // before the channel mode.
        for (int i = 0; i < transform.length; i++, pos += 8) {
            transform[i] = ByteConverter.readDouble(data, pos);
        }
        path.setTransform(transform);

        path.setChannelMode(ByteConverter.readShort(data, 0x32));
        short initialCount = ByteConverter.readShort(data, 0x34);
        FontGlyphEntry[] glyphs = new FontGlyphEntry[initialCount];
        // Each entry is read as a 6-byte chunk, then three fixed values taken straight from the
        // stream, then a 10-byte chunk. The call order mirrors the byte order in the file.
        for (int i = 0; i < initialCount; i++) {
            data = Encoding.readBytes(dataStream,ENTRY_SIZE);
            FontGlyphEntry glyph = new FontGlyphEntry();
            glyph.setGlyphId(ByteConverter.readShort(data, 0));
            glyph.setCode(ByteConverter.readInt(data, 2));
            glyph.setScaleX(Encoding.readFixed(dataStream));
            glyph.setScaleY(Encoding.readFixed(dataStream));
            glyph.setOffsetX(Encoding.readFixed(dataStream));

            data = Encoding.readBytes(dataStream,GLYPH_RECORD_SIZE);
            glyph.setWidth(ByteConverter.readShort(data, 0));
            glyph.setHeight(ByteConverter.readInt(data, 2));
            glyph.setLeftBearing(ByteConverter.readInt(data, 6));
            glyphs[i] = glyph;
        }

        path.setChannels(glyphs);

        // The knot count is a signed 2-byte value read right after the last glyph entry.
        short knotCount = ByteConverter.readShort(Encoding.readBytes(dataStream,2), 0);
        KnotRecord[] knots = new KnotRecord[knotCount];
        for (int i = 0; i < knotCount; i++) {
            KnotRecord knot = new KnotRecord();
            data = Encoding.readBytes(dataStream,COUNTER_OFFSET);
            knot.setAnchorX((short) ByteConverter.readUShort(data, 0));
            knot.setAnchorY(ByteConverter.readShort(data, 2));
            knot.setControlX1(ByteConverter.readInt(data, 4));
            knot.setControlY1(ByteConverter.readInt(data, 8));
            knot.setControlX2(ByteConverter.readInt(data, 12));
            knot.setControlY2(ByteConverter.readInt(data, 16));
            knot.setPathIndex(ByteConverter.readInt(data, 20));
            // Byte 24 sets closed and the last byte (index 25) sets selected; any nonzero value
            // counts as true.
            knot.setClosed((data[24] & 0xFF) > 0);
            knot.setSelected((data[data.length-1] & 0xFF) > 0);
            knots[i] = knot;
        }

        path.setKnots(knots);

        // The point count at offset 26 of this table decides how many 4-byte slots follow after
        // the 4 skipped bytes.
        data = Encoding.readBytes(dataStream,TABLE_OFFSET);
        path.setSelectorFlags(ByteConverter.readShort(data, 0));
        path.setOriginX(ByteConverter.readInt(data, 2));
        path.setOriginY(ByteConverter.readInt(data, 6));
        path.setSizeWidth(ByteConverter.readInt(data, 10));
        path.setSizeHeight(ByteConverter.readInt(data, 14));
        path.setPathStart(ByteConverter.readInt(data, 18));
        path.setPathEnd(ByteConverter.readInt(data, 22));
        short csNameLength = ByteConverter.readShort(data, 26);

        Encoding.readBytes(dataStream,4);

        byte[] csName = Encoding.readBytes(dataStream,csNameLength * 4);
        ChannelRecord[] pEntries = new ChannelRecord[csNameLength];

        for (int i = 0; i < csNameLength; i++) {
            ChannelRecord pEntry = new ChannelRecord();
            // Only the first 2 bytes of each 4-byte slot are used. Masking undoes sign extension,
            // so a slot starting FF FE gives -2 from readShort and 65534 after the mask.
            int index = ByteConverter.readShort(csName, i * 4);
            index = index & 0xFFFF;
            pEntry.setChannelIndex((char)index);
            pEntries[i] = pEntry;
        }

        path.setPoints(pEntries);

        // The tail is whatever remains up to start + length. For example, with length 200 and 150
        // bytes consumed since the start, 50 bytes are read. The fields read from it at 0 and 25
        // to 31 need at least 32 bytes.
        long resourceEndPosition = resourceStartPosition + length;
        data = Encoding.readBytes(dataStream,(int) (resourceEndPosition - dataStream.getPosition()));

        path.setFeatureFlags(ByteConverter.readShort(data, 0));
        // Bounds come from the single bytes at 25, 27, 29 and 31, read unsigned, so each lies in 0
        // to 255.
        path.setChannelTop((short)(data[25]& 0xFF));
        path.setChannelLeft((short)(data[27]& 0xFF));
        path.setChannelBottom((short)(data[29]& 0xFF));
        path.setChannelRight((short)(data[31]& 0xFF));
        // The whole tail, including the parsed fields, is kept unchanged.
        path.setRawData(data);

        return path;
    }

}
