/*
 * Holds a decoded PNG header chunk as read-only Image I/O metadata; callers reach the size, bit
 * depth and color type through getHeader, because no tree format is offered.
 */
package com.aspose.python.barcode.internal.codecs;

import com.aspose.python.barcode.internal.pngchunks.HeaderChunk;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/**
 * The metadata of a PNG frame: its header chunk (size, bit depth, color type).
 */
public class PngMetadata extends IIOMetadata {
    private final HeaderChunk header;

    public PngMetadata(HeaderChunk header) {
        this.header = header;
    }

    public HeaderChunk getHeader() {
        return header;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * No metadata tree format is built, so every format name yields null.
     */
    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
    }

    @Override
    public void reset() {
    }
}
