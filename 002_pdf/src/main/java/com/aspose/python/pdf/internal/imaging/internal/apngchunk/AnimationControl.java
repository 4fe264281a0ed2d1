package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;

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
}
