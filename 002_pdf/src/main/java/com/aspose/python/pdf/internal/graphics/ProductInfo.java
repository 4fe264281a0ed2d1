/*
 * Holds fixed product identity and version constants in a class that cannot be instantiated; the
 * numeric parts are literals, while both version strings come from one shared family constant.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ProductFamily;

/**
 * Product information.
 * 
 */
public final class ProductInfo
{
    public static final String ASSEMBLY_VERSION = ProductFamily.VERSION;
    public static final String FILE_VERSION = ProductFamily.VERSION;
    public static final String PRODUCT = "Aspose.Imaging for Java";

    public static final int PRODUCT_MAJOR = 21;
    public static final int PRODUCT_MINOR = 8;
    public static final int PRODUCT_HOTFIX = 0;

    public static final String RELEASE_DATE = "2021.08.02";

    private ProductInfo()
    {
    }
}
