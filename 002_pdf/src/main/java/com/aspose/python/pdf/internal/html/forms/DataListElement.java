/*
 * Wraps an HTMLDataListElement as a form control of kind 6 (FormElementType.DataList) and exposes
 * its options through an OptionCollection.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLDataListElement;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;

public class DataListElement extends FormElement<HTMLDataListElement> {
    private OptionCollection auto_Options;

    public DataListElement(HTMLDataListElement dataListElement) {
        super(dataListElement, 6);
        // Built once from the element's own options; the private setter keeps it fixed for the
        // wrapper's life.
        this.setOptions(new OptionCollection(dataListElement, (FilteredElementCollection) dataListElement.getOptions()));
    }

    public OptionCollection getOptions() {
        return this.auto_Options;
    }

    private void setOptions(OptionCollection value) {
        this.auto_Options = value;
    }
}
