package com.aspose.mw.barcode;

/**
 * Super class for all wrapper classes
 */
abstract public class MwJavaWrapper<T> {

    /**
     * The base object
     */
    protected T nativeObject;

    public MwJavaWrapper() {
    }

    /**
     * Ctor
     * @param nativeObj base object
     */
    public MwJavaWrapper(T nativeObj) throws MwBarcodeException {
        // The native object is stored before init() runs, so a subclass init() can already read it
        // through getNativeObject(). Any exception from init() is rethrown as MwBarcodeException
        // carrying only its message.
        try {
            this.nativeObject = nativeObj;
            init();
        } catch (Exception ex) {
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Initialize java wrapper
     */
    protected abstract void init() throws MwBarcodeException;

    /**
     * Returns the wrapped object
     * @return base object
     */
    public T getNativeObject() {
        return nativeObject;
    }

    /**
     * Indicates whether instance is wrapper of null object
     * @return whether underlying object is null
     */
    public boolean isNull() {
        return nativeObject == null;
    }

    /**
     * hashCode and toString are final and delegate to the wrapped object, so both throw
     * NullPointerException when isNull() is true.
     */
    @Override
    public final int hashCode() {
        return getNativeObject().hashCode();
    }

    @Override
    public final String toString() {
        return getNativeObject().toString();
    }
}
