package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.cssom.StyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Parses the style declarations of a browsing context's documents: inline style attributes and
 * the per-element override styles that the DOM writes (SVG presentation attributes among them).
 */
public class StyleEngine {
    private static final String OverrideStyleSlot = "StyleEngine.OverrideStyle";

    public ICSSStyleDeclaration parseInlineStyle(String text, Element element) {
        return new StyleDeclaration(text == null ? StringHelper.Empty : text);
    }

    /**
     * The element's override declaration, created empty on first use and kept with the element
     * (one per pseudo-element).
     */
    public ICSSStyleDeclaration getOverrideStyle(Element element, String pseudoElement) {
        String slot = StringHelper.isNullOrEmpty(pseudoElement) ? OverrideStyleSlot : OverrideStyleSlot + pseudoElement;
        ICSSStyleDeclaration declaration = (ICSSStyleDeclaration) element.getData(slot);
        if (declaration == null) {
            declaration = new StyleDeclaration();
            element.setData(slot, declaration);
        }
        return declaration;
    }
}
