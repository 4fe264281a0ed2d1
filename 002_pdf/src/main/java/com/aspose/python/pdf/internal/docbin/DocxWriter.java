/*
 * Writes a visited document model out as a WordprocessingML package: begin opens the document and
 * body elements, each visited section after the first causes the one before it to be written, and
 * getResult writes the last one and then the other package parts. Sections are held one step
 * behind in previousState, so writeSection always emits the previously visited section while the
 * newer one is available for comparison. Body content comes from an element cursor that persists
 * across writeSection calls, turning each element into a paragraph or a table and inserting
 * section-break paragraphs at section ends. begin must run before any visit or getResult, because
 * it creates the context, document, binary table writer and XML writer they all use.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.bintable.BinaryTableHelper;
import com.aspose.python.pdf.internal.bintable.BinaryTableSettings;
import com.aspose.python.pdf.internal.bintable.BinaryTableWriter;
import com.aspose.python.pdf.internal.diagnostics.Stopwatch;
import com.aspose.python.pdf.internal.doc.ml.MlParagraphConverter;
import com.aspose.python.pdf.internal.doc.ml.MlTableConverter;
import com.aspose.python.pdf.internal.doc.ml.NamespacesManager;
import com.aspose.python.pdf.internal.doc.ml.OpenXmlDocumentWriter;
import com.aspose.python.pdf.internal.doc.ml.Wbody;
import com.aspose.python.pdf.internal.doc.ml.Wdocument;
import com.aspose.python.pdf.internal.doc.ml.Wfonts;
import com.aspose.python.pdf.internal.doc.ml.Wnumbering;
import com.aspose.python.pdf.internal.doc.ml.Wp;
import com.aspose.python.pdf.internal.doc.ml.WpPr;
import com.aspose.python.pdf.internal.doc.ml.WrPr;
import com.aspose.python.pdf.internal.doc.ml.WsectPr;
import com.aspose.python.pdf.internal.doc.ml.Wstyles;
import com.aspose.python.pdf.internal.doc.ml.Wtbl;
import com.aspose.python.pdf.internal.doc.ml.XmlWordElement;
import com.aspose.python.pdf.facades.Bookmark;
import com.aspose.python.pdf.internal.docmodel.Comment;
import com.aspose.python.pdf.internal.docmodel.Field;
import com.aspose.python.pdf.Hyperlink;
import com.aspose.python.pdf.internal.docmodel.Paragraph;
import com.aspose.python.pdf.internal.docmodel.Picture;
import com.aspose.python.pdf.internal.docmodel.Section;
import com.aspose.python.pdf.internal.docmodel.Shape;
import com.aspose.python.pdf.internal.docmodel.Text;
import com.aspose.python.pdf.internal.docmodel.WordDocument;
import com.aspose.python.pdf.internal.fileheader.ItemList;
import com.aspose.python.pdf.internal.fileheader.ParagraphProps;
import com.aspose.python.pdf.internal.foundation.rendering.RenderHint;
import com.aspose.python.pdf.internal.logging.ElapsedLogger;
import com.aspose.python.pdf.internal.visitor.Visitor;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.opc.ContentTypesPackage;
import com.aspose.python.pdf.internal.opc.PackageWriter;
import com.aspose.python.pdf.internal.opc.Part;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class DocxWriter extends WriterBase implements Visitor {
    private Stopwatch buffer = new Stopwatch();
    /**
     * Number of sections visited so far; zero marks the first visit, which only records the
     * section.
     */
    private int callCount = 0;
    private OutputContext context;
    private final ContentTypesPackage archive;
    private BinaryTableWriter binaryWriter;
    /**
     * Section visited last and not yet written; writeSection compares against it, writes its table
     * data and disposes it.
     */
    private Section previousState;

    /**
     * Cursor into the body's elements, kept across writeSection calls so each call continues where
     * the previous one stopped.
     */
    private int elementIndex = 0;
    /**
     * Index into the section-end list for the section being written, starting at 1 and advanced at
     * each section-break paragraph.
     */
    private int sectionIndex = 1;
    private int totalCount;
    /**
     * Also the fallback properties when the document has no paragraph items.
     */
    private ParagraphProps lastPapx; // previous element
    private OpenXmlDocumentWriter writer;

    private WordDocument document;
    private DocxOutput output = new DocxOutput();

    public DocxWriter(BinaryTableSettings options, Stream stream) {
        super(options, stream);
        archive = new ContentTypesPackage();
    }

    @Override
    public void begin() {
        context = new OutputContext();
        document = createDocument(context);
        binaryWriter = new BinaryTableWriter(document, context);
        writer = new OpenXmlDocumentWriter(archive);
        writer.initDocumentWriter(getOptions().getStream());
        NamespacesManager.getInstance().setType(1);
        writer.startDocument();
        // finishDocument closes these two elements with its two endElement calls, so everything
        // written in between lies inside the body.
        writer.startElement(new XmlWordElement("document", new Wdocument()));
        writer.startElement(new XmlWordElement("body", new Wbody()));
    }

    @Override
    public DocxOutput getResult() {
        // finishDocument must run first: it writes the last held section and yields the main
        // document part.
        Part part = finishDocument();
        // When the options carry a stream, it is rewound to position 0 and passed with the part's
        // stream to AttributeMatcher.copy.
        if (getOptions().getStream() != null) {
            getOptions().getStream().setPosition(0);
            AttributeMatcher.copy(getOptions().getStream(), part.getStream());
        }

        PackageWriter.writeParts(archive, false);
        archive.write(getPackage());
        return output;
    }

    private Part finishDocument() {
        // Closing mode writes the last held section and appends the final sectPr instead of
        // comparing with a following section.
        writeSection(null, true);
        writer.endElement();
        writer.endElement();
        Part part = writer.endDocument();
        document.setOutput(output);

        // Numbering, styles, fonts, settings, web settings, core, app properties and content types
        // follow in this order; the document is closed only after all of them have read from it.
        Wnumbering numbering = new Wnumbering();
        numbering.accept(document);
        writer.writeNumbering(numbering);

        Wstyles styles = new Wstyles();
        styles.accept(document);
        writer.writeStyles(styles);

        Wfonts fonts = new Wfonts();
        fonts.accept(document, writer);
        writer.writeFontTable(fonts);

        writer.writeSettings();
        writer.writeWebSettings();
        writer.writeCore();
        writer.writeApp(document.getAppProperties());
        writer.writeContentTypes();
        document.close();
        return part;
    }

    @Override
    public void accept(Section element) {
        element.accept(this);
    }

    public void visit(Paragraph paragraph) {
    }

    /**
     * Example: visiting sections A, B, C writes A on B's visit and B on C's visit, leaving C for
     * finishDocument.
     */
    public void visit(com.aspose.python.pdf.internal.docmodel.Section section) {
        if (callCount == 0) {
            section.setOutput(output);
            section.setBinaryWriter(binaryWriter);
            previousState = section;
            callCount++;
        } else {
            writeSection(section, false);
            previousState = section;
            callCount++;
        }
    }

    public void visit(Picture element) {
    }

    public void visit(Hyperlink element) {
    }

    public void visit(Field element) {
    }

    public void visit(Bookmark element) {
    }

    public void visit(Comment element) {
    }

    public void visit(Shape element) {
    }

    public void visit(Text element) {
    }

    /**
     * Writes the table data for previousState, rebuilds the document and context, then emits body
     * elements from elementIndex up to the body count; with needEmpty true the section argument is
     * ignored and the body is closed with the final sectPr.
     */
    private void writeSection(com.aspose.python.pdf.internal.docmodel.Section section, boolean needEmpty) {
        // A section end equal to SECTION_PARAGRAPH is replaced by the default end; LAST_SECTION is
        // matched against callCount to initialise the context.
        final int SECTION_PARAGRAPH = 1;
        final int LAST_SECTION = 1;
        com.aspose.python.pdf.internal.docmodel.Section tempSection = needEmpty ? null : section;

        // beginning
        buffer.start();
        buffer.reset();

        // writing section
        final boolean isEqualSection = tempSection != null && (
                tempSection.getHeader() != previousState.getHeader()
                        || tempSection.getFooter() != previousState.getFooter()
                        || tempSection.getColumns() != previousState.getColumns()
                        || tempSection.getOrientation() != previousState.getOrientation()
                        || tempSection.getMargins() != previousState.getMargins()
                        || tempSection.getBorders() != previousState.getBorders()
        );

        // isEqualSection is true only when a section is given and its header, footer, columns,
        // orientation, margins or borders differ by reference from previousState; in closing mode
        // it is false and endSection true.
        final boolean endSection = !isEqualSection;
        // Resulting calls: a differing section gets beginTable, writeTable, endTable; a matching
        // one gets beginTable, endTable; closing mode gets writeTable, preceded by beginTable
        // unless the view type is 1.
        if (!needEmpty || getOptions().getSettings().getViewType() != 1) {
            BinaryTableHelper.beginTable(binaryWriter);
        }

        if (endSection && !needEmpty) {
            BinaryTableHelper.endTable(binaryWriter);
        }

        if (isEqualSection || needEmpty) {
            BinaryTableHelper.writeTable(previousState, binaryWriter);
        }

        if (!needEmpty && !endSection) {
            BinaryTableHelper.endTable(binaryWriter);
        }

        // writing documents
        if (callCount == LAST_SECTION) {
            // callCount is 1 only while the second visited section writes the first, or when
            // finishDocument writes a lone section, so initialisation happens once.
            context.initialize();
        }

        document.update(context, false);
        document.prepare();

        context.flush();

        // Read after update and prepare, since this count bounds the element loop below.
        totalCount = document.getRoot().getBody().count;

        context.setDocumentStream(new MemoryStream(context.getDocumentBlock().getData()));
        context.setStylesStream(new MemoryStream(context.getStylesBlock().getData()));
        context.setFontsStream(new MemoryStream(context.getFontsBlock().getData()));

        if (!needEmpty) {
            section.setOutput(output);
            section.setBinaryWriter(binaryWriter);
        }

        MlParagraphConverter mlParagraphConverter = new MlParagraphConverter();
        mlParagraphConverter.setXmlDocumentWriter(writer);
        mlParagraphConverter.setDocument(document);
        // The paragraph converter continues from the last written paragraph properties, and the
        // table converter is given this same converter.
        mlParagraphConverter.setLastPapx(lastPapx);

        MlTableConverter mlTableConverter = new MlTableConverter();
        mlTableConverter.setDocument(document);
        mlTableConverter.setParagraphConverter(mlParagraphConverter);

        // Example: with section ends [3, 7] and sectionIndex 1, sectionEnd is 7; with sectionIndex
        // 2 it falls back to the default end.
        long sectionEnd = sectionIndex < document.getSections().getSectionEnds().size() ? document.getSections().getSectionEnds().get(sectionIndex) : document.getSectionDefaults().getEnd();

        if (sectionEnd == SECTION_PARAGRAPH) {
            sectionEnd = document.getSectionDefaults().getEnd();
        }

        while (elementIndex < totalCount) {
            // Reaching sectionEnd emits an empty paragraph carrying the sectPr of section
            // sectionEnd - 1 (0 when sectionEnd is 0), then advances sectionIndex and falls back
            // to the default end.
            if (elementIndex >= sectionEnd) {
                // section break: an empty paragraph carrying the section properties
                WsectPr sectPr = new WsectPr();
                final ItemList item = document.getSections().getSection(sectionEnd == 0 ? 0 : sectionEnd - 1);
                sectPr.accept(document, item);
                Wp wp = new Wp();
                wp.setPPr(new WpPr());
                wp.getPPr().setRPr(new WrPr());
                wp.getPPr().setSectPr(sectPr);
                writer.serializeElement(new XmlWordElement("p", wp));

                sectionIndex++;
                sectionEnd = document.getSectionDefaults().getEnd();
            }

            // These properties decide between paragraph and table output for the current element.
            final ParagraphProps papx = document.getParagraphs().getItems().size() > 0 ? document.getParagraphs().getParagraph(elementIndex) : lastPapx;
            if (!(new MlTableConverter.TableInfo(papx).InTable)) {
                Wp wp = new Wp();
                // Both converters return the next unconsumed element index, so the cursor moves
                // past everything they wrote.
                elementIndex = mlParagraphConverter.addParagraph(wp, elementIndex, false, totalCount);
                writer.serializeElement(new XmlWordElement("p", wp));
                // Only plain paragraphs update lastPapx; tables leave it unchanged.
                lastPapx = papx;
            } else {
                final Wtbl tbl = new Wtbl();
                elementIndex = mlTableConverter.addTable(tbl, elementIndex, 1);
                writer.serializeElement(new XmlWordElement("tbl", tbl));
            }
        }

        // section end writing
        if (needEmpty) {
            WsectPr sectPr = new WsectPr();
            // The final sectPr comes from the second-to-last section-end entry, so that list needs
            // at least two entries.
            sectPr.accept(document, document.getSections().getSection(document.getSections().getSectionEnds().get(document.getSections().getSectionEnds().size() - 2)));

            writer.serializeElement(new XmlWordElement("sectPr", sectPr));
        }

        // finalize
        previousState.dispose();
        // The held section is disposed and the document and context are reset and prepared again
        // for the next call.
        document.release();
        context.clear();

        document.prepare();

        context.flush();

        buffer.stop();
        ElapsedLogger.log(Double.toDouble(buffer.getElapsed().getTicks()), this);

        boolean isLast = needEmpty;
        // Only the closing call sets the layout margin hint, and only when options and layout both
        // exist.
        if (getOptions() != null && getOptions().getLayout() != null && isLast) {
            getOptions().getLayout().setMargin(new RenderHint(1, 0, 1));
        }
    }
}
