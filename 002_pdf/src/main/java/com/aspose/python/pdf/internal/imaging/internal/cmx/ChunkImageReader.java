/*
 * Walks a tree of tagged, size-prefixed chunks and fills the context's image with header fields,
 * entries and pixel data. processChunks reads chunks from the current stream position, recurses
 * into container chunks and passes leaf chunks to dispatchChunk. An info-header chunk stores
 * compression and bit depth that later frame and image records consult, and can jump to offsets
 * holding sub-chunks and a preview list. Entries are appended by readPaletteEntry, and later
 * chunks update the most recently appended entry. All steps share the context's stream position,
 * so each one seeks to the chunk end it computed before returning.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmx;

import com.aspose.python.pdf.internal.imaging.internal.cmx3.Cmx3Reader;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.compression.ZLibStream;
import com.aspose.python.pdf.internal.imaging.internal.annotations.ImplementsInterface;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.reader.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.elements.ImageEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/// <summary>
/// Hierarchical chunk format decoder.
/// </summary>
public class ChunkImageReader extends AbstractPropertyHandler implements FrameSource<ObjectList<ImageEntry>> {
    /**
     * readPreview is the callback passed here; readInfoHeader calls handler.process after seeking
     * to the preview offset.
     */
    private final ChunkHandler handler = new ChunkHandler(new Action<OperatorContext>() {
        @Override
        public void invoke(OperatorContext context) {
            readPreview(context);
        }
    });

    // Accepts a CMX3 header, or a RIFF/RIFX container whose form type is CDRX or starts with "CMX".
    public static boolean isSupported(BinaryReader reader) {
        // Twelve bytes are needed: four for the tag, four skipped for the size and four for the
        // form type. These checks advance the stream, and the position is not restored here.
        ByteStream input = reader.getBaseStream();
        if (input.getLength() - input.getPosition() < 12L)
            return false;
        long preamble = reader.readUInt32();
        if ((preamble & 0xFFFFFFFFL) == 861424963L) {
            return true;
        } else if ((preamble & 0xFFFFFFFFL) == 1179011410L || (preamble & 0xFFFFFFFFL) == 1481001298L) {
            // Origin 1 makes the seek relative, which skips the size field.
            input.seek(4L, 1);
            if (reader.readInt32() == 1481786435)
                return true;
            // Steps back to re-read the same four bytes one at a time, for a case-insensitive
            // prefix test.
            input.seek(-4L, 1);
            char ch1 = ValueConverter.ToCharUnsigned(Byte.valueOf(reader.readByte()));
            if (ch1 == 'C' || ch1 == 'c') {
                char ch2 = ValueConverter.ToCharUnsigned(Byte.valueOf(reader.readByte()));
                if (ch2 == 'M' || ch2 == 'm') {
                    char ch3 = ValueConverter.ToCharUnsigned(Byte.valueOf(reader.readByte()));
                    if (ch3 == 'X' || ch3 == 'x')
                        return true;
                }
            }
        }
        return false;
    }

    public final boolean processChunks(OperatorContext context) {
        return processChunksLimited(context, -1L);
    }

    public final boolean processChunksLimited(OperatorContext context, long endOffset) {
        // endOffset is a length from the current position, and a non-positive value means read
        // until end of stream. For example, position 100 and endOffset 50 give stopAt 150. The
        // limit is checked only before each chunk, so a chunk that starts before 150 may run past
        // it.
        long stopAt = endOffset > 0L ? context.getStream().getPosition() + endOffset : -1L;
        while (!StreamUtils.isEnd(context.getStream()) && (stopAt < 0L || context.getStream().getPosition() < stopAt)) {
            // A false result from any nested level ends every enclosing loop.
            if (!processChunk(context))
                return false;
        }
        return true;
    }

    /**
     * Indexed records add no entry.
     */
    @Override
    @ImplementsInterface
    public final void readIndexed(OperatorContext context, ObjectList<ImageEntry> frame, int bytesConsumed) {
    }

    @Override
    @ImplementsInterface
    public final void readBody(OperatorContext context, ObjectList<ImageEntry> frame) {
        // Each call appends exactly one entry.
        readPaletteEntry(context, frame);
    }

    // Reads an entry only when the flag is 1.
    @Override
    @ImplementsInterface
    public final void readSection(OperatorContext context, ObjectList<ImageEntry> frame, byte runFlag, int bytesConsumed) {
        if (runFlag == 1) readPaletteEntry(context, frame);
    }

    private boolean processChunk(OperatorContext context) {
        // A false result is not treated as an error. Returning true lets the caller's loop recheck
        // end of stream and its limit.
        if (!skipUntilData(context))
            return true;
        long magic = context.getReader().readUInt32();
        // The rest is handed to Cmx3Reader, and the chunk loop resumes wherever it leaves the
        // stream.
        if ((magic & 0xFFFFFFFFL) == 861424963L) {
            new Cmx3Reader().read(context);
            return true;
        }
        long chunkSize = context.getReader().readUInt32() & 0xFFFFFFFFL;
        long chunkEnd, remaining = StreamUtils.remaining(context.getStream());
        // The declared size is clamped to the bytes left, so a size of 1000 with 300 bytes
        // remaining gives 300.
        chunkEnd = chunkSize > remaining ? remaining : chunkSize;
        long nextPos = context.getStream().getPosition() + chunkEnd;
        // RIFF, RIFX and LIST chunks contain nested chunks.
        if (magic == 1179011410L || magic == 1481001298L || magic == 1414744396L) {
            // A container too short to hold its list type aborts the whole walk.
            if (chunkEnd < 4L)
                return false;
            long listType = context.getReader().readUInt32();
            boolean hasFrames = (listType & 0xFFFFFFFFL) == 1481786435L;
            // The flag is set on every container, so a nested list overwrites the value set by its
            // parent.
            context.getReader().setFlag(hasFrames);
            // The four list-type bytes were already consumed, so the nested limit is four bytes
            // shorter.
            if (!processChunksLimited(context, chunkEnd - 4L))
                return false;
        } else {
            dispatchChunk(context, magic, chunkEnd);
        }
        StreamUtils.seekTo(context.getStream(), nextPos);
        return true;
    }

    /**
     * Reads one chunk at the preview offset. Only a list chunk of one specific type is walked, and
     * its children go through processChunksLimited and so reach dispatchChunk.
     */
    private void readPreview(OperatorContext context) {
        if (!skipUntilData(context))
            return;
        long magic = context.getReader().readUInt32();
        long size = context.getReader().readUInt32();
        long remaining = StreamUtils.remaining(context.getStream());
        if ((size & 0xFFFFFFFFL) > remaining)
            size = remaining & 0xFFFFFFFFL;
        long nextPos = context.getStream().getPosition() + (size & 0xFFFFFFFFL);
        // Any other chunk returns with the stream just after its eight-byte header.
        if ((magic & 0xFFFFFFFFL) != 1414744396L)
            return;
        if ((context.getReader().readUInt32() & 0xFFFFFFFFL) != 1734438249L)
            return;
        if (!processChunksLimited(context, ((size & 0xFFFFFFFFL) - 4L) & 0xFFFFFFFFL))
            return;
        // Seeks forward only; if the children ran past nextPos, the position stays where they
        // stopped.
        if (context.getStream().getPosition() < nextPos)
            context.getStream().seek(nextPos, 0);
    }

    private void dispatchChunk(OperatorContext context, long magic, long size) {
        long nextPos = context.getStream().getPosition() + size;
        // Each case constant is below 2^31, so narrowing magic to int keeps it distinct.
        switch ((int) magic) {
            case 1868983913:
                // This object is passed as the frame source, and its readBody and readSection
                // append entries.
                readItems(context, context.getImage().getEntries(), this, 0);
                break;
            case 1953394531:
                readInfoHeader(context);
                break;
            case 1635017060:
                readFrameRecords(context);
                break;
            case 1802723693:
                markLastFrame(context);
                break;
            default:
                break;
        }
        // Unknown tags are skipped whole by this seek.
        StreamUtils.seekTo(context.getStream(), nextPos);
    }

    /**
     * Reads a fixed layout: a 32-character id, a 16-character platform and then text numbers of 4,
     * 2, 4 and 4 characters, each parsed by IntFormatter.
     */
    private void readInfoHeader(OperatorContext context) {
        context.getImage().setFileId(context.getReader().readString(32));
        context.getImage().setPlatform(context.getReader().readString(16));
        if (IntFormatter.parse(context.getReader().readString(4)) == 4)
            context.getReader().setTopDown(true);
        // Maps the value 2 to mode 1, 4 to mode 2 and anything else to 0.
        switch (IntFormatter.parse(context.getReader().readString(2))) {
            case 2:
                context.getReader().setMode(1);
                break;
            case 4:
                context.getReader().setMode(2);
                break;
            default:
                context.getReader().setMode(0);
                break;
        }
        context.getImage().setCompression(IntFormatter.parse(context.getReader().readString(4)));
        context.getImage().setBitDepth(IntFormatter.parse(context.getReader().readString(4)));
        // Only the 16-bit value 35 selects 1; every other value gives 0.
        int bitFlag = (context.getReader().readUInt16() & 0xFFFF) == 35 ? 1 : 0;
        // The stored double is narrowed to float.
        float ratio = (float) context.getReader().readDouble();
        context.getReader().setBitsPerSample(bitFlag);
        context.getReader().setRatio(ratio);
        context.getStream().seek(12L, 1);
        // Three offsets follow; the middle one is read and discarded.
        long previewOffset = context.getReader().readUInt32();
        context.getReader().readUInt32();
        long dimensionOffset4 = context.getReader().readUInt32();
        context.getImage().setBounds(context.getReader().readBounds());
        // 0xFFFFFFFF marks an absent section.
        if ((dimensionOffset4 & 0xFFFFFFFFL) != 4294967295L) {
            // The position is saved so that header parsing resumes after the sub-chunks.
            long resume = context.getStream().getPosition();
            context.getStream().seek(dimensionOffset4 & 0xFFFFFFFFL, 0);
            if (context.getReader().hasRemaining())
                readSubChunks(context);
            context.getStream().seek(resume, 0);
        }
        if ((previewOffset & 0xFFFFFFFFL) != 4294967295L) {
            // With pending work, the preview is read inside the processing flag and then
            // finishFrame is called. The stream is not returned to its prior position in this
            // branch.
            if (context.hasPending()) {
                context.setProcessing(true);
                context.getStream().seek(previewOffset & 0xFFFFFFFFL, 0);
                handler.process(context);
                context.setProcessing(false);
                context.finishFrame();
            } else {
                // Without pending work, the position is restored after the preview.
                long resume = context.getStream().getPosition();
                context.getStream().seek(previewOffset & 0xFFFFFFFFL, 0);
                handler.process(context);
                context.getStream().seek(resume, 0);
            }
        }
    }

    /**
     * Each call reads a four-byte id. A matching id stores an embedded stream and records the
     * position of the id itself, while any other id is skipped by its size. The method recurses
     * while more than four bytes remain, so each sub-chunk adds one stack frame.
     */
    private void readSubChunks(OperatorContext context) {
        int chunkId = context.getReader().readInt32();
        ByteStream input = context.getStream();
        if (chunkId == 1801675120) {
            long dataPos = input.getPosition() - 4L;
            context.setEmbedded(extractEmbeddedStream(context), dataPos);
        } else {
            skipChunkData(context);
        }
        if (input.getLength() - input.getPosition() > 4L)
            readSubChunks(context);
    }

    private static void skipChunkData(final OperatorContext context) {
        DataReader reader = context.getReader();
        // The size is a signed 32-bit value. Zero or negative sizes skip nothing, so the next id
        // is read straight after this field.
        long dataSize = reader.readInt32();
        if (dataSize > 0L) {
            ByteStream input = reader.getStream();
            long remaining = input.getLength() - input.getPosition();
            if (dataSize > remaining)
                dataSize = remaining;
            input.seek(dataSize, 1);
        }
    }

    /**
     * Expects a size, an ignored int, a tag, version 1 and component 4, then compressed data. On
     * any mismatch it returns null, leaving the stream after the fields read so far.
     */
    private static ByteStream extractEmbeddedStream(final OperatorContext context) {
        long dataPos = context.getStream().getPosition();
        int chunkSize = context.getReader().readInt32();
        context.getReader().readInt32();
        if (context.getReader().readInt32() != 1735282755)
            return null;
        int version = context.getReader().readInt16();
        if (version != 1)
            return null;
        int component = context.getReader().readInt16();
        if (component != 4)
            return null;
        // The end is measured from the size field, not from the start of the compressed data.
        long dataEnd = dataPos + chunkSize;
        ImageStream embedded = new ImageStream();
        byte[] chunk = new byte[8192];
        ZLibStream remaining = new ZLibStream(context.getStream(), 1);
        try {
            int bytesRead;
            // Copies in 8192-byte blocks until read returns zero or less.
            while ((bytesRead = remaining.read(chunk, 0, chunk.length)) > 0)
                embedded.write(chunk, 0, bytesRead);
        } finally {
            remaining.dispose();
        }
        // Rewinds the copy so a consumer reads it from the start.
        embedded.setPosition(0L);
        // The outer stream is placed by the declared size, not where decompression stopped.
        context.getStream().setPosition(dataEnd);
        return embedded;
    }

    /**
     * Consumes 12 bytes: two 16-bit fields and two 32-bit fields. Every new entry starts with its
     * flag cleared.
     */
    private static void readPaletteEntry(OperatorContext context, ObjectList<ImageEntry> entries) {
        ImageEntry entry = new ImageEntry();
        entry.setFlag(false);
        DataReader reader = context.getReader();
        entry.setType(reader.readUInt16());
        entry.setSubtype(reader.readUInt16());
        entry.setSize(reader.readUInt32());
        entry.setStoredSize(reader.readUInt32());
        entries.addItem(entry);
    }

    private void markLastFrame(OperatorContext context) {
        ObjectList<ImageEntry> entries = context.getImage().getEntries();
        // With no entries, nothing is read, and dispatchChunk still skips the chunk.
        if (entries != null && !entries.isEmpty()) {
            ImageEntry frame = entries.get_Item(entries.size() - 1);
            frame.setFlag(true);
            context.getReader().getStream().seek(3L, 1);
            readImageSignature(context);
        }
    }

    private void readFrameRecords(OperatorContext context) {
        ObjectList<ImageEntry> entries = context.getImage().getEntries();
        if (entries == null || entries.isEmpty()) return;
        ImageEntry frame = entries.get_Item(entries.size() - 1);
        DataReader reader = context.getReader();
        // The header's version and bit depth (readInfoHeader) select the record layout.
        if (context.getImage().getCompression() == 2 && context.getImage().getBitDepth() == 16) {
            ByteStream stream = context.getStream();
            while (true) {
                long signpos = stream.getPosition();
                byte signature = reader.readByte();
                if (signature == (byte) -1) break;
                long chunkSize = reader.readUInt32();
                if ((chunkSize & 0xFFFFFFFFL) == 0L) break;
                if (signature == 2) readImageSignature(context);
                stream.seek(signpos + (chunkSize & 0xFFFFFFFFL), 0);
                if (signature == (byte) -1) break;
            }
        } else if (context.getImage().getCompression() == 1 || context.getImage().getBitDepth() != 16) {
            readImageSignature(context);
        }
    }

    private void readImageSignature(OperatorContext context) {
        byte b1 = context.getReader().readByte();
        byte b2 = context.getReader().readByte();
        // "BM" bitmap or "RI" RIFF image.
        if ((b1 & 0xFF) == 66 && (b2 & 0xFF) == 77) {
            // This is the 14-byte bitmap file header: a 4-byte size follows, then 8 bytes are
            // skipped. The size minus 14 is what remains for the info header and pixels.
            long size = context.getReader().readUInt32();
            context.getStream().seek(8L, 1);
            readBitmapInfo(context, (size & 0xFFFFFFFFL) - 14L & 0xFFFFFFFFL);
        } else if ((b1 & 0xFF) == 82 && (b2 & 0xFF) == 73) {
            context.getStream().seek(12L, 1);
            readRiffImage(context);
        }
    }

    /**
     * Accepts only the 40-byte info header. Width and height are stored before the bit-depth test,
     * so they remain even when pixels are not read.
     */
    private static void readBitmapInfo(final OperatorContext context, long remaining) {
        DataReader reader = context.getReader();
        if ((reader.readUInt32() & 0xFFFFFFFFL) != 40L)
            return;
        ObjectList<ImageEntry> imageData = context.getImage().getEntries();
        ImageEntry frame = imageData.get_Item(imageData.size() - 1);
        long width = reader.readUInt32();
        frame.setWidth(width);
        long height = reader.readUInt32();
        frame.setHeight(height);
        ByteStream input = context.getStream();
        input.seek(2L, 1);
        long bitsPerPixel = reader.readUInt16();
        if ((bitsPerPixel & 0xFFFF) != 1)
            return;
        input.seek(4L, 1);
        long imageDataSize = reader.readUInt32();
        if ((imageDataSize & 0xFFFFFFFFL) == 0L)
            return;
        // The 24 header bytes already read are subtracted, which puts the pixels at the end of the
        // bitmap. For example, remaining 986 and image size 800 skip 162 bytes, so the pixels
        // start 186 bytes into the info header and end at byte 986.
        input.seek(((remaining & 0xFFFFFFFFL) - (imageDataSize & 0xFFFFFFFFL) & 0xFFFFFFFFL) - 24L & 0xFFFFFFFFL, 1);
        frame.setImageData(reader.readBytes(boundedLength(context, imageDataSize)));
    }

    private static int boundedLength(OperatorContext context, long size) {
        long available = StreamUtils.remaining(context.getStream());
        // The size is treated as unsigned and limited by the stream, so 5000 requested with 1200
        // left gives 1200. The result is then clamped to the int range.
        long length = Math.min(size & 0xFFFFFFFFL, available);
        return (int) Math.min(Math.max(length, 0L), (long) Integer.MAX_VALUE);
    }

    private void readRiffImage(final OperatorContext context) {
        ObjectList<ImageEntry> entries = context.getImage().getEntries();
        ImageEntry frame = entries.get_Item(entries.size() - 1);
        DataReader reader = context.getReader();
        frame.setHeaderSize(reader.readUInt32());
        ByteStream stream = context.getStream();
        stream.seek(4L, 1);
        frame.setWidth(reader.readUInt32());
        frame.setHeight(reader.readUInt32());
        stream.seek(4L, 1);
        frame.setCompression(reader.readUInt32());
        frame.setImageSize(reader.readUInt32());
        long dataSize = reader.readUInt32();
        stream.seek(32L, 1);
        // The bit depth comes from the header; a palette is read only below 24 bits and for
        // compressions other than 5 or 6.
        if (context.getImage().getBitDepth() < 24
            && (frame.getCompression() & 0xFFFFFFFFL) != 5L
            && (frame.getCompression() & 0xFFFFFFFFL) != 6L) {
            stream.seek(2L, 1);
            // A one-element array lets clampCount replace the count.
            final int[] palsize = {reader.readUInt16()};
            clampCount(context, palsize, 3);
            palsize[0] &= 0xFFFF;
            int[] colors = new int[palsize[0]];
            frame.setPalette(colors);
            for (int i = 0; (i & 0xFFFF) < palsize[0]; i++) {
                byte a = reader.readByte();
                byte b = reader.readByte();
                byte c = reader.readByte();
                // Three bytes form a color with the first byte lowest and alpha forced to 0xFF.
                // For example, bytes 0x10, 0x20 and 0x30 give 0xFF302010.
                colors[i] = (int) (((a & 0xFF) | ((b & 0xFF) << 8) | ((c & 0xFF) << 16) | 0xFF000000L) & 0xFFFFFFFFL);
            }
        }
        // A zero data size leaves the entry without pixel bytes.
        if ((dataSize & 0xFFFFFFFFL) == 0L)
            return;
        frame.setImageData(reader.readBytes(boundedLength(context, dataSize)));
    }
}
