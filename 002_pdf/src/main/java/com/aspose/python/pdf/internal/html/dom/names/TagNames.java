/*
 * Holds interned names for HTML element tags, each made once with InternedName.of when the class
 * loads. The list covers the anchor, button, sectioning, heading and common block or inline
 * elements. The constants mix upper-case and capitalized spellings, so check the exact Java name
 * when using one.
 */
package com.aspose.python.pdf.internal.html.dom.names;

import com.aspose.python.pdf.internal.html.InternedName;

/**
 * The interned names of the HTML elements the DOM code tests for.
 */
public final class TagNames {
    /**
     * Same string as ElementNames.A, which that class gets with InternedName.lookup instead of of.
     */
    public static final InternedName ANCHOR = InternedName.of("a");
    public static final InternedName Article = InternedName.of("article");
    public static final InternedName Aside = InternedName.of("aside");
    public static final InternedName Blockquote = InternedName.of("blockquote");
    public static final InternedName Body = InternedName.of("body");
    public static final InternedName BUTTON = InternedName.of("button");
    public static final InternedName Div = InternedName.of("div");
    public static final InternedName Footer = InternedName.of("footer");
    /**
     * One constant for each heading level, from h1 to h6.
     */
    public static final InternedName H1 = InternedName.of("h1");
    public static final InternedName H2 = InternedName.of("h2");
    public static final InternedName H3 = InternedName.of("h3");
    public static final InternedName H4 = InternedName.of("h4");
    public static final InternedName H5 = InternedName.of("h5");
    public static final InternedName H6 = InternedName.of("h6");
    public static final InternedName Header = InternedName.of("header");
    public static final InternedName Main = InternedName.of("main");
    public static final InternedName Nav = InternedName.of("nav");
    public static final InternedName P = InternedName.of("p");
    public static final InternedName Section = InternedName.of("section");
    public static final InternedName Span = InternedName.of("span");

    /**
     * Private because the class holds only static constants.
     */
    private TagNames() {
    }
}
