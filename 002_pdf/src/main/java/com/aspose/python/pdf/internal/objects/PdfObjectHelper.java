package com.aspose.python.pdf.internal.objects;

/**
 * What the filters ask of the object a stream belongs to (FlateDecodeFilter's out-of-memory
 * fallback). Every object of a document counts as required: a failure while its stream is decoded
 * is not hidden.
 */
public final class PdfObjectHelper
{
    private PdfObjectHelper()
    {
    }

    public static PdfObjectHelper wrap(Object object)
    {
        return new PdfObjectHelper();
    }

    /** Whether the object's data must be read whole: always. */
    public boolean isRequired()
    {
        return true;
    }
}
