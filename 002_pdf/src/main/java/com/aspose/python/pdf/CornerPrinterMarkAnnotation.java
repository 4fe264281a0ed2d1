/*
 * Draws a corner mark made of two short strokes inside a small rectangle that sits diagonally
 * outside one corner of a box and is limited by the page's media box. calculateRect derives that
 * rectangle from the box, the media box, the corner and the mark size. It runs once in the
 * constructor and again in buildContent, which updateAppearances calls whenever the position
 * changes. Subclasses supply the box, mark size, offset and line length, and createOperators turns
 * them into two segments measured from the rectangle's lower-left corner.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetLineWidth;

import java.util.List;

public abstract class CornerPrinterMarkAnnotation extends PrinterMarkAnnotation
{
    private PrinterMarkCornerPosition position;
    /**
     * Stroke width, in user space units, used for both segments.
     */
    private static final double lineWidth = 1.25;
    
    CornerPrinterMarkAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    /**
     * The rectangle handed to the base constructor is computed from the arguments; setPosition
     * then calls updateAppearances, which computes it again from getBox and getMarkSize.
     */
    protected CornerPrinterMarkAnnotation(Page page, PrinterMarkCornerPosition pos, double mark_size, Rectangle content_box)
    {
        super(page, calculateRect(content_box, page.getMediaBox(), pos, mark_size));
        setPosition(pos);
    }
    
    protected abstract double getLineLength();
    
    protected abstract double getMarkOffset();
    
    protected abstract double getMarkSize();
    
    protected abstract Rectangle getBox();
    
    public final PrinterMarkCornerPosition getPosition()
    {
        return position;
    }
    
    /**
     * Setting the position recomputes the rectangle and the appearance at once.
     */
    public final void setPosition(PrinterMarkCornerPosition value)
    {
        position = value;
        updateAppearances();
    }
    
    @Override
    void updateAppearances()
    {
        buildContent();
        super.updateAppearances();
    }
    
    @Override
    protected void buildContent()
    {
        // When the annotation lies outside the trim box, the current rectangle is kept unchanged.
        if (isOutsideTrimBox())
            return;
        setRect(calculateRect(getBox(), getPage().getMediaBox(), getPosition(), getMarkSize()));
    }
    
    /**
     * Each case extends from the box corner by mark_size in x and y, but never past the gap to the
     * media box edge. For example, TopLeft with box LLX 36 and URY 756, media LLX 0 and URY 792,
     * and mark_size 30 gives dx = min(30, 36) = 30 and dy = min(30, 36) = 30, so the rectangle is
     * (6, 756, 36, 786). A box touching a media edge yields zero width or height.
     */
    private static Rectangle calculateRect(Rectangle content_box, Rectangle media_box, PrinterMarkCornerPosition pos, double mark_size)
    {
        switch (pos)
        {
            case TopLeft:
                {
                    double dx = MathHelper.min(mark_size, content_box.getLLX() - media_box.getLLX());
                    double dy = MathHelper.min(mark_size, media_box.getURY() - content_box.getURY());
                    return new Rectangle(content_box.getLLX() - dx, content_box.getURY(), content_box.getLLX(), content_box.getURY() + dy);
                }
            case TopRight:
                {
                    double dx = MathHelper.min(mark_size, media_box.getURX() - content_box.getURX());
                    double dy = MathHelper.min(mark_size, media_box.getURY() - content_box.getURY());
                    return new Rectangle(content_box.getURX(), content_box.getURY(), content_box.getURX() + dx, content_box.getURY() + dy);
                }
            case BottomLeft:
                {
                    double dx = MathHelper.min(mark_size, content_box.getLLX() - media_box.getLLX());
                    double dy = MathHelper.min(mark_size, content_box.getLLY() - media_box.getLLY());
                    return new Rectangle(content_box.getLLX() - dx, content_box.getLLY() - dy, content_box.getLLX(), content_box.getLLY());
                }
            case BottomRight:
                {
                    double dx = MathHelper.min(mark_size, media_box.getURX() - content_box.getURX());
                    double dy = MathHelper.min(mark_size, content_box.getLLY() - media_box.getLLY());
                    return new Rectangle(content_box.getURX(), content_box.getLLY() - dy, content_box.getURX() + dx, content_box.getLLY());
                }
            default:
                throw new ArgumentOutOfRangeException3();
        }
    }
    
    /**
     * Strokes in CMYK (1, 1, 1, 1), with every ink at full value, and GSave/GRestore keep the
     * color and width from reaching later content. Loop pass 0 adds the horizontal segment and
     * pass 1 the vertical one, each as its own moveto/lineto subpath, and a single ClosePathStroke
     * paints both.
     */
    protected GenericList<Operator> createOperators(Annotation.AppearanceParameters captionParams, Annotation captionTextProperties)
    {
        GenericList<Operator> ops = new GenericList<Operator>();
        ops.addItem(new GSave());
        ops.addItem(new SetCMYKColorStroke(1.0, 1.0, 1.0, 1.0));
        ops.addItem(new SetLineWidth(CornerPrinterMarkAnnotation.lineWidth));
        getPage().getTrimBox();
        
        for (int i = 0; i < 2; i++)
        {
            Point[] points = getCornerPoints(i > 0);
            Point start = points[0];
            Point end = points[1];
            ops.addItem(new MoveTo(start.getX(), start.getY()));
            ops.addItem(new LineTo(end.getX(), end.getY()));
        }
        
        ops.addItem(new ClosePathStroke());
        ops.addItem(new GRestore());
        return ops;
    }
    
    /**
     * Both segments lie on the rectangle edges that meet at the box corner, start getMarkOffset
     * away from that corner and run getLineLength further from it. For example, TopLeft with width
     * 30, offset 3 and length 20 gives a horizontal segment from (27, 0) to (7, 0) and a vertical
     * one from (30, 3) to (30, 23), where (30, 0) is the box corner.
     */
    private Point[] getCornerPoints(boolean isSegment2)
    {
        Point start;
        Point end;
        Rectangle b = getRect();
        if (isSegment2)
        {
            switch (getPosition())
            {
                case TopLeft:
                    start = new Point(b.getWidth(), getMarkOffset());
                    end = new Point(start.getX(), start.getY() + getLineLength());
                    break;
                case TopRight:
                    start = new Point(0, getMarkOffset());
                    end = new Point(start.getX(), start.getY() + getLineLength());
                    break;
                case BottomLeft:
                    start = new Point(b.getWidth(), b.getHeight() - getMarkOffset());
                    end = new Point(start.getX(), start.getY() - getLineLength());
                    break;
                case BottomRight:
                    start = new Point(0, b.getHeight() - getMarkOffset());
                    end = new Point(start.getX(), start.getY() - getLineLength());
                    break;
                default:
                    throw new ArgumentOutOfRangeException3();
            }
        }
        else
        {
            switch (getPosition())
            {
                case TopLeft:
                    start = new Point(b.getWidth() - getMarkOffset(), 0);
                    end = new Point(start.getX() - getLineLength(), start.getY());
                    break;
                case TopRight:
                    start = new Point(getMarkOffset(), 0);
                    end = new Point(start.getX() + getLineLength(), start.getY());
                    break;
                case BottomLeft:
                    start = new Point(b.getWidth() - getMarkOffset(), b.getHeight());
                    end = new Point(start.getX() - getLineLength(), start.getY());
                    break;
                case BottomRight:
                    start = new Point(getMarkOffset(), b.getHeight());
                    end = new Point(start.getX() + getLineLength(), start.getY());
                    break;
                default:
                    throw new ArgumentOutOfRangeException3();
            }
        }
        
        return new Point[]
                { start, end };
    }
    
    /**
     * The appearance is built from the operator list produced by createOperators.
     */
    @Override
    protected List getAppearanceOperators(Annotation.AppearanceParameters captionParams, Annotation captionTextProperties)
    {
        return createOperators(captionParams, captionTextProperties);
    }
    
}
