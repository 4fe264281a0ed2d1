package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;

/**
 * The input of an image section: the reader over the file and the thumbnail position found in it.
 */
public class SectionInput {
    private BitStreamReader reader;
    private long thumbnailOffset;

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
}
