package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.buffers.BufferFactory;
import com.aspose.python.pdf.internal.filters.AffineFilter;
import com.aspose.python.pdf.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.imaging4.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.VectorImage;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.util.Ref;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2 {

    RasterImage image;

    // Draws the image in horizontal strips of the given height
    private void drawImageInTiles(RasterImage img, com.aspose.python.pdf.internal.gradient.Matrix2 transform, int step) {
        // Strip count is the whole-strip quotient, and the loop runs once more to pick up the
        // leftover rows. For example, a height of 12000 with a step of 5000 gives strips starting
        // at rows 0, 5000 and 10000, the last one 2000 rows high.
        int imageHeight = img.getHeight9();
        int tiles = imageHeight / step;
        for (int i = 0; i <= tiles; i++) {
            BufferedImage tile = new BitmapImage(img.getWidth10(), step).getBufferedImage();
            // The last strip is sized to the remainder so that reading rows from the source stays
            // inside the image.
            if (i == tiles && (imageHeight % step > 0)) {
                tile = new BitmapImage(img.getWidth10(), imageHeight % step).getBufferedImage();
            }
            int[] data = ((BitmapImage)img).getBufferedImage().getRGB(0, i * step, tile.getWidth(), tile.getHeight(), null, 0, tile.getWidth());
            tile.setRGB(0, 0, tile.getWidth(), tile.getHeight(), data, 0, tile.getWidth());
            data = null;
            // Each strip works on a copy, so the caller's transform is unchanged for the next
            // strip.
            com.aspose.python.pdf.internal.gradient.Matrix2 newTransform = new com.aspose.python.pdf.internal.gradient.Matrix2();
            transform.copyTo(newTransform);
            // Offsets the strip by its first source row, so the strips stack in the same place the
            // whole image would occupy.
            newTransform.translate(0, i * step);
            getGraphics2D().drawImage(tile, newTransform.getAffine(), null);
        }
    }

    @Override
    public void drawImageRegion(RasterImage image, IntRect rect, int brightness, int contrast, int gamma, int sharp, int unit, ImageData maskParams, ResultOperation operation, DeviceContext context) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImageRegionScaled(RasterImage image, IntRect rect, float translateX, float translateY, float scaleX, float scaleY, int brightness, ImageData maskParams, ResultOperation operation, DeviceContext context) {
        throw new NotSupportedException3();
    }

    void drawImage10(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, boolean opaque) {
        drawImage8(image, matrix, null, opaque, new boolean[] { true, true });
    }

    @Override
    public void drawImage12(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix) {
        drawImage5(image, matrix, null, new boolean[] { true, true });
    }

    public void drawImage11(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, AffineTransform renderTransform) {
        drawImageWithTransform(image, matrix, renderTransform, null, false, new boolean[] { true, true }, true, true);
    }

    void drawImage9(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, boolean[] align) {
        drawImage5(image, matrix, null, align);
    }

    // True when the attributes ask for a color key range, a threshold or a color matrix
    private boolean hasTransparency(ImageData image) {
        if (image == null) {
            return false;
        }
        ImageData.ChannelInfo channel1 = image.getChannel(1);
        if (channel1 == null) {
            return false;
        }
        ImageData.ChannelInfo channel0 = image.getChannel(0);
        ImageData.ChannelInfo maskChannel = channel1.values != null && channel1.values.length > 0 ? channel1 : channel0;
        ImageData.ChannelInfo tresholdChannel = channel1.threshold != 0 ? channel1 : channel0;
        ImageData.ChannelInfo rangeChannel = !channel1.low.isEmpty() && !channel1.high.isEmpty() ? channel1 : channel0;
        ImageData.ChannelInfo colorMatrixChannel = channel1.matrix != null ? channel1 :channel0;

        if (!((maskChannel.values != null && maskChannel.values.length > 0) || tresholdChannel.threshold != 0
     || (!channel1.low.isEmpty() && !channel1.high.isEmpty())
     || colorMatrixChannel.matrix != null))
        {
            if (!(rangeChannel.high.isEmpty() || rangeChannel.low.isEmpty()))
            {
                return true;
            }
            if (colorMatrixChannel.matrix != null) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when any argument is null or channel 1 is missing. Otherwise the rules mirror
     * hasTransparency. When pixels change, context receives a new DeviceContext over the edited
     * bytes.
     */
    private void applyTransparency(BitmapImage image, Ref<DeviceContext> context, ImageData imageData) {
        ImageData2 source = null;
        ImageData2 imageOut = null;
        Color2 c = Color2.DEFAULT.copy();
        if (image == null || context == null || imageData == null) {
            return;
        }
        ImageData.ChannelInfo channel1 = imageData.getChannel(1);
        if (channel1 == null) {
            return;
        }
        ImageData.ChannelInfo channel0 = imageData.getChannel(0);
        ImageData.ChannelInfo maskChannel = channel1.values != null && channel1.values.length > 0 ? channel1 : channel0;
        ImageData.ChannelInfo tresholdChannel = channel1.threshold != 0 ? channel1 : channel0;
        ImageData.ChannelInfo rangeChannel = !channel1.low.isEmpty() && !channel1.high.isEmpty() ? channel1 : channel0;
        ImageData.ChannelInfo colorMatrixChannel = channel1.matrix != null ? channel1 : channel0;

        if ((maskChannel.values != null && maskChannel.values.length > 0) || tresholdChannel.threshold != 0
                || (!channel1.low.isEmpty() && !channel1.high.isEmpty())
                || colorMatrixChannel.matrix != null) {
            // lock mode 3 (read-write), pixel format 2498570 (32bpp ARGB)
            ImageData2 dest = image.getRegionLock(IntRect.fromRect(image.getFrameBounds(new Ref<Integer>(0))), 3, 2498570);
            context.value = dest.getData();
            BitmapImage backup = new BitmapImage(RasterImage.createRaster(image.getCurrentFrame().getBufferedImage(), image.getRawFormat(), image.getPixelFormat()));
            source = backup.getRegionLock(IntRect.fromRect(image.getFrameBounds(new Ref<Integer>(0))), 3, 2498570);
            dest.attachSource(source);
            backup.setImageData(source);
            image.setImageData(dest);
            imageOut = source;
        }

        boolean lockerChanged = false;
        // The buffer is read as packed 4-byte pixels: blue, green, red, alpha.
        byte[] data = imageOut != null ? (byte[]) imageOut.getData().getBuffer().getBytes() : null;
        int[] pxl = new int[4];

        // clear the alpha of pixels inside the color key range
        if (!rangeChannel.high.isEmpty() && !rangeChannel.low.isEmpty()) {
            for (int i = 0; i < source.getHeight(); i++) {
                for (int j = 0; j < source.getWidth(); j++) {
                    source.readPixel(j, i, pxl);
                    // A pixel is cleared when each of its first three channels is at least the
                    // range's high value and at most its low value. The comparisons are made as
                    // unsigned bytes.
                    if ((pxl[0] & 0xFF) >= (rangeChannel.high.getChannel0() & 0xFF) && (pxl[0] & 0xFF) <= (rangeChannel.low.getChannel0() & 0xFF) &&
                        (pxl[1] & 0xFF) >= (rangeChannel.high.getChannel1() & 0xFF) && (pxl[1] & 0xFF) <= (rangeChannel.low.getChannel1() & 0xFF) &&
                        (pxl[2] & 0xFF) >= (rangeChannel.high.getChannel2() & 0xFF) && (pxl[2] & 0xFF) <= (rangeChannel.low.getChannel2() & 0xFF)) {
                        // The index assumes rows are packed at width * 4 bytes with no row
                        // padding.
                        data[(i * source.getWidth() + j) * 4 + 3] = 0;
                    }
                }
            }
            lockerChanged = true;
        }

        // apply the color matrix
        if (colorMatrixChannel.matrix != null) {
            int a;
            int idx = 0;
            int r;
            int g;
            int b;
            int dataOffset = 0;
            int stride = imageOut.getStride();
            int applycolormode = colorMatrixChannel.mode;
            ColorMatrix colorMatrix;
            for (int i = 0; i < imageOut.getHeight(); i++) {
                idx = dataOffset;
                for (int j = 0; j < imageOut.getWidth(); j++, idx += 4) {
                    b = data[idx] & 0xFF;
                    g = data[idx + 1] & 0xFF;
                    r = data[idx + 2] & 0xFF;
                    a = data[idx + 3] & 0xFF;

                    if ( (a | r | g | b) < 0) {
                        throw new ArgumentException2("a=" + a + ", r=" + r
                                + ", g=" + g + ", b=" + b);
                    }

                    // For gray pixels (equal r, g and b) with a nonzero mode, mode 1 leaves the
                    // pixel untouched and every other mode uses grayMatrix.
                    if (applycolormode != 0 && b == g && b == r)
                    {
                        if (applycolormode == 1)
                        {
                            continue;
                        }
                        colorMatrix = colorMatrixChannel.grayMatrix;
                    }
                    else
                    {
                        colorMatrix = colorMatrixChannel.matrix;
                    }

                    // Alpha is computed first. With M33 = 1 and the other alpha terms 0, a = 128
                    // stays at 128.
                    int newA = (int)(r * colorMatrix.getM30() + g * colorMatrix.getM31() + b * colorMatrix.getM32() + a * colorMatrix.getM33() + 255 * colorMatrix.getM34());
                    // A result of exactly 0 makes the pixel fully transparent black and skips the
                    // color terms.
                    if (newA == 0)
                    {
                        data[idx] = 0;
                        data[idx + 1] = 0;
                        data[idx + 2] = 0;
                        data[idx + 3] = 0;
                        continue;
                    }

                    int newR = (int)(r * colorMatrix.getM00() + g * colorMatrix.getM01() + b * colorMatrix.getM02() + a * colorMatrix.getM03() + 255 * colorMatrix.getM04());
                    int newG = (int)(r * colorMatrix.getM10() + g * colorMatrix.getM11() + b * colorMatrix.getM12() + a * colorMatrix.getM13() + 255 * colorMatrix.getM14());
                    int newB = (int)(r * colorMatrix.getM20() + g * colorMatrix.getM21() + b * colorMatrix.getM22() + a * colorMatrix.getM23() + 255 * colorMatrix.getM24());
                    // Each channel is clamped to 0..255, so 300 becomes 255 and -20 becomes 0.
                    c.setArgb(Color2.fromArgb((newA < 0 ? 0 : (newA > 255 ? 255 : newA)), (newR < 0 ? 0 : (newR > 255 ? 255 : newR)), (newG < 0 ? 0 : (newG > 255 ? 255 : newG)), (newB < 0 ? 0 : (newB > 255 ? 255 : newB))).toArgb());

                    data[idx] = c.getChannel0();
                    data[idx + 1] = c.getChannel1();
                    data[idx + 2] = c.getChannel2();
                    data[idx + 3] = c.getChannel3();
                }

                // Rows advance by the stride, not by width * 4.
                dataOffset += stride;
            }
            lockerChanged = true;
        }

        // Without a change, context keeps the locked image data assigned above, if that lock was
        // taken.
        if (lockerChanged) {
            context.value = new DeviceContext(BufferFactory.fromBytes(data));
        }
    }

    void drawImage8(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip, boolean align, boolean[] scale) {
        drawImage7(image, matrix, clip, align, scale, true);
    }

    void drawImage7(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip, boolean align, boolean[] scale, boolean preConcatenate) {
        drawImage6(image, matrix, clip, align, scale, preConcatenate, true);
    }

    void drawImage6(RasterImage rasterImage, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip, boolean opaque, boolean[] align, boolean preConcatenate,
            boolean processSortcuts) {
        drawImageWithTransform(rasterImage, matrix, getDeviceTransform(), clip, opaque, align, preConcatenate, processSortcuts);
    }

    void drawImage5(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip, boolean[] align) {
        drawImage8(image, matrix, clip, false, align);
    }

    void drawImage4(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip, boolean[] align, boolean opaque, boolean preConcatenate) {
        drawImage6(image, matrix, clip, false, align, opaque, preConcatenate);
    }

    /**
     * The matrix passed in is modified in place by the translation and the render transform.
     * Callers that reuse it see the change.
     */
    void drawImageWithTransform(RasterImage rasterImage, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, AffineTransform renderTransform, ClipRegion clip, boolean opaque, boolean[] align, boolean preConcatenate,
            boolean processSortcuts) {
        if (rasterImage == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            if (clip == null) {
                // Without a clip, the image's first frame bounds are used. The matrix is shifted
                // so that the frame's corner maps to the origin.
                int frameIndex = 0;
                RectF imageBounds = rasterImage.getFrameBounds(new Ref<Integer>(frameIndex));
                if (imageBounds.getX() != 0 || imageBounds.getY() != 0) {
                    matrix.translate(-imageBounds.getX(), -imageBounds.getY());
                }
                clip = new ClipRegion(imageBounds);
            }
            if (!renderTransform.isIdentity()) {
                // preConcatenate applies renderTransform after the image matrix, in device space.
                // concatenate applies it first, in image space.
                if (preConcatenate) {
                    matrix.getAffine().preConcatenate(renderTransform);
                } else {
                    matrix.getAffine().concatenate(renderTransform);
                }
            }
            clip.transform(matrix);
            if (this.isScaledMode() && processSortcuts) {
                clip.transform(this.rectToTransform(clip.getBoundsFor(this)));
            }
            // The previous clip is restored in the finally block, so an exception while drawing
            // does not leave the narrowed clip in place.
            Shape bounds = getGraphics2D().getClip();
            this.clip2((Shape) clip);
            try {
                // Pixel alignment only applies in scaled mode, when shortcuts are on and the image
                // is not drawn as opaque.
                com.aspose.python.pdf.internal.gradient.Matrix2 mat = this.isScaledMode() && processSortcuts && !opaque ? this.normalizeTransform(rasterImage, matrix, align[0], align[1]) : matrix;
                if (rasterImage instanceof VectorImage) {
                    VectorImage meta = (VectorImage)rasterImage;
                    meta.draw(getGraphics2D(), mat.getAffine());
                } else {
                    // A NaN determinant cannot be drawn, so the image falls back to an identity
                    // transform.
                    if (Double.isNaN(mat.getAffine().getDeterminant())) {
                        mat = new com.aspose.python.pdf.internal.gradient.Matrix2();
                    }

                    // strongly reduced images are first drawn into a smaller bitmap
                    if (this.quality == 3 && mat.getAffine().getScaleX() <= 0.5 && mat.getAffine().getScaleY() <= 0.5) {
                        // For example, a scale of 0.25 on an 800x600 image gives a 200x150 bitmap.
                        // Negative scales give a nonpositive size and skip this step.
                        int width = (int)(mat.getAffine().getScaleX() * rasterImage.getWidth10());
                        int height = (int)(mat.getAffine().getScaleY() * rasterImage.getHeight9());
                        if (width > 0 && height > 0) {
                            BitmapImage bitmap2 = new BitmapImage(width, height);
                            bitmap2.setResolution(getLineWidth(), getMiterLimit());
                            BitmapImage bitmap = bitmap2;
                            Graphics2.create(bitmap2).drawImage17(rasterImage, new RectF(0, 0, bitmap2.getWidth10(), bitmap2.getHeight9()));
                            rasterImage = bitmap;
                            float[] scale = mat.getElements();
                            // Scaling back by the inverse factors (4 for a scale of 0.25) draws
                            // the reduced bitmap without shrinking it a second time.
                            mat.getAffine().scale(1 / scale[0], 1 / scale[3]);
                        }
                    }

                    if (RasterImage.isScalable(image.getPixelFormat())) {
                        try {
                            getGraphics2D().drawImage(rasterImage.getCurrentFrame().getBufferedImage(), mat.getAffine(), null);
                        } catch (OutOfMemoryError e) {
                            // fall back to drawing in strips
                            int heightStep = 5000;
                            try {
                                drawImageInTiles(rasterImage, mat, heightStep);
                            } catch (OutOfMemoryError e1) {
                                // A second out-of-memory failure retries with strips one tenth as
                                // high (500 rows).
                                drawImageInTiles(rasterImage, mat, heightStep / 10);
                            }
                        }
                    } else {
                        BufferedImage content = new AffineFilter(mat.getAffine(), 1).apply(((BitmapImage)rasterImage).getBufferedImage(), null);
                        getGraphics2D().drawImage(content, null, 0, 0);
                    }
                }
            } finally {
                getGraphics2D().setClip(bounds);
            }

        }
    }

    /**
     * Without a clip, the whole image area from the origin is used. The image is always aligned at
     * its left and top edges.
     */
    void drawImageAligned(RasterImage img, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, ClipRegion clip) {
        if (img == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            if (clip == null) {
                clip = new ClipRegion(new RectF(0, 0, img.getWidth10(), img.getHeight9()));
            }

            AffineTransform transform = GeometryUtil.toTransform(this.getMatrix().getAffine(), this.getLineJoin(), 1.0F);
            if (!transform.isIdentity()) {
                matrix.getAffine().preConcatenate(transform);
            }

            clip.transform(com.aspose.python.pdf.internal.gradient.Matrix2.fromAffine(transform));
            if (this.isScaledMode()) {
                clip.transform(this.rectToTransform(clip.getBoundsFor(this)));
            }

            Shape bounds = getGraphics2D().getClip();
            getGraphics2D().setClip(clip);

            try {
                matrix = alignToImage(img, matrix);
                getGraphics2D().drawImage(img.getCurrentFrame().getBufferedImage(), matrix.getAffine(), null);
            } finally {
                getGraphics2D().setClip(bounds);
            }
        }
    }

    private static com.aspose.python.pdf.internal.gradient.Matrix2 alignToImage(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix) {
        return normalizeTransform(image, matrix, true, true);
    }

    /**
     * An identity matrix is returned as the same instance. Otherwise a new matrix is built and the
     * argument is also translated in place.
     */
    private static com.aspose.python.pdf.internal.gradient.Matrix2 normalizeTransform(RasterImage image, com.aspose.python.pdf.internal.gradient.Matrix2 matrix, boolean left, boolean top) {
        if (matrix.isIdentity()) {
            return matrix;
        } else {
            if (left || top) {
                float l = 0.0F;
                float h = 0.0F;
                if (left) {
                    // Moves back by half the mapped size of one pixel. With scaleX 2 and shearX 0,
                    // l is -1.
                    l = -((float)(matrix.getAffine().getScaleX() + matrix.getAffine().getShearX())) / 2;
                }

                if (top) {
                    h = -((float)(matrix.getAffine().getScaleY() + matrix.getAffine().getShearY())) / 2;
                }

                matrix.translate(l, h, 1);
            }

            // Three corners (top-left, top-right, bottom-left) are enough to define the affine
            // mapping.
            PointF[] old_pts = new PointF[]{new PointF(0, 0), new PointF(image.getWidth10(), 0), new PointF(0, image.getHeight9())};
            matrix.transformPoints(old_pts);

            for(int j = 0; j < old_pts.length; ++j) {
                // A half-pixel offset is added after mapping, so corners land on pixel centers.
                old_pts[j].setX(old_pts[j].getX() + 0.5F);
                old_pts[j].setY(old_pts[j].getY() + 0.5F);
            }

            return new com.aspose.python.pdf.internal.gradient.Matrix2(RectF.fromIntRect(new IntRect(0, 0, image.getWidth10(), image.getHeight9())), old_pts);
        }
    }

    /**
     * Builds a transform from the rectangle's angle and its top-left, top-right and bottom-left
     * corners.
     */
    private static com.aspose.python.pdf.internal.gradient.Matrix2 rectToTransform(RectF rect) {
        PointF[] pts = new PointF[]{new PointF(rect.getX(), rect.getY()), new PointF(rect.getX() + rect.getWidth(), rect.getY()), new PointF(rect.getX(), rect.getY() + rect.getHeight())};
        return new com.aspose.python.pdf.internal.gradient.Matrix2(rect.getAngle(), pts);
    }

    @Override
    public void drawImageAtPoint(RasterImage image, Point2 location) {
        this.drawImageAt(image, location.getX(), location.getY());
    }

    @Override
    public void drawImageAt(RasterImage image, IntRect rect) {
        this.drawImageAt(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImageAt(RasterImage image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            this.drawImageAt(image, x, y, image.getWidth10(), image.getHeight9());
        }
    }

    @Override
    public void drawImageInRect(RasterImage image, int x, int y, int width, int height) {
        this.drawImageAt(image, x, y);
    }

    @Override
    public void drawImageInBounds(RasterImage image, IntRect rect) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            // The source region is the smaller of the target and the image in each dimension. A
            // 300x200 target with a 250x400 image draws 250x200.
            drawImageRect(image, rect, 0, 0, Math.min(rect.getWidth(), image.getWidth10()), Math.min(rect.getHeight(), image.getHeight9()), 2);
        }
    }

    @Override
    public void drawSegment(Pen pen, PointF location1, PointF location2) {
        this.drawLine(pen, location1.getX(), location1.getY(), location2.getX(), location2.getY());
    }

    @Override
    public void drawSegment(Pen pen, Point2 location1, Point2 location2) {
        this.drawLine(pen, (float)location1.getX(), (float)location1.getY(), (float)location2.getX(), (float)location2.getY());
    }

    class Line2
    {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();

        List<Float> tabWidths = new ArrayList<Float>();

        TextSegment2 lastSegment = null;

        float width = 0;

        @Override
        public String toString()
        {
            String result = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++)
            {
                result += i + "-" + tabWidths.get(i)+" ";
            }

            return result;
        }
    }

    class TextSegment2
    {
        float x = 0;

        float y = 0;

        float segmentWidth = 0;

        float height = 0;

        String text = "";

        int position = 0;

        boolean tabbed = false;

        boolean positioned = false;

        /**
         * Setting a position also marks the segment as positioned.
         */
        public void setPosition(float left, float top)
        {
            this.x = left;
            this.y = top;
            this.positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + ")" + ", pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    private int defaultTabSize = 4;

    private int quality = 1;

    private int alignment;

    Rectangle bounds;
}
