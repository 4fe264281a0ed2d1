package com.aspose.python.pdf.internal.patterns;

/**
 * A colour that stands as a resource of the contents rather than as operands: the pattern a path
 * is filled with (scn with the name of a Pattern resource), as TextState finds the background
 * drawn under a text segment.
 */
public class ColorResource {
    private final PdfPattern pattern;

    public ColorResource(PdfPattern pattern) {
        this.pattern = pattern;
    }

    public PdfPattern getPattern() {
        return pattern;
    }
}
