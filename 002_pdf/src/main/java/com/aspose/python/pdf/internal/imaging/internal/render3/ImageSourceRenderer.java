/*
 * Renders a raster image as a vector page. render builds a PageElement sized from the page plus
 * borders. drawPage then adds a root Canvas whose transform scales image pixels to the page,
 * offsets by the borders and applies the ratio of canvas units to pixels. An optional solid
 * background rectangle and then the image, encoded to bytes and held in a BufferSink, are added
 * under that root. render sets the canvas field that drawPage reads, so drawPage only works after
 * render has created it.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RendererBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatSize;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntRectangle;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.tiff2.ImageRasterizationOptions;
import com.aspose.python.pdf.internal.html.saving.ImageSaveOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class ImageSourceRenderer extends RendererBase {
    private final RasterImage source;
    private Color2 background = Color2.Transparent;

    public ImageSourceRenderer(RasterImage sourceImage, int rasterizationOption) {
        // A null image is rejected here, so later methods read source without checking it.
        if (sourceImage == null) {
            throw new ArgumentNullException("sourceImage");
        }

        source = sourceImage;
        // drawPage tests for 0 and 1 to decide whether a background is drawn.
        mode = (int) rasterizationOption;
    }

    private final int mode;

    private PageElement canvas;

    @Override
    public PageElement render(VectorRasterizationOptions vectorRasterizationOptions, Rectangle2 region) {
        ImageRasterizationOptions options = castOptions(ImageRasterizationOptions.class, vectorRasterizationOptions);

        // Adds a border on each side and converts the result with convertByDpi at 96, so width 800
        // with border 10 gives 820 before conversion.
        float surfaceWidth = (float)NumberUtils.convertByDpi(vectorRasterizationOptions.getPageWidth() + vectorRasterizationOptions.getBorderX() * 2F, 96);
        float surfaceHeight = (float)NumberUtils.convertByDpi(vectorRasterizationOptions.getPageHeight() + vectorRasterizationOptions.getBorderY() * 2F, 96);
        canvas = new PageElement(surfaceWidth, surfaceHeight);

        drawPage(options);

        return canvas;
    }

    private void drawPage(ImageRasterizationOptions options) {
        float imageWidth = source.getWidth();
        float imageHeight = source.getHeight();
        background = new Color2(options.getBackgroundColor().toArgb());

        RectangleF actualSourceImageBounds = new RectangleF(0, 0, imageWidth, imageHeight);

        ContentGroup element;
        Canvas rootCanvas = new Canvas();

        // Page size per image pixel: a page width of 800 for an image 400 pixels wide gives 2.
        float resolutionX = options.getPageWidth() / actualSourceImageBounds.getWidth();
        float resolutionY = options.getPageHeight() / actualSourceImageBounds.getHeight();
        rootCanvas.setTransform(new Matrix2(resolutionX, 0, 0, resolutionY, 0, 0));

        // The source bounds start at 0,0, so this translation is zero.
        rootCanvas.getTransform().translate(-actualSourceImageBounds.getX(), -actualSourceImageBounds.getY(), 0);

        // The border is divided by the scale so that the offset equals the border in page units
        // once scaled.
        rootCanvas.getTransform().translate(options.getBorderX() / resolutionX, options.getBorderY() / resolutionY, 0);

        float emfWidth = canvas.getWidth();
        float emfHeight = canvas.getHeight();
        // Ratio of the canvas's size to its pixel size, folded into the root transform.
        float dpiX = emfWidth / canvas.getWidthPixels();
        float dpiY = emfHeight / canvas.getHeightPixels();
        rootCanvas.getTransform().scale(dpiX, dpiY);

        canvas.add(rootCanvas);

        // Mode 0 draws a background for any color other than Transparent. Mode 1 draws one only
        // when the color is not empty. Other modes never draw one.
        if ((mode == 0 && Color2.notEquals(background, Color2.Transparent))
                || (mode == 1 && !background.isEmpty()))
        {
            Canvas backgroundCanvas = new Canvas();

            element = new ContentGroup();
            element.setBrush(new SolidBrush(background));

            Subpath subpath = new Subpath();
            // An identity transform, so the rectangle is given in the canvas's own pixels and
            // covers 0,0 to its pixel width and height.
            backgroundCanvas.setTransform(new Matrix2());
            subpath.setPoints(new FloatPoint[] {
                    new FloatPoint(0.0f, 0.0f),
                    new FloatPoint(0.0f, this.canvas.getHeightPixels()),
                    new FloatPoint(this.canvas.getWidthPixels(), this.canvas.getHeightPixels()),
                    new FloatPoint(this.canvas.getWidthPixels(), 0) });
            element.setPath(subpath);

            backgroundCanvas.add(element);

            // Added to the root canvas before the image element.
            rootCanvas.add(backgroundCanvas);
        }

        IntRectangle drawingBounds = new IntRectangle(0, 0, source.getWidth(), source.getHeight());

        drawSource(rootCanvas, rootCanvas.getTransform(), drawingBounds, source);
    }

    private static void drawSource(ElementGroup target, Matrix2 transform, IntRectangle sourceBounds, RasterImage source) {
        byte[] sourceData;

        ImageStream bitmapStream = new ImageStream();
        try {
            ImageSaveOptions options = new ImageSaveOptions();
            // Set before saving, and the image keeps this setting after the call.
            source.setUseRawData(false);
            source.save(bitmapStream, options, source.getBounds());
            // The encoded bytes are copied out before the stream is disposed in finally.
            sourceData = bitmapStream.toArray();
        } finally {
            bitmapStream.dispose();
        }

        // Placed at the source bounds, which here span the image's full pixel size from 0,0.
        BufferSink bitmapElement = new BufferSink(
                new FloatPoint(sourceBounds.getX(), sourceBounds.getY()),
                new FloatSize(sourceBounds.getWidth(), sourceBounds.getHeight()),
                sourceData);

        target.add(bitmapElement);
    }
}
