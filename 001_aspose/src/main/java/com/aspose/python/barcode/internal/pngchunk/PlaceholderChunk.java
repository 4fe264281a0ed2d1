/*
 * Recognizes its chunk type but returns an empty text record without reading the body, which
 * Chunk.read then skips.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A zTXt chunk parser.
/// </summary>
class PlaceholderChunk extends Chunk {
    @Override
    public int getTypeId() {
        return 2052348020;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source) {
        return new com.aspose.python.barcode.internal.pngchunks.TextChunk();
    }
}
