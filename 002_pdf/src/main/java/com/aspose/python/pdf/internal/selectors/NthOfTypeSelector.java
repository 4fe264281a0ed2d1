package com.aspose.python.pdf.internal.selectors;

/**
 Represents the :nth-of-type selector.
 * */
public class NthOfTypeSelector extends NthSelector {
    /**
     Initializes a new instance of the NthOfTypeSelector class.

     @param data The functional data.
     * */
    public NthOfTypeSelector(com.aspose.python.pdf.internal.functions.FunctionalData data) {
        // This differs from NthChildSelector only in the second flag, which is false here.
        super(data, "nth-of-type", true, false);
    }
}
