package com.aspose.python.pdf.internal.selectors;

/**
 Represents the :nth-last-of-type selector.
 * */
public class NthLastOfTypeSelector extends NthSelector {
    /**
     Initializes a new instance of the NthLastOfTypeSelector class.

     @param data The functional data.
     * */
    public NthLastOfTypeSelector(com.aspose.python.pdf.internal.functions.FunctionalData data) {
        // Both flags are false: the first as in NthLastChildSelector, the second as in
        // NthOfTypeSelector.
        super(data, "nth-last-of-type", false, false);
    }
}
