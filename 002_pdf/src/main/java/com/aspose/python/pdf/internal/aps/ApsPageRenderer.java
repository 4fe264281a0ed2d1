/*
 * Renders laid-out areas into an in-memory tree of scene nodes, building one page node per page. A
 * stack of canvas nodes tracks the current drawing state: transforms, blocks, text runs and images
 * push a canvas, drawing calls add paths, glyphs and images to the top canvas, and the stack is
 * popped as each area ends. Group nodes follow element ids, so nodes drawn inside an area that has
 * an id take that id, and link traits gathered while a page renders become overlay rectangles when
 * addPage finishes that page. finishRendering then flattens each page's canvases with
 * ApsTreeBuilder, reorders them by z-index and, if asked, runs a layout pass over all pages.
 */
package com.aspose.python.pdf.internal.aps;

import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.ShadingFill;
import com.aspose.python.pdf.internal.foundation.rendering.OutlineItemNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.foundation.rendering.RadioButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.PushButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.BookmarkNode;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.NodeContainer;
import com.aspose.python.pdf.internal.resources.UriResolver;
import com.aspose.python.pdf.internal.resources.ResourceContext;
import com.aspose.python.pdf.internal.resources.ResourceLoader;
import com.aspose.python.pdf.internal.resources.LoadedResource;
import com.aspose.python.pdf.internal.resources.ElementIterator;
import com.aspose.python.pdf.internal.resources.ListElementIterator;
import com.aspose.python.pdf.internal.resources.QualifiedName;
import com.aspose.python.pdf.internal.area.TransformOperator;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.area.PageBoxes;
import com.aspose.python.pdf.internal.area.TextPosition;
import com.aspose.python.pdf.internal.area.OperatorWriter;
import com.aspose.python.pdf.internal.area.Operator2;
import com.aspose.python.pdf.internal.fonts.Typeface;
import com.aspose.python.pdf.FontCollection;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.fonts.FontState;
import com.aspose.python.pdf.internal.fontsetup.FontSelection;
import com.aspose.python.pdf.internal.properties.WrappedProperty;
import com.aspose.python.pdf.internal.properties.PropertyValue;
import com.aspose.python.pdf.internal.properties.PathOperation;
import com.aspose.python.pdf.internal.borders.WrappedAction;
import com.aspose.python.pdf.internal.borders.WrappedLink;
import com.aspose.python.pdf.internal.borders.FontBounds;
import com.aspose.python.pdf.internal.annotations.AnnotationEntry;
import com.aspose.python.pdf.internal.annotations.FontRequest;
import com.aspose.python.pdf.internal.annotations.ResourceHandle;
import com.aspose.python.pdf.internal.annotations.ResourceRegistry;
import com.aspose.python.pdf.internal.imaging.internal.serialization6.PageSerializer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.svg.SvgRenderer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NullArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.htmlcontext.DocumentContext;
import com.aspose.python.pdf.internal.core.RenderException;
import com.aspose.python.pdf.internal.datatypes.DeferredOffset;
import com.aspose.python.pdf.internal.datatypes.DeferredValue;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.datatypes.NameNormalizer;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.inline.InlineArea;
import com.aspose.python.pdf.internal.inline.GlyphRun;
import com.aspose.python.pdf.internal.inline.TextSpace;
import com.aspose.python.pdf.internal.latexfix.RuleNode;
import com.aspose.python.pdf.internal.inline.ObjectNode;
import com.aspose.python.pdf.internal.layout.ElementBox;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.render.RendererBase;
import com.aspose.python.pdf.internal.render.LayoutResult;
import com.aspose.python.pdf.internal.borders.ResourceRef;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.conversion.ColorConverter;
import com.aspose.python.pdf.internal.colors.ColorTransform;
import com.aspose.python.pdf.internal.colors.CharClassifier;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.parsing.SvgImageElement;
import com.aspose.python.pdf.internal.images.ForeignAttributes;
import com.aspose.python.pdf.internal.transform.AffineMatrix;

import java.util.Comparator;
import java.util.LinkedList;

public class ApsPageRenderer extends RendererBase
{
    /**
     * Key looked up in the document's renderer options; when present, the constructor casts its
     * value to Boolean and stores it in transparentBackground.
     */
    public static String TRANSPARENT_PAGE_BACKGROUND_KEY = "transparent-page-background";
    
    public static String MIME_TYPE = "application/X-fop-aps";
    /**
     * Scale factor, 1 from the constructor until setScale replaces it.
     */
    protected double scale;
    
    protected int pageCounter = 0;
    
    protected int nestingDepth;

    /**
     * Pages recorded through storePage; getPage and getPageCount read this list and reset clears
     * it.
     */
    protected GenericList<PageElement> renderedPages = new GenericList<PageElement>();

    /**
     * Number of pages started by addPage. While the stack is empty, pushCanvas uses it as the
     * index of the page node that receives the bottom canvas, so it must match the position of the
     * page addPage has just appended. finishRendering throws when it is still zero.
     */
    private int renderedPageCount = 0;
    
    protected boolean clipEnabled;
    
    protected boolean visibleGroups;
    
    protected boolean transparentBackground;
    
    /**
     * Set by finishRendering before its empty-output check, so isRendered reports true even when
     * that check throws.
     */
    private boolean rendered;

    /**
     * Path under construction; moveTo and lineTo create it on demand, and fillPath moves it onto
     * the current canvas and clears it.
     */
    private GraphicElement currentPath = null;
    /**
     * Last point given to moveTo or lineTo; the next lineTo starts its segment here.
     */
    private PointF currentPoint = PointF.EMPTY.copy();
    /**
     * Page nodes in output order. They come from the caller when the constructor receives a list
     * (ownPages becomes false) and are otherwise created here. finishRendering replaces each entry
     * with its rebuilt copy.
     */
    private GenericList<FontStretchValue> pages = new GenericList<FontStretchValue>();
    private boolean ownPages = true;
    private Stream outputStream;

    /**
     * Stack of ApsCanvasNode instances whose top receives every drawing call. It is typed as
     * Object because the base class's break-out and restore methods pass it around.
     */
    private GenericStack<Object> canvasStack = new GenericStack<Object>();
    /**
     * Ids of the open groups whose id is non-empty; assignNodeId stamps the top one onto each new
     * node.
     */
    protected GenericStack<String> nodeIds = new GenericStack<String>();

    /**
     * Body-region view area of the first page that has one, converted from thousandths to units;
     * finishRendering uses it as the layout area.
     */
    private RectangleF pageBounds = RectangleF.EMPTY.copy();

    private boolean layoutPages = false;

    /**
     * Open groups, innermost on top. addPage pushes a root group for the first page, and no code
     * in this class pops it.
     */
    private GenericStack<GroupNode> groupStack = new GenericStack<GroupNode>();
	
	/**
	 * Link rectangles collected while a page renders. addPage turns them into an overlay layer
	 * once the page content is done, then clears the list.
	 */
	private GenericList<AnnotationEntry> annotations = new GenericList<AnnotationEntry>();

    /**
     * Registry that hands out resource handles for external link destinations in
     * registerAnnotation.
     */
    private ResourceRegistry imageResources = new ResourceRegistry();

	/**
	 * Set once any page produced annotations; finishRendering then runs an ApsNodeCollector over
	 * every page.
	 */
	private boolean hasAnnotations = false;
        /**
         * Bottom canvas of the first page; breakOutOfStateStack starts its replacement stack with
         * this canvas.
         */
        private ApsCanvasNode rootCanvas = null;

       /**
        * Builds the curved edge paths used for borders with rounded corners.
        */
       private BorderCornerBuilder borderBuilder = new BorderCornerBuilder();
       /**
        * Corner bounds stored by captureClipPoint. While set, storeDashPattern keeps pens in
        * dashPatterns and buildBorderPens draws no single lines, so adjustBorders can draw those
        * edges later. adjustBorders clears it.
        */
       private FontBounds clipPoint = null;

    /**
     * One pen array per border side, filled by storeDashPattern. adjustBorders pairs slot 0 with
     * the top edge, 1 with right, 2 with bottom and 3 with left.
     */
    private DrPen[][] dashPatterns = new DrPen[4][];

    /**
     * Images rendered with the clipped flag; finishRendering hands them to LayoutVisitor.
     */
    private HashDictionary<ApsNode, Boolean> flaggedNodes = new HashDictionary<ApsNode, Boolean>();

	/**
	 * Returns identity when no canvas is open. Otherwise it copies the top canvas transform,
	 * multiplies in the transform of each ancestor while the parent is still an ApsCanvasNode, and
	 * finally adds the vertical page offset. The offset uses the first page's height for every
	 * preceding page: with three pages of height 842 it is 2 * 842 = 1684.
	 */
	private Matrix2 currentTransform()
    {
        if (canvasStack.size() == 0)
            return new Matrix2();

        Matrix2 tf  = getCurrentCanvas().getTransform() != null ? getCurrentCanvas().getTransform().copy() : new Matrix2();

        ApsCanvasNode canvas = TypeChecks.asType(getCurrentCanvas()
                .getParent(), ApsCanvasNode.class);
        while (canvas != null) {
            if (canvas.getTransform() != null) {
                tf.multiply(canvas.getTransform()
                        .copy(), 1);
            }
            canvas = TypeChecks.asType(canvas.getParent(),
                    ApsCanvasNode.class);
        }

        // Pages are stacked vertically, so shift by the height of the preceding pages.
        float rptOffset = (pages.size() - 1) * pages
                .get_Item(0).getHeight();
        // For the first page the offset is 0, so no translation is added.
        if (rptOffset > 0) {
            tf.multiply(
                    new Matrix2(1, 0, 0, 1, 0,
                            rptOffset), 1);
        }
        return tf;
    }
	
	/**
	 * Multiplies the transforms of every canvas in the given stack, in the stack's iteration
	 * order. The offsets are multiplied by 1000 because canvases store units while
	 * TransformOperator works in thousandths, for example an offset of 72 becomes 72000.
	 */
	@Override
	protected TransformOperator computeStateMatrix(GenericStack<Object> canvasStack)
    {
		Matrix2 matrix = new Matrix2();
		
		for(Object canvasObj :canvasStack)
		{
			// The cast requires every stack entry to be an ApsCanvasNode; any other object raises
			// ClassCastException.
			ApsCanvasNode canvas = (ApsCanvasNode)canvasObj;
			if (canvas.getTransform() != null)
				matrix.multiply(canvas.getTransform(), 1);
		}

		return new TransformOperator(matrix.getM11(),
                                  matrix.getM12(),
                                  matrix.getM21(),
                                  matrix.getM22(),
                                  matrix.getOffsetX() * 1000f,
                                  matrix.getOffsetY() * 1000f);

	}

    /**
     * Opens a group for an area and must be paired with endGroup. A non-empty id is pushed onto
     * nodeIds, and its bounds, mapped through currentTransform, are recorded in
     * document.idPositions when that map exists. The group is attached under the enclosing group,
     * if any, and becomes the top of groupStack.
     */
    protected void beginGroup(String id, RectangleF bounds)
    {
    	GroupNode group = new GroupNode();
    	group.setId(id);
    	
    	// An empty id leaves nodeIds unchanged, so nodes inside keep the id of the nearest
    	// enclosing named group, and the group gets no recorded position.
    	if (group.getId().length() > 0)
    	{
    		nodeIds.push(id);
    		if (document.idPositions != null) {
                document.idPositions.set_Item(
                        group.getId(),
                        currentTransform().transformRect(bounds.copy())
                                .copy());
            }
    	}
    	
    	// The count starts at zero; assignNodeId adds one for every node created while this group
    	// is on top.
    	group.setNodeCount(TypeChecks.box(Integer.valueOf(0)));
    	
    	if (groupStack.size() > 0)
    		groupStack.peek().addChild(group);
    	
    	groupStack.push(group);
    }

    /**
     * Closes the group opened by the matching beginGroup. nodeIds is popped only for a non-empty
     * id, mirroring the push in beginGroup, so the two stacks stay in step.
     */
    protected GroupNode endGroup()
    {
        GroupNode lastGroup = TypeChecks.asType(groupStack.pop(), GroupNode.class);

        if (lastGroup.getId().length() > 0)
        	nodeIds.pop();

        // Only groups that collected no nodes are attached to the canvas themselves.
        if (lastGroup != null && 0 == TypeChecks.unbox(lastGroup.getNodeCount(), int.class).intValue() + lastGroup.getChildCount())
        	getCurrentCanvas().addChild(lastGroup);

        return lastGroup;
    }

    public ApsCanvasNode getCurrentCanvas()
    {
        return ((ApsCanvasNode)canvasStack.peek());
    }

    /**
     * Hands the pending currentRef z-index to the new canvas and resets currentRef to defaultRef,
     * so only the first canvas pushed after a z-index change carries it. A missing transform is
     * replaced with identity so applyMatrix and applyTransform can multiply into it. The canvas is
     * attached under the current top canvas or, when the stack is empty, directly to the page at
     * index renderedPageCount.
     */
    private void pushCanvas(ApsCanvasNode canvas)
    {
        canvas.setZIndex(currentRef);
        currentRef = defaultRef;

        if (canvas.getTransform() == null)
            canvas.setTransform(new Matrix2());

        if (canvasStack.size() > 0)
            getCurrentCanvas().addChild(canvas);
        else
            pages.get_Item(renderedPageCount).addChild(canvas);

        canvasStack.push(canvas);
    }

    /**
     * Only removes the canvas from the stack; it stays attached in the tree with everything drawn
     * into it.
     */
    private void popCanvas()
    {
        canvasStack.pop();
    }

    /**
     * Returns the ID trait, or an empty string when the area has none; callers treat an empty
     * string as meaning no group is needed.
     */
    protected String getCustomProperty(OperatorWriter writer)
    {
        if (writer.hasTrait(Operator2.ID_KEY))
            return (String)writer.getTrait(Operator2.ID_KEY);
        else
            return StringHelper.EMPTY;
    }

    /**
     * Falls back to the ID trait when there is no NAME trait, and so to an empty string when
     * neither exists.
     */
    protected String getFallbackFontName(OperatorWriter writer)
    {
        if (writer.hasTrait(Operator2.NAME_KEY))
            return (String)writer.getTrait(Operator2.NAME_KEY);
        else
            return getCustomProperty(writer);
    }

    /**
     * Computes the area's rectangle in units, moves it by the area's x and y offsets and vertical
     * shift, and applies the operations of an action trait when one is present. It then opens a
     * group, converts the bounds to page space, renders the content and registers any link. The
     * finally block closes the group and pops the wrapper canvas even when rendering throws.
     */
    @Override
    protected void renderNode(TextPosition position)
    {
    	String id = getCustomProperty(position);

    	// xOffset, yOffset and the area's sizes are in thousandths; dividing by 1000 gives units,
    	// so an ipd of 120000 becomes a width of 120.
    	RectangleF origin = new RectangleF(xOffset / 1000f,
                yOffset.getValue() / 1000f,
                position.getIpd() / 1000f,
                position.getBpd() / 1000f);

    	Matrix2 transform = new Matrix2();
    	float offsetY = position.getYOffset() / 1000f;
    	float offsetX = position.getXOffset() / 1000f;
    	float shift = position.getVerticalShift() / 1000f;
    	
    	transform.translate(offsetX, offsetY);
    	transform.translate(0, shift);

        RectangleF bounds = transform.transformRect(origin.copy())
                .copy();

        WrappedAction action = (WrappedAction)position.getTrait(Operator2.ACTION_KEY);
        // Without an action, or with an empty operation list, no wrapper canvas is pushed and the
        // content draws into the current canvas.
        if (action != null && action.getOperations() != null
                && action.getOperations().size() != 0) {
            ApsCanvasNode wrapperCanvas = new ApsCanvasNode();
            WrappedLink link = (WrappedLink)position
                    .getTrait(Operator2.LINK_KEY);

            float linkX;

        	// A non-absolute origin is evaluated against the current bounds width (the height for
        	// y below); an absolute one is stored in thousandths, so 5000 becomes 5.
        	if (!link.getOriginX().isAbsolute()){
                DeferredOffset offset = new DeferredOffset(null, 17, TypeChecks.castToInt32(bounds.getWidth(), 13));
                linkX = link.getOriginX().evaluate(offset);
            }
        	else
        		linkX = link.getOriginX().getNumericValue() / 1000f;
        	
        	float linkY;
        	if (!link.getOriginY().isAbsolute()){
                DeferredOffset offset = new DeferredOffset(null, 18, TypeChecks.castToInt32(bounds.getHeight(), 13));
                linkY = link.getOriginY().evaluate(offset);
            }
        	else
        		linkY = link.getOriginY().getNumericValue() / 1000f;
        	
        	// Link origin expressed in the same space as bounds; the rotate and shear cases move
        	// the transformed box so that its centre lands on this point.
        	PointF offset = new PointF(bounds.getX() + linkX, bounds.getY() + linkY);
        	
        	for (Object item : action.getOperations()) {
                PathOperation pathOperation = (PathOperation)item;
                PointF outPoint = new PointF();
                // Each operation updates the transform and then re-maps bounds through it, so
                // later relative values are measured against the transformed box. Operation types
                // without a case leave both unchanged.
                switch (pathOperation.getType()) {
                    case 0:
                        transform.rotate(pathOperation.getAngle());
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);

                        // The box is re-centred only when the origin is not (0, 0). For example, a
                        // centre at (60, 40) and an origin at (50, 30) add a translation of (-10,
                        // -10).
                        if (offset.getX() != 0 || offset.getY() != 0) {
                            outPoint = new PointF(
                                    bounds.getX() + bounds
                                            .getWidth() / 2,
                                    bounds.getY() + bounds
                                            .getHeight() / 2);
                            transform.translate(
                                    offset.getX()
                                            - outPoint.getX(),
                                    offset.getY()
                                            - outPoint.getY(), 1);
                        }
                        break;
                    case 1:
                        // Horizontal scale; measureValue returns 0 for an absolute zero, and
                        // otherwise resolves relative values against the box width.
                        transform.scale(
                                measureValue(pathOperation.getValue(),
                                        15, TypeChecks.castToInt32(Float.valueOf(bounds.getWidth()), 13)),
                                1.0F);
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);
                        break;
                    case 2:
                        transform.scale(1.0F,
                                measureValue(pathOperation.getValue(),
                                        16, TypeChecks.castToInt32(Float.valueOf(bounds.getHeight()), 13)));
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);
                        break;
                    case 4:
                        // The shear cases re-centre the box on the origin every time, even when
                        // the origin is (0, 0), unlike the rotation case.
                        transform.shear(pathOperation.getAngle(), 0.0);
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);

                        outPoint = new PointF(
                                bounds.getX() + bounds
                                        .getWidth() / 2,
                                bounds.getY() + bounds
                                        .getHeight() / 2);
                        transform.translate(
                                offset.getX()
                                        - outPoint.getX(),
                                offset.getY()
                                        - outPoint.getY(), 1);
                        break;
                    case 5:
                        transform.shear(0.0, pathOperation.getAngle());
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);

                        outPoint = new PointF(
                                bounds.getX() + bounds
                                        .getWidth() / 2,
                                bounds.getY() + bounds
                                        .getHeight() / 2);
                        transform.translate(
                                offset.getX()
                                        - outPoint.getX(),
                                offset.getY()
                                        - outPoint.getY(), 1);
                        break;
                    case 6:
                        // Translation along x; case 7 does the same along y, measured against the
                        // height.
                        transform.translate(
                                measureValue(pathOperation.getValue(),
                                        15, TypeChecks.castToInt32(Float.valueOf(bounds.getWidth()), 13)),
                                0.0F);
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);
                        break;
                    case 7:
                        transform.translate(0.0F,
                                measureValue(pathOperation.getValue(),
                                        16, TypeChecks.castToInt32(Float.valueOf(bounds.getHeight()), 13)));
                        transform.transformRect(bounds.copy())
                                .copyTo(bounds);
                        break;

                    default:
                        break;
                }
            }
        	
        	// The wrapper canvas is pushed under the current canvas, so everything the area draws
        	// sits inside the combined transform.
        	wrapperCanvas.setTransform(transform);
        	pushCanvas(wrapperCanvas);
        }
        // The group gets bounds before toPageRect, because beginGroup maps them through
        // currentTransform itself.
        beginGroup(id, bounds.copy());
        // The page-space bounds are used only for the link annotation registered after rendering.
        toPageRect(bounds.copy()).copyTo(bounds);
        
        try
        {
        	super.renderNode(position);
        	registerAnnotation(position, bounds.copy());
        }
        finally
        {
        	endGroup();
        	// Repeats the test from the start of the method, so popCanvas runs only when a wrapper
        	// canvas was pushed.
        	if (action != null && action.getOperations() != null && action.getOperations().size() != 0)
        		popCanvas();
        }
	}
	
	/**
	 * Resolves a length for the transform operations. An absolute value within 0.001 of zero
	 * yields 0, a relative one is evaluated with the given unit code and reference size, and an
	 * absolute one is divided by 1000, so 2500 becomes 2.5.
	 */
	private float measureValue(DeferredValue value, int unit, int referenceValue)
    {
		float valueToModify = 0;
		if (!value.isAbsolute() || MathHelper.abs(value.getNumericValue() - 0f) > 0.001)
		{
			if (!value.isAbsolute()){
                valueToModify = value.evaluate(new DeferredOffset(null, unit, referenceValue));
            }
			else
				valueToModify = value.getNumericValue() / 1000f;
		}
		return valueToModify;
	}

    /**
     * When pages is null the renderer keeps its own list and ownPages stays true; otherwise it
     * appends into the caller's list. The renderer registers itself with the document before
     * reading the transparent-background option, whose value is cast to Boolean.
     */
    public ApsPageRenderer(DocumentContext doc, GenericList<FontStretchValue> pages, boolean layout)
    {
        super(doc);
        this.scale = 1;
        this.nestingDepth = 0;
        
        this.clipEnabled = true;
        this.visibleGroups = true;
        
        if (pages != null)
        {
        	this.pages = pages;
        	this.ownPages = false;
        }
        
        this.layoutPages = layout;
        
        doc.setRenderer(this);
        
        if (doc.getRendererOptions().containsKey(TRANSPARENT_PAGE_BACKGROUND_KEY))
        	this.transparentBackground = (Boolean)doc.getRendererOptions().get_Item(TRANSPARENT_PAGE_BACKGROUND_KEY);
    }

    @Override
    public DocumentContext getDocument()
    {
        return this.document;
    }

    @Override
    public String getMimeType()
    {
        return MIME_TYPE;
    }

    /**
     * Stores the font info and has the document's font manager set up that info from a single
     * FontSelection built from the document's resource resolver and font settings.
     */
    @Override
    public void setContext(FontInfo info)
    {
    	fontInfo = info;
    	FontSelection fs = new FontSelection(document.getFactory()
                .getFontManager().getResourceResolver());
        fs.setFontSettings(document.getFontSettings());
        FontCollection[] collections = {fs};
        document.getFactory().getFontManager().setup(getFontInfo(),
                collections);
    }
    
    public void setScale(double dblScale)
    {
        this.scale = dblScale;
    }
    
    public double getScale()
    {
        return this.scale;
    }

    @Override
    public void setOutputStream(Stream stream)
    {
        // The stream is kept locally as well as passed to the base class.
        this.outputStream = stream;
        super.setOutputStream(stream);
    }

    /**
     * Writes a page node with PageSerializer to a file with a fixed relative name. The stream is
     * disposed in the finally block even when serialization throws.
     */
    private void serializePage(FontStretchValue page)
    {
    	PageSerializer serializer = new PageSerializer();
    	FileStream stream = new FileStream("aps_Java#.aps", 2);
    	
    	try {
    		serializer.serialize(stream, page, true);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
    }

    /**
     * For every page, an ApsTreeBuilder rebuilds the canvas tree and buildOrderTree then reorders
     * the rebuilt page's top-level nodes, which replace the list entry. When layoutPages is set,
     * LayoutVisitor lays out all pages in one pass, and pages with annotations are visited by an
     * ApsNodeCollector. The empty-output check comes last, so the trees are rebuilt and rendered
     * is set even when it throws.
     */
    @Override
    public void finishRendering()
    {
        for (int i = 0; i < pages.size(); i++)
        {
        	ApsTreeBuilder builder = new ApsTreeBuilder();
        	pages.get_Item(i).accept(builder);
        	buildOrderTree(builder.getPage());
        	// Replacing the entry means any reference to the old page node held elsewhere still
        	// points to the tree before the rebuild.
        	pages.set_Item(i, builder.getPage());
       }

        if (this.layoutPages)
        {
        	LayoutVisitor visitor = new LayoutVisitor(flaggedNodes);
        	// Without a body region the layout area is the first page's full size, for example (0,
        	// 0, 595, 842).
        	RectangleF area = !pageBounds.isEmpty() ? pageBounds : new RectangleF(0f,
        			0f,
        			pages.get_Item(0).getWidth(),
        			pages.get_Item(0).getHeight()).copy();
        	visitor.layout(pages, area.copy());
        }

       if (hasAnnotations)
       {
    	   ApsNodeCollector collector = new ApsNodeCollector();
    	   
	       for (FontStretchValue page : pages)
	       {
	    	   page.accept(collector);
	       }
       }
       this.rendered = true;

        if (renderedPageCount == 0) {
            throw new RenderException(
                    "No page could be rendered");
        }
    }
    
    public boolean isRendered()
    {
    	return this.rendered;
    }
    
    public int getRenderedPageCount()
    {
    	return this.renderedPageCount;
    }
    
    public void setRenderedPageCount(int value)
    {
    	this.renderedPageCount = value;
    }

    public int getPageCount()
    {
    	return renderedPages.size();
    }
    
    /**
     * Clears only the stored pages and the page counter; the page nodes, stacks and pending
     * annotations are left as they are.
     */
    public void reset()
    {
    	this.renderedPages.clear();
    	this.setRenderedPageCount(0);
    }

    /**
     * Starts a page and renders it through super.addPage. The page node is sized from the view
     * area in thousandths, so 595000 by 842000 gives 595 by 842. The first page also gets the root
     * group and supplies rootCanvas. Afterwards, the annotations collected during this page are
     * sorted and drawn into an overlay layer on the new page.
     */
    @Override
    public void addPage(PageElement page)
    {
        // Only the first page with a body region sets pageBounds; later pages keep that value.
        if (pageBounds.isEmpty())
        {
        	PageBoxes boxes = page.getBodyRegion();
        	if (boxes != null)
        	{
        		RectangleF pageRect = boxes.getRegion().getViewArea().copy();
        		pageBounds = new RectangleF(pageRect.getX() / 1000f,
        				pageRect.getY() / 1000f, pageRect.getWidth() / 1000f,
        				pageRect.getHeight() / 1000f);
        	}
        }
        SizeF dim = new SizeF(page.getViewArea().getWidth()
                / 1000f,
                page.getViewArea().getHeight() / 1000f);

        FontStretchValue newPage = new FontStretchValue(dim.getWidth(), dim.getHeight());
    	pages.addItem(newPage);

        ApsCanvasNode newCanvas = new ApsCanvasNode();
        
    	if (pages.size() == 1)
    	{
            GroupNode rootGroup = new GroupNode();
            rootGroup.setNodeCount(TypeChecks.box(Integer.valueOf(0)));
            rootGroup.setId("root");
            groupStack.push(rootGroup);
            this.rootCanvas = newCanvas;
    	}

        // Clearing the stack drops any canvases left open by the previous page, so the new bottom
        // canvas attaches to the new page node.
        canvasStack.clear();
        pushCanvas(newCanvas);
        super.addPage(page);

        ApsCanvasNode uiLayer = new ApsCanvasNode();
        // The overlay layer uses the AUTO z-index, which ApsTreeBuilder excludes from nodeIndexes
        // and from choosing a z-order ancestor. It is added straight to the page, not through
        // pushCanvas, so it never enters canvasStack.
        uiLayer.setZIndex(WrappedProperty.wrap(PropertyValue.forEnum(9, "AUTO")));
        
        if (annotations.size() > 0) {
            hasAnnotations = true;
            // Sorting by containment puts an enclosing rectangle before the rectangles inside it,
            // so nested links are added later and lie above their container.
            annotations.sort(new ApsAnnotationComparator());

            for (AnnotationEntry annotation : annotations) {
                // Only entries whose action is a FontRequest get a rectangle: a red-pen element
                // whose shading fill carries the target and the bounds.
                FontRequest text = TypeChecks.asType(annotation.getAction(), FontRequest.class);
                if (text != null) {
                    GraphicElement element = new GraphicElement(new DrPen(DrColor.RED));
                    element.setShadingFill(new ShadingFill(annotation.getBounds().copy(), text.getTarget()));

                    PathConsumer path = new PathConsumer();
                    path.addRectangle(annotation.getBounds().copy());
                    path.setClosed(true);
                    element.addChild(path);

                    uiLayer.addChild(element);
                }
            }
            // Cleared here so the next page begins with no pending links.
            annotations.clear();

            // The layer is attached only when at least one rectangle was added.
            if (uiLayer.getChildCount() > 0)
                newPage.addChild(uiLayer);
        }
        // Incremented last, so every pushCanvas during this page's rendering used the index of
        // this page.
        renderedPageCount++;
    }

    protected void storePage(PageElement page)
    {
    	renderedPages.addItem(page);
    }

    /**
     * Valid indexes run from 0 to count minus 1; with three stored pages, index 3 throws with a
     * message giving both numbers.
     */
    public PageElement getPage(int index)
    {
    	if (index >= 0 && index < renderedPages.size())
    		return renderedPages.get_Item(index);
    	throw new RenderException("Requested page number is out of range: " +
                Int32.toString(index) + "; only " +
                Int32.toString(renderedPages.size()) + " page(s) available.");
    }

    /**
     * Wraps each top-level child with its original index, builds the nested run tree starting at
     * depth 0 from each canvas's z-order, clears the page and re-adds the nodes in tree order.
     * extractRun casts every child to ApsCanvasNode, so pages passed here must hold only canvases
     * at the top level.
     */
    private static void buildOrderTree(FontStretchValue page)
    {
        if (page == null)
            return;

        GenericList<ApsOrderedNode> order = new GenericList<ApsOrderedNode>();
        for (int i = 0; i < page.getChildCount(); i++)
            order.addItem(new ApsOrderedNode(page.getChild(i), i));

        GenericList<ApsOrderedNode> extractedOrder = extractRun(order, 0, 0);
        page.clearChildren();

        applyOrderedNodes(extractedOrder, page);
    }

    // Collects the run of nodes at the given depth; deeper nodes become children of the preceding entry.
    private static GenericList<ApsOrderedNode> extractRun(GenericList<ApsOrderedNode> order, int index, int depth)
    {
        GenericList<ApsOrderedNode> resultList = new GenericList<ApsOrderedNode>();
        int i;

        for (i = index; i < order.size(); i++)
        {
            // A node whose z-order equals the current depth is a sibling at this level.
            if (((ApsCanvasNode)(order.get_Item(i).getNode())).getZOrder() == depth)
                resultList.addItem(order.get_Item(i));
            else if (((ApsCanvasNode)(order.get_Item(i).getNode())).getZOrder() > depth)
            {
                // A deeper node starts a nested run that is attached to the last sibling collected
                // so far, so a deeper node requires a preceding entry at this level.
                resultList.get_Item(resultList.size() - 1).setChildren(extractRun(order, i, ((ApsCanvasNode)(order.get_Item(i).getNode())).getZOrder()));

                // The nested call removed its entries from order, so index i now points at the
                // first unconsumed node. The loop stops when nothing is left or that node is not
                // at this depth; otherwise i-- offsets the loop's increment so the node is
                // examined next.
                if (i == order.size() ||
                    ((ApsCanvasNode)(order.get_Item(i).getNode())).getZOrder() != depth)
                    break;
                else
                    i--;
            }
            else
                break;
        }

        // Siblings are sorted by z-index number, with the original position breaking ties.
        resultList.sort(new ApsNodeOrderComparator());

        // Removes this level's entries, counted from index; the nested calls have already removed
        // their own.
        order.removeRange(index, resultList.size());
        return resultList;
    }

    /**
     * Pairs a page child with its original position and holds the nested run that buildOrderTree
     * attached to it.
     */
    public static class ApsOrderedNode
    {
        public GenericList<ApsOrderedNode> getChildren() {
            return children;
        }
        public void setChildren(GenericList<ApsOrderedNode> value) {
            children = value;
        }
        private ApsNode node;

        private int order;
        public int getOrder()
        {
            return order;
        }

        private GenericList<ApsOrderedNode> children = new GenericList<ApsOrderedNode>();
        public ApsOrderedNode(ApsNode node, int order)
        {
            this.node = node;
            this.order = order;
        }

        public ApsNode getNode() { return node; }
    }

    /**
     * Adds nodes depth first, each node before its nested run, so a nested run is drawn above its
     * owner. The result is flat: every node becomes a direct child of the page. Canvases with no
     * children are skipped, while their nested runs are still added.
     */
    private static void applyOrderedNodes(GenericList<ApsOrderedNode> orderedChildren, FontStretchValue page) {
        for (ApsOrderedNode child : orderedChildren)
        {
        	ApsCanvasNode canvas = (ApsCanvasNode)(child.getNode());
            if (canvas == null || canvas.getChildCount() != 0)
                page.addChild(child.getNode());
            
            if (child.getChildren().size() != 0)
                applyOrderedNodes(child.getChildren(), page);
        }
    }

    /**
     * The new canvas picks up any pending z-index through pushCanvas.
     */
    @Override
    protected void pushNewCanvas()
    {
        pushCanvas(new ApsCanvasNode());
    }
    
    @Override
    protected void endCanvas()
    {
        popCanvas();
    }
    
	@Override
	protected void applyMatrix(AffineMatrix matrix) {
        // Multiplies into the top canvas transform, which pushCanvas guarantees is non-null.
        getCurrentCanvas().getTransform().multiply(MatrixConverter.toDrawingMatrix(matrix));
	}

	/**
	 * Converts a six-value operator matrix, dividing only the translation by 1000: [1, 0, 0, 1,
	 * 72000, 36000] becomes an identity scale with translation (72, 36). A null argument throws
	 * NullArgumentException.
	 */
	public static AffineMatrix toNativeMatrix(TransformOperator tf)
    {
        if (null == tf)
            throw new NullArgumentException("Matrix must not be null");

        double[] matrix = tf
                .getValues();

        return new AffineMatrix((float)matrix[0],
            (float)matrix[1],
            (float)matrix[2],
            (float)matrix[3],
            (float)matrix[4] / 1000f,
            (float)matrix[5] / 1000f);
    }

    /**
     * Must be paired with endTransform, which pops the canvas pushed here. A non-empty clip, given
     * in thousandths, is added as a closed rectangle element in the new canvas before the matrix
     * is multiplied into the canvas transform.
     */
    @Override
    protected void applyTransform(TransformOperator matrix, RectangleF clip)
    {
        pushNewCanvas();

        if (!clip.isEmpty())
            appendRect(clip.getX() / 1000f,
                   clip.getY() / 1000f,
                   clip.getWidth() / 1000f,
                   clip.getHeight() / 1000f);

        getCurrentCanvas().getTransform()
                .multiply(MatrixConverter.toDrawingMatrix(toNativeMatrix(matrix)));
    }

    @Override
    protected void endTransform()
    {
        endCanvas();
    }

    /**
     * Swaps in a new stack holding only the first page's root canvas, so content drawn until
     * restoreStateStack lands there, even on later pages. The returned stack must be handed back
     * to restoreStateStack. The root canvas is pushed directly, so no pending z-index is consumed.
     */
    @Override
    protected GenericStack<Object> breakOutOfStateStack()
    {
        GenericStack<Object> savedStack = this.canvasStack;
        this.canvasStack = new GenericStack<Object>();
        this.canvasStack.push(rootCanvas);
        return savedStack;
    }

    @Override
    protected void restoreStateStack(GenericStack<Object> savedStack)
    {
        this.canvasStack = savedStack;
    }

    @Override
    protected void updateColor(Color2 color, boolean fill)
    {
        // Colours are stored on the top canvas; appendBorder later reads the stroke and fill
        // colours from there.
        if (fill)
            getCurrentCanvas().setFillColor(color.toColor());
        else
            getCurrentCanvas().setStrokeColor(color.toColor());
    }

	/**
	 * Moves the finished path onto the current canvas and clears it, so the next moveTo or lineTo
	 * starts a new path. Calling it with no path started throws.
	 */
	@Override
	protected void fillPath() {
        if (currentPath == null)
        {
            throw new CharacterException("No current path available!");
        }

        getCurrentCanvas().addChild(currentPath);
        currentPath = null;
	}

	/**
	 * Marks the last subpath closed only when it has segments. It reads currentPath without a null
	 * check, so a path must already be started.
	 */
	@Override
	protected void closeSubpath() {
        if (currentPath.getChildCount() != 0
        		&& ((PathConsumer)currentPath.getChild(currentPath.getChildCount() - 1)).getChildCount() != 0)
        {
        	((PathConsumer)currentPath.getChild(currentPath.getChildCount() - 1)).setClosed(true);
        }
	}

	/**
	 * Records the point and starts a new subpath only when the last one already has segments, so
	 * repeated moveTo calls reuse one empty subpath. On a new path no subpath is created here; the
	 * next lineTo creates it.
	 */
	@Override
	protected void moveTo(float x, float y) {
		if (currentPath == null)
		{
			currentPath = new GraphicElement();
			assignNodeId(currentPath);
		}
		
		currentPoint = new PointF(x, y);
		
        if (currentPath.getChildCount() != 0)
        {
        	Object subPath = currentPath.getChild(currentPath.getChildCount() - 1);
        	if (((PathConsumer)subPath).getChildCount() != 0)
        	{
	        	PathConsumer path = new PathConsumer();
	        	assignNodeId(path);
	        	currentPath.addChild(path);
        	}
        }
	}

	/**
	 * Consecutive lineTo calls extend one polyline instead of adding segments: moveTo(0,0),
	 * lineTo(10,0), lineTo(10,10) produce a single LineSegment with points (0,0), (10,0) and
	 * (10,10). A new segment starts only in an empty subpath.
	 */
	@Override
	protected void lineTo(float x, float y) {
		if (currentPath == null)
		{
			currentPath = new GraphicElement();
			assignNodeId(currentPath);
		}

		LineSegment segment;
		PointF prevPoint = currentPoint.copy();
		currentPoint = new PointF(x, y);
		
        // On a path with no subpaths yet, the first subpath is created together with its first
        // segment from the previous point.
        if (currentPath.getChildCount() == 0)
        {
        	PathConsumer path = new PathConsumer();
        	assignNodeId(path);
        	currentPath.addChild(path);
        	
        	Object lastSubPath = currentPath.getChild(currentPath.getChildCount() - 1);
        	segment = new LineSegment(prevPoint.copy(), currentPoint.copy());
        	assignNodeId(segment);
        	((PathConsumer)lastSubPath).addChild(segment);
        }
        else
        {
        	Object subPath = currentPath.getChild(currentPath.getChildCount() - 1);
        	
        	if (((PathConsumer)subPath).getChildCount() == 0)
        	{
        		segment = new LineSegment(prevPoint.copy(), currentPoint.copy());
        		assignNodeId(segment);
            	((PathConsumer)subPath).addChild(segment);
        	}
        	else
        	{
        		LineSegment lastSegment = TypeChecks.asType(((PathConsumer)subPath).getChild(((PathConsumer)subPath).getChildCount() - 1), LineSegment.class);
        		lastSegment.getPoints().add(currentPoint.copy());
        	}
        }
	}

	/**
	 * Each rectangle becomes its own closed element on the current canvas; assignNodeId counts
	 * both the path and the element against the top group.
	 */
	@Override
	protected void appendRect(float x, float y, float w, float h) {
		PathConsumer path = new PathConsumer();

		assignNodeId(path);
		GraphicElement element = new GraphicElement();
		assignNodeId(element);
		RectangleF rect = new RectangleF(x, y, w, h);
		path.addRectangle(rect);
		path.setClosed(true);
		element.addChild(path);

		getCurrentCanvas().addChild(element);
	}

	@Override
	protected void appendBorder(float x, float y, float w, float h,
			ResourceRef before, ResourceRef after, ResourceRef start, ResourceRef end) {
        // Uses the canvas fill colour as the brush when it is not the default colour, and passes a
        // null brush otherwise.
        if (getCurrentCanvas() != null) {
			ColorNode defaultCanvasColor = null;
			if (Color2.notEquals(getCurrentCanvas().getFillColor(), Color2.DEFAULT))
				defaultCanvasColor = new ColorNode(ColorConverter.toDrawingColor(getCurrentCanvas().getFillColor().toColor()));
	
			appendBorder(x, y, w, h, before, after, start, end, defaultCanvasColor);
		}
	}


	@Override
	protected void appendBorder(float x, float y, float w, float h,
			ResourceRef before, ResourceRef after, ResourceRef start,
			ResourceRef end, Brush2 brush) {
        // When all four sides carry corner bounds, the edges are built in the order top, right,
        // bottom and left, joined into one closed path and marked with border mode 1. Otherwise a
        // plain closed rectangle with border mode 0 is drawn. Either way the pen comes from the
        // canvas stroke colour when that is not the default.
        if (getCurrentCanvas() != null) {
			// With rounded corners on every side the outline is built from the four corner edges.
			if (before != null && before.bounds != null
					&& after != null && after.bounds != null
					&& start != null && start.bounds != null
					&& end != null && end.bounds != null)
			{
				GraphicElement border = new GraphicElement();
				if (Color2.notEquals(getCurrentCanvas().getStrokeColor(), Color2.DEFAULT))
					border.setPen(new DrPen(
							ColorConverter.toDrawingColor(getCurrentCanvas().getStrokeColor().toColor())));
				if (brush != null)
					border.setBrush(brush);

				RectangleF clip = new RectangleF(x, y, w, h);
				PathConsumer path = new PathConsumer();

				// Each edge runs between two corner points of its side: top from 1 to 2, right
				// from 2 to 3, bottom from 3 to 4 and left from 4 back to 1, so the segments join
				// into one outline.
				PathConsumer segmentPath = borderBuilder.buildTopEdge(clip.copy(), 
						new PointF(before.bounds.x1, before.bounds.y1), 
						new PointF(before.bounds.x2, before.bounds.y2));
				
				for (int i = 0; i < segmentPath.getChildCount(); i++)
					path.addChild(segmentPath.getChild(i));

				segmentPath = borderBuilder.buildRightEdge(clip.copy(), 
						new PointF(end.bounds.x2, end.bounds.y2),
						new PointF(end.bounds.x3, end.bounds.y3));
				
				for (int i = 0; i < segmentPath.getChildCount(); i++)
					path.addChild(segmentPath.getChild(i));
				
				segmentPath = borderBuilder.buildBottomEdge(clip.copy(), 
						new PointF(after.bounds.x3, after.bounds.y3), 
						new PointF(after.bounds.x4, after.bounds.y4));
				
				for (int i = 0; i < segmentPath.getChildCount(); i++)
					path.addChild(segmentPath.getChild(i));
				
				segmentPath = borderBuilder.buildLeftEdge(clip.copy(), 
						new PointF(start.bounds.x4, start.bounds.y4), 
						new PointF(start.bounds.x1, start.bounds.y1));
				
				for (int i = 0; i < segmentPath.getChildCount(); i++)
					path.addChild(segmentPath.getChild(i));
				
				path.setClosed(true);

				border.addChild(path);
				border.setBorderMode(1);

				getCurrentCanvas().addChild(border);
			}
			else {
				GraphicElement background = new GraphicElement();
				assignNodeId(background);

				if (Color2.notEquals(getCurrentCanvas().getStrokeColor(), Color2.DEFAULT))
					background.setPen(new DrPen(
							ColorConverter.toDrawingColor(getCurrentCanvas().getStrokeColor().toColor())));
				if (brush != null)
					background.setBrush(brush);

				PathConsumer path = new PathConsumer();
				assignNodeId(path);
				RectangleF rect = new RectangleF(x, y, w, h);
				path.addRectangle(rect);
				path.setClosed(true);
				background.addChild(path);

				background.setBorderMode(0);

				getCurrentCanvas().addChild(background);
			}
		}
	}

	/**
	 * Records nothing and draws nothing; side pens are stored through storeDashPattern and drawn
	 * by adjustBorders.
	 */
	protected void applyDashArray(double[][] patterns,
			int[] dashIntervals) {
	}

    /**
     * Stores the bounds of the first side that has them, checked in the order before, after,
     * start, end. When none has bounds, the previous value is kept.
     */
    @Override
    protected void captureClipPoint(ResourceRef before, ResourceRef after, ResourceRef start, ResourceRef end) {
        if (before != null && before.bounds != null) {
            clipPoint = before.bounds;
        }
        else {
            if (after != null && after.bounds != null) {
                clipPoint = after.bounds;
            }
            else {
                if (start != null && start.bounds != null) {
                    clipPoint = start.bounds;
                }
                else
                {
                    if (end != null && end.bounds != null)
                    {
                        clipPoint = end.bounds;
                    }
                }
            }
        }}


    /**
     * The points are added as one closed polyline wrapped in a new element under dashLine.
     */
    private static void addPathSegments(GraphicElement dashLine, PointF[] points)
    {
        GraphicElement segmentLine = new GraphicElement();

        PathConsumer path = new PathConsumer();

        path.addPolyline(points);

        path.setClosed(true);


        segmentLine.addChild(path);
        dashLine.addChild(segmentLine);
    }

	/**
	 * Runs only while clipPoint is set. ret is modified in place, so the caller sees the inset
	 * rectangle. Each stored side is drawn with its pen, both as the rounded edge from
	 * borderBuilder and as a closed polygon that links the inner centre points to the outer
	 * corners. The stored pens and clipPoint are cleared afterwards.
	 */
	@Override
	protected void adjustBorders(RectangleF ret) {
		RectangleF outer = ret.copy();
		if (clipPoint != null)
		{
            // Shrink the inner rectangle and grow the outer one by half of each stored border width.
            if (dashPatterns[0] != null) {
                // A top pen of width 4 gives a distance of 2: ret moves down by 2 and loses 2 of
                // height, while outer moves up by 2 and gains 2.
                float distanse = dashPatterns[0][0].getWidth() / 2;
                ret.setY(ret.getY() + distanse);
                ret.setHeight(ret.getHeight() - distanse);
                outer.setY(outer.getY() - distanse);
                outer.setHeight(outer.getHeight() + distanse);
            }
            if (dashPatterns[1] != null) {
                float distanse = dashPatterns[1][0].getWidth() / 2;
                ret.setWidth(ret.getWidth() - distanse);
                outer.setWidth(outer.getWidth() + distanse);
            }
            if (dashPatterns[2] != null) {
                float distanse = dashPatterns[2][0].getWidth() / 2;
                ret.setHeight(ret.getHeight() - distanse);
                outer.setHeight(outer.getHeight() + distanse);
            }
            if (dashPatterns[3] != null) {
                float distanse = dashPatterns[3][0].getWidth() / 2;
                ret.setX(ret.getX() + distanse);
                ret.setWidth(ret.getWidth() - distanse);
                outer.setX(outer.getX() - distanse);
                outer.setWidth(outer.getWidth() + distanse);
            }
			// Two points on the horizontal mid-line, half the height in from each end: for ret (0,
			// 0, 100, 20), c1 is (10, 10) and c2 is (90, 10).
			PointF c1 = new PointF(ret.getX() + ret.getHeight() / 2, ret.getY() + ret.getHeight() / 2);
			PointF c2 = new PointF(ret.getRight() - ret.getHeight() / 2, ret.getY() + ret.getHeight() / 2);

            if (dashPatterns[0] != null) {
                GraphicElement dashLine = new GraphicElement(dashPatterns[0][0]);
                dashLine.addChild(borderBuilder.buildTopEdge(ret.copy(),
                        new PointF(clipPoint.x1, clipPoint.y1),
                        new PointF(clipPoint.x2, clipPoint.y2)));

                PointF[] points = {c1,
                        new PointF(outer.getLeft(), outer.getTop()),
                        new PointF(outer.getRight(), outer.getTop()), c2};

                addPathSegments(dashLine, points);
                getCurrentCanvas().addChild(dashLine);
            }

            if (dashPatterns[1] != null){
                GraphicElement dashLine = new GraphicElement(dashPatterns[1][0]);
                dashLine.addChild(borderBuilder.buildRightEdge(ret.copy(),
                        new PointF(clipPoint.x2, clipPoint.y2),
                        new PointF(clipPoint.x3, clipPoint.y3)));

                PointF[] points = {c2, new PointF(outer.getRight(), outer.getTop()),
                        new PointF(outer.getRight(), outer.getBottom())};
                addPathSegments(dashLine, points);
                getCurrentCanvas().addChild(dashLine);
            }

            if (dashPatterns[2] != null){
                GraphicElement dashLine = new GraphicElement(dashPatterns[2][0]);
                dashLine.addChild(borderBuilder.buildBottomEdge(ret.copy(),
                        new PointF(clipPoint.x3, clipPoint.y3),
                        new PointF(clipPoint.x4, clipPoint.y4)));

                PointF[] points = { c2,
                        new PointF(outer.getRight(), outer.getBottom()),
                        new PointF(outer.getLeft(), outer.getBottom()),
                        c1};
                addPathSegments(dashLine, points);
                getCurrentCanvas().addChild(dashLine);
            }

            if (dashPatterns[3] != null)
            {
                GraphicElement dashLine = new GraphicElement(dashPatterns[3][0]);
                dashLine.addChild(borderBuilder.buildLeftEdge(ret.copy(),
                        new PointF(clipPoint.x4, clipPoint.y4),
                        new PointF(clipPoint.x1, clipPoint.y1)));

                PointF[] points = {c1,
                        new PointF(outer.getLeft(), outer.getBottom()),
                        new PointF(outer.getLeft(), outer.getTop())};
                addPathSegments(dashLine, points);
                getCurrentCanvas().addChild(dashLine);

            }

            // Clearing both returns later borders to direct drawing in buildBorderPens.
            dashPatterns = new DrPen[4][];
            clipPoint = null;
        }
	}

	@Override
	protected void storeDashPattern(float x, float y, float w, float h,
								  boolean horizontal, boolean lessY, int borderStyle, Color2 color, int index){

        // fromLTRB takes w and h as the right and bottom edges, so the strip's width is w - x and
        // its height is h - y. buildBorderPens draws the line itself when clipPoint is null;
        // otherwise the returned pens are kept for adjustBorders.
        DrPen[] dashArray = buildBorderPens(RectangleF.fromLTRB(x, y, w, h).copy(),
                horizontal, lessY, borderStyle, color.toColor());
		if (clipPoint != null)
        {
            dashPatterns[index] = dashArray;
        }
    }
    /**
     * Returns 2 for an input of 2 and 0 for any other value; createDashPen passes its cap type
     * here to choose the dash cap.
     */
    public static int dashFlagFor(int type) {
        switch (type) {
            case 2:
                return 2;
            default:
                return 0;
        }
    }
    /**
     * Each call replaces the parent's pen, so when several lines share one parent the element
     * carries the pen of the last call.
     */
    private void addDashLine(GraphicElement parent, DrPen pen,
                             PointF point1, PointF point2) {
        parent.setPen(pen);

        PathConsumer path = new PathConsumer();
        assignNodeId(path);

        path.addPolyline(point1.copy(), point2.copy());
        parent.addChild(path);
    }


	/**
	 * The same cap type is used for start and end. A dash pattern and dash cap are set only when a
	 * dash array is given.
	 */
	private static DrPen createDashPen(Color2 color,
										float lineWidth,
										int type,
										int lineJoin,
										float mitterLimit,
										float[] dashArray)
	{
		DrPen pen = new DrPen(ColorConverter.toDrawingColor(color.toColor()));
		pen.setWidth(lineWidth);
		pen.setStartCap(type);
		pen.setEndCap(type);
		pen.setLineJoin(lineJoin);
		pen.setMiterLimit(mitterLimit);
		if (dashArray != null) {
            pen.setDashPattern(dashArray);
            pen.setDashCap(dashFlagFor(type));
        }
		return pen;
	}


    /**
     * Returns an empty array for a negative width or height, before anything is drawn. Otherwise
     * it draws the lines of the style into a new element, which is added to the current canvas
     * even when empty, and returns the pens that adjustBorders can reuse. The double, three-line
     * and style 57 cases return an empty array.
     */
    public  DrPen[] buildBorderPens(RectangleF border, boolean horizontal, boolean lessY, int borderStyle, Color2 color)
    {
        float x = border.getX();
        float y = border.getY();
        float endX = x + border.getWidth();
        float endY = y + border.getHeight();
        float width = border.getWidth();
        float height = border.getHeight();

        DrPen[] pens = new DrPen[0];


        if (width < 0 ||  height < 0) {
            return pens;
        }

        GraphicElement canvas = new GraphicElement();
        assignNodeId(canvas);

        switch (borderStyle) {
            case 31: {		// dashed
                if (horizontal) {
                    // The count is the length over twice the thickness, made odd: a width of 96
                    // and a height of 4 give 12, then 13, and a dash size of 96 / 13.
                    int dashCount = TypeChecks.castToInt32(width / MathHelper.abs(2.0F * height), 13);

                    if (dashCount % 2 == 0)
                        dashCount += 1;					//	made an odd number

                    float dashSize = width / dashCount;	//	Width of one dash

                    float itemY = y + height / 2;
                    // The pen is as thick as the strip and runs along its middle with a 3, 2 dash
                    // pattern: y = 10 and height = 4 give a line at y = 12.
                    pens = new DrPen[]{createDashPen(color.toColor(), height, 0, 0, 10, new float[]{3.0F, 2.0F})};
                    // With clipPoint set nothing is drawn here; adjustBorders later draws this
                    // side with the returned pen.
                    if (clipPoint == null)
                        addDashLine(canvas, pens[0], new PointF(x, itemY), new PointF(endX, itemY));
                    break;
                }

                int dashCount = TypeChecks.castToInt32(height / MathHelper.abs(2.0F * width), 13);

                if (dashCount % 2 == 0)
                    dashCount += 1;					//	made an odd number

                float dashSize = height / dashCount;	//	Height of one dash

                float itemX = x + width / 2;
                pens = new DrPen[]{createDashPen(color.toColor(), width, 0, 0, 10, new float[]{3.0F, 2.0F})};
                if (clipPoint == null)
                    addDashLine(canvas, pens[0], new PointF(itemX, y), new PointF(itemX, endY));

                break;
            }
            case 36: {	//	dotted
                if (horizontal) {
                    int dotCount = TypeChecks.castToInt32(width / MathHelper.abs(2.0F * height), 13);

                    if (dotCount % 2 == 0)
                        dotCount += 1;					//	made an odd number

                    float dotSize = width / dotCount;	//	Width of one dot

                    float itemY = y + height / 2;
                    // Dotted pens use cap type 2 and a 0, 2 pattern, so each dot comes only from
                    // the cap.
                    pens = new DrPen[]{createDashPen(color.toColor(), height, 2, 0, 10, new float[]{0, 2F})};
                    if (clipPoint == null)
                        addDashLine(canvas, pens[0], new PointF(x, itemY), new PointF(endX, itemY));
                    break;
                }

                int dotCount = TypeChecks.castToInt32(height / MathHelper.abs(2.0F * width), 13);

                if (dotCount % 2 == 0)
                    dotCount += 1;					//	made an odd number

                float dotSize = height / dotCount;	//	Height of one dot

                float itemX = x + width / 2;
                pens = new DrPen[]{createDashPen(color.toColor(), width, 2, 0, 10, new float[]{0, 2F})};
                if (clipPoint == null)
                    addDashLine(canvas, pens[0], new PointF(itemX, y), new PointF(itemX, endY));
                break;
            }
            case 37: {	//	two parallel lines
                if (horizontal) {
                    // The strip is split into thirds, with lines centred in the first and last
                    // third: y = 0 and height = 9 give a thickness of 3 and lines at 1.5 and 7.5.
                    float lineHeight = height / 3;
                    float itemY = y + lineHeight / 2;
                    float secondY = itemY + lineHeight + lineHeight;
                    DrPen[] linePens = {createDashPen(color.toColor(), lineHeight, 1, 0, 10, null)};
                    addDashLine(canvas, linePens[0], new PointF(x, itemY), new PointF(endX, itemY));
                    addDashLine(canvas, linePens[0], new PointF(x, secondY), new PointF(endX, secondY));
                    break;
                }
                float lineWidth = width / 3;
                float itemX = x + lineWidth / 2;
                float secondX = itemX + lineWidth + lineWidth;
                DrPen[] linePens = {createDashPen(color.toColor(), lineWidth, 1, 0, 10, null)};
                addDashLine(canvas, linePens[0], new PointF(itemX, y), new PointF(itemX, endY));
                addDashLine(canvas, linePens[0], new PointF(secondX, y), new PointF(secondX, endY));
                break;
            }
            case 55:
            case 119: {		// three lines shaded in opposite directions
                // Styles 55 and 119 differ only in the sign of weight. The outer lines use
                // ColorTransform.lighten with -weight and +weight, and the middle line keeps the
                // original colour, each centred in its third of the strip.
                float weight = borderStyle == 55 ? 0.4f : -0.4f;
                if (horizontal) {
                    Color2 upperPen = ColorTransform.lighten(color.toColor(), -weight).toColor();
                    Color2 lowerPen = ColorTransform.lighten(color.toColor(), weight).toColor();
                    float lineHeight = height / 3;
                    float itemY = y + lineHeight / 2;
                    DrPen[] linePens = {createDashPen(upperPen.toColor(), lineHeight, 1, 0, 10, null),
                            createDashPen(color.toColor(), lineHeight, 1, 0, 10, null),
                            createDashPen(lowerPen.toColor(), lineHeight, 1, 0, 10, null)};
                    addDashLine(canvas, linePens[0], new PointF(x, itemY), new PointF(endX, itemY));
                    addDashLine(canvas, linePens[1], new PointF(x, itemY + lineHeight),
                            new PointF(endX, itemY + lineHeight));
                    addDashLine(canvas, linePens[2], new PointF(x,
                            itemY + lineHeight + lineHeight), new PointF(endX,
                            itemY + lineHeight + lineHeight));
                    break;
                }
                Color2 left = ColorTransform.lighten(color.toColor(), -weight).toColor();
                Color2 right = ColorTransform.lighten(color.toColor(), weight).toColor();
                float lineWidth = width / 3;
                float itemX = x + lineWidth / 2;
                DrPen[] linePens = {createDashPen(left.toColor(), lineWidth, 1, 0, 10, null),
                        createDashPen(color.toColor(), lineWidth, 1, 0, 10, null),
                        createDashPen(right.toColor(), lineWidth, 1, 0, 10, null)};
                addDashLine(canvas, linePens[0], new PointF(itemX, y), new PointF(itemX, endY));
                addDashLine(canvas, linePens[1], new PointF(itemX + lineWidth, y), new PointF(itemX + lineWidth, endY));
                addDashLine(canvas, linePens[2], new PointF(itemX + lineWidth + lineWidth, y), new PointF(itemX + lineWidth + lineWidth, endY));
                break;
            }
            // Style 57 draws nothing and returns an empty array, but the empty element is still
            // added below.
            case 57:
                break;
            case 67:
            case 101: {		// single line, shaded depending on the side

                // The shift is weight for style 101 and -weight for 67, with its sign flipped when
                // lessY is false. The shifted colour is written back into the color argument
                // through copyTo.
                float weight = borderStyle == 101 ? 0.4f : -0.4f;
                if (horizontal) {
                    ColorTransform.lighten(color.toColor(), (lessY ? 1 : -1) * weight).copyTo(color);
                    float itemY = y + height / 2;
                    pens = new DrPen[]{createDashPen(color.toColor(), height, 1, 0, 10, null)};
                    if (clipPoint == null)
                        addDashLine(canvas, pens[0], new PointF(x, itemY), new PointF(endX, itemY));
                    break;
                }
                ColorTransform.lighten(color.toColor(), (lessY ? 1 : -1) * weight).copyTo(color);
                float itemX = x + width / 2;
                pens = new DrPen[]{createDashPen(color.toColor(), width, 1, 0, 10, null)};
                if (clipPoint == null)
                    addDashLine(canvas, pens[0], new PointF(itemX, y), new PointF(itemX, endY));
                break;
            }
            // Any style value without its own case draws one solid line along the middle of the
            // strip.
            default: {		// solid
                if (horizontal) {
                    float itemY = y + height / 2;
                    pens = new DrPen[]{createDashPen(color.toColor(), height,
                            1, 0, 10, null)};
                    if (clipPoint == null)
                        addDashLine(canvas, pens[0], new PointF(x, itemY),
                                new PointF(endX, itemY));
                    break;
                }
                float itemX = x + width / 2;
                pens = new DrPen[]{createDashPen(color.toColor(), width,
                        1, 0, 10, null)};
                if (clipPoint == null)
                    addDashLine(canvas, pens[0], new PointF(itemX, y),
                            new PointF(itemX, endY));
                break;
            }

        }

        // The element is added even when no line was drawn, for example while clipPoint is set.
        getCurrentCanvas().addChild(canvas);
        return pens;

    }

	/**
	 * Draws a visible text area inside its own canvas, translated to the baseline start, then adds
	 * decorations and a link annotation. The next xOffset is computed from the value saved on
	 * entry plus the allocated width, whether or not the text was visible: 10000 + 25000 gives
	 * 35000.
	 */
	@Override
	protected void renderText(TextContent op) {
		int savedXOffset = xOffset;
		
		if (isVisibleOperator(op))
		{
			renderInlineAreaBackAndBorders(op);
			int x = xOffset + op.getBorderAndPaddingWidthStart();
			// The y position adds the block progression offset and baseline offset, so glyphs are
			// placed on the baseline, still in thousandths.
			int y = yOffset.getValue() + op.getBlockProgressionOffset() + op.getBaselineOffset();
			FontState info = getFontFromArea(op);
			pushNewCanvas();
			Matrix2 matrix = new Matrix2();
			matrix.translate(x / 1000.0f, y / 1000.0f);

			renderTextRun(op, matrix, info);

			endCanvas();

			// The font is looked up by key in fontInfo and cast to Typeface; decorations are
			// placed at the same x and y as the text.
			renderTextDecoration((Typeface)fontInfo.getFonts().get(info.getFontKey()),
					op.getTraitAsInteger(Operator2.FONT_SIZE_KEY), op, y, x);

			registerAnnotation(op,
					toPageRect(new RectangleF(xOffset / 1000f,
							yOffset.getValue() / 1000f,
							op.getIpd() / 1000f,
							op.getBpd() / 1000f)));
		}
		xOffset = savedXOffset + op.getAllocIpd();
	}

    /**
     * Walks up the parent areas until one has a non-zero visibility; that area decides, visible
     * unless the value is 57. When no area sets one, the text counts as visible.
     */
    private static boolean isVisibleOperator(OperatorWriter writer)
    {
        OperatorWriter h = writer;

        do
        {
        	if (h.getVisibility() != 0)
        		return h.getVisibility() != 57;

            h = h.getParentArea();
        } while (h != null);

        return true;
    }

    /**
     * Does nothing when no group is open. Otherwise it counts the node against the top group and
     * stamps the top of nodeIds, which is the nearest enclosing group with a non-empty id, not
     * necessarily the top group.
     */
    protected void assignNodeId(ApsNode node)
    {
        if (groupStack.size() == 0)
            return;

        GroupNode lastGroup = TypeChecks.asType(groupStack.peek(), GroupNode.class);

        if (lastGroup != null)
        {
        	lastGroup.setNodeCount(TypeChecks.box(Integer.valueOf(TypeChecks.unbox(lastGroup.getNodeCount(), int.class).intValue() + 1)));
        	
        	if (nodeIds.size() > 0)
        		node.setId(nodeIds.peek());
        }
    }

	protected void appendGlyphs(TextFragment2 text, Color2 color,
			PointF point, String glyphs, Matrix2 matrix) {
		// The same colour is passed for both colour arguments, and the node's height is the
		// measured height of the glyph string.
		TextElement node = new TextElement(text,
                ColorConverter.toDrawingColor(color.toColor()),
                ColorConverter.toDrawingColor(color.toColor()),
                point.copy(),
				glyphs,
				text.measureString(glyphs).getHeight(), 0.0F);
		// The matrix object is shared, not copied, so every glyph drawn with textMatrix refers to
		// the same instance.
		node.setTransform(matrix);
		
		getCurrentCanvas().addChild(node);
		assignNodeId(node);
	}

    /**
     * Walks the run's children with a running Decimal advance in units. Words are drawn whole, or
     * one character at a time when letter spacing or the font variant requires it, and spaces only
     * move the advance. Any other child type throws.
     */
    public void renderTextRun(TextContent content, Matrix2 textMatrix, FontState ts)
    {
        Color2 color = TypeChecks.unbox(content.getTrait(Operator2.COLOR_KEY), Color2.class).toColor();
        TextFragment2 font = ts.getDrawingFont();

        Decimal advance = TypeChecks.castToDecimal(0, 9).copy();

        for (ElementIterator i = new ListElementIterator<>(content.getChildren());
            i.hasNext();)
        {
            InlineArea child = (InlineArea)(i.next());

            if (TypeChecks.isType(child, GlyphRun.class))
            {
                GlyphRun run = (GlyphRun)child;
                String text = run.getWord();
                int[] kerning = run.getLetterAdjustArray();

                float glythNodeTrm = 0f;
                if (kerning != null || content.getTextLetterSpaceAdjust() != 0 || content.getTextWordSpaceAdjust() != 0)
                {
                    int[] widths = measureGlyphs(text, ts, content, kerning);

                    float totalWidth = 0f;
                    for (int w : widths)
                    {
                        totalWidth += w / 1000f;
                    }

                }

                if (ts.getFontVariant() == 131)
                {
                    // Lower-case letters are drawn as scaled-down upper-case glyphs.
                    float capHeight = font.getFamily().getMetric(font.getFamily().getCapHeight(), font.getStyle());
                    float xHeight = font.getFamily().getMetric(font.getFamily().getXHeight(), font.getStyle());

                    double yAdvance = TypeChecks.castToDouble(advance, 15);

                    for (int j = 0; j < text.length(); j++)
                    {
                        char c = text.charAt(j);
                        float width = ts.getCharWidth(c);

                        if (CharHelper.isLower(c))
                        {
                            char flipped = CharHelper.toUpper(c);
                            float flippedWidth = ts.getCharWidth(flipped);

                            Matrix2 flippedMatrix = textMatrix.copy();
                            // The matrix shrinks the upper-case glyph to the lower-case width and
                            // x-height: a width of 500, an upper-case width of 600, an x-height of
                            // 450 and a cap height of 700 give scale (0.833, 0.643).
                            flippedMatrix.scale(width / flippedWidth, xHeight / capHeight);

                            // The x position is divided by the horizontal scale so the matrix maps
                            // it back onto the run: an advance of 2.0 with widths 600 and 500
                            // gives 2.4, which the 0.833 scale turns back into 2.0. The result is
                            // converted to an integer count of thousandths first.
                            double glyphAdvance = TypeChecks.castToInt32(flippedWidth / width * (yAdvance * 1000.0), 14) / 1000.0;

                            appendGlyphs(font,
                                    color.toColor(),
                                    new PointF((float)glyphAdvance, 0),
                                    StringHelper.newString(flipped, 1),
                                    flippedMatrix);
                        }
                        else
                        {
                            appendGlyphs(font,
                                    color.toColor(),
                                    new PointF((float)yAdvance, 0),
                                    StringHelper.newString(c, 1),
                                    textMatrix);
                        }
                        // Character widths are in thousandths, so a width of 500 moves the
                        // position by 0.5.
                        yAdvance += (double)(width / 1000f);
                    }
                }
                else if (content.getTextLetterSpaceAdjust() != 0)
                {
                    double xAdvance = TypeChecks.castToDouble(advance, 15);

                    // The total letter spacing is added to the word's advance below: 5 characters
                    // with an adjustment of 100 add 0.5.
                    glythNodeTrm += content.getTextLetterSpaceAdjust() * text.length() / 1000f;

                    for (int j = 0; j < text.length(); j++)
                    {
                        char c = text.charAt(j);
                        float width = ts.getCharWidth(c);

                        appendGlyphs(font,
                                color.toColor(),
                                new PointF((float)xAdvance, 0),
                                StringHelper.newString(c, 1),
                                textMatrix);

                        // Each character advances by its width plus the spacing: 500 + 100 gives
                        // 0.6.
                        xAdvance += (double)((width + content.getTextLetterSpaceAdjust()) / 1000f);
                    }
                }
                else
                {
                    // Without adjustments the whole word becomes one glyph node at the current
                    // advance.
                    appendGlyphs(font, color.toColor(), new PointF(TypeChecks.castToFloat(advance, 15), 0), text, textMatrix);
                }

                // The advance grows by the word's measured width plus the letter spacing,
                // converted to whole thousandths. In the per-character branch above it uses the
                // measured width of the original text, not the sum of the characters placed.
                Decimal.add(advance,
                        TypeChecks.castToDecimal(Float.valueOf(TypeChecks.castToInt32(Float.valueOf((font.measureString(text)
                        .getWidth() + glythNodeTrm) * 1000f), 13) / 1000f), 13)).copyTo(advance);
            }
            else if (TypeChecks.isType(child, TextSpace.class))
            {
                TextSpace space = (TextSpace)(child);

                char c = space.getSpace().charAt(0);

                // Only adjustable spaces receive word and letter spacing: a width of 250 with
                // adjustments of 100 and 20 advances by 0.37.
                int spaceTrm = space.isAdjustable() ? content.getTextWordSpaceAdjust() +
                    content.getTextLetterSpaceAdjust() : 0;

                Decimal.add(advance,
                        TypeChecks.castToDecimal(Float.valueOf((ts.getCharWidth(c) + spaceTrm) / 1000f), 13)).copyTo(advance);
            }
            else
                throw new CharacterException("Unsupported child element: " + child);
        }
    }

    /**
     * Each width is the mapped character's width plus the kerning entry of the next position, plus
     * letter spacing for every character except the last, plus word spacing for spaces. For "ab"
     * with widths 500 and 520, kerning [0, -20] and letter spacing 10, the result is [490, 520].
     */
    private static int[] measureGlyphs(String text, FontState ts, TextContent content, int[] kerning)
    {
        int[] outWidths = new int[text.length()];

        for (int i = 0; i < outWidths.length; i++)
        {
            final char c = ts.mapChar(text.charAt(i));

            final int charTrm = CharClassifier.isSpace(c) ? content.getTextWordSpaceAdjust() : 0;

            outWidths[i] = (ts.getWidth((int)c) +
                ((kerning != null && i < outWidths.length - 1) ? kerning[i + 1] : 0) +
                (i < outWidths.length - 1 ? content.getTextLetterSpaceAdjust() : 0) +
                charTrm);
        }

        return outWidths;
    }

    @Override
    protected void renderRule(RuleNode line)
    {

    	renderInlineAreaBackAndBorders(line);

        // The rule is drawn as one line whose pen is as thick as the rule, placed at its vertical
        // middle.
        float dashHeight = line.getRuleThickness() / 1000.0f;
        float left = (xOffset + line.getBorderAndPaddingWidthStart()) / 1000.0f;
        // top stays in thousandths until the division below: yOffset 100000, offset 2000 and
        // thickness 1000 give 102500, which becomes 102.5.
        float top = (yOffset.getValue() + line.getBlockProgressionOffset() + (line.getRuleThickness() / 2.0f));
        float right = (xOffset + line.getBorderAndPaddingWidthStart() + line.getIpd()) / 1000.0f;

        top /= 1000.0f;
        
        Color2 lineColor = TypeChecks.unbox(line.getTrait(Operator2.COLOR_KEY),
                Color2.class).toColor();

        PointF start = new PointF(left, top);
        PointF end = new PointF(right, top);

        GraphicElement baseElements = new GraphicElement();

        addDashLine(baseElements, createDashPen(lineColor.toColor(), dashHeight, 1, 0, 10, null), start.copy(), end.copy());
        getCurrentCanvas().addChild(baseElements);

        // The base class's rule rendering runs after the line is added, so both contribute to the
        // output.
        super.renderRule(line);
    }

	/**
	 * Bounds are relative to the current offsets and in thousandths. A group is opened only when
	 * the object has an id, and the finally block closes it even if rendering the image throws.
	 */
	@Override
	public void renderObject(ObjectNode object, RectangleF bounds)
    {
        RectangleF imgBounds = new RectangleF((xOffset + bounds.getX()) / 1000.0f,
                (yOffset.getValue() + bounds.getY()) / 1000.f,
                bounds.getWidth() / 1000f,
                bounds.getHeight() / 1000f);

        RectangleF z = toPageRect(imgBounds)
                .copy();
        String id = getCustomProperty(object);

        if (id.length() > 0)
            beginGroup(id, z.copy());
        try
        {
            renderImageFile(object.getUrl(), bounds.copy(), false, 0);
            registerAnnotation(object, z.copy());
        }
        finally
        {
            if (id.length() > 0)
                endGroup();
        }
    }

	/**
	 * A URI ending in .svg is resolved and rendered by SvgRenderer into a group on the current
	 * canvas; when there is no resolver nothing is drawn. Other images are loaded as rasters, and
	 * a null load result draws nothing. The bounds argument is changed in place in both branches.
	 */
	@Override
    protected void renderImageFile(String url, RectangleF bounds, ForeignAttributes attributes,
            boolean clipped, float angle)
    {
        String uri = NameNormalizer.normalize(url);
        boolean isSvg = StringHelper.endsWith(uri, ".svg");

        ResourceContext ctx = getDocument().getResourceContext();

            if (isSvg) {
                UriResolver resolver = getDocument().getFactory()
                        .getUriResolver();
                if (resolver == null)
                    return;

                String resolved = resolver.resolve(uri, ctx);

                SvgRenderer renderer;
                renderer = new SvgRenderer(getDocument().getSvgContext().getSettings());

                // For SVG, the offsets are added in thousandths before the bounds reach the SVG
                // renderer.
                bounds.setX(bounds.getX() + xOffset);
                bounds.setY(bounds.getY() + yOffset.getValue());

                GraphicGroup canvas = renderer
                        .render(resolved, bounds.copy(), angle);

                getCurrentCanvas().addChild(canvas);
                assignNodeId(canvas);
                return;
            }

            ResourceLoader loader = getDocument().getFactory()
                    .getResourceLoader();

            try {
                LoadedResource result = loader.load(uri, ctx);

                if (result == null)
                    return;
                RasterImage bmp = loader.loadImage(result, ctx);

                pushNewCanvas();
                // A negative y is moved by verticalOffset only when that offset is non-zero.
                if (verticalOffset != 0 && bounds.getY() < 0)
                    bounds.setY(bounds.getY() + verticalOffset);

                // The image node is positioned and sized in units, inside a new canvas and an
                // extra group.
                ImageNode image = new ImageNode(
                        new PointF((xOffset + bounds.getX()) / 1000.0f,
                                (yOffset.getValue() + bounds.getY()) / 1000.f),
                        new SizeF(bounds.getWidth() / 1000f,
                                bounds.getHeight() / 1000f), bmp);

                image.setResolution(bmp.getResolution());
                if (clipped)
                    flaggedNodes.addItem(image, Boolean.valueOf(true));

                GraphicGroup outer = new GraphicGroup();
                outer.addChild(image);
                getCurrentCanvas().addChild(outer);

                assignNodeId(image);
                endCanvas();

            } catch (IOException e) {
                // An image that cannot be read is left out.
            }
        }
	
	@Override
	protected LayoutResult createLayout(int width,
			int height, int depth, int advance, HashDictionary<QualifiedName, String> resources) {
		LayoutResult layout = super.createLayout(width, height, depth,
				advance, resources);
		return layout;
	}
	
	@Override
	protected void onPageStart() {
	}
	
	@Override
	protected void onPageEnd() {
	}

	public void setTransparentBackground(boolean transparentBackground){
        this.transparentBackground = transparentBackground;
    }

    /**
     * Calls onPageEnd, which does nothing here. SVG content is moved into a new canvas translated
     * to the current offsets and carrying the pending z-index. The canvas is added directly rather
     * than pushed, so currentRef is not reset and later drawing still goes to the current canvas.
     */
    @Override
    public void renderSvgNode(ElementBox element, RectangleF area) {
        onPageEnd();

        SvgImageElement svg = TypeChecks.asType(element.content, SvgImageElement.class);

        if (svg != null) {
            int x = xOffset, y = yOffset.getValue();

            Matrix2 matrix = new Matrix2();
            matrix.translate(x / 1000.0f, y / 1000.0f);

            ApsCanvasNode nodeContainer = new ApsCanvasNode();
            nodeContainer.setTransform(matrix);
            nodeContainer.setZIndex(currentRef);

            for (int i = 0; i < svg.nodes.getChildCount(); i++) {
                nodeContainer.addChild(svg.nodes.getChild(i));
            }

            getCurrentCanvas().addChild(nodeContainer);
        }
    }

    /**
     * Collects the transforms from the top canvas up through every GraphicGroup ancestor, reverses
     * them so the outermost comes first, and multiplies them into one matrix. Unlike
     * currentTransform it adds no page-stacking offset.
     */
    protected RectangleF toPageRect(RectangleF source)
    {
        GraphicGroup tf = getCurrentCanvas();
        GenericList<Matrix2> foldList = new GenericList<Matrix2>();

        do
        {
            if (tf.getTransform() != null)
                foldList.addItem(tf.getTransform());
            tf = TypeChecks.asType(tf.getParent(),
                    GraphicGroup.class);
        } while (tf != null);

        Matrix2 outMatrix = new Matrix2();
        foldList.reverse();
        for (Matrix2 m : foldList)
            outMatrix.multiply(m);

        return outMatrix.transformRect(source.copy());
    }

    /**
     * An internal link sets annotated and so skips the external-link check, but it leaves resource
     * null, so no entry is added for it. Only an external link with a non-empty destination
     * becomes a FontRequest registered with imageResources, whose handle receives the area's
     * structure trait and is queued with the bounds for addPage.
     */
    protected void registerAnnotation(OperatorWriter area, RectangleF bounds)
    {
    	ResourceHandle resource = null;

    	boolean annotated = false;

        Operator2.InternalLink internalLink = (Operator2.InternalLink)
            (area.getTrait(Operator2.INTERNAL_LINK_KEY));

        if (internalLink != null)
        {
        	annotated = true;
	        String pageKey = internalLink.getPageKey();
	        String idRef = internalLink.getIdRef();

	        boolean hasPageKey = pageKey != null && pageKey
                .length() > 0;
	        boolean hasIdRef = idRef != null && idRef
                .length() > 0;
        }
		
		if (!annotated)
		{
			Operator2.ExternalLink externalLink = (Operator2.ExternalLink)area.getTrait(Operator2.EXTERNAL_LINK_KEY);
			if (externalLink != null)
			{
				String destination = externalLink.getDestination();
				
				if (!StringHelper.isNullOrEmpty(destination))
				{
					annotated = true;
					FontRequest link = new FontRequest(destination,
						externalLink.isNewWindow());
					resource = imageResources.register(link);
				}
			}
		}

        if (annotated && resource != null)
        {
            resource.setStructure((Resource) area
                    .getTrait(Operator2.STRUCTURE_KEY));

            AnnotationEntry entry = new AnnotationEntry(resource, bounds.copy());
            annotations.addItem(entry);
        }
    }

	@Override
    protected void renderBlock(BlockNode block)
    {
        // The block gets its own canvas, so transforms and colours set while rendering it stay
        // inside the block; endCanvas below pops it.
        pushNewCanvas();
        RectangleF rect = new RectangleF(xOffset / 1000.0f,
                yOffset.getValue() / 1000f
                + block.getBlockProgressionOffset() / 1000f,
                block.getIpd() / 1000f,
                block.getBpd() / 1000f);

        // The rectangle is converted to page space before the content renders, using the new
        // canvas and its ancestors.
        toPageRect(rect.copy())
                .copyTo(rect);
        super.renderBlock(block);
        registerAnnotation(block, rect.copy());
        
        endCanvas();
    }

	// Rebuilds a page so that every canvas carries the clip, transform and z-index of its ancestors.
	public static class ApsTreeBuilder extends NodeVisitor
	{
		/**
		 * Fresh page of the same size created in visitPageStart; getPage returns it after the
		 * visit.
		 */
		private FontStretchValue page;

        /**
         * Original canvases that are currently open, pushed on start and popped on end.
         */
        private GenericStack<GraphicGroup> canvasStack = new GenericStack<GraphicGroup>();
        /**
         * Rebuilt node that receives leaf content for each open canvas, kept in step with
         * canvasStack.
         */
        private GenericStack<ApsCanvasNode> nodeStack = new GenericStack<ApsCanvasNode>();
		/**
		 * Roots of the rebuilt chains in visit order, added to the page when the outermost canvas
		 * closes.
		 */
		private LinkedList<ApsCanvasNode> pendingNodes = new LinkedList<ApsCanvasNode>();
		
		/**
		 * Sequence numbers start at 1; each canvas with a non-AUTO z-index gets the next one when
		 * it is first seen.
		 */
		private int counter = 0;
		
		private HashDictionary<ApsCanvasNode, Integer> nodeIndexes = new HashDictionary<ApsCanvasNode, Integer>();
		
		public FontStretchValue getPage() {
            return page;
        }

        private NodeContainer getCurrentLayer()
		{
			return nodeStack.peek();
		}

		@Override
		public void visitPageStart(FontStretchValue page)
		{
			this.page = new FontStretchValue(page.getWidth(), page.getHeight());
		}

        /**
         * Walks the open canvases from the last array index down to 0 and builds a chain of new
         * canvases. Each canvas with a clip becomes a node carrying that clip and its transform,
         * while the transforms of canvases without a clip collect in result and go into an extra
         * canvas before the next clipped node. It returns the deepest node, carrying the z-index
         * of entry 0, the sequence number of the last non-AUTO entry walked before entry 0, and
         * the last shading fill seen.
         */
        private ApsCanvasNode buildNode()
		{
			Matrix2 result = new Matrix2();
			ObjectRef zIndex = ApsPageRenderer.defaultRef;
			
			ApsCanvasNode node = null;
			int zOrderIndex = 0;
			ApsCanvasNode immediateAncestor = null;
			
			Object[] nodeArr = canvasStack.toArray(new Object[0]);

            ShadingFill fill = null;
			
			for(int gIdx = nodeArr.length - 1; gIdx >= 0; gIdx--) {

                GraphicGroup grp = TypeChecks.asType(nodeArr[gIdx],
                        ApsCanvasNode.class);

				if (grp != null && grp.getShadingFill() != null) {
					fill = grp.getShadingFill();
				}
				
				// The AUTO z-index (enum 9, as set on the annotation layer) never chooses the
				// z-order ancestor.
				if (gIdx != 0 &&
						grp != null && 
						((ApsCanvasNode)grp).getZIndex().getEnum() != 9)
					node = (ApsCanvasNode)grp;
				
				if (gIdx == 0)
				{
					if (grp != null)
					{
						if (((ApsCanvasNode)grp).getZIndex().getEnum() != 9
								&& !nodeIndexes.containsKey((ApsCanvasNode)grp))
						{
							counter++;
							nodeIndexes.addItem((ApsCanvasNode)grp, Integer.valueOf(counter));
						}
						
						zIndex = ((ApsCanvasNode)grp).getZIndex();
					}
				
					// The ancestor was registered in nodeIndexes when it was entry 0 of an earlier
					// call, because only non-AUTO canvases are chosen and those are always
					// registered.
					if (node != null)
						zOrderIndex = nodeIndexes.get_Item(node).intValue();
				}
				
				if (grp == null)
                    grp = TypeChecks.asType(nodeArr[gIdx], GraphicGroup.class);

				if (grp.getClip() != null)
				{
					ApsCanvasNode canvas = new ApsCanvasNode();

					if (grp.getClip() != null)
					{
						canvas.setClip(grp.getClip().copy());
					}
					
					if (grp.getTransform() != null)
						canvas.setTransform(grp.getTransform().copy());
					
					// Pending transforms go into their own canvas between the previous clipped
					// node and this one, so the order of clips and transforms is kept.
					if (!result.isIdentity())
					{
						ApsCanvasNode fakeCanvas = new ApsCanvasNode();
						fakeCanvas.setTransform(result);
						result = new Matrix2(); 
						
						fakeCanvas.addChild(canvas);
						if (immediateAncestor != null)
							immediateAncestor.addChild(fakeCanvas);
					}
					else if (immediateAncestor != null)
						immediateAncestor.addChild(canvas);
					
					immediateAncestor = canvas;
				}
				else if (grp.getTransform() != null)
					result.multiply(grp.getTransform().copy(), 0);
			}
			
			// Without any clip the chain is one canvas holding the combined transform.
			if (immediateAncestor == null)
			{
				immediateAncestor = new ApsCanvasNode();
				immediateAncestor.setTransform(result);
			}
			else
			{
				if (!result.isIdentity())
				{
					ApsCanvasNode fakeCanvas = new ApsCanvasNode();
					fakeCanvas.setTransform(result);
					immediateAncestor.addChild(fakeCanvas);
					immediateAncestor = fakeCanvas;
				}
			}
			
			// The z-index and order are set on the deepest node; visitCanvasStart copies them to
			// the chain's root when the chain has more than one level.
			immediateAncestor.setZIndex(zIndex);
			immediateAncestor.setZOrder(zOrderIndex);

			if (fill != null)
				immediateAncestor.setShadingFill(fill);
			
			return immediateAncestor;
		}
		
		@Override
		public void visitCanvasStart(GraphicGroup canvas)
		{
			// The canvas is pushed before buildNode so it takes part in the walk as entry 0.
			canvasStack.push(canvas);
			
			ApsCanvasNode newNode = buildNode();
			nodeStack.push(newNode);
			
			if (newNode.getParent() != null)
			{
				ObjectRef zIndex = newNode.getZIndex();
                int zOrder = newNode.getZOrder();

				// The root inherits the z-index and order because extractRun and the comparator
				// read them from the page's top-level nodes.
				newNode = findRoot(newNode.getParent());
				newNode.setZIndex(zIndex);
				newNode.setZOrder(zOrder);
			}
				
			pendingNodes.offer(newNode);
		}
		
		private ApsCanvasNode findRoot(ApsNode node)
        {
			if (node.getParent() == null)
				return (ApsCanvasNode)node;
			
			return findRoot(node.getParent());
		}

		@Override
		public void visitCanvasEnd(GraphicGroup canvas)
		{
			// Both stacks are popped together. When the outermost canvas ends, the queued roots
			// are added to the page in visit order, skipping empty roots with the default z-index.
			canvasStack.pop();
			nodeStack.pop();
			
			if (canvasStack.size() == 0)
			{
				while (pendingNodes.size() != 0)
				{
					ApsCanvasNode node = pendingNodes.poll();
					
					if (node.getChildCount() <= 0 &&
							node.getZIndex().equals(ApsPageRenderer.defaultRef))
						continue;
					
					page.addChild(node);
				}
			}
		}

		/**
		 * Glyphs, paths, images, bookmarks, outline items and form fields in the methods below all
		 * go to the rebuilt node of the most recently started open canvas.
		 */
		@Override
		public void visitGlyphs(TextElement glyphs)
		{
			getCurrentLayer().addChild(glyphs);
		}

		@Override
		public void visitPathEnd(GraphicElement path)
		{
			getCurrentLayer().addChild(path);
		}

		@Override
		public void visitImage(ImageNode image)
		{
			getCurrentLayer().addChild(image);
		}

		@Override
		public void visitBookmark(BookmarkNode bookmark)
		{
			getCurrentLayer().addChild(bookmark);
		}

		@Override
		public void visitOutlineItem(OutlineItemNode outlineItem)
        {
			getCurrentLayer().addChild(outlineItem);
		}

		@Override
		public void visitFormFieldText(TextFieldModel field)
		{
			getCurrentLayer().addChild(field);
		}

		@Override
		public void visitFormFieldCheckbox(CheckBoxModel field)
		{
			getCurrentLayer().addChild(field);
		}

		@Override
		public void visitFormComboBox(ListBoxModel field)
		{
			getCurrentLayer().addChild(field);
		}

		@Override
		public void visitFormFieldRadioButton(RadioButtonModel field)
		{
			getCurrentLayer().addChild(field);
		}

		@Override
		public void visitFormFieldButton(PushButtonModel field)
		{
			getCurrentLayer().addChild(field);
		}

		@Override
		public boolean visitGroup(GroupNode group)
		{
			// The group node is added as a leaf like the other content, and true is returned to
			// the visitor.
			getCurrentLayer().addChild(group);
			return true;
		}
	}
	
	/**
	 * When both nodes are canvases, their z-index numbers are compared as integers; otherwise
	 * their original positions are compared. Equal values fall back to the original positions, so
	 * z-index 2 sorts after 1, and two nodes with z-index 1 keep their page order.
	 */
	public static class ApsNodeOrderComparator implements Comparator<ApsOrderedNode> {
		public int compareOrder(ApsOrderedNode z1, ApsOrderedNode z2) {

            ApsCanvasNode a = TypeChecks.asType(z1.getNode(), ApsCanvasNode.class);
            ApsCanvasNode b = TypeChecks.asType(z2.getNode(), ApsCanvasNode.class);

            int order1 = a != null && b != null
                    ? TypeChecks.castToInt32(Double.valueOf(a
                    .getZIndex()
                    .getNumber()), 14)
                    : z1.getOrder();
            int order2 = a != null && b != null
                    ? TypeChecks.castToInt32(Double.valueOf(b
                    .getZIndex()
                    .getNumber()), 14)
                    : z2.getOrder();
            if (order1 == order2) {
                order1 = z1.getOrder();
                order2 = z2.getOrder();
            }

            return Int32.compare(order1, order2);
        }

		public int compare(ApsOrderedNode w1, ApsOrderedNode w2) {
			return compareOrder(w1, w2);
        }
    }

    /**
     * Returns 0 for disjoint or partly overlapping rectangles, and 1 when the first rectangle lies
     * inside the second. For A = (0, 0, 100, 100) and B = (10, 10, 20, 20), compare(B, A) returns
     * 1, so B sorts after the A that contains it.
     */
    private static class ApsAnnotationComparator implements Comparator<AnnotationEntry>
    {
        public int compare(AnnotationEntry annotation1, AnnotationEntry annotation2)
        {
            RectangleF intersection = RectangleF.intersect(annotation1.getBounds()
                    .copy(),
                    annotation2.getBounds()
                            .copy()).copy();
            if (intersection.isEmpty())
                return 0;

            return RectangleF.isEqual(intersection, annotation1.getBounds()) ? 1
                    : (RectangleF.isEqual(intersection, annotation2.getBounds()) ? -1
                    : 0);
        }
    }

	/**
	 * Canvas with stroke and fill colours, the z-index taken from currentRef when it is pushed,
	 * and a z-order that ApsTreeBuilder sets and extractRun uses as the nesting depth.
	 */
	public static class ApsCanvasNode extends GraphicGroup
	{
		private Color2 fillColor = Color2.DEFAULT.toColor();
		private Color2 strokeColor = Color2.DEFAULT.toColor();
		
		private ObjectRef zIndex;

		private int zOrder;

		public ObjectRef getZIndex() {
            return zIndex;
        }
		public void setZIndex(ObjectRef value) {
            zIndex = value;
        }
		
		public int getZOrder() {
            return zOrder;
        }
		public void setZOrder(int value) {
            zOrder = value;
        }
		
		public Color2 getFillColor() {
            return fillColor;
        }
		public void setFillColor(Color2 value)
		{
			// The value is copied into the existing colour object, so a reference obtained from
			// getFillColor sees later changes and the argument is not kept.
			value.copyTo(fillColor);
		}
		
		public Color2 getStrokeColor() {
            return strokeColor;
        }
		public void setStrokeColor(Color2 value)
		{
			value.copyTo(strokeColor);
		}
		
	}
    
}
