package com.aspose.python.pdf.internal.l3f;

/**
 * An OverprintEntry that carries another as its kind (getKind()); drawing.GraphicsRenderer takes it as kind 1
 * when that kind is KnockoutOverprint.
 */
public class OverprintWithKind implements OverprintEntry {
    private final OverprintEntry kind;

    public OverprintWithKind(OverprintEntry kind) {
        this.kind = kind;
    }

    /** The entry's kind. */
    public OverprintEntry getKind() {
        return kind;
    }
}
