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
        // Set replaces an existing Subtype entry; add is used only when the key is absent.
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
        // ORs in bit 64 while keeping any flag bits already set.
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

    /**
     * True only when none of the four corners of this annotation lies inside the given rectangle.
     * A rect that fully covers the box, with all corners outside it, also counts as outside.
     */
    protected final boolean isOutside(Rectangle rectangle)
    {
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
     * @param document1
     *            The document to which printer marks will be added.
     * @param printerMarksKinds1
     *            Specifies printer marks.
     */

    public static void addPrinterMarks(Document document1, int printerMarksKinds1)
    {
        // The message names "document", not the parameter name.
        if (document1 == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("document");
        }

        // With no marks requested, pages are not visited at all.
        if (printerMarksKinds1 == PrinterMarksKind.None)
        {
            return;
        }

        for (Page page : document1.getPages())
        {
            addPrinterMarks(page, printerMarksKinds1);
        }
    }

    public static void addPrinterMarks(Page page1, int printerMarksKinds1)
    {
        if (page1 == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("page");
        }

        // None is tested by equality because it has no bit of its own to check.
        if (printerMarksKinds1 == PrinterMarksKind.None)
        {
            return;
        }

        // Each requested kind is added on its own, in a fixed order: trim, bleed, registration,
        // color bars, then page information. Annotations are appended in that order.
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds1, PrinterMarksKind.TrimMarks))
        {
            addTrimMarks(page1);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds1, PrinterMarksKind.BleedMarks))
        {
            addBleedMarks(page1);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds1, PrinterMarksKind.RegistrationMarks))
        {
            addRegistrationMarks(page1);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds1, PrinterMarksKind.ColorBars))
        {
            addColorBars(page1);
        }
        if (PrinterMarksKindExtensions.hasFlagFast(printerMarksKinds1, PrinterMarksKind.PageInformation))
        {
            addPageInformation(page1);
        }

    }

    private static void addTrimMarks(Page page1)
    {
        page1.getAnnotations().add(new TrimMarkAnnotation(page1, PrinterMarkCornerPosition.TopLeft));
        page1.getAnnotations().add(new TrimMarkAnnotation(page1, PrinterMarkCornerPosition.TopRight));
        page1.getAnnotations().add(new TrimMarkAnnotation(page1, PrinterMarkCornerPosition.BottomLeft));
        page1.getAnnotations().add(new TrimMarkAnnotation(page1, PrinterMarkCornerPosition.BottomRight));
    }

    private static void addBleedMarks(Page page1)
    {
        page1.getAnnotations().add(new BleedMarkAnnotation(page1, PrinterMarkCornerPosition.TopLeft));
        page1.getAnnotations().add(new BleedMarkAnnotation(page1, PrinterMarkCornerPosition.TopRight));
        page1.getAnnotations().add(new BleedMarkAnnotation(page1, PrinterMarkCornerPosition.BottomLeft));
        page1.getAnnotations().add(new BleedMarkAnnotation(page1, PrinterMarkCornerPosition.BottomRight));
    }

    private static void addRegistrationMarks(Page page1)
    {
        page1.getAnnotations().add(new RegistrationMarkAnnotation(page1, PrinterMarkSidePosition.Top));
        page1.getAnnotations().add(new RegistrationMarkAnnotation(page1, PrinterMarkSidePosition.Bottom));
        page1.getAnnotations().add(new RegistrationMarkAnnotation(page1, PrinterMarkSidePosition.Left));
        page1.getAnnotations().add(new RegistrationMarkAnnotation(page1, PrinterMarkSidePosition.Right));
    }

    private static void addColorBars(Page page1)
    {
        // Ratio of bar width to bar height, not a width in units.
        int barWight = 7; // width/height
        int barsCount = 4;
        Rectangle trimBox1 = page1.getTrimBox();
        Rectangle mediaBox = page1.getMediaBox();
        // Width is limited both by the top margin times 7 and by a quarter of the trim width. For
        // example, media top 842, trim top 822 and trim width 500 give min(20 * 7, 500 / 4) = 125.
        double barWidth = com.aspose.python.pdf.internal.ms.System.MathHelper
                .min((mediaBox.getURY() - trimBox1.getURY()) * barWight, trimBox1.getWidth() / barsCount);
        // Height keeps the 7:1 ratio but never exceeds the top margin. With the numbers above,
        // min(20, 125 / 7) is about 17.86. With no top margin, both width and height are 0.
        double barHeight = com.aspose.python.pdf.internal.ms.System.MathHelper.min((mediaBox.getURY() - trimBox1.getURY()),
                barWidth / barWight);

        for (int i = 0; i < barsCount; i++)
        {
            // Bars sit side by side from the trim box's left edge, flush with the top of the media
            // box.
            Rectangle rect = new Rectangle(trimBox1.getLLX() + i * barWidth, mediaBox.getURY() - barHeight,
                    trimBox1.getLLX() + i * barWidth + barWidth, mediaBox.getURY());
            // Index 0 to 3 picks one CMYK colour per bar, so barsCount must not exceed the number
            // of colours.
            ColorsOfCMYK colorName = ColorsOfCMYK.getByValue(i);
            ColorBarAnnotation colorBarAnnotation1 = new ColorBarAnnotation(page1, rect, colorName);
            page1.getAnnotations().add(colorBarAnnotation1);
        }
    }

    private static void addPageInformation(Page page1)
    {
        Rectangle trimBox1 = page1.getTrimBox();
        Rectangle mediaBox = page1.getMediaBox();
        // A strip as wide as the trim box, running from the media box bottom up to the trim box
        // bottom.
        Rectangle rect = new Rectangle(trimBox1.getLLX(), mediaBox.getLLY(), trimBox1.getURX(), trimBox1.getLLY());
        PageInformationAnnotation info = new PageInformationAnnotation(page1, rect);
        page1.getAnnotations().add(info);
    }

}
