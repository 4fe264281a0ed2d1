package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;

/**
 * The input of an image section: the reader over the file, the thumbnail position found in it, the
 * offset the section's positions count from, and the load status (1 loaded, 0 not).
 */
public class SectionInput {
    private BitStreamReader reader;
    private long thumbnailOffset;
    private long offset;
    private int status;

    public BitStreamReader getReader() {
        return reader;
    }

    public void setReader(BitStreamReader reader) {
        this.reader = reader;
    }

    public long getThumbnailOffset() {
        return thumbnailOffset;
    }

    public void setThumbnailOffset(long thumbnailOffset) {
        this.thumbnailOffset = thumbnailOffset;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
