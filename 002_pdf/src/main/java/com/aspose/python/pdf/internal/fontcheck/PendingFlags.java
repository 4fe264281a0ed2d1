package com.aspose.python.pdf.internal.fontcheck;

/**
 * The font work a format conversion has queued and not yet applied (PdfFormatConverter.checkFontSet
 * applies it: embedding, then substitution, then subsetting). Only substitutions are queued by the
 * converter (processFont); nothing queues embedding or subsetting, so those flags stay clear.
 */
public class PendingFlags {
    private boolean embeddingPending;
    private boolean substitutionPending;
    private boolean subsettingPending;

    public boolean isEmbeddingPending() {
        return embeddingPending;
    }

    public boolean isSubstitutionPending() {
        return substitutionPending;
    }

    public void setSubstitutionPending(boolean value) {
        substitutionPending = value;
    }

    public boolean isSubsettingPending() {
        return subsettingPending;
    }
}
