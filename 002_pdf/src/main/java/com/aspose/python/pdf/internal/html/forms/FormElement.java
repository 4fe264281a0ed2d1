/*
 * Base of the form wrappers: passes a FormElementType code up to FormControlBase and holds the
 * wrapped HTML element, fixed at construction.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLElement;

public abstract class FormElement<T extends HTMLElement> extends FormControlBase {
    private final T element;

    protected FormElement(T element, int elementType) {
        super(elementType);
        this.element = element;
    }

    public T getHtmlElement() {
        return this.element;
    }
}
