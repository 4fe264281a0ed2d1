package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

import java.util.List;

/**
 Representation of Square annotation.
 
*/
public final class SquareAnnotation extends CommonFigureAnnotation
{

	/**
	 * The order is begin, style, geometry, end. Style and geometry must be written inside the
	 * begin/end pair.
	 */
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("square");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	/**
	 Initializes a new instance of the class.
	
	@param page The page that will get this annotation.
	@param rect The rectangle that bounds the square or circle.
	*/
	public SquareAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// The Subtype marks the dictionary as a Square annotation. The wrapping constructor below
		// leaves it unchanged.
		getEngineDict().put("Subtype", new PdfName2("Square"));
	}

	/**
	 Visitor method for annotation selector.
	
	@param aSelector The annotation selector.
	*/
	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	public SquareAnnotation(IDocument document)
	{
		super(document);
		getEngineDict().put("Subtype", new PdfName2("Square"));
	}
	SquareAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		// A custom appearance is used exactly when one is present.
		return hasCustomAppearance();
	}

	/*
	Returns frame insets
	*/
	private double[] getFrameInsets()
	{
		double[] frameInsets;
		// The frame is used only when it exists and has positive width. Its LLX, LLY, URX and URY
		// serve as left, bottom, right and top insets.
		if (this.getFrame() != null && this.getFrame().getWidth() > 0)
		{
			frameInsets = new double[] { this.getFrame().getLLX(), this.getFrame().getLLY(), this.getFrame().getURX(), this.getFrame().getURY() };
		}
		else
		{
			frameInsets = new double[] { 0.5, 0.5, 0.5, 0.5 };
		}
		return frameInsets;
	}

	@Override
	XForm createAppearanceForm(String annotType, Annotation annot)
	{
		XForm xForm = super.createAppearanceForm(annotType, annot);

		Rectangle rc = new Rectangle(annot.getRect().getLLX(), annot.getRect().getLLY(), annot.getRect().getURX(), annot.getRect().getURY());

		//
		// We should take frame into account in appearance stream
		//
		double[] frameInsets = getFrameInsets();

		// The BBox grows outward by the insets. For example, rect (100,100,200,150) with the 0.5
		// defaults gives (99.5,99.5,200.5,150.5).
		xForm.setBBox(new Rectangle(annot.getRect().getLLX() - frameInsets[0], annot.getRect().getLLY() - frameInsets[1], annot.getRect().getURX() + frameInsets[2], annot.getRect().getURY() + frameInsets[3]));

		// Translates by the negative BBox lower-left corner, for example (-99.5,-99.5), so the
		// BBox corner maps to the origin.
		xForm.setMatrix(new Matrix(1, 0, 0, 1, -xForm.getBBox().getLLX(), -xForm.getBBox().getLLY()));

		return xForm;
	}

	protected com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildOperators(AppearanceParameters parameters, Annotation annotation)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();

		// Save graphics state
		operators.addItem(new GSave());

		// With an interior color, FillStroke is used instead of Stroke, so the square is filled as
		// well as outlined.
		boolean needToStroke = true;
		// set interior color if present
		if (getInteriorColor() != null)
		{
			operators.addItem(new SetRGBColor(getInteriorColor().toRgb()));
			needToStroke = false;
		}

		// set pen color
		if (getColor() != null)
		{
			operators.addItem(new SetRGBColorStroke(getColor().toRgb()));
		}

		// set line thickness
		if (getBorder() != null)
		{
			operators.addItem(new SetLineWidth(getBorder().getWidth()));
		}

		// set line dash pattern if necessary
		if (getBorder() != null && getBorder().getDash() != null)
		{
			operators.addItem(new SetDash(getBorder().getDash().getPattern(), 0));
		}

		// Border width
		double halfTheWidthOfTheLine = 0;
		if (getBorder() != null)
		{
			// Holds the full border width, which is halved below. For example, width 2 with 0.5
			// insets moves each edge in by 1.5.
			halfTheWidthOfTheLine = getBorder().getWidth();
		}

		//
		// We should take frame into account in appearance stream
		//
		double[] frameInsets = getFrameInsets();

		Rectangle rc = new Rectangle(this.getRect().getLLX() + frameInsets[0] + halfTheWidthOfTheLine / 2, this.getRect().getLLY() + frameInsets[1] + halfTheWidthOfTheLine / 2, this.getRect().getURX() - frameInsets[2] - halfTheWidthOfTheLine / 2, this.getRect().getURY() - frameInsets[3] - halfTheWidthOfTheLine / 2);

		// Without a border, or with zero width, no rectangle is drawn. Only the state and color
		// operators are emitted.
		if (halfTheWidthOfTheLine > 0)
		{
			// Add rectangle with the desired bounds into the output graphics
			operators.addItem(new Re(rc.getLLX(), rc.getLLY(), rc.getWidth(), rc.getHeight()));

			// Set the line width to the border width
			operators.addItem(new SetLineWidth(halfTheWidthOfTheLine));

			// Stroke (and fill) the created rectangle on the appearance canvas
			if (needToStroke)
			{
				operators.addItem(new Stroke());
			}
			else
			{
				operators.addItem(new FillStroke());
			}
		}
		// Restore graphics state
		operators.addItem(new GRestore());

		return operators;
	}

	/**
	 Gets the type of this annotation.
	 Constant annotation type value ().
	
	*/
	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Square;
	}

	@Override
	protected List getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		return buildOperators(parameters, annotation);
	}
}
