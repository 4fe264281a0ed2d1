package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * acTL: the number of frames, then the number of plays, as two big-endian ints.
 */
public class AnimationControlReader extends ApngChunkReader {

    @Override
    public int getType() {
        return 0x6163544C;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        AnimationControl payload = new AnimationControl();
        payload.setFrameCount(stream.readInt());
        payload.setPlayCount(stream.readInt());
        return payload;
    }
}
