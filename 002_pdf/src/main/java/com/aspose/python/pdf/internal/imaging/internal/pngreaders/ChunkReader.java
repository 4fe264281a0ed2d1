/*
 * Picks the reader for the chunk at the stream's start by trying each registered Chunk in turn. A
 * temporary PngStream over the same base stream is rewound with seekBegin before every candidate,
 * because matchesType advances past the length and type. The first matching reader is returned, or
 * null when none matches, and the temporary stream is closed in every case. The readers are shared
 * instances built once in the static initializer.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

public final class ChunkReader {

    /**
     * Each of the fifteen readers has a distinct type code, so registration order only changes how
     * many comparisons a lookup needs.
     */
    private static final ObjectList<Chunk> CHUNK_READERS;

    public static Chunk findChunkReader(PngStream stream) {
        Chunk reader = null;
        PngStream pngStream = new PngStream(stream.getBaseStream());

        try {
            for (int i = 0, count = CHUNK_READERS.size(); i < count; i++) {
                pngStream.seekBegin();
                Chunk candidate = CHUNK_READERS.get_Item(i);
                if (candidate.matchesType(pngStream)) {
                    reader = candidate;
                    break;
                }
            }
            // A final rewind undoes the last candidate's 8-byte advance before the wrapper is
            // closed.
            pngStream.seekBegin();
        } finally {
            pngStream.close();
        }

        return reader;
    }

    private ChunkReader() {
    }

    static {
        // The capacity matches the fifteen readers added below.
        CHUNK_READERS = new ObjectList<>(15);
        CHUNK_READERS.addItem(new BackgroundChunkReader());
        CHUNK_READERS.addItem(new PlaceholderChunkReader());
        CHUNK_READERS.addItem(new ImageDataChunkReader());
        CHUNK_READERS.addItem(new EndChunkReader());
        CHUNK_READERS.addItem(new SingleValueChunkReader());
        CHUNK_READERS.addItem(new ImageHeaderChunkReader());
        CHUNK_READERS.addItem(new ChromaticityChunkReader());
        CHUNK_READERS.addItem(new HistogramChunkReader());
        CHUNK_READERS.addItem(new PaletteChunkReader());
        CHUNK_READERS.addItem(new PhysicalDimensionsChunkReader());
        CHUNK_READERS.addItem(new IgnoredChunkReader());
        CHUNK_READERS.addItem(new TextChunkReader());
        CHUNK_READERS.addItem(new TimeChunkReader());
        CHUNK_READERS.addItem(new CompressedTextChunkReader());
        CHUNK_READERS.addItem(new XmpChunkReader());
    }
}
