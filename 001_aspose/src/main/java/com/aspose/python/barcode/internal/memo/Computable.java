package com.aspose.python.barcode.internal.memo;

/**
 * Used as parameter of lazy computation function to decompose it to key and value provider.
 */
public abstract class Computable {
    /**
     * Evaluate value for concrete key identifier.
     *
     * @return Double lazy evaluated function value
     */
    public abstract Double evaluate();

}
