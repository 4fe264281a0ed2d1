package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.Int32;

/**
 Represents the :out-of-range selector.
 * */
public class OutOfRangeSelector extends InputPseudoClassSelector {
    public OutOfRangeSelector() {
        super("out-of-range");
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
            return false;

        int value;
        {
            int[] tempOut_value = {0};
            // A value that tryParse rejects is not out of range either.
            if (!Int32.tryParse(element.getAttribute("value"), tempOut_value)) {
                return false;
            } else
                value = tempOut_value[0];
        }

        // Bounds default to the int extremes, so a missing or unparsable side can never be
        // exceeded. With min 1 and max 10, values 0 and 11 match but 10 does not. If min > max,
        // every parsed value matches.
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
        return value < min || max < value;
    }
}
