package com.aspose.python.pdf.internal.urlparser;

/**
 * The states of the URL parser (the URL standard's basic URL parser); a setter of a URL part
 * starts the parser in the state of that part.
 */
public final class ParserState {
    public static final int NONE = 0;
    public static final int SCHEME_START = 1;
    public static final int SCHEME = 2;
    public static final int NO_SCHEME = 3;
    public static final int SPECIAL_RELATIVE_OR_AUTHORITY = 4;
    public static final int PATH_OR_AUTHORITY = 5;
    public static final int RELATIVE = 6;
    public static final int RELATIVE_SLASH = 7;
    public static final int SPECIAL_AUTHORITY_SLASHES = 8;
    public static final int SPECIAL_AUTHORITY_IGNORE_SLASHES = 9;
    public static final int AUTHORITY = 10;
    public static final int HOST = 11;
    public static final int HOSTNAME = 12;
    public static final int PORT = 13;
    public static final int FILE = 14;
    public static final int FILE_SLASH = 15;
    public static final int FILE_HOST = 16;
    public static final int PATH_START = 17;
    public static final int PATH = 18;
    public static final int OPAQUE_PATH = 19;
    public static final int QUERY = 20;
    public static final int FRAGMENT = 21;

    private ParserState() {
    }
}
