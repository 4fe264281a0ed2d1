/*
 * Turns SVG presentation settings into brushes and pens on a rendered graphic. applyStyles reads
 * declarations from an element's style attribute and then from its own attributes (or, for
 * children of a marker, from the marker's attributes). It passes each name/value pair to
 * applyStyleProperty, which either changes the graphic directly or records values in a StyleState.
 * Afterwards applyStyles turns that state into fill opacity, a pen and an implicit black fill.
 * applyPaint resolves url(...) references against the shared elements map, which callers fill
 * through getElements, and builds linear gradient, radial gradient or pattern brushes, using the
 * renderer for bounds and pattern content. rasterize, createCircle and buildStops form a separate
 * path that draws a gradient shape into a bitmap node.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
import com.aspose.python.pdf.internal.foundation.drawing.RadialGradientNode;
import com.aspose.python.pdf.internal.foundation.drawing.RasterNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.imageformats.ImageFormat;
import com.aspose.python.pdf.internal.gradient.GradientStops;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.gradient.Shape;
import com.aspose.python.pdf.internal.imaging.ColorConverter;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.canvas.BoundsCalculator;
import com.aspose.python.pdf.internal.drawing2.Bitmap;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing2.Viewport;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.blending.BlendModeParser;
import com.aspose.python.pdf.internal.svgdom.SvgElement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SvgStyleParser
{
	/**
	 * Element names that get a black fill at the end of applyStyles when no fill was produced and
	 * the element has neither a fill nor a fill-opacity attribute.
	 */
	private List<String> shapeNames = new LinkedList<String>(Arrays.asList(new String[] { "path", "circle", "rect", "ellipse", "polygon" }));
	/**
	 * Maps ids to definition elements; applyPaint looks up url(...) and xlink:href targets here,
	 * so definitions must be added through getElements before styles are applied, and an id that
	 * is not present leaves the fill unchanged.
	 */
	private final java.util.Map<String, SvgElement> elements = new HashMap<String, SvgElement>();
	/**
	 * Returns the field itself, so callers add definitions straight into the map that applyPaint
	 * reads.
	 */
	public final java.util.Map<String, SvgElement> getElements()
	{
		return elements;
	}
	private final LengthParser unitConverter;
	private final ShapeTransformer transformParser;
	/**
	 * Resolves url and href references to ids, measures graphic bounds and supplies the renderer
	 * that draws pattern children.
	 */
	private SvgElementRenderer referenceResolver;

	SvgStyleParser(SvgElementRenderer referenceResolver, LengthParser unitConverter, ShapeTransformer transformParser)
	{
		this.unitConverter = unitConverter;
		this.transformParser = transformParser;
		this.referenceResolver = referenceResolver;
	};

	/**
	 * Any runtime exception in these steps is swallowed, leaving the graphic with whatever fill
	 * and stroke were set before the failure.
	 */
	void applyStyles(GraphicElement graphic, SvgElement element, Viewport viewport, GraphicGroup group)
	{
		try
		{
			// Collects opacities and stroke settings from every declaration so they can be
			// combined only after all of them have been read.
			StyleState state = new StyleState();

			String[] styles;
			if (element.attributes.containsKey("style"))
			{
				{
					// Splitting on semicolons, carriage returns, line feeds and tabs gives one
					// declaration per entry; each entry is then split at ':' into a trimmed name
					// and value.
					styles = StringHelper.split(element.attributes.get("style"), new String[] { ";", "\r", "\n", "\t" }, 1);
				};
				for (int i = 0; i < styles.length; i++) {
					String style = styles[i];
					{
						applyStyleProperty(StringHelper.trim(StringHelper.split(style, (char)(':'))[0]), StringHelper.trim(StringHelper.split(style, (char)(':'))[1]), graphic, element, viewport.copy(), state, group);
					}
				}
			}

			// Attributes are processed after the style declarations and write to the same state,
			// so an attribute wins over style; for example, style fill-opacity:0.5 with attribute
			// fill-opacity=1 ends at 1.
			if (element.getParent() != null && "marker".equals(element.getParent().name))
			{
				for (final Map.Entry<String, String> item : element.getParent().attributes.entrySet())
				{
					applyStyleProperty(StringHelper.trim(item.getKey().toString()), StringHelper.trim(item.getValue().toString()), graphic, element, viewport.copy(), state, group);
				}
			}
			else
			{
				for (final Map.Entry<String, String> attr : element.attributes.entrySet())
				{
					applyStyleProperty(StringHelper.trim(attr.getKey().toString()), StringHelper.trim(attr.getValue().toString()), graphic, element, viewport.copy(), state, group);
				}
			}

			// A non-zero fill opacity scales the current fill, and zero removes the fill entirely.
			if (state.fillOpacity  !=  0)
			{
				if (graphic.getFill() != null)
				{
					ColorNode colorNode = TypeHelper.cast(graphic.getFill(), ColorNode.class);
					if (colorNode != null)
					{
						// Solid colors carry opacity in their alpha channel, so alpha is
						// multiplied; an alpha of 200 with opacity 0.5 becomes 100.
						colorNode.setColor(new DrColor((TypeHelper.roundFloat((colorNode.getColor().getA() * state.fillOpacity), 13)), colorNode.getColor().getR(), colorNode.getColor().getG(), colorNode.getColor().getB()));
					}
					else
					{
						// Other brushes, such as gradients and patterns, receive the opacity as a
						// separate setting instead.
						graphic.getFill().setOpacity(state.fillOpacity);
					}
				}
			}
			else
			{
				graphic.setFill((Brush2) null);
			}
			// A pen is built only when a stroke color was enabled and the width is non-zero, so
			// stroke-width 0 removes the stroke even if a color is set.
			if (state.strokeEnabled && !FloatFormatter.isEqual(state.strokeWidth, 0))
			{
				DrColor resultColor = state.strokeColor;
				// A stroke opacity of zero leaves the stroke color's alpha unchanged instead of
				// making the pen invisible.
				if (state.strokeOpacity != 0)
				{
					resultColor = new DrColor((TypeHelper.roundFloat((state.strokeColor.getA() * state.strokeOpacity), 13)), state.strokeColor.getR(), state.strokeColor.getG(), state.strokeColor.getB());
				}
				// The width is scaled by the square root of state.scale; a width of 2 with scale 4
				// gives a pen 4 units wide.
				DrPen pen = new DrPen(resultColor, state.strokeWidth * MathHelper.sqrt(state.scale));

				// Arrays with a single entry are not applied, so the pen keeps its default solid
				// pattern.
				if (state.dashArray.length > 1)
				{
					pen.setDashPattern(state.dashArray);
					pen.setCompoundEnabled(true);
				}

				// The value -1 marks an unset setting here and for line cap and line join below.
				if (state.dashOffset  !=  -1)
				{
					pen.setDashOffset(state.dashOffset);
				}

				if (state.lineCap  !=  -1)
				{
					// Only the values 2 and 3 keep their own line cap; every other value sets line
					// cap 0, while the start and end caps take the state value unchanged.
					switch (state.lineCap)
					{
					case 2:
						pen.setLineCap(2);
						break;
					case 3:
						pen.setLineCap(3);
						break;
					default:
						pen.setLineCap(0);
						break;
					}
					pen.setStartCap(state.lineCap);
					pen.setEndCap(state.lineCap);
				}

				if (state.lineJoin  !=  -1)
				{
					// parseLineJoin values are remapped: 0 (miter) stays 0, 1 (round) becomes 2
					// and 2 (bevel) becomes 1.
					switch (state.lineJoin)
					{
					case 0:
						pen.setLineJoin(0);
						break;
					case 1:
						pen.setLineJoin(2);
						break;
					case 2:
						pen.setLineJoin(1);
						break;
					}
				}
				graphic.setStroke(pen);
			}
			// Checking the fill attribute keeps fill="none" from receiving the implicit black; the
			// alpha follows fill opacity, so opacity 1 gives 255 and 0.5 gives 127.5 before
			// rounding.
			if (graphic.getFill() == null && !element.attributes.containsKey("fill") && !element.attributes.containsKey("fill-opacity") && shapeNames.contains(element.name) && state.fillOpacity != 0)
			{
				graphic.setFill(new ColorNode(new DrColor((TypeHelper.roundFloat((255 * state.fillOpacity), 13)), 0, 0, 0)));
			}
		}
		catch (RuntimeException ex)
		{
			/*Empty*/
		}
	}

	/**
	 * Runs once for each declaration; failures while parsing a single value are swallowed, so one
	 * bad value does not stop the others.
	 */
	void applyStyleProperty(String key, String value, GraphicElement graphic, SvgElement element, Viewport viewport, StyleState state, GraphicGroup group)
	{
		try
		{
			// Case numbers are positions in propertyIndex, so reordering that table changes which
			// branch each name reaches.
			switch (propertyIndex.indexOf(key))
			{
			case 0:
				// A value of none leaves the current fill as it is; any other value is handed to
				// applyPaint as a color or a url reference.
				if (!"none".equals(value))
				{
					applyPaint(graphic, element, value, viewport.copy(), group);
				}
				break;
			case 1:
				state.fillOpacity = parseOpacity(value);
				break;
			case 2:
				if ("evenodd".equals(value))
				{
					// Only evenodd changes the rule; every other value keeps the graphic's
					// existing rule.
					graphic.setFillRule(0);
				}
				break;
			case 3:
				// Opacity overwrites both fill and stroke opacity, so its effect depends on order:
				// a fill-opacity that comes later replaces it for the fill.
				state.fillOpacity = state.strokeOpacity = parseFraction(value);
				break;
			case 4:
				// An empty value or none turns the stroke off, even if an earlier declaration
				// enabled it.
				if (!"none".equals(value) && !"".equals(value))
				{
					state.strokeEnabled = true;
					state.strokeColor = ColorConverter.toDrColor(parseColor(value).toNativeColor());
					break;
				}
				else
				{
					state.strokeEnabled = false;
					break;
				}
			case 5:
				state.dashArray = parseDashArray(value, graphic, viewport.copy());
				break;
			case 6:
				// Negative offsets are made positive before they are stored.
				state.dashOffset = TypeHelper.roundFloatValue(MathHelper.abs(unitConverter.parseLength(value, StringHelper.Empty, element)), 14);
				break;
			case 7:
				state.lineCap = parseLineCap(value);
				break;
			case 8:
				state.lineJoin = parseLineJoin(value);
				break;
			case 9:
				state.strokeOpacity = parseOpacity(value);
				break;
			case 10:
				state.strokeWidth = unitConverter.parseLength(value, "", element);
				break;
			case 17:
				// The blend mode is stored on the graphic's attribute map instead of on the fill
				// or pen.
				graphic.getAttributes().put("mix-blend-mode", BlendModeParser.parse(value));
				break;
			}
		}
		catch (RuntimeException ex)
		{
			/*Empty*/
		}

	}

	/**
	 * A trailing percent sign is removed and the number divided by 100, so "50%" gives 0.5 and
	 * "0.5" stays 0.5.
	 */
	private float parseOpacity(String value)
	{
		boolean isPercent = StringHelper.endsWith(value, "%");
		if (isPercent)
		{
			value = StringHelper.substring(value, 0, value.length() - 1);
		}
		float result = TypeHelper.roundFloatValue(Decimal.parse(value, 167, CultureInfo.getInvariant()), 15);
		if (isPercent)
		{
			result /= 100;
		}
		return result;
	}

	/**
	 * Maps butt to 0, round to 1, square to 2 and any other word to 0, using the keyword positions
	 * in propertyIndex.
	 */
	int parseLineCap(String value)
	{
		switch(propertyIndex.indexOf(value))
		{
		case 12:
			return 0;
		case 13:
			return 1;
		case 14:
			return 2;
		default:
			return 0;
		}
	}

	/**
	 * Maps miter to 0, round to 1, bevel to 2 and any other word to 0.
	 */
	int parseLineJoin(String value)
	{
		switch (propertyIndex.indexOf(value))
		{
		case 13:
			return 1;
		case 15:
			return 0;
		case 16:
			return 2;
		default:
			return 0;
		}
	}

	Color2 parseColor(String value)
	{
		// Starts as transparent and stays so when a format is not recognised or parsing throws.
		Color2 color = (Color2.transparent().toNativeColor());

		if ("none".equals(StringHelper.toLowerCase(value)))
		{
			return Color2.transparent();
		}

		try
		{
			// For "rgb(10,20,30)" the prefix and closing parenthesis are removed and the
			// comma-separated pieces become the red, green and blue channels with full alpha.
			if (StringHelper.startsWith(StringHelper.toLowerCase(value), "rgb("))
			{
				value = StringHelper.replace(value, "rgb(", StringHelper.Empty);
				if (StringHelper.endsWith(StringHelper.toLowerCase(value), ")"))
				{
					value = StringHelper.replace(value, ")", StringHelper.Empty);
				}
				String[] pieces = StringHelper.split(value, new String[] { "," }, 1);
				convertPercentChannels(pieces);
				color = Color2.fromArgb(255, ValueConverter.toInt(pieces[0]), ValueConverter.toInt(pieces[1]), ValueConverter.toInt(pieces[2])).toNativeColor();
			}
			else if (StringHelper.startsWith(StringHelper.toLowerCase(value), "#"))
			{
				// Seven characters means '#' plus two digits per channel; each pair is parsed on
				// its own.
				if (value.length() == 7)
				{
					value = StringHelper.replace(value, "#", StringHelper.Empty);
					String[] pieces = { StringHelper.substring(value, 0, 2), StringHelper.substring(value, 2, 2), StringHelper.substring(value, 4, 2) };
					Color2.fromArgb(255, Int32.parse(pieces[0], 512), Int32.parse(pieces[1], 512), Int32.parse(pieces[2], 512)).copyTo(color);
				}
				else if (value.length() == 4)
				{
					value = StringHelper.replace(value, "#", StringHelper.Empty);
					String[] pieces = { StringHelper.substring(value, 0, 1), StringHelper.substring(value, 1, 1), StringHelper.substring(value, 2, 1) };
					// The one-digit short form is widened by multiplying each digit value by 17,
					// so 15 becomes 255 and 0 stays 0.
					Color2.fromArgb(255, 17 * Int32.parse(pieces[0], 512), 17 * Int32.parse(pieces[1], 512), 17 * Int32.parse(pieces[2], 512)).copyTo(color);
				}
			}
			else
			{
				// Values in any other form, such as color names, go to the library color parser.
				Color2.parse(value).copyTo(color);
			}
		}
		catch (RuntimeException ex)
		{
			/*Empty*/
		}

		// Only the red, green and blue channels, each masked to 0–255, are passed into the
		// returned color.
		return (Color2.fromArgb(color.getRed() & 255, color.getGreen() & 255, color.getBlue() & 255));
	}

	/**
	 * Splits on spaces and commas and parses each entry as a length without element context.
	 */
	float[] parseDashArray(String value, GraphicElement graphic, Viewport viewport)
	{
		String[] strings = StringHelper.split(value, new String[] { " ", "," }, 1);
		// A single "null" entry yields an empty array, which applyStyles then skips because it
		// needs more than one entry.
		if (strings.length == 1 && "null".equals(strings[0]))
		{
			return new float[0];
		}

		float[] array = new float[strings.length];

		for (int i = 0; i < strings.length; i++)
		{
			array[i] = TypeHelper.roundFloatValue(ValueConverter.toFloat(unitConverter.parseLength(strings[i], StringHelper.Empty, null)), 15);
		}
		return array;
	}

	/**
	 * Every branch ends by replacing the graphic's fill, except when the reference cannot be
	 * resolved, the definition has no stops, or the element kind is not handled.
	 */
	void applyPaint(GraphicElement graphic, SvgElement element, String value, Viewport viewport, GraphicGroup group)
	{
		if (StringHelper.startsWith(value, "url("))
		{
			String id = referenceResolver.resolveReference(value);

			if (elements.containsKey(id))
			{
				SvgElement neturalElem = elements.get(id);
				if ("linearGradient".equals(neturalElem.name))
				{
					{
						// An href pulls in the referenced element's non-text children and any
						// attributes this gradient lacks; the merge changes the stored element
						// itself, so it persists for later lookups of the same id.
						if (neturalElem.attributes.containsKey("xlink:href"))
						{
							id = referenceResolver.resolveReference(neturalElem.attributes.get("xlink:href"));
							if (elements.containsKey(id))
							{
								SvgElement currentElement = elements.get(id);
								for (int i = 0; i < currentElement.getChildren().size(); i++)
								{
									if (!"rawText".equals(currentElement.getChildren().get(i).name))
									{
										neturalElem.getChildren().add(currentElement.getChildren().get(i));
									}
								}
								for (final Map.Entry<String, String> attr : currentElement.attributes.entrySet())
								{
									if (!neturalElem.attributes.containsKey(attr.getKey()))
									{
										neturalElem.attributes.put(attr.getKey(), attr.getValue());
									}
								}
							}
						}
					};


					List<ColorStop> stops = new LinkedList<ColorStop>();

					for (int i = 0; i < neturalElem.getChildren().size(); i++)
					{
						if ("stop".equals(neturalElem.getChildren().get(i).name))
						{
							SvgElement stop = neturalElem.getChildren().get(i);

							DrColor stopColor;
							if (stop.attributes.containsKey("stop-color"))
							{
								// Stops without a stop-color default to black.
								stopColor = DrColor.fromNativeColor(parseColor(stop.attributes.get("stop-color")).toNativeColor());
							}
							else
							{
								stopColor = DrColor.BLACK;
							}

							if (stop.attributes.containsKey("stop-opacity"))
							{
								// stop-opacity scales the stop's alpha; an alpha of 255 with
								// stop-opacity 0.5 becomes 127.5 before conversion to an integer.
								stopColor = new DrColor(TypeHelper.convertToInt((stopColor.getA() * (TypeHelper.roundFloatValue(ValueConverter.toFloat(stop.attributes.get("stop-opacity"), CultureInfo.getInvariant()), 15))), 13), stopColor.getR(), stopColor.getG(), stopColor.getB());
							}

							float offset;
							// Percentage offsets are divided by 100, so "25%" becomes 0.25; plain
							// numbers are used as they are.
							if (StringHelper.contains(stop.attributes.get("offset"), "%"))
							{
								offset = ValueConverter.parseFloat(StringHelper.replace(stop.attributes.get("offset"), "%", StringHelper.Empty), CultureInfo.getInvariant()) / 100;
							}
							else
							{
								offset = ValueConverter.parseFloat(stop.attributes.get("offset"), CultureInfo.getInvariant());
							}

							stops.add(new ColorStop(stopColor, offset));
						}
					}

					// Without any stop no brush is built and the graphic keeps its current fill.
					if (stops.size() > 0)
					{
						PointF from = new PointF();
						PointF to = new PointF();
						RectangleF bounds = new RectangleF();

						// Bounds of the shape being filled; the branches below use them when the
						// coordinates are not in user space.
						RectangleF currentBounds = referenceResolver.measureBounds(graphic).copy();


						{
							String x1 = StringHelper.Empty, x2 = StringHelper.Empty, y1 = StringHelper.Empty, y2 = StringHelper.Empty;
							if (neturalElem.attributes.containsKey(""))
							{
								x1 = neturalElem.attributes.get("");
							}
							if (neturalElem.attributes.containsKey(""))
							{
								x2 = neturalElem.attributes.get("");
							}
							if (neturalElem.attributes.containsKey(""))
							{
								y1 = neturalElem.attributes.get("");
							}
							if (neturalElem.attributes.containsKey(""))
							{
								y2 = neturalElem.attributes.get("");
							}

							// All four coordinates together with userSpaceOnUse are parsed as
							// absolute lengths and used as the gradient's start and end points.
							if (!StringHelper.isNullOrEmpty(x1) && !StringHelper.isNullOrEmpty(x2) && !StringHelper.isNullOrEmpty(y1) && !StringHelper.isNullOrEmpty(y2) && neturalElem.attributes.containsKey("gradientUnits") && neturalElem.attributes.get("gradientUnits").equals("userSpaceOnUse"))
							{
								float left = unitConverter.parseLength(x1, "", neturalElem);
								float top = unitConverter.parseLength(y1, "", neturalElem);
								float right = unitConverter.parseLength(x2, "", neturalElem);
								float bottom = unitConverter.parseLength(y2, "", neturalElem);

								from = new PointF(left, top);
								to = new PointF(right, bottom);
								RectangleF.fromCorners(from.getX(), from.getY(), to.getX(), to.getY()).copyTo(bounds);
							}
							else if (StringHelper.isNullOrEmpty(x1) && StringHelper.isNullOrEmpty(x2) || StringHelper.isNullOrEmpty(y1) && StringHelper.isNullOrEmpty(y2))
							{
								// no usable coordinates: run horizontally across the shape bounds
								from = new PointF(currentBounds.getLeft(), 0);
								to = new PointF(currentBounds.getRight(), 0);
								// Both corners use the start y, so the gradient bounds have zero
								// height.
								RectangleF.fromCorners(from.getX(), from.getY(), to.getX(), from.getY()).copyTo(bounds);
							}
							else
							{
								// coordinates are fractions of the shape bounds
								float left, right, top, bottom;
								if (!StringHelper.isNullOrEmpty(x1))
								{
									// Each coordinate is a fraction of the bounds; with bounds
									// x=10 and width 100, x1="0" and x2="1" give left 10 and right
									// 110.
									left = currentBounds.getX() + currentBounds.getWidth() * parseFraction(x1);
								}
								else
								{
									left = currentBounds.getX();
								}

								if (!StringHelper.isNullOrEmpty(x2))
								{
									right = currentBounds.getX() + currentBounds.getWidth() * parseFraction(x2);
								}
								else
								{
									// A missing x2 falls back to the left edge of the bounds, as
									// do the other missing coordinates, so only the coordinates
									// that are given move the end points.
									right = currentBounds.getX();
								}

								if (!StringHelper.isNullOrEmpty(y1))
								{
									top = currentBounds.getY() + currentBounds.getHeight() * parseFraction(y1);
								}
								else
								{
									top = currentBounds.getY();
								}

								if (!StringHelper.isNullOrEmpty(y2))
								{
									bottom = currentBounds.getY() + currentBounds.getHeight() * parseFraction(y2);
								}
								else
								{
									bottom = currentBounds.getY();
								}

								from = new PointF(left, top);
								to = new PointF(right, bottom);
								RectangleF.fromCorners(from.getX(), from.getY(), to.getX(), to.getY()).copyTo(bounds);
							}
						}


						// The first and last stop colors become the endpoint colors, and the full
						// stop list is set afterwards.
						ColorArrayNode node = new ColorArrayNode(from.copy(), to.copy(), stops.get(0).getColor(), stops.get(stops.size() - 1).getColor());

						node.setBounds(bounds.copy());

						node.setStops(stops.toArray(new ColorStop[0]));
						node.setSpreadMethod(1);

						if (neturalElem.attributes.containsKey("gradientTransform"))
						{
							Matrix2 matrix = MatrixConverter.toMatrix(transformParser.parseTransform(neturalElem.attributes.get("gradientTransform"), viewport.copy()));
							node.setTransform(matrix);
						}
						graphic.setFill(node);
					}
				}

				if ("radialGradient".equals(neturalElem.name))
				{
					{
						// Unlike the linear case, this merge copies every child of the referenced
						// element, including raw text.
						if (neturalElem.attributes.containsKey("xlink:href"))
						{
							id = referenceResolver.resolveReference(neturalElem.attributes.get("xlink:href"));
							if (elements.containsKey(id))
							{
								SvgElement currentElement = elements.get(id);
								for (int i = 0; i < currentElement.getChildren().size(); i++)
								{
									neturalElem.getChildren().add(currentElement.getChildren().get(i));
								}
								for (final Map.Entry<String, String> attr : currentElement.attributes.entrySet())
								{
									if (!neturalElem.attributes.containsKey(attr.getKey()))
									{
										neturalElem.attributes.put(attr.getKey(), attr.getValue());
									}
								}
							}
						}
					};


					boolean isUserSpace = neturalElem.attributes.containsKey("gradientUnits") && StringHelper.equalsString(neturalElem.attributes.get("gradientUnits"), "userSpaceOnUse");

					RectangleF currentBounds = referenceResolver.measureBounds(graphic).copy();
					// In user space, lengths are resolved against an empty default rectangle;
					// otherwise against the shape bounds.
					RectangleF relative = isUserSpace ? RectangleF.DEFAULT : currentBounds.copy();

					float cx = unitConverter.parseLength(relative.copy(), 50, false);
					unitConverter.parseLength(relative.copy(), 50, true);
					float r = unitConverter.parseLength(relative.copy(), 50, false);

					float fr = 0;
					String mediaSize = StringHelper.Empty;

					if (neturalElem.attributes.containsKey(""))
					{
						String cxAttribute = neturalElem.attributes.get("");
						cx = unitConverter.parseLength(cxAttribute, "", element, relative.getSize().copy(), !isUserSpace);
					}

					String cyValue = StringHelper.Empty;
					if (neturalElem.attributes.containsKey(""))
					{
						cyValue = neturalElem.attributes.get("");
					}
					float cyEl = unitConverter.parseLength(cyValue, "", element, relative.getSize().copy(), !isUserSpace);

					String fxValue = StringHelper.Empty;
					if (neturalElem.attributes.containsKey(""))
					{
						fxValue = neturalElem.attributes.get("");
					}
					// When no focal point is given, the focus falls back to the centre values cx
					// and cyEl.
					float fx = neturalElem.attributes.containsKey("") ? unitConverter.parseLength(fxValue, "", element, relative.getSize().copy(), !isUserSpace) : cx;

					String fyValue = StringHelper.Empty;
					if (neturalElem.attributes.containsKey(""))
					{
						fyValue = neturalElem.attributes.get("");
					}
					float fy = neturalElem.attributes.containsKey("") ? unitConverter.parseLength(fyValue, "", element, relative.getSize().copy(), !isUserSpace) : cyEl;

					String size = StringHelper.Empty;
					if (neturalElem.attributes.containsKey(""))
					{
						String sizeVal = neturalElem.attributes.get("");
						r = unitConverter.parseLength(sizeVal, "", element, relative.getSize().copy(), !isUserSpace);
					}

					if (neturalElem.attributes.containsKey(""))
					{
						String sizeVal = neturalElem.attributes.get("");
						fr = unitConverter.parseLength(sizeVal, "", element, relative.getSize().copy(), !isUserSpace);
					}

					// Arguments run focal point and focal radius first, then centre and radius.
					RadialGradientNode node = new RadialGradientNode(fx, fy, fr, cx, cyEl, r);
					node.setBounds(currentBounds.copy());

					node.setObjectBoundingBox(!isUserSpace);

					List<ColorStop> stops = new LinkedList<ColorStop>();

					for (int i = 0; i < neturalElem.getChildren().size(); i++)
					{
						if ("stop".equals(neturalElem.getChildren().get(i).name))
						{
							SvgElement stop = neturalElem.getChildren().get(i);

							DrColor stopColor = null;
							if (stop.attributes.containsKey("stop-color"))
							{
								stopColor = DrColor.fromNativeColor(parseColor(stop.attributes.get("stop-color")).toNativeColor());
							}
							else
							{
								stopColor = DrColor.BLACK;
							}

							if (stop.attributes.containsKey("stop-opacity"))
							{
								stopColor = new DrColor(TypeHelper.convertToInt((stopColor.getA() * parseFraction(stop.attributes.get("stop-opacity"))), 13), stopColor.getR(), stopColor.getG(), stopColor.getB());
							}
							float offset = parseFraction(stop.attributes.get("offset"));
							stops.add(new ColorStop(stopColor, offset));
						}
					}

					if (stops.size() > 0)
					{
						node.setStops(stops.toArray(new ColorStop[0]));

						// When both transform and gradientTransform are present, the second
						// setTransform replaces the first.
						if (neturalElem.attributes.containsKey("transform"))
						{
							Matrix2 matrix = MatrixConverter.toMatrix(transformParser.parseTransform(neturalElem.attributes.get("transform"), viewport.copy()));
							node.setTransform(matrix);
						}
						if (neturalElem.attributes.containsKey("gradientTransform"))
						{
							Matrix2 matrix = MatrixConverter.toMatrix(transformParser.parseTransform(neturalElem.attributes.get("gradientTransform"), viewport.copy()));
							node.setTransform(matrix);
						}

						// In bounding-box units the gradient is also moved to the bounds origin,
						// so relative coordinates are placed over the shape.
						if (!isUserSpace)
						{
							node.getTransform().concatenate(new Matrix2(1.0F, 0, 0, 1.0F, relative.getX(), relative.getY()));
						}
						graphic.setFill(node);
					}
				}
				else if ("pattern".equals(neturalElem.name) && elements.containsKey(id))
				{
					// Pattern content is rendered into this separate group, which the brush then
					// tiles.
					GraphicGroup child = new GraphicGroup();

					RectangleF currentBounds = referenceResolver.measureBounds(graphic).copy();


					String patternContentUnits = null;
					if (neturalElem.attributes.containsKey("patternContentUnits"))
					{
						patternContentUnits = neturalElem.attributes.get("patternContentUnits");
					}

					if ("objectBoundingBox".equals(patternContentUnits))
					{
						float width = currentBounds.getWidth();
						float height = currentBounds.getHeight();

						// With objectBoundingBox content units the content is scaled by the bounds
						// size divided by 0.75; a width of 150 gives an x scale of 200.
						child.setTransform(new Matrix2(width / 0.75F, 0, 0, height / 0.75F, 0, 0));
					}


					for (SvgElement elem : neturalElem.getChildren())
					{
						if (!"rawText".equals(elem.name))
						{
							// Every non-text child of the pattern is rendered into the group using
							// the current viewport.
							referenceResolver.getRenderer().renderElement(elem, child, viewport.copy(), false, true);
						}
					}

					PatternBrush brush = new PatternBrush(child);

					String patternX = null;
					if (neturalElem.attributes.containsKey(""))
					{
						patternX = neturalElem.attributes.get("");
					}

					float x = StringHelper.isNullOrEmpty(patternX) ? 0 : unitConverter.parseLength(patternX, "", neturalElem);

					String patternY = null;
					if (neturalElem.attributes.containsKey(""))
					{
						patternY = neturalElem.attributes.get("");
					}

					float y = StringHelper.isNullOrEmpty(patternY) ? 0 : unitConverter.parseLength(patternY, "", neturalElem);

					// The pattern origin is shifted by minus its x and y, and patternTransform is
					// applied after that shift.
					Matrix2 transform = new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -x, -y);

					if (neturalElem.attributes.containsKey("patternTransform"))
					{
						transform.concatenate(MatrixConverter.toMatrix(transformParser.parseTransform(neturalElem.attributes.get("patternTransform"), viewport.copy())));
					}
					brush.setTransform(transform);

					String patternUnits = null;
					if (neturalElem.attributes.containsKey("patternUnits"))
					{
						patternUnits = neturalElem.attributes.get("patternUnits");
					}

					String vertical = StringHelper.Empty, horizontal = StringHelper.Empty;
					if (neturalElem.attributes.containsKey("width"))
					{
						// The variable vertical holds the width attribute and horizontal holds the
						// height attribute.
						vertical = neturalElem.attributes.get("width");
					}
					if (neturalElem.attributes.containsKey("height"))
					{
						horizontal = neturalElem.attributes.get("height");
					}

					float patternWidth = unitConverter.parseLength(vertical, "width", neturalElem, currentBounds.getSize().copy());
					float patternHeight = unitConverter.parseLength(horizontal, "height", neturalElem, currentBounds.getSize().copy());

					// Unless patternUnits is userSpaceOnUse and both sizes are percentages, a
					// non-user-space tile is the parsed size times the bounds size divided by
					// 0.75; otherwise the parsed size is used directly.
					if (!"userSpaceOnUse".equals(patternUnits) && (!StringHelper.contains(vertical, "%") || !StringHelper.contains(horizontal, "%")))
					{
						brush.setBounds(new RectangleF(0, 0, patternWidth * currentBounds.getWidth() / 0.75F, patternHeight * currentBounds.getHeight() / 0.75F));
					}
					else
					{
						brush.setBounds(new RectangleF(0, 0, patternWidth, patternHeight));
					}

					// Outside user space, an x or y that is not given is replaced by the matching
					// bounds offset, so the tiles line up with the shape.
					if (!"userSpaceOnUse".equals(patternUnits))
					{
						if (StringHelper.isNullOrEmpty(patternX))
						{
							brush.getTransform().translate(currentBounds.getX(), 0);
						}
						if (StringHelper.isNullOrEmpty(patternY))
						{
							brush.getTransform().translate(0, currentBounds.getY());
						}
					}
					graphic.setFill(brush);
				}
			}

		}
		else
		{
			// A value that is not a reference is treated as a plain color; unparsable text yields
			// the transparent fallback from parseColor.
			graphic.setFill(new ColorNode(ColorConverter.toDrColor(parseColor(value).toNativeColor())));
		}
	}

	/**
	 * Measures the element's outline, draws the gradient shape into a bitmap of that size, and
	 * returns a PNG raster node placed back at the outline's position.
	 */
	static RasterNode rasterize(boolean notPrimitive, GraphicElement element, Shape shape, float temp)
	{
		BoundsCalculator calculator = new BoundsCalculator();
		element.accept(calculator);
		RectangleF bounds = calculator.getPath().getBounds().copy();

		// The bitmap size is the bounds size rounded up; a width of 30.2 gives 31 pixels.
		Bitmap image = new Bitmap(TypeHelper.roundFloat(MathHelper.ceil((double) bounds.getWidth()), 14), TypeHelper.roundFloat(MathHelper.ceil((double) bounds.getHeight()), 14));

		Graphics g = Graphics.create(image);
		try
		{
			MemoryStream memory = new MemoryStream();
			try
			{
				// Moving the path by the negative bounds origin puts its top-left corner at pixel
				// (0,0); the shape is moved the same way only when notPrimitive is set.
				Matrix xf = new Matrix(1.0F, 0.0F, 0.0F, 1.0F, -bounds.getX(), -bounds.getY());
				calculator.getPath().transform(xf);
				if (notPrimitive)
				{
					shape.transform(xf, 1);
				}

				// The whole bitmap is first filled with the first gradient color, so pixels the
				// shape leaves uncovered show that color.
				g.fill(new ClippedFill(shape.getGradient().getColors()[0].toNativeColor()), 0.0F, 0.0F, image.getWidth(), image.getHeight());
				g.drawShape(shape, calculator.getPath());

				RasterNode node = new RasterNode(image);
				node.setFormat(ImageFormat.getPng());
				node.setFlags(4);
				node.setResolution(temp);

				// Reverses the earlier shift, so a shape at x=12.5 is drawn back at 12.5.
				node.setTransform(new Matrix2(1.0F, 0, 0, 1.0F, bounds.getX(), bounds.getY()));

				return node;
			}
			finally
			{
				if (memory != null)
				{
					memory.dispose();
				}
			}
		}
		finally
		{
			if (g != null)
			{
				g.dispose();
			}
		}
	}

	/**
	 * Returns null for a zero or negative radius; otherwise a circular path centred on cx, cy with
	 * the gradient offset at the focal point fx, fy.
	 */
	Shape createCircle(float cx, float cy, float r, float fx, float fy, float opacity, GradientStop[] stops, Float[] stopOfsets)
	{
		if (r <= 0)
		{
			return null;
		}

		GraphicsPath path = new GraphicsPath();
		path.appendEllipse(cx - r, cy - r, r * 2, r * 2);

		Shape shape = new Shape(path);
		shape.setOffset(new PointF(fx, fy));

		shape.setGradient(buildStops(opacity, stops, stopOfsets));

		return shape;
	}

	// Adds stops at offset 0 and 1 when the given stops do not reach the ends.
	private GradientStops buildStops(float opacity, GradientStop[] stops, Float[] stopOfsets)
	{
		// Requires at least one stop, with one offset per stop in the same order.
		GradientStops gstops = new GradientStops();

		int colorsCount = stops.length;

		boolean insertFirstZeroStop = false;
		boolean insertLastOneStop = false;

		if (stopOfsets[0] > 0)
		{
			colorsCount++;
			insertFirstZeroStop = true;
		}
		if (stopOfsets[stops.length - 1] < 1)
		{
			colorsCount++;
			insertLastOneStop = true;
		}

		gstops.setOffsets(new float[colorsCount]);
		gstops.setColors(new Color2[colorsCount]);

		// For offsets [0.2, 0.8] four slots are filled: 0 and 0.2 with the first color, then 0.8
		// and 1 with the second; k advances once per original stop while i also skips over the
		// inserted slots.
		for (int i = 0, k = 0; i < colorsCount; i++)
		{
			float offset = 0;
			float opacityLoc = 0;
			float opctMulOpct = opacity * stops[k].opacity;
			float stpOff = stopOfsets[k];

			Color2 color = Color2.black().toNativeColor();

			// Each stop's alpha is the overall opacity times the stop's own opacity times 255.
			Color2.withAlpha(TypeHelper.roundFloat(opctMulOpct * 255, 13), stops[k++].color.toNativeColor()).copyTo(color);

			if (insertFirstZeroStop && i == 0)
			{
				gstops.getOffsets()[i] = offset;
				gstops.getColors()[i++] = color.toNativeColor();
			}

			offset += stpOff;
			gstops.getOffsets()[i] = offset;
			gstops.getColors()[i] = color.toNativeColor();

			if (insertLastOneStop && i == colorsCount - 2)
			{
				gstops.getOffsets()[i + 1] = 1;
				gstops.getColors()[++i] = color.toNativeColor();
			}
		}

		// The last offset is forced to 1, even when the final given stop lies beyond 1.
		if (gstops.getOffsets()[gstops.getOffsets().length - 1]  !=  1)
		{
			gstops.getOffsets()[gstops.getOffsets().length - 1] = 1;
		}

		return gstops;
	}

	/**
	 * Turns each percentage channel into a 0–255 integer string computed as (int)(255 × value /
	 * 100), so a value of 50 gives 127.
	 */
	private static void convertPercentChannels(String[] pieces)
	{

		for (int i = 0; i < pieces.length; i++)
		{
			if (pieces[i].endsWith("%"))
			{
				pieces[i] = Integer.toString((int)(255.0F * Integer.valueOf(StringHelper.trim(pieces[i], new char[] {  })).intValue() / 100.0F));
			}
		}
	}

	/**
	 * The first eleven entries and the last entry are property names matched in
	 * applyStyleProperty; the entries in between are keyword values matched by parseLineCap and
	 * parseLineJoin.
	 */
	private static final NameTable propertyIndex = new NameTable(
		"fill",
		"fill-opacity",
		"fill-rule",
		"opacity",
		"stroke",
		"stroke-dasharray",
		"stroke-dashoffset",
		"stroke-linecap",
		"stroke-linejoin",
		"stroke-opacity",
		"stroke-width",
		"scale",
		"butt",
		"round",
		"square",
		"miter",
		"bevel",
		"mix-blend-mode"
	);

	/**
	 * Values ending in a percent sign are divided by 100; other values are parsed with invariant
	 * culture and returned as they are.
	 */
	public static float parseFraction(String value)
	{
		if (StringHelper.endsWith(value, "%"))
		{
			return (ValueConverter.parseFloat(StringHelper.trim(value, new char[] {  }), CultureInfo.getInvariant()) / 100);
		}

		return (ValueConverter.parseFloat(value, CultureInfo.getInvariant()));
	}
}
