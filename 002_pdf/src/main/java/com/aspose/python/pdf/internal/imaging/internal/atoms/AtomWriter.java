/*
 * Builds a boxed image container from a coding style and writes it to a byte stream, with the
 * frame data written between a header and a size patch. Callers use createDefault, then
 * populateFromTrack, then writeStream, then finish, in that order. populateFromTrack copies
 * dimensions, component count, bit-depth profile and codec choice from the CodingStyle.
 * writeStream emits the file-type box, the sample table, the track boxes and an 8-byte
 * placeholder, then hands off to FrameWriter. finish lets FrameWriter close its data and then
 * overwrites the placeholder, using the startPosition that reserveHeader recorded.
 */
package com.aspose.python.pdf.internal.imaging.internal.atoms;

import com.aspose.python.pdf.internal.imaging.internal.frame.FrameWriter;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.binary.BigEndianWriter;
import com.aspose.python.pdf.internal.imaging.internal.binary.WriterSettings;
import com.aspose.python.pdf.internal.imaging.internal.boxes.ChunkTableWriter;
import com.aspose.python.pdf.internal.imaging.internal.boxes.ChunkWriter;
import com.aspose.python.pdf.internal.imaging.internal.boxes.HeaderWriter;
import com.aspose.python.pdf.internal.swf.MetadataWriter;
import com.aspose.python.pdf.internal.imaging.internal.boxes.SampleWriter;
import com.aspose.python.pdf.internal.imaging.internal.codestream.ChunkEntry;
import com.aspose.python.pdf.internal.imaging.internal.codestream.CodingStyle;
import com.aspose.python.pdf.internal.imaging.internal.codestream.SampleEntry;
import com.aspose.python.pdf.internal.imaging.internal.codestream.TrackHeader;

public class AtomWriter {
    /**
     * Same value that writeSampleTable writes as its box tag; TAG_FIVE matches writeTrackBoxes and
     * TAG_SIX matches patchSize.
     */
    public static final int TAG_ONE = 1718909296;
    public static final int TAG_TWO = 1768449138;
    public static final int TAG_THREE = 1651532643;
    public static final int TAG_FOUR = 1668246642;
    public static final int TAG_FIVE = 1785737832;
    public static final int TAG_SIX = 1785737827;
    /**
     * Stream offset of the 8-byte placeholder, set by reserveHeader and read back by patchSize.
     */
    private long startPosition;
    private long rootType;
    private long reserved;
    private long entryCount;
    /**
     * Values written after rootType and reserved in the sample table; entryCount gives how many
     * are used.
     */
    private long[] entries;
    private final Records.Descriptor sampleInfo = new Records.Descriptor();
    private TrackHeader trackHeader;
    private FrameWriter frameInfo;
    private long width;
    private long height;
    private long streamCount;
    private long rate;
    private ChunkEntry[] chunks;
    private long kind;
    private long reserved1;
    private long reserved2;
    private long codecId;
    private long profile;
    private long extra1;
    private long extra2;

    public FrameWriter getFrameInfo() {
        return frameInfo;
    }

    public long getWidth() {
        return width;
    }
    public void setWidth(long value) {
        width = value;
    }

    public long getHeight() {
        return height;
    }
    public void setHeight(long value) {
        height = value;
    }

    public long getStreamCount() {
        return streamCount;
    }
    public void setStreamCount(long value) {
        streamCount = value;
    }

    public long getRate() {
        return rate;
    }
    public void setRate(long value) {
        rate = value;
    }

    public ChunkEntry[] getChunks() {
        return chunks;
    }
    public void setChunks(ChunkEntry[] value) {
        chunks = value;
    }

    public TrackHeader getTrackHeader() {
        return trackHeader;
    }
    public void setTrackHeader(TrackHeader value) {
        trackHeader = value;
    }

    public final Records.Descriptor getSampleInfo() {
        return sampleInfo;
    }

    public final long getKind() {
        return kind;
    }

    public final long getReserved1() {
        return reserved1;
    }

    public final long getReserved2() {
        return reserved2;
    }

    public final long getCodecId() {
        return codecId;
    }

    public final long getProfile() {
        return profile;
    }

    public final long getExtra1() {
        return extra1;
    }

    public final long getExtra2() {
        return extra2;
    }

    /**
     * Only FrameWriter.create runs here; every other field keeps its Java default (0 or null)
     * until populateFromTrack runs.
     */
    public static AtomWriter createDefault() {
        AtomWriter atom = new AtomWriter();
        atom.frameInfo = FrameWriter.create();
        // Clears the descriptor fields explicitly, so sampleInfo starts with null arrays, a zero
        // total and compact off.
        atom.sampleInfo.bytes = null;
        atom.sampleInfo.total = 0L;
        atom.sampleInfo.groups = null;
        atom.sampleInfo.tables = null;
        atom.sampleInfo.compact = false;
        return atom;
    }

    public static void populateFromTrack(AtomWriter atom, TrackHeader trackHeader, CodingStyle codingStyle) {
        // If any argument is null, or the component count is outside 1..16384, the method returns
        // and leaves atom unchanged.
        if (atom != null && trackHeader != null && codingStyle != null) {
            long count = codingStyle.getComponentCount() & 0xffffffffL;
            if (count >= 1L && count <= 16384L) {
                FrameWriter.populate(atom.frameInfo, trackHeader, codingStyle);
                atom.rootType = 1785737760L;
                atom.reserved = 0L;
                atom.entryCount = 1L;
                atom.entries = new long[(int)atom.entryCount];
                atom.entries[0] = 1785737760L;
                atom.streamCount = codingStyle.getComponentCount();
                atom.chunks = new ChunkEntry[(int)atom.streamCount];
                // Width and height are unsigned 32-bit differences of the bounds; for example top
                // 10 and bottom 110 give a height of 100.
                atom.height = (codingStyle.getBottom() & 0xffffffffL) - (codingStyle.getTop() & 0xffffffffL) & 0xffffffffL;
                atom.width = (codingStyle.getRight() & 0xffffffffL) - (codingStyle.getLeft() & 0xffffffffL) & 0xffffffffL;
                SampleEntry[] samples = codingStyle.getSamples();
                // Profile packs precision minus one into the low 7 bits and the scale above them;
                // precision 8 with scale 0 gives 7, and with scale 1 gives 7 + 128 = 135.
                long firstBits = (samples[0].getPrecision() & 0xffffffffL) - 1L & 0xffffffffL;
                atom.profile = (firstBits & 0xffffffffL) + ((samples[0].getScale() & 0xffffffffL) << 7 & 0xffffffffL) & 0xffffffffL;
                // 255 marks components whose bit depths differ
                for (int i = 0; i < count; i++) {
                    // Index 0 compares equal to itself, so only later components can change
                    // profile; 8-bit and 12-bit components give 7 versus 11, which sets profile to
                    // 255 and ends the loop.
                    if ((firstBits & 0xffffffffL) != ((samples[i].getPrecision() & 0xffffffffL) - 1L & 0xffffffffL & 0xffffffffL)) {
                        atom.profile = 255L;
                        break;
                    }
                }
                atom.rate = 7L;
                atom.extra1 = 0L;
                atom.extra2 = 0L;
                ChunkEntry[] chunkEntries = atom.getChunks();
                // Chunk entries use the same packing as profile, but per component, so a 12-bit
                // component with scale 0 gets offset 11.
                for (int i = 0; i < count; i++) {
                    chunkEntries[i] = new ChunkEntry();
                    // Each chunk uses its own precision and its own sample's scale.
                    chunkEntries[i].setOffset(((samples[i].getPrecision() & 0xffffffffL) - 1L & 0xffffffffL) + ((samples[i].getScale() & 0xffffffffL) << 7 & 0xffffffffL) & 0xffffffffL);
                }
                // Any nonzero flags give kind 2 with codec 0; otherwise kind is 1 and modes 1, 2
                // and 3 map to codecs 16, 17 and 18, while any other mode leaves codecId as it
                // was.
                if ((codingStyle.getFlags() & 0xffffffffL) > 0L) {
                    atom.kind = 2L;
                    atom.codecId = 0L;
                } else {
                    atom.kind = 1L;
                    if (codingStyle.getMode() == 1) {
                        atom.codecId = 16L;
                    } else if (codingStyle.getMode() == 2) {
                        atom.codecId = 17L;
                    } else if (codingStyle.getMode() == 3) {
                        atom.codecId = 18L;
                    }
                }
                atom.reserved1 = 0L;
                atom.reserved2 = 0L;
                atom.trackHeader = trackHeader;
            }
        }
    }

    /**
     * Returns false and writes nothing when atom or codingStyle is null; otherwise writes the
     * container boxes and then the frame data, and returns true.
     */
    public static boolean writeStream(AtomWriter atom, CodingStyle codingStyle, ByteStream stream, MemoryScope memory) {
        if (atom != null && codingStyle != null) {
            writeContainer(atom, stream);
            FrameWriter.write(atom.frameInfo, codingStyle, stream, memory);
            return true;
        }
        return false;
    }

    /**
     * Must run after writeStream, because patchSize seeks back to the startPosition that
     * writeStream recorded.
     */
    public static void finish(AtomWriter atom, ByteStream stream) {
        FrameWriter.finish(atom.frameInfo, stream);
        patchSize(atom, stream);
    }

    /**
     * The placeholder is reserved last, so its offset lies just before the frame data that
     * FrameWriter writes next.
     */
    private static void writeContainer(AtomWriter atom, ByteStream stream) {
        if (atom == null) {
            return;
        }
        writeFileType(stream);
        writeSampleTable(atom, stream);
        writeTrackBoxes(atom, stream);
        reserveHeader(atom, stream);
    }

    private static void writeSampleTable(AtomWriter atom, ByteStream stream) {
        // The size counts 16 header bytes plus 4 per entry; with the single entry set by
        // populateFromTrack this is 20.
        long size = 16L + (4L * (atom.entryCount & 0xffffffffL) & 0xffffffffL) & 0xffffffffL;
        BigEndianWriter writer = new BigEndianWriter(WriterSettings.defaults(), stream, false);
        try {
            writer.writeLong(size);
            writer.writeInt(1718909296);
            writer.writeLong(atom.rootType);
            writer.writeLong(atom.reserved);
            for (int i = 0; i < (atom.entryCount & 0xffffffffL); i++) {
                writer.writeLong(atom.entries[i]);
            }
        } finally {
            writer.dispose();
        }
    }

    /**
     * Assumes trackHeader is set, which populateFromTrack does; the box list has 2 entries, or 3
     * when profile is 255, plus 1 when the track header has a descriptor.
     */
    private static void writeTrackBoxes(AtomWriter atom, ByteStream stream) {
        int count = (atom.profile & 0xffffffffL) == 255L ? 3 : 2;
        if (atom.trackHeader.hasDescriptor()) {
            count++;
        }
        ChunkWriter[] boxes = new ChunkWriter[count];
        // A profile of 255 (mixed bit depths) adds a SampleWriter box between the header box and
        // the chunk table box.
        if ((atom.profile & 0xffffffffL) == 255L) {
            boxes[0] = new HeaderWriter(atom);
            boxes[1] = new SampleWriter(atom);
            boxes[2] = new ChunkTableWriter(atom);
        } else {
            boxes[0] = new HeaderWriter(atom);
            boxes[1] = new ChunkTableWriter(atom);
        }
        if (atom.trackHeader.hasDescriptor()) {
            // The metadata box always takes the last slot, after the boxes placed above.
            boxes[count - 1] = new MetadataWriter(atom);
        }
        // The total starts at 8 for this box's own size and tag, and then adds each child's
        // reported size before any bytes are written.
        long size = 8L;
        BigEndianWriter writer = new BigEndianWriter(WriterSettings.defaults(), stream, false);
        try {
            for (int j = 0; j < count; j++) {
                size = (size & 0xffffffffL) + (boxes[j].getSize() & 0xffffffffL) & 0xffffffffL;
            }
            writer.writeLong(size);
            writer.writeInt(1785737832);
            for (int j = 0; j < count; j++) {
                boxes[j].write(writer);
            }
        } finally {
            writer.dispose();
        }
    }

    /**
     * The length runs from the placeholder to the current position, so it includes the 8
     * placeholder bytes and all frame data after them.
     */
    private static void patchSize(AtomWriter atom, ByteStream stream) {
        long position = stream.getPosition();
        stream.seek(atom.startPosition, 0);
        BigEndianWriter writer = new BigEndianWriter(WriterSettings.defaults(), stream, false);
        try {
            writer.writeLong(position - atom.startPosition & 0xffffffffL);
            writer.writeInt(1785737827);
        } finally {
            writer.dispose();
        }
        // Restores the end position so that later writes append instead of overwriting the patched
        // header.
        stream.seek(position, 0);
    }

    // Leaves room for a header that patchSize fills in once the size is known
    private static void reserveHeader(AtomWriter atom, ByteStream stream) {
        // Zero bytes only hold the space; patchSize later writes the real length and tag over
        // them.
        byte[] bytes = new byte[8];
        atom.startPosition = stream.getPosition();
        stream.write(bytes, 0, bytes.length);
    }

    private static void writeFileType(ByteStream stream) {
        BigEndianWriter writer = new BigEndianWriter(WriterSettings.defaults(), stream, false);
        try {
            // 12 is the box length: this value and the two ints after it take 4 bytes each.
            writer.writeInt(12);
            writer.writeInt(1783636000);
            writer.writeInt(218793738);
        } finally {
            writer.dispose();
        }
    }
}
