package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * An @import rule: the style sheet it imports and the media it applies to.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSImportRule")
public interface ICSSImportRule extends ICSSRule {
    @DOMNameAttribute(name = "href")
    String getHref();

    @DOMNameAttribute(name = "media")
    IMediaList getMedia();

    @DOMNameAttribute(name = "styleSheet")
    ICSSStyleSheet getStyleSheet();
}
