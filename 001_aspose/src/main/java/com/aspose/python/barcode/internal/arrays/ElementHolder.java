/*
 * Carries one ResourceProvider, fixed at construction, for example into ActionTask.execute.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.reflect.ResourceProvider;

public class ElementHolder {
    private ResourceProvider element;

    public ElementHolder(ResourceProvider e) {
        element = e;
    }

    public ResourceProvider getElement() {
        return element;
    }
}
