/*
 * Wraps the head element and exposes its profile attribute as a string DOM property that reads and
 * writes the attribute directly, with nothing cached.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLHeadElement")
public class HTMLHeadElement extends HTMLElement {
    public HTMLHeadElement(ElementName name, Document doc) {
        super(name, doc);
    }

    /**
     * An absent profile attribute maps to the StringHelper.Empty fallback passed here, so callers
     * get that value rather than having to test for absence.
     */
    @DOMNameAttribute(name = "profile")
    public String getProfile() {
        return getAttributeOrDefault("profile", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "profile")
    public void setProfile(String value) {
        setAttribute("profile", value);
    }
}
