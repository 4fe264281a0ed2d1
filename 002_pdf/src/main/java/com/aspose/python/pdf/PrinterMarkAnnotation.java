/*
 * Provides the shared base for printer mark annotations and static helpers that place them on
 * pages. Creating one on a page marks its dictionary with the PrinterMark subtype, an MN name
 * taken from the annotation type and an extra flag bit; subclasses draw their appearance in
 * buildContent. addPrinterMarks reads a flag set of kinds and, for each page, adds trim, bleed and
 * registration marks in sets of four, color bars along the top margin and a page information strip
 * below the trim box.
 */
package com.aspose.python.pdf;

/**
 * Represents base class for printer marks annotations.
 */
public abstract class PrinterMarkAnnotation extends Annotation
{

    /** A printer mark read from its dictionary. */
    PrinterMarkAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef engineObj, IDocument document)
    {
        super(engineObj, document);
    }

    protected PrinterMarkAnnotation(Page page, Rectangle rect)
    {
        super(page, rect);
        // set replaces an existing Subtype and add creates a missing one, so the entry ends up as
        // PrinterMark either way.
        if (this.getEngineDict().containsKey("Subtype"))
        {
            this.getEngineDict().set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("PrinterMark"));
        }
        else 
        {
            this.getEngineDict().add("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("PrinterMark"));
        }
        // The mark's name (MN) tells its kind when the annotation is read back (Annotation.createAnnotation).
        this.getEngineDict().set("MN", new com.aspose.python.pdf.internal.dashing.PdfName2(getAnnotationType().toString()));
        // ORs 64 into the current flags, keeping any bits already set.
        this.setFlags(this.getFlags() | 64);
    }

    @Override
    boolean isPrinterMark()
    {
        return true;
    }

    protected boolean isOutsideTrimBox()
    {
        return this.isOutside(getPage().getTrimBox());
    }

    protected final boolean isOutside(Rectangle rectangle)
    {
        // Returns false as soon as any of the four corners of this annotation's rectangle lies in
        // the given rectangle, so true means no corner does. For example, against a box from (0,0)
        // to (100,100), a mark from (90,90) to (120,120) is not outside, because its corner
        // (90,90) is inside.
        Rectangle rect = getRect();
        if (rectangle.contains(new Point(rect.getLLX(), rect.getLLY())))
        {
            return false;
        }

        if (rectangle.contains(new Point(rect.getLLX(), rect.getURY())))
        {
            return false;
        }

        if (rectangle.contains(new Point(rect.getURX(), rect.getLLY())))
        {
            return false;
        }

        if (rectangle.contains(new Point(rect.getURX(), rect.getURY())))
        {
            return false;
        }

        return true;
    }

    protected abstract void buildContent();

    /**
     * Adds printer marks to the specified document.
     * 
     * @param document
     *            The document to which printer marks will be added.
     * @param printerMarksKinds
     *            Specifies printer marks.
     */

    public static void addPrinterMarks(Document document, int printerMarksKinds)
    {
        if (document == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("document");
        }

        // A kinds value of None exits before touching any page; a null document is still rejected
        // first.
        if (printerMarksKinds == PrinterMarksKind.None)
        {
            return;
        }

        for (Page page : document.getPages())
        {
            addPrinterMarks(page, printerMarksKinds);
        }
    }

    public static void addPrinterMarks(Page page, int printerMarksKinds)
    {
        if (page == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("page");
        }

        if (printerMarksKinds == PrinterMarksKind.None)
        {
            return;
        }

        // Each kind is tested on its own, so one call can add several groups, in this order: trim,
        // bleed, registration, color bars, page information. Calling twice adds the marks twice.
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds, PrinterMarksKind.TrimMarks))
        {
            addTrimMarks(page);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds, PrinterMarksKind.BleedMarks))
        {
            addBleedMarks(page);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds, PrinterMarksKind.RegistrationMarks))
        {
            addRegistrationMarks(page);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds, PrinterMarksKind.ColorBars))
        {
            addColorBars(page);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds, PrinterMarksKind.PageInformation))
        {
            addPageInformation(page);
        }

    }

    private static void addTrimMarks(Page page)
    {
        page.getAnnotations().add(new TrimMarkAnnotation(page, PrinterMarkCornerPosition.TopLeft));
        page.getAnnotations().add(new TrimMarkAnnotation(page, PrinterMarkCornerPosition.TopRight));
        page.getAnnotations().add(new TrimMarkAnnotation(page, PrinterMarkCornerPosition.BottomLeft));
        page.getAnnotations().add(new TrimMarkAnnotation(page, PrinterMarkCornerPosition.BottomRight));
    }

    private static void addBleedMarks(Page page)
    {
        page.getAnnotations().add(new BleedMarkAnnotation(page, PrinterMarkCornerPosition.TopLeft));
        page.getAnnotations().add(new BleedMarkAnnotation(page, PrinterMarkCornerPosition.TopRight));
        page.getAnnotations().add(new BleedMarkAnnotation(page, PrinterMarkCornerPosition.BottomLeft));
        page.getAnnotations().add(new BleedMarkAnnotation(page, PrinterMarkCornerPosition.BottomRight));
    }

    private static void addRegistrationMarks(Page page)
    {
        page.getAnnotations().add(new RegistrationMarkAnnotation(page, PrinterMarkSidePosition.Top));
        page.getAnnotations().add(new RegistrationMarkAnnotation(page, PrinterMarkSidePosition.Bottom));
        page.getAnnotations().add(new RegistrationMarkAnnotation(page, PrinterMarkSidePosition.Left));
        page.getAnnotations().add(new RegistrationMarkAnnotation(page, PrinterMarkSidePosition.Right));
    }

    private static void addColorBars(Page page)
    {
        int barWight = 7; // width/height
        int barsCount = 4;
        Rectangle trimBox1 = page.getTrimBox();
        Rectangle mediaBox = page.getMediaBox();
        // Bars fill the gap between the trim box top and the media box top, with width at most
        // seven times that gap and at most a quarter of the trim width. For example, a gap of 30
        // and a trim width of 500 give width min(210, 125) = 125 and height min(30, 125/7) ≈
        // 17.86.
        double barWidth = com.aspose.python.pdf.internal.ms.System.MathHelper
                .min((mediaBox.getURY() - trimBox1.getURY()) * barWight, trimBox1.getWidth() / barsCount);
        double barHeight = com.aspose.python.pdf.internal.ms.System.MathHelper.min((mediaBox.getURY() - trimBox1.getURY()),
                barWidth / barWight);

        for (int i = 0; i < barsCount; i++)
        {
            // Bars start at the trim box's left edge, sit side by side, and their tops touch the
            // media box top.
            Rectangle rect = new Rectangle(trimBox1.getLLX() + i * barWidth, mediaBox.getURY() - barHeight,
                    trimBox1.getLLX() + i * barWidth + barWidth, mediaBox.getURY());
            // Bar i takes the CMYK color whose value is i, for i from 0 to 3.
            ColorsOfCMYK colorName = ColorsOfCMYK.getByValue(i);
            ColorBarAnnotation colorBarAnnotation1 = new ColorBarAnnotation(page, rect, colorName);
            page.getAnnotations().add(colorBarAnnotation1);
        }
    }

    private static void addPageInformation(Page page)
    {
        Rectangle trimBox1 = page.getTrimBox();
        Rectangle mediaBox = page.getMediaBox();
        // The strip spans the trim box width and runs from the media box bottom up to the trim box
        // bottom.
        Rectangle rect = new Rectangle(trimBox1.getLLX(), mediaBox.getLLY(), trimBox1.getURX(), trimBox1.getLLY());
        PageInformationAnnotation info = new PageInformationAnnotation(page, rect);
        page.getAnnotations().add(info);
    }

}
