package com.aspose.python.pdf.internal.imaging.internal.ascii85;

public final class Ascii85Constants {
    public static final String WHITESPACE = "\r\n\t\u0000\f\b";
    public static final String PREFIX = "<~";
    public static final String SUFFIX = "~>";
    public static final int FIRST_CHAR = 33;
    public static final int GROUP_SIZE = 5;
    public static final int BYTES_PER_GROUP = 4;

    private Ascii85Constants() {
    }
}
