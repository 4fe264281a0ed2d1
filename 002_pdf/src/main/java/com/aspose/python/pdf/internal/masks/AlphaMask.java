package com.aspose.python.pdf.internal.masks;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.layers.RenderedLayer;

/**
 * A soft mask image drawn gray: the image's opacity is the mask's gray level there. The pattern is
 * the mask's Matte array (the colour the image's colours were premultiplied with), or null.
 */
public class AlphaMask extends ImageMask {
    private final ContentArray pattern;

    public AlphaMask(RenderedLayer image, ContentArray pattern) {
        super(image);
        this.pattern = pattern;
    }

    public ContentArray getPattern() {
        return pattern;
    }

    @Override
    public float getCoverage(int x, int y) {
        int pixel = pixelAt(x, y);
        return ((pixel >> 16) & 0xFF) / 255f * ((pixel >>> 24) / 255f);
    }
}
