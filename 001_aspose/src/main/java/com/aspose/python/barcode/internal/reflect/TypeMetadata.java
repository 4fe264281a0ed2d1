/*
 * Base description of a type that answers attribute queries through
 * AnnotationUtil.collectUnsupportedAttributes. The two getCustomAttributes overloads differ only
 * in the type they pass to it.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TypeMetadata implements AttributeProvider {
    /**
     * Protected constructor, so instances come only from subclasses.
     */
    protected TypeMetadata() {

    }

    public ResourceProvider getBaseType() {
        throw new NotImplementedException();
    }

    public String getNamespace() {
        throw new NotImplementedException();
    }

    public String getFullName() {
        throw new NotImplementedException();
    }

    public RuntimeType[] getGenericArguments() {
        throw new NotImplementedException();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Uses Object's runtime type as the filter; neither overload uses the inherit argument.
        return AnnotationUtil.collectUnsupportedAttributes(this, NumberUtil.getType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        // Rejects null first, then any type whose underlying type is not a ClassType, so only
        // runtime-provided classes reach the collector.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        ClassType runtimeType = NumberUtil.castAs(attributeType.getUnderlyingType(), ClassType.class);
        if (runtimeType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return AnnotationUtil.collectUnsupportedAttributes(this, runtimeType);
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {
        throw new NotSupportedException();
    }
}
