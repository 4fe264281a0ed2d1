/*
 * Draws a colour bar printer mark by filling the annotation's rectangle with one CMYK ink. Setting
 * the colour rebuilds the appearances, which getAppearanceOperators supplies. The constructor for
 * an existing annotation leaves the colour null, so no operators are made until setColorOfCMYK is
 * called.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetCMYKColor;

import java.util.List;

/**
 * A colour bar printer mark: the rectangle filled with one process colour at full ink, for
 * checking the ink of that plate.
 */
public final class ColorBarAnnotation extends PrinterMarkAnnotation
{
    private ColorsOfCMYK colorOfCMYK;

    ColorBarAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public ColorBarAnnotation(Page page, Rectangle rect, ColorsOfCMYK colorOfCMYK)
    {
        super(page, rect);
        setColorOfCMYK(colorOfCMYK);
    }

    public ColorsOfCMYK getColorOfCMYK()
    {
        return colorOfCMYK;
    }

    public void setColorOfCMYK(ColorsOfCMYK value)
    {
        colorOfCMYK = value;
        // Rebuilding here keeps the drawn bar in step with the colour it was just given.
        updateAppearances();
    }

    /** The bar keeps the rectangle it was given. */
    @Override
    protected void buildContent()
    {
    }

    @Override
    protected List getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
    {
        // With no colour chosen there is nothing to paint, so null is returned instead of an empty
        // list.
        if (colorOfCMYK == null)
        {
            return null;
        }
        GenericList<Operator> operators = new GenericList<Operator>();
        // The save and restore around the fill keep the CMYK colour from reaching later content.
        operators.addItem(new GSave());
        double[] cmyk = new double[4];
        // The constant's value picks which ink is full and leaves the rest at 0; Magenta (1) gives
        // components 0, 1, 0, 0.
        cmyk[colorOfCMYK.getValue()] = 1;
        operators.addItem(new SetCMYKColor(cmyk[0], cmyk[1], cmyk[2], cmyk[3]));
        Rectangle rect = getRect();
        operators.addItem(new Re(rect.getLLX(), rect.getLLY(), rect.getWidth(), rect.getHeight()));
        operators.addItem(new Fill());
        operators.addItem(new GRestore());
        return operators;
    }

    @Override
    public AnnotationType getAnnotationType()
    {
        return AnnotationType.ColorBar;
    }

    @Override
    public void accept(AnnotationSelector visitor)
    {
        visitor.visit(this);
    }
}
