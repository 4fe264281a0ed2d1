/*
 * Turns laid-out areas into a tree of drawable page elements. beginPage adds a PageSlot for each
 * page, and the drawing callbacks of ContentRenderer add paths, glyph runs, images and nested
 * RenderContainers to whatever container is on top of containerStack. DOM nodes met along the way
 * are mirrored by nodeStack and skipStack, and processNode picks an element renderer from the
 * computed position, display and float. Link areas queue annotations that beginPage later turns
 * into hyperlinked rectangles. After layout, renderPages rebuilds each slot with fixed content,
 * per-master pattern fills, clipping and page margins.
 */
package com.aspose.python.pdf.internal.formfields;

import com.aspose.python.pdf.internal.imaging.internal.actions.Action;
import com.aspose.python.pdf.internal.annotations.ActionSet;
import com.aspose.python.pdf.internal.annotations.AnnotationEntry;
import com.aspose.python.pdf.internal.annotations.UriAction;
import com.aspose.python.pdf.internal.area.Area;
import com.aspose.python.pdf.internal.area.AreaMatrix;
import com.aspose.python.pdf.internal.area.Block;
import com.aspose.python.pdf.internal.area.PropertyKey;
import com.aspose.python.pdf.internal.area.RegionViewport;
import com.aspose.python.pdf.internal.borders.BorderProps;
import com.aspose.python.pdf.internal.context.RenderContext;
import com.aspose.python.pdf.internal.context.RenderException;
import com.aspose.python.pdf.internal.conversion.ColorConverter;
import com.aspose.python.pdf.internal.bitmap.MatrixFormatter;
import com.aspose.python.pdf.internal.css.CssValueConverter;
import com.aspose.python.pdf.internal.curves.BoundsCalculator;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.ImageAnnotation;
import com.aspose.python.pdf.internal.curves.LineSegment;
import com.aspose.python.pdf.internal.curves.PageSlot;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.Subpath;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.drawing.Colors;
import com.aspose.python.pdf.internal.drawing.Font;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.drawing2.Color;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2d.Matrix;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.foreign.SvgObject;
import com.aspose.python.pdf.internal.geometry.BorderRadius;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.Operators;
import com.aspose.python.pdf.internal.html.HTMLDocument;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.drawing.Length;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.ImageLoader;
import com.aspose.python.pdf.internal.html.rendering.ImageResource;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.PageMarginRenderer;
import com.aspose.python.pdf.internal.html.rendering.ResourceContext;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.SvgLoader;
import com.aspose.python.pdf.devices.ImageDevice;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;
import com.aspose.python.pdf.internal.inline.ForeignObjectArea;
import com.aspose.python.pdf.internal.inline.ImageArea;
import com.aspose.python.pdf.internal.inline.InlineArea;
import com.aspose.python.pdf.internal.inline.InlineParent;
import com.aspose.python.pdf.internal.inline.InlineViewport;
import com.aspose.python.pdf.internal.inline.Leader;
import com.aspose.python.pdf.internal.inline.SpaceArea;
import com.aspose.python.pdf.internal.inline.TextArea;
import com.aspose.python.pdf.internal.inline.WordArea;
import com.aspose.python.pdf.internal.layout.LayoutPage;
import com.aspose.python.pdf.internal.licensing.DocumentLicenseScope;
import com.aspose.python.pdf.internal.licensing.LicenseApplier;
import com.aspose.python.pdf.internal.licensing.LicenseToken;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pagination.PageMaster;
import com.aspose.python.pdf.internal.pagination.PageSequenceMaster;
import com.aspose.python.pdf.internal.renderer.ContentRenderer;
import com.aspose.python.pdf.internal.renderer.LayoutBox;
import com.aspose.python.pdf.internal.structure.StructureTreeElement;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.uri.UriHelper;
import com.aspose.python.pdf.internal.util.CharUtil;
import com.aspose.python.pdf.internal.util.ColorUtil;
import com.aspose.python.pdf.internal.xml.AttributeName;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Every callback shares this state: containerStack decides where new elements go, and pageList
 * holds the output. The border fields carry state from setBorderContext and setBorderSegment to
 * drawBorderCorners.
 */
public class PdfRenderer extends ContentRenderer {
    /**
     * Index order matters: createRenderer treats 0 (fixed) and 1 and 2 (absolute, relative) as
     * position values, and 3 to 5 (inline, inline-block, inline-table) as display values.
     */
    private static final NameTable positionKeywords;
    /**
     * When this key is present in the renderer options, the constructor casts its value to Boolean
     * and stores it in transparentBackground.
     */
    public static String transparentPageBackgroundKey = "transparent-page-background";
    public static String mimeType = "application/X-fop-aps";
    protected double scale = 1.0;
    protected int depth = 0;
    protected int elementCount = 0;
    protected GenericList<LayoutPage> pages = new GenericList<>();
    protected boolean clipEnabled = true;
    protected boolean textEnabled = true;
    protected boolean transparentBackground = false;
    /**
     * nodeStack and skipStack grow and shrink together: processNodeWithFlag pushes one entry on
     * each and popNode pops one from each, so every processNode call needs exactly one popNode.
     */
    protected GenericStack<Node> nodeStack = new GenericStack<>();
    /**
     * An entry is true when the pushed node was already on top of nodeStack; such entries pushed
     * no container, so popNode must not pop one.
     */
    protected GenericStack<Boolean> skipStack = new GenericStack<>();
    /**
     * Index of the slot that appendContainer attaches a root container to when containerStack is
     * empty. beginPage increments it as its last step, and renderPages throws if it is still zero.
     */
    private int pageNumber = 0;
    /**
     * Set at the end of renderPages, just before the empty-document check.
     */
    private boolean rendered;
    /**
     * The path that moveTo and lineTo build. It is null until the first of them, and clip resets
     * it to null so the next moveTo or lineTo starts a fresh path.
     */
    private ClipPath currentPath = null;
    /**
     * End point of the last moveTo or lineTo, used as the start of the next line segment.
     */
    private PointF currentPoint = PointF.EMPTY.copy();
    /**
     * Holds one slot per begun page. When the constructor receives a list, that list is used
     * instead and ownsPages is cleared.
     */
    private GenericList<PageSlot> pageList = new GenericList<>();
    private boolean ownsPages = true;
    private Stream outputStream;
    /**
     * The top entry receives every drawn element. The stack is typed Object, but
     * getCurrentContainer casts the top to RenderContainer, so anything pushed must be one;
     * fillPattern pushes pattern containers that are created as RenderContainer.
     */
    private GenericStack<Object> containerStack = new GenericStack<>();
    /**
     * Region viewport bounds of the first page that has one, divided by 1000; beginPage sets them
     * only while the field is still empty.
     */
    private RectangleF clipBounds = RectangleF.EMPTY.copy();
    /**
     * registerAnnotation fills this list; beginPage sorts, converts and clears the entries after
     * its base call returns.
     */
    private GenericList<AnnotationEntry> pendingAnnotations = new GenericList<>();
    /**
     * registerAnnotation passes each UriAction through register and queues the Action it returns.
     */
    private ActionSet fontCache = new ActionSet();
    /**
     * beginPage sets this once any page had pending annotations; renderPages then sorts every slot
     * with ZOrderComparator.
     */
    private boolean hasAnnotations = false;
    private RenderContainer firstPageGroup = null;
    /**
     * Maps each page-master key to the container that fillPattern collects pattern content into;
     * renderPages inserts that container first in every page built from the master.
     */
    private HashDictionary<PageMaster, CustomDrawData> patternMap = new HashDictionary<>();
    private BorderPathBuilder borderPathBuilder = new BorderPathBuilder();
    /**
     * Holds the first radius found by setBorderContext. While it is non-null, setBorderSegment
     * keeps the pens it receives and most styles in createDecorationStrokes stroke no straight
     * line; drawBorderCorners uses it and then clears it.
     */
    private BorderRadius borderContext = null;
    /**
     * Pens per side, indexed 0 top, 1 right, 2 bottom, 3 left, as drawBorderCorners reads them.
     * Only element 0 of each array is used, and the whole array is replaced by an empty one after
     * each corner pass.
     */
    private Pen[][] borderStrokes = new Pen[4][];
    /**
     * Image elements drawn with patternFill set; renderPages hands these flags to
     * ImageFlagsCollector, which applies them across the slots.
     */
    private HashDictionary<PdfElement, Boolean> imageFlags = new HashDictionary<>();

    /**
     * A non-Boolean value under transparentPageBackgroundKey makes the cast below throw
     * ClassCastException, after the context already points at this renderer.
     */
    public PdfRenderer(RenderContext renderContext, GenericList<PageSlot> pages) {
        super(renderContext);
        // A supplied list is shared: beginPage appends to it and renderPages rewrites its slots.
        if (pages != null) {
            pageList = pages;
            ownsPages = false;
        }
        renderContext.setRenderer(this);
        if (renderContext.getRendererOptions().containsKey(transparentPageBackgroundKey)) {
            transparentBackground = (Boolean) renderContext.getRendererOptions().get_Item(transparentPageBackgroundKey);
        }
    }

    /**
     * Area matrices keep translation in thousandths, so only the two offsets are divided by 1000
     * while the four linear terms are copied. Example: offsets 72000 and 36000 become 72 and 36.
     * computeMatrix applies the reverse scaling.
     */
    public static Matrix convertMatrix(AreaMatrix matrix) {
        if (null == matrix) {
            throw new ArgumentNullException("Matrix must not be null");
        }
        double[] matrixElements = matrix.toArray();
        return new Matrix((float) matrixElements[0], (float) matrixElements[1], (float) matrixElements[2],
                (float) matrixElements[3], (float) matrixElements[4] / 1000.0F, (float) matrixElements[5] / 1000.0F);
    }

    /**
     * The polygon goes into its own ClipPath, which is added as a child of list rather than as a
     * subpath of list's own path.
     */
    private static void addPointsPath(ClipPath list, PointF[] pointFs) {
        ClipPath segment = new ClipPath();
        Subpath subpath = new Subpath();
        subpath.addPolygon(pointFs);
        subpath.setClosed(true);
        segment.addSubpath(subpath);
        list.addChild(segment);
    }

    /**
     * Only code 2 keeps its value and every other line cap maps to 0; the result is used as the
     * dash cap of pens.
     */
    public static int mapStyleCode(int lineCap) {
        switch (lineCap) {
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Shorthand for createStyledStrokeAt with dash style 0.
     */
    private static Pen createStyledStroke(Color colour, float thickness, int lineCap, int lineJoin,
            float miterLimit, float[] dashPattern) {
        return createStyledStrokeAt(colour.copy(), thickness, lineCap, lineJoin, miterLimit, dashPattern, 0);
    }

    /**
     * Both line ends get the same cap. The dash pattern is set only when one is given, so a null
     * pattern leaves dashStyle alone to decide the dashes.
     */
    private static Pen createStyledStrokeAt(Color colour, float thickness, int lineCap, int lineJoin,
            float miterLimit, float[] dashPattern, int dashStyle) {
        Pen pen = new Pen(ColorConverter.toBrushColor(colour.copy()));
        pen.setWidth(thickness);
        pen.setStartCap(lineCap);
        pen.setEndCap(lineCap);
        pen.setLineJoin(lineJoin);
        pen.setMiterLimit(miterLimit);
        pen.setDashStyle(dashStyle);
        pen.setDashCap(mapStyleCode(lineCap));
        if (dashPattern != null) {
            pen.setDashPattern(dashPattern);
        }
        return pen;
    }

    // The nearest area with an explicit visibility decides; 57 marks a hidden area.
    private static boolean isInlineVisible(Area box) {
        // Visibility 0 means not set, so the walk goes up through the parents. Example: a run with
        // 0 inside a block with 57 is hidden, while a chain of zeros up to the root is visible.
        do {
            if (box.getVisibility() != 0) {
                return box.getVisibility() != 57;
            }
            box = box.getParentArea();
        } while (box != null);
        return true;
    }

    /**
     * Gives the width of each character in font units plus spacing. It adds the kerning value
     * stored at the next index, letter spacing for every character except the last, and word
     * spacing for spaces. Example: "ab" with widths 500 and 600, kerning {0, -20} and letter
     * spacing 50 gives 500 - 20 + 50 = 530, then 600.
     */
    private static int[] measureCharWidths(String text, FontInfo metrics, TextArea textArea, int[] kerning) {
        int length = text.length();
        int[] result = new int[length];
        for (int charIndex = 0; charIndex < length; charIndex++) {
            // Spaces are tested after the font maps the character, so the check sees the mapped
            // value.
            char cp = metrics.mapChar(text.charAt(charIndex));
            int wordWidth;
            if (CharUtil.isSpace(cp)) {
                wordWidth = textArea.getWordSpacing();
            } else {
                wordWidth = 0;
            }
            result[charIndex] = metrics.getCharWidth((int) cp)
                    + (kerning != null && charIndex < length - 1 ? kerning[charIndex + 1] : 0)
                    + (charIndex < length - 1 ? textArea.getLetterSpacing() : 0) + wordWidth;
        }
        return result;
    }

    private TransformMatrix buildTransform() {
        if (containerStack.size() == 0) {
            return new TransformMatrix();
        }
        TransformMatrix result = getCurrentContainer().getTransform() != null
                ? getCurrentContainer().getTransform().copy()
                : new TransformMatrix();
        for (RenderContainer up = Operators.as(getCurrentContainer().getParent(), RenderContainer.class); up != null;
                up = Operators.as(up.getParent(), RenderContainer.class)) {
            if (up.getTransform() != null) {
                result.multiply(up.getTransform().copy(), 1);
            }
        }
        float offset = (pageList.size() - 1) * pageList.get_Item(0).getHeight();
        if (offset > 0.0F) {
            result.multiply(new TransformMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, offset), 1);
        }
        return result;
    }

    /**
     * Multiplies the non-null transforms in the order the stack enumerates them, then scales the
     * offsets back up by 1000, the reverse of convertMatrix. Example: an offset of 12.5 becomes
     * 12500.
     */
    @Override
    protected AreaMatrix computeMatrix(GenericStack<Object> containers) {
        TransformMatrix result = new TransformMatrix();
        Iterator iterator = containers.iterator();
        try {
            while (iterator.hasNext()) {
                RenderContainer container = (RenderContainer) iterator.next();
                if (container.getTransform() != null) {
                    result.multiply(container.getTransform(), 1);
                }
            }
        } finally {
            // Disposes the iterator only when it implements Disposable; the other loops in this
            // class follow the same pattern.
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return new AreaMatrix(result.getM11(), result.getM12(), result.getM21(), result.getM22(),
                result.getOffsetX() * 1000.0F, result.getOffsetY() * 1000.0F);
    }

    /**
     * Same as processNodeWithFlag with the parent treated as not inline, so plain elements get a
     * BlockRenderer.
     */
    protected LayoutNode processNode(Node node) {
        return processNodeWithFlag(node, false);
    }

    protected LayoutNode processNodeWithFlag(Node node, boolean parentIsInlineFormatting) {
        Element e = Operators.as(node, Element.class);
        // A node equal to the one already on top is a re-entry for the same element. It is
        // recorded as skipped, so no second container is made and popNode will not pop one.
        skipStack.push(nodeStack.size() != 0 && nodeStack.peek() == node);
        nodeStack.push(node);
        // Non-element nodes and skipped elements still take a stack entry, but they return null
        // and push no container.
        if (e != null && !skipStack.peek().booleanValue()) {
            ElementRenderer child = createRenderer(e, parentIsInlineFormatting);
            appendContainer(child);
            return child.getBox();
        }
        return null;
    }

    /**
     * Chooses the renderer from the computed style. HTML and BODY always get a PositionedRenderer
     * with z-index "0", and ARTIFICIALELEMENT skips the style checks. Otherwise, position fixed
     * gives RootRenderer, absolute or relative gives PositionedRenderer with the element's z-index
     * text, an inline display gives InlineRenderer, and a float other than none gives
     * FloatRenderer. Example: position static, display block and float left give FloatRenderer;
     * with float none the element falls through to BlockRenderer, or to InlineRenderer inside
     * inline formatting.
     */
    private ElementRenderer createRenderer(Element e, boolean parentIsInlineFormatting) {
        ComputedStyle style = e.getComputedStyle();
        if (!"HTML".equals(e.getTagName()) && !"BODY".equals(e.getTagName())) {
            if (!"ARTIFICIALELEMENT".equals(e.getTagName())) {
                switch (positionKeywords.indexOf(style.getPropertyCSSValue("position").getCSSText())) {
                    case 0:
                        return new RootRenderer(style.getPropertyCSSValue("z-index").getCSSText(), e);
                    case 1:
                    case 2:
                        return new PositionedRenderer(style.getPropertyCSSValue("z-index").getCSSText(), e);
                    default:
                        // Display values are looked up in the same table, and only indexes 3 to 5
                        // match here.
                        switch (positionKeywords.indexOf(style.getPropertyCSSValue("display").getCSSText())) {
                            case 3:
                            case 4:
                            case 5:
                                return new InlineRenderer(e, false);
                            default:
                                if (!"none".equals(style.getPropertyCSSValue("float").getCSSText())) {
                                    return new FloatRenderer(e);
                                }
                                break;
                        }
                        break;
                }
            }
            // Reached by ARTIFICIALELEMENT and by styles that match none of the cases above.
            return parentIsInlineFormatting ? new InlineRenderer(e, false) : new BlockRenderer(e);
        }
        return new PositionedRenderer("0", e);
    }

    /**
     * Pops one entry from each stack, and pops a container only when processNodeWithFlag pushed
     * one for this node.
     */
    protected void popNode() {
        Element e = Operators.as((Node) nodeStack.pop(), Element.class);
        boolean skipped = skipStack.pop().booleanValue();
        if (e != null && !skipped) {
            popContainer();
        }
    }

    /**
     * The element container is pushed before the base call, so transforms and drawings made there
     * land inside it, and it is popped right after.
     */
    @Override
    protected void renderTransformedArea(Area tag, Area parent, float rotation, float scaleX, float scaleY,
            float margin) {
        appendContainer(new ContainerRenderer(getElementAttribute(tag)));
        super.renderTransformedArea(tag, parent, rotation, scaleX, scaleY, margin);
        popContainer();
    }

    /**
     * Casts the top entry of containerStack without any check.
     */
    public RenderContainer getCurrentContainer() {
        return (RenderContainer) containerStack.peek();
    }

    /**
     * Attaches child under the current container, or directly to the slot at pageNumber when the
     * stack is empty, then makes it current. The identity transform set here lets applyTransform
     * and beginViewport append to getTransform without a null check.
     */
    private void appendContainer(RenderContainer child) {
        if (child.getTransform() == null) {
            child.setTransform(new TransformMatrix());
        }
        if (containerStack.size() > 0) {
            getCurrentContainer().add(child);
        } else {
            // beginPage reaches this branch after clearing the stack. At that point pageNumber
            // equals the count of earlier pages, which is the index of the slot just added when
            // pageList started empty.
            pageList.get_Item(pageNumber).addElement(child);
        }
        containerStack.push(child);
    }

    /**
     * Unlike appendContainer, this makes target current without adding it to any parent.
     */
    protected void pushContainer(RenderContainer target) {
        containerStack.push(target);
    }

    protected void popContainer() {
        containerStack.pop();
    }

    /**
     * Returns the ID trait or an empty string; renderImage uses a non-empty result to decide
     * whether to push the image's element.
     */
    protected String getStringAttribute(Area element) {
        if (element.hasTrait(PropertyKey.ID)) {
            return (String) element.getTrait(PropertyKey.ID);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Returns the ELEMENT trait cast to Element, or null, which processNode treats as a
     * non-element node.
     */
    protected Element getElementAttribute(Area element) {
        if (element.hasTrait(PropertyKey.ELEMENT)) {
            return (Element) element.getTrait(PropertyKey.ELEMENT);
        }
        return null;
    }

    /**
     * Prefers the alt text trait and falls back to the ID from getStringAttribute.
     */
    protected String getDefaultStringAttribute(Area area) {
        if (area.hasTrait(PropertyKey.ALT_TEXT)) {
            return (String) area.getTrait(PropertyKey.ALT_TEXT);
        }
        return getStringAttribute(area);
    }

    /**
     * Computes the block's box in drawing units from the current position, the block offsets and
     * its vertical shift, each divided by 1000. Example: currentX 10000, xOffset 5000 and width
     * 20000 give x 15 and width 20.
     */
    @Override
    protected void drawBlock(Block root) {
        RectangleF extent = new RectangleF(0.0F, 0.0F, root.getWidth() / 1000.0F, root.getHeight() / 1000.0F);
        TransformMatrix intermediate = new TransformMatrix();
        intermediate.translate(currentX / 1000.0F, currentY.getValue() / 1000.0F);
        intermediate.translate(root.getXOffset() / 1000.0F, root.getYOffset() / 1000.0F);
        intermediate.translate(0.0F, root.getVerticalShift() / 1000.0F);
        RectangleF mt = intermediate.transformRect(extent.copy()).copy();
        // The element container is pushed before the box is mapped, so transformRect includes its
        // identity transform and every enclosing transform.
        processNode(getElementAttribute((Area) root));
        transformRect(mt.copy()).copyTo(mt);
        // popNode runs in finally, so a failure in the base drawing still leaves the node and
        // container stacks balanced. The link annotation is registered only after the block has
        // drawn.
        try {
            super.drawBlock(root);
            registerAnnotation(root, mt.copy());
        } finally {
            popNode();
        }
    }

    @Override
    public RenderContext getRenderContext() {
        return renderContext;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setOutputStream(Stream target) {
        // The stream is kept locally and also passed to the base renderer.
        outputStream = target;
        super.setOutputStream(target);
    }

    /**
     * Runs after all pages have been begun and drawn. It refills each slot from fixed content,
     * adds pattern content to marked pages, and sorts by z-order when links exist. It then wraps
     * each slot in one clipped root and renders its margins.
     */
    @Override
    public void renderPages() {
        // These two lists run in parallel: tileStarts holds the 1-based page numbers whose fixed
        // content had flagged items, and patternElements holds the items collected for that page
        // at the same index.
        GenericList tileStarts = new GenericList<>();
        GenericList patternElements = new GenericList<>();
        for (int pageIdx = 0; pageIdx < pageList.size(); pageIdx++) {
            PageInfo pageInfo = new PageInfo(this.renderContext.getBrowsingContext().getActiveDocument(), pageIdx + 1);
            pageList.get_Item(pageIdx).setPageInfo(pageInfo);
            // The slot is emptied before fixed content is collected into it; flagged items go
            // separately into flags.
            pageList.get_Item(pageIdx).clear();
            pageInfo.getFixedContent().collect(pageList.get_Item(pageIdx), false, true);
            CustomDrawData flags = new CustomDrawData();
            pageInfo.getFixedContent().collect(flags, true, false);
            if (flags.getCount() > 0) {
                tileStarts.addItem(pageIdx + 1);
                patternElements.addItem(flags);
            }
        }
        // Image flags are applied only when the context enables image processing.
        if (this.renderContext.isImageProcessingEnabled()) {
            new ImageFlagsCollector(imageFlags).apply(pageList, this.renderContext.pageSequenceMaster);
        }
        int lastTile = 0;
        for (int pageIdx = 0; pageIdx < pageList.size(); pageIdx++) {
            PageSlot current = pageList.get_Item(pageIdx);
            if (current.getCount() != 0) {
                // Only slots whose first element is a PageMarker receive pattern content.
                PageMarker marker = Operators.as(current.get(0), PageMarker.class);
                if (marker != null) {
                    int index;
                    // Finds the last tileStarts index whose page number is at most lastTile, or -1
                    // if there is none. Example: tileStarts {1, 3} with lastTile 2 stops at index
                    // 0, so patternElements[0] is added; with lastTile 0 nothing is added.
                    for (index = tileStarts.size() - 1;
                            index >= 0 && ((Integer) tileStarts.get_Item(index)).intValue() > lastTile; index--) {}
                    for (int idx = 0; idx < index + 1; idx++) {
                        pageList.get_Item(pageIdx).addElement((PdfElement) patternElements.get_Item(idx));
                    }
                    // The marker's page number becomes the limit for the next marked slot.
                    lastTile = marker.getPageNumber();
                }
                // Markers are removed walking backwards so that removals do not shift entries
                // still to be visited.
                for (int itemIndex = current.getCount() - 1; itemIndex >= 0; itemIndex--) {
                    if (Operators.is(current.get(itemIndex), PageMarker.class)) {
                        current.remove(current.get(itemIndex));
                    }
                }
            }
        }
        if (hasAnnotations) {
            // Sorting runs only when some page produced link rectangles.
            ZOrderComparator comp = new ZOrderComparator();
            Iterator iterator = pageList.iterator();
            try {
                while (iterator.hasNext()) {
                    ((PageSlot) iterator.next()).sort(comp);
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        int idx = 0;
        Iterator iterator = pageList.iterator();
        try {
            while (iterator.hasNext()) {
                PageSlot slot = (PageSlot) iterator.next();
                PageSequenceMaster pageSequenceMaster = this.renderContext.pageSequenceMaster;
                idx++;
                // idx is the 1-based page number, and the master is looked up with the first-page
                // flag set only for page 1.
                PageMaster pl = pageSequenceMaster.getNextPageMaster(idx, idx == 1, false, false).getPageLayout()
                        .getMaster();
                CustomDrawData root = new CustomDrawData();
                // The clip rectangle starts at the master's offsetX, spans the rest of the slot
                // width and its full height, and is added before the content.
                root.add(ClipPath.fromRect(new RectangleF(pl.offsetX, 0.0F, slot.getWidth() - pl.offsetX, slot.getHeight())));
                for (int itemIndex = 0; itemIndex < slot.getCount(); itemIndex++) {
                    root.add(slot.get(itemIndex));
                }
                CustomDrawData[] fillHolder = {null};
                boolean found = patternMap.tryGetValue(pl.getKey(), fillHolder);
                CustomDrawData fill = fillHolder[0];
                // A pattern collected for this master is inserted at index 0, so it is drawn
                // before, and under, the page content.
                if (found) {
                    // On the last page of a multi-page document, the pattern is wrapped in a
                    // container whose clip is the bounding box of that page's content.
                    if (idx == pageList.size() && pageList.size() > 1) {
                        RectangleF bbox = new BoundsCalculator().calculate((PdfElement) root).copy();
                        RenderContainer wrapper = new RenderContainer();
                        wrapper.setClipBounds(bbox.copy());
                        wrapper.add(fill);
                        fill = wrapper;
                    }
                    root.insert(0, fill);
                }
                // The slot is left holding only the new root. Page margins are then rendered into
                // it with the page number and the total page count.
                slot.clear();
                slot.addElement(root);
                PageMarginRenderer.render(Operators.as(this.renderContext.getBrowsingContext().getActiveDocument(),
                        HTMLDocument.class), slot, pl.getKey(), idx, pageList.size());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        rendered = true;
        // This check comes after the slots are rebuilt, with rendered already set. pageNumber is
        // still 0 when beginPage never ran and setPageNumber did not change it.
        if (pageNumber == 0) {
            throw new RenderException("No page could be rendered");
        }
    }

    /**
     * Overrides the slot index used by appendContainer and by the zero check in renderPages.
     */
    public void setPageNumber(int pageNum) {
        pageNumber = pageNum;
    }

    /**
     * Adds a slot sized from the view area divided by 1000, clears containerStack and attaches a
     * fresh root container before the base call draws into it. Link annotations still pending when
     * the base call returns are turned into rectangles here. Finally pageNumber moves on to the
     * next slot.
     */
    @Override
    public void beginPage(LayoutPage page) {
        // clipBounds is taken from the first page that has a region viewport and then kept.
        if (clipBounds.isEmpty()) {
            RegionViewport clip = page.getRegionViewport();
            if (clip != null) {
                RectangleF rc = clip.getRegion().getBounds().copy();
                clipBounds = new RectangleF(rc.getX() / 1000.0F, rc.getY() / 1000.0F, rc.getWidth() / 1000.0F,
                        rc.getHeight() / 1000.0F);
            }
        }
        SizeF sz = new SizeF(page.getViewArea().getWidth() / 1000.0F, page.getViewArea().getHeight() / 1000.0F);
        PageSlot slot = new PageSlot(sz.getWidth(), sz.getHeight());
        pageList.addItem(slot);
        RenderContainer croot = new RenderContainer();
        if (pageList.size() == 1) {
            firstPageGroup = croot;
        }
        // Clearing the stack makes appendContainer send the new root to the page slot instead of
        // into a container left over from the previous page.
        containerStack.clear();
        appendContainer(croot);
        super.beginPage(page);
        RenderContainer localCroot = new RenderContainer();
        if (pendingAnnotations.size() > 0) {
            hasAnnotations = true;
            // Largest rectangles come first, so links nested inside larger ones come later in the
            // slot.
            pendingAnnotations.sort(new AnnotationOrderComparator());
            Iterator iterator = pendingAnnotations.iterator();
            try {
                while (iterator.hasNext()) {
                    AnnotationEntry item = (AnnotationEntry) iterator.next();
                    // Only UriAction entries produce output; the others are dropped when the list
                    // is cleared.
                    UriAction disposition = Operators.as(item.getAction(), UriAction.class);
                    if (disposition != null) {
                        // A transparent pen keeps the rectangle invisible while it carries the
                        // hyperlink to the URI over the link's bounds.
                        ClipPath extent = new ClipPath(new Pen(Colors.TRANSPARENT));
                        extent.setHyperlink(new Hyperlink(item.getBounds().copy(), disposition.getUri()));
                        Subpath subpath = new Subpath();
                        subpath.addRectangle(item.getBounds().copy());
                        subpath.setClosed(true);
                        extent.addSubpath(subpath);
                        localCroot.add((PdfElement) extent);
                    }
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            pendingAnnotations.clear();
            // The link group is added to the slot only when at least one rectangle was made.
            if (localCroot.getCount() > 0) {
                slot.addElement(localCroot);
            }
        }
        pageNumber++;
    }

    @Override
    protected void beginGroup() {
        appendContainer(new RenderContainer());
    }

    @Override
    protected void endGroup() {
        popContainer();
    }

    /**
     * Appends to the top container's transform; appendContainer guarantees that the containers it
     * pushes have one.
     */
    @Override
    protected void applyTransform(Matrix matrix) {
        getCurrentContainer().getTransform().append(MatrixFormatter.convert(matrix));
    }

    @Override
    protected void beginElement(InlineParent item) {
        processNode(getElementAttribute((Area) item));
    }

    @Override
    protected void endElement(InlineParent item) {
        popNode();
    }

    /**
     * Opens a group, optionally adds the viewport rectangle, appends the area matrix with its
     * offsets divided by 1000, and pushes the area's element. endPath closes both: endGroup pops
     * one container, and popNode pops another only if processNode pushed one.
     */
    @Override
    protected void beginViewport(AreaMatrix matrix, RectangleF rect, boolean patternFill, Area element) {
        beginGroup();
        // The rectangle is added only for pattern fills with a non-empty rect, converted from
        // thousandths.
        if (patternFill && !rect.isEmpty()) {
            addRect(rect.getX() / 1000.0F, rect.getY() / 1000.0F, rect.getWidth() / 1000.0F,
                    rect.getHeight() / 1000.0F);
        }
        TransformMatrix layoutMatrix = MatrixFormatter.convert(convertMatrix(matrix));
        getCurrentContainer().getTransform().append(layoutMatrix);
        processNode(getElementAttribute(element));
    }

    @Override
    protected void endPath() {
        endGroup();
        popNode();
    }

    /**
     * This getter has a side effect: it pushes a new container under the current one before
     * returning the live stack. restoreContainerStack pops exactly that one container and ignores
     * its argument.
     */
    @Override
    protected GenericStack<Object> getContainerStack() {
        appendContainer(new RenderContainer());
        return containerStack;
    }

    @Override
    protected void restoreContainerStack(GenericStack<Object> containers) {
        popContainer();
    }

    /**
     * Colours are stored on the current container; drawBorder and drawBorderOutline read them for
     * their brush and pen.
     */
    @Override
    protected void updateColor(Color color, boolean fill) {
        if (fill) {
            getCurrentContainer().setFillColor(color.copy());
        } else {
            getCurrentContainer().setStrokeColor(color.copy());
        }
    }

    /**
     * Hands the built path to the current container and clears it, so each path is added at most
     * once. Calling clip when no path has been built throws.
     */
    @Override
    protected void clip() {
        if (currentPath == null) {
            throw new InvalidOperationException("No current path available!");
        }
        getCurrentContainer().add(currentPath);
        currentPath = null;
    }

    @Override
    protected void closeSubpath() {
        // Marks the last subpath closed only when it has segments; an empty trailing subpath stays
        // open.
        if (currentPath.getCount() != 0 && ((Subpath) currentPath.getItem(currentPath.getCount() - 1)).getCount() != 0) {
            ((Subpath) currentPath.getItem(currentPath.getCount() - 1)).setClosed(true);
        }
    }

    /**
     * Creates the path on the first call. A new subpath starts only when the last one already has
     * segments, so repeated moveTo calls reuse one empty subpath. On an empty path no subpath is
     * added here, and lineTo creates one.
     */
    @Override
    protected void moveTo(float x, float y) {
        if (currentPath == null) {
            currentPath = new ClipPath();
            drawPdfElement(currentPath);
        }
        currentPoint = new PointF(x, y);
        if (currentPath.getCount() != 0 && ((Subpath) currentPath.getItem(currentPath.getCount() - 1)).getCount() != 0) {
            Subpath subpath = new Subpath();
            currentPath.addSubpath(subpath);
        }
    }

    /**
     * Extends the path as polylines: the first line of a subpath creates a LineSegment from the
     * previous point, and later lines add points to that same segment. Example: moveTo(0,0),
     * lineTo(10,0), lineTo(10,10) yield one LineSegment with points (0,0), (10,0) and (10,10).
     */
    @Override
    protected void lineTo(float x, float y) {
        if (currentPath == null) {
            currentPath = new ClipPath();
            drawPdfElement(currentPath);
        }
        PointF oldPoint = currentPoint.copy();
        currentPoint = new PointF(x, y);
        if (currentPath.getCount() == 0) {
            new Subpath();
            currentPath.addSubpath(new Subpath());
            LineSegment cmd = new LineSegment(oldPoint.copy(), currentPoint.copy());
            ((Subpath) currentPath.getItem(currentPath.getCount() - 1)).addSegment(cmd);
        } else {
            Subpath last = (Subpath) currentPath.getItem(currentPath.getCount() - 1);
            if (last.getCount() == 0) {
                last.addSegment(new LineSegment(oldPoint.copy(), currentPoint.copy()));
            } else {
                Operators.as(last.get(last.getCount() - 1), LineSegment.class).getPoints().addItem(currentPoint.copy());
            }
        }
    }

    /**
     * Each rectangle becomes its own closed ClipPath in the current container, separate from
     * currentPath.
     */
    @Override
    protected void addRect(float x, float y, float width, float height) {
        Subpath rect = new Subpath();
        ClipPath cmd = new ClipPath();
        rect.addRectangle(new RectangleF(x, y, width, height));
        rect.setClosed(true);
        cmd.addSubpath(rect);
        getCurrentContainer().add(cmd);
    }

    /**
     * pageList.size() is the 1-based number of the newest page and is used to find its master. The
     * first fill for a master creates its container, and later fills for the same master, on any
     * page, add to that container. It is pushed without a parent, so content goes only into
     * patternMap until endPattern pops it.
     */
    @Override
    protected void fillPattern() {
        int currentPageNumber = pageList.size();
        PageMaster pl = renderContext.pageSequenceMaster
                .getNextPageMaster(currentPageNumber, currentPageNumber == 1, false, false).getPageLayout().getMaster();
        CustomDrawData[] patternHolder = {null};
        int firstEncounter = !patternMap.tryGetValue(pl.getKey(), patternHolder) ? 1 : 0;
        CustomDrawData pattern = patternHolder[0];
        if (firstEncounter != 0) {
            RenderContainer created = new RenderContainer();
            pattern = created;
            patternMap.set_Item(pl.getKey(), created);
        }
        containerStack.push(pattern);
    }

    @Override
    protected void endPattern() {
        containerStack.pop();
    }

    /**
     * Fills with the current fill colour unless it is transparent, in which case no brush is
     * passed.
     */
    @Override
    protected void drawBorder(float x0, float y0, float width, float height, BorderProps beforeBorder,
            BorderProps afterBorder, BorderProps startBorder, BorderProps endBorder) {
        if (getCurrentContainer() != null) {
            drawBorderOutline(x0, y0, width, height, beforeBorder, afterBorder, startBorder, endBorder,
                    Color.notEquals(getCurrentContainer().getFillColor(), Color.TRANSPARENT)
                    ? new SolidBrush(ColorConverter.toBrushColor(getCurrentContainer().getFillColor().copy()))
                    : null);
        }
    }

    /**
     * Draws the box outline as one closed path. The rounded shape is used only when all four sides
     * carry a radius; otherwise a plain rectangle is drawn. A pen is set only for a
     * non-transparent stroke colour, and a brush only when one is given.
     */
    @Override
    protected void drawBorderOutline(float x0, float y0, float width, float height, BorderProps beforeBorder,
            BorderProps afterBorder, BorderProps startBorder, BorderProps endBorder, Brush brush) {
        if (getCurrentContainer() != null) {
            if (beforeBorder != null && beforeBorder.radius != null && afterBorder != null && afterBorder.radius != null
                    && startBorder != null && startBorder.radius != null && endBorder != null
                    && endBorder.radius != null) {
                // Case 1. Rounded outline built from the border radii.
                ClipPath cmd = new ClipPath();
                if (Color.notEquals(getCurrentContainer().getStrokeColor(), Color.TRANSPARENT)) {
                    cmd.setPen(new Pen(ColorConverter.toBrushColor(getCurrentContainer().getStrokeColor().copy())));
                }
                if (brush != null) {
                    cmd.setBrush(brush);
                }
                RectangleF rect = new RectangleF(x0, y0, width, height);
                Subpath subpath = new Subpath();
                // Each side's radius is resolved against the same rectangle. The corner pairs per
                // edge are top 0 and 1, right 1 and 3, bottom 3 and 2, and left 2 and 0, so each
                // pair of neighbouring edges shares a corner index.
                BorderRadius topRadius = beforeBorder.radius.resolve(rect.copy());
                Subpath cs = borderPathBuilder.buildTop(rect.copy(), topRadius.getCorner((byte) 0).copy(),
                        topRadius.getCorner((byte) 1).copy());
                for (int i = 0; i < cs.getCount(); i++) {
                    subpath.addSegment(cs.get(i));
                }
                BorderRadius rightRadius = endBorder.radius.resolve(rect.copy());
                Subpath rightEdge = borderPathBuilder.buildRight(rect.copy(), rightRadius.getCorner((byte) 1).copy(),
                        rightRadius.getCorner((byte) 3).copy());
                for (int i = 0; i < rightEdge.getCount(); i++) {
                    subpath.addSegment(rightEdge.get(i));
                }
                BorderRadius bottomRadius = afterBorder.radius.resolve(rect.copy());
                Subpath bottomEdge = borderPathBuilder.buildBottom(rect.copy(),
                        bottomRadius.getCorner((byte) 3).copy(), bottomRadius.getCorner((byte) 2).copy());
                for (int i = 0; i < bottomEdge.getCount(); i++) {
                    subpath.addSegment(bottomEdge.get(i));
                }
                BorderRadius leftRadius = startBorder.radius.resolve(rect.copy());
                Subpath leftEdge = borderPathBuilder.buildLeft(rect.copy(), leftRadius.getCorner((byte) 2).copy(),
                        leftRadius.getCorner((byte) 0).copy());
                for (int i = 0; i < leftEdge.getCount(); i++) {
                    subpath.addSegment(leftEdge.get(i));
                }
                subpath.setClosed(true);
                cmd.addSubpath(subpath);
                // The rounded path uses mode 1; the rectangle below uses mode 0.
                cmd.setMode(1);
                getCurrentContainer().add((PdfElement) cmd);
            } else {
                // Case 2. Rectangle according to box bounds.
                ClipPath cmd = new ClipPath();
                drawPdfElement(cmd);
                if (Color.notEquals(getCurrentContainer().getStrokeColor(), Color.TRANSPARENT)) {
                    cmd.setPen(new Pen(ColorConverter.toBrushColor(getCurrentContainer().getStrokeColor().copy())));
                }
                if (brush != null) {
                    cmd.setBrush(brush);
                }
                Subpath subpath = new Subpath();
                subpath.addRectangle(new RectangleF(x0, y0, width, height));
                subpath.setClosed(true);
                cmd.addSubpath(subpath);
                cmd.setMode(0);
                getCurrentContainer().add((PdfElement) cmd);
            }
        }
    }

    protected void configureDashes(double[][] dashes, int[] counts) {}

    /**
     * Keeps the first radius found in before, after, start, end order; when no side has a radius,
     * the previous value is left as it was.
     */
    @Override
    protected void setBorderContext(BorderProps beforeBorder, BorderProps afterBorder, BorderProps startBorder,
            BorderProps endBorder) {
        if (beforeBorder != null && beforeBorder.radius != null) {
            borderContext = beforeBorder.radius;
        } else if (afterBorder != null && afterBorder.radius != null) {
            borderContext = afterBorder.radius;
        } else if (startBorder != null && startBorder.radius != null) {
            borderContext = startBorder.radius;
        } else if (endBorder != null && endBorder.radius != null) {
            borderContext = endBorder.radius;
        }
    }

    /**
     * Runs only when setBorderContext stored a radius. rect is changed in place, while innerRect
     * is a copy moved the opposite way. Each side with a stored pen gets its rounded edge plus a
     * closed polygon joining the corner centres to innerRect corners. All border state is then
     * cleared.
     */
    @Override
    protected void drawBorderCorners(RectangleF rect) {
        RectangleF innerRect = rect.copy();
        if (borderContext != null) {
            // Each stroked side moves rect inward by half its pen width and moves innerRect
            // outward by the same amount. Example: a top pen of width 4 raises rect.y by 2 and
            // cuts its height by 2, while innerRect moves up 2 and grows by 2.
            if (borderStrokes[0] != null) {
                float border = borderStrokes[0][0].getWidth() / 2.0F;
                rect.setY(rect.getY() + border);
                rect.setHeight(rect.getHeight() - border);
                innerRect.setY(innerRect.getY() - border);
                innerRect.setHeight(innerRect.getHeight() + border);
            }
            if (borderStrokes[1] != null) {
                float border = borderStrokes[1][0].getWidth() / 2.0F;
                rect.setWidth(rect.getWidth() - border);
                innerRect.setWidth(innerRect.getWidth() + border);
            }
            if (borderStrokes[2] != null) {
                float border = borderStrokes[2][0].getWidth() / 2.0F;
                rect.setHeight(rect.getHeight() - border);
                innerRect.setHeight(innerRect.getHeight() + border);
            }
            if (borderStrokes[3] != null) {
                float border = borderStrokes[3][0].getWidth() / 2.0F;
                rect.setX(rect.getX() + border);
                rect.setWidth(rect.getWidth() - border);
                innerRect.setX(innerRect.getX() - border);
                innerRect.setWidth(innerRect.getWidth() + border);
            }
            // Both centres sit half the inset height in from the top and from their side; the
            // height is used for both offsets.
            PointF topLeftCenter = new PointF(rect.getX() + rect.getHeight() / 2.0F, rect.getY() + rect.getHeight() / 2.0F);
            PointF topRightCenter = new PointF(rect.getRight() - rect.getHeight() / 2.0F,
                    rect.getY() + rect.getHeight() / 2.0F);
            BorderRadius borderRadius = borderContext.resolve(rect.copy());
            // top border
            if (borderStrokes[0] != null) {
                ClipPath clip = new ClipPath(borderStrokes[0][0]);
                clip.addSubpath(borderPathBuilder.buildTop(rect.copy(), borderRadius.getCorner((byte) 0).copy(),
                        borderRadius.getCorner((byte) 1).copy()));
                addPointsPath(clip, new PointF[]{topLeftCenter, new PointF(innerRect.getLeft(), innerRect.getTop()),
                        new PointF(innerRect.getRight(), innerRect.getTop()), topRightCenter});
                getCurrentContainer().add((PdfElement) clip);
            }
            // right border
            if (borderStrokes[1] != null) {
                ClipPath clip = new ClipPath(borderStrokes[1][0]);
                clip.addSubpath(borderPathBuilder.buildRight(rect.copy(), borderRadius.getCorner((byte) 1).copy(),
                        borderRadius.getCorner((byte) 3).copy()));
                addPointsPath(clip, new PointF[]{topRightCenter, new PointF(innerRect.getRight(), innerRect.getTop()),
                        new PointF(innerRect.getRight(), innerRect.getBottom())});
                getCurrentContainer().add((PdfElement) clip);
            }
            // bottom border
            if (borderStrokes[2] != null) {
                ClipPath clip = new ClipPath(borderStrokes[2][0]);
                clip.addSubpath(borderPathBuilder.buildBottom(rect.copy(), borderRadius.getCorner((byte) 3).copy(),
                        borderRadius.getCorner((byte) 2).copy()));
                addPointsPath(clip, new PointF[]{topRightCenter,
                        new PointF(innerRect.getRight(), innerRect.getBottom()),
                        new PointF(innerRect.getLeft(), innerRect.getBottom()), topLeftCenter});
                getCurrentContainer().add((PdfElement) clip);
            }
            // left border
            if (borderStrokes[3] != null) {
                ClipPath clip = new ClipPath(borderStrokes[3][0]);
                clip.addSubpath(borderPathBuilder.buildLeft(rect.copy(), borderRadius.getCorner((byte) 2).copy(),
                        borderRadius.getCorner((byte) 0).copy()));
                addPointsPath(clip, new PointF[]{topLeftCenter, new PointF(innerRect.getLeft(), innerRect.getBottom()),
                        new PointF(innerRect.getLeft(), innerRect.getTop())});
                getCurrentContainer().add((PdfElement) clip);
            }
            // reset state
            borderStrokes = new Pen[4][];
            borderContext = null;
        }
    }

    /**
     * Always draws through createDecorationStrokes. The returned pens are kept for
     * drawBorderCorners only while a radius is set and the style produced any pens.
     */
    @Override
    protected void setBorderSegment(float left, float top, float right, float bottom, boolean topHalf,
            boolean rightHalf, int borderStyle, Color colour, int borderIndex) {
        Pen[] seg = createDecorationStrokes(RectangleF.fromLTRB(left, top, right, bottom).copy(), topHalf, rightHalf,
                borderStyle, colour.copy());
        if (borderContext != null && seg.length > 0) {
            borderStrokes[borderIndex] = seg;
        }
    }

    /**
     * Sets pen as the pen of the whole list and adds one straight subpath from start to end.
     */
    private void addLineStroke(ClipPath list, Pen pen, PointF start, PointF end) {
        list.setPen(pen);
        Subpath lineSub = new Subpath();
        lineSub.addLine(start.copy(), end.copy());
        list.addSubpath(lineSub);
    }

    /**
     * Builds one side of a border as line strokes in a new ClipPath added to the current
     * container, and returns the pens for rounded-corner use. With topHalf set, it strokes a
     * horizontal line through the vertical middle, as thick as the rectangle is tall; otherwise a
     * vertical line through the horizontal middle, as thick as it is wide. A negative width or
     * height returns an empty array and adds nothing.
     */
    public Pen[] createDecorationStrokes(RectangleF rect, boolean topHalf, boolean rightHalf, int borderStyle,
            Color colour) {
        float left = rect.getX();
        float top = rect.getY();
        float right = left + rect.getWidth();
        float bottom = top + rect.getHeight();
        float width = rect.getWidth();
        float height = rect.getHeight();
        Pen[] segments = new Pen[0];
        if (!(width < 0.0F) && !(height < 0.0F)) {
            ClipPath cmd = new ClipPath();
            drawPdfElement(cmd);
            switch (borderStyle) {
                // Style 31 uses cap 0 and dash pattern {3, 2}. While a radius is set, no line is
                // stroked and the pen is only returned.
                case 31:
                    {
                        if (topHalf) {
                            int dashCount = Operators.castToInt32(width / MathHelper.round(2.0F * height), 13);
                            if (dashCount % 2 == 0) {
                                dashCount++;
                            }
                            float dashLength = width / dashCount;
                            float mid = top + height / 2.0F;
                            segments = new Pen[]{createStyledStroke(colour.copy(), height, 0, 0, 10.0F,
                                    new float[]{3.0F, 2.0F})};
                            if (borderContext == null) {
                                addLineStroke(cmd, segments[0], new PointF(left, mid), new PointF(right, mid));
                            }
                            break;
                        }
                        int dashCount = Operators.castToInt32(height / MathHelper.round(2.0F * width), 13);
                        if (dashCount % 2 == 0) {
                            dashCount++;
                        }
                        float dashLength = height / dashCount;
                        float mid = left + width / 2.0F;
                        segments = new Pen[]{createStyledStroke(colour.copy(), width, 0, 0, 10.0F,
                                new float[]{3.0F, 2.0F})};
                        if (borderContext == null) {
                            addLineStroke(cmd, segments[0], new PointF(mid, top), new PointF(mid, bottom));
                        }
                        break;
                    }
                // Style 36 uses cap 2, no dash pattern and dash style 2.
                case 36:
                    {
                        if (topHalf) {
                            float mid = top + height / 2.0F;
                            segments = new Pen[]{createStyledStrokeAt(colour.copy(), height, 2, 0, 10.0F, null, 2)};
                            if (borderContext == null) {
                                addLineStroke(cmd, segments[0], new PointF(left, mid), new PointF(right, mid));
                            }
                            break;
                        }
                        float mid = left + width / 2.0F;
                        segments = new Pen[]{createStyledStrokeAt(colour.copy(), width, 2, 0, 10.0F, null, 2)};
                        if (borderContext == null) {
                            addLineStroke(cmd, segments[0], new PointF(mid, top), new PointF(mid, bottom));
                        }
                        break;
                    }
                case 37:
                    {
                        if (topHalf) {
                            float y1 = height / 3.0F;
                            float py1 = top + y1 / 2.0F;
                            float py2 = py1 + y1 + y1;
                            Pen[] pen = {createStyledStroke(colour.copy(), y1, 1, 0, 10.0F, null)};
                            addLineStroke(cmd, pen[0], new PointF(left, py1), new PointF(right, py1));
                            addLineStroke(cmd, pen[0], new PointF(left, py2), new PointF(right, py2));
                            break;
                        }
                        float x1 = width / 3.0F;
                        float px1 = left + x1 / 2.0F;
                        float px2 = px1 + x1 + x1;
                        Pen[] pen = {createStyledStroke(colour.copy(), x1, 1, 0, 10.0F, null)};
                        addLineStroke(cmd, pen[0], new PointF(px1, top), new PointF(px1, bottom));
                        addLineStroke(cmd, pen[0], new PointF(px2, top), new PointF(px2, bottom));
                        break;
                    }
                // Styles 55 and 119 draw three lines, each a third thick, at one sixth, one half
                // and five sixths across. For 55 their colours have brightness shifted by -0.4, 0
                // and +0.4, and 119 reverses the signs. No pens are returned.
                case 55:
                case 119:
                    {
                        float defaultShade = borderStyle == 55 ? 0.4F : -0.4F;
                        if (topHalf) {
                            Color cOut = ColorUtil.changeBrightness(colour.copy(), -defaultShade).copy();
                            Color cIn = ColorUtil.changeBrightness(colour.copy(), defaultShade).copy();
                            float y1 = height / 3.0F;
                            float py1 = top + y1 / 2.0F;
                            Pen[] pen = {createStyledStroke(cOut.copy(), y1, 1, 0, 10.0F, null),
                                    createStyledStroke(colour.copy(), y1, 1, 0, 10.0F, null),
                                    createStyledStroke(cIn.copy(), y1, 1, 0, 10.0F, null)};
                            addLineStroke(cmd, pen[0], new PointF(left, py1), new PointF(right, py1));
                            addLineStroke(cmd, pen[1], new PointF(left, py1 + y1), new PointF(right, py1 + y1));
                            addLineStroke(cmd, pen[2], new PointF(left, py1 + y1 + y1),
                                    new PointF(right, py1 + y1 + y1));
                            break;
                        }
                        Color cOut = ColorUtil.changeBrightness(colour.copy(), -defaultShade).copy();
                        Color cIn = ColorUtil.changeBrightness(colour.copy(), defaultShade).copy();
                        float x1 = width / 3.0F;
                        float px1 = left + x1 / 2.0F;
                        Pen[] pen = {createStyledStroke(cOut.copy(), x1, 1, 0, 10.0F, null),
                                createStyledStroke(colour.copy(), x1, 1, 0, 10.0F, null),
                                createStyledStroke(cIn.copy(), x1, 1, 0, 10.0F, null)};
                        addLineStroke(cmd, pen[0], new PointF(px1, top), new PointF(px1, bottom));
                        addLineStroke(cmd, pen[1], new PointF(px1 + x1, top), new PointF(px1 + x1, bottom));
                        addLineStroke(cmd, pen[2], new PointF(px1 + x1 + x1, top), new PointF(px1 + x1 + x1, bottom));
                        break;
                    }
                // Style 57 strokes nothing, but the empty ClipPath is still added below.
                case 57:
                    break;
                // Styles 67 and 101 shift brightness by 0.4, positive for 101 and negative for 67,
                // with the sign flipped when rightHalf is false. Example: 101 with rightHalf false
                // gives -0.4. The shifted colour is written back into the colour argument.
                case 67:
                case 101:
                    {
                        float factor = borderStyle == 101 ? 0.4F : -0.4F;
                        if (topHalf) {
                            ColorUtil.changeBrightness(colour.copy(), (rightHalf ? 1 : -1) * factor).copyTo(colour);
                            float mid = top + height / 2.0F;
                            segments = new Pen[]{createStyledStroke(colour.copy(), height, 1, 0, 10.0F, null)};
                            if (borderContext == null) {
                                addLineStroke(cmd, segments[0], new PointF(left, mid), new PointF(right, mid));
                            }
                            break;
                        }
                        ColorUtil.changeBrightness(colour.copy(), (rightHalf ? 1 : -1) * factor).copyTo(colour);
                        float mid = left + width / 2.0F;
                        segments = new Pen[]{createStyledStroke(colour.copy(), width, 1, 0, 10.0F, null)};
                        if (borderContext == null) {
                            addLineStroke(cmd, segments[0], new PointF(mid, top), new PointF(mid, bottom));
                        }
                        break;
                    }
                // Any other style is a solid line with cap 1.
                default:
                    {
                        if (topHalf) {
                            float mid = top + height / 2.0F;
                            segments = new Pen[]{createStyledStroke(colour.copy(), height, 1, 0, 10.0F, null)};
                            if (borderContext == null) {
                                addLineStroke(cmd, segments[0], new PointF(left, mid), new PointF(right, mid));
                            }
                            break;
                        }
                        float mid = left + width / 2.0F;
                        segments = new Pen[]{createStyledStroke(colour.copy(), width, 1, 0, 10.0F, null)};
                        if (borderContext == null) {
                            addLineStroke(cmd, segments[0], new PointF(mid, top), new PointF(mid, bottom));
                        }
                        break;
                    }
            }
            // The path is added even when no line was stroked, so each call with non-negative
            // sizes leaves one element in the container.
            getCurrentContainer().add((PdfElement) cmd);
            return segments;
        }
        return segments;
    }

    /**
     * Text areas get their own InlineRenderer container, with no element, for the duration of the
     * base call.
     */
    @Override
    protected void renderInlineArea(InlineArea element) {
        boolean isText = Operators.is(element, TextArea.class);
        if (isText) {
            appendContainer(new InlineRenderer(null, true));
        }
        super.renderInlineArea(element);
        if (isText) {
            popContainer();
        }
    }

    /**
     * Draws only visible runs, but advances currentX by the allocated width in every case, so
     * hidden text still takes up its space. Glyphs go into their own group, translated to the run
     * origin in drawing units, and the baseline offset is part of y.
     */
    @Override
    protected void drawTextRun(TextArea run) {
        int originalLocX = this.currentX;
        if (isInlineVisible(run)) {
            renderInlineBackground((InlineArea) run);
            int x = this.currentX + run.getOffsetX();
            int y = currentY.getValue() + run.getOffsetY() + run.getBaselineOffset();
            FontInfo meta = getFontInfo((Area) run);
            beginGroup();
            TransformMatrix matrix = new TransformMatrix();
            matrix.translate(x / 1000.0F, y / 1000.0F);
            drawTextContent(run, matrix, meta);
            endGroup();
            int fontSize = run.getTraitAsInteger(PropertyKey.FONT_SIZE);
            // Decoration is drawn after the group closes, with x and y still in thousandths.
            renderTextDecoration(meta.getFontMetrics(), fontSize, run, y, x);
        }
        this.currentX = originalLocX + run.getAllocatedWidth();
    }

    /**
     * Empty hook called as several drawn elements are created; a subclass can override it to
     * observe them.
     */
    protected void drawPdfElement(PdfElement item) {}

    /**
     * Passes the same colour for both colour arguments and maps the text to glyph indices with the
     * font. The run is added to the current container with matrix as its transform.
     */
    protected void drawGlyphRun(Font font, Color colour, PointF location, String unicode, TransformMatrix matrix) {
        GlyphsText glyphSet = new GlyphsText(font, ColorConverter.toBrushColor(colour.copy()),
                ColorConverter.toBrushColor(colour.copy()), location.copy(), unicode,
                font.getGlyphIndices(unicode).toArray(), 0.0F);
        glyphSet.setTransform(matrix);
        getCurrentContainer().add(glyphSet);
        drawPdfElement(glyphSet);
    }

    /**
     * Draws a run's words at increasing x offsets relative to matrix. offset is a Decimal running
     * total in drawing units: every word adds its string width plus any extra spacing, and every
     * space adds its width plus word and letter spacing when it is adjustable. Children other than
     * WordArea and SpaceArea throw.
     */
    public void drawTextContent(TextArea run, TransformMatrix matrix, FontInfo metrics) {
        Color shade = Operators.unboxing(run.getTrait(PropertyKey.COLOR), Color.class).copy();
        Font font = metrics.getFont();
        Decimal offset = Operators.castToDecimal(0, 9).copy();
        Cursor cursor = new ListCursor<>(run.getChildAreas());
        while (cursor.moveNext()) {
            InlineArea alter = (InlineArea) cursor.getCurrent();
            if (Operators.is(alter, WordArea.class)) {
                WordArea word = (WordArea) alter;
                String necklace = word.getWord();
                int[] letterAdjust = word.getLetterAdjustments();
                float extraWidth = 0.0F;
                if (letterAdjust != null || run.getLetterSpacing() != 0 || run.getWordSpacing() != 0) {
                    int[] glyphWidths = measureCharWidths(necklace, metrics, run, letterAdjust);
                    float totalWidth = 0.0F;
                    for (int index = 0; index < glyphWidths.length; index++) {
                        totalWidth += glyphWidths[index] / 1000.0F;
                    }
                }
                // Font variant 131 renders lowercase letters as scaled-down capitals.
                if (metrics.getFontVariant() == 131) {
                    float capHeight = font.getMetrics().scaleMetric(font.getMetrics().getCapHeight(), font.getSize());
                    float xHeight = font.getMetrics().scaleMetric(font.getMetrics().getXHeight(), font.getSize());
                    double position = Operators.castToDouble(offset, 15);
                    for (int index = 0; index < necklace.length(); index++) {
                        char startC = necklace.charAt(index);
                        float startW = metrics.getWidth(startC);
                        if (CharHelper.isLower(startC)) {
                            char finalC = CharHelper.toUpper(startC);
                            float finalW = metrics.getWidth(finalC);
                            TransformMatrix scaled = matrix.copy();
                            // The capital is squeezed horizontally to the lowercase width and
                            // vertically to the x-height. Example: a lowercase width of 500 and a
                            // capital width of 700 give an x scale of 500/700.
                            scaled.scale(startW / finalW, xHeight / capHeight);
                            // The scaled matrix also shrinks the x position, so position is
                            // stretched by finalW/startW and truncated to thousandths, which lands
                            // the glyph where a plain one would start. Example: position 10 with
                            // 700/500 gives 14, which the 5/7 scale maps back to 10.
                            double shift = Operators.castToInt32(finalW / startW * (position * 1000.0), 14) / 1000.0;
                            drawGlyphRun(font, shade.copy(), new PointF((float) shift, 0.0F),
                                    StringHelper.repeat(finalC, 1), scaled);
                        } else {
                            drawGlyphRun(font, shade.copy(), new PointF((float) position, 0.0F),
                                    StringHelper.repeat(startC, 1), matrix);
                        }
                        // The pen moves by the lowercase width, so the squeezed capital keeps the
                        // original spacing.
                        position += (double) (startW / 1000.0F);
                    }
                } else if (run.getLetterSpacing() != 0) {
                    double position = Operators.castToDouble(offset, 15);
                    extraWidth += run.getLetterSpacing() * necklace.length() / 1000.0F;
                    for (int index = 0; index < necklace.length(); index++) {
                        char chunkC = necklace.charAt(index);
                        float chunkW = metrics.getWidth(chunkC);
                        drawGlyphRun(font, shade.copy(), new PointF((float) position, 0.0F),
                                StringHelper.repeat(chunkC, 1), matrix);
                        position += (double) ((chunkW + run.getLetterSpacing()) / 1000.0F);
                    }
                } else {
                    // Without small caps or letter spacing, the whole word is drawn as one glyph
                    // run.
                    drawGlyphRun(font, shade.copy(), new PointF(Operators.castToFloat(offset, 15), 0.0F), necklace,
                            matrix);
                }
                // The advance is truncated to three decimals before it is added. Example: a width
                // of 12.34567 becomes 12345 thousandths, which is 12.345.
                Decimal.add(offset, Operators.castToDecimal(Float.valueOf(Operators.castToInt32(Float.valueOf(
                        (font.getMetrics().getStringWidth(necklace, font.getSize()) + extraWidth) * 1000.0F), 13)
                        / 1000.0F), 13)).copyTo(offset);
                continue;
            }
            if (!Operators.is(alter, SpaceArea.class)) {
                throw new InvalidOperationException("Unsupported child element: " + alter);
            }
            SpaceArea space = (SpaceArea) alter;
            // Only the first character of the space text is measured.
            char breaker = space.getSpace().charAt(0);
            int wordWidth = space.isAdjustable() ? run.getWordSpacing() + run.getLetterSpacing() : 0;
            Decimal.add(offset, Operators.castToDecimal(Float.valueOf((metrics.getWidth(breaker) + wordWidth) / 1000.0F), 13))
                    .copyTo(offset);
        }
    }

    @Override
    protected void drawRule(Leader rule) {
        renderInlineBackground((InlineArea) rule);
        float thickness = rule.getRuleThickness() / 1000.0F;
        float left = (currentX + rule.getOffsetX()) / 1000.0F;
        float top = (currentY.getValue() + rule.getOffsetY() + rule.getRuleThickness() / 2.0F) / 1000.0F;
        float right = (currentX + rule.getOffsetX() + rule.getWidth()) / 1000.0F;
        Color colour = Operators.unboxing(rule.getTrait(PropertyKey.COLOR), Color.class).copy();
        PointF start = new PointF(left, top);
        PointF end = new PointF(right, top);
        ClipPath cmd = new ClipPath();
        addLineStroke(cmd, createStyledStroke(colour.copy(), thickness, 1, 0, 10.0F, null), start.copy(), end.copy());
        getCurrentContainer().add((PdfElement) cmd);
        super.drawRule(rule);
    }

    @Override
    public void renderImage(ImageArea image, RectangleF rect) {
        // The bounds are computed and mapped through the current containers before any element
        // container is pushed.
        RectangleF textBounds = transformRect(new RectangleF((currentX + rect.getX()) / 1000.0F,
                (currentY.getValue() + rect.getY()) / 1000.0F, rect.getWidth() / 1000.0F,
                rect.getHeight() / 1000.0F)).copy();
        String property = getStringAttribute(image);
        // The image's element is pushed only when the area has an ID, and it is popped in finally
        // under the same test, which keeps the stacks balanced.
        if (property.length() > 0) {
            processNode(getElementAttribute(image));
        }
        try {
            // Passes the area's z-index, no pattern fill and an offset of 0.
            drawImage(image.getUrl(), rect.copy(), image.getZIndex(), false,
                    ((Float) Operators.defaultValue(float.class)).floatValue());
            registerAnnotation((Area) image, textBounds.copy());
        } finally {
            if (property.length() > 0) {
                popNode();
            }
        }
    }

    /**
     * rect is used as given, with no current position added and no division by 1000, unlike
     * drawImage.
     */
    @Override
    protected void drawImageBytes(byte[] imageBytes, RectangleF rect) {
        CustomDrawData container = new CustomDrawData();
        container.add(new ImageAnnotation(rect.getLocation().copy(), rect.getSize().copy(), imageBytes));
        getCurrentContainer().add(container);
    }

    /**
     * Raster images are loaded through the image loader and added at the current position. SVG
     * sources are loaded as documents and rendered to an in-memory image at their CSS size. That
     * image is added in a container translated to the current position plus offset.
     */
    @Override
    protected void drawImage(String source, RectangleF rect, float z_index, boolean patternFill, float offset) {
        String resource = UriHelper.normalize(source);
        boolean svg = StringHelper.endsWith(resource, ".svg");
        ResourceContext options = getRenderContext().getResourceContext();
        SvgLoader svgParser = getRenderContext().getResourceHandlers().getSvgLoader();
        // Reached for names that do not end in .svg and that the SVG loader cannot load.
        if (!svg && !svgParser.canLoad(resource)) {
            ImageLoader clientHandler = getRenderContext().getResourceHandlers().getImageLoader();
            try {
                ImageResource handler = clientHandler.getResource(resource, options);
                // A missing resource draws nothing, and an IOException while loading is caught
                // with nothing added.
                if (handler == null) {
                    return;
                }
                RasterImage wrapper = clientHandler.loadImage(handler, options);
                beginGroup();
                // When the inherited pageOffset is set, a negative y is moved down by it.
                if (pageOffset != 0 && rect.getY() < 0.0F) {
                    rect.setY(rect.getY() + pageOffset);
                }
                ImageAnnotation binding = new ImageAnnotation(new PointF((currentX + rect.getX()) / 1000.0F,
                        (currentY.getValue() + rect.getY()) / 1000.0F),
                        new SizeF(rect.getWidth() / 1000.0F, rect.getHeight() / 1000.0F), wrapper, z_index);
                // Pattern-fill images are recorded so that ImageFlagsCollector can act on them in
                // renderPages.
                if (patternFill) {
                    imageFlags.addItem(binding, Boolean.valueOf(true));
                }
                CustomDrawData container = new CustomDrawData();
                container.add(binding);
                getCurrentContainer().add(container);
                drawPdfElement(binding);
                endGroup();
            } catch (IOException ignored) {}
            return;
        }
        if (svgParser == null) {
            return;
        }
        SVGDocument docBody = svgParser.load(resource, options);
        if (docBody == null) {
            return;
        }
        // rect is changed in place to include the current position.
        rect.setX(rect.getX() + currentX);
        rect.setY(rect.getY() + currentY.getValue());
        CustomDrawData container = new CustomDrawData();
        TransformMatrix imageMatrix = new TransformMatrix();
        imageMatrix.translate(rect.getX() / 1000.0F, rect.getY() / 1000.0F);
        imageMatrix.translate(offset / 1000.0F, 0.0F);
        container.setTransform(imageMatrix);
        ICSSStyleDeclaration style = ((IViewCSS) docBody.getContext().getWindow())
                .getComputedStyle(docBody.getRootElement());
        CSSPrimitiveValue cssWidth = (CSSPrimitiveValue) style.getPropertyCSSValue("width");
        CSSPrimitiveValue cssHeight = (CSSPrimitiveValue) style.getPropertyCSSValue("height");
        Numeric width;
        // Primitive type 2 is the DOM CSS percentage type. Pattern fills take the full rectangle;
        // otherwise the percentage scales it. Example: a width of 50% on a rect 200000 wide gives
        // 100 points. Other units convert through CssValueConverter.
        if (cssWidth.getPrimitiveType() == 2) {
            width = patternFill ? Unit.fromPoints(rect.getWidth() / 1000.0F)
                    : Unit.fromPoints(cssWidth.getFloatValue(2) / 100.0F * rect.getWidth() / 1000.0F);
        } else {
            width = CssValueConverter.toNumeric(cssWidth, null, null);
        }
        Numeric height;
        if (cssHeight.getPrimitiveType() == 2) {
            height = patternFill ? Unit.fromPoints(rect.getHeight() / 1000.0F)
                    : Unit.fromPoints(cssHeight.getFloatValue(2) / 100.0F * rect.getHeight() / 1000.0F);
        } else {
            height = CssValueConverter.toNumeric(cssHeight, null, null);
        }
        // The render page is exactly the SVG's resolved size in points, at the device's
        // resolutions.
        ImageRenderingOptions opts = new ImageRenderingOptions();
        opts.setVerticalResolution(getRenderContext().getDeviceOptions().getVerticalResolution());
        opts.setHorizontalResolution(getRenderContext().getDeviceOptions().getHorizontalResolution());
        opts.getPageSetup().setAnyPage(new Page(new Size(Unit.fromPoints(width.getValue(UnitType.PT)),
                Unit.fromPoints(height.getValue(UnitType.PT)))));
        SVGSVGElement rootElement = docBody.getRootElement();
        int firstHashMask = 78077268;
        int secondHashMask = 127116514;
        int thirdHashMask = 106380833;
        int byteMask = 417;
        LicenseToken fmt = new LicenseToken();
        fmt.mode = 2;
        byte[] encrypted = CodePageEncoding.getUtf8().getBytes("");
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) (encrypted[i] & 0xff ^ 0x1a1);
        }
        fmt.data = encrypted;
        fmt.checksum = fmt.hashCode() ^ 0x4a75d54 ^ 0x793a4e2 ^ 0x6573e21;
        LicenseApplier.getInstance().apply(fmt, docBody);
        // Renders the root to an in-memory image and adds it at the container origin, sized to
        // rect rather than to the SVG size. The nested finally blocks dispose of the device, the
        // stream and the renderer in reverse order of creation.
        SvgDocumentRenderer renderer = new SvgDocumentRenderer();
        try {
            MemoryStream s = new MemoryStream();
            try {
                ImageDevice imgDevice = new ImageDevice(opts, s);
                try {
                    renderer.render(imgDevice, new SVGSVGElement[]{rootElement});
                    container.add(new ImageAnnotation(PointF.EMPTY.copy(),
                            new SizeF(rect.getWidth() / 1000.0F, rect.getHeight() / 1000.0F), s.toArray(), z_index));
                } finally {
                    if (imgDevice != null) {
                        imgDevice.dispose();
                    }
                }
            } finally {
                if (s != null) {
                    s.dispose();
                }
            }
        } finally {
            if (renderer != null) {
                renderer.dispose();
            }
        }
        getCurrentContainer().add(container);
    }

    @Override
    protected LayoutBox createLayout(int width, int height, int offsetX, int offsetY,
            HashDictionary<AttributeName, String> meta) {
        return super.createLayout(width, height, offsetX, offsetY, meta);
    }

    @Override
    protected void beginDocument() {}

    @Override
    protected void onDocumentEnd() {}

    /**
     * Handles only SvgObject content; any other content does nothing past the onDocumentEnd call.
     * The SVG element is pushed, rendered to an image inside a container translated to the current
     * position, and then popped.
     */
    @Override
    public void renderForeignObject(ForeignObjectArea tag, RectangleF rect) {
        onDocumentEnd();
        SvgObject cell = Operators.as(tag.content, SvgObject.class);
        if (cell != null) {
            processNode(cell.getElement());
            int x = this.currentX;
            int y = currentY.getValue();
            TransformMatrix offsetMatrix = new TransformMatrix();
            offsetMatrix.translate(x / 1000.0F, y / 1000.0F);
            RenderContainer root = new RenderContainer();
            root.setTransform(offsetMatrix);
            Length rawWidth = Unit.fromPoints(rect.getWidth() / 1000.0F);
            Length rawHeight = Unit.fromPoints(rect.getHeight() / 1000.0F);
            // w and h are the sizes capped at 1. A size of at least 1 renders at full size; a
            // smaller one renders on a 1-point page and the container is scaled by w or h.
            // Example: width 40 renders 40 wide and unscaled, while width 0.5 renders 1 wide and
            // is scaled by 0.5.
            double w = rawWidth.getValue() < 1.0 ? rawWidth.getValue() : 1.0;
            double h = rawHeight.getValue() < 1.0 ? rawHeight.getValue() : 1.0;
            ImageRenderingOptions config = new ImageRenderingOptions();
            config.getPageSetup().setAnyPage(new Page(new Size(w == 1.0 ? rawWidth : Unit.fromPoints(1.0),
                    h == 1.0 ? rawHeight : Unit.fromPoints(1.0))));
            config.setVerticalResolution(getRenderContext().getDeviceOptions().getVerticalResolution());
            config.setHorizontalResolution(getRenderContext().getDeviceOptions().getHorizontalResolution());
            SVGSVGElement theSvg = Operators.as(cell.getElement(), SVGSVGElement.class);
            Disposable reference = new DocumentLicenseScope(theSvg.nodeDocument);
            try {
                SvgDocumentRenderer cellRenderer = new SvgDocumentRenderer();
                try {
                    MemoryStream output = new MemoryStream();
                    try {
                        ImageDevice imgDevice = new ImageDevice(config, output);
                        try {
                            cellRenderer.render(imgDevice, new SVGSVGElement[]{theSvg});
                            // The image takes the page size, so a 1-point page relies on the
                            // container scale for its final size.
                            ImageAnnotation img = new ImageAnnotation(PointF.EMPTY.copy(),
                                    new SizeF((float) config.getPageSetup().getAnyPage().getSize().getWidth().getValue(),
                                    (float) config.getPageSetup().getAnyPage().getSize().getHeight().getValue()),
                                    output.toArray());
                            if (w != 1.0 || h != 1.0) {
                                root.getTransform().scale((float) w, (float) h);
                            }
                            root.add(img);
                        } finally {
                            if (imgDevice != null) {
                                imgDevice.dispose();
                            }
                        }
                    } finally {
                        if (output != null) {
                            output.dispose();
                        }
                    }
                } finally {
                    if (cellRenderer != null) {
                        cellRenderer.dispose();
                    }
                }
            } finally {
                if (reference != null) {
                    reference.dispose();
                }
            }
            getCurrentContainer().add(root);
            popNode();
        }
    }

    // Maps a rectangle through the transforms of all enclosing containers.
    protected RectangleF transformRect(RectangleF rect) {
        // Collects transforms from the current container up to the root, then reverses them so the
        // outermost comes first. They are appended in that order before the rectangle is mapped.
        CustomDrawData container = getCurrentContainer();
        GenericList stack = new GenericList<>();
        do {
            if (container.getTransform() != null) {
                stack.addItem(container.getTransform());
            }
            container = Operators.as(container.getParent(), CustomDrawData.class);
        } while (container != null);
        TransformMatrix matrix = new TransformMatrix();
        stack.reverse();
        Iterator iterator = stack.iterator();
        try {
            while (iterator.hasNext()) {
                matrix.append((TransformMatrix) iterator.next());
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return matrix.transformRect(rect.copy());
    }

    /**
     * Only an external link with a non-empty destination produces an entry. It becomes a UriAction
     * registered through fontCache, is tagged with the area's structure element, and is queued
     * with rect for beginPage.
     */
    protected void registerAnnotation(Area frag, RectangleF rect) {
        Action font = null;
        boolean found = false;
        PropertyKey.InternalLink linked = (PropertyKey.InternalLink) frag.getTrait(PropertyKey.INTERNAL_LINK);
        if (linked != null) {
            found = true;
            String hotspot = linked.getPageViewportKey();
            String role = linked.getIdRef();
            boolean hasHotspot = hotspot != null && hotspot.length() > 0;
            boolean hasRole = role != null && role.length() > 0;
        }
        if (!found) {
            PropertyKey.ExternalLink tied = (PropertyKey.ExternalLink) frag.getTrait(PropertyKey.EXTERNAL_LINK);
            if (tied != null) {
                String name = tied.getDestination();
                if (name != null && name.length() > 0) {
                    found = true;
                    UriAction annotInfo = new UriAction(name, tied.isNewWindow());
                    font = fontCache.register(annotInfo);
                }
            }
        }
        if (found && font != null) {
            font.setStructureElement((StructureTreeElement) frag.getTrait(PropertyKey.STRUCTURE_ELEMENT));
            AnnotationEntry ontology = new AnnotationEntry(font, rect.copy());
            pendingAnnotations.addItem(ontology);
        }
    }

    /**
     * The rectangle uses the current position plus the viewport's y offset. It is mapped through
     * the containers, including the new group, before the base call, and the link is registered
     * after it.
     */
    @Override
    protected void renderInlineViewport(InlineViewport crow) {
        beginGroup();
        RectangleF rect = new RectangleF(currentX / 1000.0F, currentY.getValue() / 1000.0F + crow.getOffsetY() / 1000.0F,
                crow.getWidth() / 1000.0F, crow.getHeight() / 1000.0F);
        transformRect(rect.copy()).copyTo(rect);
        super.renderInlineViewport(crow);
        registerAnnotation(crow, rect.copy());
        endGroup();
    }

    static {
        positionKeywords = new NameTable("fixed", "absolute", "relative", "inline", "inline-block", "inline-table");
    }

    private static class AnnotationOrderComparator implements Comparator {
        /**
         * Orders bounds by area, largest first, so bounds that lie inside others sort after
         * them.
         */
        public int compareAnnotations(AnnotationEntry a, AnnotationEntry b) {
            // Example: a 10 by 5 rectangle (area 50) sorts before a 4 by 4 one (area 16).
            float areaA = a.getBounds().getWidth() * a.getBounds().getHeight();
            float areaB = b.getBounds().getWidth() * b.getBounds().getHeight();
            return Float.compare(areaB, areaA);
        }

        /**
         * Raw Comparator adapter, so every element sorted with it must be an AnnotationEntry.
         */
        @Override
        public int compare(Object a, Object b) {
            return compareAnnotations((AnnotationEntry) a, (AnnotationEntry) b);
        }
    }
}
