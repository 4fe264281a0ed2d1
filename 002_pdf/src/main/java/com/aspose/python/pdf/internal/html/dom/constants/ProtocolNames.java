package com.aspose.python.pdf.internal.html.dom.constants;

/**
 * The protocols of URLs, as the protocol property of a URL gives them (the scheme and a colon).
 */
public final class ProtocolNames {
    public static final String FILE = "file:";
    public static final String DATA = "data:";
    public static final String FTP = "ftp:";
    public static final String HTTP = "http:";
    public static final String HTTPS = "https:";

    private ProtocolNames() {
    }
}
