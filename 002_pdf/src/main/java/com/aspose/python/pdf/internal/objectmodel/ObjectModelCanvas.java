/*
 * Builds an in-memory tree of rendering nodes from canvas drawing calls instead of painting them.
 * Each moveTo starts a new root in the points list and puts it at the bottom of nodeStack.
 * transform and clip push GraphicGroups on top of that root, and markGroup/popToMark unwind them
 * back to a recorded mark. Shapes, text runs, images and forms are attached to the current node,
 * except while a capture is open: drawing then goes into a detached group that captureEnd
 * rasterizes into one image. Text boxes and text markers wait in queues until writeText, and flush
 * rebuilds fonts from the glyphs collected per font face before writing the roots to the output
 * path.
 */
package com.aspose.python.pdf.internal.objectmodel;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.font3.FontLoader;
import com.aspose.python.pdf.internal.font3.GlyphReader;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BoundsCalculator;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRun;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextBlock;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextMarker;
import com.aspose.python.pdf.internal.imaging.ImageRenderContext;
import com.aspose.python.pdf.internal.imaging.RasterImage;
import com.aspose.python.pdf.internal.latexfix.Geometry;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.output.OutputWriter;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Класс строит внутреннюю дерево объектов рендеринга (com.aspose.python.pdf.internal.foundation.rendering) из вызовов canvas.
 */
public class ObjectModelCanvas extends CanvasBase implements CaptureStart, CaptureEnd {
    /**
     * Holds one root node per moveTo. The last entry is the root that writeText, addLabel and
     * addShadow work on, so those need at least one prior moveTo.
     */
    private List<FontStretchValue> points = new ArrayList<>();
    /**
     * Groups recorded by markGroup. popToMark unwinds nodeStack down to the most recent of them.
     */
    private Stack<GraphicGroup> groupStack = new Stack<>();
    /**
     * The bottom entry is the root pushed by moveTo, and every entry above it is a GraphicGroup.
     * The casts in transform, markGroup and popGroup rely on this.
     */
    private Stack<CompositeNode> nodeStack = new Stack<>();
    /**
     * Text boxes queued by drawTextBox, appended to the last root when writeText runs.
     */
    private List<GraphicElement> pendingShapes = new ArrayList<>();
    private List<TextMarker> pendingTexts = new ArrayList<>();
    private ShapeBuilder shapeBuilder = new ShapeBuilder();
    /**
     * Form name, then frame number, then the form root drawn for that frame, so a repeated
     * drawForm reuses the node already chosen.
     */
    private Map<String, Map<Integer, FontStretchValue>> cachedForms = new HashMap<>();
    /**
     * Fonts used for drawn text, each mapped to its face. At flush each font is replaced by one
     * loaded from its face's collected glyphs.
     */
    private Map<TextFragment2, FontFace> pendingImages = new HashMap<>();
    /**
     * One GlyphReader per font face, collecting the characters drawn with any font of that face.
     */
    private Map<FontFace, GlyphReader> imageCache = new HashMap<>();
    private TextFragment2 defaultFont;
    /**
     * While non-null, currentNode returns it, so drawing lands in the capture group and not in the
     * tree on nodeStack.
     */
    private GraphicGroup pendingGroup;

    public ObjectModelCanvas() {
        setFont((TextFragment2) null);
    }

    @Override
    public void initialize() {
        setColor(Color.BLACK);
    }

    /**
     * Assigns the same list, stack and map references, so a nested canvas draws into the same tree
     * and caches. defaultFont and pendingGroup are not carried over.
     */
    protected ObjectModelCanvas(ObjectModelCanvas source) {
        super(source);
        this.points = source.points;
        this.groupStack = source.groupStack;
        this.nodeStack = source.nodeStack;
        this.pendingShapes = source.pendingShapes;
        this.pendingTexts = source.pendingTexts;
        this.shapeBuilder = source.shapeBuilder;
        this.cachedForms = source.cachedForms;
        this.pendingImages = source.pendingImages;
        this.imageCache = source.imageCache;
    }

    private CompositeNode currentNode() {
        return pendingGroup != null ? pendingGroup : nodeStack.peek();
    }

    @Override
    public int getPointCount() {
        return points.size();
    }

    @Override
    public boolean canNest() {
        return true;
    }

    @Override
    public String getName() {
        return "object model";
    }

    /**
     * Marks the current top group before copying. The copy shares groupStack, so its finishGroups
     * unwinds only the groups pushed after this point.
     */
    @Override
    public CanvasBase copy() {
        markGroup();
        return new ObjectModelCanvas(this);
    }

    @Override
    public void finishGroups() {
        popToMark();
    }

    @Override
    public void clearPoints() {
        points.clear();
    }

    @Override
    public void flush() {
        // Glyph collection in drawTextRun is also gated on this flag, so fonts are rebuilt only
        // when glyphs were gathered.
        if (getOptions().isWriteEnabled()) {
            writeImages();
        }
        writeOutput();
    }

    private void writeImages() {
        // For each used font, serializes its face's reader into memory, loads a font of the same
        // size from those bytes and swaps it into the original TextFragment2 through replaceWith.
        // Fonts whose face has no reader are skipped.
        for (Map.Entry<TextFragment2, FontFace> entry : pendingImages.entrySet()) {
            com.aspose.python.pdf.internal.ms.System.IO.MemoryStream memoryStream =
                new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
            try {
                GlyphReader reader = imageCache.get(entry.getValue());
                if (reader == null) {
                    continue;
                }
                reader.writeTo(memoryStream, true);
                ByteArrayDataSource dataSource = new ByteArrayDataSource(memoryStream.toArray());
                entry.getKey().replaceWith(new TextFragment2(entry.getKey().getFamily(),
                    entry.getKey().getStyle(),
                    new FontLoader().load(dataSource, entry.getKey().getSize())));
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }
            }
        }

        // Both maps are emptied so a later flush starts collecting from nothing.
        pendingImages.clear();
        imageCache.clear();
    }

    @Override
    public void moveTo(float x, float y) {
        // The two coordinates go straight into the new root's constructor. Pushing it onto
        // nodeStack makes it the base that later groups attach to.
        FontStretchValue node = new FontStretchValue(x, y);
        points.add(node);
        nodeStack.push(node);
    }

    @Override
    public void reset() {
        // Only the group stacks are cleared; roots already in points stay.
        groupStack.clear();
        nodeStack.clear();
    }

    @Override
    void writeText(String text) {
        // Queued markers and boxes are attached to the last root before the label is added, so
        // they come first among its children. This throws on an empty points list.
        flushPendingTexts();
        flushPendingShapes();
        if (!StringHelper.isNullOrEmpty(text)) {
            addLabel(text);
        }

        super.writeText(text);
    }

    private void addLabel(String text) {
        // Created lazily and kept for every later label.
        if (defaultFont == null) {
            defaultFont = FontFactory.getInstance().getFont("Times New Roman", 16.0F, 1);
        }

        FontStretchValue root = points.get(points.size() - 1);
        float dx = 10;
        // The label sits 10 units right and min(55, root height) down. For example, a root height
        // of 40 gives dy 40, and a height of 200 gives 55.
        float dy = Math.min(55, root.getHeight());
        SizeF textSize = defaultFont.measure(text).getSize();
        TextElement el = new TextElement(defaultFont, new ColorNode(DrColor.fromArgb(255, 0, 102)), null, new PointF(), text, textSize.getWidth(), 0);
        el.setTransform(new Matrix2(1, 0, 0, 1, dx, dy));
        // The label's characters are registered for font rebuilding even when writing is disabled.
        addFontGlyphs(defaultFont, el);
        root.addChild(el);
    }

    private void flushPendingTexts() {
        for (TextMarker element : pendingTexts) {
            points.get(points.size() - 1).addChild(element);
        }
        pendingTexts.clear();
    }

    private void flushPendingShapes() {
        for (GraphicElement element : pendingShapes) {
            points.get(points.size() - 1).addChild((ApsNode) element);
        }
        pendingShapes.clear();
    }

    /**
     * Produces a filled path over the bounds plus a TextBlock, stroked with the style's pen at
     * full opacity and ending with an empty fill. It is queued rather than added to the current
     * node.
     */
    @Override
    public void drawTextBox(Rectangle2D bounds, TextStyle options, String text) {
        GraphicElement box = new GraphicElement();
        PathConsumer path = new PathConsumer();
        path.setFilled(true);
        box.addChild((ApsNode) path);

        RectangleF rect = new RectangleF(bounds);
        path.setBounds(rect);

        box.addChild(new TextBlock(rect, text));
        box.setFill(box.getFill());
        box.setPen(createPen(options, 1));
        box.setFill(new ColorNode(DrColor.EMPTY));
        pendingShapes.add(box);
    }

    @Override
    public void addText(String text, Point2D point) {
        pendingTexts.add(new TextMarker(new PointF((float) point.getX(), (float) point.getY()), text));
    }

    @Override
    public void transform(AffineTransform matrix) {
        // A null matrix counts as identity, and identity transforms create no group at all.
        Matrix2 transform2 = matrix == null ? new Matrix2() : toMatrix(matrix);
        if (isIdentity(transform2)) {
            return;
        }

        // Only groups above the root are examined. If the top group has no clip and is not the
        // marked group, and its transform times the new one is identity, the new transform undoes
        // it, so the group is popped instead of pushing a new one. For example, translate(5,0)
        // followed by translate(-5,0) pops. The marked group is kept so popToMark can still find
        // it on the stack.
        if (nodeStack.size() > 1) {
            GraphicGroup top = (GraphicGroup) nodeStack.peek();
            if (top.getClip() == null && (groupStack.size() == 0 || top != groupStack.peek())) {
                Matrix2 result = top.getTransform() == null ? new Matrix2() : top.getTransform().copy();
                result.multiply(transform2);
                if (isIdentity(result)) {
                    popGroup();
                    return;
                }
            }
        }

        // Any other transform opens a new group under the current node, and drawing goes into it
        // until it is popped.
        GraphicGroup group = new GraphicGroup();
        group.setTransform(transform2);
        currentNode().addChild((ApsNode) group);
        nodeStack.push(group);
    }

    @Override
    public void clip(Shape shape) {
        // Shapes that build to nothing are ignored and push no group. A clip group also blocks the
        // merge test in transform.
        GraphicElement clip = shapeBuilder.buildElement(shape);
        if (clip == null || clip.getChildCount() == 0) {
            return;
        }

        GraphicGroup group = new GraphicGroup();
        group.setClip(clip);
        currentNode().addChild((ApsNode) group);
        nodeStack.push(group);
    }

    /**
     * Each of the six components must be within 1e-4 of the identity value; a null matrix counts
     * as identity.
     */
    private static boolean isIdentity(Matrix2 transform) {
        return transform == null ||
               Math.abs(transform.getScaleX() - 1) <= 1.0E-4f &&
               Math.abs(transform.getShearY()) <= 1.0E-4f &&
               Math.abs(transform.getShearX()) <= 1.0E-4f &&
               Math.abs(transform.getScaleY() - 1) <= 1.0E-4f &&
               Math.abs(transform.getTranslateX()) <= 1.0E-4f &&
               Math.abs(transform.getTranslateY()) <= 1.0E-4f;
    }

    private static boolean matricesEqual(Matrix2 left, Matrix2 right) {
        if (left == null && right == null) return true;
        if (left == null || right == null) {
            return (left == null && right.isIdentity()) || (right == null && left.isIdentity());
        }

        return FloatFormatter.areEqual(left.getScaleX(), right.getScaleX()) &&
               FloatFormatter.areEqual(left.getShearY(), right.getShearY()) &&
               FloatFormatter.areEqual(left.getShearX(), right.getShearX()) &&
               FloatFormatter.areEqual(left.getScaleY(), right.getScaleY()) &&
               FloatFormatter.areEqual(left.getTranslateX(), right.getTranslateX()) &&
               FloatFormatter.areEqual(left.getTranslateY(), right.getTranslateY());
    }

    @Override
    protected void markGroup() {
        // With only the root on the stack nothing is marked, and popToMark then unwinds every
        // group down to the root.
        if (nodeStack.size() > 1) {
            groupStack.push((GraphicGroup) nodeStack.peek());
        }
    }

    @Override
    protected void popToMark() {
        // Pops until the marked group is on top, then removes the mark, leaving that group itself
        // on nodeStack. With no marks it pops down to the root.
        if (nodeStack.size() == 1) {
            return;
        }

        if (groupStack.size() == 0) {
            while (nodeStack.size() > 1) {
                popGroup();
            }
            return;
        }

        while (nodeStack.peek() != groupStack.peek()) {
            popGroup();
        }
        groupStack.pop();
    }

    /**
     * Removes the top group. A group with no children is passed to the new top's addGroup.
     */
    private void popGroup() {
        GraphicGroup group = (GraphicGroup) nodeStack.pop();
        if (group.getChildCount() == 0) {
            nodeStack.peek().addGroup(group);
        }
    }

    @Override
    public void drawTextRun(String rawText, float x, float y, List<GlyphInfo> glyphs) {
        // Runs are dropped when no font is set.
        if (currentFont() == null) {
            return;
        }

        float width = 0;
        float height = 0;
        float depth = 0;
        GlyphRun.Builder glyphBuilder = new GlyphRun.Builder();
        // An advance equal to the glyph's offset is stored as -1, and otherwise the advance
        // itself. Width sums the advances, so advances 5 and 7 give 12. Height is the largest
        // descent, and depth, the largest glyph height, becomes the ascent.
        for (GlyphInfo glyph : glyphs) {
            glyphBuilder.add(FloatFormatter.areEqual(glyph.getAdvance(), glyph.getOffset()) ? -1 : glyph.getAdvance(),
                        glyph.getAscent(),
                        glyph.getCharCode());
            width += glyph.getAdvance();
            height = Math.max(height, glyph.getDescent());
            depth = Math.max(depth, glyph.getHeight());
        }

        TextRunElement el = new TextRunElement(currentFont(), DrColor.BLACK, DrColor.BLACK, new PointF(x, y), rawText, new SizeF(width, height), 0);
        el.setAscent(depth);
        el.setPen(createPen(currentStyle(), 1.0f));
        el.setPen((DrPen) null);
        // The element's pen ends null and both colours are black.
        el.setGlyphs(glyphBuilder.build());

        currentNode().addChild(el);

        if (getOptions().isWriteEnabled()) {
            addFontGlyphs(currentFont(), el);
        }
    }

    /**
     * Reuses one reader per face and registers the font for rebuilding in writeImages. Characters
     * are added one char at a time, so a surrogate pair is added as its two halves.
     */
    private void addFontGlyphs(TextFragment2 font, TextElement el) {
        FontFace face = font.getFontFace();

        GlyphReader reader = imageCache.get(face);
        if (reader == null) {
            reader = new GlyphReader(font.getFontFace(), false);
            imageCache.put(face, reader);
        }

        pendingImages.put(font, font.getFontFace());
        for (int i = 0; i < el.getText().length(); i++) {
            reader.addGlyph(el.getText().charAt(i));
        }
    }

    @Override
    public void fill(Shape shape) {
        // Shapes that build to nothing are dropped. The fill colour's alpha is scaled by the fill
        // opacity.
        GraphicElement node = shapeBuilder.buildElement(shape);
        if (node == null || node.getChildCount() == 0) {
            return;
        }

        node.setFill(toDrawColor(currentFillColor(), fillOpacity()));
        currentNode().addChild((ApsNode) node);
    }

    @Override
    public void stroke(Shape shape) {
        GraphicElement node = shapeBuilder.buildElement(shape);
        if (node == null || node.getChildCount() == 0) {
            return;
        }

        // The pen comes from the current style with its alpha scaled by the stroke opacity.
        node.setPen(createPen(currentStyle(), strokeOpacity()));
        currentNode().addChild((ApsNode) node);
    }

    @Override
    public void drawImage(Point2D pos, Dimension2D size, byte[] image) {
        // The node's y is pos.y minus the height. For example, pos (10,100) with size 20x30 places
        // it at (10,70).
        currentNode().addChild(new ImageNode(new PointF((float) pos.getX(), (float) (pos.getY() - size.getHeight())),
                    new SizeF((float) size.getWidth(), (float) size.getHeight()),
                    image));
    }

    void drawImageClipped(Point2D pos, Dimension2D size, byte[] image, Rectangle2D clip) {
        // The clip's y and height are negated and taken relative to pos, because the group
        // translates to pos and the image sits at (0, -height) inside it. A clip of (0,0,20,30)
        // becomes (0,-0,20,-30).
        RectangleF clipRect = new RectangleF((float) clip.getX(), -(float) clip.getY(), (float) clip.getWidth(), -(float) clip.getHeight());
        GraphicElement clipShape = new GraphicElement();
        PathConsumer path = new PathConsumer();
        clipShape.addChild((ApsNode) path);
        path.setBounds(clipRect);

        GraphicGroup group = new GraphicGroup();
        group.setTransform(new Matrix2(1, 0, 0, 1, (float) pos.getX(), (float) pos.getY()));
        group.setClip(clipShape);
        currentNode().addChild((ApsNode) group);
        group.addChild(new ImageNode(new PointF(0, -(float) size.getHeight()), new SizeF((float) size.getWidth(), (float) size.getHeight()), image));
    }

    @Override
    void drawForm(Point2D pos, Dimension2D size, String name, List<FontStretchValue> formPoints, int page) {
        // With native forms enabled the base class handles drawing and the cache is bypassed.
        if (getOptions().useNativeForms()) {
            super.drawForm(pos, size, name, formPoints, page);
            return;
        }

        // Integer.MIN_VALUE means frame 1.
        int frame = page == Integer.MIN_VALUE ? 1 : page;
        boolean drawn = tryDrawCachedForm(pos, size, name, frame);
        if (drawn) {
            return;
        }

        Map<Integer, FontStretchValue> versions = cachedForms.get(name);
        if (versions == null) {
            cachedForms.put(name, versions = new HashMap<>());
        }
        // Frames past the end clamp to the last form. For example, frame 5 with 3 forms uses the
        // third, cached under key 5. Frame values below 1 or an empty list make get throw.
        int version = Math.min(frame, formPoints.size());
        versions.put(frame, formPoints.get(version - 1));
        drawFormNode(pos, size, formPoints.get(version - 1));
    }

    /**
     * Shifts the form by its height like drawImage. The cached form node itself is added under
     * each new group, so repeated uses share one subtree.
     */
    private void drawFormNode(Point2D pos, Dimension2D size, FontStretchValue form) {
        GraphicGroup node = new GraphicGroup();
        node.setTransform(new Matrix2(1, 0, 0, 1, (float) pos.getX(), (float) (pos.getY() - size.getHeight())));
        node.addChild(form);
        currentNode().addChild((ApsNode) node);
    }

    private boolean tryDrawCachedForm(Point2D pos, Dimension2D size, String name, int page) {
        Map<Integer, FontStretchValue> cache = cachedForms.get(name);
        if (cache != null && cache.containsKey(page)) {
            drawFormNode(pos, size, cache.get(page));
            return true;
        }

        return false;
    }

    @Override
    public void captureStart() {
        // The group is not attached to the tree; only the image made from it in captureEnd is.
        pendingGroup = new GraphicGroup();
    }

    @Override
    public void captureEnd() {
        if (pendingGroup == null) {
            return;
        }

        // Moves the captured content so its bounds start at (0.5, 0.5), leaving a half-unit margin
        // inside a bitmap one unit larger than the bounds.
        BoundsCalculator boundsCalculator = new BoundsCalculator();
        RectangleF bounds = boundsCalculator.calculate(pendingGroup);

        pendingGroup.setTransform(new Matrix2(1, 0, 0, 1, -bounds.getX() + 0.5f, -bounds.getY() + 0.5f));

        try {
            float dpi = 300;
            // Converts units to pixels at 300 dpi. For example, a width of 72 gives (72+1)*300/72
            // = 304.16, truncated to 304.
            int width = (int) ((bounds.getWidth() + 1) * dpi / 72);
            int height = (int) ((bounds.getHeight() + 1) * dpi / 72);
            RasterImage image = new RasterImage(width, height, dpi, dpi);
            try {
                ImageRenderContext context = new ImageRenderContext(image);
                try {
                    context.getSettings().setColorType(2);
                    context.getSettings().setPixelFormat(7);

                    GraphicGroupRenderer renderer = new GraphicGroupRenderer(false);
                    renderer.render(pendingGroup, context.getSettings());

                    // Cleared before currentNode is called, so the image is added to the regular
                    // tree and not into the group just rendered.
                    pendingGroup = null;

                    MemoryStream memoryStream = new MemoryStream();
                    try {
                        image.save(memoryStream, 5);
                        // The image covers the bounds grown by half a unit on each side, matching
                        // the margin used when rendering.
                        currentNode().addChild(new ImageNode(new PointF(bounds.getX() - 0.5f, bounds.getY() - 0.5f),
                                                new SizeF(bounds.getWidth() + 1, bounds.getHeight() + 1),
                                                memoryStream.toArray()));
                    } finally {
                        if (memoryStream != null) {
                            memoryStream.dispose();
                        }
                    }

                } finally {
                    if (context != null) {
                        context.dispose();
                    }
                }
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        } finally {
            // Also clears on failure, so later drawing never stays diverted into a broken capture.
            pendingGroup = null;
        }
    }

    /**
     * Returns the live list, so changes made by callers affect this canvas.
     */
    public List<FontStretchValue> getPoints() {
        return points;
    }

    void drawPlaceholder(float x, float y, float width, float height) {
        // The options must be DebugRenderOptions, or the cast throws. The placeholder is an
        // outline in light gray at pen width 0.1.
        if (((DebugRenderOptions) getOptions()).isShowPlaceholders()) {
            currentNode().addChild((ApsNode) GraphicElement.rectangle(new RectangleF(x, y, width, height), new DrPen(new ColorNode(DrColor.LIGHT_GRAY), 0.1f)));
        }
    }

    private static Matrix2 toMatrix(AffineTransform transform) {
        if (transform == null) {
            return null;
        }

        // AffineTransform.getMatrix fills the array as m00, m10, m01, m11, m02, m12, and that
        // order is passed on unchanged.
        double[] rawMatrix = new double[6];
        transform.getMatrix(rawMatrix);
        return new Matrix2((float) rawMatrix[0], (float) rawMatrix[1], (float) rawMatrix[2], (float) rawMatrix[3], (float) rawMatrix[4], (float) rawMatrix[5]);
    }

    void writeOutput() {
        // Nothing is written without an output path. The extension test is case-insensitive, so
        // ".ZIP" also takes the first overload.
        if (StringHelper.isNullOrEmpty(getOptions().getOutputPath())) {
            return;
        }

        if (".zip".equals(StringHelper.toLowerCase(Path.getExtension(getOptions().getOutputPath())))) {
            OutputWriter.write(getPoints(), getOptions().getOutputPath(), true, null);
        } else {
            OutputWriter.write(getPoints(), getOptions().getOutputPath(), true);
        }
    }

    static DrPen createPen(TextStyle style, float opacity) {
        // Throws NullPointerException when no style is given.
        if (style == null) {
            throw new NullPointerException();
        }

        float strokeWidth = style.getWidth();
        DrPen pen = new DrPen(toDrawColor(style.getColor(), opacity), strokeWidth);
        pen.setLineJoin(mapLineJoin(style.getLineJoin()));
        pen.setStartCap(mapLineCap(style.getLineCap()));
        pen.setEndCap(mapLineCap(style.getEndCap()));
        pen.setMiterLimit(style.getMiterLimit());

        // Solid lines return here. Dash lengths and the offset are divided by the stroke width, or
        // by 1 when the width is not positive. For example, dashes [6,3] at width 2 become
        // [3,1.5].
        if (style.getDashArray() == null || style.getDashArray().length == 0) {
            return pen;
        }

        float[] values = new float[style.getDashArray().length];
        for (int i = 0; i < values.length; i++) {
            values[i] = style.getDashArray()[i] / (style.getWidth() > 0 ? style.getWidth() : 1);
        }
        pen.setDashPattern(values);
        pen.setDashOffset(style.getDashOffset() / (style.getWidth() > 0 ? style.getWidth() : 1));
        pen.setLineCap(mapFillRule(style.getFillRule()));
        return pen;
    }

    /**
     * Swaps codes 1 and 2; 0 and any unknown code map to 0.
     */
    static int mapLineCap(int value) {
        switch (value) {
            case 0: return 0;
            case 1: return 2;
            case 2: return 1;
            default: return 0;
        }
    }

    /**
     * Swaps codes 1 and 2; 0 and any unknown code map to 0.
     */
    static int mapLineJoin(int value) {
        switch (value) {
            case 0: return 0;
            case 1: return 2;
            case 2: return 1;
            default: return 0;
        }
    }

    /**
     * Only code 1 maps to a non-zero value (2); every other code gives 0.
     */
    static int mapFillRule(int value) {
        switch (value) {
            case 0: return 0;
            case 1: return 2;
            case 2: return 0;
            default: return 0;
        }
    }

    /**
     * Throws NullPointerException on a null colour. Alpha is scaled and truncated, so alpha 255 at
     * opacity 0.5 gives 127.
     */
    static Brush2 toDrawColor(Color color, float opacity) {
        if (color == null) {
            throw new NullPointerException();
        }

        return new ColorNode(new DrColor((int) (color.getAlpha() * opacity), color.getRed(), color.getGreen(), color.getBlue()));
    }

    /**
     * Wraps the last root's content in a scaled group, with a filled rectangle of the shadow
     * colour underneath, then replaces that root with a new one sized to the result.
     */
    public void addShadow(int percent, Color shadowColor, float blur) {
        // The percent is taken per thousand, so 500 gives a scale of 0.5.
        float scale = percent / 1000f;
        FontStretchValue content = points.get(points.size() - 1);

        BoundsCalculator boundsCalculator = new BoundsCalculator();
        RectangleF bounds = boundsCalculator.calculate(content);

        GraphicGroup shadowGroup = new GraphicGroup();
        // Places the content's top-left corner at (blur, blur). For example, bounds 100x50 at
        // (10,20) with percent 1000 and blur 5 give translate (-5,-15) and a 110x60 root.
        shadowGroup.setTransform(new Matrix2(scale, 0, 0, scale, -bounds.getX() * scale + blur, -bounds.getY() * scale + blur));
        GraphicElement shapeElement = new GraphicElement();
        shapeElement.setFill(new ColorNode(new DrColor(shadowColor.getAlpha(), shadowColor.getRed(), shadowColor.getGreen(), shadowColor.getBlue())));

        PathConsumer pathConsumer = new PathConsumer();
        shapeElement.addChild((ApsNode) pathConsumer);

        // The rectangle is the bounds grown by blur on each side, and it is added before the
        // content so it lies beneath it.
        pathConsumer.setBounds(new RectangleF(bounds.getX() - blur, bounds.getY() - blur, bounds.getWidth() + 2 * blur, bounds.getHeight() + 2 * blur));
        shadowGroup.addChild((ApsNode) shapeElement);
        for (int i = 0; i < content.getChildCount(); i++) {
            shadowGroup.addChild(content.getChild(i));
        }

        FontStretchValue root = new FontStretchValue(bounds.getWidth() * scale + 2 * blur, bounds.getHeight() * scale + 2 * blur);
        root.addChild((ApsNode) shadowGroup);
        // The new root replaces the old one in place, and the options' size follows it before the
        // old root is released.
        points.set(points.size() - 1, root);
        getOptions().setSize(new Geometry.Size(root.getWidth(), root.getHeight()));
        content.release();
    }
}
