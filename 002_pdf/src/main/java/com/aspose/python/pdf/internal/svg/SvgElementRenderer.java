/*
 * Turns parsed SVG elements into drawing nodes. Each render method builds a GraphicElement from
 * one shape (path data, rectangle, circle, ellipse, polygon or line), attaches a clip built from a
 * referenced clipPath, applies the transform attribute and styles, and adds the result to the
 * caller's GraphicGroup; renderElement and renderPath also add markers. Path data goes through
 * parsePath, which tokenizes the "d" text, groups the tokens into typed PathSegment maps with
 * commandIndex and normalizeSegments, then walks the segments with a current point and a run of
 * pending coordinates held in the pendingCoords field, flushing each run into PathConsumer nodes.
 * A referenced feGaussianBlur filter makes renderElement rasterize the shape, blur the bitmap and
 * add it as a PNG ImageNode in place of the vector graphic. The render methods swallow
 * RuntimeException, so a failure stops the shape silently instead of reaching the caller.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.NodeConverter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.filters2.BitmapFilters;
import com.aspose.python.pdf.internal.svgdom.SvgElement;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SvgElementRenderer
{
	private SvgRenderer svgRenderer;
	private LengthParser lengthParser;
	private SvgShapeConverter shapeConverter;
	private SvgStyleParser styleParser;

	private final ShapeTransformer shapeTransformer;

	private final Map<Integer, Float> segmentCache = new HashMap<Integer, Float>();

	//region properties
	/**
	 * Length parser.
	 *
	 * @return LengthParser
	 */
	LengthParser getLengthParser()
	{
		return lengthParser;
	}

	/**
	 * Shape converter.
	 *
	 * @return SvgShapeConverter
	 */
	public SvgShapeConverter getShapeConverter()
	{
		return shapeConverter;
	}

	/**
	 * Style parser.
	 *
	 * @return SvgStyleParser
	 */
	public SvgStyleParser getStyleParser()
	{
		return styleParser;
	}

	/**
	 * Svg renderer.
	 *
	 * @return SvgRenderer
	 */
	public SvgRenderer getRenderer()
	{
		return svgRenderer;
	}

	/**
	 * Svg element dictionary.
	 *
	 * @return Map<String, SvgElement>
	 */
	public Map<String, SvgElement> getIdElements()
	{
		// Returns the live map, not a copy; buildClipPath reads this same map to resolve clip-path
		// ids, and nothing in this class adds entries to it.
		return this.idElements;
	}
	/**
	 * Svg element dictionary.
	 */
	private final Map<String, SvgElement> idElements = new HashMap<String, SvgElement>();
	//endregion properties

	//region constructor
	/**
	 * SvgElementRenderer
	 *
	 * @param svgRenderer              SvgRenderer object
	 * @param lengthParser             Lengthparser object
	 * @param shapeTransformer         ShapeTransformer object
	 */
	SvgElementRenderer(SvgRenderer svgRenderer, LengthParser lengthParser, ShapeTransformer shapeTransformer)
	{
		commandTypes.addAll(Arrays.asList(10, 18, 6, 4, 1, 14, 12, 16, 8));
		// commandChars is static, so each new renderer replaces the list shared by all instances;
		// parsePath looks characters up in it to find where command tokens start.
		commandChars = new LinkedList<Character>();
		commandChars.addAll(Arrays.asList('M', 'm', 'Z', 'z', 'L', 'l', 'H', 'h', 'V', 'v', 'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a'));
		drawableTypes = new LinkedList<Integer>();
		// Types 9 to 16 are the curve commands C/c, S/s, Q/q and T/t, which parsePath hands to the
		// shape converter's appendPathCommand instead of collecting them as polyline points.
		drawableTypes.addAll(Arrays.asList(9, 10, 11, 12, 13, 14, 15, 16));
		moveTypes = new LinkedList<Integer>();
		// Absolute and relative move; parsePath uses this list to end a subpath before a move and
		// to skip the close handling right after a move.
		moveTypes.addAll(Arrays.asList(0, 1));
		this.svgRenderer = svgRenderer;
		this.lengthParser = lengthParser;
		this.shapeConverter = new SvgShapeConverter(lengthParser, shapeTransformer);
		this.shapeTransformer = shapeTransformer;
		// Built last because it is given this and reads this.lengthParser and
		// this.shapeTransformer, which must already be assigned.
		this.styleParser = new SvgStyleParser(this, this.lengthParser, this.shapeTransformer);
	}
	//endregion constructor

	//region methods
	/**
	 * Split string to array of separate values.
	 *
	 * @param values string containing values separated by whitespaces and/or comma
	 * @return string[] array of string values
	 */
	private String[] splitValues(final String values)
	{
		// Separators are space, comma, CR, LF and tab; runs of them produce no empty tokens, so
		// "10, 20\n30" gives 10, 20 and 30, and an empty or all-separator string gives an empty
		// array.
		List<String> result = new LinkedList<String>();
		String value = "";
		for (int i = 0; i < values.length(); i++)
		{
			char c = values.charAt(i);
			if (c == ' ' || c == ',' || c == '\r' || c == '\n' || c == '\t')
			{
				if (!value.equalsIgnoreCase(""))
				{
					result.add(value);
				}

				value = "";
			}
			else
			{
				value += c;
			}
		}

		// The last token has no separator after it, so it is added once the loop ends.
		if (!value.equalsIgnoreCase(""))
		{
			result.add(value);
		}

		String[] resultArray = new String[result.size()];
		for (int i = 0; i < result.size(); i++)
		{
			resultArray[i] = result.get(i);
		}

		return resultArray;
	}

	/**
	 * Parse path.
	 *
	 * @param element   SvgElement object
	 * @param imageSize SizeF object
	 * @return GraphicElement
	 */
	GraphicElement parsePath(SvgElement element, SizeF imageSize)
	{
		GraphicElement graphicElement = new GraphicElement();
		// lastType starts at 19, the "not a command" type of commandIndex, and afterwards holds
		// the type of the segment that numbers are being added to.
		int lastType = 19;
		boolean isNextHorizontal = false;
		// A missing "d" attribute gives null here, and pathData.length() then throws. The
		// tokenizing pass below rewrites the text so splitValues can cut it: a space goes before
		// each minus sign, before a second dot in one number, and around each command letter.
		String pathData = element.attributes.get("d");
		StringBuilder sb = new StringBuilder();
		boolean dotWatched = false;
		for (int i = 0; i < pathData.length(); i++)
		{
			char c = pathData.charAt(i);
			String s = CharHelper.toString(c);
			// A minus starts a new number unless the text so far ends with e or E, so "10-5"
			// becomes "10 -5" while the exponent in "1e-5" stays whole.
			if ("-".equals(s) && !StringHelper.endsWith(sb.toString(), "e", true, CultureInfo.getInvariant()))
			{
				s = " -";
			}

			// Any of these characters ends the current number, so the next dot is counted afresh.
			if (c == '-' || c == ',' || CharHelper.isWhitespace(c))
			{
				dotWatched = false;
			}

			// A second dot in the same number starts a new number: "0.5.5" becomes "0.5 .5".
			if (c == '.')
			{
				if (!dotWatched)
				{
					dotWatched = true;
				}
				else
				{
					s = " " + s;
				}
			}

			// Command letters are padded with spaces, so "M10,20L30,40" splits into M, 10, 20, L,
			// 30, 40.
			boolean isCommand = commandChars.indexOf(c) > -1;

			if (isCommand)
			{
				dotWatched = false;
			}

			sb.append(isCommand ? " " + s + " " : s);
		}

		// segmentCollection is used as a list: keys run from 0 to size-1 and each new segment goes
		// in at key size(), so the last segment is always at size()-1.
		String[] splitted = splitValues(sb.toString());
		Map<Integer, PathSegment> segmentCollection = new HashMap<Integer, PathSegment>();
		boolean isMove = false;
		int splittedIndex = 0;
		for (String text : splitted)
		{
			int type = commandIndex(text);
			// isMove is set only for a leading relative move, and splittedIndex counts every token
			// including commands, so index 3 is the token right after "m x y"; a number there
			// opens a new segment before it is stored.
			if (isMove && splittedIndex == 3 && type == 19)
			{
				// Values after the first relative move pair continue as a relative line.
				segmentCollection.put(segmentCollection.size(), new PathSegment(4, new HashMap<Integer, Float>()));
				lastType = 4;
				isMove = false;
			}

			if (type != 19)
			{
				// A leading relative move is treated as absolute.
				if (segmentCollection.size() == 0 && type == 1)
				{
					type = 0;
					isMove = true;
				}

				segmentCollection.put(segmentCollection.size(), new PathSegment(type, new HashMap<Integer, Float>()));
				lastType = type;
				isNextHorizontal = false;
			}
			else
			{
				// Numbers go into the last segment at its next free key. A number before any
				// command finds no segment at key -1, and the NullPointerException leaves
				// parsePath, since this loop has no catch.
				int key = segmentCollection.get(segmentCollection.size() - 1).args.size();
				if (isNextHorizontal)
				{
					segmentCollection.get(segmentCollection.size() - 1).args.put(key, lengthParser.parseLength(text, StringHelper.EMPTY, element));
					isNextHorizontal = false;
				}
				else
				{
					segmentCollection.get(segmentCollection.size() - 1).args.put(key, lengthParser.parseLength(text, StringHelper.EMPTY, element));
					if (lastType != 17 && lastType != 18)
					{
						isNextHorizontal = true;
					}
				}
			}

			// normalizeSegments takes its inputs through a one-element list and a one-element
			// array so it can append a segment and change the last type; both are read back right
			// after the call.
			List<Map<Integer, PathSegment>> temporarySegments = new LinkedList<Map<Integer, PathSegment>>();
			temporarySegments.add(segmentCollection);
			int[] temporaryLastType = new int[] { lastType };

			// Run after every token, so an argument list is split as soon as it grows one value
			// past a full set: "M 1 2 3 4" becomes M(1,2) and then an absolute line segment that
			// takes 3 and 4.
			normalizeSegments(temporarySegments, temporaryLastType);

			segmentCollection = temporarySegments.get(0);
			lastType = temporaryLastType[0];

			splittedIndex++;
		}

		// pendingCoords is an instance field, so it is emptied before the drawing pass; it holds
		// flat x,y values keyed 0..n-1 that form the current polyline run.
		pendingCoords.clear();
		// absX and absY hold the current point in absolute coordinates; moveIndex remembers the
		// last move segment, unless that move is the final segment, so a close can return to its
		// first point.
		float absX = 0;
		float absY = 0;
		int moveIndex = 0;
		// Every flush that ends a subpath starts a new PathConsumer child, so one path can yield
		// several consumer nodes under graphicElement.
		PathConsumer pathConsumer = new PathConsumer();
		graphicElement.addChild((ApsNode) pathConsumer);
		for (int i = 0; i < segmentCollection.size(); i++)
		{
			segmentCache.clear();

			PathSegment previous = null;
			// Each segment is handled inside its own try, so a segment that throws is skipped and
			// the loop goes on with the next one.
			try
			{
				// Parse command.
				PathSegment segment = segmentCollection.get(i);
				PathSegment next = null;
				if (i < segmentCollection.size() - 1)
				{
					next = segmentCollection.get(i + 1);
				}

				if (i > 0)
				{
					previous = segmentCollection.get(i - 1);
				}

				// Absolute move: a pending run holding at least one point is emitted and a fresh
				// consumer is started, then the move's values are copied in as absolute points.
				if (segment.type == 0)
				{
					// Flush Previous segment.
					if (pendingCoords.size() >= 2)
					{
						pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
						pendingCoords = new HashMap<Integer, Float>();
						pathConsumer = new PathConsumer();
						graphicElement.addChild((ApsNode) pathConsumer);
					}

					int k;
					for (k = 0; k < segment.args.size(); k++)
					{
						pendingCoords.put(pendingCoords.size(), segment.args.get(k));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
					}

					// The last x,y pair becomes the current point.
					absX = pendingCoords.get(pendingCoords.size() - 2);
					absY = pendingCoords.get(pendingCoords.size() - 1);

					if (i < segmentCollection.size() - 1)
					{
						moveIndex = i;
					}
				}
				else if (segment.type == 1)
				{
					// Flush Previous segment.
					if (pendingCoords.size() >= 2)
					{
						pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
						pendingCoords = new HashMap<Integer, Float>();
						pathConsumer = new PathConsumer();
						graphicElement.addChild((ApsNode) pathConsumer);
					}

					int k;
					// Relative move: every pair is offset from the current point as it stood
					// before this segment, so at (10,10) "m 5 5" starts at (15,15).
					for (k = 0; k < segment.args.size(); k += 2)
					{
						pendingCoords.put(pendingCoords.size(), absX + segment.args.get(k));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						pendingCoords.put(pendingCoords.size(), absY + segment.args.get(k + 1));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
					}

					absX = pendingCoords.get(pendingCoords.size() - 2);
					absY = pendingCoords.get(pendingCoords.size() - 1);

					if (i < segmentCollection.size() - 1)
					{
						moveIndex = i;
					}
				}
				else if (segment.type == 3)
				{
					// Absolute line: unless it directly follows a move, whose point is already
					// pending, the current point is pushed first so the polyline starts where the
					// previous segment ended.
					if (previous != null && previous.type != 0 && previous.type != 1)
					{
						pendingCoords.put(pendingCoords.size(), absX);
						pendingCoords.put(pendingCoords.size(), absY);
					}

					int k;
					for (k = 0; k < segment.args.size(); k++)
					{
						pendingCoords.put(pendingCoords.size(), segment.args.get(k));
						segment.points.put(pendingCoords.size() - 1, pendingCoords.get(pendingCoords.size() - 1));
					}

					absX = pendingCoords.get(pendingCoords.size() - 2);
					absY = pendingCoords.get(pendingCoords.size() - 1);
				}
				else if (segment.type == 4)
				{
					// Relative line: offsets accumulate from point to point, so from (10,10) "l 5
					// 0 0 5" gives (15,10) and then (15,15).
					float tempX = absX;
					float tempY = absY;

					if (previous != null && previous.type != 0 && previous.type != 1)
					{
						pendingCoords.put(pendingCoords.size(), absX);
						pendingCoords.put(pendingCoords.size(), absY);
					}

					int k;
					for (k = 0; k < segment.args.size(); k += 2)
					{
						pendingCoords.put(pendingCoords.size(), tempX + segment.args.get(k));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						pendingCoords.put(pendingCoords.size(), tempY + segment.args.get(k + 1));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						tempX = pendingCoords.get(pendingCoords.size() - 2);
						tempY = pendingCoords.get(pendingCoords.size() - 1);
					}

					absX = pendingCoords.get(pendingCoords.size() - 2);
					absY = pendingCoords.get(pendingCoords.size() - 1);
				}
				else if (segment.type == 5)
				{
					// Horizontal line: each value is an absolute x paired with the current y;
					// unlike the relative and vertical forms, it also runs when there is no
					// previous segment.
					if (previous != null && previous.type != 0 && previous.type != 1)
					{
						pendingCoords.put(pendingCoords.size(), absX);
						pendingCoords.put(pendingCoords.size(), absY);
					}

					int k;
					for (k = 0; k < segment.args.size(); k++)
					{
						pendingCoords.put(pendingCoords.size(), segment.args.get(k));
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						pendingCoords.put(pendingCoords.size(), absY);
						segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
					}

					absX = pendingCoords.get(pendingCoords.size() - 2);
					absY = pendingCoords.get(pendingCoords.size() - 1);
				}
				else if (segment.type == 6)
				{
					// Relative horizontal line: x offsets accumulate while y stays fixed; with no
					// previous segment nothing is added.
					if (previous != null)
					{
						float tempY = absY;
						float tempX = absX;

						if (previous.type != 0 && previous.type != 1)
						{
							pendingCoords.put(pendingCoords.size(), absX);
							pendingCoords.put(pendingCoords.size(), absY);
						}

						int k;
						for (k = 0; k < segment.args.size(); k++)
						{
							float x = tempX + segment.args.get(k);
							pendingCoords.put(pendingCoords.size(), x);
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							pendingCoords.put(pendingCoords.size(), tempY);
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							tempX = pendingCoords.get(pendingCoords.size() - 2);
							tempY = pendingCoords.get(pendingCoords.size() - 1);
						}

						absX = pendingCoords.get(pendingCoords.size() - 2);
						absY = pendingCoords.get(pendingCoords.size() - 1);
					}
				}
				else if (segment.type == 7)
				{
					// Vertical line: each value is an absolute y paired with the current x.
					if (previous != null)
					{
						if (previous.type != 0 && previous.type != 1)
						{
							pendingCoords.put(pendingCoords.size(), absX);
							pendingCoords.put(pendingCoords.size(), absY);
						}

						int k;
						for (k = 0; k < segment.args.size(); k++)
						{
							pendingCoords.put(pendingCoords.size(), absX);
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							pendingCoords.put(pendingCoords.size(), segment.args.get(k));
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						}

						absX = pendingCoords.get(pendingCoords.size() - 2);
						absY = pendingCoords.get(pendingCoords.size() - 1);
					}
				}
				else if (segment.type == 8)
				{
					// Relative vertical line: y offsets accumulate while x stays fixed.
					if (previous != null)
					{
						float tempY = absY;
						float tempX = absX;

						if (previous.type != 0 && previous.type != 1)
						{
							pendingCoords.put(pendingCoords.size(), absX);
							pendingCoords.put(pendingCoords.size(), absY);
						}

						int k;
						for (k = 0; k < segment.args.size(); k++)
						{
							float y = tempY + segment.args.get(k);
							pendingCoords.put(pendingCoords.size(), tempX);
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							pendingCoords.put(pendingCoords.size(), y);
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							tempX = pendingCoords.get(pendingCoords.size() - 2);
							tempY = pendingCoords.get(pendingCoords.size() - 1);
						}

						absX = pendingCoords.get(pendingCoords.size() - 2);
						absY = pendingCoords.get(pendingCoords.size() - 1);
					}
				}
				else if (segment.type == 17 || segment.type == 18)
				{
					// Flush Previous segment.
					if (pendingCoords.size() >= 4)
					{
						pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
					}

					int k;
					// Each arc takes seven values: rx, ry, x-axis rotation, large-arc flag, sweep
					// flag, then end x and y; a flag counts as set when it is nonzero. A pending
					// run of two or more points was flushed above into the same consumer, and a
					// lone pending point is dropped when pendingCoords is reset.
					for (k = 0; k < segment.args.size(); k += 7)
					{
						// Drawing arc.

						float dx = 0F;
						float dy = 0F;
						// For the relative form the end point is offset from the current point,
						// which moves after each arc: from (10,10), "a 5 5 0 0 1 10 0" ends at
						// (20,10).
						if (segment.type == 18)
						{
							dx = absX;
							dy = absY;
						}

						PathArcs.drawArc(
								new PointF(absX, absY),
								new PointF(segment.args.get(k + 5) + dx, segment.args.get(k + 6) + dy),
								new SizeF(segment.args.get(k + 0), segment.args.get(k + 1)),
								segment.args.get(k + 2),
								segment.args.get(k + 3) != 0.0F,
								segment.args.get(k + 4) != 0.0F,
								pathConsumer);
						absX = segment.args.get(k + 5) + dx;
						absY = segment.args.get(k + 6) + dy;
					}

					// The arc leaves nothing pending, so a following line first pushes the arc's
					// end point.
					pendingCoords = new HashMap<Integer, Float>();
				}
				else if (drawableTypes.contains(segment.type))
				{
					// Flush Previous segment.
					if (pendingCoords.size() >= 4)
					{
						pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
					}

					// The one-element array lets appendPathCommand hand back a replacement
					// segment, which is read back into segment; the converter also gets the
					// previous segment and the current point.
					PathSegment[] tempSegment = {segment};
					CurveSegment shape = getShapeConverter().appendPathCommand(element, tempSegment, previous, true, absX, absY);
					segment = tempSegment[0];
					pathConsumer.add(shape);
					// A curve followed by a move or a close ends its subpath here, and later
					// segments go into a new consumer.
					if (next != null && (moveTypes.contains(next.type) || next.type == 2))
					{
						pathConsumer.closeSubpath(true);
						pathConsumer = new PathConsumer();
						graphicElement.addChild((ApsNode) pathConsumer);
					}

					pendingCoords = new HashMap<Integer, Float>();
					absX = shape.getEndSegment().getPoint().getX();
					absY = shape.getEndSegment().getPoint().getY();
				}
				else if (segment.type == 2)
				{
					// previous is read without a null check, so a close as the first segment
					// throws and is skipped by the catch. Right after a move nothing is drawn, and
					// only the pending values are cleared.
					if (!moveTypes.contains(previous.type))
					{
						// Flush Previous segment.
						if (pendingCoords.size() >= 2)
						{
							pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
							// A run holding at least one point is emitted and closed, and a fresh
							// consumer takes the segments that follow.
							pathConsumer.closeSubpath(true);
							pathConsumer = new PathConsumer();
							graphicElement.addChild((ApsNode) pathConsumer);
						}

						// That flush does not clear pendingCoords, so with at most one point
						// pending, the first point of the last move is appended and becomes the
						// current point below; with two or more points pending, the current point
						// stays at the run's last point.
						if (pendingCoords.size() < 4)
						{
							pendingCoords.put(pendingCoords.size(), segmentCollection.get(moveIndex).points.get(0));
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
							pendingCoords.put(pendingCoords.size(), segmentCollection.get(moveIndex).points.get(1));
							segment.points.put(segment.points.size(), pendingCoords.get(pendingCoords.size() - 1));
						}
					}

					if (pendingCoords.size() > 0)
					{
						absX = pendingCoords.get(pendingCoords.size() - 2);
						absY = pendingCoords.get(pendingCoords.size() - 1);
					}

					pendingCoords = new HashMap<Integer, Float>();
				}
			}
			catch (RuntimeException e)
			{
			}
		}

		// Flush the remaining segment.
		if (pendingCoords.size() >= 4)
		{
			pathConsumer.add(getShapeConverter().buildPointData(element, pendingCoords, false));
		}

		// The transform is applied last, to the element that holds every consumer.
		if (element.attributes.containsKey("transform"))
		{
			this.shapeTransformer.applyTransform(element, graphicElement, imageSize.toSize());
		}

		return graphicElement;
	}

	/**
	 * Render element.
	 *
	 * @param element   SvgElement object
	 * @param group     GraphicGroup object
	 * @param imageSize SizeF object
	 */
	void renderElement(SvgElement element, GraphicGroup group, SizeF imageSize)
	{
		try
		{
			String styleString = StringHelper.EMPTY;
			// x and y become a translate appended after any existing transform, so with transform
			// "scale(2)" and x=10 the element ends up with "scale(2) translate(10, 0)", the
			// numbers as FloatFormatter writes them. The attributes are changed in place, so the
			// translate stays on the element after this call.
			if (element.attributes.containsKey("x") || element.attributes.containsKey("y"))
			{
				float x = 0;
				float y = 0;
				if (element.attributes.containsKey("x"))
				{
					x = this.lengthParser.parseLength(element.attributes.get("x"), "x", element);
				}

				if (element.attributes.containsKey("y"))
				{
					y = this.lengthParser.parseLength(element.attributes.get("y"), "y", element);
				}

				String translation = StringHelper.concat(new String[]{" translate(", FloatFormatter.format(x), ", ", FloatFormatter.format(y), ")"});

				if (element.attributes.containsKey("transform"))
				{
					element.attributes.put("transform", element.attributes.get("transform") + translation);
				}
				else
				{
					element.attributes.put("transform", translation);
				}
			}

			// parsePath applies the transform, including the translate just added, before the clip
			// and styles are set.
			GraphicElement graphic = parsePath(element, imageSize.toSize());
			graphic.setKind(1);
			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				graphic.setClip(buildClipPath(imageSize.toSize(), element));
			}

			this.styleParser.applyStyles(graphic, element, imageSize.toSize(), group);
			// An opacity of exactly 0 after styling is reset to 1, so the element is drawn opaque
			// instead of invisible.
			if (graphic.getStyle() != null && graphic.getStyle().getOpacity() == 0.0F)
			{
				graphic.getStyle().setOpacity(1.0F);
			}

			// When the blur succeeds, the blurred bitmap is already in the group, so the vector
			// graphic and its markers are left out.
			if (applyFilter(element.attributes, group, graphic))
			{
				return;
			}

			group.add((ApsNode) graphic);
			// Markers are applied after the graphic is in the group, in start, mid, end order.
			new MarkerStart().apply(element, graphic, group, imageSize.toSize(), this);
			new MarkerMid().apply(element, graphic, group, imageSize.toSize(), this);
			new MarkerEnd().apply(element, graphic, group, imageSize.toSize(), this);
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Returns true only when a feGaussianBlur child of the referenced filter was rasterized into
	 * the group; false means the caller draws the graphic normally. Only the url(#id) form passes
	 * the prefix test, so a quoted url('#id') returns false.
	 */
	private boolean applyFilter(Map<String, String> attributes, GraphicGroup group, GraphicElement graphic)
	{
		if (!attributes.containsKey("filter"))
		{
			return false;
		}

		String attrValue = attributes.get("filter");
		if (!StringHelper.startsWith(attrValue, "url(#"))
		{
			return false;
		}

		String filterId = extractUrlId(attrValue);
		if (!this.styleParser.getElements().containsKey(filterId))
		{
			return false;
		}

		SvgElement filterElement = (SvgElement) this.styleParser.getElements().get(filterId);
		for (SvgElement element : filterElement.getChildren())
		{
			// The first feGaussianBlur child decides the result; other filter children are passed
			// over, and a filter without that child returns false.
			switch (COMMAND_NAMES.lookup(element.tagName))
			{
				case 30: // feGaussianBlur
					return applyBlurFilter(attributes, element.attributes, group, graphic);
				default:
					continue;
			}
		}

		return false;
	}

	/**
	 * Renders the graphic into a bitmap covering its transformed bounds grown by the blur radius,
	 * blurs it with a kernel, and adds the result to the group as a PNG ImageNode placed over
	 * those grown bounds. Returns false without drawing when the bounds cover more than 2000 by
	 * 2000 units.
	 */
	private boolean applyBlurFilter(
			Map<String, String> attributes,
			Map<String, String> filterElementAttributes,
			GraphicGroup group,
			GraphicElement graphic)
	{
		BoundsCalculator calc = new BoundsCalculator();
		graphic.accept(calc);
		// Bounds are measured after the graphic's own transform, so they are in the group's
		// coordinate space.
		RectangleF bounds = calc.getResult().transform(MatrixConverter.toMatrix(graphic.getTransform())).getRect();
		RectangleF inflatedBounds = bounds.copy();

		float totalSquare = bounds.getWidth() * bounds.getHeight();
		float maxTotalSquare = 2000 * 2000;

		// Shapes larger than 4,000,000 square units are not blurred: 2500 by 1700 gives 4,250,000,
		// so the caller draws that shape unblurred.
		if (totalSquare > maxTotalSquare)
		{
			return false;
		}

		CanvasRenderer canvasRenderer = new CanvasRenderer();

		float scaleX = 1.25f;
		float scaleY = 1.25f;
		float blur = 1.0f;
		// stdDeviation is read with the invariant culture and rounded to 15 digits; without it,
		// the radius is 1.
		if (filterElementAttributes.containsKey("stdDeviation"))
		{
			double val = Decimal.parseDouble(
					filterElementAttributes.get("stdDeviation"), CultureInfo.getInvariant());
			blur = (float)TypeHelper.roundTo(val, 15);
		}

		// The bounds grow by the radius on each axis, which gives the blurred edge room inside the
		// bitmap.
		inflatedBounds.inflate(blur, blur);

		// 2498570 is the 32 bpp ARGB pixel format.
		BitmapImage image = new BitmapImage(
				(int) (inflatedBounds.getWidth() * scaleX),
				(int) (inflatedBounds.getHeight() * scaleY),
				2498570);
		// The bitmap is 1.25 times the grown bounds in each direction, truncated, so 100 by 40
		// gives 125 by 50 pixels; the finally below disposes it whatever happens.
		try
		{
			image.setResolution(120.0f, 120.0f);

			Graphics2 g = Graphics2.create(image);
			try
			{
				// The bitmap is first filled with white at alpha 1, or with a solid paint's own
				// RGB at alpha 1, so pixels the shape does not cover are almost transparent but
				// carry that color.
				BasePaint fill = new ClippedFill(Color2.fromArgb(1, 255, 255, 255).toPaint());
				ColorNode colorPaint = TypeHelper.tryCast(graphic.getPaint(), ColorNode.class);
				if (colorPaint != null)
				{
					ClippedFill fillBrush = (ClippedFill) NodeConverter.convertColor(colorPaint);

					fillBrush.setPaint(Color2.fromArgb(1, fillBrush.getColor().getR() & 0xff, fillBrush.getColor().getG() & 0xff, fillBrush.getColor().getB() & 0xff).toPaint());
					fill = fillBrush;
				}
				else
				{
					ColorArrayNode colorArrayNode = TypeHelper.tryCast(graphic.getPaint(), ColorArrayNode.class);

					if (colorArrayNode != null)
					{
						// Each stop's alpha is saved and set to 0 before the gradient brush is
						// built from the stops, and afterwards each stop gets its saved alpha
						// back.
						int[] transparencyValues = new int[colorArrayNode.getStops().length];

						for (int i = 0; i < colorArrayNode.getStops().length; i++)
						{
							ColorStop colorStop = colorArrayNode.getStops()[i];

							transparencyValues[i] = colorStop.getColor().getA();
							colorStop.setColor(DrColor.fromArgb(
									0
											, colorStop.getColor().getR() & 0xff
											, colorStop.getColor().getG() & 0xff
											, colorStop.getColor().getB() & 0xff
							));
						}

						fill = (LinearGradientBrush) NodeConverter.convertGradient(colorArrayNode);

						for (int i = 0; i < colorArrayNode.getStops().length; i++)
						{
							ColorStop colorStop = colorArrayNode.getStops()[i];

							colorStop.setColor(DrColor.fromArgb(
									transparencyValues[i]
									, colorStop.getColor().getR() & 0xff
									, colorStop.getColor().getG() & 0xff
									, colorStop.getColor().getB() & 0xff
							));
						}
					}
				}

				// The fill covers the whole bitmap before the shape is drawn on top of it.
				g.fill(fill, new RectangleF(0.0F, 0.0F, image.getWidth10(), image.getHeight9()));
				// Drawing is scaled by 0.75 and shifted so the grown bounds' top-left corner lands
				// on the bitmap origin: with a left edge of 20, x=20 maps to 20*0.75-15 = 0.
				g.multiply(new Matrix2(0.75F, 0.0F, 0.0F, 0.75F, -inflatedBounds.getX() * 0.75F, -inflatedBounds.getY() * 0.75F));

				canvasRenderer.renderToBitmap(graphic, g, image);
			}
			finally
			{
				if (g != null)
				{
					g.dispose();
				}
			}

			// The element's opacity attribute is read like stdDeviation, defaults to 1, and is
			// passed to the blur step.
			float opacity = 1.0f;
			if (attributes.containsKey("opacity"))
			{
				double val = Decimal.parseDouble(attributes.get("opacity"), CultureInfo.getInvariant());
				opacity = (float) TypeHelper.roundTo(val, 15);
			}

			int kernelSize;
			// Either side under 10 units gives 3. Otherwise, given the 4,000,000 limit above, the
			// result is 3 for shapes over 1,000,000 square units and 17 for the rest: 100 by 100
			// gets 17, and 1200 by 1000 gets 3.
			if (bounds.getWidth() < 10 || bounds.getHeight() < 10)
			{
				kernelSize = 3;
			}
			else
			{
				kernelSize = totalSquare > 1000000f ? 3 :
						totalSquare > 5000000f ? 15 : 17;
			}

			BitmapImage blurredImage = BitmapFilters.applyKernel(
					image,
					BitmapFilters.createKernel(kernelSize, blur),
					opacity,
					1.0,
					0);
			try
			{
				MemoryStream imageStream = new MemoryStream();
				blurredImage.save(imageStream, ImageFormat2.png());
				// The blurred bitmap is encoded as PNG bytes for the ImageNode.
				byte[] images = imageStream.toArray();

				// The image is placed at the grown bounds' location and size, so the 1.25-scale
				// bitmap is drawn back at the shape's own size.
				ImageNode imgNode = new ImageNode(
						inflatedBounds.getLocation().toPoint(),
						inflatedBounds.getSize().toSize(),
						images);

				group.add(imgNode);
			}
			finally
			{
				if (blurredImage != null)
				{
					blurredImage.dispose();
				}
			}
		}
		finally
		{
			if (image != null)
			{
				image.dispose();
			}
		}

		return true;
	}

	/**
	 * Recognize command index.
	 * Types: 0/1 move, 2 close, 3/4 line, 5/6 horizontal line, 7/8 vertical line,
	 * 9..16 curves, 17/18 arc (absolute/relative), 19 not a command.
	 *
	 * @param command
	 * 		String
	 * @return int command index
	 */
	private int commandIndex(final String command)
	{
		// Lookup positions follow COMMAND_NAMES, so M and m give 0 and 1, Z and z both give 2, and
		// each later letter moves down by one, from L at 3 to a at 18. Any token that is not one
		// of the twenty command letters, numbers included, gives 19.
		switch (COMMAND_NAMES.lookup(command))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
			case 8:
				return 7;
			case 9:
				return 8;
			case 10:
				return 9;
			case 11:
				return 10;
			case 12:
				return 11;
			case 13:
				return 12;
			case 14:
				return 13;
			case 15:
				return 14;
			case 16:
				return 15;
			case 17:
				return 16;
			case 18:
				return 17;
			case 19:
				return 18;
			default:
				return 19;
		}
	}

	/**
	 * Normalize segment collection
	 *
	 * @param collection holder of the segment map
	 * @param command    holder of the last command type
	 */
	static void normalizeSegments(List<Map<Integer, PathSegment>> collection, int[] command)
	{
		// Looks only at the last segment, chosen by command[0]: when a move, cubic (C/c) or smooth
		// cubic (S/s) holds one value more than a full set (2, 6 or 4), that value moves into a
		// new segment at the end, whose type becomes the new last type. A move's overflow becomes
		// a line of the same kind (M to L, m to l), while curves repeat their own type, so "c 1 2
		// 3 4 5 6 7" gives c(1..6) and then c(7).
		try
		{
			// With no segments yet, get(-1) yields null and the NullPointerException is swallowed
			// below, which leaves both holders unchanged.
			PathSegment lastElement = collection.get(0).get(collection.get(0).size() - 1);
			if ((command[0] == 1 || command[0] == 0) && lastElement.args.size() > 2)
			{
				PathSegment segment = new PathSegment(command[0], new HashMap<Integer, Float>());
				if (command[0] == 1)
				{
					segment.type = 4;
				}

				if (command[0] == 0)
				{
					segment.type = 3;
				}

				command[0] = segment.type;
				segment.args.put(segment.args.size(), lastElement.args.get(lastElement.args.size() - 1));
				// Removing the last key leaves the old segment with exactly its full set of
				// values.
				lastElement.args.remove(Integer.valueOf(lastElement.args.size() - 1));
				collection.get(0).put(collection.get(0).size(), segment);
			}

			if ((command[0] == 10 || command[0] == 9) && lastElement.args.size() > 6)
			{
				PathSegment segment = new PathSegment(command[0], new HashMap<Integer, Float>());
				if (command[0] == 10)
				{
					segment.type = 10;
				}

				if (command[0] == 9)
				{
					segment.type = 9;
				}

				command[0] = segment.type;
				segment.args.put(segment.args.size(), lastElement.args.get(lastElement.args.size() - 1));
				lastElement.args.remove(Integer.valueOf(lastElement.args.size() - 1));
				collection.get(0).put(collection.get(0).size(), segment);
			}

			if ((command[0] == 12 || command[0] == 11) && lastElement.args.size() > 4)
			{
				PathSegment segment = new PathSegment(command[0], new HashMap<Integer, Float>());
				if (command[0] == 12)
				{
					segment.type = 12;
				}

				if (command[0] == 11)
				{
					segment.type = 11;
				}

				command[0] = segment.type;
				segment.args.put(segment.args.size(), lastElement.args.get(lastElement.args.size() - 1));
				lastElement.args.remove(Integer.valueOf(lastElement.args.size() - 1));
				collection.get(0).put(collection.get(0).size(), segment);
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Render group.
	 *
	 * @param element     SvgElement object
	 * @param group       GraphicGroup object
	 * @param imageSize   SizeF object
	 * @param isClosePath boolean value
	 */
	void renderGroup(SvgElement element, GraphicGroup group, SizeF imageSize, boolean isClosePath)
	{
		try
		{
			// Parse element.
			GraphicElement graphic = new GraphicElement();
			// The graphic joins the group before the shape is built, so it stays in the group even
			// if a later step throws; the shape comes from convertCircle with the caller's closing
			// flag, and styles are applied last.
			group.add((ApsNode) graphic);
			graphic.addChild((ApsNode) getShapeConverter().convertCircle(element, isClosePath, imageSize.toSize()));
			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				graphic.setClip(buildClipPath(imageSize.toSize(), element));
			}

			if (element.attributes.containsKey("transform"))
			{
				this.shapeTransformer.applyTransform(element, graphic, imageSize.toSize());
			}

			this.styleParser.applyStyles(graphic, element, imageSize.toSize(), group);
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Render node.
	 *
	 * @param element     SvgElement object
	 * @param group       GraphicGroup object
	 * @param imageSize   SizeF object
	 * @param isClosePath boolean value
	 */
	void renderNode(SvgElement element, GraphicGroup group, SizeF imageSize, boolean isClosePath)
	{
		try
		{
			GraphicElement graphic = new GraphicElement();
			graphic.setKind(1);

			// Parse element.
			graphic.addChild((ApsNode) getShapeConverter().convertRect(element, imageSize.toSize()));
			if (element.attributes.containsKey("transform"))
			{
				this.shapeTransformer.applyTransform(element, graphic, imageSize);
			}

			// Styles must run before the empty check below, which reads the paint and style they
			// set.
			this.styleParser.applyStyles(graphic, element, imageSize.toSize(), group);

			// Skip empty elements.
			if (graphic.getPaint() == null && graphic.getStyle() == null)
			{
				return;
			}

			group.add((ApsNode) graphic);
			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				graphic.setClip(buildClipPath(imageSize.toSize(), element));
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Render path.
	 *
	 * @param element     SvgElement object
	 * @param group       GraphicGroup object
	 * @param imageSize   SizeF object
	 * @param isClosePath boolean value
	 */
	void renderPath(SvgElement element, GraphicGroup group, SizeF imageSize, boolean isClosePath)
	{
		try
		{
			// The graphic comes whole from convertShape with the caller's closing flag; no
			// transform step runs in this method.
			GraphicElement childGraphic = getShapeConverter().convertShape(element, imageSize.toSize(), isClosePath);
			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				childGraphic.setClip(buildClipPath(imageSize.toSize(), element));
			}

			this.styleParser.applyStyles(childGraphic, element, imageSize.toSize(), group);

			group.add((ApsNode) childGraphic);
			new MarkerStart().apply(element, childGraphic, group, imageSize.toSize(), this);
			new MarkerMid().apply(element, childGraphic, group, imageSize.toSize(), this);
			new MarkerEnd().apply(element, childGraphic, group, imageSize.toSize(), this);
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Render basic shapes.
	 *
	 * @param element   SvgElement object
	 * @param group     GraphicGroup object
	 * @param imageSize SizeF object
	 */
	void renderBasicShape(SvgElement element, GraphicGroup group, SizeF imageSize)
	{
		try
		{
			GraphicElement graphic = new GraphicElement();
			// The shape comes from convertEllipse; clip, transform and styles follow in that order
			// before the graphic is added.
			graphic.addChild((ApsNode) getShapeConverter().convertEllipse(element, imageSize.toSize()));
			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				graphic.setClip(buildClipPath(imageSize.toSize(), element));
			}

			if (element.attributes.containsKey("transform"))
			{
				this.shapeTransformer.applyTransform(element, graphic, imageSize.toSize());
			}

			this.styleParser.applyStyles(graphic, element, imageSize.toSize(), group);
			group.add((ApsNode) graphic);
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Render line.
	 *
	 * @param element   SvgElement object
	 * @param group     GraphicGroup object
	 * @param imageSize SizeF object
	 */
	void renderLine(SvgElement element, GraphicGroup group, SizeF imageSize)
	{
		try
		{
			GraphicElement graphic = new GraphicElement();
			float[] coords = new float[4];

			// Parse path points.
			for (Map.Entry<String, String> attribute : element.attributes.entrySet())
			{
				switch (COMMAND_NAMES.lookup(attribute.getKey().toString()))
				{
					case 20: // x1
						coords[0] = lengthParser.parseLength(element.attributes.get("x1"), "x1", element);
						break;
					case 21: // y1
						coords[1] = this.lengthParser.parseLength(element.attributes.get("y1"), "y1", element);
						break;
					case 22: // x2
						coords[2] = this.lengthParser.parseLength(element.attributes.get("x2"), "x2", element);
						break;
					case 23: // y2
						coords[3] = this.lengthParser.parseLength(element.attributes.get("y2"), "y2", element);
						break;
					default:
						break;
				}
			}

			// Create segment.
			LineSegment segment = new LineSegment(coords);
			PathConsumer path = new PathConsumer();
			path.add(segment);
			graphic.addChild((ApsNode) path);

			if (element.attributes.containsKey("transform"))
			{
				this.shapeTransformer.applyTransform(element, graphic, imageSize.toSize());
			}

			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				graphic.setClip(buildClipPath(imageSize.toSize(), element));
			}

			this.styleParser.applyStyles(graphic, element, imageSize.toSize(), group);
			group.add((ApsNode) graphic);
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Strips "url(", quotes, a leading # and one trailing ")" from a reference, so "url(#a)",
	 * "url('#a')" and "#a" all give "a". Quotes are removed only when one comes first after "url("
	 * is dropped, and any other leading character, such as a space, blocks the # strip. An empty
	 * string, or "url(" alone, throws from charAt(0).
	 */
	String extractUrlId(String input)
	{
		String id = "";

		input = StringHelper.replace(input, "url(", "");
		if (input.charAt(0) == '\'')
		{
			input = StringHelper.replace(input, "'", "");
		}

		if (input.charAt(0) == '#')
		{
			input = StringHelper.removeRange(input, 0, 1);
		}

		if (StringHelper.endsWith(input, ")"))
		{
			input = StringHelper.substring(input, 0, input.length() - 1);
		}

		id = input;
		return id;
	}

	/**
	 * Build clip path.
	 *
	 * @param imageSize SizeF object
	 * @param element   SvgElement object
	 * @return GraphicElement
	 */
	GraphicElement buildClipPath(SizeF imageSize, SvgElement element)
	{
		GraphicElement clip = null;
		List<String> clipElements = new LinkedList<String>(Arrays.asList("circle", "ellipse", "path", "polygon", "rect"));
		// Each ;-separated reference that resolves through idElements builds a fresh clip, so when
		// several resolve, only the last one is returned.
		if (element.attributes.containsKey("clip-path"))
		{
			String[] clipStrings = StringHelper.split(element.attributes.get("clip-path"), new String[]{";"}, 1);
			for (String clipString : clipStrings)
			{
				String id = extractUrlId(clipString);
				if (this.idElements.containsKey(id))
				{
					SvgElement clipElement = this.idElements.get(id);
					boolean m_relativeClipPath = false;
					// With objectBoundingBox units, the clipped element's own size, with its
					// location left at zero by measureBounds, scales each child's fractional
					// values.
					if (clipElement.attributes.containsKey("clipPathUnits") && "objectBoundingBox".equals(clipElement.attributes.get("clipPathUnits")))
					{
						m_relativeClipPath = true;
					}

					RectangleF boundsClipPath = new RectangleF();
					if (m_relativeClipPath)
					{
						measureBounds(element, imageSize.toSize()).copyTo(boundsClipPath);
					}

					clip = new GraphicElement();
					clip.setKind(1);

					for (SvgElement clipPathElement : clipElement.getChildren())
					{
						if (m_relativeClipPath && clipElements.contains(clipPathElement.tagName))
						{
							// convertUnits rewrites the child's attributes in place, so the
							// clipPath element keeps the absolute values for later uses.
							convertUnits(clipPathElement, boundsClipPath.copy());
						}

						switch (COMMAND_NAMES.lookup(clipPathElement.tagName))
						{
							case 24: // circle
								clip.addChild((ApsNode) getShapeConverter().convertCircle(clipPathElement, true, imageSize.toSize()));
								break;

							case 25: // ellipse
								clip.addChild((ApsNode) getShapeConverter().convertEllipse(clipPathElement, imageSize.toSize()));
								break;

							case 26: // path
								clip.addChild((ApsNode) parsePath(clipPathElement, imageSize.toSize()));
								break;

							case 27: // polygon
								// A polygon replaces the whole clip with the converted shape,
								// dropping any children added so far and the kind set above.
								clip = getShapeConverter().convertShape(clipPathElement, imageSize.toSize(), true);
								break;

							case 28: // rect
								clip.addChild((ApsNode) getShapeConverter().convertRect(clipPathElement, imageSize.toSize()));
								break;

							default:
								break;
						}
					}
				}
			}
		}

		if (element.attributes.containsKey("view-clip-id"))
		{
		}

		// A clip with no children counts as no clip, so callers get null and set no clip.
		if (clip != null && clip.getChildCount() != 0)
		{
			return clip;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Replaces the element's attributes with absolute versions of x, cx, r and width, multiplied
	 * by the bounds width, and of y, cy and height, multiplied by the bounds height, each written
	 * with a pt suffix; every other attribute is dropped. A width of 0.5 with bounds 200 wide
	 * becomes 100 followed by pt.
	 */
	private void convertUnits(SvgElement element, RectangleF bounds)
	{
		List<String> concreteParams = new LinkedList<String>(Arrays.asList(
				"x", "cx", "r", "width"));
		List<String> relativeElemParams = new LinkedList<String>(Arrays.asList(
				"y", "cy", "height"));
		Map<String, String> newAttributes = new HashMap<String, String>();
		for (Map.Entry<String, String> attribute : element.attributes.entrySet())
		{
			if (concreteParams.contains(attribute.getKey().toString()) || relativeElemParams.contains(attribute.getKey().toString()))
			{
				float value = (float)TypeHelper.roundTo(ValueConverter.parseFloat(attribute.getValue().toString(), CultureInfo.getInvariant()), 15);
				if (concreteParams.contains(attribute.getKey().toString()))
				{
					value *= bounds.getWidth();
				}

				if (relativeElemParams.contains(attribute.getKey().toString()))
				{
					value *= bounds.getHeight();
				}

				newAttributes.put(attribute.getKey().toString(), StringHelper.concat(new String[]{FloatFormatter.format(value), "pt"}));
			}
		}

		element.attributes = newAttributes;
	}

	/**
	 * Converts the element as its tag requires and returns the size of its bounding box; polygon
	 * and polyline both go through convertShape as closed shapes.
	 */
	RectangleF measureBounds(SvgElement element, SizeF imageSize)
	{
		// Only the size is set, and the location stays at the RectangleF default. An unknown tag
		// returns an empty rectangle.
		RectangleF bounds = new RectangleF();
		switch (COMMAND_NAMES.lookup(element.tagName))
		{
			case 24: // circle
			{
				GraphicElement clip = new GraphicElement();
				clip.addChild((ApsNode) getShapeConverter().convertCircle(element, true, imageSize.toSize()));
				bounds.setSize(boundsOf(clip).getSize().toSize());
			}
			break;

			case 25: // ellipse
			{
				GraphicElement clip = new GraphicElement();
				clip.addChild((ApsNode) getShapeConverter().convertEllipse(element, imageSize.toSize()));
				bounds.setSize(boundsOf(clip).getSize().toSize());
			}
			break;

			case 26: // path
				bounds.setSize(boundsOf(parsePath(element, imageSize.toSize())).getSize().toSize());
				break;

			case 27: // polygon
			{
				GraphicElement childGraphicElement = getShapeConverter().convertShape(element, imageSize.toSize(), true);
				bounds.setSize(boundsOf(childGraphicElement).getSize().toSize());
			}
			break;

			case 28: // rect
			{
				PathConsumer pathConsumer = getShapeConverter().convertRect(element, imageSize.toSize());
				GraphicElement item = new GraphicElement();
				item.addChild((ApsNode) pathConsumer);
				bounds.setSize(boundsOf(item).getSize().toSize());
			}
			break;

			case 29: // polyline
			{
				GraphicElement childGraphicElement = getShapeConverter().convertShape(element, imageSize.toSize(), true);
				bounds.setSize(boundsOf(childGraphicElement).getSize().toSize());
			}
			break;

			default:
				break;
		}

		return bounds;
	}

	/**
	 * Walks the element with a BoundsCalculator visitor and returns the bounding box it collected.
	 */
	RectangleF boundsOf(GraphicElement clip)
	{
		BoundsCalculator boundsCalculator = new BoundsCalculator();
		clip.accept(boundsCalculator);
		return boundsCalculator.getResult().getBoundingBox();
	}
	//endregion methods

	//region fields
	private Map<Integer, Float> pendingCoords = new HashMap<Integer, Float>();
	private final List<Integer> drawableTypes;
	private final List<Integer> moveTypes;
	private final List<Integer> commandTypes = new LinkedList<Integer>();

	/**
	 * The case labels in this class match each name's zero-based position in this list: the twenty
	 * path letters take 0 to 19, x1 to y2 take 20 to 23, the tag names take 24 to 29, and
	 * feGaussianBlur is 30.
	 */
	private static final NameTable COMMAND_NAMES = new NameTable(
			"M", "m", "Z", "z", "L", "l", "H", "h", "V", "v", "C", "c", "S", "s", "Q", "q", "T", "t", "A", "a",
			"x1", "y1", "x2", "y2",
			"circle", "ellipse", "path", "polygon", "rect", "polyline",
			"feGaussianBlur");

	private static List<Character> commandChars;
	private static final RegexPattern URL_PATTERN = new RegexPattern("(url\\()?('?)#([^']*)('?)\\)", 66);
	//endregion fields
}
