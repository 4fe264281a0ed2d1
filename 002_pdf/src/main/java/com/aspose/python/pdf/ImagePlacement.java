package com.aspose.python.pdf;

/**
 * An image as a page draws it: the image XObject, the operator that paints it and the
 * transformation in force there (the unit square of the image goes through it).
 */
public final class ImagePlacement
{
    private final XImage image;
    private final Operator operator;
    private final Matrix matrix;
    private final Page page;

    ImagePlacement(XImage image, Operator operator, Matrix matrix, Page page)
    {
        this.image = image;
        this.operator = operator;
        this.matrix = matrix;
        this.page = page;
    }

    /** The image drawn. */
    public XImage getImage()
    {
        return image;
    }

    /** The operator that paints the image (a Do). */
    public Operator getOperator()
    {
        return operator;
    }

    /** The transformation from the image's unit square to the page's user space. */
    public Matrix getMatrix()
    {
        return matrix;
    }

    /** The page the image is drawn on. */
    public Page getPage()
    {
        return page;
    }

    /** The box the image covers on the page (the unit square through the matrix). */
    public Rectangle getRectangle()
    {
        return matrix.transform(new Rectangle(0, 0, 1, 1));
    }
}
