package com.aspose.python.pdf.internal.crypto;

/**
 * A licence that a text extractor takes over from the facade that runs it. No licence can be
 * loaded or verified in this build, so no instance is ever made, and the evaluation limits stay in
 * force.
 */
public final class VentureLicense {
    private VentureLicense() {
    }
}
