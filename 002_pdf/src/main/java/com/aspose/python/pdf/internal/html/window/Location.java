/*
 * URL object for a window location that copies its starting href from another Url and changes it
 * through assign or replace.
 */
package com.aspose.python.pdf.internal.html.window;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "Location")
public class Location extends Url {

    public Location(Url href) {
        super(href.getHref());
    }


    @DOMNameAttribute(name = "assign")
    public void assign(String href) {
        // assign and replace have the same body here; both just set href.
        setHref(href);
    }


    @DOMNameAttribute(name = "reload")
    public void reload() {
    }

    @DOMNameAttribute(name = "replace")
    public void replace(String href) {
        setHref(href);
    }
}
