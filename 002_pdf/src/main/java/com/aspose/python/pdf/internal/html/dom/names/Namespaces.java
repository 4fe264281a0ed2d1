/*
 * Holds the namespace URIs as plain strings, so lookups against them need exact, case-sensitive
 * string matches.
 */
package com.aspose.python.pdf.internal.html.dom.names;

/**
 * The namespace URIs the DOM gives special meaning to.
 */
public final class Namespaces {
    public static final String Html = "http://www.w3.org/1999/xhtml";
    public static final String Svg = "http://www.w3.org/2000/svg";
    public static final String MathML = "http://www.w3.org/1998/Math/MathML";
    public static final String XLink = "http://www.w3.org/1999/xlink";
    public static final String Xml = "http://www.w3.org/XML/1998/namespace";
    /**
     * Unlike the others, this URI ends with a slash, which a comparison must include.
     */
    public static final String XmlNs = "http://www.w3.org/2000/xmlns/";

    private Namespaces() {
    }
}
