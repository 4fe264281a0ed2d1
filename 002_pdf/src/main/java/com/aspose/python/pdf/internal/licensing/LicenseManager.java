package com.aspose.python.pdf.internal.licensing;

/**
 * Stand-in for the licence store of a document (a licensing service, not rebuilt here; the README
 * names it). It never holds a licence: getLicense answers null for every document, so callers fall
 * back to the evaluation text and the evaluation limits stay in force. Nothing can set a licence.
 */
public final class LicenseManager {
    private LicenseManager() {
    }

    /** The licence applied to the document of the context: always none. */
    public static LicenseData getLicense(DocumentContext context) {
        return null;
    }
}
