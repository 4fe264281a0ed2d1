/*
 * Records drawing operations for later replay. Drawing, clipping, paint, state and path calls are
 * forwarded unchanged to one CanvasRecorder, and getCanvas returns that recorder's canvas.
 * drawImage is the one call that converts its input: it exports the image as TIFF bytes and
 * records those bytes with a target rectangle. Width and height are fixed at construction and read
 * back only through the package-level getters. Pairs such as save/restore, beginGroup/endGroup and
 * beginPath/endPath/closePath are passed through without any pairing or order check here, so the
 * recorder decides what happens when they are unbalanced.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache4;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.painting.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.painting.Font2;
import com.aspose.python.pdf.internal.imaging.internal.painting.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.painting.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.recording.CanvasRecorder;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.tiff2.TiffExportOptions;

public class TransformParser {

    /**
     * Each constructor creates its own recorder, so two parsers never share recorded state.
     */
    private final CanvasRecorder cacheProcessor;
    private final int width;
    private final int height;

    /**
     * The recorder keeps whatever canvas it starts with; no transforms are copied in this form.
     */
    public TransformParser(int width, int height) {
        this.width = width;
        this.height = height;
        cacheProcessor = new CanvasRecorder();
    }

    public TransformParser(PageElement duplicated) {
        cacheProcessor = new CanvasRecorder();
        Canvas duplicatedCanvas = new Canvas();
        int transformCount = duplicated.getTransformCount();

        // Transforms are set on the new canvas in index order 0 to count-1, and with a count of
        // zero none are set.
        for (int i = 0; i < transformCount; i++) {
            duplicatedCanvas.setRenderTransform(duplicated.getTransform(i));
        }

        // The element's size goes through TypeChecks.toInt, so both constructors end up with the
        // same int fields.
        this.width = TypeChecks.toInt(duplicated.getWidth());
        this.height = TypeChecks.toInt(duplicated.getHeight());
        // The canvas is handed to the recorder only after every transform is set, so recording
        // starts from the duplicated transform state.
        cacheProcessor.setCanvas(duplicatedCanvas);
    }

    /**
     * Package-visible, read by CachedResolutionImage to report its dimensions.
     */
    final int getWidth() {
        return this.width;
    }

    final int getHeight() {
        return this.height;
    }

    public void moveTo(PointF startPoint) {
        cacheProcessor.moveTo(startPoint);
    }

    public void drawLine(PointF startPoint, PointF endPoint) {
        cacheProcessor.drawLine(startPoint, endPoint);
    }

    public void drawRectangle(RectangleF rect) {
        cacheProcessor.drawRectangle(rect);
    }
    public void fillRectangle(RectangleF rect) {
        cacheProcessor.fillRectangle(rect);
    }

    public void drawRectangle(RectangleF rect, SizeF pieSizeF) {
        cacheProcessor.drawRectangle(rect, pieSizeF);
    }

    public void drawPolygon(Rectangle2 rect, Point2 startPoint, Point2 arcSizeP) {
        cacheProcessor.drawPolygon(rect, startPoint, arcSizeP);
    }

    public void moveRectangle(RectangleF rect, float dx, float dy) {
        cacheProcessor.moveRectangle(rect, dx, dy);
    }

    public void clipRectangle(RectangleF rect) {
        cacheProcessor.clipRectangle(rect);
    }

    public void fillPolygon(Rectangle2 rect, Point2 startPoint, Point2 arcSizeP) {
        cacheProcessor.fillPolygon(rect, startPoint, arcSizeP);
    }

    public void clipPolygon(Rectangle2 rect, Point2 startPoint, Point2 arcSizeP) {
        cacheProcessor.clipPolygon(rect, startPoint, arcSizeP);
    }

    public void scaleRectangle(RectangleF rect, float sx, float sy) {
        cacheProcessor.scaleRectangle(rect, sx, sy);
    }

    public void drawCurve(PointF[] curveGeom) {
        cacheProcessor.drawCurve(curveGeom);
    }

    public void fillCurve(PointF[] curveGeom) {
        cacheProcessor.fillCurve(curveGeom);
    }

    public void clipCurve(PointF[] curveGeom) {
        cacheProcessor.clipCurve(curveGeom);
    }

    public final void drawPath(PathGeometry path) {
        cacheProcessor.drawPath(path);
    }

    public final void fillPath(PathGeometry path) {
        cacheProcessor.fillPath(path);
    }

    /**
     * Records the image at a rectangle whose origin is source and whose size is pieSizeF, using
     * the TIFF encoding of the image, not the Image2 object.
     */
    public final void drawImage(Image2 image, PointF source, SizeF pieSizeF) {
        ImageStream stream = new ImageStream();

        try {
            // Exports the whole image into the in-memory stream with a default TiffExportOptions
            // and Rectangle2.getEmpty() as the bounds.
            image.createExport(stream, new TiffExportOptions(), Rectangle2.getEmpty());
            // toArray is taken before the finally block runs, so the recorder gets the bytes
            // before the stream is disposed.
            cacheProcessor.drawImage(new RectangleF(source, pieSizeF), stream.toArray());
        } finally {
            // Dispose runs even when export or recording throws.
            stream.dispose();
        }
    }

    public final void drawString(String string, PointF point) {
        // Null is passed as the recorder's third argument, so only the text and its position are
        // supplied from here.
        cacheProcessor.drawString(string, point, null);
    }

    public void setPaint(Paint2 brush) {
        cacheProcessor.setPaint(brush);
    }

    public void setBrush(Brush2 brushObject) {
        cacheProcessor.setBrush(brushObject);
    }

    public void setFont(Font2 font) {
        cacheProcessor.setFont(font);
    }

    public final void setAlpha(int alphaValue) {
        cacheProcessor.setAlpha(alphaValue);
    }

    public void save() {
        cacheProcessor.save();
    }

    public void restore() {
        cacheProcessor.restore();
    }

    public void beginGroup() {
        cacheProcessor.beginGroup();
    }

    public void endGroup() {
        cacheProcessor.endGroup();
    }

    public void beginPath() {
        cacheProcessor.beginPath();
    }

    public void endPath() {
        cacheProcessor.endPath();
    }

    public void closePath() {
        cacheProcessor.closePath();
    }

    public void apply() {
        cacheProcessor.apply();
    }

    public void applyMatrix(Matrix2 matrix) {
        cacheProcessor.applyMatrix(matrix);
    }

    /**
     * Returns the recorder's current canvas; CachedResolutionImage attaches it to every
     * PageElement it creates.
     */
    public Canvas getCanvas() {
        return cacheProcessor.getCanvas();
    }
}
