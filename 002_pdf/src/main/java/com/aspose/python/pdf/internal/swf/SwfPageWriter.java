/*
 * Renders a tree of page, canvas, text, path and image nodes into an SWF stream. The constructor
 * writes the file header, control and metadata tags into an in-memory context. render then drives
 * the visitor callbacks, which register shapes, glyphs and layers with context.resources() and
 * place them in PageLayers kept on a stack. finish patches the file length and frame count and
 * copies the buffer to the output, deflating it when the options ask. Each page start pushes two
 * layers and each page end pops two, while canvases push and pop one each, so the callbacks must
 * arrive balanced.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.common.DocumentInfo;
import com.aspose.python.pdf.internal.compression.Compression;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.drawing.ImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.facades.Bookmark;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.Hyperlink;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.OutlineNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.images.ImageRegistry;
import com.aspose.python.pdf.internal.imaging.ImageInfo;
import com.aspose.python.pdf.internal.imaging.ImageInfoFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SwfPageWriter extends NodeVisitor
{
	private Stream output;
	private SwfContext context;

	/**
	 * The top of the stack is the layer that receives new placements. Each page holds an outer
	 * layer, which carries the background, with an inner content layer above it.
	 */
	private GenericStack<PageLayer> pageStack = new GenericStack<PageLayer>();
	/**
	 * Scaled by 20 in the constructor and used to place page backgrounds, borders and content
	 * layers.
	 */
	private Matrix2 matrix = new Matrix2();
	private ImageRegistry imageRegistry = new ImageRegistry();
	/**
	 * Replaced by the metadata argument in the constructor before writeHeaders reads it.
	 */
	private DocumentInfo resources = new DocumentInfo();


	public SwfPageWriter(Stream outputStream, DocumentInfo metadata, SwfOptions options)
	{
		output = outputStream;
		// All tags go to this memory buffer first, because finish must seek back and patch the
		// header before anything reaches the output.
		context = new SwfContext(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(), options);
		resources = metadata;
		writeHeaders();
		matrix.scale(20f, 20f, 0);
	}


	public void render(ApsNode element)
	{
		element.accept((NodeVisitor)this);
	}


	private void writeHeaders()
	{
		FileHeaderWriter headerWriter = new FileHeaderWriter(context);
		// The file header is written first, so its length and frame-count fields sit at the fixed
		// offsets that finish patches.
		headerWriter.write(context.options().isCompressed());

		ControlTagWriter controlTagWriter = new ControlTagWriter(context);
		controlTagWriter.write();

		MetadataWriter metadataWriter = new MetadataWriter(context);
		metadataWriter.writeMetadata(resources);

		// Extended mode closes the header with a frame of its own, which finish counts as one of
		// its two extra frames.
		if (context.options().isExtended())
		{
			context.header().writeTag(SwfTags.frameEnd());
			context.closeHeader();
		}
	}


	public void finish()
	{
		// Runs once, after every page has been rendered; the buffer is then patched in place and
		// sent to the output.
		context.finishFrames(context.options().isExtended());
		context.header().writeFieldPair(0, 0); // end tag

		Stream headerBody = context.header().body().stream();

		// go back and fill in the file length and the frame count
		headerBody.setPosition(fileLengthOffset);
		// The length is the full uncompressed buffer size, taken before any compression.
		context.header().writeLength((int)headerBody.getLength());

		headerBody.setPosition(frameCountOffset);

		// Example: 5 symbols in extended mode give a frame count of 7; without extended mode the
		// count is 5.
		context.header().writeFrameCount((short)(context.symbols().size() + (context.options().isExtended() ? 2 : 0)));

		// Rewinds so that both output paths read the buffer from its start.
		headerBody.setPosition(0); // return to position 0 (begin of stream)

		if (context.options().isCompressed())
		{
			compressBody(headerBody);
		}
		else
		{
			AttributeMatcher.compressTo(headerBody, output);
		}

	}

	@Override
	public void visitPageStart(FontStretchValue pageStart)
	{
		short pageId = context.nextId();

		context.addPage(pageId, pageStart.getBounds().getHeight());

		// The outer layer, which holds the background and the content layer, is pushed first so it
		// sits below the content layer on the stack.
		PageLayer layer = new PageLayer(context, pageId);
		pushLayer(layer);
		PageLayer pageLayer = new PageLayer(context, context.nextId());
		pushLayer(pageLayer);
		GraphicElement pageBackground = new GraphicElement();
		PathConsumer rect = new PathConsumer();
		rect.setRect(new RectangleF(0, 0, pageStart.getWidth(), pageStart.getHeight()));
		rect.setFilled(true);
		pageBackground.addChild((ApsNode)rect);
		// A copy is registered for the placed background while the original goes through
		// emitShape, so the same rectangle is registered twice.
		GraphicElement backgroundCopy = pageBackground.copy();
		layer.placeObject(context.resources().register(backgroundCopy), matrix, "", false);
		emitShape(pageBackground, matrix, layer);
		// The content layer is placed last, above the background.
		layer.placeObject(pageLayer.getId(), matrix, null);
	}

	@Override
	public void visitPageEnd(FontStretchValue pageStart)
	{
		// Pops the content layer pushed second in visitPageStart and registers it; the next pop
		// then returns the outer layer.
		context.resources().register(topPage());

		PageLayer pageLayer = topPage();

		// Optional page border
		if (context.options().isPageBorderVisible())
		{
			GraphicElement box =
				new GraphicElement();

			PathConsumer rect = new PathConsumer();
			rect.setRect(new RectangleF(0, 0, pageStart.getWidth(), pageStart.getHeight()));
			rect.setFilled(true);
			box.addChild((ApsNode)rect);

			// An empty-colour brush with a black pen is used for the border rectangle.
			box.setBrush(new ColorNode(DrColor.EMPTY));

			box.setPen(new DrPen(new ColorNode(DrColor.BLACK), 1));

			pageLayer.placeObject(context.resources().register(box), matrix, "", false);
		}

		// The outer layer is handed to the context as the finished page.
		context.pushPage(pageLayer);
	}

	@Override
	public void visitCanvasStart(GraphicGroup canvas)
	{
		PageLayer pageLayer = currentPage();

		PageLayer group = new PageLayer(context, context.nextId());

		// The clip is placed on the parent layer before the group, so it comes first in that
		// layer.
		if (canvas.getClip() != null)
		{
			emitShape(canvas.getClip(), canvas.getTransform(), pageLayer);
		}

		String name = "";

		if (canvas.getHyperlink() != null)
		{
			// Example: a group with id 12 is named "hyperlink12", and its link is stored under 12.
			name = StringHelper.format("hyperlink{0}", new Object[]{Short.valueOf(group.getId())});
			context.resources().addLink(group.getId(), canvas.getHyperlink());
		}

		pageLayer.placeObject(group.getId(), canvas.getTransform(), name);

		// Pushed so that nested content lands in this group until visitCanvasEnd pops and
		// registers it.
		pushLayer(group);
	}

	@Override
	public void visitCanvasEnd(GraphicGroup canvasEnd)
	{
		context.resources().register(topPage());
	}

	@Override
	public void visitGlyphs(TextElement glyphs)
	{
		PageLayer pageLayer = currentPage();
		short symbolId = context.resources().register(glyphs);

		if (glyphs.getHyperlink() != null)
		{
			pageLayer = addHyperlink(glyphs.getHyperlink(), pageLayer);
		}

		// Copies the transform so that scaling leaves the glyphs' own transform untouched. This
		// local variable shadows the matrix field, and its 0.05 scale is the inverse of the
		// field's factor of 20.
		Matrix2 matrix = (glyphs.getTransform() != null) ? glyphs.getTransform().copy() : new Matrix2();
		matrix.scale(0.05F, 0.05F, 0);

		// Add a filled rectangle covering the text bounds
		GraphicElement box = new GraphicElement();

		PathConsumer rect = new PathConsumer();

		// The rectangle's top is the origin's Y minus the font ascent, and it extends down by the
		// extent height.
		rect.setRect(new RectangleF(glyphs.getOrigin().getX(),
		glyphs.getOrigin().getY() - glyphs.getFont().getAscent(),
		glyphs.getExtent().getWidth(), glyphs.getExtent().getHeight()));
		rect.setFilled(true);
		box.addChild((ApsNode)rect);
		// Placed with an identity matrix, so the glyph transform does not move the box.
		pageLayer.placeObject(context.resources().register(box), new Matrix2(), "", false);

		if (glyphs.getClip() != null)
		{
			emitShape(glyphs.getClip(), glyphs.getTransform(), pageLayer);
		}

		pageLayer.placeObject(symbolId, matrix, "");
	}

	@Override
	public void visitPathStart(GraphicElement geometry)
	{
		PageLayer pageLayer = currentPage();

		if (geometry.getClip() != null)
		{
			emitShape(geometry.getClip(), geometry.getTransform(), pageLayer);
		}

		// Registered and placed with its own transform on the current layer, after any clip.
		pageLayer.placeObject(context.resources().register(geometry), geometry.getTransform(), "");
	}

	@Override
	public void visitImage(ImageNode image)
	{
		// prepare may return a different node; null means there is nothing to draw.
		image = image.prepare(this, imageRegistry, false, false);
		if (image == null)
		{
			return;
		}

		drawImage(image);
	}

	@Override
	public void visitBookmark(Bookmark bookmark)
	{
		context.addBookmark(bookmark);
	}

	@Override
	public void visitOutlineItem(OutlineNode outlineItem)
	{
		context.addOutline(outlineItem);
	}

	/**
	 * Byte positions, in the buffered stream, of the file length and the frame count that finish
	 * overwrites.
	 */
	private static final long fileLengthOffset = 4;
	private static final long frameCountOffset = 19;

	private void compressBody(Stream headerBody)
	{
		CompressedStreamWriter writer = new CompressedStreamWriter(output);
		// The first 8 bytes pass through uncompressed; the remainder is deflated in a single call
		// with the setting 1.
		byte[] pBuffer = new byte[8];
		headerBody.read(pBuffer, 0, pBuffer.length);
		writer.write(pBuffer);

		byte[] buffer = new byte[((int)(headerBody.getLength() - pBuffer.length))];
		headerBody.read(buffer, 0, buffer.length);

		writer.write(Compression.deflate(buffer, 1));
	}


	private void drawImage(ImageNode image)
	{
		GraphicElement box =
			new GraphicElement();

		PathConsumer rect = new PathConsumer();
		rect.setRect(new RectangleF(0, 0, image.getSize().getWidth(), image.getSize().getHeight()));
		rect.setFilled(true);
		box.addChild((ApsNode)rect);

		// The image is drawn by filling the rectangle with an ImageEffect brush.
		box.setBrush(createTransform(image));

		Matrix2 referenceMatrix = new Matrix2();
		// Only the location moves the box; the size is already set by the rectangle and the brush
		// transform.
		referenceMatrix.translate(image.getLocation().getX(), image.getLocation().getY(), 0);

		PageLayer parent = currentPage();
		if (image.getHyperlink() != null)
		{
			parent = addHyperlink(image.getHyperlink(), parent);
		}

		parent.placeObject(context.resources().register(box), referenceMatrix, "");
	}



	private static ImageEffect createTransform(ImageNode image)
	{
		ImageEffect transformEffect = new ImageEffect(image.getImageData());
		transformEffect.setMode(4);

		Matrix2 transform = new Matrix2();

		ImageInfo imageInfo = ImageInfoFactory.create(image.getImageData());
		// Example: a width of 200 at 96 dpi gives a horizontal scale of 200/96 ≈ 2.083.
		transform.scale(image.getSize().getWidth() / imageInfo.getHorizontalDpi(), image.getSize().getHeight() / imageInfo.getVerticalDpi(), 0);
		transformEffect.setTransform(transform);
		return transformEffect;
	}

	private PageLayer addHyperlink(Hyperlink link, PageLayer pageLayer)
	{
		// Wraps the target content in a new named layer placed with an identity matrix; callers
		// place their content into the returned layer.
		PageLayer refer = new PageLayer(context, context.nextId());
		pageLayer.placeObject(refer.getId(), new Matrix2(), StringHelper.format("hyperlink{0}", new Object[]{Short.valueOf(refer.getId())}));
		context.resources().addLink(refer.getId(), link);
		pageLayer = refer;
		// Registered immediately, before any content has been placed in it.
		context.resources().register(pageLayer);
		return pageLayer;
	}

	private void emitShape(GraphicElement shape, Matrix2 matrix2, PageLayer layer)
	{
		short symbolId = context.resources().register(shape);

		// Copies the transform so that multiply does not change the shape's own transform; a null
		// matrix2 leaves the copy as it is.
		Matrix2 shapeMatrix = (shape.getTransform() != null) ? shape.getTransform().copy() : new Matrix2();

		if (matrix2 != null)
		{
			shapeMatrix.multiply(matrix2, 0);
		}

		// Shapes placed here pass true as the extra argument, unlike ordinary placements.
		layer.placeObject(symbolId, shapeMatrix, "", true);
	}


	private void pushLayer(PageLayer layer)
	{
		pageStack.push(layer);
	}

	private PageLayer topPage()
	{
		// Despite the name, this pops, so each call removes a layer from the stack.
		return pageStack.pop();
	}

	private PageLayer currentPage()
	{
		return pageStack.peek();
	}
}
