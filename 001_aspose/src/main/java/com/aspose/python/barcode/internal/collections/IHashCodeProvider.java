package com.aspose.python.barcode.internal.collections;

/**
 * <p>Supports the customization of hash code generation for objects.</p>
 */
@Deprecated
public interface IHashCodeProvider {

    /**
     * Deprecated; supplies a hash only, with no matching equality test.
     */
    int getHashCode(Object cs);
}
