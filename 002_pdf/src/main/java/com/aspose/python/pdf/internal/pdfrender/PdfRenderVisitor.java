/*
 * Turns a tree of page elements into drawing calls on a RenderCanvas by acting as a visitor over
 * it. The static renderDocument entry point builds a render session, target, resource scope and
 * style factory, renders the document through them and returns the collected elements.
 * executeCommand then feeds each command back in: element commands are visited node by node, and
 * SVG commands go to an SVG renderer. Before a page starts, the element tree is normalized and
 * collapsed so that tag markers enclose their content. Shared state links the paired begin/end
 * callbacks: canvas save/restore, an accumulated transform stack, and a flag that marks the start
 * of a figure.
 */
package com.aspose.python.pdf.internal.pdfrender;

import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.rendering.FormControlRenderer;
import com.aspose.python.pdf.internal.html.rendering.GradientBrushAdapter;
import com.aspose.python.pdf.internal.html.rendering.ImageBrushAdapter;
import com.aspose.python.pdf.internal.html.rendering.RenderCanvas;
import com.aspose.python.pdf.internal.html.rendering.RenderInput;
import com.aspose.python.pdf.internal.html.rendering.RenderSession;
import com.aspose.python.pdf.internal.html.rendering.RenderSessions;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.html.rendering.SolidBrushAdapter;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.bitmap.MatrixFormatter;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.brushes.GradientBrush;
import com.aspose.python.pdf.internal.brushes.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.curves.ChildFieldList;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.ComboBoxField2;
import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.curves.ImageAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.curves.PathBuilder;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.PdfNode;
import com.aspose.python.pdf.internal.curves.PdfVisitor;
import com.aspose.python.pdf.internal.curves.PolylineShape;
import com.aspose.python.pdf.internal.curves.RadioButtonField;
import com.aspose.python.pdf.internal.curves.RenderElement;
import com.aspose.python.pdf.internal.curves.TextFormField;
import com.aspose.python.pdf.internal.formfields.TagElement;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.rendertarget.RenderTarget;
import com.aspose.python.pdf.internal.rendercommands.ElementCommand;
import com.aspose.python.pdf.internal.rendercommands.RenderCommand;
import com.aspose.python.pdf.internal.rendercommands.SvgCommand;
import com.aspose.python.pdf.internal.xslfo.ResourceScope;
import com.aspose.python.pdf.internal.xslfo.StyleFactory;
import com.aspose.python.pdf.internal.casting.TypeCast;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.l1f;

public class PdfRenderVisitor extends PdfVisitor
{

	/**
	 * Tag elements whose element matches this name still apply their font, but they open and close
	 * no element on the canvas.
	 */
	protected InternedName artificialTag = InternedName.lookup("ArtificialElement");

	/**
	 * Every drawing call in this visitor goes to this canvas, which the constructor supplies.
	 */
	private RenderCanvas canvas;
	/**
	 * True at the start of a figure. beginLayer sets it, and the first polyline or line clears it,
	 * so it decides between a move and a line to the first point.
	 */
	private boolean atStart = true;

	/**
	 * When non-null, executeCommand attaches this to each element before visiting it.
	 */
	private GlyphsText resources;

	/**
	 * Holds the combined transform of each open container that has a non-identity transform.
	 * renderContainer pushes and endContainer pops, so it tracks container nesting.
	 */
	private GenericStack<Matrix2> matrixStack = new GenericStack<Matrix2>();

	public PdfRenderVisitor(RenderCanvas canvas)
	{
		this.canvas = canvas;
	}

	/**
	 * Renders the passed document and returns the produced render elements.
	 * 
	 */
	public static RenderElement[] renderDocument(RenderingOptions options, RenderInput input, Document document)
	{
		// The nested try/finally blocks dispose the style factory, resource scope, target and
		// session in the reverse order of their creation, including when rendering throws.
		RenderSession collector = RenderSessions.create(input);
		try
		{
			{
				RenderTarget surface = collector.createTarget();
				try
				{
					{
						ResourceScope factory = new ResourceScope(surface);
						try
						{
							{
								StyleFactory styles = new StyleFactory((HtmlContext) document.getContext(), factory, options);
								try
								{
									{
										styles.render(TypeCast.<ContentDocument>as(document, ContentDocument.class));

										// Elements are collected from the target while it is still
										// alive, before the finally blocks dispose it.
										return collector.collectElements(surface).toArray(new RenderElement[0]);
									}
								}
								finally
								{
									if (styles != null)
									{
										styles.dispose();
									}
								}
							}
						}
						finally
						{
							if (factory != null)
							{
								factory.dispose();
							}
						}
					}
				}
				finally
				{
					if (surface != null)
					{
						surface.dispose();
					}
				}
			}
		}
		finally
		{
			if (collector != null)
			{
				collector.dispose();
			}
		}
	}

	/**
	 * Follows a chain in which each level has exactly one child and returns the first TagElement
	 * found on it. It returns null for null input, for a non-tag node with zero or several
	 * children, or when the only child is not a ChildFieldList. For example, a wrapper holding one
	 * wrapper that holds one tag yields that tag.
	 */
	private static TagElement findTagNode(ChildFieldList node)
	{
		if (node == null)
		{
			return null;
		}

		TagElement tagNode = TypeCast.<TagElement>as(node, TagElement.class);

		if (tagNode != null)
		{
			return tagNode;
		}

		if (node.getChildCount() != 1)
		{
			return null;
		}

		return findTagNode(TypeCast.<ChildFieldList>as(node.getChild(0), ChildFieldList.class));
	}

	/**
	 * Lifts tag markers that sit inside single-child wrappers up to be direct children, and
	 * recurses into every other child. The stack pairs start and end markers by the identity of
	 * their element.
	 */
	private static void normalizeTree(ChildFieldList node)
	{
		if (node == null)
		{
			return;
		}

		GenericStack<TagElement> stack = new GenericStack<TagElement>();

		for (int i = 0; i < node.getChildCount(); i++)
		{
			TagElement tagNode = findTagNode(TypeCast.<ChildFieldList>as(node.getChild(i), ChildFieldList.class));

			if (tagNode != null)
			{
				if (tagNode.isStart())
				{
					stack.push(tagNode);
				}
				else
				{
					// An end marker closes the innermost open start only when both refer to the
					// same element object.
					if (stack.size() > 0 && tagNode.getElement() == stack.peek().getElement())
					{
						stack.pop();
					}
					else
					{
						l1f.lf("ERROR:{0}; hash:{1}", tagNode.getElement().getTagName(), tagNode.getElement().hashCode());
					}
				}

				// Replacing at the same index drops the wrapper chain and keeps the loop on the
				// next sibling.
				if (tagNode != node.getChild(i)) //normalize TagNodes
				{
					node.removeChildAt(i, node.getChild(i));
					node.insertChildAt(i, tagNode);
				}
			}
			else
			{
				normalizeTree(TypeCast.<ChildFieldList>as(node.getChild(i), ChildFieldList.class));
			}
		}
	}

	/**
	 * Gives the bounds of a child: a tag uses its stored bounds, and any other element has them
	 * computed by PathBuilder.
	 */
	private static RectangleF getNodeMatrix(PdfElement element)
	{
		TagElement tagElement = TypeCast.<TagElement>as(element, TagElement.class);
		if (tagElement != null)
		{
			return tagElement.getBounds();
		}
		return new PathBuilder().render(element);
	}

	/**
	 * Turns a flat run of start and end markers into nesting. Each child between a start and its
	 * matching end is moved under that start tag, a start inside another open start is moved under
	 * it, and the end marker is removed. For example, [S(a), X, E(a), Y] becomes [S(a){X}, Y]. At
	 * i=0 S is pushed. At i=1 X moves into S and i steps back. At i=1 E matches, so S gets its
	 * bounds and E is removed. Y then stays because the stack is empty.
	 */
	private static void collapseNodes(ChildFieldList node)
	{
		if (node == null)
		{
			return;
		}

		GenericStack<TagElement> stack = new GenericStack<TagElement>();
		// The count is cached and cut by one on each removal, and i steps back, so the loop looks
		// at the child that moved into the freed index.
		int count = (int)node.getChildCount();

		for (int i = 0; i < count; i++)
		{
			// An end marker that matches no open start is neither branch below's concern, so it
			// stays where it is.
			TagElement tagNode = TypeCast.<TagElement>as(node.getChild(i), TagElement.class);
			if (tagNode != null)
			{
				if (tagNode.isStart())
				{
					//nest this start tag under the currently open one.
					if (stack.size() > 0)
					{
						// The nested start stays on the stack, so the siblings that follow go into
						// it until its end arrives.
						stack.peek().addChild(tagNode);
						node.removeChildAt(i, tagNode);
						i--;
						count--;
					}
					stack.push(tagNode);
				}
				else if (stack.size() > 0 && stack.peek().getElement() == tagNode.getElement())
				{
					//get top start tag and pop
					TagElement startElement = stack.pop();
					//compute bounds from all children
					if (startElement.getChildCount() > 0)
					{
						//init bounds
						startElement.setBounds(getNodeMatrix(startElement.getChild(0)).copy());
						// The first child's bounds start the box, and later non-empty boxes are
						// merged by union. An empty running box is replaced outright, so empty
						// children never shrink or anchor it. For example, spans of 0..10 and
						// 5..15 on one axis give 0..15.
						for (int j = 1; j < startElement.getChildCount(); j++)
						{
							RectangleF rect = getNodeMatrix(startElement.getChild(j)).copy();
							if (startElement.getBounds().isEmpty())
							{
								startElement.setBounds(rect.copy());
							}
							else
							{
								if (!rect.isEmpty())
								{
									// append to a box
									startElement.setBounds(RectangleF.union(startElement.getBounds().copy(), rect.copy()).copy());
								}
							}
						}
					}
					// The matched end marker is removed because the start tag now owns the whole
					// span.
					node.removeChildAt(i, tagNode);
					i--;
					count--;
				}
			}
			else
			{
				// A non-tag child is collapsed inside first, then moved into the innermost open
				// start tag, if there is one.
				collapseNodes(TypeCast.<ChildFieldList>as(node.getChild(i), ChildFieldList.class));
				if (stack.size() > 0)
				{
					//move the child into the open start tag
					TagElement startElement = stack.peek();
					startElement.addChild(node.getChild(i));
					node.removeChildAt(i, node.getChild(i));
					i--;
					count--;
				}
			}
		}
	}

	/**
	 * Execute the command produced by renderer.
	 * 
	 */
	public void executeCommand(RenderCommand command)
	{
		// Type 0 is handled as an element command and type 1 as an SVG command. The casts depend
		// on these codes matching the command classes, and any other type does nothing.
		switch (command.getType())
		{
			case 0:
				RenderElement element = ((ElementCommand) command).getElement();
				// Resources set through setResources override the element's own before it is
				// visited.
				if (resources != null)
				{
					element.setResources(resources);
				}
				element.accept(this);
				break;

			case 1:
				SVGSVGElement svg = ((SvgCommand) command).getSvgElement();
				SvgDocumentRenderer sdr = new SvgDocumentRenderer();
				sdr.renderElements(canvas, false, svg);
				break;
		}
	}

	private void initialize()
	{
	}

	public void setResources(GlyphsText resources)
	{
		this.resources = resources;
	}

	/**
	 * Normalization must run first, because collapseNodes only recognizes TagElements that are
	 * direct children.
	 */
	@Override
	public void renderElement(RenderElement element)
	{
		normalizeTree(element);
		collapseNodes(element);

		// The page size comes from the element's width and height, and finishElement closes the
		// page after its children are visited.
		canvas.beginPage(new SizeF(element.getWidth(), element.getHeight()));
	}

	@Override
	public void finishElement(RenderElement element)
	{
		canvas.endPage();
	}

	@Override
	public void renderContainer(CustomDrawData container)
	{
		// Save the canvas state when a clip or a transform is applied;
		// the matching end call restores it.
		if (container.getClip() != null || !(container.getTransform() == null || container.getTransform().isIdentity()))
		{
			canvas.saveState();
		}

		// The transform is applied to the graphics context at once. The stack top becomes its
		// product with the previous top, so it always holds the total of all open containers.
		if (container.getTransform() != null && !container.getTransform().isIdentity())
		{
			// Keep the accumulated transform on the stack so it can be
			// restored after clipping.
			Matrix2 m = new Matrix2();
			m = MatrixFormatter.toMatrixRecord(container.getTransform());
			canvas.getGraphicsContext().transform(m);
			if (matrixStack.size() == 0)
			{
				matrixStack.push(m.copy());
			}
			else
			{
				m.multiply(matrixStack.peek(), 1);
				matrixStack.push(m);
			}
		}

		// A clip with no segments is skipped, yet the state saved above is still restored by
		// endContainer.
		if (container.getClip() != null && container.getClip().getSegmentCount() != 0)
		{
			Matrix2 m = new Matrix2();
			// The clip's own transform is taken off while the clip is visited. It is then applied
			// only for the clip call and put back afterwards.
			if (container.getClip().getTransform() != null && !container.getClip().getTransform().isIdentity())
			{
				m = MatrixFormatter.toMatrixRecord(container.getClip().getTransform());
				container.getClip().setTransform((com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2) null);
			}
			container.getClip().accept(this);
			if (!m.isIdentity())
			{
				canvas.getGraphicsContext().transform(m);
			}
			canvas.clip(container.getClip().getPath());
			if (!m.isIdentity())
			{
				container.getClip().setTransform(MatrixFormatter.fromMatrixRecord(m));
				if (matrixStack.size() > 0)
				{
					// Resetting to the stack top, or to identity when no container transform is
					// open, keeps the clip's transform from leaking into the container's content.
					canvas.getGraphicsContext().setTransformationMatrix(matrixStack.peek());
				}
				else
				{
					canvas.getGraphicsContext().setTransformationMatrix(new Matrix2());
				}
			}
		}

	}

	@Override
	public void endContainer(CustomDrawData container)
	{
		// These conditions must match renderContainer's exactly, so that each saveState and push
		// has exactly one restore and pop.
		if (container.getClip() != null || !(container.getTransform() == null || container.getTransform().isIdentity()))
		{
			canvas.restoreState();
		}

		if (container.getTransform() != null && !container.getTransform().isIdentity())
		{
			matrixStack.pop();
		}
	}

	@Override
	public boolean renderNode(PdfNode node)
	{
		// For a real tag, whatever canvas.beginElement returns is passed back. Plain nodes and
		// artificial tags return true.
		TagElement element = TypeCast.<TagElement>as(node, TagElement.class);
		if (element != null)
		{
			if (element.getFont() != null)
			{
				// The font is set outside any save/restore here, so it stays in effect for the
				// drawing that follows.
				applyFont(element.getFont());
			}

			if (!artificialTag.matchesElement(element.getElement()))
			{
				return canvas.beginElement(element.getElement(), element.getBounds().copy());
			}
		}

		return true;
	}

	@Override
	public void endNode(PdfNode node)
	{
		// Only non-artificial tags are closed, mirroring the tags that renderNode opened.
		TagElement element = TypeCast.<TagElement>as(node, TagElement.class);
		if (element != null && !artificialTag.matchesElement(element.getElement()))
		{
			canvas.endElement(element.getElement());
		}
	}

	private IBrush createBrush(BrushRef brush)
	{
		// Codes 0, 2 and 3 pick solid, image and gradient adapters. Any other code, 1 included,
		// falls back to a solid brush of the default color.
		switch (brush.getBrushType())
		{
			case 0:
				return new SolidBrushAdapter((SolidBrush) brush);
			case 2:
				return new ImageBrushAdapter<ImageBrush>((ImageBrush) brush);
			case 3:
				return new GradientBrushAdapter<GradientBrush>((GradientBrush) brush);
			default:
				return new SolidBrushAdapter(new SolidBrush(Color2.DEFAULT_COLOR));
		}
	}

	@Override
	public void renderPath(ClipPath path)
	{
		// Save the canvas state when a clip or a transform is applied;
		// the matching end call restores it.
		if (path.getClip() != null || !(path.getTransform() == null || path.getTransform().isIdentity()))
		{
			canvas.saveState();
		}

		if (path.getTransform() != null && !path.getTransform().isIdentity())
		{
			canvas.getGraphicsContext().transform(MatrixFormatter.toMatrixRecord(path.getTransform()));
		}

		if (path.getClip() != null && path.getClip().getSegmentCount() != 0)
		{

			path.getClip().accept(this);
			canvas.clip(path.getClip().getPath());
		}

		// Every stroke setting is copied, but the stroke brush changes only when the stroke has
		// one. Otherwise the brush already on the graphics context is used.
		if (path.getStroke() != null)
		{
			canvas.getGraphicsContext().setLineWidth(path.getStroke().getWidth());
			canvas.getGraphicsContext().setLineJoin(path.getStroke().getLineJoin());
			canvas.getGraphicsContext().setMiterLimit(path.getStroke().getMiterLimit());
			canvas.getGraphicsContext().setLineCap(path.getStroke().getLineCap());
			canvas.getGraphicsContext().setLineDashStyle(path.getStroke().getDashStyle());
			canvas.getGraphicsContext().setLineDashOffset(path.getStroke().getDashOffset());
			canvas.getGraphicsContext().setLineDashCap(path.getStroke().getDashCap());
			canvas.getGraphicsContext().setLineDashPattern(path.getStroke().getDashPattern());
			if (path.getStroke().getBrush() != null)
			{
				canvas.getGraphicsContext().setStrokeBrush(createBrush(path.getStroke().getBrush()));
			}
		}
		if (path.getFill() != null)
		{
			canvas.getGraphicsContext().setFillBrush(createBrush(path.getFill()));
		}

	}

	@Override
	public void endPath(ClipPath path)
	{
		// The stroke-only branch calls stroke() without a path, so it draws the figure built by
		// the line and polyline callbacks.
		if (path.getFill() != null && path.getStroke() != null)
		{
			canvas.fillAndStroke(path.getPath());
		}
		else if (path.getFill() != null)
		{
			canvas.fill(path.getPath());
		}
		else if (path.getStroke() != null)
		{
			canvas.stroke();
		}

		// This uses the same condition as renderPath, so its saveState is undone here.
		if (path.getClip() != null || !(path.getTransform() == null || path.getTransform().isIdentity()))
		{
			canvas.restoreState();
		}
	}

	@Override
	public void beginLayer(LayerGroup layer)
	{
		// The next segment starts a new figure with a move instead of a line.
		atStart = true;
	}

	@Override
	public void endLayer(LayerGroup layer)
	{
		// A closed layer joins the last point of the figure back to its first.
		if (layer.isClosed())
		{
			canvas.closePath();
		}
	}

	@Override
	public void renderPolyline(PolylineShape polyline)
	{
		// An empty polyline draws nothing and leaves atStart unchanged.
		if (polyline.getPoints().size() <= 0)
		{
			return;
		}

		// At the start of a figure the first point is a move, not a line.
		boolean skipFirst = false;
		// For points p0, p1, p2 at the start of a figure this gives moveTo p0, lineTo p1, lineTo
		// p2. Later in a figure all three become lineTo, joining them to the previous end.
		if (atStart)
		{
			canvas.moveTo(polyline.getPoints().get_Item(0).copy());
			atStart = false;
			skipFirst = true;
		}

		for (int i = 0; i < polyline.getPoints().size(); i++)
		{
			if (skipFirst && i == 0)
			{
				continue;
			}
			canvas.lineTo(polyline.getPoints().get_Item(i).copy());
		}
	}

	@Override
	public void renderLine(CurveShape line)
	{
		// The start point either begins the figure or is joined to the previous end, and then the
		// cubic Bezier runs through both control points to the end.
		if (atStart)
		{
			canvas.moveTo(line.getSegment().getStart().copy());
			atStart = false;
		}
		else
		{
			canvas.lineTo(line.getSegment().getStart().copy());
		}
		canvas.cubicTo(line.getSegment().getFirstControl().copy(), line.getSegment().getSecondControl().copy(), line.getSegment().getEnd().copy());
	}

	@Override
	public void renderCurve(ImageAnnotation curve)
	{
		int flipMode = 0;
		// Map the image orientation to a canvas flip mode.
		switch (curve.getOrientation())
		{
			case 1:
				flipMode = 2;
				break;
			case 2:
				flipMode = 8;
				break;
			case 3:
			case 5:
				flipMode = 6;
				break;
			case 4:
				flipMode = 5;
				break;
			case 6:
				flipMode = 1;
				break;
			case 7:
				flipMode = 3;
				break;
			case 8:
				flipMode = 7;
				break;

		}
		// The target rectangle is built from the image's position and size.
		canvas.drawImage(curve.getImage(), flipMode, new RectangleF(curve.getPosition().copy(), curve.getSize().copy()));
	}

	@Override
	public void renderText(GlyphsText text)
	{
		// The whole text state sits between save and restore, so its transform, font, spacing and
		// brushes do not carry over to later drawing.
		canvas.saveState();

		if (text.getTransform() != null && !text.getTransform().isIdentity())
		{
			canvas.getGraphicsContext().transform(MatrixFormatter.toMatrixRecord(text.getTransform()));
		}

		applyFont(text.getFont());

		canvas.getGraphicsContext().setCharacterSpacing(text.getCharacterSpacing());
		canvas.getGraphicsContext().setFillBrush(createBrush(new SolidBrush(text.getFillColor())));
		canvas.fillText(text.getGlyphs(), text.getOrigin().copy());

		// The glyphs are always filled, and stroked as well only when a stroke color is set.
		if (!text.getStrokeColor().isEmpty())
		{
			canvas.getGraphicsContext().setStrokeBrush(createBrush(new SolidBrush(text.getStrokeColor())));
			canvas.strokeText(text.getGlyphs(), text.getOrigin().copy());
		}

		canvas.restoreState();
	}

	/**
	 * This sets font, size and style on the graphics context. It is used by both renderNode and
	 * renderText.
	 */
	protected void applyFont(FontMetrics2 font)
	{
		canvas.getGraphicsContext().setFont(font.getFont());
		canvas.getGraphicsContext().setFontSize(font.getSize());
		canvas.getGraphicsContext().setFontStyle(font.getStyle());
	}

	@Override
	public void renderWrapper(ButtonField2 wrapper)
	{
		// Custom content is drawn first through a container translated to the control's position,
		// so renderContainer's transform handling applies to it. A position of (20, 30) moves its
		// origin to (20, 30). The button drawn after it then covers it.
		if (wrapper.getContent() != null)
		{
			// Draw the custom content translated to the control's position.
			CustomDrawData customDrawData = new CustomDrawData();
			customDrawData.setContent(wrapper.getContent());
			customDrawData.setTransform(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1f, 0f, 0f, 1f, wrapper.getPosition().getX(), wrapper.getPosition().getY()));
			customDrawData.accept(this);
		}
		PdfElement element = FormControlRenderer.renderButton(wrapper);
		element.accept(this);
	}

	@Override
	public void renderEmbedded(ComboBoxField2 embedded)
	{
		// The list box is turned into ordinary elements, which are then visited with this same
		// visitor.
		PdfElement element = FormControlRenderer.renderListBox(embedded);
		element.accept(this);
	}

	@Override
	public void renderForm(RadioButtonField form)
	{
		// The radio button is turned into ordinary elements and visited here.
		PdfElement element = FormControlRenderer.renderRadioButton(form);
		element.accept(this);
	}

	@Override
	public void renderAnnotation(MarkerShape marker)
	{
		// The marker is drawn through the check-box output from FormControlRenderer.
		PdfElement element = FormControlRenderer.renderCheckBox(marker);
		element.accept(this);
	}

	@Override
	public void renderShading(TextFormField textField)
	{
		// The text field is turned into ordinary elements, which are then visited here.
		PdfElement element = FormControlRenderer.renderTextField(textField);
		element.accept(this);

	}

}
