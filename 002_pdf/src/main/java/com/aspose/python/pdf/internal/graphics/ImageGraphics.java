/*
 * Turns each drawing call on an Image2 into an Effect object and renders it onto the image through
 * FrameEncoder. The public draw and fill overloads convert their arguments to float points and
 * rectangles, check for nulls, fill in an effect and pass it to submitEffect. submitEffect stamps
 * the effect with the current quality settings, a copy of the transform and a clone of the clip.
 * Outside a beginUpdate/endUpdate pair, each effect is encoded at once as a one-effect batch.
 * Inside the pair, a recorder collects effects and they are encoded together when the buffer fills
 * or endUpdate runs; the recorder is an in-memory list capped at 1024 effects or a list backed by
 * a temporary file, chosen from the image's buffer settings. Text measurement uses short-lived
 * render contexts and does not touch the image.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.conversion.FormatConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.disposal.DisposeAction;
import com.aspose.python.pdf.internal.imaging.internal.effects.ClearEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawArcEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawBezierEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImagePointsEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledAndClippedEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawLineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringOutlineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRegionEffect;
import com.aspose.python.pdf.internal.imaging.internal.render4.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;
import com.aspose.python.pdf.internal.imaging.internal.processing.EffectBatch;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderContext;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.StreamList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.threading.UpdateLock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.FileStream;

/**
 * Holds one target image for its whole life (the field is final), the drawing state copied onto
 * each effect, and the recorder that is active while a batch is open.
 */
public final class ImageGraphics {
    /**
     * Width multipliers with the same values as the literals measureStringFont applies to the
     * measured width for italic and bold fonts.
     */
    public static final float ITALIC_WIDTH_SCALE = 1.3F;
    public static final float BOLD_WIDTH_SCALE = 1.05F;
    private final Image2 image;
    /**
     * Entered by beginUpdate, endUpdate and the batched branch of submitEffect around their reads
     * and writes of inBeginUpdateCall and recorder, so those two fields change together.
     */
    private final UpdateLock updateLock = new UpdateLock();
    // Names for exceptions
    private static final String SOURCE_IMAGE_NAME = "sourceImage";
    private static final String POINTS_NAME = "points";
    private static final String PEN_NAME = "pen";
    private static final String BRUSH_NAME = "brush";
    private static final String RECTS_NAME = "rects";
    private static final String IMAGE_NAME = "image";
    private static final String DEST_POINTS_NAME = "destPoints";
    /**
     * True only between beginUpdate and endUpdate; while it is true, recorder is non-null and
     * submitted effects are queued instead of being encoded immediately.
     */
    private boolean inBeginUpdateCall;
    /**
     * Null outside a batch. beginUpdate creates it, and endUpdate flushes, disposes and clears it.
     */
    private ImageGraphics.Recorder recorder;
    /**
     * Starts null and is only assigned through setTransform, so every *Transform helper below does
     * nothing and effects receive a null transform until a matrix is supplied.
     */
    private Matrix2 transform;
    // Properties that holds the state of drawing.
    private int compositingQuality = 0;
    private int interpolationMode = 0;
    private int smoothingMode = 0;
    private int textRenderingHint = 0;
    /**
     * Starts as the whole image area; each effect receives its own deepClone of it, or null if the
     * clip has been set to null.
     */
    private Region clip;
    private int pageUnit = 3;
    private float pageScale = 1;

    /**
     * The image is required because every effect is encoded into it; null is reported under the
     * parameter name "sourceImage".
     */
    public ImageGraphics(Image2 image) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.image = image;
            // Initial clip covers the image from (0,0) to its width and height, so a 200×100 image
            // starts with the region (0,0,200,100).
            this.clip = new Region(new Rectangle2(0, 0, image.getWidth(), image.getHeight()));
        }

    }

    /**
     * Creates a fresh default RenderContext on each call and closes it in finally, even if reading
     * the DPI throws; the value does not depend on the target image.
     */
    public float getDpiX() {
        RenderContext context = RenderContext.createDefault();

        float dpi;
        try {
            dpi = context.getHorizontalDpi();
        } finally{
            context.close();
        }

        return dpi;
    }

    /**
     * Same pattern as getDpiX, reading the vertical DPI from a default context.
     */
    public float getDpiY() {
        RenderContext context = RenderContext.createDefault();

        float dpi;
        try {
            dpi = context.getVerticalDpi();
        } finally{
            context.close();
        }

        return dpi;
    }

    public int getPageUnit() {
        return this.pageUnit;
    }

    public void setPageUnit(int value) {
        this.pageUnit = value;
    }

    public float getPageScale() {
        return this.pageScale;
    }

    public void setPageScale(float value) {
        this.pageScale = value;
    }

    /**
     * Returns the stored Region itself; changes made to it show up in effects submitted later,
     * because each submission clones the current clip.
     */
    public Region getClip() {
        return this.clip;
    }

    /**
     * Accepts null, in which case later effects are submitted with a null clip rather than the
     * full-image region set by the constructor.
     */
    public void setClip(Region value) {
        this.clip = value;
    }

    /**
     * Returns the stored matrix or null; calling the returned matrix's mutators changes the
     * transform for all later drawing calls.
     */
    public Matrix2 getTransform() {
        return this.transform;
    }

    /**
     * Stores the given matrix as the live transform; the *Transform helpers then change this same
     * object in place.
     */
    public void setTransform(Matrix2 value) {
        this.transform = value;
    }

    /**
     * Reads the flag without entering updateLock, so the value can already be stale when another
     * thread is running endUpdate.
     */
    public boolean isInBeginUpdateCall() {
        return this.inBeginUpdateCall;
    }

    public Image2 getImage() {
        return this.image;
    }

    public int getCompositingQuality() {
        return this.compositingQuality;
    }

    public void setCompositingQuality(int value) {
        this.compositingQuality = value;
    }

    public int getInterpolationMode() {
        return this.interpolationMode;
    }

    public void setInterpolationMode(int value) {
        this.interpolationMode = value;
    }

    public int getSmoothingMode() {
        return this.smoothingMode;
    }

    public void setSmoothingMode(int value) {
        this.smoothingMode = value;
    }

    public int getTextRenderingHint() {
        return this.textRenderingHint;
    }

    public void setTextRenderingHint(int value) {
        this.textRenderingHint = value;
    }

    /**
     * Resets the stored matrix in place; does nothing while no transform has been set.
     */
    public void resetTransform() {
        if (this.transform != null) {
            this.transform.reset();
        }

    }

    /**
     * Like every transform helper below, it changes the stored matrix in place and does nothing
     * while the transform is null. Effects already submitted keep the copy they were given.
     */
    public void multiplyTransform(Matrix2 matrix) {
        if (this.transform != null) {
            this.transform.multiply(matrix);
        }

    }

    /**
     * The order value is passed unchanged to Matrix2.multiply, which decides whether the matrix is
     * applied before or after the current one.
     */
    public void multiplyTransform(Matrix2 matrix, int order) {
        if (this.transform != null) {
            this.transform.multiply(matrix, order);
        }

    }

    public void translateTransform(float dx, float dy) {
        if (this.transform != null) {
            this.transform.translate(dx, dy);
        }

    }

    public void translateTransform(float dx, float dy, int order) {
        if (this.transform != null) {
            this.transform.translate(dx, dy, order);
        }

    }

    public void scaleTransform(float sx, float sy) {
        if (this.transform != null) {
            this.transform.scale(sx, sy);
        }

    }

    public void scaleTransform(float sx, float sy, int order) {
        if (this.transform != null) {
            this.transform.scale(sx, sy, order);
        }

    }

    public void rotateTransform(float angle) {
        if (this.transform != null) {
            this.transform.rotate(angle);
        }

    }

    public void rotateTransform(float angle, int order) {
        if (this.transform != null) {
            this.transform.rotate(angle, order);
        }

    }

    /**
     * Opens a batch. Every drawing call made until endUpdate is queued in a recorder instead of
     * being encoded one by one.
     */
    public void beginUpdate() {
        this.updateLock.enter();

        try {
            // A second beginUpdate without an endUpdate first closes the open batch, encoding its
            // queued effects, so no recorded work is dropped when the recorder is replaced.
            if (this.inBeginUpdateCall) {
                this.endUpdate();
            }

            this.inBeginUpdateCall = true;
            // Limited buffer settings select the file-backed recorder, which has no in-memory cap;
            // otherwise the in-memory recorder is used, which flushes every 1024 effects.
            if (this.image.getBufferSettings().isLimited()) {
                this.recorder = new ImageGraphics.UnmanagedRecorder(this);
            } else {
                this.recorder = new ImageGraphics.BufferedRecorder(this);
            }
        } finally {
            this.updateLock.exit();
        }
    }

    /**
     * Closes the batch: encodes whatever the recorder still holds, then disposes the recorder.
     */
    public void endUpdate() {
        this.updateLock.enter();

        try {
            // Calling endUpdate without an open batch returns immediately, so extra calls do
            // nothing.
            if (!this.inBeginUpdateCall) {
                return;
            }

            // The flag is cleared before flushing, so the batch counts as closed even if encoding
            // throws and the finally below still runs.
            this.inBeginUpdateCall = false;
            try {
                // An empty recorder skips FrameEncoder entirely, so a begin/end pair with no
                // drawing leaves the image untouched.
                if (this.recorder.getEffects().size() > 0) {
                    this.flushRecorder();
                }
            } finally {
                // Runs even when flushing fails, so the file-backed recorder's temporary file is
                // released and recorder is not left pointing at a disposed object.
                this.recorder.dispose();
                this.recorder = null;
            }
        } finally {
            this.updateLock.exit();
        }

    }

    /**
     * Clearing is submitted as an effect like any other draw, so it receives the current clip and
     * transform and is queued while a batch is open.
     */
    public void clear(Color2 color) {
        ClearEffect effect = new ClearEffect();
        effect.setColor(color);
        this.submitEffect(effect);
    }

    /**
     * Integer points are converted to float points and drawn by the float overload, which performs
     * the null check on pen.
     */
    public void drawLine(Pen pen, Point2 start, Point2 end) {
        this.drawLine(pen, Point2.to_PointF(start), Point2.to_PointF(end));
    }

    /**
     * Only the pen is checked; the start and end points are stored on the effect as given.
     */
    public void drawLine(Pen pen, PointF start, PointF end) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawLineEffect effect = new DrawLineEffect();
            effect.setStart(start);
            effect.setEnd(end);
            effect.setPen(pen);
            this.submitEffect(effect);
        }
    }

    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        this.drawLine(pen, new Point2(x1, y1), new Point2(x2, y2));
    }

    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        this.drawLine(pen, new PointF(x1, y1), new PointF(x2, y2));
    }

    /**
     * Draws each consecutive pair as its own line effect, so for points A, B, C, D it submits A–B,
     * B–C and C–D: three effects, with no joins between them.
     */
    public void drawLines(Pen pen, Point2[] points) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else if (points.length < 2) {
            // Fewer than two points cannot form a segment, so one or zero points throws instead of
            // drawing nothing.
            throw new ArgumentException("The points array should contain at least 2 elements.");
        } else {
            // Starting at 1 and pairing with i - 1 gives points.length - 1 segments.
            for (int i = 1; i < points.length; ++i) {
                this.drawLine(pen, points[i - 1], points[i]);
            }

        }
    }

    /**
     * Same checks and pairing as the Point2 version, using float points directly.
     */
    public void drawLines(Pen pen, PointF[] points) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else if (points.length < 2) {
            throw new ArgumentException("The points array should contain at least 2 elements.");
        } else {
            for (int i = 1; i < points.length; ++i) {
                this.drawLine(pen, points[i - 1], points[i]);
            }

        }
    }

    /**
     * Integer rectangle overloads convert to RectangleF and share the float overload's null check
     * on brush.
     */
    public void fillRectangle(Paint2 brush, Rectangle2 rect) {
        this.fillRectangle(brush, RectangleF.to_RectangleF(rect));
    }

    /**
     * The rectangle is not validated, so zero or negative sizes go into the effect unchanged.
     */
    public void fillRectangle(Paint2 brush, RectangleF rect) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            FillRectangleEffect effect = new FillRectangleEffect();
            effect.setBrush(brush);
            effect.setRect(rect);
            this.submitEffect(effect);
        }
    }

    public void fillRectangle(Paint2 brush, float x, float y, float width, float height) {
        this.fillRectangle(brush, new RectangleF(x, y, width, height));
    }

    /**
     * Each int is widened to float before delegating; no rounding happens on this path.
     */
    public void fillRectangle(Paint2 brush, int x, int y, int width, int height) {
        this.fillRectangle(brush, new RectangleF((float) x, (float) y, (float) width, (float) height));
    }

    /**
     * Checks brush before rects, so a null brush throws even when rects is empty. Each rectangle
     * then becomes a separate fill effect; an empty array submits nothing.
     */
    public void fillRectangles(Paint2 brush, Rectangle2[] rects) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else if (rects == null) {
            throw new ArgumentNullException("rects");
        } else {
            Rectangle2[] rectArray = rects;
            int count = rects.length;

            for (int i = 0; i < count; ++i) {
                Rectangle2 rect = rectArray[i];
                this.fillRectangle(brush, rect);
            }

        }
    }

    /**
     * Float version of fillRectangles with the same check order and one effect per rectangle.
     */
    public void fillRectangles(Paint2 brush, RectangleF[] rects) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else if (rects == null) {
            throw new ArgumentNullException("rects");
        } else {
            RectangleF[] rectArray = rects;
            int count = rects.length;

            for (int i = 0; i < count; ++i) {
                RectangleF rect = rectArray[i];
                this.fillRectangle(brush, rect);
            }

        }
    }

    /**
     * The rectangle is stored as given; only the pen is checked.
     */
    public void drawRectangle(Pen pen, RectangleF rect) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawRectangleEffect effect = new DrawRectangleEffect();
            effect.setRect(rect);
            effect.setPen(pen);
            this.submitEffect(effect);
        }
    }

    public void drawRectangle(Pen pen, Rectangle2 rect) {
        this.drawRectangle(pen, RectangleF.to_RectangleF(rect));
    }

    public void drawRectangle(Pen pen, float x, float y, float width, float height) {
        this.drawRectangle(pen, new RectangleF(x, y, width, height));
    }

    public void drawRectangle(Pen pen, int x, int y, int width, int height) {
        this.drawRectangle(pen, new RectangleF((float) x, (float) y, (float) width, (float) height));
    }

    /**
     * One drawRectangle call, and so one effect, per element; the pen is checked before the array.
     */
    public void drawRectangles(Pen pen, RectangleF[] rects) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (rects == null) {
            throw new ArgumentNullException("rects");
        } else {
            RectangleF[] rectArray = rects;
            int count = rects.length;

            for (int i = 0; i < count; ++i) {
                RectangleF rect = rectArray[i];
                this.drawRectangle(pen, rect);
            }

        }
    }

    /**
     * Integer version; each rectangle goes through drawRectangle(Pen, Rectangle2), which converts
     * it to float.
     */
    public void drawRectangles(Pen pen, Rectangle2[] rects) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (rects == null) {
            throw new ArgumentNullException("rects");
        } else {
            Rectangle2[] rectArray = rects;
            int count = rects.length;

            for (int i = 0; i < count; ++i) {
                Rectangle2 rect = rectArray[i];
                this.drawRectangle(pen, rect);
            }

        }
    }

    /**
     * The ellipse is the one inscribed in rect; only the pen is checked.
     */
    public void drawEllipse(Pen pen, RectangleF rect) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawEllipseEffect effect = new DrawEllipseEffect();
            effect.setPen(pen);
            effect.setRect(rect);
            this.submitEffect(effect);
        }
    }

    public void drawEllipse(Pen pen, float x, float y, float width, float height) {
        this.drawEllipse(pen, new RectangleF(x, y, width, height));
    }

    public void drawEllipse(Pen pen, Rectangle2 rect) {
        this.drawEllipse(pen, RectangleF.to_RectangleF(rect));
    }

    public void drawEllipse(Pen pen, int x, int y, int width, int height) {
        this.drawEllipse(pen, new RectangleF((float) x, (float) y, (float) width, (float) height));
    }

    /**
     * The points array is stored on the effect without a length check, so deciding what to do with
     * fewer than three points is left to DrawPolygonEffect.
     */
    public void drawPolygon(Pen pen, PointF[] points) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else {
            DrawPolygonEffect effect = new DrawPolygonEffect();
            effect.setPen(pen);
            effect.setPoints(points);
            this.submitEffect(effect);
        }
    }

    /**
     * Converts the whole array first, then relies on the float overload's null checks.
     */
    public void drawPolygon(Pen pen, Point2[] points) {
        this.drawPolygon(pen, Point2.to_PointF(points));
    }

    /**
     * The destination rectangle takes the image's own width and height from getSize, so the image
     * is placed at point without being stretched.
     */
    public void drawImage(Image2 image, PointF point) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, toRectangleF(point, Size2.to_SizeF(image.getSize())));
        }
    }

    public void drawImage(Image2 image, float x, float y) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, toRectangleF(new PointF(x, y), Size2.to_SizeF(image.getSize())));
        }
    }

    /**
     * Uses unit 2 and no attributes; the three-argument overload passes them on to the full
     * overload.
     */
    public void drawImage(Image2 image, RectangleF rect) {
        this.drawImage(image, rect, 2, (ImageAttributes) null);
    }

    public void drawImage(Image2 image, Rectangle2 rect, int unit) {
        this.drawImage(image, rect, unit, (ImageAttributes) null);
    }

    /**
     * The source rectangle is the full image, from (0,0) to its width and height, so the whole
     * image is mapped into destRect.
     */
    public void drawImage(Image2 image, RectangleF destRect, int unit) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, new RectangleF(0.0F, 0.0F, (float) image.getWidth(), (float) image.getHeight()), destRect, unit, null);
        }
    }

    /**
     * Integer destination overload: converts rect to float and uses the full image as the source.
     */
    public void drawImage(Image2 image, Rectangle2 rect, int unit, ImageAttributes attributes) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, new RectangleF(0.0F, 0.0F, (float) image.getWidth(), (float) image.getHeight()), RectangleF.to_RectangleF(rect), unit, attributes);
        }
    }

    public void drawImage(Image2 image, RectangleF destRect, int unit, ImageAttributes attributes) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, new RectangleF(0.0F, 0.0F, (float) image.getWidth(), (float) image.getHeight()), destRect, unit, attributes);
        }
    }

    public void drawImage(Image2 image, Rectangle2 srcRect, Rectangle2 destRect, int unit) {
        this.drawImage(image, RectangleF.to_RectangleF(srcRect), RectangleF.to_RectangleF(destRect), unit, (ImageAttributes) null);
    }

    public void drawImage(Image2 image, RectangleF srcRect, RectangleF destRect, int unit) {
        this.drawImage(image, srcRect, destRect, unit, (ImageAttributes) null);
    }

    public void drawImage(Image2 image, Rectangle2 srcRect, Rectangle2 destRect, int unit, ImageAttributes attributes) {
        this.drawImage(image, RectangleF.to_RectangleF(srcRect), RectangleF.to_RectangleF(destRect), unit, attributes);
    }

    /**
     * All rectangle-based drawImage overloads end here; only the image is null-checked, and the
     * source, destination, unit and attributes are stored on one DrawImageEffect.
     */
    public void drawImage(Image2 image, RectangleF srcRect, RectangleF destRect, int unit, ImageAttributes attributes) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            DrawImageEffect effect = new DrawImageEffect();
            effect.setImage(image);
            effect.setDestRect(destRect);
            effect.setSourceRect(srcRect);
            effect.setSourceUnit(unit);
            effect.setAttributes(attributes);
            this.submitEffect(effect);
        }
    }

    /**
     * Uses image.getBounds() as the source rectangle, whereas the PointF overload builds one from
     * (0,0) and the image size.
     */
    public void drawImage(Image2 image, Point2[] points) {
        if (image == null) {
            throw new ArgumentNullException("image");
        } else {
            this.drawImage(image, points, image.getBounds(), 2, (ImageAttributes) null);
        }
    }

    public void drawImage(Image2 image, Point2[] points, Rectangle2 srcRect) {
        this.drawImage(image, points, srcRect, 2, (ImageAttributes) null);
    }

    public void drawImage(Image2 image, Point2[] points, Rectangle2 srcRect, int unit) {
        this.drawImage(image, points, srcRect, unit, (ImageAttributes) null);
    }

    /**
     * The three points give the upper-left, upper-right and lower-left corners of the target
     * parallelogram; the fourth corner follows from them, so any count other than 3 is rejected.
     */
    public void drawImage(Image2 image, Point2[] points, Rectangle2 srcRect, int unit, ImageAttributes attributes) {
        if (points == null) {
            throw new ArgumentNullException("destPoints");
        } else if (points.length != 3) {
            throw new ArgumentOutOfRangeException("destPoints", "The array must contain exactly 3 points and represent the upper-left, upper-right, and lower-left corners of the parallelogram.");
        } else {
            // After conversion, the PointF overload repeats the count check and adds the null
            // check on image.
            this.drawImage(image, Point2.to_PointF(points), RectangleF.to_RectangleF(srcRect), unit, attributes);
        }
    }

    public void drawImage(Image2 image, PointF[] points) {
        if (image == null) {
            throw new ArgumentNullException("image");
        } else {
            this.drawImage(image, points, new RectangleF(0.0F, 0.0F, (float) image.getWidth(), (float) image.getHeight()), 2, (ImageAttributes) null);
        }
    }

    public void drawImage(Image2 image, PointF[] points, RectangleF srcRect) {
        this.drawImage(image, points, srcRect, 2, (ImageAttributes) null);
    }

    public void drawImage(Image2 image, PointF[] points, RectangleF srcRect, int unit) {
        this.drawImage(image, points, srcRect, unit, (ImageAttributes) null);
    }

    /**
     * Parallelogram form of drawImage: the image is checked first, then the points, then the
     * count; exactly three destination points go on a DrawImagePointsEffect.
     */
    public void drawImage(Image2 image, PointF[] points, RectangleF srcRect, int unit, ImageAttributes attributes) {
        if (image == null) {
            throw new ArgumentNullException("image");
        } else if (points == null) {
            throw new ArgumentNullException("destPoints");
        } else if (points.length != 3) {
            throw new ArgumentOutOfRangeException("destPoints", "The array must contain exactly 3 points and represent the upper-left, upper-right, and lower-left corners of the parallelogram.");
        } else {
            DrawImagePointsEffect effect = new DrawImagePointsEffect();
            effect.setImage(image);
            effect.setDestPoints(points);
            effect.setSourceRect(srcRect);
            effect.setSourceUnit(unit);
            effect.setAttributes(attributes);
            this.submitEffect(effect);
        }
    }

    public void drawImage(Image2 image, float x, float y, float width, float height) {
        this.drawImage(image, new RectangleF(x, y, width, height));
    }

    /**
     * Same as the PointF overload, after converting the integer point.
     */
    public void drawImage(Image2 image, Point2 point) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, toRectangleF(Point2.to_PointF(point), Size2.to_SizeF(image.getSize())));
        }
    }

    /**
     * Builds the destination from the integer position and the image's width and height.
     */
    public void drawImage(Image2 image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImage(image, new RectangleF((float) x, (float) y, (float) image.getWidth(), (float) image.getHeight()));
        }
    }

    public void drawImage(Image2 image, Rectangle2 rect) {
        this.drawImage(image, RectangleF.to_RectangleF(rect));
    }

    public void drawImage(Image2 image, int x, int y, int width, int height) {
        this.drawImage(image, new RectangleF((float) x, (float) y, (float) width, (float) height));
    }

    /**
     * Keeps the image at its own size at point; the rectangle passes straight to the Rectangle2
     * overload.
     */
    public void drawImageUnscaled(Image2 image, Point2 point) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImageUnscaled(image, new Rectangle2(point, image.getSize()));
        }
    }

    public void drawImageUnscaled(Image2 image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            this.drawImageUnscaled(image, new Rectangle2(x, y, image.getWidth(), image.getHeight()));
        }
    }

    /**
     * Submits only the image and a float rectangle; no source rectangle, unit or attributes are
     * set on this effect.
     */
    public void drawImageUnscaled(Image2 image, Rectangle2 rect) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            DrawImageUnscaledEffect effect = new DrawImageUnscaledEffect();
            effect.setImage(image);
            effect.setRect(RectangleF.to_RectangleF(rect));
            this.submitEffect(effect);
        }
    }

    public void drawImageUnscaled(Image2 image, int x, int y, int width, int height) {
        this.drawImageUnscaled(image, new Rectangle2(x, y, width, height));
    }

    /**
     * The caller supplies the rectangle, and DrawImageUnscaledAndClippedEffect receives it
     * unchanged after conversion to float.
     */
    public void drawImageUnscaledAndClipped(Image2 image, Rectangle2 rect) {
        if (image == null) {
            throw new ArgumentNullException(SOURCE_IMAGE_NAME);
        } else {
            DrawImageUnscaledAndClippedEffect effect = new DrawImageUnscaledAndClippedEffect();
            effect.setImage(image);
            effect.setRect(RectangleF.to_RectangleF(rect));
            this.submitEffect(effect);
        }
    }

    public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.drawArc(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * The angles are passed through unvalidated; a sweep of 0 or one over 360 reaches the effect
     * as given.
     */
    public void drawArc(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawArcEffect effect = new DrawArcEffect();
            effect.setPen(pen);
            effect.setRect(rect);
            effect.setStartAngle(startAngle);
            effect.setSweepAngle(sweepAngle);
            this.submitEffect(effect);
        }
    }

    /**
     * Widens the int bounds and int angles to float before delegating.
     */
    public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        this.drawArc(pen, new RectangleF((float) x, (float) y, (float) width, (float) height), (float) startAngle, (float) sweepAngle);
    }

    public void drawArc(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        this.drawArc(pen, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    /**
     * Outlines a pie wedge; the pen is the only argument checked.
     */
    public void drawPie(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawPieEffect effect = new DrawPieEffect();
            effect.setPen(pen);
            effect.setRect(rect);
            effect.setStartAngle(startAngle);
            effect.setSweepAngle(sweepAngle);
            this.submitEffect(effect);
        }
    }

    public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.drawPie(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    public void drawPie(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        this.drawPie(pen, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    public void drawPie(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        this.drawPie(pen, new RectangleF((float) x, (float) y, (float) width, (float) height), (float) startAngle, (float) sweepAngle);
    }

    /**
     * Uses 0.5 as the default tension, like the other curve overloads without a tension argument.
     */
    public void drawCurve(Pen pen, PointF[] points) {
        this.drawCurve(pen, points, 0.5F);
    }

    /**
     * The pen is checked first, then ByteArrayCopier rejects a null points array; the point count
     * is left to DrawCurveEffect.
     */
    public void drawCurve(Pen pen, PointF[] points, float tension) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            ByteArrayCopier.checkNotNull(points, "points");
            DrawCurveEffect effect = new DrawCurveEffect();
            effect.setPen(pen);
            effect.setPoints(points);
            effect.setTension(tension);
            this.submitEffect(effect);
        }
    }

    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments) {
        this.drawCurve(pen, points, offset, numberOfSegments, 0.5F);
    }

    /**
     * Draws only part of the array: numberOfSegments segments need numberOfSegments + 1 points
     * starting at offset. For example, offset 2 and 3 segments copy points[2] through points[5].
     */
    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            // Throws before copying if offset and the needed length of numberOfSegments + 1 fall
            // outside the array, so the arraycopy below stays in bounds.
            ByteArrayCopier.requireRange(points, offset, numberOfSegments + 1, "points", "offset", "numberOfSegments");

            // A new array of exactly numberOfSegments + 1 elements receives the slice, so the
            // effect never sees points outside the requested range.
            PointF[] range = (PointF[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(PointF.class), numberOfSegments + 1));
            System.arraycopy(points, offset, range, 0, numberOfSegments + 1);

            this.drawCurve(pen, range, tension);
        }
    }

    public void drawCurve(Pen pen, Point2[] points) {
        this.drawCurve(pen, Point2.to_PointF(points));
    }

    public void drawCurve(Pen pen, Point2[] points, float tension) {
        this.drawCurve(pen, Point2.to_PointF(points), tension);
    }

    public void drawCurve(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) {
        this.drawCurve(pen, Point2.to_PointF(points), offset, numberOfSegments, tension);
    }

    /**
     * Closed curves also default to a tension of 0.5.
     */
    public void drawClosedCurve(Pen pen, PointF[] points) {
        this.drawClosedCurve(pen, points, 0.5F);
    }

    /**
     * Unlike drawCurve, there is no offset or segment overload; the whole array forms the closed
     * curve.
     */
    public void drawClosedCurve(Pen pen, PointF[] points, float tension) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            ByteArrayCopier.checkNotNull(points, "points");
            DrawClosedCurveEffect effect = new DrawClosedCurveEffect();
            effect.setPen(pen);
            effect.setPoints(points);
            effect.setTension(tension);
            this.submitEffect(effect);
        }
    }

    public void drawClosedCurve(Pen pen, Point2[] points) {
        this.drawClosedCurve(pen, Point2.to_PointF(points));
    }

    public void drawClosedCurve(Pen pen, Point2[] points, float tension) {
        this.drawClosedCurve(pen, Point2.to_PointF(points), tension);
    }

    public void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        this.drawBezier(pen, new PointF(x1, y1), new PointF(x2, y2), new PointF(x3, y3), new PointF(x4, y4));
    }

    /**
     * A single cubic Bézier made from start, two control points and end; only the pen is checked.
     */
    public void drawBezier(Pen pen, PointF start, PointF control1, PointF control2, PointF end) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawBezierEffect effect = new DrawBezierEffect();
            effect.setPen(pen);
            effect.setStart(start);
            effect.setControl1(control1);
            effect.setControl2(control2);
            effect.setEnd(end);
            this.submitEffect(effect);
        }
    }

    public void drawBezier(Pen pen, Point2 start, Point2 control1, Point2 control2, Point2 end) {
        this.drawBezier(pen, Point2.to_PointF(start), Point2.to_PointF(control1), Point2.to_PointF(control2), Point2.to_PointF(end));
    }

    /**
     * Consecutive curves share an endpoint, so n curves need 3n + 1 points. With 7 points, curves
     * use indices 0–3 and 3–6.
     */
    public void drawBeziers(Pen pen, Point2[] points) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else if (points.length < 4) {
            throw new ArgumentOutOfRangeException("points", "The points array should contain at least 4 points.");
        } else if ((points.length - 1) % 3 != 0) {
            throw new ArgumentOutOfRangeException("points", "The points array should be a multiple of 3 plus 1.");
        } else {
            // Steps by 3 so that each curve starts where the previous one ended.
            for (int i = 0; i + 3 < points.length; i += 3) {
                this.drawBezier(pen, Point2.to_PointF(points[i]), Point2.to_PointF(points[i + 1]), Point2.to_PointF(points[i + 2]), Point2.to_PointF(points[i + 3]));
            }

        }
    }

    /**
     * Float version with the same checks and the same shared-endpoint stepping.
     */
    public void drawBeziers(Pen pen, PointF[] points) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else if (points.length < 4) {
            throw new ArgumentOutOfRangeException("points", "The points array should contain at least 4 points.");
        } else if ((points.length - 1) % 3 != 0) {
            throw new ArgumentOutOfRangeException("points", "The points array should be a multiple of 3 plus 1.");
        } else {
            for (int i = 0; i + 3 < points.length; i += 3) {
                this.drawBezier(pen, points[i], points[i + 1], points[i + 2], points[i + 3]);
            }

        }
    }

    /**
     * A point origin becomes a zero-size layout rectangle at (x, y), and the format is null.
     */
    public void drawString(String text, FontDetails font, Paint2 brush, float x, float y) {
        this.drawString(text, font, brush, new RectangleF(x, y, 0.0F, 0.0F), (TextFormat) null);
    }

    public void drawString(String text, FontDetails font, Paint2 brush, PointF origin) {
        this.drawString(text, font, brush, toRectangleF(origin, SizeF.getEmpty()), (TextFormat) null);
    }

    public void drawString(String text, FontDetails font, Paint2 brush, float x, float y, TextFormat format) {
        this.drawString(text, font, brush, new RectangleF(x, y, 0.0F, 0.0F), format);
    }

    public void drawString(String text, FontDetails font, Paint2 brush, PointF origin, TextFormat format) {
        this.drawString(text, font, brush, toRectangleF(origin, SizeF.getEmpty()), format);
    }

    public void drawString(String text, FontDetails font, Paint2 brush, RectangleF layoutRect) {
        this.drawString(text, font, brush, layoutRect, (TextFormat) null);
    }

    /**
     * All non-outline drawString overloads end here, with outline set to false.
     */
    public void drawString(String text, FontDetails font, Paint2 brush, RectangleF layoutRect, TextFormat format) {
        this.drawStringInternal(text, font, brush, layoutRect, format, false);
    }

    /**
     * Fills the ellipse inscribed in rect; only the brush is checked.
     */
    public void fillEllipse(Paint2 brush, RectangleF rect) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            FillEllipseEffect effect = new FillEllipseEffect();
            effect.setBrush(brush);
            effect.setRect(rect);
            this.submitEffect(effect);
        }
    }

    public void fillEllipse(Paint2 brush, float x, float y, float width, float height) {
        this.fillEllipse(brush, new RectangleF(x, y, width, height));
    }

    public void fillEllipse(Paint2 brush, Rectangle2 rect) {
        this.fillEllipse(brush, RectangleF.to_RectangleF(rect));
    }

    public void fillEllipse(Paint2 brush, int x, int y, int width, int height) {
        this.fillEllipse(brush, new RectangleF((float) x, (float) y, (float) width, (float) height));
    }

    public void fillPie(Paint2 brush, Rectangle2 rect, float startAngle, float sweepAngle) {
        this.fillPie(brush, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    /**
     * The angles are stored unvalidated, as in drawPie.
     */
    public void fillPie(Paint2 brush, RectangleF rect, float startAngle, float sweepAngle) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            FillPieEffect effect = new FillPieEffect();
            effect.setBrush(brush);
            effect.setRect(rect);
            effect.setStartAngle(startAngle);
            effect.setSweepAngle(sweepAngle);
            this.submitEffect(effect);
        }
    }

    public void fillPie(Paint2 brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.fillPie(brush, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    public void fillPie(Paint2 brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        this.fillPie(brush, new RectangleF((float) x, (float) y, (float) width, (float) height), (float) startAngle, (float) sweepAngle);
    }

    /**
     * Fill mode 0 is the default for both fillPolygon overloads without a mode argument.
     */
    public void fillPolygon(Paint2 brush, PointF[] points) {
        this.fillPolygon(brush, points, 0);
    }

    public void fillPolygon(Paint2 brush, PointF[] points, int fillMode) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else {
            FillPolygonEffect effect = new FillPolygonEffect();
            effect.setBrush(brush);
            effect.setPoints(points);
            effect.setFillMode(fillMode);
            this.submitEffect(effect);
        }
    }

    public void fillPolygon(Paint2 brush, Point2[] points) {
        this.fillPolygon(brush, points, 0);
    }

    /**
     * Checks points before converting; a null brush is caught afterwards in the PointF overload.
     */
    public void fillPolygon(Paint2 brush, Point2[] points, int fillMode) {
        if (points == null) {
            throw new ArgumentNullException("points");
        } else {
            // Copies point by point into a new float array, so a null array element reaches
            // Point2.to_PointF.
            PointF[] tempPoints = new PointF[points.length];

            for (int i = 0; i < points.length; ++i) {
                tempPoints[i] = Point2.to_PointF(points[i]);
            }

            this.fillPolygon(brush, tempPoints, fillMode);
        }
    }

    /**
     * The defaults are offset 0 and tension 0.5.
     */
    public void fillClosedCurve(Paint2 brush, PointF[] points) {
        this.fillClosedCurve(brush, points, 0, 0.5F);
    }

    public void fillClosedCurve(Paint2 brush, PointF[] points, int offset) {
        this.fillClosedCurve(brush, points, offset, 0.5F);
    }

    /**
     * The offset is stored on the effect without a range check against the array length.
     */
    public void fillClosedCurve(Paint2 brush, PointF[] points, int offset, float tension) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        } else if (points == null) {
            throw new ArgumentNullException("points");
        } else {
            FillClosedCurveEffect effect = new FillClosedCurveEffect();
            effect.setBrush(brush);
            effect.setOffset(offset);
            effect.setPoints(points);
            effect.setTension(tension);
            this.submitEffect(effect);
        }
    }

    public void fillClosedCurve(Paint2 brush, Point2[] points) {
        this.fillClosedCurve(brush, points, 0, 0.5F);
    }

    public void fillClosedCurve(Paint2 brush, Point2[] points, int offset) {
        this.fillClosedCurve(brush, points, offset, 0.5F);
    }

    /**
     * Same conversion loop as fillPolygon(Paint2, Point2[], int), before delegating to the float
     * overload.
     */
    public void fillClosedCurve(Paint2 brush, Point2[] points, int offset, float tension) {
        if (points == null) {
            throw new ArgumentNullException("points");
        } else {
            PointF[] tempPoints = new PointF[points.length];

            for (int i = 0; i < points.length; ++i) {
                tempPoints[i] = Point2.to_PointF(points[i]);
            }

            this.fillClosedCurve(brush, tempPoints, offset, tension);
        }
    }

    /**
     * The path is checked before the pen, so with both null the error names "path".
     */
    public void drawPath(Pen pen, GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        } else if (pen == null) {
            throw new ArgumentNullException("pen");
        } else {
            DrawPathEffect effect = new DrawPathEffect();
            effect.setPath(path);
            effect.setPen(pen);
            this.submitEffect(effect);
        }
    }

    /**
     * As with drawPath, the path null check comes before the brush.
     */
    public void fillPath(Paint2 brush, GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        } else if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            FillPathEffect effect = new FillPathEffect();
            effect.setPath(path);
            effect.setBrush(brush);
            this.submitEffect(effect);
        }
    }

    /**
     * The region is checked before the brush; it is stored on the effect as given.
     */
    public void fillRegion(Paint2 brush, Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        } else if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            FillRegionEffect effect = new FillRegionEffect();
            effect.setBrush(brush);
            effect.setRegion(region);
            this.submitEffect(effect);
        }
    }

    /**
     * Measures without drawing. The font is converted to a FontLoader and the format to
     * DefaultOptions, then a default RenderContext measures the text within layoutSize.
     */
    public final SizeF measureString(String text, FontDetails font, SizeF layoutSize, TextFormat format) {
        FontLoader fontLoader = FontConverter.toFontDefaultUnit(font);

        SizeF result;
        try {
            // The nested finally blocks close the context before disposing the font loader, and
            // both run even if measuring throws.
            RenderContext context = RenderContext.createDefault();

            SizeF measured;
            try {
                DefaultOptions options = FormatConverter.toDefaultOptions(format);
                // The renderer works in its own SizeF type, so the layout size is rebuilt in that
                // type and the result converted back to the public SizeF.
                com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF size = context.measureString(text, fontLoader, new com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF(layoutSize.getWidth(), layoutSize.getHeight()), options);
                measured = new SizeF(size.getWidth(), size.getHeight());
            } finally {
                context.close();
            }

            result = measured;
        } finally {
            fontLoader.dispose();
        }

        return result;
    }

    /**
     * Static measurement with an empty layout size and the default option flags plus bit 2048,
     * using a context and font created with unit 2.
     */
    public static SizeF measureStringFont(FontDetails font, String text) {
        FontLoader fontLoader = FontConverter.toFontWithUnit(font, 2);

        SizeF result;
        try {
            RenderContext context = RenderContext.create(2, 2, 2);

            SizeF measured;
            try {
                // A new DefaultOptions is built from the default flags, so OR-ing in 2048 does not
                // change the shared default object.
                DefaultOptions options = new DefaultOptions(DefaultOptions.getDefault().getDefaultFlags());
                options.setFormatFlags(options.getFormatFlags() | 2048);
                com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF size = context.measureString(text, fontLoader, com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF.EMPTY.copy(), options);
                SizeF systemDrawingSizeF = new SizeF(size.getWidth(), size.getHeight());
                // Italic then bold scale the width in turn: a measured width of 100 becomes 130
                // for italic and 136.5 for bold italic; the height is never scaled.
                if (font.getItalic()) {
                    systemDrawingSizeF.setWidth(systemDrawingSizeF.getWidth() * 1.3F);
                }

                if (font.getBold()) {
                    systemDrawingSizeF.setWidth(systemDrawingSizeF.getWidth() * 1.05F);
                }

                measured = systemDrawingSizeF;
            } finally {
                context.close();
            }

            result = measured;
        } finally {
            fontLoader.dispose();
        }

        return result;
    }

    /**
     * Outline counterpart of drawString(x, y), using a zero-size layout rectangle and a null
     * format.
     */
    public void drawStringOutline(String text, FontDetails font, Paint2 brush, float x, float y) {
        this.drawStringOutline(text, font, brush, new RectangleF(x, y, 0.0F, 0.0F), (TextFormat) null);
    }

    /**
     * Same path as drawString, but outline = true makes drawStringInternal create a
     * DrawStringOutlineEffect.
     */
    public void drawStringOutline(String text, FontDetails font, Paint2 brush, RectangleF layoutRect, TextFormat format) {
        this.drawStringInternal(text, font, brush, layoutRect, format, true);
    }

    /**
     * Lets callers submit any Effect; it is stamped with the current state and queued or encoded
     * exactly like the built-in drawing calls.
     */
    public void applyEffect(Effect effect) {
        if (effect == null) {
            throw new ArgumentNullException("effect");
        } else {
            this.submitEffect(effect);
        }
    }

    /**
     * The single route every effect takes: it is queued in the recorder when a batch is open, and
     * encoded at once otherwise.
     */
    private void submitEffect(Effect effect) {
        boolean applied = false;
        // Unlocked fast path: when no batch is open, the lock is skipped and the effect goes
        // straight to applyEffectDirect.
        if (this.inBeginUpdateCall) {
            this.updateLock.enter();
            try {
                // Checked again under the lock because endUpdate may have closed the batch between
                // the first check and entering the lock; in that case the effect falls through to
                // direct encoding instead of reaching a null recorder.
                if (this.inBeginUpdateCall) {
                    effect.setCompositingQuality(this.compositingQuality);
                    effect.setInterpolationMode(this.interpolationMode);
                    effect.setTextRenderingHint(this.textRenderingHint);
                    effect.setSmoothingMode(this.smoothingMode);
                    // Each effect gets the matrix from copy() and the region from deepClone()
                    // instead of the shared fields, so later transform or clip changes are not
                    // taken from these objects.
                    effect.setTransform(this.copyTransform());
                    effect.setClip(this.clip != null ? this.clip.deepClone() : null);
                    // For the in-memory recorder this call can trigger a flush of the full buffer
                    // while the lock is still held.
                    this.recorder.addEffect(effect);
                    this.image.setBusy(true);
                    applied = true;
                }
            } finally {
                this.updateLock.exit();
            }
        }

        // Runs outside the lock, so direct encoding does not block beginUpdate or endUpdate on
        // other threads.
        if (!applied) {
            this.applyEffectDirect(effect);
        }

    }

    /**
     * Encodes one effect immediately, stamping the same state as the batched branch of
     * submitEffect.
     */
    private void applyEffectDirect(Effect effect) {
        effect.setCompositingQuality(this.compositingQuality);
        effect.setInterpolationMode(this.interpolationMode);
        effect.setTextRenderingHint(this.textRenderingHint);
        effect.setSmoothingMode(this.smoothingMode);
        effect.setTransform(this.copyTransform());
        effect.setClip(this.clip == null ? null : this.clip.deepClone());
        // The batch is built for the image's container, cast with TypeChecks.safeCast to
        // RasterImage, whereas flushRecorder casts the image itself.
        EffectBatch batch = new EffectBatch(TypeChecks.safeCast(this.image.getContainer(), RasterImage.class), SystemArray.asList(new Effect[]{effect}));
        // Encoding covers the image's full bounds; the effect's clip limits where it actually
        // draws.
        FrameEncoder.encode(this.image.getBounds(), batch, this.image);
        this.image.setBusy(true);
    }

    /**
     * Encodes everything the recorder holds as one batch. It is called from endUpdate and by
     * BufferedRecorder when its buffer is full.
     */
    private void flushRecorder() {
        try {
            // A direct cast, so an image that is not a RasterImage throws ClassCastException here.
            EffectBatch batch = new EffectBatch((RasterImage) this.image, this.recorder.getEffects());
            FrameEncoder.encode(this.image.getBounds(), batch, this.image);
        } finally {
            // The list is cleared even if encoding throws, so failed effects are discarded rather
            // than retried on the next flush. Buffers are then trimmed if memory is low.
            this.recorder.getEffects().clear();
            this.image.getBufferSettings().trimOnLowMemory();
        }

    }

    /**
     * Joins a location and a size into one RectangleF; used for drawImage at a point and for
     * drawString at an origin with an empty size.
     */
    private static RectangleF toRectangleF(PointF location, SizeF size) {
        return new RectangleF(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * Returns null when no transform has been set, so effects then carry no transform.
     */
    private Matrix2 copyTransform() {
        return this.transform == null ? null : this.transform.copy();
    }

    /**
     * Shared by drawString and drawStringOutline. It checks the text, font and brush in that
     * order, then fills in the text, layout, format, font and brush.
     */
    private void drawStringInternal(String s, FontDetails font, Paint2 brush, RectangleF layoutRect, TextFormat format, boolean outline) {
        if (s == null) {
            throw new ArgumentNullException("s");
        } else if (font == null) {
            throw new ArgumentNullException("font");
        } else if (brush == null) {
            throw new ArgumentNullException("brush");
        } else {
            DrawStringEffect effect;
            // DrawStringOutlineEffect is declared as a DrawStringEffect, so both cases share the
            // setter calls below.
            if (outline) {
                effect = new DrawStringOutlineEffect();
            } else {
                effect = new DrawStringEffect();
            }

            effect.setBrush(brush);
            effect.setLayoutRect(layoutRect);
            effect.setFormat(format);
            effect.setFont(font);
            effect.setText(s);
            this.submitEffect(effect);
        }
    }

    /**
     * Storage for a batch: getEffects exposes the list that flushRecorder encodes and clears, and
     * dispose releases whatever backs it.
     */
    private interface Recorder extends Disposable {
        IGenericList<Effect> getEffects();

        void addEffect(Effect effect);
    }

    // Keeps effects in memory and flushes them to the image once the buffer is full.
    private static class BufferedRecorder implements ImageGraphics.Recorder {
        /**
         * Upper bound on queued effects; the 1025th addEffect flushes the first 1024 before it is
         * queued.
         */
        private static final int MAX_BUFFER_SIZE = 1024;
        private final IGenericList<Effect> effects;
        private final ImageGraphics owner;

        public BufferedRecorder(ImageGraphics owner) {
            // Capacity is reserved up front for a full buffer of 1024 effects.
            this.effects = new ObjectList<>(MAX_BUFFER_SIZE);
            this.owner = owner;
        }

        @Override
        public final IGenericList<Effect> getEffects() {
            return this.effects;
        }

        @Override
        public final void addEffect(Effect effect) {
            // Flushes before adding, so the list never holds more than 1024 entries: at 1024
            // queued effects, the next call encodes and clears them, then queues the new effect
            // alone.
            if (this.effects.size() >= MAX_BUFFER_SIZE) {
                this.owner.flushRecorder();
            }

            this.effects.addItem(effect);
        }

        /**
         * Nothing to release; the list is cleared by flushRecorder and dropped when endUpdate
         * nulls the recorder.
         */
        @Override
        public final void dispose() {
        }
    }

    // Records effects into a list backed by a temporary file.
    private static class UnmanagedRecorder extends DisposableBase implements ImageGraphics.Recorder {
        /**
         * Each recorder gets its own temporary file name, which releaseUnmanagedResources later
         * uses to delete the file.
         */
        private final String cacheKey = Path2.getTempFileName();
        /**
         * Field initializers run in declaration order, so cacheKey already holds the file name
         * when the file is created here.
         */
        private final FileStream cacheHandle = StreamFactory.createFile(this.cacheKey);
        private final IGenericList<Effect> effects;

        public UnmanagedRecorder(ImageGraphics owner) {
            // Wraps an empty list with a BinaryWriter on the temporary file, so effects added to
            // the list are written through that writer.
            this.effects = StreamList.wrap(Effect.class, SystemArray.asList(new Effect[0]), new BinaryWriter(this.cacheHandle));
        }

        @Override
        public final IGenericList<Effect> getEffects() {
            return this.effects;
        }

        @Override
        public final void addEffect(Effect effect) {
            // No size check: a file-backed batch keeps growing until endUpdate flushes it.
            this.effects.addItem(effect);
        }

        @Override
        protected void releaseUnmanagedResources() {
            try {
                this.cacheHandle.dispose();
                StreamFactory.deleteFile(this.cacheKey);
            } catch (RuntimeException e) {
            }

            super.releaseUnmanagedResources();
        }

        /**
         * A DisposeAction that holds a file name and its open stream and removes both when
         * deleteFiles is called.
         */
        private static final class ResourceReleaser implements DisposeAction {
            private final String key;
            private final FileStream handle;

            public ResourceReleaser(String key, FileStream handle) {
                this.key = key;
                this.handle = handle;
            }

            @Override
            public void deleteFiles() {
                // The handle is closed before the file is deleted because the file is still open
                // through it.
                this.handle.close();
                StreamFactory.deleteFile(this.key);
            }
        }
    }
}
