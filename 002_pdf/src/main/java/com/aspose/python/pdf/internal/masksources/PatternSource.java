package com.aspose.python.pdf.internal.masksources;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.images.ImageXObject;

/**
 * An image's soft mask (SMask): a gray image whose level is the image's opacity; the pattern is
 * its Matte array, or null.
 */
public class PatternSource {
    private final ImageXObject image;
    private final ContentArray pattern;

    public PatternSource(ImageXObject image, ContentArray pattern) {
        this.image = image;
        this.pattern = pattern;
    }

    public ImageXObject getImage() {
        return image;
    }

    public ContentArray getPattern() {
        return pattern;
    }
}
