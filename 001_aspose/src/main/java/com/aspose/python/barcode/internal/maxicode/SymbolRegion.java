/*
 * Describes one candidate area being read. It holds the gray image, an optional binarized copy
 * (bits, set only after rotation), the symbol center in that image's coordinates, and the module
 * size, with scale as one ninth of it. mapping is a homography from the bitmap given to the
 * decoder into this image. sampleRegion derives from the center and module size the rectangle that
 * should hold the symbol plus a margin.
 */
package com.aspose.python.barcode.internal.maxicode;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;

public class SymbolRegion {

    public ByteBitmap image;
    public ByteBitmap bits;
    public IntPoint transform = new com.aspose.python.barcode.internal.graphics.IntPoint();
    public float moduleSize;
    public float scale;
    public ImageWarp.Homography mapping;

    public SymbolRegion(ByteBitmap image, ByteBitmap bits, IntPoint transform, float moduleSize, ImageWarp.Homography mapping) {
        this.image = image;
        this.bits = bits;
        this.transform = transform.copy();
        this.moduleSize = moduleSize;
        this.scale = moduleSize / 9f;
        this.mapping = mapping;
    }

    /**
     * The local scale shadows the field: it is moduleSize / 6.4, not moduleSize / 9. padding adds
     * that many spacing units on every side before clamping to the image. For moduleSize 6.4,
     * padding 3 and center (50,50), the rectangle runs from 35.05 to 65.83 across and 35.18 to
     * 64.82 down.
     */
    public final FloatQuad sampleRegion(float padding) {
        final float modulesX = 24.36f;
        final float modulesY = 25.5f;
        final float modSize = 6.4f;
        final float spacing = 0.88f;
        final float scale = moduleSize / modSize;
        float geomH = scale * modulesX / 2;
        float geomW = scale * modulesY / 2;
        float spacing2 = scale * spacing;
        RectF rect = RectF.fromLTRB(
            MathHelper.max(transform.getX() - geomW + spacing2 / 2 - spacing2 * padding, 0),
            MathHelper.max(transform.getY() - geomH - spacing2 * padding, 0),
            MathHelper.min(transform.getX() + geomW + spacing2 / 2 + spacing2 * padding, image.width - 1),
            MathHelper.min(transform.getY() + geomH + spacing2 * padding, image.height - 1)
        );
        return new FloatQuad(rect);
    }

}
