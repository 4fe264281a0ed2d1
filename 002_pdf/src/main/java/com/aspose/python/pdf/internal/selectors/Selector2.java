package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents a selector.
 * */
public interface Selector2 {
    /**
     Gets the kind of the selector.
     * */
    int getKind();

    /**
     Gets the representation of the selector in CSS code, i.e.
     the necessary string to get this selector if parsed.
     * */
    String toCssText();

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    boolean matches(Element element, String pseudoElement);

    /**
     Gets the specificity of the selector.
     * */
    int getSpecificity();
}
