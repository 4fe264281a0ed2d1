package com.aspose.python.pdf.internal.tiff2;

/**
 * The quantizer values the rate optimizer chooses from (1 to size()), and the one it falls back
 * to for a block that has no recorded choice.
 */
public interface SymbolSet {
    int size();

    int defaultSymbol();
}
