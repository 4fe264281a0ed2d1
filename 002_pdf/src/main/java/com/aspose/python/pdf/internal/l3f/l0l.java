package com.aspose.python.pdf.internal.l3f;

/**
 * An l0if entry that carries another as its kind (le()); drawing.GraphicsRenderer takes it as kind 1
 * when that kind is lu.
 */
public class l0l implements l0if {
    private final l0if kind;

    public l0l(l0if kind) {
        this.kind = kind;
    }

    /** The entry's kind. */
    public l0if le() {
        return kind;
    }
}
