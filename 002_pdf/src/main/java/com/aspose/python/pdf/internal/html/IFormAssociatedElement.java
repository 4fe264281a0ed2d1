package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 * Knows about the form element that is associated to the object.
 */
public interface IFormAssociatedElement {
    /**
     * Gets or sets the associated form for the element.
     */
    Element getForm();

    /**
     * Counterpart of getForm; together they form the read/write form association.
     */
    void setForm(Element value);
}
