/*
 * Holds the text/html media type, parsed once by MimeType.to_MimeType when the class loads.
 */
package com.aspose.python.pdf.internal.html.dom.constants;

import com.aspose.python.pdf.internal.html.MimeType;

/**
 * Media types of network responses.
 */
public final class MimeTypes {
    public static final MimeType TextHtml = MimeType.to_MimeType("text/html");

    private MimeTypes() {
    }
}
