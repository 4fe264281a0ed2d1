package com.aspose.python.barcode.internal.tiff;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/**
 * The metadata of a TIFF frame: the frame whose options (tags, byte order) and EXIF data a
 * written frame takes over.
 */
public class TiffMetadata extends IIOMetadata {
    private final TiffFrame frame;

    public TiffMetadata(TiffFrame frame) {
        this.frame = frame;
    }

    /**
     * Metadata over an empty frame with the default options (Intel byte order, no compression).
     */
    public static TiffMetadata createDefault() {
        return new TiffMetadata(new TiffFrame(new TiffOptions(0), 0, 0));
    }

    public TiffFrame getFrame() {
        return frame;
    }

    /**
     * The frame's options, which hold the file header's byte order.
     */
    public TiffOptions getHeader() {
        return frame.getFrameOptions();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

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
