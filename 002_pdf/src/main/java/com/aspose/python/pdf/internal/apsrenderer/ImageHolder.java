package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.graphics.ImageContext;

/**
 * An image of apsrenderer.ContentRenderer (render mode 1): an APS image node (the encoded image and
 * its size in pixels); drawImage places a node of its data under the current matrix.
 */
public class ImageHolder implements ImageContext {
    private final ImageNode image;

    public ImageHolder(ImageNode image) {
        this.image = image;
    }

    public ImageNode getImage() {
        return image;
    }

    @Override
    public int getWidth() {
        return (int) image.getSize().getWidth();
    }

    @Override
    public int getHeight() {
        return (int) image.getSize().getHeight();
    }

    /** The APS renderer places the encoded image as a node and composes no layers of its own. */
    @Override
    public boolean needsOwnLayer() {
        return false;
    }

    @Override
    public void dispose() {
    }
}
