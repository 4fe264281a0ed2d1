package com.aspose.python.pdf.internal.imaging.internal.frame;

import com.aspose.python.pdf.internal.imaging.internal.codestream.ChannelInfo;
import com.aspose.python.pdf.internal.imaging.internal.state.ImageState;

/**
 * Mutable description of one frame's layout: its pixel format, offsets, row sizes, channel entries
 * and an ImageState. Only the package-private constructor sets owned and state at creation, so
 * only code in the frame package can build one; every other field starts at zero, false or null
 * until a setter assigns it.
 */
public class FrameInfo {
    private int pixelFormat;
    private long startOffset;
    private long endOffset;
    private long rowBytes;
    private long stride;
    private String[] names;
    private long totalSize;
    private long dataSize;
    private ChannelInfo[] chunks;
    private ImageState state;
    private boolean ready;
    /**
     * Set at construction and changeable later through setOwned; this class itself never reads it.
     */
    private boolean owned;

    FrameInfo(boolean owned, ImageState state) {
        this.owned = owned;
        this.state = state;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }
    public void setPixelFormat(int value) {
        pixelFormat = value;
    }

    public long getStartOffset() {
        return startOffset;
    }
    public void setStartOffset(long value) {
        startOffset = value;
    }

    public long getEndOffset() {
        return endOffset;
    }
    public void setEndOffset(long value) {
        endOffset = value;
    }

    public long getRowBytes() {
        return rowBytes;
    }
    public void setRowBytes(long value) {
        rowBytes = value;
    }

    public long getStride() {
        return stride;
    }
    public void setStride(long value) {
        stride = value;
    }

    public String[] getNames() {
        return names;
    }
    public void setNames(String[] value) {
        names = value;
    }

    public long getTotalSize() {
        return totalSize;
    }
    public void setTotalSize(long value) {
        totalSize = value;
    }

    public long getDataSize() {
        return dataSize;
    }
    public void setDataSize(long value) {
        dataSize = value;
    }

    public ChannelInfo[] getChunks() {
        return chunks;
    }
    public void setChunks(ChannelInfo[] value) {
        chunks = value;
    }

    public ImageState getState() {
        return state;
    }
    public void setState(ImageState value) {
        state = value;
    }

    public boolean isReady() {
        return ready;
    }
    public void setReady(boolean value) {
        ready = value;
    }

    public boolean isOwned() {
        return owned;
    }
    public void setOwned(boolean value) {
        owned = value;
    }
}
