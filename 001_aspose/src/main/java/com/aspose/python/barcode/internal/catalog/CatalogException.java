/*
 * Exception type for catalog failures; it extends InvalidOperationException, so handlers for that
 * base type also catch it, and each constructor only forwards its message and cause.
 */
package com.aspose.python.barcode.internal.catalog;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

/**
 * The catalog-related exception.
 */
public class CatalogException extends InvalidOperationException
{
    public CatalogException()
    {
        super();
    }

    public CatalogException(String message)
    {
        super(message);
    }

    public CatalogException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
