package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * The APNG animation control (acTL): the number of frames and the number of times the animation
 * plays (0 plays it without end).
 */
public class AnimationControl extends ChunkPayload {
    private int frameCount;
    private int playCount;

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int value) {
        frameCount = value;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int value) {
        playCount = value;
    }

    /**
     * Writes the acTL chunk: the frame count and the play count, four bytes each, big-endian.
     */
    public void writeTo(PngStream stream) {
        byte[] data = new byte[8];
        putInt(data, 0, frameCount);
        putInt(data, 4, playCount);
        stream.writeChunk("acTL", data);
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
