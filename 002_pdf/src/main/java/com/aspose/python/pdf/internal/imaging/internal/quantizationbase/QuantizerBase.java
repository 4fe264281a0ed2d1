package com.aspose.python.pdf.internal.imaging.internal.quantizationbase;

/**
 * Base of the quantizer rate tables: evaluates the entropy terms their rates are built from.
 */
public abstract class QuantizerBase {
    protected double computeTerm(EntropyTerm term) {
        return term.entropyTerm();
    }
}
