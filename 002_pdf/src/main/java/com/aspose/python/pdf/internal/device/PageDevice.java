/*
 * Builds an in-memory tree of page nodes from Graphics2D-style drawing calls instead of painting
 * pixels. openPage creates a FontStretchValue per page, holding a group with the page's base
 * transform and, nested inside it, a currentNode group that every shape, image and text call
 * appends to. Each transform call updates currentTransform and also records the same step as a
 * matrix in the tree through appendTransform. saveState/popState push and pop currentNode on a
 * stack. Child devices made by duplicate, cloneDevice or createSubDevice share that stack, the
 * page list and the image cache, so all of them draw into one tree. flushPage and commitPage add
 * finished pages to the list that getPages returns.
 */
package com.aspose.python.pdf.internal.device;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.textfont.TextFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.fontencoding.FontEncoding;
import com.aspose.python.pdf.internal.fontencoding.FontRegistry;
import com.aspose.python.pdf.internal.pagesetup.PageSizeHelper;
import com.aspose.python.pdf.internal.pagesetup.Warning;
import com.aspose.python.pdf.internal.textrecording.TextRecorder;
import com.aspose.python.pdf.internal.graphics.ContentUtil;
import com.aspose.python.pdf.internal.graphics.GraphicsBase;
import com.aspose.python.pdf.internal.graphics.GraphicsTarget;
import com.aspose.python.pdf.internal.graphics.PaintMode;
import com.aspose.python.pdf.internal.graphics.PaintSource;
import com.aspose.python.pdf.internal.graphics.TextSource;
import com.aspose.python.pdf.internal.naming.FontNames;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PageDevice extends GraphicsBase implements GraphicsTarget {
    /**
     * Prefixes the EMIT_WARNINGS and EMIT_ERRORS option keys with the class name, so they are
     * distinct from the short option keys below.
     */
    private static final String CLASS_NAME = PageDevice.class.getName();
    /**
     * Option keys; fillBackground and openPage look up the same values as string literals rather
     * than through these constants.
     */
    public static final String TRANSPARENT = "Transparent";
    public static final String BACKGROUND = "Background";
    public static final String BACKGROUND_COLOR = "BackgroundColor";
    public static final String PAGE_SIZE = "PageSize";
    public static final String PAGE_MARGINS = "PageMargins";
    public static final String ORIENTATION = "Orientation";
    public static final String EMPTY_STRING = "";
    public static final String EMBED_FONTS = "EmbedFonts";
    public static final String EMIT_WARNINGS = CLASS_NAME + ".EMIT_WARNINGS";
    public static final String EMIT_ERRORS = CLASS_NAME + ".EMIT_ERRORS";
    public static final String VERSION = "Aspose.Page for .NET ";
    /**
     * Serves both as the unit scale in built matrices and as the shear value that marks a
     * quarter-turn viewing transform.
     */
    private static final double UNIT_SCALE = 1.0D;
    /**
     * When true, the next ensureInit pops one saved state. It is set on init, for child devices,
     * and on every page after the first.
     */
    protected boolean transformPending = true;
    /**
     * Static, so every instance and every initState/resetCurrent call overwrites the one shared
     * y-flip matrix built from the current page height.
     */
    private static Matrix2 baseTransform;
    /**
     * Mirrors, in user space, the matrices appended to the tree. setTransform relies on inverting
     * it to compute the delta it appends.
     */
    private AffineTransform currentTransform;
    /**
     * Snapshot taken by saveTransform; openPage re-applies it at the start of each page after the
     * first, unless it is the identity.
     */
    protected AffineTransform savedTransform;
    /**
     * Accumulated clip in device coordinates; null means no clip is active.
     */
    private Area clipArea;
    /**
     * Encoding chosen in setTextSource and passed to each text fragment and to TextRecorder.
     */
    private FontBase fontEncoding;
    protected int pageIndex;
    /**
     * Committed pages. Child devices hold the same list object, so commits from any of them land
     * here.
     */
    private List<FontStretchValue> pageNodes;
    private FontStretchValue currentPage;
    /**
     * Group that receives every drawn element. appendTransform, addShapeNode, saveState and
     * popState move it.
     */
    private GraphicGroup currentNode;
    /**
     * Last element added by fillShape, drawShape or drawText; setTextContent rewrites it only if
     * it is a TextElement.
     */
    private ApsNode lastNode;
    /**
     * Groups pushed by saveState. The stack is shared with child devices, so a child's ensureInit
     * can pop what the parent pushed.
     */
    private LinkedList<GraphicGroup> stateStack;
    /**
     * True after markSave has opened a group that it has not yet popped.
     */
    private boolean pendingSave = false;
    /**
     * Static count of saveState calls minus successful pops, across all instances. popState
     * refuses to pop once it reaches zero.
     */
    private static int saveDepth = 0;
    /**
     * Encoded images keyed by category and then by caller key, so repeated drawCachedImage calls
     * reuse one encoding. The map is shared with child devices.
     */
    private Map<String, Map<Object, ImageNode>> imageCache = new HashMap<String, Map<Object, ImageNode>>();

    public PageDevice() {
        initState();
    }

    /**
     * The base constructor stores pageDimension first, and initState reads its height to build the
     * flip matrix.
     */
    public PageDevice(Dimension pageDimension) {
        super(pageDimension);
        initState();
    }

    /**
     * Calls initState after the base reset, which replaces the page list and the state stack and
     * restores the default font.
     */
    @Override
    public void reset() {
        super.reset();
        initState();
    }

    /**
     * Both the public constructors and reset rely on this to put a device into its starting state.
     * It leaves transformPending true, so the first ensureInit attempts one pop; with saveDepth at
     * zero that attempt only logs.
     */
    private void initState() {
        // Flips y about the page height, so with height 842 the point (0,0) maps to (0,842).
        baseTransform = new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, (float) pageDimension.getHeight());

        pageNodes = new ArrayList<>();
        stateStack = new LinkedList<>();

        pageIndex = 0;

        currentTransform = new AffineTransform();
        setFont(new TextFont(new Font("Dialog", Font.PLAIN, 12), null));

        pendingSave = false;
        saveDepth = 0;
        transformPending = true;
    }

    /**
     * The transform, saved transform and clip are cloned, so a child's changes to them do not leak
     * back. Pages, the current page and node, the stack and the image cache are shared by
     * reference, so the child draws into the parent's tree.
     */
    public PageDevice(PageDevice device, boolean isChild) {
        super(device);
        transformPending = isChild;
        fontEncoding = device.fontEncoding;
        currentTransform = (AffineTransform) device.currentTransform.clone();
        if (device.savedTransform != null) {
            savedTransform = (AffineTransform) device.savedTransform.clone();
        }
        clipArea = device.clipArea != null? (Area) device.clipArea.clone() : null;
        pendingSave = device.pendingSave;
        pageNodes = device.pageNodes;
        pageIndex = device.pageIndex;
        currentPage = device.currentPage;
        currentNode = device.currentNode;
        stateStack = device.stateStack;
        imageCache = device.imageCache;
    }


    /**
     * In transparent mode the colour is set to null and nothing is filled. Otherwise the full page
     * rectangle, in current user coordinates, is filled with the BackgroundColor option or with
     * white.
     */
    @Override
    public void fillBackground() {
        if (isOptionSet("Transparent")) {
            setColor((Color) null);
        } else if (isOptionSet("Background")) {
            setColor(getColorOption("BackgroundColor"));
            fillRect(0.0F, 0.0F, (float) pageDimension.getWidth(), (float) pageDimension.getHeight());
        } else {
            setColor(Color.WHITE);
            fillRect(0.0F, 0.0F, (float) pageDimension.getWidth(), (float) pageDimension.getHeight());
        }

    }

    /**
     * startPage ignores the name and opens a page at the current pageDimension.
     */
    @Override
    public void beginPage() {
        startPage("");
    }

    /**
     * Commits the current page only when it has content and equals() does not match it against the
     * last committed page. Only the first commit bumps pageIndex here; openPage has already
     * incremented it once for this page.
     */
    @Override
    public void flushPage() {
        if (currentPage != null && !isBlank(currentPage)) {
            if (pageNodes.size() > 0) {
                if (!pageNodes.get(pageNodes.size() - 1).equals(currentPage)) {
                    commitPage();
                }
            } else {
                commitPage();
                ++pageIndex;
            }
        }

    }

    @Override
    public void flush() {
    }

    @Override
    public boolean startPage(String name) {
        return openPage((float) pageDimension.getWidth(), (float) pageDimension.getHeight());
    }

    /**
     * Resolves orientation and margins, builds the base page transform, and creates the page node
     * with a fresh currentNode inside it. Always returns true.
     */
    @Override
    public boolean openPage(float fWidth, float fHeight) {
        String orientation = getOption("Orientation");
        AffineTransform viewTransform = getTransformOption("ViewingOrientation");
        // A quarter-turn viewing transform forces landscape orientation
        if (viewTransform != null && (viewTransform.getShearY() == UNIT_SCALE && viewTransform.getShearX() == -UNIT_SCALE || viewTransform.getShearY() == -UNIT_SCALE && viewTransform.getShearX() == UNIT_SCALE) && !orientation.equals("Landscape")) {
            getOptions().put("Orientation", "Landscape");
        }

        // Reads Orientation again, so a landscape value forced just above takes effect; the float
        // sizes are truncated to ints.
        Dimension size = PageSizeHelper.resolveSize(new Dimension((int) fWidth, (int) fHeight), getOption("Orientation"));





        // Margins are resolved only when left or top is non-zero. They use the orientation read at
        // method entry, before any forced change.
        float fLeftMargin = 0.0F;
        float fTopMargin = 0.0F;
        Insets margins = getInsetsOption("PageMargins");
        if (margins.left != 0 || margins.top != 0) {
            margins = PageSizeHelper.resolveMargins(getInsetsOption("PageMargins"), orientation);
            fLeftMargin = (float) margins.left;
            fTopMargin = (float) margins.top;
        }

        currentPage = new FontStretchValue((float) size.getWidth(), (float) size.getHeight());
        // Flips y and shifts by the margins. With height 842 and top margin 36, translateY is 878,
        // so user y=0 lands at 878, and x=0 lands at -leftMargin.
        AffineTransform basePageTransform = new AffineTransform(UNIT_SCALE, 0.0D, 0.0D, -UNIT_SCALE, (double) (-fLeftMargin), size.getHeight() + (double) fTopMargin);
        // For each quarter-turn direction, landscape pages apply the inverse view transform and
        // shift by the page height. Other pages apply the view transform itself and shift by the
        // page width.
        if (viewTransform != null) {
            if (viewTransform.getShearY() == UNIT_SCALE && viewTransform.getShearX() == -UNIT_SCALE) {
                if (getOption("Orientation").equals("Landscape")) {
                    try {
                        basePageTransform.concatenate(viewTransform.createInverse());
                    } catch (NoninvertibleTransformException e) {
                        // If inversion fails, only a message is printed and the base transform
                        // keeps going without the view rotation.
                        System.err.println("Internal ApsDevice Error");
                    }

                    basePageTransform.translate(-size.getHeight(), 0.0D);
                } else {
                    basePageTransform.concatenate(viewTransform);
                    basePageTransform.translate(-size.getWidth(), 0.0D);
                }
            } else if (viewTransform.getShearY() == -UNIT_SCALE && viewTransform.getShearX() == UNIT_SCALE) {
                if (getOption("Orientation").equals("Landscape")) {
                    try {
                        basePageTransform.concatenate(viewTransform.createInverse());
                    } catch (NoninvertibleTransformException e) {
                        System.err.println("Internal ApsDevice Error");
                    }

                    basePageTransform.translate(0.0D, size.getHeight());
                } else {
                    basePageTransform.concatenate(viewTransform);
                    basePageTransform.translate(0.0D, size.getWidth());
                }
            }
        }

        // The page transform sits on its own outer group, so transforms later appended to
        // currentNode never alter it.
        GraphicGroup pageNode = new GraphicGroup();
        pageNode.setMatrix(toDrawingMatrix(basePageTransform));
        currentPage.addChild(pageNode);
        currentNode = new GraphicGroup();
        pageNode.addChild(currentNode);
        ++pageIndex;
        // From the second page on, ensureInit is re-armed and the saved user transform is
        // re-applied to the fresh currentNode.
        if (pageIndex > 1) {
            transformPending = true;
            if (savedTransform != null && !savedTransform.isIdentity()) {
                appendTransform(savedTransform);
            }
        }

        return true;
    }

    /**
     * Writes the current font name, in 16-point Times New Roman and a fixed colour, at (10,
     * height-55). The -1 y scale keeps the text upright under the page's y flip.
     */
    private void addPageLabel() {
        int fontDelta = 55;
        GraphicGroup annotationGroup = null;
        GraphicGroup pageGroup;
        // Uses the page group's first child when it is a group, and its second child otherwise.
        if (((GraphicGroup) currentPage.getChild(0)).getChild(0) instanceof GraphicGroup) {
            pageGroup = (GraphicGroup) ((GraphicGroup) currentPage.getChild(0)).getChild(0);
        } else {
            pageGroup = (GraphicGroup) ((GraphicGroup) currentPage.getChild(0)).getChild(1);
        }

        TextFragment2 textFragment = FontFactory.getInstance().createFragment("Times New Roman", 16.0F, 1);
        String text = getCurrentFontName();
        SizeF textSize = textFragment.measure(text);
        TextElement textElement = new TextElement(textFragment, new ColorNode(DrColor.fromArgb(255, 0, 102)), null, new PointF(), text, textSize, 0.0F);
        textElement.setMatrix(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 10.0F, (float) pageDimension.getHeight() - (float) fontDelta));
        pageGroup.addChild(textElement);
    }

    /**
     * Pages without content get the font-name label first. currentTransform is reset to identity,
     * but currentNode is left unchanged.
     */
    @Override
    public final void commitPage() {
        if (!ContentUtil.hasContent(this)) {
            addPageLabel();
        }

        pageNodes.add(currentPage);
        currentTransform = new AffineTransform();
    }

    /**
     * Applies the same commit test as flushPage, but only when pageIndex equals the given page,
     * and it never changes pageIndex.
     */
    public void commitPageIfAt(int page) {
        if (pageIndex == page && (pageNodes.size() > 0 && !pageNodes.get(pageNodes.size() - 1).equals(currentPage) || pageNodes.size() == 0 && currentPage != null && !isBlank(currentPage))) {
            commitPage();
        }

    }

    public void saveTransform() {
        savedTransform = (AffineTransform) currentTransform.clone();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Adopts the pages, current node, page index and current page of another device. A
     * non-PageDevice argument causes a ClassCastException.
     */
    @Override
    public void restoreFrom(GraphicsTarget copy) {
        pageNodes = ((PageDevice) copy).pageNodes;
        currentNode = ((PageDevice) copy).currentNode;
        pageIndex = copy.getPageIndex();
        currentPage = ((PageDevice) copy).currentPage;
    }

    @Override
    public void ensureInit() {
        // Pops once, which returns a child device to the group its parent pushed in duplicate.
        if (transformPending) {
            popState();
            transformPending = false;
        }

    }

    /**
     * getElements is read in AffineTransform's order (m00, m10, m01, m11, m02, m12), which is the
     * order toDrawingMatrix writes, so the two convert back and forth.
     */
    private static AffineTransform toAffineTransform(Matrix2 fromMatrix) {
        return new AffineTransform(fromMatrix.getElements()[0], fromMatrix.getElements()[1], fromMatrix.getElements()[2], fromMatrix.getElements()[3], fromMatrix.getElements()[4], fromMatrix.getElements()[5]);
    }

    private static Matrix2 toDrawingMatrix(AffineTransform fromMatrix) {
        return new Matrix2((float) fromMatrix.getScaleX(), (float) fromMatrix.getShearY(), (float) fromMatrix.getShearX(), (float) fromMatrix.getScaleY(), (float) fromMatrix.getTranslateX(), (float) fromMatrix.getTranslateY());
    }

    /**
     * Only pages opened later use the new size; open pages and baseTransform keep the old height.
     */
    @Override
    public void setPageSize(Dimension size) {
        if (!pageDimension.equals(size)) {
            pageDimension = size;
        }

    }

    @Override
    public boolean isSimple() {
        return false;
    }

    /**
     * Clears the shared page list, so child devices see the pages removed too.
     */
    @Override
    public void resetAll() {
        resetCurrent();
        pageNodes.clear();
        pageIndex = 0;
    }

    /**
     * With flag true, all pages are dropped. Otherwise pageIndex steps back by one without going
     * below zero, so 3 becomes 2 and 1 becomes 0.
     */
    public void restoreState(boolean flag) {
        resetCurrent();
        if (flag) {
            pageNodes.clear();
            pageIndex = 0;
        } else {
            pageIndex = pageIndex > 1 ? pageIndex - 1 : 0;
        }

    }

    /**
     * Drops the current page and last element and rebuilds the static flip matrix. currentNode and
     * the state stack are kept.
     */
    private void resetCurrent() {
        currentPage = null;
        lastNode = null;
        baseTransform = new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, (float) pageDimension.getHeight());
    }

    /**
     * The child copies currentNode before saveState pushes it and nests the parent in a new group.
     * The child's pending ensureInit later pops that entry, which keeps saveDepth balanced.
     */
    @Override
    public GraphicsBase duplicate() {
        PageDevice subDevice = new PageDevice(this, true);
        saveState();
        return subDevice;
    }

    protected GraphicsBase cloneDevice() {
        return new PageDevice(this, true);
    }

    /**
     * Only the offset is applied. The translation goes through the shared currentNode, so it is
     * written into the same tree the parent draws into.
     */
    protected GraphicsBase createSubDevice(double dX, double dY, double fWidth, double fHeight) {
        PageDevice subDevice = new PageDevice(this, true);
        subDevice.translate(dX, dY);
        return subDevice;
    }

    /**
     * The new group is nested under the old one, so it inherits the old group's matrix and clip
     * until popState returns to the parent.
     */
    public void saveState() {
        stateStack.push(currentNode);
        GraphicGroup graphicsNode = new GraphicGroup();
        currentNode.addChild(graphicsNode);
        currentNode = graphicsNode;
        ++saveDepth;
    }

    /**
     * A pop only moves currentNode back; the nested group and everything drawn into it stay in the
     * tree.
     */
    protected void popState() {
        if (saveDepth <= 0) {
            if (diagnostics.isEnabled()) {
                System.out.println("ApsDevice: unbalanced saves()/restores()");
            }

        } else {
            --saveDepth;
            currentNode = stateStack.pop();
        }
    }

    @Override
    public void markSave() {
        // If the previous markSave group carries a clip, it is closed first, so the new group is
        // opened beside it and the old clip no longer applies.
        if (currentNode.getClip() != null && pendingSave) {
            popState();
            pendingSave = false;
        }

        saveState();
        pendingSave = true;
    }

    @Override
    public void fillShape(Shape shape) {
        // Null elements are skipped. A non-identity transform from a PaintSource stroke is stored
        // on the element's own matrix.
        GraphicElement element = (new ShapeFactory()).build(shape);
        if (element != null) {
            if (getStroke() instanceof PaintSource) {
                PaintSource paintSource = (PaintSource) getStroke();
                if (!paintSource.getTransform().isIdentity()) {
                    element.setMatrix(toDrawingMatrix(paintSource.getTransform()));
                }
            }

            element.setPen(PenFactory.create(getStroke(), getPaint()));
            currentNode.addChild(element);
            lastNode = element;
        }
    }

    @Override
    public void drawShape(Shape shape) {
        GraphicElement element = (new ShapeFactory()).build(shape);
        // Elements with no points are dropped before wrapping.
        if (element != null && element.getPointCount() != 0) {
            GraphicElement wrappedElement = ShapeFactory.wrap(element);
            wrappedElement.setBrush(BrushFactory.create(getPaint()));
            currentNode.addChild(wrappedElement);
            lastNode = wrappedElement;
        }
    }

    @Override
    public void drawImage(BufferedImage image, AffineTransform xform, Color background) {
        addImageNode(toImageData(image), xform);
    }

    private ImageNode toImageData(BufferedImage image) {
        byte[] data = null;
        // 1-bit images are encoded with the current paint as their colour; all others are encoded
        // as PNG. Null or empty output gives a null ImageNode.
        if (image.getColorModel().getPixelSize() == 1) {
            data = ImageEncoder.encode(image, (Color) this.getPaint());
        } else {
            data = ImageEncoder.encode(image, ImageFormat2.png().toString());
        }

        return data != null && data.length != 0 ? new ImageNode(new PointF(), new SizeF(image.getWidth(), image.getHeight()), data) : null;
    }

    /**
     * Wraps the image in its own group carrying the transform, so currentNode's matrix is not
     * changed.
     */
    private void addImageNode(ImageNode imageData, AffineTransform transform) {
        GraphicGroup node = new GraphicGroup();
        node.setMatrix(toDrawingMatrix(transform));
        currentNode.addChild(node);
        node.addChild(imageData);
    }

    @Override
    protected void drawCachedImage(Object key, String category, BufferedImage image, AffineTransform transform) {
        if (!imageCache.containsKey(category)) {
            imageCache.put(category, new HashMap<Object, ImageNode>());
        }

        Map<Object, ImageNode> cacheMap = imageCache.get(category);
        ImageNode imageData = null;
        if (cacheMap != null) {
            // A miss encodes the image once and stores the result even if it is null. Later hits
            // for that key then return null and draw nothing.
            if (cacheMap.containsKey(key)) {
                imageData = cacheMap.get(key);
            } else {
                imageData = toImageData(image);
                cacheMap.put(key, imageData);
            }
        }

        if (imageData != null) {
            addImageNode(imageData, transform);
        }
    }

    @Override
    public void drawText(String text, float x, float y) {
        TextFragment2 textFragment = TextFragmentFactory.create((TextFont) this.getFont(), fontEncoding);
        DrPen graphicsPen = PenFactory.create(strokeColor, strokeStyle);
        graphicsPen.getBrush();
        AffineTransform textTransform = this.getFont().getMatrix();
        Brush2 graphicsBrush;
        // In stroke and fill-and-stroke modes the text gets only a pen. Its width is divided by
        // the font's x scale because the enclosing group applies that scale: lineWidth 1 with
        // scaleX 12 gives 1/12, which the group scales back to 1.
        if (paintMode == PaintMode.Stroke || paintMode == PaintMode.FillAndStroke) {
            graphicsPen.setWidth(lineWidth / (float) textTransform.getScaleX());
            graphicsBrush = null;
        } else {
            graphicsPen = null;
            graphicsBrush = BrushFactory.create(this.getPaint());
            // A pattern brush gets the inverse of the font transform, so the pattern is not scaled
            // along with the glyphs.
            if (graphicsBrush instanceof PatternPaint) {
                PatternPaint patternPaint = (PatternPaint) graphicsBrush;
                AffineTransform inverseTransform = (AffineTransform) textTransform.clone();

                try {
                    inverseTransform.invert();
                } catch (NoninvertibleTransformException e) {
                    // On failure the uninverted clone is used as the pattern matrix.
                    System.err.println("Internal ApsGraphics2D Error");
                }

                patternPaint.setMatrix(toDrawingMatrix(inverseTransform));
            }
        }

        SizeF textSize = textFragment.measure(text);
        TextElement textElement = new TextElement(textFragment, graphicsBrush, graphicsPen, new PointF(0.0F, 0.0F), text, textSize, 0.0F);
        // The element's own matrix carries the text skew and the x,y position; the font transform
        // goes on the enclosing group.
        textElement.setMatrix(new Matrix2(1.0F, (float) textSkew.getShearY(), (float) (-textSkew.getShearX()), 1.0F, x, y));
        GraphicGroup textGroup = new GraphicGroup();
        textGroup.setMatrix(toDrawingMatrix(textTransform));
        currentNode.addChild(textGroup);
        textGroup.addChild(textElement);
        lastNode = textElement;
        recordText(text);
    }

    // Applies the transform to the current node, or opens a new group when the node already has content
    protected void appendTransform(AffineTransform xForm) {
        // Gives the node a default matrix so the concatenation and clone below have something to
        // start from.
        if (currentNode.getMatrix() == null) {
            currentNode.setMatrix(new Matrix2());
        }

        if (currentNode.getChildCount() == 0) {
            if (currentNode.getClip() == null) {
                AffineTransform matrix = toAffineTransform(currentNode.getMatrix());
                matrix.concatenate(xForm);
                currentNode.setMatrix(toDrawingMatrix(matrix));
            } else {
                GraphicGroup group = new GraphicGroup();
                group.setMatrix(toDrawingMatrix(xForm));
                currentNode.addChild(group);
                currentNode = group;
            }
        } else {
            GraphicGroup group = new GraphicGroup();
            group.setMatrix(currentNode.getMatrix().clone());
            group.getMatrix().concatenate(toDrawingMatrix(xForm));
            ((GraphicGroup) currentNode.getParent()).addChild(group);
            currentNode = group;
        }

    }

    @Override
    public AffineTransform getTransform() {
        // Returns a copy so callers cannot change the device's transform.
        return (AffineTransform) currentTransform.clone();
    }

    @Override
    public void setTransform(AffineTransform tx) {
        // Appends inverse(current)·tx, so the tree's cumulative transform becomes tx. With current
        // scale 2 and tx scale 3, the appended delta is scale 1.5.
        try {
            AffineTransform inverse = currentTransform.createInverse();
            inverse.concatenate(tx);
            appendTransform(inverse);
        } catch (NoninvertibleTransformException ex) {
            warn("VectorGraphics2D.setTransform(AffineTransform): current transformation matrix not invertible");
        }

        // Runs even when inversion failed. tx is stored as given, not cloned.
        currentTransform = tx;
    }

    @Override
    public void transform(AffineTransform xForm) {
        currentTransform.concatenate(xForm);
        appendTransform(xForm);
    }

    @Override
    public void translate(double dX, double dY) {
        // Both values are narrowed to float in the stored transform and in the appended matrix, so
        // the two stay equal.
        currentTransform.translate((float) dX, (float) dY);
        appendTransform(new AffineTransform(UNIT_SCALE, 0.0F, 0.0F, UNIT_SCALE, (float) dX, (float) dY));
    }

    @Override
    public void rotate(double theta) {
        currentTransform.rotate(theta);
        // Built in AffineTransform's (m00, m10, m01, m11) order, so it is the same rotation that
        // currentTransform.rotate applies.
        appendTransform(new AffineTransform(Math.cos(theta), Math.sin(theta), -Math.sin(theta), Math.cos(theta), 0.0D, 0.0D));
    }

    @Override
    public void scale(double sX, double sY) {
        currentTransform.scale((float) sX, (float) sY);
        appendTransform(new AffineTransform((float) sX, 0.0F, 0.0F, (float) sY, 0.0F, 0.0F));
    }

    @Override
    public void shear(double sX, double sY) {
        currentTransform.shear((float) sX, (float) sY);
        // Puts sY in m10 and sX in m01, matching AffineTransform.shear(sX, sY).
        appendTransform(new AffineTransform(UNIT_SCALE, (float) sY, (float) sX, UNIT_SCALE, 0.0F, 0.0F));
    }

    private Shape transformShape(AffineTransform tx, Shape shape) {
        return shape == null ? null : tx.createTransformedShape(shape);
    }

    private Shape toDeviceShape(Shape shape) {
        AffineTransform tx = this.getTransform();
        return this.transformShape(tx, shape);
    }

    /**
     * Returns null when the current transform cannot be inverted.
     */
    private Shape toUserShape(Shape shape) {
        if (shape == null) {
            return null;
        } else {
            try {
                AffineTransform tx = this.getTransform().createInverse();
                return this.transformShape(tx, shape);
            } catch (NoninvertibleTransformException e) {
                return null;
            }
        }
    }

    @Override
    public void clip(Shape shape) {
        clipShape(shape);
    }

    protected void clipShape(Shape shape) {
        // The clip is kept in device space. A shape that transforms to null clears any accumulated
        // clip, and addShapeNode then adds nothing.
        Shape s = toDeviceShape(shape);
        if (this.clipArea != null) {
            if (s != null) {
                clipArea.intersect(new Area(s));
            } else {
                clipArea = null;
            }
        } else {
            clipArea = s != null? new Area(s) : null;
        }

        if (shape instanceof Rectangle) {
            addShapeNode((Rectangle) shape);
        } else if (shape instanceof Rectangle2D) {
            addShapeNode((Rectangle2D) shape);
        } else {
            addShapeNode(shape);
        }
    }

    /**
     * On an empty, unclipped node the shape becomes its first child. Otherwise it goes into a new
     * group that becomes currentNode, so later drawing is nested under it.
     */
    protected void addShapeNode(Shape shape) {
        if (shape != null) {
            GraphicElement clobj = (new ShapeFactory()).build(shape);
            if (clobj != null) {
                if (currentNode.getChildCount() == 0 && currentNode.getClip() == null) {
                    currentNode.addChild(clobj);
                } else {
                    GraphicGroup group = new GraphicGroup();
                    group.addChild(clobj);
                    currentNode.addChild(group);
                    currentNode = group;
                }

            }
        }
    }

    private void resolveRgb(Color color) {
        color.getRGBColorComponents((float[]) null);
    }

    private void resolveRgbFallback(Color color) {
        color.getRGBColorComponents((float[]) null);
    }

    @Override
    public void setDocumentTitle(String title) {
    }

    @Override
    public String toString() {
        return "ApsDevice";
    }

    @Override
    public void setTextSource(TextSource textSource) {
        // Runs only when the text source id differs from the current font. The encoding defaults
        // to PDFLatin, and is replaced when the font reports glyph names.
        if (this.getFont().getId() != textSource.getId()) {
            super.setTextSource(textSource);
            fontEncoding = FontRegistry.getInstance().getFont("PDFLatin");
            String[] charNames = this.getFont().getNames();
            if (charNames != null) {
                String fontName = textSource.getName();
                // The registry is a singleton, so an encoding registered under a font name is
                // reused by every later font of that name.
                if (FontRegistry.getInstance().contains(fontName)) {
                    fontEncoding = FontRegistry.getInstance().getFont(fontName);
                } else {
                    HashMap chars = this.getFont().getMap();
                    fontEncoding = new FontEncoding(charNames, chars, fontName);
                    FontRegistry.getInstance().register(fontName, fontEncoding);
                }
            }

        }
    }

    @Override
    public void warn(String msg) {
        // Nothing happens unless EMIT_WARNINGS is set. The warning is then recorded even when
        // diagnostics are disabled, which only gates printing.
        if (isOptionSet(EMIT_WARNINGS)) {
            if (diagnostics.isEnabled()) {
                System.out.println(msg);
            }

            diagnostics.getWarnings().add(new Warning("WARNING: " + msg));
        }

    }

    private String getCurrentFontName() {
        return FontNames.resolveName(this);
    }

    @Override
    public void setTextContent(TextSource font, String text) {
        // Only rewrites the element that drawText added last; after any other kind of element this
        // does nothing.
        if (!(this.lastNode instanceof TextElement)) {
            return;
        }

        TextElement element = (TextElement) this.lastNode;
        // When this test passes and the font is not visible, the text becomes a single space
        // before glyphs are built.
        if (text.length() == 1 && text.contains(new String(new char[0]))) {
            TextFont textFont = (TextFont) font;
            if (!textFont.isVisible()) {
                text = " ";
            }
        }

        element.clear();
        element.append(text, font.getGlyphSource().toGlyphs(text));
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public List<FontStretchValue> getPages() {
        return pageNodes;
    }

    private void recordText(String text) {
        TextRecorder.record(this.getFont(), text, fontEncoding, this);
    }

    private float getPageWidth() {
        return (float) PageSizeHelper.resolveSize(getOption("PageSize"), getOption("Orientation")).getWidth();
    }

    private float getPageHeight() {
        return (float) PageSizeHelper.resolveSize(getOption("PageSize"), getOption("Orientation")).getHeight();
    }

    // A page is blank when it holds no text, no image data and no lines other than a full-page frame
    private boolean isBlank(CompositeNode page) {
        // Recurses into groups and stops at the first non-blank child. An empty page and any
        // unrecognised node type count as blank.
        boolean isBlank = true;

        for (int i = 0; i < page.getChildCount(); ++i) {
            ApsNode node = page.getChild(i);
            if (node instanceof CompositeNode) {
                isBlank = isBlank((CompositeNode) node);
            } else if (node instanceof TextElement) {
                TextElement textElement = (TextElement) node;
                isBlank = textElement.getText() == null || textElement.getText().length() == 0;
            } else if (node instanceof LineSegment) {
                LineSegment line = (LineSegment) node;
                RectangleF bounds = (new RenderBuilder()).build(line);
                // A line whose bounds exactly match the page size, such as 595×842 on a 595×842
                // page, leaves the blank state unchanged.
                if (bounds.getSize().getWidth() != this.getPageDimension().width || bounds.getSize().getHeight() != this.getPageDimension().height) {
                    isBlank = line.getPoints() == null || line.getPoints().size() == 0;
                }
            } else if (node instanceof ImageNode) {
                ImageNode imageNode = (ImageNode) node;
                isBlank = imageNode.getData() == null || imageNode.getData().length == 0;
            } else {
                isBlank = true;
            }

            if (!isBlank) {
                break;
            }
        }

        return isBlank;
    }
}
