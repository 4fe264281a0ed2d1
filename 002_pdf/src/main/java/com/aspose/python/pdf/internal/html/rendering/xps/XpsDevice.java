/*
 * Renders the base Device's drawing calls into an XPS package. Path calls (moveTo, lineTo,
 * cubicBezierTo, addRect, closePath) add to pathBuilder. Clip, fill, strokeAndFill and stroke take
 * the builder's string and pass it to docWriter.lj() with the current XpsGraphicContext.
 * beginDocument must run before any page or drawing call, because it creates documentPackage and
 * docWriter. flush writes the package to the output stream and drops both. Each clip raises a
 * counter in the graphic context, and restoreGraphicContext unwinds that counter before the base
 * restore.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.devices.Device;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.l155n.l13h;
import com.aspose.python.pdf.internal.l155n.l14p;
import com.aspose.python.pdf.internal.l155n.l2t;
import com.aspose.python.pdf.internal.l30u.l0y;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.l10l;

public class XpsDevice extends Device<XpsDevice.XpsGraphicContext, XpsRenderingOptions> {
	public XpsDevice(ICreateStreamProvider streamProvider) {
        this(new XpsRenderingOptions(), streamProvider);
    }

    public XpsDevice(XpsRenderingOptions options, ICreateStreamProvider streamProvider) {
    	super(options, streamProvider);
    }

	public XpsDevice(String file) {
        this(new XpsRenderingOptions(), file);
    }

    public XpsDevice(XpsRenderingOptions options, String file) {
        super(options, file);
    }

	public XpsDevice(Stream stream) {
        this(new XpsRenderingOptions(), stream);
    }

    public XpsDevice(XpsRenderingOptions options, Stream stream) {
        super(options, stream);
    }

    /**
     * Both are null until the first beginDocument, and again after a flush that wrote output, so a
     * later beginDocument builds a new pair.
     */
    private com.aspose.python.pdf.internal.l30l.lb documentPackage;
    private lu docWriter;
    private final l0t pathBuilder = new l0t();

    @Override
    protected Class<XpsGraphicContext> getGraphicContextCalss() {
        return XpsGraphicContext.class;
    }

    @Override
    public void restoreGraphicContext() {
        // Undoes each clip made while this context was current. After two clip calls the value is
        // 2, so lf() runs twice and the value is back to 0 before the base class restores the
        // saved context.
        while (getGraphicContext().getValue() != 0) {
            docWriter.lj().lf();
            getGraphicContext().setValue(getGraphicContext().getValue() - 1);
        }

        super.restoreGraphicContext();
    }

    @Override
    protected String getExtension() {
        return ".xps";
    }

    @Override
    public void lineTo(l2t pt) {
        pathBuilder.lf(pt.lt());
    }

    @Override
    public void moveTo(l2t pt) {
        pathBuilder.lI(pt.lt());
    }

    @Override
    public void cubicBezierTo(l2t pt1, l2t pt2, l2t pt3) {
        pathBuilder.lI(pt1.lt(), pt2.lt(), pt3.lt());
    }

    @Override
    public void addRect(l13h rect) {
        pathBuilder.lI(rect.ly());
    }

    @Override
    public void closePath() {
        pathBuilder.lI();
    }

    @Override
    public void clip(int mode) {
        String s = pathBuilder.lj();
        docWriter.lj().lI(s, getGraphicContext(), mode);
        pathBuilder.lf();
        // Counts this clip so that restoreGraphicContext calls lf() once for it.
        getGraphicContext().setValue(getGraphicContext().getValue() + 1);
    }

    @Override
    public void fill(int mode) {
        String s = pathBuilder.lj();
        // Mode 1 puts "F 1 ", the fill-rule prefix of XPS path data, in front of the path; other
        // modes keep the string as built. The last argument, 2 here, separates a fill from a
        // stroke (1) and a stroke-and-fill (3) in the writer call.
        s = (mode == 1 ? l10l.lI(new String[]{"F 1 ", s}) : s);
        docWriter.lj().lf(s, getGraphicContext(), 2);
        pathBuilder.lf();
    }

    @Override
    public void strokeAndFill(int mode) {
        String s = pathBuilder.lj();
        s = (mode == 1 ? l10l.lI(new String[]{"F 1 ", s}) : s);
        docWriter.lj().lf(s, getGraphicContext(), 3);
        pathBuilder.lf();
    }

    @Override
    public void stroke() {
        docWriter.lj().lf(pathBuilder.lj(), getGraphicContext(), 1);
        pathBuilder.lf();
    }

    @Override
    public void fillText(String text, l2t pt) {
        docWriter.lj().lI(text, pt.lt(), getGraphicContext(), false);
    }

    @Override
    public void strokeText(String text, l2t pt) {
    }

    @Override
    public void beginDocument(Document document) {
        super.beginDocument(document);
        // Because of this guard, a second beginDocument before flush keeps the current package and
        // writer and adds to them.
        if (documentPackage == null) {
            documentPackage = new com.aspose.python.pdf.internal.l30l.lb();
            docWriter = new lu(documentPackage);
            docWriter.lI(getOptions());
        }
        pathBuilder.lf();
    }

    @Override
    public boolean beginElement(Element element, l13h rect) {
        // Elements whose tag name matches the constant start a hyperlink over their rectangle; the
        // method returns true for every element.
        if (com.aspose.python.pdf.internal.html.l0t.lf(element.getTagName())
                .lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l1k)) {
            startRenderHyperlink(element, rect.ly());
        }
        return true;
    }

    @Override
    public void beginPage(l14p size) {
        super.beginPage(size.ld());
        docWriter.lI(size.lf(), size.lj());
        docWriter.lI(size.ld());
        initPageBackground(size.ld());
    }

    @Override
    public void endPage() {
        docWriter.lf();
        super.endPage();
    }

    @Override
    public void flush() {
        // If rendering never started, nothing is written and the writer and package stay in place.
        // Otherwise the writer's lI() runs before the package is written, and both references are
        // cleared afterwards.
        if (getRenderingStarted()) {
            docWriter.lI();
            documentPackage.lI(getOutputStream());
            docWriter = null;
            documentPackage = null;
        }
        super.flush();
    }

    @Override
    public void endElement(Element element) {
        if (com.aspose.python.pdf.internal.html.l0t.lf(element.getTagName())
                .lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l1k)) {
            stopRenderHyperlink(element);
        }
    }

    @Override
    public void drawImage(byte[] data, int type, l13h rect) {
        docWriter.lj().lI(data, type, rect.ly(), getGraphicContext());
    }

    private void startRenderHyperlink(Element element, l13h rect) {
        // Only elements with an href add a link, and stopRenderHyperlink checks the same
        // attribute, so each lt() call is paired with one added link.
        if (element.hasAttribute("href")) {
            String href = element.getAttribute("href");
            docWriter.lj().lI(new l0y(rect.ly(), href));
        }
    }

    private void stopRenderHyperlink(Element element) {
        if (element.hasAttribute("href")) {
            docWriter.lj().lt();
        }
    }

    public static class XpsGraphicContext extends GraphicContext {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public GraphicContext deepClone() {
            // A clone starts at 0, so restoring it later undoes only the clips made after the
            // copy, not the ones counted in the original.
            XpsGraphicContext clone = (XpsGraphicContext) super.deepClone();
            clone.setValue(0);

            return clone;
        }
    }
}
