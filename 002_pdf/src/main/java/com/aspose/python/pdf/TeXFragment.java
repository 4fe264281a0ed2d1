/*
 * Turns LaTeX code into page content. When the fragment is placed, it wraps the code into a full
 * LaTeX document sized to the page with zero margins and encodes it as ASCII. It then passes the
 * result to TeXLoader together with the page's owner document and the load options. Those options
 * are either the instance's own or a fresh default, and they are updated with the target page and
 * its size before loading. The matrix overrides shift content vertically by the difference between
 * the given height and the PageInfo height.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.ImageMappingEntry;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.ConcatenateMatrix;

/**
 * A LaTeX fragment that can be placed on a {@link Page} or in table cell instead of raw text.
 */
public class TeXFragment extends FormattedFragment {
    /**
     * May be null; renderToPage then builds a default TeXLoadOptions. The TeX accessors and the
     * deprecated Latex accessors all read and write this one field.
     */
    private TeXLoadOptions texLoadOptions;
    public TeXLoadOptions getTeXLoadOptionsOfInstance() {
        return texLoadOptions;
    }

    /**
     * <seealso cref="com.aspose.python.pdf.TeXLoadOptions"/>
     */
    public void setTeXLoadOptionsOfInstance(TeXLoadOptions value) {
        texLoadOptions = value;
    }

    /**
     * <seealso cref="com.aspose.python.pdf.TeXLoadOptions"/>
     * @deprecated Use {@link #getTeXLoadOptionsOfInstance} instead.
     */
    @Deprecated
    public final TeXLoadOptions getLatexLoadOptionsOfInstance() {
        return texLoadOptions;
    }

    /**
     * <seealso cref="com.aspose.python.pdf.TeXLoadOptions"/>
     * @deprecated Use {@link #setTeXLoadOptionsOfInstance} instead.
     */
    @Deprecated
    public final void setLatexLoadOptionsOfInstance(TeXLoadOptions value) {
        texLoadOptions = value;
    }

    private TextState textState;
    /**
     * False unless set by the two-argument constructor; when true, buildLatexSource adds a zero
     * paragraph indent to the generated header.
     */
    private boolean removeIndents;

    /**
     * Initializes a new instance of the {@link TeXFragment} object with the specified LaTeX code.
     * <seealso cref="FormattedText"/>
     * <seealso cref="com.aspose.python.pdf.TeXLoadOptions"/>
     */
    public TeXFragment( String latexCode) {
        super(latexCode);
    }

    public TeXFragment( String latexCode,  boolean removeIndents) {
        super(latexCode);
        this.removeIndents = removeIndents;
    }

    @Override
    void placeOnPage(Page objectsPage, double pageWidth, double pageMediaHeight, double pageCropHeight, IGenericList<ImageMappingEntry> imageMapping, Matrix matrix) {
        // Passes the crop height, not the media height, so the LaTeX paper height comes from the
        // cropped page.
        renderToPage(objectsPage, pageWidth, pageCropHeight, imageMapping, matrix);
    }

    private void renderToPage(Page shellPage, double pageWidth, double pageHeight, IGenericList<ImageMappingEntry> imageMapping, Matrix matrix) {
        TeXLoadOptions assignedTeXLoadOptions = texLoadOptions;
        if (assignedTeXLoadOptions == null) {
            assignedTeXLoadOptions = new TeXLoadOptions();
        }
        // The options object is changed in place, so an instance shared by several fragments keeps
        // the start page and size of the most recent render.
        assignedTeXLoadOptions.startPage = shellPage;
        assignedTeXLoadOptions.setPageSize(new SizeF((float) pageWidth, (float) pageHeight));

        String latexSource = buildLatexSource(pageWidth, pageHeight);
        // The generated source is encoded as ASCII before it is wrapped in an in-memory stream for
        // the loader.
        byte[] latexSourceBytes = CodePageEncoding.getAscii().getBytes(latexSource);

        TeXLoader.load(
            new MemoryStream(latexSourceBytes),
            shellPage.ownerDocument,
            assignedTeXLoadOptions,
            imageMapping
        );
    }

    @Override
    Matrix createMatrix(double width, double height, PageInfo pageInfo) {
        // Identity scale with a translation of (width, height minus PageInfo height); for example
        // height 842 with a PageInfo height of 792 gives a vertical shift of 50.
        return new Matrix(1, 0, 0, 1, width, height - pageInfo.getHeight());
    }

    @Override
    ConcatenateMatrix createConcatenateMatrix(double width, double height, PageInfo pageInfo) {
        // Uses the same six values as createMatrix, so the content-stream operator matches the
        // matrix.
        return new ConcatenateMatrix(1, 0, 0, 1, width, height - pageInfo.getHeight());
    }

    @Override
    protected void writeXml(ReportWriter xmlWriter) {
        // Opens the LatexFragment element and lets the base class write its part; no end element
        // is written in this method.
        xmlWriter.writeStartElement("LatexFragment");
        super.writeXml(xmlWriter);
    }

    @Override
    public Object deepClone() {
        // Uses the one-argument constructor, so removeIndents is false in the copy before copyTo
        // runs.
        final TeXFragment copyText = new TeXFragment(text);
        copyTo(copyText);
        return copyText;
    }

    private static String stripEndDocument(final String texSource) {
        // Finds the last occurrence of the end-document marker.
        final int endDocumentIndex = StringHelper.lastIndexOf(texSource, "\\end{document}", (short) 2);
        // Source without an end marker is returned unchanged.
        if (endDocumentIndex < 0) {
            return texSource;
        }

        // Inserts a line break just before the last end marker; for example "x\end{document}"
        // becomes "x", a newline, then "\end{document}".
        final String sBefore = StringHelper.substring(texSource, 0, endDocumentIndex);
        final String sAfter = StringHelper.substringFrom(texSource, endDocumentIndex);
        return new StringBuilder().append(sBefore)
            .append(Environment.getNewLine())
            .append(sAfter)
            .toString();
    }

    private String buildLatexSource(double pageWidth, double pageHeight) {
        final String userCode = stripEndDocument(text);
        final String documentBeginMarker = "\\begin{document}";
        // A non-negative index means the user supplied a whole document; otherwise the text is
        // treated as a bare fragment.
        final int beginDocumentIndex = StringHelper.indexOf(userCode, documentBeginMarker, (short) 2);
        // Builds a geometry package line with zero margins and a paper width and height equal to
        // the page size in points, so LaTeX lays out on exactly the target page.
        final String zeroMetricsSettings = StringHelper.concat(new String[]{
            StringHelper.format("\\usepackage[margin=0pt, paperwidth={0}pt, paperheight={1}pt]",
                new Object[]{Double.valueOf(pageWidth), Double.valueOf(pageHeight)}),
            "{geometry}"});
        final TextBuilder2 header = new TextBuilder2();
        final TextBuilder2 res = new TextBuilder2();
        // set empty page style
        header.append("\\pagestyle{empty}");

        // For a full document, the header goes directly before the begin marker, that is, at the
        // end of the user's preamble.
        if (beginDocumentIndex >= 0) {
            // user defined latex document
            final String userPreamble = StringHelper.substring(userCode, 0, beginDocumentIndex);
            final String sBegin = StringHelper.substring(userCode, 0, beginDocumentIndex);
            final String sEnd = StringHelper.substringFrom(userCode, beginDocumentIndex);
            // The zero-margin geometry line is added only if the preamble does not already mention
            // {geometry}, so the user's own page geometry is left as written.
            if (!StringHelper.contains(userPreamble, "{geometry}")) {
                header.append(zeroMetricsSettings);
            }
            // The result is the preamble, then the empty page style, the optional geometry line,
            // the optional zero indent, and then everything from the begin marker onward.
            res.append(sBegin)
                .append(header.toString())
                .append(removeIndents ? "\\setlength{\\parindent}{0pt}" : "")
                .append(sEnd);
            return res.toString();
        }

        // user defined raw fragment
        header.append(zeroMetricsSettings);

        // A bare fragment is wrapped as an article: document class, header, optional zero indent,
        // begin marker, user code, a newline, and a closing end marker, all joined with no
        // separators between the pieces.
        final String sBegin = "\\documentclass{article}";
        final String sMiddle = documentBeginMarker;
        final String sEnd = new StringBuilder().append(userCode).append(Environment.getNewLine()).append("\\end{document}").toString();
        res.append(sBegin)
            .append(header.toString())
            .append(removeIndents ? "\\setlength{\\parindent}{0pt}" : "")
            .append(sMiddle)
            .append(sEnd);
        return res.toString();
    }
}
