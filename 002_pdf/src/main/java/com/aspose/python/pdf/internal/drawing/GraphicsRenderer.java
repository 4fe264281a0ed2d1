/*
 * Renders PDF page content into a raster bitmap, or onto graphics supplied by the source, through
 * a GroupRenderer that holds the page bitmap, the group and mask layers, the clip and the
 * blending. The base renderer calls paintPath, paintTextOutline, renderText, drawShading and
 * drawImage, and the group and mask methods, as it walks the content. Most of these draw on the
 * group page picked by the blend mode, map PDF's upward y axis into bitmap rows with flipMatrix,
 * and then pass opacity, blend mode and knockout type to the renderer through setBlendOptions.
 * Saving and restoring state reinstalls the clip region and the mask. getComposedImage composes
 * the drawn bitmap over white once, with retries, and caches the result. saveAsPng writes the raw
 * bitmap instead. Text needs setRenderingOptions to have run first, because that call creates the
 * glyph caches.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.ADocument;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.exceptions.DrawStringException;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontParseException;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.font.GlyphWriter;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.GlyphDrawer;
import com.aspose.python.pdf.internal.font.GlyphMatrix;
import com.aspose.python.pdf.internal.font.SubstitutableFont;
import com.aspose.python.pdf.internal.foundation.rendering.GroupRenderer;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.PathDataView;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging4.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.RecoverableError;
import com.aspose.python.pdf.internal.ms.System.RecoverableException;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.documents.DocumentSource;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.graphics.GlyphItem;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.graphics.ImageContext;
import com.aspose.python.pdf.internal.graphics.MaskState;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.graphics.TextRun;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.paint.PatternSource;
import com.aspose.python.pdf.internal.paint.ShadingPaint;
import com.aspose.python.pdf.internal.render2.PixelFormatOption;
import com.aspose.python.pdf.internal.render2.Resolution;
import com.aspose.python.pdf.internal.render2.ResolutionOption;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderer.ClipContext;
import com.aspose.python.pdf.internal.renderer.RenderHelper;
import com.aspose.python.pdf.internal.renderer.StreamWriter;
import com.aspose.python.pdf.internal.rendering.RenderOutput;
import com.aspose.python.pdf.internal.retry.RetryHandler;
import com.aspose.python.pdf.internal.source.ContentSource;
import com.aspose.python.pdf.text.TextProcessingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Both interfaces serve the same drawing: getImage returns the white-backed composed copy built by
 * getComposedImage, while createBitmapWrapper and saveAsPng use the raw page bitmap that drawing
 * writes into.
 */
public class GraphicsRenderer extends BaseRenderer implements com.aspose.python.pdf.internal.l12h.RasterPageRenderer, RenderOutput {
    /**
     * Records at INFO level the errors that the drawing methods catch and swallow, so a page with
     * a dropped element still leaves a trace.
     */
    private static final Logger logger = LoggerFactory.getLogger(GraphicsRenderer.class.getName());
    /**
     * Holds the horizontal and vertical resolution from resource 13, not a page size in points.
     * The width slot is the horizontal DPI and the height slot the vertical DPI, and both are
     * passed as such to path.prepare and setResolution.
     */
    private SizeF pageSize = new SizeF();

    /**
     * Returns the field itself, so a caller that changes it changes the mapping that every later
     * draw uses.
     */
    public TransformMatrix getFlipMatrix() {
        return flipMatrix;
    }

    /**
     * A snapshot of the graphics state's matrix, taken once in the constructor; later changes to
     * the state do not reach it.
     */
    public final TransformMatrix clipRect;

    /**
     * Both matrices start as the same vertical flip (1, 0, 0, -1, 0, 0). Only flipMatrix is later
     * translated by -getHeight() in the constructor.
     */
    final TransformMatrix flipMatrix = RenderHelper.createMatrix(1.0F, 0.0F,
            0.0F, -1.0F, 0.0F, 0.0F, 0);
    /**
     * Stays the plain vertical flip with no translation; drawImage multiplies it onto the image
     * matrix after the unit-square scaling.
     */
    final TransformMatrix inverseFlipMatrix = RenderHelper.createMatrix(1.0F,
            0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0);

    /**
     * Volatile so that the double-checked test in getComposedImage sees a fully built holder from
     * another thread. Once it is set, later calls return it without composing again.
     */
    private volatile ImageContext cachedBitmap;
    /**
     * Guards the one-time creation of cachedBitmap, so only the first caller composes.
     */
    private final Object bitmapLock = new Object();

    /** The smoothing mode the page's graphics draw with (smoothingMode). */
    @Override
    public int getSmoothing() {
        return smoothingMode;
    }

    /**
     * Disposes the composed image if one has been built; the raw page bitmap held by the renderer
     * is not touched here.
     */
    public void disposeBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.dispose();
        }
    }

    /**
     * Taken from resource 12 when present. Otherwise it is built with every flag false and both
     * numbers 0, so high-quality interpolation and plain text outlines stay off.
     */
    private com.aspose.python.pdf.internal.l4y.DisplaySettings displayState;

    /**
     * These static modes are shared by all instances and are read when a renderer's graphics is
     * set up, so a change affects only graphics created afterwards. smoothingMode is passed to
     * setTextAntiAlias.
     */
    static int smoothingMode = 2;
    // The pixel offset mode (setDashPhase): half, a pixel covers [x, x + 1) as the page matrix maps it.
    static int interpolationMode = 4;
    /**
     * compositingMode goes to setCompositeRule, colorMode to setMiterLimit and imageQuality to
     * setLineJoin. textRenderingMode goes to setAntiAlias when high-quality interpolation is off.
     */
    static int compositingMode = 0;
    static int textRenderingMode = 3;
    static int imageQuality = 0;
    static int colorMode = 0;

    /**
     * Owns the page bitmap, the group pages chosen by blend mode, the clip, the mask stack and the
     * forced-render flag. The drawing methods reach the graphics through
     * getGroupPage(getLayerMode()).
     */
    private GroupRenderer renderer;
    /**
     * Maps each group state to the RenderedGroup built for it, so the begin and end calls for one
     * group share one object. getCachedAttributes fills it and dispose empties it.
     */
    private final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<GroupState, GroupRenderer.RenderedGroup> elementCache;

    /**
     * The source as a ContentPage. Resources are looked up through it by number: 3 for the
     * document, 12 for display settings, 13 for resolution and 17 for pixel format.
     */
    private ContentPage resources;

    /**
     * A two-level metrics cache. The outer level is keyed by font and sized by
     * getMaxFontsCacheSize(); each inner cache is keyed by glyph code and sized by
     * getMaxSymbolsCacheSize(). It exists only after setRenderingOptions has run.
     */
    private ClearingCache<FontDefinition2, ClearingCache<GlyphCode, GlyphMetrics>> glyphCache;
    /**
     * Kept so that drawGlyphsSeparately can size each new per-font cache with
     * getMaxSymbolsCacheSize().
     */
    private RenderingOptions renderingOptions;
    private com.aspose.python.pdf.internal.l5p.SymbolCache symbolCache;

    /**
     * The format of the composed image when no clip area is set; resource 17 may replace it in the
     * constructor.
     */
    private int pixelFormat = 2498570;
    /**
     * Counts, per renderer, the saveAsPng calls that take the stamped branch. The count is checked
     * against the document's page limit.
     */
    private int pageCounter = 0;
    /**
     * The folder used by saveAsPng. It must be set before saving, because new File(null) throws a
     * NullPointerException.
     */
    String outputDirectory = null;

    /**
     * An optional region in page units. When it is set, getComposedImage scales it by the matrix
     * and crops to it.
     */
    private Rectangle clipArea;

    /**
     * Uses the canvas matrix from RenderHelper.createCanvas(0) as the clip matrix.
     */
    public GraphicsRenderer(ContentSource resourcesIn) {
        this(resourcesIn, RenderHelper.createCanvas(0));
    }

    public GraphicsRenderer(ContentSource resourcesIn,
            TransformMatrix clipIn) {
        super(0, resourcesIn, clipIn);
        // The source must be a ContentPage; any other type fails this cast with a
        // ClassCastException before anything else is set.
        this.resources = (ContentPage) resourcesIn;

        // Both stay null unless a branch below sets them. A null bitmap puts the renderer into
        // graphics-only mode further down.
        BitmapImage bitmap = null;
        Graphics2 graphics = null;

        // Installs a 72 x 72 default for resource 13 (the resolution option) before it is read into pageSize below.
        if (!resources.hasResource(13)) {
            resources.setResource(13,
                    new ResolutionOption(new Resolution(72f, 72f)));
        }

        if (resources.hasResource(16)) {
        }

        if (resources.hasResource(12)) {
            this.displayState = (com.aspose.python.pdf.internal.l4y.DisplaySettings) resources.getResource(12);
        } else {
            this.displayState = new com.aspose.python.pdf.internal.l4y.DisplaySettings(false, false, 0, 0, false, false);
        }
        // Reads back resource 13, which now holds either the caller's value or the 72 x 72 default
        // installed above, so the entry is present here.
        Resolution resolution = ((ResolutionOption) resources.getResource(13)).getValue();
        new SizeF(resolution.getHorizontal(), resolution.getVertical()).copyTo(pageSize);

        // Fill and stroke both start as black (0, 0, 0) until the content sets them.
        getGraphicsState().setFillColor(new ColorValue((byte) 0, (byte) 0, (byte) 0));
        getGraphicsState().setStrokeColor(new ColorValue((byte) 0, (byte) 0, (byte) 0));
        ContentPage rasterResources = TypeChecks.castAs(resourcesIn, ContentPage.class);
        if (rasterResources != null) {
            // The bitmap is created before key 17 is read. A pixel format supplied there therefore
            // only affects bitmaps created later in getComposedImage().
            bitmap = new BitmapImage(getWidth(), getHeight(), pixelFormat);
            if (rasterResources.hasResource(17)) {
                pixelFormat = ((PixelFormatOption) rasterResources.getResource(17)).getValue();
            }

            // Gives the bitmap the DPI read from resource 13, for example 144 x 144 when a caller
            // asks for double resolution.
            bitmap.setResolution(pageSize.getWidth(), pageSize.getHeight());

            graphics = Graphics2.create(bitmap);
            // Clears to white with alpha 0, so the page starts fully transparent; the white
            // background is added only when getComposedImage composes.
            graphics.clear(Color2.fromArgb(0, 255, 255, 255).Clone().toAwtColor());

            // Graphics2 keeps the smoothing mode under setTextAntiAlias and the interpolation
            // mode under setAntiAlias. Interpolation uses 7 when displayState.isHighQualityInterpolation() is set, and the
            // static textRenderingMode otherwise. The compositing quality is kept under setMiterLimit,
            // the pixel offset mode under setDashPhase and the text rendering hint under setLineJoin.
            graphics.setTextAntiAlias(smoothingMode);
            graphics.setAntiAlias(this.displayState.isHighQualityInterpolation() ? 7 : textRenderingMode);
            graphics.setMiterLimit(colorMode);
            graphics.setCompositeRule(compositingMode);
            graphics.setDashPhase(interpolationMode);
            graphics.setLineJoin(imageQuality);

            // Adopts the bitmap's real size. The flip translation at the end of the constructor
            // depends on this height.
            setHeight(bitmap.getHeight());
            setWidth(bitmap.getWidth());
        } else {
            com.aspose.python.pdf.internal.l12f.GraphicsSource graphicsSource = TypeChecks.castAs(resourcesIn,
                            com.aspose.python.pdf.internal.l12f.GraphicsSource.class);
            if (graphicsSource != null) {
                graphics = graphicsSource.getGraphics();
            }
        }
        // The renderer receives the bitmap (null in graphics-only mode) and the graphics it will
        // draw on.
        renderer = new GroupRenderer(bitmap, graphics);
        this.elementCache = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<GroupState, GroupRenderer.RenderedGroup>();

        // Without an own bitmap, the renderer is switched with setRenderFlags(1) to drawing on the supplied
        // graphics only.
        if (bitmap == null) {
            renderer.setRenderFlags(1);
        }

        // Taken after the size is known, from the base state's matrix.
        clipRect = getGraphicsState().getMatrix().toMatrix();
        // Starts with an empty stack, so saveState and restoreState work from here on.
        initStateStack(new GenericStack<TransformMatrix>());
        // Must run after the size is set above, because the translation depends on getHeight().
        flipMatrix.translate(0.0F, -getHeight());
    }

    /**
     * Returns the live object, so changing it changes the resolution that later paths and images
     * use.
     */
    public SizeF getPageSize() {
        return pageSize;
    }

    /**
     * Copies the argument's values into pageSize; the argument itself is left as it is.
     */
    protected void copyPageSize(SizeF dest) {
        dest.copyTo(pageSize);
    }

    @Override
    public ContentSource getSource() {
        return resources;
    }

    public Graphics2 getGraphics() {
        return renderer.getGraphics();
    }

    /**
     * Sets up the glyph caches and must run before text is drawn. A null argument becomes a
     * default RenderingOptions. A size of 0 becomes 10 fonts or 100 symbols, and that value is
     * written back into the caller's object. Each call replaces both caches and drops what they
     * held.
     */
    public void setRenderingOptions(RenderingOptions options) {

        if (options == null) {
            options = new RenderingOptions();
        }
        renderingOptions = options;

        if (options.getMaxFontsCacheSize() == 0) {
            options.setMaxFontsCacheSize(10);
        }

        if (options.getMaxSymbolsCacheSize() == 0) {
            options.setMaxSymbolsCacheSize(100);
        }

        glyphCache = new ClearingCache<FontDefinition2, ClearingCache<GlyphCode, GlyphMetrics>>(
                options.getMaxFontsCacheSize());

        symbolCache = new com.aspose.python.pdf.internal.l5p.SymbolCache(options.getMaxFontsCacheSize(),
                options.getMaxSymbolsCacheSize());
    }

    /**
     * Returns false when the path has no points, or when both bound values exceed 1E07. One huge dimension
     * alone still renders. The bounds are written into bounds[0] so the caller can use them.
     */
    private boolean isRenderableBounds(GraphicsPath path, final RectangleF[] bounds) {
        RectangleF.EMPTY.copyTo(bounds[0]);
        if (path.getPointCount() == 0)
            return false;
        path.getBounds().copyTo(bounds[0]);
        // Example: a path 2E07 wide and 5 high is still drawn; only a path over 1E07 in both
        // directions is skipped.
        if (bounds[0].getHeight() > 1E07F && bounds[0].getWidth() > 1E07F)
            return false;
        return true;
    }

    @Override
    protected void paintPath(StrokeContext path,
            ShapeContext context) {
        // Lets the stroke context prepare the shape with the horizontal and vertical DPI from
        // pageSize.
        path.prepare(context, getPageSize().getWidth(), getPageSize().getHeight());
        // Maps the shape from PDF's upward y axis into bitmap rows, which run downward.
        context.setMatrix(flipMatrix);

        boolean drawn = false;
        GraphicsPath lPath = TypeChecks.castAs(context, PathShape.class).getPath();
        final RectangleF bounds = new RectangleF();
        RectangleF[] rBounds = { bounds };
        // An empty or overly large path returns early below, before the try block. No pen is made
        // for it and no blend options are set.
        if (!isRenderableBounds(lPath, rBounds)) {
            drawn = true;
        }
        rBounds[0].copyTo(bounds);

        if (drawn) {
            return;
        }

        // The line width in device units. It may be 0, which the dash code below handles
        // separately.
        float thickness = (float) normalizeLength(getGraphicsState().getLineWidth());

        final ShapeRenderer paint = (ShapeRenderer) path;
        // A pattern stroke gets a new pen fitted to the path's bounds and width; otherwise the
        // paint's pen is cloned. Either way, the finally block disposes this pen.
        final Pen pen = paint.getPen() == null
                ? paint.getPatternPaint().createPen(rBounds[0].toRectF(), thickness)
                : (Pen) paint.getPen().deepClone();

        // Outside layer mode 0 or with a stroke alpha, the bounds grow by half the stroke width on each
        // side. A thickness of 4 grows each side by 2.
        // A plain colour's pen is opaque: the stroke alpha composes the element's own layer, as the
        // blend mode does.
        boolean translucent = getGraphicsState().getStrokeOpacity() < 1 && !(getGraphicsState().getStrokeColor() instanceof PatternSource);
        if (getLayerMode() != 0 || translucent) {
            rBounds[0] = RectangleF.fromLTRB(rBounds[0].getLeft() - thickness / 2, rBounds[0].getTop() - thickness / 2,
                    rBounds[0].getRight() + thickness / 2, rBounds[0].getBottom() + thickness / 2);
        }

        // Registers the bounds, grown or not, with the renderer before drawing, so that the group
        // or layer receiving the stroke covers it.
        renderer.addGroupElement(rBounds[0].toRectF(), true);
        if (translucent) {
            renderer.beginElementLayer();
        }

        try {
            // The PDF cap converted to the pen's numbering. Here 1 means the projecting square
            // cap, which the dash code tests for.
            int capStyle = convertLineCap(getGraphicsState().getLineCap());
            if (getGraphicsState().getDashArray() != null) {
                int length = getGraphicsState().getDashArray().length;
                // Dashing applies only when the array has at least two entries. The last entry
                // becomes the phase, and the entries before it become the pattern; a pattern of one
                // entry is a dash and a gap of that length.
                if (length > 1 && MathHelper.abs(getGraphicsState().getDashArray()[length > 2 ? 1 : 0]) > 0.01f) {
                    // A zero width would divide by zero below, so it is replaced by 72 divided by
                    // the vertical DPI: 1 at 72 DPI, 0.5 at 144 DPI.
                    if (Float.floatToRawIntBits(thickness) == 0) {
                        thickness = 72f / getPageSize().getHeight();
                    }
                    // The phase, in device units divided by the width, goes to setScale: a phase
                    // of 6 at width 2 gives 3.
                    pen.setScale((float) normalizeLength(getGraphicsState().getDashArray()[length - 1]) / thickness);
                    float[] pattern = new float[length - 1];
                    SystemArray.copy(
                            SystemArray.wrap(getGraphicsState().getDashArray()), 0,
                            SystemArray.wrap(pattern), 0, length - 1);
                    // The array [3, 1] yields phase 1 and pattern [3], which is widened here to
                    // [3, 3] so that a dash and a gap alternate.
                    if (pattern.length == 1) {
                        pattern = new float[] { pattern[0], pattern[0] };
                    }
                    for (int i = 0; i < pattern.length; i++) {
                        // The pen's dash lengths are multiples of the width: [6, 4] at width 2
                        // becomes [3, 2].
                        pattern[i] = (float) normalizeLength(pattern[i]) / thickness;
                    }
                    // A square cap (whose dash cap is flat) moves one unit from each gap to the dash
                    // before it; a round dash cap extends each dash by half the width itself.
                    // Where the caps close every gap, the dashes touch and the line is drawn solid.
                    boolean touching = capStyle == 1;
                    if (capStyle == 1) {
                        // Pairs are walked as dash then gap, and an odd trailing dash is left
                        // alone. [3, 2] becomes [4, 1] and keeps its gaps. [1, 1] becomes [2, 0],
                        // every gap closes, and the line stays solid.
                        for (int i = 0; i + 1 < pattern.length; i += 2) {
                            pattern[i] += 1;
                            pattern[i + 1] -= 1;
                            touching &= pattern[i + 1] <= 0;
                        }
                        // The phase grows by half a width as well, so 3 becomes 3.5.
                        pen.setScale(pen.getScale() + 0.5f);
                    }
                    // The pen takes positive entries only: each is raised to at least 0.01, so a
                    // zero-length dash stays a dot. For example, [0, -0.5] becomes [0.01, 0.01].
                    for (int i = 0; i < pattern.length; i++) {
                        if (pattern[i] < 0.01f) {
                            pattern[i] = 0.01f;
                        }
                    }
                    // When every gap is closed, no dash pattern is set and the stroke is drawn
                    // solid.
                    if (!touching) {
                        pen.setDashPattern(pattern);
                        pen.setDashCap(convertDashCap(getGraphicsState().getLineCap()));
                    }
                }
            }
            // The width is set after the dash code because that code may have replaced a zero
            // thickness. Both caps get the same style.
            pen.setWidth(thickness);
            pen.setStartCap(capStyle);
            pen.setLineJoin(convertLineJoin(getGraphicsState().getLineJoin()));
            pen.setMiterLimit(getGraphicsState().getMiterLimit());
            pen.setEndCap(capStyle);

            // Consecutive identical line points are removed first, so the zero-length check works
            // on the cleaned path.
            lPath = removeDuplicatePoints(lPath);

            // && binds tighter than ||. Zero-length segments are adjusted when either the start cap or
            // the end cap has a value other than 0 and 16.
            if (pen.getStartCap() != 0 && pen.getStartCap() != 16 || pen.getEndCap() != 0 && pen.getEndCap() != 16) {
                lPath = adjustZeroLengthSegments(lPath);
            }

            try {
                // In heavy-content mode the draw runs on a worker thread limited by
                // MemoryExtender.getElementRenderingTimeout(); otherwise it runs here directly.
                if (MemoryExtender.isSkipHeavyContentEnabled()) {
                    try {
                        TimeoutRunner timeoutRunner = new TimeoutRunner(MemoryExtender.getElementRenderingTimeout());
                        // Final copies let the anonymous Runnable read the path and the renderer.
                        final GraphicsPath params = lPath;
                        final GroupRenderer rendererCopy = renderer;
                        // An exception thrown in run() stays on the worker thread and never
                        // reaches the RecoverableException handler below. The point-nudging fallback therefore only
                        // covers the direct draw at 310.
                        timeoutRunner.runWithTimeout(new Runnable() {
                            @Override
                            public void run() {
                                rendererCopy.getGroupPage(getLayerMode()).drawPath(pen, params);
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interruption, or the runner's timeout exception, is only logged. The
                        // path then stays undrawn, and the finally block still runs.
                        LoggerFactory.log(e);
                    } catch (PdfException e) {
                        LoggerFactory.log(e);
                    }
                } else {
                    renderer.getGroupPage(getLayerMode()).drawPath(pen, lPath);
                }
            } catch (final RecoverableException e) {
                // The fallback nudges each first line point that equals its move point by 0.5 in x
                // and y, so (10, 10) becomes (10.5, 10.5), and then draws again. A second failure
                // is not caught here.
                logger.log(Level.INFO, "Exception occur", e);

                PointF[] points = lPath.getPoints();
                byte[] types = lPath.getTypes();
                PointF lastMoveTo = new PointF(0, 0);

                int moveIndex = -1;
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == 0) {
                        moveIndex = i;
                        points[i].copyTo(lastMoveTo);
                    } else if (types[i] == 1 && i == moveIndex + 1
                            && Float.compare(points[i].getX(), lastMoveTo.getX()) == 0
                            && Float.compare(points[i].getY(), lastMoveTo.getY()) == 0) {
                        points[i] = new PointF((float) (points[i].getX() + 0.5),
                                (float) (points[i].getY() + 0.5));
                    }
                }
                GraphicsPath adjustedPath = new GraphicsPath(points, types);
                renderer.getGroupPage(getLayerMode()).drawPath(pen, adjustedPath);
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is swallowed only in heavy-content mode; otherwise it propagates
            // after the finally block has run.
            logger.log(Level.INFO, "Exception occur", e);
            if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                throw e;
            }
        } catch (InternalError e) {
            // An InternalError leads to one more plain draw of the same path and pen, outside the
            // timeout runner.
            logger.log(Level.INFO, "Exception occur", e);
            renderer.getGroupPage(getLayerMode()).drawPath(pen, lPath);
        } finally {
            // Runs on every outcome: the pen is released, and the renderer gets the stroke
            // opacity, the blend mode and the stroke overprint type for the element just drawn.
            pen.dispose();
            GroupRenderer.BlendOptions snapshot = new GroupRenderer.BlendOptions();
            snapshot.opacity = getGraphicsState().getStrokeOpacity();
            snapshot.variant = getLayerMode();
            snapshot.kind = getGroupType(getGraphicsState().getStrokeOverprint());
            this.renderer.setBlendOptions(snapshot);
        }
    }

    /**
     * Fills a shape on the current group page. A texture paint is flipped first; pattern fills are
     * drawn by the pattern painter and other fills by drawShape. The paint and the path are
     * disposed afterwards.
     */
    @Override
    protected void paintTextOutline(TextContext image,
            ShapeContext context) {
        // The shape reaches bitmap coordinates through flipMatrix, as in paintPath.
        context.setMatrix(flipMatrix);
        BasePaint paint = TypeChecks.castAs(image, TextPainter.class).getFill();
        boolean fillColorIsAPattern = TypeChecks.isInstance(getGraphicsState().getFillColor(),
                        PatternSource.class);
        // A texture paint under a non-pattern fill gets its transform flipped vertically and
        // shifted up by the height of the texture's image.
        if (paint instanceof TextureBrush) {
            TextureBrush texture = (TextureBrush) paint;
            if (!fillColorIsAPattern) {
                TransformMatrix tilingPatternMatrix = new com.aspose.python.pdf.internal.drawing.Matrix2(texture.getTransform());
                tilingPatternMatrix.copyFrom(new com.aspose.python.pdf.internal.drawing.Matrix2(1, 0, 0, -1, 0, texture.getImage().getHeight()));
                texture.setTransform(TypeChecks.castAs(tilingPatternMatrix, com.aspose.python.pdf.internal.drawing.Matrix2.class).getMatrix());
            }
        }

        GraphicsPath path = TypeChecks.castAs(context,
                PathShape.class).getPath();

        // The bounds are read before drawing because the path is disposed in the finally block.
        RectangleF boundary = path.getBounds();
        // Tiling is switched on only for pattern fills with a pending group present. The finally
        // block switches it off again.
        boolean tile = fillColorIsAPattern
                && renderer.getPendingGroup() != null;
        // The current forced state is saved here and put back in finally, whatever this draw turns
        // on.
        boolean forced = renderer.isForceRender();
        if (tile) {
            renderer.setForceRender(true);
        }
        renderer.addGroupElement(boundary.toRectF(), true);
        // A plain colour's brush is opaque: the fill alpha composes the element's own layer.
        if (getGraphicsState().getFillOpacity() < 1 && !fillColorIsAPattern) {
            renderer.beginElementLayer();
        }

        try {
            // Graphics2 keeps the smoothing mode under getTextAntiAlias, so interpolation holds
            // the smoothing value to put back.
            Graphics2 graphics = renderer.getGroupPage(getLayerMode());
            int interpolation = graphics.getTextAntiAlias();
            boolean hiClip = false;
            // Under displayState.isPlainTextOutlines(), with context.hasStraightSegmentsOnly() set, the graphics is set to smoothing mode 3
            // for this draw. The saved smoothing value is put back afterwards on the normal path.
            if (this.displayState.isPlainTextOutlines() && context.hasStraightSegmentsOnly()) {
                hiClip = true;
                graphics.setTextAntiAlias(3);
            }
            // Pattern fills are drawn by the fill's own painter, which receives the graphics and
            // the path; other paints are filled directly.
            if (fillColorIsAPattern) {
                ((TextPainter) image).getPainter().apply(graphics, path);
            } else {
                graphics.drawShape(paint, path);
            }
            if (this.displayState.isPlainTextOutlines() && hiClip) {
                graphics.setTextAntiAlias(interpolation);
            }
        } catch (OutOfMemoryError e) {
            logger.log(Level.INFO, "Exception occur", e);
            if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                throw e;
            }
        } finally {
            // The renderer receives the fill opacity, the blend mode and the fill overprint type
            // even when drawing failed.
            GroupRenderer.BlendOptions snapshot = new GroupRenderer.BlendOptions();
            snapshot.opacity = getGraphicsState().getFillOpacity();
            snapshot.variant = getLayerMode();
            snapshot.kind = getCurrentGroupType();
            this.renderer.setBlendOptions(snapshot);

            // The paint and the path are disposed here, after the blend options have been passed
            // on.
            if (paint != null) {
                paint.dispose();
            }
            if (path != null) {
                path.dispose();
            }
            // A soft mask in force (endMask) keeps forcing.
            renderer.setForceRender(forced);
        }
    }

    /**
     * All text goes through drawGlyphsSeparately. contexts[0] is reset first and then receives the
     * glyph outlines in text space.
     */
    @Override
    protected void renderText(TextRun glyphs,
            ShapeContext[] contexts) {
        contexts[0] = null;
        drawGlyphsSeparately(glyphs, contexts);
    }

    @Override
    public void drawShading(ShadingPaint launcher) {
        // Under a pending group the shading is drawn in forced mode, and this method does not turn
        // forcing off again.
        if (renderer.getPendingGroup() != null) {
            renderer.setForceRender(true);
        }
        // The element bounds are the whole group page, because the shading covers it.
        renderer.addGroupElement(renderer.getGroupPage(getLayerMode()).getBounds(), false);

        try {
            // A rectangle over the page bounds is the area that the shading painter fills.
            GraphicsPath path = new GraphicsPath();
            path.appendRect(renderer.getGroupPage(getLayerMode()).getBounds());
            launcher.apply(renderer.getGroupPage(getLayerMode()), path);
        } finally {
            GroupRenderer.BlendOptions snapshot = new GroupRenderer.BlendOptions();
            snapshot.opacity = getGraphicsState().getFillOpacity();
            snapshot.variant = getLayerMode();
            snapshot.kind = getCurrentGroupType();
            this.renderer.setBlendOptions(snapshot);
        }
    }

    /**
     * Draws an image so that its pixels fill the unit square mapped by the current matrix. The
     * image is flipped into bitmap coordinates, small images scaled up strongly may get another
     * interpolation, and a monochrome palette may get a transparent entry. The graphics settings
     * touched here are restored afterwards.
     */
    @Override
    public void drawImage(ImageContext imageCommand) {
        BitmapImage bmp = ((ImageHolder) imageCommand).getImage();
        boolean disposeBitmap = false;
        MemoryStream ms = null;
        try {
            // The image takes the page DPI, which changes the caller's bitmap object.
            bmp.setResolution(getPageSize().getWidth(),
                    getPageSize().getHeight());
            Matrix2 m = TypeChecks.castAs(getGraphicsState().getMatrix(), com.aspose.python.pdf.internal.drawing.Matrix2.class).getMatrix();
            // Mirrors the current matrix vertically. Elements 1 and 2 are negated and the y offset
            // becomes getHeight() minus the old value: getHeight() 792 and offset 100 give 692.
            Matrix2 imageMatrix = new Matrix2(
                    m.getElements()[0], -m.getElements()[1], -m.getElements()[2], m.getElements()[3], m.getElements()[4],
                    getHeight() - m.getElements()[5]);

            try {
                int bmpWidth = bmp.getWidth();
                int bmpHeight = bmp.getHeight();

                // Scales bitmap pixels to the unit square and flips the rows. For a 200 x 100
                // image the factor is (0.005, 0, 0, -0.01, 0, 1).
                imageMatrix.multiply(new Matrix2(
                        TypeHelper.castToFloat(Integer.valueOf(1), 9) / bmpWidth, 0,
                        0,
                        TypeHelper.castToFloat(Integer.valueOf(-1), 9) / bmpHeight,
                        0,
                        1));
                imageMatrix
                        .multiply(TypeChecks.castAs(inverseFlipMatrix, com.aspose.python.pdf.internal.drawing.Matrix2.class).getMatrix());

                // The element bounds are the whole group page, not the image's own footprint.
                RectangleF srcRect = renderer.getGroupPage(getLayerMode()).getBounds().copy();

                // Saved and restored in the finally block, because adjustMonochromePalette may set
                // the renderer with setRenderFlags(2).
                int mode = renderer.getRenderFlags();

                // Passes the blend mode as the colour argument; mode 0 leaves the palette
                // untouched.
                this.adjustMonochromePalette(bmp, getLayerMode());
                renderer.addGroupElement(srcRect.toRectF(), true);

                // renderer.beginElementLayer() here is paired with renderer.endElementLayer() in the finally block, under the
                // same imageCommand.needsOwnLayer() test.
                if (imageCommand.needsOwnLayer()) {
                    renderer.beginElementLayer();
                }

                // These locals shadow the static fields of the same names. They only carry the
                // graphics settings that applyImageTransform saves.
                int smoothingMode = 0;
                int interpolationMode = 0;

                int[] smoothingModeArgRef = new int[] { smoothingMode };
                int[] interpolationModeArgRef = new int[] { interpolationMode };

                this.applyImageTransform(imageMatrix, bmp, smoothingModeArgRef, interpolationModeArgRef);

                smoothingMode = smoothingModeArgRef[0];
                interpolationMode = interpolationModeArgRef[0];

                try {

                    ImageAttributes ia = new ImageAttributes();
                    // Wrap mode 3 is set on the ImageAttributes for every resource type except l12f.GraphicsSource.
                    if (!(resources instanceof com.aspose.python.pdf.internal.l12f.GraphicsSource)) {
                        ia.setWrapMode(3);
                    }

                    // The destination starts at -2 x height.
                    Rectangle2 r = new Rectangle2(0, -bmpHeight * 2,
                            bmpWidth, bmpHeight);
                    // Half pixel offset: the image's pixels cover the unit square whole, as the page
                    // places them (the default offset moves them back by half a pixel).
                    Graphics2 page = renderer.getGroupPage(getLayerMode());
                    int offsetMode = page.getDashPhase();
                    page.setDashPhase(4);
                    try {
                        // Copies the whole bitmap into the destination rectangle, using graphics
                        // unit 2 and the attributes above.
                        page.drawImage(bmp, r, 0, 0, bmpWidth, bmpHeight, 2, ia);
                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError is rethrown as a DrawStringException. The finally
                        // blocks still restore the offset mode and the other settings.
                        throwDrawError(e);
                    } finally {
                        page.setDashPhase(offsetMode);
                    }
                } finally {
                    // The values restored here were captured by applyImageTransform before it
                    // changed anything: a new PointF for the transform, then the interpolation and
                    // smoothing values.
                    setRenderState(smoothingMode, interpolationMode);

                    GroupRenderer.BlendOptions imageState = new GroupRenderer.BlendOptions();
                    // Images use the fill overprint type, the fill opacity and the blend mode.
                    imageState.kind = getGroupType(getGraphicsState().getFillOverprint());
                    imageState.variant = getLayerMode();
                    imageState.opacity = getGraphicsState().getFillOpacity();
                    renderer.setBlendOptions(imageState);

                    // Undoes any setRenderFlags(2) made by adjustMonochromePalette.
                    renderer.setRenderFlags(mode);

                    if (imageCommand.needsOwnLayer()) {
                        renderer.endElementLayer();
                    }
                }
            } finally {
                // The matrix is released once drawing and restoring are done.
                if (imageMatrix != null) {
                    imageMatrix.dispose();
                }
            }
        } finally {
            if (disposeBitmap && bmp != null) {
                bmp.dispose();
            }

            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * s and i are one-element out parameters. After m is set, they receive the graphics' smoothing and
     * interpolation values, before setAntiAlias(5) may change them.
     */
    private void applyImageTransform(Matrix2 m,
            BitmapImage bmp, int[] s, int[] i) {
        Graphics2 g = renderer.getGroupPage(getLayerMode());
        g.setTransform(m);
        i[0] = g.getLineCap();
        s[0] = g.getTextAntiAlias();

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        // Small images that are scaled up strongly get a different interpolation
        if (bmpWidth < 30 && bmpHeight < 30) {
            // Example: an image under 30 x 30 whose first column (a, b) or second column (c, d)
            // has length 4 or more, such as a = 5 and b = 0, switches to setAntiAlias(5). A 30 x
            // 10 image never qualifies, because its width is not below 30.
            if (MathHelper.sqrt(MathHelper.pow(m.getElements()[0], 2.0) + MathHelper.pow(m.getElements()[1], 2.0)) >= 4.0) {
                g.setAntiAlias(5);
            } else {
                if (MathHelper.sqrt(MathHelper.pow(m.getElements()[2], 2.0) + MathHelper.pow(m.getElements()[3], 2.0)) >= 4.0) {
                    g.setAntiAlias(5);
                }
            }
        }

    }

    /**
     * Changes only bitmaps in format 196865 drawn with a non-zero blend mode, and only when the
     * palette is exactly white then black or black then white. The entry picked by getCornerIndex
     * becomes transparent, and the renderer gets flags 2, which drawImage undoes.
     */
    private void adjustMonochromePalette(BitmapImage bmp, int color) {
        if (bmp.getPixelFormat() != 196865) {
            return;
        }

        if (color == 0) {
            return;
        }

        ColorPalette palette = bmp.getPalette();
        Color2 black = Color2.fromArgb(0, 0, 0).Clone();
        Color2 white = Color2.fromArgb(255, 255, 255).Clone();

        int i = -1;

        if (Color2.op_Equality(palette.getEntries()[0], white)
                && Color2.op_Equality(palette.getEntries()[1], black)) {
            // In a white-first palette, modes 1 and 4 pick entry 0 (white) and modes 2 and 5 pick
            // entry 1 (black).
            i = getCornerIndex(color, false);
        } else if (Color2.op_Equality(palette.getEntries()[1], white)
                && Color2.op_Equality(palette.getEntries()[0], black)) {
            // In a black-first palette the indexes swap, so modes 1 and 4 still pick white and
            // modes 2 and 5 still pick black.
            i = getCornerIndex(color, true);
        }

        if (i != -1) {
            Color2.getTransparent().copyTo(palette.getEntries()[i]);
            bmp.setPalette(palette);
            renderer.setRenderFlags(2);
        }
    }

    /**
     * Returns -1 for every other mode, which leaves the palette as it is.
     */
    private int getCornerIndex(int color, boolean reverse) {
        switch (color) {
            case 1:
            case 4:
                return reverse ? 1 : 0;
            case 2:
            case 5:
                return reverse ? 0 : 1;
            default:
                return -1;
        }
    }

    /**
     * Sets a new Matrix2 as the transform, not the one in force before the image. The two mode
     * values are restored through setAntiAlias and setTextAntiAlias.
     */
    private void setRenderState(int smoothingMode, int interpolationMode) {
        renderer.getGroupPage(getLayerMode()).setTransform(new Matrix2());

        renderer.getGroupPage(getLayerMode())
                .setAntiAlias(interpolationMode);
        renderer.getGroupPage(getLayerMode())
                .setTextAntiAlias(smoothingMode);
    }

    /**
     * Narrows the clip to the shape. A copy of the context gets the graphics matrix and then the
     * flip, so the caller's context is unchanged. An empty context leaves the clip as it is.
     * strokeColor is the value passed to setFillRule.
     */
    @Override
    protected void applyFillRule(ShapeContext context,
            int strokeColor) {
        if (!context.isEmpty()) {
            ShapeContext newContext = context.copy();
            newContext.setMatrix(getGraphicsState().getMatrix());
            newContext.setMatrix(flipMatrix);
            this.applyPaint(newContext, strokeColor);
        }
    }

    private void applyPaint(ShapeContext context,
            int strokeColor) {

        // The fill rule decides which regions of the shape count as inside for the intersection.
        context.setFillRule(strokeColor);
        ClipContext overprintElement = getGraphicsState()
                .getClip();
        // The clip returned by the state is narrowed to its overlap with the shape, and the
        // resulting region becomes the renderer's clip.
        overprintElement.intersect(context);

        renderer.setClip(TypeChecks.castAs(overprintElement, RegionClip.class).getRegion());
    }

    @Override
    public void saveState() {
        super.saveState();
    }

    @Override
    public void restoreState() {
        // The base pops the state first. The renderer's clip and mask are then rebuilt from the
        // restored state, and forcing is on exactly when a pending group exists.
        super.restoreState();

        if (this.getGraphicsState() != null) {
            renderer.setClip(TypeChecks.castAs(this.getGraphicsState().getClip(), RegionClip.class).getRegion());

            GroupRenderer.RenderedGroup renderedGroup = this.getCachedAttributes(this.getGraphicsState().getClipping());
            renderer.restoreMask(renderedGroup);
            renderer.setForceRender(renderer.getPendingGroup() != null);
        }
    }

    @Override
    public void beginGroup(GroupState overprintElement) {
        // A state that is not a CompositingGroup yields null, which is passed to addGroup
        // unchanged.
        GroupRenderer.RenderedGroup renderedGroup = this.getCachedAttributes(overprintElement);
        renderer.addGroup(renderedGroup);

    }

    @Override
    public void endGroup(GroupState element) {
        GroupRenderer.RenderedGroup renderedGroup = this.getCachedAttributes(element);
        GroupRenderer.BlendOptions attributes = new GroupRenderer.BlendOptions();
        // The group's own overprint decides knockout type 1 or 0. The opacity is the fill opacity
        // in force at the end of the group.
        attributes.kind = this.getExtGStateGroupType(element);
        attributes.variant = getLayerMode();
        attributes.opacity = getGraphicsState().getFillOpacity();
        renderer.endGroup(renderedGroup, attributes);
    }

    @Override
    public void beginMask(GroupState fillColor, MaskState strokeColor) {
        // The same cached object that beginGroup would use for this state.
        GroupRenderer.RenderedGroup renderedGroup = this.getCachedAttributes(fillColor);
        if (strokeColor != null) {
            Color2 c = TypeChecks.castAs(
                    strokeColor, ColorValue.class).toColor()
                    .Clone();

            // A stroke color whose red, green and blue are all 0 is replaced by Color2.getTransparent().
            // That is the same value used when no stroke color is given.
            if ((c.getR() & 0xff) == 0 && (c.getG() & 0xff) == 0 && (c.getB() & 0xff) == 0) {
                renderer.pushGroup(renderedGroup,
                        Color2.getTransparent().Clone());
            } else {
                renderer.pushGroup(renderedGroup, c.Clone());
            }
        } else {
            renderer.pushGroup(renderedGroup, Color2.getTransparent().Clone());
        }
    }

    @Override
    public void endMask(GroupState element) {
        // After closing, the group's mask goes into the element, the element becomes the state's
        // clipping, and later draws are forced through it.
        GroupRenderer.RenderedGroup renderedGroup = this.getCachedAttributes(element);

        GroupRenderer.BlendOptions attributes = new GroupRenderer.BlendOptions();
        attributes.kind = this.getExtGStateGroupType(element);
        attributes.variant = getLayerMode();
        attributes.opacity = getGraphicsState().getFillOpacity();
        renderer.closeGroup(renderedGroup, attributes);

        // Comes after closeGroup, so the copied mask is the one that closing produced.
        applyGroupAttributes(renderedGroup, element);
        getGraphicsState().setClipping(element);
        // What is painted from now on is drawn through the mask.
        renderer.setForceRender(true);

    }

    /**
     * Drops the pending group, the state's clipping and the forcing together, so painting returns
     * to normal.
     */
    @Override
    public void clearSoftMask() {
        renderer.setPendingGroupFrom((GroupRenderer.GroupLayer) null);
        getGraphicsState().setClipping((GroupState) null);
        renderer.setForceRender(false);
    }

    /**
     * Releases the state's matrix when a state exists, then the renderer, and then empties the
     * group cache.
     */
    @Override
    public void dispose() {
        if (!this.hasNoGraphicsState()) {
            getGraphicsState().disposeMatrix();
        }
        if (renderer != null) {
            renderer.dispose();
        }

        elementCache.clear();
    }

    /**
     * Wraps the raw bitmap in a new holder on each call. This holder is separate from the one
     * cached by getComposedImage.
     */
    public ImageContext getBitmap() {
        return new ImageHolder(renderer.getBitmap());
    }

    /** The composed page image (white background, clip area applied): RenderOutput's image. */
    @Override
    public com.aspose.python.pdf.internal.drawing2.RasterImage getImage() {
        return ((ImageHolder) getComposedImage()).getImage();
    }

    /** The page bitmap as drawn, with its alpha (a transparent background stays transparent). */
    public com.aspose.python.pdf.internal.drawing2.RasterImage createBitmapWrapper() {
        return renderer.getBitmap();
    }

    /**
     * Composes the page once: the raw bitmap is drawn over white into a new bitmap, cropped to
     * clipArea when one is set, and the result is cached. The retry session sizes the output and
     * decides whether a failed pass retries, stops or rethrows.
     */
    @Override
    public ImageContext getComposedImage() {
        if (cachedBitmap == null) {
            synchronized (bitmapLock) {
                if (cachedBitmap == null) {
                    RetryHandler session = RetryHandler.create(this);
                    session.begin();

                    try {
                        int beginJobRetCode;

                        // Repeats the job until the session reports success
                        do {
                            // Reset on each pass so that a pass without an exception ends the
                            // loop. After an exception, the session's nextAttempt() decides: 1 rethrows, 2
                            // stops, and anything else retries.
                            beginJobRetCode = 2;
                            try {
                                int pageX = 0;
                                int pageY = 0;
                                int[] pageXRef = new int[] { pageX };
                                int[] pageYRef = new int[] { pageY };

                                float[] dpi = new float[] { 0f };
                                // The session turns the bitmap size into output pixels (pageX by
                                // pageY) and a DPI factor s, with 3 as the mode argument.
                                session.computeSize(renderer.getBitmap().getWidth(), renderer.getBitmap().getHeight(), 3, pageXRef, pageYRef, dpi);
                                pageX = pageXRef[0];
                                pageY = pageYRef[0];

                                float s = dpi[0];

                                BitmapImage bmp = null;
                                // The clip area in device pixels: a copy scaled by the CTM's A and D
                                // factors (the caller's rectangle stays as it is, for the next page).
                                // The clip bitmap always uses format 139273; otherwise the
                                // configured pixelFormat is used.
                                Rectangle area = null;
                                // Example: LLX 50 and URX 250 with A = 2 give 100 and 500, so the
                                // crop is 400 pixels wide. The int casts truncate fractions.
                                if (getClipArea() != null) {
                                    area = new Rectangle(getClipArea().getLLX() * getGraphicsState().getMatrix().getA(),
                                            getClipArea().getLLY() * getGraphicsState().getMatrix().getD(),
                                            getClipArea().getURX() * getGraphicsState().getMatrix().getA(),
                                            getClipArea().getURY() * getGraphicsState().getMatrix().getD());
                                    bmp = new BitmapImage((int) area.getWidth(), (int) area.getHeight(),
                                                    139273);
                                } else {
                                    bmp = new BitmapImage(pageX, pageY, pixelFormat);
                                }

                                // A factor other than 1 scales the DPI, so 96 with s = 0.5 becomes
                                // 48; otherwise the raw bitmap's DPI is copied.
                                if (Float.compare(s, 1.0f) != 0) {
                                    bmp.setResolution(renderer.getBitmap().getHorizontalResolution() * s,
                                            renderer.getBitmap().getVerticalResolution() * s);
                                } else {
                                    bmp.setResolution(renderer.getBitmap().getHorizontalResolution(),
                                            renderer.getBitmap().getVerticalResolution());
                                }

                                Graphics2 g = Graphics2.create(bmp);
                                try {

                                // White fills pageX by pageY, even when the bitmap is a cropped
                                // one.
                                g.fillRect(new ClippedFill(Color2.getWhite()), 0,
                                        0, pageX, pageY);
                                // Smoothing is off for the copy; interpolation follows the display
                                // settings, as in the constructor.
                                g.setTextAntiAlias(0);
                                g.setAntiAlias(this.displayState.isHighQualityInterpolation() ? 7 : textRenderingMode);
                                g.setDashPhase(interpolationMode);

                                if (area != null) {
                                    // Offsets the source so that the clip's upper-left corner lands
                                    // at the origin (page y runs up, the bitmap's down). An LLX of
                                    // 50 draws at x = -50.
                                    int diffX = (int) (-area.getLLX());
                                    // Example: URY 700 on a 792-pixel bitmap gives -92, which
                                    // moves the bitmap up so the clip's top row lands on row 0.
                                    int diffY = (int) (area.getURY() - renderer.getBitmap().getHeight());
                                    g.drawImage(renderer.getBitmap(), diffX, diffY, pageX,
                                            pageY);
                                } else {
                                    g.drawImage(renderer.getBitmap(), 0, 0, pageX, pageY);
                                }
                                } finally {
                                    g.dispose();
                                }
                                // Cached only after a pass completes, so a failed pass leaves it
                                // null for the next attempt.
                                cachedBitmap = new ImageHolder(bmp);

                            } catch (RecoverableException e) {
                                // nextAttempt returns 1 to rethrow wrapped in a RuntimeException,
                                // 2 to stop with nothing cached, and anything else to run the pass
                                // again.
                                beginJobRetCode = session.nextAttempt();
                                if (beginJobRetCode == 1) {
                                    throw new RuntimeException(e);
                                }
                            } catch (RecoverableError e) {
                                beginJobRetCode = session.nextAttempt();
                                if (beginJobRetCode == 1) {
                                    throw new RuntimeException(e);
                                }
                            }

                        } while (beginJobRetCode != 2);

                    } finally {
                        // The session ends on every way out, including the rethrow.
                        session.end();
                    }
                }
            }
        }

        // May still be null when the session stopped after a failure.
        return cachedBitmap;
    }

    /**
     * Uses its own Graphics2 on the raw bitmap and disposes it afterwards. The result is the same
     * transparent white the constructor clears to.
     */
    public void clearBitmap() {
        Graphics2 g = Graphics2.create(renderer.getBitmap());
        g.clear(Color2.fromArgb(0, 255, 255, 255).Clone().toAwtColor());
        g.dispose();
    }

    /**
     * Clears the page to the transparent background it starts with, so that what is drawn next
     * (PageContext.pushState up to popState, which saves it with saveAsPng) stands alone.
     */
    public void clearBackground() {
        renderer.getGraphics().clear(Color2.fromArgb(0, 255, 255, 255).Clone().toAwtColor());
    }

    /**
     * Writes the raw page bitmap as outputDirectory/filename.png, so filename is given without an
     * extension. When no licensed document is found, a notice is drawn first and the per-renderer
     * page count is checked.
     */
    public void saveAsPng(String filename) {
        boolean pageSizeRequested = false;
        Document document = null;

        if (resources.hasResource(3)) {

            document = (Document) ((DocumentSource) resources.getResource(3)).getDocument();
            // pageSizeRequested is false only when a document is present and InternalHelper.isLicensed is
            // false for it, or when resource 3 is absent.
            pageSizeRequested = document != null && !InternalHelper.isLicensed(document) ? false
                    : true;
        }

        if (!pageSizeRequested) {
            // pageCounter counts calls that take this branch. It throws once InternalHelper.isPageRestricted
            // reports the count for this document.
            ++pageCounter;

            // When this throws, nothing is drawn or saved for the call, but the count has already
            // grown.
            if (InternalHelper.isPageRestricted((ADocument) document, pageCounter)) {
                throw new IndexOutOfRangeException(
                        AnnotationValueHelper.getEvaluationNotice());
            }

            float width0 = renderer.getBitmap().getWidth();
            FontDefinition cidfont = FontCatalog.getInstance().getFontDefinition("Arial");

            if (cidfont == null) {
                cidfont = FontCatalog.getInstance().getFontDefinition("DejaVu Serif");
            }
            FontDefinition2 font = PdfObjectFactory.createFontFromDefinition(cidfont);
            // The notice scales with the bitmap. A bitmap 800 pixels wide gives scale 2 and text
            // height 16, placed at x 20 and y equal to the bitmap height minus 30.
            double scale = width0 / 400.0F;
            double textHeight = 8 * scale;

            // initState starts from a fresh state, and saveState with restoreState keeps the
            // stamp's font and colours from leaking into later drawing.
            initState();

            this.saveState();
            getTextState().setFont(font);
            getTextState().setFontSize(textHeight);
            getGraphicsState().setFillColor(new ColorValue((byte) 255, (byte) 0, (byte) 100));
            getGraphicsState().setStrokeColor(new ColorValue((byte) 255, (byte) 0, (byte) 100));
            getTextState().getTextMatrix().copyValues(RenderHelper.createMatrix(1.0f, 0.0f, 0.0f, 1.0f, 20.0f,
                    (float) (renderer.getBitmap().getHeight() - 15 * scale), 0));
            this.transformWatermark(RenderHelper.createWatermark(this, AnnotationValueHelper.getLicenseText(),
                    font, textHeight));
            this.endWatermark();
            this.restoreState();
        }

        // The folder is resolved to an absolute path and created with its parents when missing. If
        // it cannot be created, PdfException is thrown.
        File f = new File(outputDirectory);
        f = new File(f.getAbsolutePath());
        if (!f.exists()) {
            if (!f.mkdirs()) {
                throw new PdfException(
                        "The path (" + f.getAbsolutePath()
                                + ") cannot be created.");
            }
        }
        renderer.getBitmap().saveTo(f.getAbsolutePath() + "/"
                + filename + ".png");
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public void setOutputDirectory(String value) {
        outputDirectory = value;
    }

    /**
     * Marks the point by filling a 1 x 1 rectangle with the current fill paint. moveTo(10, 20)
     * fills (10, 20, 1, 1) in the group page's current coordinates, and no path state is kept.
     */
    @Override
    public void moveTo(float x, float y) {
        BasePaint paint = TypeChecks.castAs(RenderHelper.createFillPaint(getGraphicsState().getFillColor(),
                        getGraphicsState().getFillOpacity(), getRenderMode()), TextPainter.class).getFill();
        renderer.getGroupPage(getLayerMode()).fillRect(paint, new RectangleF(x, y, 1, 1));
    }

    @Override
    public com.aspose.python.pdf.internal.l5p.SymbolCache getSymbolCache() {
        return symbolCache;
    }

    /**
     * Keeps the part after the last '+', so a subset name such as XYZABC+Name becomes Name. A name
     * without '+', and a null or empty name, come back unchanged.
     */
    private String stripFontSubsetPrefix(String s) {
        if (StringHelper.isNullOrEmpty(s))
            return s;
        String[] t = StringHelper.split(s, '+');
        return t[t.length - 1];
    }

    /**
     * Draws a run through the graphics' own text drawing. Each glyph's character is drawn with a
     * FontLoader built from the unprefixed name, the font size and the bold and italic flags,
     * under the page transform flipped as in drawImage.
     */
    private void drawTextString(TextRun pgText) {
        BasePaint paint = TypeChecks.castAs(RenderHelper.createFillPaint(getGraphicsState().getFillColor(),
                        getGraphicsState().getFillOpacity(), getRenderMode()), TextPainter.class).getFill();
        TypeChecks.castAs(
                RenderHelper.createStrokePaint(getGraphicsState().getStrokeColor(), getGraphicsState().getStrokeOpacity(), getRenderMode(), this),
                ShapeRenderer.class).getPen();
        TypeChecks.castAs(RenderHelper.createShapeContext(getRenderMode()), PathShape.class).getPath();
        String fontName = stripFontSubsetPrefix(pgText.getFont().getFontName());
        FontLoader f = new FontLoader(fontName,
                (float) getTextState().getFontSize(), getFontStyleFlags(pgText.getFont()),
                2);

        double logicalXPosition = 0;
        double logicalYPosition = 0;
        // Positions accumulate across the run as in drawGlyphsSeparately, skipped glyphs included.
        for (GlyphItem glyphPositioning : pgText.getGlyphs().getItems()) {
            pgText.getFont().getGlyphMetrics(glyphPositioning.getCode());
            PointD translationMatrix = RenderHelper.createPoint(getRenderMode(), (float) (logicalXPosition - glyphPositioning.getMetrics().getX()),
                            (float) (logicalYPosition - glyphPositioning.getMetrics().getY()));
            if (pgText.isHorizontal()) {
                logicalXPosition += glyphPositioning.getMetrics().getWidth() + glyphPositioning.getSpacing();
            } else {
                logicalYPosition += glyphPositioning.getMetrics().getHeight();
            }
            if ((pgText.getFlags() & 4) != 0
                    && (glyphPositioning.getCode() instanceof GlyphIndex
                            && glyphPositioning.getCode() == GlyphIndex.getNotdef()
                            || glyphPositioning.getCode() instanceof GlyphName
                                    && glyphPositioning.getCode() == GlyphName.getNotdef())) {
                continue;
            }

            // The graphics transform in force is saved for each glyph and put back at the end of
            // the loop body.
            Matrix2 prevTransform = renderer
                    .getGroupPage(getLayerMode()).getFont();

            Matrix2 transform = new Matrix2();
            transform.set(TypeChecks.castAs(getGraphicsState().getMatrix(), com.aspose.python.pdf.internal.drawing.Matrix2.class).getMatrix());
            transform.multiply(new Matrix2(
                    getTextState().getTextMatrix().getA(),
                    getTextState().getTextMatrix().getB(), getTextState().getTextMatrix().getC(), getTextState().getTextMatrix().getD(),
                    getTextState().getTextMatrix().getE(), getTextState().getTextMatrix().getF()));
            // Flips the combined matrix: with a bitmap height of 792 and f = 100, the y offset
            // becomes 692.
            renderer.getGroupPage(getLayerMode()).setTransform(new Matrix2(transform.getElements()[0],
                            -1.0F * transform.getElements()[1], -1.0F * transform.getElements()[2],
                            transform.getElements()[3],
                            transform.getElements()[4], getHeight() - transform.getElements()[5]));

            // The glyph's character (its index in the run's text, as drawGlyphsSeparately reads it).
            String glyph = StringHelper.newString(pgText.getText().charAt(glyphPositioning.getIndex()), 1);

            // Only mode 0 draws here; modes 1 to 5 draw nothing, and any other mode throws
            // ArgumentOutOfRangeException.
            switch (this.getTextState().getRenderingMode()) {
                case 0: {
                    // The y position is lowered by the font's ascent at the current font size.
                    PointF pos = new PointF((float) translationMatrix.getX(), (float) (translationMatrix.getY() -
                            (float) pgText.getFont().getAscent(getTextState().getFontSize())));

                    renderer.getGroupPage(getLayerMode()).drawText(glyph, f, paint, pos, TextFormat.getGenericTypographic());
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            renderer.getGroupPage(getLayerMode()).setTransform(prevTransform);
        }
    }

    /**
     * Draws each glyph on its own. contexts[0] is an out parameter that collects every glyph
     * outline, including those drawn with no paint. A font of type SubstitutableFont is drawn through a painter
     * chosen by character code instead of by glyph.
     */
    public void drawGlyphsSeparately(TextRun txt,
            ShapeContext[] contexts) {
        contexts[0] = null;
        // A run without a font throws ArgumentException before any state is touched.
        if (txt.getFont() == null) {
            throw new ArgumentException("Text has not font information.");
        }

        FontDefinition2 glyphsPainter = null;
        double logicalXPosition = 0;
        double logicalYPosition = 0;

        // A SubstitutableFont is replaced by the substitute font found for its name, and glyphs
        // are then looked up by the run's characters.
        if (txt.getFont() instanceof SubstitutableFont) {
            glyphsPainter = PdfObjectFactory.createFontFromDefinition(TextProcessingHelper.getSubstitutionFontDefinition(FontResolver.findSubstitutionWithFlag(txt.getFont().getFontName(), false)));
        }

        // Created once for the run and disposed in the outer finally block.
        TextContext image = RenderHelper.createFillPaint(getGraphicsState().getFillColor(), getGraphicsState().getFillOpacity(), getRenderMode(), this);

        try {
            BasePaint paint = TypeChecks.castAs(image, TextPainter.class).getFill();
            Pen pen = TypeChecks.castAs(
                    RenderHelper.createStrokePaint(getGraphicsState().getStrokeColor(), getGraphicsState().getStrokeOpacity(), getRenderMode(), this),
                    ShapeRenderer.class).getPen();
            // the glyph outlines are stroked with the line width in force, as paintPath strokes a path
            pen.setWidth((float) normalizeLength(getGraphicsState().getLineWidth()));

            // contexts[0] starts as an empty shape, and each glyph's outline is appended to it in
            // text space.
            contexts[0] = RenderHelper.createShapeContext(getRenderMode());

            // The first run in a font adds that font's inner cache, sized by
            // getMaxSymbolsCacheSize(). This needs setRenderingOptions to have run.
            if (!glyphCache.getItems().containsKey(txt.getFont())) {
                glyphCache.put(txt.getFont(), new ClearingCache<GlyphCode, GlyphMetrics>(renderingOptions.getMaxSymbolsCacheSize()));
            }

            for (GlyphItem glyphPositioning : txt.getGlyphs().getItems()) {
                ShapeContext glyphContext = RenderHelper.createShapeContext(getRenderMode());
                GraphicsPath glyphPath = TypeChecks.castAs(glyphContext, PathShape.class).getPath();

                GlyphCode glyph = glyphPositioning.getCode();
                // The glyph origin is the accumulated run position less the glyph's own offset: a
                // position of 30 with an x offset of 2 gives 28.
                PointD translationMatrix = RenderHelper.createPoint(getRenderMode(),
                                TypeHelper.castToFloat(
                                        Double.valueOf(logicalXPosition - glyphPositioning.getMetrics().getX()), 14),
                                TypeHelper.castToFloat(Double.valueOf(
                                        logicalYPosition - glyphPositioning.getMetrics().getY()),
                                        14));

                // Advance happens before the skip test below, so skipped glyphs still move the
                // pen. Horizontal text adds width plus spacing, and vertical text adds the height.
                if (txt.isHorizontal()) {
                    logicalXPosition += glyphPositioning.getMetrics().getWidth() +
                            glyphPositioning.getSpacing();

                } else {
                    logicalYPosition += glyphPositioning.getMetrics().getHeight();
                }

                // With flag 4 set in getFlags(), the .notdef glyph (by index or by name) is not drawn.
                if ((txt.getFlags() & 4) != 0
                        && (TypeChecks.isInstance(
                                glyphPositioning.getCode(), GlyphIndex.class)
                                && GlyphCode.areEqual(glyphPositioning.getCode(), GlyphIndex.getNotdef())
                                || TypeChecks.isInstance(glyphPositioning.getCode(), GlyphName.class)
                                        && GlyphCode.areEqual(glyphPositioning.getCode(), GlyphName.getNotdef()))) {
                    continue;
                }

                // The x scale is getTextState().getFontSize() times getTextState().getHorizontalScaling() divided by 100. A value of 12 with 150
                // gives 18, and 100 leaves x equal to y.
                GlyphMatrix matrix = new GlyphMatrix(new double[] {
                        getTextState().getFontSize()
                                * getTextState().getHorizontalScaling()
                                / 100,
                        0, 0, getTextState().getFontSize(),
                        translationMatrix.getX(),
                        translationMatrix.getY()
                });

                // The writer sends the glyph outline into glyphContext through the stream writer.
                StreamWriter glyphSink = new StreamWriter(glyphContext);
                GlyphDrawer writer = new GlyphWriter(glyphSink);
                try {
                    // Three cases: the run's font with cached or newly read metrics, the run's
                    // font without a glyph code, or the substitute font with the glyph for the
                    // character at the item's index.
                    if (glyphsPainter == null) {
                        if (glyph != null) {
                            ClearingCache<GlyphCode, GlyphMetrics> glyphsCache = glyphCache
                                    .getItems()
                                    .get(txt.getFont());
                            GlyphMetrics glyphInfo;
                            // Metrics are read from the font only on a cache miss, and are stored
                            // for later runs in the same font.
                            if (!glyphsCache.getItems().containsKey(glyph)) {
                                glyphInfo = txt.getFont().getGlyphMetrics(glyph);
                                glyphsCache.put(glyph, glyphInfo);
                            } else {
                                glyphInfo = glyphsCache
                                        .getItems()
                                        .get(glyph);
                            }
                            writer.draw(txt.getFont(), glyph, glyphInfo, matrix);
                        } else {
                            writer.draw(txt.getFont(), glyph, matrix);
                        }
                    } else {
                        writer.draw(glyphsPainter, glyphsPainter.getGlyphTable().getGlyph(txt.getText()
                                        .charAt(glyphPositioning.getIndex())),
                                matrix);
                    }
                } catch (FontParseException e) {
                    // A glyph the font cannot parse is only logged; its outline, possibly empty,
                    // still goes on to contexts[0] and to drawing.
                    logger.log(Level.INFO, "Exception occur, something is wrong.", e);
                }
                // Order matters here: the copy for contexts[0] carries only the text matrix, and
                // the graphics matrix and the flip are applied afterwards for drawing.
                glyphContext.setMatrix(getTextState().getTextMatrix());
                contexts[0].append(glyphContext.copy());
                glyphContext.setMatrix(getGraphicsState().getMatrix());
                glyphContext.setMatrix(flipMatrix);

                GraphicsPath glyphPathCopy = TypeChecks.castAs(glyphContext, PathShape.class).getPath();
                // The flipped path gets winding rule 1 before it is measured and drawn.
                glyphPathCopy.setWindingRule(1);

                // The bounds come from the flipped path, so they are in bitmap coordinates.
                final RectangleF bounds = glyphPathCopy.getBounds().copy();
                renderer.addGroupElement(bounds.toRectF(), true);
                // As in paintTextOutline, a translucent non-pattern fill gets its own element
                // layer.
                if (getGraphicsState().getFillOpacity() < 1 && !(getGraphicsState().getFillColor() instanceof PatternSource)) {
                    renderer.beginElementLayer();
                }
                try {
                    // The PDF text rendering mode decides the drawing: 0 fills, 1 strokes, 2 does
                    // both, and 3 and 7 draw nothing. Modes 4 to 6 paint as 0 to 2, but the
                    // pattern painter is used only in mode 0.
                    switch (this.getTextState().getRenderingMode()) {
                        case 0:
                            if (getGraphicsState().getFillColor() instanceof PatternSource) {
                                ((TextPainter) image).getPainter().apply(renderer.getGroupPage(getLayerMode()), glyphPathCopy);
                            } else {
                                renderer.getGroupPage(getLayerMode()).drawShape(paint, glyphPath);
                            }
                            break;
                        case 1:
                            renderer.getGroupPage(getLayerMode()).drawPath(pen, glyphPath);
                            break;
                        case 2:
                            renderer.getGroupPage(getLayerMode()).drawShape(paint, glyphPath);
                            renderer.getGroupPage(getLayerMode()).drawPath(pen, glyphPath);
                            break;
                        case 3:
                        case 7:
                            break;
                        case 4:
                            renderer.getGroupPage(getLayerMode()).drawShape(paint, glyphPath);
                            break;
                        case 5:
                            renderer.getGroupPage(getLayerMode()).drawPath(pen, glyphPath);
                            break;
                        case 6:
                            renderer.getGroupPage(getLayerMode()).drawShape(paint, glyphPath);
                            renderer.getGroupPage(getLayerMode()).drawPath(pen, glyphPath);
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                } catch (OutOfMemoryError e) {
                    logger.log(Level.INFO, "Exception occur", e);
                    if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                        throw e;
                    }
                } finally {
                    // Blend options are passed on for each glyph, even after a swallowed
                    // OutOfMemoryError.
                    GroupRenderer.BlendOptions snapshot = new GroupRenderer.BlendOptions();
                    snapshot.opacity = getGraphicsState().getFillOpacity();
                    snapshot.variant = getLayerMode();
                    snapshot.kind = this.getCurrentGroupType();
                    this.renderer.setBlendOptions(snapshot);
                }

            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Draws a run as one combined outline. Every glyph is built into contexts[0] first; a copy
     * then gets the text, graphics and flip matrices and is painted once under a single transform.
     * No metrics cache is used, so setRenderingOptions is not needed.
     */
    public void drawGlyphsCombined(TextRun txt,
            ShapeContext[] contexts) {
        contexts[0] = null;
        if (txt.getFont() == null) {
            throw new ArgumentException("Text has not font information.");
        }

        FontDefinition2 glyphsPainter = null;
        double logicalXPosition = 0;
        double logicalYPosition = 0;

        if (txt.getFont() instanceof SubstitutableFont) {
            glyphsPainter = PdfObjectFactory.createFontFromDefinition(TextProcessingHelper.getSubstitutionFontDefinition(FontResolver.findSubstitutionWithFlag(txt.getFont().getFontName(), false)));
        }

        TextContext image = RenderHelper.createFillPaint(getGraphicsState().getFillColor(), getGraphicsState().getFillOpacity(), getRenderMode(), this);
        try {
            BasePaint paint = TypeChecks.castAs(image, TextPainter.class).getFill();
            Pen pen = TypeChecks.castAs(
                    RenderHelper.createStrokePaint(getGraphicsState().getStrokeColor(), getGraphicsState().getStrokeOpacity(), getRenderMode(), this),
                    ShapeRenderer.class).getPen();

            contexts[0] = RenderHelper.createShapeContext(getRenderMode());

            for (GlyphItem glyphPositioning : txt.getGlyphs().getItems()) {
                ShapeContext glyphContext = RenderHelper.createShapeContext(getRenderMode());

                GlyphCode glyph = glyphPositioning.getCode();
                PointD translationMatrix = RenderHelper.createPoint(getRenderMode(),
                                (float) (logicalXPosition - glyphPositioning.getMetrics().getX()),
                                (float) (logicalYPosition - glyphPositioning.getMetrics().getY()));

                if (txt.isHorizontal()) {
                    logicalXPosition += glyphPositioning.getMetrics().getWidth() + glyphPositioning.getSpacing();
                } else {
                    logicalYPosition += glyphPositioning.getMetrics().getHeight();
                }

                if ((txt.getFlags() & 4) != 0
                        && (glyphPositioning.getCode() instanceof GlyphIndex
                                && glyphPositioning.getCode() == GlyphIndex.getNotdef()
                                || glyphPositioning.getCode() instanceof GlyphName
                                        && glyphPositioning.getCode() == GlyphName.getNotdef())) {
                    continue;

                }

                GlyphMatrix matrix = new GlyphMatrix(new double[] {
                        getTextState().getFontSize()
                                * getTextState().getHorizontalScaling()
                                / 100,
                        0, 0, getTextState().getFontSize(),
                        translationMatrix.getX(),
                        translationMatrix.getY()
                });

                // Each outline is appended to contexts[0] right after it is built.
                StreamWriter glyphSink = new StreamWriter(glyphContext);
                GlyphDrawer writer = new GlyphWriter(glyphSink);
                if (glyphsPainter == null) {
                    writer.draw(txt.getFont(), glyph, matrix);
                } else {
                    writer.draw(glyphsPainter, glyphsPainter.getGlyphTable().getGlyph(txt.getText().charAt(glyphPositioning.getIndex())),
                            matrix);
                }
                contexts[0].append(glyphContext.copy());
            }

            // Only the copy is transformed, so contexts[0] keeps the untransformed outlines.
            ShapeContext glyphContext = contexts[0].copy();

            GraphicsPath boundsPathCopy = TypeChecks.castAs(glyphContext, PathShape.class).getPath();
            glyphContext.setMatrix(getTextState().getTextMatrix());
            glyphContext.setMatrix(getGraphicsState().getMatrix());
            glyphContext.setMatrix(flipMatrix);

            Matrix2 prevTransform = new Matrix2();

            GraphicsPath glyphPath = TypeChecks.castAs(glyphContext, PathShape.class).getPath();

            final RectangleF bounds = (RectangleF) glyphPath
                    .getBounds().clone();
            // The whole run is one element, with bounds taken from the transformed path.
            renderer.addGroupElement(bounds.toRectF(), true);
            // The graphics transform is replaced by a new PointF while drawing and restored from
            // savedState in finally, even after a swallowed OutOfMemoryError.
            Matrix2 savedState = renderer
                    .getGroupPage(getLayerMode()).getFont();
            try {
                renderer.getGroupPage(getLayerMode()).setTransform(prevTransform);
                switch (this.getTextState().getRenderingMode()) {
                    case 0:
                        if (getGraphicsState().getFillColor() instanceof PatternSource) {
                            ((TextPainter) image).getPainter().apply(renderer.getGroupPage(getLayerMode()),
                                    glyphPath);
                        } else {
                            renderer.getGroupPage(getLayerMode()).drawShape(paint, boundsPathCopy);
                        }
                        break;
                    case 1:
                        renderer.getGroupPage(getLayerMode()).drawPath(pen, boundsPathCopy);
                        break;
                    case 2:
                        renderer.getGroupPage(getLayerMode()).drawShape(paint, boundsPathCopy);
                        renderer.getGroupPage(getLayerMode()).drawPath(pen, boundsPathCopy);
                        break;
                    case 3:
                    case 7:
                        break;
                    case 4:
                        renderer.getGroupPage(getLayerMode()).drawShape(paint, boundsPathCopy);
                        break;
                    case 5:
                        renderer.getGroupPage(getLayerMode()).drawPath(pen, boundsPathCopy);
                        break;
                    case 6:
                        renderer.getGroupPage(getLayerMode()).drawShape(paint, boundsPathCopy);
                        renderer.getGroupPage(getLayerMode()).drawPath(pen, boundsPathCopy);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            } catch (OutOfMemoryError e) {
                logger.log(Level.INFO, "Exception occur", e);
                if (!MemoryExtender.isSkipHeavyContentEnabled()) {
                    throw e;
                }
            } finally {
                renderer.getGroupPage(getLayerMode()).setTransform(savedState);

                GroupRenderer.BlendOptions snapshot = new GroupRenderer.BlendOptions();
                snapshot.opacity = getGraphicsState().getFillOpacity();
                snapshot.variant = getLayerMode();
                snapshot.kind = this.getCurrentGroupType();
                this.renderer.setBlendOptions(snapshot);
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Bold sets bit 1 and italic bit 2, so bold italic gives 3 and a plain font gives 0.
     */
    private int getFontStyleFlags(FontDefinition2 font) {

        int fontStyle = 0;
        if (font.getStyles().contains(FontStyle.Bold)) {
            fontStyle |= 1;
        }
        if (font.getStyles().contains(FontStyle.Italic)) {
            fontStyle |= 2;
        }
        if (fontStyle == 0) {
            fontStyle |= 0;
        }
        return fontStyle;
    }

    /**
     * Maps PDF caps to pen caps: butt 0 to 0, round 1 to 2, projecting square 2 to 1. Any other
     * value also gives 1.
     */
    public static int convertLineCap(int capStyle) {
        switch (capStyle) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Maps PDF joins: miter 0 to 0, round 1 to 2, bevel 2 to 1. Anything else falls back to 0.
     */
    public static int convertLineJoin(int join) {
        switch (join) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only the round cap (1) gives dash cap 2; every other value gives 0.
     */
    public static int convertDashCap(int dash) {
        switch (dash) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 0;
            default:
                return 0;
        }
    }

    // Shifts a line point that coincides with its preceding move point so the segment is not empty
    private GraphicsPath adjustZeroLengthSegments(GraphicsPath path) {
        // Only the first line point after a move is tested; (10, 10) becomes (10.05, 10.05). The
        // input path is returned as it is when no point moves.
        boolean assigned = false;
        if (SystemArray.wrap((Object) path.getPathData().getPoints()).getLength() > 0) {
            PointF[] points = path.getPoints();
            byte[] types = path.getTypes();
            PointF lastMoveTo = new PointF(0, 0);

            int moveIndex = -1;
            for (int i = 0; i < SystemArray.wrap(types).getLength(); i++) {
                if (types[i] == 0) {
                    moveIndex = i;
                    points[i].copyTo(lastMoveTo);
                } else {
                    if (types[i] == 1 && i == moveIndex + 1 &&
                            Float.compare(points[i].getX(),
                                    lastMoveTo.getX()) == 0 &&
                            Float.compare(points[i].getY(),
                                    lastMoveTo.getY()) == 0) {
                        points[i] = new PointF(
                                (float) (points[i].getX() + 0.05),
                                (float) (points[i].getY() + 0.05));
                        assigned = true;
                    }
                }
            }
            if (assigned) {
                path = new GraphicsPath(points, types);
            }
        }
        return path;
    }

    public Rectangle getClipArea() {
        return clipArea;
    }

    public void setClipArea(Rectangle value) {
        clipArea = value;
    }

    /**
     * Wraps the error in a DrawStringException and throws it, so this method never returns
     * normally.
     */
    private static void throwDrawError(OutOfMemoryError e) {
        throw new DrawStringException(e);
    }

    /**
     * Drops a line point that equals the point just before it when both are plain line points.
     * Example: types [0, 1, 1, 1] with points A, B, B, C give A, B, C. The previous point also
     * advances over dropped points, so a run B, B, B keeps one B. Any non-empty path comes back as
     * a new path.
     */
    private GraphicsPath removeDuplicatePoints(GraphicsPath path) {
        PathDataView pathData = path.getPathData();
        if (pathData.getPoints().length > 0) {
            List<PointF> newPoints = new ArrayList<PointF>();
            List<Byte> newTypes = new ArrayList<Byte>();

            byte prevByteValue = 0;
            PointF prevPointValue = null;

            for (int i = 0; i < pathData.getTypes().length; i++) {
                PointF point = pathData.getPoints()[i];
                byte type = pathData.getTypes()[i];

                if (prevPointValue == null || !isDuplicatePoint(point, type, prevPointValue, prevByteValue)) {
                    newPoints.add(point);
                    newTypes.add(type);
                }
                prevByteValue = type;
                prevPointValue = point;
            }
            return new GraphicsPath(newPoints.toArray(new PointF[0]), toByteArray(newTypes));
        }
        return path;
    }

    private byte[] toByteArray(List<Byte> newTypes) {
        byte[] o = new byte[newTypes.size()];
        for (int i = 0; i < o.length; i++) {
            o[i] = newTypes.get(i).byteValue();
        }
        return o;
    }

    /**
     * Only two plain line commands (type 1) count; any other type value is never a duplicate.
     */
    private boolean isDuplicatePoint(PointF point, byte cmd, PointF prevPoint, byte prevCmd) {
        if (1 == cmd && 1 == prevCmd) {
            if (point.equals(prevPoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the base ends the layer, its tag is popped if one is present, so an unmatched end does
     * not pop an empty stack.
     */
    @Override
    public void endLayer() {
        super.endLayer();

        // getLayerTags().pop() is called only when getLayerTags() has entries.
        if (this.getLayerTags().size() > 0) {
            this.getLayerTags().pop();
        }
    }

    /**
     * The blend mode serves both as the key for the group page and as the variant in every
     * BlendOptions.
     */
    private int getLayerMode() {
        return getGraphicsState().getBlendMode();
    }

    /**
     * Does nothing when the attributes are null or the element is not GroupRenderer.RenderedGroup.
     * Otherwise the element takes the mask the attributes' group made when it was closed.
     */
    private void applyGroupAttributes(GroupRenderer.RenderedGroup renderedGroup, GroupState overprintElement) {
        if (renderedGroup == null) {
            Object o = null;
            return;
        }

        GroupRenderer.RenderedGroup target = TypeChecks.castAs(overprintElement, GroupRenderer.RenderedGroup.class);

        if (target == null) {
            return;
        }

        target.setMask(renderedGroup.getMask());
    }

    /**
     * A missing graphics state counts as type 0.
     */
    private int getCurrentGroupType() {
        if (getGraphicsState() == null) {
            return 0;
        }
        return getGroupType(getGraphicsState().getFillOverprint());
    }

    /**
     * Returns 1 for an l3f.KnockoutOverprint element, or for an l3f.OverprintWithKind whose getKind() is l3f.KnockoutOverprint. Every other element
     * returns 0.
     */
    private int getGroupType(com.aspose.python.pdf.internal.l3f.OverprintEntry element) {
        int type = 0;

        if (TypeChecks.isInstance(element, com.aspose.python.pdf.internal.l3f.KnockoutOverprint.class)) {
            type = 1;
        } else {
            if (TypeChecks.isInstance(element,
                    com.aspose.python.pdf.internal.l3f.OverprintWithKind.class)) {
                if (TypeChecks.isInstance(((com.aspose.python.pdf.internal.l3f.OverprintWithKind) element).getKind(),
                                com.aspose.python.pdf.internal.l3f.KnockoutOverprint.class)) {
                    type = 1;
                }
            }
        }

        return type;
    }

    /**
     * Results are cached per element until dispose() clears the cache. A null element returns
     * null. An element that is not CompositingGroup also returns null and is not cached, so it is checked again
     * on each call.
     */
    private GroupRenderer.RenderedGroup getCachedAttributes(GroupState overprintElement) {
        if (overprintElement == null) {
            return null;
        }

        if (elementCache.containsKey(overprintElement)) {
            return elementCache.get_Item(overprintElement);
        }

        CompositingGroup group = TypeChecks.castAs(overprintElement, CompositingGroup.class);

        if (group == null) {
            return null;
        }

        // The group keeps its source, its knockout and isolated flags, and the knockout type of
        // its content overprint.
        GroupRenderer.RenderedGroup renderedGroup = new GroupRenderer.RenderedGroup(group.getSource(),
                group.isKnockoutGroup(), group.isIsolatedGroup(), getGroupType(group.getContentOverprint()));
        elementCache.addItem(overprintElement, renderedGroup);

        return renderedGroup;
    }

    /**
     * Gives 1 when the group overprint is a KnockoutOverprint and 0 otherwise. Unlike
     * getGroupType, an OverprintWithKind that wraps a KnockoutOverprint gives 0 here.
     */
    private int getExtGStateGroupType(GroupState overprint) {
        boolean overprint2 = TypeChecks.isInstance(
                TypeChecks.castAs(overprint, CompositingGroup.class).getGroupOverprint(),
                com.aspose.python.pdf.internal.l3f.KnockoutOverprint.class);
        return overprint2 ? 1 : 0;
    }

    // Runs a block on its own thread and stops it once the timeout has elapsed
    public static class TimeoutRunner {
        /**
         * The time budget in milliseconds, compared against the summed poll intervals rather than
         * against a clock.
         */
        private final long timeoutMillis;
        /**
         * Milliseconds slept between checks; 100 unless setPollInterval changes it. With 0 the
         * counter never grows, so only the block's end stops the loop.
         */
        private long pollInterval = 100;

        public TimeoutRunner(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        /**
         * Starts the block on a new thread and checks it after every poll interval. With a timeout
         * of 1000 and an interval of 100, ten sleeps are allowed; if the thread still runs at the
         * next check, it is stopped and PdfException is thrown. A timeout of 0 stops it before any
         * sleep.
         */
        public void runWithTimeout(final Runnable block) throws InterruptedException {
            long timeoutTimeMarker = 0;

            Thread thread = new Thread(block);
            thread.start();

            while (true) {
                if (timeoutTimeMarker >= timeoutMillis) {
                    thread.stop();
                    throw new PdfException(
                            "<<<<<<<<<<****>>>>>>>>>>> TimeoutBlock Execution Time Exceeded In " + timeoutMillis
                                    + " Milli Seconds. Thread Block Terminated.");
                }
                timeoutTimeMarker += pollInterval;
                Thread.sleep(pollInterval);

                // The alive test follows the sleep, so a finished block is noticed up to one
                // interval late, and the logged time is a multiple of the interval.
                if (!thread.isAlive()) {
                    break;
                }
            }

            LoggerFactory.logMessage("<<<<<<<<<<####>>>>>>>>>>> TimeoutBlock Executed Within " +
                            timeoutTimeMarker + " Milli Seconds.");

        }

        public long getPollInterval() {
            return pollInterval;
        }

        public void setPollInterval(long val) {
            pollInterval = val;
        }
    }

}
