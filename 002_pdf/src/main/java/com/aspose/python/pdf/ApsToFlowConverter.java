/*
 * Converts a rendered page tree into a flow document. The visitor receives page, text, path and
 * image callbacks, builds one flow page at a time, and hands each finished page to a shared
 * document builder; saveDocument later serializes that builder to a stream. Calls must come in
 * tree order: visitPageStart sets the page that every other visit writes into, visitPathStart and
 * visitPathFigureStart must come before segment visits, and visitPageEnd commits the page. Text is
 * split into word runs using per-glyph advances. When a save name is configured, images and a
 * plain-text dump are also written to files.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphIndexMap;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.util.FloatUtil;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ApsToFlowConverter extends com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor
{
	private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(ApsToFlowConverter.class.getName());
	/**
	 * Export options, which may be null. Only the name field is read here: when it is set, it is
	 * the base for the side files written by visitImage and saveDocument.
	 */
	private final com.aspose.python.pdf.ExcelSaveOptions saveOptions;

	public ApsToFlowConverter(XmlElementInfo info, com.aspose.python.pdf.ExcelSaveOptions options)
	{
		this.saveOptions = options;
	}

	/**
	 * Accumulates every finished page; saveDocument both dumps it as text and builds the output
	 * bytes from it.
	 */
	com.aspose.python.pdf.internal.flowdoc.DocumentBuilder documentBuilder = new com.aspose.python.pdf.internal.flowdoc.DocumentBuilder();
	/**
	 * Replaced at each page start; all text, path and image visits write into it, so they need a
	 * preceding visitPageStart.
	 */
	com.aspose.python.pdf.internal.flow.Page currentPage;

	/**
	 * Both counters only shape side-file names: pageNumber starts at 1 and rises at each page end,
	 * while imageIndex restarts at 1 for each page and rises with each image.
	 */
	private int pageNumber = 1;
	private int imageIndex = 1;

	@Override
	public void visitPageStart(FontStretchValue page)
	{
		currentPage = new com.aspose.python.pdf.internal.flow.Page(page
				.getWidth(), page.getHeight());
	}

	@Override
	public void visitPageEnd(FontStretchValue page)
	{
		pageNumber++;
		imageIndex = 1;
		documentBuilder.addPage(currentPage);
	}


	public void render(ApsNode node)
	{
		node.accept(this);
	}



	@Override
	public void visitGlyphs(TextElement glyphs)
	{
        // Whitespace-only runs produce nothing; trim() removes every character up to U+0020, so a
        // run of control characters also counts as empty.
        if (glyphs.getText().trim().equals("")) {
            return;
        }

        // A missing transform is replaced with a fresh Matrix2 so that resolveFontSize can read
        // its scales.
        if (glyphs.getMatrix() == null) {
            glyphs.setMatrix(new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2());
        }

		boolean scaled = glyphs.getScale() != null && glyphs.getScale().getValue() >= 1;
		boolean explicitSimulateStroke = false;
		com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix = glyphs.getMatrix();

		boolean forceSimulate = false;
		com.aspose.python.pdf.internal.foundation.drawing.TextFragment2 fragment = null;
		// One-element arrays act as out parameters: resolveFontSize fills them with the simulate
		// flag and the sized font, and the values are copied back below.
		boolean[] tempForceSimulate = new boolean[] { forceSimulate };
		com.aspose.python.pdf.internal.foundation.drawing.TextFragment2[] tempFragment =
				new com.aspose.python.pdf.internal.foundation.drawing.TextFragment2[] { fragment };
		boolean isNarrow = !resolveFontSize(glyphs, matrix, tempForceSimulate,
				tempFragment, explicitSimulateStroke, scaled );
        forceSimulate = tempForceSimulate[0];
        fragment = tempFragment[0];

		// A false result means the resolved font size is zero, so the run is dropped.
		if (isNarrow)
        {
            return;
        }

		String text = glyphs.getText();
		float areaWidth = 0;

		String line = "";
        float wordSpace = 0;

		// Copied so that narrowing and shifting the word rectangles below leaves the element's own
		// bounds untouched.
		RectangleF rectangle = glyphs.getBounds().copy();

		if (glyphs.getAdvances() != null)
		{
			// A primary value of -1 means no advance is given for that character; in that case the
			// glyph's own font width is used instead.
			GlyphIndexMap imap = new GlyphIndexMap(glyphs.getAdvances(), text.length());

			// Counts leading spaces that have no advance (-1), and the walk below starts after
			// them, so they add neither text nor width. Example: "  ab" with advances -1,-1,4,5
			// gives nbSpaces 2, and the walk starts at 'a'.
			int nbSpaces = 0;
			for (int i = 0; i < imap.size() && i < text.length(); ++i)
			{
				char current = text.charAt(i);
				if (current != ' ')
                {
                    break;
                }
				if (!FloatUtil.isValid(fragment))
                {
                    break;
                }

				if (!FloatFormatter.isEqual(imap.getPrimaryValue(i), -1))
                {
                    break;
                }
				nbSpaces++;
			}

            // Collects characters into line and sums their advances into areaWidth; some spaces
            // close the current word, emit it as its own run, and move rectangle to start after
            // it.
            for (int i = nbSpaces; i < imap.size(); ++i)
			{
				if (i < text.length())
				{
					char chr = text.charAt(i);
					SizeF glyphSize;
					float glyphWidth = glyphs.getFont().getGlyph(CharHelper.toString(chr)).getWidth();
                    float currentSvgNumber = imap.getPrimaryValue(i);

                    // zero-width glyphs are skipped unless they are combining diacritics or Devanagari signs;
                    // bidi control characters are always skipped
                    if (FloatFormatter.isEqual(currentSvgNumber, (float)0.0) && FloatFormatter.isEqual(glyphWidth, (float)0.0) &&
							(chr < (char)0x300 || (chr > 0x036f && chr < (char)0x900) || chr > 0x097f)
							|| (chr >= 0x202a && chr <= 0x202e))
                    {
                        continue;
                    }

					// An advance of -1 falls back to the glyph width taken from the font.
					currentSvgNumber = FloatFormatter.isEqual(currentSvgNumber, -1) ? glyphWidth : currentSvgNumber;
					glyphSize = fragment.getGlyphSize(CharHelper.toString(chr));

                    if (FloatFormatter.isEqual(glyphSize.getHeight(), (float)0.0))
                    {
                        glyphSize.setWidth((float)(fragment.getFontMetrics().getAscender() - fragment.getFontMetrics().getDescender()) / fragment.getFontMetrics().getUnitsPerEm());
                    }

                    //if space char is wider than real width of glyph
                    if (chr == ' ' && wordSpace != (float)0.0 && (currentSvgNumber > wordSpace * 1.3 || (i == 1 && isHyphen(glyphs.getText().charAt(0)))
							|| (i > 0 && text.charAt(i - 1) == ' ')))
                    {
						// A break needs a nonzero previous advance (wordSpace), plus one of three
						// things: the space's advance exceeds 1.3 times the previous one, the
						// space sits at index 1 after a hyphen or bullet, or the previous
						// character was also a space. Example: previous advance 5, space advance 7
						// > 6.5, so the word collected so far is emitted with width areaWidth.
						RectangleF wordRectangle = rectangle.copy();
						wordRectangle.setWidth(areaWidth);
						// a single character preceded by a space is not emitted as a separate run

						if (i == 0 || line.length() != 1 || text.charAt(i - 1) != ' ')
                        {
                            appendTextRun(currentPage, line, wordRectangle, glyphs);
						}
						// The remaining rectangle starts after the emitted word and the space, and
						// shrinks by the same amount. Example: x 100, width 60, areaWidth 20,
						// space 7 gives x 127, width 33.
						rectangle = new RectangleF(rectangle.getX() + areaWidth + currentSvgNumber, rectangle.getY(),
								rectangle.getWidth() - areaWidth - currentSvgNumber, rectangle.getHeight());

						// Zeroing currentSvgNumber also sets wordSpace to 0 below, so the next
						// space cannot split again straight away.
						currentSvgNumber = areaWidth = 0;
						line = "";
					}
					else
					{
						// A leading space that had an advance, and so was not counted in nbSpaces,
						// is dropped here: the rectangle moves right by that advance (held in
						// wordSpace), and line and width restart with the second character.
						if (i == 1 && text.charAt(0) == ' ')
	                    {
							rectangle = (new RectangleF(rectangle.getX() + wordSpace, rectangle.getY(),
									rectangle.getWidth() - wordSpace, rectangle.getHeight()));
							areaWidth = 0;
							line = "";
						}

	                    line = line + chr;
					}

					areaWidth += currentSvgNumber;
					wordSpace = currentSvgNumber;
				}
			}
		}
		else
		{
			// Without advances the whole text is one run, and its width comes from the element
			// size, corrected against the measured size.
			line = text;
			SizeF glyphSize = fragment.getGlyphSize(glyphs.getText()).copy();

            // The measured size replaces a declared size that has a zero dimension or is less than
            // half as wide. If only the height is under half, just the height is replaced.
            // Example: declared 10x12, measured 25x12 gives a width ratio of 2.5, so 25x12 is
            // used.
            if (FloatFormatter.isEqual(glyphs.getSize().getWidth(), 0) || FloatFormatter.isEqual(glyphs.getSize().getHeight(), 0))
            {
                glyphs.setSize(glyphSize.copy());
            }
            else if (glyphSize.getWidth() / glyphs.getSize().getWidth() > 2)
            {
                glyphs.setSize(glyphSize.copy());
            }
            else if (glyphSize.getHeight() / glyphs.getSize().getHeight() > 2)
                {
                    glyphs.setSize(new SizeF(glyphs.getSize().getWidth(), glyphSize.getHeight()));
                }
			areaWidth = glyphs.getSize().getWidth();
		}

		// A zero width keeps the original bounds width, but only when there were no advances.
		if (areaWidth != 0)
		{
			rectangle.setWidth( areaWidth);
		}
        else if (glyphs.getAdvances() != null)
		{
			// no advance width could be matched to the text
			return;
		}
		// Emits the last or only word; appendTextRun may raise the rectangle's height.
		appendTextRun(currentPage, line, rectangle, glyphs);
	}

	private boolean isHyphen(char str)
    {
        return str == '-' || str == '\u0095'; //\u0095 - bullet
    }

	/**
	 * Builds a TextRun in page space. A rectangle shorter than the font size is raised to it,
	 * which changes the caller's rectangle object, and the run is flagged heightAdjusted. With a
	 * matrix, the rectangle is transformed, then its Y is replaced by the transformed glyph origin
	 * offset by the negated font descent. The link is the URI of the element's link, or null when
	 * there is none.
	 */
	private void appendTextRun(com.aspose.python.pdf.internal.flow.Page currentPage, String text,
							   RectangleF rectangle, TextElement glyphs)
	{
		boolean adjusted = false;
		if (glyphs.getFont().getSize() > rectangle.getHeight())
		{
			adjusted = true;
			rectangle.setHeight(glyphs.getFont().getSize());
		}
		float descent = -glyphs.getFont().getDescent();
		if (glyphs.getMatrix() != null)
		{
			rectangle = glyphs.getMatrix().transform(rectangle);

			PointF originalPt = new PointF(glyphs.getPosition().getX(),
					glyphs.getPosition().getY() + descent);
			PointF transformedPt = glyphs.getMatrix().transform(originalPt).getPoint();
			rectangle.setY(transformedPt.getY());
		}
		String link = null;
		if (glyphs.getLink() != null)
		{
			link = glyphs.getLink().getUri();
		}
		com.aspose.python.pdf.internal.flow.TextRun txt = new com.aspose.python.pdf.internal.flow.TextRun(text,
				rectangle.getLeft(),
				rectangle.getTop(),
				rectangle.getRight(),
				rectangle.getBottom(), glyphs.getFont().getColor().toColor(),
				glyphs.getColor().toArgb(), link);
		txt.italic = glyphs.getFont().isItalic();
		txt.descent = glyphs.getFont().getDescent();
		txt.heightAdjusted = adjusted;
		currentPage.addText(txt);
	}

	/**
	 * The size is the mean of the absolute X and Y matrix scales times the font size; simulate is
	 * cleared first, so this mean is what is used. Example: scales 2 and 1 with size 10 give 15.
	 * The created font's size is then snapped to a half point: 10.2 gives 10, 10.3 gives 10.5,
	 * 10.8 gives 11, and 0.2 gives 0.5, so a nonzero size never rounds to zero.
	 */
	private boolean resolveFontSize(TextElement glyphs, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix,
			boolean[] simulate,
			com.aspose.python.pdf.internal.foundation.drawing.TextFragment2[] fragment,
			boolean simulateStrokeExplicitly, boolean svgFont)
	{
		simulate[0] = false;

		float fontSize;
		if (simulate[0])
        {
            fontSize = MathHelper.abs(matrix.getScaleX()) * glyphs.getFont().getSize();
        }
		else
        {
            fontSize = ((MathHelper.abs(
					matrix.getScaleX()) + MathHelper.abs(matrix.getScaleY())) / 2.0f) * glyphs.getFont().getSize();
        }

		int fontStyle = glyphs.getFont().getStyle();

        fragment[0] = com.aspose.python.pdf.internal.font3.FontFactory.getInstance().createFont(
				glyphs.getFont().getFamily(), fontSize, fontStyle);

		// A zero-size font returns false, and visitGlyphs then drops the run.
		if (FloatFormatter.isEqual(fragment[0].getSize(), 0))
        {
            return false;
        }

		float floor = (float)MathHelper.floor(fragment[0].getSize());
		float after = fragment[0].getSize() - floor;

		if (after <= 0.25)
		{
			if (!FloatFormatter.isEqual(floor, 0))
            {
                fragment[0].setSize(floor);
            }
			else
            {
                fragment[0].setSize(0.5f);
            }
		}
		else if (after <= 0.75) {
            fragment[0].setSize(floor + 0.5f);
        }
        else {
            fragment[0].setSize(floor + 1.0f);
        }

		return true;
	}



	@Override
	public void visitPathStart(GraphicElement path)
	{
		// The style starts from PathStyle defaults, and fill rule 1 switches it to "Winding". Fill
		// and stroke colors are set only from a brush of type 0, which is read as a ColorNode;
		// other brush types leave them unset.
		com.aspose.python.pdf.internal.flow.PathStyle style = new com.aspose.python.pdf.internal.flow.PathStyle();
		if (path.getFillRule() == 1)
        {
            style.fillRule = "Winding";
        }

		if (path.getFill() != null && 0 == path.getFill().getType())
        {
            style.setFill(((ColorNode)path.getFill()).getColor().toArgb());
        }

		if (path.getStroke() != null)
		{
			DrPen pen = path.getStroke();
			if (pen.getBrush() != null && 0 == pen.getBrush().getType())
            {
                style.setStroke(((ColorNode)pen.getBrush()).getColor().toArgb(), pen.getWidth());
            }
		}

		// Opens the path that the following figure and segment visits add to.
		currentPage.beginPath(style);
	}

	/**
	 * Nothing to finish: figures and segments were written into the page as they were visited.
	 */
	@Override
	public void visitPathEnd(GraphicElement path)
	{

	}

	@Override
	public void visitPathFigureEnd(PathConsumer pathFigure)
	{

	}

	@Override
	public void visitPathFigureStart(PathConsumer pathFigure)
	{
		// Figures are appended to the page's path data, and segment visits add to the last figure,
		// so this must run before them.
		currentPage.getPathData().figures.add(new com.aspose.python.pdf.internal.flow.PathFigure());
		currentPage.getPathData().getLastFigure().startPoint = pathFigure.getStart();
	}


	@Override
	public void visitPolyLineSegment(LineSegment segment)
	{
		com.aspose.python.pdf.internal.flow.PolyLineSegment line = new com.aspose.python.pdf.internal.flow.PolyLineSegment();
		// Each segment keeps its own color alongside its points.
		line.color = new com.aspose.python.pdf.internal.paint.ArgbColor(null, segment
				.getColor().toArgb());

		for (PointF pt: segment.getPoints())
        {
            line.points.add(new com.aspose.python.pdf.internal.flow.PathPoint(pt.getX(), pt.getY()));
        }

		currentPage.getPathData().getLastFigure().lines.add(line);
	}

	@Override
	public void visitBezierSegment(CurveSegment segment)
	{
		com.aspose.python.pdf.internal.flow.BezierSegment bezier = new com.aspose.python.pdf.internal.flow.BezierSegment();
		bezier.color = new com.aspose.python.pdf.internal.paint.ArgbColor(null, segment
				.getColor().toArgb());
		// Points map in order: start, first control, second control, end.
		bezier.point1 = new com.aspose.python.pdf.internal.flow.PathPoint(segment.getPoints().getStart().getX(), segment
				.getPoints().getStart().getY());
		bezier.point2 = new com.aspose.python.pdf.internal.flow.PathPoint(segment.getPoints().getControl1().getX(), segment
				.getPoints().getControl1().getY());
		bezier.point3 = new com.aspose.python.pdf.internal.flow.PathPoint(segment.getPoints().getControl2().getX(), segment
				.getPoints().getControl2().getY());
		bezier.point4 = new com.aspose.python.pdf.internal.flow.PathPoint(segment.getPoints().getEnd().getX(), segment
				.getPoints().getEnd().getY());

		currentPage.getPathData().getLastFigure().curves.add(bezier);
	}

	protected boolean suppressed = false;

	@Override
	public void visitImage(ImageNode image)
	{
		// The parent must be a GraphicGroup, or the cast throws; its transform's offsets give the
		// image position and its scales give the scale factors.
		GraphicGroup node = (GraphicGroup)image.getParent();

		// Image types 5 to 8 map to png, bmp, gif and tiff; any other type is labelled jpeg.
		String format = "jpeg";
		switch (image.getImageType())
		{
			case 5:
				format = "png";
				break;
			case 6:
				format = "bmp";
				break;
			case 7:
				format = "gif";
				break;
			case 8:
				format = "tiff";
				break;
		default:
			break;
		}

		com.aspose.python.pdf.internal.images.ImageBuilder builder = new com.aspose.python.pdf.internal.images
				.ImageBuilder();
		for (int i = 0; i < image.getData().length; i++)
			builder.add(image.getData()[i]);

		currentPage.addImage(builder.build(),
				node.getMatrix().getOffsetX(), node.getMatrix().getOffsetY(),
				format,
				node.getMatrix().getScaleX(), node.getMatrix().getScaleY());

		// With a save name set, the raw image bytes are also written to name_page_index.png, for
		// example out_2_3.png for the third image on page 2 when the name is out. The extension is
		// png whatever the format. Any failure is logged and ignored, so the image still stays on
		// the page.
		if(saveOptions!=null && saveOptions.name!=null){

			try
			{
				FileOutputStream fos = null;
				try
				{
					fos = new FileOutputStream(saveOptions.name+"_"+pageNumber+"_"+imageIndex+".png");
					fos.write(image.getData());
				}
				finally
				{
					if (fos != null)
					{
						fos.close();
					}
				}
			}
			catch(Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
				com.aspose.python.pdf.internal.apsconvert.LoggerFactory.logException(e);
			}
		}
		// Counted even when no file is written, so indexes follow image order on the page.
		imageIndex++;
	}

	/**
	 * Writes the string as UTF-8, replacing any existing file; every I/O error, on write or on
	 * close, is ignored.
	 */
	private static void writeTextFile(String fileFullPath, String sourceString)
	{
		BufferedWriter bw = null;
		try
		{
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileFullPath),
					"UTF-8"));
			bw.write(sourceString);
		}
		catch(UnsupportedEncodingException e)
		{
		}
		catch(FileNotFoundException e)
		{
		}
		catch(IOException e)
		{
		}
		finally
		{
			try
			{
				if (bw != null)
				{
					bw.close();
				}
			}
			catch(IOException e)
			{
			}
		}
	}

	/**
	 * The saveOptions parameter controls the build and shadows the field, which only names the
	 * text dump. The dump is written to exactly that name, without a suffix, and then the built
	 * bytes are copied one at a time into the stream.
	 */
	public void saveDocument(com.aspose.python.pdf.internal.flowdoc.DocumentSaveOptions saveOptions,
							 Stream dataDestination)
	{
		if(this.saveOptions!=null && this.saveOptions.name!=null)
		{
			writeTextFile(this.saveOptions.name, documentBuilder.toText());
		}

        byte[] data = documentBuilder.build(saveOptions).bytes;
        for (byte i : data)
            dataDestination.writeByte(i);
	}
}
