/*
 * Draws part of an image into a parallelogram given by destination points rather than by a
 * rectangle. draw rasterizes the image, converts the points with toPoints, and passes them to the
 * context with the source rectangle, its unit and the attributes. The raster is disposed in
 * finally, whether or not drawing throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;
import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The sourceRect part of an image (in sourceUnit) drawn into the parallelogram of destPoints
 * (upper-left, upper-right, lower-left), with optional attributes.
 */
public class DrawImagePointsEffect extends Effect {
    private Image2 image;
    /**
     * Expected in the order upper-left, upper-right, lower-left, the same layout DrawImageEffect
     * builds from its rectangle. It has no default and is passed on as given.
     */
    private PointF[] destPoints;
    private RectangleF sourceRect = new RectangleF();
    private int sourceUnit;
    private ImageAttributes attributes;

    public Image2 getImage() {
        return image;
    }

    public void setImage(Image2 value) {
        image = value;
    }

    public PointF[] getDestPoints() {
        return destPoints;
    }

    public void setDestPoints(PointF[] value) {
        destPoints = value;
    }

    public RectangleF getSourceRect() {
        return sourceRect;
    }

    public void setSourceRect(RectangleF value) {
        sourceRect = value;
    }

    public int getSourceUnit() {
        return sourceUnit;
    }

    public void setSourceUnit(int value) {
        sourceUnit = value;
    }

    public ImageAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ImageAttributes value) {
        attributes = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        // Rasterized anew on each draw, because the bitmap is disposed when this call ends.
        RasterImage bitmap = ImageUtils.rasterize(image);
        try {
            context.drawImage(bitmap, toPoints(destPoints), sourceRect, sourceUnit, attributes);
        } finally {
            bitmap.dispose();
        }
    }
}
