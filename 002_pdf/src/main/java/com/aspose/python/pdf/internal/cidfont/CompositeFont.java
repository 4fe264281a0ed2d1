package com.aspose.python.pdf.internal.cidfont;

/** A composite (Type0) font: its glyphs come from a descendant CID font. */
public interface CompositeFont extends FontContract {
    CidFont getDescendantFont();
}
