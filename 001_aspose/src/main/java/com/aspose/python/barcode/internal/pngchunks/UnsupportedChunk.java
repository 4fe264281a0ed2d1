/*
 * buildData throws NotImplementedException, so write fails before any bytes reach the stream.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

public class UnsupportedChunk extends Chunk {


    @Override
    protected byte[] buildData() {
        throw new NotImplementedException();
    }
}
