package com.aspose.python.barcode.internal.pngchunks;

/**
 * The base class for the background chunks that hold a single value.
 */
abstract public class SingleValueChunk extends Chunk {
}
