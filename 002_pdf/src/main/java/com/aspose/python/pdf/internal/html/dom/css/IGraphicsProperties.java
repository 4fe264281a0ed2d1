/*
 * Disposable set of graphics values for drawing: fill and stroke brushes, line settings, dash
 * data, opacity, text alignment, font size, margins, geometry, rotation, scale, transform,
 * markers, clipping, filtering, visibility and shadows. Unlike the other interfaces in this
 * package, it carries no DOM exposure annotations. Enumerated settings such as fill rule, line
 * cap, line join and text alignment are plain ints. Lengths are Numeric, and CSS-valued settings
 * stay as CSSValue.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.svgrender.Transformation;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface IGraphicsProperties extends Disposable {
	
	int getFillRule();

	int getStrokeLineCap();

	IBrush getFillBrush();

	IBrush getStrokeBrush();

	Matrix2 getDashPattern();

	Numeric getStrokeWidth();

	Numeric getMiterLimit();

	int getLineJoin();

	float getOpacity();

	int getTextAlign();

	Numeric getFontSize();

	float[] getDashArray();

	Numeric getLeftMargin();

	Numeric getRightMargin();

	Numeric getTopMargin();

	Numeric getBottomMargin();

	Numeric getX();

	Numeric getY();

	Numeric getWidth();

	Numeric getHeight();

	Numeric getRadiusX();

	Numeric getRadiusY();

	Numeric getOffsetX();

	CSSValue getFilter();

	float getRotation();

	float getScaleX();

	float getScaleY();

	CSSValue getClipPath();

	Transformation getTransform();

	SVGMarkerElement getStartMarker();

	SVGMarkerElement getMidMarker();

	SVGMarkerElement getEndMarker();

	CSSValue getVisibility();

    CSSValueList getShadowList();
}
