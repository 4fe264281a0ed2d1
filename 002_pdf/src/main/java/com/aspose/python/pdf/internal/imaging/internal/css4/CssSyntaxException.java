/*
 * CssException subtype created from a message only, with no cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

class CssSyntaxException extends CssException {
    public CssSyntaxException(String message) {
        super(message);
    }
}
