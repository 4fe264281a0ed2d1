/*
 * Adapts the Graphics2D drawing API onto a GraphicsRecorder2 renderer. Transform, clip, paint,
 * stroke, composite, font and hints are kept in fields and pushed to the renderer lazily at
 * drawing time, with transformState, clipState, windingState and cached style indices deciding
 * what must be resent. draw and fill classify each shape by walking its path iterator and route it
 * to a matching renderer primitive: rectangle, region of rectangles, polyline, polygon or general
 * path. Paints, strokes and composites pass through the converter chain; paints that cannot become
 * a plain spec are rasterized into a tile image whose mapping transforms travel with the shape.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics2;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.CacheKey;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.MathUtil;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FillStyle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontHandle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.PaintSpec;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.StrokeInfo;
import com.aspose.python.pdf.internal.imaging.internal.enums.GraphicsOperation;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.AwtGraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.recording.GraphicsRecorder2;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Base Graphics2D wrapper.
 *
 */
public abstract class CompositeGraphics2D extends Graphics2D {
    /** Primes to use when approximating transform matrix. */
    private static final int[] PRIMES = new int[] {2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61,
                                                   67, 71, 73, 79, 83, 89, 97};
    /** Empty shape. */
    private static final int ZERO_INDEX = 0;
    /** Single closed axis-aligned shape of few segments, drawn as a rectangle. */
    private static final int ONE_INDEX = 1;
    /** Closed axis-aligned shape(s), drawn as a region. */
    private static final int TWO_INDEX = 2;
    /** Open path of straight lines. */
    private static final int THREE_INDEX = 3;
    /** Several open paths. */
    private static final int FOUR_INDEX = 4;
    /** Closed polygon. */
    private static final int FIVE_INDEX = 5;
    /** Several closed polygons. */
    private static final int SIX_INDEX = 6;
    /** Shape with curves or mixed parts, drawn as a path. */
    private static final int SEVEN_INDEX = 7;
    /** underlying renderer. */
    protected GraphicsRecorder2 renderer;
    /** Current transform. */
    private AffineTransform transform = null;
    /** Graphics converter. */
    private GraphicsConverter[] providers;
    /** Current paint. */
    private Paint paint = null;
    /** Current stroke. */
    private Stroke stroke = null;
    /** clipping area. */
    private Area clipArea;
    /** Current composite. */
    private Composite composite;
    /** Composite alpha value. */
    private int compositeAlphaIndex = -1;
    /** Current font. */
    private Font font;
    /** Applied rendering hints. */
    private RenderingHints renderingHints = new RenderingHints(null);
    /** Background color. */
    private Color background;
    /** Color that we will try to draw with in XOR mode. */
    private Color xorColor; //no real xor possible
    /** Last used color. */
    private Color color;
    /** Current fill state. */
    private int fillStateIndex = -2;
    /** Last stroke state index. */
    private int strokeStateIndex = -2;
    /** Last font state index. */
    private int fontStateIndex = -2;
    /** Initial alpha composite rule. */
    private int defaultCompositeAlphaIndex = -2;
    /** Transform state. */
    private int transformState = 0;
    /** Clipping state. */
    private int clipState = 0;
    /** Winding rule state. */
    private int windingState = -1;

    /**
     * The given converter is placed before AwtGraphicsConverter.INSTANCE, so findPaintHandle,
     * findStrokeHandle and findCompositeHandle ask it first and consult the AWT converter only
     * when it returns null; with a null provider the AWT converter is the only one. The recorder
     * passed in becomes renderer and receives every drawing and state call made below.
     */
    protected CompositeGraphics2D(final GraphicsRecorder2 r, final GraphicsConverter provider) {
        renderer = r;
        if (provider == null) {
            providers = new GraphicsConverter[] {AwtGraphicsConverter.INSTANCE};
        } else {
            providers = new GraphicsConverter[] {provider, AwtGraphicsConverter.INSTANCE};
        }
    }

    /**
     * Merges the given hints into the current set, replacing values of keys already present and
     * keeping the rest, unlike setRenderingHints, which discards all earlier hints.
     */
    @Override
    public void addRenderingHints(final Map hints) {
        renderingHints.add(new RenderingHints(hints));
    }

    /**
     * The first clip becomes the whole clip area and later ones intersect with it, so the clip
     * only shrinks until setClip replaces it. The area is kept in user space and is mapped through
     * the transform when applyClip pushes it to the renderer.
     */
    @Override
    public void clip(final Shape s) {
        if (clipArea == null) {
            clipArea = new Area(s);
        } else {
            clipArea.intersect(new Area(s));
        }
        invalidateClip();
    }

    /**
     * Strokes the outline. When the renderer has capability 0 and a converter turns the stroke
     * into a StrokeInfo, the shape itself is drawn with a registered FillStyle; otherwise the
     * stroke is expanded with createStrokedShape and the resulting outline is filled the way fill
     * does, using the same shape classes.
     */
    @Override
    public void draw(final Shape s) {
        Shape shape = s;
        // resolvePaint may set index 0 to a transform that moves the shape into the paint tile's
        // space and index 1 to the transform the renderer must use so the tile maps back; for a
        // plain PaintSpec both stay null.
        AffineTransform[] paintTransforms = new AffineTransform[2];

        final Object paint = resolvePaint(this.paint, shape, paintTransforms);
        if (paintTransforms[0] != null) {
            shape = paintTransforms[0].createTransformedShape(shape);
        }

        PaintSpec p;
        // A tile result (a CacheKey) cannot serve as a stroke colour, so both branches below fall
        // back to black for it.
        if (paint instanceof PaintSpec) {
            p = (PaintSpec) paint;
        } else {
            p = new PaintSpec(Color.black);
        }

        FillStyle style;
        // Capability 0 is needed before a native stroke style is tried; when it is missing, or
        // buildStrokeStyle finds no converter for the stroke, the outline-filling branch runs
        // instead.
        if (renderer.hasCapability(0)) {
            style = buildStrokeStyle(stroke, p);
        } else {
            style = null;
        }
        if (style != null) {
            int styleIndex = 0;
            styleIndex = renderer.addFillStyle(style);
            setFillStateIndex(styleIndex);

            // A single straight-line path, open or closed, goes out as one polyline, with
            // getPolylinePoints repeating the first point on SEG_CLOSE; curved paths go out as a
            // path; an empty shape draws nothing; every other class, rectangles and regions
            // included, goes out as polylines split at each SEG_MOVETO.
            switch (classifyShape(shape)) {
                case THREE_INDEX:
                case FIVE_INDEX:
                    // A paint transform from resolvePaint replaces the user transform on the
                    // renderer; without one, the current transform, clip and composite alpha are
                    // pushed as far as they are stale.
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    renderer.drawPolyline(getPolylinePoints(shape));
                    break;
                case SEVEN_INDEX:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    setFillPath(shape);
                    renderer.drawPath();
                    break;
                case ZERO_INDEX:
                    break;
                default:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    renderer.drawPolylines(shapeToPolylines(shape));
                    break;
            }
            setCompositeRule(styleIndex);
        } else {
            // Here stroke must be non-null, since it is dereferenced to expand the outline into an
            // area that can be filled.
            shape = stroke.createStrokedShape(shape);

            // The stroked outline, not the original shape, picks the primitive; empty results and
            // open paths (THREE_INDEX, FOUR_INDEX) are not filled.
            int shapeIndex = classifyShape(shape);
            int style1 = renderer.addPaintSpec(p);

            switch (shapeIndex) {
                case ZERO_INDEX:
                case THREE_INDEX:
                case FOUR_INDEX:
                    break;
                case ONE_INDEX:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    renderer.fillRect(getShapeBounds(shape), style1);
                    break;
                case TWO_INDEX:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    renderer.fillRegion(shapeToRegion(shape), style1);
                    break;
                case FIVE_INDEX:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    // The paint index is selected as stroke state, the fill state is cleared to
                    // the default fill style before the polygon, and the default style's render
                    // mode is set afterwards; clearFillState leaves fillStateIndex at -1, so the
                    // next setFillStateIndex call always resends.
                    setStrokeStateIndex(style1);
                    clearFillState();
                    renderer.fillPolygon(shapeToPoints(shape));
                    restoreFillState();
                    break;
                case SIX_INDEX:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    setStrokeStateIndex(style1);
                    clearFillState();
                    renderer.fillPolygons(shapeToPolygons(shape));
                    restoreFillState();
                    break;
                default:
                    if (paintTransforms[1] != null) {
                        setTransformState(paintTransforms[1]);
                    } else {
                        applyTransformState();
                    }
                    setStrokeStateIndex(style1);
                    // General outlines are appended to the renderer path under the shape's winding
                    // rule, then filled.
                    setFillPath(shape);
                    renderer.fillPath();
                    break;
            }
            setAntialiasMode(style1);
        }
    }

    @Override
    public void drawGlyphVector(final GlyphVector g, final float x, final float y) {
        // Glyph outlines are filled as ordinary shapes with the current paint, with (x, y) as the
        // position passed to getOutline.
        fill(g.getOutline(x, y));
    }

    /**
     * Normalises any Image to a BufferedImage first: a BufferedImage is used as is, other
     * RenderedImages are copied with their colour model, and anything else is painted into a new
     * 4-byte ABGR image of the size reported for the observer. A null image counts as drawn and
     * returns true.
     */
    @Override
    public boolean drawImage(final Image img, final AffineTransform xform, final ImageObserver obs) {
        if (img == null) {
            return true;
        }
        BufferedImage targetImage = null;
        if (img instanceof BufferedImage) {
            targetImage = (BufferedImage) img;
        } else if (img instanceof RenderedImage) {
            final RenderedImage renderedImage = (RenderedImage) img;
            // copyData(null) creates a new raster holding the whole image, so the copy does not
            // share pixels with the source.
            targetImage = new BufferedImage(renderedImage.getColorModel(),
                    renderedImage.copyData(null), false, null);
        } else {
            Graphics g = null;
            try {
                // If the image's size is not yet known, getWidth and getHeight return -1 and the
                // BufferedImage constructor throws IllegalArgumentException.
                targetImage = new BufferedImage(img.getWidth(obs), img.getHeight(obs),
                        BufferedImage.TYPE_4BYTE_ABGR);
                g = targetImage.getGraphics();
                g.drawImage(img, 0, 0, obs);
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }
        }

        if (targetImage == null) {
            return false;
        }

        // The image transform is combined with the user transform and sent to the renderer; in the
        // image-only and combined cases transformState becomes -1, so the next shape call resends
        // the user transform.
        applyTransform(xform);
        //detect bounds.
        final Rectangle src = new Rectangle(0, 0, targetImage.getWidth(),
                targetImage.getHeight());

        // Source and destination are both the full pixel bounds, so placement and scale come only
        // from the transform; a 40x30 image under translate(5, 5) covers 5 to 45 by 5 to 35.
        renderer.drawImage(targetImage, src, src);
        return true;
    }

    /**
     * Renders an image filtered by a BufferedImageOp.
     */
    @Override
    public void drawImage(final BufferedImage img, final BufferedImageOp op, final int x, final int y) {
        if (img == null) {
            return;
        }
        BufferedImage target = img;
        if (op != null) {
            // Passing null as destination makes the filter create a new image; the result is then
            // placed at (x, y) by a translation and drawn through the transform-based overload.
            target = op.filter(target, null);
        }
        final AffineTransform xform = new AffineTransform(1.f, 0.f, 0.f, 1.f, x, y);
        drawImage(target, xform, null);
    }

    /**
     * The user transform and xform are combined and handed to createRendering, so the image is
     * rasterized already in device space; resetTransform afterwards clears any renderer transform
     * so the picture is not transformed a second time.
     */
    @Override
    public void drawRenderableImage(final RenderableImage img, final AffineTransform xform) {
        if (img == null) {
            return;
        }
        RenderedImage target = null;
        // xform may be null
        final AffineTransform xform4render;
        // transform is cloned before xform is concatenated, so the stored user transform stays as
        // it was; when only one of the two is non-identity it is passed on directly.
        if (transform != null && !transform.isIdentity()) {
            if (xform == null || xform.isIdentity()) {
                xform4render = transform;
            } else {
                xform4render = (AffineTransform) transform.clone();
                xform4render.concatenate(xform);
            }
        } else {
            xform4render = xform;
        }
        target = img
                .createRendering(new RenderContext(xform4render));
        //we should reset transform to avoid double transformation.
        resetTransform();

        BufferedImage targetImage = null;
        if (target instanceof BufferedImage) {
            targetImage = (BufferedImage) target;
        } else {
            targetImage = new BufferedImage(target.getColorModel(),
                    target.copyData(null), false, null);
        }
        if (targetImage == null) {
            return;
        }

        //detect bounds.
        final Rectangle src = new Rectangle(0, 0, targetImage.getWidth(),
                targetImage.getHeight());

        renderer.drawImage(targetImage, src, src);
    }

    /**
     * Works like the transform-based drawImage, except that any RenderedImage other than a
     * BufferedImage is copied into a new BufferedImage; a null image draws nothing.
     */
    @Override
    public void drawRenderedImage(final RenderedImage img, final AffineTransform xform) {
        if (img == null) {
            return;
        }
        BufferedImage targetImage = null;
        if (img instanceof BufferedImage) {
            targetImage = (BufferedImage) img;
        } else {
            targetImage = new BufferedImage(img.getColorModel(),
                    img.copyData(null), false, null);
        }

        if (targetImage == null) {
            return;
        }

        applyTransform(xform);

        //detect bounds.
        final Rectangle src = new Rectangle(0, 0, targetImage.getWidth(),
                targetImage.getHeight());

        renderer.drawImage(targetImage, src, src);
    }

    /**
     * Text goes to the renderer as text only when the paint converts to a Brush2 with flags 0 and
     * a code below 2, and a code of 1 draws nothing. Any other paint, or a paint no converter
     * recognises, falls back to filling the glyph outlines with the current paint. font must be
     * set, since both paths use it.
     */
    @Override
    public void drawString(final String str, final int x, final int y) {
        final Brush2 brushHandle = findPaintHandle(paint);

        if (brushHandle == null || brushHandle.getFlags() != 0
                || brushHandle.getCode() >= 2) {
            // The outline is built with getFontRenderContext, which has no transform, so fill
            // applies the user transform afterwards.
            fill(font.createGlyphVector(getFontRenderContext(), str).
                        getOutline(x, y));
        } else {
            if (brushHandle.getCode() == 1) {
                return;   //draw nothing
            }
            // Order of calls: the brush colour and the font are registered, then transform, clip
            // and composite alpha are pushed, the font is selected, the text drawn, and the font
            // index is finally passed as render mode.
            renderer.addPaint(brushHandle.getColor());
            int styleIndex;
            styleIndex = renderer.addFont(new FontHandle(font));
            applyTransformState();
            setFontStateIndex(styleIndex);

            renderer.drawText(str, new Point(x, y), getFontRenderContext());
            setAlphaMode(styleIndex);
        }
    }

    @Override
    public void drawString(final String str, final float x, final float y) {
        // Coordinates are rounded to the nearest integer with halves going up: 10.5 becomes 11 and
        // -2.5 becomes -2.
        drawString(str, Math.round(x), Math.round(y));
    }

    @Override
    public void drawString(final AttributedCharacterIterator iterator, final int x, final int y) {
        // Draws run by run, a run being a stretch of characters with identical attributes. Each
        // run loads a font for its FAMILY attribute at size 16 and derives it with the run's
        // attributes, so a SIZE attribute overrides 16. The pen advances by each run's rounded
        // width; runs "ab" and "cd" starting at x = 10 draw "cd" at 10 plus the rounded width of
        // "ab". The caller's font is restored at the end.
        float currentX = (float) x;
        StringBuffer sb = new StringBuffer();
        final Font savedFont = getFont();
        iterator.getIndex();
        while (iterator.current() != CharacterIterator.DONE) {
            int runLimit = iterator.getRunLimit();
            Map<AttributedCharacterIterator.Attribute, Object> attrs = iterator.getAttributes();
            sb.setLength(0);
            sb.ensureCapacity(runLimit - iterator.getIndex());

            while (iterator.getIndex() < runLimit) {
                sb.append(iterator.current());
                iterator.next();
            }

            final String string = sb.toString();
            final FontFamily family = FontUtils.createFontOrDefault(
                    (String) attrs.get(TextAttribute.FAMILY));
            final FontLoader fontLoader = new FontLoader(family, 16.f);
            // The family name of the FontFamily returned by FontUtils is written back into the
            // attributes, so deriveFont receives that name rather than the requested string.
            attrs.put(TextAttribute.FAMILY, family.getFamilyName());

            Font localFont = fontLoader.createFont().deriveFont(attrs);
            setFont(localFont);
            drawString(sb.toString(), Math.round(currentX), y);
            // getFontMetrics reads the font just set, so the advance is measured with the run's
            // derived font; rounding each run's width keeps x an integer.
            currentX += Math.round(getFontMetrics()
                    .getStringBounds(string, 0, string.length(), this).
                    getWidth());
        }
        setFont(savedFont);
    }

    @Override
    public void drawString(final AttributedCharacterIterator iterator, final float x,
                           final float y) {
        drawString(iterator, Math.round(x), Math.round(y));
    }

    @Override
    public void fill(final Shape s) {
        Shape shape = s;
        // The shape class is taken from the original shape, before any paint transform is applied
        // to it; empty shapes and open paths (THREE_INDEX, FOUR_INDEX) are not filled.
        final int shapeIndex = classifyShape(s);
        AffineTransform[] paintTransforms = new AffineTransform[2];
        final Object paint = resolvePaint(this.paint, shape, paintTransforms);

        if (paintTransforms[0] != null) {
            shape = paintTransforms[0].createTransformedShape(shape);
        }

        // addPaint takes either result of resolvePaint, a PaintSpec or a CacheKey tile, and
        // returns the style index used by the fill calls below.
        int polyIndex = renderer.addPaint(paint);

        switch (shapeIndex) {
            case ZERO_INDEX:
            case THREE_INDEX:
            case FOUR_INDEX:
                break;
            case ONE_INDEX:
                if (paintTransforms[1] != null) {
                    setTransformState(paintTransforms[1]);
                    // With a paint transform the renderer origin also moves to that transform's
                    // translation, rounded to whole units; a translateX of 12.6 gives 13.
                    renderer.translateOrigin((int) Math.round(paintTransforms[1].getTranslateX()),
                            (int) Math.round(paintTransforms[1].getTranslateY()));
                } else {
                    applyTransformState();
                }
                renderer.fillRect(getShapeBounds(shape), polyIndex);
                break;
            case TWO_INDEX:
                if (paintTransforms[1] != null) {
                    setTransformState(paintTransforms[1]);
                    renderer.translateOrigin((int) Math.round(paintTransforms[1].getTranslateX()),
                            (int) Math.round(paintTransforms[1].getTranslateY()));
                } else {
                    applyTransformState();
                }
                renderer.fillRegion(shapeToRegion(shape), polyIndex);
                break;
            case FIVE_INDEX:
                if (paintTransforms[1] != null) {
                    setTransformState(paintTransforms[1]);
                    renderer.translateOrigin((int) Math.round(paintTransforms[1].getTranslateX()),
                            (int) Math.round(paintTransforms[1].getTranslateY()));
                } else {
                    applyTransformState();
                }
                setStrokeStateIndex(polyIndex);
                clearFillState();
                renderer.fillPolygon(shapeToPoints(shape));
                restoreFillState();
                break;
            case SIX_INDEX:
                if (paintTransforms[1] != null) {
                    setTransformState(paintTransforms[1]);
                    renderer.translateOrigin((int) Math.round(paintTransforms[1].getTranslateX()),
                            (int) Math.round(paintTransforms[1].getTranslateY()));
                } else {
                    applyTransformState();
                }
                setStrokeStateIndex(polyIndex);
                clearFillState();
                renderer.fillPolygons(shapeToPolygons(shape));
                restoreFillState();
                break;
            default:
                if (paintTransforms[1] != null) {
                    setTransformState(paintTransforms[1]);
                    renderer.translateOrigin((int) Math.round(paintTransforms[1].getTranslateX()),
                            (int) Math.round(paintTransforms[1].getTranslateY()));
                } else {
                    applyTransformState();
                }
                setStrokeStateIndex(polyIndex);
                setFillPath(shape);
                renderer.fillPath();
                break;
        }
        setAntialiasMode(polyIndex);
    }

    @Override
    public Color getBackground() {
        return background;
    }

    @Override
    public Composite getComposite() {
        return composite;
    }

    @Override
    public GraphicsConfiguration getDeviceConfiguration() {
        // Reports the default screen device of the local environment; in a headless environment
        // getDefaultScreenDevice throws HeadlessException.
        return GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice().getDefaultConfiguration();
    }

    @Override
    public FontRenderContext getFontRenderContext() {
        // The context has an identity transform and turns antialiasing or fractional metrics on
        // only when the hint is explicitly ON; DEFAULT or a missing hint counts as off.
        Object antialiasObj = renderingHints
                .get(RenderingHints.KEY_TEXT_ANTIALIASING);
        Object fractionalmetricsObj = renderingHints
                .get(RenderingHints.KEY_FRACTIONALMETRICS);
        return new FontRenderContext(null,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON.equals(antialiasObj),
                RenderingHints.VALUE_FRACTIONALMETRICS_ON
                        .equals(fractionalmetricsObj));
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public Object getRenderingHint(final RenderingHints.Key hintKey) {
        return renderingHints.get(hintKey);
    }

    @Override
    public RenderingHints getRenderingHints() {
        // Returns the internal RenderingHints object itself, so a caller that changes it changes
        // the hints this graphics uses.
        return renderingHints;
    }

    @Override
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public AffineTransform getTransform() {
        // Returns a copy, so callers cannot alter the stored transform; null means none has been
        // set, which the state code treats like identity.
        return transform != null ? (AffineTransform) transform.clone() : null;
    }

    /**
     * Hit testing is not supported; always returns false.
     */
    @Override
    public boolean hit(final Rectangle rect, final Shape s, final boolean onStroke) {
        return false;
    }

    /**
     * Applies additional rotation to the current transformation.
     */
    @Override
    public void rotate(final double theta) {
        // A null transform stands for identity, so the first rotate, scale, shear or translate
        // creates a new matrix, and later calls compose onto it in place.
        if (transform == null) {
            transform = AffineTransform.getRotateInstance(theta);
        } else {
            transform.rotate(theta);
        }
    }

    /**
     * Applies additional rotation to the current transformation.
     */
    @Override
    public void rotate(final double theta, final double x, final double y) {
        if (transform == null) {
            transform = AffineTransform.getRotateInstance(theta, x, y);
        } else {
            transform.rotate(theta, x, y);
        }
    }

    /**
     * Applies additional scaling to the current transformation.
     */
    @Override
    public void scale(final double sx, final double sy) {
        if (transform == null) {
            transform = AffineTransform.getScaleInstance(sx, sy);
        } else {
            transform.scale(sx, sy);
        }
    }

    @Override
    public void setBackground(final Color color) {
        background = color;
    }

    @Override
    public void setComposite(final Composite comp) {
        composite = comp;
        // The composite is converted through the provider chain; when no converter recognises it,
        // the DEFAULT operation's value is stored. The value reaches the renderer at the next
        // state push, and only while it is zero or more.
        final GraphicsOperation ag = findCompositeHandle(comp);
        compositeAlphaIndex = ag != null ? ag.getValue()
                : GraphicsOperation.DEFAULT.getValue();
    }

    @Override
    public void setPaint(final Paint paint) {
        this.paint = paint;
    }

    @Override
    public void setRenderingHint(final RenderingHints.Key hintKey, final Object hintValue) {
        renderingHints.put(hintKey, hintValue);
    }

    @Override
    public void setRenderingHints(final Map hints) {
        // Replaces every hint with a new set built from the map, discarding earlier ones.
        renderingHints = new RenderingHints(hints);
    }

    @Override
    public void setStroke(final Stroke s) {
        stroke = s;
    }

    @Override
    public void setTransform(final AffineTransform tx) {
        if (tx != null) {
            // The transform is copied, so later changes to tx by the caller do not affect drawing.
            transform = (AffineTransform) tx.clone();
        } else {
            transform = null;
        }
    }

    @Override
    public void shear(final double shx, final double shy) {
        if (transform != null) {
            transform.shear(shx, shy);
        } else {
            transform = AffineTransform.getShearInstance(shx, shy);
        }
    }

    @Override
    public void transform(final AffineTransform xform) {
        // A null xform is ignored; concatenate applies xform to coordinates before the existing
        // transform, as Graphics2D.transform requires.
        if (xform == null) {
            return;
        }
        if (transform != null) {
            transform.concatenate(xform);
        } else {
            transform = (AffineTransform) xform.clone();
        }
    }

    @Override
    public void translate(final int x, final int y) {
        if (transform != null) {
            transform.translate(x, y);
        } else {
            transform = AffineTransform.getTranslateInstance(x, y);
        }
    }

    @Override
    public void translate(final double x, final double y) {
        if (transform != null) {
            transform.translate(x, y);
        } else {
            transform = AffineTransform.getTranslateInstance(x, y);
        }
    }

    @Override
    public void clearRect(final int x, final int y, final int width, final int height) {
        // Fills the rectangle with the background colour as a one-rectangle region. No transform,
        // clip or composite is pushed here, so the renderer uses whatever state it last received.
        final PaintSpec spec = new PaintSpec(background);
        final int polyIndex = renderer.addPaintSpec(spec);
        final ClipRegion region = new ClipRegion(new Rectangle(x, y, width,
                height));
        renderer.fillRegion(region, polyIndex);
        setAntialiasMode(polyIndex);
    }

    @Override
    public void clipRect(final int x, final int y, final int width, final int height) {
        final Area newClip = new Area(new Rectangle(x, y, width, height));
        if (clipArea != null) {
            clipArea.intersect(newClip);
        } else {
            clipArea = newClip;
        }
    }

    @Override
    public void copyArea(final int x, final int y, final int width, final int height, final int dx, final int dy) {
    }

    @Override
    public Graphics create() {
        return null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void drawArc(final int x, final int y, final int width, final int height, final int startAngle,
                        final int arcAngle) {
        // Arcs are drawn open, without chord or radii, while fillArc fills a pie shape closed
        // through the centre.
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public boolean drawImage(final Image img, final int x, final int y, final ImageObserver observer) {
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }

    @Override
    public boolean drawImage(final Image img, final int x, final int y, final Color bgcolor, final ImageObserver observer) {
        // The background colour argument takes no part; the call behaves like the overload without
        // it.
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }

    @Override
    public boolean drawImage(final Image img, final int x, final int y, final int width, final int height, final ImageObserver observer) {
        // The image is scaled to the requested size and then translated: a 100x50 image drawn with
        // width 200 and height 25 gets scale factors 2 and 0.5 before the move to (x, y).
        AffineTransform xform = AffineTransform.getTranslateInstance(x, y);
        xform.concatenate(AffineTransform.getScaleInstance(
                ((double) width) / img.getWidth(observer),
                ((double) height) / img.getHeight(observer)
        ));
        return drawImage(img, xform, observer);
    }

    @Override
    public boolean drawImage(final Image img, final int x, final int y, final int width, final int height, final Color bgcolor, final ImageObserver observer) {
        AffineTransform xform = AffineTransform.getTranslateInstance(x, y);
        xform.concatenate(AffineTransform.getScaleInstance(
                ((double) width) / img.getWidth(observer),
                ((double) height) / img.getHeight(observer)
        ));
        return drawImage(img, xform, observer);
    }

    @Override
    public boolean drawImage(final Image img, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final ImageObserver observer) {
        //corners may come in either order.
        BufferedImage subImage = null;
        // Only BufferedImage sources are cropped; other images draw nothing and return false.
        // Corners are normalised with min and abs, so sx1 = 10 and sx2 = 2 select columns 2 to 10,
        // and reversed corners do not mirror the image. The cropped part is then scaled into the
        // destination box.
        if (img instanceof BufferedImage) {
            subImage = ((BufferedImage) img).getSubimage(Math.min(sx1, sx2), Math.min(sy1, sy2),
                    Math.abs(sx2 - sx1), Math.abs(sy2 - sy1));
        }
        if (subImage != null) {
            return drawImage(subImage, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1),
                    Math.abs(dy2 - dy1), observer);
        }
        return false;
    }

    @Override
    public boolean drawImage(final Image img, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final Color bgcolor, final ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    @Override
    public void drawLine(final int x1, final int y1, final int x2, final int y2) {
        draw(new Line2D.Double(x1, y1, x2, y2));
    }

    @Override
    public void drawOval(final int x, final int y, final int width, final int height) {
        draw(new Ellipse2D.Double(x, y, width, height));
    }

    @Override
    public void drawPolygon(final int[] xPoints, final int[] yPoints, final int nPoints) {
        // A zero point count draws nothing; otherwise nPoints must not exceed either array's
        // length, and the path is closed with closePath before drawing.
        if (nPoints == 0) {
            return;
        }
        GeneralPath polygon = new GeneralPath();
        polygon.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; ++i) {
            polygon.lineTo(xPoints[i], yPoints[i]);
        }
        polygon.closePath();
        draw(polygon);
    }

    @Override
    public void drawPolyline(final int[] xPoints, final int[] yPoints, final int nPoints) {
        if (nPoints == 0) {
            return;
        }
        // Unlike drawPolygon, the path stays open, so the last point is not joined to the first.
        GeneralPath polyline = new GeneralPath();
        polyline.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; ++i) {
            polyline.lineTo(xPoints[i], yPoints[i]);
        }
        draw(polyline);
    }

    @Override
    public void drawRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void fillArc(final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public void fillOval(final int x, final int y, final int width, final int height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void fillPolygon(final int[] xPoints, final int[] yPoints, final int nPoints) {
    }

    @Override
    public void fillRect(final int x, final int y, final int width, final int height) {
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void fillRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public Shape getClip() {
        // Returns a copy in user space, so changing it does not change this graphics' clip; null
        // means no clip is set.
        return clipArea != null ? (Shape) clipArea.clone() : null;
    }

    @Override
    public Rectangle getClipBounds() {
        return clipArea != null ? clipArea.getBounds() : null;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public FontMetrics getFontMetrics(final Font f) {
        return Toolkit.getDefaultToolkit().getFontMetrics(f);
    }

    @Override
    public void setClip(final Shape clip) {
        // A null clip removes clipping; since clipState stays nonzero after an earlier push, the
        // next applyClip then clears the renderer's clip.
        clipArea = clip != null ? new Area(clip) : null;
    }

    @Override
    public void setClip(final int x, final int y, final int width, final int height) {
        // Replaces the existing clip rather than intersecting with it.
        clipArea = new Area(new Rectangle(x, y, width, height));
    }

    @Override
    public void setColor(final Color c) {
        // The colour also becomes the paint, so fills and strokes use it; setPaint, by contrast,
        // leaves color unchanged.
        color = c;
        paint = c;
    }

    @Override
    public void setFont(final Font font) {
        this.font = font;
    }

    @Override
    public void setPaintMode() {
    }

    @Override
    public void setXORMode(final Color c1) {
        xorColor = c1;
    }

    /**
     * Renders tile from Paint object.
     *
     * @param paint            java AWT Paint instance
     * @param transform        user transformation
     * @param shape            filled shape
     * @param destinationClip  previously allocated array to hold destination rectangle
     * @return tile object holding converted pattern image
     */
    private CacheKey renderPaintTile(final Paint paint, final AffineTransform transform,
                                     final Shape shape, final Rectangle[] destinationClip) throws FormatException2 {
        // Rasterizes the paint over the device bounds of the shape: the shape is mapped by the
        // user transform, its integer bounds become the tile area, and a PaintContext fills a
        // raster of that size. The bounds go into destinationClip[0] so resolvePaint can map tile
        // pixels back onto them. The tile is wrapped as a BmpImage inside a CacheKey, and the
        // context is disposed on every path out.
        PaintContext paintContext = null;
        //get bounds of transformed shape as intended on sheet.
        final Shape transformed;
        if (transform != null) {
            transformed = transform.createTransformedShape(shape);
        } else {
            transformed = shape;
        }
        try {
            Rectangle rect = transformed.getBounds();
            if (!renderer.hasCapability(1)) {
                // Without capability 1 the tile grows left and up by a correction: x = 25 and
                // width = 10 give 25 % 10 = 5 divided by 25 / 10 + 1 = 3, rounded to 2, so x
                // becomes 23 and width 12. Bounds of zero width or height make the integer
                // remainder throw ArithmeticException.
                int xcorrect = Math.round((float) (rect.x % rect.width)
                        / (rect.x / rect.width + 1));
                int ycorrect = Math.round((float) (rect.y % rect.height)
                        / (rect.y / rect.height + 1));
                rect.x -= xcorrect;
                rect.y -= ycorrect;
                rect.width += xcorrect;
                rect.height += ycorrect;
            }
            destinationClip[0] = rect;
            // The paint receives the untransformed shape bounds as user bounds, the user transform
            // or identity when none is set, and the current rendering hints.
            paintContext = paint.createContext(
                    DirectColorModel.getRGBdefault(), rect, shape.getBounds2D(),
                    transform != null ? transform : new AffineTransform(),
                            renderingHints);

            final ColorModel model = paintContext.getColorModel();
            final Raster tile = paintContext.getRaster(rect.x, rect.y, rect.width, rect.height);

            //safely copying tile data.
            final WritableRaster copiedTile =
                    tile.createCompatibleWritableRaster();
            copiedTile.setDataElements(0, 0, tile);

            //now got a tile
            BufferedImage tileImage = new BufferedImage(model,
                    copiedTile, false, null);

            int[] ole = new int[1];
            return new CacheKey((short) 6, (short) 0,
                    new BmpImage(tileImage, false, ole));
        } finally {
            if (paintContext != null) {
                paintContext.dispose();
            }
        }
    }

    private static boolean fitTransformRectangles(final AffineTransform xform, final Rectangle[] rects) {
        // For a null or identity transform both rectangles become unit rectangles at the origin
        // and true is returned. Otherwise, when xi is below 0.0001, rects[0] receives the
        // approximateRatio denominators for scale X and Y as width and height, and rects[1] the
        // rounded translation as location with the numerators as size; when xi is larger, false is
        // returned and rects is left unchanged. rects needs at least two elements.
        if (xform == null || xform.isIdentity()) {
            //default transform.
            rects[0] = new Rectangle(0, 0, 1, 1);
            rects[1] = new Rectangle(0, 0, 1, 1);
            return true;
        }

        final double dmx;
        final double dmy;
        final double sx;
        final double sx4analise;
        final double shx;
        dmx = xform.getScaleX();
        dmy = xform.getScaleY();
        shx = xform.getShearY();
        sx4analise = xform.getScaleX();
        sx = (Math.abs(dmx) + Math.abs(dmy)
                + Math.abs(sx4analise) + Math.abs(shx));
        final double xi;
        xi = (Math.abs(sx4analise) + Math.abs(shx)) / sx;
        long mnom;
        long mdnom;

        //Suppose that transform given is scale-and-translation only.
        if (xi < 0.0001) {

            mnom = approximateRatio(dmx, 32767);
            mdnom = approximateRatio(dmy, 32767);

            rects[0] = new Rectangle(0, 0, (int) (mnom & 0xFFFFFFFFL),
                    (int) (mdnom & 0xFFFFFFFFL));
            rects[1] = new Rectangle((int) (Math.round(xform.getTranslateX())),
                    (int) (Math.round(xform.getTranslateY())),
                    (int) (mnom >> 32), (int) (mdnom >> 32));
            return true;
        }
        //take into account scale and translation only.
        return false;
    }

    /**
     * Approximates a ratio by a fraction with numerator and denominator not above the given limit.
     * Returns the signed numerator in the high 32 bits and the denominator in the low 32 bits.
     */
    public static long approximateRatio(final double ratio, final int maxDenominator) {
        // Works in three stages. The sign is set aside and the magnitude is placed over a
        // power-of-two denominator, doubled from 1 until the denominator or the scaled value
        // passes 2^62 - 1. Common factors of 16 and then of 2 are removed. Finally, while either
        // term exceeds maxDenominator, reduction steps run. For 0.5 this gives 2^61 / 2^62, then
        // 1/2, returned as 0x0000000100000002; for 3 it gives 3/1, and for 0 it gives 0/1.
        double r = ratio;
        int sign = 1;
        long resnum;

        if (r < 0d) {
            sign = -1;
            r = -r;
        }
        long denom;
        long maxLong = (1L << 62) - 1;

        for (denom = 1;
                denom <= maxLong && r * denom <= (double) maxLong;
                denom <<= (long) 1)
           ;
        resnum = Math.round(r * denom);

        //Try powers of 16
        while (((resnum & 0xF) == 0) && ((denom & 0xF) == 0)) {
            resnum = resnum >> 4;
            denom = denom >> 4;
        }
        //Try powers of 2
        while (((resnum & 0x1) == 0) && ((denom & 0x1) == 0)) {
            resnum = resnum >> 1;
            denom = denom >> 1;
        }
        //Now scale-down the result
        while ((resnum > maxDenominator)
                || (denom > maxDenominator)) {
            double bestError = Double.MAX_VALUE;
            int movenum = 0, moveden = 0;
            int bestPrime = 0;
            int rind;
            int prime;
            for (rind = PRIMES.length - 1; rind >= 0; --rind) {
                prime = PRIMES[rind];
                int repNum = (int) (resnum % prime);
                int repDen = (int) (denom % prime);
                // A candidate with a zero denominator yields infinity or NaN, which never compares
                // below bestError, so it is never chosen.
                double abserr = Math.abs(((double) resnum - (double) repNum)
                        / (double) (denom - repDen) - r);
                if (abserr < bestError) {
                    movenum = -repNum;
                    moveden = -repDen;
                    bestPrime = prime;
                    bestError = abserr;
                }
                abserr = Math.abs(((double) resnum + (double) prime
                        - (double) repNum)
                        / (double) (denom - repDen) - r);
                if (abserr < bestError) {
                    movenum = prime - repNum;
                    moveden = -repDen;
                    bestPrime = prime;
                    bestError = abserr;
                }
                abserr = Math.abs(((double) resnum - (double) repNum)
                        / (double) (denom + prime - repDen) - r);
                if (abserr < bestError) {
                    movenum = -repNum;
                    moveden = prime - repDen;
                    bestPrime = prime;
                    bestError = abserr;
                }
                abserr = Math.abs(((double) resnum + (double) prime
                        - (double) repNum)
                        / (double) (denom + prime - repDen) - r);
                if (abserr < bestError) {
                    movenum = prime - repNum;
                    moveden = prime - repDen;
                    bestPrime = prime;
                    bestError = abserr;
                }
            }
            resnum += movenum;
            denom += moveden;
            resnum /= bestPrime;
            denom /= bestPrime;
        }
        // The sign is restored on the numerator only; the packing keeps a negative numerator's
        // sign in the high 32 bits, so callers read it with an arithmetic shift >> 32 and the
        // denominator with a mask of 0xFFFFFFFF.
        resnum *= sign;
        return (resnum << 32) & 0xFFFFFFFF00000000L | (denom & 0xFFFFFFFF);
    }

    /**
     * Classifies the next subpath of the iterator.
     */
    private static int classifySegments(
            final PathIterator pathIter) {
        //a subpath is a SEG_MOVETO followed by other segments; the next SEG_MOVETO ends it
        float[] coords = new float[6];
        // Reads one subpath. The first segment is always consumed, and the scan stops at the next
        // SEG_MOVETO without consuming it, so classifyShape can call again for the following
        // subpath. Any curve leads to SEVEN_INDEX, a straight segment that changes both x and y
        // marks the path as a diagonal polyline, and zero-length segments are not counted.
        // Closedness is taken from the type of the last segment read.
        int segment = 0;
        int type = 0;
        float closingX = 0f;
        float closingY = 0f;
        float startX = 0f;
        float startY = 0f;
        boolean polyline = false;
        boolean closedLine = false;
        boolean curve = false;

        segScanLoop:
        while (!pathIter.isDone()) {
            type = pathIter.currentSegment(coords);
            ++segment;
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (segment > 1) {
                        break segScanLoop;
                    }
                    startX = coords[0];
                    startY = coords[1];
                    closingX = coords[0];
                    closingY = coords[1];
                    break;
                case PathIterator.SEG_CLOSE:
                    // SEG_CLOSE carries no coordinates, so the subpath start is substituted and
                    // the closing segment is judged like a line back to the start.
                    coords[0] = startX;
                    coords[1] = startY;
                    //fallthough to LINETO
                case PathIterator.SEG_LINETO:
                    // A segment moving along only one axis leaves polyline false, so axis-aligned
                    // outlines can still become rectangles or regions; a segment ending where it
                    // began is uncounted.
                    if (closingX != coords[0] && closingY != coords[1]) {
                        polyline = true;
                    } else if (closingX == coords[0] && closingY == coords[1]) {
                        --segment;
                    }
                    closingX = coords[0];
                    closingY = coords[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    curve = true;
                    closingX = coords[2];
                    closingY = coords[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    curve = true;
                    closingX = coords[4];
                    closingY = coords[5];
                    break;
                default:
                    break;
            }
            pathIter.next();
        }
        closedLine = type == PathIterator.SEG_CLOSE;

        // Decision order: curves first, then diagonal paths (closed ones as FIVE_INDEX), then open
        // axis-aligned paths as THREE_INDEX; closed axis-aligned paths with fewer than six counted
        // segments become ONE_INDEX and larger ones TWO_INDEX. A SEG_MOVETO, three axis-aligned
        // SEG_LINETOs and a SEG_CLOSE back to the start count 5 and give ONE_INDEX; an L-shaped
        // outline with six corners counts 7 and gives TWO_INDEX.
        if (curve) {
            return SEVEN_INDEX;
        } else if (polyline) {
            return closedLine ? FIVE_INDEX : THREE_INDEX;
        } else if (!closedLine) {
            return THREE_INDEX;
        } else if (segment < 6) {
            return ONE_INDEX;
        } else {
            return TWO_INDEX;
        }
    }

    /**
     * Finds suitable shape type.
     */
    private static int classifyShape(final Shape shape) {
        // Combines subpath classes in order. Rectangles and regions together give TWO_INDEX,
        // several open paths FOUR_INDEX, several closed polygons SIX_INDEX. A rectangle or region
        // after polygons or after two or more open paths gives SIX_INDEX, but after a single open
        // path SEVEN_INDEX; an open path after any closed class, a polygon after a rectangle,
        // region or open path, and any curve also give SEVEN_INDEX. An empty path gives
        // ZERO_INDEX.
        int result = 0;
        PathIterator pathIter = shape.getPathIterator(null);
        //classify keeping in mind the fact that iterator may contain some "MOVETOs" between segments
        segLoop:
        while (!pathIter.isDone()) {
            final int segResult = classifySegments(pathIter);
            switch (segResult) {
                case ONE_INDEX:
                //fallthough
                case TWO_INDEX:
                    if (result == ZERO_INDEX) {
                        result = segResult;
                    } else if (result == ONE_INDEX || result == TWO_INDEX) {
                        result = TWO_INDEX;
                    } else if (result == THREE_INDEX) {
                        return SEVEN_INDEX;
                    } else {
                        result = SIX_INDEX;
                    }
                    break;
                case THREE_INDEX:
                    if (result == ZERO_INDEX) {
                        result = segResult;
                    } else if (result == THREE_INDEX || result == FOUR_INDEX) {
                        result = FOUR_INDEX;
                    } else {
                        return SEVEN_INDEX;
                    }
                    break;
                case FIVE_INDEX:
                    if (result == ZERO_INDEX) {
                        result = FIVE_INDEX;
                    } else if (result == FIVE_INDEX || result == SIX_INDEX) {
                        result = SIX_INDEX;
                    } else {
                        return SEVEN_INDEX;
                    }
                    break;
                case SEVEN_INDEX:
                    return SEVEN_INDEX;
                default:
                    break;
            }
            continue segLoop;
        }
        return result;
    }

    private static Rectangle getShapeBounds(final Shape shape) {
        return shape.getBounds();
    }
    /**
     * Tries to save shape as GDI clip region.
     */
    private static ClipRegion shapeToRegion(final Shape shape) {
        // Decomposes a straight-edged shape into rectangles on the grid formed by all distinct
        // vertex x and y values. In each horizontal band between neighbouring y values, the centre
        // of every grid cell is tested with shape.contains at the band's middle, and runs of
        // inside cells merge into one rectangle rounded to integers. Curves throw AssertionError;
        // a shape without vertices yields one empty rectangle.
        ArrayList<Rectangle> result = new ArrayList<>();
        TreeSet<Float> xSet = new TreeSet<>();
        TreeSet<Float> ySet = new TreeSet<>();
        //cache X and Y
        for (PathIterator iter = shape.getPathIterator(null); !iter.isDone(); iter.next()) {
            float[] fltcoords = new float[6];
            final int type = iter.currentSegment(fltcoords);
            switch (type) {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                xSet.add(fltcoords[0]);
                ySet.add(fltcoords[1]);
                break;
            case PathIterator.SEG_CUBICTO:
            case PathIterator.SEG_QUADTO:
                throw new AssertionError("Can't convert curves to GDI region.");
            default:
                break;
            }
        }
        final Iterator<Float> itx = xSet.iterator();
        final Iterator<Float> ity = ySet.iterator();
        if (!(itx.hasNext() && ity.hasNext())) {
            return new ClipRegion(new Rectangle(0, 0, 0, 0));
        }
        float oldY = ity.next();
        while (ity.hasNext()) {
            //determine Y scanline.
            final float newY = ity.next();
            final int iyrOld = Math.round(oldY);
            //bands thinner than a pixel are merged into the next one
            if (Math.round(newY) - iyrOld == 0) {
                continue;
            }
            final Iterator<Float> itxCopy = xSet.iterator();

            float startIntercept;
            float oldX;
            float newX;
            oldX = itxCopy.next();
            startIntercept = Float.NaN;
            final float scanline = (oldY + newY) / 2f;
            //scan through shape intercepting by Y.
            while (itxCopy.hasNext()) {
                newX = itxCopy.next();
                // Cells are tested at float midpoints, so rounding applies only to finished
                // rectangles; a run ends at the left edge of the first outside cell, or at the
                // last x value when it reaches the right side.
                if (shape.contains((oldX + newX) / 2f, scanline)) {
                    if (Float.isNaN(startIntercept)) {
                        startIntercept = oldX;
                    }
                } else if (!Float.isNaN(startIntercept)) {
                    //rounding and add
                    final int rxl = Math.round(startIntercept);
                    final int rwidth = Math.round(oldX) - rxl;
                    final int ryt = Math.round(oldY);
                    final int rheight = Math.round(newY) - ryt;
                    result.add(new Rectangle(rxl, ryt, rwidth, rheight));
                    startIntercept = Float.NaN;
                }
                oldX = newX;
            }
            if (!Float.isNaN(startIntercept)) {
                //rounding and add
                final int rxl = Math.round(startIntercept);
                final int rwidth = Math.round(oldX) - rxl;
                final int ryt = Math.round(oldY);
                final int rheight = Math.round(newY) - ryt;
                result.add(new Rectangle(rxl, ryt, rwidth, rheight));
            }
            oldY = newY;
        }
        return new ClipRegion(result.toArray(new Rectangle[result.size()]));
    }

    /**
     * Tries to set shape as GDI clip region.
     */
    private void setClipRegion(final ClipRegion cliprgn) {
        renderer.setClip(cliprgn);
    }

    /**
     * Sets fill path for given shape.
     */
    private void endShapeFill(final Shape shape) {
        setFillPath(shape);
        renderer.endPath();
    }

    /**
     * Sets the winding rule when it changed and appends the shape to the renderer path.
     */
    private void setFillPath(final Shape shape) {
        // The winding rule is sent as 2 for WIND_NON_ZERO and 1 otherwise, and only when it
        // differs from windingState; that field starts at -1, so the first path always sends it.
        final int windingrule;
        windingrule = shape.getPathIterator(null).getWindingRule() == PathIterator.WIND_NON_ZERO
                ? 2
                : 1;
        if (windingrule != windingState) {
            renderer.setWindingRule(windingrule);
            windingState = windingrule;
        }
        renderer.appendPath(shape);
    }

    /**
     * Transforms shape to polygon array.
     */
    private Point[] shapeToPoints(final Shape shape) {
        // All subpaths merge into one point list and SEG_CLOSE adds nothing; only straight
        // segments are accepted, anything else throws AssertionError, and coordinates are rounded
        // to the nearest integer.
        ArrayList<Point> result = new ArrayList<>();
        float[] fltcoords = new float[6];
        for (PathIterator iter = shape.getPathIterator(null); !iter.isDone(); iter.next()) {
            final int type = iter.currentSegment(fltcoords);
            switch (type) {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                result.add(new Point(Math.round(fltcoords[0]),
                        Math.round(fltcoords[1])));
                break;
            case PathIterator.SEG_CLOSE:
                break;
            default:
                throw new AssertionError("Trying to convert inapropriate shape to a polygon");
            }
        }
        return result.toArray(new Point[result.size()]);
    }
    /**
     * Transforms shape to polygons array.
     */
    private Point[][] shapeToPolygons(final Shape shape) {
        // A polygon is completed at each SEG_CLOSE; a SEG_MOVETO does not start a new one, and
        // points after the last SEG_CLOSE are not returned.
        ArrayList<Point[]> result = new ArrayList<>();
        ArrayList<Point> last = new ArrayList<>();
        float[] fltcoords = new float[6];
        for (PathIterator iter = shape.getPathIterator(null); !iter.isDone(); iter.next()) {
            final int type = iter.currentSegment(fltcoords);
            switch (type) {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                last.add(new Point(Math.round(fltcoords[0]),
                        Math.round(fltcoords[1])));
                break;
            case PathIterator.SEG_CLOSE:
                result.add(last.toArray(new Point[last.size()]));
                last.clear();
                break;
            default:
                throw new AssertionError("Trying to convert inapropriate shape to a polygon");
            }
        }
        return result.toArray(new Point[result.size()][]);
    }

    /**
     * Transforms shape to polyline array.
     */
    private Point[] getPolylinePoints(final Shape shape) {
        // SEG_CLOSE appends a copy of the list's first point; with several subpaths that is the
        // first point of the first subpath.
        final ArrayList<Point> result = new ArrayList<>();
        float[] fltcoords = new float[6];
        for (PathIterator iter = shape.getPathIterator(null); !iter.isDone(); iter.next()) {
            final int type = iter.currentSegment(fltcoords);
            switch (type) {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                result.add(new Point(Math.round(fltcoords[0]),
                        Math.round(fltcoords[1])));
                break;
            case PathIterator.SEG_CLOSE:
                result.add((Point) result.get(0).clone());
                break;
            default:
                throw new AssertionError("Trying to convert inapropriate shape to a polyline");
            }
        }
        return result.toArray(new Point[result.size()]);
    }
    /**
     * Transforms shape to polyline array.
     */
    private Point[][] shapeToPolylines(final Shape shape) {
        // Each SEG_MOVETO flushes the current points as one polyline and starts the next, and
        // SEG_CLOSE repeats the current polyline's first point. M(0,0) L(5,0) Z M(10,10) L(20,10)
        // yields [(0,0),(5,0),(0,0)] and [(10,10),(20,10)].
        ArrayList<Point[]> result = new ArrayList<>();
        ArrayList<Point> last = new ArrayList<>();
        float[] fltcoords = new float[6];
        for (PathIterator iter = shape.getPathIterator(null); !iter.isDone(); iter.next()) {
            final int type = iter.currentSegment(fltcoords);
            switch (type) {
            case PathIterator.SEG_MOVETO:
                if (last.size() != 0) {
                    result.add(last.toArray(new Point[last.size()]));
                    last.clear();
                }
                //fall through to add the point.
            case PathIterator.SEG_LINETO:
                last.add(new Point(Math.round(fltcoords[0]),
                        Math.round(fltcoords[1])));
                break;
            case PathIterator.SEG_CLOSE:
                last.add((Point) last.get(0).clone());
                break;
            default:
                throw new AssertionError("Trying to convert inapropriate shape to a polypolyline");
            }
        }
        if (last.size() != 0) {
            result.add(last.toArray(new Point[last.size()]));
        }
        return result.toArray(new Point[result.size()][]);
    }

    /**
     * Creates PaintSpec from given parameter suitable for GraphicsRenderer.
     * Optionally returns tranforms to be applied to shape.
     * @param paint paint to convert
     * @param paintingShape shape the paint is used for
     * @param composite2LocalTransform optional array receiving the shape transform and the renderer transform
     * @return PaintSpec object or CacheKey object containing source image
     */
    private Object resolvePaint(final Paint paint, final Shape paintingShape, final AffineTransform[] composite2LocalTransform) {
        // A brush with flags 0 and a code other than 5 becomes a PaintSpec of its colour, with the
        // code as style and the hatch style's value, or 0, as code. A code-5 brush whose image
        // size equals its tile size, on a renderer with capability 1, uses its image directly.
        // Everything else is rasterized by renderPaintTile, and if that throws FormatException2 a
        // gray PaintSpec is returned. The transform array may be null when no mapping is wanted.
        final Brush2 paintHandle = findPaintHandle(paint);
        if (paintHandle != null && paintHandle.getFlags() != 1
                && paintHandle.getFlags() == 0) {
            //not tiled
            if (paintHandle.getCode() != 5) {
                final PaintSpec fillSpec = new PaintSpec();
                fillSpec.setColor(paintHandle.getColor());
                fillSpec.setStyle(paintHandle.getCode());
                fillSpec.setCode(paintHandle.getHatchStyle() != null
                        ? paintHandle.getHatchStyle().getValue() : 0);
                return fillSpec;
            }
            try {
                //use the pattern image directly when its size equals the tile size and the renderer supports it.
                int[] isBlank = new int[1];
                Rectangle r = new Rectangle(0, 0, paintHandle.getImage().getWidth(),
                        paintHandle.getImage().getHeight());

                if (paintHandle.getTile().width == r.width && paintHandle.getTile().height == r.height
                        && renderer.hasCapability(1)) {
                    // Index 0 maps the tile rectangle onto the image rectangle and index 1 maps it
                    // back, followed by the user transform; applied one after the other they give
                    // the user transform, so shape geometry is unchanged while the renderer works
                    // in image pixels.
                    if (composite2LocalTransform != null) {
                        composite2LocalTransform[1] = MathUtil.createMappingTransform(r, paintHandle.getTile());
                        if (transform != null) {
                            composite2LocalTransform[1].preConcatenate(transform);
                        }
                        composite2LocalTransform[0] = MathUtil.createMappingTransform(paintHandle.getTile(), r);
                    }
                    return new CacheKey((short) 6, (short) 0,
                            new BmpImage(paintHandle.getImage(), false, isBlank));
                }
            } catch (FormatException2 ignored) {
            }
        }
        try {
            Rectangle[] destinationClip = new Rectangle[1];
            CacheKey ck = renderPaintTile(paint, this.transform, paintingShape, destinationClip);
            if (composite2LocalTransform != null) {
                Rectangle srcRect = new Rectangle(0, 0, ck.getOwner().getImage().getWidth(),
                        ck.getOwner().getImage().getHeight());
                // Here index 1 maps tile pixels onto the device rectangle and index 0 maps the
                // device rectangle back after the user transform, so composing them again yields
                // the user transform.
                composite2LocalTransform[1] = MathUtil.createMappingTransform(srcRect, destinationClip[0]);
                composite2LocalTransform[0] = MathUtil.createMappingTransform(destinationClip[0], srcRect);
                if (transform != null) {
                    composite2LocalTransform[0].concatenate(this.transform);
                }
            }
            return ck;
        } catch (FormatException2 ignored) {
        }
        return new PaintSpec(Color.gray);
    }
    /**
     * Builds stroke style for filling stroked shape.
     * @param stroke stroke object to create style from
     * @param fillSpec paint spec used by the style
     * @return FillStyle instance to apply to fill operation
     */
    private FillStyle buildStrokeStyle(
            final Stroke stroke, final PaintSpec fillSpec) {
        // Returns null when no converter understands the stroke, which makes draw fall back to
        // filling the stroked outline; flag 0x10000 is always added to the converter's flags.
        final StrokeInfo strokeHandle = findStrokeHandle(stroke);
        if (strokeHandle != null) {
            final FillStyle style = new FillStyle();
            style.setPaintSpec(fillSpec);
            style.setFlags(strokeHandle.getFlags() | 0x10000);
            style.setCode(strokeHandle.getCode());
            style.setStyle(strokeHandle.getStyle());
            return style;
        } else {
            return null;
        }
    }

    /**
     * Sets the last used stroke style index.
     */
    private void setStrokeStateIndex(final int strokeIndex) {
        // Renderer state is sent only when the index changes; resetStroke sets the cached value to
        // -1 and the paint-index helpers compare against it.
        if (strokeStateIndex != strokeIndex) {
            strokeStateIndex = strokeIndex;
            renderer.setStateIndex(strokeIndex);
        }
    }

    /**
     * Sets global paint mode.
     */
    private void setAntialiasMode(final int mode) {
        renderer.setRenderMode(mode);
    }
    /**
     * Adds fill paint spec and sets its index for current state.
     */
    private void setFillPaintIndex(final Shape paintingShape) {
        // Registers the current paint and, when its index differs from the cached stroke index,
        // records it as fill index and selects it; the null array means no mapping transforms come
        // back for tile paints.
        final Object polyspec = resolvePaint(paint, paintingShape, null);
        if (polyspec != null) {
            final int styleIndex = renderer.addPaint(polyspec);
            if (strokeStateIndex != styleIndex) {
                fillStateIndex = styleIndex;
                renderer.setStateIndex(styleIndex);
            }
        }
    }
    /**
     * Adds stroke paint spec and sets its index for current state.
     */
    private void setStrokePaintIndex(final Shape paintingShape) {
        // Registers the current paint and passes its index as render mode when it differs from the
        // cached stroke index; the stroke index itself is not updated.
        final Object polyspec = resolvePaint(paint, paintingShape, null);
        if (polyspec != null) {
            final int styleIndex = renderer.addPaint(polyspec);
            if (strokeStateIndex != styleIndex) {
                renderer.setRenderMode(styleIndex);
            }
        }
    }

    /**
     * Frees stroke style/paint from use.
     */
    private void resetStroke() {
        // -1 marks that no stroke style is selected; the default PaintSpec's index is selected
        // instead, and repeated calls do nothing.
        if (strokeStateIndex == -1) {
            return;
        }
        strokeStateIndex = -1;
        renderer.setStateIndex(renderer.addPaintSpec(PaintSpec.DEFAULT));
    }
    /**
     * Sets the fill brush index.
     */
    private void setFillStateIndex(final int styleIndex) {
        if (fillStateIndex == styleIndex) {
            return;
        } else {
            fillStateIndex = styleIndex;
        }
        renderer.setStateIndex(styleIndex);
    }

    /**
     * Sets the brush index. Allows the renderer to solve whether paint mode sets fill or stroke.
     */
    private void setCompositeRule(final int ruleIndex) {
        renderer.setRenderMode(ruleIndex);
    }
    /**
     * Sets font style index for current state.
     */
    private void setFontStateIndex(final int styleIndex) {
        // The font index has its own cache, separate from the fill and stroke indices, though all
        // three are sent through setStateIndex.
        if (fontStateIndex != styleIndex) {
            renderer.setStateIndex(styleIndex);
            fontStateIndex = styleIndex;
        }
    }
    /**
     * Sets alpha mode for text.
     */
    private void setAlphaMode(final int styleIndex) {
        renderer.setRenderMode(styleIndex);
    }

    /**
     * Adds and selects font for usage.
     */
    private int selectFont() {
        // Registers the current font, selects it and returns its index; font must be set.
        final int styleIndex = renderer.addFont(new FontHandle(font));
        setFontStateIndex(styleIndex);
        return styleIndex;
    }

    /**
     * Passes the current transform, clip and composite to the renderer when they are out of date.
     * Transform state is 0 for no transform, positive for an applied current transform and
     * negative when the renderer holds another transform.
     */
    private void applyTransformState() {
        final boolean hasXForm = transform != null && !transform.isIdentity();
        // The transform is resent when the renderer holds one (the current one may have changed
        // since) or holds none while one is current. A clip marked as applied is then marked
        // stale, because applyClip maps the clip through the transform.
        if (transformState != 0 || hasXForm) {
            renderer.setTransform(transform);
            transformState = hasXForm ? 1 : 0;
            if (clipState > 0) {
                clipState = -1;
            }
        }
        applyClip(transform);

        // defaultCompositeAlphaIndex keeps its initial -2 here, so the composite alpha is resent
        // on every push once setComposite has stored a value of zero or more.
        if (compositeAlphaIndex != defaultCompositeAlphaIndex
                && compositeAlphaIndex >= 0) {
            renderer.setCompositeAlpha(compositeAlphaIndex);
        }
    }

    /**
     * Applies clipping.
     */
    private void applyClip(final AffineTransform xform) {
        final boolean hasXForm = xform != null && !xform.isIdentity();
        // The clip is sent when a clip exists or one was sent before, so a removed clip is cleared.
        // The user-space clip is moved by xform into the renderer's space.
        if (clipState != 0 || clipArea != null) {
            //if area is null just clear the clip
            if (clipArea == null) {
                renderer.clearClip();
                clipState = 0;
            //if not, transform the area shape to obtain clip w/o transform
            } else {
                final Shape shape;
                shape = hasXForm
                        ? xform.createTransformedShape(clipArea) : clipArea;
                final int type = classifyShape(shape);
                //if it is a rect or rgn, set it
                if (type == ONE_INDEX || type == TWO_INDEX) {
                    renderer.setClip(shapeToRegion(shape));
                } else {
                    setFillPath(clipArea);
                    renderer.endPath();
                }
                clipState = 1;
            }
        }
    }

    /**
     * Sets the transform and decide the moment to reset transform.
     */
    private void setTransformState(final AffineTransform xform) {
        // The given transform is a paint mapping rather than the user transform, so state -1 makes
        // the next applyTransformState resend the user transform; the clip is invalidated and
        // resent through xform.
        renderer.setTransform(xform);
        transformState = xform != null && !xform.isIdentity() ? -1 : 0;
        //force invalidate clip
        invalidateClip();

        applyClip(xform);

        if (compositeAlphaIndex != defaultCompositeAlphaIndex
                && compositeAlphaIndex >= 0) {
            renderer.setCompositeAlpha(compositeAlphaIndex);
        }
    }

    /**
     * Applies transform xform to current transform, if any.
     * Marks transformation invalidated.
     */
    private void applyTransform(final AffineTransform xform) {
        // Three cases: with no user transform, xform alone is sent; with no xform, the user
        // transform is sent and state 1 records it; otherwise their product is sent, so a user
        // translate(10, 0) with an image translate(5, 5) gives translate(15, 5) and state -1. Each
        // case invalidates and resends the clip in the new space.
        if (transform == null || transform.isIdentity()) {
            renderer.setTransform(xform);
            transformState = xform != null && !xform.isIdentity() ? -1 : 0;
            invalidateClip();

            applyClip(xform);
        } else if (xform == null || xform.isIdentity()) {
            renderer.setTransform(transform);
            transformState = transform != null && !transform.isIdentity() ? 1
                    : 0;
            invalidateClip();
            applyClip(transform);
        } else {
            final AffineTransform xform4render =
                    (AffineTransform) transform.clone();
            xform4render.concatenate(xform);
            renderer.setTransform(xform4render);
            transformState = xform4render != null
                    && !xform4render.isIdentity() ? -1 : 0;
            invalidateClip();

            applyClip(xform4render);
        }
        if (compositeAlphaIndex != defaultCompositeAlphaIndex
                && compositeAlphaIndex >= 0) {
            renderer.setCompositeAlpha(compositeAlphaIndex);
        }
    }

    /**
     * Resets current transformation if any. Marks transform state invalidated.
     */
    private void resetTransform() {
        // Only a renderer that holds a transform is reset, after which the clip is resent in
        // untransformed space; the composite alpha is pushed either way.
        if (transformState != 0) {
            renderer.setTransform((AffineTransform) null);
            transformState = 0;
            invalidateClip();

            applyClip((AffineTransform) null);
        }
        if (compositeAlphaIndex != defaultCompositeAlphaIndex
                && compositeAlphaIndex >= 0) {
            renderer.setCompositeAlpha(compositeAlphaIndex);
        }
    }

    /**
     * Invalidates clip in lazy manner.
     */
    private void invalidateClip() {
        // Only a pushed clip (state 1) becomes stale (-1); state 0, meaning nothing pushed, stays
        // 0.
        if (clipState > 0) {
            clipState = -1;
        }
    }

    /**
     * Invalidates transform and clip.
     */
    private void invalidateAll() {
        // Marks an applied user transform and a pushed clip as stale, leaving states 0 and -1 as
        // they are.
        if (transformState > 0) {
            transformState = -1;
        }
        if (clipState > 0) {
            clipState = -1;
        }
    }

    /**
     * Sets fill attributes from shape object and use.
     * @param shape shape object to fill
     */
    private void setFillFromShape(final Shape shape) {
        // A tile result is replaced by black because a FillStyle needs a PaintSpec; nothing
        // happens when no converter handles the stroke, and the fill index is sent only when it
        // changes.
        final Object fillObject = resolvePaint(paint, shape, null);

        PaintSpec fillSpec;
        if (fillObject != null && (fillObject instanceof PaintSpec)) {
            fillSpec = (PaintSpec) fillObject;
        } else {
            fillSpec = new PaintSpec(Color.BLACK);
        }

        final FillStyle style = buildStrokeStyle(stroke, fillSpec);

        if (style != null) {
            final int styleIndex = renderer.addFillStyle(style);

            if (fillStateIndex != styleIndex) {
                fillStateIndex = styleIndex;
                renderer.setStateIndex(styleIndex);
            }
        }
    }

    /**
     * Sets stroke attributes from shape object and use.
     * @param shape shape object to set stroke
     */
    private void setStrokeFromShape(final Shape shape) {
        // Converts like setFillFromShape, but the style index goes to setRenderMode on every call
        // and the fill cache is untouched.
        final Object fillObject = resolvePaint(paint, shape, null);

        PaintSpec fillSpec;
        if (fillObject != null && (fillObject instanceof PaintSpec)) {
            fillSpec = (PaintSpec) fillObject;
        } else {
            fillSpec = new PaintSpec(Color.BLACK);
        }

        final FillStyle style = buildStrokeStyle(stroke, fillSpec);

        if (style != null) {
            final int styleIndex = renderer.addFillStyle(style);
            renderer.setRenderMode(styleIndex);
        }
    }

    /**
     * Frees fill style from use.
     */
    private void clearFillState() {
        // -1 marks the fill as cleared, so a following setFillStateIndex always resends; the
        // default fill style is registered and selected, and repeated calls do nothing until a
        // fill index is set again.
        if (fillStateIndex == -1) {
            return;
        }
        fillStateIndex = -1;
        renderer.setStateIndex(renderer.addFillStyle(FillStyle.DEFAULT_FILL));
    }

    private void restoreFillState() {
        // Unlike clearFillState, this sends the default fill style as render mode and leaves
        // fillStateIndex alone.
        renderer.setRenderMode(renderer.addFillStyle(FillStyle.DEFAULT_FILL));
    }

    private Brush2 findPaintHandle(final Paint p) {
        // Providers are tried in order and the first non-null result wins; null means no converter
        // recognised the paint. Strokes and composites are looked up the same way below.
        Brush2 result = null;
        for (int i = 0; i < providers.length; ++i) {
            result = providers[i].convertPaint(p);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    private StrokeInfo findStrokeHandle(final Stroke s) {
        StrokeInfo result = null;
        for (int i = 0; i < providers.length; ++i) {
            result = providers[i].convertStroke(s);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    private GraphicsOperation findCompositeHandle(final Composite c) {
        GraphicsOperation result = null;
        for (int i = 0; i < providers.length; ++i) {
            result = providers[i].convertComposite(c);
            if (result != null) {
                break;
            }
        }
        return result;
    }
}
