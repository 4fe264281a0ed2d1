/*
 * Picks a handler for the next chunk in a stream by testing each registered chunk type against the
 * type code found there. createChunk peeks through a second PngDataStream over the same source, so
 * the caller's stream is not used for the test. It returns the first match, or null if none
 * matches, and the caller then passes the stream to readChunk to parse the header and body.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

public class ChunkFactory {
    /**
     * The list is rebuilt on every call, so the returned chunk's length and crc fields never carry
     * over from an earlier read.
     */
    private static ObjectList<PngChunk> newChunkTypes() {
        ObjectList<PngChunk> chunkTypes = new ObjectList<>();
        chunkTypes.addItem(new TransparencyChunk());
        chunkTypes.addItem(new EmptyChunk());
        chunkTypes.addItem(new BackgroundChunk());
        chunkTypes.addItem(new EndChunk());
        chunkTypes.addItem(new GammaChunk());
        chunkTypes.addItem(new HeaderChunk());
        chunkTypes.addItem(new ChromaticityChunk());
        chunkTypes.addItem(new HistogramChunk());
        chunkTypes.addItem(new PaletteChunk());
        chunkTypes.addItem(new TimeChunk());
        chunkTypes.addItem(new IgnoredChunk());
        chunkTypes.addItem(new TextChunk());
        chunkTypes.addItem(new UnknownChunk());
        chunkTypes.addItem(new DataChunk());
        return chunkTypes;
    }

    // Returns the first registered chunk whose type code matches the next chunk, or null.
    public static PngChunk createChunk(PngDataStream stream) {
        PngChunk currentChunk = null;
        ObjectList<PngChunk> chunkTypes = newChunkTypes();
        PngDataStream duplicatedDataStream = new PngDataStream(stream.getSource());
        try {
            int n = chunkTypes.size();
            for (int i = 0; i < n; i++) {
                // Each matchesType call moves the stream 8 bytes forward, so the stream is reset
                // before every candidate is tested.
                duplicatedDataStream.reset();
                PngChunk chunk = chunkTypes.get_Item(i);
                if (chunk.matchesType(duplicatedDataStream)) {
                    currentChunk = chunk;
                    break;
                }
            }
            // This reset undoes the last candidate's 8-byte peek before the result is returned.
            duplicatedDataStream.reset();
            return currentChunk;
        } finally {
            if (duplicatedDataStream != null) {
                duplicatedDataStream.dispose();
            }
        }
    }
}
