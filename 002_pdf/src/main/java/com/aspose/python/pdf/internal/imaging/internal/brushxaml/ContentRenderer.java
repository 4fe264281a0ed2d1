/*
 * Walks page content as an ElementVisitor and feeds it into a Pipeline. Page callbacks set the
 * page size and close pages. Canvas and group callbacks add to, and pop from, the pipeline's
 * current output group. Leaf elements are either added directly or handed to an ElementDispatcher,
 * whose result renders back through this same visitor. The Pipeline shares the ResourceDictionary
 * created here, so resources collected while rendering are read through getResources, and finished
 * items through getOutput. Each begin callback must be paired with its end callback so that every
 * popCanvas or popGroup matches an earlier add.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

import com.aspose.python.pdf.internal.imaging.internal.metafile2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.opc.ResourceDictionary;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.CircleShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.contents.ImageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.IndexedText;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.LabelBlock;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NamedPoint;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextBlock;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.util.RenderItem;
import com.aspose.python.pdf.internal.imaging.internal.util.RenderOptions;
import com.aspose.python.pdf.internal.generic.Output;

public class ContentRenderer extends ElementVisitor {
	private final Pipeline pipeline;
	private final ElementDispatcher dispatcher;
	/**
	 * Handed to every BufferSink in renderBuffer and never replaced, so all buffers in one
	 * renderer see the same state object.
	 */
	private final GraphicsState graphicsState;
	private final ResourceDictionary resources;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private String name;

	public ContentRenderer(RenderOptions options, RenderContext context) {
		graphicsState = new GraphicsState();
		resources = new ResourceDictionary();
		// The pipeline is built over the same dictionary that getResources returns, so both sides
		// see the same entries.
		pipeline = new Pipeline(resources);
		pipeline.setOptions(options);
		pipeline.setContext(context);
		// The dispatcher and the pipeline share one context.
		dispatcher = new ElementDispatcher(context);
	}

	public void accept(ContainerNode container) {
		// Starts the traversal: the container calls back into the visit and begin/end methods
		// below.
		container.accept(this);
	}

	public void reset() {
		pipeline.reset();
	}

	@Override
	public void beginPage(PageElement page) {
		pipeline.setPageSize(page.getWidth(), page.getHeight());
		// Both the plain width and height and the size's dimensions are passed on; the pipeline
		// receives each separately.
		pipeline.setPageDimensions(page.getSize().getDimensions());
	}

	@Override
	public void endPage(PageElement page) {
		pipeline.endPage();
	}

	@Override
	public void beginCanvas(Canvas canvas) {
		pipeline.getOutputGroup().add(canvas);
	}

	@Override
	public void endCanvas(Canvas canvas) {
		pipeline.getOutputGroup().popCanvas();
	}

	@Override
	public void visitText(TextElement text) {
		// True when the stroke has a non-empty dash list.
		final boolean noGlyphOutline = text.getStroke() != null && text.getStroke().getDashes() != null
				&& text.getStroke().getDashes().getCount() != 0;
		// True when the text carries a non-empty outline.
		final boolean noGlyphFill = text.getOutline() != null && text.getOutline().getCount() != 0;
		final boolean noGlyphStroke = (text.getOutline() == null
				|| Color2.isSameColor(text.getColor(), Color2.DEFAULT_COLOR))
				&& text.getStroke() != null && text.getStroke().getDashes() != null
				&& Color2.isNoColor(text.getBackground(), Color2.DEFAULT_COLOR);

		// such text is drawn through a separate canvas built from its parts
		if (noGlyphOutline || noGlyphFill || noGlyphStroke) {
			Canvas canvas = new Canvas();
			ContentGroup group = ContentGroup.create(text.getEffect(), text.getFont(), text.getOutline(),
					text.getStroke());

			canvas.setRenderTransform(text.getRenderMatrix());
			// With no brush, the canvas starts from a new Matrix2; otherwise it takes the brush's
			// matrix.
			if (text.getBrush() == null) {
				canvas.setMatrix(new Matrix2());
			} else {
				canvas.setMatrix(text.getBrush().getMatrix());
			}
			// Shifts by the text's x and by baseline minus line height; for example, baseline 20
			// and line height 12 give a y shift of 8.
			canvas.getMatrix().translate(text.getTransform().getX(),
					text.getLayout().getBaseline() - text.getFont().getLineHeight(), 1);
			canvas.setFill(text.getFillOperation());
			canvas.setStroke(text.getStrokeOperation());

			for (int i = 0; i < group.getCount(); i++) {
				canvas.add(group.getItem(i));
			}

			// Visiting the canvas re-enters beginCanvas, the child visits and endCanvas, so the
			// parts follow the normal path.
			canvas.accept(this);
		} else {
			pipeline.getOutputGroup().add(text);
		}
	}

	@Override
	public void beginGroup(ContentGroup group) {
		pipeline.getOutputGroup().add(group);
	}

	@Override
	public void endGroup(ContentGroup group) {
		pipeline.getOutputGroup().popGroup();
	}

	@Override
	public void renderBuffer(BufferSink sink) {
		// Passes false and the pipeline's current mode; a null result means the sink produced
		// nothing to add.
		final BufferSink buffer = sink.render(this, graphicsState, false, pipeline.getState().getMode());

		if (buffer != null) {
			pipeline.getOutputGroup().add(buffer);
		}
	}

	@Override
	public void visitPoint(NamedPoint point) {
		pipeline.addElement(point);
	}

	@Override
	public void visitIndexedText(IndexedText text) {
		pipeline.addElement(text);
	}

	@Override
	public void visitImage(ImageElement image) {
		// While the settings are disabled, this element and the four kinds below are skipped
		// entirely. When enabled, the dispatched object renders back through this visitor.
		if (!pipeline.getState().getSettings().isEnabled()) {
			return;
		}

		dispatcher.dispatch(image).render(this);
	}

	@Override
	public void visitCircle(CircleShape circle) {
		if (!pipeline.getState().getSettings().isEnabled()) {
			return;
		}

		dispatcher.dispatch(circle).render(this);
	}

	@Override
	public void visitLabel(LabelBlock label) {
		if (!pipeline.getState().getSettings().isEnabled()) {
			return;
		}

		dispatcher.dispatch(label).render(this);
	}

	@Override
	public void visitPath(PathElement path) {
		if (!pipeline.getState().getSettings().isEnabled()) {
			return;
		}

		dispatcher.dispatch(path).render(this);
	}

	@Override
	public void visitTextBlock(TextBlock block) {
		if (!pipeline.getState().getSettings().isEnabled()) {
			return;
		}

		dispatcher.dispatch(block).render(this);
	}

	public ResourceDictionary getResources() {
		return resources;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Output<RenderItem> getOutput() {
		// Returns the pipeline's output; items appear there only after the elements have been
		// visited.
		return pipeline.getOutput();
	}

}
