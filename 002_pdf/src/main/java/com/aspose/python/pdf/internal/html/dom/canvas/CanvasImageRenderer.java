/*
 * Renders canvas drawing commands into a raster bitmap and, on flushAndClose, saves that bitmap as
 * PNG to the output stream. Path commands build up in a CanvasPathState; stroke, fill and clip
 * calls hand that path to the Graphics of the page bitmap that setPageSize creates. When global
 * alpha, a composite operation other than 3 or a visible shadow is active, the path or image is
 * first drawn to an offscreen bitmap and merged into the page pixel by pixel by compositePixels,
 * using the context's blender and an optional shadow layer. Text is drawn one glyph outline at a
 * time through a GlyphPathSink that issues path calls back to this renderer. saveState and
 * restoreState keep a stack of Graphics states in step with the base class state, so calls to them
 * must be balanced.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.compositing.CompositeBlender;
import com.aspose.python.pdf.internal.compositing.EditableColor;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.conversion.Ref;
import com.aspose.python.pdf.internal.drawing.Bitmap;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.drawing.Color;
import com.aspose.python.pdf.internal.drawing.Font;
import com.aspose.python.pdf.internal.drawing.Graphics;
import com.aspose.python.pdf.Image;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.drawing.Point;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.drawing.StringFormat;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2d.GraphicsState;
import com.aspose.python.pdf.internal.drawing2d.Matrix;
import com.aspose.python.pdf.internal.fontcache.FontCache;
import com.aspose.python.pdf.internal.fontcache.FontFactory;
import com.aspose.python.pdf.internal.fonts.FontData;
import com.aspose.python.pdf.internal.eps.postscript.Glyph;
import com.aspose.python.pdf.internal.fonts.GlyphReader;
import com.aspose.python.pdf.internal.glyphs.GlyphPathSink;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.html.rendering.CanvasDeviceBase;
import com.aspose.python.pdf.internal.html.rendering.CanvasPathState;
import com.aspose.python.pdf.internal.html.rendering.image.ImageFormat;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;
import com.aspose.python.pdf.internal.imaging.BitmapData;
import com.aspose.python.pdf.internal.interop.Marshal;
import com.aspose.python.pdf.internal.ms.System.Char;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.EnumExtensions;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Single;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemMath;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphOutline;

/**
 * Draws into a page bitmap owned by this device; the CanvasContext supplies brushes, line
 * settings, transforms, shadow and compositing parameters for every operation.
 */
public class CanvasImageRenderer extends CanvasDeviceBase<CanvasContext, ImageRenderingOptions> {
    /**
     * Divisor that turns the context font size into the scale applied to glyph outlines in
     * drawText; a font size of 16 gives 16 / 20480 = 0.00078125.
     */
    private static final float FONT_SIZE_SCALE = 20480.0f;

    /**
     * Graphics states pushed by saveState and beginClipRect and popped by restoreState and
     * beginClipRect, so each restoreState needs an earlier saveState.
     */
    private final GenericStack<GraphicsState> items = new GenericStack<GraphicsState>();

    /**
     * Path being built by moveTo, lineTo, curveTo and the shape calls; drawText, strokeRect and
     * fillRect swap in a fresh one for a while and then put this one back.
     */
    private CanvasPathState renderState = new CanvasPathState();

    /**
     * Page raster, replaced by setPageSize and saved then disposed by flushAndClose.
     */
    private Bitmap bitmap;
    /**
     * Draws into bitmap; created together with it in setPageSize and set to null after
     * flushAndClose.
     */
    private Graphics graphics;
    /**
     * Built in each constructor that takes options, which every other constructor calls through
     * this(...).
     */
    private StringFormat textFormat;
    /**
     * Created in beginRender and disposed in releaseFontCache; measureText passes it to
     * FontFactory, so text measuring needs a render in progress.
     */
    private FontCache fontCache;

    /**
     * Uses default ImageRenderingOptions and sends output through the stream provider.
     */
    public CanvasImageRenderer(ICreateStreamProvider ioProvider) {
        this(new ImageRenderingOptions(), ioProvider);
    }

    public CanvasImageRenderer(ImageRenderingOptions options, ICreateStreamProvider ioProvider) {
        super(options, ioProvider);

        initTextFormat();
    }

    /**
     * Uses default ImageRenderingOptions and writes output to the named file.
     */
    public CanvasImageRenderer(String filename) {
        this(new ImageRenderingOptions(), filename);
    }

    public CanvasImageRenderer(ImageRenderingOptions options, String filename) {
        super(options, filename);

        initTextFormat();
    }

    /**
     * Uses default ImageRenderingOptions and writes output to the given stream.
     */
    public CanvasImageRenderer(Stream stream) {
        this(new ImageRenderingOptions(), stream);
    }

    public CanvasImageRenderer(ImageRenderingOptions options, Stream stream) {
        super(options, stream);

        initTextFormat();
    }

    /**
     * Returns null before setPageSize has run and after flushAndClose.
     */
    public Graphics getGraphics() {
        return this.graphics;
    }

    private void initTextFormat() {
        // Starts from the generic typographic format and ORs in flag 0x800, keeping the flags it
        // already had.
        this.textFormat = new StringFormat(StringFormat.getGenericTypographic());
        this.textFormat.setFormatFlags(this.textFormat.getFormatFlags() | 0x800);
    }

    @Override
    protected void beginRender() {
        super.beginRender();

        // Registers this device with the context so that context drawing calls come back to this
        // renderer.
        getContext().setDevice(this);

        // A new cache for each render; measureText relies on it being present.
        this.fontCache = new FontCache();
    }

    @Override
    public void releaseFontCache() {
        // Must come after beginRender, which is where the cache is created; the field is cleared
        // before the base class releases its own resources.
        this.fontCache.dispose();
        this.fontCache = null;

        super.releaseFontCache();
    }

    // path

    public boolean isPointInPath(double x, double y, int fillRule) {
        // Works on a deep clone so that the fill mode the next overload sets does not change the
        // live current path.
        return isPointInPath((GraphicsPath) this.renderState.getPath().deepClone(), x, y, fillRule);
    }

    /**
     * The fill mode is set on the given path itself and stays there; coordinates are narrowed from
     * double to float before the test.
     */
    public boolean isPointInPath(GraphicsPath path, double x, double y, int fillRule) {
        path.setFillMode(fillRule);

        return path.isVisible(new PointF((float) x, (float) y));
    }

    public boolean isPointInPath(double x, double y) {
        // Works on a clone of the current path, like the fill-rule overload above.
        return isPointInPath((GraphicsPath) this.renderState.getPath().deepClone(), x, y);
    }

    /**
     * Stroke hit test: the pen from createStrokePen means line width, caps, joins and dashes all
     * decide whether the point counts as on the outline.
     */
    public boolean isPointInPath(GraphicsPath path, double x, double y) {
        return path.isOutlineVisible(new PointF((float) x, (float) y), createStrokePen());
    }

    // state

    public void resetState() {
        // Resets the current path state; drawText calls this before each glyph so outlines do not
        // join.
        this.renderState.reset();
    }

    public PointF getCurrentPosition() {
        return this.renderState.getCurrentPosition();
    }

    // clip

    public void beginClipRect(double x, double y, double width, double height) {
        // Saves the Graphics state, clips to the rectangle, clears it to transparent and restores,
        // so the net effect is erasing those pixels while the clip afterwards is as before; with
        // an identity transform, beginClipRect(10, 10, 5, 5) erases a 5 by 5 block.
        this.items.push(this.graphics.save());

        this.graphics.setClipRectangle(new RectangleF((float) x, (float) y, (float) width, (float) height));
        this.graphics.clear(Color.getTransparent().clone());

        this.graphics.restore(this.items.pop());
    }

    public CanvasImageData createRectangleData(double x, double y, double width, double height) {
        // Wraps the live page bitmap with a rectangle whose double coordinates are converted to
        // ints by TypeChecks.castToInt32.
        return new CanvasImageData(this.bitmap, new Rectangle2(TypeChecks.castToInt32(x, 14), TypeChecks.castToInt32(y, 14), TypeChecks.castToInt32(width, 14), TypeChecks.castToInt32(height, 14)));
    }

    @Override
    public void saveState() {
        // The Graphics state is pushed before the base state is saved; restoreState pops in mirror
        // order so both stacks stay in step.
        this.items.push(this.graphics.save());

        super.saveState();
    }

    @Override
    public void restoreState() {
        this.graphics.restore(this.items.pop());

        super.restoreState();
    }

    // graphics shapes/image

    @Override
    public boolean shouldRenderElement(Element element, RectangleF coords) {
        return true;
    }

    @Override
    public void renderElement(Element element) {
    }

    @Override
    public void clearContent() {
        // Empties the current path.
        this.renderState.clear();
    }

    public void addShape(float x, float y, float width, float height, float rotation) {
        // Appends an arc segment to the current path through CanvasPathState.arcTo.
        this.renderState.arcTo(x, y, width, height, rotation);
    }

    public void drawShape(double x, double y, double width, double height, double rotation, boolean clear) {
        // Narrows the double arguments to float and forwards the clear flag to
        // CanvasPathState.arc.
        this.renderState.arc((float) x, (float) y, (float) width, (float) height, (float) rotation, clear);
    }

    public void drawArcShape(float x, float y, float width, float height, float rotation, float startAngle, float sweep, boolean clear) {
        this.renderState.ellipse(x, y, width, height, rotation, startAngle, sweep, clear);
    }

    /**
     * Builds a page-sized shadow layer: copies the alpha of each mask pixel to its position
     * shifted by the shadow offset and the mask location, blurs it when a blur is set, then colors
     * it with the shadow color. Returns null when the shadow color is fully transparent, when
     * offsets and blur are all zero, or when an offset is larger than the page.
     */
    private IImageData applyShadow(IImageData pixelData, Point offset) {
        if ((getContext().getShadowColor().getA() & 0xFF) == 0 ||
                getContext().getShadowOffsetX() == 0 &&
                        getContext().getShadowOffsetY() == 0 &&
                        getContext().getShadowBlur() == 0) {
            return null;
        }

        // Four bytes per pixel for the whole page; a 100 by 50 page gives a 20000-byte array, all
        // zero to start.
        IImageData shadow = new CanvasImageData(TypeChecks.castToSingle(this.bitmap.getWidth(), 9), TypeChecks.castToSingle(this.bitmap.getHeight(), 9), new byte[this.bitmap.getWidth() * 4 * this.bitmap.getHeight()]);
        if (getContext().getShadowOffsetX() > shadow.getWidth() || getContext().getShadowOffsetY() > shadow.getHeight()) {
            return null;
        }

        int pixelDataRowLength = (int) pixelData.getWidth() * 4;
        int shadowRowLength = (int) shadow.getWidth() * 4;

        // px2 and py2 are page coordinates: with shadow offset X 5 and mask location X 10, mask
        // column 0 lands in shadow column 15.
        for (int px = 0, px2 = TypeChecks.castToInt32(getContext().getShadowOffsetX(), 13) + offset.getX(); px < (int) pixelData.getWidth(); px++, px2++) {
            for (int py = 0, py2 = TypeChecks.castToInt32(getContext().getShadowOffsetY(), 13) + offset.getY(); py < (int) pixelData.getHeight(); py++, py2++) {
                // Pixels that fall outside the page are skipped; only the alpha byte at index 3 is
                // copied, the color bytes stay zero until the coloring loop below.
                if (px2 >= 0 && py2 >= 0 && px2 < this.bitmap.getWidth() && py2 < this.bitmap.getHeight()) {
                    shadow.getData()[(py2 * shadowRowLength + px2 * 4 + 3)] = pixelData.getData()[py * pixelDataRowLength + px * 4 + 3];
                }
            }
        }

        if (getContext().getShadowBlur() > 0) {
            // Radius is the integer shadow blur divided by 4 in integer arithmetic: a blur of 10
            // gives 2, and any blur below 4 gives 0.
            shadow = new BlurFilter(shadow).apply(TypeChecks.castToInt32(getContext().getShadowBlur(), 13) / 4);
        }

        //add shadow color alpha to shadow
        for (int i = 0; i < shadow.getData().length; i += 4) {
            // Color bytes are stored blue, green, red at offsets 0, 1 and 2; alpha is the mask
            // alpha times the shadow color alpha over 255, so 200 and 128 give about 100.
            shadow.getData()[i + 2] = getContext().getShadowColor().getR();
            shadow.getData()[i + 1] = getContext().getShadowColor().getG();
            shadow.getData()[i + 0] = getContext().getShadowColor().getB();
            shadow.getData()[i + 3] = TypeChecks.castToByte((shadow.getData()[i + 3] & 0xFF) * (getContext().getShadowColor().getA() & 0xFF) / 255f, 13);
        }

        return shadow;
    }

    @Override
    public void moveTo(PointF point) {
        // Stores a clone of the point so that later changes to the caller's object do not reach
        // the path.
        this.renderState.moveTo(point.clone());
    }

    @Override
    public void lineTo(PointF point) {
        this.renderState.lineTo(point.clone());
    }

    @Override
    public void addRectangle(RectangleF rectangle) {
        this.renderState.addRectangle(rectangle.clone());
    }

    @Override
    public void curveTo(PointF p1, PointF p2, PointF p3) {
        this.renderState.bezierCurveTo(p1.clone(), p2.clone(), p3.clone());
    }

    public Brush getNativeBrush(IBrush brush) {
        // Only CanvasBrush instances are accepted; any other IBrush implementation fails the cast.
        return ((CanvasBrush) brush).getNativeBrush();
    }

    // pen

    private Pen createStrokePen() {
        // Builds a new pen for each call from the stroke brush and the context line settings,
        // using the same cap at both ends.
        Pen gdiResult = new Pen(getNativeBrush(getContext().getStrokeBrush()));
        gdiResult.setWidth(getContext().getLineWidth());
        gdiResult.setStartCap(getContext().getLineCap());
        gdiResult.setEndCap(getContext().getLineCap());
        gdiResult.setLineJoin(getContext().getLineJoin());
        gdiResult.setMiterLimit(getContext().getMiterLimit());

        // Offset and pattern are divided by the line width because pen dash lengths are multiples
        // of the width; with width 2, a pattern of 6 and 4 becomes 3 and 2, and an offset of 4
        // becomes 2.
        gdiResult.setDashOffset(getContext().getLineDashOffset() / gdiResult.getWidth());
        gdiResult.setDashStyle(getContext().getLineDashStyle());

        if (getContext().getLineDashPattern() != null) {
            float[] dashPattern = new float[getContext().getLineDashPattern().length];
            for (int i = 0; i < dashPattern.length; i++) {
                dashPattern[i] = getContext().getLineDashPattern()[i] / getContext().getLineWidth();
            }

            gdiResult.setDashPattern(dashPattern);
        }

        return gdiResult;
    }

    @Override
    public void strokeCurrentPath() {
        // Paints the current path with stroke only.
        paintPath(this.renderState.getPath(), true, false);
    }

    public void strokePath(GraphicsPath path) {
        paintPath(path, true, false);
    }

    public void strokeRect(float x, float y, float width, float height) {
        // Swaps in an empty path so the rectangle does not join the caller's current path; the
        // finally block puts the caller's path back even when painting throws.
        CanvasPathState rTemp = this.renderState;
        try {
            this.renderState = new CanvasPathState();

            // normalizeRect turns negative sizes into positive ones before the rectangle is added.
            addRectangle(normalizeRect(x, y, width, height).clone());

            fillCurrentPath(1);
        } finally {
            this.renderState = rTemp;
        }
    }

    public void fillRect(float x, float y, float width, float height) {
        // Same temporary swap of the path state as in strokeRect, restored in the finally block.
        CanvasPathState rTemp = this.renderState;
        try {
            this.renderState = new CanvasPathState();

            addRectangle(normalizeRect(x, y, width, height).clone());

            strokeCurrentPath();
        } finally {
            this.renderState = rTemp;
        }
    }

    @Override
    public void fillCurrentPath(int fillMode) {
        // The fill mode is set on the live path and stays there for later operations.
        this.renderState.getPath().setFillMode(fillMode);

        paintPath(this.renderState.getPath(), false, true);
    }

    public void fillPath(GraphicsPath path, int fillMode) {
        paintPath(path, false, true);
    }

    @Override
    public void clipCurrentPath(int fillMode) {
        this.renderState.getPath().setFillMode(fillMode);

        // Combines the Graphics clip with a region built from the current path using mode 1; a
        // clip set here is undone only by the restoreState that matches an earlier saveState.
        this.graphics.setClip(new Region(this.renderState.getPath()), 1);
    }

    public void clipPath(GraphicsPath path, int fillMode) {
        // The fill mode is written onto the caller's path before the region is built from it.
        path.setFillMode(fillMode);
        this.graphics.setClip(new Region(path), 1);
    }

    @Override
    public void fillAndStrokePath(int fillMode) {
        // One paintPath call both fills and then strokes, so the stroke lies over the fill.
        this.renderState.getPath().setFillMode(fillMode);

        paintPath(this.renderState.getPath(), true, true);
    }

    public SizeF measureText(String text) {
        // Builds a font from the context for each call and disposes it in the finally block; the
        // context font must be a FontData for the cast, and fontCache must exist from beginRender.
        Font font = FontFactory.createFont((FontData) getContext().getFont(), getContext().getFontSize(), getContext().getFontStyle(), fontCache);

        try {
            return getGraphics().measureString(text, font);
        } finally {
            if (font != null) {
                font.dispose();
            }
        }
    }

    @Override
    public void fillText(String text, PointF location) {
        // Fills the glyph outlines of the text at the location.
        drawText(text, location.clone(), false);
    }

    @Override
    public void strokeText(String text, PointF location) {
        // Strokes the glyph outlines of the text at the location.
        drawText(text, location.clone(), true);
    }

    /**
     * Draws the text glyph by glyph: each non-space character is translated to the pen position,
     * its outline is scaled by font size over FONT_SIZE_SCALE, and GlyphPathSink turns the outline
     * into path calls on this renderer that are then filled or stroked. The pen advances by the
     * character's advance width plus letter spacing after every character, spaces included.
     */
    private void drawText(String text, PointF location, boolean stroke) {
        // The caller's path is kept aside so glyph outlines are built in a separate path state; it
        // is put back after the loop.
        CanvasPathState previousState = this.renderState;
        this.renderState = new CanvasPathState();

        float sumWidth = 0f;
        float scale = getContext().getFontSize() / FONT_SIZE_SCALE;
        FontData fontData = TypeChecks.as(getContext().getFont(), FontData.class);
        // TypeChecks.as yields null when the context font is not a FontData.
        GlyphReader fontFace = new GlyphReader(fontData, false);

        int temp = this.graphics.getTextRenderingHint();
        // Text rendering hint 4 is used while glyphs are drawn; the earlier hint is restored after
        // the loop.
        this.graphics.setTextRenderingHint(4);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Spaces draw nothing but still advance the pen below.
            if (!Char.areEqual(c, ' ')) {
                // Saved per glyph so the translation, scaling, line width change and Graphics
                // state are all undone by the restoreState at the end of this block.
                saveState();

                // Translation by location plus the advance so far: location (10, 20) after 15
                // units of advance moves the origin to (25, 20).
                getContext().transform(new Matrix(1, 0, 0, 1, location.getX() + sumWidth, location.getY()));
                int glyphIndex = fontFace.getGlyphIndex(c);
                GenericList glyphs = fontFace.getGlyphs();
                GlyphPathSink sink = new GlyphPathSink(this, stroke);
                // Divided by the scale so the stroke keeps its width once the outline scale is
                // applied: width 1 at font size 16 becomes 1280, and 1280 times 0.00078125 is 1
                // again.
                getContext().setLineWidth(getContext().getLineWidth() / scale);

                GlyphOutline glyph = ((Glyph) glyphs.get_Item(glyphIndex)).getOutline();

                // Clears the path so each glyph's outline starts from an empty path.
                resetState();
                getContext().transform(new Matrix(scale, 0, 0, scale, 0, 0));

                CanvasBrush brush = stroke ? (CanvasBrush) getContext().getStrokeBrush() : (CanvasBrush) getContext().getFillBrush();

                // The brush transform is set to the inverse of the context's current matrix while
                // the glyph draws, then the saved transform is put back; the inversion works on a
                // clone, so the context matrix itself is unchanged.
                Matrix bTransform = brush.getTransform(); // next transformation will be temporary
                Matrix transformation = getContext().getTransformationMatrix().clone();
                transformation.invert();
                brush.setTransform(transformation);

                glyph.draw(sink);

                brush.setTransform(bTransform);
                restoreState();
            }

            // Advance width is looked up by code point at the context font size, then letter
            // spacing is added.
            sumWidth += fontData.getAdvanceWidth(Char.toCodePoint(c), getContext().getFontSize()) + getContext().getLetterSpacing();
        }

        this.graphics.setTextRenderingHint(temp);

        this.renderState = previousState;
    }

    /**
     * Seeds backColor[0] with pixel (0, 0) and compares every pixel with it, returning false at
     * the first mismatch; the slot carries the sampled color back to the caller, and the bitmap
     * must be at least 1 by 1.
     */
    private boolean isUniformColor(Bitmap bitmap, Color[] backColor) {
        Rectangle2 imageSize = new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixel(0, 0).copyTo(backColor[0]);
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (!backColor[0].equals(bitmap.getPixel(x, y).clone()))
                    return false;
        return true;
    }

    @Override
    public void drawImage(byte[] encodedImageData, int startIndex, RectangleF coords) {
        // Decodes the image bytes through a memory stream; both the image and the stream are
        // disposed in finally blocks.
        MemoryStream objects = new MemoryStream(encodedImageData);
        try {
            Image image = Image.fromStream(objects);
            try {
                // getBounds writes a value into rotation, which is then passed to drawImage as the
                // orientation.
                Ref<Integer> rotation = new Ref<Integer>(2);
                RectangleF originalBounds = image.getBounds(rotation).clone();
                int orientation = rotation.value;
                Color backColor = new Color();

                // use effect graphics when image needs shadow or transparency
                if (needsImageEffects()) {
                    // Offscreen bitmap sized to the target rectangle, with width and height
                    // truncated to ints; the image is drawn at its origin and then composited at
                    // the target position.
                    Bitmap cornerImage = new Bitmap(TypeChecks.castToInt32(coords.getWidth(), 13), TypeChecks.castToInt32(coords.getHeight(), 13));

                    Graphics rendererGraphics = Graphics.fromImage(cornerImage);
                    rendererGraphics.setSmoothingMode(2);
                    rendererGraphics.setPageScale(1.0f);
                    // With smoothing disabled, interpolation mode 5 is used; otherwise the page
                    // Graphics' mode is copied.
                    rendererGraphics.setInterpolationMode(this.getContext().isImageSmoothingEnabled() ? this.graphics.getInterpolationMode() : 5);

                    // Three destination points: upper-left, upper-right and lower-left corners of
                    // the target area.
                    PointF[] destPoints = new PointF[]{new PointF(0f, 0f), new PointF(coords.getWidth(), 0f), new PointF(0f, coords.getHeight())};
                    Color[] backColors = new Color[] { backColor };
                    // Shortcut for large upscaling: when the target is more than 10 times the
                    // image size in either direction and the sampled bitmap is one color, a single
                    // solid fill replaces the scaled draw; a 2 by 2 image into a 30 by 30 target
                    // gives a ratio of 15.
                    boolean isUniform = ((coords.getWidth() / image.getWidth()) > 10 || (coords.getHeight() / image.getHeight()) > 10)
                            && isUniformColor(cornerImage, backColors);
                    // Reads back the color that isUniformColor left in the array slot.
                    backColors[0].copyTo(backColor);

                    if (isUniform)
                        rendererGraphics.fillRectangle(new SolidBrush(backColor.clone()), coords.clone());
                    else
                        rendererGraphics.drawImage(image, destPoints, originalBounds.clone(), orientation, null);

                    // Composites the offscreen bitmap at the truncated target position with the
                    // context blender, global alpha and shadow.
                    drawShadowedImage(cornerImage, new Point(TypeChecks.castToInt32(coords.getX(), 13), TypeChecks.castToInt32(coords.getY(), 13)));
                } else {
                    PointF[] destPoints = new PointF[]{coords.getLocation(), new PointF(coords.getX() + coords.getWidth(), coords.getY()), new PointF(coords.getX(), coords.getY() + coords.getHeight())};

                    Color[] backColors = new Color[] { backColor };
                    // The cast requires the decoded image to be a Bitmap for the uniform-color
                    // check.
                    boolean isUniform = ((coords.getWidth() / image.getWidth()) > 10 || (coords.getHeight() / image.getHeight()) > 10)
                            && isUniformColor((Bitmap) image, backColors);
                    backColors[0].copyTo(backColor);

                    if (isUniform)
                        this.graphics.fillRectangle(new SolidBrush(backColor.clone()), coords.clone());
                    else {
                        // The interpolation mode is saved, replaced by 5 when smoothing is
                        // disabled, and restored after the draw.
                        int temp = this.graphics.getInterpolationMode();
                        this.graphics.setInterpolationMode(this.getContext().isImageSmoothingEnabled() ? temp : 5);

                        this.graphics.drawImage(image, destPoints, originalBounds.clone(), orientation, null);
                        this.graphics.setInterpolationMode(temp);
                    }
                }
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        } finally {
            if (objects != null) {
                objects.dispose();
            }
        }
    }

    public Stream getImageStream() {
        // Returns the base class output stream; flushAndClose writes the PNG into it.
        return getOutputStream();
    }

    @Override
    protected String getFileExtension() {
        // Lowercased enum name of the options format with a leading dot; a format named Png gives
        // ".png".
        return StringHelper.concat(new String[]{".", StringHelper.toLower(EnumExtensions.getName(ImageFormat.class, getOptions().getFormat()))});
    }

    @Override
    public void setPageSize(SizeF size) {
        // Creates a new bitmap and Graphics sized to the page size rounded up: 800.2 by 600 gives
        // 801 by 600; the one-slot arrays act as output parameters.
        super.setPageSize(size.clone());

        Bitmap[] bitmapTemp = new Bitmap[] { this.bitmap };
        Graphics[] graphicsTemp = new Graphics[] { this.graphics };
        createBitmapAndGraphics(new Rectangle2(0, 0, TypeChecks.castToInt32(SystemMath.ceiling((double) size.getWidth()), 14), TypeChecks.castToInt32(SystemMath.ceiling((double) size.getHeight()), 14)), bitmapTemp, graphicsTemp);

        this.bitmap = bitmapTemp[0];
        this.graphics = graphicsTemp[0];
    }

    @Override
    public void flushAndClose() {
        // The base class flushes first, then the bitmap is saved as PNG and both the Graphics and
        // the bitmap are disposed and nulled, so no drawing may follow.
        super.flushAndClose();

        this.bitmap.save(getImageStream(), com.aspose.python.pdf.internal.imaging.ImageFormat.getPng());

        this.graphics.dispose();
        this.graphics = null;

        this.bitmap.dispose();
        this.bitmap = null;
    }

    @Override
    protected void disposeManaged(boolean disposing) {
        // Null checks are needed because flushAndClose may already have disposed and cleared both
        // fields.
        if (this.graphics != null) {
            this.graphics.dispose();
        }

        if (this.bitmap != null) {
            this.bitmap.dispose();
        }

        super.disposeManaged(disposing);
    }

    /**
     * Grows the bounds by half the line width on each side; when the line join is 0 that
     * half-width is multiplied by the miter limit, raised to the square root of 2 when the limit
     * is below it and the line cap is 1. Width 4 with miter limit 10 gives 20; other joins give 2.
     * Bounds come back unchanged with no stroke brush or zero width.
     */
    private RectangleF getStrokeBounds(RectangleF objectBounds) {
        if (getContext().getStrokeBrush() == null || Single.areEqual(getContext().getLineWidth(), 0f)) {
            return objectBounds;
        }

        RectangleF result = objectBounds.clone();
        float offset = getContext().getLineWidth() / 2;

        if (getContext().getLineJoin() == 0) {

            float miterLimit = getContext().getMiterLimit();
            if (miterLimit < SystemMath.sqrt(2.0) && getContext().getLineCap() == 1) {
                miterLimit = (float) SystemMath.sqrt(2.0);
            }

            offset = offset * miterLimit;
        }

        result.inflate(offset, offset);

        return result;
    }

    /**
     * Axis-aligned box around the four transformed corners: rectangle (0, 0, 10, 20) under a 90
     * degree rotation mapping (x, y) to (-y, x) gives corners spanning x -20 to 0 and y 0 to 10,
     * that is (-20, 0, 20, 10).
     */
    private RectangleF getTransformedBounds(RectangleF objectBounds) {
        if (getContext().getTransformationMatrix() == null) {
            return objectBounds;
        }

        Matrix matrix = getContext().getTransformationMatrix();

        PointF[] r = new PointF[]{
                new PointF(objectBounds.getLeft(), objectBounds.getTop()),
                new PointF(objectBounds.getRight(), objectBounds.getTop()),
                new PointF(objectBounds.getRight(), objectBounds.getBottom()),
                new PointF(objectBounds.getLeft(), objectBounds.getBottom()),
        };

        matrix.transformPoints(r);

        float left = SystemMath.min(SystemMath.min(r[0].getX(), r[1].getX()), SystemMath.min(r[2].getX(), r[3].getX()));
        float top = SystemMath.min(SystemMath.min(r[0].getY(), r[1].getY()), SystemMath.min(r[2].getY(), r[3].getY()));
        float right = SystemMath.max(SystemMath.max(r[0].getX(), r[1].getX()), SystemMath.max(r[2].getX(), r[3].getX()));
        float bottom = SystemMath.max(SystemMath.max(r[0].getY(), r[1].getY()), SystemMath.max(r[2].getY(), r[3].getY()));

        return new RectangleF(left, top, right - left, bottom - top);
    }

    private boolean needsImageEffects() {
        // True when global alpha is not 1, the composite operation is not 3, or the shadow is
        // visible under the same test applyShadow uses to return early.
        return getContext().getGlobalAlpha() != 1
                || getContext().getCompositeOperation() != 3
                || ((getContext().getShadowColor().getA() & 0xFF) != 0 &&
                (getContext().getShadowOffsetX() != 0 || getContext().getShadowOffsetY() != 0 || getContext().getShadowBlur() != 0));
    }

    /**
     * With effects active, the path is drawn to an offscreen bitmap covering the bounding box from
     * getBoundingBox, which measures the current path state, and composited into the page;
     * otherwise it is filled and stroked directly on the page Graphics.
     */
    private void paintPath(GraphicsPath path, boolean stroke, boolean fill) {
        // use effect graphics when image needs shadow or transparency
        if (needsImageEffects()) {
            Rectangle2 rect = getBoundingBox().clone();
            // Grows the box by one pixel on each side: (10, 10, 20, 20) becomes (9, 9, 22, 22).
            rect.inflate(1, 1);
            Bitmap maskImage = renderPathToBitmap(path, stroke, fill, rect.clone());
            drawShadowedImage(maskImage, rect.getLocation().clone());
        } else {
            if (fill) {
                Brush fillNativeBrush = getNativeBrush(getContext().getFillBrush());
                try {
                    this.graphics.fillPath(fillNativeBrush, path);
                    // After filling, a TextureBrush's image is disposed as well, and the brush
                    // itself is disposed in the finally block.
                    TextureBrush texture = TypeChecks.as(fillNativeBrush, TextureBrush.class);
                    if (texture != null) {
                        texture.getImage().dispose();
                    }
                } finally {
                    if (fillNativeBrush != null) {
                        fillNativeBrush.dispose();
                    }
                }
            }

            if (stroke) {
                // A new pen is made for each stroke and disposed in the finally block, together
                // with any TextureBrush it holds and that brush's image.
                Pen strokePen = createStrokePen();
                try {
                    this.graphics.drawPath(strokePen, path);
                    if (strokePen.getBrush() != null) {
                        TextureBrush texture = TypeChecks.as(strokePen.getBrush(), TextureBrush.class);
                        try {
                            if (texture != null) {
                                texture.getImage().dispose();
                            }
                        } finally {
                            if (texture != null)
                                texture.dispose();
                        }
                    }
                } finally {
                    if (strokePen != null) {
                        strokePen.dispose();
                    }
                }
            }
        }
    }

    /**
     * Merges a BGRA pixel mask into the page bitmap at location, covering the whole clip area,
     * which is the full page when the clip is infinite. Each pixel's source comes from the mask,
     * or is transparent outside it; its destination comes from the locked page bytes. The shadow,
     * when present, is blended over the destination first, then the source is blended over that
     * result; colors are divided by alpha, clamped and written back.
     */
    public void compositePixels(IImageData pixelMask, Point location, CompositeBlender compositeBlender, float alpha, boolean addShadow) {
        IImageData shadow = addShadow ? applyShadow(pixelMask, location.clone()) : null;

        int pixelsLength = 4;
        int pixelMaskWidth = (int) pixelMask.getWidth();

        int pixelMaskHeight = (int) pixelMask.getHeight();

        Region clipObj = this.graphics.getClip();
        // The clip region is moved into device pixels with the Graphics transform so it can be
        // compared with bitmap coordinates.
        clipObj.transform(this.graphics.getTransform());
        boolean isRectangle = clipObj.isInfinite(this.graphics);

        Rectangle2 clip = isRectangle ? new Rectangle2(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()) : Rectangle2.fromRectangleF(clipObj.getBounds(this.graphics).clone());
        Rectangle2 clip2 = clip.clone();
        Rectangle2 bitmapRect = new Rectangle2(location.getX(), location.getY(), pixelMaskWidth, pixelMaskHeight);

        // Nothing is done when the clip is empty or the mask rectangle misses the clip bounds.
        if (clip2.isEmpty() || !clipObj.getBounds(this.graphics).intersectsWith(RectangleF.fromRectangle(bitmapRect).clone()))
            return;

        // Locks the clip area and copies it into a managed array; changes reach the bitmap only
        // through the copy back and unlock at the end.
        BitmapData bitmapData = this.bitmap.lockBits(clip2.clone(), 3, this.bitmap.getPixelFormat());
        // Sized by stride times rows, because stride can be larger than width times 4; all
        // destination offsets therefore use the stride.
        byte[] secondRowData = new byte[bitmapData.getStride() * (clip2.getHeight())];
        Marshal.copyToArray(bitmapData.getScan0(), secondRowData, 0, secondRowData.length);

        // blended color, carried over between pixels
        float r = 0, g = 0, b = 0, a = 0;

        new EditableColor();

        for (int x = clip2.getLeft(); x < clip2.getRight(); x++) {
            for (int y = clip2.getTop(); y < clip2.getBottom(); y++) {
                if (isRectangle || clipObj.isVisible(x, y)) {
                    float rs, gs, bs, sa;

                    // source color(src)
                    if (x >= bitmapRect.getLeft() && x < bitmapRect.getRight() && y >= bitmapRect.getTop() && y < bitmapRect.getBottom()) {
                        // Row-major offset inside the mask: with the mask at (10, 5) and 20 pixels
                        // wide, pixel (12, 7) gives 2 * 20 * 4 + 2 * 4 = 168.
                        int sourceOffset = (y - bitmapRect.getTop()) * pixelMaskWidth * pixelsLength + (x - bitmapRect.getLeft()) * pixelsLength;

                        // Source alpha is scaled by the global alpha: byte 255 with alpha 0.5
                        // gives 0.5.
                        sa = (pixelMask.getData()[sourceOffset + 3] & 0xFF) / 255f * alpha;
                        rs = (pixelMask.getData()[sourceOffset + 2] & 0xFF) / 255f;
                        gs = (pixelMask.getData()[sourceOffset + 1] & 0xFF) / 255f;
                        bs = (pixelMask.getData()[sourceOffset + 0] & 0xFF) / 255f;
                    } else {
                        sa = 0f;
                        rs = gs = bs = 0f;
                    }

                    // destination color(dst)
                    int destinationOffset = (y - clip2.getTop()) * bitmapData.getStride() + (x - clip2.getLeft()) * pixelsLength;

                    float da = (secondRowData[destinationOffset + 3] & 0xFF) / 255f;
                    float dr = (secondRowData[destinationOffset + 2] & 0xFF) / 255f;
                    float dg = (secondRowData[destinationOffset + 1] & 0xFF) / 255f;
                    float db = (secondRowData[destinationOffset + 0] & 0xFF) / 255f;

                    if (shadow != null) {
                        // The shadow layer is page-sized, so it is indexed with page coordinates x
                        // and y, not mask coordinates.
                        int shadowOffset = y * ((int) shadow.getWidth()) * pixelsLength + x * pixelsLength;

                        float[] rOut = {r};
                        float[] gOut = {g};
                        float[] bOut = {b};
                        float[] aOut = {a};
                        compositeBlender.blend(
                                (shadow.getData()[shadowOffset + 2] & 0xFF) / 255f,
                                (shadow.getData()[shadowOffset + 1] & 0xFF) / 255f,
                                (shadow.getData()[shadowOffset + 0] & 0xFF) / 255f,
                                (shadow.getData()[shadowOffset + 3] & 0xFF) / 255f * alpha,
                                dr, dg, db, da, rOut, gOut, bOut, aOut);
                        r = rOut[0];
                        g = gOut[0];
                        b = bOut[0];
                        a = aOut[0];

                        // the shadow becomes the destination for the source pixel
                        da = a;
                        dr = r;
                        dg = g;
                        db = b;
                    }

                    float[] rOut = {r};
                    float[] gOut = {g};
                    float[] bOut = {b};
                    float[] aOut = {a};
                    compositeBlender.blend(bs, gs, rs, sa, dr, dg, db, da, rOut, gOut, bOut, aOut);

                    // Example of the division by alpha: blended r 0.25 with a 0.5 becomes 0.5,
                    // stored as 127.
                    a = aOut[0];

                    // alpha normalization
                    r = rOut[0] / a;
                    b = bOut[0] / a;
                    g = gOut[0] / a;

                    // Each channel is clamped to the range 0 to 1 before being scaled to a byte.
                    secondRowData[(destinationOffset + 3)] = TypeChecks.castToByte(a < 0 ? 0f : a > 1 ? 255f : a * 255f, 13);
                    secondRowData[(destinationOffset + 2)] = TypeChecks.castToByte(r < 0 ? 0f : r > 1 ? 255f : r * 255f, 13);
                    secondRowData[(destinationOffset + 1)] = TypeChecks.castToByte(g < 0 ? 0f : g > 1 ? 255f : g * 255f, 13);
                    secondRowData[destinationOffset] = TypeChecks.castToByte(b < 0 ? 0f : b > 1 ? 255f : b * 255f, 13);
                }
            }
        }

        // Copies the edited bytes back before unlocking; unlocking alone would drop the changes.
        Marshal.copyFromArray(secondRowData, 0, bitmapData.getScan0(), secondRowData.length);
        this.bitmap.unlockBits(bitmapData);
    }


    /**
     * Wraps the offscreen bitmap as pixel data and composites it with the context blender, global
     * alpha and shadow enabled.
     */
    private void drawShadowedImage(Bitmap maskImage, Point location) {
        compositePixels(
                new CanvasImageData(maskImage, null),
                location.clone(),
                this.getContext().getCompositeBlender(),
                this.getContext().getGlobalAlpha(),
                true);
    }

    public Rectangle2 getBoundingBox() {
        // Bounds of the current path, grown for the stroke, then mapped through the context
        // transform.
        RectangleF objectBounds = getStrokeBounds(this.renderState.getPath().getBounds().clone()).clone();
        getTransformedBounds(objectBounds.clone()).copyTo(objectBounds);

        // Origin is floored and size is rounded up: (2.3, 4.7, 10.2, 3.1) gives (2, 4, 11, 4).
        return new Rectangle2(
                TypeChecks.castToInt32(SystemMath.floor(objectBounds.getX()), 14),
                TypeChecks.castToInt32(SystemMath.floor(objectBounds.getY()), 14),
                TypeChecks.castToInt32(SystemMath.ceiling((double) objectBounds.getWidth()), 14),
                TypeChecks.castToInt32(SystemMath.ceiling((double) objectBounds.getHeight()), 14));
    }

    /**
     * Flips negative sizes so the rectangle keeps its area: x 10 with width -4 becomes x 6 with
     * width 4.
     */
    private RectangleF normalizeRect(float x, float y, float width, float height) {
        if (width < 0) {
            x += width;
            width = SystemMath.abs(width);
        }

        if (height < 0) {
            y += height;
            height = SystemMath.abs(height);
        }

        return new RectangleF(x, y, width, height);
    }

    /**
     * Fills the one-slot arrays with a new bitmap of the box size and its Graphics; the page and
     * offscreen bitmaps share these quality settings.
     */
    private void createBitmapAndGraphics(Rectangle2 boundingBox, Bitmap[] bitmap, Graphics[] graphics) {
        bitmap[0] = new Bitmap(boundingBox.getWidth(), boundingBox.getHeight());

        graphics[0] = Graphics.fromImage(bitmap[0]);
        graphics[0].setSmoothingMode(2);
        graphics[0].setPageScale(1.0f);
        graphics[0].setTextRenderingHint(4);
        graphics[0].setPixelOffsetMode(2);
        graphics[0].setCompositingQuality(2);

    }

    /**
     * Renders the path into a new bitmap the size of the box; the caller receives the bitmap, and
     * paintPath passes it on to compositePixels.
     */
    private Bitmap renderPathToBitmap(GraphicsPath path, boolean stroke, boolean fill, Rectangle2 boundingBox) {

        Bitmap bmp = null;
        Graphics g = null;

        Bitmap[] bmpTemp = new Bitmap[] { bmp };
        Graphics[] gTemp = new Graphics[] {g};

        createBitmapAndGraphics(boundingBox.clone(), bmpTemp, gTemp);

        bmp = bmpTemp[0];
        g = gTemp[0];

        // A null context matrix is treated as the identity.
        Matrix newState = getContext().getTransformationMatrix() == null ? new Matrix() : getContext().getTransformationMatrix().clone();
        // Combined with a translation by the negated box origin, which getBoundingBox computes in
        // transformed coordinates, so the box's content lands inside the bitmap.
        newState.multiply(new Matrix(1, 0, 0, 1, -boundingBox.getX(), -boundingBox.getY()), 1);
        g.setTransform(newState);

        if (fill) {
            Brush fillNativeBrush = getNativeBrush(getContext().getFillBrush());
            try {
                g.fillPath(fillNativeBrush, path);
                TextureBrush texture = TypeChecks.as(fillNativeBrush, TextureBrush.class);
                if (texture != null) {
                    texture.getImage().dispose();
                }
            } finally {
                if (fillNativeBrush != null) {
                    fillNativeBrush.dispose();
                }
            }
        }

        if (stroke) {
            Pen strokePen = createStrokePen();
            try {
                g.drawPath(strokePen, path);
                if (strokePen.getBrush() != null) {
                    TextureBrush texture = TypeChecks.as(strokePen.getBrush(), TextureBrush.class);
                    try {
                        if (texture != null) {
                            texture.getImage().dispose();
                        }
                    } finally {
                        if (texture != null) {
                            texture.dispose();
                        }
                    }
                }
            } finally {
                if (strokePen != null) {
                    strokePen.dispose();
                }
            }
        }

        return bmp;
    }

    @Override
    protected Class<CanvasContext> getCanvasType() {
        // Context type that the base device works with.
        return CanvasContext.class;
    }
}
