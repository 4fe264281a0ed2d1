package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.Int32;

/**
 Represents the :in-range selector.
 * */
public class InRangeSelector extends InputPseudoClassSelector {
    public InRangeSelector() {
        super("in-range");
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        // Check for input type
        if (!isInputElement(element))
            return false;

        // Check for type number
        if (!hasAttributeValue(element, "type", "number"))
            return false;

        // Check if the value is present
        if (!element.hasAttribute("value"))
            return true;

        int value;
        {
            int[] tempOut_value = {0};
            // A value that tryParse rejects is likewise treated as in range.
            if (!Int32.tryParse(element.getAttribute("value"), tempOut_value)) {
                return true;
            } else
                value = tempOut_value[0];
        }

        // A missing or unparsable bound leaves that side open at the int extreme. min="5" alone
        // gives [5, Integer.MAX_VALUE]. If min > max, no value is in range.
        int min = Integer.MIN_VALUE;
        int max = Integer.MAX_VALUE;

        if (element.hasAttribute("min")) {
            int[] tempOut_min = {0};
            if (!Int32.tryParse(element.getAttribute("min"), tempOut_min)) {
                min = Integer.MIN_VALUE;
            } else
                min = tempOut_min[0];
        }

        if (element.hasAttribute("max")) {
            int[] tempOut_max = {0};
            if (!Int32.tryParse(element.getAttribute("max"), tempOut_max)) {
                max = Integer.MAX_VALUE;
            } else
                max = tempOut_max[0];
        }

        // Perform the check
        return min <= value && value <= max;
    }
}
