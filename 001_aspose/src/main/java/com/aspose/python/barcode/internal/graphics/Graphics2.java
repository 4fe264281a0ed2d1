/*
 * Defines an abstract drawing surface: static factories pick the concrete one (a MetafileGraphics
 * for a MetafileImage, a GraphicsCanvas for a RasterBitmap, a Java2D graphics or a layout
 * context), and every drawing, clipping, measuring, transform and image call is left to it. The
 * base class itself keeps only the captured initial GraphicsState, the rendering origin and a few
 * bridges that act directly on the Java2D graphics from getGraphics2. RenderCallback and
 * RenderOptions wrap a boolean check so it can go through AsyncRunner: schedule starts it, and
 * execute, given the returned AsyncResult, reads back the Boolean it stored.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.exif.RenderState;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.ShapeHolder;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

public abstract class Graphics2 implements CloseableIterator {

    //#region Creation
    public static Graphics2 fromImage(EncodedImage image) {
        // Null is rejected before any type test, so a null argument gets ArgumentNullException
        // rather than the unsupported-type ArgumentException at the end; the metafile test then
        // runs before the raster one.
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");

        if (image instanceof MetafileImage) //This is metafile image
            return new MetafileGraphics((MetafileImage) image);
        if (image instanceof RasterBitmap) //This is bitmap image
            return GraphicsCanvas.fromImage((RasterBitmap) image);

        // Any other EncodedImage subtype ends here, with its runtime class name in the message and
        // "image" as the parameter name.
        throw new ArgumentException("Unsupported image type: " + image.getClass().getName(), "image");
    }

    /**
     * Unlike fromImage, this does no null check and rejects no type by name: metafiles get a
     * MetafileGraphics, and everything else, null included, goes to GraphicsCanvas.fromImage.
     */
    public static Graphics2 wrapImageSafe(EncodedImage image) {
        // Uses the same metafile test as fromImage, but any non-metafile argument is cast to
        // RasterBitmap, so an image of another subtype fails at the cast with ClassCastException
        // instead of an ArgumentException.
        if (image instanceof MetafileImage) //This is metafile image
            return new MetafileGraphics((MetafileImage) image);
        else
            return GraphicsCanvas.fromImage((RasterBitmap) image);
    }
    /**
     * A Graphics2 drawing into the given Java2D graphics.
     */
    public static Graphics2 fromGraphics(java.awt.Graphics2D graphics) {
        // Delegates to GraphicsCanvas.fromGraphics with no null check of its own; the static wrap
        // further down is the variant that returns null for a null graphics.
        return GraphicsCanvas.fromGraphics(graphics);
    }

    /**
     * A Graphics2 over a layout context (a Java2D graphics that paints nothing and only collects the bounds drawn);
     * it has no device of its own, so the canvas takes its size and resolution from a 1x1 bitmap.
     */
    public static Graphics2 fromLayout(com.aspose.python.barcode.internal.writers.LayoutContext layout) {
        // Goes through GraphicsCanvas.wrap, as wrapGraphics does, not through fromGraphics as
        // fromGraphics above does.
        return GraphicsCanvas.wrap(layout);
    }
    //#endregion

    private GraphicsState initialState;

    /**
     * The state this Graphics2 had when it was created (EMF+ ResetState goes back to it); null for a surface that
     * keeps none.
     */
    public GraphicsState getInitialState() {
        // Stays null until the concrete surface calls keepInitialState, so code that goes back to
        // the initial state has to cope with null.
        return initialState;
    }

    /**
     * Records the current state as the initial one; the concrete surface calls this at the end of its constructor.
     */
    protected final void keepInitialState() {
        // Passes this surface, an identity Matrix and false to the GraphicsState constructor;
        // calling it again replaces the earlier snapshot.
        initialState = new GraphicsState(this, com.aspose.python.barcode.internal.graphics2.Matrix.identity, false);
    }

    /**
     * Applies a captured state, e.g. the initial one, without touching the save/restore stack.
     */
    public void restoreState(GraphicsState state) {
        // Leaves the work to the state itself; a null state throws NullPointerException here,
        // which matters because getInitialState can return null.
        state.applyTo(this);
    }

    /**
     * Starts at (0, 0) for every surface; the setter stores whatever point it is given, null
     * included, without a check.
     */
    private IntPoint renderingOrigin = new IntPoint(0, 0);

    /**
     * The origin of hatch and dither brushes (EMF+ SetRenderingOrigin).
     */
    public IntPoint getRenderingOrigin() {
        return renderingOrigin;
    }

    public void setRenderingOrigin(IntPoint origin) {
        renderingOrigin = origin;
    }

    /**
     * The gamma of antialiased text, 1000 to 2200 (EMF+ SetTextContrast), given to Java2D as its LCD text contrast
     * (100 to 250).
     */
    public void setTextContrast(int contrast) {
        // Only the Java2D graphics from getGraphics2 is changed; on a surface that returns null
        // this method does nothing.
        java.awt.Graphics2D g = getGraphics2();
        if (g != null) {
            // Divides by ten and clamps into 100..250: 1400 gives 140, 800 gives 80 and is raised
            // to 100, 3000 gives 300 and is cut to 250; integer division drops the last digit, so
            // 1409 also gives 140.
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_LCD_CONTRAST, Math.max(100, Math.min(250, contrast / 10)));
        }
    }

    /**
     * dispose comes from CloseableIterator, the interface this class implements; each concrete
     * surface supplies its own.
     */
    @Override
    public abstract void dispose();

    //#region Public
    //#region Public - Graphics
    public abstract void clear(Color2 color);

    /**
     * From here on each primitive is abstract and most come in paired int and float forms; this
     * class adds no shared logic, so a concrete surface must implement every overload and keep the
     * pairs consistent.
     */
    public abstract void drawArc(CacheEntry pen, IntRect intRect, float businessW, float businessH);

    public abstract void drawArc(CacheEntry pen, RectF rectF, float businessW, float businessH);

    public abstract void drawArc(CacheEntry pen, int x, int y, int width, int height, int businessW, int businessH);

    public abstract void drawArc(CacheEntry pen, float x, float y, float width, float height, float businessW, float businessH);

    public abstract void drawBezier(CacheEntry pen, FloatPoint firstPoint, FloatPoint secondPoint, FloatPoint thirdPoint, FloatPoint fourthPoint);

    public abstract void drawBezier(CacheEntry pen, IntPoint firstPoint, IntPoint secondPoint, IntPoint thirdPoint, IntPoint fourthPoint);

    public abstract void drawBezier(CacheEntry pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);

    public abstract void drawLines(CacheEntry pen, IntPoint[] intPoint);

    public abstract void drawLines(CacheEntry pen, FloatPoint[] floatPoint);

    public abstract void drawCurve(CacheEntry pen, FloatPoint[] floatPoint);

    public abstract void drawCurve(CacheEntry pen, IntPoint[] intPoint);

    public abstract void drawClosedCurve(CacheEntry pen, IntPoint[] points);

    public abstract void drawClosedCurve(CacheEntry pen, FloatPoint[] points);

    public abstract void drawClosedCurve(CacheEntry pen, FloatPoint[] floatPoints, float i, int j);

    public abstract void drawClosedCurve(CacheEntry pen, IntPoint[] intPoints, float i, int j);

    public abstract void drawCurve(CacheEntry pen, FloatPoint[] floatPoints, float i);

    public abstract void drawCurve(CacheEntry pen, IntPoint[] intPoints, float i);

    public abstract void drawCurve(CacheEntry pen, FloatPoint[] floatPoints, int i, int j);

    public abstract void drawCurve(CacheEntry pen, IntPoint[] intPoints, int i, int j, float i1);

    public abstract void drawCurve(CacheEntry pen, FloatPoint[] floatPoints, int i, int j, float i1);

    public abstract void drawEllipse(CacheEntry pen, IntRect intRect);

    public abstract void drawEllipse(CacheEntry pen, RectF rectF);

    public abstract void drawEllipse(CacheEntry pen, int x, int y, int width, int height);

    public abstract void drawEllipse(CacheEntry pen, float x, float y, float width, float height);

    public abstract void drawLine(CacheEntry pen, int x1, int y1, int x2, int y2);

    public abstract void drawLine(CacheEntry pen, float x1, float y1, float x2, float y2);

    public abstract void drawPie(CacheEntry pen, int x, int y, int width, int height, int dpx, int dpy);

    public abstract void drawPie(CacheEntry pen, float x, float y, float width, float height, float dpx, float dpy);

    public abstract void drawLine(CacheEntry pen, FloatPoint pointA, FloatPoint pointB);

    public abstract void drawLine(CacheEntry pen, IntPoint pointA, IntPoint pointB);

    /**
     * Takes a GraphicsPath, the same type fillPath fills and setClip accepts as a clip.
     */
    public abstract void drawPath(CacheEntry pen, GraphicsPath path);

    public abstract void drawPie(CacheEntry pen, IntRect intRect, float dpx, float dpy);

    public abstract void drawPie(CacheEntry pen, RectF rectF, float dpx, float dpy);

    public abstract void drawRectangle(CacheEntry pen, RectF r);

    public abstract void drawRectangle(CacheEntry pen, IntRect rect);

    public abstract void drawRectangle(CacheEntry pen, float x, float y, float width, float height);

    public abstract void drawRectangle(CacheEntry pen, int x, int y, int width, int height);

    public abstract void drawPolygon(CacheEntry pen, FloatPoint[] floatPoints);

    public abstract void drawPolygon(CacheEntry pen, IntPoint[] intPoints);

    public abstract void drawBeziers(CacheEntry pen, IntPoint[] intPoints);

    public abstract void drawBeziers(CacheEntry pen, FloatPoint[] floatPoints);

    public abstract void drawRectangles(CacheEntry pen, RectF[] rectF);

    public abstract void drawRectangles(CacheEntry pen, IntRect[] intRects);
    //#endregion Public - Graphics

    //#region Public - Multiple
    public abstract void drawString(String text, TextFont textFont, BaseBrush brush, RectF layoutRectangle);

    /**
     * The drawString overloads differ in where the text goes (a point, a rectangle, or x and y)
     * and whether a StringFormat is given; all take a BaseBrush, while the shape drawers above
     * take a CacheEntry.
     */
    public abstract void drawString(String text, TextFont s, BaseBrush brush, FloatPoint layoutPos);

    public abstract void drawString(String text, TextFont font, BaseBrush brush, FloatPoint firstPoint, StringFormat format);

    public abstract void drawString(String s, TextFont font, BaseBrush brush, RectF layoutRectangle, StringFormat format);

    public abstract void drawString(String s, TextFont font, BaseBrush brush, float x, float y);

    public abstract void drawString(String s, TextFont font, BaseBrush brush, float x, float y, StringFormat format);

    /**
     * endContainer takes a ShapeHolder, the type every beginContainer overload returns.
     */
    public abstract void endContainer(ShapeHolder shapeHolder);

    public abstract ShapeHolder beginContainer();

    public abstract ShapeHolder beginContainer(IntRect containerRect, IntRect srcRect, int units);

    public abstract ShapeHolder beginContainer(RectF containerRect, RectF floatRect, int graphicsUnit);

    /**
     * save returns a GraphicsState and restore takes one; restoreState above is the separate path
     * that applies a state directly.
     */
    public abstract GraphicsState save();

    public abstract void restore(GraphicsState state);

    public abstract void addMetafileComment(byte[] array);

    public abstract void excludeClip(IntRect clipRect);

    public abstract void excludeClip(Region region);

    /**
     * Fill methods take a BaseBrush where the draw methods take a CacheEntry; some add an int
     * fillMode, and the closed-curve pair also adds a float opacity.
     */
    public abstract void fillPolygon(BaseBrush brush, FloatPoint[] floatPoints);

    public abstract void fillPolygon(BaseBrush brush, IntPoint[] intPoints);

    public abstract void fillPolygon(BaseBrush brush, FloatPoint[] floatPoints, int fillMode);

    public abstract void fillPolygon(BaseBrush brush, IntPoint[] intPoints, int fillMode);

    public abstract void fillClosedCurve(BaseBrush bb, FloatPoint[] points, int mode, float opacity);

    public abstract void fillClosedCurve(BaseBrush bb, IntPoint[] points, int mode, float opacity);

    public abstract void fillRectangle(BaseBrush brush, IntRect intRect);

    public abstract void fillRectangle(BaseBrush brush, RectF rectF);

    public abstract void fillRectangle(BaseBrush brush, float x, float y, float width, float height);

    public abstract void fillRectangle(BaseBrush brush, int x, int y, int width, int height);

    public abstract void fillPath(BaseBrush brush, GraphicsPath path);

    public abstract void fillPie(BaseBrush brush, IntRect r, float dpx, float dpy);

    public abstract void fillPie(BaseBrush bb, int x, int y, int width, int height, int dpx, int dpy);

    public abstract void fillPie(BaseBrush bb, float x, float y, float width, float height, float dpx, float dpy);

    public abstract void fillClosedCurve(BaseBrush bb, FloatPoint[] floatPoints);

    public abstract void fillClosedCurve(BaseBrush bb, IntPoint[] points);

    public abstract void fillClosedCurve(BaseBrush bb, IntPoint[] intPoints, int fillMode);

    public abstract void fillClosedCurve(BaseBrush bb, FloatPoint[] floatPoints, int fillMode);

    public abstract void fillEllipse(BaseBrush bb, RectF rect);

    public abstract void fillEllipse(BaseBrush bb, IntRect rect);

    public abstract void fillEllipse(BaseBrush bb, int x, int y, int width, int height);

    public abstract void fillEllipse(BaseBrush bb, float x, float y, float width, float height);

    public abstract void fillRectangles(BaseBrush bb, IntRect[] rects);

    public abstract void fillRectangles(BaseBrush bb, RectF[] rects);

    public abstract void fillRegion(BaseBrush brush, Region region);
    //#endregion Graphics - Multiple

    //#region Public - Flush
    public abstract void flush();

    public abstract void flush(int intention);
    //#endregion Public - Flush

    //#region Public - clip
    public abstract Color2 getNearestColor(Color2 color);

    public abstract void intersectClip(Region defaultRegion);

    public abstract void intersectClip(RectF rect);

    public abstract void intersectClip(IntRect newClip);

    /**
     * isVisible is offered for a point or a rectangle, each as an object or as raw int or float
     * numbers, eight overloads in all.
     */
    public abstract boolean isVisible(IntPoint point);

    public abstract boolean isVisible(RectF rect);

    public abstract boolean isVisible(FloatPoint point);

    public abstract boolean isVisible(IntRect rect);

    public abstract boolean isVisible(float x, float y);

    public abstract boolean isVisible(int x, int y);

    public abstract boolean isVisible(float x, float y, float w, float h);

    public abstract boolean isVisible(int x, int y, int w, int h);
    //#endregion Public - clip

    //#region Public - Measure
    public abstract Region[] measureCharacterRanges(String text, TextFont textFont, RectF layoutRect, StringFormat format);

    /**
     * Each measureString overload returns a FloatSize; the last one also takes two int arrays
     * after the StringFormat.
     */
    public abstract FloatSize measureString(String s, TextFont font);

    public abstract FloatSize measureString(String s, TextFont font, FloatSize layoutArea);

    public abstract FloatSize measureString(String s, TextFont font, int extraSpace);

    public abstract FloatSize measureString(String s, TextFont font, FloatSize layoutArea, StringFormat sf);

    public abstract FloatSize measureString(String s, TextFont p2, int p3, StringFormat format);

    public abstract FloatSize measureString(String text, TextFont textFont, FloatPoint layoutRect, StringFormat format);

    public abstract FloatSize measureString(String text, TextFont textFont, FloatSize layoutRect, StringFormat format, int[] codepointsFitted, int[] linesFilled);
    //#endregion Public - Measure

    //#region Public - transform

    public abstract void multiplyTransform(Matrix sourceMatrix);

    public abstract void multiplyTransform(Matrix sourceMatrix, int iOrder);

    public abstract void resetClip();

    public abstract void resetTransform();

    public abstract void rotateTransform(float angle);

    public abstract void rotateTransform(float angle, int i1);

    public abstract void scaleTransform(float x, float y);

    public abstract void scaleTransform(float x, float y, int i1);

    public abstract void setClip(RectF rectF);

    public abstract void setClip(GraphicsPath defaultClip);

    public abstract void setClip(IntRect rect);

    public abstract void setClip(Graphics2 g);

    public abstract void setClip(Region region);

    public abstract void setClip(Graphics2 g, int i1);

    public abstract void setClip(IntRect rect, int i1);

    public abstract void setClip(RectF rect, int i1);

    public abstract void setClip(Region defaultRegion, int i2);

    public abstract void setClip(GraphicsPath defaultClip, int ci);

    public abstract void transformPoints(int i, int i1, FloatPoint[] points);

    public abstract void transformPoints(int i, int i1, IntPoint[] points);

    public abstract void translateClip(int x, int y);

    public abstract void setPageScale(float i);

    public abstract void translate(float i, float i1, int i2);

    public abstract void translateClip(float x, float y);

    public abstract void translate(float x, float y);
    //#endregion Graphics - transform

    //#region Public - Properties
    public abstract Region getClip();

    public abstract RectF getClipBounds();

    /**
     * Rendering settings are exposed as int codes in getter and setter pairs; what each code means
     * is left to the concrete surface.
     */
    public abstract int getCompositing();

    public abstract void setCompositing(int value);

    public abstract int getCompositingQuality();

    public abstract void setCompositingQuality(int value);

    public abstract float getDpiX();

    public abstract float getDpiY();

    public abstract int getInterpolationMode();

    public abstract void setInterpolationMode(int value);

    public abstract boolean isClipEmpty();

    public abstract boolean isVisibleClipEmpty();

    public abstract float getPageScale();

    /**
     * TransformState reads getTransform, getPageUnit and getPageScale from a surface when built
     * from one, so their implementations decide what a captured TransformState holds.
     */
    public abstract int getPageUnit();

    public abstract void setPageUnit(int value);

    public abstract int getPixelOffsetMode();

    public abstract void setPixelOffsetMode(int value);

    public abstract IntPoint getPosition();

    public abstract void setPosition(IntPoint value);

    public abstract int getSmoothingMode();

    public abstract void setSmoothingMode(int value);

    public abstract int getFlatness();

    public abstract void setFlatness(int value);

    public abstract int getTextRenderingHint();

    public abstract void setTextRenderingHint(int value);

    /**
     * The surface defines this transform; getTransform5 further down bypasses it and reads the
     * Java2D transform directly.
     */
    public abstract Matrix getTransform();

    public abstract void setTransform(Matrix value);

    public abstract RectF getVisibleClipBounds();
    //#endregion Properties

    public abstract static class RenderCallback extends IdentifiedObject {
        /**
         * The test each RenderCallback supplies; schedule queues it through AsyncRunner, and
         * execute returns its answer.
         */
        public abstract boolean check(MetafileImage metafile, EmfRecord record, Graphics2 graphics, RenderState renderState);

        /**
         * The four inputs are final so the anonymous TaskAction can capture them; the TaskAction
         * also gets this callback, the AsyncCallback and asyncState, and AsyncRunner.begin returns
         * the AsyncResult handle that execute needs.
         */
        public final AsyncResult schedule(final MetafileImage metafile, final EmfRecord record, final Graphics2 graphics, final RenderState renderState, AsyncCallback asyncCallback, Object asyncState) {
            return AsyncRunner.begin(new TaskAction(this, asyncCallback, asyncState) {
                @Override
                public void run() {
                    // Boxes the answer and stores it on this callback with setResult, so the
                    // result travels on the callback object, not on the AsyncResult.
                    RenderCallback.this.setResult(Boolean.valueOf(RenderCallback.this.check(metafile, record, graphics, renderState)));
                }
            });
        }

        public final boolean execute(AsyncResult asyncResult) {
            // AsyncRunner.end gets this callback and the handle from schedule before the stored
            // result is read.
            AsyncRunner.end(this, asyncResult);

            // If no Boolean was stored, unboxing the null result throws NullPointerException.
            return (Boolean) getResult();
        }
    }

    /**
     * All twelve renderPath overloads take a MetafileImage and a RenderCallback; the destination
     * is a point, a point array or a rectangle, and six of them add a source rectangle and an int.
     */
    public abstract void renderPath(MetafileImage metafile, FloatPoint[] destPoints, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntPoint[] destPoints, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntPoint destPoint, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, FloatPoint destPoint, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntRect destRect, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, RectF destRect, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntPoint destPoint, IntRect srcRect, int i1, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, FloatPoint destPoint, RectF srcRect, int i1, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntPoint[] destPoints, IntRect srcRect, int i1, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, FloatPoint[] destPoints, RectF srcRect, int i1, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, IntRect destRect, IntRect srcRect, int i1, RenderCallback callback);

    public abstract void renderPath(MetafileImage metafile, RectF destRect, RectF srcRect, int i1, RenderCallback callback);

//#endregion

//#region Public - Draw image
    public abstract void drawImage(EncodedImage image, IntPoint point);

    /**
     * The drawImage overloads range from a bare position up to destination, source, unit,
     * ImageAttributes, a RenderOptions and either an int renderingTime or an Int64Wrapper
     * callbackData.
     */
    public abstract void drawImage(EncodedImage image, FloatPoint point);

    public abstract void drawImage(EncodedImage image, IntRect rect);

    public abstract void drawImage(EncodedImage image, RectF rect);

    public abstract void drawImage(EncodedImage image, float x, float y);

    public abstract void drawImage(EncodedImage image, int x, int y);

    public abstract void drawImage(EncodedImage image, IntPoint[] points);

    public abstract void drawImage(EncodedImage image, FloatPoint[] points);

    public abstract void drawImage(EncodedImage image, IntRect image_rect, IntRect graphic_rect, int unit);

    public abstract void drawImage(EncodedImage image, RectF image_rect, RectF graphic_rect, int unit);

    public abstract void drawImage(EncodedImage image, IntPoint[] points, IntRect rect, int unit);

    public abstract void drawImage(EncodedImage image, FloatPoint[] points, RectF rect, int unit);

    public abstract void drawImage(EncodedImage image, IntPoint[] points, IntRect rect, int unit, ImageAttributes attributes);

    public abstract void drawImage(EncodedImage image, FloatPoint[] points, RectF rect, int unit, ImageAttributes attributes);

    public abstract void drawImage(EncodedImage image, int x, int y, int width, int height);

    public abstract void drawImage(EncodedImage image, float x, float y, float width, float height);

    public abstract void drawImage(EncodedImage image, int x, int y, IntRect bounds, int unit);

    public abstract void drawImage(EncodedImage image, float x, float y, RectF bounds, int unit);

    public abstract void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int w, int h, int unit);

    public abstract void drawImage(EncodedImage image, IntRect destRect, float x, float y, float w, float h, int unit);

    public abstract void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int w, int h, int unit, ImageAttributes attributes);

    public abstract void drawImage(EncodedImage image, IntRect destRect, float x, float y, float w, float h, int unit, ImageAttributes attributes);

    /**
     * These overloads take a RenderOptions, defined further down, whose check receives the same
     * Int64Wrapper type as the callbackData argument of the last pair.
     */
    public abstract void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int unit, ImageAttributes attributes, RenderOptions callback);

    public abstract void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int unit, ImageAttributes attributes, RenderOptions callback);

    public abstract void drawImage(EncodedImage image, IntPoint[] destPoints, IntRect srcRect, int unit, ImageAttributes attributes, RenderOptions callback, int renderingTime);

    public abstract void drawImage(EncodedImage image, FloatPoint[] destPoints, RectF srcRect, int unit, ImageAttributes attributes, RenderOptions callback, int renderingTime);

    public abstract void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int w, int h, int unit, ImageAttributes attributes, RenderOptions callback);

    public abstract void drawImage(EncodedImage image, IntRect destRect, float x, float y, float w, float h, int unit, ImageAttributes attributes, RenderOptions callback);

    public abstract void drawImage(EncodedImage image, IntRect destRect, int destX, int destY, int w, int h, int unit, ImageAttributes attributes, RenderOptions callback, Int64Wrapper callbackData);

    public abstract void drawImage(EncodedImage image, IntRect destRect, float x, float y, float w, float h, int unit, ImageAttributes attributes, RenderOptions callback, Int64Wrapper callbackData);

    public abstract void drawImageUnscaled(EncodedImage image, IntPoint point);

    public abstract void drawImageUnscaled(EncodedImage image, IntRect rect);

    public abstract void drawImageUnscaled(EncodedImage image, int x, int y);

    public abstract void drawImageUnscaled(EncodedImage image, int x, int y, int w, int h);

    public abstract void drawImageUnscaledAndClipped(EncodedImage image, IntRect rect);
//#endregion

//#region Public - Draw icon


    public abstract void drawIcon(Icon icon, IntRect rect);

    public abstract void drawIcon(Icon icon, int x, int y);

    public abstract void drawIconUnstretched(Icon icon, IntRect loc);
    //#endregion

//#region Public - Misc
    public abstract static class RenderOptions extends IdentifiedObject {
        /**
         * The test each RenderOptions supplies, given only the Int64Wrapper; schedule and execute
         * follow the same pattern as in RenderCallback.
         */
        public abstract boolean check(Int64Wrapper callbackData);

        public final AsyncResult schedule(final Int64Wrapper callbackData, AsyncCallback asyncCallback, Object asyncState) {
            return AsyncRunner.begin(new TaskAction(this, asyncCallback, asyncState) {
                @Override
                public void run() {
                    // Stores the boxed answer on this object through setResult for execute to
                    // read.
                    RenderOptions.this.setResult(Boolean.valueOf(RenderOptions.this.check(callbackData)));
                }
            });
        }

        public final boolean execute(AsyncResult asyncResult) {
            // As in RenderCallback, AsyncRunner.end gets this object and the handle from schedule
            // before the result is read and unboxed, and a missing Boolean throws
            // NullPointerException.
            AsyncRunner.end(this, asyncResult);
            return (Boolean) getResult();
        }
    }

    public Matrix getTransform5() {
        // Wraps the Java2D transform with Matrix.fromTransform, skipping the abstract
        // getTransform; unlike setTextContrast it has no null check, so a surface whose
        // getGraphics2 returns null throws NullPointerException.
        return Matrix.fromTransform(getGraphics2().getTransform());
    }

    public void setTransform6(Matrix value) {
        // Replaces the Java2D transform with the Matrix's AffineTransform; a null value or a null
        // getGraphics2 throws NullPointerException.
        getGraphics2().setTransform(value.getTransform());
    }

    public void transform3(AffineTransform value) {
        // Graphics2D.transform concatenates value onto the current transform rather than replacing
        // it, so calling this twice applies value twice.
        getGraphics2().transform(value);
    }

    public abstract Shape getShape();
//#endregion

//#region java.awt.Graphics Compatibility
    public abstract Graphics2D getGraphics2();

    public static Graphics2D getGraphics(Graphics2 g) {
        // Null-tolerant bridge: a null Graphics2 gives null instead of an exception.
        if (g == null)
            return null;
        else
            return g.getGraphics2();
    }

    public static Graphics2 wrap(Graphics2D g) {
        // Null in gives null out; otherwise it takes the same route as fromGraphics.
        if (g == null)
            return null;
        else
            return GraphicsCanvas.fromGraphics(g);
    }

    public static Graphics2 wrapGraphics(Graphics2D g) {
        // No null check, and it goes through GraphicsCanvas.wrap as fromLayout does, not through
        // fromGraphics as wrap does.
        return GraphicsCanvas.wrap(g);
    }
//#endregion java.awt.Graphics Compatibility
}
