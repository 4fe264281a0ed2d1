/*
 * Renders document content into an XPS package by turning the base device's drawing calls into
 * XpsDocumentWriter page operations. Path commands accumulate in a PathGeometryBuilder until clip,
 * fill, fillAndStroke or stroke hands the text to the current page and resets it. beginDocument
 * must run before any page call, since it creates the package and document writers that
 * endDocument finishes, saves to the output stream and drops. Clips are counted per graphic
 * context, so restoring a context pops exactly the clips pushed while it was current.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.xps2.XpsDocumentWriter;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.names.HtmlTagNames;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.html.rendering.RenderingDeviceBase;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.packaging.PackageWriter;

public class XpsRenderer extends RenderingDeviceBase<XpsRenderer.XpsGraphicContext, XpsRenderingOptions> {

    private final PathGeometryBuilder pathWriter = new PathGeometryBuilder();
    /**
     * Created in beginDocument and cleared once output is finished; the document writer draws into
     * this package.
     */
    private PackageWriter pageWriter;
    private XpsDocumentWriter writer;

    public XpsRenderer(ICreateStreamProvider outputProvider) {
        this(new XpsRenderingOptions(), outputProvider);
    }

    public XpsRenderer(XpsRenderingOptions options, ICreateStreamProvider outputProvider) {
        super(options, outputProvider);
    }

    public XpsRenderer(String outputPath) {
        this(new XpsRenderingOptions(), outputPath);
    }

    public XpsRenderer(XpsRenderingOptions options, String outputPath) {
        super(options, outputPath);
    }

    public XpsRenderer(Stream outputStream) {
        this(new XpsRenderingOptions(), outputStream);
    }

    public XpsRenderer(XpsRenderingOptions options, Stream outputStream) {
        super(options, outputStream);
    }

    /**
     * Pops the clips before the base class restores, because the depth read here belongs to the
     * context being left.
     */
    @Override
    public void restoreGraphicContext() {
        // Pop every clip pushed while this graphic context was active.
        while (getGraphicContext().getSaveDepth() != 0) {
            writer.getCurrentPage().popClip();
            getGraphicContext().setSaveDepth(getGraphicContext().getSaveDepth() - 1);
        }
        super.restoreGraphicContext();
    }

    @Override
    public void lineTo(PointF point) {
        pathWriter.lineTo(point.copy());
    }

    @Override
    public void moveTo(PointF point) {
        pathWriter.moveTo(point.copy());
    }

    @Override
    public void cubicBezierTo(PointF point0, PointF point1, PointF point2) {
        pathWriter.curveTo(point0.copy(), point1.copy(), point2.copy());
    }

    @Override
    public void addRect(RectangleF rect) {
        pathWriter.addRectangle(rect.copy());
    }

    @Override
    public void closePath() {
        pathWriter.closePath();
    }

    /**
     * Pushes the pending path as a clip with the current context and fill mode, then increments
     * that context's save depth so restoreGraphicContext later pops it.
     */
    @Override
    public void clip(int fillMode) {
        String path = pathWriter.getPathData();
        writer.getCurrentPage().pushClip(path, getGraphicContext(), fillMode);
        pathWriter.reset();
        getGraphicContext().setSaveDepth(getGraphicContext().getSaveDepth() + 1);
    }

    /**
     * When fillMode is 1, the path data is prefixed with the XPS fill-rule token "F 1", which
     * selects the nonzero rule; other values leave the data unprefixed.
     */
    @Override
    public void fill(int fillMode) {
        String path = pathWriter.getPathData();
        writer.getCurrentPage().drawPath(fillMode == 1 ? StringHelper.concat(new String[]{"F 1 ", path}) : path, getGraphicContext(), 2);
        pathWriter.reset();
    }

    @Override
    public void fillAndStroke(int fillMode) {
        String path = pathWriter.getPathData();
        writer.getCurrentPage().drawPath(fillMode == 1 ? StringHelper.concat(new String[]{"F 1 ", path}) : path, getGraphicContext(), 3);
        pathWriter.reset();
    }

    @Override
    public void stroke() {
        writer.getCurrentPage().drawPath(pathWriter.getPathData(), getGraphicContext(), 1);
        pathWriter.reset();
    }

    @Override
    public void fillText(String text, PointF point) {
        writer.getCurrentPage().drawText(text, point.copy(), getGraphicContext(), false);
    }

    @Override
    public void strokeText(String text, PointF point) {
        // Stroked text is not rendered.
    }

    /**
     * Writers are created only when none exist, so options changed after the first document are
     * not applied to a writer that endDocument has not yet dropped; the pending path is cleared
     * either way.
     */
    @Override
    public void beginDocument(Document document) {
        super.beginDocument(document);

        if (pageWriter == null) {
            pageWriter = new PackageWriter();
            writer = new XpsDocumentWriter(pageWriter);
            writer.setRenderingOptions(getOptions());
        }

        pathWriter.reset();
    }

    /**
     * Opens a hyperlink covering the anchor's box; the method always returns true.
     */
    @Override
    public boolean beginElement(Element element, RectangleF rect) {
        if (InternedName.lookup(element.getTagName()).sameAs(HtmlTagNames.ANCHOR)) {
            writeLink(element, rect.copy());
        }
        return true;
    }

    /**
     * The document writer must already exist, so beginDocument has to come first; the page is
     * started, sized and then prepared by setupPage.
     */
    @Override
    public void beginPage(SizeF size) {
        super.beginPage(size.copy());
        writer.beginPage(size.getWidth(), size.getHeight());
        writer.setPageSize(size.copy());
        setupPage(size.copy());
    }

    @Override
    public void endPage() {
        writer.endPage();
        super.endPage();
    }

    /**
     * Only when canFinishOutput allows does this finish the XPS document, save the package to the
     * output stream and drop both writers; otherwise both are kept and reused by the next
     * beginDocument.
     */
    @Override
    public void endDocument() {
        if (canFinishOutput()) {
            writer.finish();
            pageWriter.save(getOutputStream());
            writer = null;
            pageWriter = null;
        }
        super.endDocument();
    }

    /**
     * Closes the hyperlink only for anchors with an href, mirroring writeLink so begin and end
     * calls stay paired.
     */
    @Override
    public void endElement(Element element) {
        if (InternedName.lookup(element.getTagName()).sameAs(HtmlTagNames.ANCHOR)) {
            endLink(element);
        }
    }

    @Override
    public void drawImage(byte[] picture, int format, RectangleF rect) {
        writer.getCurrentPage().drawImage(picture, format, rect.copy(), getGraphicContext());
    }

    private void writeLink(Element element, RectangleF rect) {
        if (element.hasAttribute("href")) {
            String url = element.getAttribute("href");
            writer.getCurrentPage().beginHyperlink(new Hyperlink(rect.copy(), url));
        }
    }

    private void endLink(Element element) {
        if (element.hasAttribute("href")) {
            writer.getCurrentPage().endHyperlink();
        }
    }

    @Override
    protected String getExtension() {
        return ".xps";
    }

    @Override
    protected Class<XpsGraphicContext> getGraphicContextType() {
        return XpsRenderer.XpsGraphicContext.class;
    }

    /**
     * Adds a count of the clips pushed while this context is current.
     */
    public static class XpsGraphicContext extends GraphicContext {
        private int saveDepth;

        public int getSaveDepth() {
            return saveDepth;
        }

        public void setSaveDepth(int value) {
            saveDepth = value;
        }

        /**
         * A clone starts with depth zero, so a saved copy counts only the clips pushed after it
         * becomes current.
         */
        @Override
        public GraphicContext deepClone() {
            XpsGraphicContext clone = (XpsGraphicContext) super.deepClone();
            clone.setSaveDepth(0);
            return clone;
        }
    }
}
