/*
 * Walks a node tree as a visitor and draws its paths, glyph runs and images onto the Graphics2
 * that a GroupRenderer returns for the current page index. The public render methods build that
 * GroupRenderer and a ScratchSurface, then call accept so the tree drives the visit callbacks. On
 * entry to a node, saveClip pushes its transform and clip, and restoreClip pops them on exit, so
 * start and end callbacks must arrive in matched pairs. Path geometry builds up in one shared
 * BoundsCalculator between visitPathStart and visitPathEnd, while a chain of PathStyle objects
 * passes pen and brush down to nested paths. Transparency and mask groups are tracked on
 * groupStack and maskStack and handed to the GroupRenderer for compositing.
 */
package com.aspose.python.pdf.internal.canvas;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;

import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BlendMode2;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphPath;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRunVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GroupRenderer;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.NodeFlags;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.StateNode;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.AssemblyPlatformHandler;
import com.aspose.python.pdf.internal.imaging.FontConverter;
import com.aspose.python.pdf.internal.imaging.NodeConverter;
import com.aspose.python.pdf.internal.imaging.PenConverter;
import com.aspose.python.pdf.internal.imaging.ScratchSurface;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.xmlio.UnitConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;

import java.util.LinkedList;
import java.util.List;

/** Renders an APS node tree into a Graphics context or a bitmap. */
public class CanvasRenderer extends NodeVisitor {
    /**
     * Innermost style of a chain linked through getParent. It is null outside any path, replaced
     * by each visitPathStart and reset to its parent by the matching visitPathEnd.
     */
    private PathStyle pathStyle;
    /**
     * Target for the pixel-level raster-op blending in blendImage, which does nothing while this
     * is null. The render methods do not assign it; callers set it directly.
     */
    public BitmapImage bitmap;


    /**
     * Created anew by every render call. It supplies the Graphics2 for the current page and holds
     * group, knockout and clip-bound state for the visit.
     */
    private GroupRenderer renderState;
    /**
     * Holds the groups opened by visitGroup; endVisitGroup pops them in reverse order under the
     * same conditions.
     */
    private final GenericStack<GroupRenderer.RenderedGroup> groupStack = new GenericStack<GroupRenderer.RenderedGroup>();
    /**
     * Mask layers appended when each mask group closes. finishGroup composites them, and popMask
     * removes the last entry.
     */
    private List<GroupRenderer.GroupLayer> maskStack = new LinkedList<GroupRenderer.GroupLayer>();
    /**
     * Shared builder fed by the figure and segment callbacks. visitPathEnd reads its accumulated
     * path to fill and stroke.
     */
    private final BoundsCalculator pathRecorder;

    /**
     * saveClip pushes here only when a node has a transform, and restoreClip pops under the same
     * test, so each node leaves the stack as it found it.
     */
    private final GenericStack<Matrix2> savedTransforms = new GenericStack<Matrix2>();
    /**
     * Pushed whenever a node has a clip, even when that clip is not applied, so the unconditional
     * pop in restoreClip stays balanced.
     */
    private final GenericStack<ClipRegion> savedClips = new GenericStack<ClipRegion>();
    /**
     * Holds one list per open canvas. visitGroup queues the paths of graphictext groups on the top
     * list, and visitCanvasEnd draws them once the canvas's own children are done.
     */
    private GenericStack<List<GraphicElement>> pendingPathLists = new GenericStack<List<GraphicElement>>();
    /**
     * Static, so all renderers share this one format for every text draw and path built from text.
     */
    private static final TextFormat renderOptions = new TextFormat(TextFormat.getGenericDefault());
    private ScratchSurface scratch;
    private final CanvasOptions options;
    /**
     * Page rectangle set by visitPageStart and compared with clip bounds in intersectsClip. It
     * stays empty until the first page starts, which turns that test off.
     */
    private RectangleF clipRect = new RectangleF();
    /**
     * Page index passed to every getGroupPage call; nothing in this class reassigns it from 0.
     */
    private int currentIndex = 0;


    static {
        // Runs once at class load and adds bit 0x800 to the generic default format flags.
        renderOptions.setFormatFlags(renderOptions.getFormatFlags() | 0x800);
    }

    /** Creates a new renderer with default options. */
    public CanvasRenderer() {
        // Passing null makes the other constructor create default options.
        this(null);
    }

    /**
     * Creates a new renderer with the given options.
     *
     * @param opts Rendering options. When {@code null}, a new default
     *             {@link CanvasOptions} instance is used.
     */
    public CanvasRenderer(CanvasOptions opts) {
        pathRecorder = new BoundsCalculator();
        // Substituting defaults here means later option reads never test for null.
        options = opts != null ? opts : new CanvasOptions();
    }

    /** Renders the whole canvas into the given drawing context. */
    public void render(ApsNode node, Graphics2 graphics) {
        // Rendering without a bitmap leads the three-argument overload to set render flags 3 on
        // the GroupRenderer.
        render(node, graphics, null);
    }

    /** Renders the whole canvas into the given drawing context. */
    public void render(ApsNode node, Graphics2 graphics, BitmapImage bmp) {
        if (node == null)
            throw new ArgumentNullException2("node");
        if (graphics == null)
            throw new ArgumentNullException2("graphics");
        // The value read here is written back through setInterpolation after the visit.
        // Interpolation is forced to 3 while it runs.
        int saved = graphics.getLineJoin();
        graphics.setInterpolation(3);
        // Read before the stroke width is forced to 1, and written back through setStrokeWidth
        // when the visit returns normally.
        float savedScale = graphics.getFlatness();
        graphics.setStrokeWidth(1.0F);
        // A new GroupRenderer per call, so no group or mask state carries over from an earlier
        // render.
        renderState = new GroupRenderer(bmp, graphics, 3);
        if (bmp == null)
            renderState.setRenderFlags(3);
        // The scratch surface lives only for this visit; FontConverter uses it for every glyph run
        // and it is disposed in the finally block even if the visit throws.
        scratch = new ScratchSurface();
        try {
            node.accept(this);
        } finally {
            if (scratch != null)
                scratch.dispose();
        }
        graphics.setStrokeWidth(savedScale);
        graphics.setInterpolation(saved);
    }

    /**
     * Renders the canvas scaled by {@code scale} at the given anchor point
     * and returns the scaled size of the canvas.
     *
     * @param anchorX Horizontal anchor position.
     * @param anchorY Vertical anchor position.
     * @param scale   Multiplier relative to the canvas' natural size.
     *                Must be positive.
     */
    public SizeF renderScaled(ApsNode node, SizeF size, Graphics2 graphics, BitmapImage bmp, float anchorX, float anchorY, float scale) {
        if (node == null)
            throw new ArgumentNullException2("aps");
        if (graphics == null)
            throw new ArgumentNullException2("graphics");
        if (scale <= 0)
            throw new ArgumentOutOfRangeException3("scale");
        // Starts from the caller's matrix with its translation converted to page units, moves it
        // to the anchor, then applies a uniform scale.
        Matrix2 m = buildTransform(graphics, anchorX, anchorY);
        m.scale(scale, scale, 0);
        // The caller's matrix is kept so it can be put back once rendering finishes.
        Matrix2 o = graphics.getFont();
        graphics.setTransform(m);
        render(node, graphics, bmp);
        graphics.setTransform(o);
        // normalizeSize divides by one converted unit. For example, with line join 0 and flatness
        // 2, size (100,50) becomes (50,25), and a scale of 1.5 returns (75,37.5).
        PointF t = normalizeSize(size.toPointF(), graphics);
        return new SizeF(t.getX() * scale, t.getY() * scale);
    }

    /**
     * Renders the canvas scaled to fit into the given width and height and
     * returns the applied scale factor.
     *
     * @param anchorX  Horizontal anchor position.
     * @param anchorY  Vertical anchor position.
     * @param boundsWidth   Target width. Must be positive.
     * @param boundsHeight  Target height. Must be positive.
     */
    public float renderFitted(ApsNode node, SizeF size, Graphics2 graphics, BitmapImage bmp, float anchorX, float anchorY, float boundsWidth, float boundsHeight) {
        if (node == null)
            throw new ArgumentNullException2("aps");
        if (graphics == null)
            throw new ArgumentNullException2("graphics");
        if (boundsWidth <= 0)
            throw new ArgumentOutOfRangeException3("width");
        if (boundsHeight <= 0)
            throw new ArgumentOutOfRangeException3("height");
        // Same anchored transform as renderScaled, but the scale comes from the target bounds.
        Matrix2 m = buildTransform(graphics, anchorX, anchorY);
        PointF t = convertUnits(new PointF(boundsWidth, boundsHeight), graphics);
        // Taking the smaller ratio makes the canvas fit both ways with its aspect kept. Converted
        // bounds (200,300) against size (100,200) give min(2,1.5) = 1.5.
        float factor = MathHelper.min(t.getX() / size.getWidth(), t.getY() / size.getHeight());
        m.scale(factor, factor, 0);
        Matrix2 o = graphics.getFont();
        graphics.setTransform(m);
        render(node, graphics, bmp);
        graphics.setTransform(o);
        return factor;
    }

    /**
     * Keeps the linear part of the current matrix and replaces only its translation with the
     * converted one, then translates by the anchor converted the same way.
     */
    private static Matrix2 buildTransform(Graphics2 graphics, float x, float y) {
        Matrix2 t = graphics.getFont();
        PointF pp = convertUnits(new PointF(t.getTranslateX(), t.getTranslateY()), graphics);

        float[] arr = t.getElements();
        Matrix2 m = new Matrix2(arr[0], arr[1], arr[2], arr[3], pp.getX(), pp.getY());
        PointF anchor = convertUnits(new PointF(x, y), graphics);
        m.translate(anchor.getX(), anchor.getY(), 0);
        return m;
    }

    /** Converts a point from points to the page unit and page scale of the graphics. */
    private static PointF convertUnits(PointF p, Graphics2 gr) {
        // Picks the conversion from getLineJoin and mutates p in place; every caller here passes a
        // freshly built point. Cases 0 and 3 leave the values unchanged, and an unlisted value
        // throws.
        switch (gr.getLineJoin()) {
            case 0:
            case 3:
                break;
            case 1:
                // When both per-axis values are at least 300, a fixed 100 is used on both axes.
                // For example, 600 and 300 give 100, while 600 and 200 convert each axis with its
                // own value.
                if (gr.getLineWidth() >= 300 && gr.getMiterLimit() >= 300) {
                    p.setX((float)UnitConverter.pointsToPixelsAtDpi(p.getX(), 100.0));
                    p.setY((float)UnitConverter.pointsToPixelsAtDpi(p.getY(), 100.0));
                    break;
                }
                p.setX((float)UnitConverter.pointsToPixelsAtDpi(p.getX(), gr.getLineWidth()));
                p.setY((float)UnitConverter.pointsToPixelsAtDpi(p.getY(), gr.getMiterLimit()));
                break;
            case 2:
                p.setX((float)UnitConverter.pointsToPixelsAtDpi(p.getX(), gr.getLineWidth()));
                p.setY((float)UnitConverter.pointsToPixelsAtDpi(p.getY(), gr.getMiterLimit()));
                break;
            case 4:
                p.setX((float)UnitConverter.pointsToInches(p.getX()));
                p.setY((float)UnitConverter.pointsToInches(p.getY()));
                break;
            case 5:
                p.setX((float)UnitConverter.pointsToPixelsAtDpi(p.getX(), 300.0));
                p.setY((float)UnitConverter.pointsToPixelsAtDpi(p.getY(), 300.0));
                break;
            case 6:
                p.setX((float)UnitConverter.pointsToMm(p.getX()));
                p.setY((float)UnitConverter.pointsToMm(p.getY()));
                break;
            default:
                throw new CharacterException("Unknown graphics unit.");
        }
        // Every case ends by scaling with getFlatness, so (10,20) with flatness 0.5 returns
        // (5,10).
        return new PointF(p.getX() * gr.getFlatness(), p.getY() * gr.getFlatness());
    }

    private static PointF normalizeSize(PointF size, Graphics2 gr) {
        // Measures what one point becomes in the graphics' unit so a size can be divided back by
        // it.
        PointF unit = convertUnits(new PointF(1.0F, 1.0F), gr);
        return new PointF(size.getX() / unit.getX(), size.getY() / unit.getY());
    }

    @Override
    public void visitPageStart(FontStretchValue page) {
        // Each page start resets the rectangle that intersectsClip tests clips against.
        clipRect = new RectangleF(0.0F, 0.0F, page.getWidth(), page.getHeight());
        // The optional page-bounds fill is drawn before any content, so content paints over it.
        if (options.isDrawPageBounds()) {
            renderState.getGroupPage(currentIndex).fillRect(new ClippedFill(Color2.defaultColor()), new RectangleF(0.0F, 0.0F, page.getWidth(), page.getHeight()));
        }
    }

    /** Determines whether the brush paints anything visible. */
    protected boolean hasVisibleBrush(Brush2 brush) {
        // Any non-solid brush counts as visible. A solid brush counts only when its color differs
        // from EMPTY. Brush type 0 is a solid ColorNode.
        return brush != null && (brush.getBrushType() != 0 || DrColor.op_Inequality(((ColorNode)brush).getColor(), DrColor.EMPTY));
    }

    @Override
    public void visitGlyphs(TextElement glyphs) {
        // Very small glyph runs return before saveClip, so nothing is pushed and nothing needs
        // restoring.
        if (glyphs.getFont().getSize() < 0.1f)
            return;

        Graphics2 graphics = renderState.getGroupPage(currentIndex);

        // Must be paired with restoreClip. The plain branch restores before its early return, and
        // the styled branch restores after the disposal chain.
        saveClip(glyphs);
        // A null fill or pen here means that part is skipped by fillText, strokeText or the styled
        // drawing below.
        BasePaint fillBrush = hasVisibleBrush(glyphs.getBrush()) ? NodeConverter.convert(glyphs.getBrush()) : null;
        Pen outlinePen = null;
        if (glyphs.getOutline() != null && hasVisibleBrush(glyphs.getOutline().getBrush())) {
            outlinePen = PenConverter.convert(glyphs.getOutline(), null);
        }

        PointF position = new PointF(glyphs.getX(), glyphs.getY());
        FontLoader dims = FontConverter.convert(glyphs.getFont(), scratch);


        try {
            try {
                try {
                    // A missing or plain style uses platform text drawing. Any other style builds
                    // an outline path from the glyph data through GlyphRunPainter.
                    if (glyphs.getStyle() == null || glyphs.getStyle().isPlain()) {
                        fillText(glyphs.getText(), dims, fillBrush, position);
                        strokeText(glyphs.getText(), dims, glyphs.getFont().getSize(), outlinePen, position);
                        restoreClip(glyphs);
                        return;
                    }
                    // The GlyphRunPainter constructor may divide the outline width by its scale,
                    // so the width is saved here and written back after the run is built.
                    float outlineWidth = glyphs.getOutline() != null ? glyphs.getOutline().getWidth() : 1.0F;
                    GlyphRunPainter vis = new GlyphRunPainter(glyphs, dims);
                    vis.visitRun();
                    if (glyphs.getOutline() != null)
                        glyphs.getOutline().setWidth(outlineWidth);
                    if (fillBrush != null) {
                        // The same accumulated path serves for both fill and outline, so they line
                        // up exactly.
                        graphics.drawShape(fillBrush, vis.getTextRun());
                    }
                    if (outlinePen != null)
                        graphics.drawPath(outlinePen, vis.getTextRun());
                }
                finally {
                    // The nested finally blocks dispose the pen, then the paint, then the loaded
                    // font, whichever branch was taken.
                    if (outlinePen != null)
                        outlinePen.dispose();
                }
            } finally {
                if (fillBrush != null)
                    fillBrush.dispose();
            }
        } finally {
            if (dims != null)
                dims.dispose();
        }
        restoreClip(glyphs);
    }

    /**
     * Does nothing without a paint, so an invisible brush costs no draw call.
     */
    protected void fillText(String text, FontLoader dims, BasePaint fillBrush, PointF position) {
        if (fillBrush != null) {
            renderState.getGroupPage(currentIndex).drawText(text, dims, fillBrush, position, renderOptions);
        }
    }

    /**
     * The outline is drawn from a path built from the text, because the pen strokes glyph shapes
     * rather than filling them.
     */
    protected void strokeText(String text, FontLoader dims, float glyphSize, Pen outline, PointF position) {
        if (outline != null) {
            GraphicsPath path = new GraphicsPath();
            path.appendText(text, dims.getFamily(), dims.getStyle(), glyphSize, position, renderOptions);
            renderState.getGroupPage(currentIndex).drawPath(outline, path);
        }
    }

    /**
     * Fills on the current page's graphics; like drawPath, it is a protected hook that subclasses
     * can override.
     */
    protected void fillPath(BasePaint fillBrush, GraphicsPath path) {
        renderState.getGroupPage(currentIndex).drawShape(fillBrush, path);
    }

    protected void drawPath(Pen pen, GraphicsPath path) {
        renderState.getGroupPage(currentIndex).drawPath(pen, path);
    }

    @Override
    public void visitCanvasStart(GraphicGroup canvas) {
        // The canvas transform and clip stay in force until visitCanvasEnd, which covers the
        // deferred paths as well.
        saveClip(canvas);
        // Opens the list that graphictext groups inside this canvas add to.
        pendingPathLists.push(new LinkedList<GraphicElement>());
    }

    @Override
    public void visitCanvasEnd(GraphicGroup canvas) {
        // Deferred paths are visited here, after the rest of the canvas and before its clip is
        // restored, so they draw on top within the canvas's own state.
        for (GraphicElement graphicElement : pendingPathLists.peek()) {
            graphicElement.accept(this);
        }

        pendingPathLists.pop();
        restoreClip(canvas);
    }

    @Override
    public void visitPathStart(GraphicElement path) {
        // Forwarded first so the recorder starts its path before any figure callbacks arrive.
        pathRecorder.visitPathStart(path);

        saveClip(path);
        // A nested path inherits each missing pen or brush from the enclosing style. An outer path
        // with brush B and pen P, holding an inner path with no brush and pen Q, draws the inner
        // one with B and Q.
        if (pathStyle != null) {
            PathStyle def = new PathStyle();
            def.setGeometry(path.getGeometry() == null ? pathStyle.getGeometry() : path.getGeometry());
            def.setBrush(path.getBrush() == null ? pathStyle.getBrush() : path.getBrush());
            def.setParent(pathStyle);
            pathStyle = def;
        } else {
            pathStyle = new PathStyle();
            pathStyle.setParent(null);
            pathStyle.setBrush(path.getBrush());
            pathStyle.setGeometry(path.getGeometry());
        }
    }

    @Override
    public void visitPathEnd(GraphicElement path) {

        pathRecorder.visitPathEnd(path);

        // These are the effective values after inheritance, not just the ones this node carries.
        DrPen pen = pathStyle.getGeometry();
        Brush2 brush = pathStyle.getBrush();
        Graphics2 g = renderState.getGroupPage(currentIndex);
        if (brush != null) {
            BasePaint fill = NodeConverter.convert(brush);
            try {
                // Bounds are measured under the current matrix, so they are in the graphics'
                // device space.
                RectangleF rect = pathRecorder.getPath().getBounds(g.getFont()).toRectF();

                // In clip-drawing mode the GroupRenderer records the filled area.
                if (renderState.isDrawClipped()) {
                    renderState.setRect(rect.toRectF());
                }

                // Knockout groups register each filled area as a group element.
                if (renderState.isKnockout())
                    renderState.addGroupElement(rect.toRectF(), true, true);

                g.drawShape(fill, pathRecorder.getPath());

            } finally {
                if (fill != null)
                    fill.dispose();
            }
        }
        // Stroking happens after filling, so the outline lies on top of the fill.
        if (pen != null) {
            Pen p = PenConverter.convert(pen, g.getFont());
            try {
                g.drawPath(p, pathRecorder.getPath());
            } catch (OutOfMemoryError ex) {
                // the outline is skipped when it cannot be drawn
            } finally {
                if (p != null)
                    p.dispose();
            }
        }
        // Restores state in the reverse order of visitPathStart, then drops back to the enclosing
        // style.
        restoreClip(path);
        pathStyle = pathStyle.getParent();
    }

    @Override
    public void visitPathFigureStart(PathConsumer pathFigure) {
        // The figure and segment callbacks only pass geometry to the recorder; drawing waits for
        // visitPathEnd.
        pathRecorder.visitPathFigureStart(pathFigure);
    }

    @Override
    public void visitPathFigureEnd(PathConsumer pathFigure) {
        pathRecorder.visitPathFigureEnd(pathFigure);
    }

    @Override
    public void visitPolyLineSegment(LineSegment segment) {
        pathRecorder.visitPolyLineSegment(segment);
    }

    @Override
    public void visitBezierSegment(CurveSegment segment) {
        pathRecorder.visitBezierSegment(segment);
    }

    @Override
    public void visitImage(ImageNode imageNode) {
        // On a SystemException2 the node is drawn once more in its fallback form. A failure in
        // that second attempt propagates.
        try {
            renderImageNode(imageNode);
        } catch (SystemException2 ex) {
            renderImageNode(ImageNode.toFallback(imageNode));
        }
    }

    private void renderImageNode(ImageNode imageNode) {
        RasterImage img = imageNode.getRasterImage();

        Graphics2 g = renderState.getGroupPage(currentIndex);
        ImageSource fill = imageNode.getFill();
        RectangleF imgBounds;
        int srcUnit;
        {
            // Seeded with 2; getBounds writes back the unit its bounds are in, which is then
            // passed to drawImage.
            Ref<Integer> ref_srcUnit = new Ref<Integer>(2);
            imgBounds = img.getBounds(ref_srcUnit).toRectF();

            srcUnit = ref_srcUnit.value;
        }

        // The source rectangle serves as the destination area on the page.
        RectangleF srcRect = imageNode.getSourceRect().toRectF();
        // raster operations OR, AND and XOR are blended into the target bitmap directly
        if (imageNode.getRasterOp() == 15597702 || imageNode.getRasterOp() == 8913094 || imageNode.getRasterOp() == 6684742) {
            // Converts the area to device pixels so it can be addressed in the target bitmap.
            RectangleF rect = toDeviceRect(srcRect.toRectF()).toRectF().toRectF();

            blendImage(img, rect, imageNode.getRasterOp());
            return;
        }

        ImageAttributes ia = new ImageAttributes();
        try {
            // Smoothing sets wrap mode 3 on the attributes.
            if (options.isSmoothing())
                ia.setWrapMode(3);
            // The first and second key colors set the low and high ends of the transparent
            // color-key range.
            if (imageNode.getKeyColors() != null)
                ia.setColorKey(ArgbColor.fromArgb(imageNode.getKeyColors().getFirst().toNativeColor().toArgb()), ArgbColor.fromArgb(imageNode.getKeyColors().getSecond().toNativeColor().toArgb()));
            // The three corners top-left, top-right and bottom-left mark the destination. A rect
            // (10,20,30,40) gives (10,20), (40,20) and (10,60).
            PointF[] destPoints = new PointF[] { new PointF(srcRect.getX(), srcRect.getY()),
                    new PointF(srcRect.getX() + srcRect.getWidth(), srcRect.getY()),
                    new PointF(srcRect.getX(), srcRect.getY() + srcRect.getHeight()) };

            // A non-empty fill transforms the image bounds, and the result is copied back so the
            // adjusted area is what gets drawn.
            if (!ImageSource.isEmpty(fill)) {
                fill.transform(imgBounds.toRectF()).copyTo(imgBounds);
            }

            // In clip-drawing mode the image area, measured under the current matrix, is recorded
            // as the group rect.
            if (renderState.isDrawClipped()) {
                GraphicsPath gp = new GraphicsPath();
                gp.appendRect(imgBounds.toRectF());

                renderState.setRect(gp.getBounds(g.getFont()).toRectF());
            }

            // Platform 1 uses wrap mode 4, converts the source rect to pixels, saves the graphics
            // state and draws the image at the origin. The other platforms map imgBounds onto
            // destPoints.
            if (AssemblyPlatformHandler.getPlatform() == 1) {
                ia.setWrapMode(4);
                srcRect.setWidth(TypeHelper.castToFloat(UnitConverter.pointsToPixels(srcRect.getWidth()), 14));
                srcRect.setHeight(TypeHelper.castToFloat(UnitConverter.pointsToPixels(srcRect.getHeight()), 14));
                srcRect.setX(TypeHelper.castToFloat(UnitConverter.pointsToPixels(srcRect.getLeft()), 14));
                srcRect.setY(TypeHelper.castToFloat(UnitConverter.pointsToPixels(srcRect.getTop()), 14));
                g.save();
                Point2 point = new Point2(0, 0);
                g.drawImage(img, point);
            } else {
                g.drawImage(img, destPoints, imgBounds.toRectF(), srcUnit, ia);
            }
        }
        finally {
            if (ia != null)
                ia.dispose();
        }
    }

    /** Combines the image with the target bitmap pixel by pixel using the given raster operation. */
    private void blendImage(RasterImage srcImage, RectangleF rect, int rasterOperation) {
        // Blending needs a target bitmap; without one the image is not drawn at all.
        if (bitmap == null)
            return;

        // Normalizes a negative width. x=50 with width -20 becomes x=30 with width 20. Height is
        // handled the same way below.
        if (rect.getWidth() < 0) {
            rect.setX(rect.getX() + rect.getWidth());
            rect.setWidth(-rect.getWidth());
        }

        if (rect.getHeight() < 0) {
            rect.setY(rect.getY() + rect.getHeight());
            rect.setHeight(-rect.getHeight());
        }

        // An area wholly outside the bitmap is skipped.
        if (rect.getX() > bitmap.getWidth() || rect.getY() > bitmap.getHeight() || rect.getRight() < 0 || rect.getBottom() < 0) {
            return;
        }

        // After this step the source is a BitmapImage exactly the size of the area, so pixel
        // coordinates line up one to one.
        if (srcImage.getWidth() != TypeHelper.castToInt(Float.valueOf(rect.getWidth()), 13) || srcImage.getHeight() != TypeHelper.castToInt(Float.valueOf(rect.getHeight()), 13) || !(TypeHelper.isInstance(srcImage, BitmapImage.class)))
            srcImage = rasterizeImage(srcImage, TypeHelper.castToInt(Float.valueOf(rect.getWidth()), 13), TypeHelper.castToInt(Float.valueOf(rect.getHeight()), 13));

        BitmapImage src = (BitmapImage)srcImage;
        BitmapImage dest = bitmap;

        // Target start is clamped to 0, and the source start skips the part hanging off the left
        // or top. x=-5 gives target column 0 and source column 5.
        int stTargetX = TypeHelper.castToInt(rect.getX() >= 0 ? rect.getX() : 0.0F, 13);
        int stTargetY = TypeHelper.castToInt(rect.getY() >= 0 ? rect.getY() : 0.0F, 13);
        int stSrcX = TypeHelper.castToInt(rect.getX() > 0 ? 0.0F : MathHelper.abs(rect.getX()), 13);
        int stSrcY = TypeHelper.castToInt(rect.getY() > 0 ? 0.0F : MathHelper.abs(rect.getY()), 13);


        Ref<Integer> ref_unit = new Ref<Integer>(2);
        RectangleF bounds = dest.getBounds(ref_unit).toRectF();

        // The loop covers only the overlap with the bitmap bounds. With bounds starting at 0, x=-5
        // and width 20 give 15 columns, target 0..14 from source 5..19.
        RectangleF recalculatedBounds = RectangleF.intersect(bounds.toRectF(), rect.toRectF()).toRectF();

        int height = TypeHelper.castToInt(recalculatedBounds.getHeight(), 13);
        int width = TypeHelper.castToInt(recalculatedBounds.getWidth(), 13);

        boolean isDefaultColor = false;

        for (int j = 0; j < height; j++, stTargetY++, stSrcY++) {
            int targetX = stTargetX;
            int srcX = stSrcX;
            for (int i = 0; i < width; i++, targetX++, srcX++) {
                Color2 srcColor = src.getPixel(srcX, stSrcY);
                Color2 targetColor = dest.getPixel(targetX, stTargetY);
                Color2 blendedColor = new Color2();
                // A fully transparent target pixel gets the source color at full alpha instead of
                // the raster operation, and a warning is logged after the loop.
                if (targetColor.getAlpha() == 0) {
                    blendedColor = Color2.fromArgb(255, srcColor.getRed(), srcColor.getGreen(), srcColor.getBlue());
                    isDefaultColor = true;
                } else {
                    // The operation works bitwise on whole ARGB ints, alpha included. A code not
                    // listed copies the source pixel.
                    switch (rasterOperation) {
                        case 15597702: blendedColor = Color2.fromArgb(srcColor.toArgb() | targetColor.toArgb());
                            break;
                        case 8913094: blendedColor = Color2.fromArgb(srcColor.toArgb() & targetColor.toArgb());
                            break;
                        case 6684742: blendedColor = Color2.fromArgb(srcColor.toArgb() ^ targetColor.toArgb());
                            break;
                        default: blendedColor = srcColor;
                            break;
                    }
                }

                dest.setPixel(targetX, stTargetY, blendedColor);
            }

        }

        // Warns only once per image, however many pixels took the copy path.
        if (isDefaultColor) {
            AssertHelper.warn("In places where there is a transparent background. srcCopy method was used.");
        }
    }

    /** Draws the image into a new bitmap of the given size. */
    private static BitmapImage rasterizeImage(RasterImage img, int width, int height) {
        // Scales the whole image into the new bitmap and keeps its resolution. The settings are
        // applied before the single drawImage call.
        Rectangle2 imageBounds = new Rectangle2(0, 0, width, height);
        BitmapImage buffered = new BitmapImage(width, height);
        buffered.setResolution(img.getHorizontalResolution(), img.getVerticalResolution());
        Graphics2 bufferedGraphics = Graphics2.create(buffered);
        try {
            bufferedGraphics.setCompositeRule(1);
            bufferedGraphics.setMiterLimit(2);
            bufferedGraphics.setAntiAlias(7);
            bufferedGraphics.setTextAntiAlias(2);
            bufferedGraphics.setDashPhase(2);


            ImageAttributes ia = new ImageAttributes();
            try {
                ia.setWrapMode(3);
                bufferedGraphics.drawImage(img, imageBounds, 0, 0, img.getWidth(), img.getHeight(), 2, ia);
            } finally {
                if (ia != null)
                    ia.dispose();
            }
        } finally {
            // Only the drawing context is disposed; the returned bitmap belongs to the caller.
            if (bufferedGraphics != null)
                bufferedGraphics.dispose();
        }
        return buffered;
    }

    /**
     * Maps both corners through the page's current matrix and converts them from points to pixels.
     * Width and height are differences, so they can be negative, which blendImage normalizes.
     */
    private RectangleF toDeviceRect(RectangleF rect) {
        PointF[] points = new PointF[] { new PointF(rect.getX(), rect.getY()), new PointF(rect.getRight(), rect.getBottom()) };
        renderState.getGroupPage(currentIndex).getFont().transformPoints(points);
        float pageLeft = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[0].getX()), 14);
        float pageTop = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[0].getY()), 14);
        float pageRight = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[1].getX()), 14);
        float pageBottom = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[1].getY()), 14);
        return new RectangleF(pageLeft, pageTop, pageRight - pageLeft, pageBottom - pageTop);
    }

    /**
     * Maps the origin and the width and height pair through the matrix as two points, and converts
     * only the size to pixels; the position stays in transformed units.
     */
    private RectangleF toDeviceBounds(RectangleF devBounds) {
        PointF[] points = new PointF[] { new PointF(devBounds.getX(), devBounds.getY()), new PointF(devBounds.getWidth(), devBounds.getHeight()) };
        renderState.getGroupPage(currentIndex).getFont().transformPoints(points);

        float pageLeft = points[0].getX();
        float pageTop = points[0].getY();
        float pageWidth = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[1].getX()), 14);
        float pageHeight = TypeHelper.castToFloat(UnitConverter.pointsToPixels(points[1].getY()), 14);


        return new RectangleF(pageLeft, pageTop, pageWidth, pageHeight);
    }

    public void popMask(GroupNode groupNode) {
        // Only mask groups own an entry, and it must exist: the last one is removed and the
        // pending group is cleared.
        if (groupNode.getRenderFlags() == BlendMode2.Mask) {
            maskStack.remove(maskStack.size() - 1);
            renderState.setPendingGroupFrom(null);
        }
    }

    @Override
    public boolean visitGroup(GroupNode groupNode) {
        // Typed groups are handled by their Type attribute, and untyped ones by their render
        // flags.
        if (groupNode.getAttributes().containsKey("Type")) {

            String type = ObjectHelper.toString(groupNode.getAttributes().getValue("Type"));
            if ("graphictext".equals(type)) {
                // Requires an open canvas, because paths are queued on the innermost canvas list.
                // Returning false leaves drawing to visitCanvasEnd.
                for (int i = 0; i < groupNode.getChildCount(); i++) {
                    if (TypeHelper.isInstance(groupNode.getChild(i), GraphicElement.class)) {
                        pendingPathLists.peek().add((GraphicElement)groupNode.getChild(i));
                    }

                }

                return false;
            } else if ("mask".equals(type)) {

                // Direct rendering stops while the mask content is collected into a group pushed
                // with the soft mask's backdrop.
                renderState.setForceRender(false);
                renderState.setPendingItem(null);
                GroupRenderer.RenderedGroup renderedGroup = new GroupRenderer.RenderedGroup(null, groupNode.isClipping(), groupNode.isIsolated(), groupNode.getSoftMask());
                groupStack.push(renderedGroup);
                renderState.pushGroup(renderedGroup, groupNode.getSoftMask().getBackdrop());
            }
        } else {

            // Transparency groups directly under a page are not buffered; all others are pushed
            // and marked isolated.
            if (groupNode.getRenderFlags() == BlendMode2.TransparencyGroup && !(TypeHelper.isInstance(groupNode.getParent(), FontStretchValue.class))) {

                GroupRenderer.RenderedGroup renderedGroup = new GroupRenderer.RenderedGroup(null, groupNode.isClipping(), groupNode.isIsolated(), null);
                groupStack.push(renderedGroup);
                renderState.addGroup(renderedGroup);

                renderState.getCurrentGroup().setIsolated(true);

            }
        }
        return true;
    }

    @Override
    public void endVisitGroup(GroupNode groupNode) {
        // The tests mirror visitGroup, so a group is popped here only if it was pushed there.
        if (groupNode.getAttributes().containsKey("Type")) {

            String type = ObjectHelper.toString(groupNode.getAttributes().getValue("Type"));
            if ("mask".equals(type)) {
                GroupRenderer.BlendOptions options = new GroupRenderer.BlendOptions();
                options.kind = 0;
                options.variant = groupNode.getBlendMode();
                // A missing opacity counts as fully opaque.
                options.opacity = groupNode.getOpacity() != null ? groupNode.getOpacity().floatValue() : 1.0f;

                GroupRenderer.RenderedGroup renderedGroup = groupStack.pop();

                renderState.closeGroup(renderedGroup, options.copy());
                // The closed mask becomes a pending layer kept for finishGroup, and direct
                // rendering resumes.
                maskStack.add(renderState.getPendingGroup());
                renderState.setForceRender(true);
            }
        } else {

            if (groupNode.getRenderFlags() == BlendMode2.TransparencyGroup && !(TypeHelper.isInstance(groupNode.getParent(), FontStretchValue.class))) {
                GroupRenderer.BlendOptions options = new GroupRenderer.BlendOptions();
                options.kind = 0;

                options.variant = groupNode.getBlendMode();
                options.opacity = groupNode.getOpacity() != null ? groupNode.getOpacity().floatValue() : 1.0f;

                // The current group is reset before it is popped and blended with the node's blend
                // mode and opacity.
                renderState.getCurrentGroup().reset();
                GroupRenderer.RenderedGroup renderedGroup = groupStack.pop();

                renderState.endGroup(renderedGroup, options.copy());
            }
        }
    }

    public void finishGroup(int bufferedMasks, GroupNode groupNode) {
        // Runs only for mask groups with more than one buffered mask. Either way, force render is
        // turned off and popMask runs at the end.
        if (bufferedMasks > 1 && groupNode.getRenderFlags() == BlendMode2.Mask) {
            GroupRenderer.BlendOptions options = new GroupRenderer.BlendOptions();
            options.kind = 0;
            options.variant = currentIndex;
            options.opacity = 1.0f;

            if (maskStack.size() > 1) {
                // Composites from the top down to index 1 and nulls each slot. With three masks,
                // indices 2 and 1 are composited and index 0 is kept.
                for (int i = maskStack.size() - 1; i > 0; i--) {
                    renderState.compositeLayer(maskStack.get(i), options.copy(), renderState.getBounds().toRectF());
                    maskStack.set(i, null);
                }
            } else {

                // With one mask it becomes the pending group, covers the renderer bounds as an
                // element and sets an empty clip bound.
                renderState.setPendingGroupFrom(maskStack.get(maskStack.size() - 1));
                renderState.setForceRender(renderState.getPendingGroup() != null);
                renderState.addGroupElement(renderState.getBounds().toRectF(), true, true, true);
                renderState.setBlendOptions(options.copy());
                renderState.setClipBounds(RectangleF.EMPTY_RECT.toRectF());
            }
        }
        renderState.setForceRender(false);

        popMask(groupNode);
    }

    protected void saveClip(StateNode node) {
        Graphics2 g = renderState.getGroupPage(currentIndex);
        // Saves a copy of the matrix, then multiplies in the node's transform. The copy of the
        // node matrix is disposed once applied.
        if (NodeFlags.hasTransform(node)) {
            savedTransforms.push(g.getFont().copy());
            Matrix2 pp = node.getTransform().copy();
            try {
                g.transform(pp, 0);
            } finally {
                if (pp != null)
                    pp.dispose();
            }
        }
        if (NodeFlags.hasClip(node)) {
            // The region is saved before any test, so restoreClip can pop even when the clip below
            // is skipped.
            savedClips.push(g.getClipRegion());
            ClipCollector cc = new ClipCollector();
            node.getClip().accept(cc);
            // Platform 1 clips to a rectangle: the bounds are divided by the matrix scale
            // elements, with 0 taken as 1, so width 200 at scale 2 becomes 100. Failures are
            // logged, and the method returns here.
            if (AssemblyPlatformHandler.getPlatform() == 1) {
                float a = 1.0F, b = 1.0F;
                if (g.getFont() != null) {
                    a = g.getFont().getElements()[0] == 0.0F ? 1.0F : g.getFont().getElements()[0];
                    b = g.getFont().getElements()[3] == 0.0F ? 1.0F : g.getFont().getElements()[3];
                }
                try {
                    RectangleF rect = cc.getClipRegion().getBounds(g).toRectF();
                    rect.setWidth(rect.getWidth() / a);
                    rect.setHeight(rect.getHeight() / b);
                    if (!intersectsClip(cc.getClipRegion())) {

                        g.setClip(rect.toRectF(), 1);
                    }
                } catch (RuntimeException ex) {
                    AssertHelper.warn(StringHelper.concat(new String[]{"Error in clip region apply: ", ex.getMessage()}));
                }
                return;
            }

            // A clip covering the whole page is not applied; other failures to set it are ignored.
            if (!intersectsClip(cc.getClipRegion()))
                try {
                    g.setClip(cc.getClipRegion(), 1);
                } catch (Exception ex) {
                    // a clip that cannot be applied is ignored
                }
        }
    }

    /**
     * Saves the graphics state and sets the current clip region again.
     */
    protected void resetClip() {
        Graphics2 g = renderState.getGroupPage(currentIndex);
        ClipRegion current = g.getClipRegion();
        g.save();
        g.setClipRegion(current);
    }

    /** Returns true when the clip covers the whole page, so clipping can be skipped. */
    private boolean intersectsClip(ClipRegion region) {
        // The test is off when the option is disabled or no page has started. With page
        // (0,0,600,800) and clip bounds (-10,-10,700,900), the overlap equals the page and this
        // returns true.
        if (options.isClipTestEnabled() && !clipRect.isEmpty()) {
            RectangleF rect = region.getBounds(renderState.getGroupPage(currentIndex));
            rect = RectangleF.intersect(rect, clipRect);

            return RectangleF.op_Equality(rect, clipRect);
        }
        return false;
    }

    protected void restoreClip(StateNode node) {
        // Pops in the reverse of saveClip's order, clip first and then transform, each under the
        // same flag test.
        Graphics2 g = renderState.getGroupPage(currentIndex);
        if (NodeFlags.hasClip(node)) {
            g.setClipRegion(savedClips.pop());
        }
        if (NodeFlags.hasTransform(node))
            g.setTransform(savedTransforms.pop());
    }

    /** Builds the outline path of a styled glyph run. */
    private final class GlyphRunPainter extends GlyphRunVisitor {
        private final GraphicsPath textRun;
        private final DrFont font;
        private final FontLoader dims;
        /**
         * Glyph outlines are scaled from a base of ten times units per em. For 1000 units and size
         * 12 this is 10000, giving a scale of 0.0012.
         */
        private final float baseSize;
        private final float scale;
        private PointF cursor;

        GlyphRunPainter(TextElement glyphs, FontLoader dims) {
            super(glyphs);
            cursor = glyphs.getOrigin().copy();
            font = glyphs.getFont();
            this.dims = dims;
            baseSize = font.getMetrics().getUnitsPerEm() * 10.0F;
            scale = glyphs.getFont().getSize() / baseSize;
            // Divides the outline width by the scale so it keeps its size after the scaled path is
            // stroked. This changes the node, and visitGlyphs writes the saved width back.
            if (glyphs.getOutline() != null && !FloatFormatter.areEqual(glyphs.getOutline().getWidth(), 1.0F)) {
                glyphs.getOutline().setWidth(glyphs.getOutline().getWidth() / scale);
            }
            textRun = new GraphicsPath(1);
        }

        @Override
        protected void visitGlyph(int charIndex, int glyphIndex) {
            // Uses '\0' when the run has no text, so the fallback and the width lookup still get a
            // character.
            char c = !StringHelper.isNullOrEmpty(getText()) ? getText().charAt(charIndex) : '\0';
            GlyphPath glyph = getGlyphRun().getGlyph(glyphIndex);
            // Glyphs without an outline fall back to text at the cursor plus the glyph offset,
            // with the y offset subtracted.
            if (glyph == null || glyph.getGlyphOutline() == null) {
                textRun.appendText(CharHelper.toString(c), dims.getFamily(), dims.getStyle(), font.getSize(),
                        new PointF(cursor.getX() + getGlyphRun().getOffsetX(glyphIndex), cursor.getY() - getGlyphRun().getOffsetY(glyphIndex)),
                        CanvasRenderer.renderOptions);
                advance(glyphIndex, c);
                return;
            }
            GraphicElement glyphPath = glyph.getGlyphOutline().getPath();
            // An empty outline, such as a space, only moves the cursor.
            if (glyphPath.getChildCount() == 0) {
                advance(glyphIndex, c);
                return;
            }
            // Builds a fresh matrix: scale to the font size, shift by the base size, then move to
            // the cursor plus offset.
            glyphPath.setTransform(new Matrix2());
            glyphPath.getTransform().scale(scale, scale, 0);
            glyphPath.getTransform().translate(0.0F, baseSize, 0);
            glyphPath.getTransform().translate(cursor.getX() + getGlyphRun().getOffsetX(glyphIndex), cursor.getY() - getGlyphRun().getOffsetY(glyphIndex), 1);
            // Each glyph gets its own calculator, which is disposed after its transformed path is
            // appended.
            BoundsCalculator calculator = new BoundsCalculator();
            try {
                glyphPath.accept(calculator);
                calculator.getPath().transform(glyphPath.getTransform());
                textRun.appendPath(calculator.getPath(), false);
            } finally {
                if (calculator != null)
                    calculator.dispose();
            }
            advance(glyphIndex, c);
        }

        /** Moves the pen position by the glyph advance, or by the character width when there is none. */
        private void advance(int glyphIndex, char c) {
            // An index of -1 marks a character with no glyph. An advance of -1 falls back to the
            // font's character width.
            float glyphAdvance = glyphIndex != -1 ? getGlyphRun().getAdvance(glyphIndex) : -1.0F;
            float step = !FloatFormatter.areEqual(glyphAdvance, -1.0F) ? glyphAdvance : font.getCharWidth(c);
            cursor = new PointF(cursor.getX() + step, cursor.getY());
        }

        @Override
        protected void visitChar(int charIndex) {
            // Characters without glyph data are drawn as text and advanced by character width
            // alone.
            char ch = getText().charAt(charIndex);
            textRun.appendText(CharHelper.toString(ch), dims.getFamily(), dims.getStyle(), font.getSize(),
                    new PointF(cursor.getX(), cursor.getY()), CanvasRenderer.renderOptions);
            advance(-1, ch);
        }

        GraphicsPath getTextRun() {
            return textRun;
        }
    }

    /** Current rendering settings. */
    private static class PathStyle {
        private DrPen geometry;
        private Brush2 brush;
        /**
         * Enclosing path's style. It is null at the outermost path, so visitPathEnd returns
         * pathStyle to null there.
         */
        private PathStyle parent;

        /** Determines how to stroke geometrical shapes. */
        public DrPen getGeometry() {
            return geometry;
        }

        public void setGeometry(DrPen value) {
            geometry = value;
        }

        /** Determines how to paint geometrical shapes. */
        public Brush2 getBrush() {
            return brush;
        }

        public void setBrush(Brush2 value) {
            brush = value;
        }

        /** Context/state of the parent drawing element. */
        public PathStyle getParent() {
            return parent;
        }

        public void setParent(PathStyle value) {
            parent = value;
        }
    }
}
