package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * IEND: the end of the image.
 */
public class EndPayload extends ChunkPayload {
}
