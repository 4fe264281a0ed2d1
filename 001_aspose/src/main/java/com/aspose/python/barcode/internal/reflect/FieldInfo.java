/*
 * Abstract base for a field description. Subclasses supply the field type, the attribute bits, the
 * backing java.lang.reflect.Field and value access. The is- methods derive access level and
 * modifiers from getAttributes using FieldAttributes. setValue funnels into setValueWithBinder,
 * and hasAttribute goes through the inherited attribute query.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.CustomAttribute;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.reflect.Field;

public abstract class FieldInfo extends MemberInfo {
    protected FieldInfo() {

    }

    public abstract RuntimeType getFieldType();

    public abstract Object getValue(Object object);

    public abstract void setValueWithBinder(Object object, Object value, int invokeAttr, Binder binder, Culture culture);

    /**
     * Uses invokeAttr 0, RuntimeType's default binder and a null culture, so callers get default
     * binding without passing these values.
     */
    public void setValue(Object obj, Object value) {
        setValueWithBinder(obj, value, 0, RuntimeType.getDefaultBinder(), null);
    }

    public abstract Field getField();

    @Override
    public int getMemberKind() {
        // Equals MemberKinds.field.
        return 4;
    }

    public abstract int getAttributes();

    /**
     * Single-bit tests: any nonzero result after masking means the bit is set.
     */
    public boolean isLiteral() {
        return (getAttributes() & FieldAttributes.literal) != 0;
    }

    public boolean isStatic() {
        return (getAttributes() & FieldAttributes.isStaticFlag) != 0;
    }

    public boolean isInitOnly() {
        return (getAttributes() & FieldAttributes.initOnly) != 0;
    }

    /**
     * Access checks compare the masked low three bits for equality. Bits 16 and up do not affect
     * them, so attributes 22 and 6 are both public.
     */
    public boolean isPublic() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.publicAccess;
    }

    public boolean isPrivate() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.privateAccess;
    }

    public boolean isFamily() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.family;
    }

    public boolean isAssembly() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.assembly;
    }

    public boolean isFamilyAndAssembly() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.familyAndAssembly;
    }

    public boolean isFamilyOrAssembly() {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.familyOrAssembly;
    }

    /**
     * Gives the same result as a nonzero test, since pinvokeImpl is a single bit.
     */
    public boolean isPinvokeImpl() {
        return (getAttributes() & FieldAttributes.pinvokeImpl) == FieldAttributes.pinvokeImpl;
    }

    public boolean isSpecialName() {
        return (getAttributes() & FieldAttributes.specialName) == FieldAttributes.specialName;
    }

    /**
     * Asks for attributes of type CustomAttribute without inheritance, and returns true when at
     * least one comes back.
     */
    public boolean hasAttribute() {
        return getCustomAttributes(NumberUtil.getType(CustomAttribute.class), false).length != 0;
    }

    public Object getRawConstantValue() {
        throw new NotSupportedException("This non-CLS method is not implemented.");
    }
}
