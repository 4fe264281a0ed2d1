package com.aspose.python.pdf.internal.html;

public class HtmlContext {
    public HtmlContext(Configuration configuration) {
    }
}
