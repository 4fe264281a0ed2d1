/*
 * Holds a web URL for a hyperlink, writes it as a URL attribute when the page target is bound, and
 * reads it back from an annotation reader's attributes.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 Represents webpage Link.
 */
public final class WebHyperlink extends Hyperlink {

    private String url;

    public WebHyperlink() {

    }

    public WebHyperlink(String url) {
        this.url = url;
    }

    /**
     Gets URL of webpage.
    */
    public String getUrl() {
        return url;
    }

    /**
     Sets URL of webpage.
    */
    public void setUrl(String value) {
        url = value;
    }

    @Override
    void bindPageTarget(ReportWriter doc) {
        doc.writeAttribute("URL", getUrl());
    }

    @Override
    void bindAnchorTarget(AnnotationReader reader) {
        // Each attribute's value replaces the URL in turn, so the last attribute read is kept;
        // with no attributes the URL is unchanged.
        for (int i = 0, size = reader.getAttributeCount(); i < size; i++) {
            reader.moveToAttribute(i);
            setUrl(ValueConverter.toString(reader.getValue(), null));
        }
    }
}
