/*
 * Reads glyph outline data through a big-endian reader and can also write a renumbered selection
 * of glyphs into new memory streams. Both public entry points call readLocaTable first to load
 * per-glyph offsets, which readGlyph and writeGlyphStreams then depend on. loadGlyphs decodes
 * simple and composite outlines into Glyph objects, using glyphPath to stop cycles between
 * composite glyphs. writeGlyphs copies the bytes of each mapped glyph into glyphStream and
 * renumbers composite components through glyphMap. It also writes one metric record per glyph into
 * locaStream and finally encodes the collected start offsets into glyfStream.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;
import com.aspose.python.pdf.internal.units.FlagDecoder;
import com.aspose.python.pdf.internal.units.IntMap;

import java.util.HashSet;
import java.util.Set;

public class GlyphLoader
{
    private BigEndianReader reader;
    /**
     * When true, offset entries are 16-bit and stored as half the byte offset. When false, they
     * are 32-bit byte offsets. The same choice decides the encoding written by buildGlyfStream.
     */
    private boolean shortLocaFormat;
    /**
     * Byte offset of each glyph from the glyph table's start. Glyph i spans from entry i up to
     * entry i + 1.
     */
    private int[] locaOffsets;
    /**
     * Start offset in glyphStream of each written glyph, followed by one final end offset.
     */
    private GenericList<Integer> glyphOffsets;
    private MemoryStream glyfStream;
    /**
     * Indices of the glyphs currently being decoded on the recursion path. A composite that refers
     * back to one of them is skipped instead of recursing forever.
     */
    private final Set<Integer> glyphPath = new HashSet<Integer>();

    /**
     * Returns the offset table that buildGlyfStream encodes. It stays null until writeGlyphs has
     * run.
     */
    public MemoryStream getGlyfStream()
    {
        return glyfStream;
    }

    /**
     * Returns the copied glyph bytes that writeGlyphStreams produces.
     */
    public MemoryStream getGlyphStream()
    {
        return glyphStream;
    }
    /**
     * Returns the metric records that writeGlyphStreams writes, one per written glyph.
     */
    public MemoryStream getLocaStream()
    {
        return locaStream;
    }
    private MemoryStream glyphStream;
    private MemoryStream locaStream;

    public GlyphLoader(BigEndianReader reader, boolean shortLocaFormat)
    {
        this.reader = reader;
        this.shortLocaFormat = shortLocaFormat;
    }
    
    /**
     * The three steps must run in this order, because writing needs the source offsets and the
     * offset table needs the positions collected during writing. The result is the number of
     * glyphs written, including components appended on the way: 3 mapped glyphs plus one new
     * component give 4.
     */
    public int writeGlyphs(GlyphLocation locaLocation, GlyphLocation glyfLocation,
            HorizontalMetrics metrics, IntMap glyphMap)
    {
        readLocaTable(locaLocation);
        writeGlyphStreams(glyfLocation, metrics, glyphMap);
        buildGlyfStream();

        return glyphOffsets.size()  - 1;
    }

    /**
     * Results are keyed by each entry's position in glyphMap (0 to size - 1), not by glyph id. An
     * id that is out of range or has no data leaves its Glyph with no points.
     */
    public IDictionary<Integer, Glyph> loadGlyphs(GlyphLocation locaLocation, GlyphLocation glyfLocation,
            IntMap glyphMap, int glyphCapacity)
    {
        readLocaTable(locaLocation);

        IDictionary<Integer, Glyph> glyphs = new HashDictionary<Integer, Glyph>();
        IntMap glyphIds = copyMap(glyphMap);
        for (int index = 0; index < glyphIds.size(); index++)
        {
            Glyph glyph = new Glyph(glyphCapacity);
            readGlyph(TypeHelper.<Integer> convert(glyphIds.keyAt(index), int.class), glyfLocation, glyph);
            glyphs.addItem(index, glyph);
        }

        return glyphs;
    }

    /**
     * Returns how many bytes follow a component's glyph index: 4 or 2 for the arguments, plus 2, 4
     * or 8 for the first scale flag found. Word arguments with an x and y scale give 8.
     */
    private static int getArgumentSize(int flags)
    {
        int size = ((flags & GlyphFlags.ARG_1_AND_2_ARE_WORDS)) != 0 ? 4 : 2;
        if (((flags & GlyphFlags.WE_HAVE_A_SCALE)) != 0)
        {
            size += 2;
        }
        else if (((flags & GlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE)) != 0)
        {
            size += 4;
        }
        else if (((flags & GlyphFlags.WE_HAVE_A_TWO_BY_TWO)) != 0)
        {
            size += 8;
        }

        return size;
    }

    /**
     * Builds a separate map with the same pairs, so that entries writeGlyphStreams adds to the
     * copy are made to glyphMap by their own put calls.
     */
    private static IntMap copyMap(IntMap source)
    {
        IntMap copy = new IntMap();
        for (int i = 0; i < source.size(); i++)
        {
            int value = source.valueAt(i);
            copy.put(TypeHelper.<Integer> convert(source.keyAt(i), int.class), value);
        }

        return copy;
    }

    private void readGlyph(int glyphIndex, GlyphLocation location,
            Glyph glyph)
    {
        // Skips indices outside the offset table and glyphs whose next offset equals their own,
        // meaning no data. The last entry has no next offset and is still read.
        if (glyphIndex < 0 || glyphIndex >= locaOffsets.length
                || (glyphIndex + 1 < locaOffsets.length && locaOffsets[glyphIndex + 1] == locaOffsets[glyphIndex]))
        {
            return;
        }
        // HashSet.add returns false when the index is already on the current path.
        if (!glyphPath.add(glyphIndex))
        {
            return;
        }
        try
        {
            // The source position is the glyph table's offset plus this glyph's offset.
            reader.getStream().setPosition((long)(location.offset + locaOffsets[glyphIndex]));
            short contourCount = reader.readShort();
            // Steps back over the contour count so that either reader reads the full header
            // itself.
            reader.getStream().setPosition(reader.getStream().getPosition() - 2);

            if (contourCount < 0)
            {
                readCompositeGlyph(glyph, location);
            }
            else
            {
                readSimpleGlyph(glyph);
            }
        }
        finally
        {
            // Removing the index in finally lets sibling components that share a glyph still be
            // read, and leaves no entry behind after an exception.
            glyphPath.remove(glyphIndex);
        }
    }

    /**
     * Adds the points of each component to the same glyph, in component order. The arguments and
     * transform values are read only to move the stream past them.
     */
    private void readCompositeGlyph(Glyph glyph, GlyphLocation location)
    {
        reader.readShort(); //skip contours
        reader.readShort(); //skip x min
        reader.readShort(); //skip y min
        reader.readShort(); //skip x max
        reader.readShort(); //skip y max

        int flags;
        do
        {
            flags = reader.readUShort() & 0xFFFF;
            int glyphIndex = reader.readUShort() & 0xFFFF;

            if (((flags & GlyphFlags.ARG_1_AND_2_ARE_WORDS)) != 0)
            {
                reader.readUShort();
                reader.readUShort();
            }
            else
            {
                reader.readByte();
                reader.readByte();
            }

            if (((flags & GlyphFlags.WE_HAVE_A_SCALE)) != 0)
            {
                readF2Dot14();
            }
            else if (((flags & GlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE)) != 0)
            {
                readF2Dot14();
                readF2Dot14();
            }
            else if (((flags & GlyphFlags.WE_HAVE_A_TWO_BY_TWO)) != 0)
            {
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
            }

            // The recursive read moves the stream to another glyph, so the position is saved and
            // restored to continue with the next component record.
            long position = reader.getStream().getPosition();
            readGlyph(glyphIndex, location, glyph);
            reader.getStream().setPosition(position);
        } while (((flags & GlyphFlags.MORE_COMPONENTS)) != 0);

        // Instructions follow the last component and are present only when the flags of that final
        // component say so.
        if (((flags & GlyphFlags.WE_HAVE_INSTRUCTIONS)) != 0)
        {
            int instructionLength = reader.readUShort() & 0xFFFF;
            reader.readBytes(instructionLength);
        }
    }

    /**
     * Reads the contour end indices, skips the instructions, expands the run-length flags, then
     * reads the x values and the y values and emits one point each, marking the last point of
     * every contour.
     */
    private void readSimpleGlyph(Glyph glyph)
    {
        short contourCount = reader.readShort();
        reader.readShort(); //skip x min
        reader.readShort(); //skip y min
        reader.readShort(); //skip x max
        reader.readShort(); //skip y max

        final int[] endPoints = new int[contourCount];
        for (int i = 0; i < contourCount; i++)
        {
            endPoints[i] = reader.readUShort() & 0xFFFF;
        }

        // Gives the last end index plus one. For end indices 3 and 7 the count becomes 4 and then
        // 8.
        int pointCount = 0;
        for (int i = 0; i < endPoints.length; i++)
        {
            pointCount = (pointCount < endPoints[i] ? endPoints[i] : pointCount) + 1;
        }
        int instructionLength = reader.readUShort() & 0xFFFF;
        reader.readBytes(instructionLength); // instructions are skipped

        byte[] flags = new byte[pointCount];
        for (int i = 0; i < pointCount; i++)
        {
            byte flag = reader.readByte();
            flags[i] = flag;

            // A repeat flag makes the next byte an extra copy count, capped at pointCount. Flag 0
            // with a repeat of 3 fills flags 1 to 3, and the loop resumes at 4.
            if (FlagDecoder.decodeFlags(flags[i])[3])
            {
                int repeatCount = reader.readByte() & 0xFF;
                for (int j = 0; j < repeatCount && i + 1 < pointCount; j++)
                {
                    flags[++i] = flag;
                }
            }
        }

        int[] xCoordinates = new int[pointCount];
        for (int i = 0; i < pointCount; i++)
        {
            final boolean[] f = FlagDecoder.decodeFlags(flags[i]);
            // When f[1] is set, one unsigned byte is read and f[4] makes it positive. Otherwise a
            // set f[4] leaves the entry at 0 without reading, and a clear f[4] reads a signed
            // 16-bit value.
            if (f[1])
            {
                xCoordinates[i] = (reader.readByte() & 0xFF) * (f[4] ? 1 : -1);
            }
            else
            {
                xCoordinates[i] = f[4] ? xCoordinates[i] : (int) reader.readShort();
            }
        }

        int[] yCoordinates = new int[pointCount];
        for (int i = 0; i < pointCount; i++)
        {
            final boolean[] f = FlagDecoder.decodeFlags(flags[i]);
            // Same rule as for x, using f[2] for a one-byte value and f[5] for its sign or for
            // skipping the read.
            if (f[2])
            {
                yCoordinates[i] = (reader.readByte() & 0xFF) * (f[5] ? 1 : -1);
            }
            else
            {
                yCoordinates[i] = f[5] ? yCoordinates[i] : (int) reader.readShort();
            }
        }

        int contourIndex = 0;
        for (int i = 0; i < pointCount; i++)
        {
            final boolean[] f = FlagDecoder.decodeFlags(flags[i]);
            boolean endOfContour;

            // End indices are matched in ascending order, each once, and contourIndex moves on
            // after every match.
            if (contourIndex < endPoints.length && endPoints[contourIndex] == i)
            {
                endOfContour = true;
                contourIndex++;
            }
            else
            {
                endOfContour = false;
            }
            glyph.getPoints().addPoint(xCoordinates[i], yCoordinates[i], f[0], endOfContour);
        }
    }

    /**
     * Reads two bytes. Callers in this class discard the value and use the call only to advance
     * the stream.
     */
    private float readF2Dot14()
    {
        short raw = reader.readShort();
        return (float)(raw >> 14) + (raw & 0x3fff) / 16383;
    }
    /**
     * Reads the lesser of the declared entry count and the number of entries that fit in the
     * remaining bytes. A short-format table of length 20 with 12 bytes left yields 6 entries, not
     * 10, and a truncated stream gives fewer offsets instead of a read past its end.
     */
    private void readLocaTable(GlyphLocation locaLocation)
    {
        reader.getStream().setPosition(locaLocation.offset);
        long available = Math.max(0L, reader.getStream().getLength() - reader.getStream().getPosition());

        if (shortLocaFormat)
        {
            int count = (int) Math.min((long) (locaLocation.length / 2), available / 2);
            count = Math.max(count, 0);
            locaOffsets = new int[count];
            for (int i = 0; i < count; i++)
            {
                locaOffsets[i] = (reader.readUShort() & 0xFFFF) * 2;
            }
        }
        else
        {
            int count = (int) Math.min((long) (locaLocation.length / 4), available / 4);
            count = Math.max(count, 0);
            locaOffsets = new int[count];
            for (int i = 0; i < count; i++)
            {
                locaOffsets[i] = reader.readInt();
            }
        }
    }

    /**
     * Encodes glyphOffsets in the same format as the source table. In short format each value is
     * halved, so 0, 36 and 100 are written as 0, 18 and 50.
     */
    private void buildGlyfStream()
    {
        glyfStream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(glyfStream);

        if (shortLocaFormat)
        {
            for (int i = 0; i < glyphOffsets.size(); i++)
            {
                writer.writeShort((int) (glyphOffsets.get_Item(i) / 2));
            }
        }
        else
        {
            for (int i = 0; i < glyphOffsets.size(); i++)
            {
                writer.writeInt((int)glyphOffsets.get_Item(i)  );
            }
        }
    }

    /**
     * glyphIds is iterated by position, and the loop rereads its size on each pass, so entries
     * that put adds for new components can be reached by this same loop. The source table must
     * already be in locaOffsets.
     */
    private void writeGlyphStreams(GlyphLocation glyfLocation, HorizontalMetrics metrics, IntMap glyphMap)
    {
        IntMap glyphIds = copyMap(glyphMap);

        glyphOffsets = new GenericList<Integer>();

        glyphStream = new MemoryStream();
        BigEndianWriter glyphWriter = new BigEndianWriter(glyphStream);
        locaStream = new MemoryStream();
        BigEndianWriter locaWriter = new BigEndianWriter(locaStream);

        for (int i = 0; i < glyphIds.size(); i++)
        {
            // The start offset is recorded before any bytes are written, so an empty glyph shares
            // its offset with the next glyph.
            glyphOffsets.addItem((int)glyphWriter.getStream().getPosition());

            int glyphId = TypeHelper.<Integer> convert(glyphIds.keyAt(i), int.class);

            int length = 0;
            // An id outside the table, or the last id with no following entry, gets length 0 and
            // is written as an empty glyph.
            if (glyphId >= 0 && glyphId + 1 < locaOffsets.length)
            {
                reader.getStream().setPosition(glyfLocation.offset + locaOffsets[glyphId]);
                length = locaOffsets[glyphId + 1] - locaOffsets[glyphId];
            }

            if (length > 0)
            {
                short contourCount = reader.readShort();

                if (contourCount < 0)
                {
                    glyphWriter.writeShort(contourCount);
                    // Copies the rest of the 10-byte glyph header unchanged.
                    byte[] header = reader.readBytes(8);
                    glyphWriter.writeBytes(header, 0, header.length);

                    int flags;
                    do
                    {
                        flags = reader.readUShort() & 0xFFFF;
                        glyphWriter.writeShort(flags);

                        int glyphIndex = reader.readUShort() & 0xFFFF;
                        int newGlyphIndex;
                        Object indexObj = glyphMap.get(glyphIndex);
                        if (indexObj != null)
                        {
                            newGlyphIndex = TypeHelper.<Integer> convert(indexObj, int.class);
                        }
                        else
                        {
                            // component glyph is not mapped yet: append it after the last mapped glyph
                            newGlyphIndex = glyphIds.valueAt(glyphIds.size() - 1) + 1;
                            // The new id is one more than the last value in the copy. It is stored
                            // in both maps so that later references reuse it.
                            glyphMap.put(glyphIndex, newGlyphIndex);
                            glyphIds.put(glyphIndex, newGlyphIndex);
                        }

                        // The arguments are copied as raw bytes. Only the glyph index between the
                        // flags and the arguments is replaced.
                        int argumentSize = getArgumentSize(flags);
                        byte[] argumentBytes = reader.readBytes(argumentSize);
                        glyphWriter.writeShort(newGlyphIndex);
                        glyphWriter.writeBytes(argumentBytes, 0, argumentBytes.length);
                    } while (((flags & GlyphFlags.MORE_COMPONENTS)) != 0);

                    if (((flags & GlyphFlags.WE_HAVE_INSTRUCTIONS)) != 0)
                    {
                        int instructionLength = reader.readUShort() & 0xFFFF;
                        byte[] instructions = reader.readBytes(instructionLength);
                        glyphWriter.writeShort(instructionLength);
                        glyphWriter.writeBytes(instructions, 0, instructions.length);
                    }
                }
                else
                {
                    // A simple glyph is copied byte for byte over its full length, starting from
                    // its contour count.
                    reader.getStream().setPosition(reader.getStream().getPosition() - 2);
                    byte[] glyphData = reader.readBytes(length);
                    glyphWriter.writeBytes(glyphData, 0, glyphData.length);
                }

                // Writes one zero byte whenever FlagDecoder.isAligned reports the new position as
                // unaligned.
                if (!FlagDecoder.isAligned(glyphWriter.getStream().getPosition()))
                {
                    glyphWriter.writeByte((byte) 0);
                }
            }

            // A metric is written for every entry, including empty glyphs, so the metric records
            // stay in step with the glyph order. Ids beyond the stored records are handled by
            // getMetric.
            GlyphMetric glyphMetric = metrics.getMetric(glyphId);
            GlyphMetric metricCopy = glyphMetric.copy();

            metricCopy.write(locaWriter);
        }

        // The final end offset gives n + 1 offsets for n glyphs.
        glyphOffsets.addItem((int)glyphWriter.getStream().getPosition());
    }

    /**
     * Bit masks for the flags of composite glyph components. The static block registers each bit
     * under its name with EnumBase.
     */
    @Attribute2
    private static final class GlyphFlags extends EnumBase
    {
        public static final int ARG_1_AND_2_ARE_WORDS = 0b0000_0000_0000_0001;
        public static final int ARGS_ARE_XY_VALUES = 0b0000_0000_0000_0010;
        public static final int ROUND_XY_TO_GRID = 0b0000_0000_0000_0100;
        public static final int WE_HAVE_A_SCALE = 0b0000_0000_0000_1000;
        public static final int RESERVED = 0b0000_0000_0001_0000;
        public static final int MORE_COMPONENTS = 0b0000_0000_0010_0000;
        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0b0000_0000_0100_0000;
        public static final int WE_HAVE_A_TWO_BY_TWO = 0b0000_0000_1000_0000;
        public static final int WE_HAVE_INSTRUCTIONS = 0b0000_0001_0000_0000;
        public static final int USE_MY_METRICS = 0b0000_0010_0000_0000;

        static {EnumBase.register(new EnumBase.FlagsNameMapper(GlyphFlags.class, Integer.class) {
			{
		        addValue("ARG_1_AND_2_ARE_WORDS", 0b0000_0000_0000_0001);
		        addValue("ARGS_ARE_XY_VALUES", 0b0000_0000_0000_0010);
		        addValue("ROUND_XY_TO_GRID", 0b0000_0000_0000_0100);
		        addValue("WE_HAVE_A_SCALE", 0b0000_0000_0000_1000);
		        addValue("RESERVED", 0b0000_0000_0001_0000);
		        addValue("MORE_COMPONENTS", 0b0000_0000_0010_0000);
		        addValue("WE_HAVE_AN_X_AND_Y_SCALE", 0b0000_0000_0100_0000);
		        addValue("WE_HAVE_A_TWO_BY_TWO", 0b0000_0000_1000_0000);
		        addValue("WE_HAVE_INSTRUCTIONS", 0b0000_0001_0000_0000);
		        addValue("USE_MY_METRICS", 0b0000_0010_0000_0000);
			}
		});}
    }
}
