package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.collections.HTMLCollection;

/**
 * Defines members to a HTML form element.
 */
public interface IHTMLFormElement {
    /**
     * Gets the corresponding elements in the form.
     *
     * @return The list of elements.
     */
    HTMLCollection getElements();
}
