/*
 * Builds the vector shape tree for one ODG image page rather than pixels. rasterizePage sizes a
 * PageElement from the page size plus both borders at 96 DPI. drawPage then attaches a Canvas
 * holding an optional solid background rectangle and a content Canvas, places the content, and
 * loads the image's graphic context into it. renderMode decides the background: in mode 0 the
 * rectangle is added only when the option colour equals empty, and fillBackground runs afterwards;
 * in mode 1 the rectangle is added only when a colour is set, and fillBackground is skipped. The
 * canvas and background fields are reset on each call.
 */
package com.aspose.python.pdf.internal.imaging.internal.odgexport;

import com.aspose.python.pdf.internal.imaging.internal.rasterization.RasterizerBase;
import com.aspose.python.pdf.internal.imaging.internal.graphiccontext.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.odg.OdgImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.render3.VectorRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RectangleConverter;
import com.aspose.python.pdf.internal.tiff2.OdgRasterizationOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class OdgPageRasterizer extends RasterizerBase {
	// Render mode 0 or 1; selects when the background is painted.
	private final int renderMode;
	/**
	 * This is the image whose width, height and graphics fill the page.
	 */
	private final OdgImage source;
	/**
	 * This is replaced by every rasterizePage call before drawPage reads it.
	 */
	private PageElement canvas;
	private Color2 background = Color2.empty;

	public OdgPageRasterizer(OdgImage image, int renderMode) {
		this.source = image;
		this.renderMode = renderMode;
	}

	@Override
	public PageElement rasterizePage(VectorRasterizationOptions options, Rectangle2 boundsRectangle) {
		OdgRasterizationOptions odgRasterizationOptions =
				this.getOptions(OdgRasterizationOptions.class, options);
		// The border is counted on both sides. A page width of 100 with a border of 10 becomes
		// toPixels(120, 96).
		float pageWidth = (float)NumberUtils.toPixels(options.getPageWidth() + (2 * options.getBorderX()), 96.0);
		float pageHeight = (float)NumberUtils.toPixels(options.getPageHeight() + (2 * options.getBorderY()), 96.0);
		// This must be assigned before drawPage, which sizes the background from it and attaches
		// the drawing Canvas to it.
		this.canvas = new PageElement(pageWidth, pageHeight);
		this.drawPage(odgRasterizationOptions, boundsRectangle);
		// Any mode other than 1, mode 0 included, fills the background after drawing.
		if (this.renderMode != 1) {
			RasterizerBase.fillBackground(this.canvas, (Image2)this.source, Color2.empty);
		}

		return this.canvas;
	}

	private void drawPage(VectorRasterizationOptions options, Rectangle2 boundsRectangle) {
		Canvas canvas = new Canvas();
		// The Canvas is handed to the page first; the background and content nodes are added to it
		// afterwards.
		this.canvas.drawTo(canvas);
		this.background = new Color2(options.getBackgroundColor().toArgb());
		// Traced cases: mode 0 with an empty colour adds the rectangle; mode 0 with a set colour
		// adds none; mode 1 with a set colour adds it; mode 1 with an empty colour adds none.
		if ((this.renderMode == 0 && Color2.isEqual(this.background, Color2.empty)) || (this.renderMode == 1 && !this.background.isEmpty())) {
			// The rectangle covers the whole page, borders included, starting at the origin.
			ContentGroup backgroundGroup = ContentGroup.create(new RectangleF(0f, 0f, this.canvas.getWidth(), this.canvas.getHeight()));
			backgroundGroup.setBrush(new SolidBrush(this.background));
			canvas.add((ContainerNode)backgroundGroup);
		}

		// The content is added after the background, so it follows it in child order.
		Canvas content = new Canvas();
		canvas.add(content);
		Rectangle2 imageBounds = new Rectangle2(0, 0, ((Image2)this.source).getWidth(), ((Image2)this.source).getHeight());
		// The content is positioned from page size, borders and 96 DPI, mapping the image's own
		// bounds against the requested bounds rectangle.
		VectorRasterizer.applyPlacement(content, options.getPageWidth(),
				options.getPageHeight(), options.getBorderX(), options.getBorderY(), 96.0f, RectangleConverter.to_RectangleF(imageBounds),
				RectangleConverter.to_RectangleF(boundsRectangle));
		// The source data is cached before load reads the image. The built node then becomes the
		// content's child.
		GraphicContext2 context = new GraphicContext2();
		((Image2)this.source).cacheData();
		context.load(this.source);
		content.add(context.build().getNode());
	}
}
