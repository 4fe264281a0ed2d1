package com.aspose.python.pdf;

/**
 * A corner mark at one corner of the trim box, where the printed sheet is cut: two lines, in the gap between that box and the media
 * box, that continue the box's edges.
 */
public final class TrimMarkAnnotation extends CornerPrinterMarkAnnotation
{
    private static final double LINE_LENGTH = 20;
    private static final double MARK_OFFSET = 6;
    private static final double MARK_SIZE = 32;

    TrimMarkAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    public TrimMarkAnnotation(Page page, PrinterMarkCornerPosition position)
    {
        super(page, position, MARK_SIZE, page.getTrimBox());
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
        return getPage().getTrimBox();
    }

    @Override
    public AnnotationType getAnnotationType()
    {
        return AnnotationType.TrimMark;
    }

    @Override
    public void accept(AnnotationSelector visitor)
    {
        visitor.visit(this);
    }
}
