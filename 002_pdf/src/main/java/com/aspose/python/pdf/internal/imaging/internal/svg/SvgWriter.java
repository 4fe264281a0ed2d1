/*
 * Turns a tree of page elements into the text of an SVG 1.0 document. toSvg creates a new writer
 * for each call, and buildSvgDocument can first flip coordinates in place with FlipVisitor. It
 * then passes each Canvas on the page to groupToSvg, which sends each child to the shape, path,
 * polyline, text or image writer. While the body is built, gradient, pattern, mask and clip
 * definitions collect in the instance field defsContent and font sources collect in a
 * StyleRegistry, so both blocks can be printed only after the body is done. A per-thread counter
 * supplies the root element's id, and the number-formatting culture is set to invariant for the
 * whole build and restored afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementPredicates;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.context.LoadContext;
import com.aspose.python.pdf.internal.imaging.internal.xml.StyleRegistry;
import com.aspose.python.pdf.internal.imaging.internal.xml.TagBuilder;
import com.aspose.python.pdf.internal.imaging.internal.xml.XmlBuilder;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.drawing.AxialShading;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageFormatHelper;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.culture.CultureContext;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class SvgWriter
{
	/**
	 * Shared start of an inline image reference; callers add the "png" subtype, ";base64," and the
	 * encoded bytes to form a complete data URI.
	 */
	private static final String xlinkDataPrefix = " xlink:href=\"data:image/";
	/**
	 * Optional handler. When it is set, image bytes are offered to it so they can be written as
	 * separate files, font data is loaded through it, and toSvg passes the finished markup through
	 * its encodeString.
	 */
	private ImageHandler imageWriter = null;
	
	private static final boolean enabled = false;
	/**
	 * Numbers the file names offered to the image handler (svg_img1.png, svg_img2.png and so on);
	 * the counter lives on the instance, so each toSvg call starts again from 1.
	 */
	private int imageCounter = 0;
	
	/**
	 * Per-thread counter for the root element id. Each thread starts at 0 through initialValue,
	 * and buildSvgDocument increments it once and resets it to 0 in its finally block, so a
	 * completed document normally gets the id "body_1".
	 */
	private static final ThreadLocal<Integer> idCounter = new ThreadLocal<Integer>()
	{
	    protected Integer zero() {
	        return 0;
	    }
	
	    @Override
	    protected Integer initialValue() {
	        return zero();
	    }
	};

    /**
     * Number of clipPath definitions written so far. Clip ids are "clip" plus this value, and
     * callers form their clip-path reference from it right after writeClipPath has incremented it.
     */
    private int clipCounter = 0;
    /**
     * Definitions collected while the body renders. They are printed inside a single defs element
     * ahead of the body and cleared when the build finishes.
     */
    private String defsContent = StringHelper.EMPTY;

	public static int getIdCounter() {
		return idCounter.get();
	}

	public static void setIdCounter(int value) {
		idCounter.set(value);
	}

    /**
     * Renders the page. When a handler is given, the UTF-8 bytes of the SVG are passed to its
     * encodeString with the tag "svg", and its return value is used in place of the raw markup.
     */
    public static String toSvg(PageElement page, boolean convertContextForPdf, ImageHandler imageWriter, boolean autoFont)
    {
		SvgWriter writer = new SvgWriter();
		writer.imageWriter = imageWriter;
		String result = writer.buildSvgDocument(page, convertContextForPdf, autoFont);
		if (imageWriter != null)
			result = imageWriter.encodeString(CodePageEncoding.getUtf8().getBytes(result), "svg");
		return result;
	}

	/**
	 * Without an image handler, every image and pattern is embedded as a base64 data URI and no
	 * font data is loaded.
	 */
	public static String toSvg(PageElement page, boolean convertContextForPdf, boolean autoFont)
    {
		SvgWriter writer = new SvgWriter();
		return writer.buildSvgDocument(page, convertContextForPdf, autoFont);
	}

	public static void resetIdCounter()
	{
		setIdCounter(0);
	}

    /**
     * The body is rendered into sbBody before the style and defs blocks are appended to sbPage,
     * because rendering is what fills the StyleRegistry and defsContent that those blocks print.
     */
    private String buildSvgDocument(PageElement page, boolean convertContextForPdf, boolean autoFont)
    {
    	Culture saveCulture = null;
    	
		try 
		{
			// Switching to the invariant culture keeps formatted numbers independent of locale, so
			// 1.5 is written with a dot rather than a comma; the saved culture is restored in
			// finally.
			saveCulture = CultureContext.getInstance().getCulture();
			CultureContext.getInstance().setCulture(Culture.getInvariant());
	
			// FlipVisitor changes positions and matrices in the page tree itself rather than in a
			// copy, so the tree stays flipped after this call returns.
			if (convertContextForPdf)
				page.accept(new FlipVisitor());

			float pageWidth = page.getWidthPixels();
			float pageHeight = page.getHeightPixels();
			// Ratio of pixel size to page units; for example, a page 595 units wide rendered 794
			// pixels wide gives scaleX of about 1.334.
			final float scaleX = page.getWidthPixels() / page.getWidth();
			final float scaleY = page.getHeightPixels() / page.getHeight();

			TextBuilder2 sbPage = new TextBuilder2();
			boolean first = true;
			sbPage.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
			sbPage.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
			
			sbPage.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
			 
			// The counter is incremented before it is read, so on a thread whose counter is at 0
			// the root id becomes "body_1".
			setIdCounter(getIdCounter() + 1); 
			sbPage.append(IntFormatter.format(getIdCounter())).append("\"");
			
			sbPage.appendFormat(" width=\"{0}\"", pageWidth);
			sbPage.appendFormat(" height=\"{0}\"", pageHeight);
			sbPage.append(">\n");
			XmlBuilder sbBody = new XmlBuilder();
			// Passed to groupToSvg as the indent level, so top-level groups are written with no
			// indent.
			int id = 0;

			StyleRegistry styles = new StyleRegistry();
			// Only Canvas children of the page are rendered. Empty canvases are skipped before the
			// first flag is checked, so the page scaling goes to the first non-empty one.
			for(int i = 0; i < page.getCount(); i++)
			{
				if (page.getItem(i) instanceof Canvas)
				{	
					Canvas g = (Canvas)page.getItem(i);
					if (g.getCount() == 0)
						continue;

					// only the first non-empty group receives the page scaling
					Matrix2 addTransform = null;
					if (first)
					{
						// A group with no transform gets an identity matrix installed on the group
						// itself. The scaling is applied only to the copy, so the group's stored
						// transform stays unscaled, and groupToSvg writes the copy instead of the
						// stored one.
						if (g.getRenderTransform() == null )
							g.setRenderTransform( new Matrix2());
						addTransform = g.getRenderTransform().copy();
						addTransform.scale(scaleX, scaleY, 1);
						first = false;
					}
						
					sbBody.append(groupToSvg(page, g, id, autoFont, styles, addTransform));
				}
			}
			
			String body = sbBody.build();
			
			// The CSS comes from fonts registered while text was rendered; no style element is
			// written when it is empty.
			String css = styles.toCss();
			if (!StringHelper.isNullOrEmpty(css)) 
			{
				sbPage.append("<style>");
				sbPage.append(css);
				sbPage.append("</style>");
			}
			
			if (!StringHelper.isNullOrEmpty(defsContent))
			{
				sbPage.append("\n<defs>\n");
				sbPage.append(defsContent);
				sbPage.append("</defs>\n");
			}

			sbPage.append(body);
			sbPage.append("\n</svg>");
			
			return sbPage.toString();
			
		}
		finally 
		{
			// Runs even when rendering throws, so the defs text, the clip numbering, the culture
			// and the per-thread id counter never carry over into the next document.
			defsContent = StringHelper.EMPTY;
			clipCounter = 0;
			if (saveCulture != null)
				CultureContext.getInstance().setCulture(saveCulture);
			setIdCounter(0);
		}
	}
    
    /**
     * Builds four spaces per level; level 2 gives eight spaces.
     */
    private static String indent(int level)
    {
		String result = StringHelper.EMPTY;
		for (int i = 0; i < level; i++)
			result = StringHelper.concat(result, "    ");
		return result;
	}

    /**
     * Drawing the source at the negated rectangle origin moves that corner to (0,0) of a new
     * bitmap sized by ValueConverter.ToInt32 of the rectangle's width and height. For example,
     * rectangle (10, 20, 50, 30) yields a 50x30 bitmap holding source pixels x 10 to 59 and y 20
     * to 49.
     */
    static Bitmap transformBitmap(Bitmap sourceBitmap, RectangleF targetRect)
    {
		Bitmap targetBitmap = new Bitmap(ValueConverter.ToInt32(targetRect.getWidth()),
				ValueConverter.ToInt32(targetRect.getHeight())
		);

		GraphicsContext g = GraphicsContext.create(targetBitmap);
		try
		{
			g.drawImage(sourceBitmap, -targetRect.getX(), -targetRect.getY());
		}
		finally
		{
			g.dispose();
		}
		return targetBitmap;
	}
    
    /**
     * Writes an image element at the picture's location and size. The data is always labelled PNG:
     * it is copied unchanged when it is already PNG and has no source region, and is otherwise
     * re-encoded to PNG.
     */
    private String imageToSvg(BufferSink image, int level)
    {
		RasterImage rasterImage = RasterImage.openStream(new ImageStream(image.getData()));
		Bitmap bitmap = null;
		try 
		{

        if (ImageFormat2.emf().equals(rasterImage.getFormatType()) || ImageFormat2.wmf().equals(rasterImage.getFormatType()))
		{
			// metafiles are not Bitmaps: they are rasterized through a new bitmap
			bitmap = new Bitmap(rasterImage, rasterImage.getWidth(), rasterImage.getHeight());
		}
		else
		{
			bitmap = (Bitmap)rasterImage;
		}

        TextBuilder2 sb = new TextBuilder2(StringHelper.format("\n{0}<image ", new Object[] {indent(level)}));
        // write location
        float w = image.getSize().getWidth();
        float h = image.getSize().getHeight();
        sb.append(StringHelper.format(" x=\"{0:G}\" y=\"{1:G}\"", new Object[] {image.getLocation().getX(), image.getLocation().getY()}));

        //write image data
        byte[] dataStream;
        // With a non-empty source, the picture is cropped. getLayout supplies a rectangle, the
        // source transforms it in place, and transformBitmap cuts that region out before it is
        // re-encoded as PNG.
        if (image.getSource() != null && !image.getSource().isEmpty())
		{
			ImageSource source = image.getSource();
			RectangleF r = rasterImage.getLayout(new int[] { 2 });
			source.transform(r).copyTo(r);
			Bitmap destBitmap = transformBitmap(bitmap, r);
			try 
			{
				// write the modified data to imageStream
				ImageStream imageStream = new ImageStream();
				destBitmap.writeToStream(imageStream, ImageFormat2.png());
				dataStream = imageStream.toArray();
			}
			finally 
			{
				destBitmap.dispose();
			}
		}
		else
		{
			// PNG data without a source region is copied byte for byte, with no decode and
			// re-encode.
			if (ImageFormat2.png().equals(rasterImage.getFormatType()))
				dataStream = image.getData();
			else 
			{
				// write the modified data to imageStream
				ImageStream imageStream = new ImageStream();
				bitmap.writeToStream(imageStream, ImageFormat2.png());
				dataStream = imageStream.toArray();
			}
		}

        // One-element array used as an out parameter for decodeRegion. If it is left true, the
        // bytes are embedded inline as base64; if the handler sets it to false, the returned
        // fileName is referenced instead.
        boolean[] isAcceptedFileName = new boolean[] { true };
        if (this.imageWriter != null)
        {
			// imageCounter is incremented before formatting, so the first suggested name is
			// svg_img1.png.
			String fileName = this.imageWriter.decodeRegion(dataStream, 1, (StringHelper.concatAll(new String[]{"svg_img", IntFormatter.format(++imageCounter), ".png"})), isAcceptedFileName);
			if (isAcceptedFileName[0])
            {
            	sb.append(xlinkDataPrefix);
            	sb.append("png");
            	sb.append(";base64,");
            	sb.append(StringHelper.concatAll(new String[] { ValueConverter.ToBase64String(dataStream), "\"" }));
            }
			else
            {
            	sb.append(" xlink:href=").append("\"").append(fileName).append("\"");
            }
        }
		else
        {
            sb.append(xlinkDataPrefix);
            sb.append("png");
            sb.append(";base64,");
            sb.append(StringHelper.concatAll(new String[] { ValueConverter.ToBase64String(dataStream), "\"" }));
        }

        //write size
        sb.append(StringHelper.format(" width=\"{0:G}\" height=\"{1:G}\"", new Object[] { w, h }));
        //close tag
        sb.append("/>");

        return sb.toString();
		}
		finally 
		{
	        // The bitmap is always disposed. The raster image is disposed separately only when it
	        // is a different object (the metafile case), so one object is never disposed twice.
	        if (bitmap != null )
	        	bitmap.dispose();
	        if (bitmap != rasterImage)
	        	rasterImage.dispose();
		}
	}

    /**
     * The clip shape is written with shapeElement in clip mode, so it carries the evenodd
     * clip-rule and no fill or stroke attributes. It is numbered after the increment so that
     * callers can read clipCounter to reference it.
     */
    private void writeClipPath(int level, PageElement page, ContentGroup clip)
    {
		this.clipCounter++;
		defsContent = StringHelper.concat(defsContent, StringHelper.format("{0}<clipPath  id=\"clip{1}\">\n", new Object[] { indent(level + 1), this.clipCounter}));
		defsContent = StringHelper.concat(defsContent, shapeElement(page, clip, false, level + 2, true, null));
		defsContent = StringHelper.concat(defsContent, StringHelper.format("{0}</clipPath>\n", new Object[] {indent(level + 1)}));
	}

    /**
     * Writes a Canvas as a group element. A non-null transform argument replaces the group's own
     * render transform in the output. Each child is sent to its writer by type, one level deeper
     * than the group.
     */
    private String groupToSvg(PageElement page, Canvas group, int level, boolean autoFont, StyleRegistry styles, Matrix2 transform)
    {
		if (group.getCount() == 0)
			return StringHelper.EMPTY;

		// The clip definition is written before the opening tag is built, so clipCounter already
		// holds the new number when the clip-path attribute is formed.
		if (ElementPredicates.hasEffect(group))
			writeClipPath(level, page, group.getContent());

		XmlBuilder xml = new XmlBuilder();
		xml.tag().indent(level).open();
		if (transform != null)
			xml.attr(transform);
		else if (group.getRenderTransform() != null) 
			xml.attr(group.getRenderTransform());
		if (ElementPredicates.hasEffect(group))
			xml.append(StringHelper.format(" clip-path=\"url(#clip{0})\" ", new Object[] { clipCounter }));
		xml.closeOpenTag();

		for (int i = 0; i < group.getCount(); i++)
		{
			ContainerNode entity = group.getItem(i);
			
			if (entity instanceof BezierSegment2)
			{
				// The child's index is passed so that pathElement can tell whether the segment is
				// the first element of the group.
				xml.append(pathCommand(i, (BezierSegment2)entity, level + 1));
			}
			
			if (entity instanceof ContentGroup)
			{
				xml.append(shapeElement(page, (ContentGroup)entity, true, level + 1, false, styles));
			}

			if (entity instanceof NumberArray)
			{
				xml.append(polylineElement((NumberArray)entity, level + 1));
			}

			if (entity instanceof TextElement)
			{
				TextElement text = (TextElement)entity;
				// With autoFont, text becomes outline shapes built by ContentGroup.create. Each
				// glyph group is translated to the text position, shifted down by the font height
				// minus the matrix F component; for example, position (10, 100), height 12 and F 3
				// give a translation of (10, 109).
				if (autoFont)
				{
					ContentGroup fontGroup = ContentGroup.create(text.getText(), text.getFont(), text.getSpacing(), text.getOutlineWidth());
					for (int j = 0; j < fontGroup.getCount(); j++)
					{
						ContainerNode entityFont = fontGroup.getItem(j);
						if (TypeChecks.isInstance(entityFont, ContentGroup.class))
						{
							ContentGroup contentGroup = (ContentGroup)entityFont;
							contentGroup.getMatrix().translate(text.getPosition().getX(), text.getPosition().getY() + text.getFont().getHeight() - contentGroup.getMatrix().getF(), 1);
							xml.append(shapeElement(page, contentGroup, true, level + 1, false, styles));
						}
					}
				}
				else
				{
					xml.append(textElement(text, level + 1, imageWriter, styles));
				}
			}

			if (entity instanceof Canvas)
				xml.append(groupToSvg(page, (Canvas)group.getItem(i), level + 1, autoFont, styles, null));

			if (entity instanceof BufferSink)
			{
				xml.append(imageToSvg((BufferSink)entity, level + 1));
			}
		}
		xml.tag().indent(level).close();
		return xml.build();
	}

    /**
     * A loose Bezier segment is drawn with a fixed black stroke 1 unit wide, whatever pen the
     * element carries.
     */
    private static String pathCommand(int i, BezierSegment2 curve, int level)
    {
		TextBuilder2 sb = new TextBuilder2(StringHelper.format("\n{0}<path d=\"", new Object[] {indent(level)}));
		sb.append(StringHelper.concatAll(new String[] { pathElement(i, curve), "\"" }));
		sb.append(" stroke=\"black\" stroke-width=\"1\"");
		sb.append(" />\n");
		return sb.toString();
	}

    /**
     * Returns its argument unchanged; y coordinates routed through it are written exactly as
     * stored.
     */
    private static float identity(float flipY)
    {
		return flipY;
	}

    /**
     * Writes one cubic segment from its start point, two control points and end point. The flag i
     * != 0 is false only for the first element of its sequence.
     */
    private static String pathElement(int i, BezierSegment2 curve)
    {
		XmlBuilder xml = new XmlBuilder();
		BezierSegment seg = curve.getPoints();
		xml.append(seg.getStart(), seg.getControl1(), seg.getControl2(), seg.getEnd(),
				i != 0
		);
		
		return xml.build();
	}
    
    
    /**
     * Builds the d attribute. Each Subpath contributes its segments and point lists in order,
     * followed by "z" when it is closed. Indices restart at 0 inside every subpath, so each
     * subpath's first point list opens with a move-to.
     */
    private static String pathData(ContentGroup group)
    {
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		// write coords
		sb.append(" d=\"");
		for (int j = 0; j < group.getCount(); j++)
		{
			ContainerNode e = group.getItem(j);
			if (TypeChecks.isInstance(e, Subpath.class))
			{
				Subpath contour = (Subpath)e;
				for (int k = 0; k < contour.getCount(); k++)
				{
					if (TypeChecks.isInstance(contour.getItem(k), BezierSegment2.class))
					{
						sb.append(pathElement(k, (BezierSegment2)contour.getItem(k)));
					}
					if (TypeChecks.isInstance(contour.getItem(k), NumberArray.class))
					{
						sb.append(pathPoints(k, (NumberArray)contour.getItem(k)));
					}

				}

				if (contour.isClosed())
					sb.append("z");
			}
			else
			{
				if (TypeChecks.isInstance(e, BezierSegment2.class))
					sb.append(pathElement(j, (BezierSegment2)e));

				if (TypeChecks.isInstance(e, NumberArray.class))
					sb.append(pathPoints(j, (NumberArray)e));
			}
		}

		sb.append("\"");
		return sb.toString();
	}

    /**
     * True as soon as any child needs its own element. shapeElement then wraps the path and those
     * children in a group.
     */
    private static boolean hasNestedShapes(ContentGroup group)
    {
		for (int i = 0; i < group.getCount(); i++)
		{
			ContainerNode e = group.getItem(i);
			if (e instanceof ContentGroup ||
					e instanceof Canvas ||
					e instanceof BufferSink ||
					e instanceof TextElement)
				return true;
		}

		return false;
	}
    
    /**
     * Writes the six components in SVG matrix order a, b, c, d, e, f. A null matrix gives an empty
     * string, so callers can concatenate the result without checking.
     */
    private static String transformAttribute(Matrix2 transform)
    {
    	if (transform == null) 
    		return StringHelper.EMPTY;
    	else 
    		return StringHelper.format(" transform=\"matrix({0:G} {1:G} {2:G} {3:G} {4:G} {5:G})\" ",
    				new Object[]{
    					transform.getA(),
    					transform.getB(),
    					transform.getC(),
    					transform.getD(),
    					transform.getE(),
    					transform.getF()
    				});
	}

	/**
	 * Writes the colour as RGB hex without alpha, which fillAttribute and opacityAttribute handle;
	 * for example, red 255, green 128, blue 0 gives fill="#FF8000". Fill mode 0 writes evenodd, 1
	 * writes nonzero, and any other value writes no fill-rule.
	 */
	private static String solidFill(ContentGroup group)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		ArgbColor color = ((SolidBrush)group.getBrush()).getColor();
		sb.append(StringHelper.format(" fill=\"#{0}{1}{2}\"", new Object[] { FormatUtil.formatIntHexUpper2(color.getRed()),
		        FormatUtil.formatIntHexUpper2(color.getGreen()), FormatUtil.formatIntHexUpper2(color.getBlue()) }));
		switch (group.getFillMode())
		{
			case 0:
				sb.append(" fill-rule=\"evenodd\"");
				break;
			case 1:
				sb.append(" fill-rule=\"nonzero\"");
				break;
    	}
		return sb.toString();
	}
	
	private String linearGradientFill(ContentGroup group)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		LinearGradientBrush brush = TypeChecks.cast(group.getBrush(), LinearGradientBrush.class);
		if (brush == null)
			return StringHelper.EMPTY;

		// The id is the current defs length plus one; for example, 340 characters give "341". Each
		// definition appended is non-empty, so the length grows and later ids within one document
		// are different.
		String refId = IntFormatter.format(defsContent.length() + 1);
		String def = StringHelper.concatAll(new String[] { indent(1), "<linearGradient" });
		if (brush.getTransform() != null )
			def = StringHelper.concat(def, transformAttribute(brush.getTransform()));
		// The gradient runs between the start and end points when both are non-empty; otherwise it
		// runs from the brush rectangle's top-left corner to its bottom-right corner.
		if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty())
		{
			def = StringHelper.concat(def, StringHelper.format(" id=\"{0}\" x1=\"{1:G}\" y1=\"{2:G}\" x2=\"{3:G}\" y2=\"{4:G}\">", new Object[] {
				refId, brush.getStartPoint().getX(), brush.getStartPoint().getY(),					
				brush.getEndPoint().getX(), brush.getEndPoint().getY() }));
		}
		else
		{
			def = StringHelper.concat(def, StringHelper.format(" id=\"{0}\" x1=\"{1:G}\" y1=\"{2:G}\" x2=\"{3:G}\" y2=\"{4:G}\">", new Object[] { 
					refId, brush.getRect().getLeft(), brush.getRect().getTop(),
					brush.getRect().getRight(), brush.getRect().getBottom() }));
		}
		
		// Only the start and end colours are written, as stops at 0% and 100%.
		def = StringHelper.concat(def, StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"0%\"/>", new Object[]{indent(2), colorHex(brush.getStartColor())})); 
		def = StringHelper.concat(def, StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"100%\"/>", new Object[]{indent(2), colorHex(brush.getEndColor())}));
		def = StringHelper.concat(def, StringHelper.format("\n{0}</linearGradient>", new Object[]{indent(1)}));
		defsContent = StringHelper.concat(defsContent, StringHelper.concatAll(new String[]{def, "\n"}));
		sb.append(StringHelper.format(" fill=\"url(#{0})\"", new Object[]{refId}));
		return sb.toString();
	}

	/**
	 * Defines a pattern tile whose size is the image's pixel size, in user-space units, with the
	 * image at the origin; for example, a 64x32 image gives a 64x32 tile repeated across the
	 * shape.
	 */
	private String patternFill(ContentGroup group)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		ImageBrush imageBrush = TypeChecks.cast(group.getBrush(), ImageBrush.class);
		
		if (imageBrush == null)
			return StringHelper.EMPTY;

		ImageInfo info = ImageFormatHelper.getImageInfo(imageBrush.getImageData());

		RectangleF bounds = new RectangleF(0, 0, info.getWidth(), info.getHeight());

		String refId = IntFormatter.format(defsContent.length() + 1);
		TextBuilder2 patternSb = new TextBuilder2();
		patternSb.append(indent(1)).append("<pattern");
		if (imageBrush.getTransform() != null )
			patternSb.appendFormat(" patternTransform=\"matrix({0:G} {1:G} {2:G} {3:G} {4:G} {5:G})\" ", imageBrush.getTransform().getA(), 
				imageBrush.getTransform().getB(), 
				imageBrush.getTransform().getC(), 
				imageBrush.getTransform().getD(), 
				imageBrush.getTransform().getE(), 
				imageBrush.getTransform().getF());
		patternSb.appendFormat(" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1:G}\" height=\"{2:G}\" patternUnits=\"userSpaceOnUse\">",
			refId , bounds.getWidth(), bounds.getHeight());
		patternSb.appendFormat("\n{0}<image ", indent(2));
		//write location
		patternSb.append(" x=\"0\" y=\"0\"");
		//write size
		patternSb.append(StringHelper.format(" width=\"{0:G}\" height=\"{1:G}\"", new Object[] {bounds.getWidth(), bounds.getHeight()}));

		boolean[] isAcceptedFileName = new boolean[] { true };
		if (this.imageWriter != null)
        {
        	// Same out-parameter contract as in imageToSvg, but here the brush's image bytes are
        	// passed as they are, without re-encoding.
        	String fileName = this.imageWriter.decodeRegion(imageBrush.getImageData(), 1, (StringHelper.concatAll(new String[]{"svg_img", IntFormatter.format(++imageCounter), ".png"})), isAcceptedFileName);
            if (isAcceptedFileName[0])
            {
            	patternSb.append(xlinkDataPrefix);
            	patternSb.append("png");
            	patternSb.append(";base64,");
            	patternSb.append(StringHelper.concatAll(new String[] { ValueConverter.ToBase64String(imageBrush.getImageData()), "\"" }));
            }
			else
            {
            	patternSb.append(" xlink:href=").append("\"").append(fileName).append("\"");
            }
        }
		else
        {
			patternSb.append(xlinkDataPrefix);
			patternSb.append("png");
			patternSb.append(";base64,");
			patternSb.append(StringHelper.concatAll(new String[] { ValueConverter.ToBase64String(imageBrush.getImageData()), "\"" }));
        }
        //close tag
        patternSb.append("/>");
		patternSb.appendFormat("\n{0}</pattern>", indent(1)).append("\n");
		defsContent = StringHelper.concat(defsContent, patternSb.toString());
		sb.appendFormat(" fill=\"url(#{0})\"", refId);
		return sb.toString();
	}

	/**
	 * Gets the gradient's end points by letting the brush path's drawPath fill the one-element
	 * arrays. The centre and focus are written as percentages of the end point's coordinates: with
	 * end point (200, 100) and brush end point (50, 25), cx and cy are both 25%. The radius is
	 * (200 - 50) / hypot(200, 100) * 100, about 67.1%.
	 */
	private String radialGradientFill(ContentGroup group)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		AxialShading brush = TypeChecks.cast(group.getBrush(), AxialShading.class);
		if (brush == null)
			return StringHelper.EMPTY;

		FloatPoint startPoint = new FloatPoint(0, 0);
		FloatPoint endPoint = new FloatPoint(0, 0);
		FloatPoint[] startPoints = new FloatPoint[] { startPoint };
		FloatPoint[] endPoints = new FloatPoint[] { endPoint };
		brush.getPath().drawPath(startPoints, endPoints, new Matrix2());
		startPoints[0].copyTo(startPoint);
		endPoints[0].copyTo(endPoint);
		String refId = IntFormatter.format(defsContent.length() + 1);

		float baseLength = (float) Math.hypot(endPoint.getX() - startPoint.getX(), endPoint.getY() - startPoint.getY());
		float fr = (endPoint.getX() - brush.getEndPoint().getX()) / baseLength * 100.0f;
		float endX = endPoint.getX();
		float endY = endPoint.getY();
		// centre and focus are given in percent of the end point
		float cx = (endX > 0) ? (100 * (brush.getEndPoint().getX() / endX)) : 0;
		float cy = (endY > 0) ? (100 * (brush.getEndPoint().getY() / endY)) : 0;
		float fx = (endX > 0) ? (100 * ((brush.getStartPoint().getX()) / endX)) : 0;
		float fy = (endY > 0) ? (100 * ((brush.getStartPoint().getY()) / endY)) : 0;

		String def = StringHelper.format("{0}<radialGradient cx=\"{1}%\" cy=\"{2}%\" r=\"{3:G}%\"", new Object[]{indent(1), cx, cy, fr});
		
		// A focus coordinate of zero is left out, so the SVG default applies.
		if (fx != 0)
			def = StringHelper.concat(def, StringHelper.format(" fx=\"{0}%\"", new Object[]{fx}));
		if (fy != 0)
			def = StringHelper.concat(def, StringHelper.format(" fy=\"{0}%\"", new Object[]{fy}));
		def = StringHelper.concat(def, StringHelper.format(" gradientUnits=\"objectBoundingBox\"", new Object[]{}));
		def = StringHelper.concat(def, StringHelper.format(" id=\"{0}\"", new Object[]{refId}));
		def = StringHelper.concat(def, ">");
		// Colours are read from the end of the array and offsets from the start. Stops A, B, C at
		// offsets 0, 0.5 and 1 are written as C at 0%, B at 50% and A at 100%. Opacity is
		// alpha/255, so alpha 128 gives about 0.502.
		ColorStop[] colors = brush.getColorStops();
		if (colors != null)
		{
			for (int i = 0; i < colors.length; i++) 
			{
				// colors are taken in reverse order, offsets in forward order
				ColorStop color1 = colors[colors.length-i - 1];
				ColorStop color2 = colors[i];
				
				float opacity =  color1.getColor().getAlpha() > 0 ? color1.getColor().getAlpha() / 255f : 0;
	    		def = StringHelper.concat(def, StringHelper.format("\n{0}<stop offset=\"{1:G}%\" stop-color=\"{2}\" stop-opacity=\"{3}\"/>", new Object[] { indent(2), color2.getOffset() * 100, colorHex(color1.getColor()), opacity}));				
			}
		}
		def = StringHelper.concat(def, StringHelper.format("\n{0}</radialGradient>", new Object[]{indent(1)}));
		defsContent = StringHelper.concat(defsContent, StringHelper.concatAll(new String[]{ def, "\n"}));
		// The mask id is taken after the gradient definition has been appended, so it differs from
		// refId. The mask is the brush path filled white, which limits the painted gradient to
		// that path.
		String maskId = IntFormatter.format(defsContent.length() + 1);
		String mask = StringHelper.format("<mask id=\"{0}\">", new Object[]{maskId});
		mask = StringHelper.concat(mask, StringHelper.format("\n<path {0} {1} fill=\"white\"/>", 
			new Object[] { transformAttribute(brush.getTransform()), pathData(brush.getPath())}));
		mask = StringHelper.concat(mask, "\n</mask>"); 
		defsContent = StringHelper.concat(defsContent, StringHelper.concatAll(new String[] { mask, "\n" }));
		sb.append(StringHelper.format(" mask=\"url(#{0})\" fill=\"url(#{1})\" ", new Object[] { maskId, refId }));
		return sb.toString();
	}
	
	/**
	 * Resets the opacity out parameter to 1 first. Only a solid brush changes it, to alpha/255. A
	 * null or unrecognised brush gives fill="none".
	 */
	private String fillAttribute(ContentGroup group, float[] fillOpacity)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		fillOpacity[0] = 1.0f;
		String none = " fill=\"none\"";
		
		if (group.getBrush() == null) 
			sb.append(none); 
		else 
		{
			if (TypeChecks.isInstance(group.getBrush(), SolidBrush.class)) 
			{
				int alpha = ((SolidBrush) (group.getBrush())).getColor().getAlpha();
				if (alpha != 1) 
				{
					// Maps alpha 0 to 255 onto 0 to 1; for example, alpha 64 gives about 0.251 and
					// alpha 255 gives 1.0.
					float a = ((float) ((SolidBrush) group.getBrush()).getColor().getAlpha() / 255);
					fillOpacity[0] = a;
				}
				
				sb.append(solidFill(group));
			}
			else if (TypeChecks.isInstance(group.getBrush(), LinearGradientBrush.class))
				sb.append(linearGradientFill(group));
			else if (TypeChecks.isInstance(group.getBrush(), ImageBrush.class))
				sb.append(patternFill(group));
			else if (TypeChecks.isInstance(group.getBrush(), AxialShading.class))
				sb.append(radialGradientFill(group));
			else 
			{
				sb.append(none);
			}
		}
		return sb.toString();
	}

	/**
	 * A missing pen, pen brush or colour gives stroke="none", and the opacity stays 1. Otherwise
	 * the pen's brush is cast to SolidBrush and its RGB is written as hex.
	 */
	private static String strokeAttribute(ContentGroup group, float[] strokeOpacity)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		strokeOpacity[0] = 1.0f;
		Pen pen = group.getPen();
		if (pen == null || pen.getBrush() == null || ((SolidBrush)pen.getBrush()).getColor() == null)
			sb.append(" stroke=\"none\"");
		else
		{
			ArgbColor color = ((SolidBrush)pen.getBrush()).getColor();
			sb.append(StringHelper.concatAll(new String[] { " stroke=\"#", FormatUtil.formatIntHexUpper2(color.getRed()), FormatUtil.formatIntHexUpper2(color.getGreen()), FormatUtil.formatIntHexUpper2(color.getBlue()), "\"" }));
			float width = pen.getWidth();
			// When a unit width is set, the pen's unit width is divided by the scale of the
			// shape's accumulated transforms; for example, unit width 2 under a scale of 4 gives
			// stroke-width 0.5. A scale of 0 keeps the plain pen width.
			if (pen.getUnitWidth() > 0)
			{
				Matrix2 transform = collectTransform(group);
				float scale = scaleOf(transform);
				if (scale > 0)
				{
					float factor = (float)NumberUtils.toDouble(scale);
					width = pen.getUnitWidth() / factor;
				}
			}
			
			sb.append(StringHelper.format(" stroke-width=\"{0}\"", new Object[] { width }));

			if (color.getAlpha() != 1)
			{
				strokeOpacity[0] = (float)(color.getAlpha()) / 255;
			}

			// write Pen properties
			switch (pen.getStartCap())
			{
				case 1:
					sb.append(" stroke-linecap=\"square\"");
					break;
				case 2:
					sb.append(" stroke-linecap=\"round\"");
					break;
			}

			// Each dash length is multiplied by the pen width, so the pattern {3, 1} with width 2
			// writes values 6 and 2. An empty pattern writes no dasharray.
			float[] dashes = pen.getDashPattern();
			if (dashes.length > 0)
			{
				sb.append(" stroke-dasharray=\"");
				// dash lengths are expressed as a multiple of stroke width
				float penWidth = pen.getWidth();
				for (int j = 0; j < dashes.length; j++)
				{
					if (j > 0)
						sb.append(",");
					sb.append(ValueConverter.ToString(dashes[j] * penWidth));
				}
				sb.append("\"");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Pushes the shape's matrix and then the render transform of every Canvas ancestor, from the
	 * innermost outwards. Popping therefore multiplies from the outermost canvas down to the
	 * shape's own matrix. Ancestors that are not canvases are skipped.
	 */
	private static Matrix2 collectTransform(ContentGroup group)
	{
		GenericStack<Matrix2> stack= new GenericStack<Matrix2>();
		if (group.getMatrix() != null)
			stack.push(group.getMatrix() );

		ContainerNode parent = group.getParent();
		while (parent != null)
		{
			Canvas canvas = TypeChecks.cast(parent, Canvas.class);
			if (canvas != null && canvas.getRenderTransform() != null )
			{
				stack.push(canvas.getRenderTransform() );
			}
			parent = parent.getParent();
		}

		Matrix2 result = new Matrix2();
		while (stack.size() > 0)
			result.multiply(stack.pop(), 0);

		return result;
	}
	
	/**
	 * Returns the length of the image of point (1,0) under the transform; for example,
	 * matrix(3,0,0,3,0,0) maps it to (3,0) and gives 3.
	 */
	private static float scaleOf(Matrix2 transform)
	{
		FloatPoint x = transform.transform(new FloatPoint(1, 0));
		return (float)MathUtils.sqrt(x.getX() * x.getX() + x.getY() * x.getY());
	}
	
	/**
	 * Equal opacities other than 1 become one opacity attribute, for example opacity="0.5" for 0.5
	 * and 0.5. Stroke 0.5 with fill 1 writes only stroke-opacity, and opacities of 1 write
	 * nothing.
	 */
	private static String opacityAttribute(float strokeOpacity, float fillOpacity)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		
		if (strokeOpacity == fillOpacity && fillOpacity != 1.0f) 
			sb.append(StringHelper.format(" opacity=\"{0:G}\"", new Object[] {fillOpacity}));
		else 
		{
			if (strokeOpacity != 1.0f)
				sb.append(StringHelper.format(" stroke-opacity=\"{0:G}\"", new Object[] {strokeOpacity}));
			if (fillOpacity != 1.0f)
				sb.append(StringHelper.format(" fill-opacity=\"{0:G}\"", new Object[] {fillOpacity}));
		}
		
		return sb.toString();
	}


	/**
	 * Writes the shape as a path. When it has nested children and is not a clip, the path goes
	 * inside a group that carries the matrix, and the children follow the path. level is increased
	 * in that branch, so the path is indented one step deeper than the group, and the closing tag
	 * uses level - 1.
	 */
	private String shapeElement(PageElement page, ContentGroup group, boolean fillAndStroke, int level, boolean clipPath, StyleRegistry styles)
	{
		boolean box = (!clipPath) && hasNestedShapes(group);

		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		if (box) 
		{
			sb.append(StringHelper.format("\n{0}<g", new Object[] { indent(level++) }));
			if (group.getMatrix() != null)
				sb.append(transformAttribute(group.getMatrix()));
			sb.append(" >");
		}

		sb.append(StringHelper.format("\n{0}<path", new Object[] { indent(level) }));

		if (clipPath)
			sb.append(" clip-rule=\"evenodd\"");
		
		if (!box && group.getMatrix() != null)
			sb.append(transformAttribute(group.getMatrix()));
		
		float strokeOpacity;
		float fillOpacity;

		// A shape's own clip is appended to the defs before the reference is written, so
		// clipCounter points at it.
		if (group.getClip() != null)
		{
			writeClipPath(level, page, group.getClip());
			sb.append(StringHelper.format(" clip-path=\"url(#clip{0})\" ", new Object[] { clipCounter }));
		}
		sb.append(pathData(group));
		if (fillAndStroke)
		{
			// Stroke and fill each get their own out array, so the two opacities stay separate
			// until opacityAttribute combines them.
			float[] opacity= new float[] { 0 };
			// write Pen properties
			sb.append(strokeAttribute(group, opacity));
			strokeOpacity = opacity[0];
			opacity= new float[] { 0 };
			
			// write Brush properties
			sb.append(fillAttribute(group, opacity));
			fillOpacity = opacity[0];

			sb.append(opacityAttribute(strokeOpacity, fillOpacity));

		}
		sb.append(" />");
		
		if (box) 
		{
			// Nested canvases are rendered with autoFont false, so text inside them is written as
			// text elements rather than outlines.
			for(int i = 0; i < group.getCount(); i++)
			{
				ContainerNode e = group.getItem(i);
				if (TypeChecks.isInstance(e, Canvas.class))
					sb.append(groupToSvg(page, (Canvas) e, level + 1, false, styles, null));
				else if (TypeChecks.isInstance(e, ContentGroup.class))
					sb.append(shapeElement(page, (ContentGroup)e, fillAndStroke, level + 1, false, styles));
				else if (TypeChecks.isInstance(e, BufferSink.class))
					sb.append(imageToSvg(TypeChecks.cast(e, BufferSink.class), level + 1));
				else if (e instanceof TextElement) {
					sb.append(textElement((TextElement)e, level + 1, imageWriter, styles));
				}
			}
			sb.append(StringHelper.format("\n{0}</g>", new Object[] {indent(level - 1)}));
		}

		return sb.toString();
	}

	/**
	 * Writes "x,y," for each point, with a trailing comma; for example, (1,2) and (3,4) give
	 * "1,2,3,4,".
	 */
	private static String polyPoints(NumberArray polyline)
	{
		TextBuilder2 sb = new TextBuilder2(StringHelper.EMPTY);
		ObjectList points = polyline.getPoints();
		for(int i = 0, length = points.size(); i < length; ++i) {
			FloatPoint point = (FloatPoint) points.get_Item(i);
			sb.append(StringHelper.format("{0:G},{1:G},", new Object[] { point.getX(), identity(point.getY())}));
		}

		return sb.toString();
	}

	/**
	 * Polylines always get a fixed black stroke 1 unit wide and no fill attribute.
	 */
	private static String polylineElement(NumberArray polyline, int level)
	{
		String d = StringHelper.concat(StringHelper.format("\n{0}<polyline points=\"{1}", new Object[] {indent(level), polyPoints(polyline)}), "\"");
		d = StringHelper.concat(d, " stroke=\"black\" stroke-width=\"1\"");
		d = StringHelper.concat(d, " />\n");
		return d;
	}
	
    /**
     * RGB hex without alpha; for example, (0, 128, 255) gives "#0080FF".
     */
    private static String colorHex(Color2 color)
    {
		return StringHelper.concat(StringHelper.concat(StringHelper.concat("#", FormatUtil.formatIntHexUpper2(color.getR())), FormatUtil.formatIntHexUpper2(color.getG())), FormatUtil.formatIntHexUpper2(color.getB()));
	}

	/**
	 * Writes a text element with its optional matrix, position, decoration, fill, family, italic,
	 * bold and font size. When a handler exists and the font name is not yet registered, the font
	 * source is obtained through the handler and stored in styles under that name, so toCss can
	 * print it.
	 */
	private static String textElement(TextElement text, int level, ImageHandler imageWriter, StyleRegistry styles)
    {
		String content = stripControlChars(text.getText());
		XmlBuilder xml = new XmlBuilder();
		xml.tag().indent(level).start();

		if(text.getMatrix() != null) {
			xml.attr(text.getMatrix());
		}

		xml.attr("x", text.getPosition().getX())
		   .attr("y", identity(text.getPosition().getY()));

		Font2 font = text.getFont();

		// flag 8 maps to line-through, flag 4 to underline
		int textDecoration = font.getStyleFlags() & 0xc;
		if(textDecoration != 0) {
			String decoration = "";
			if((textDecoration & 8) != 0) {
				decoration += "line-through";
			}

			if((textDecoration & 4) != 0) {
				decoration += decoration.isEmpty() ? "underline" : " underline";
			}

			xml.attr("text-decoration", decoration);
		}

		TagBuilder style = xml.style();
		style.fill(text.getFillColor());
		style.family(font.getName());

		// The contains check registers each font name only once per document.
		if (imageWriter != null && !styles.contains(font.getName())) {
			LoadContext parser = new LoadContext();
			parser.setUri(font.getDescriptor().getFileName());
			parser.setUri(font.getDescriptor().getFileName());
			try {
				imageWriter.setContext(parser);

				// Result type 2 embeds the stream's bytes, base64-encoded by styles, as a data
				// URI. Result type 1 registers the returned value as the font source, first
				// copying the stream to the target stream when one is given; a blank value throws
				// ArgumentException.
				if (parser.getResultType() == 2) {
					String ext = Path2.getExtension(font.getDescriptor().getFileName());
					String type;
					// The extension is looked up without its leading dot. An extension found at
					// index 1 of fontFormats is labelled woff, and any other is labelled truetype.
					if (fontFormats.indexOf(ext != null && ext.startsWith(".") ? ext.substring(1) : ext) == 1)
						type = "woff";
					else
						type = "truetype";

					String src = StringHelper.concat(StringHelper.concatAll(new String[] { "data:application/", type, ";charset=utf-8;base64," }),
						styles.encodeStream(parser.getStream()));
					styles.add(font.getName(), src);
				} else if (parser.getResultType() == 1) {
					if (StringHelper.isNullOrEmpty(StringHelper.trim(parser.getValue()))) {
						throw new ArgumentException("FontFileUri is not valid argument");
					}

					if (parser.getTargetStream() != null) {
						try {
							copyStream(parser.getStream(), parser.getTargetStream());
						} finally {
							// The target stream is disposed only when the parser reports that it
							// owns it.
							if (parser.isOwnsStream()) {
								parser.getTargetStream().dispose();
							}
						}
					}

					styles.add(font.getName(), parser.getValue());
				}
			} finally {
				// Runs after both branches and after the throw, releasing the parser's stream and
				// clearing the reference to it.
				parser.getStream().dispose();
				parser.setStream((ByteStream)null);
			}
		}

		if(font.isItalic()) {
			style.italic("italic");
		}

		if(font.isBold()) {
			style.bold("bold");
		}

		style.end().attr("font-size", font.getSize())
			 .closeOpenTag().tag().text(content)
			 .tag().indent(level).close();

		return xml.build();
	}

	/**
	 * Only the first point of the first element (i and j both 0) starts with a move-to. Every
	 * other point adds a line, so a point list that is not first continues the current path; three
	 * points at index 0 give M, L, L.
	 */
	private static String pathPoints(int i, NumberArray polygon)		 
	{
		XmlBuilder xml = new XmlBuilder();
		ObjectList points = polygon.getPoints();
		for(int j = 0, length = points.size(); j < length; ++j)
		{
			FloatPoint point = (FloatPoint) points.get_Item(j);
			if (i == 0 && j == 0)
				xml.moveTo(point);
			else
				xml.lineTo(point);
		}

		return xml.build();
	}

	/**
	 * Copies in 32 KB chunks until read returns 0 or less, then flushes the target.
	 */
	private static void copyStream(ByteStream source, ByteStream target) {
		final int bufferSize = 32768;
		byte[] buffer = new byte[bufferSize];
		int bytesRead;
		while ((bytesRead = source.read(buffer, 0, buffer.length)) > 0)
			target.write(buffer, 0, bytesRead);

		target.flush();
	}

	/**
	 * Drops every character whose Unicode category code from CharHelper is 14 and keeps the rest
	 * in order; an empty input returns an empty string.
	 */
	private static String stripControlChars(String source)
	{
		String result = StringHelper.EMPTY;
		int length = source.length();

		for (int i = 0; i < length; i++)
		{
			char ch = source.charAt(i);
			if (CharHelper.getUnicodeCategory(ch) != 14)
				result = StringHelper.append(result,ch);
		}

		return result;
	}

	/**
	 * File extensions checked by textElement to choose the data URI font type.
	 */
	private static final KeywordTable fontFormats = new KeywordTable(
		"ttf",
		"woff"
	);

	/**
	 * The flips use pageHeight as stored by beginPage; until then it is 0.
	 */
	static class FlipVisitor extends ElementVisitor
    {
        /**
         * Stores the page height for the flips that follow; this must run before any element is
         * visited.
         */
        @Override public void beginPage(PageElement ctx) {
			pageHeight = ctx.getHeight();
		}

        /**
         * Text without a matrix has its y mirrored, so with page height 800 a y of 100 becomes
         * 700. Text with a matrix gets a y negation and then the page flip, composed with order
         * flags 0 and 1.
         */
        @Override public void visitTextElement(TextElement text) {
			Matrix2 transform = text.getMatrix();
			if (transform == null)
			{
				text.setPosition(new FloatPoint(text.getPosition().getX(), pageHeight - text.getPosition().getY()));
			}
			else 
			{
				transform.multiply(new Matrix2(1, 0, 0, -1, 0, 0), 0);
				transform.multiply(new Matrix2(1, 0, 0, -1, 0, pageHeight), 1);
        }
        }

        /**
         * A negative image height marks a picture stored upside down. Its parent canvas, if it is
         * a Canvas, gets a y negation added to its render transform, and an identity matrix is
         * created first when it has none.
         */
        @Override public void visitBufferSink(BufferSink image) {
            if (image.getSize().getHeight() < 0) {
				Canvas canvas = TypeChecks.cast(image.getParent(), Canvas.class);
				if (canvas != null) {
					if (canvas.getRenderTransform() == null)
						canvas.setRenderTransform( new Matrix2() );
					canvas.getRenderTransform().multiply(new Matrix2(1, 0, 0, -1, 0, 0));
                }
            }
        }

        /**
         * Every path gets the flip (1,0,0,-1,0,pageHeight), which maps y to pageHeight minus y;
         * with height 800, y 100 becomes 700. A missing matrix is first replaced by the identity.
         */
        @Override public void visitContentGroup(ContentGroup path) {
			if (path.getMatrix() == null)
				path.setMatrix(new Matrix2(1, 0, 0, 1, 0, 0));
			path.getMatrix().multiply(new Matrix2(1, 0, 0, -1, 0, pageHeight), 1);
        }

        /**
         * Canvases without a render transform are left unchanged.
         */
        @Override public void visitCanvas(Canvas group) {
			Matrix2 transform = group.getRenderTransform();
			if (transform == null)
				return;

            // a group holding a single image is normalised by the image size before flipping
			if (group.getCount() == 1 && group.getItem(0) instanceof BufferSink)
			{
				SizeF size = ((BufferSink) group.getItem(0)).getSize();
				// Scales the image's width and height to 1, inverts y and shifts by 1; for
				// example, a 200x100 image gives x scale 0.005 and y scale -0.01.
				transform.multiply(new Matrix2(1 / size.getWidth(), 0, 0, -1 / size.getHeight(), 0, 1), 0);
				transform.multiply(new Matrix2(1, 0, 0, -1, 0, pageHeight), 1);
        }
        }


		/**
		 * Page height in page units, set by beginPage.
		 */
		private float pageHeight;
    }
}
