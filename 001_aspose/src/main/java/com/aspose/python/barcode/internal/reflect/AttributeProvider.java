/*
 * Contract for listing custom attributes, either all of them or only those of one runtime type,
 * and for testing whether one is defined.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;

public interface AttributeProvider {
    Object[] getCustomAttributes(boolean inherit);

    Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit);

    boolean isDefined(RuntimeType attributeType, boolean inherit);
}
