/*
 * Subclass of WmfGraphics whose overrides of the drawImage, drawImageClip and drawImageMask
 * overloads here pass the RasterImage argument through rasterize, so a copy rather than the
 * caller's image reaches the base class. All other arguments go to the base overload of the same
 * shape unchanged, so positions, rectangles, units, attributes and callbacks are interpreted by
 * WmfGraphics. rasterize draws the source at the origin onto a new Bitmap of the same width and
 * height through a GraphicsContext that it disposes afterwards. The copies handed to the base
 * calls are not disposed anywhere in this class.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.drawing2.WmfGraphics;

import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.palette4.ImageInfo;

/**
 * Graphics that copies every image onto a new bitmap before drawing it.
 */
class RasterizingGraphics extends WmfGraphics {
    /**
     * The ImageInfo goes straight to WmfGraphics; this class keeps no state of its own.
     */
    public RasterizingGraphics(ImageInfo img) {
        super(img);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint point) {
        super.drawImage(rasterize(image), point);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint point) {
        super.drawImage(rasterize(image), point);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint[] points) {
        super.drawImage(rasterize(image), points);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint[] points) {
        super.drawImage(rasterize(image), points);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect) {
        super.drawImage(rasterize(image), rect);
    }

    @Override
    public void drawImage(RasterImage image, RectangleF rect) {
        super.drawImage(rasterize(image), rect);
    }

    @Override
    public void drawImage(RasterImage image, int x, int y) {
        super.drawImage(rasterize(image), x, y);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y) {
        super.drawImage(rasterize(image), x, y);
    }

    @Override
    public void drawImage(RasterImage image, RectI from, RectI to, int unit) {
        super.drawImage(rasterize(image), from, to, unit);
    }

    @Override
    public void drawImage(RasterImage image, RectangleF from, RectangleF to, int unit) {
        super.drawImage(rasterize(image), from, to, unit);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint[] points, RectI rect, int target) {
        super.drawImage(rasterize(image), points, rect, target);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint[] points, RectangleF rect, int target) {
        super.drawImage(rasterize(image), points, rect, target);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint[] points, RectI rect, int target, ImageAttributes attributes) {
        super.drawImage(rasterize(image), points, rect, target, attributes);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint[] points, RectangleF rect, int target, ImageAttributes attributes) {
        super.drawImage(rasterize(image), points, rect, target, attributes);
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, int width, int height) {
        super.drawImage(rasterize(image), x, y, width, height);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, float width, float height) {
        super.drawImage(rasterize(image), x, y, width, height);
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, RectI srcRect, int srcUnit) {
        super.drawImage(rasterize(image), x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, RectangleF srcRect, int srcUnit) {
        super.drawImage(rasterize(image), x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, int x, int y, int width, int height, int srcUnit) {
        super.drawImage(rasterize(image), rect, x, y, width, height, srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, float x, float y, float width, float height, int srcUnit) {
        super.drawImage(rasterize(image), rect, x, y, width, height, srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, int x, int y, int width, int height, int srcUnit, ImageAttributes attributes) {
        super.drawImage(rasterize(image), rect, x, y, width, height, srcUnit, attributes);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, float x, float y, float width, float height, int srcUnit, ImageAttributes attributes) {
        super.drawImage(rasterize(image), rect, x, y, width, height, srcUnit, attributes);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint[] points, RectI rect, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback) {
        super.drawImage(rasterize(image), points, rect, target, attributes, callback);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint[] points, RectangleF rect, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback) {
        super.drawImage(rasterize(image), points, rect, target, attributes, callback);
    }

    @Override
    public void drawImage(RasterImage image, IntPoint[] points, RectI rect, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback, int reserved) {
        super.drawImage(rasterize(image), points, rect, target, attributes, callback, reserved);
    }

    @Override
    public void drawImage(RasterImage image, FloatPoint[] points, RectangleF rect, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback, int reserved) {
        super.drawImage(rasterize(image), points, rect, target, attributes, callback, reserved);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, int x, int y, int width, int height, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback) {
        super.drawImage(rasterize(image), rect, x, y, width, height, target, attributes, callback);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, float x, float y, float width, float height, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback) {
        super.drawImage(rasterize(image), rect, x, y, width, height, target, attributes, callback);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, int x, int y, int width, int height, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback, DeviceContext rawPixelBuffer) {
        super.drawImage(rasterize(image), rect, x, y, width, height, target, attributes, callback, rawPixelBuffer);
    }

    @Override
    public void drawImage(RasterImage image, RectI rect, float x, float y, float width, float height, int target, ImageAttributes attributes, GraphicsContext.RenderResultTask callback, DeviceContext rawPixelBuffer) {
        super.drawImage(rasterize(image), rect, x, y, width, height, target, attributes, callback, rawPixelBuffer);
    }

    @Override
    public void drawImageClip(RasterImage image, IntPoint point) {
        super.drawImageClip(rasterize(image), point);
    }

    @Override
    public void drawImageClip(RasterImage image, RectI rect) {
        super.drawImageClip(rasterize(image), rect);
    }

    @Override
    public void drawImageClip(RasterImage image, int x, int y) {
        super.drawImageClip(rasterize(image), x, y);
    }

    @Override
    public void drawImageClip(RasterImage image, int x, int y, int width, int height) {
        super.drawImageClip(rasterize(image), x, y, width, height);
    }

    @Override
    public void drawImageMask(RasterImage image, RectI rect) {
        super.drawImageMask(rasterize(image), rect);
    }

    private RasterImage rasterize(RasterImage img) {
        // Each copy uses the same fixed third argument, 137224, whatever the source image was.
        Bitmap bmp = new Bitmap(img.getWidth(), img.getHeight(), 137224);
        // drawn records success: if create or drawImage throws, the outer finally disposes the new
        // bitmap and the exception propagates; on success the bitmap is returned undisposed to the
        // caller.
        boolean drawn = false;
        try {
            GraphicsContext gc = GraphicsContext.create(bmp);
            try {
                // Drawing at 0,0 onto a bitmap of the source's width and height places the image
                // at the copy's top-left corner.
                gc.drawImage(img, 0, 0);
            } finally {
                // The context is disposed before drawn is set, so an exception from dispose also
                // counts as failure and frees bmp.
                gc.dispose();
            }
            drawn = true;
        } finally {
            if (!drawn) {
                bmp.dispose();
            }
        }
        return bmp;
    }
}
