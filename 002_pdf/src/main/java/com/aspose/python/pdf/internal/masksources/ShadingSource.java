package com.aspose.python.pdf.internal.masksources;

import com.aspose.python.pdf.internal.images.ImageXObject;

/**
 * An image's stencil mask (its Mask entry is a stream, an image mask): where it paints, the image shows.
 */
public class ShadingSource {
    private final ImageXObject image;

    public ShadingSource(ImageXObject image) {
        this.image = image;
    }

    public ImageXObject getImage() {
        return image;
    }
}
