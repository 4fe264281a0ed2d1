/*
 * Turns brush objects into XAML-style brush elements through an AttributeWriter, choosing the form
 * from each brush's numeric type code. Solid colours become SolidColorBrush, unrotated linear
 * gradients become LinearGradientBrush with gradient stops, and hatch, image, shading and rotated
 * gradient brushes all end in writeImageBrush as an ImageBrush. Image bytes are registered with
 * the XpsResourceContext, which returns the part URI and the image size used for Viewbox and
 * Viewport. Shading brushes and rotated gradients are first drawn into a bitmap, and the resulting
 * ImageBrush carries a transform that maps the bitmap back into place. Each writeStart must be
 * matched by a writeEnd to keep the element nesting valid.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.shading.AxialShading;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.brushes.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.brushes.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.brushes.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.brushes.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.brushes.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.DrawingGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.DrawingMatrix;
import com.aspose.python.pdf.internal.imaging.internal.drawing.DrawingShadingBrush;
import com.aspose.python.pdf.internal.imaging.internal.format.CanvasWrapper;
import com.aspose.python.pdf.internal.imaging.internal.format.ImageWrapper;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.format.PenFactory;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.HatchPatternRenderer;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageFormatHelper;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BoundsCollector;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Holds only static methods; the private constructor stops anyone from creating an instance.
 */
public final class XamlBrushWriter {

    /**
     * Picks the writer from the type code: 0 solid, 1 hatch, 2 image, 3 linear gradient, 4 axial
     * shading. Any other code throws UnsupportedOperationException. Each cast assumes the code
     * matches the brush's class, so a mismatch fails with ClassCastException.
     */
    public static void writeBrush(com.aspose.python.pdf.internal.imaging.internal.brushxaml.AttributeWriter attributeWriter,
                                  com.aspose.python.pdf.internal.imaging.internal.brushxaml.XpsResourceContext resourceContext,
                                  Brush2 brush) {
        switch (brush.getBrushType()) {
            case 0:
                writeSolidColorBrush(attributeWriter, (SolidBrush) brush);
                return;
            case 2:
                writeEncodedImageBrush(attributeWriter, resourceContext, (ImageBrush) brush);
                return;
            case 3:
                writeLinearGradientBrush(attributeWriter, resourceContext, (LinearGradientBrush) brush);
                return;
            case 1:
                writeDrawingBrush(attributeWriter, resourceContext, (HatchBrush) brush);
                return;
            case 4:
                // Shading cannot be written directly, so it is rendered to a bitmap first and then
                // written the same way as an image brush.
                writeEncodedImageBrush(attributeWriter, resourceContext, rasterizeVisualBrush((AxialShading) brush));
                return;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    /**
     * Registers the bytes with the context, which caches by content, so repeated images reuse one
     * URI. It then writes a single ImageBrush element with absolute units, an optional transform
     * and a named tile mode.
     */
    public static void writeImageBrush(com.aspose.python.pdf.internal.imaging.internal.brushxaml.AttributeWriter attributeWriter,
                                       com.aspose.python.pdf.internal.imaging.internal.brushxaml.XpsResourceContext resourceContext,
                                       byte[] imageData, ImageSource imageSource, RectangleF bounds, int tileMode, Matrix2 transform) {
        // The context decodes these bytes with ByteCompressor before use, so callers must pass
        // bytes in that encoded form.
        ImageResource imgResource = resourceContext.getImageResource(imageData, imageSource);
        attributeWriter.writeStart("ImageBrush");
        attributeWriter.writeAttribute("ImageSource", imgResource.getUri());
        ImageInfo info = imgResource.getInfo();
        // Viewbox always covers the whole image: origin 0,0 and the logical size converted to
        // points.
        attributeWriter.writeRect("Viewbox", (new RectangleF(0f, 0f,
                (float) UnitConverter.toPoints(info.getLogicalWidth()),
                (float) UnitConverter.toPoints(info.getLogicalHeight()))).copy());
        // Only image sources that are not fixed-size may adjust the requested bounds.
        if (!ImageSource.isFixedSize(imageSource)) {
            bounds = imageSource.applyBounds(bounds);
        }

        // A width or height that is not positive falls back to the image's logical size, which is
        // not converted to points here. For example, bounds 5,5,0,0 on an image whose logical size
        // is 100 by 40 give a Viewport of 5,5,100,40.
        attributeWriter.writeRect("Viewport", (new RectangleF(bounds.getX(),
                bounds.getY(),
                bounds.getWidth() > 0.0F ? bounds.getWidth() : (float) info.getLogicalWidth(),
                bounds.getHeight() > 0.0F ? bounds.getHeight() : (float) info.getLogicalHeight())).copy());

        attributeWriter.writeAttribute("ViewboxUnits", "Absolute");
        attributeWriter.writeAttribute("ViewportUnits", "Absolute");
        if (transform != null) {
            attributeWriter.writeMatrix("Transform", transform);
        }

        attributeWriter.writeAttribute("TileMode", UnitConverter.tileModeName(tileMode));
        attributeWriter.writeEnd();
    }

    private static void writeSolidColorBrush(com.aspose.python.pdf.internal.imaging.internal.brushxaml.AttributeWriter attributeWriter, SolidBrush brush) {
        attributeWriter.writeStart("SolidColorBrush");
        attributeWriter.writeColor("Color", brush.getColor());
        attributeWriter.writeEnd();
    }

    /**
     * Works in absolute coordinates, so the points written are in the same space as the brush
     * bounds.
     */
    private static void writeLinearGradientBrush(AttributeWriter attributeWriter, XpsResourceContext resourceContext, LinearGradientBrush brush) {
        // Rotated gradients cannot be expressed directly, so they are rasterized
        if (!com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper.isEqual(brush.getAngle(), 0.0D)) {
            writeEncodedImageBrush(attributeWriter, resourceContext, rasterizeGradientBrush(brush));
        } else {
            attributeWriter.writeStart("LinearGradientBrush");
            attributeWriter.writeAttribute("MappingMode", "Absolute");
            // Explicit points are used only when both are non-empty. Otherwise the gradient runs
            // along the top edge of the bounds; bounds 10,20,100,50 give StartPoint 10,20 and
            // EndPoint at the right edge, y 20.
            if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty()) {
                attributeWriter.writePoint("StartPoint", brush.getStartPoint().getX(), brush.getStartPoint().getY());
                attributeWriter.writePoint("EndPoint", brush.getEndPoint().getX(), brush.getEndPoint().getY());
            } else {
                attributeWriter.writePoint("StartPoint", brush.getBounds().getX(), brush.getBounds().getY());
                attributeWriter.writePoint("EndPoint", brush.getBounds().getRight(), brush.getBounds().getTop());
            }

            // Only spread method 1 maps to Reflect; every other value is written as Repeat.
            if (brush.getSpreadMethod() == 1) {
                attributeWriter.writeAttribute("SpreadMethod", "Reflect");
            } else {
                attributeWriter.writeAttribute("SpreadMethod", "Repeat");
            }

            if (brush.getTransform() != null) {
                attributeWriter.writeMatrix("Transform", brush.getTransform());
            }

            // The stops go in a property element nested inside the brush, so two writeEnd calls
            // are needed below.
            attributeWriter.writeStart("LinearGradientBrush.GradientStops");
            // With no stop list, the start and end colours become stops at offsets 0 and 1. A
            // non-null but empty list writes no stops at all.
            if (brush.getGradientStops() == null) {
                writeGradientStop(attributeWriter, brush.getStartColor(), 0.0F);
                writeGradientStop(attributeWriter, brush.getEndColor(), 1.0F);
            } else {
                for (ColorStop cs : brush.getGradientStops()) {
                    writeGradientStop(attributeWriter, cs.getColor(), cs.getOffset());
                }
            }

            // The first writeEnd closes GradientStops and the second closes LinearGradientBrush;
            // swapping or dropping one breaks the nesting.
            attributeWriter.writeEnd();
            attributeWriter.writeEnd();
        }
    }

    private static void writeGradientStop(AttributeWriter attributeWriter, Color2 color, float offset) {
        attributeWriter.writeStart("GradientStop");
        attributeWriter.writeColor("Color", color);
        attributeWriter.writeFloat("Offset", offset);
        attributeWriter.writeEnd();
    }

    /**
     * A hatch pattern is rendered to image bytes and written with no image source, empty bounds,
     * tile mode 0 and no transform. The Viewport therefore falls back to the pattern's logical
     * size whenever the empty bounds have no positive size.
     */
    private static void writeDrawingBrush(AttributeWriter attributeWriter, XpsResourceContext resourceContext, HatchBrush brush) {
        byte[] hatchPatternPng = HatchPatternRenderer.render(brush);
        writeImageBrush(attributeWriter, resourceContext, hatchPatternPng, null, RectangleF.EMPTY.copy(), 0, null);
    }

    /**
     * Encodes the brush's bitmap, reads the pixel size back from the encoded bytes, and uses it as
     * the Viewport at the origin. The wrapper is disposed even if encoding fails.
     */
    private static void writeEncodedImageBrush(AttributeWriter attributeWriter, XpsResourceContext resourceContext, ImageBrush brush) {
        ImageWrapper bitmapWrapper = new ImageWrapper(brush);
        try {
            byte[] compressedImage = ByteCompressor.encode(bitmapWrapper);
            ImageInfo info = com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageFormatHelper.getImageInfo(compressedImage);
            writeImageBrush(attributeWriter, resourceContext, compressedImage, null, new RectangleF(0f, 0f, info.getWidth(), info.getHeight()), brush.getTileMode(), brush.getTransform().copy());
        } finally {
            bitmapWrapper.dispose();
        }
    }

    /**
     * Bitmap size comes from the bounds of the brush content, truncated to whole pixels; a width
     * of 99.7 gives 99 pixels.
     */
    private static ImageBrush rasterizeVisualBrush(AxialShading brush) {
        RectangleF bounds = new BoundsCollector().collect((ContainerNode) brush.getContent()).copy();
        ImageWrapper bitmap = new ImageWrapper((int) bounds.getWidth(), (int) bounds.getHeight());

        ImageBrush result;
        try {
            DrawingShadingBrush implementation = (DrawingShadingBrush) PenFactory.createPen(brush);

            try {
                // The pen's matrix must be captured before it is reset to identity. The shading is
                // then drawn untransformed into the bitmap, and the captured matrix is put on the
                // result to place it.
                Matrix2 transform = MatrixConverter.toMatrix2(implementation.getMatrix());
                implementation.setTransform(new DrawingMatrix());
                CanvasWrapper canvasWrapper = new CanvasWrapper(bitmap);

                try {
                    canvasWrapper.getCanvas().renderBrush(implementation, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                } finally {
                    canvasWrapper.dispose();
                }

                // Resources are released in reverse order of creation through nested finally
                // blocks.
                byte bitmapBytes[];
                ImageStream memoryStream = new ImageStream();

                try {
                    bitmap.save(memoryStream, 5);
                    bitmapBytes = memoryStream.toArray();
                } finally {
                    memoryStream.dispose();
                }

                ImageBrush imageBrush = new ImageBrush(bitmapBytes);
                imageBrush.setTransform(transform);
                result = imageBrush;
            } finally {
                implementation.dispose();
            }
        } finally {
            bitmap.dispose();
        }

        return result;
    }

    /**
     * Renders a rotated gradient into a bitmap and returns an ImageBrush whose transform positions
     * that bitmap. The caller's brush is changed temporarily and set back before returning.
     */
    private static ImageBrush rasterizeGradientBrush(LinearGradientBrush brush) {
        RectangleF imageBounds = brush.getBounds().copy();
        Matrix2 originalTransform = brush.getTransform();
        // Origin is floored and size is ceiled separately: bounds 2.5,3.2,10.1,4.0 become
        // 2,3,11,4.
        RectangleF adjustedBounds = new RectangleF((float) MathUtils.floor(imageBounds.getX()), (float) MathUtils.floor(imageBounds.getY()), (float) MathUtils.ceil((double) imageBounds.getWidth()), (float) MathUtils.ceil((double) imageBounds.getHeight()));
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        // This first pen is used only to read its matrix and is disposed right after.
        DrawingGradientBrush implementation = (DrawingGradientBrush) PenFactory.createPen(brush);

        try {
            // Widen the bitmap when the brush transform stretches the top edge
            FloatPoint[] points = new FloatPoint[]{new FloatPoint(adjustedBounds.getLeft(), adjustedBounds.getTop()), new FloatPoint(adjustedBounds.getRight(), adjustedBounds.getTop())};
            double initialDistance = distance(points[0].copy(), points[1].copy());
            // transformPoints overwrites the array in place, so the distance before must be
            // measured first.
            implementation.getMatrix().transformPoints(points);
            double finalDistance = distance(points[0].copy(), points[1].copy());
            // Only a longer top edge widens the bitmap; equal or shorter lengths keep the snapped
            // bounds. For example, edge 11 growing to 22.4 gives width 23 and scaleX 10.1/23,
            // about 0.44. scaleY is never changed.
            if (initialDistance < finalDistance) {
                adjustedBounds = new RectangleF((float) MathUtils.floor(imageBounds.getX()), (float) MathUtils.floor(imageBounds.getY()), (float) MathUtils.ceil(finalDistance), (float) MathUtils.ceil((double) imageBounds.getHeight()));
                scaleX = imageBounds.getWidth() / adjustedBounds.getWidth();
            }
        } finally {
            implementation.dispose();
        }

        // The adjusted bounds must be set before the second createPen so that pen renders into the
        // widened area.
        brush.setBounds(adjustedBounds);
        ImageWrapper bitmap = new ImageWrapper((int) adjustedBounds.getWidth(), (int) adjustedBounds.getHeight());

        ImageBrush result;
        try {
            CanvasWrapper canvasWrapper = new CanvasWrapper(bitmap);

            try {
                DrawingGradientBrush transformedBrush = (DrawingGradientBrush) PenFactory.createPen(brush);

                try {
                    ImageStream memoryStream = new ImageStream();

                    try {
                        // As in rasterizeVisualBrush, the matrix is taken first and then replaced
                        // with identity, so the bitmap is drawn untransformed.
                        Matrix2 transform = MatrixConverter.toMatrix2(transformedBrush.getMatrix());
                        transformedBrush.setTransform(new DrawingMatrix());
                        canvasWrapper.getCanvas().renderBrush(transformedBrush, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        bitmap.save(memoryStream, 5);
                        byte[] bitmapBytes = memoryStream.toArray();
                        ImageBrush img = new ImageBrush(bitmapBytes);
                        // Combines the pen's matrix with a shift to the snapped origin, the
                        // inverse of the width scaling and a shift by the negated original origin.
                        // scaleX 0.5 gives an x factor of 2, and an unwidened bitmap gives factor
                        // 1.
                        transform.translate(adjustedBounds.getX(), adjustedBounds.getY(), 1);
                        transform.scale(1.0F / scaleX, 1.0F / scaleY, 1);
                        transform.translate(-imageBounds.getX(), -imageBounds.getY(), 1);
                        img.setTransform(transform);
                        // Restore the brush to its original state
                        brush.setTransform(originalTransform);
                        brush.setBounds(imageBounds);
                        result = img;
                    } finally {
                        memoryStream.dispose();
                    }
                } finally {
                    transformedBrush.dispose();
                }
            } finally {
                canvasWrapper.dispose();
            }
        } finally {
            bitmap.dispose();
        }
        return result;
    }

    /**
     * Euclidean distance; the coordinate differences are taken in float before widening to double.
     * Points 0,0 and 3,4 give 5.
     */
    static double distance(FloatPoint p1, FloatPoint p2) {
        double dx = (double) (p1.getX() - p2.getX());
        double dy = (double) (p1.getY() - p2.getY());
        return MathUtils.sqrt(dx * dx + dy * dy);
    }

    private XamlBrushWriter() {
    }
}
