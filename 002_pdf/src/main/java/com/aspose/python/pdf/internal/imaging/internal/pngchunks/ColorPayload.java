package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * A bKGD background colour, in one of the forms the image colour type gives.
 */
public abstract class ColorPayload extends ChunkPayload {
}
