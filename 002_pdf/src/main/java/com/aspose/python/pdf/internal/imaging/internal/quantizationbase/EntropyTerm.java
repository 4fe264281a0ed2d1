package com.aspose.python.pdf.internal.imaging.internal.quantizationbase;

/**
 * One term of an entropy sum (the contribution -p log2 p of one symbol probability).
 */
public abstract class EntropyTerm {
    public abstract double entropyTerm();
}
