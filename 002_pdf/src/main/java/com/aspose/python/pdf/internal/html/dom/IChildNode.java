/*
 * Interface with one no-argument remove method, tagged ChildNode through DOMNameAttribute.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNameAttribute(name = "ChildNode")
@DOMNoInterfaceObjectAttribute()
public interface IChildNode {
    @DOMNameAttribute(name = "remove")
    void remove();
}
