package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.ImageMappingEntry;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.ConcatenateMatrix;

/**
 * A paragraph whose text is in a markup (LaTeX, HTML) that its kind lays out onto the page itself.
 */
public abstract class FormattedFragment extends BaseParagraph {
    /** The markup as given. */
    String text;
    private boolean layoutValid;

    protected FormattedFragment(String text) {
        this.text = text;
    }

    /** Lays the markup out onto the page; the matrix moves it from the page's top to the place given. */
    abstract void placeOnPage(Page objectsPage, double pageWidth, double pageMediaHeight, double pageCropHeight,
            IGenericList<ImageMappingEntry> imageMapping, Matrix matrix);

    abstract Matrix createMatrix(double width, double height, PageInfo pageInfo);

    abstract ConcatenateMatrix createConcatenateMatrix(double width, double height, PageInfo pageInfo);

    boolean isLayoutValid() {
        return layoutValid;
    }

    /** A table cleared when its cells change: the fragment is laid out again. */
    void setLayoutValid(boolean value) {
        layoutValid = value;
    }

    /**
     * Places the fragment at the current position of the page being laid out (PageLayoutEngine);
     * the markup is laid out by the fragment's kind, onto the page itself.
     */
    boolean layout(double[] x, double[] y, boolean dryRun, double columnWidth, double bottom,
            GenericList<Operator> operators, GenericList<Operator> pendingOperators, int[] pendingCount,
            Page page, MarginInfo margin, Table parentTable, double[] height, boolean nextIsInline,
            boolean hasHeaderOrFooter) {
        PageInfo pageInfo = page.getPageInfo();
        placeOnPage(page, columnWidth, page.getMediaBox().getHeight(), page.getCropBox().getHeight(),
                new GenericList<ImageMappingEntry>(), createMatrix(x[0], y[0], pageInfo));
        setLayoutValid(true);
        return true;
    }

    /** The width the markup needs within maxWidth (Table's column widths): its kind's layout measures it. */
    double measureWidth(double maxWidth) {
        throw new NotSupportedException3("Measuring a formatted fragment needs the layout of its markup, which is not available.");
    }

    @Override
    protected void writeProperties(ReportWriter writer) {
        writeXml(writer);
    }

    /** Writes the paragraph's fields and the markup into the element the subclass opened, then closes it. */
    protected void writeXml(ReportWriter writer) {
        super.writeProperties(writer);
        if (text != null) {
            writer.writeString(text);
        }
        writer.writeEndElement();
    }

    void copyTo(FormattedFragment target) {
        target.setHyperlink(getHyperlink());
        target.setInLineParagraph(isInLineParagraph());
        target.setInNewPage(isInNewPage());
        target.setKeptWithNext(isKeptWithNext());
        target.setHorizontalAlignment(getHorizontalAlignment());
        target.setVerticalAlignment(getVerticalAlignment());
        target.setMargin(TypeHelper.cast(getMargin().deepClone(), MarginInfo.class));
    }
}
