package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * A rendering device: renderers draw documents into it page by page, with paths, text and images
 * painted in the state of its current graphic context (brushes, line style, font, transformation).
 * Paths are given in points; fill and clip rules are 0 for even-odd and 1 for nonzero.
 */
public interface IDevice extends Disposable {
    RenderingOptions getOptions();

    GraphicContext getGraphicContext();

    void saveGraphicContext();

    void restoreGraphicContext();

    void beginDocument(Document document);

    void endDocument();

    void beginPage(SizeF size);

    void endPage();

    boolean beginElement(Element element, RectangleF rect);

    void endElement(Element element);

    void addRect(RectangleF rect);

    void moveTo(PointF point);

    void lineTo(PointF point);

    void cubicBezierTo(PointF point1, PointF point2, PointF point3);

    void closePath();

    void fill(int rule);

    void stroke();

    void fillAndStroke(int rule);

    void clip(int rule);

    void fillText(String text, PointF point);

    void strokeText(String text, PointF point);

    void drawImage(byte[] data, int type, RectangleF rect);

    void flush();

    /**
     * Ends the rendering that the device served: what it holds is written out.
     */
    void release();
}
