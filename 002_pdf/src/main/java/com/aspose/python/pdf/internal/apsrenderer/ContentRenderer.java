/*
 * Builds a tree of scene nodes, one page per instance, from the drawing calls a content stream
 * interpreter makes on its base renderer: paths, glyph outlines, text elements, images and
 * shadings become children of the current node, while groups, layers, masks and clip paths open
 * nested containers. The current node is the top of nodeStack, or the top of rootNodes when
 * nodeStack is empty. beginGroup and beginMask start a fresh root with an empty node stack, and
 * saveState gives restoreState a copy of nodeStack to discard, so containers pushed inside a
 * save/restore pair close with it. finishPage may move marked graphics ahead of the other
 * children, then draws a watermark unless the document found in the page's resources is null or
 * licensed.
 */
package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.documents.DocumentSource;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphDrawer;
import com.aspose.python.pdf.internal.font.GlyphMatrix;
import com.aspose.python.pdf.internal.font.GlyphWriter;
import com.aspose.python.pdf.internal.font.SubstitutableFont;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStopListNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.drawing.OpacityBrush;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BlendMode2;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRun;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.functions.ColorFunction;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.BlendMode;
import com.aspose.python.pdf.internal.graphics.GlyphItem;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.graphics.ImageContext;
import com.aspose.python.pdf.internal.graphics.MaskState;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.graphics.ShapeContext;
import com.aspose.python.pdf.internal.graphics.StrokeContext;
import com.aspose.python.pdf.internal.graphics.TextContext;
import com.aspose.python.pdf.internal.graphics.TextRun;
import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.paint.ColorValue;
import com.aspose.python.pdf.internal.drawing.GraphicsRenderer;
import com.aspose.python.pdf.internal.paint.PatternSource;
import com.aspose.python.pdf.internal.paint.ShadingPaint;
import com.aspose.python.pdf.internal.paint.TextSpan;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.internal.renderer.RenderHelper;
import com.aspose.python.pdf.internal.renderer.StreamWriter;
import com.aspose.python.pdf.internal.source.ContentSource;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.text.TextProcessingHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ContentRenderer extends BaseRenderer {
	private static final Logger logger = LoggerFactory.getLogger(ContentRenderer.class.getName());
	private ContentPage page;
	/**
	 * Fill and stroke alphas that were in force before each open group; beginGroup pushes them and
	 * endGroup pops them in step.
	 */
	private GenericStack<Float> fillAlphas = new GenericStack<Float>();
	private GenericStack<Float> strokeAlphas = new GenericStack<Float>();
	/**
	 * Roots of open transparency groups and masks. The bottom entry is the page root pushed by the
	 * constructor, so currentNode has a fallback while that entry stays.
	 */
	private GenericStack<CompositeNode> rootNodes = new GenericStack<CompositeNode>();
	/**
	 * Containers opened inside the current root, such as clip groups and layers. It is empty right
	 * after beginGroup or a non-stroking beginMask, so content goes straight into the new root.
	 */
	private GenericStack<CompositeNode> nodeStack = new GenericStack<CompositeNode>();
	/**
	 * Node stacks set aside by saveState, beginGroup and the non-stroking branch of beginMask;
	 * each restoreState, endGroup or endMask brings one back.
	 */
	private GenericStack<GenericStack<CompositeNode>> savedNodeStacks = new GenericStack<GenericStack<CompositeNode>>();
	private boolean pending = false;
	/**
	 * Group that closeGroup unwinds to. endMask sets it to the parent of a finished mask group,
	 * and pushCurrentGroup and closeGroup clear it.
	 */
	private GraphicGroup currentGroup;
	/**
	 * Values of currentGroup saved by pushCurrentGroup and taken back by restoreCurrentGroup.
	 */
	private GenericStack<GraphicGroup> groupStack = new GenericStack<GraphicGroup>();
	/**
	 * Tags passed to beginLayer, in the order the layers were opened.
	 */
	private GenericStack<String> layerIds = new GenericStack<String>();

	public boolean isPending() {
		return this.pending;
	}

	public void setPending(boolean value) {
		this.pending = value;
	}

	private boolean isolated = false;

	boolean isIsolated() {
		return this.isolated;
	}

	public void setIsolated(boolean value) {
		this.isolated = value;
	}

	/**
	 * Chooses how beginMask and endMask treat a mask. When set, the mask content is kept in a mask
	 * group node; otherwise it is collected in a detached root that endMask drops.
	 */
	private boolean stroking;

	boolean isStroking() {
		return this.stroking;
	}

	public void setStroking(boolean value) {
		this.stroking = value;
	}

	/**
	 * Read by endMask: when set together with stroking, the finished mask group is run through
	 * LuminosityVisitor.
	 */
	private boolean filling;

	boolean isFilling() {
		return this.filling;
	}

	public void setFilling(boolean value) {
		this.filling = value;
	}

	/**
	 * When set, finishPage reorders the children of the top node on nodeStack and then clears the
	 * flag.
	 */
	private boolean reorderPending;

	public final boolean isReorderPending() {
		return reorderPending;
	}

	public final void setReorderPending(boolean value) {
		reorderPending = value;
	}

	/**
	 * Gates drawShading; setProcessShadings writes it as well.
	 */
	private boolean shadingEnabled = false;

	public boolean isShadingEnabled() {
		return shadingEnabled;
	}

	public void setShadingEnabled(boolean value) {
		shadingEnabled = value;
	}

	/**
	 * Sends every text run through emitTextGlyphs as outline paths instead of text elements.
	 */
	private boolean glyphPaths;

	boolean isGlyphPaths() {
		return glyphPaths;
	}

	public void setGlyphPaths(boolean value) {
		glyphPaths = value;
	}

	/**
	 * Makes renderTextElement rebuild the glyph run with each glyph's own offsets.
	 */
	private boolean textOutline = false;

	public boolean isTextOutline() {
		return this.textOutline;
	}

	public void setTextOutline(boolean value) {
		this.textOutline = value;
	}

	/**
	 * Lets paintTextOutline hand pattern-filled text to the pattern's painter.
	 */
	private boolean textClip = true;

	boolean isTextClip() {
		return this.textClip;
	}

	public void setTextClip(boolean value) {
		this.textClip = value;
	}

	private String layerId;

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(String value) {
		layerId = value;
	}

	/**
	 * With a font that FontChecker accepts, sends text to glyph outlines in renderText even in
	 * render modes below 4.
	 */
	private boolean clipping;

	final boolean isClipping() {
		return clipping;
	}

	public final void setClipping(boolean value) {
		clipping = value;
	}

	public ContentRenderer(ContentSource source) {
		this(source, RenderHelper.createCanvas(1));
	}

	public ContentRenderer(ContentSource source, TransformMatrix outputMatrix) {
		super(1, source, outputMatrix);
		// The source must be a ContentPage; the cast throws otherwise.
		this.page = (ContentPage) source;
		// The page root, which stays the current node until something else is pushed.
		rootNodes.push(new GraphicGroup());
		// Wraps the root with the renderer's width and height and adds it to the page items, so
		// the page holds the tree as it is built.
		FontStretchValue item = new FontStretchValue(this.getWidth(), this.getHeight());
		item.setContent((ApsNode) this.currentNode());
		page.getItems().addItem(item);
		// Fill and stroke start as black.
		this.getGraphicsState().setFillColor(new ColorValue((byte) 0, (byte) 0, (byte) 0));
		this.getGraphicsState().setStrokeColor(new ColorValue((byte) 0, (byte) 0, (byte) 0));
		this.initStateStack(new GenericStack<TransformMatrix>());
	}

	@Override
	public void beginLayer(String tag) {
		layerIds.push(tag);
		// The layer node is attached to whichever stack currently supplies the current node, and
		// its inner group is pushed onto that same stack so endLayer pops it from there; the
		// GroupNode itself is never pushed.
		GroupNode node = new GroupNode();
		node.getAttributes().setValue("Type", "Layer");
		node.setId(tag);
		GraphicGroup newgroup = new GraphicGroup();
		node.setContent((ApsNode) newgroup);
		if (this.nodeStack.size() > 0) {
			CompositeNode contentnode = this.nodeStack.peek();
			if (contentnode != null) {
				contentnode.setContent((ApsNode) node);
			}
			this.nodeStack.push(newgroup);
		} else {
			CompositeNode contentnode = this.rootNodes.peek();
			if (contentnode != null) {
				contentnode.setContent((ApsNode) node);
			}
			this.rootNodes.push(newgroup);
		}
	}

	@Override
	public void endLayer() {
		// Matches beginLayer only while nodeStack is empty or non-empty just as it was when the
		// layer began; otherwise it closes a container from the other stack.
		if (this.nodeStack.size() > 0) {
			this.nodeStack.pop();
		} else {
			this.rootNodes.pop();
		}
	}

	@Override
	public void beginGroup(GroupState state) {
		GroupNode node = new GroupNode();
		// Only a non-zero blend mode makes the GroupNode the new root. Otherwise the isolation and
		// opacity set on it are dropped along with it, and a plain GraphicGroup is pushed.
		boolean createGroup = false;
		if (state != null) {
			int blendMode = this.getGraphicsState().getBlendMode();
			if (blendMode != 0) {
				createGroup = true;
				// The blend mode is used as an index into BlendMode.values(), so it must lie
				// within that enum's range.
				node.getAttributes().setValue("mix-blend-mode", BlendMode.values()[blendMode].name());
				node.setBlendMode(blendMode);
			}
			if (state.isIsolated()) {
				node.getAttributes().setValue("isolation", "isolated");
			}
			node.setIsolated(state.isIsolated());
			node.setOpacity(state.getOpacity());
		}
		if (createGroup) {
			node.setRenderFlags(BlendMode2.TransparencyGroup);
			this.rootNodes.push(node);
		} else {
			this.rootNodes.push(new GraphicGroup());
		}
		// An empty node stack makes the new root the current node until endGroup.
		this.pushNodeStack();
		// Saves the alphas and makes the current opacities the alphas for the group's content;
		// endGroup restores the saved values.
		fillAlphas.push(this.getGraphicsState().getFillAlpha());
		strokeAlphas.push(getGraphicsState().getStrokeAlpha());
		this.getGraphicsState().setFillAlpha(getGraphicsState().getFillOpacity());
		this.getGraphicsState().setStrokeAlpha(getGraphicsState().getStrokeOpacity());
	}

	@Override
	public void endGroup(GroupState state) {
		// Undoes beginGroup in reverse order: the alphas, then the node stack, then the finished
		// root is attached to the node that is current again. A group therefore enters the tree
		// only once it is closed.
		this.getGraphicsState().setFillAlpha(fillAlphas.pop().floatValue());
		this.getGraphicsState().setStrokeAlpha(strokeAlphas.pop().floatValue());
		this.popNodeStack();
		CompositeNode groupNode = this.rootNodes.pop();
		this.currentNode().setContent((ApsNode) groupNode);
	}

	@Override
	public void beginMask(GroupState state, MaskState mask) {
		if (isStroking()) {
			// When stroking, the mask is kept as a GroupNode wrapped in a GraphicGroup attached to
			// the current node; otherwise the mask content is drawn into a fresh root that endMask
			// discards.
			GroupNode node = new GroupNode();
			node.getAttributes().setValue("Type", "mask");
			node.setRenderFlags(BlendMode2.Mask);
			applyMaskAttributes(node, state, mask);
			GraphicGroup group = new GraphicGroup();
			group.setContent((ApsNode) node);
			// With an open node stack, both the wrapper and the mask node are pushed, so content
			// lands in the mask node. At root level only the wrapper is pushed, so content lands
			// beside the mask node.
			if (nodeStack.size() > 0) {
				CompositeNode top = nodeStack.peek();
				if (top != null) {
					top.setContent((ApsNode) group);
				}
				nodeStack.push(group);
				nodeStack.push(node);
			} else {
				CompositeNode top = rootNodes.peek();
				if (top != null) {
					top.setContent((ApsNode) group);
				}
				rootNodes.push(group);
			}
		} else {
			rootNodes.push(new GraphicGroup());
			pushNodeStack();
		}
	}

	private void applyMaskAttributes(GroupNode node, GroupState state, MaskState mask) {
		// Without a state, the node keeps its defaults.
		if (state == null) {
			return;
		}
		node.setIsolated(state.isIsolated());
		node.setOpacity(state.getOpacity());
		// A singular group matrix is reduced to its translation by normalizeMatrix.
		node.setTransform(normalizeMatrix(state.getMatrix()));
		// Only a mask that is a ColorValue supplies its bytes as the soft mask tag.
		ColorValue colorValue = TypeChecks.castAs(mask, ColorValue.class);
		if (colorValue != null) {
			node.getSoftMask().setTag(colorValue.getBytes());
		}
	}

	@Override
	public void endMask(GroupState state) {
		if (isStroking()) {
			// The state must be a SoftMaskState here; the cast throws otherwise.
			SoftMaskState softMask = (SoftMaskState) state;
			GraphicGroup group;
			// Pops the container beginMask left on top: the mask node, or its wrapper at root
			// level.
			if (nodeStack.size() > 0) {
				group = TypeChecks.castAs(nodeStack.pop(), GraphicGroup.class);
			} else {
				group = TypeChecks.castAs(rootNodes.pop(), GraphicGroup.class);
			}
			if (isFilling() && group != null) {
				// A failure while converting colours is logged and passed to the helper instead of
				// stopping the page.
				try {
					group.accept(new LuminosityVisitor(softMask.getDictionary()));
				} catch (RuntimeException e) {
					logger.log(Level.INFO, "Exception occur", e);
					AnnotationValueHelper.handleException(e);
				}
			}
			if (group != null) {
				// Records the mask's parent so closeGroup can unwind to it.
				currentGroup = TypeChecks.castAs(group.getParent(), GraphicGroup.class);
			}
		} else {
			// In the non-stroking case the collected mask content is dropped, the state becomes
			// the clipping, and the node stack saved by beginMask comes back.
			rootNodes.pop();
			getGraphicsState().setClipping(state);
			popNodeStack();
		}
	}

	@Override
	public void pushCurrentGroup() {
		// Starts a nested scope with no current group; restoreCurrentGroup must follow to bring
		// the outer group back.
		super.pushCurrentGroup();
		this.groupStack.push(this.currentGroup);
		this.currentGroup = null;
	}

	@Override
	public void restoreCurrentGroup() {
		this.currentGroup = this.groupStack.pop();
	}

	@Override
	public void finishPage() {
		if (reorderPending) {
			// The top of nodeStack must exist and be a GraphicGroup. Its children are split into
			// those holding marked graphics or filled elements and the rest, and re-added in that
			// order with each part keeping its own order: children A, B, C with only B marked
			// become B, A, C.
			CompositeNode pageNode = nodeStack.pop();
			GenericList<ApsNode> graphicChildren = new GenericList<ApsNode>();
			GenericList<ApsNode> maskChildren = new GenericList<ApsNode>();
			for (int i = 0; i < pageNode.getChildCount(); i++) {
				if (hasApsGraphic(pageNode.getChild(i)) || isClipPath(pageNode.getChild(i))) {
					graphicChildren.addItem(pageNode.getChild(i));
				} else {
					maskChildren.addItem(pageNode.getChild(i));
				}
			}
			pageNode.clear();
			pageNode.addChildren(graphicChildren.toArray(new ApsNode[0]));
			pageNode.addChildren(maskChildren.toArray(new ApsNode[0]));
			nodeStack.push((GraphicGroup) pageNode);
		}
		// The watermark is drawn after the reorder, so the reorder does not move it.
		drawWatermark();
		reorderPending = false;
	}

	private boolean isClipPath(ApsNode node) {
		// True for any element that has a fill, whatever its shape.
		GraphicElement graphicElement = TypeChecks.castAs(node, GraphicElement.class);
		return graphicElement != null && graphicElement.getFill() != null;
	}

	private boolean hasApsGraphic(ApsNode node) {
		// Only the first GraphicGroup child decides: a marked child gives true, otherwise the
		// result for that child is returned, so later children are never examined. A node that is
		// not a group, or an empty group, gives false.
		GraphicGroup graphicGroup = TypeChecks.castAs(node, GraphicGroup.class);
		if (graphicGroup != null && graphicGroup.getChildCount() > 0) {
			for (int i = 0; i < graphicGroup.getChildCount(); i++) {
				if (TypeChecks.isInstance(graphicGroup.getChild(i), GraphicGroup.class)) {
					if (graphicGroup.getChild(i).getAttributes().hasKey("apsGraphic")) {
						return true;
					} else {
						return hasApsGraphic(graphicGroup.getChild(i));
					}
				}
			}
		}
		return false;
	}

	private boolean invisibleText = false;

	private boolean active = true;
	private boolean processText = true;
	private boolean processPaths = true;
	private boolean processImages = true;
	private boolean processAnnotations = true;
	private boolean processForms = true;
	private boolean processLayers;
	private boolean convertMarkedContentToLayers;
	private boolean renderTextAsImage;
	private String defaultFontName;

	/** Whether the device draws at all; a converter makes it as active as its page context. */
	public void setActive(boolean value) {
		active = value;
	}

	/** Whether text is placed in the scene. */
	public void setProcessText(boolean value) {
		processText = value;
	}

	/** Whether paths are placed in the scene. */
	public void setProcessPaths(boolean value) {
		processPaths = value;
	}

	/** Whether images are placed in the scene. */
	public void setProcessImages(boolean value) {
		processImages = value;
	}

	/** Whether shadings are placed in the scene (as shadingEnabled). */
	public void setProcessShadings(boolean value) {
		setShadingEnabled(value);
	}

	/** Whether text drawn invisibly (render mode 3) is kept (as invisibleText). */
	public void setSaveTransparentTexts(boolean value) {
		setInvisibleText(value);
	}

	/** Whether the page's annotations are drawn after its content (processing.PageProcessor reads it). */
	public boolean isProcessAnnotations() {
		return processAnnotations;
	}

	public void setProcessAnnotations(boolean value) {
		processAnnotations = value;
	}

	/** Whether form XObjects are drawn; kept for the converters that turn it off (TeX). */
	public void setProcessForms(boolean value) {
		processForms = value;
	}

	/** Whether optional content is kept as layers; kept for the HTML converter. */
	public void setProcessLayers(boolean value) {
		processLayers = value;
	}

	public void setConvertMarkedContentToLayers(boolean value) {
		convertMarkedContentToLayers = value;
	}

	/** Whether text is to be drawn as an image; kept for the HTML converter. */
	public void setRenderTextAsImage(boolean value) {
		renderTextAsImage = value;
	}

	/** The font shown for text whose font cannot be had; kept for the HTML converter. */
	public void setDefaultFontName(String value) {
		defaultFontName = value;
	}

	public boolean isInvisibleText() {
		return invisibleText;
	}

	public void setInvisibleText(boolean value) {
		invisibleText = value;
	}

	@Override
	public void transform(float a, float b, float c, float d, float e, float f) {
		// The new matrix applies before the current one (cm: CTM' = M x CTM), and the result is
		// written back in place.
		TransformMatrix matrix = getGraphicsState().getMatrix();
		Matrix2 ms = new Matrix2(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(),
				matrix.getF());
		ms.multiply(new Matrix2(a, b, c, d, e, f), 0);
		float[] elements = ms.toArray();
		getGraphicsState().getMatrix().setValues(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
	}

	private void drawWatermark() {
		// Skipped when the page's resource 3 is a document source whose document is null or
		// licensed. A page without that resource is watermarked with a null document.
		boolean skip = false;
		Document document = null;

		if (page.hasResource(3)) {
			document = (Document) ((DocumentSource) page.getResource(3)).getDocument();
			skip = document == null || InternalHelper.isLicensed(document);
		}

		if (skip) {
			return;
		}

		// Font fallback order: Arial, then the family found for Times New Roman, then DejaVu
		// Serif. DejaVu Serif is also used if the lookup throws an ArgumentException.
		FontDefinition font = FontCatalog.getInstance().getFontDefinition("Arial");

		if (font == null) {
			try {
				com.aspose.python.pdf.internal.font3.FontFace face = FontFactory.getInstance().findFont("Times New Roman", 0);
				font = face == null ? null : FontCatalog.getInstance().getFontDefinition(face.getFamily());
				if (font == null) {
					font = FontCatalog.getInstance().getFontDefinition("DejaVu Serif");
				}
			} catch (ArgumentException ex) {
				font = FontCatalog.getInstance().getFontDefinition("DejaVu Serif");
			}
		}

		FontDefinition2 fontDef = PdfObjectFactory.createFontFromDefinition(font);

		// Size follows page width. Width 800 gives scale 2 and size 16. Width 4000 gives scale 10
		// and size 20, because wide pages use factor 2 instead of 8.
		double scale = getWidth() / 400;
		double fontSize = scale * (getWidth() >= 4000 ? 2 : 8);
		// initState followed by saveState isolates the watermark with an identity matrix and its
		// own font and colours. The restoreState at the end drops both the state and the node
		// stack copy.
		initState();
		saveState();
		getTextState().setFont(fontDef);
		getTextState().setFontSize(fontSize);
		getGraphicsState().setFillColor(new ColorValue((byte) 255, (byte) 0, (byte) 100));
		getGraphicsState().setStrokeColor(new ColorValue((byte) 255, (byte) 0, (byte) 100));
		getGraphicsState().getMatrix().copyValues(RenderHelper.createMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1));
		// The baseline sits 20 units from the left and 15 × scale below the top; height 1000 with
		// scale 2 puts it at y 970.
		getTextState().getTextMatrix()
				.copyValues(RenderHelper.createMatrix(1.0F, 0.0F, 0.0F, 1.0F, 20.0F,
						(float) getHeight() - (float) (15.0 * scale), 1));

		transformWatermark(RenderHelper.createWatermark(this, AnnotationValueHelper.getDocumentLicense(document),
				fontDef, fontSize));
		endWatermark();
		restoreState();
	}

	public void emitTextGlyphs(TextRun text, ShapeContext[] shapeInfo) {
		GraphicElement clipPath = null;
		ShapeContext clip;

		// The out slot is cleared first, so callers see null unless a clip path is built.
		shapeInfo[0] = null;

		// Unlike renderText, which returns quietly, this path throws for a run without a font.
		if (text.getFont() == null) {
			throw new ArgumentException("Text has not font information.");
		}

		FontDefinition2 font = null;
		double x = 0.0;
		double y = 0.0;
		GlyphMatrix matrix;
		ShapeContext shape;
		GraphicElement path;

		// A substitutable font is replaced by the substitution found for its name. Glyphs are then
		// looked up by the run's characters at each glyph index instead of by their codes.
		if (text.getFont() instanceof SubstitutableFont) {
			font = PdfObjectFactory.createFontFromDefinition(TextProcessingHelper.getSubstitutionFontDefinition(
					FontResolver.findSubstitutionWithFlag(text.getFont().getFontName(), false)));
		}

		ColorNode fill = TypeChecks
				.castAs(RenderHelper.createFillPaint(getGraphicsState().getFillColor(), getGraphicsState().getFillOpacity(),
						getRenderMode(), this), TextPainter.class)
				.getFill();
		DrPen p = TypeChecks
				.castAs(RenderHelper.createStrokePaint(getGraphicsState().getStrokeColor(), getGraphicsState().getStrokeOpacity(),
						getRenderMode(), this), ShapeRenderer.class)
				.getPen();

		// Modes 4 to 7 add the text to the clip, so the glyph outlines are gathered into one
		// element.
		if (getTextState().getRenderingMode() >= 4) {
			clipPath = new GraphicElement();
		}

		for (GlyphItem glyph : text.getGlyphs().getItems()) {
			shape = RenderHelper.createShapeContext(getRenderMode());
			GlyphCode code = glyph.getCode();
			// Each glyph origin is the running advance minus the glyph's own offset. Widths 0.5
			// and 0.6 with spacing 0.1 put the second glyph at x 0.6 before its offset is taken
			// off.
			PointD p2 = RenderHelper.createPoint(getRenderMode(), (float) (x - glyph.getMetrics().getX()),
					(float) (y - glyph.getMetrics().getY()));

			// Vertical runs advance by glyph height alone, without spacing.
			if (text.isHorizontal()) {
				x += glyph.getMetrics().getWidth() + glyph.getSpacing();
			} else {
				y += glyph.getMetrics().getHeight();
			}

			// Scales the outline by the font size, and horizontally also by the horizontal scaling
			// percentage, then moves it to the glyph origin: size 12 at 50 percent gives 6 by 12.
			matrix = new GlyphMatrix(new double[] {
					getTextState().getFontSize() * getTextState().getHorizontalScaling() / 100.0, 0.0, 0.0,
					getTextState().getFontSize(), p2.getX(), p2.getY() });
			StreamWriter writer = new StreamWriter(shape);
			GlyphDrawer drawer = new GlyphWriter(writer);

			if (font == null) {
				drawer.draw(text.getFont(), code, matrix);
			} else {
				drawer.draw(font, font.getGlyphTable().getGlyph(text.getText().charAt(glyph.getIndex())), matrix);
			}

			// The path read under the text matrix feeds the clip; the path read after switching to
			// the current matrix is the one painted.
			shape.setMatrix(getTextState().getTextMatrix());
			path = TypeChecks.castAs(shape, PathShape.class).getPath();

			// Collect the glyph outlines for the text clipping path
			if (clipPath != null) {
				for (int i = 0; i < path.getChildCount(); i++) {
					clipPath.addChild(path.getChild(i));
				}
			}

			shape.setMatrix(getGraphicsState().getMatrix());
			path = TypeChecks.castAs(shape, PathShape.class).getPath();

			// Modes 0 to 2 paint fill, stroke or both; modes 4 to 6 do the same while also
			// clipping; modes 3 and 7 paint nothing. Any other mode throws.
			switch (getTextState().getRenderingMode()) {
			case 0:
				path.setFill(fill);
				break;
			case 1:
				path.setPen(p);
				break;
			case 2:
				path.setFill(fill);
				path.setPen(p);
				break;
			case 3:
			case 7:
				break;
			case 4:
				path.setFill(fill);
				break;
			case 5:
				path.setPen(p);
				break;
			case 6:
				path.setFill(fill);
				path.setPen(p);
				break;
			default:
				throw new ArgumentOutOfRangeException();
			}

			// Every glyph path is added, including unpainted ones.
			currentNode().setContent((ApsNode) path);
		}

		// The clip is returned through shapeInfo[0] as a shape context made with render mode 1.
		if (clipPath != null) {
			clip = RenderHelper.createShapeContext(1);
			((PathShape) clip).setPath(clipPath);
			shapeInfo[0] = clip;
		}
	}

	@Override
	protected void paintPath(StrokeContext strokeContext, ShapeContext fillContext) {
		if (!active || !processPaths) {
			return;
		}
		// In capture mode, a pending text outline from paintTextOutline takes this stroke's pen
		// and line width, so no new element is added and the text's fill and stroke share one
		// element. The pending slot is then cleared.
		if (captureMode && pendingPath != null) {
			pendingPath.setPen(TypeChecks.castAs(strokeContext, ShapeRenderer.class).getPen());
			if (pendingPath.getPen() != null) {
				pendingPath.getPen().setWidth((float) normalizeLength(this.getGraphicsState().getLineWidth()));
			}
			pendingPath = null;
		} else {
			strokeContext.setWidth((float) normalizeLength(this.getGraphicsState().getLineWidth()));
			// A width whose bits are all zero (+0) becomes 1, so the dash lengths below are not
			// divided by it.
			if ((Float.floatToRawIntBits(strokeContext.getWidth()) == 0)) {
				strokeContext.setWidth(1.0F);
			}

			DrPen p = TypeChecks.castAs(strokeContext, ShapeRenderer.class).getPen();
			// A pattern stroke gets its brush from the pattern's shading paint. The bounds of the
			// filled path are computed, but their size is set to 5 by 5 before the brush is made.
			PatternSource ptrn = TypeChecks.castAs(strokeContext.getPattern(), PatternSource.class);
			if (ptrn != null) {
				ShadingPaint sp = ptrn.createPaint(this, this.getGraphicsState().getStrokeOpacity(), true,
						new Integer[] { Integer.valueOf(0) });

				BoundsCalculator bc = new BoundsCalculator();
				TypeChecks.castAs(fillContext, PathShape.class).getPath().accept(bc);
				RectangleF source = bc.getPath().getBounds();
				source.setSize(5.0F, 5.0F);
				p.setBrush(sp.createBrush(source.getSize(), (float) normalizeLength(this.getGraphicsState().getLineWidth())));
			}

			// A converted cap other than 0 triggers the dash adjustment below.
			int align = GraphicsRenderer.convertLineCap(this.getGraphicsState().getLineCap());

			if (this.getGraphicsState().getDashArray() != null) {
				int n = this.getGraphicsState().getDashArray().length;
				// Dashes apply only when there are at least two entries and the second is larger
				// than 0.01 in magnitude.
				if (n > 1 && MathHelper.abs(this.getGraphicsState().getDashArray()[1]) > 0.01F) {
					// The last entry of the dash array holds the dash phase
					p.setDashOffset((float) normalizeLength(this.getGraphicsState().getDashArray()[n - 1]) / strokeContext.getWidth());
					float[] dashArray = new float[n - 1];
					SystemArray.copy(SystemArray.wrap(this.getGraphicsState().getDashArray()), 0, SystemArray.wrap(dashArray), 0, n - 1);

					for (int i = 0; i < SystemArray.wrap(dashArray).getLength(); i++) {
						// Dash lengths are stored in units of the stroke width: normalised lengths
						// 6 and 2 with phase 0 at width 2 give pattern 3, 1 and offset 0.
						dashArray[i] = (float) normalizeLength(dashArray[i]) / strokeContext.getWidth();
					}

					// With caps, the first dash is lengthened by one width and the following gap
					// shortened by one, because the caps extend the dashes: 3, 1 becomes 4, 0.
					if (align != 0) {
						dashArray[0] += 1.0F;
						dashArray[1] -= 1.0F;
					}

					// Entries below one width are raised to one, so 4, 0 ends as 4, 1.
					for (int i = 0; i < SystemArray.wrap(dashArray).getLength(); i++) {
						if (dashArray[i] < 1.0F) {
							dashArray[i] = 1.0F;
						}
					}

					p.setDashPattern(dashArray);
					p.setLineCap(GraphicsRenderer.convertDashCap(this.getGraphicsState().getLineCap()));
				}
			}

			p.setEndCap(align);
			p.setLineJoin(GraphicsRenderer.convertLineJoin(this.getGraphicsState().getLineJoin()));
			p.setMiterLimit(this.getGraphicsState().getMiterLimit());
			p.setStartCap(align);
			GraphicElement element = TypeChecks.castAs(fillContext, PathShape.class).getPath();
			element.setPen(TypeChecks.castAs(strokeContext, ShapeRenderer.class).getPen());
			float alpha = this.getGraphicsState().getStrokeOpacity();
			// A stroke opacity other than 1 goes into an opacity brush, or else into a solid
			// colour's alpha as alpha × 255 truncated: 0.5 gives 127.
			if (Float.compare(alpha, 1.0F) != 0) {
				OpacityBrush ob = TypeChecks.castAs(element.getPen().getBrush(), OpacityBrush.class);
				if (ob != null) {
					ob.setOpacity(alpha);
				} else {
					ColorNode color = TypeChecks.castAs(element.getPen().getBrush(), ColorNode.class);
					if ((color != null) && (Float.compare(alpha, 1.0F) != 0)) {
						DrColor cl = color.getColor();
						color.setColor(DrColor.fromArgb((int) (alpha * 255.0F), cl.getR(), cl.getG(), cl.getB()));
					}
				}
			}

			this.currentNode().setContent((ApsNode) element);
			// This apsGraphic mark is what hasApsGraphic looks for during finishPage's reorder.
			this.currentNode().getAttributes().setValue("apsGraphic", "path");
		}
	}

	@Override
	public void saveState() {
		super.saveState();
		// Sets the live node stack aside and replaces it with a copy holding the same nodes.
		// Containers pushed before restoreState vanish with the copy, while the nodes themselves
		// stay shared.
		this.savedNodeStacks.push(this.nodeStack);
		CompositeNode[] nodes = this.nodeStack.toArray(new CompositeNode[0]);
		int index = nodeStack.size();
		this.nodeStack = new GenericStack<CompositeNode>();
		while (index != 0) {
			--index;
			this.nodeStack.push(nodes[index]);
		}
	}

	@Override
	public void closeGroup() {
		// currentGroup must be on nodeStack. The nodes above it are popped, its last child is
		// removed, and the popped nodes are re-added under the node below it in their original
		// order: P, G, A, B with G current becomes P, A, B, with A set as content of P and B as
		// content of A.
		if (this.currentGroup != null) {
			CompositeNode node = this.nodeStack.pop();
			GenericList<CompositeNode> nodes = new GenericList<CompositeNode>();
			while (!ObjectHelper.equals(node, this.currentGroup)) {
				nodes.addItem(node);
				node = this.nodeStack.pop();
			}
			node.removeChildAt(node.getChildCount() - 1);
			for (int i = nodes.size() - 1; i > -1; i--) {
				this.nodeStack.peek().setContent((ApsNode) nodes.get_Item(i));
				this.nodeStack.push(nodes.get_Item(i));
			}
			this.currentGroup = null;
		}
	}

	private void pushNodeStack() {
		// Sets the live stack aside and starts an empty one, which makes the top root the current
		// node.
		this.savedNodeStacks.push(this.nodeStack);
		this.nodeStack = new GenericStack<CompositeNode>();
	}

	private void popNodeStack() {
		// A pop with nothing saved is ignored, and the live stack stays.
		if (this.savedNodeStacks.size() > 0) {
			this.nodeStack = this.savedNodeStacks.pop();
		}
	}

	@Override
	public void restoreState() {
		super.restoreState();
		// The node stack is popped only if a graphics state remains after the base restore.
		if (this.getGraphicsState() != null) {
			this.popNodeStack();
		}
	}

	@Override
	protected void paintTextOutline(TextContext text, ShapeContext fillContext) {
		if (!active || !processPaths) {
			return;
		}
		// width holds the fill opacity that is applied to the outline's fill.
		float width = this.getGraphicsState().getFillOpacity();
		GraphicElement outline = TypeChecks.castAs(fillContext, PathShape.class).getPath();
		outline.setFill(TypeChecks.castAs(text, TextPainter.class).getFill());
		// An opacity brush gets that opacity and, when the span is a TextSpan, a vertical flip by
		// the span's height.
		OpacityBrush sr = TypeChecks.castAs(outline.getFill(), OpacityBrush.class);
		if (sr != null) {
			sr.setOpacity(width);
			TextSpan textSpan = TypeChecks.castAs(text.getSpan(), TextSpan.class);
			if (textSpan != null) {
				sr.getTransform().multiply(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F,
						textSpan.getBounds().getHeight()));
			}
		} else if (TypeChecks.isInstance(this.getGraphicsState().getFillColor(), PatternSource.class) && this.textClip) {
			((TextPainter) text).getPainter().paintText(this.currentNode(), outline);
		} else {
			// Otherwise a solid colour takes the opacity as its alpha: 0.25 gives 63.
			ColorNode color = TypeChecks.castAs(outline.getFill(), ColorNode.class);
			if ((color != null) && (Float.compare(width, 1.0F) != 0)) {
				DrColor cl = color.getColor();
				color.setColor(DrColor.fromArgb((int) (width * 255.0F), cl.getR(), cl.getG(), cl.getB()));
			}
		}
		// In capture mode the outline waits for paintPath to give it a pen.
		if (captureMode) {
			pendingPath = outline;
		}
		this.currentNode().setContent((ApsNode) outline);
		this.currentNode().getAttributes().setValue("apsGraphic", "path");
	}

	private static boolean needsEscaping(String val) {
		// True only when escaping is required and at least one character is one XML cannot
		// hold (FontNameChecker.isValidChar).
		if (!AttributeMatcher.requiresEscape(val)) {
			return false;
		} else {
			for (int i = 0; i < val.length(); i++) {
				if (!FontNameChecker.isValidChar(val.charAt(i))) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	protected void renderText(TextRun text, ShapeContext[] shapeInfo) {
		shapeInfo[0] = null;
		if (!active || !processText) {
			return;
		}
		// Each run is wrapped once with its text element, so the later steps share that element.
		if (!(text instanceof TextRunHolder)) {
			text = new TextRunHolder(text, createTextElement(text));
		}
		TextElement txt = TypeChecks.castAs(text, TextRunHolder.class).getTextElement();

		if (txt == null) {
			return;
		} else if ((getTextState().getRenderingMode() == 3) && !this.invisibleText) {
			return;
		}

		// Text becomes glyph outlines when it clips (modes 4 to 7, or while clipping with a font
		// FontChecker accepts) or when glyphPaths is set; otherwise it stays a text element.
		boolean toClip = (getTextState().getRenderingMode() >= 4)
				|| (this.isClipping() && txt.getFont() != null && FontChecker.isValid(txt.getFont()));

		if (toClip || this.glyphPaths) {
			this.emitTextGlyphs(text, shapeInfo);
		} else {
			this.renderTextElement(text);
		}
	}

	@Override
	public void moveTo(float a, float b) {
	}

	/**
	 * The text element that shows a run of the content stream: the run's string in its font at the
	 * font size, from the origin of text space, under the text matrix and the current matrix,
	 * filled (and outlined) as the render mode asks. The glyph run holds the run's advances. A run
	 * without a font gives none.
	 */
	private TextElement createTextElement(TextRun text) {
		if (text.getFont() == null) {
			return null;
		}
		int mode = getTextState().getRenderingMode();
		// The fill is left out for modes 1, 3, 5 and 7, and the pen is added only for modes 1, 2,
		// 5 and 6, so text in modes 3 and 7 has neither.
		ColorNode fill = mode == 1 || mode == 3 || mode == 5 || mode == 7 ? null
				: TypeChecks.castAs(RenderHelper.createFillPaint(getGraphicsState().getFillColor(),
						getGraphicsState().getFillOpacity(), getRenderMode(), this), TextPainter.class).getFill();
		DrPen outline = mode == 1 || mode == 2 || mode == 5 || mode == 6
				? TypeChecks.castAs(RenderHelper.createStrokePaint(getGraphicsState().getStrokeColor(),
						getGraphicsState().getStrokeOpacity(), getRenderMode(), this), ShapeRenderer.class).getPen()
				: null;
		TextElement element = new TextElement(new DrFont(text.getFont(), (float) getTextState().getFontSize()), fill,
				outline, new PointF(0.0F, 0.0F), text.getText());
		TransformMatrix tm = getTextState().getTextMatrix();
		TransformMatrix ctm = getGraphicsState().getMatrix();
		// The text matrix is applied first and the current matrix after it, taking text space to
		// device space.
		Matrix2 matrix = new Matrix2(tm.getA(), tm.getB(), tm.getC(), tm.getD(), tm.getE(), tm.getF());
		matrix.multiply(new Matrix2(ctm.getA(), ctm.getB(), ctm.getC(), ctm.getD(), ctm.getE(), ctm.getF()), 1);
		element.setTransform(matrix);
		GlyphRun.Builder builder = new GlyphRun.Builder();
		for (GlyphItem item : text.getGlyphs().getItems()) {
			// Advances are absolute values: width 0.5 with spacing -0.7 gives 0.2.
			builder.add(null, (float) MathHelper.abs(item.getMetrics().getWidth() + item.getSpacing()), 0.0F, 0.0F);
		}
		element.setContent(builder.build());
		return element;
	}

	private void renderTextElement(TextRun text) {
		TextElement txt = TypeChecks.castAs(text, TextRunHolder.class).getTextElement();
		// Text whose transform cannot be inverted is not added.
		if (txt == null || (txt.getTransform() != null && !txt.getTransform().isInvertible())) {
			return;
		}

		if (this.textOutline) {
			// With textOutline set, the glyph run carries each glyph's x offset and negated y
			// offset as well as its advance.
			GlyphRun.Builder builder = new GlyphRun.Builder();
			for (GlyphItem item : text.getGlyphs().getItems()) {
				builder.add(null,
						(float) MathHelper.abs(item.getMetrics().getWidth() + item.getSpacing()),
						(float) item.getMetrics().getX(),
						-(float) item.getMetrics().getY());
			}
			txt.setContent(builder.build());
		}

		this.currentNode().setContent(txt);
	}

	private Matrix2 normalizeMatrix(Matrix2 matrix) {
		// A matrix with zero determinant keeps only its translation: a=2, b=4, c=1, d=2 gives 2×2
		// − 4×1 = 0, so an identity matrix with the same e and f is returned.
		if (!FloatFormatter.isZero(matrix.getA() * matrix.getD() - matrix.getB() * matrix.getC(), 0.0F)) {
			return matrix;
		} else {
			return new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, matrix.getE(), matrix.getF());
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void drawImage(ImageContext image) {
		if (!active || !processImages) {
			return;
		}
		// The image is placed at the origin with its pixel size and positioned by the group's
		// transform, which is the current matrix with a singular one reduced to its translation.
		PointF location = new PointF(0.0F, 0.0F);
		SizeF size = new SizeF(image.getWidth(), image.getHeight());

		// A held image supplies its stored data; any other image is encoded to PNG.
		ImageNode imageNode = new ImageNode(location, size, image instanceof ImageHolder
				? TypeChecks.castAs(image, ImageHolder.class).getImage().getData() : encodeBitmap(image));

		GraphicGroup gr = new GraphicGroup();
		// The current matrix must be the drawing Matrix2 type here; the cast result is used
		// directly.
		gr.setTransform(normalizeMatrix(TypeChecks.castAs(this.getGraphicsState().getMatrix(), com.aspose.python.pdf.internal.drawing.Matrix2.class).getMatrix()));

		gr.setContent(imageNode);

		currentNode().setContent((ApsNode) gr);
		currentNode().getAttributes().setValue("apsGraphic", "image");
	}

	/** The PNG of an image drawn as a rendered bitmap (a layer of the image renderer). */
	private static byte[] encodeBitmap(ImageContext image) {
		MemoryStream png = new MemoryStream();
		// The image must be the drawing ImageHolder type; its bitmap is saved to memory as PNG.
		TypeChecks.castAs(image, com.aspose.python.pdf.internal.drawing.ImageHolder.class).getImage().saveTo(png,
				ImageFormat2.png());
		return png.toArray();
	}

	@Override
	public void drawShading(ShadingPaint paint) {
		if (shadingEnabled) {
			// The paint draws into the current node using the fill opacity and the page height.
			paint.apply(currentNode(), getGraphicsState().getFillOpacity(), getHeight());
			currentNode().getAttributes().setValue("apsGraphic", "shadingImage");
		}
	}

	@Override
	public ContentSource getSource() {
		return this.page;
	}

	@Override
	public boolean supportsText() {
		return true;
	}

	@Override
	protected void applyFillRule(ShapeContext source, int rule) {
		// A null shape does nothing. The shape receives the current matrix and then a flip about
		// the page height, so y becomes height − y.
		if (source != null) {
			GraphicGroup gr = new GraphicGroup();
			source.setMatrix(getGraphicsState().getMatrix());
			source.setMatrix(RenderHelper.createMatrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.getHeight(), this.getRenderMode()));
			gr.setContent(TypeChecks.castAs(source, PathShape.class).getPath());
			// Only a non-empty clip path becomes a container. It is attached and pushed, so later
			// drawing nests inside it until restoreState drops the copy made by saveState.
			if (gr.getContent().getChildCount() > 0) {
				this.currentNode().setContent((ApsNode) gr);
				this.nodeStack.push(gr);
			}

			// Rules 0 and 1 are set on the path; any other value throws, after the group may
			// already have been attached and pushed.
			switch (rule) {
			case 0:
				gr.getContent().setFillRule(0);
				break;
			case 1:
				gr.getContent().setFillRule(1);
				break;
			default:
				throw new ArgumentOutOfRangeException("value");
			}
		}
	}

	public final CompositeNode currentNode() {
		// rootNodes must not be empty here.
		return nodeStack.size() > 0 ? nodeStack.peek() : rootNodes.peek();
	}

	private GraphicElement pendingPath;

	/**
	 * Walks a finished soft mask group and rewrites each fill colour as black, with that colour's
	 * mapped luminosity as its alpha. This covers solid fills (brush type 0) and the two stop
	 * lists (types 3 and 5); other brushes and unfilled paths are left alone.
	 */
	static class LuminosityVisitor extends NodeVisitor {
		private PdfDictionary mask;

		LuminosityVisitor(PdfDictionary mask) {
			this.mask = mask;
		}

		@Override
		public void visitPathStart(GraphicElement path) {
			if (path.getFill() == null) {
				return;
			}
			switch (path.getFill().getBrushType()) {
			case 0: {
				ColorNode colorNode = (ColorNode) path.getFill();
				colorNode.setColor(DrColor.fromArgb(
						TypeChecks.convertToInt(Byte.valueOf(mapLuminosity(colorNode.getColor())), 6), 0, 0, 0));
				break;
			}
			case 3:
				for (ColorStop colorStop : ((ColorArrayNode) path.getFill()).getStops()) {
					colorStop.setColor(DrColor.fromArgb(
							TypeChecks.convertToInt(Byte.valueOf(mapLuminosity(colorStop.getColor())), 6), 0, 0, 0));
				}
				break;
			case 5:
				for (ColorStop colorStop : ((ColorStopListNode) path.getFill()).getStops()) {
					colorStop.setColor(DrColor.fromArgb(
							TypeChecks.convertToInt(Byte.valueOf(mapLuminosity(colorStop.getColor())), 6), 0, 0, 0));
				}
				break;
			default:
				break;
			}
		}

		private byte mapLuminosity(DrColor color) {
			// Only an S entry naming Luminosity is mapped; anything else returns -1.
			if (mask.hasKey("S")) {
				String type = mask.getItem("S").toName().getName();
				if ("Luminosity".equals(type)) {
					// Weighted luminosity: pure red 255, 0, 0 gives 76.5, and white gives 255.
					double val = 0.3 * color.getR() + 0.59 * color.getG() + 0.11 * color.getB();
					if (mask.hasKey("TR")) {
						ContentItem item = mask.getItem("TR");
						// An Identity transfer returns the raw value.
						if (item.isName() && "Identity".equals(item.toName().getName())) {
							return TypeChecks.convertToByte(Double.valueOf(val), 14);
						}
						ColorFunction function;
						// An array TR is passed to the function as an array; any other item is
						// passed as it is.
						if (item.isArray()) {
							function = ColorFunction.create(item.toArray());
						} else {
							function = ColorFunction.create(item);
						}
						// The function receives the luminosity scaled to 0..1, and its first output is
						// multiplied by 255. An empty result falls back to the raw value.
						double[] values = function.apply(new double[] { val / 255.0 });
						if (values.length > 0) {
							return TypeChecks.convertToByte(Double.valueOf(values[0] * 255.0), 14);
						}
					}
					// Without a TR entry, the raw value is used.
					return TypeChecks.convertToByte(Double.valueOf(val), 14);
				}
			}
			return -1;
		}
	}
}
