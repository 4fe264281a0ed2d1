package com.aspose.python.pdf.internal.selectors;

/**
 Represents the :nth-last-child selector.
 * */
public class NthLastChildSelector extends NthSelector {
    /**
     Initializes a new instance of the NthLastChildSelector class.

     @param data The functional data.
     * */
    public NthLastChildSelector(com.aspose.python.pdf.internal.functions.FunctionalData data) {
        // This differs from NthChildSelector only in the first flag, which is false here.
        super(data, "nth-last-child", false, true);
    }
}
