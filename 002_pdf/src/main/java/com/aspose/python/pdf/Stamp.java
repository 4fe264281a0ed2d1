package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the stamps put on pages (text, a page of another document): a stamp draws itself into a
 * form (put), which is placed on the page at the stamp's indents from the page's lower left corner,
 * turned by its angle, scaled by its zoom, at its opacity, behind the page's content or over it. A
 * stamp with an id writes it into its form (StampId), where the content editor finds it again.
 */
public abstract class Stamp
{
    private double xIndent;
    private double yIndent;
    private double rotateAngle;
    private double zoomX = 1;
    private double zoomY = 1;
    private double opacity = 1;
    private boolean background;
    private int stampId;
    private double width;
    private double height;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.None;
    private VerticalAlignment verticalAlignment = VerticalAlignment.None;
    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;

    /** Draws the stamp onto the page. */
    public abstract void put(Page page);

    public double getXIndent()
    {
        return xIndent;
    }

    public void setXIndent(double value)
    {
        xIndent = value;
    }

    public double getYIndent()
    {
        return yIndent;
    }

    public void setYIndent(double value)
    {
        yIndent = value;
    }

    /** The angle, in degrees counterclockwise, the stamp is turned by about its origin. */
    public double getRotateAngle()
    {
        return rotateAngle;
    }

    public void setRotateAngle(double value)
    {
        rotateAngle = value;
    }

    public double getZoomX()
    {
        return zoomX;
    }

    public void setZoomX(double value)
    {
        zoomX = value;
    }

    public double getZoomY()
    {
        return zoomY;
    }

    public void setZoomY(double value)
    {
        zoomY = value;
    }

    /** From 0 (invisible) to 1 (opaque). */
    public double getOpacity()
    {
        return opacity;
    }

    public void setOpacity(double value)
    {
        opacity = value;
    }

    /** Whether the stamp goes behind the page's content. */
    public boolean isBackground()
    {
        return background;
    }

    public void setBackground(boolean value)
    {
        background = value;
    }

    /** The id written into the stamp's form; 0 for none. */
    public int getStampId()
    {
        return stampId;
    }

    public void setStampId(int value)
    {
        stampId = value;
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double value)
    {
        width = value;
    }

    public double getHeight()
    {
        return height;
    }

    public void setHeight(double value)
    {
        height = value;
    }

    /** Where the stamp goes across the page: None places it at its x indent, else at a side (past its margin) or centred. */
    public HorizontalAlignment getHorizontalAlignment()
    {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(HorizontalAlignment value)
    {
        horizontalAlignment = value;
    }

    /** Where the stamp goes up the page: None places it at its y indent, else at the top or bottom (past its margin) or centred. */
    public VerticalAlignment getVerticalAlignment()
    {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment value)
    {
        verticalAlignment = value;
    }

    public double getLeftMargin()
    {
        return leftMargin;
    }

    public void setLeftMargin(double value)
    {
        leftMargin = value;
    }

    public double getRightMargin()
    {
        return rightMargin;
    }

    public void setRightMargin(double value)
    {
        rightMargin = value;
    }

    public double getTopMargin()
    {
        return topMargin;
    }

    public void setTopMargin(double value)
    {
        topMargin = value;
    }

    public double getBottomMargin()
    {
        return bottomMargin;
    }

    public void setBottomMargin(double value)
    {
        bottomMargin = value;
    }

    /** Makes the next put draw the stamp anew. */
    void reset()
    {
        resetState();
    }

    /** Lets go what a put drew, which a kind of stamp keeps for the next put; the base keeps nothing. */
    void resetState()
    {
    }

    /** The box the stamp's drawing takes in its form, before zoom and rotation. */
    Rectangle computeBounds()
    {
        return getStampRect();
    }

    Rectangle getStampRect()
    {
        return new Rectangle(0, 0, getWidth(), getHeight());
    }

    /**
     * Where the stamp's origin lies on the page: its indents from the lower left corner of the page's
     * region where it has no alignment; else its box (zoomed) is put against the aligned side of the
     * page, inside that side's margin, or centred between the margins.
     */
    Point getPageOrigin(Page page)
    {
        Rectangle rect = page.getRect();
        double x = rect.getLLX() + getXIndent();
        double y = rect.getLLY() + getYIndent();
        if (horizontalAlignment != HorizontalAlignment.None || verticalAlignment != VerticalAlignment.None)
        {
            Rectangle bounds = computeBounds();
            double width = bounds.getWidth() * zoomX;
            double height = bounds.getHeight() * zoomY;
            switch (horizontalAlignment)
            {
                case Left:
                    x = rect.getLLX() + leftMargin;
                    break;
                case Center:
                    x = rect.getLLX() + leftMargin + (rect.getWidth() - leftMargin - rightMargin - width) / 2;
                    break;
                case Right:
                    x = rect.getURX() - rightMargin - width;
                    break;
                default:
                    break;
            }
            switch (verticalAlignment)
            {
                case Bottom:
                    y = rect.getLLY() + bottomMargin;
                    break;
                case Center:
                    y = rect.getLLY() + bottomMargin + (rect.getHeight() - bottomMargin - topMargin - height) / 2;
                    break;
                case Top:
                    y = rect.getURY() - topMargin - height;
                    break;
                default:
                    break;
            }
        }
        return new Point(x, y);
    }

    /** Marks the form as this stamp's: writes the stamp's id into it when it has one. */
    void initEngineForm(PdfObjectRef form)
    {
        if (stampId != 0)
        {
            form.toDictionary().set("StampId", new PdfNumber(stampId));
        }
    }

    /**
     * Draws the form, a resource of the page under the name, at the stamp's origin, angle, zoom and
     * opacity: before the page's content for a background stamp, else after it, with the content
     * wrapped in q/Q so that the graphics state it leaves does not move the stamp.
     */
    void addFormToPage(Page page, String formName)
    {
        Point origin = getPageOrigin(page);
        double angle = Math.toRadians(rotateAngle);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        List<Operator> operators = new ArrayList<Operator>();
        operators.add(new GSave());
        // The graphics state is set even for an opaque stamp: q gs cm Do Q is the wrapper by which
        // the content editor tells a stamp from other drawn forms.
        operators.add(new GS(addOpacityState(page)));
        operators.add(new ConcatenateMatrix(cos * zoomX, sin * zoomX, -sin * zoomY, cos * zoomY, origin.getX(), origin.getY()));
        operators.add(new Do(formName));
        operators.add(new GRestore());
        OperatorCollection contents = page.getContents();
        if (background)
        {
            contents.insert(1, operators);
        }
        else
        {
            contents.insert(1, new GSave());
            contents.add(new GRestore());
            contents.add(operators);
        }
    }

    /** Puts a graphics state of the stamp's opacity (for strokes and fills) into the page's resources, and gives its name. */
    private String addOpacityState(Page page)
    {
        PdfDictionary resources = page.getResources().getEngineDict();
        ContentItem item = resources.find("ExtGState");
        PdfDictionary states = item == null ? null : item.toDictionary();
        if (states == null)
        {
            states = new PdfDictionary(resources);
            resources.set("ExtGState", states);
        }
        int index = 1;
        while (states.containsKey("GS" + index))
        {
            index++;
        }
        PdfDictionary state = new PdfDictionary(resources);
        state.set("Type", new PdfName2("ExtGState"));
        state.set("CA", new PdfNumber(opacity));
        state.set("ca", new PdfNumber(opacity));
        states.set("GS" + index, state);
        return "GS" + index;
    }
}
