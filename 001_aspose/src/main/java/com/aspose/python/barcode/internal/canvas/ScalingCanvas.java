/*
 * Implements Canvas by forwarding drawing calls to a CommandRecorder, then writing the recorded
 * page into the given stream on close. A horizontal scale factor applies to x coordinates and
 * widths only. It starts at 1 and setScale changes it. Y values, heights, background fills and
 * rotation pass through unchanged. close writes the page once under a lock and drops both the
 * recorder and the stream, so all drawing has to happen before it.
 */
package com.aspose.python.barcode.internal.canvas;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.drawing.SolidBrush;
import com.aspose.python.barcode.internal.drawing.SolidPen;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

public class ScalingCanvas implements Canvas {
    /**
     * Destination for the serialized page; null after close.
     */
    protected ByteStream stream;
    protected CommandRecorder recorder;
    /**
     * Guards close so that the page is written at most once.
     */
    protected Object lock;
    /**
     * Horizontal factor used by the scale helpers; exactly 1 leaves coordinates untouched.
     */
    private float scale;

    public ScalingCanvas(int width, int height, ByteStream stream, float dpi, EdgeStyle options) {
        this.lock = new Object();
        this.scale = 1.0F;
        this.stream = stream;
        this.recorder = new CommandRecorder(width, height, dpi, options);
    }

    /**
     * Reports the X offset of the recorder's current transform matrix; the page size in pixels
     * comes from getSize.
     */
    @Override
    public float getWidth() {
        return this.recorder.getTransform().getOffsetX();
    }

    /**
     * Reports the Y offset of the recorder's current transform matrix.
     */
    @Override
    public float getHeight() {
        return this.recorder.getTransform().getOffsetY();
    }

    @Override
    public IntSize getSize() {
        return this.recorder.getBackground();
    }

    @Override
    public EdgeStyle getState() {
        return this.recorder.getOptionsState();
    }

    @Override
    public Element2 createElement(Color2 color) {
        return new SolidBrush(color.copy());
    }

    @Override
    public Shape2 createShape(Color2 color, float width) {
        return new SolidPen(color.copy(), width);
    }

    /**
     * Translates the recorder's transform by (x, y); the page size returned by getSize stays the
     * same.
     */
    @Override
    public void setSize(float x, float y) {
        this.recorder.translateBy(x, y);
    }

    @Override
    public void rotate(float angle) {
        this.recorder.rotateBy(angle);
    }

    @Override
    public void fillBackground(Color2 color) {
        this.recorder.fillBackground(color.copy());
    }

    @Override
    public void drawPolygon(Element2 element, IntPoint[] points) {
        this.recorder.drawPolygon(element, this.scaleSegments(points));
    }

    /**
     * Float rectangles are scaled here without rounding; the recorder rounds them to integers
     * afterwards.
     */
    @Override
    public void fillRect(Element2 element, RectF rect) {
        this.recorder.fillRect(element, this.scalePoint(rect.copy()).copy());
    }

    @Override
    public void fillRectInt(Element2 element, IntRect rect) {
        this.recorder.fillRectInt(element, this.scaleRect(rect.copy()).copy());
    }

    @Override
    public void strokeRect(Shape2 shape, RectF rect) {
        this.recorder.strokeRect(shape, this.scalePoint(rect.copy()).copy());
    }

    @Override
    public void strokeRectInt(Shape2 shape, IntRect rect) {
        this.recorder.strokeRectInt(shape, this.scaleRect(rect.copy()).copy());
    }

    @Override
    public void fillEllipse(Element2 element, RectF rect) {
        this.recorder.fillEllipse(element, this.scalePoint(rect.copy()).copy());
    }

    @Override
    public void strokeLine(Shape2 shape, FloatPoint start, FloatPoint end) {
        this.recorder.strokeLine(shape, this.scaleVector(start.copy()).copy(), this.scaleVector(end.copy()).copy());
    }

    @Override
    public void strokeLineInt(Shape2 shape, IntPoint start, IntPoint end) {
        this.recorder.strokeLineInt(shape, this.scaleSegment(start.copy()).copy(), this.scaleSegment(end.copy()).copy());
    }

    @Override
    public void drawText(String text, TextFont font, Element2 element, FloatPoint origin) {
        this.recorder.drawText(text, font, element, this.scaleVector(origin.copy()).copy());
    }

    @Override
    public void drawTextAt(String text, TextFont font, Element2 element, float x, float y) {
        this.recorder.drawText(text, font, element, this.scaleVector(new FloatPoint(x, y)).copy());
    }

    @Override
    public void drawTextInRect(String text, TextFont font, Element2 element, RectF rect) {
        this.recorder.drawTextInRect(text, font, element, this.scalePoint(rect.copy()).copy());
    }

    /**
     * Only calls made after this one use the new factor; records already added keep their
     * coordinates.
     */
    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    // Only the horizontal position and width are scaled.
    private IntRect scaleRect(IntRect rect) {
        // With scale 1.5, x 10 and width 7 become 15 and 10, since 10.5 rounds half to even; at
        // exactly 1 the same rectangle is returned.
        return 1.0F == this.scale ? rect : new IntRect((int)MathHelper.roundHalfEven(rect.getX() * this.scale), rect.getY(), (int)MathHelper.roundHalfEven(rect.getWidth() * this.scale), rect.getHeight());
    }

    private RectF scalePoint(RectF rect) {
        return 1.0F == this.scale ? rect : new RectF(rect.getX() * this.scale, rect.getY(), rect.getWidth() * this.scale, rect.getHeight());
    }

    private IntPoint scaleSegment(IntPoint point) {
        // The scaled x is rounded half to even, so x 5 at scale 1.5 gives 7.5, which rounds to 8.
        return 1.0F == this.scale ? point : new IntPoint((int)MathHelper.roundHalfEven(point.getX() * this.scale), point.getY());
    }

    private FloatPoint scaleVector(FloatPoint point) {
        return 1.0F == this.scale ? point : new FloatPoint(point.getX() * this.scale, point.getY());
    }

    private IntPoint[] scaleSegments(IntPoint[] points) {
        // At scale 1 the caller's array is passed on as it is; otherwise a new array holds each
        // point scaled by scaleSegment.
        if (1.0F == this.scale) {
            return points;
        } else {
            IntPoint[] scaled = new IntPoint[points.length];

            for(int index = 0; index < points.length; ++index) {
                scaled[index] = this.scaleSegment(points[index]);
            }

            return scaled;
        }
    }

    @Override
    public void close() {
        // The stream is checked again inside the lock, so a second caller that waited finds null
        // and writes nothing.
        if (null != this.stream) {
            synchronized(this.lock) {
                if (null != this.stream) {
                    ByteBuffer2 buffer = new ByteBuffer2();
                    // The page is serialized into a memory buffer before the recorder closes and
                    // releases its font holder; the bytes then go to the stream in one write.
                    this.recorder.writeTo(buffer);
                    this.recorder.close();
                    this.recorder = null;
                    byte[] bytes = buffer.toArray();
                    this.stream.write(bytes, 0, bytes.length);
                    this.stream = null;
                }
            }
        }

    }

    @Override
    public Element2 createFromNative(Margins source) {
        throw new NotImplementedException();
    }

    @Override
    public Shape2 createShapeFromNative(Margins source, float width) {
        throw new NotImplementedException();
    }
}
