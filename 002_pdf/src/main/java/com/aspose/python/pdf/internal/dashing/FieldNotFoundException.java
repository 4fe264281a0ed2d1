package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.exceptions.PdfException;

/**
 * Thrown when a name given for a form field designates no field of the form.
 */
public class FieldNotFoundException extends PdfException
{
    public FieldNotFoundException(String message)
    {
        super(message);
    }
}
