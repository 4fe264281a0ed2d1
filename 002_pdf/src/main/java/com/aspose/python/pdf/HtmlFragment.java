package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.ImageMappingEntry;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.ConcatenateMatrix;

/**
 * An HTML fragment placed on a {@link Page} or in a table cell.
 * STAND-IN at its layout: laying HTML out onto pages is a whole layout engine that this library does not
 * hold, so placing or measuring the fragment refuses (NotSupportedException3); the fragment itself is kept.
 */
public class HtmlFragment extends FormattedFragment {
    private boolean keepTogether = true;
    private boolean pending;
    /** The operators the fragment's layout produced, held until the page is flushed. */
    private final GenericList<Operator> content = new GenericList<Operator>();

    public HtmlFragment(String text) {
        super(text);
    }

    public boolean isKeepTogether() {
        return keepTogether;
    }

    /** A fragment in a table row may break across pages. */
    public void setKeepTogether(boolean value) {
        keepTogether = value;
    }

    boolean isPending() {
        return pending;
    }

    void setPending(boolean value) {
        pending = value;
    }

    GenericList<Operator> getContent() {
        return content;
    }

    @Override
    void placeOnPage(Page objectsPage, double pageWidth, double pageMediaHeight, double pageCropHeight,
            IGenericList<ImageMappingEntry> imageMapping, Matrix matrix) {
        throw refuse();
    }

    @Override
    Matrix createMatrix(double width, double height, PageInfo pageInfo) {
        throw refuse();
    }

    @Override
    ConcatenateMatrix createConcatenateMatrix(double width, double height, PageInfo pageInfo) {
        throw refuse();
    }

    private static NotSupportedException3 refuse() {
        return new NotSupportedException3("Laying out HTML onto pages is not supported.");
    }

    @Override
    protected void writeXml(ReportWriter writer) {
        writer.writeStartElement("HtmlFragment");
        super.writeXml(writer);
    }

    @Override
    public Object deepClone() {
        HtmlFragment copy = new HtmlFragment(text);
        copyTo(copy);
        copy.setKeepTogether(keepTogether);
        return copy;
    }
}
