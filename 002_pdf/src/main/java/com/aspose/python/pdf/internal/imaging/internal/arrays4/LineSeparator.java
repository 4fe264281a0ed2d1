package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * The line separator of this platform, the .NET Environment.NewLine.
 */
public final class LineSeparator {
    public static final String value = System.lineSeparator();

    public static final String SEPARATOR = value;
    public static final String NEW_LINE = value;

    private LineSeparator() {
    }
}
