/*
 * Catalog exception for load failures; it is a CatalogException, so handlers catching either type
 * receive it.
 */
package com.aspose.python.barcode.internal.catalog;

/**
 * The problem loading catalog-exception.
 */
public class CatalogLoadException extends CatalogException
{
    /**
     * Message and cause stay unset through the implicit no-argument superclass constructor.
     */
    public CatalogLoadException()
    {
    }

    public CatalogLoadException(String message)
    {
        super(message);
    }

    public CatalogLoadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
