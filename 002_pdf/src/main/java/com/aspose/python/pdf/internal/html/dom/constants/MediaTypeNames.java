package com.aspose.python.pdf.internal.html.dom.constants;

import com.aspose.python.pdf.internal.html.MimeType;

/**
 * Media types named by the URL and fetch standards.
 */
public final class MediaTypeNames {
    /**
     * The media type of a data: URL that gives none: text/plain;charset=US-ASCII.
     */
    public static final MimeType DEFAULT_DATA_URI_TYPE = MimeType.to_MimeType("text/plain;charset=US-ASCII");

    private MediaTypeNames() {
    }
}
