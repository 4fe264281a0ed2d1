/*
 * Models a circle annotation, whose Subtype is Circle. Its appearance is an ellipse inside the
 * rectangle, drawn with four Bezier quarter curves. The ellipse is inset by half the border width
 * and by the frame margins, stroked in the annotation colour, and filled when an interior colour
 * exists. All of this is wrapped in a saved and restored graphics state. XFDF output writes a
 * circle element with its style and geometry.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Circle annotation: an ellipse inscribed in the rectangle, less the frame.
*/
public final class CircleAnnotation extends CommonFigureAnnotation
{
	/** The control point distance of a quarter ellipse drawn as one Bezier curve, per unit radius. */
	private static final double KAPPA = 0.5522847498;

	CircleAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public CircleAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// Unlike the caret constructor, this one does not call updateAppearances.
		getEngineDict().put("Subtype", new PdfName2("Circle"));
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("circle");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Circle;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		return hasCustomAppearance();
	}

	/** The ellipse, stroked with the colour and border, and filled with the interior colour when there is one. */
	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		List<Operator> operators = new ArrayList<Operator>();
		operators.add(new GSave());
		if (getInteriorColor() != null)
		{
			operators.add(new SetRGBColor(getInteriorColor().toRgb()));
		}
		if (getColor() != null)
		{
			operators.add(new SetRGBColorStroke(getColor().toRgb()));
		}
		// Without a border the line is 1 point wide.
		double width = getBorder() == null ? 1 : getBorder().getWidth();
		operators.add(new SetLineWidth(width));
		if (getBorder() != null && getBorder().getDash() != null)
		{
			// The dash pattern starts at phase 0.
			operators.add(new SetDash(getBorder().getDash().getPattern(), 0));
		}
		Rectangle rect = getRect();
		Rectangle frame = getFrame();
		// Half the line width is taken off each side so the stroke stays inside the rectangle, and
		// the frame values act as margins. For rect (0,0)-(100,50), width 2 and no frame, the
		// edges are 1, 1, 99, 49, giving centre (50,25), rx 49, ry 24, kx about 27.06 and ky about
		// 13.25.
		double left = rect.getLLX() + width / 2 + (frame == null ? 0 : frame.getLLX());
		double bottom = rect.getLLY() + width / 2 + (frame == null ? 0 : frame.getLLY());
		double right = rect.getURX() - width / 2 - (frame == null ? 0 : frame.getURX());
		double top = rect.getURY() - width / 2 - (frame == null ? 0 : frame.getURY());
		double cx = (left + right) / 2, cy = (bottom + top) / 2;
		double rx = (right - left) / 2, ry = (top - bottom) / 2;
		double kx = rx * KAPPA, ky = ry * KAPPA;
		// Drawing starts at the rightmost point and runs counterclockwise through the top, left
		// and bottom points back to the start.
		operators.add(new MoveTo(right, cy));
		operators.add(new CurveTo(right, cy + ky, cx + kx, top, cx, top));
		operators.add(new CurveTo(cx - kx, top, left, cy + ky, left, cy));
		operators.add(new CurveTo(left, cy - ky, cx - kx, bottom, cx, bottom));
		operators.add(new CurveTo(cx + kx, bottom, right, cy - ky, right, cy));
		operators.add(new ClosePath());
		// The ellipse is filled and stroked only when an interior colour is set; otherwise it is
		// only stroked.
		operators.add(getInteriorColor() != null ? new FillStroke() : new Stroke());
		// Restores the state saved at the start, so the colours, width and dash set here do not
		// carry over.
		operators.add(new GRestore());
		return operators;
	}
}
