/*
 * Read-only IIOMetadata that carries a parsed TIFF image and the index of one frame, so callers
 * can reach that frame directly. It offers no metadata tree: getAsTree returns null and mergeTree
 * always throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffFrame;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata {
    private TiffImage image;
    /**
     * -1 marks an instance with no frame; after empty() or reset, image is null, so getFrame
     * cannot return a frame.
     */
    private int imageIndex =-1;

    private TiffMetadata() {
    }

    TiffMetadata(final TiffImage image, final int imageIndex) {
        this.image = image;
        this.imageIndex = imageIndex;
    }

    /** Get empty instance of TiffMetadata
     * @return Reference to the new TiffMetadata instance.
     */
    public static TiffMetadata empty() {
        return new TiffMetadata();
    }

    public TiffImage getImage() {
        return this.image;
    }

    public TiffFrame getFrame() {
        return this.image.getFrames()[this.imageIndex];
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(final String formatName) {
        return null;
    }

    @Override
    public void mergeTree(final String formatName, final Node root) throws IIOInvalidTreeException {
        throw new InvalidOperationException("Metadata is readonly");
    }

    @Override
    public void reset() {
        this.image = null;
        this.imageIndex = -1;
    }
}
