/*
 * Represents one output page. Path, text and image helpers all write into one shared content
 * stream, so their operators appear in call order. Writing the page emits the page dictionary
 * first and then the content stream. The page registers itself with the page registry when it is
 * built. Annotations are gathered in a lazily created list and emitted as /Annots only if any were
 * added.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.shading.ImageDrawer;
import com.aspose.python.pdf.internal.shading.PathWriter;
import com.aspose.python.pdf.internal.signing.Signature;

public class PdfPage extends PdfResourceBase {
    /**
     * The width and height become the /MediaBox, with its origin at 0,0.
     */
    private final float pageWidth;
    private final float pageHeight;
    /**
     * This stream is shared with pathWriter, textWriter and imageDrawer, so output from the
     * helpers and from direct appends interleaves in the order of the calls.
     */
    private final PaletteWriter contentStream;
    private final PathWriter pathWriter;
    private final TextWriter textWriter;
    private final ImageDrawer imageDrawer;
    private AnnotationList annotations;

    public PdfPage(ResourceSet resources, float width, float height) {
        super(resources);
        resources.getPageRegistry().register(this);
        this.pageWidth = width;
        this.pageHeight = height;
        contentStream = new PaletteWriter(document);
        pathWriter = new PathWriter(contentStream);
        textWriter = new TextWriter(document, contentStream);
        imageDrawer = new ImageDrawer(document, document.getStream(), contentStream);
    }

    /**
     * PdfDocument.endPage calls this before write. The body is empty, so all content is already in
     * the stream by then.
     */
    public void close() {
    }

    public void showText(String text, PointF point) {
        textWriter.showText(text, point.toPdfString());
    }

    /**
     * Emits a dash only when the current dash style is nonzero. The pattern is built from the
     * style, the dash pattern, the line width and whether the line cap is nonzero.
     */
    private void applyLineDash() {
        if (document.getCurrentPage().getLineDashStyle() != 0) {
            writeDashPattern(ImageDrawer.buildDashPattern(document.getCurrentPage().getLineDashStyle(), document.getCurrentPage().getLineDashPattern(), document.getCurrentPage().getLineWidth(), document.getCurrentPage().getLineCap() != 0), document.getCurrentPage().getLineDashOffset());
        }
    }

    /**
     * Writes the pattern values, a space, the offset formatted by StreamWriter.formatFloat, and
     * then the d operator.
     */
    private void writeDashPattern(float[] fs, float f) {
        contentStream.writeFloats(fs);
        contentStream.write(" ");
        contentStream.write(StreamWriter.formatFloat(f));
        contentStream.write(" d ");
    }

    /**
     * An argument of 0 selects even-odd painting (" B*"); any other value gives " B". The dash is
     * applied first because this operator strokes.
     */
    public void fillAndStroke(int i) {
        applyLineDash();
        contentStream.append(i == 0 ? " B*" : " B");
    }

    public void stroke() {
        applyLineDash();
        contentStream.append(" S");
    }

    /**
     * Same rule: fill(0) appends " f*" and fill(1) appends " f".
     */
    public void fill(int i) {
        contentStream.append(i == 0 ? " f*" : " f");
    }

    public void setStrokeColor(PointF point) {
        pathWriter.setStrokeColor(point.toPdfString());
    }

    public void setFillColor(PointF point) {
        pathWriter.setFillColor(point.toPdfString());
    }

    /**
     * This only adds the rectangle to the path; clipping takes effect when clipPath emits W.
     */
    public void clipRect(RectangleF rect) {
        pathWriter.appendRectangle(rect.toPdfRect());
    }

    /**
     * Copies the three points into a fresh three-element array, which is then passed to
     * pathWriter.curveTo.
     */
    public void readColors(PointF point1, PointF point2, PointF point3) {
        PointF[] points = (PointF[]) (PointF[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.toType(PointF.class), 3));
        point1.copyTo(points[0]);
        point2.copyTo(points[1]);
        point3.copyTo(points[2]);
        pathWriter.curveTo(points);
    }

    public void endPath() {
        pathWriter.closePath();
    }

    /**
     * W or W* is followed by n, so the current path sets the clip without being painted.
     */
    public void clipPath(int i) {
        contentStream.append(i == 0 ? " W*" : " W");
        contentStream.append(" n");
    }

    public void drawImage(byte[] bs, RectangleF rect) {
        imageDrawer.drawImage(bs, rect.toPdfRect(), true);
    }

    public void addAnnotation(FormField field) {
        getAnnotations().addItem(field.getRef());
    }

    public void addAnnotation(Signature signature) {
        getAnnotations().addItem(signature.getRef());
    }

    /**
     * The page dictionary comes first, and it refers to the content stream written right after it.
     */
    @Override
    public void write(PdfWriter writer) {
        writePageObject(writer);
        contentStream.writeTo(writer);
    }

    private void writePageObject(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Page");
        writer.writeEntry("/Parent", document.getPagesTree().getReference());
        writer.writeEntry("/Contents", contentStream.getReference());
        writer.writeEntry("/MediaBox", new RectangleF(0.0F, 0.0F, pageWidth, pageHeight));
        // The transparency group entry is left out for encrypted documents.
        if (!document.isEncrypted()) {
            writer.writeEntry("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
        }
        if (annotations != null) {
            writer.writeKey("/Annots");
            annotations.write(writer);
        }
        writer.endDictionary();
        writer.endObject();
    }

    /**
     * Adds the image object's reference to the annotation list and registers it with the
     * document's encryption handler, which must be non-null at this point.
     */
    public ImageXObject addXObject(RectangleF rect, ImageSource source) {
        ImageXObject xObject = new ImageXObject(document, rect.toPdfRect(), source);
        getAnnotations().addItem(xObject.getReference());
        document.getEncryption().add(xObject);
        return xObject;
    }

    public float getWidth() {
        return pageWidth;
    }

    public float getHeight() {
        return pageHeight;
    }

    /**
     * Created on first use, so a page with no annotations writes no /Annots key.
     */
    private AnnotationList getAnnotations() {
        if (annotations == null) {
            annotations = new AnnotationList();
        }
        return annotations;
    }

    /**
     * Each q needs a matching Q from restoreState, or the graphics state stack stays unbalanced.
     */
    public void saveState() {
        contentStream.append("q\n");
    }

    public void restoreState() {
        contentStream.append("Q\n");
    }

    public PaletteWriter getContents() {
        return contentStream;
    }

    public ImageDrawer getImageDrawer() {
        return imageDrawer;
    }

}
