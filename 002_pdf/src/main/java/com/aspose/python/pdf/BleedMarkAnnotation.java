package com.aspose.python.pdf;

/**
 * A corner mark at one corner of the bleed box, the region printed beyond the trim: two lines, in the gap between that box and the media
 * box, that continue the box's edges.
 */
public final class BleedMarkAnnotation extends CornerPrinterMarkAnnotation
{
    private static final double LINE_LENGTH = 20;
    private static final double MARK_OFFSET = 6;
    private static final double MARK_SIZE = 32;

    BleedMarkAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public BleedMarkAnnotation(Page page, PrinterMarkCornerPosition position)
    {
        super(page, position, MARK_SIZE, page.getBleedBox());
    }

    @Override
    protected double getLineLength()
    {
        return LINE_LENGTH;
    }

    @Override
    protected double getMarkOffset()
    {
        return MARK_OFFSET;
    }

    @Override
    protected double getMarkSize()
    {
        return MARK_SIZE;
    }

    @Override
    protected Rectangle getBox()
    {
        return getPage().getBleedBox();
    }

    @Override
    public AnnotationType getAnnotationType()
    {
        return AnnotationType.BleedMark;
    }

    @Override
    public void accept(AnnotationSelector visitor)
    {
        visitor.visit(this);
    }
}
