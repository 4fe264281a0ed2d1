/*
 * Builds fragments of PDF content-stream text for lines, rectangles, ellipses, polygons and text,
 * each returned as a string ending in a newline for the caller to append to a page stream. Each
 * drawing family has short overloads that supply default colour arguments and forward to a full
 * version. When asked to, the full version prefixes a colour setter that opens a q graphics state,
 * and only in that case appends a matching Q. Numbers pass through formatNumber, so output uses a
 * dot decimal separator and at most three decimals. Text comes out either as font-based Tj text or
 * as glyph outlines turned into filled path operators.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class PdfGraphics2 {
	
	// ─── Drawing methods ───
	public static String drawLine(float x1, float y1, float x2, float y2, float lineWidth) {
		// With no colour requested, no q/Q pair is written, so the line uses whatever stroke
		// colour is current in the surrounding stream.
		return drawLine(x1, y1, x2, y2, lineWidth, false, 0, 0, 0);
	}

	public static String drawLine(float x1, float y1, float x2, float y2, float lineWidth, boolean useColor) {
		return drawLine(x1, y1, x2, y2, lineWidth, useColor, 0, 0, 0);
	}

	public static String drawLine(float x1, float y1, float x2, float y2, float lineWidth, boolean useColor, float r, float g, float b) {
		// For example, drawLine(0, 0, 10, 5, 1.5f) yields "1.5 w 0 0 m 10 5 l h S" plus a newline:
		// it sets the width, moves, draws a line, closes and strokes.
		String colorOp = useColor ? colorOperator(r, g, b, true) : "";
		// The Q is added under the same condition as the q from colorOperator, so within this
		// method save and restore pair up.
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(x1), " ", formatNumber(y1), " m ", formatNumber(x2), " ", formatNumber(y2), " l h S", stateRestore, "\n");
	}

	public static String drawLineWithAlpha(float x1, float y1, float x2, float y2, float lineWidth) {
		// The short overloads pass CMYK arguments 0, 0, 0, 1 to the full overload.
		return drawLineWithAlpha(x1, y1, x2, y2, lineWidth, false, 0, 0, 0, 1);
	}

	public static String drawLineWithAlpha(float x1, float y1, float x2, float y2, float lineWidth, boolean useColor) {
		return drawLineWithAlpha(x1, y1, x2, y2, lineWidth, useColor, 0, 0, 0, 1);
	}

	public static String drawLineWithAlpha(float x1, float y1, float x2, float y2, float lineWidth, boolean useColor, float c, float m, float y, float k) {
		// The operator sequence matches drawLine, but the colour is set with the four-component
		// uppercase K operator instead of RG.
		String colorOp = useColor ? cmykColorOperator(c, m, y, k, true) : "";
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(x1), " ", formatNumber(y1), " m ", formatNumber(x2), " ", formatNumber(y2), " l h S", stateRestore, "\n");
	}

	public static String fillRect(float x, float y, float width, float height) {
		return fillRect(x, y, width, height, false, 0, 0, 0);
	}

	public static String fillRect(float x, float y, float width, float height, boolean useColor) {
		return fillRect(x, y, width, height, useColor, 0, 0, 0);
	}

	public static String fillRect(float x, float y, float width, float height, boolean useColor, float r, float g, float b) {
		// Fill uses the lowercase rg operator; fillRect(1, 2, 30, 40) gives "1 2 30 40 re f", that
		// is x, y, width, height, then fill, and no line width is set because nothing is stroked.
		String colorOp = useColor ? colorOperator(r, g, b, false) : "";
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re f", stateRestore, "\n");
	}

	public static String fillRectWithAlpha(float x, float y, float width, float height) {
		return fillRectWithAlpha(x, y, width, height, false, 0, 0, 0, 1);
	}

	public static String fillRectWithAlpha(float x, float y, float width, float height, boolean useColor) {
		return fillRectWithAlpha(x, y, width, height, useColor, 0, 0, 0, 1);
	}

	public static String fillRectWithAlpha(float x, float y, float width, float height, boolean useColor, float c, float m, float k, float alpha) {
		// The four colour values go to cmykColorOperator in the order given and become the
		// operands of the lowercase k fill operator.
		String colorOp = useColor ? cmykColorOperator(c, m, k, alpha, false) : "";
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re f", stateRestore, "\n");
	}

	public static String strokeRect(float x, float y, float width, float height, float lineWidth) {
		return strokeRect(x, y, width, height, lineWidth, false, 0, 0, 0);
	}

	public static String strokeRect(float x, float y, float width, float height, float lineWidth, boolean useColor) {
		return strokeRect(x, y, width, height, lineWidth, useColor, 0, 0, 0);
	}

	public static String strokeRect(float x, float y, float width, float height, float lineWidth, boolean useColor, float r, float g, float b) {
		// The width is set first, then "re S" strokes the outline; width 2 on (0, 0, 10, 10) gives
		// "2 w 0 0 10 10 re S".
		String colorOp = useColor ? colorOperator(r, g, b, true) : "";
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re S", stateRestore, "\n");
	}

	public static String strokeRectWithAlpha(float x, float y, float width, float height, float lineWidth) {
		return strokeRectWithAlpha(x, y, width, height, lineWidth, false, 0, 0, 0, 1);
	}

	public static String strokeRectWithAlpha(float x, float y, float width, float height, float lineWidth, boolean useColor) {
		return strokeRectWithAlpha(x, y, width, height, lineWidth, useColor, 0, 0, 0, 1);
	}

	public static String strokeRectWithAlpha(float x, float y, float width, float height, float lineWidth, boolean useColor, float c, float m, float k, float alpha) {
		// This is the same as strokeRect, but with the uppercase K CMYK stroke colour.
		String colorOp = useColor ? cmykColorOperator(c, m, k, alpha, true) : "";
		String stateRestore = useColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(x), " ", formatNumber(y), " ", formatNumber(width), " ", formatNumber(height), " re S", stateRestore, "\n");
	}

	// ─── Shape helpers (ellipse, polygon) ───
	// Bezier approximation: four cubic curves, one per quadrant.
	// Control point distance = 0.5522 * radius.
	static String ellipsePath(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth) {
		return ellipsePath(centerX, centerY, radiusX, radiusY, isFill, lineWidth, false);
	}

	static String ellipsePath(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth, boolean useColor) {
		return ellipsePath(centerX, centerY, radiusX, radiusY, isFill, lineWidth, useColor, 0, 0, 0);
	}

	static String ellipsePath(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth, boolean useColor, float r, float g, float b) {
		String colorOp = useColor ? colorOperator(r, g, b, isFill) : "";
		// These are the control-point offsets along each axis; with radius 5 each is 2.761.
		float cx = 0.5522f * radiusX;
		float cy = 0.5522f * radiusY;
		float left = centerX - radiusX;
		float right = centerX + radiusX;
		// With centre (10, 10) and both radii 5, left is 5, right 15, top 15 and bottom 5.
		float top = centerY + radiusY;
		float bottom = centerY - radiusY;
		// The path starts at the leftmost point and runs through top, right and bottom back to
		// left; with the numbers above, the first curve is "5 12.761 7.239 15 10 15 c", ending at
		// (10, 15). The line width is written in every case.
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(left), " ", formatNumber(centerY), " m ", curveTo(left, centerY + cy, centerX - cx, top, centerX, top), curveTo(centerX + cx, top, right, centerY + cy, right, centerY), curveTo(right, centerY - cy, centerX + cx, bottom, centerX, bottom), curveTo(centerX - cx, bottom, left, centerY - cy, left, centerY), isFill ? "h S" : "f", useColor ? " Q" : "", "\n");
	}

	static String ellipsePathAlpha(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth) {
		return ellipsePathAlpha(centerX, centerY, radiusX, radiusY, isFill, lineWidth, false, 0, 0, 0, 1);
	}

	static String ellipsePathAlpha(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth, boolean useColor) {
		return ellipsePathAlpha(centerX, centerY, radiusX, radiusY, isFill, lineWidth, useColor, 0, 0, 0, 1);
	}

	static String ellipsePathAlpha(float centerX, float centerY, float radiusX, float radiusY, boolean isFill, float lineWidth, boolean useColor, float c, float m, float y, float k) {
		// The geometry is identical to ellipsePath; only the colour operator differs, using the
		// CMYK K or k form.
		String colorOp = useColor ? cmykColorOperator(c, m, y, k, isFill) : "";
		float cx = 0.5522f * radiusX;
		float cy = 0.5522f * radiusY;
		float left = centerX - radiusX;
		float right = centerX + radiusX;
		float top = centerY + radiusY;
		float bottom = centerY - radiusY;
		return StringHelper.concatAll(colorOp, formatNumber(lineWidth), " w ", formatNumber(left), " ", formatNumber(centerY), " m ", curveTo(left, centerY + cy, centerX - cx, top, centerX, top), curveTo(centerX + cx, top, right, centerY + cy, right, centerY), curveTo(right, centerY - cy, centerX + cx, bottom, centerX, bottom), curveTo(centerX - cx, bottom, left, centerY - cy, left, centerY), isFill ? "h S" : "f", useColor ? " Q" : "", "\n");
	}

	static String polygonPath(IntPoint[] points) {
		return polygonPath(points, false);
	}

	static String polygonPath(IntPoint[] points, boolean useColor) {
		return polygonPath(points, useColor, 0, 0, 0);
	}

	static String polygonPath(IntPoint[] points, boolean useColor, float r, float g, float b) {
		// With fewer than two points, an empty string is returned before any q is written, so
		// nothing is left to balance.
		if (points.length < 2) {
			return "";
		}
		String colorOp = useColor ? colorOperator(r, g, b, false) : "";
		String stateRestore = useColor ? " Q" : "";
		// IntPoint coordinates are written with formatInt rather than formatNumber, so no decimals
		// appear.
		String ops = StringHelper.concatAll(colorOp, DigitFormat.formatInt(points[0].getX()), " ", DigitFormat.formatInt(points[0].getY()), " m ");
		for (int i = 1; i < points.length; i++) {
			ops = StringHelper.concat2(ops, StringHelper.concatAll(DigitFormat.formatInt(points[i].getX()), " ", DigitFormat.formatInt(points[i].getY()), " l "));
		}
		// The first point is repeated as an explicit line segment before h closes the subpath;
		// points (0,0), (10,0), (0,10) give "0 0 m 10 0 l 0 10 l 0 0 l h f".
		ops = StringHelper.concat2(ops, StringHelper.concatAll(DigitFormat.formatInt(points[0].getX()), " ", DigitFormat.formatInt(points[0].getY()), " l "));
		// Only "h f" is appended, so the polygon is filled and never stroked here.
		ops = StringHelper.concat2(ops, StringHelper.concatAll("h f", stateRestore, "\n"));
		return ops;
	}

	static String polygonPathAlpha(IntPoint[] points) {
		return polygonPathAlpha(points, false);
	}

	static String polygonPathAlpha(IntPoint[] points, boolean isFill) {
		// The boolean is forwarded as the useColor argument of the full overload.
		return polygonPathAlpha(points, isFill, 0, 0, 0, 1);
	}

	static String polygonPathAlpha(IntPoint[] points, boolean useColor, float c, float m, float y, float k) {
		// This has the same structure as polygonPath, with a CMYK k fill colour when requested.
		if (points.length < 2) {
			return "";
		}
		String colorOp = useColor ? cmykColorOperator(c, m, y, k, false) : "";
		String stateRestore = useColor ? " Q" : "";
		String ops = StringHelper.concatAll(colorOp, DigitFormat.formatInt(points[0].getX()), " ", DigitFormat.formatInt(points[0].getY()), " m ");
		for (int i = 1; i < points.length; i++) {
			ops = StringHelper.concat2(ops, StringHelper.concatAll(DigitFormat.formatInt(points[i].getX()), " ", DigitFormat.formatInt(points[i].getY()), " l "));
		}
		ops = StringHelper.concat2(ops, StringHelper.concatAll(DigitFormat.formatInt(points[0].getX()), " ", DigitFormat.formatInt(points[0].getY()), " l "));
		ops = StringHelper.concat2(ops, StringHelper.concatAll("h f", stateRestore, "\n"));
		return ops;
	}

	// ─── Color and path helpers ───
	// Sets color and enters graphics state (q). Caller must restore with Q.
	private static String colorOperator(float r, float g, float b, boolean isStroke) {
		// isStroke picks uppercase RG for the stroke colour or lowercase rg for the fill colour;
		// (1, 0, 0.5, false) gives "q 1 0 0.5 rg ", whose trailing space lets the next operand
		// follow directly.
		return StringHelper.concatAll("q ", formatNumber(r), " ", formatNumber(g), " ", formatNumber(b), isStroke ? " RG " : " rg ");
	}

	private static String cmykColorOperator(float c, float m, float y, float k, boolean isStroke) {
		// This is the four-component variant: uppercase K for stroke and lowercase k for fill,
		// also preceded by q.
		return StringHelper.concatAll("q ", formatNumber(c), " ", formatNumber(m), " ", formatNumber(y), " ", formatNumber(k), isStroke ? " K " : " k ");
	}

	private static String curveTo(float cp1x, float cp1y, float cp2x, float cp2y, float endX, float endY) {
		// It writes one cubic Bezier segment, two control points then the end point, followed by
		// c; the segment starts from the current point.
		return StringHelper.concatAll(formatNumber(cp1x), " ", formatNumber(cp1y), " ", formatNumber(cp2x), " ", formatNumber(cp2y), " ", formatNumber(endX), " ", formatNumber(endY), " c ");
	}

	// ─── Graphic text methods ───
	// The text matrix flips the y axis; the baseline is placed at y plus the scaled font size.
	static String drawText(String text, float x, float y, TextFont font, float scale) {
		return drawText(text, x, y, font, scale, false);
	}

	static String drawText(String text, float x, float y, TextFont font, float scale, boolean useCustomColor) {
		return drawText(text, x, y, font, scale, useCustomColor, 0, 0, 0);
	}

	static String drawText(String text, float x, float y, TextFont font, float scale, boolean useCustomColor, float r, float g, float b) {
		// scaledSize serves both as the Tf font size and as the downward shift of the baseline;
		// font size 10 with scale 2 gives 20, and y 5 becomes adjustedY 25.
		float scaledSize = font.getSize() * scale;
		float adjustedY = y + scaledSize;
		// The resource name written after BT is "/F" followed by this code, so it selects the font
		// by family and style.
		byte fontCode = fontCode(font);
		String colorOp = useCustomColor ? colorOperator(r, g, b, false) : "";
		// With adjustedY 25 the matrix is "1 0 0 -1 0 50 Tm", and Td then moves by (x, 25) in that
		// flipped space.
		String textMatrixStr = StringHelper.concatAll("1 0 0 -1 0 ", formatNumber(adjustedY * 2.0f), " Tm ");
		String stateRestore = useCustomColor ? " Q" : "";
		// The text is inserted between parentheses unchanged, so any escaping of parentheses or
		// backslashes has to happen before this call.
		return StringHelper.concatAll(colorOp, "BT ", textMatrixStr, "/F", ByteHelper.toByteString(fontCode), " ", formatNumber(scaledSize), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(adjustedY), " Td", "\n", "  (", text, ") Tj ET", stateRestore, "\n");
	}

	static String drawTextWithAlpha(String text, float x, float y, TextFont font, float scale) {
		return drawTextWithAlpha(text, x, y, font, scale, false);
	}

	static String drawTextWithAlpha(String text, float x, float y, TextFont font, float scale, boolean useCustomColor) {
		return drawTextWithAlpha(text, x, y, font, scale, useCustomColor, 0, 0, 0, 1);
	}

	static String drawTextWithAlpha(String text, float x, float y, TextFont font, float scale, boolean useCustomColor, float c, float m, float ye, float k) {
		// This uses the same layout as drawText; only the colour operator is CMYK.
		float scaledSize = font.getSize() * scale;
		float adjustedY = y + scaledSize;
		byte fontCode = fontCode(font);
		String colorOp = useCustomColor ? cmykColorOperator(c, m, ye, k, false) : "";
		String textMatrixStr = StringHelper.concatAll("1 0 0 -1 0 ", formatNumber(adjustedY * 2.0f), " Tm ");
		String stateRestore = useCustomColor ? " Q" : "";
		return StringHelper.concatAll(colorOp, "BT ", textMatrixStr, "/F", ByteHelper.toByteString(fontCode), " ", formatNumber(scaledSize), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(adjustedY), " Td", "\n", "  (", text, ") Tj ET", stateRestore, "\n");
	}

	// Formats a number with at most three decimal places.
	static String formatNumber(float value) {
		// The invariant culture fixes the decimal separator as '.', and "0.###" drops trailing
		// zeros: 2.0 gives "2", 0.5 gives "0.5" and 1.23456 gives "1.235".
		return SingleUtil.format(value, "0.###", Culture.getInvariantCulture().getNumberFormat());
	}

	static byte fontCode(TextFont font) {
		byte code;
		// The base code depends on the family name: 5 for Times New Roman, 9 for Courier New, and
		// 1 for any other family.
		if ("Times New Roman".equals(font.getFamily().getFamilyName())) {
			code = 5;
		} else {
			if ("Courier New".equals(font.getFamily().getFamilyName())) {
				code = 9;
			} else {
				code = 1;
			}
		}
		// Style bit 1 adds 1 and bit 2 adds 2, so Times New Roman with both bits gives 5 + 1 + 2 =
		// 8, and Courier New with only bit 1 gives 10; the largest result, 12, still fits in a
		// byte.
		if ((font.getStyle() & 1) != 0) {
			code = (byte) ((code & 0xFF) + 1);
		}
		if ((font.getStyle() & 2) != 0) {
			code = (byte) ((code & 0xFF) + 2);
		}
		return code;
	}

	// ─── Vector text rendering ───
	// Renders text as glyph outlines converted to PDF path operators.
	public static String drawString(String text, RectF bounds, TextFont font, float scale) {
		return drawString(text, bounds, font, scale, false, 0, 0, 0);
	}

	public static String drawString(String text, RectF bounds, TextFont font, float scale, boolean useColor) {
		return drawString(text, bounds, font, scale, useColor, 0, 0, 0);
	}

	public static String drawString(String text, RectF bounds, TextFont font, float scale, boolean useColor, float r, float g, float b) {
		String colorOp = useColor ? colorOperator(r, g, b, false) : "";
		String stateRestore = useColor ? " Q" : "";
		String operators;
		{
			// The path and the format are both disposed in finally blocks, the format first, even
			// when addString or the conversion throws; operators is assigned only when both steps
			// succeed.
			GraphicsPath path = new GraphicsPath();
			try {
				StringFormat fmt = new StringFormat();
				try {
					// Bit 0x1000 is added on top of the format's existing flags rather than
					// replacing them.
					fmt.setFormatFlags(fmt.getFormatFlags() | 0x1000);
					// The size is the font's scaled size times scale, laid out inside
					// bounds.
					path.addString(text, font.getFamily(), font.getStyle(), font.getScaledSize() * scale, bounds, fmt);
					// The outlines are converted while the path is still alive, and one q/Q pair
					// surrounds the operators of every glyph.
					operators = StringHelper.concatAll(colorOp, glyphPathToOperators(path), stateRestore, "\n");
				} finally {
					if (fmt != null) {
						fmt.dispose();
					}
				}
			} finally {
				if (path != null) {
					path.dispose();
				}
			}
		}
		return operators;
	}

	public static String drawStringWithAlpha(String text, RectF bounds, TextFont font, float scale) {
		return drawStringWithAlpha(text, bounds, font, scale, false, 0, 0, 0, 1);
	}

	public static String drawStringWithAlpha(String text, RectF bounds, TextFont font, float scale, boolean useColor) {
		return drawStringWithAlpha(text, bounds, font, scale, useColor, 0, 0, 0, 1);
	}

	public static String drawStringWithAlpha(String text, RectF bounds, TextFont font, float scale, boolean useColor, float c, float m, float ye, float k) {
		// This follows the same steps as drawString; only the colour operator is CMYK.
		String colorOp = useColor ? cmykColorOperator(c, m, ye, k, false) : "";
		String stateRestore = useColor ? " Q" : "";
		String operators;
		{
			GraphicsPath path = new GraphicsPath();
			try {
				StringFormat fmt = new StringFormat();
				try {
					fmt.setFormatFlags(fmt.getFormatFlags() | 0x1000);
					path.addString(text, font.getFamily(), font.getStyle(), font.getScaledSize() * scale, bounds, fmt);
					operators = StringHelper.concatAll(colorOp, glyphPathToOperators(path), stateRestore, "\n");
				} finally {
					if (fmt != null) {
						fmt.dispose();
					}
				}
			} finally {
				if (path != null) {
					path.dispose();
				}
			}
		}
		return operators;
	}

	private static String glyphPathToOperators(GraphicsPath path) {
		Diagnostics.assertTrue(path != null);
		MutableText sb = new MutableText();
		// A null path, a path with no points or a null point array each return an empty string,
		// without the width or fill operators.
		if (null == path) {
			return sb.toString();
		}
		if (path.getPointCount() <= 0) {
			return sb.toString();
		}
		if (null == path.getPoints()) {
			return sb.toString();
		}
		GenericList2<FloatPoint> bezier_points = new GenericList2<FloatPoint>();
		// Line width 0 is set before the outlines, and the result is filled at the end rather than
		// stroked.
		sb.append(" 0 w ");
		for (int i = 0; i < path.getPoints().length; i++) {
			FloatPoint lastPoint = path.getPoints()[i].copy();
			// Each point type byte is split in two: the low three bits give the kind of point, and
			// the high bits carry flags such as the close-subpath marker 0x80.
			int type = path.getPointTypes()[i] & 0xFF;
			int type2 = type & 0x07;
			int type3 = type & 0xF8;
			// Kind 0 starts a subpath with m, 1 adds a line with l, and 3 is a Bezier point; any
			// other kind writes nothing for that point.
			switch (type2) {
				case 0: {
					sb.append(StringHelper.format("{0} {1} ", formatNumber(lastPoint.getX()), formatNumber(lastPoint.getY())));
					sb.append(" m ");
					break;
				}
				case 1: {
					sb.append(StringHelper.format("{0} {1} ", formatNumber(lastPoint.getX()), formatNumber(lastPoint.getY())));
					sb.append(" l ");
					break;
				}
				case 3: {
					// Bezier points are buffered across loop iterations and written in groups of
					// three with one c, which takes the previous point as the curve start.
					bezier_points.add3(lastPoint.copy());
					if (bezier_points.size() == 3) {
						for (int i4 = 0; i4 < bezier_points.size(); i4++)
							sb.append(StringHelper.format("{0} {1} ", formatNumber(bezier_points.getAt(i4).getX()), formatNumber(bezier_points.getAt(i4).getY())));
						sb.append(" c ");
						bezier_points.clear();
					}
					break;
				}
			}
			// The close flag is checked after the point's own operator, so h comes after the
			// segment that the flagged point ends.
			if ((type3 & 0x80 /* PathPointType.CLOSE_SUBPATH */) > 0) {
				sb.append(StringHelper.concatAll(" h", "\n"));
			}
		}
		// f* fills with the even-odd rule, so inner contours such as the hole in an "o" stay
		// unfilled.
		sb.append(" f* ");
		return sb.toString();
	}

}
