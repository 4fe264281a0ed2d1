package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.DocumentFragment;

/**
 * Defines methods to interact with a document fragment.
 */
public interface IDocumentFragmentElement {
    /**
     * Gets the document fragment stored in the element.
     *
     * @return The DOM tree of the stored document fragment.
     */
    DocumentFragment getContent();
}
