/*
 * Holds an image, its bounds and its image attributes, all fixed at construction, and turns them
 * into a stroking pattern brush. Each call to createBrush rasterizes the image again and passes
 * the bounds and the attributes' adjuster to the brush. It then copies the inherited wrap mode
 * onto it.
 */
package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A paint that tiles the part of an image within its bounds, with the image's colours adjusted by
 * its attributes (remap table, colour matrix).
 */
public class TextureBrushImpl extends BrushBase {
    private final Image2 image;
    private final RectangleF bounds;
    private final ImageAttributes attributes;

    public TextureBrushImpl(Image2 image, RectangleF bounds, ImageAttributes attributes) {
        this.image = image;
        this.bounds = bounds;
        this.attributes = attributes;
    }

    public Image2 getImage() {
        return image;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public ImageAttributes getAttributes() {
        return attributes;
    }

    @Override
    protected Brush2 createBrush() {
        // attributes must not be null, because its adjuster field is read here with no check.
        PatternBrush brush = new PatternBrush(ImageUtils.rasterize(image), bounds, attributes.adjuster);
        // The wrap mode comes from BrushBase and is 0 unless it has been set. It decides how the
        // image continues outside the bounds.
        brush.setWrapMode(getWrapMode());
        return brush;
    }
}
