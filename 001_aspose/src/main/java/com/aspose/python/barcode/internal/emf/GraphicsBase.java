package com.aspose.python.barcode.internal.emf;

import com.aspose.python.barcode.internal.graphics.DeviceCanvas;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.writers.LayoutContext;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.barcode.internal.composite2.AndCompositeContext;
import com.aspose.python.barcode.internal.composite2.AndNotCompositeContext;
import com.aspose.python.barcode.internal.composite2.BlendCompositeContext;
import com.aspose.python.barcode.internal.composite2.ColorComposite;
import com.aspose.python.barcode.internal.composite2.DarkenCompositeContext;
import com.aspose.python.barcode.internal.composite2.DelegatingComposite;
import com.aspose.python.barcode.internal.composite2.DifferenceCompositeContext;
import com.aspose.python.barcode.internal.composite2.LightenCompositeContext;
import com.aspose.python.barcode.internal.composite2.MultiplyCompositeContext;
import com.aspose.python.barcode.internal.composite2.NandCompositeContext;
import com.aspose.python.barcode.internal.composite2.NoOpCompositeContext;
import com.aspose.python.barcode.internal.composite2.OverCompositeContext;
import com.aspose.python.barcode.internal.composite2.ScreenCompositeContext;
import com.aspose.python.barcode.internal.composite2.SubtractCompositeContext;
import com.aspose.python.barcode.internal.composite2.XorCompositeContext;
import com.aspose.python.barcode.internal.bitmap2.BarcodeResult;
import com.aspose.python.barcode.internal.bitmap2.GlyphInfo;
import com.aspose.python.barcode.internal.bitmap2.LinearSolver;
import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.bitmap2.PenPaint;
import com.aspose.python.barcode.internal.bitmap2.SolidPaint;
import com.aspose.python.barcode.internal.constants.Flags;
import com.aspose.python.barcode.internal.errors2.BarcodeException;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.drawing2.TextFont;
import com.aspose.python.barcode.internal.objectrecords.PatternBrushRecord;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.rendering2.BoxFrame;
import com.aspose.python.barcode.internal.rendering2.BufferedBytes;
import com.aspose.python.barcode.internal.rendering2.ByteBlock;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.rendering2.Label;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.util4.ColorMap;
import com.aspose.python.barcode.internal.support.TextCodecs;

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

public abstract class GraphicsBase {
    /**
     * Region combination modes understood by combineClip and applyClipShape; any other value makes
     * combineClip throw BarcodeRuntimeException.
     */
    public static final int REGION_INTERSECT = 1;
    public static final int REGION_UNION = 2;
    public static final int REGION_XOR = 3;
    public static final int REGION_SUBTRACT = 4;
    public static final int REGION_REPLACE = 5;
    static final int ALIGN_NEAR = 1;
    static final int ALIGN_FAR = 2;
    static final int ALIGN_CENTER = 3;
    /**
     * Shifted right by 16 this gives 204, which drawMaskedImage sends to its default branch (image
     * drawn with SRC_OVER); RASTER_OP_PAT gives 240, which fills the bounds with the current fill
     * paint and draws no image.
     */
    public static final int RASTER_OP_SRC = 13369376;
    public static final int RASTER_OP_PAT = 15728673;
    /**
     * Stock objects reached by selectObject when the index has its sign bit set: entries 0 to 5
     * are SolidPaint values, 6 to 8 are Pen values, and the remaining non-null entries are fonts.
     * The null entries at 9, 15, 18 and 19 make selectObject return without changing the state.
     * The array is static and shared by every instance, so its elements must not be mutated.
     */
    static final Object[] DEFAULT_STYLES = new Object[]{
            new SolidPaint(Color.WHITE),
            new SolidPaint(Color.LIGHT_GRAY),
            new SolidPaint(Color.GRAY),
            new SolidPaint(Color.DARK_GRAY),
            new SolidPaint(Color.BLACK),
            new SolidPaint((Color) null),
            new Pen(Pen.createStroke(0, 0), Color.WHITE),
            new Pen(Pen.createStroke(0, 0), Color.BLACK),
            new Pen(Pen.createStroke(5, 0), (Color) null),
            null,
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 1, 12),
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            (com.aspose.python.barcode.internal.drawing2.TextFont) null,
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            new com.aspose.python.barcode.internal.drawing2.TextFont("Tahoma", 0, 12),
            null,
            null
    };
    /**
     * Family names that drawText compares case-insensitively with the current font; a match turns
     * on remapping of single-byte characters into the U+F000 block.
     */
    static final String[] SYMBOL_FONT_NAMES = new String[]{"Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings", "MT Extra"};
    /**
     * Values of activeKind.
     */
    private static final int KIND_NONE = 0;
    private static final int KIND_BRUSH = 1;
    private static final int KIND_PAINT = 2;
    private static final int KIND_BACKGROUND = 3;
    private static final int KIND_FOREGROUND = 4;
    private static final int FONT_PLAIN = 1;
    private static final int FONT_ROTATED = 2;
    /**
     * Each DelegatingComposite holds a factory whose createContext returns a new context of the
     * named class on every call; these static instances fill COMPOSITE_TABLE and are also set
     * directly by drawMaskedImage.
     */
    public static final Composite BLEND = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new BlendCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite LIGHTEN = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new LightenCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite MULTIPLY = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new MultiplyCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite AND = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new AndCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite AND_NOT = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new AndNotCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite SCREEN = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new ScreenCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite SUBTRACT = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new SubtractCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite DIFFERENCE = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new DifferenceCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite NAND = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NandCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite OVER = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new OverCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite DARKEN = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new DarkenCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite XOR = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new XorCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    public static final Composite NO_OP = new DelegatingComposite(new DelegatingComposite.ContextFactory() {
        @Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NoOpCompositeContext(srcColorModel, dstColorModel, hints);
        }
    });
    /**
     * Standard Java2D source-over rule; the hint methods fall back to it whenever the raster mode
     * in state.fontSize is out of the table's range.
     */
    public static final Composite SRC_OVER = AlphaComposite.SrcOver;
    public static final Composite NONE = null;
    // Composites indexed by raster operation mode; slots 1 and 16 are filled per instance.
    private static final Composite[] COMPOSITE_TABLE;
    /**
     * Parallel to COMPOSITE_TABLE and indexed by the same mode; a true entry makes the hint
     * methods switch off both shape and text antialiasing while that mode is active.
     */
    private static final boolean[] ANTIALIAS_OFF_MODES;
    /**
     * Filled in the static initializer; every row has an even length, matching decodeText, which
     * reads two bytes per character.
     */
    static byte[][] ENCODED_STRINGS;
    /**
     * Cache for isFontAvailable shared by all instances; it is wrapped in a synchronized map in
     * the static initializer, and it stores both positive and negative answers.
     */
    private static Map<String, Boolean> FONT_AVAILABILITY;
    /**
     * Created only when the graphics is a LayoutContext; otherwise it stays null and drawText
     * skips recording the position, text, font, color and transform of each drawn run.
     */
    public List<GlyphInfo> glyphInfos;
    /**
     * Live drawing settings; pushState, restoreLevel and setState replace this reference, so code
     * must not hold on to it across those calls.
     */
    RenderContext2 state;
    /**
     * States saved by pushState; restoreLevel pops them back into state.
     */
    Stack<RenderContext2> savedStates;
    /**
     * Current point in logical coordinates before any transform; lineToPoint, curveToPoints and
     * the range drawing methods start from it.
     */
    Point penPosition;
    /**
     * True between beginPath and endPath or abandonPath; while set, drawing methods add to
     * state.path instead of painting.
     */
    boolean pathOpen;
    /**
     * Object table indexed by record handles; null entries are free and are reused by addSlot.
     */
    ArrayList<Object> slots;
    RenderingHints hints;
    /**
     * Antialiasing and text-antialiasing hints read from the graphics at construction, defaulting
     * to on and to default; the hint methods put these back whenever the raster mode does not
     * force antialiasing off.
     */
    Object antialiasHint;
    Object textAntialiasHint;
    /**
     * May stay null; the hint methods then use 140 only in the branches that switch to LCD or
     * explicit text antialiasing, and otherwise leave the contrast hint alone.
     */
    Object lcdContrastHint;
    Object platformTextHint;
    /**
     * Per-unit device sizes used by updateUnitTransform for the fixed mapping modes 2 to 6; while
     * they are zero those modes produce a zero scale.
     */
    double unitWidth;
    double unitHeight;
    float lineWidthScale;
    /**
     * Rectangle that replaces a null region or null new shape in XOR and subtract clip
     * combination, and source of the extents set by setUnitMode for mode 7.
     */
    Dimension pageSize;
    /**
     * Multiplied by 10 into clipBounds when setUnitMode switches to mode 7.
     */
    Dimension deviceSize;
    /**
     * When set, setUnitMode leaves the extents alone and drawText forces font mode 2. Text from a
     * WmfMetafile without a placeable header also gets an equal x/y page scale and ignores
     * pen-position alignment.
     */
    boolean fixedScale;
    /**
     * Starts as TextCodecs.DEFAULT_CODEC and is replaced by a TextCodecs found under CODEC_KEY in
     * the graphics hints; drawText and decodeWithCodec look up codecs by charset here.
     */
    TextCodecs textEncoder;
    /**
     * Optional record list searched by resolveFamilyName for a PatternBrushRecord that yields a
     * font family name.
     */
    private Collection<EmfRecord> records;
    /**
     * Which paint or stroke setup was last pushed to the graphics; see the KIND_ constants and the
     * rule written above enterBrushState.
     */
    private int activeKind;
    /**
     * 0 means no font has been pushed; applyFont stores 1 or 2 for the font mode it last applied,
     * and selectObject and restoreLevel reset it to 0.
     */
    private int activeFont;
    /**
     * Non-null after construction; every color entering state, and the constant colors in
     * compositeTable, pass through mapColor.
     */
    private ColorMap colorMap;
    /**
     * Per-instance copy of COMPOSITE_TABLE whose slots 1 and 16 hold constant-color composites
     * built from the mapped black and white.
     */
    private Composite[] compositeTable;
    /**
     * Target transform followed by the imaging-surface transform; the device transform in force
     * before any record is played.
     */
    protected AffineTransform initialTransform;
    /**
     * Copy of initialTransform that is applied last in every transform built by applyWorld,
     * strokeShape and fillShape.
     */
    protected AffineTransform baseTransform;
    protected AffineTransform scratchTransform;
    protected Graphics2D graphics;
    protected Graphics2 target;
    /**
     * Built from the graphics and initialTransform at construction; updateClipShape intersects
     * every region with its clip, and restoreState hands the graphics back to it.
     */
    private ClipState clipState;
    private GraphicsState graphicsState;

    /**
     * Builds the device transform, reads color-map, codec and antialias hints from the graphics,
     * and ends by selecting stock objects and default colors, so each drawing call finds a pen, a
     * fill and a font. The color map is resolved before the composite table and colors are set up
     * because both go through mapColor.
     */
    protected GraphicsBase(Graphics2 target, Matrix imagingSurface) {
        this.glyphInfos = null;
        this.state = new RenderContext2();
        this.savedStates = new Stack();
        this.penPosition = new Point(0, 0);
        this.activeKind = KIND_NONE;
        this.activeFont = 0;
        this.colorMap = null;
        this.compositeTable = null;
        this.initialTransform = new AffineTransform();
        this.lineWidthScale = 1.0F;
        this.fixedScale = false;
        // The target's own transform comes first; the imaging-surface transform is
        // pre-concatenated, so it acts on points after the target transform.
        if (target.getTransform() != null) {
            this.initialTransform.concatenate(target.getTransform().getTransform());
        }

        if (imagingSurface != null) {
            this.initialTransform.preConcatenate(imagingSurface.getTransform());
        }

        this.target = target;
        this.graphics = target.getGraphics2();
        // graphicsState and clipState are built from the target before its transform is replaced
        // below; restoreState later hands the target back to them.
        this.graphicsState = new GraphicsState(this.target, Matrix.identity, false);
        this.clipState = new ClipState(this.target.getGraphics2(), this.initialTransform);
        // The combined transform is stored on the target, a second target matrix is reset to
        // identity, and baseTransform keeps its own copy of the combined transform.
        this.target.setTransform(Matrix.fromTransform(this.initialTransform));
        this.target.setTransform6(Matrix.identity.copy());
        this.baseTransform = new AffineTransform(this.initialTransform);
        this.scratchTransform = new AffineTransform();
        // Default text antialiasing is requested only when the device transform has no shear; a
        // sheared transform keeps whatever text hint the graphics already had.
        if (this.initialTransform.getShearX() == 0.0D && this.initialTransform.getShearY() == 0.0D) {
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        }

        this.slots = new ArrayList();
        if (this.graphics instanceof LayoutContext) {
            this.glyphInfos = new ArrayList();
        }

        // The color-map hint may be a ColorMap or a Map to build one from. A Map that makes the
        // constructor throw BarcodeRuntimeException, a hint of another type, or no hint at all
        // ends with the ColorMap(1) fallback below.
        Object colorMapData = this.graphics.getRenderingHint(ColorMap.colorMapHint);
        if (colorMapData != null) {
            if (colorMapData instanceof ColorMap) {
                this.colorMap = (ColorMap) colorMapData;
            } else if (colorMapData instanceof Map) {
                try {
                    this.colorMap = new ColorMap((Map) colorMapData);
                } catch (BarcodeRuntimeException e) {
                    this.colorMap = null;
                }
            }
        }

        if (this.colorMap == null) {
            this.colorMap = new ColorMap(1);
        }

        // Cloned so that entries 1 and 16, which depend on this instance's color map, never reach
        // the shared static table.
        this.compositeTable = COMPOSITE_TABLE.clone();
        this.compositeTable[1] = new ColorComposite(this.mapColor(Color.black));
        this.compositeTable[16] = new ColorComposite(this.mapColor(Color.white));
        this.textEncoder = TextCodecs.DEFAULT_CODEC;
        Object codecs = this.graphics.getRenderingHint(TextCodecs.CODEC_KEY);
        if (codecs != null && codecs instanceof TextCodecs) {
            this.textEncoder = (TextCodecs) codecs;
        }

        // Chooses a platform-dependent text antialiasing value from the os.name system property;
        // the value is only stored here.
        if (System.getProperty("os.name").indexOf("win") >= 0) {
            this.platformTextHint = RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
        } else {
            this.platformTextHint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
        }

        // Missing antialias hints get defaults so the hint methods always have a non-null value to
        // restore; the LCD contrast hint may stay null.
        RenderingHints hints = this.graphics.getRenderingHints();
        this.antialiasHint = hints.get(RenderingHints.KEY_ANTIALIASING);
        if (this.antialiasHint == null) {
            this.antialiasHint = RenderingHints.VALUE_ANTIALIAS_ON;
        }

        this.textAntialiasHint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (this.textAntialiasHint == null) {
            this.textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
        }

        this.lcdContrastHint = hints.get(RenderingHints.KEY_TEXT_LCD_CONTRAST);
        // The sign bit marks a stock object index.
        int stockObject = Integer.MIN_VALUE;
        // Selects stock entries 0 (white SolidPaint), 7 (black zero-width Pen) and 13 (a font of
        // style 1, size 12), each dispatched by type into the matching state field.
        this.selectObject(stockObject | 0);
        this.selectObject(stockObject | 7);
        this.selectObject(stockObject | 13);
        // Background and foreground pass through mapColor; the graphics composite starts as
        // source-over.
        this.setBackground(Color.WHITE);
        this.setForeground(Color.BLACK);
        this.graphics.setComposite(SRC_OVER);
    }

    /**
     * Converts a rectangle into units of the given mode by dividing each value by a per-unit
     * factor and adding 0.5; the y factor is negative, so y and height change sign. Example: units
     * 3 with physicalWidthMm 0.2 gives xFactor 0.002, so x = 10 becomes 10 / 0.002 + 0.5 = 5000.5.
     * The result is a float, so that 0.5 is never truncated away. Unit codes outside 2 to 6 return
     * null.
     */
    static Rectangle2D.Float toUnitRectangle(Rectangle bounds, int units, double physicalWidthMm, double physicalHeightMm) {
        double xFactor = 0.0D;
        double yFactor = 0.0D;
        double mmToPx = 25.4D;
        switch (units) {
            case 2:
                xFactor = physicalWidthMm / 10.0D;
                yFactor = -(physicalHeightMm / 10.0D);
                break;
            case 3:
                xFactor = physicalWidthMm / 100.0D;
                yFactor = -(physicalHeightMm / 100.0D);
                break;
            case 4:
                xFactor = physicalWidthMm * mmToPx / 100.0D;
                yFactor = -physicalHeightMm * mmToPx / 100.0D;
                break;
            case 5:
                xFactor = physicalWidthMm * mmToPx / 1000.0D;
                yFactor = -physicalHeightMm * mmToPx / 1000.0D;
                break;
            case 6:
                xFactor = physicalWidthMm * mmToPx / 1440.0D;
                yFactor = -physicalHeightMm * mmToPx / 1440.0D;
                break;
            default:
                return null;
        }

        return new Rectangle2D.Float((float) (bounds.getX() / xFactor + 0.5D), (float) (bounds.getY() / yFactor + 0.5D), (float) (bounds.getWidth() / xFactor + 0.5D), (float) (bounds.getHeight() / yFactor + 0.5D));
    }

    /**
     * Returns -1, 0 or 1; adjustBoundsSize uses it to keep the direction of each axis while
     * equalizing the scale.
     */
    private static double sign(double value) {
        if (value < 0.0D) {
            return -1.0D;
        } else {
            return value > 0.0D ? 1.0D : 0.0D;
        }
    }

    // Decodes a string stored in the encoded byte tables.
    static String decodeText(byte[] data) {
        // Each output char comes from one 16-bit value read by ByteUtils.readUnsignedShort at
        // offset 2i; an odd trailing byte is ignored.
        char[] s = new char[data.length / 2];
        int a = 12365603;
        int b = 1193107;
        int c = 5669970;
        int k = 0;

        // The three seeds advance as a lagged sum modulo a fixed constant, and each new value,
        // shifted right by 4, is XORed into the input together with the previous output held in k.
        // Characters therefore depend on all earlier ones and must be produced in order from the
        // start.
        for (int i = 0; i < s.length; ++i) {
            int next = (a + c) % 27340737;
            a = b;
            b = c;
            c = next;
            k = ByteUtils.readUnsignedShort(data, i + i) ^ (short) (next >> 4 & '\uffff') ^ k;
            s[i] = (char) k;
        }

        return new String(s);
    }

    /**
     * Applies graphicsState to the target and then restores the Graphics2D clip through clipState;
     * the drawing state in state is not touched.
     */
    public void restoreState() {
        this.graphicsState.applyTo(this.target);
        this.clipState.restore(this.target.getGraphics2());
    }

    /**
     * Installs deepClone() of the argument rather than the argument itself.
     */
    public void setState(RenderContext2 state) {
        this.state = (RenderContext2) state.deepClone();
    }

    /**
     * Saves the live state object on the stack and continues with state.clone(), so later setters
     * that replace fields of the live state leave the saved entry as it was.
     */
    public void pushState() {
        this.savedStates.push(this.state);
        this.state = (RenderContext2) this.state.clone();
    }

    /**
     * Pops -level saved states, none when level is zero or positive, and stops early if the stack
     * empties; level -2 pops two. Both caches are cleared so the next draw pushes the restored
     * pen, paint and font again, and the world transform is reapplied so the graphics transform
     * and clip follow the restored state.
     */
    public void restoreLevel(int level) {
        this.activeKind = KIND_NONE;
        this.activeFont = 0;

        while (level++ < 0 && !this.savedStates.isEmpty()) {
            this.state = this.savedStates.pop();
        }

        this.reapplyWorldTransform();
    }

    /**
     * Mode 1 resets to identity and ignores transform; mode 2 gives world·transform, so transform
     * acts on points first; mode 3 gives transform·world, so the world transform acts first; any
     * other mode replaces the world transform with a copy. Example with world = scale 2 and
     * transform = translate 10: mode 2 maps x to 2(x + 10), mode 3 maps x to 2x + 10. A null world
     * transform in modes 2 and 3 yields a plain copy of transform.
     */
    public void applyTransform(AffineTransform transform, int mode) {
        AffineTransform result = null;
        switch (mode) {
            case 1:
                result = new AffineTransform();
                break;
            case 2:
                if (this.state.worldTransform != null) {
                    result = (AffineTransform) this.state.worldTransform.clone();
                    result.concatenate(transform);
                } else {
                    result = (AffineTransform) transform.clone();
                }
                break;
            case 3:
                result = (AffineTransform) transform.clone();
                if (this.state.worldTransform != null) {
                    result.concatenate(this.state.worldTransform);
                }
                break;
            default:
                result = (AffineTransform) transform.clone();
        }

        this.applyWorld(result);
    }

    /**
     * clipBounds and boundingBox are the two extents updateUnitTransform maps between. Each setter
     * here ends by rebuilding that transform, and the int overloads that change a size also rerun
     * adjustBoundsSize for mode 7.
     */
    void setClipLocation(int x, int y) {
        this.state.clipBounds.setLocation(x, y);
        this.updateUnitTransform();
    }

    void setClipSize(int width, int height) {
        this.state.clipBounds.setSize(width, height);
        this.adjustBoundsSize();
        this.updateUnitTransform();
    }

    public void offsetClipLocation(int dx, int dy) {
        this.setClipLocation(this.state.clipBounds.x + dx, this.state.clipBounds.y + dy);
    }

    void setBoundsLocation(int x, int y) {
        this.state.boundingBox.setLocation(x, y);
        this.updateUnitTransform();
    }

    public void offsetBoundsLocation(int dx, int dy) {
        this.setBoundsLocation(this.state.boundingBox.x + dx, this.state.boundingBox.y + dy);
    }

    void setBoundsSize(int width, int height) {
        this.state.boundingBox.setSize(width, height);
        this.adjustBoundsSize();
        this.updateUnitTransform();
    }

    /**
     * Unlike the int overload, the Point and Dimension setters skip adjustBoundsSize, so in mode 7
     * the extents are not forced back to an equal scale.
     */
    public void setClipLocation(Point location) {
        this.state.clipBounds.setLocation(location);
        this.updateUnitTransform();
    }

    public void setClipSize(Dimension size) {
        this.state.clipBounds.setSize(size);
        this.updateUnitTransform();
    }

    public void setBoundsLocation(Point location) {
        this.state.boundingBox.setLocation(location);
        this.updateUnitTransform();
    }

    public void setBoundsSize(Dimension size) {
        this.state.boundingBox.setSize(size);
        this.updateUnitTransform();
    }

    /**
     * Scales only the size of clipBounds, rounding half up: a 100×50 extent with (3, 2, 1, 2)
     * becomes 150×25, since 50 × 1 / 2 + 0.5 = 25.5 truncates to 25.
     */
    public void setClipRect(int xMult, int xDiv, int yMult, int yDiv) {
        this.scaleRectangle(this.state.clipBounds, xMult, xDiv, yMult, yDiv);
        this.adjustBoundsSize();
        this.updateUnitTransform();
    }

    public void setBoundsRect(int xMult, int xDiv, int yMult, int yDiv) {
        this.scaleRectangle(this.state.boundingBox, xMult, xDiv, yMult, yDiv);
        this.adjustBoundsSize();
        this.updateUnitTransform();
    }

    /**
     * The mode is stored in state.lineCap. The extents are reset only when the mode changes and
     * fixedScale is off: mode 7 takes the page width and negative page height for boundingBox and
     * ten times the device size for clipBounds, while mode 8 sets both to 1×1. adjustBoundsSize
     * and updateUnitTransform always rerun, so repeating the current mode just rebuilds the
     * transform.
     */
    public void setUnitMode(int unitMode) {
        if (unitMode != this.state.lineCap && !this.fixedScale) {
            switch (unitMode) {
                case 7:
                    this.state.boundingBox.setSize(this.pageSize.width, -this.pageSize.height);
                    this.state.clipBounds.setSize(this.deviceSize.width * 10, this.deviceSize.height * 10);
                    break;
                case 8:
                    this.state.boundingBox.setSize(1, 1);
                    this.state.clipBounds.setSize(1, 1);
            }
        }

        this.state.lineCap = unitMode;
        this.adjustBoundsSize();
        this.updateUnitTransform();
    }

    /**
     * Returns a clone, so callers may modify the result without changing state.worldTransform.
     */
    AffineTransform worldTransformCopy() {
        return (AffineTransform) this.state.worldTransform.clone();
    }

    /**
     * A null argument resets the world transform to identity; otherwise a copy is stored, so later
     * changes to the caller's object have no effect.
     */
    public void setWorldTransform(AffineTransform transform) {
        if (transform != null) {
            this.applyWorld((AffineTransform) transform.clone());
        } else {
            this.applyWorld(new AffineTransform());
        }

    }

    /**
     * Replaces the region outright; the shape is taken as already being in the transformed space
     * regions are kept in.
     */
    public void setClipRegion(Shape newClip) {
        this.replaceClipRegion(newClip);
    }

    /**
     * Maps the shape through state.transform into the space regions are kept in, then combines it;
     * paths from state.path skip this step because their points were transformed when added.
     */
    public void applyClipShape(Shape pathShape, int regionMode) throws BarcodeRuntimeException {
        if (this.state.transform != null) {
            this.combineClip(this.state.transform.createTransformedShape(pathShape), regionMode);
        } else {
            this.combineClip(pathShape, regionMode);
        }

    }

    /**
     * A null region means no clipping, so null inputs are treated differently per mode, and every
     * result goes through replaceClipRegion, which rebuilds the graphics clip.
     */
    public void combineClip(Shape newShape, int mode) throws BarcodeRuntimeException {
        Shape current = this.state.region;
        switch (mode) {
            case REGION_INTERSECT:
                // Intersecting with a null new shape keeps the current region; with no current
                // region the new shape becomes the region.
                if (current != null) {
                    if (newShape == null) {
                        return;
                    }

                    Area clipArea = new Area(current);
                    clipArea.intersect(new Area(newShape));
                    this.replaceClipRegion(clipArea);
                } else {
                    this.replaceClipRegion(newShape);
                }
                break;
            case REGION_UNION:
                // With no current region nothing changes, since the union with an unclipped area
                // stays unclipped; a null new shape removes the clip.
                if (current != null) {
                    if (newShape == null) {
                        this.replaceClipRegion((Shape) null);
                        return;
                    }

                    Area clipArea = new Area(current);
                    clipArea.add(new Area(newShape));
                    this.replaceClipRegion(clipArea);
                }
                break;
            case REGION_XOR:
                // XOR and subtract use the full page rectangle for a null current region or a null
                // new shape, so pageSize must be set before these modes are used.
                if (current == null) {
                    current = new Rectangle(new Point(0, 0), this.pageSize);
                }

                if (newShape == null) {
                    newShape = new Rectangle(new Point(0, 0), this.pageSize);
                }

                Area clipArea = new Area(current);
                clipArea.exclusiveOr(new Area(newShape));
                this.replaceClipRegion(clipArea);
                break;
            case REGION_SUBTRACT:
                if (current == null) {
                    current = new Rectangle(new Point(0, 0), this.pageSize);
                }

                if (newShape == null) {
                    newShape = new Rectangle(new Point(0, 0), this.pageSize);
                }

                clipArea = new Area(current);
                clipArea.subtract(new Area(newShape));
                this.replaceClipRegion(clipArea);
                break;
            case REGION_REPLACE:
                this.replaceClipRegion(newShape);
                break;
            default:
                throw new BarcodeRuntimeException("Unknown region operation");
        }

    }

    /**
     * Combines the recorded path into the clip and then discards it; with no path the call does
     * nothing.
     */
    public void applyPendingClipPath(int regionMode) throws BarcodeRuntimeException {
        if (this.state.path != null) {
            this.combineClip(this.state.path, regionMode);
            this.state.path = null;
        }

    }

    /**
     * Moves the region within the already-transformed space regions are kept in; with no region
     * there is nothing to move.
     */
    public void translateClip(int x, int y) {
        if (this.state.region != null) {
            AffineTransform translation = AffineTransform.getTranslateInstance((double) x, (double) y);
            Shape movedRegion = translation.createTransformedShape(this.state.region);
            this.replaceClipRegion(movedRegion);
        }
    }

    /**
     * Only mode 2 sets state.antialias, which drawText reads to paint an opaque background box
     * behind each string.
     */
    public void setAntialias(int mode) {
        this.state.antialias = mode == 2;
        this.activeKind = KIND_NONE;
    }

    public void setPenWidth(int penWidth) {
        this.state.penWidth = penWidth;
    }

    /**
     * Clears activeKind unconditionally, so whatever paint was pushed last is pushed again on the
     * next draw.
     */
    public void setBackground(Color color) {
        this.state.background = this.mapColor(color);
        this.activeKind = KIND_NONE;
    }

    /**
     * Only a pushed foreground paint is invalidated; the background and fill setups stay cached.
     */
    public void setForeground(Color color) {
        this.state.foreground = this.mapColor(color);
        if (this.activeKind == KIND_FOREGROUND) {
            this.activeKind = KIND_NONE;
        }

    }

    /**
     * drawText reads this value as alignment flags: bit 1 makes text start at and advance the pen,
     * bits 2 and 4 pick the horizontal alignment, bits 8 and 16 the vertical one.
     */
    public void setDashOffset(int dashOffset) {
        this.state.dashOffset = dashOffset;
    }

    /**
     * drawText adds this many units of extra space per glyph when a run carries no explicit
     * advance values; zero turns it off.
     */
    public void setClipFlag(int clipFlag) {
        this.state.clipFlag = clipFlag;
    }

    /**
     * Clamped to 1..100: 0.5 becomes 1 and 250 becomes 100.
     */
    public void setMiterLimit(float limit) {
        if (limit < 1.0F) {
            limit = 1.0F;
        }

        if (limit > 100.0F) {
            limit = 100.0F;
        }

        this.state.miterLimit = limit;
    }

    /**
     * state.path is stored after state.transform, so it is mapped back through the inverse before
     * drawing under the graphics transform; a non-invertible transform returns the stored path
     * unchanged.
     */
    Shape getPathInUserSpace() {
        if (this.state.transform != null) {
            try {
                AffineTransform inverse = this.state.transform.createInverse();
                return inverse.createTransformedShape(this.state.path);
            } catch (NoninvertibleTransformException e) {
            }
        }

        return this.state.path;
    }

    /**
     * state.path is kept, so it can still be filled or used as a clip afterwards.
     */
    public void drawPath() {
        if (this.state.path != null) {
            this.strokeShape(this.getPathInUserSpace());
        }
    }

    /**
     * Pushes the fill paint first; fillShape then draws under the full transform.
     */
    public void fillPath() {
        if (this.state.path != null) {
            this.enterPaintState();
            this.fillShape(this.getPathInUserSpace());
        }
    }

    /**
     * Replaces curves with line segments using a tolerance of a thousandth of width plus height: a
     * 600×400 bounds gives 1.0. Any failure leaves the path as it was.
     */
    public void flattenPath() {
        if (this.state.path != null) {
            try {
                GeneralPath flattened = new GeneralPath(this.state.path.getWindingRule());
                Rectangle bounds = this.state.path.getBounds();
                double tol = (bounds.getWidth() + bounds.getHeight()) / 1000.0D;
                flattened.append(this.state.path.getPathIterator((AffineTransform) null, tol), false);
                this.state.path = flattened;
            } catch (Exception e) {
            }

        }
    }

    /**
     * Path points are stored after state.transform, the same space clip regions use, so state.path
     * can be combined into the clip directly.
     */
    void pathMoveTo(int x, int y) {
        if (this.state.transform != null) {
            Point2D.Float pt = new Point2D.Float((float) x, (float) y);
            this.state.transform.transform(pt, pt);
            this.state.path.moveTo(pt.x, pt.y);
        } else {
            this.state.path.moveTo((float) x, (float) y);
        }

    }

    void pathLineTo(int x, int y) {
        if (this.state.transform != null) {
            Point2D.Float pt = new Point2D.Float((float) x, (float) y);
            this.state.transform.transform(pt, pt);
            this.state.path.lineTo(pt.x, pt.y);
        } else {
            this.state.path.lineTo((float) x, (float) y);
        }

    }

    void pathCurveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        if (this.state.transform != null) {
            float[] pts = new float[]{(float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3};
            this.state.transform.transform(pts, 0, pts, 0, 6);
            this.state.path.curveTo(pts[0], pts[1], pts[2], pts[3], pts[4], pts[5]);
        } else {
            this.state.path.curveTo((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
        }

    }

    /**
     * Needs at least one point. It adds a new subpath and then moves back to the point that was
     * current before, so the path's current point is unchanged by the call.
     */
    void pathPolyline(Point[] points) {
        Point2D current = this.state.path.getCurrentPoint();
        int i;
        if (this.state.transform != null) {
            Point2D[] transformed = new Point2D[points.length];
            this.state.transform.transform(points, 0, transformed, 0, points.length);
            this.state.path.moveTo((float) transformed[0].getX(), (float) transformed[0].getY());

            for (i = 1; i < transformed.length; ++i) {
                this.state.path.lineTo((float) transformed[i].getX(), (float) transformed[i].getY());
            }
        } else {
            this.state.path.moveTo((float) points[0].x, (float) points[0].y);

            for (i = 1; i < points.length; ++i) {
                this.state.path.lineTo((float) points[i].x, (float) points[i].y);
            }
        }

        if (current != null) {
            this.state.path.moveTo((float) current.getX(), (float) current.getY());
        }

    }

    /**
     * Continues from the path's current point with lineTo; the pen moves to the last point of the
     * range in untransformed coordinates, and an empty range leaves the pen alone.
     */
    void pathPolylineRange(Point[] points, int start, int end) {
        int i;
        if (this.state.transform != null) {
            Point2D[] transformed = new Point2D[points.length];
            this.state.transform.transform(points, 0, transformed, 0, points.length);

            for (i = start; i < end; ++i) {
                this.state.path.lineTo((float) transformed[i].getX(), (float) transformed[i].getY());
            }
        } else {
            for (i = start; i < end; ++i) {
                this.state.path.lineTo((float) points[i].x, (float) points[i].y);
            }
        }

        if (start < end) {
            this.setPenPosition(points[end - 1].x, points[end - 1].y);
        }

    }

    /**
     * Expects 1 + 3n points, a start point followed by triples of control, control and end, and
     * restores the previous current point afterwards like pathPolyline.
     */
    void pathPolyBezier(Point[] points) {
        Point2D current = this.state.path.getCurrentPoint();
        int i;
        if (this.state.transform != null) {
            Point2D[] transformed = new Point2D[points.length];
            this.state.transform.transform(points, 0, transformed, 0, points.length);
            this.state.path.moveTo((float) transformed[0].getX(), (float) transformed[0].getY());

            for (i = 1; i < points.length; i += 3) {
                this.state.path.curveTo((float) transformed[i].getX(), (float) transformed[i].getY(), (float) transformed[i + 1].getX(), (float) transformed[i + 1].getY(), (float) transformed[i + 2].getX(), (float) transformed[i + 2].getY());
            }
        } else {
            this.state.path.moveTo((float) points[0].x, (float) points[0].y);

            for (i = 1; i < points.length; i += 3) {
                this.state.path.curveTo((float) points[i].x, (float) points[i].y, (float) points[i + 1].x, (float) points[i + 1].y, (float) points[i + 2].x, (float) points[i + 2].y);
            }
        }

        if (current != null) {
            this.state.path.moveTo((float) current.getX(), (float) current.getY());
        }

    }

    /**
     * Each step consumes a triple starting at i, so end - start must be a multiple of 3; the pen
     * moves to points[end - 1].
     */
    void pathPolyBezierRange(Point[] points, int start, int end) {
        int i;
        if (this.state.transform != null) {
            Point2D[] transformed = new Point2D[points.length];
            this.state.transform.transform(points, 0, transformed, 0, points.length);

            for (i = start; i < end; i += 3) {
                this.state.path.curveTo((float) transformed[i].getX(), (float) transformed[i].getY(), (float) transformed[i + 1].getX(), (float) transformed[i + 1].getY(), (float) transformed[i + 2].getX(), (float) transformed[i + 2].getY());
            }
        } else {
            for (i = start; i < end; i += 3) {
                this.state.path.curveTo((float) points[i].x, (float) points[i].y, (float) points[i + 1].x, (float) points[i + 1].y, (float) points[i + 2].x, (float) points[i + 2].y);
            }
        }

        if (start < end) {
            this.setPenPosition(points[end - 1].x, points[end - 1].y);
        }

    }

    /**
     * Appends the shape unconnected, then moves back to the old current point, so the shape does
     * not change where the next segment starts.
     */
    void pathAppendShape(Shape s) {
        Point2D current = this.state.path.getCurrentPoint();
        if (this.state.transform != null) {
            s = this.state.transform.createTransformedShape(s);
        }

        this.state.path.append(s, false);
        if (current != null) {
            this.state.path.moveTo((float) current.getX(), (float) current.getY());
        }

    }

    /**
     * Appends the shape connected to the current point, then maps the new current point back
     * through the inverse transform and passes it to moveToPoint, which both moves the path and
     * sets the pen.
     */
    void pathAppendClosed(Shape s) {
        if (this.state.transform != null) {
            s = this.state.transform.createTransformedShape(s);
        }

        this.state.path.append(s, true);
        Point2D current = this.state.path.getCurrentPoint();
        if (this.state.transform != null) {
            try {
                this.state.transform.inverseTransform(current, current);
            } catch (NoninvertibleTransformException e) {
            }
        }

        this.moveToPoint((int) current.getX(), (int) current.getY());
    }

    /**
     * Null and empty polygons are skipped; each other polygon becomes a closed subpath in
     * transformed space.
     */
    void pathClosePolygons(Point[][] polygons) {
        Point2D current;
        for (int p = 0; p < polygons.length; ++p) {
            Point[] points = polygons[p];
            if (points != null && points.length >= 1) {
                int i;
                if (this.state.transform != null) {
                    Point2D.Float[] transformed = new Point2D.Float[points.length];
                    this.state.transform.transform(points, 0, transformed, 0, points.length);
                    this.state.path.moveTo((float) transformed[0].getX(), (float) transformed[0].getY());

                    for (i = 1; i < points.length; ++i) {
                        this.state.path.lineTo((float) transformed[i].getX(), (float) transformed[i].getY());
                    }

                    this.state.path.closePath();
                } else {
                    this.state.path.moveTo((float) points[0].x, (float) points[0].y);

                    for (i = 1; i < points.length; ++i) {
                        this.state.path.lineTo((float) points[i].x, (float) points[i].y);
                    }

                    this.state.path.closePath();
                }
            }
        }

        // closePath leaves the current point at the start of the last subpath, so the pen ends at
        // the first point of the last non-empty polygon, mapped back through the inverse of
        // state.transform.
        current = this.state.path.getCurrentPoint();
        if (current != null) {
            if (this.state.transform != null) {
                try {
                    this.state.transform.inverseTransform(current, current);
                } catch (NoninvertibleTransformException e) {
                }
            }

            this.setPenPosition((int) current.getX(), (int) current.getY());
        }

    }

    /**
     * Inside a path this starts a new subpath; in either case only the pen moves, nothing is
     * drawn.
     */
    public void moveToPoint(int x, int y) {
        if (this.pathOpen) {
            this.pathMoveTo(x, y);
        }

        this.setPenPosition(x, y);
    }

    /**
     * Outside a path this strokes a line from the pen immediately; either way the pen ends at (x,
     * y).
     */
    public void lineToPoint(int x, int y) {
        if (this.pathOpen) {
            this.pathLineTo(x, y);
        } else {
            this.strokeShape(new Line2D.Float((float) this.penX(), (float) this.penY(), (float) x, (float) y));
        }

        this.setPenPosition(x, y);
    }

    /**
     * Outside a path this strokes a cubic curve starting at the pen; the pen ends at the curve's
     * end point.
     */
    public void curveToPoints(int x1, int y1, int x2, int y2, int x3, int y3) {
        if (this.pathOpen) {
            this.pathCurveTo(x1, y1, x2, y2, x3, y3);
        } else {
            this.strokeShape(new CubicCurve2D.Float((float) this.penX(), (float) this.penY(), (float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3));
        }

        this.setPenPosition(x3, y3);
    }

    /**
     * Does nothing outside a path; failures from closePath are dropped.
     */
    public void closePathIfOpen() {
        if (this.pathOpen) {
            try {
                this.state.path.closePath();
            } catch (Exception e) {
            }

        }
    }

    /**
     * The path starts with moveTo(0, 0) so it always has a current point, which lets the first
     * lineTo or curveTo succeed; its winding rule comes from state.getAlignmentFlag().
     */
    public void beginPath() {
        this.pathOpen = true;
        this.state.path = new GeneralPath(this.state.getAlignmentFlag());
        this.state.path.moveTo(0.0F, 0.0F);
    }

    /**
     * Discards the recorded path, whereas endPath keeps it for drawPath, fillPath or
     * applyPendingClipPath.
     */
    public void abandonPath() {
        this.pathOpen = false;
        this.state.path = null;
    }

    public void endPath() {
        this.pathOpen = false;
    }

    /**
     * Fewer than two points draws nothing. Outside a path the pen moves to the last point before
     * stroking, and the polyline starts at points[0], not at the pen.
     */
    public void drawPolyline(Point[] points) {
        if (points.length >= 2) {
            if (this.pathOpen) {
                this.pathPolyline(points);
            } else {
                GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());
                path.moveTo((float) points[0].x, (float) points[0].y);

                for (int i = 1; i < points.length; ++i) {
                    Point pt = points[i];
                    path.lineTo((float) pt.x, (float) pt.y);
                }

                this.moveToPoint(points[points.length - 1].x, points[points.length - 1].y);
                this.strokeShape(path);
            }

        }
    }

    /**
     * Unlike drawPolyline this starts at the pen, and the count is cut at the array end: with 5
     * points, start 3 and count 4, end becomes 5.
     */
    public void drawPolylineRange(Point[] points, int start, int count) {
        int end = start + count;
        if (end > points.length) {
            end = points.length;
        }

        if (this.pathOpen) {
            this.pathPolylineRange(points, start, end);
        } else {
            GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());
            path.moveTo((float) this.penX(), (float) this.penY());

            for (int i = start; i < end; ++i) {
                Point pt = points[i];
                path.lineTo((float) pt.x, (float) pt.y);
            }

            if (start < end) {
                this.moveToPoint(points[end - 1].x, points[end - 1].y);
            }
            this.strokeShape(path);
        }

    }

    /**
     * Each polyline is drawn on its own, so the pen ends at the last point of the last polyline
     * with two or more points.
     */
    public void drawPolylines(Point[][] polylines) {
        for (int i = 0; i < polylines.length; ++i) {
            this.drawPolyline(polylines[i]);
        }

    }

    /**
     * Starts from the pen and then visits every point, so points[0] is a vertex reached from the
     * pen, not a starting move.
     */
    public void drawPolylineAll(Point[] points) {
        this.drawPolylineRange(points, 0, points.length);
    }

    /**
     * Needs at least 4 points and expects 1 + 3n of them; outside a path the pen moves to the last
     * point before the curves are stroked.
     */
    public void drawPolyBezier(Point[] points) {
        if (points.length >= 4) {
            if (this.pathOpen) {
                this.pathPolyBezier(points);
            } else {
                GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());
                path.moveTo((float) points[0].x, (float) points[0].y);

                for (int i = 1; i < points.length; i += 3) {
                    Point pt1 = points[i];
                    Point pt2 = points[i + 1];
                    Point pt3 = points[i + 2];
                    path.curveTo((float) pt1.x, (float) pt1.y, (float) pt2.x, (float) pt2.y, (float) pt3.x, (float) pt3.y);
                }

                this.moveToPoint(points[points.length - 1].x, points[points.length - 1].y);
                this.strokeShape(path);
            }

        }
    }

    /**
     * The end is cut down to whole triples: with 8 points, start 1 and count 3, end would be 10,
     * so rem = 7 and end = 1 + 7 - 1 = 7, giving two curves.
     */
    public void drawPolyBezierRange(Point[] points, int start, int count) {
        int end = start + count * 3;
        if (end > points.length) {
            int rem = points.length - start;
            end = start + rem - rem % 3;
        }

        if (this.pathOpen) {
            this.pathPolyBezierRange(points, start, end);
        } else {
            GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());
            path.moveTo((float) this.penX(), (float) this.penY());

            for (int i = start; i < end; i += 3) {
                Point pt1 = points[i];
                Point pt2 = points[i + 1];
                Point pt3 = points[i + 2];
                path.curveTo((float) pt1.x, (float) pt1.y, (float) pt2.x, (float) pt2.y, (float) pt3.x, (float) pt3.y);
                this.setPenPosition(pt3.x, pt3.y);
            }

            this.strokeShape(path);
        }

    }

    /**
     * The curves start at the pen, and points[0] is the first control point; 6 points give two
     * curves, 7 points still give two.
     */
    public void drawPolyBezierAll(Point[] points) {
        this.drawPolyBezierRange(points, 0, points.length / 3);
    }

    /**
     * Inside a path the shape is appended without moving the current point; outside it is stroked.
     */
    public void addShape(Shape s) {
        if (this.pathOpen) {
            this.pathAppendShape(s);
        } else {
            this.strokeShape(s);
        }

    }

    /**
     * Unlike addShape, both branches move the pen to where the shape ends.
     */
    public void strokeShapeAndMove(Shape s) {
        if (this.pathOpen) {
            this.pathAppendClosed(s);
        } else {
            this.strokeShape(s);
            PathIterator it = s.getPathIterator((AffineTransform) null);
            if (it.isDone()) {
                return;
            }

            float cx = (float) this.penX();
            float cy = (float) this.penY();
            float[] seg = new float[6];

            // Track the end point of the last segment.
            while (!it.isDone()) {
                // Move and line segments end at seg[0..1], quadratic ones at seg[2..3] and cubic
                // ones at seg[4..5]; close segments keep the previous point.
                switch (it.currentSegment(seg)) {
                    case 0:
                    case 1:
                        cx = seg[0];
                        cy = seg[1];
                        break;
                    case 2:
                        cx = seg[2];
                        cy = seg[3];
                        break;
                    case 3:
                        cx = seg[4];
                        cy = seg[5];
                }

                it.next();
            }

            this.setPenPosition((int) cx, (int) cy);
        }

    }

    /**
     * Inside a path nothing is recorded, so filled shapes drawn during path construction are
     * dropped.
     */
    public void fillShapeIfNotPath(Shape s) {
        if (!this.pathOpen) {
            this.enterPaintState();
            this.fillShape(s);
        }

    }

    /**
     * Fills with a temporary composite and puts the previous one back; activeKind is left at
     * KIND_PAINT.
     */
    public void drawWithComposite(Composite composite, Shape shape) {
        this.enterPaintState();
        Composite old = this.graphics.getComposite();
        this.graphics.setComposite(composite);
        this.fillShape(shape);
        this.graphics.setComposite(old);
    }

    private GraphicsPath buildPolygonPath(Point[][] polygons) {
        GraphicsPath path = new GraphicsPath(this.state.getAlignmentFlag());

        for (int p = 0; p < polygons.length; ++p) {
            Point[] points = polygons[p];
            if (points != null && points.length >= 1) {
                for (int i = 1; i < points.length; ++i) {
                    path.addLine((float) points[i - 1].getX(), (float) points[i - 1].getY(), (float) points[i].getX(), (float) points[i].getY());
                }

                path.closeFigure();
            }
        }

        return path;
    }

    /**
     * Inside a path the polygons are only recorded. Otherwise the pen goes to the start of the
     * last polygon, since closePath leaves the current point there, and the path is filled and
     * then stroked through strokeShape.
     */
    public void fillAndStrokePolygons(Point[][] polygons) {
        if (this.pathOpen) {
            this.pathClosePolygons(polygons);
        } else {
            GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());

            for (int p = 0; p < polygons.length; ++p) {
                Point[] points = polygons[p];
                if (points != null && points.length >= 1) {
                    path.moveTo((float) points[0].x, (float) points[0].y);

                    for (int i = 1; i < points.length; ++i) {
                        path.lineTo((float) points[i].x, (float) points[i].y);
                    }

                    path.closePath();
                }
            }

            Point2D current = path.getCurrentPoint();
            if (current != null) {
                this.setPenPosition((int) current.getX(), (int) current.getY());
            }

            this.enterPaintState();
            this.fillShape(path);
            this.strokeShape(path);
        }

    }

    public void fillAndStrokePolygon(Point[] points) {
        this.fillAndStrokePolygons(new Point[][]{points});
    }

    /**
     * Same drawing as strokeShape but pushes the pen through enterBrushStateOver, which keeps
     * source-over instead of the raster-mode composite. If the pen set a stroke that is not a
     * BasicStroke, the earlier stroke is put back afterwards.
     */
    private void strokeWithTransform(Shape shape) {
        Stroke oldStroke = this.graphics.getStroke();
        this.enterBrushStateOver();
        if (this.state.brush.isWide()) {
            this.graphics.draw(shape);
        } else {
            AffineTransform transform = this.state.transform != null ? this.state.transform : new AffineTransform();
            // TYPE_FLIP is bit 64 of AffineTransform.getType(). For a flipped transform, a
            // Rectangle copy is mirrored on each axis with negative scale by moving its origin to
            // the far edge and negating that size.
            boolean flipped = (transform.getType() & 64) != 0;
            if (flipped && shape instanceof Rectangle) {
                Rectangle rect = (Rectangle) ((Rectangle) shape).clone();
                if (transform.getScaleX() < 0.0D) {
                    rect.x += rect.width;
                    rect.width = -rect.width;
                }

                if (transform.getScaleY() < 0.0D) {
                    rect.y += rect.height;
                    rect.height = -rect.height;
                }

                shape = rect;
            }

            Shape tshape = transform.createTransformedShape(shape);
            AffineTransform oldTransform = this.graphics.getTransform();
            this.graphics.setTransform(this.baseTransform);
            this.graphics.draw(tshape);
            this.graphics.setTransform(oldTransform);
            if (this.activeKind == KIND_BRUSH && !(this.graphics.getStroke() instanceof BasicStroke)) {
                this.graphics.setStroke(oldStroke);
            }

        }
    }

    /**
     * Like fillAndStrokePolygons, but the outline is drawn through strokeWithTransform.
     */
    public void strokePolygons(Point[][] polygons) {
        if (this.pathOpen) {
            this.pathClosePolygons(polygons);
        } else {
            GeneralPath path = new GeneralPath(this.state.getAlignmentFlag());

            for (int p = 0; p < polygons.length; ++p) {
                Point[] points = polygons[p];
                if (points != null && points.length >= 1) {
                    path.moveTo((float) points[0].x, (float) points[0].y);

                    for (int i = 1; i < points.length; ++i) {
                        path.lineTo((float) points[i].x, (float) points[i].y);
                    }

                    path.closePath();
                }
            }

            Point2D current = path.getCurrentPoint();
            if (current != null) {
                this.setPenPosition((int) current.getX(), (int) current.getY());
            }

            this.enterPaintState();
            this.fillShape(path);
            this.strokeWithTransform(path);
        }

    }

    public void strokePolygon(Point[] points) {
        this.strokePolygons(new Point[][]{points});
    }

    /**
     * Draws in the current graphics transform; state transforms and clip are not reapplied here.
     */
    public void drawImage(RenderedImage image, AffineTransform transform) {
        this.graphics.drawRenderedImage(image, transform);
    }

    public void setComposite(Composite composite) {
        this.graphics.setComposite(composite);
    }

    // Solves for the affine transform that maps the source points onto the destination points.
    public void drawImageWarped(RenderedImage image, Point2D[] destination, Point2D[] source) {
        // Solves two 3×3 systems, one for x and one for y, of the form d = a·sx + b·sy + c over
        // the three point pairs. Example: source (0,0), (1,0), (0,1) to destination (10,20),
        // (12,20), (10,23) gives x = 2sx + 10 and y = 3sy + 20.
        LinearSolver xt = new LinearSolver(3);
        LinearSolver yt = new LinearSolver(3);
        double sx = source[0].getX();
        double sy = source[0].getY();
        xt.matrix[0][0] = sx;
        xt.matrix[0][1] = sy;
        xt.matrix[0][2] = 1.0D;
        xt.vector[0] = destination[0].getX();
        yt.matrix[0][0] = sx;
        yt.matrix[0][1] = sy;
        yt.matrix[0][2] = 1.0D;
        yt.vector[0] = destination[0].getY();
        sx = source[1].getX();
        sy = source[1].getY();
        xt.matrix[1][0] = sx;
        xt.matrix[1][1] = sy;
        xt.matrix[1][2] = 1.0D;
        xt.vector[1] = destination[1].getX();
        yt.matrix[1][0] = sx;
        yt.matrix[1][1] = sy;
        yt.matrix[1][2] = 1.0D;
        yt.vector[1] = destination[1].getY();
        sx = source[2].getX();
        sy = source[2].getY();
        xt.matrix[2][0] = sx;
        xt.matrix[2][1] = sy;
        xt.matrix[2][2] = 1.0D;
        xt.vector[2] = destination[2].getX();
        yt.matrix[2][0] = sx;
        yt.matrix[2][1] = sy;
        yt.matrix[2][2] = 1.0D;
        yt.vector[2] = destination[2].getY();

        try {
            xt.solve();
            yt.solve();
            // After solve, each vector holds the coefficients; the constructor order is m00, m10,
            // m01, m11, m02, m12. Collinear source points make solve throw BarcodeException, and
            // the image is then not drawn.
            AffineTransform transform = new AffineTransform(xt.vector[0], yt.vector[0], xt.vector[1], yt.vector[1], xt.vector[2], yt.vector[2]);
            this.graphics.drawRenderedImage(image, transform);
        } catch (BarcodeException e) {
        }

    }

    /**
     * Sets a composite or paints the bounds according to the raster operation, then draws the
     * clipped source image scaled into the bounds. The previous composite is restored at the end
     * in every branch.
     */
    public void drawMaskedImage(int operation, BufferedImage image, Rectangle bounds, Rectangle subRect) {
        // The high word of the operation code selects the raster operation.
        int operationType = operation >> 16;
        BufferedImage prepared = null;
        Composite saved = this.graphics.getComposite();
        switch (operationType) {
            // Operations 0 and 255 fill the bounds with mapped black or white and draw no image.
            case 0:
            case 255:
                Paint saved2 = this.graphics.getPaint();
                this.graphics.setComposite(SRC_OVER);
                this.graphics.setPaint(this.mapColor(operationType == 0 ? Color.BLACK : Color.WHITE));
                this.graphics.fill(bounds);
                this.graphics.setPaint(saved2);
                break;
            case 17:
                this.graphics.setComposite(MULTIPLY);
                prepared = image;
                break;
            case 51:
                this.graphics.setComposite(LIGHTEN);
                prepared = image;
                break;
            case 68:
                this.graphics.setComposite(AND_NOT);
                prepared = image;
                break;
            // Operation 85 screens the bounds with white; operations 90 and 240 fill with the
            // current fill paint using SCREEN or SRC_OVER, and none of the three draws the image.
            case 85:
                Paint savedPaint = this.graphics.getPaint();
                this.graphics.setComposite(SCREEN);
                this.graphics.setPaint(Color.WHITE);
                this.graphics.fill(bounds);
                this.graphics.setPaint(savedPaint);
                break;
            case 90:
                this.drawWithComposite(SCREEN, bounds);
                break;
            case 102:
                this.graphics.setComposite(SCREEN);
                prepared = image;
                break;
            case 136:
                this.graphics.setComposite(AND);
                prepared = image;
                break;
            // Fills the bounds with the current fill paint first; the AND composite is then
            // replaced by BLEND when execution reaches case 187.
            case 192:
                this.drawWithComposite(SRC_OVER, bounds);
                this.graphics.setComposite(AND);
                prepared = image;
                // falls through to the blend case
            case 187:
                this.graphics.setComposite(BLEND);
                prepared = image;
                break;
            case 238:
                this.graphics.setComposite(SUBTRACT);
                prepared = image;
                break;
            case 240:
                this.drawWithComposite(SRC_OVER, bounds);
                break;
            // Subtracts the fill paint from the bounds, then blends the image on top.
            case 251:
                this.drawWithComposite(SUBTRACT, bounds);
                this.graphics.setComposite(BLEND);
                prepared = image;
                break;
            default:
                this.graphics.setComposite(SRC_OVER);
                prepared = image;
        }

        // Only branches that set prepared draw an image; any failure while cutting or drawing it
        // is dropped, leaving the operation undrawn.
        if (prepared != null) {
            try {
                Object[] tuple = this.clipImageRegion(prepared, bounds, subRect);
                BufferedImage img = (BufferedImage) tuple[0];
                Rectangle bnd = (Rectangle) tuple[1];
                if (img != null) {
                    // Maps image pixels onto the bounds: a 50×25 image into bounds (10, 20, 100,
                    // 50) is translated by (10, 20) and scaled by 2 on each axis.
                    AffineTransform transform = AffineTransform.getTranslateInstance((double) bnd.x * 1.0D, (double) bnd.y * 1.0D);
                    transform.scale(bnd.getWidth() / (double) img.getWidth(), bnd.getHeight() / (double) img.getHeight());

                    try {
                        this.graphics.drawRenderedImage(img, transform);
                    } catch (RasterFormatException e) {
                        // Only this message triggers a single retry with the clip reduced to its
                        // bounding rectangle; the original clip is restored in finally, and any
                        // other RasterFormatException is rethrown.
                        if (!e.getMessage().equals("(x + width) is outside of Raster")) {
                            throw e;
                        }

                        Shape clip = this.graphics.getClip();
                        this.setGraphicsClip(this.graphics.getClipBounds());

                        try {
                            this.graphics.drawRenderedImage(img, transform);
                        } finally {
                            this.setGraphicsClip(clip);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        this.graphics.setComposite(saved);
    }

    /**
     * Cuts the source rectangle to the image and shrinks the destination bounds by the same
     * fractions. Returns {image, bounds}, or {null, null} when the source lies completely outside
     * the image.
     */
    Object[] clipImageRegion(BufferedImage image, Rectangle bounds, Rectangle source) {
        float breakL = 0.0F;
        float breakR = 0.0F;
        float breakT = 0.0F;
        float breakB = 0.0F;
        Dimension sz = new Dimension(image.getWidth(), image.getHeight());
        if (source != null) {
            int irrX = source.x;
            int irrX2 = source.x + source.width;
            int irrY = source.y;
            int irrY2 = source.y + source.height;
            if (irrX >= sz.width || irrY >= sz.height || irrX2 < 0 || irrY2 < 0) {
                return new Object[]{null, null};
            }

            // Each overhang is recorded as a fraction of the source size: source (-10, 0, 40, 50)
            // gives breakL = 10 / 40 = 0.25 and becomes (0, 0, 30, 50).
            if (irrX < 0) {
                breakL = (float) (-irrX / source.getWidth());
                irrX = 0;
            }

            if (irrY < 0) {
                breakT = (float) (-irrY / source.getHeight());
                irrY = 0;
            }

            if (irrX2 > sz.width) {
                breakR = (float) ((irrX2 - sz.width) / source.getWidth());
                irrX2 = sz.width;
            }

            if (irrY2 > sz.height) {
                breakB = (float) ((irrY2 - sz.height) / source.getHeight());
                irrY2 = sz.height;
            }

            source = new Rectangle(irrX, irrY, irrX2 - irrX, irrY2 - irrY);
        }

        // Bounds shrink by those fractions: with breakL 0.25, bounds (0, 0, 80, 50) become x = 20
        // and width = 80 - 20 + 0.5, truncated to 60.
        if (breakL + breakR + breakT + breakB > 1.0E-6D) {
            bounds = new Rectangle((int) ((float) bounds.x + breakL * (float) bounds.width + 0.5D), (int) ((float) bounds.y + breakT * (float) bounds.height + 0.5D), (int) ((float) bounds.width - (breakL + breakR) * (float) bounds.width + 0.5D), (int) ((float) bounds.height - (breakT + breakB) * (float) bounds.height + 0.5D));
        }

        // A sub-image is taken only when the cut source differs from the full image; otherwise the
        // image itself is returned.
        if (source != null && (source.x != 0 || source.y != 0 || source.width < sz.width || source.height < sz.height)) {
            return new Object[]{image.getSubimage(source.x, source.y, source.width, source.height), bounds};
        } else {
            return new Object[]{image, bounds};
        }
    }

    /**
     * Any mode other than 2 is stored as 1.
     */
    public void setTextMode(int mode) {
        if (mode != 2) {
            mode = 1;
        }

        this.state.textMode = mode;
    }

    /**
     * The mode is stored in state.fontSize, which the hint methods use as the index into
     * compositeTable and ANTIALIAS_OFF_MODES.
     */
    public void setCompositeMode(int mode) {
        this.state.fontSize = mode;
    }

    /**
     * Modes 1 to 16 set the matching composite and either force antialiasing off or restore the
     * saved hints; 0, negative or larger modes fall back to source-over and the saved hints.
     */
    private void applyCompositeHints() {
        if (this.state.fontSize > 0 && this.state.fontSize < this.compositeTable.length) {
            this.graphics.setComposite(this.compositeTable[this.state.fontSize]);
            if (ANTIALIAS_OFF_MODES[this.state.fontSize]) {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
            }
        } else {
            this.graphics.setComposite(SRC_OVER);
            this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
        }

    }

    /**
     * Same composite choice as applyCompositeHints, but when the mode does not force antialiasing
     * off, state.gradient decides the text hints. Boxed turns text antialiasing off, bordered
     * selects LCD horizontal RGB and lined selects plain antialiasing, the last two with an LCD
     * contrast defaulting to 140. In that branch state.gradient must be non-null.
     */
    private void applyTextHints() {
        if (this.state.fontSize > 0 && this.state.fontSize < this.compositeTable.length) {
            this.graphics.setComposite(this.compositeTable[this.state.fontSize]);
            if (ANTIALIAS_OFF_MODES[this.state.fontSize]) {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBoxed()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBordered()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            } else if (this.state.gradient.isLined()) {
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }

                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
                if (this.lcdContrastHint != null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            }
        } else {
            this.graphics.setComposite(SRC_OVER);
            this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
            if (this.lcdContrastHint != null) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
            }
        }

    }

    /**
     * Same hint choices as applyTextHints, but the composite is always source-over, so strokes
     * drawn through enterBrushStateOver ignore the raster mode.
     */
    private void applyTextHintsOver() {
        if (this.state.fontSize > 0 && this.state.fontSize < this.compositeTable.length) {
            this.graphics.setComposite(SRC_OVER);
            if (ANTIALIAS_OFF_MODES[this.state.fontSize]) {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBoxed()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBordered()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            } else if (this.state.gradient.isLined()) {
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }

                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
                if (this.lcdContrastHint != null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            }
        } else {
            this.graphics.setComposite(SRC_OVER);
            this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
            if (this.lcdContrastHint != null) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
            }
        }

    }

    /**
     * Same choices as applyTextHintsOver; called by enterPaintStateOver.
     */
    private void applyTextHintsOverAlt() {
        if (this.state.fontSize > 0 && this.state.fontSize < this.compositeTable.length) {
            this.graphics.setComposite(SRC_OVER);
            if (ANTIALIAS_OFF_MODES[this.state.fontSize]) {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBoxed()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else if (this.state.gradient.isBordered()) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            } else if (this.state.gradient.isLined()) {
                if (this.lcdContrastHint == null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                } else {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }

                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            } else {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
                if (this.lcdContrastHint != null) {
                    this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
                }
            }
        } else {
            this.graphics.setComposite(SRC_OVER);
            this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
            if (this.lcdContrastHint != null) {
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, this.lcdContrastHint);
            }
        }

    }

    /**
     * Takes the first non-null name produced by a PatternBrushRecord in records; with no records
     * or no match it falls back to the generic sans-serif family.
     */
    private String resolveFamilyName() {
        if (this.records != null) {
            for (EmfRecord r : this.records) {
                if (r instanceof PatternBrushRecord) {
                    String fontName = ((PatternBrushRecord) r).toText(this);
                    if (fontName != null) {
                        return fontName;
                    }
                }
            }
        }

        return FontFamily.getGenericSansSerif().getFamilyName();
    }

    /**
     * Wraps the single run in an array and draws it through the array overload.
     */
    public void drawText(Metafile context, BarcodeResult text, int mode, float scaleX, float scaleY) {
        this.drawText(context, new BarcodeResult[]{text}, mode, scaleX, scaleY);
    }

    /**
     * Sets up the font once, then for each run decodes its text, builds a run transform from the
     * world transform and the font angle, and lays out glyphs from explicit advances or extra
     * spacing. It aligns the run against its origin or the pen, paints it with optional background
     * and decorations, and restores the world transform. A null text array draws nothing.
     */
    public void drawText(Metafile context, BarcodeResult[] text, int mode, float scaleX, float scaleY) {
        if (text != null) {
            String familyName = this.state.gradient != null ? this.state.gradient.getFamilyName() : null;
            boolean symbolFont = false;
            if (familyName != null) {
                for (int index = 0; index < SYMBOL_FONT_NAMES.length; ++index) {
                    if (SYMBOL_FONT_NAMES[index].compareToIgnoreCase(familyName) == 0) {
                        symbolFont = true;
                        break;
                    }
                }
            }

            // With fixedScale set the font is always applied in mode 2, whatever mode the caller
            // passed.
            int actualFontMode = this.fixedScale ? 2 : mode;
            // For a bare WmfMetafile with content, a non-2 charset and a family that
            // isFontAvailable reports as known, the font is rebuilt from resolveFamilyName at the
            // same size and style. The rebuilt font is applied through applyFont without changing
            // state.gradient, and symbol remapping is turned off.
            if (context.hasContent() && context instanceof WmfMetafile && ((WmfMetafile) context).isBare() && this.state.gradient.getCharset() != 2 && this.isFontAvailable(familyName)) {
                symbolFont = false;
                Font sf = actualFontMode == 2 ? this.state.gradient.getRotatedFont() : this.state.gradient.getFont();
                String s = this.resolveFamilyName();
                Font rsf = com.aspose.python.barcode.internal.graphics.TextFont.createNamed(s, sf.getSize(), sf.getStyle()).getFont().deriveFont(sf.getStyle(), sf.getSize());
                FontRecord tfr = new FontRecord(rsf);
                TextFont sgr2 = new TextFont(this, tfr);
                sgr2.getFamilyName();
                this.applyFont(actualFontMode, sgr2);
            } else {
                this.setFontMode(actualFontMode);
            }

            // The world transform in force at entry is kept so each run can be drawn under its own
            // transform and then put back.
            AffineTransform worldTransform = this.state.worldTransform;
            Point2D.Float p2d = new Point2D.Float();
            AffineTransform oldInv = null;
            // Metrics are read once from the font now on the graphics; every run reuses this
            // height and ascent for alignment, background and decorations.
            FontMetrics metrics = this.graphics.getFontMetrics();
            int maxAscent = metrics.getMaxAscent();
            int height = metrics.getHeight();

            for (int index = 0; index < text.length; ++index) {
                BarcodeResult t = text[index];
                String content = t.getText();
                int countPerChar = 1;
                int charset;
                // Runs without text are decoded from their bytes with the codec for the font's
                // charset, or charset 1 with no font; countPerChar records how many advance values
                // a non-ASCII character uses.
                if (content == null) {
                    charset = 1;
                    if (this.state.gradient != null) {
                        charset = this.state.gradient.getCharset();
                    }

                    content = this.textEncoder.getCodec(charset).decode(t.getData());
                    countPerChar = this.textEncoder.getCodec(charset).getCharUnits();
                }

                Shape saveClip = null;
                // Null or empty text skips the run entirely, including the pen advance.
                if (content != null && content.length() != 0) {
                    // Flag2 fills the run bounds with the background color before the text; Flag4
                    // clips to the run bounds and saves the previous clip so it can be put back.
                    if ((t.getMode() & Flags.Flag2) != 0) {
                        this.enterBackgroundState();
                        this.fillShape(t.getBounds());
                    }

                    if ((t.getMode() & Flags.Flag4) != 0) {
                        saveClip = this.graphics.getClip();
                        this.graphics.clip(t.getBounds());
                    }

                    double x = t.getOrigin().x;
                    double y = t.getOrigin().y;
                    float yFactor = 1.0F;
                    AffineTransform ft;
                    // In mode 2 the font angle from state.gradient.getSize() is applied in degrees
                    // around the run origin: 90 gives a rotation of -π/2.
                    if (mode == 2) {
                        if (worldTransform != null) {
                            ft = (AffineTransform) worldTransform.clone();
                        } else {
                            ft = new AffineTransform();
                        }

                        // When the extents have opposite signs on an axis (negative product), that
                        // axis is mirrored about the origin and a rotation by the font angle is
                        // added first, its sign flipped if exactly one axis is mirrored; the
                        // rotation below is then applied as well.
                        if ((float) this.state.boundingBox.width * this.state.clipBounds.width < 0.0F || (float) this.state.boundingBox.height * this.state.clipBounds.height < 0.0F) {
                            ft.translate(t.getOrigin().x, t.getOrigin().y);
                            ft.scale((float) this.state.boundingBox.width * this.state.clipBounds.width < 0.0F ? -1.0D : 1.0D, (float) this.state.boundingBox.height * this.state.clipBounds.height < 0.0F ? -1.0D : 1.0D);
                            ft.rotate(-this.state.gradient.getSize() / 180.0F * 3.141592653589793D * ((float) this.state.boundingBox.width * this.state.clipBounds.width * this.state.boundingBox.height * this.state.clipBounds.height < 0.0F ? -1 : 1));
                            ft.translate(-t.getOrigin().x, -t.getOrigin().y);
                        }

                        ft.rotate(-(this.state.gradient.getSize() * 3.141592653589793D / 180.0D), t.getOrigin().x, t.getOrigin().y);
                        this.applyWorld(ft);
                    } else {
                        // In other modes the rotation is combined with a horizontal scale of
                        // scaleX / |scaleY| and a vertical sign taken from scaleY: scaleX 2 and
                        // scaleY -4 give scale(0.5, -1). If either value is zero no scale is
                        // added.
                        ft = null;
                        double angle = (double) (-this.state.gradient.getSize() / 180.0F) * 3.141592653589793D;
                        AffineTransform ftemp = worldTransform == null ? new AffineTransform() : (AffineTransform) worldTransform.clone();
                        ftemp.translate(t.getOrigin().x, t.getOrigin().y);
                        ftemp.rotate(angle);
                        if (Math.abs(scaleX) > 0.0F && Math.abs(scaleY) > 0.0F) {
                            ftemp.scale((double) (scaleX / Math.abs(scaleY)), scaleY < 0.0F ? -1.0D : 1.0D);
                        }

                        ftemp.translate(-t.getOrigin().x, -t.getOrigin().y);
                        this.applyWorld(ftemp);
                    }

                    // Casts context to WmfMetafile, so with fixedScale set the context must be
                    // one.
                    boolean scale1 = this.fixedScale && !((WmfMetafile) context).hasPlaceableHeader() && !this.state.gradient.getFamilyName().equals("");
                    if (scale1) {
                        // Saved once per call; the replacement page transform uses the old y scale
                        // on both axes, so old scales (2, 3) become (3, 3).
                        if (oldInv == null && this.state.inverseTransform != null) {
                            oldInv = this.state.inverseTransform;
                            double s = oldInv.getScaleY();
                            this.state.inverseTransform = new AffineTransform(s, oldInv.getShearY(), oldInv.getShearX(), s, oldInv.getTranslateX(), oldInv.getTranslateY());
                        }

                        this.reapplyWorldTransform();
                    }

                    char[] pc;
                    if (symbolFont) {
                        // Symbol fonts map single-byte codes into the private use area.
                        pc = content.toCharArray();

                        // Characters whose high byte is zero get 0xF000 added: 'A' (0x0041)
                        // becomes 0xF041.
                        for (int i = 0; i < pc.length; ++i) {
                            if ((pc[i] & '\uff00') == 0) {
                                pc[i] |= '\uf000';
                            }
                        }

                        content = new String(pc);
                    }

                    GlyphVector gv;
                    // Flag16 takes glyph codes straight from the run bytes; Flag128 lays text out
                    // right-to-left (layout flag 1); otherwise a plain glyph vector is made from
                    // the text.
                    if ((t.getMode() & Flags.Flag16) != 0) {
                        gv = this.createGlyphVector(t.getData());
                    } else if ((t.getMode() & Flags.Flag128) != 0) {
                        pc = content.toCharArray();
                        gv = this.graphics.getFont().layoutGlyphVector(this.graphics.getFontRenderContext(), pc, 0, pc.length, 1);
                    } else {
                        gv = this.graphics.getFont().createGlyphVector(this.graphics.getFontRenderContext(), content);
                    }

                    float pixelWidth = -1.0F;
                    if (t.getValues() != null) {
                        int[] values = t.getValues();
                        int j;
                        // Right-to-left runs read their advances in reverse, so the first value
                        // belongs to the glyph drawn first.
                        if ((t.getMode() & Flags.Flag128) != 0) {
                            int[] newValues = new int[values.length];

                            for (j = 0; j < values.length; ++j) {
                                newValues[j] = values[values.length - 1 - j];
                            }

                            values = newValues;
                        }

                        int glyphCount = gv.getNumGlyphs();
                        int[] cn = gv.getGlyphCharIndices(0, glyphCount, (int[]) null);
                        int tmp;
                        // When the first glyph maps to a later character than the last, the
                        // character-index array is reversed, so cn[gi] is read in ascending text
                        // order while positions are still assigned by gi.
                        if (cn[0] > cn[cn.length - 1]) {
                            j = cn.length / 2;

                            for (int i = 0; i < j; ++i) {
                                tmp = cn[i];
                                cn[i] = cn[cn.length - 1 - i];
                                cn[cn.length - 1 - i] = tmp;
                            }
                        }

                        float tx = 0.0F;
                        tmp = 0;

                        // Each glyph is placed at the running offset tx, which grows by its
                        // advance times sx: advances [10, 12] with sx 1 place glyphs at 0 and 10
                        // and leave tx at 22.
                        for (int gi = 0; gi < glyphCount; ++gi) {
                            float glyphWidth = 0.0F;
                            int copies = 1;
                            // A character above 127 consumes countPerChar advance values, so with
                            // a two-unit codec its width is values[k] + values[k + 1]; values past
                            // the end count as zero but still advance the index.
                            if (content.charAt(cn[gi]) > 127) {
                                copies = countPerChar;
                            }

                            for (j = 0; j < copies; ++j) {
                                if (tmp < values.length) {
                                    glyphWidth += (float) values[tmp];
                                }

                                ++tmp;
                            }

                            // With the page scale replaced, advances are multiplied by the old x/y
                            // scale ratio: old scales (2, 3) give sx = 2/3.
                            double sx = oldInv != null ? oldInv.getScaleX() / oldInv.getScaleY() : 1.0D;
                            // Under scale1 with a multi-unit codec, each glyph is stretched so its
                            // advance matches the summed width times sx: advance 10, width 15 and
                            // sx 1 give an x scale of 1.5.
                            if (scale1 && countPerChar > 1) {
                                double w = gv.getGlyphMetrics(gi).getAdvanceX();
                                gv.setGlyphTransform(gi, scale1 ? AffineTransform.getScaleInstance((double) glyphWidth / w * sx, 1.0D) : new AffineTransform());
                            }

                            gv.setGlyphPosition(gi, new Point2D.Float(tx, 0.0F));
                            tx = (float) ((double) tx + (double) glyphWidth * sx);
                            // Run width is the last placed position plus the logical width of the
                            // final glyph; it replaces the logical-bounds width below.
                            pixelWidth = (float) gv.getGlyphPosition(gi).getX() + (float) gv.getGlyphLogicalBounds(glyphCount - 1).getBounds2D().getWidth();
                        }
                    } else if (this.state.clipFlag != 0) {
                        int count = gv.getNumGlyphs();
                        float advance = (float) this.state.clipFlag;

                        for (int i = 1; i < count; ++i) {
                            gv.setGlyphPosition(i, new Point2D.Float((float) gv.getGlyphPosition(i).getX() + advance * (float) i, 0.0F));
                        }

                        gv.setGlyphPosition(count, new Point2D.Float((float) gv.getGlyphPosition(count).getX() + advance * (float) count, 0.0F));
                    }

                    int dash = this.state.dashOffset;
                    Rectangle2D bounds = gv.getLogicalBounds();
                    // Width is pixelWidth when advances were given, otherwise the logical-bounds
                    // width rounded half up; height comes from the metrics read before the loop.
                    Dimension dim = new Dimension((int) (pixelWidth >= 0.0F ? pixelWidth : bounds.getWidth() + 0.5D), height);
                    // With bit 1 of dashOffset set, the run starts at the pen instead of its own
                    // origin.
                    if (this.usesPenPosition(context, dash)) {
                        x = (double) this.penX();
                        y = (double) this.penY();
                    }

                    // Under scale1 the x position is rescaled by old x scale over new x scale, 2/3
                    // in the earlier example, so the run lands where the original page scale would
                    // put it.
                    if (oldInv != null) {
                        x = x * oldInv.getScaleX() / this.state.inverseTransform.getScaleX();
                        y = y * oldInv.getScaleY() / this.state.inverseTransform.getScaleY();
                    }

                    // Horizontal alignment: 2 moves the run left by its width, 6 by half of it. A
                    // 40-unit run with dash 6 starts 20 units left of x.
                    switch (dash & 6) {
                        case 2:
                            x -= (double) dim.width;
                            break;
                        case 6:
                            x -= (double) (dim.width / 2);
                    }

                    // Vertical alignment: 8 moves the run up by its full height; 24 moves it up by
                    // the ascent, which puts the baseline on y because glyphs are drawn at y plus
                    // the ascent.
                    switch (dash & 24) {
                        case 8:
                            y -= (double) dim.height;
                            break;
                        case 24:
                            y -= (double) maxAscent;
                    }

                    // state.antialias, set by setAntialias(2), paints an opaque background box
                    // covering the run.
                    if (this.state.antialias) {
                        this.enterBackgroundState();
                        this.graphics.fill(new Rectangle2D.Double(x, y, (double) dim.width, (double) dim.height));
                    }

                    this.enterForegroundState();
                    // Glyphs are drawn with their baseline at y plus maxAscent, so x and y name
                    // the top-left of the run box.
                    this.graphics.drawGlyphVector(gv, (float) x, (float) y + (float) maxAscent);
                    if (this.glyphInfos != null) {
                        this.glyphInfos.add(new GlyphInfo((float) x, (float) y + (float) maxAscent, content, this.graphics.getFont(), this.graphics.getColor(), this.graphics.getTransform()));
                    }

                    // Decorations use a stroke of height / 22: a height of 22 gives width 1, an
                    // underline one unit above the box bottom, and a strike-out line maxAscent / 2
                    // above the box bottom.
                    if (this.state.gradient.isUnderlined() || this.state.gradient.isStruckOut()) {
                        float s = (float) height / 22.0F;
                        this.graphics.setStroke(new BasicStroke(s));
                        if (this.state.gradient.isUnderlined()) {
                            this.graphics.draw(new Line2D.Float((float) x + s, (float) y + (float) dim.height - s, (float) x + (float) dim.width - s, (float) y + (float) dim.height - s));
                        }

                        if (this.state.gradient.isStruckOut()) {
                            this.graphics.draw(new Line2D.Float((float) x + s, (float) y + (float) dim.height - (float) maxAscent / 2.0F, (float) x + (float) dim.width - s, (float) y + (float) dim.height - (float) maxAscent / 2.0F));
                        }
                    }

                    // Advances the pen to the rounded x plus run width, keeping its y.
                    if (this.advancesPen(dash)) {
                        this.setPenPosition((int) Math.round(x) + dim.width, this.penY());
                    }

                    // Puts back the world transform captured at entry, which also rebuilds the
                    // graphics transform and clip from state.
                    this.applyWorld(worldTransform);
                    // Puts back the clip saved before clipping to the run bounds.
                    if ((t.getMode() & Flags.Flag4) != 0) {
                        this.setGraphicsClip(saveClip);
                    }
                }
            }

            // Restores the page transform replaced for scale1 and reapplies the world transform,
            // so later records see the original mapping.
            if (oldInv != null) {
                this.state.inverseTransform = oldInv;
                this.applyWorld(this.state.worldTransform);
            }

        }
    }

    /**
     * Answers from the shared cache when possible; otherwise asks FontUtils.isKnownFont once and
     * stores the answer, true or false, for every instance.
     */
    private boolean isFontAvailable(String name) {
        Boolean res = FONT_AVAILABILITY.get(name);
        if (res != null) {
            return res;
        } else {
            Boolean b = FontUtils.isKnownFont(name);
            FONT_AVAILABILITY.put(name, b);
            return b;
        }
    }

    /**
     * With fixedScale set and no placeable header the pen is never used; otherwise bit 1 of
     * dashOffset decides. The context must be a WmfMetafile when fixedScale is set.
     */
    private boolean usesPenPosition(Metafile context, int dashOffset) {
        return this.fixedScale && !((WmfMetafile) context).hasPlaceableHeader() ? false : (dashOffset & 1) == 1;
    }

    private boolean advancesPen(int dash) {
        return (dash & 1) == 1;
    }

    /**
     * Indices past the end are reached by padding with nulls: with 2 slots, setSlot(5, x) adds
     * nulls at 2, 3 and 4 and puts x at 5.
     */
    public void setSlot(int index, Object value) {
        if (index >= 0 && index < this.slots.size()) {
            this.slots.set(index, value);
        } else {
            this.slots.ensureCapacity(index + 1);

            for (int count = this.slots.size(); count < index; ++count) {
                this.slots.add((Object) null);
            }

            this.slots.add(value);
        }

    }

    /**
     * Out-of-range indices return null instead of throwing.
     */
    Object getSlot(int index) {
        return index >= 0 && index < this.slots.size() ? this.slots.get(index) : null;
    }

    /**
     * Returns null when the slot is empty or holds another type.
     */
    public RectRegion getRegionSlot(int index) throws BarcodeRuntimeException {
        Object mo = this.getSlot(index);
        return mo instanceof RectRegion ? (RectRegion) mo : null;
    }

    /**
     * Reuses the first free (null) slot, so after clearSlot(1) the next addSlot returns 1;
     * otherwise it appends and returns the new last index.
     */
    public int addSlot(Object value) {
        for (int i = 0; i < this.slots.size(); ++i) {
            if (this.slots.get(i) == null) {
                this.slots.set(i, value);
                return i;
            }
        }

        this.slots.add(value);
        return this.slots.size() - 1;
    }

    public void selectObject(int index) {
        Object o = null;
        if (index < 0) {
            // Negative indices select stock objects.
            int si = index & Integer.MAX_VALUE;
            if (si >= DEFAULT_STYLES.length) {
                return;
            }

            o = DEFAULT_STYLES[si];
        } else {
            // Out-of-range and cleared slots leave the current objects unchanged.
            if (index >= this.slots.size()) {
                return;
            }

            o = this.slots.get(index);
        }

        if (o == null) {
            return;
        }

        // Objects are dispatched by type: a Pen becomes the stroke, a PenPaint the fill, a
        // TextFont the font and a RectRegion replaces the clip. Only the cache of the replaced
        // kind is cleared, so an unrelated pushed setup stays valid.
        if (o instanceof Pen) {
            this.state.brush = (Pen) o;
            if (this.activeKind == KIND_BRUSH) {
                this.activeKind = KIND_NONE;
            }
        } else if (o instanceof PenPaint) {
            this.state.pen = (PenPaint) o;
            if (this.activeKind == KIND_PAINT) {
                this.activeKind = KIND_NONE;
            }
        } else if (o instanceof TextFont) {
            this.state.gradient = (TextFont) o;
            this.activeFont = 0;
        } else if (o instanceof RectRegion) {
            this.setClipRegion((RectRegion) o);
        }

    }

    public void clearSlot(int index) {
        if (index >= 0 && index < this.slots.size()) {
            this.slots.set(index, null);
        }
    }

    private void setPenPosition(int x, int y) {
        this.penPosition.move(x, y);
    }

    private int penX() {
        return this.penPosition.x;
    }

    private int penY() {
        return this.penPosition.y;
    }

    /**
     * The activeKind caching relies on one rule: paint, stroke and hints are pushed to the
     * graphics only when the active kind changes. Code that alters them any other way must set
     * activeKind to KIND_NONE.
     */
    private void enterBrushState() {
        if (this.activeKind != KIND_BRUSH) {
            this.activeKind = KIND_BRUSH;
            if (this.state.brush != null) {
                this.state.brush.applyTo(this);
            }

            this.applyTextHints();
        }

    }

    /**
     * Same as enterBrushState except that hints come from applyTextHintsOver, keeping source-over;
     * both share KIND_BRUSH, so whichever runs first decides the composite until the cache is
     * cleared.
     */
    private void enterBrushStateOver() {
        if (this.activeKind != KIND_BRUSH) {
            this.activeKind = KIND_BRUSH;
            if (this.state.brush != null) {
                this.state.brush.applyTo(this);
            }

            this.applyTextHintsOver();
        }

    }

    /**
     * Pushes the fill paint state.pen and the raster-mode composite and hints, once per change of
     * activeKind.
     */
    private void enterPaintState() {
        if (this.activeKind != KIND_PAINT) {
            this.activeKind = KIND_PAINT;
            if (this.state.pen != null) {
                this.state.pen.applyTo(this);
            }

            this.applyTextHints();
        }

    }

    /**
     * Variant of enterPaintState that keeps source-over through applyTextHintsOverAlt; it shares
     * the KIND_PAINT cache with enterPaintState.
     */
    private void enterPaintStateOver() {
        if (this.activeKind != KIND_PAINT) {
            this.activeKind = KIND_PAINT;
            if (this.state.pen != null) {
                this.state.pen.applyTo(this);
            }

            this.applyTextHintsOverAlt();
        }

    }

    /**
     * Only the paint is set; composite and hints stay as the previous setup left them. A null
     * foreground leaves the paint unchanged.
     */
    private void enterForegroundState() {
        if (this.activeKind != KIND_FOREGROUND) {
            this.activeKind = KIND_FOREGROUND;
            if (this.state.foreground != null) {
                this.graphics.setPaint(this.state.foreground);
            }
        }

    }

    /**
     * Sets the background as paint; used for opaque text boxes and Flag2 run backgrounds.
     */
    private void enterBackgroundState() {
        if (this.activeKind != KIND_BACKGROUND) {
            this.activeKind = KIND_BACKGROUND;
            if (this.state.background != null) {
                this.graphics.setPaint(this.state.background);
            }
        }

    }

    /**
     * Applies the current state font in the given mode.
     */
    private void setFontMode(int sourceFontMode) {
        this.applyFont(sourceFontMode, this.state.gradient);
    }

    /**
     * Mode 1 is cached as 2 and every other mode as 1. The font is reapplied only when that
     * identifier changes, so switching between two fonts in the same mode needs activeFont reset
     * to 0 first, as selectObject does.
     */
    private void applyFont(int sourceFontMode, TextFont gradient) {
        int identifier = sourceFontMode == 1 ? 2 : 1;
        if (this.activeFont != identifier) {
            this.activeFont = identifier;
            if (gradient != null) {
                gradient.apply(this, sourceFontMode);
            }

            this.applyTextHints();
        }
    }

    /**
     * Stores the world transform, computes state.transform as page transform after world, and sets
     * the graphics transform to baseTransform after both. The cached clip is then dropped and
     * rebuilt, because it is expressed in the space of state.transform's input. A null argument
     * becomes identity.
     */
    private void applyWorld(AffineTransform worldTransform) {
        if (worldTransform == null) {
            worldTransform = new AffineTransform();
        }

        this.state.worldTransform = worldTransform;
        AffineTransform at = (AffineTransform) worldTransform.clone();
        if (this.state.inverseTransform != null) {
            at.preConcatenate(this.state.inverseTransform);
        }

        this.state.transform = new AffineTransform(at);
        if (this.baseTransform != null) {
            at.preConcatenate(this.baseTransform);
        }

        this.graphics.setTransform(at);
        this.state.clipShape = null;
        this.updateClipShape();
    }

    /**
     * Rebuilds transforms and clip from the stored world transform after the page transform or
     * state changes.
     */
    protected void reapplyWorldTransform() {
        this.applyWorld(this.state.worldTransform);
    }

    // Builds the page-to-device transform for the current mapping mode.
    private void updateUnitTransform() {
        // Mode 1 maps one unit to one device unit. Modes 2 to 6 scale by unitWidth and unitHeight
        // over 10, 100, or 25.4 over 100, 1000 and 1440, with y negated. Modes 7 and 8 use the
        // boundingBox to clipBounds ratio. Unknown modes return and leave the page transform
        // unchanged.
        double xUnit = 0.0D;
        double yUnit = 0.0D;
        double inch = 25.4D;
        switch (this.state.lineCap) {
            case 1:
                xUnit = 1.0D;
                yUnit = 1.0D;
                break;
            case 2:
                xUnit = this.unitWidth / 10.0D;
                yUnit = -this.unitHeight / 10.0D;
                break;
            case 3:
                xUnit = this.unitWidth / 100.0D;
                yUnit = -this.unitHeight / 100.0D;
                break;
            case 4:
                xUnit = this.unitWidth * inch / 100.0D;
                yUnit = -this.unitHeight * inch / 100.0D;
                break;
            case 5:
                xUnit = this.unitWidth * inch / 1000.0D;
                yUnit = -this.unitHeight * inch / 1000.0D;
                break;
            case 6:
                xUnit = this.unitWidth * inch / 1440.0D;
                yUnit = -this.unitHeight * inch / 1440.0D;
                break;
            case 7:
            case 8:
                xUnit = this.state.boundingBox.getWidth() / this.state.clipBounds.getWidth();
                yUnit = this.state.boundingBox.getHeight() / this.state.clipBounds.getHeight();
                break;
            default:
                return;
        }

        // A point maps to (p - clipBounds origin) × unit + boundingBox origin: with box (0, 0,
        // 200, 100) and clip (0, 0, 20, 10) in mode 8, (5, 5) maps to (50, 50).
        AffineTransform gt = AffineTransform.getTranslateInstance(-this.state.clipBounds.x * xUnit + this.state.boundingBox.x, -this.state.clipBounds.y * yUnit + this.state.boundingBox.y);
        gt.scale(xUnit, yUnit);
        this.state.inverseTransform = gt;
        this.reapplyWorldTransform();
    }

    /**
     * Clears both cached clip shapes, so updateClipShape recomputes them from the new region.
     */
    private void replaceClipRegion(Shape clipShape) {
        this.state.clipShape = null;
        this.state.shape = null;
        this.state.region = clipShape;
        this.updateClipShape();
    }

    /**
     * A clip normalized to a Rectangle2D.Double that is at least as wide or as tall as the
     * DeviceCanvas bounds is dropped, leaving the graphics unclipped; other shapes are set as
     * given, and null clears the clip.
     */
    void setGraphicsClip(Shape clipShape) {
        if (clipShape == null) {
            this.graphics.setClip((Shape) null);
        } else {
            Shape normalized = RenderUtils.normalizeRectangle(clipShape);
            if (normalized instanceof Rectangle2D.Double) {
                DeviceCanvas rc = new DeviceCanvas();
                Rectangle rs = rc.getBounds();
                if (!(((Rectangle2D.Double) normalized).getWidth() >= (double) rs.width) && !(((Rectangle2D.Double) normalized).getHeight() >= (double) rs.height)) {
                    this.graphics.setClip(normalized);
                } else {
                    this.graphics.setClip((Shape) null);
                }
            } else {
                this.graphics.setClip(clipShape);
            }
        }

    }

    /**
     * state.shape caches the region intersected with the initial clip, and state.clipShape caches
     * that result mapped back through the inverse of state.transform, since setClip works in the
     * graphics user space. A non-invertible transform uses the shape untransformed. When nothing
     * is clipped, or the cache is still valid, the cached value (possibly null) is simply
     * reapplied.
     */
    private void updateClipShape() {
        if (this.state.clipShape == null && (this.clipState.getClip() != null || this.state.region != null)) {
            if (this.state.shape == null) {
                if (this.clipState.getClip() != null) {
                    if (this.state.region != null) {
                        Area clipArea = new Area(this.state.region);
                        clipArea.intersect(new Area(this.clipState.getClip()));
                        this.state.shape = clipArea;
                    } else {
                        this.state.shape = this.clipState.getClip();
                    }
                } else {
                    this.state.shape = this.state.region;
                }
            }

            if (this.state.transform != null) {
                try {
                    AffineTransform inverse = this.state.transform.createInverse();
                    this.state.clipShape = inverse.createTransformedShape(this.state.shape);
                } catch (NoninvertibleTransformException e) {
                    this.state.clipShape = this.state.shape;
                }
            } else {
                this.state.clipShape = this.state.shape;
            }

            this.setGraphicsClip(this.state.clipShape);
        } else {
            this.setGraphicsClip(this.state.clipShape);
        }

    }

    /**
     * Wide pens draw under the full graphics transform, so their width scales with it. Other pens
     * have the shape mapped through state.transform and drawn under baseTransform alone, so the
     * stroke is not scaled by the world or page transform.
     */
    private void strokeShape(Shape shape) {
        this.enterBrushState();
        if (this.state.brush.isWide()) {
            this.graphics.draw(shape);
        } else {
            AffineTransform transform = this.state.transform != null ? this.state.transform : new AffineTransform();
            boolean flipped = (transform.getType() & 64) != 0;
            if (flipped && shape instanceof Rectangle) {
                Rectangle rect = (Rectangle) ((Rectangle) shape).clone();
                if (transform.getScaleX() < 0.0D) {
                    rect.x += rect.width;
                    rect.width = -rect.width;
                }

                if (transform.getScaleY() < 0.0D) {
                    rect.y += rect.height;
                    rect.height = -rect.height;
                }

                shape = rect;
            }

            Shape tshape = transform.createTransformedShape(shape);
            AffineTransform oldTransform = this.graphics.getTransform();
            this.graphics.setTransform(this.baseTransform);
            this.graphics.draw(tshape);
            this.graphics.setTransform(oldTransform);
        }
    }

    /**
     * Fills under baseTransform after state.transform, so both the shape and the fill paint are
     * transformed; the previous graphics transform is restored even if fill throws.
     */
    private void fillShape(Shape shape) {
        AffineTransform transform = this.state.transform != null ? this.state.transform : new AffineTransform();
        AffineTransform fullTransform = new AffineTransform(this.baseTransform);
        fullTransform.concatenate(transform);
        AffineTransform oldTransform = this.graphics.getTransform();

        try {
            this.graphics.setTransform(fullTransform);
            this.graphics.fill(shape);
        } finally {
            this.graphics.setTransform(oldTransform);
        }

    }

    /**
     * Maps the shape through state.transform and fills it under baseTransform, so unlike fillShape
     * the paint is not affected by the world or page transform.
     */
    private void fillTransformed(Shape shape) {
        AffineTransform transform = this.state.transform != null ? this.state.transform : new AffineTransform();
        shape = transform.createTransformedShape(shape);
        AffineTransform oldTransform = this.graphics.getTransform();
        this.graphics.setTransform(this.baseTransform);
        this.graphics.fill(shape);
        this.graphics.setTransform(oldTransform);
    }

    public void setRotationAndFlags(int rotation, int flags) {
        this.state.rotation = rotation;
        this.state.flags = flags;
    }

    /**
     * Only mode 7 is affected. Both axes get the smaller of the two absolute unit ratios, keeping
     * each axis's sign: box 200×100 with clip 20×20 gives ratios 10 and 5, so the box becomes
     * 100×100.
     */
    private void adjustBoundsSize() {
        if (this.state.lineCap == 7) {
            double xUnit = this.state.boundingBox.getWidth() / this.state.clipBounds.getWidth();
            double yUnit = this.state.boundingBox.getHeight() / this.state.clipBounds.getHeight();
            double dx = sign(xUnit);
            double dy = sign(yUnit);
            double absUnit = Math.min(Math.abs(xUnit), Math.abs(yUnit));
            this.state.boundingBox.setSize((int) ((double) this.state.clipBounds.width * absUnit * dx + 0.5D), (int) ((double) this.state.clipBounds.height * absUnit * dy + 0.5D));
        }

    }

    /**
     * Scales width by xMult / xDiv and height by yMult / yDiv, rounding half up; the location is
     * kept.
     */
    private void scaleRectangle(Rectangle rectangle, int xMult, int xDiv, int yMult, int yDiv) {
        Dimension d = rectangle.getSize();
        rectangle.setSize((int) (d.getWidth() * (double) xMult / (double) xDiv + 0.5D), (int) (d.getHeight() * (double) yMult / (double) yDiv + 0.5D));
    }

    /**
     * Decodes bytes with the codec registered in textEncoder for the given charset.
     */
    public final String decodeWithCodec(int codec, byte[] data) {
        return this.textEncoder.getCodec(codec).decode(data);
    }

    /**
     * All colors put into the drawing state pass through here so the configured color map applies.
     */
    public final Color mapColor(Color baseColor) {
        return this.colorMap.mapColor(baseColor);
    }

    /**
     * Glyph codes are read as little-endian 16-bit pairs, {0x41, 0x00} giving 0x0041; an odd
     * trailing byte is ignored. The glyphs use the state font, not the font now on the graphics.
     */
    private GlyphVector createGlyphVector(byte[] data) {
        int[] cs = new int[data.length / 2];

        for (int i = 0; i < cs.length; ++i) {
            cs[i] = (data[i * 2 + 1] & 255) << 8 | data[i * 2] & 255;
        }

        return this.state.gradient.getFont().createGlyphVector(this.graphics.getFontRenderContext(), cs);
    }

    /**
     * True when the selected brush paints: a null brush (BS_NULL, a transparent SolidPaint) or no
     * brush at all fills nothing.
     */
    public boolean isFilled() {
        PenPaint paint = this.state.pen;
        if (paint == null) {
            return false;
        }
        return !(paint instanceof SolidPaint) || ((SolidPaint) paint).getColor().getAlpha() != 0;
    }

    /**
     * True when the selected pen draws: a null pen (PS_NULL, transparent paint) or no pen at all
     * draws no outline.
     */
    public boolean hasStroke() {
        if (this.state.brush == null) {
            return false;
        }
        Paint paint = this.state.brush.getPaint();
        return !(paint instanceof Color) || ((Color) paint).getAlpha() != 0;
    }

    /**
     * False only when the fill is a SolidPaint whose color equals the stroke paint, or when both
     * are missing; for example, a red fill with a red pen gives false.
     */
    public boolean hasPaintOverride() {
        boolean different = true;
        PenPaint paint = this.state.pen;
        if (paint instanceof SolidPaint) {
            if (this.state.brush != null && this.state.brush.getPaint() != null) {
                different = !this.state.brush.getPaint().equals(((SolidPaint) paint).getColor());
            } else {
                different = ((SolidPaint) paint).getColor() != null;
            }
        }

        return different;
    }

    public Graphics2D getGraphics() {
        return this.graphics;
    }

    public Graphics2 getSurface() {
        return this.target;
    }

    public RenderContext2 getState() {
        return this.state;
    }

    public double getUnitWidth() {
        return this.unitWidth;
    }

    public void setUnitWidth(double unitWidth) {
        this.unitWidth = unitWidth;
    }

    public double getUnitHeight() {
        return this.unitHeight;
    }

    public void setUnitHeight(double unitHeight) {
        this.unitHeight = unitHeight;
    }

    public Dimension getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(Dimension pageSize) {
        this.pageSize = pageSize;
    }

    public Dimension getDeviceSize() {
        return this.deviceSize;
    }

    public void setDeviceSize(Dimension deviceSize) {
        this.deviceSize = deviceSize;
    }

    public boolean isFixedScale() {
        return this.fixedScale;
    }

    public void setFixedScale(boolean fixedScale) {
        this.fixedScale = fixedScale;
    }

    public float getLineWidthScale() {
        return this.lineWidthScale;
    }

    public void setLineWidthScale(float lineWidthScale) {
        this.lineWidthScale = lineWidthScale;
    }

    /**
     * Writes the ByteBlock or BufferedBytes style of a BoxFrame target, or the marker data of a
     * Label target, to the path; targets of other types write nothing.
     */
    public static void writeEntry(Entry tag, String path) {
        if (tag.getTarget() instanceof BoxFrame) {
            BoxFrame tt = (BoxFrame) tag.getTarget();
            if (tt.getStyle() instanceof ByteBlock) {
                writeBytes(((ByteBlock) tt.getStyle()).getBytes(), path);
            } else if (tt.getStyle() instanceof BufferedBytes) {
                writeBytes(((BufferedBytes) tt.getStyle()).getBytes(), path);
            }
        }

        if (tag.getTarget() instanceof Label) {
            Label wt = (Label) tag.getTarget();
            writeBytes(wt.getMarker().getData(), path);
        }

    }

    /**
     * Writes the whole array; the stream is closed even when write throws.
     */
    public static void writeBytes(byte[] data, String path) {
        FileStream fs = new FileStream(path, 4, 3);
        try {
            fs.write(data, 0, data.length);
        } finally {
            fs.close();
        }
    }

    public Collection<EmfRecord> getRecords() {
        return this.records;
    }

    public void setRecords(Collection<EmfRecord> records) {
        this.records = records;
    }

    static {
        // Table index is the raster mode stored by setCompositeMode: 13 gives SRC_OVER with
        // antialiasing left on, while 2 gives MULTIPLY with antialiasing forced off. Slots 0, 1
        // and 16 stay null here and the constructor fills 1 and 16 per instance.
        COMPOSITE_TABLE = new Composite[]{null, null, MULTIPLY, DIFFERENCE, LIGHTEN, AND_NOT, OVER, SCREEN, NAND, AND, DARKEN, NO_OP, BLEND, SRC_OVER, XOR, SUBTRACT, null};
        ANTIALIAS_OFF_MODES = new boolean[]{false, false, true, true, false, true, true, true, true, true, true, false, true, false, true, true, true};
        ENCODED_STRINGS = new byte[][]{{114, 51, -77, 86, -46, -66, 13, -33, -100, 34, 90, -50, 90, -83, -60, -68, 33, -117, 118, 56, 30, -11, 51, 109, -7, -110, 78, 117, -36, -30, -106, 117}, {116, 51, -79, 86, -46, -66, 4, -33, -112, 34, 95, -50, 78, -83, -99, -68, 112, -117, 105, 56, 77, -11, 96, 109, -80, -110}, {23, 51}, {25, 51}, {116, 51, -84, 86, -38, -66, 9, -33, -114, 34, 85, -50, 65, -83, -42, -68, 59, -117, 35, 56, 66, -11, 126, 109, -8, -110, 74, 117, -33, -30, -52, 117, 0, -21}, {23, 51, -31, 86, -9, -66, 3, -33, -102, 34, 82, -50, 89, -83, -100, -68, 87, -117, 83, 56, 93, -11, 37, 109, -108, -110, 116, 117, -39, -30, -117, 117}};
        FONT_AVAILABILITY = Collections.synchronizedMap(new HashMap<String, Boolean>());
    }
}
