/*
 * Serializes a TrueType font in which the glyf table is replaced by a packed glyph block and the
 * loca table is written with no data of its own. buildGlyphData walks every glyph, spreads each
 * glyph's fields over eight per-field memory streams held in a GlyphStreamSet, then joins them
 * behind a header of stream lengths. writeGlyfAndLoca records the glyf and loca directory entries
 * and advances the caller's running offset. The head table gets flag 0x0800 only while it is
 * serialized, and the DSIG table is dropped. The inherited writeFont drives these overrides and is
 * bracketed by the callback.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class GlyfTableWriter extends FontTableWriter {
    /**
     * Receives beforeWrite(null) and afterWrite(null) around each whole-font write in writeFont;
     * it is set once by the constructor.
     */
    TableCallback callback;

    /**
     * Constructor.
     *
     * @param tableReader Reader.
     * @param stream      Stream for writing.
     * @param alignment   Table alignment.
     * @param callback    Callback.
     */
    public GlyfTableWriter(TrueTypeFont tableReader, Stream stream, int alignment, TableCallback callback) {
        super(tableReader, stream, alignment);
        this.callback = callback;
    }

    @Override
    public void writeFont() {
        // Both the sfnt wrapper and its head table must exist, because buildGlyphData reads
        // indexToLocFormat from head; otherwise the write fails with FontException before the
        // callback is notified.
        if (this.sourceFont.getSfnt() != null && this.sourceFont.getSfnt().getHead() != null) {
            this.callback.beforeWrite(null);
            super.writeFont();
            // Reached only when the base write returns normally, so an exception inside
            // super.writeFont skips afterWrite.
            this.callback.afterWrite(null);
        } else {
            throw new FontException("Head table is absent in original font");
        }
    }

    @Override
    protected void writeGlyfAndLoca(MemoryStream glyphsStream, BigEndianWriter tableDirectoryWriter, long[] offset) {
        // The glyf entry must be written before the loca entry; offset is a one-element array that
        // acts as an in/out running position, advanced by each entry's transform length.
        FontTableReader.TableEntry glyfTable = writeGlyfTable(glyphsStream, sourceFont.getSfnt().tables.get_Item("glyf"));
        writeTableEntry(glyfTable, tableDirectoryWriter);
        offset[0] = TypeHelper.toUInt32(TypeHelper.toUInt32(offset[0], 10)
                + TypeHelper.toUInt32(glyfTable.getTransformLength(), 10), 10);
        // The loca entry's transform length is always 0, so this second addition leaves the offset
        // unchanged.
        FontTableReader.TableEntry locaTable = writeLocaTable(glyphsStream, sourceFont.getSfnt().tables.get_Item("loca"));
        writeTableEntry(locaTable, tableDirectoryWriter);
        offset[0] = TypeHelper.toUInt32(TypeHelper.toUInt32(offset[0], 10)
                + TypeHelper.toUInt32(locaTable.getTransformLength(), 10), 10);
    }

    /**
     * Builds the packed glyph block, appends it to stream and returns an entry whose transform
     * length is the packed size. Its original length is the second output of the glyf table's
     * getTableData.
     */
    protected FontTableReader.TableEntry writeGlyfTable(MemoryStream stream, FontTable glyf) {
        FontTableReader.TableEntry entry = new FontTableReader.TableEntry();
        long glyphTableIndex = 0;
        byte[][] rawGlyphs = new byte[1][];
        long[] glyphsLength = new long[1];
        // Build glyphs
        buildGlyphData(TypeHelper.castAs(glyf, GlyphProvider.class), rawGlyphs, glyphsLength);
        byte[] sourceData = rawGlyphs[0];
        long sourcePos = glyphsLength[0];
        long locaOffset = 0;
        long locaLength = 0;
        byte[][] locaTable = new byte[1][];
        long[] bWrite = new long[1];
        long[] bComputeLength = new long[1];
        // Only the second output, the byte count reported by the source table, is kept, and it
        // becomes the entry's original length.
        glyf.getTableData(locaTable, bWrite, bComputeLength);
        byte[] locaData = locaTable[0];
        locaOffset = bWrite[0];
        locaLength = bComputeLength[0];
        // Fill TableEntry
        entry.setTagIndex(getTagIndex("glyf"));
        entry.setTransformLength(sourcePos);
        entry.setOrigLength(locaOffset);
        // Store data
        stream.write(sourceData, 0, sourceData.length);
        return entry;
    }

    /**
     * Produces a loca directory entry without writing any bytes to stream. The original length
     * comes from the loca table's getTableData and the transform length is 0.
     */
    protected FontTableReader.TableEntry writeLocaTable(MemoryStream stream, FontTable loca) {
        FontTableReader.TableEntry entry = new FontTableReader.TableEntry();
        long target = 0;
        long writeOffset = 0;

        // Build loca
        byte[][] locaTable = new byte[1][];
        long[] bWrite = new long[1];
        long[] bComputeLength = new long[1];
        loca.getTableData(locaTable, bWrite, bComputeLength);

        byte[] locaData = locaTable[0];
        writeOffset = bWrite[0];
        long targetTable = bComputeLength[0];

        // Fill TableEntry
        entry.setTagIndex(getTagIndex("loca"));
        entry.setOrigLength(writeOffset);
        entry.setTransformLength(0L);

        return entry;
    }

    @Override
    protected FontTableReader.TableEntry writeTable(MemoryStream stream, FontTable source, String tableTag) {
        // Only the head table is routed to writeHeadTable so that its flags can be changed during
        // serialization; every other tag keeps the base behavior.
        if (!tableTag.equals("head")) {
            return super.writeTable(stream, source, tableTag);
        } else {
            return writeHeadTable(stream, source, tableTag);
        }
    }

    /**
     * Fills bGlyphData[0] with the packed block and nGlyphDataLen[0] with its length, both passed
     * as one-element out arrays. The block is a fixed header followed by the field streams in
     * header order. The outputs are reset to null and 0 first, so they keep those values if the
     * method throws.
     */
    protected void buildGlyphData(GlyphProvider sptr, byte[][] bGlyphData, long[] nGlyphDataLen) {
        bGlyphData[0] = null;
        nGlyphDataLen[0] = 0L;

        MemoryStream headTableStream = new MemoryStream();
        MemoryStream maxpTableStream = new MemoryStream();
        MemoryStream locaTableStream = new MemoryStream();
        MemoryStream glyfTableStream = new MemoryStream();
        MemoryStream hmtxTableStream = new MemoryStream();
        MemoryStream unknownTableStream = new MemoryStream();
        MemoryStream bboxTableStream = new MemoryStream();
        MemoryStream glyphDataStream = new MemoryStream();

        // The glyph count comes from the maxp table; glyphPresence holds one flag per glyph and
        // records which glyphs carry an explicit bounding box.
        int numGlyphs = sptr.getFont().getMaxp().getNumGlyphs();
        boolean[] glyphPresence = new boolean[numGlyphs];

        // Each nested finally disposes one stream in reverse order of creation, so all eight
        // streams are released even when a glyph fails and FontException propagates.
        try {
            try {
                try {
                    try {
                        try {
                            try {
                                try {
                                    try {
                                        BigEndianWriter headTableWriter = new BigEndianWriter(headTableStream, false);
                                        BigEndianWriter maxpTableWriter = new BigEndianWriter(maxpTableStream, false);
                                        BigEndianWriter locaTableWriter = new BigEndianWriter(locaTableStream, false);
                                        BigEndianWriter glyfTableWriter = new BigEndianWriter(glyfTableStream, false);
                                        BigEndianWriter hmtxTableWriter = new BigEndianWriter(hmtxTableStream, false);
                                        BigEndianWriter unknownTableWriter = new BigEndianWriter(unknownTableStream, false);
                                        BigEndianWriter bboxTableWriter = new BigEndianWriter(bboxTableStream, false);
                                        BigEndianWriter glyphDataWriter = new BigEndianWriter(glyphDataStream, false);

                                        // Every glyph writes into the same set, so each stream
                                        // holds one field for all glyphs in glyph ID order.
                                        GlyphStreamSet glyphEntryTableWriters =
                                                new GlyphStreamSet(
                                                        headTableWriter,
                                                        maxpTableWriter,
                                                        locaTableWriter,
                                                        glyfTableWriter,
                                                        hmtxTableWriter,
                                                        unknownTableWriter,
                                                        bboxTableWriter,
                                                        glyphDataWriter,
                                                        glyphPresence);

                                        // Begin loop all glyph entries for read all glyf data
                                        for (long nGlyphID = 0; TypeHelper.toUInt32(nGlyphID, 10) < numGlyphs; ++nGlyphID) {
                                            // Glyph IDs run from 0 to numGlyphs - 1; a null glyph
                                            // stops the whole build with FontException.
                                            GlyphMetrics quer = sptr.getGlyph(nGlyphID);
                                            if (quer == null) {
                                                throw new FontException(StringHelper.format("Can't get glyph with ID={0}",
                                                        new Object[]{Long.valueOf(nGlyphID)}));
                                            }
                                            // Store data
                                            writeGlyph(quer, nGlyphID, glyphEntryTableWriters);
                                        }

                                        // Build output stream
                                        long numBBoxBytes = TypeHelper.toUInt32(4.0
                                                * Math.floor(TypeHelper.toDouble(numGlyphs + 31, 9) / 32.0), 14);
                                        // The bitmap size is rounded up to whole 32-bit words, at
                                        // 4 bytes per 32 glyphs; for example 33 glyphs give
                                        // floor(64 / 32) = 2 words, which is 8 bytes.
                                        byte[] bboxOffsichths = new byte[(int) TypeHelper.toUInt32(numBBoxBytes, 10)];

                                        // Turns the per-glyph flags into the bitmap that is
                                        // written just ahead of the bbox values.
                                        setPresentBits(glyphEntryTableWriters.glyphPresent, bboxOffsichths);

                                        MemoryStream msOut = new MemoryStream();
                                        try {
                                            BigEndianWriter bw = new BigEndianWriter(msOut, false);
                                            try {
                                                // The header is a 4-byte float 0, a uint16 glyph
                                                // count, a uint16 indexToLocFormat, then seven
                                                // uint32 lengths in the same order that writeAll
                                                // appends the streams.
                                                bw.write(0.0F);
                                                bw.write(TypeHelper.toUInt16(Integer.valueOf(numGlyphs), 9));
                                                bw.write(TypeHelper.toUInt16(Short.valueOf(sourceFont.getSfnt()
                                                        .getHead().getIndexToLocFormat()), 7));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(glyfTableStream.getLength()), 11));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(locaTableStream.getLength()), 11));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(maxpTableStream.getLength()), 11));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(headTableStream.getLength()), 11));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(hmtxTableStream.getLength()), 11));
                                                // The bbox length counts the presence bitmap and the
                                                // bbox values together, because writeAll writes them
                                                // back to back.
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(TypeHelper.toInt64(Long.valueOf(numBBoxBytes),
                                                        10) + bboxTableStream.getLength()), 11));
                                                bw.writeUInt32(TypeHelper.toUInt32(Long.valueOf(glyphDataStream.getLength()), 11));
                                            } finally {
                                                if (bw != null)
                                                    bw.dispose();
                                            }

                                            // Moves to the end of the header so that the streams
                                            // are appended after it.
                                            msOut.seek(0L, 2);
                                            // The writers' positions sit at the end of their data
                                            // after the glyph loop; rewinding them lets copyStream
                                            // read each stream from its first byte.
                                            glyphEntryTableWriters.reset();
                                            glyphEntryTableWriters.writeAll(msOut, bboxOffsichths, numBBoxBytes);
                                            msOut.close();

                                            // The array is taken only after all streams are
                                            // joined, and the length output is its size.
                                            bGlyphData[0] = msOut.toArray();
                                            nGlyphDataLen[0] = TypeHelper.toUInt32(bGlyphData[0].length, 9);
                                        } finally {
                                            if (msOut != null)
                                                msOut.dispose();
                                        }
                                    } finally {
                                        if (glyphDataStream != null)
                                            glyphDataStream.dispose();
                                    }
                                } finally {
                                    if (bboxTableStream != null)
                                        bboxTableStream.dispose();
                                }
                            } finally {
                                if (unknownTableStream != null)
                                    unknownTableStream.dispose();
                            }
                        } finally {
                            if (hmtxTableStream != null)
                                hmtxTableStream.dispose();
                        }
                    } finally {
                        if (glyfTableStream != null)
                            glyfTableStream.dispose();
                    }
                } finally {
                    if (locaTableStream != null)
                        locaTableStream.dispose();
                }
            } finally {
                if (maxpTableStream != null)
                    maxpTableStream.dispose();
            }
        } finally {
            if (headTableStream != null)
                headTableStream.dispose();
        }
    }

    /**
     * Dispatches one glyph by type. A non-composite glyph writes its contour count as int16 and
     * then, if it has contours, its body. A composite writes -1 and then its components.
     */
    private void writeGlyph(GlyphMetrics glyph, long id, GlyphStreamSet writerSet) {
        // Get Glyph data
        FontTableReader.GlyphData glyfData = getGlyphData(glyph);
        if (!(TypeHelper.isInstance(glyph, CompositeGlyph.class))) {
            int numberOfContours = glyfData.getNumberOfContours();
            writerSet.glyfWriter.write(TypeHelper.toInt16(Integer.valueOf(numberOfContours), 9));
            // A glyph with zero contours contributes only this count, with no presence bit, points
            // or instruction length.
            if (numberOfContours == 0)
                return;

            writeSimpleGlyph(glyph, id, glyfData, writerSet);
        } else {
            // -1 is the contour count that marks a composite glyph in the contour stream.
            writerSet.glyfWriter.write(TypeHelper.toInt16(Integer.valueOf(-1), 9));

            writeCompositeGlyph(TypeHelper.castAs(glyph, CompositeGlyph.class), id, glyfData, writerSet);
        }
    }

    private void writeSimpleGlyph(GlyphMetrics glyph, long id, FontTableReader.GlyphData glyfData, GlyphStreamSet writerSet) {
        // A glyph whose data reports no contours must have an all-zero bounding box, or the build
        // fails.
        if (glyfData.hasNoContours()) {
            GlyphBounds b = glyph.getBounds();
            if ((b.getXMin() != 0.0) || (b.getXMax() != 0.0) || (b.getYMin() != 0.0) || (b.getYMax() != 0.0))
                throw new FontException("Incorrect bounding box for glyph with empty contours");
        }

        GlyphBounds bb = glyfData.getBounds();
        // The box is stored only when the bounds computed from the glyph data differ from the
        // glyph's own bounds, and only then is the presence bit set; otherwise the box is left for
        // the reader to take from elsewhere.
        if (!(bb.isSameAs(glyph.getBounds()))) {
            writerSet.glyphPresent[(int) id] = true;
            writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getXMin()), 14));
            writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getYMin()), 14));
            writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getXMax()), 14));
            writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getYMax()), 14));
        }
        int[] endPoints = glyfData.getEndPoints();
        for (int i = 0; i < endPoints.length; ++i) {
            // Each contour's point count is its end index minus the previous end index, starting
            // from -1; for example end points [3, 7] write 4 and 4.
            writeCompactInt(TypeHelper.toInt32(Integer.valueOf(endPoints[i] - (i == 0 ? -1 : endPoints[i - 1])), 8), writerSet.locaWriter);
        }

        GlyphProvider.PointEntry[] ndat = glyfData.getPoints();
        for (GlyphProvider.PointEntry e : ndat) {
            // Point data is split across the maxp and head writers by the inherited writePoint.
            writePoint(e.getPoint(), writerSet.maxpWriter, writerSet.headWriter);
        }

        byte[] data = glyfData.getInstructions();
        // A simple glyph always stores its instruction length, even when it is 0, while the
        // instruction bytes go to the glyph data stream only when there are any.
        writeCompactInt(data.length, writerSet.headWriter);
        if (data.length != 0) {
            writerSet.glyphDataWriter.write(data);
        }
    }

    private void writeCompositeGlyph(CompositeGlyph cg, long id, FontTableReader.GlyphData glyfData, GlyphStreamSet writerSet) {
        GlyphBounds bb = cg.getBounds();
        // Composite glyphs always carry an explicit bounding box, so their presence bit is always
        // set.
        writerSet.glyphPresent[(int) id] = true;
        writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getXMin()), 14));
        writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getYMin()), 14));
        writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getXMax()), 14));
        writerSet.bboxWriter.write(TypeHelper.toInt16(Double.valueOf(bb.getYMax()), 14));
        byte[] data = glyfData.getInstructions();
        for (int i = 0; i < cg.getComponents().size(); ++i) {
            GlyphComponent g = cg.getComponents().get(i);
            // The output flag is rebuilt from the component flags: bits 1 and 2 are copied from
            // the component, and 128 is always set, matching the four transform values that are
            // always written below.
            int flag = 0;
            if ((g.getFlags() & 1) != 0)
                flag |= 1;
            flag |= 128;
            if ((g.getFlags() & 2) != 0)
                flag |= 2;
            // Bit 32 is set on every component except the last; on the last component, bit 256 is
            // set instead, and only if the glyph has instructions.
            if (i < (cg.getComponents().size() - 1)) {
                flag = TypeHelper.toUInt16(Integer.valueOf(TypeHelper.toInt32(Integer.valueOf(flag), 8)
                        | TypeHelper.toInt32(Integer.valueOf(32), 8)), 9);
            } else if (data.length != 0) {
                flag = TypeHelper.toUInt16(Integer.valueOf(TypeHelper.toInt32(Integer.valueOf(flag), 8)
                        | TypeHelper.toInt32(Integer.valueOf(256), 8)), 9);
            }
            writerSet.hmtxWriter.write(flag);
            // The component must reference its glyph by a GlyphIndex; any other id type fails with
            // the composite's ID in the message.
            GlyphIndex glh = TypeHelper.castAs(g.getGlyph().getGlyphId(), GlyphIndex.class);
            if (glh == null) {
                throw new FontException(StringHelper.format("Incorrect component index for composite glyph with Id = {0}",
                        new Object[]{Long.valueOf(id)}));
            }
            writerSet.hmtxWriter.write(TypeHelper.toUInt16(Long.valueOf(glh.getValue()), 10));
            short argument1 = g.getArgument1();
            short argument2 = g.getArgument2();
            // Bit 1 selects 16-bit arguments; without it, each argument is cut to its low byte.
            if ((flag & 1) != 0) {
                writerSet.hmtxWriter.write(argument1);
                writerSet.hmtxWriter.write(argument2);
            } else {
                writerSet.hmtxWriter.write((byte) argument1);
                writerSet.hmtxWriter.write((byte) argument2);
            }
            // All four transform values are written for every component, whatever its original
            // transform.
            writerSet.hmtxWriter.write(g.getTransform().getXScale());
            writerSet.hmtxWriter.write(g.getTransform().getScale01());
            writerSet.hmtxWriter.write(g.getTransform().getScale10());
            writerSet.hmtxWriter.write(g.getTransform().getYScale());
        }
        // Unlike simple glyphs, a composite writes its instruction length only when it has
        // instructions.
        if (data.length != 0) {
            writeCompactInt(data.length, writerSet.headWriter);
            writerSet.glyphDataWriter.write(data);
        }
    }

    /**
     * Packs the flags most significant bit first, with glyph i in byte i / 8 at bit 7 - i % 8; for
     * example glyph 10 sets bit 5 (mask 32) of byte 1. The target array must hold at least
     * ceil(length / 8) bytes, which the word-rounded size in buildGlyphData provides.
     */
    private void setPresentBits(boolean[] glyphPresent, byte[] OxBitOffsichths) {
        // Make a bitstring out of the boolean array
        for (int i = 0; i < glyphPresent.length; ++i) {
            if (glyphPresent[i]) {
                // Set the bit that indicates the glyph is present
                int byteOffset = TypeHelper.toInt32(MathHelper.floor(TypeHelper.toDouble(Integer.valueOf(i), 9) / 8.0), 14);
                int bitOffset = 7 - (i % 8);
                // ORs in 2^bitOffset, so bits already set for other glyphs in the same byte are
                // kept.
                OxBitOffsichths[byteOffset] = TypeHelper.toByte(Integer.valueOf(TypeHelper.toInt32(Byte.valueOf(OxBitOffsichths[byteOffset]), 6)
                        | TypeHelper.toInt32(Byte.valueOf(TypeHelper.toByte(Double.valueOf(MathHelper.pow(2.0, bitOffset)), 14)), 6)), 9);
            }
        }
    }

    @Override
    protected boolean isExcludedTable(String tag) {
        // Only DSIG is excluded.
        return tag.equals("DSIG");
    }

    /**
     * Serializes head with flag 0x0800 added and returns an entry with tag index 1 and the actual
     * data length as its original length. The flags are restored only after the write returns; if
     * getTableData throws, the source table keeps the added flag.
     */
    private FontTableReader.TableEntry writeHeadTable(MemoryStream stream, FontTable source, String tableTag) {
        HeadTable headTable = TypeHelper.castAs(source, HeadTable.class);
        int initialFlags = headTable.getFlags();

        // Flag 0x0800 is set only while the table is serialized
        headTable.setFlags(headTable.getFlags() | 2048);

        FontTableReader.TableEntry tableEntry = new FontTableReader.TableEntry();
        long[] length = {0};
        long[] writeLength = {0};
        byte[][] data = {null};
        source.getTableData(data, length, writeLength);

        // The reported length is replaced by the real array length, so the entry always matches
        // the bytes written.
        if (length[0] != data[0].length)
            length[0] = data[0].length;

        tableEntry.setTagIndex((byte) 1); // head table has tag index 1
        tableEntry.setOrigLength(length[0]);
        stream.write(data[0], 0, data[0].length);

        // Restores the original flags, so 0x0800 never remains on the source table after a
        // successful write.
        headTable.setFlags(initialFlags);

        return tableEntry;
    }

    /**
     * Holds the eight field writers and the shared presence flags for one buildGlyphData run.
     * Field names do not match what each writer receives; for example locaWriter gets contour
     * point counts and hmtxWriter gets composite components.
     */
    private static class GlyphStreamSet {
        public BigEndianWriter headWriter;
        public BigEndianWriter maxpWriter;
        public BigEndianWriter locaWriter;
        public BigEndianWriter glyfWriter;
        public BigEndianWriter hmtxWriter;
        public BigEndianWriter extraWriter;
        public BigEndianWriter bboxWriter;
        public BigEndianWriter glyphDataWriter;
        public boolean[] glyphPresent;

        public GlyphStreamSet(BigEndianWriter headWriter,
                              BigEndianWriter maxpWriter,
                              BigEndianWriter locaWriter,
                              BigEndianWriter glyfWriter,
                              BigEndianWriter hmtxWriter,
                              BigEndianWriter extraWriter,
                              BigEndianWriter bboxWriter,
                              BigEndianWriter glyphDataWriter,
                              boolean[] glyphPresent) {
            this.headWriter = headWriter;
            this.maxpWriter = maxpWriter;
            this.locaWriter = locaWriter;
            this.glyfWriter = glyfWriter;
            this.hmtxWriter = hmtxWriter;
            this.extraWriter = extraWriter;
            this.bboxWriter = bboxWriter;
            this.glyphDataWriter = glyphDataWriter;
            this.glyphPresent = glyphPresent;
        }

        /**
         * Rewinds the seven writers that writeAll reads from; extraWriter is not touched.
         */
        public void reset() {
            glyfWriter.setPosition(0L);
            locaWriter.setPosition(0L);
            maxpWriter.setPosition(0L);
            headWriter.setPosition(0L);
            hmtxWriter.setPosition(0L);
            bboxWriter.setPosition(0L);
            glyphDataWriter.setPosition(0L);
        }

        /**
         * Appends the streams in the same order as the header lengths: contours, point counts, the
         * maxp and head point data, composite components, then the presence bitmap, bbox values
         * and instruction bytes.
         */
        public void writeAll(Stream output, byte[] bboxOffsichths, long numBboxBytes) {
            copyStream(glyfWriter.getBaseStream(), output); // numberOfContours
            copyStream(locaWriter.getBaseStream(), output); // points per contour
            copyStream(maxpWriter.getBaseStream(), output);
            copyStream(headWriter.getBaseStream(), output);
            copyStream(hmtxWriter.getBaseStream(), output);
            // Guarantees that the bitmap lands after everything already appended.
            output.seek(0L, 2);
            output.write(bboxOffsichths, 0, TypeHelper.toInt32(numBboxBytes, 10)); // present bits
            copyStream(bboxWriter.getBaseStream(), output);
            copyStream(glyphDataWriter.getBaseStream(), output); // glyph data
        }

        private void copyStream(Stream source, Stream destination) {
            // Reads the stream's full length from its current position in a single read, so the
            // stream must be rewound first; reset does that before writeAll.
            byte[] buf = new byte[(int) source.getLength()];
            source.read(buf, 0, buf.length);
            destination.write(buf, 0, buf.length);
        }
    }
}
