/*
 * Creates and draws a printer's registration target that sits in the margin between a page's trim
 * box and media box, centred on one side of the trim box. The public constructor computes the
 * bounds for the chosen side, tags the dictionary's MN entry as RegistrationTarget and then sets
 * the position. Setting the position calls updateAppearances, which first recomputes Rect through
 * buildContent and then hands over to the parent. getAppearanceOperators returns the operator list
 * from drawRegistrationMark, which places the target at the centre given by getMarkCenter.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.drawing.Circle;
import com.aspose.python.pdf.drawing.DrawingHelper;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetLineWidth;

import java.util.List;

public final class RegistrationMarkAnnotation extends PrinterMarkAnnotation
{
	/**
	 * Stroke width used by both the dark group and the light centre cross.
	 */
	private static final double LINE_WIDTH = 0.25;
    private static final double unusedSize = 10;
    /**
     * Sets the dashed cross size: each arm reaches half of this value, 6 units, either side of the
     * centre.
     */
    private static final double unusedOffset = 12;
    /**
     * Radius of the stroked ring around the centre.
     */
    private static final double circleOuterRadius = 5;
    /**
     * Radius of the filled disk and the reach of the light centre cross.
     */
    private static final double circleInnerRadius = 3;
    /**
     * Largest side of the bounds rectangle; half of it, 16, is also how far the centre sits from
     * the trim edge.
     */
    private static final double markSize = 32;

    /** 
     Initializes a new instance of the {@link RegistrationMarkAnnotation} class.
     
     @param page Page.
     @param position Position.
    */
    RegistrationMarkAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public RegistrationMarkAnnotation(Page page, PrinterMarkSidePosition position)
    {
        super(page, calculateBounds(page.getTrimBox(), page.getMediaBox(), position));
        // updateItem replaces an MN entry that is already there; add creates one when it is
        // absent.
        PdfName targetName = PdfObjectFactory.createNameObject("RegistrationTarget");
        if (getEngineDict().containsKey("MN"))
        {
            getEngineDict().updateItem("MN", targetName);
        }
        else
        {
            getEngineDict().add("MN", targetName);
        }

        // Runs last because setPosition redraws straight away, and the redraw needs the page
        // bounds passed to super.
        setPosition(position);
    }

    /**
     * Held only in memory; nothing here writes the side to the annotation dictionary.
     */
    private PrinterMarkSidePosition position;

    public final PrinterMarkSidePosition getPosition()
    {
        return position;
    }

    public final void setPosition(PrinterMarkSidePosition value)
    {
        // Assigned before the redraw because buildContent and getMarkCenter both read
        // getPosition().
        position = value;
        updateAppearances();
    }

    /**
     * The mark is 32 units along the trim edge and is capped across it by the margin width, so it
     * never leaves the media box. For Top, with trim (36,36)-(576,756) and media (0,0)-(612,792),
     * the height is min(32, 36) = 32, x = 36 + 270 - 16 = 290, and the rectangle is
     * (290,756)-(322,788).
     */
    private static Rectangle calculateBounds(Rectangle trimBox, Rectangle mediaBox, PrinterMarkSidePosition position)
    {
        double markSizeX, markSizeY;
        Point location;
        switch (position)
        {
	        case Top:
	            markSizeY = MathHelper.min(markSize, mediaBox.getURY() - trimBox.getURY());
	            markSizeX = markSize;
	            location = new Point(trimBox.getLLX() + trimBox.getWidth() / 2 - markSizeX / 2, trimBox.getURY());
	            break;
	        case Bottom:
	            markSizeY = MathHelper.min(markSize, trimBox.getLLY() - mediaBox.getLLY());
	            markSizeX = markSize;
	            location = new Point(trimBox.getLLX() + trimBox.getWidth() / 2 - markSizeX / 2, trimBox.getLLY() - markSizeY);
	            break;
	        case Left:
	            markSizeX = MathHelper.min(markSize, trimBox.getLLX() - mediaBox.getLLX());
	            markSizeY = markSize;
	            location = new Point(trimBox.getLLX() - markSizeX, trimBox.getLLY() + trimBox.getHeight() / 2 - markSizeY / 2);
	            break;
	        case Right:
	            markSizeX = MathHelper.min(markSize, mediaBox.getURX() - trimBox.getURX());
	            markSizeY = markSize;
	            location = new Point(trimBox.getURX(), trimBox.getLLY() + trimBox.getHeight() / 2 - markSizeY / 2);
	            break;
	        default:
	            // Any side not listed above is rejected.
	            throw new ArgumentOutOfRangeException3("position");
        }

        return new Rectangle(location.getX(), location.getY(), location.getX() + markSizeX, location.getY() + markSizeY);
    }

    /** 
     <p>Gets the type of the annotation. The value of this method is always {@link AnnotationType}.RegistrationMark.</p>
     
     @return The type of the annotation.
    */
    @Override
    public AnnotationType getAnnotationType()
    {
        return AnnotationType.RegistrationMark;
    }

    /** 
     Called when visiting {@link AnnotationSelector} object implementation.
     
     @param visitor Visitor.
    */
    @Override
    public void accept(AnnotationSelector visitor)
    {
        visitor.visit(this);
    }

    @Override
    void updateAppearances()
    {
        // Rect is refreshed before the parent rebuilds, so the parent always works with current
        // bounds.
        buildContent();
        super.updateAppearances();
    }

    protected GenericList<Operator> drawRegistrationMark(AppearanceParameters parameters, Annotation ann)
    {
        GenericList<Operator> operators = new GenericList<Operator>();
        // The first group uses all four CMYK inks at full strength for fill and stroke. GRestore
        // at the end undoes the colour and line width.
        operators.addItem(new GSave());
        operators.addItem(new SetCMYKColor(1, 1, 1, 1));
        operators.addItem(new SetCMYKColorStroke(1, 1, 1, 1));
        operators.addItem(new SetLineWidth(LINE_WIDTH));
        // The centre is measured from the lower-left corner of Rect, not in page coordinates.
        Point markCenter = getMarkCenter();

        // dashes cross
        operators.addItem(new MoveTo(markCenter.getX() - unusedOffset / 2, markCenter.getY()));
        operators.addItem(new LineTo(markCenter.getX() + unusedOffset / 2, markCenter.getY()));
        operators.addItem(new MoveTo(markCenter.getX(), markCenter.getY() - unusedOffset / 2));
        operators.addItem(new LineTo(markCenter.getX(), markCenter.getY() + unusedOffset / 2));
        operators.addItem(new ClosePathStroke());

        // outer circle
        Circle circle = new Circle((float) markCenter.getX(), (float) markCenter.getY(), (float) circleOuterRadius);
        DrawingHelper.appendCircle(circle, operators);
        operators.addItem(new ClosePathStroke());

        // inner circle
        circle.setRadius(circleInnerRadius);
        DrawingHelper.appendCircle(circle, operators);
        // The inner circle is filled, not stroked, which gives a solid disk inside the ring.
        operators.addItem(new ClosePath());
        operators.addItem(new Fill());
        operators.addItem(new GRestore());

        // center of target
        operators.addItem(new GSave());
        // Zero on all four CMYK channels means no ink, so this cross shows in paper colour across
        // the dark disk.
        operators.addItem(new SetCMYKColorStroke(0, 0, 0, 0));
        operators.addItem(new SetLineWidth(LINE_WIDTH));
        operators.addItem(new MoveTo(markCenter.getX() - circleInnerRadius, markCenter.getY()));
        operators.addItem(new LineTo(markCenter.getX() + circleInnerRadius, markCenter.getY()));
        operators.addItem(new MoveTo(markCenter.getX(), markCenter.getY() - circleInnerRadius));
        operators.addItem(new LineTo(markCenter.getX(), markCenter.getY() + circleInnerRadius));
        operators.addItem(new ClosePathStroke());
        operators.addItem(new GRestore());
        return operators;
    }

    /**
     * Keeps the centre half of markSize (16 units) out from the trim edge, even when the margin
     * makes Rect thinner than 32. For example, with a 20-unit bottom margin Rect is 20 high and
     * the centre y is 20 - 16 = 4.
     */
    private Point getMarkCenter()
    {
        switch (getPosition())
        {
	        case Top:
	        case Right:
	            return new Point(markSize / 2, markSize / 2);
	        case Bottom:
	            return new Point(markSize / 2, getRect().getHeight() - markSize / 2);
	        case Left:
	            return new Point(getRect().getWidth() - markSize / 2, markSize / 2);
	        default:
	            // Reached for any value not listed, including a position that was never set
	            // through setPosition.
	            throw new ArgumentOutOfRangeException3();
        }
    }

    @Override
    protected void buildContent()
    {
        // When isOutsideTrimBox reports true, the existing Rect is kept unchanged.
        if (isOutsideTrimBox())
        {
            return;
        }

        // recalculate Rect
        setRect(calculateBounds(getPage().getTrimBox(), getPage().getMediaBox(), getPosition()));
    }

    // compatibility with parent class
	@Override
	protected List getAppearanceOperators(AppearanceParameters parameters, Annotation ann) {
		return drawRegistrationMark(parameters, ann);
	}
}
