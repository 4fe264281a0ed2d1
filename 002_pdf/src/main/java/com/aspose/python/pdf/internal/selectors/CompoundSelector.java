package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents a compound selector.
 * */
public class CompoundSelector extends AbstractSelector {
    private AbstractSelector left;
    private AbstractSelector right;

    /**
     Initializes a new instance of the CompoundSelector class.

     @param a The first selector.
     @param b The second selector.
     * */
    public CompoundSelector(AbstractSelector a, AbstractSelector b) {
        this.left = a;
        this.right = b;
    }

    /**
     Gets the kind of the selector.
     * */
    @Override
    public int getKind() {
        return AbstractSelector.COMPOUND;
    }

    /**
     Gets the representation of the selector in CSS code, i.e.
     the necessary string to get this selector if parsed.
     * */
    @Override
    public String toCssText() {
        // The parts are joined with no separator, so "a" and "[href]" give "a[href]".
        return StringHelper.concat(new String[]{left.toCssText(), right.toCssText()});
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Evaluation short-circuits: the right part is not evaluated when the left fails.
        return left.matches(element, pseudoElement) && right.matches(element, pseudoElement);
    }

    /**
     Gets the specificity of the selector.
     * */
    @Override
    public int getSpecificity() {
        // Specificities add, so two attribute selectors give 10 + 10 = 20.
        return left.getSpecificity() + right.getSpecificity();
    }

    @Override
    public boolean isPseudoElement() {
        // Only the right part decides. A pseudo-element on the left is not reported.
        return right.isPseudoElement();
    }

    @Override
    public void setContext(com.aspose.python.pdf.internal.cascade.CascadeContext value) {
        // The context is forwarded to both parts without calling super, so this selector's own
        // getContext stays null.
        left.setContext(value);
        right.setContext(value);
    }
}
