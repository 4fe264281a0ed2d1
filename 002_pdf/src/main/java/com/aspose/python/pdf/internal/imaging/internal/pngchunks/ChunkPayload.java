package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * The data a PNG chunk reader returns for one chunk.
 */
public abstract class ChunkPayload {
}
