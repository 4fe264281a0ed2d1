package com.aspose.python.pdf.exceptions;

/**
 * The exception that Thrown when value is Empty
 */
public class EmptyValueException extends PdfException
{
    /**
     * No serialVersionUID is declared, so the serial id follows the class structure.
     */
    public EmptyValueException() {
    }

    public EmptyValueException(String message) {
        super(message);
    }
}
