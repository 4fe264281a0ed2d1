/*
 * Represents a form XObject whose content is a memory stream that a caller fills before writing.
 * writeDictionary adds the form entries after the base ones, and writeStream emits the stream
 * bytes before handing over to the base class.
 */
package com.aspose.python.pdf.internal.forms;

import com.aspose.python.pdf.internal.brushes.TransformMatrix;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.epub.XObjectBase;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class FormXObject extends XObjectBase
{
    private MemoryStream contentStream;
    /**
     * Kept as its own instance: setBBox copies values into it, while getBBox returns it live.
     */
    private RectangleF bbox = RectangleF.EMPTY.copy();
    private TransformMatrix matrix;

    public FormXObject(ResourceSet resources)
    {
        super(resources);
    }

    @Override
    public void writeDictionary(PdfWriter writer)
    {
        super.writeDictionary(writer);

        writer.writeNameEntry("/Type", "/XObject");
        writer.writeNameEntry("/Subtype", "/Form");
        writer.writeIntEntry("/FormType", 1);
        writer.writeObjectEntry("/BBox", bbox.copy());

        if (matrix != null)
            writer.writeObjectEntry("/Matrix", matrix);

        document.getFonts().writeResources(writer, "/Resources");
    }

    @Override
    public void writeStream(PdfWriter writer)
    {
        // Only the first getLength() bytes are written, because the buffer can be larger than the
        // data. contentStream must be set first, or this throws NullPointerException.
        writeBytes(contentStream.getBuffer(), 0,(int) contentStream.getLength());

        super.writeStream(writer);
    }

    public RectangleF getBBox()
    {
        return bbox;
    }

    public void setBBox(RectangleF bbox)
    {
        bbox.copyTo(this.bbox);
    }

    public TransformMatrix getMatrix()
    {
        return matrix;
    }

    public void setMatrix(TransformMatrix matrix)
    {
        this.matrix = matrix;
    }

    public MemoryStream getContentStream()
    {
        return contentStream;
    }

    public void setContentStream(MemoryStream contentStream)
    {
        this.contentStream = contentStream;
    }
}
