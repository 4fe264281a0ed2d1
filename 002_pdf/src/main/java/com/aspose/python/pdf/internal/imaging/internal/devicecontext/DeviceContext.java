/*
 * Renders a stream of GDI-style drawing commands onto the Graphics2D of a GraphicsContext. Callers
 * set map modes, window and viewport, world transforms, clips, brushes, painters and fonts, then
 * issue lines, polygons, curves, raster operations and text runs. All mutable attributes live in a
 * DeviceState that can be pushed and popped. Every coordinate change goes through
 * applyWorldTransform, which combines the world transform, the window-to-viewport transform and
 * the base transform fixed at construction, then recomputes the clip. Between beginPath and
 * endPath, figures collect into the state's path in device coordinates for a later stroke, fill or
 * clip. Paint and font selection is cached in paintMode and fontMode, so the graphics is only
 * reconfigured after a relevant change.
 */
package com.aspose.python.pdf.internal.imaging.internal.devicecontext;

import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.DashPatterns;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ColorBrush;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.LinearSolver;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.DataRecord;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.Painter;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.composites.AndNotComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.OrNotBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.OrBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.NorBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.XorBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.NandComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.SaturationBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.DifferenceBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.LightenBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.ExclusionBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.ScreenBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.HardLightBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.MultiplyBlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.ColorPaintComposite;
import com.aspose.python.pdf.internal.imaging.internal.composites.CompositeWrapper;
import com.aspose.python.pdf.internal.imaging.internal.graphics2.CompositeGraphics2D;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.WmfImage;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.textflags.RecordFlags;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.SingularMatrixException;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.RenderingHintValue;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontSpec;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontHandle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.fontrecords.CreateFontIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FontResource;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapInfo;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapData;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapRecord;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RasterFormatException;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Base device context that renders metafile records onto a Graphics2D.
 */
public abstract class DeviceContext {
    /**
     * Mode codes for applyTransform. SHAPE_ONE resets the world transform to identity. SHAPE_TWO
     * concatenates the given transform onto the current one, so the given one acts first on
     * points. SHAPE_THREE puts the given transform in front, so the current one acts first. Any
     * other value, including SHAPE_FOUR and SHAPE_FIVE, replaces the world transform with a copy
     * of the given one.
     */
    public static final int SHAPE_ONE = 1;
    public static final int SHAPE_TWO = 2;
    public static final int SHAPE_THREE = 3;
    public static final int SHAPE_FOUR = 4;
    public static final int SHAPE_FIVE = 5;
    /**
     * Operation codes for applyRegionOperation. That method also handles 4 (subtract) and 5
     * (replace) as literals, and throws for any other code.
     */
    static final int REGION_AND = 1;
    static final int REGION_OR = 2;
    static final int REGION_XOR = 3;
    public static final int DEFAULT_TEXT_COLOR_CODE = 0xcc0020;
    public static final int DEFAULT_BRUSH_COLOR_CODE = 0xf00021;
    /**
     * Built-in objects that selectObject reaches when the high bit of the handle is set; the low
     * 31 bits index this array. Null entries and indices past the end make the selection a no-op.
     * The constructor selects entries 0 (white ColorBrush), 7 (black DashPatterns) and 13 (bold
     * Tahoma FontSpec), and selectObject routes each by its type.
     */
    static final Object[] STOCK_OBJECTS = new Object[]{new ColorBrush(Color.WHITE),
            new ColorBrush(Color.LIGHT_GRAY), new ColorBrush(Color.GRAY),
            new ColorBrush(Color.DARK_GRAY), new ColorBrush(Color.BLACK),
            new ColorBrush(null), new DashPatterns(DashPatterns.createDashes(0, 0), Color.WHITE),
            new DashPatterns(DashPatterns.createDashes(0, 0), Color.BLACK),
            new DashPatterns(DashPatterns.createDashes(5, 0), (Color) null), null,
            new FontSpec("Tahoma", Font.PLAIN, 12), new FontSpec("Tahoma", Font.PLAIN, 12),
            new FontSpec("Tahoma", Font.PLAIN, 12), new FontSpec("Tahoma", Font.BOLD, 12),
            new FontSpec("Tahoma", Font.PLAIN, 12), null, new FontSpec("Tahoma", Font.PLAIN, 12),
            new FontSpec("Tahoma", Font.PLAIN, 12), null, null};
    /**
     * Family names compared case-insensitively in drawTextRuns. A match makes that call move
     * single-byte character codes into the 0xF000 range before layout.
     */
    static final String[] SYMBOL_FONT_NAMES =
            new String[]{"Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings",
                    "MT Extra"};
    /**
     * Values of paintMode, which records the paint last pushed to the graphics so the select and
     * apply methods can skip repeated work. Changing a colour, brush or painter resets it to
     * PAINT_NONE, which forces re-application. fontMode also uses PAINT_NONE as its reset value.
     */
    private static final int PAINT_NONE = 0;
    private static final int PAINT_PATTERN = 1;
    private static final int PAINT_PAINTER = 2;
    private static final int PAINT_BRUSH_COLOR = 3;
    private static final int PAINT_PEN_COLOR = 4;
    /**
     * fontMode values chosen by applyFont: version 1 maps to FONT_ALT, and every other version
     * maps to FONT_NORMAL.
     */
    private static final int FONT_NORMAL = 1;
    private static final int FONT_ALT = 2;
    /**
     * Each BLEND_ constant is a CompositeWrapper whose factory builds a CompositeContext from the
     * source and destination colour models and the hints. The class it instantiates, not the
     * constant name, decides the pixel rule; this one creates a MultiplyBlendComposite and fills
     * compositeTable slot 12.
     */
    public static final Composite BLEND_MULTIPLY =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new MultiplyBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates a ScreenBlendComposite context. drawRasterOp uses it for family 0x33, and it fills
     * compositeTable slot 4.
     */
    public static final Composite BLEND_SCREEN =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new ScreenBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates a NorBlendComposite context. drawRasterOp uses it for family 0x11, and it fills
     * compositeTable slot 2.
     */
    public static final Composite BLEND_DARKEN =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new NorBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    public static final Composite BLEND_LIGHTEN =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new LightenBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates an AndNotComposite context. drawRasterOp uses it for family 0x44, and it fills
     * compositeTable slot 5.
     */
    public static final Composite BLEND_OVERLAY =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new AndNotComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates an XorBlendComposite context. drawRasterOp uses it for families 0x55, 0x5A and 0x66,
     * and it fills compositeTable slot 7.
     */
    public static final Composite BLEND_COLOR_DODGE =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new XorBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates an OrBlendComposite context. drawRasterOp uses it for families 0xEE and 0xFB, and it
     * fills compositeTable slot 15.
     */
    public static final Composite BLEND_COLOR_BURN =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new OrBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    public static final Composite BLEND_HARD_LIGHT =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new HardLightBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates a NandComposite context. It is reached only through compositeTable slot 8.
     */
    public static final Composite BLEND_SOFT_LIGHT =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new NandComposite(srcColorModel, dstColorModel, hints);
                }
            });
    public static final Composite BLEND_DIFFERENCE =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new DifferenceBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    public static final Composite BLEND_EXCLUSION =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new ExclusionBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Creates an OrNotBlendComposite context. It is reached only through compositeTable slot 14.
     */
    public static final Composite BLEND_HUE =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new OrNotBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    public static final Composite BLEND_SATURATION =
            new CompositeWrapper(new CompositeWrapper.CompositeContextFactory() {
                @Override
                public CompositeContext createContext(ColorModel srcColorModel,
                        ColorModel dstColorModel, RenderingHints hints) {
                    return new SaturationBlendComposite(srcColorModel, dstColorModel, hints);
                }
            });
    /**
     * Default composite. The constructor sets it, the default raster family uses it, and
     * out-of-range raster modes fall back to it.
     */
    public static final Composite SRC_OVER = AlphaComposite.SrcOver;
    /**
     * Null slot filler for COMPOSITE_BY_OPERATOR. The constructor replaces slots 1 and 16 per
     * instance. Slot 0 stays null but is never read, because the raster-state methods require
     * rasterMode > 0.
     */
    public static final Composite NO_COMPOSITE = null;
    /**
     * Indexed by state.rasterMode from 1 to 16. The constructor clones it per instance so slots 1
     * and 16 can hold ColorPaintComposites built from the mapped black and white.
     */
    private static final Composite[] COMPOSITE_BY_OPERATOR = {NO_COMPOSITE, NO_COMPOSITE,
            BLEND_DARKEN, BLEND_HARD_LIGHT, BLEND_SCREEN, BLEND_OVERLAY, BLEND_DIFFERENCE,
            BLEND_COLOR_DODGE, BLEND_SOFT_LIGHT, BLEND_LIGHTEN, BLEND_EXCLUSION, BLEND_SATURATION,
            BLEND_MULTIPLY, SRC_OVER, BLEND_HUE, BLEND_COLOR_BURN, NO_COMPOSITE};
    /**
     * Parallel to COMPOSITE_BY_OPERATOR, with 17 entries. True switches off both shape and text
     * antialiasing for that raster mode. For example, mode 13 (SRC_OVER) is false, so the caller's
     * hints stay, while mode 12 (MULTIPLY) is true.
     */
    private static final boolean[] ANTIALIAS_OFF_MODES =
            {false, false, true, true, false, true, true, true, true, true, true, false, true,
                    false, true, true, true};
    /**
     * Input data for decodeString, which turns every two bytes into one char of the result.
     */
    static byte[][] ENCODED_STRINGS = {{114, 51, -77, 86, -46, -66, 13, -33, -100, 34, 90, -50, 90, -83, -60, -68, 33, -117, 118,
            56, 30, -11, 51, 109, -7, -110, 78, 117, -36, -30, -106, 117},
            {116, 51, -79, 86, -46, -66, 4, -33, -112, 34, 95, -50, 78, -83, -99, -68, 112, -117, 105, 56, 77, -11, 96,
                    109, -80, -110},
            {23, 51},
            {25, 51},
            {116, 51, -84, 86, -38, -66, 9, -33, -114, 34, 85, -50, 65, -83, -42, -68, 59, -117, 35, 56, 66, -11, 126,
                    109, -8, -110, 74, 117, -33, -30, -52, 117, 0, -21},
            {23, 51, -31, 86, -9, -66, 3, -33, -102, 34, 82, -50, 89, -83, -100, -68, 87, -117, 83, 56, 93, -11, 37,
                    109, -108, -110, 116, 117, -39, -30, -117, 117}};
    /**
     * Static and synchronized, so one cache serves every instance and thread. It keeps the result
     * of FontUtils.isKnownFontFamily per family name, so each name is checked only once.
     */
    private static Map<String, Boolean> symbolFontCache = Collections.synchronizedMap(new HashMap<String, Boolean>());
    /**
     * Created only when the graphics is a CompositeGraphics2D. drawTextRuns then records each
     * drawn run with its position, text, font, colour and transform. While it is null, nothing is
     * recorded.
     */
    public List<TextRun> glyphRuns = null;
    /**
     * Current drawing attributes. restoreState and setState replace this object wholesale, so
     * never hold on to a reference to it across those calls.
     */
    DeviceState state = new DeviceState();
    /**
     * saveState pushes the live state object and continues with a clone; restoreState pops back.
     */
    Stack<DeviceState> stateStack = new Stack<>();
    /**
     * Current position in logical coordinates, changed only through movePen. It is not part of
     * DeviceState, so saving and restoring state leaves it alone.
     */
    Point penPosition = new Point(0, 0);
    /**
     * True between beginPath and endPath or abortPath. While it is set, drawing calls add to
     * state.path instead of painting. It is not saved with the state either.
     */
    boolean pathOpen;
    /**
     * Slots for objects addressed by index. addObject reuses the lowest null slot and deleteObject
     * nulls a slot instead of removing it, so the indices of other objects never shift.
     */
    ArrayList<Object> objectTable;
    RenderingHints renderingHints;
    /**
     * Antialiasing hints read from the graphics at construction, with ON and DEFAULT used when
     * they are absent. They are put back whenever the raster mode does not switch antialiasing
     * off.
     */
    Object antialiasHint;
    Object textAntialiasHint;
    /**
     * May stay null. The text paths then set a contrast of 140 for inverted or shadowed fonts and
     * leave the contrast alone otherwise.
     */
    Object lcdContrastHint;
    Object lcdTextHint;
    /**
     * updateViewportTransform uses these for map modes 2 to 6. They must be set before such a mode
     * is applied; at their 0.0 default the viewport scale is zero.
     */
    double pageWidth;
    double pageHeight;
    float alpha = 1.0f;
    /**
     * Used by setMapMode(7) for the window extent, and by applyRegionOperation as the full-area
     * rectangle for XOR and subtract. It must be non-null before either runs.
     */
    Dimension defaultSize;
    /**
     * setMapMode(7) sets the viewport extent to ten times this size.
     */
    Dimension scaleSize;
    /**
     * When true, setMapMode leaves the extents unchanged, drawTextRuns always selects the font as
     * version 2, and the text code casts the metafile to WmfImage.
     */
    boolean textScaling = false;
    /**
     * Supplies charset decoders for byte-encoded text. The constructor takes it from the graphics
     * rendering hint when one is present, else uses the default value.
     */
    RenderingHintValue textEncodingProvider;
    /**
     * Records that resolveFontName asks in order for a replacement font name; only
     * CreateFontIndirectRecord entries are consulted.
     */
    private Collection<RecordBase> fontResolvers;
    private int paintMode = PAINT_NONE;
    private int fontMode = PAINT_NONE;
    /**
     * Every colour set on this context passes through it via mapColor. It comes from a ColorMap
     * hint, from a Map hint, or from new ColorMap(1) as a fallback.
     */
    private ColorMap colorMapper = null;
    private Composite[] compositeTable = null;
    /**
     * The canvas transform combined with the extra transform at construction. It seeds
     * baseTransform and the ClipTracker.
     */
    protected AffineTransform initialTransform = new AffineTransform();
    /**
     * Outermost transform, placed in front of every device transform. Device-space drawing sets
     * only this transform on the graphics.
     */
    protected AffineTransform baseTransform;
    protected AffineTransform savedTransform;
    protected Graphics2D graphics;
    protected GraphicsContext canvas;
    /**
     * Clip tracked from the graphics and the initial transform. updateClip intersects it with the
     * state's clip, and refresh reapplies it.
     */
    private ClipTracker clipRegion;
    /**
     * GraphicsState made from the canvas in the constructor; refresh applies it back to the
     * canvas.
     */
    private GraphicsState viewportHelper;

    /**
     * The canvas transform is concatenated and extraTransform pre-concatenated, so extraTransform
     * acts after the canvas transform. That product then moves into the canvas's second transform
     * slot and the current transform becomes identity, so later drawing is steered only through
     * graphics.setTransform. viewportHelper and the ClipTracker are created from the canvas before
     * its transforms are rewritten.
     */
    protected DeviceContext(GraphicsContext _canvas, Matrix2 extraTransform) {
        if (_canvas.getCurrentTransform() != null) {
            initialTransform.concatenate(_canvas.getCurrentTransform().toAffineTransform());
        }

        if (extraTransform != null) {
            initialTransform.preConcatenate(extraTransform.toAffineTransform());
        }

        canvas = _canvas;
        graphics = canvas.getGraphics2D();
        viewportHelper =
                new GraphicsState(canvas, Matrix2.IDENTITY_HINTS, false);
        clipRegion = new ClipTracker(canvas.getGraphics2D(), initialTransform);

        canvas.setTransform2(Matrix2.fromAffine(initialTransform));
        canvas.setCurrentTransform(Matrix2.IDENTITY_HINTS.copy());
        baseTransform = new AffineTransform(initialTransform);
        savedTransform = new AffineTransform();

        // Text antialiasing is reset to the default only when the initial transform has no shear
        // component.
        if (initialTransform.getShearX() == 0 && initialTransform.getShearY() == 0) {
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        }
        objectTable = new ArrayList<>();

        if (graphics instanceof CompositeGraphics2D) {
            glyphRuns = new ArrayList<>();
        }
        // A colour-map hint may be a ColorMap or a plain Map. A Map that fails to convert is
        // dropped and the fallback below is used.
        Object colorMapObj = graphics.getRenderingHint(ColorMap.hintKey);
        if (colorMapObj != null) {
            if (colorMapObj instanceof ColorMap) {
                colorMapper = (ColorMap) colorMapObj;
            } else if (colorMapObj instanceof Map) {
                try {
                    colorMapper = new ColorMap((Map) colorMapObj);
                } catch (FormatException2 ex) {
                    // Just ignore, default implementation will be used instead.
                    colorMapper = null;
                }
            }
        }
        if (colorMapper == null) {
            colorMapper = new ColorMap(1);
        }
        // Cloned so the per-instance slots do not change the shared static table. Slots 1 and 16
        // get ColorPaintComposites made from the mapped black and white, so a colour map also
        // affects those raster modes.
        compositeTable = COMPOSITE_BY_OPERATOR.clone();
        compositeTable[1] = new ColorPaintComposite(mapColor(Color.BLACK));
        compositeTable[16] = new ColorPaintComposite(mapColor(Color.WHITE));
        textEncodingProvider = RenderingHintValue.DEFAULT_VALUE;

        // Only a RenderingHintValue replaces the default provider; any other hint value is
        // ignored.
        Object textEncodingHint = graphics.getRenderingHint(RenderingHintValue.HINT_KEY);
        if (textEncodingHint != null && textEncodingHint instanceof RenderingHintValue)
            textEncodingProvider = (RenderingHintValue) textEncodingHint;
        // The LCD text hint is picked by a case-sensitive search for "win" in the os.name system
        // property.
        String osName = System.getProperty("os.name");
        if (osName.indexOf("win") >= 0)
            lcdTextHint = RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
        else
            lcdTextHint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
        // The caller's hints are captured once, here. The raster-state methods later restore
        // exactly these values.
        RenderingHints hints = graphics.getRenderingHints();
        antialiasHint = hints.get(RenderingHints.KEY_ANTIALIASING);
        if (antialiasHint == null)
            antialiasHint = RenderingHints.VALUE_ANTIALIAS_ON;
        textAntialiasHint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (textAntialiasHint == null)
            textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
        lcdContrastHint = hints.get(RenderingHints.KEY_TEXT_LCD_CONTRAST);

        // Select the default stock objects (high bit marks a stock object index).
        int baseHandle = 0x80000000;
        selectObject(baseHandle | 0);
        selectObject(baseHandle | 7);
        selectObject(baseHandle | 0xd);
        // Colours are set after the stock objects and pass through mapColor, so the first brush
        // colour is the mapped white and the first pen colour the mapped black.
        setBrushColor(Color.WHITE);
        setPenColor(Color.BLACK);
        graphics.setComposite(SRC_OVER);
    }

    /**
     * Divides each coordinate by a per-mode divisor built from ppmX or ppmY and adds 0.5 before
     * the float cast. The y divisor is negative, so y and height change sign. Example: mode 3 with
     * ppmY 3780 gives divY = -37.8, so y = 378 becomes 378 / -37.8 + 0.5 = -9.5. Modes other than
     * 2 to 6 return null.
     */
    static Rectangle2D.Float convertRectangle(Rectangle rect, int mode, double ppmX, double ppmY) {
        double divX;
        double divY;
        switch (mode) {
            case 2:
                divX = ppmX / 10.0;
                divY = -ppmY / 10.0;
                break;
            case 3:
                divX = ppmX / 100.0;
                divY = -ppmY / 100.0;
                break;
            case 4:
                divX = ppmX * 25.4 / 100.0;
                divY = -ppmY * 25.4 / 100.0;
                break;
            case 5:
                divX = ppmX * 25.4 / 1000.0;
                divY = -ppmY * 25.4 / 1000.0;
                break;
            case 6:
                divX = ppmX * 25.4 / 1440.0;
                divY = -ppmY * 25.4 / 1440.0;
                break;
            default:
                return null; // Unsupported
        }
        return new Rectangle2D.Float(
                (float) (rect.getX() / divX + 0.5),
                (float) (rect.getY() / divY + 0.5),
                (float) (rect.getWidth() / divX + 0.5),
                (float) (rect.getHeight() / divY + 0.5));
    }

    /**
     * Returns -1, 0 or 1. updateIsotropicScale uses it to keep the sign of each extent while it
     * takes the smaller magnitude.
     */
    private static double sign(double v) {
        if (v < 0)
            return -1;
        if (v > 0)
            return 1;
        return 0;
    }

    /**
     * Produces one char for every two input bytes; an odd trailing byte is ignored. Each step
     * advances a three-term running sum modulo 27340737. The char is the 16-bit value read from
     * the byte pair, XORed with 16 bits of that sum shifted right by 4 and with the previous char,
     * so every output depends on all earlier ones.
     */
    static String decodeString(byte[] encoded) {
        char[] bytes = new char[encoded.length / 2];
        int a = 12365603;
        int b = 1193107;
        int c = 5669970;
        int d = 0;
        for (int i = 0; i < bytes.length; i++) {
            int t = a + c;
            t = t % 27340737;

            a = b;
            b = c;
            c = t;
            d =
                    ByteCodec.readUnsignedShort(encoded, i + i) ^ (short) ((c >> 4) & 0xFFFF) ^ d;
            bytes[i] = (char) d;
        }
        return new String(bytes);
    }

    /**
     * It is used to clear undesired changes in graphics object.
     */
    public void refresh() {
        // Restores the canvas from the constructor's snapshot first, then puts the tracked clip
        // onto whatever Graphics2D the canvas returns now.
        viewportHelper.apply(canvas);
        clipRegion.apply(canvas.getGraphics2D());
    }

    /**
     * Stores a deep clone, so later changes to value do not leak in. Neither the graphics
     * transform nor the clip is updated here; they follow on the next reapplyTransform or clip
     * change.
     */
    public void setState(DeviceState value) {
        state = (DeviceState) value.deepClone();
    }

    /**
     * Pushes the live state object and continues with a clone of it. The pushed object is the one
     * restoreState brings back.
     */
    public void saveState() {
        stateStack.push(state);
        state = (DeviceState) state.clone();
    }

    /**
     * offset is a negative count of levels to pop: -1 pops one level and -3 pops three, while zero
     * or a positive value pops nothing. Popping stops early when the stack runs empty. The paint
     * and font caches are reset and the transform is reapplied, which also refreshes the clip,
     * because the restored state may hold different objects.
     */
    public void restoreState(int offset) {
        paintMode = PAINT_NONE;
        fontMode = PAINT_NONE;
        while (offset++ < 0) {
            if (stateStack.isEmpty())
                break;
            state = stateStack.pop();
        }
        reapplyTransform();
    }

    public void applyTransform(AffineTransform transform, int mode) {
        AffineTransform worldTransform = null;
        // Example: with a current world transform that scales by 2 and a given translation by 10
        // in x, SHAPE_TWO maps the origin to 20 (translate first, then scale), and SHAPE_THREE
        // maps it to 10. A null current transform makes both modes copy the given one.
        switch (mode) {
            case SHAPE_ONE:
                worldTransform = new AffineTransform();
                break;
            case SHAPE_TWO:
                if (state.worldTransform != null) {
                    worldTransform = (AffineTransform) state.worldTransform.clone();
                    worldTransform.concatenate(transform);
                } else {
                    worldTransform = (AffineTransform) transform.clone();
                }
                break;
            case SHAPE_THREE:
                worldTransform = (AffineTransform) transform.clone();
                if (state.worldTransform != null) {
                    worldTransform.concatenate(state.worldTransform);
                }
                break;
            default:
                worldTransform = (AffineTransform) transform.clone();
        }
        applyWorldTransform(worldTransform);
    }

    /**
     * Each window or viewport setter edits the state's rectangle in place and then rebuilds the
     * viewport transform, which also reapplies the world transform and the clip.
     */
    void setViewportOrigin(int x, int y) {
        state.viewport.setLocation(x, y);
        updateViewportTransform();
    }

    /**
     * Extent setters run updateIsotropicScale first, so map mode 7 can shrink the window extent
     * before the transform is rebuilt.
     */
    void setViewportExtent(int w, int h) {
        state.viewport.setSize(w, h);
        updateIsotropicScale();
        updateViewportTransform();
    }

    public void offsetViewportOrigin(int dx, int dy) {
        setViewportOrigin(state.viewport.x + dx, state.viewport.y + dy);
    }

    void setWindowOrigin(int x, int y) {
        state.window.setLocation(x, y);
        updateViewportTransform();
    }

    public void offsetWindowOrigin(int dx, int dy) {
        setWindowOrigin(state.window.x + dx, state.window.y + dy);
    }

    void setWindowExtent(int w, int h) {
        state.window.setSize(w, h);
        updateIsotropicScale();
        updateViewportTransform();
    }

    public void setViewportOrigin(Point p) {
        state.viewport.setLocation(p);
        updateViewportTransform();
    }

    /**
     * Unlike setViewportExtent(int, int), this overload skips updateIsotropicScale, so in map mode
     * 7 the extent is used exactly as given; the same holds for setWindowExtent(Dimension).
     */
    public void setViewportExtent(Dimension d) {
        state.viewport.setSize(d);
        updateViewportTransform();
    }

    public void setWindowOrigin(Point p) {
        state.window.setLocation(p);
        updateViewportTransform();
    }

    public void setWindowExtent(Dimension d) {
        state.window.setSize(d);
        updateViewportTransform();
    }

    /**
     * Multiplies the viewport extent by xNum/xDenom and yNum/yDenom through scaleRectangle,
     * keeping the origin, then re-runs the isotropic fit and the transform.
     */
    public void scaleViewport(int xNum, int xDenom, int yNum, int yDenom) {
        scaleRectangle(state.viewport, xNum, xDenom, yNum, yDenom);
        updateIsotropicScale();
        updateViewportTransform();
    }

    public void scaleWindow(int xNum, int xDenom, int yNum, int yDenom) {
        scaleRectangle(state.window, xNum, xDenom, yNum, yDenom);
        updateIsotropicScale();
        updateViewportTransform();
    }

    /**
     * Extents are reset only when the mode actually changes and text scaling is off. Mode 7 takes
     * the window from defaultSize with a negated height, which gives a negative y scale in
     * updateViewportTransform, and the viewport from ten times scaleSize. Mode 8 sets both extents
     * to 1 by 1. The mode is stored and the transform rebuilt in every case, so repeating the same
     * mode recomputes it with the current extents.
     */
    public void setMapMode(int mode) {
        if (mode != state.mapMode && !textScaling) {
            switch (mode) {
                case 7:
                    state.window.setSize(defaultSize.width, -defaultSize.height);
                    state.viewport.setSize(scaleSize.width * 10, scaleSize.height * 10);
                    break;
                case 8:
                    state.window.setSize(1, 1);
                    state.viewport.setSize(1, 1);
                    break;
                default:
                    break;
            }
        }
        state.mapMode = mode;
        updateIsotropicScale();
        updateViewportTransform();
    }

    /**
     * Returns a copy, so callers cannot change the state's transform without going through
     * applyWorldTransform.
     */
    AffineTransform getWorldTransform() {
        return (AffineTransform) state.worldTransform.clone();
    }

    /**
     * A null argument resets to identity. Otherwise a copy is stored, so later changes to xform do
     * not reach the state.
     */
    public void setWorldTransform(AffineTransform xform) {
        if (xform != null) {
            applyWorldTransform((AffineTransform) xform.clone());
        } else {
            applyWorldTransform(new AffineTransform());
        }
    }

    public void setClip(Shape clip) {
        setClipShape(clip);
    }

    /**
     * Maps the shape from logical to device space with the current device transform before
     * combining, because state.clipShape is kept in device coordinates.
     */
    public void combineClip(Shape shape, int mode) throws FormatException2 {
        if (state.deviceTransform != null) {
            applyRegionOperation(state.deviceTransform.createTransformedShape(shape), mode);
        } else {
            applyRegionOperation(shape, mode);
        }
    }

    /**
     * AND intersects with the current clip, or adopts shape when there is none; a null shape
     * leaves an existing clip unchanged. OR unites only when a clip exists, since having no clip
     * already admits everything, and a null shape removes the clip. XOR and 4 (subtract) use the
     * full defaultSize rectangle in place of a missing clip or shape. 5 replaces the clip.
     */
    public void applyRegionOperation(Shape shape, int mode) throws FormatException2 {
        Shape current = state.clipShape;
        switch (mode) {
            case REGION_AND:
                if (current != null) {
                    if (shape == null) {
                        return;
                    }
                    Area combined = new Area(current);
                    combined.intersect(new Area(shape));
                    setClipShape(combined);
                } else {
                    setClipShape(shape);
                }
                break;
            case REGION_OR:
                if (current != null) {
                    if (shape == null) {
                        setClipShape(null);
                        return;
                    }
                    Area combined = new Area(current);
                    combined.add(new Area(shape));
                    setClipShape(combined);
                }
                break;
            case REGION_XOR:
                // Example: with no clip, a 0,0,10,10 shape and a defaultSize of 100 by 100, XOR
                // gives the full area minus that square, and mode 4 gives the same result.
                if (current == null) {
                    current = new Rectangle(new Point(0, 0), defaultSize);
                }
                if (shape == null) {
                    shape = new Rectangle(new Point(0, 0), defaultSize);
                }
                Area combined = new Area(current);
                combined.exclusiveOr(new Area(shape));
                setClipShape(combined);
                break;
            case 4:
                if (current == null) {
                    current = new Rectangle(new Point(0, 0), defaultSize);
                }
                if (shape == null) {
                    shape = new Rectangle(new Point(0, 0), defaultSize);
                }
                combined = new Area(current);
                combined.subtract(new Area(shape));
                setClipShape(combined);
                break;
            case 5:
                setClipShape(shape);
                break;
            default:
                throw new FormatException2("Unknown region operation");
        }
    }

    /**
     * The path is already in device space, so it goes to applyRegionOperation without the
     * conversion combineClip applies, and it is then discarded. Without a path nothing changes. An
     * unknown mode throws before the path is cleared.
     */
    public void applyPathClip(int mode) throws FormatException2 {
        if (state.path != null) {
            applyRegionOperation(state.path, mode);
            state.path = null;
        }
    }

    /**
     * Moves the stored device-space clip by x, y. With no clip there is nothing to move.
     */
    public void translateClip(int x, int y) {
        if (state.clipShape == null)
            return;
        setClipShape(AffineTransform.getTranslateInstance(x, y).createTransformedShape(state.clipShape));
    }

    public void setFillRule(int rule) {
        // Rule 2 selects even-odd; any other value clears the flag. paintMode is reset, so the
        // next paint selection runs again.
        state.evenOdd = rule == 2;
        paintMode = PAINT_NONE;
    }

    public void setBackgroundMode(int mode) {
        state.backgroundMode = mode;
    }

    public void setBrushColor(Color color) {
        // Always resets paintMode. setPenColor below resets it only when the pen colour is the
        // paint currently applied.
        state.brushColor = mapColor(color);
        paintMode = PAINT_NONE;
    }

    public void setPenColor(Color color) {
        state.penColor = mapColor(color);
        if (paintMode == PAINT_PEN_COLOR)
            paintMode = PAINT_NONE;
    }

    public void setTextAlign(int align) {
        state.textAlign = align;
    }

    public void setCharacterSpacing(int value) {
        this.state.characterSpacing = value;
    }

    /**
     * Clamps into [1, 100]: 0.5 becomes 1 and 250 becomes 100. NaN passes both tests and is stored
     * unchanged.
     */
    public void setLineWidth(float value) {
        if (value < 1) {
            value = 1;
        }
        if (value > 100) {
            value = 100;
        }
        state.lineWidth = value;
    }

    /**
     * Path points are stored in device space. This maps them back through the inverse device
     * transform so they can be drawn under the full graphics transform. A singular device
     * transform falls back to the raw path.
     */
    Shape getCurrentPath() {
        if (state.deviceTransform != null) {
            try {
                return state.deviceTransform.createInverse().createTransformedShape(state.path);
            } catch (NoninvertibleTransformException e) {
                // Just no action, we achieve nothing anyway without inverse transformation.
            }
        }
        return state.path;
    }

    /**
     * Strokes the path without ending or discarding it; without a path nothing happens.
     */
    public void strokePath() {
        if (state.path == null) {
            return;
        }
        strokeWithPen(getCurrentPath());
    }

    /**
     * Selects the painter's paint, not the brush, before filling the path mapped back to logical
     * space.
     */
    public void fillPath() {
        if (state.path == null) {
            return;
        }
        selectPenForStroke();
        fillWithBrush(getCurrentPath());
    }

    /*
     * Flattens the current path (that is, it converts it into a series
     * of straight line segments). The flatness is derived from the size
     * of the path bounds.
     */
    public void flattenPath() {
        if (state.path == null) {
            return;
        }
        try {
            GeneralPath flat = new GeneralPath(state.path.getWindingRule());
            Rectangle bounds = state.path.getBounds();
            // Example: bounds of 400 by 600 give a flatness of 1.0, so the straight segments stay
            // within one unit of the curves.
            double flatness = (bounds.getWidth() + bounds.getHeight()) / 1000.0;
            flat.append(state.path.getPathIterator(null, flatness), false);
            state.path = flat;
        } catch (Exception ignored) {
            // Nothing, if something goes wrong just keep original path.
        }
    }

    /**
     * Transforms the logical point into device space before adding it, because state.path holds
     * device coordinates. A path must exist, as beginPath ensures.
     */
    void addMoveTo(int x, int y) {
        if (state.deviceTransform != null) {
            Point2D.Float p = new Point2D.Float(x, y);
            state.deviceTransform.transform(p, p);
            state.path.moveTo(p.x, p.y);
        } else {
            state.path.moveTo(x, y);
        }
    }

    void addLineTo(int x, int y) {
        if (state.deviceTransform != null) {
            Point2D.Float p = new Point2D.Float(x, y);
            state.deviceTransform.transform(p, p);
            state.path.lineTo(p.x, p.y);
        } else {
            state.path.lineTo(x, y);
        }
    }

    /**
     * All three points are transformed in one call over the six-float array, in order control 1,
     * control 2, end.
     */
    void addCurveTo(int s1x, int s1y, int s2x, int s2y, int x, int y) {
        if (state.deviceTransform != null) {
            float[] values = {s1x, s1y, s2x, s2y, x, y};
            state.deviceTransform.transform(values, 0, values, 0, 6);
            state.path.curveTo(values[0], values[1], values[2], values[3], values[4], values[5]);
        } else {
            state.path.curveTo(s1x, s1y, s2x, s2y, x, y);
        }
    }

    /**
     * Adds the points as a new subpath, then moves back to the previous current point, so later
     * segments continue from there and not from the polyline's end. It needs at least one point
     * and does not move the pen.
     */
    void appendPolyline(Point[] points) {
        Point2D currentPos = state.path.getCurrentPoint();
        if (state.deviceTransform != null) {
            Point2D[] newPoints = new Point2D[points.length];
            state.deviceTransform.transform(points, 0, newPoints, 0, points.length);
            state.path.moveTo((float) newPoints[0].getX(), (float) newPoints[0].getY());
            for (int i = 1; i < newPoints.length; i++) {
                state.path.lineTo((float) newPoints[i].getX(), (float) newPoints[i].getY());
            }
        } else {
            state.path.moveTo((float) points[0].x, (float) points[0].y);
            for (int i = 1; i < points.length; i++) {
                state.path.lineTo((float) points[i].x, (float) points[i].y);
            }
        }
        if (currentPos != null) {
            state.path.moveTo((float) currentPos.getX(), (float) currentPos.getY());
        }
    }

    /**
     * Continues the current subpath with lineTo over points[start..end). The whole array is
     * transformed, but only the range is used. The pen moves to the last added point, in logical
     * coordinates.
     */
    void appendPolylineRange(Point[] points, int start, int end) {
        if (state.deviceTransform != null) {
            Point2D[] newPoints = new Point2D[points.length];
            state.deviceTransform.transform(points, 0, newPoints, 0, points.length);
            for (int i = start; i < end; i++) {
                state.path.lineTo((float) newPoints[i].getX(), (float) newPoints[i].getY());
            }
        } else {
            for (int i = start; i < end; i++) {
                state.path.lineTo((float) points[i].x, (float) points[i].y);
            }
        }
        if (start < end) {
            movePen(points[end - 1].x, points[end - 1].y);
        }
    }

    /**
     * Starts a new subpath at points[0] and reads the rest in triples (control, control, end), so
     * it needs 1 + 3n points. The previous current point is restored afterwards, and the pen is
     * not moved.
     */
    void appendBezier(Point[] points) {
        Point2D currentPos = state.path.getCurrentPoint();
        if (state.deviceTransform != null) {
            Point2D[] newPoints = new Point2D[points.length];
            state.deviceTransform.transform(points, 0, newPoints, 0, points.length);
            state.path.moveTo((float) newPoints[0].getX(), (float) newPoints[0].getY());
            for (int i = 1; i < points.length; i += 3) {
                state.path.curveTo((float) newPoints[i].getX(), (float) newPoints[i].getY(),
                        (float) newPoints[i + 1].getX(), (float) newPoints[i + 1].getY(),
                        (float) newPoints[i + 2].getX(), (float) newPoints[i + 2].getY());
            }
        } else {
            state.path.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < points.length; i += 3) {
                state.path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
                        points[i + 2].x, points[i + 2].y);
            }
        }
        if (currentPos != null) {
            state.path.moveTo((float) currentPos.getX(), (float) currentPos.getY());
        }
    }

    /**
     * Continues the current subpath with triples starting at start. end - start must be a multiple
     * of 3, which polyBezierRange arranges. The pen moves to points[end - 1].
     */
    void appendBezierRange(Point[] points, int start, int end) {
        if (state.deviceTransform != null) {
            Point2D[] newPoints = new Point2D[points.length];
            state.deviceTransform.transform(points, 0, newPoints, 0, points.length);
            for (int i = start; i < end; i += 3) {
                state.path.curveTo((float) newPoints[i].getX(), (float) newPoints[i].getY(),
                        (float) newPoints[i + 1].getX(), (float) newPoints[i + 1].getY(),
                        (float) newPoints[i + 2].getX(), (float) newPoints[i + 2].getY());
            }
        } else {
            for (int i = start; i < end; i += 3) {
                state.path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
                        points[i + 2].x, points[i + 2].y);
            }
        }
        if (start < end) {
            movePen(points[end - 1].x, points[end - 1].y);
        }
    }

    /**
     * Appends the shape as separate subpaths and restores the previous current point, as
     * appendPolyline does; the pen is not moved.
     */
    void appendPath(Shape path) {
        Point2D currentPos = state.path.getCurrentPoint();
        if (state.deviceTransform != null) {
            path = state.deviceTransform.createTransformedShape(path);
        }
        state.path.append(path, false);
        if (currentPos != null) {
            state.path.moveTo((float) currentPos.getX(), (float) currentPos.getY());
        }
    }

    /**
     * Appends with connect set, so the shape's first moveTo becomes a line from the current point.
     * The resulting end point is mapped back to logical space, truncated to int, and passed to
     * moveTo. Because the path is open, that call also adds a moveTo. If the transform is
     * singular, the point stays in device coordinates.
     */
    void connectPath(Shape path) {
        if (state.deviceTransform != null) {
            path = state.deviceTransform.createTransformedShape(path);
        }
        state.path.append(path, true);
        Point2D currentPos = state.path.getCurrentPoint();
        if (state.deviceTransform != null) {
            try {
                state.deviceTransform.inverseTransform(currentPos, currentPos);
            } catch (NoninvertibleTransformException e) {
            }
        }
        moveTo((int) currentPos.getX(), (int) currentPos.getY());
    }

    /**
     * Adds each polygon as a closed device-space subpath, skipping null or empty ones. After
     * closePath, the current point is the first vertex of the last polygon. That point is mapped
     * back to logical space and truncated to become the pen position.
     */
    void polyPolygon(Point[][] polygons) {
        for (int k = 0; k < polygons.length; k++) {
            if ((polygons[k] == null) || (polygons[k].length < 1)) {
                continue; // Skip null or invalid polygons.
            }
            int pointCount = polygons[k].length;
            Point[] points = polygons[k];
            if (state.deviceTransform != null) {
                Point2D.Float[] newPoints = new Point2D.Float[pointCount];
                state.deviceTransform.transform(points, 0, newPoints, 0, points.length);
                state.path.moveTo((float) newPoints[0].getX(), (float) newPoints[0].getY());
                for (int i = 1; i < pointCount; i++) {
                    state.path.lineTo((float) newPoints[i].getX(), (float) newPoints[i].getY());
                }
                state.path.closePath();
            } else {
                state.path.moveTo((float) points[0].x, (float) points[0].y);
                for (int i = 1; i < pointCount; i++) {
                    state.path
                            .lineTo((float) points[i].x, (float) points[i].y);
                }
                state.path.closePath();
            }
        }
        Point2D currentPos = state.path.getCurrentPoint();
        if (currentPos != null) {
            if (state.deviceTransform != null) {
                try {
                    state.deviceTransform.inverseTransform(currentPos, currentPos);
                } catch (NoninvertibleTransformException e) {
                }
            }
            movePen((int) currentPos.getX(), (int) currentPos.getY());
        }
    }

    /**
     * The pen always moves; the path gets a moveTo only while it is open.
     */
    public void moveTo(int x, int y) {
        if (pathOpen) {
            addMoveTo(x, y);
        }
        movePen(x, y);
    }

    /**
     * Outside a path, the segment from the current pen position is stroked at once. Either way the
     * pen ends at (x, y).
     */
    public void lineTo(int x, int y) {
        if (pathOpen) {
            addLineTo(x, y);
        } else {
            strokeWithPen(new Line2D.Float(getPenX(), getPenY(), x, y));
        }
        movePen(x, y);
    }

    public void curveTo(int firstControlX, int firstControlY, int secondControlX, int secondControlY, int endX,
                        int endY) {
        if (pathOpen) {
            addCurveTo(firstControlX, firstControlY, secondControlX, secondControlY, endX, endY);
        } else {
            strokeWithPen(new CubicCurve2D.Float(getPenX(), getPenY(), firstControlX,
                    firstControlY, secondControlX, secondControlY, endX, endY));
        }
        movePen(endX, endY);
    }

    /**
     * Ignored outside a path; an exception from GeneralPath.closePath is swallowed and the subpath
     * stays open.
     */
    public void closePath() {
        if (!pathOpen) {
            return;
        }
        try {
            state.path.closePath();
        } catch (Exception e) {
            // Ignore, just do not close.
        }
    }

    /**
     * Starts a fresh path with an untransformed moveTo(0, 0), so a lineTo issued before any moveTo
     * has a current point. The winding rule is taken from the state at this moment.
     */
    public void beginPath() {
        pathOpen = true;
        state.path = new GeneralPath(state.getPathWindingRule());
        state.path.moveTo(0, 0);
    }

    /**
     * Discards the path, whereas endPath keeps it for a later stroke, fill or clip.
     */
    public void abortPath() {
        pathOpen = false;
        state.path = null;
    }

    public void endPath() {
        pathOpen = false;
    }

    /**
     * Fewer than two points draw nothing. Outside a path the pen moves to the last point before
     * the stroke; inside, the points form a separate subpath and the pen stays put.
     */
    public void polyline(Point[] data) {
        if (data.length < 2) {
            return;
        }

        if (pathOpen) {
            appendPolyline(data);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            path.moveTo(data[0].x, data[0].y);
            for (int i = 1; i < data.length; i++) {
                Point point = data[i];
                path.lineTo(point.x, point.y);
            }
            moveTo(data[data.length - 1].x, data[data.length - 1].y);
            strokeWithPen(path);
        }
    }

    /**
     * Draws from the current pen position through data[offset .. offset+count), cutting the end at
     * the array length. Example: pen at (0,0), data {(5,5),(10,0)}, offset 0 and count 5 give
     * endIdx 2, draw (0,0) to (5,5) to (10,0), and leave the pen at (10,0). An empty range strokes
     * a one-point path and leaves the pen in place.
     */
    public void polylineRange(Point[] data, int offset, int count) {
        int endIdx = offset + count;
        if (endIdx > data.length) {
            endIdx = data.length;
        }

        if (pathOpen) {
            appendPolylineRange(data, offset, endIdx);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            path.moveTo(getPenX(), getPenY());
            for (int i = offset; i < endIdx; i++) {
                Point point = data[i];
                path.lineTo(point.x, point.y);
            }
            if (offset < endIdx) {
                moveTo(data[endIdx - 1].x, data[endIdx - 1].y);
            }
            strokeWithPen(path);
        }
    }

    public void polylines(Point[][] data) {
        for (int j = 0; j < data.length; j++) {
            polyline(data[j]);
        }
    }

    /**
     * Draws all points as one chain that starts at the current pen position, not at data[0].
     */
    public void polylineAll(Point[] data) {
        polylineRange(data, 0, data.length);
    }

    /**
     * Needs a start point plus at least one full triple, and a total of 1 + 3n points. Outside a
     * path the pen moves to the last point before the stroke.
     */
    public void polyBezier(Point[] points) {
        if (points.length < 4) {
            return;
        }

        if (pathOpen) {
            appendBezier(points);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            path.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < points.length; i += 3) {
                Point p1 = points[i];
                Point p2 = points[i + 1];
                Point p3 = points[i + 2];
                path.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            }
            moveTo(points[points.length - 1].x, points[points.length - 1].y);
            strokeWithPen(path);
        }
    }

    /**
     * Takes count triples from offset and continues from the pen position. If they run past the
     * array, the end is cut to the last whole triple: 10 points, offset 0 and count 5 give endIdx
     * 15 > 10, extra = 10, and endIdx = 9.
     */
    public void polyBezierRange(Point[] points, int offset, int count) {
        int endIdx = offset + count * 3;
        if (endIdx > points.length) {
            int extra = points.length - offset;
            endIdx = offset + extra - extra % 3;
        }

        if (pathOpen) {
            appendBezierRange(points, offset, endIdx);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            path.moveTo(getPenX(), getPenY());
            for (int i = offset; i < endIdx; i += 3) {
                Point p1 = points[i];
                Point p2 = points[i + 1];
                Point p3 = points[i + 2];
                path.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
                movePen(p3.x, p3.y);
            }
            strokeWithPen(path);
        }
    }

    public void polyBezierAll(Point[] data) {
        // Uses data.length / 3 triples from index 0, with the pen position as the start point. For
        // 7 points that is 2 triples over indices 0 to 5, and the seventh point is left out.
        polyBezierRange(data, 0, data.length / 3);
    }

    /**
     * Inside a path the shape becomes separate subpaths; outside, it is stroked. Neither branch
     * moves the pen.
     */
    public void addShape(Shape shape) {
        if (pathOpen) {
            appendPath(shape);
        } else {
            strokeWithPen(shape);
        }
    }

    /**
     * Like addShape, except that the pen follows the shape. Inside a path the shape joins the
     * current subpath. Outside, the pen moves to the last segment end found by walking the shape's
     * iterator; SEG_CLOSE keeps the previous end, and an empty shape leaves the pen where it was.
     */
    public void addShapeOutline(Shape shape) {
        if (pathOpen) {
            connectPath(shape);
        } else {
            strokeWithPen(shape);
            PathIterator iterator = shape.getPathIterator(null);
            if (iterator.isDone()) {
                return;
            }
            float x = getPenX();
            float y = getPenY();
            float[] values = new float[6];
            while (!iterator.isDone()) {
                switch (iterator.currentSegment(values)) {
                    case PathIterator.SEG_MOVETO:
                    case PathIterator.SEG_LINETO:
                        x = values[0];
                        y = values[1];
                        break;
                    case PathIterator.SEG_CUBICTO:
                        x = values[4];
                        y = values[5];
                        break;
                    case PathIterator.SEG_QUADTO:
                        x = values[2];
                        y = values[3];
                        break;
                }
                iterator.next();
            }
            movePen((int) x, (int) y);
        }
    }

    /**
     * Skipped entirely while a path is open, so the shape is neither drawn nor added to the path.
     */
    public void fillShape(Shape shape) {
        if (pathOpen) {
            return;
        }
        selectPenForStroke();
        fillWithBrush(shape);
    }

    /**
     * selectPenForStroke runs before the swap, so any raster composite it sets is overridden for
     * this one fill and the previous composite is then put back.
     */
    public void drawWithComposite(Composite composite, Shape shape) {
        selectPenForStroke();
        Composite oldComposite = graphics.getComposite();
        graphics.setComposite(composite);
        fillWithBrush(shape);
        graphics.setComposite(oldComposite);
    }

    /**
     * Builds the region from line segments in logical coordinates, without the device transform,
     * and closes each figure. A one-point polygon adds only a close.
     */
    private VectorPath buildPolygonRegion(Point[][] polygons) {
        VectorPath vp = new VectorPath(state.getPathWindingRule());
        // Create a polygon region by defined polygons (endings are connected to beginnings).
        for (int k = 0; k < polygons.length; k++) {
            if ((polygons[k] == null) || (polygons[k].length < 1)) {
                continue; // Skip null or invalid polygons.
            }

            for (int i = 1; i < polygons[k].length; i++) {
                vp.addLine(
                        (float) polygons[k][i - 1].getX(),
                        (float) polygons[k][i - 1].getY(),
                        (float) polygons[k][i].getX(),
                        (float) polygons[k][i].getY());
            }
            vp.closeFigure();
        }
        return vp;
    }

    /**
     * Outside a path, all polygons become closed subpaths and the pen moves to the first vertex of
     * the last one. The path is filled and then stroked, so the outline lies on top of the fill.
     */
    public void polygon(Point[][] polygons) {
        if (pathOpen) {
            polyPolygon(polygons);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            for (int k = 0; k < polygons.length; k++) {
                if ((polygons[k] == null) || (polygons[k].length < 1)) {
                    continue; // Skip null or invalid polygons.
                }

                path.moveTo(polygons[k][0].x, polygons[k][0].y);
                for (int i = 1; i < polygons[k].length; i++) {
                    path.lineTo(polygons[k][i].x, polygons[k][i].y);
                }
                path.closePath();
            }
            Point2D p = path.getCurrentPoint();
            if (p != null) {
                movePen((int) p.getX(), (int) p.getY());
            }

            selectPenForStroke();
            fillWithBrush(path);
            strokeWithPen(path);
        }
    }

    public void polygon(Point[] polygon) {
        polygon(new Point[][]{polygon});
    }

    /**
     * Differs from strokeWithPen in its paint selection. selectBrushForText never applies the
     * raster composite. Afterwards the earlier stroke is put back if the pattern left a
     * non-BasicStroke on the graphics.
     */
    private void strokeShape(Shape shape) {
        Stroke oldStroke = graphics.getStroke();
        selectBrushForText();
        if (state.brush.isNullPattern()) {
            graphics.draw(shape);
        } else {
            AffineTransform xform =
                    state.deviceTransform != null ? state.deviceTransform : new AffineTransform();
            boolean sc =
                    (xform.getType() & AffineTransform.TYPE_FLIP) !=
                            0;
            // With a reflecting device transform, a Rectangle is first rewritten per flipped axis:
            // x = 10 with width 20 becomes x = 30 with width -20.
            if (sc && (shape instanceof Rectangle)) {
                Rectangle r = (Rectangle) ((Rectangle) shape).clone();
                if (xform.getScaleX() < 0) {
                    r.x += r.width;
                    r.width = -r.width;
                }
                if (xform.getScaleY() < 0) {
                    r.y += r.height;
                    r.height = -r.height;
                }
                shape = r;
            }
            // The shape is transformed to device space and drawn with the base transform.
            Shape s = xform.createTransformedShape(shape);
            AffineTransform oldTransform = graphics.getTransform();
            // The shape is already in device space and is drawn under baseTransform only, so the
            // stroke width is in device units and is not scaled by the world or viewport
            // transform.
            graphics.setTransform(baseTransform);
            graphics.draw(s);
            graphics.setTransform(oldTransform);
            if (paintMode == PAINT_PATTERN &&
                    !(graphics.getStroke() instanceof BasicStroke)) {
                graphics.setStroke(oldStroke);
            }
        }
    }

    /**
     * Same as polygon(Point[][]), except that the outline goes through strokeShape.
     */
    public void polyPolygonWithStroke(Point[][] polygons) {
        if (pathOpen) {
            polyPolygon(polygons);
        } else {
            GeneralPath path = new GeneralPath(state.getPathWindingRule());
            for (int k = 0; k < polygons.length; k++) {
                if ((polygons[k] == null) || (polygons[k].length < 1)) {
                    continue; // Skip null or invalid polygons.
                }

                path.moveTo(polygons[k][0].x, polygons[k][0].y);
                for (int i = 1; i < polygons[k].length; i++) {
                    path.lineTo(polygons[k][i].x, polygons[k][i].y);
                }
                path.closePath();
            }
            Point2D p = path.getCurrentPoint();
            if (p != null) {
                movePen((int) p.getX(), (int) p.getY());
            }
            selectPenForStroke();
            fillWithBrush(path);
            strokeShape(path);
        }
    }

    public void polygonWithStroke(Point[] polygon) {
        polyPolygonWithStroke(new Point[][]{polygon});
    }

    public void drawImage(RenderedImage image, AffineTransform imageTransform) {
        // Java2D appends imageTransform to the current graphics transform, so the image is placed
        // in logical coordinates.
        graphics.drawRenderedImage(image, imageTransform);
    }

    public void setComposite(Composite composite) {
        graphics.setComposite(composite);
    }

    // Direct image drawing.
    public void drawImageTransformed(RenderedImage image, Point2D[] originalPoints,
                                     Point2D[] transformedPoints) {
        // Solves two 3x3 systems for the affine map that sends each transformedPoints[k] to
        // originalPoints[k]; x' = a·x + b·y + c comes from xSolver and y' from ySolver. Example:
        // transformed (0,0), (1,0), (0,1) with originals (10,20), (12,20), (10,23) give scale 2, 3
        // and translation 10, 20. Collinear points make the systems singular, and nothing is
        // drawn.
        LinearSolver xSolver = new LinearSolver(3);
        LinearSolver ySolver = new LinearSolver(3);
        double x = transformedPoints[0].getX();
        double y = transformedPoints[0].getY();
        xSolver.matrix[0][0] = x;
        xSolver.matrix[0][1] = y;
        xSolver.matrix[0][2] = 1;
        xSolver.vector[0] = originalPoints[0].getX();
        ySolver.matrix[0][0] = x;
        ySolver.matrix[0][1] = y;
        ySolver.matrix[0][2] = 1;
        ySolver.vector[0] = originalPoints[0].getY();

        x = transformedPoints[1].getX();
        y = transformedPoints[1].getY();
        xSolver.matrix[1][0] = x;
        xSolver.matrix[1][1] = y;
        xSolver.matrix[1][2] = 1;
        xSolver.vector[1] = originalPoints[1].getX();
        ySolver.matrix[1][0] = x;
        ySolver.matrix[1][1] = y;
        ySolver.matrix[1][2] = 1;
        ySolver.vector[1] = originalPoints[1].getY();

        x = transformedPoints[2].getX();
        y = transformedPoints[2].getY();
        xSolver.matrix[2][0] = x;
        xSolver.matrix[2][1] = y;
        xSolver.matrix[2][2] = 1;
        xSolver.vector[2] = originalPoints[2].getX();
        ySolver.matrix[2][0] = x;
        ySolver.matrix[2][1] = y;
        ySolver.matrix[2][2] = 1;
        ySolver.vector[2] = originalPoints[2].getY();
        try {
            xSolver.solve();
            ySolver.solve();
            // The AffineTransform constructor takes m00, m10, m01, m11, m02, m12, so the x and y
            // solutions are interleaved.
            AffineTransform t = new AffineTransform(
                    xSolver.vector[0], ySolver.vector[0],
                    xSolver.vector[1], ySolver.vector[1],
                    xSolver.vector[2], ySolver.vector[2]);
            graphics.drawRenderedImage(image, t);
        } catch (SingularMatrixException e) {
            return; // Skip drawing
        }
    }

    public void drawRasterOp(int rop, BufferedImage image, Rectangle sourceLocation,
                             Rectangle targetLocation) {
        // Selects a composite from the upper bits of rop; for example 0x00CC0020 >> 16 gives 0xCC,
        // which takes the default copy. Families 0, 0xFF and 0x55 fill sourceLocation with a
        // colour and draw no image. 0x5A and 0xF0 only fill with the painter's paint through
        // drawWithComposite. Every other family draws the image through the chosen composite.
        int family = rop >> 16;
        BufferedImage srcImage = null;
        Composite oldComposite = graphics.getComposite();
        switch (family) {
            case 0: // fill with black
            case 0xFF: { // fill with white
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(SRC_OVER);
                graphics.setPaint(mapColor(family == 0 ? Color.BLACK : Color.WHITE));
                graphics.fill(sourceLocation);
                graphics.setPaint(oldPaint);
                break;
            }
            case 0x11:
                graphics.setComposite(BLEND_DARKEN);
                srcImage = image;
                break;
            case 0x33: // copy NOT(source)
                graphics.setComposite(BLEND_SCREEN);
                srcImage = image;
                break;
            case 0x44:
                graphics.setComposite(BLEND_OVERLAY);
                srcImage = image;
                break;
            case 0x55: { // NOT(destination)
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(BLEND_COLOR_DODGE);
                graphics.setPaint(Color.WHITE);
                graphics.fill(sourceLocation);
                graphics.setPaint(oldPaint);
                break;
            }
            case 0x5A:
                drawWithComposite(BLEND_COLOR_DODGE, sourceLocation);
                break;
            case 0x66:
                graphics.setComposite(BLEND_COLOR_DODGE);
                srcImage = image;
                break;
            case 0x88: // source AND destination
                graphics.setComposite(BLEND_LIGHTEN);
                srcImage = image;
                break;
            case 0xC0: // source AND pattern
                drawWithComposite(SRC_OVER, sourceLocation);
                // Falls through, so the BLEND_LIGHTEN just set is replaced at once by
                // BLEND_MULTIPLY. Family 0xC0 therefore fills with the painter's paint and then
                // draws the image multiplied.
                graphics.setComposite(BLEND_LIGHTEN);
                // falls through
            case 0xBB:
                graphics.setComposite(BLEND_MULTIPLY);
                srcImage = image;
                break;
            case 0xEE: // source OR destination
                graphics.setComposite(BLEND_COLOR_BURN);
                srcImage = image;
                break;
            case 0xF0: { // pattern copy
                drawWithComposite(SRC_OVER, sourceLocation);
                break;
            }
            case 0xFB: {
                // Fills with the painter's paint through BLEND_COLOR_BURN, then draws the image
                // with BLEND_MULTIPLY.
                drawWithComposite(BLEND_COLOR_BURN, sourceLocation);
                graphics.setComposite(BLEND_MULTIPLY);
                srcImage = image;
                break;
            }
            default: // BitBlt (SRCCOPY) case is covered in "default" too.
                graphics.setComposite(SRC_OVER);
                srcImage = image;
        }
        if (srcImage != null) {
            try {
                // Crop image if it extends Java's image boundaries.
                Object[] imageAndBounds = cropImage(srcImage, sourceLocation, targetLocation);
                srcImage = (BufferedImage) imageAndBounds[0];
                sourceLocation = (Rectangle) imageAndBounds[1];

                // cropImage returns a null image when the target lies wholly outside the image
                // bounds; then nothing is drawn.
                if (srcImage != null) {
                    // Maps the image onto sourceLocation: translate to its corner, then scale by
                    // its size over the image size. A 100x50 image into a 200x100 rectangle at
                    // (10, 20) scales by 2 on both axes.
                    AffineTransform transform =
                            AffineTransform.getTranslateInstance(sourceLocation.x * 1.0,
                                    sourceLocation.y * 1.0);
                    transform.scale(sourceLocation.getWidth() / srcImage.getWidth(),
                            sourceLocation.getHeight() / srcImage.getHeight());
                    try {
                        graphics.drawRenderedImage(srcImage, transform);
                    } catch (RasterFormatException e) {
                        // Retry with the clip reduced to its bounds.
                        if (!e.getMessage().equals("(x + width) is outside of Raster"))
                            throw e;
                        // The second attempt runs with the clip set to its bounding rectangle, and
                        // the original clip is restored in finally whether the retry succeeds or
                        // not.
                        Shape oldClip = graphics.getClip();
                        applyClip(graphics.getClipBounds());
                        try {
                            graphics.drawRenderedImage(srcImage, transform);
                        } finally {
                            applyClip(oldClip);
                        }
                    }
                }
            } catch (Exception e) {
                // Drawing errors are ignored.
            }
        }
        // Runs after the image part too, because the surrounding catch swallows any drawing error.
        graphics.setComposite(oldComposite);
    }

    /**
     * Returns a cropped iamge and corresponding destination bounds, if any.
     * If null image is returned then it is completely out of bounds.
     */
    Object[] cropImage(BufferedImage image, Rectangle sourceLocation, Rectangle targetLocation) {
        // Crop image if it extends Java's image boundaries.
        float l = 0;
        // Clamps targetLocation to the image's own extent and records in l, t, r and b the
        // fraction cut from each side, then shrinks sourceLocation by the same fractions. Example:
        // image 100x100 and target x = -20, width 80 give l = 20 / 80 = 0.25 and a target of x 0,
        // width 60; a source 200 wide at x 0 becomes x 50, width 150.
        float r = 0;
        float t = 0;
        float b = 0;
        Dimension source = new Dimension(image.getWidth(), image.getHeight());
        Rectangle dstCropped = targetLocation;
        if (dstCropped != null) {
            int l1 = dstCropped.x;
            int r1 = dstCropped.x + dstCropped.width;
            int t1 = dstCropped.y;
            int b1 = dstCropped.y + dstCropped.height;
            // A target that starts at or past the image's right or bottom edge, or ends before 0,
            // yields {null, null}.
            if (l1 >= source.width || t1 >= source.height || r1 < 0 || b1 < 0) {
                return new Object[]{null, null};
            }
            if (l1 < 0) {
                l = (float) (-l1 / dstCropped.getWidth());
                l1 = 0;
            }
            if (t1 < 0) {
                t = (float) (-t1 / dstCropped.getHeight());
                t1 = 0;
            }
            if (r1 > source.width) {
                r = (float) ((r1 - source.width) / dstCropped.getWidth());
                r1 = source.width;
            }
            if (b1 > source.height) {
                b = (float) ((b1 - source.height) / dstCropped.getHeight());
                b1 = source.height;
            }
            dstCropped = new Rectangle(l1, t1, r1 - l1, b1 - t1);
        }

        // The source is adjusted only when some side was cut. Each value is rounded by adding 0.5
        // before truncation.
        if (l + r + t + b > 1e-6) {
            sourceLocation = new Rectangle(
                    (int) (sourceLocation.x + l * sourceLocation.width + 0.5),
                    (int) (sourceLocation.y + t * sourceLocation.height + 0.5),
                    (int) (sourceLocation.width - (l + r) * sourceLocation.width + 0.5),
                    (int) (sourceLocation.height - (t + b) * sourceLocation.height + 0.5));
        }
        // getSubimage shares the original's pixel data. A sub-image is returned only when the
        // cropped target differs from the full image. Without a target, the image and source come
        // back unchanged.
        if ((dstCropped != null) &&
                ((dstCropped.x != 0) || (dstCropped.y != 0)
                        || (dstCropped.width < source.width) ||
                        (dstCropped.height < source.height))) {
            return new Object[]{image.getSubimage(dstCropped.x, dstCropped.y, dstCropped.width,
                    dstCropped.height), sourceLocation};
        } else {
            return new Object[]{image, sourceLocation};
        }
    }

    public void setRop2Mode(int mode) {
        // Any mode other than 2 is stored as 1.
        if (mode != 2) {
            mode = 1;
        }
        state.rop2Mode = mode;
    }

    /**
     * Only stored. The composite and hints follow on the next paint or font selection that reaches
     * the raster-state code; paintMode is not reset here, so a paint already selected keeps its
     * earlier composite until something else resets it.
     */
    public void setRasterMode(int mode) {
        state.rasterMode = mode;

    }

    /**
     * Applies the composite for the raster mode and sets antialiasing either off or back to the
     * captured hints. Valid modes are 1 to 16; anything else uses SRC_OVER with the captured
     * hints.
     */
    private void applyRasterState() {
        if ((state.rasterMode > 0)
                && (state.rasterMode < compositeTable.length)) {
            graphics.setComposite(compositeTable[state.rasterMode]);
            if (ANTIALIAS_OFF_MODES[state.rasterMode]) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            }
        } else {
            graphics.setComposite(SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
        }
    }

    /**
     * Like applyRasterState, but for modes that keep antialiasing it also picks text hints from
     * the font. Outlined turns text antialiasing off, inverted selects LCD HRGB, and shadowed
     * turns it on, each with the captured contrast or 140. Those branches leave the shape hint as
     * it was. In this branch state.font must be non-null.
     */
    private void applyTextSmoothing() {
        if ((state.rasterMode > 0)
                && (state.rasterMode < compositeTable.length)) {
            graphics.setComposite(compositeTable[state.rasterMode]);
            if (ANTIALIAS_OFF_MODES[state.rasterMode]) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isOutlined()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isInverted()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            } else if (state.font.isShadowed()) {
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                if (lcdContrastHint != null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            }
        } else {
            graphics.setComposite(SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null)
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
        }
    }

    /**
     * Makes the same hint choices as applyTextSmoothing but always sets SRC_OVER, so the raster
     * mode changes only the hints, not the compositing.
     */
    private void applyTextSmoothingNoComposite() {
        if ((state.rasterMode > 0)
                && (state.rasterMode < compositeTable.length)) {
            graphics.setComposite(SRC_OVER);
            if (ANTIALIAS_OFF_MODES[state.rasterMode]) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isOutlined()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isInverted()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            } else if (state.font.isShadowed()) {
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                if (lcdContrastHint != null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            }
        } else {
            graphics.setComposite(SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null)
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
        }
    }

    /**
     * Identical in effect to applyTextSmoothingNoComposite, branch for branch; selectPenForText
     * uses it.
     */
    private void applyTextSmoothingAlt() {
        if ((state.rasterMode > 0)
                && (state.rasterMode < compositeTable.length)) {
            graphics.setComposite(SRC_OVER);
            if (ANTIALIAS_OFF_MODES[state.rasterMode]) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isOutlined()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (state.font.isInverted()) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            } else if (state.font.isShadowed()) {
                if (lcdContrastHint == null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                if (lcdContrastHint != null)
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            }
        } else {
            graphics.setComposite(SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null)
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
        }
    }

    /**
     * Returns the first non-null name from a CreateFontIndirectRecord, in collection order;
     * otherwise the default sans-serif family name.
     */
    private String resolveFontName() {
        if (fontResolvers != null) {
            for (RecordBase res : fontResolvers) {
                if (res instanceof CreateFontIndirectRecord) {
                    String fname = ((CreateFontIndirectRecord) res).resolveFontName(this);
                    if (fname != null)
                        return fname;
                }
            }
        }
        return FontFamily.getDefaultSansSerif().getFamilyName();
    }

    public void drawText(Metafile meta, DataRecord text, int version, float xScale, float yScale) {
        drawTextRuns(meta, new DataRecord[]{text}, version, xScale, yScale);
    }

    /**
     * For each run: decode the text if needed, optionally fill and clip to the run bounds, and set
     * a world transform that rotates about the run location by state.font.getWidth() taken as
     * degrees. Then lay out glyphs, with explicit advances if present, align by textAlign, draw
     * with the pen colour, and add underline or strikethrough. Finally the world transform and
     * clip are restored. The pen colour stays selected afterwards.
     */
    public void drawTextRuns(Metafile meta, DataRecord[] runs, int version, float xScale,
                             float yScale) {
        if (runs == null) {
            return;
        }
        String fontFamily = state.font != null ? state.font.getFamily() : null;
        boolean fontSensitive = false;
        if (fontFamily != null) {
            for (int i = 0; i < SYMBOL_FONT_NAMES.length; i++) {
                if (SYMBOL_FONT_NAMES[i].compareToIgnoreCase(fontFamily) == 0) {
                    fontSensitive = true;
                    break;
                }
            }
        }
        // textScaling forces version 2 font selection, but the transform branch below still tests
        // the caller's version.
        int effectiveVersion = textScaling ? 2 : version;

        // For an empty WmfImage without headers, whose font charset is not 2 and whose family
        // passes isSymbolFont, the font is swapped for one named by resolveFontName with the same
        // size and style, and the symbol-range mapping is switched off. state.font must be
        // non-null here.
        if ((meta.isEmpty()) && (meta instanceof WmfImage) && (((WmfImage) meta).hasNoHeaders())
                && (state.font.getCharset() != 2) && isSymbolFont(fontFamily)) {
            fontSensitive = false; // Unicode encoded text only.
            Font awtFont = effectiveVersion == 2 ? state.font.getRotatedFont() :
                    state.font.getFont();
            // Replace font with non-symbol one.
            awtFont = FontLoader.createFont(resolveFontName(), awtFont.getSize(), awtFont.getStyle()).getFont()
                            .deriveFont(awtFont.getStyle(), awtFont.getSize());

            FontHandle fontHandle = new FontHandle(awtFont);
            FontSpec font = new FontSpec(this, fontHandle);
            font.getFamily();
            // fontMode is cleared before the call so applyFont cannot skip it, and again after so
            // the next text call re-selects state.font instead of keeping this substitute.
            fontMode = PAINT_NONE;
            applyFont(effectiveVersion, font);
            fontMode = PAINT_NONE;
        } else {
            selectFont(effectiveVersion);
        }
        double angle;
        AffineTransform transform = null, p = state.worldTransform;
        final Point2D.Float newCurPoint = new Point2D.Float();

        // Metrics come from the font just set on the graphics, and all runs in this call share the
        // same ascent and height.
        FontMetrics metrics = graphics.getFontMetrics();
        int ascent = metrics.getMaxAscent();
        int fontHeight = metrics.getHeight();

        for (int i = 0; i < runs.length; i++) {
            DataRecord run = runs[i];
            String text = run.getText();
            int bytesPerChar = 1;
            // Runs without text are decoded with the charset of the current font, or 1 without a
            // font. The decoder's getState() serves as bytes per character when advances are
            // counted.
            if (text == null) {
                int encoding;
                if (state.font != null) {
                    encoding = state.font.getCharset();
                } else {
                    encoding = 1;
                }
                text = textEncodingProvider.getDecoder(encoding).decode(run.getTextBytes());
                bytesPerChar = textEncodingProvider.getDecoder(encoding).getState();
            }
            Shape oldClip = null;
            if ((text == null) || text.length() == 0) {
                continue;
            }
            // Opaque runs fill their bounds with the brush colour under the current device
            // transform, before the run's rotation is set.
            if ((run.getFlags() & RecordFlags.OPAQUE) != 0) {
                applyBrushPaint();
                fillWithBrush(run.getBounds());
            }
            // Clipped runs intersect the graphics clip with the run bounds. The clip saved here is
            // restored after the run.
            if ((run.getFlags() & RecordFlags.CLIPPED) != 0) {
                oldClip = graphics.getClip();
                graphics.clip(run.getBounds());
            }

            double x = run.getLocation().x;
            double y = run.getLocation().y;
            float aaa = 1;
            // Version 2 rotates about the run location. When window and viewport extents have
            // opposite signs on an axis, that axis is first mirrored around the location, and the
            // extra rotation flips direction when only one axis is mirrored. Example: a window
            // height of 100, a viewport height of -100 and positive widths give scale(1, -1) and a
            // rotation angle multiplied by -1.
            if (version == 2) {
                AffineTransform rt;
                if (p != null) {
                    rt = (AffineTransform) p.clone();
                } else {
                    rt = new AffineTransform();
                }

                if ((float) state.window.width * state.viewport.width < 0 ||
                        (float) state.window.height * state.viewport.height < 0) {
                    rt.translate(run.getLocation().x, run.getLocation().y);
                    rt.scale((float) state.window.width * state.viewport.width < 0 ? -1 : 1,
                            (float) state.window.height * state.viewport.height < 0 ? -1 : 1);
                    rt.rotate(-state.font.getWidth() / 180.0F * Math.PI *
                            ((float) state.window.width * state.viewport.width *
                                    state.window.height * state.viewport.height < 0 ? -1 : 1));
                    rt.translate(-run.getLocation().x, -run.getLocation().y);
                }
                rt.rotate(-(state.font.getWidth() * Math.PI / 180.0), run.getLocation().x, run.getLocation().y);
                applyWorldTransform(rt);
            } else {
                // Other versions translate to the location, rotate, and scale x by xScale /
                // |yScale|, flipping y for a negative yScale: xScale 2 and yScale -4 give
                // scale(0.5, -1). A zero in either scale skips the scaling.
                angle = -state.font.getWidth() / 180.0F * Math.PI;
                AffineTransform rt = p == null ? new AffineTransform() : (AffineTransform) p.clone();
                rt.translate(run.getLocation().x, run.getLocation().y);
                rt.rotate(angle);
                if (Math.abs(xScale) > 0 && Math.abs(yScale) > 0) {
                    rt.scale(xScale / Math.abs(yScale), yScale < 0 ? -1 : 1);
                }
                rt.translate(-run.getLocation().x, -run.getLocation().y);
                applyWorldTransform(rt);
            }
            // Evaluated for each run. With textScaling on, meta must be a WmfImage and the font
            // family must be non-null.
            boolean rot = textScaling &&
                    !((WmfImage) meta).hasPlaceableHeader() &&
                    !state.font.getFamily().equals("");
            if (rot) {
                // The viewport transform is made uniform once, with its y scale on both axes, so
                // (2, 3) becomes (3, 3). The original is kept in transform and restored after the
                // loop.
                if (transform == null && state.viewportTransform != null) {
                    transform = state.viewportTransform;
                    double scale = transform.getScaleY();
                    state.viewportTransform = new AffineTransform(
                            scale, transform.getShearY(),
                            transform.getShearX(), scale,
                            transform.getTranslateX(), transform.getTranslateY());
                }
                reapplyTransform();
            }
            if (fontSensitive) {
                // Map single-byte codes into the symbol font's private use area.
                char[] chars = text.toCharArray();
                for (int ii = 0; ii < chars.length; ii++) {
                    // Only chars with a zero high byte move: 'A' (0x41) becomes 0xF041, while
                    // chars above 0xFF stay as they are.
                    if ((chars[ii] & 0xFF00) == 0) {
                        chars[ii] |= 0xF000;
                    }
                }
                text = new String(chars);
            }

            GlyphVector gv;
            // Raw-glyph runs use the text bytes as glyph codes and ignore the decoded text. RTL
            // runs are laid out with the RTL flag. Other runs map chars straight to glyphs.
            if ((run.getFlags() & RecordFlags.RAW_GLYPHS) != 0) {
                gv = createGlyphs(run.getTextBytes());
            } else if ((run.getFlags() & RecordFlags.RTL) != 0) {
                char[] chars = text.toCharArray();
                gv =
                        graphics.getFont().layoutGlyphVector(graphics.getFontRenderContext(), chars,
                                0, chars.length, GlyphVector.FLAG_RUN_RTL);
            } else {
                gv = graphics.getFont()
                        .createGlyphVector(graphics.getFontRenderContext(), text);
            }
            float glyphRunRealWidth = -1;

            // Explicit advances replace the natural glyph spacing. For RTL runs the advance list
            // is reversed. Glyph char indices are also reversed when they run backwards, so glyph
            // ii is matched with advances in logical order.
            if (run.getValues() != null) {
                int[] advances = run.getValues();
                if ((run.getFlags() & RecordFlags.RTL) != 0) {
                    int[] values = new int[advances.length];
                    for (int j = 0; j < advances.length; j++) {
                        values[j] = advances[advances.length - 1 - j];
                    }
                    advances = values;
                }

                int cnt = gv.getNumGlyphs();
                int index[] = gv.getGlyphCharIndices(0, cnt, null);
                // First, order the glyphs appropriately
                if (index[0] > index[index.length - 1]) { // Reversed order
                    for (int a = 0; a < index.length / 2; a++) {
                        int t = index[a];
                        index[a] = index[index.length - 1 - a];
                        index[index.length - 1 - a] = t;
                    }
                }
                int advCount = 0;
                float total = 0;
                for (int ii = 0; ii < cnt; ii++) {
                    float rawWidth = 0;
                    // A glyph whose char is above 127 uses bytesPerChar advances; others use one,
                    // and missing advances count as zero. Example: bytesPerChar 2 and advances {5,
                    // 5, 8} give 10 to a non-ASCII first glyph and 8 to an ASCII second glyph.
                    int num = text.charAt(index[ii]) > 127 ? bytesPerChar :
                            1;
                    for (int jj = 0; jj < num; jj++, advCount++) {
                        if (advCount < advances.length) {
                            rawWidth += advances[advCount];
                        }
                    }
                    // The scale is 1 unless the viewport was made uniform above. Then it is the
                    // original x scale over y scale, so x positions keep the original ratio
                    // between the axes.
                    double scale = transform != null ?
                            (transform.getScaleX() / transform.getScaleY()) : 1;
                    // With rot set and multi-byte text, each glyph is stretched horizontally by
                    // rawWidth over its natural advance, times scale.
                    if (rot) {
                        if (bytesPerChar > 1) {
                            double usualWidth = gv.getGlyphMetrics(ii).getAdvanceX();
                            AffineTransform glyphT = rot ?
                                    AffineTransform.getScaleInstance(
                                            rawWidth / usualWidth * scale, 1) :
                                    new AffineTransform();
                            gv.setGlyphTransform(ii, glyphT);
                        }
                    }
                    // Glyph ii is placed at the running total, then the total grows by its scaled
                    // advance. glyphRunRealWidth ends as the last glyph's position plus the width
                    // of the last glyph's logical bounds.
                    gv.setGlyphPosition(ii, new Point2D.Float((float) (total), 0));
                    total = (float) (total + rawWidth * scale);
                    glyphRunRealWidth =
                            ((float) gv.getGlyphPosition(ii).getX()) + ((float) gv.getGlyphLogicalBounds(cnt - 1).getBounds2D().getWidth());
                }
            } else if (state.characterSpacing != 0) {
                // Additional character spacing (ExtTextOut)
                int cnt = gv.getNumGlyphs();
                float csp = state.characterSpacing;
                // Glyph ii shifts by ii times the spacing, so spacing 3 moves glyphs 1, 2 and 3 by
                // 3, 6 and 9. The end position at index cnt shifts by cnt times the spacing.
                for (int ii = 1; ii < cnt; ii++) {
                    gv.setGlyphPosition(ii, new Point2D.Float(
                            (float) gv.getGlyphPosition(ii).getX() + csp * ii, 0));
                }
                gv.setGlyphPosition(cnt, new Point2D.Float((float) gv.getGlyphPosition(cnt).getX() + csp * cnt, 0));
            }
            int textAlign = state.textAlign;
            Rectangle2D textBounds = gv.getLogicalBounds();
            // The width is the measured run width when advances were given, else the logical width
            // rounded; the height is the metrics' font height.
            Dimension size = new Dimension((int) (glyphRunRealWidth >= 0 ? glyphRunRealWidth :(textBounds.getWidth() + .5)), fontHeight);
            double xx = x;
            double yy = y;
            // With textAlign bit 0 set, text starts at the pen position instead of the run
            // location, except when text scaling is on for a WmfImage without a placeable header.
            if (shouldRotateRun(meta, textAlign)) {
                xx = getPenX();
                yy = getPenY();
            }
            if (transform != null) { // Simply scale the text and position
                xx = xx * transform.getScaleX() / state.viewportTransform.getScaleX();
                yy = yy * transform.getScaleY() / state.viewportTransform.getScaleY();
            }
            // textAlign & 6 picks the horizontal anchor: 2 right-aligns, 6 centres with integer
            // halving, and 0 or 4 keep the left edge. textAlign & 0x18 picks the vertical one: 8
            // bottom, 24 baseline, anything else top. Example: 26 gives right and baseline.
            switch (textAlign & 6) {
                case 2: // right
                    xx -= size.width;
                    break;
                case 6: // center
                    xx -= size.width / 2;
                    break;
            }
            switch (textAlign & 0x18) {
                case 8: // bottom
                    yy -= size.height;
                    break;
                case 24: // baseline
                    yy -= ascent;
                    break;
            }
            // Background mode 2 fills the text box with the brush colour before the glyphs are
            // drawn.
            if (state.backgroundMode == 2) {
                applyBrushPaint();
                graphics.fill(new Rectangle2D.Double(xx, yy, size.width, size.height));
            }
            // yy is the top of the box, so the glyphs are drawn with their baseline at yy +
            // ascent.
            applyPenPaint();
            graphics.drawGlyphVector(gv, (float) xx, (float) yy + ascent);
            if (glyphRuns != null) {
                glyphRuns.add(new TextRun((float) xx, (float) yy + ascent, text, graphics.getFont(),
                        graphics.getColor(), graphics.getTransform()));
            }
            // Lines use a stroke width of fontHeight / 22, so a height of 22 gives a width of 1.
            // The underline sits one stroke width above the box bottom, the strikethrough half an
            // ascent above it. This stroke stays on the graphics afterwards.
            if (state.font.isUnderlined() || state.font.isStrikethrough()) {
                float s = fontHeight / 22f;
                graphics.setStroke(new BasicStroke(s));
                if (state.font.isUnderlined()) {
                    graphics.draw(new Line2D.Float(
                            (float) xx + s,
                            (float) yy + size.height - s,
                            (float) xx + size.width - s,
                            (float) yy + size.height - s));
                }
                if (state.font.isStrikethrough()) {
                    graphics.draw(new Line2D.Float(
                            (float) xx + s,
                            (float) yy + size.height - ascent / 2f,
                            (float) xx + size.width - s,
                            (float) yy + size.height - ascent / 2f));
                }
            }
            // The pen x moves to the right edge of the drawn box; y is unchanged.
            if (isUpdateCurrentPosition(textAlign)) {
                movePen((int) Math.round(xx) + size.width, (int) getPenY());
            }
            // Restores the world transform captured before the loop, which also reapplies the
            // state clip. The saved graphics clip of a clipped run is set after it, so that clip
            // wins.
            applyWorldTransform(p);
            if ((run.getFlags() & RecordFlags.CLIPPED) != 0) {
                applyClip(oldClip);
            }
        }
        // Puts back the viewport transform changed for rot and rebuilds the graphics transform
        // from it.
        if (transform != null) {
            state.viewportTransform = transform;
            applyWorldTransform(state.worldTransform);
        }
    }

    /**
     * Results persist in the static cache across all instances; the FontUtils check runs once per
     * family name.
     */
    private boolean isSymbolFont(String fontFamily) {
        Boolean symbol = symbolFontCache.get(fontFamily);
        if (symbol != null)
            return symbol;
        symbol = FontUtils.isKnownFontFamily(fontFamily);
        symbolFontCache.put(fontFamily, symbol);
        return symbol;
    }

    /**
     * When text scaling is on for a WmfImage without a placeable header, the pen position is never
     * used; otherwise textAlign bit 0 decides.
     */
    private boolean shouldRotateRun(Metafile meta, int textAlign) {
        if (textScaling && !((WmfImage) meta).hasPlaceableHeader()) {
            return false;
        }
        return (textAlign & 1) == 1;
    }

    private boolean isUpdateCurrentPosition(int textAlign) {
        return (textAlign & 1) == 1;
    }

    /**
     * Writes into slot index, padding with nulls when the table is too short: on an empty table,
     * index 3 adds three nulls and puts the value at 3. A negative index skips the padding and
     * appends the value at the end.
     */
    public void setObject(int index, Object value) {
        if ((index >= 0) && (index < objectTable.size())) {
            objectTable.set(index, value);
        } else {
            // Extend table if needed.
            objectTable.ensureCapacity(index + 1);
            for (int i = objectTable.size(); i < index; i++) {
                objectTable.add(null); // Append nulls
            }
            objectTable.add(value); // Append final data.
        }
    }

    /**
     * Out-of-range indices, negative ones included, give null instead of throwing.
     */
    Object getObject(int index) {
        if ((index >= 0) && (index < objectTable.size())) {
            return objectTable.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns the slot's content only when it is a ClipRegion; anything else, or an empty slot,
     * gives null.
     */
    public ClipRegion getBrush(int index) throws FormatException2 {
        Object region = getObject(index);
        if (region instanceof ClipRegion) {
            return (ClipRegion) region;
        } else {
            return null;
        }
    }

    /**
     * Fills the lowest null slot first, so slots {a, null, c} receive the new object at 1. It
     * appends only when no slot is free.
     */
    public int addObject(Object object) {
        int length = objectTable.size();
        for (int i = 0; i < length; i++) {
            if (objectTable.get(i) == null) {
                objectTable.set(i, object);
                return i;
            }
        }
        objectTable.add(object);
        return objectTable.size() - 1;
    }

    /**
     * A negative handle, whose high bit is set, picks from STOCK_OBJECTS by its low 31 bits, so
     * 0x80000000 | 7 selects stock entry 7. Non-negative handles read the table, and missing or
     * null entries are ignored. The object is routed by type: DashPatterns becomes the brush,
     * Painter the painter, FontSpec the font and ClipRegion the clip. Only the matching cache is
     * reset.
     */
    public void selectObject(int index) {
        Object pObject;
        if (index < 0) {
            index &= 0x7FFFFFFF;
            pObject = index < STOCK_OBJECTS.length ?
                    STOCK_OBJECTS[index] : null;
        } else {
            if (index >= objectTable.size()) {
                return;
            }
            pObject = objectTable.get(index);
        }

        if (pObject == null) {
            return;
        }

        if (pObject instanceof DashPatterns) {
            state.brush = (DashPatterns) pObject;
            if (paintMode == PAINT_PATTERN) {
                paintMode = PAINT_NONE;
            }
        } else if (pObject instanceof Painter) {
            state.painter = (Painter) pObject;
            if (paintMode == PAINT_PAINTER) {
                paintMode = PAINT_NONE;
            }
        } else if (pObject instanceof FontSpec) {
            state.font = (FontSpec) pObject;
            fontMode = PAINT_NONE;
        } else if (pObject instanceof ClipRegion) {
            // A ClipRegion is a Shape here and replaces the clip outright through setClip.
            setClip((ClipRegion) pObject);
        }
    }

    /**
     * Nulls the slot so other indices stay valid and addObject can reuse it. Objects already
     * selected into the state are not affected.
     */
    public void deleteObject(int index) {
        if ((index < 0) || (index >= objectTable.size())) {
            return;	// Do nothing.
        }
        objectTable.set(index, null);
    }

    /**
     *  Pen position manipulation functions
     *
     */

    private void movePen(int x, int y) {
        penPosition.move(x, y);
    }

    private int getPenX() {
        return penPosition.x;
    }

    private int getPenY() {
        return penPosition.y;
    }

    /**
     *  Paint manipulation functions
     *
     */

    private void selectBrushForFill() {
        // Used by strokeWithPen. The DashPatterns brush configures the graphics through its
        // paint(this) callback, then the raster composite and hints are applied.
        // selectBrushForText shares the PAINT_PATTERN flag, so whichever of the two ran first
        // decides whether the raster composite is active.
        if (paintMode == PAINT_PATTERN) {
            return;
        }
        paintMode = PAINT_PATTERN;
        if (state.brush != null) {
            state.brush.paint(this);
        }
        applyTextSmoothing();
    }

    /**
     * Same as selectBrushForFill, except that the hints come from applyTextSmoothingNoComposite,
     * which always leaves SRC_OVER on the graphics.
     */
    private void selectBrushForText() {
        if (paintMode == PAINT_PATTERN) {
            return;
        }
        paintMode = PAINT_PATTERN;
        if (state.brush != null) {
            state.brush.paint(this);
        }
        applyTextSmoothingNoComposite();
    }

    /**
     * Used before every fill: the Painter sets the fill paint through paint(this). It shares the
     * PAINT_PAINTER flag with selectPenForText.
     */
    private void selectPenForStroke() {
        if (paintMode == PAINT_PAINTER) {
            return;
        }
        paintMode = PAINT_PAINTER;
        if (state.painter != null) {
            state.painter.paint(this);
        }
        applyTextSmoothing();
    }

    /**
     * Same as selectPenForStroke, except that the hints come from applyTextSmoothingAlt, so no
     * raster composite is applied.
     */
    private void selectPenForText() {
        if (paintMode == PAINT_PAINTER) {
            return;
        }
        paintMode = PAINT_PAINTER;
        if (state.painter != null) {
            state.painter.paint(this);
        }
        applyTextSmoothingAlt();
    }

    /**
     * Sets only the paint to the pen colour and leaves the composite and hints from the last
     * selection. A null colour leaves the previous paint in place but still marks the mode.
     */
    private void applyPenPaint() {
        if (paintMode == PAINT_PEN_COLOR) {
            return;
        }
        paintMode = PAINT_PEN_COLOR;
        if (state.penColor != null) {
            graphics.setPaint(state.penColor);
        }
    }

    /**
     * The brush-colour counterpart of applyPenPaint, used for opaque and background text fills.
     */
    private void applyBrushPaint() {
        if (paintMode == PAINT_BRUSH_COLOR) {
            return;
        }
        paintMode = PAINT_BRUSH_COLOR;
        if (state.brushColor != null) {
            graphics.setPaint(state.brushColor);
        }
    }

    /**
     *  Font manipulation functions
     *
     */

    private void selectFont(int version) {
        applyFont(version, state.font);
    }

    /**
     * Version 1 and all other versions count as different modes, so a change of version forces
     * FontSpec.applyTo to run again. Font selection also goes through applyTextSmoothing, which
     * sets the raster composite. A null font still updates the hints.
     */
    private void applyFont(int version, FontSpec font) {
        int mode = version == 1 ? FONT_ALT : FONT_NORMAL;
        if (fontMode == mode) {
            return;
        }
        fontMode = mode;
        if (font != null) {
            font.applyTo(this, version);
        }
        applyTextSmoothing();
    }

    /**
     *  World/device transformation management functions
     *
     */

    private void applyWorldTransform(AffineTransform old) {
        // Stores the world transform W, builds the device transform D = V·W with the viewport
        // transform acting after W, keeps D in the state for path and clip work, and sets the
        // graphics to B·D with B = baseTransform. The given object itself is stored, so callers
        // pass a fresh or cloned transform. The cached device clip is then dropped and rebuilt for
        // the new transform.
        if (old == null) {
            old = new AffineTransform();
        }
        state.worldTransform = old;
        AffineTransform newTransform = (AffineTransform) old.clone();
        if (state.viewportTransform != null) {
            newTransform.preConcatenate(state.viewportTransform);
        }

        // Keep the logical-to-device transform for resolving our own coordinates.
        state.deviceTransform = new AffineTransform(newTransform);

        if (baseTransform != null) {
            newTransform.preConcatenate(baseTransform);
        }
        graphics.setTransform(newTransform);

        // All device-space calculations must be recalculated.
        state.deviceClip = null;
        updateClip();
    }

    /**
     * Rebuilds from the stored world transform, for example after the viewport or the whole state
     * has changed.
     */
    protected void reapplyTransform() {
        applyWorldTransform(state.worldTransform);
    }

    /**
     * Builds the viewport transform as a translation followed by a scale. Mode 1 uses 1; modes 2
     * to 6 derive the scale from the page size with y negated; modes 7 and 8 use window extent
     * over viewport extent. Unknown modes return and keep the previous transform.
     */
    private void updateViewportTransform() {
        double mmPerInch = 25.4;
        double xLogical;
        double yLogical;
        switch (state.mapMode) {
            case 1:
                xLogical = 1.0;
                yLogical = 1.0;
                break;
            case 2:
                xLogical = pageWidth / 10.0;
                yLogical = -pageHeight / 10.0;
                break;
            case 3:
                xLogical = pageWidth / 100.0;
                yLogical = -pageHeight / 100.0;
                break;
            case 4:
                xLogical = pageWidth * mmPerInch / 100.0;
                yLogical = -pageHeight * mmPerInch / 100.0;
                break;
            case 5:
                xLogical = pageWidth * mmPerInch / 1000.0;
                yLogical = -pageHeight * mmPerInch / 1000.0;
                break;
            case 6:
                xLogical = pageWidth * mmPerInch / 1440.0;
                yLogical = -pageHeight * mmPerInch / 1440.0;
                break;
            case 7:
            case 8:
                xLogical = state.window.getWidth() / state.viewport.getWidth();
                yLogical = state.window.getHeight() / state.viewport.getHeight();
                break;
            default:
                return;
        }

        // Example: mode 8, window origin (0,0) with extent 200x100, viewport origin (10,20) with
        // extent 100x100 give scales 2 and 1 and a translation of (-20, -20), so (10, 20) maps to
        // (0, 0).
        AffineTransform xform = AffineTransform.getTranslateInstance(-state.viewport.x * xLogical +
                state.window.x, -state.viewport.y * yLogical + state.window.y);
        xform.scale(xLogical, yLogical);
        state.viewportTransform = xform;
        // Reapplies the world transform so the graphics picks up the new viewport part at once.
        reapplyTransform();
    }

    /**
     *  Clipping/regions management functions
     *
     */

    private void setClipShape(Shape clip) {
        // Both cached clips are cleared so updateClip rebuilds them from the new shape; a null
        // shape means no state clip.
        state.deviceClip = null;
        state.combinedClip = null;
        state.clipShape = clip;
        updateClip();
    }

    /**
     * Null removes the graphics clip. A shape that ColorUtils.normalize turns into a
     * Rectangle2D.Double at least as wide and tall as a new PathList's bounds also counts as no
     * clip. Smaller rectangles are set in their normalized form, and other shapes are set
     * unchanged.
     */
    void applyClip(Shape clip) {
        if (clip == null) {
            graphics.setClip(null);
        } else {
            Shape normalized = ColorUtils.normalize(clip);
            if (normalized instanceof Rectangle2D.Double) {
                // Rectangles at least as large as the reference bounds are treated as no clip.
                Rectangle pageRect = new PathList().getBounds();
                if (((Rectangle2D.Double) normalized).getWidth() >= pageRect.width &&
                        ((Rectangle2D.Double) normalized).getHeight() >= pageRect.height) {
                    graphics.setClip(null);
                } else {
                    graphics.setClip(normalized);
                }
            } else {
                graphics.setClip(clip);
            }
        }
    }

    /**
     * Recomputes only when the device clip cache is empty and some clip exists. combinedClip is
     * the state clip intersected with the tracked clip, or whichever one exists, and it stays
     * cached until setClipShape clears it. deviceClip maps combinedClip through the inverse of D,
     * so under the graphics transform B·D it lands back on combinedClip under B. Otherwise the
     * cached value, possibly null, is applied again.
     */
    private void updateClip() {
        if (state.deviceClip == null && (clipRegion.getClip() != null || state.clipShape != null)) {
            if (state.combinedClip == null) {
                if (clipRegion.getClip() != null) {
                    if (state.clipShape != null) {
                        Area a = new Area(state.clipShape);
                        a.intersect(new Area(clipRegion.getClip()));
                        state.combinedClip = a;
                    } else {
                        state.combinedClip = clipRegion.getClip();
                    }
                } else {
                    state.combinedClip = state.clipShape;
                }
            }

            if (state.deviceTransform != null) {
                try {
                    AffineTransform t = state.deviceTransform.createInverse();
                    state.deviceClip = t.createTransformedShape(state.combinedClip);
                } catch (NoninvertibleTransformException e) {
                    state.deviceClip = state.combinedClip;
                }
            } else {
                state.deviceClip = state.combinedClip;
            }
            applyClip(state.deviceClip);
        } else {
            applyClip(state.deviceClip);
        }
    }

    /**
     *  Shape drawing management functions
     *
     */

    private void strokeWithPen(Shape shape) {
        // With a null-pattern brush the shape is drawn in logical space under the full transform.
        // Otherwise it is converted to device space and drawn under baseTransform only, so the
        // stroke width is not scaled by the world or viewport transform.
        selectBrushForFill();
        if (state.brush.isNullPattern()) {
            graphics.draw(shape);
        } else {
            // The shape is transformed to device space and drawn with the base transform.
            AffineTransform xform =
                    state.deviceTransform != null ? state.deviceTransform : new AffineTransform();
            // With a reflecting transform, a Rectangle is rewritten per flipped axis before it is
            // transformed: y = 5 with height 10 becomes y = 15 with height -10.
            boolean sc =
                    (xform.getType() & AffineTransform.TYPE_FLIP) !=
                            0;
            if (sc && (shape instanceof Rectangle)) {
                Rectangle r = (Rectangle) ((Rectangle) shape).clone();
                if (xform.getScaleX() < 0) {
                    r.x += r.width;
                    r.width = -r.width;
                }
                if (xform.getScaleY() < 0) {
                    r.y += r.height;
                    r.height = -r.height;
                }
                shape = r;
            }
            Shape s = xform.createTransformedShape(shape);
            AffineTransform oldTransform = graphics.getTransform();
            graphics.setTransform(baseTransform);
            graphics.draw(s);
            graphics.setTransform(oldTransform);
        }
    }

    /**
     * Sets the graphics to B·D explicitly instead of relying on whatever transform the graphics
     * holds, and restores the previous transform in finally even if fill throws.
     */
    private void fillWithBrush(Shape shape) {
        AffineTransform xform =
                state.deviceTransform != null ? state.deviceTransform : new AffineTransform();
        AffineTransform newXform = new AffineTransform(baseTransform);
        newXform.concatenate(xform);
        AffineTransform oldXform = graphics.getTransform();
        try {
            graphics.setTransform(newXform);
            graphics.fill(shape);
        } finally {
            graphics.setTransform(oldXform);
        }
    }

    /**
     * Transforms to device space first and fills under baseTransform only. The geometry matches
     * fillWithBrush, but the paint is then read in device coordinates.
     */
    private void fillShapeDevice(Shape shape) {
        AffineTransform xf = state.deviceTransform != null ? state.deviceTransform : new AffineTransform();
        Shape deviceShape = xf.createTransformedShape(shape);
        AffineTransform oldTransform = graphics.getTransform();
        graphics.setTransform(baseTransform);
        graphics.fill(deviceShape);
        graphics.setTransform(oldTransform);
    }

    /**
     * Only stored in the state; nothing is repainted here.
     */
    public void setBrushOrigin(int x, int y) {
        state.brushOriginX = x;
        state.brushOriginY = y;
    }

    /**
     *  Window/viewport and logical/device coordinate systems transformation functions
     *
     */

    private void updateIsotropicScale() {
        // Applies only in map mode 7. It shrinks the window extent so both axes use the smaller
        // magnitude of window over viewport, keeping each sign. Example: window 200 by -100 and
        // viewport 100 by 100 give scales 2 and -1 and a magnitude of 1. The window becomes 100 by
        // -99, because -99.5 truncates toward zero.
        if (state.mapMode != 7) {
            return;
        }
        double scaleX = state.window.getWidth() / state.viewport.getWidth();
        double scaleY = state.window.getHeight() / state.viewport.getHeight();
        double signx = sign(scaleX);
        double signy = sign(scaleY);

        scaleX = Math.abs(scaleX);
        scaleY = Math.abs(scaleY);
        double scale = Math.min(scaleX, scaleY);
        state.window.setSize((int) (state.viewport.width * scale * signx + 0.5),
                (int) (state.viewport.height * scale * signy + 0.5));
    }

    /**
     * Keeps the location and rounds each scaled extent by adding 0.5 and truncating, so a width of
     * 10 times 1/3 gives 3.83 and then 3.
     */
    private void scaleRectangle(Rectangle r, int xNum, int xDenom, int yNum, int yDenom) {
        Dimension dim = r.getSize();
        r.setSize((int) (dim.getWidth() * xNum / xDenom + 0.5),
                (int) (dim.getHeight() * yNum / yDenom + 0.5));
    }

    /**
     * Uses the same charset decoder provider as drawTextRuns.
     */
    public final String decodeText(int charSet, byte[] data) {
        return textEncodingProvider.getDecoder(charSet).decode(data);
    }

    /**
     * Every colour set on this context passes through the colour map chosen in the constructor.
     */
    public final Color mapColor(Color ptr) {
        return colorMapper.mapColor(ptr);
    }

    /**
     * Builds a glyph vector from 16-bit little-endian glyph codes using the current font.
     */
    private GlyphVector createGlyphs(byte[] data) {
        // Example: bytes {0x34, 0x12} give glyph 0x1234, and an odd trailing byte is ignored. The
        // glyphs use state.font's Font directly, not the font set on the graphics.
        int[] glyphs = new int[data.length / 2];
        for (int i = 0; i < glyphs.length; i++) {
            glyphs[i] = ((data[i * 2 + 1] & 0xFF) << 8) | (data[i * 2] & 0xFF);
        }
        return state.font.getFont()
                .createGlyphVector(graphics.getFontRenderContext(), glyphs);
    }

    /**
     * True unless the painter is a ColorBrush whose colour equals the brush colour. When the brush
     * has no colour, the result is true only if the painter colour is non-null. A painter of any
     * other type always counts as a change.
     */
    public boolean hasColorChange() {
        boolean colorChange = true;
        Painter pen = state.painter;
        if (pen instanceof ColorBrush) {
            if (state.brush != null && state.brush.getColor() != null)
                colorChange = !state.brush.getColor().equals(((ColorBrush) pen).getColor());
            else
                colorChange = ((ColorBrush) pen).getColor() != null;
        }
        return colorChange;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public GraphicsContext getCanvas() {
        return canvas;
    }

    /**
     * Returns the live state, not a copy, so changes made through it affect drawing directly.
     */
    public DeviceState getState() {
        return state;
    }

    public double getPageWidth() {
        return pageWidth;
    }

    /**
     * Takes effect on the next updateViewportTransform, for example on the next map-mode or extent
     * change.
     */
    public void setPageWidth(double pageWidth) {
        this.pageWidth = pageWidth;
    }

    public double getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(double pageHeight) {
        this.pageHeight = pageHeight;
    }

    public Dimension getDefaultSize() {
        return defaultSize;
    }

    public void setDefaultSize(Dimension defaultSize) {
        this.defaultSize = defaultSize;
    }

    public Dimension getScaleSize() {
        return scaleSize;
    }

    public void setScaleSize(Dimension scaleSize) {
        this.scaleSize = scaleSize;
    }

    public boolean getTextScaling() {
        return textScaling;
    }

    /**
     * Read by setMapMode and drawTextRuns at the time of each call.
     */
    public void setTextScaling(boolean textScaling) {
        this.textScaling = textScaling;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Only stored here; nothing in this class reads it while drawing.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Writes raw bytes to fn: the data of a BitmapInfo when that data is a BitmapData or a
     * BitmapRecord, or the font data of a FontResource. Any other object writes nothing.
     */
    public static void exportFont(ObjectRecord r, String fn) {
        if (r.getObject() instanceof BitmapInfo) {
            BitmapInfo bt = (BitmapInfo) r.getObject();
            if (bt.getData() instanceof BitmapData) {
                writeBytesToFile(((BitmapData) bt.getData()).getBytes(), fn);
            } else if (bt.getData() instanceof BitmapRecord) {
                writeBytesToFile(((BitmapRecord) bt.getData()).getBytes(), fn);
            }
        }
        if (r.getObject() instanceof FontResource) {
            writeBytesToFile(
                    ((FontResource) r.getObject()).getFontData().getBytes(), fn);
        }
    }

    /**
     * Opens fn through FileStream with the given numeric arguments, writes every byte, and closes
     * the stream in finally even if the write fails.
     */
    public static void writeBytesToFile(byte[] bytes, String fn) {
        FileStream fs = new FileStream(
                fn, 4, 3);
        try {
            fs.write(bytes, 0, bytes.length);
        } finally {
            fs.close();
        }
    }

    public Collection<RecordBase> getFontResolvers() {
        return fontResolvers;
    }

    /**
     * The collection is kept by reference and iterated on every resolveFontName call, so later
     * changes to it take effect.
     */
    public void setFontResolvers(Collection<RecordBase> fontResolvers) {
        this.fontResolvers = fontResolvers;
    }
}
