package com.aspose.python.pdf.internal.cidfont;

/** A composite (Type0) font: its glyphs come from a descendant CID font. */
public interface CompositeFont extends FontContract {
    CidFont getDescendantFont();

    /** The content-stream keys this font was already substituted for; null while none is recorded. */
    java.util.Set<Integer> getUsedKeys();
}
