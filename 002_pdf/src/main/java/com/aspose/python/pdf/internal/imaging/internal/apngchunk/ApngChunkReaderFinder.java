package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * Finds the APNG chunk reader for the chunk at the stream position, as pngreaders.ChunkReader does
 * for the PNG chunks.
 */
public final class ApngChunkReaderFinder {

    private static final ObjectList<ApngChunkReader> READERS;

    /**
     * The reader whose type matches the chunk at the stream start, or null if none does.
     */
    public static ApngChunkReader find(PngStream stream) {
        ApngChunkReader reader = null;
        PngStream pngStream = new PngStream(stream.getBaseStream());

        try {
            for (int i = 0, count = READERS.size(); i < count; i++) {
                pngStream.seekBegin();
                ApngChunkReader candidate = READERS.get_Item(i);
                if (candidate.matchesType(pngStream)) {
                    reader = candidate;
                    break;
                }
            }
            pngStream.seekBegin();
        } finally {
            pngStream.close();
        }

        return reader;
    }

    private ApngChunkReaderFinder() {
    }

    static {
        READERS = new ObjectList<>(3);
        READERS.addItem(new AnimationControlReader());
        READERS.addItem(new FrameControlReader());
        READERS.addItem(new FrameDataReader());
    }
}
