package com.aspose.python.pdf.internal.renderer;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.graphics.ImageContext;
import com.aspose.python.pdf.internal.graphics.MaskState;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.graphics.TextRun;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.paint.ShadingPaint;
import com.aspose.python.pdf.internal.source.ContentSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the page renderers (drawing.GraphicsRenderer draws a page onto a bitmap,
 * apsrenderer.ContentRenderer into an APS node tree). It keeps the graphics and text state of the
 * page content being rendered, with its save/restore stack, and the page size; the subclasses paint
 * what the content operators produce through the hooks below (paths, text, images, shadings,
 * transparency groups and soft masks, clipping).
 */
public abstract class BaseRenderer implements Disposable, GraphicsDevice {
    private final int renderMode;
    private final ContentSource source;
    private final TransformMatrix outputMatrix;
    private int width;
    private int height;
    private RenderState state;
    private TextRenderState textState;
    private GenericStack<RenderState> savedStates = new GenericStack<RenderState>();
    private GenericStack<TextRenderState> savedTextStates = new GenericStack<TextRenderState>();
    private GenericStack<TransformMatrix> matrixStack = new GenericStack<TransformMatrix>();
    private double[] contentMatrix = {1, 0, 0, 1, 0, 0};
    private double[] clipBox;
    private boolean clipToBounds;
    /** The form settings (matrix, box, clip-to-bounds) of the enclosing content, one entry per beginContent. */
    private final GenericStack<Object[]> contentStack = new GenericStack<Object[]>();
    /** The optional content layers opened by beginLayer and not ended yet (their tags). */
    private final GenericStack<String> layers = new GenericStack<String>();
    private final List<ShapeContext> clip = new ArrayList<ShapeContext>();
    private final Map<Integer, Object> stateMap = new HashMap<Integer, Object>();
    private float originX;
    private float originY;
    private Command nextCommand;
    private int nextCommandCode = -1;
    /** The path the path construction operators build, in user space; null until the first one. */
    private ShapeContext currentPath;
    private float currentX;
    private float currentY;
    /** The rule of the W or W* that clips with the current path once it is ended; -1 for none. */
    private int pendingClipRule = -1;

    /**
     * While set, the path painted by paintTextOutline is kept for the next paintPath (text render modes
     * that fill and stroke the same outline).
     */
    protected boolean captureMode;

    /**
     * @param renderMode 0 raster (GDI+ graphics), 1 APS node tree; passed on to RenderHelper
     * @param source the page content and its resources; gives the page size
     * @param outputMatrix the matrix from page space to the output, the initial CTM
     */
    protected BaseRenderer(int renderMode, ContentSource source, TransformMatrix outputMatrix) {
        this.renderMode = renderMode;
        this.source = source;
        this.outputMatrix = outputMatrix;
        if (source != null) {
            this.width = source.getWidth();
            this.height = source.getHeight();
        }
        initState();
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * The device's type is its render mode (PageContext makes devices and their matrices from the same
     * format number, as RenderHelper.createMatrix takes the render mode).
     */
    @Override
    public int getDeviceType() {
        return getRenderMode();
    }

    public RenderState getGraphicsState() {
        return state;
    }

    public TextRenderState getTextState() {
        return textState;
    }

    /** The text state, as the device's callers read it: getTextState(). */
    @Override
    public TextRenderState getState() {
        return getTextState();
    }

    /** Page width in device units. */
    public int getWidth() {
        return width;
    }

    protected void setWidth(int value) {
        width = value;
    }

    /** Page height in device units. */
    public int getHeight() {
        return height;
    }

    protected void setHeight(int value) {
        height = value;
    }

    /** The page content this renderer renders. */
    public ContentSource getSource() {
        return source;
    }

    /** The initial CTM, page space to the output: the space a page's patterns are placed in. */
    public TransformMatrix getOutputMatrix() {
        return outputMatrix == null ? RenderHelper.createCanvas(renderMode) : outputMatrix.toMatrix();
    }

    /**
     * Resets the graphics and text state to the initial state: the output matrix as CTM, identity text
     * matrix, default line style, no colours set. The saved states stay.
     */
    public void initState() {
        TransformMatrix matrix = outputMatrix == null ? RenderHelper.createCanvas(renderMode) : outputMatrix.toMatrix();
        state = new RenderState(matrix);
        state.setClip(RenderHelper.createClip(renderMode));
        textState = new TextRenderState(RenderHelper.createMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, renderMode));
    }

    /**
     * Starts the save/restore stack afresh with the given stack of saved matrices (each saveState keeps a
     * copy of the CTM on it).
     */
    public void initStateStack(GenericStack<TransformMatrix> stack) {
        matrixStack = stack;
        savedStates = new GenericStack<RenderState>();
        savedTextStates = new GenericStack<TextRenderState>();
    }

    /** Keeps a copy of the graphics and text state (q). */
    @Override
    public void saveState() {
        savedStates.push(new RenderState(state));
        savedTextStates.push(new TextRenderState(textState));
        matrixStack.push(state.getMatrix().toMatrix());
    }

    /** Brings back the state kept by the matching saveState (Q); without one the state stays. */
    @Override
    public void restoreState() {
        if (savedStates.size() == 0) {
            return;
        }
        state = savedStates.pop();
        textState = savedTextStates.pop();
        matrixStack.pop();
    }

    /** Concatenates the matrix to the CTM (cm): CTM' = m x CTM. */
    public void transform(float a, float b, float c, float d, float e, float f) {
        state.getMatrix().copyFromAt(RenderHelper.createMatrix(a, b, c, d, e, f, renderMode), 0);
    }

    /** Keeps the form's matrix (/Matrix) for applyTransform. */
    @Override
    public void setMatrix(double a, double b, double c, double d, double e, double f) {
        contentMatrix = new double[] {a, b, c, d, e, f};
    }

    /** Concatenates the matrix kept by setMatrix to the CTM. */
    @Override
    public void applyTransform() {
        transform((float) contentMatrix[0], (float) contentMatrix[1], (float) contentMatrix[2],
                (float) contentMatrix[3], (float) contentMatrix[4], (float) contentMatrix[5]);
    }

    /** The device's cm: transform(a, b, c, d, e, f). */
    @Override
    public void concatMatrix(float a, float b, float c, float d, float e, float f) {
        transform(a, b, c, d, e, f);
    }

    /** Td: the line matrix moves by (tx, ty) in text space (Tlm' = T(tx, ty) x Tlm) and the text matrix starts there. */
    @Override
    public void moveTextPosition(float tx, float ty) {
        TransformMatrix line = textState.getLineMatrix();
        line.copyFromAt(RenderHelper.createMatrix(1.0F, 0.0F, 0.0F, 1.0F, tx, ty, renderMode), 0);
        textState.getTextMatrix().copyValues(line);
    }

    /** Keeps the form's bounding box (/BBox in form space: lower left, width, height) for clipToBounds. */
    @Override
    public void setClipBox(double x, double y, double width, double height) {
        clipBox = new double[] {x, y, width, height};
    }

    /**
     * Intersects the clip with the box kept by setClipBox, placed by the CTM in force (call it after
     * applyTransform); from then on the content is clipped to bounds, until its endContent.
     */
    @Override
    public void clipToBounds() {
        if (clipBox == null) {
            return;
        }
        ShapeContext box = RenderHelper.createShapeContext(renderMode);
        float x = (float) clipBox[0];
        float y = (float) clipBox[1];
        float right = (float) (clipBox[0] + clipBox[2]);
        float top = (float) (clipBox[1] + clipBox[3]);
        box.moveTo(x, y);
        box.lineTo(right, y);
        box.lineTo(right, top);
        box.lineTo(x, top);
        box.closePath();
        applyFillRule(box, 1);
        clipToBounds = true;
    }

    @Override
    public boolean isClipToBounds() {
        return clipToBounds;
    }

    /** Starts a form's content: its matrix, box and clip-to-bounds are its own until endContent. */
    @Override
    public void beginContent() {
        contentStack.push(new Object[] {contentMatrix, clipBox, clipToBounds});
    }

    /** Ends a form's content: the enclosing content's matrix, box and clip-to-bounds are back. */
    @Override
    public void endContent() {
        if (contentStack.size() == 0) {
            return;
        }
        Object[] saved = contentStack.pop();
        contentMatrix = (double[]) saved[0];
        clipBox = (double[]) saved[1];
        clipToBounds = (Boolean) saved[2];
    }

    @Override
    public List<ShapeContext> getClip() {
        return clip;
    }

    /**
     * Intersects the clip with the paths added to getClip() taken together (non-zero winding), placed
     * by the CTM; the list is emptied. Paths that hold nothing (the outlines of spaces) clip everything
     * away.
     */
    @Override
    public void applyClip() {
        if (clip.isEmpty()) {
            return;
        }
        ShapeContext all = RenderHelper.createShapeContext(renderMode);
        for (ShapeContext path : clip) {
            all.append(path);
        }
        if (all.isEmpty()) {
            all.moveTo(0.0F, 0.0F);
            all.lineTo(0.0F, 0.0F);
            all.closePath();
        }
        applyFillRule(all, 1);
        clip.clear();
    }

    /** Keeps the page origin: the lower left of the page box in page space. */
    @Override
    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    /**
     * The smoothing mode images and rendered layers are drawn with, in the GDI+ numbering: 0 the
     * default; the raster renderer answers the mode its graphics draw with.
     */
    @Override
    public int getSmoothing() {
        return 0;
    }

    @Override
    public Map<Integer, Object> getStateMap() {
        return stateMap;
    }

    /** The command the device draws next (the one after the command being run), or null at the end. */
    @Override
    public void setNextCommand(Command command) {
        nextCommand = command;
    }

    @Override
    public void setNextCommand(int code) {
        nextCommandCode = code;
    }

    /**
     * A length in user space (line width, dash length) in device units: scaled by the CTM's area factor,
     * the square root of the absolute determinant.
     */
    public double normalizeLength(double length) {
        TransformMatrix m = state.getMatrix();
        return length * Math.sqrt(Math.abs(m.getA() * m.getD() - m.getB() * m.getC()));
    }

    /**
     * Shows the evaluation watermark run (RenderHelper.createWatermark) at the text matrix, in the fill
     * colour and text render mode in force, as any text run.
     */
    public void transformWatermark(TextRun watermark) {
        renderText(watermark, new ShapeContext[1]);
    }

    /**
     * Shows a run of a content stream's text (Tj, TJ, ', ") at the text matrix, as the watermark; in
     * the text render modes that clip (4 to 7), its glyph outlines are kept in getClip() for the end
     * of the text object (ET).
     */
    public void showText(TextRun run) {
        ShapeContext[] outlines = new ShapeContext[1];
        renderText(run, outlines);
        if (textState.getRenderingMode() >= 4) {
            clip.add(outlines[0] != null ? outlines[0] : RenderHelper.createShapeContext(renderMode));
        }
    }

    /** Ends the watermark's text object (as ET): the text matrix is back to the identity. */
    public void endWatermark() {
        textState.getTextMatrix().setValues(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
        textState.getLineMatrix().setValues(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
    }

    /** Whether the renderer keeps text as text (true) or draws it as glyph outlines (false). */
    public boolean supportsText() {
        return false;
    }

    /** Opens an optional content layer (BDC /OC): its tag is kept until the layer ends. */
    public void beginLayer(String tag) {
        layers.push(tag);
    }

    /** Ends the innermost layer; a renderer keeping the tags takes it off getLayerTags() (GraphicsRenderer does). */
    public void endLayer() {
    }

    /** The tags of the layers begun and not ended, innermost on top. */
    public GenericStack<String> getLayerTags() {
        return layers;
    }

    /** Whether the renderer has no graphics state to release (initState has not run). */
    public boolean hasNoGraphicsState() {
        return state == null;
    }

    private ShapeContext currentPath() {
        if (currentPath == null) {
            currentPath = RenderHelper.createShapeContext(renderMode);
        }
        return currentPath;
    }

    @Override
    public void pathMoveTo(float x, float y) {
        currentPath().moveTo(x, y);
        currentX = x;
        currentY = y;
    }

    @Override
    public void pathLineTo(float x, float y) {
        currentPath().lineTo(x, y);
        currentX = x;
        currentY = y;
    }

    @Override
    public void pathCurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        currentPath().curveTo(x1, y1, x2, y2, x3, y3);
        currentX = x3;
        currentY = y3;
    }

    @Override
    public void pathCurveToFromCurrent(float x2, float y2, float x3, float y3) {
        pathCurveTo(currentX, currentY, x2, y2, x3, y3);
    }

    @Override
    public void pathClose() {
        currentPath().closePath();
    }

    @Override
    public void setPendingClip(int rule) {
        pendingClipRule = rule;
    }

    /**
     * Places the path in device space by the CTM, then fills it (paintTextOutline with the fill colour's
     * paint), strokes it (paintPath with the stroke colour's pen) and clips with it (applyFillRule, with
     * the path in user space), in that order. A
     * colour not yet set is black, the initial colour of the graphics state.
     */
    @Override
    public void endPath(int fillRule, boolean stroke) {
        ShapeContext path = currentPath;
        int clipRule = pendingClipRule;
        currentPath = null;
        pendingClipRule = -1;
        if (path == null || path.isEmpty()) {
            return;
        }
        // applyFillRule places the clip path by the CTM itself, so it takes the path in user space.
        ShapeContext clip = clipRule >= 0 ? path.copy() : null;
        path.setMatrix(state.getMatrix());
        if (fillRule >= 0) {
            ShapeContext fill = path.copy();
            fill.setFillRule(fillRule);
            paintTextOutline(RenderHelper.createFillPaint(colorOrBlack(state.getFillColor()), state.getFillOpacity(), renderMode, this), fill);
        }
        if (stroke) {
            paintPath(RenderHelper.createStrokePaint(colorOrBlack(state.getStrokeColor()), state.getStrokeOpacity(), renderMode, this), path.copy());
        }
        if (clip != null) {
            applyFillRule(clip, clipRule);
        }
    }

    private static ColorValue colorOrBlack(ColorValue color) {
        return color == null ? new ColorValue((byte) 0, (byte) 0, (byte) 0) : color;
    }

    /** Paints the single point (x, y) of a degenerate path (the raster renderer fills one pixel). */
    public abstract void moveTo(float x, float y);

    /** Marks the start of a group of painting operations that closeGroup may take back. */
    public void pushCurrentGroup() {
    }

    public void restoreCurrentGroup() {
    }

    public void closeGroup() {
    }

    /** Called once the page content is rendered. */
    public void finishPage() {
    }

    /** The device's end of drawing (AnnotationRenderer, once the commands are run): finishPage(). */
    @Override
    public void flush() {
        finishPage();
    }

    /** Strokes the path (S): the pen, and the path it strokes. */
    protected abstract void paintPath(StrokeContext stroke, ShapeContext path);

    /** Fills a text outline with the text's fill. */
    protected abstract void paintTextOutline(TextContext text, ShapeContext path);

    /**
     * Shows a text run (Tj, TJ, ', "). shapeInfo[0] receives the glyph outlines to clip with when the
     * text render mode clips (4 to 7), else null.
     */
    protected abstract void renderText(TextRun text, ShapeContext[] shapeInfo);

    /** Intersects the clip with the path (W*, W): rule 0 even-odd, 1 non-zero winding (the GDI+/XPS fill modes). */
    protected abstract void applyFillRule(ShapeContext path, int rule);

    public abstract void drawShading(ShadingPaint paint);

    public abstract void drawImage(ImageContext image);

    public abstract void beginGroup(GroupState group);

    public abstract void endGroup(GroupState group);

    public abstract void beginMask(GroupState group, MaskState mask);

    public abstract void endMask(GroupState group);

    /**
     * A page to render: its size in device units, the resources the renderers read by key (3 the document,
     * a documents.DocumentSource; the raster renderer reads 12, 13 and 16) and the items the APS renderer
     * adds its page content to.
     */
    public static class ContentPage implements ContentSource {
        private final int width;
        private final int height;
        private final Map<Integer, Object> resources = new HashMap<Integer, Object>();
        private final GenericList<Object> items = new GenericList<Object>();

        public ContentPage(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public boolean hasResource(int key) {
            return resources.containsKey(key);
        }

        /** The resource under the key, or null. */
        @Override
        public Object getResource(int key) {
            return resources.get(key);
        }

        public void setResource(int key, Object value) {
            resources.put(key, value);
        }

        /** The page's content items (the APS renderer's page nodes), in order. */
        public GenericList<Object> getItems() {
            return items;
        }
    }
}
