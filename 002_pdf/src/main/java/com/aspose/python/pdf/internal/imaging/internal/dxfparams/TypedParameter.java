/*
 * Holds a tag's typed value and an optional default, with three flags packed into one byte:
 * has-default, overridden and status. getValue falls back to the default only while one is
 * recorded and the item is not overridden, and setValue always sets the overridden flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.exceptions.NotImplementedException;

public abstract class TypedParameter<T> extends EntityItem {
    private T value;
    private T defaultValue;
    private static final int HAS_VALUE_BIT = 0;
    private static final int OVERRIDDEN_BIT = 1;
    private static final int STATUS_BIT = 2;
    private byte flags = 0;

    public final T getValue() {
        // Example: after setDefaultValue(5) and no setValue, the flags hold has-value but not
        // overridden, so 5 is returned; after setValue(7), 7 is returned. With no default
        // recorded, the raw value comes back even if it was never set.
        return (!isOverridden() && hasValue()) ? defaultValue : value;
    }

    public final void setValue(T value) {
        setOverridden(true);
        this.value = value;
    }

    /**
     * The value set on the tag, without falling back to the default.
     */
    public final T getRawValue() {
        return value;
    }

    public final T getDefaultValue() {
        return defaultValue;
    }

    public final void setDefaultValue(T value) {
        // The has-value bit records only that a default exists; it is never set by setValue.
        flags = setBit(flags, HAS_VALUE_BIT);
        defaultValue = value;
    }

    public boolean hasValue() {
        return testBit(flags, HAS_VALUE_BIT);
    }

    public int getStatus() {
        return toBit(testBit(flags, STATUS_BIT));
    }

    public void setStatus(int value) {
        // Status is one bit, so toBoolean accepts only 0 and 1 and throws NotImplementedException
        // for any other value.
        flags = toBoolean(value) ? setBit(flags, STATUS_BIT) : clearBit(flags, STATUS_BIT);
    }

    public boolean isOverridden() {
        return testBit(flags, OVERRIDDEN_BIT);
    }

    public void setOverridden(boolean value) {
        flags = value ? setBit(flags, OVERRIDDEN_BIT) : clearBit(flags, OVERRIDDEN_BIT);
    }

    public boolean isUnset() {
        return this.getStatus() == 0;
    }

    private static byte setBit(byte v, int bitNumber) {
        // The & 0xFF drops the byte's sign extension before the bit is merged and the result is
        // cut back to a byte.
        return (byte) (v & 0xFF | (1 << bitNumber));
    }

    private static byte clearBit(byte v, int bitNumber) {
        return (byte) ((v & 0xFF) & (~(1 << bitNumber)));
    }

    private static boolean testBit(byte v, int bitNumber) {
        return ((v & 0xFF) & (1 << bitNumber)) != 0;
    }

    private static int toBit(boolean booleanValue) {
        return booleanValue ? 1 : 0;
    }

    private static boolean toBoolean(int bitValue) {
        switch (bitValue) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Seeds the value without setting the overridden flag, so a default recorded later is still
     * preferred by getValue.
     */
    protected final void setValueDirect(T value) {
        this.value = value;
    }

    public TypedParameter() {

    }
    public TypedParameter(int tag, int status, T defaultValue) {
        this.setTag(tag);
        this.setStatus(status);
        this.setDefaultValue(defaultValue);
    }

    public TypedParameter(int tag, int status) {
        super(tag, status);
    }

    public TypedParameter(int tag) {
        super(tag);
    }

    public void assignValue(Object value) {
        this.setValue((T) value);
    }
}
