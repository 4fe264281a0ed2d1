package com.aspose.python.pdf.internal.selectors;

/**
 Represents the :nth-child selector.
 * */
public class NthChildSelector extends NthSelector {
    /**
     Initializes a new instance of the NthChildSelector class.

     @param data The functional data.
     * */
    public NthChildSelector(com.aspose.python.pdf.internal.functions.FunctionalData data) {
        // The flags differ from nth-last-child only in the first and from nth-of-type only in the
        // second.
        super(data, "nth-child", true, true);
    }
}
