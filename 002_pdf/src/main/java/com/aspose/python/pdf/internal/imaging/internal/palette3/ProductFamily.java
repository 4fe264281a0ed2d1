package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The product family a licence is issued for, and the version of the imaging code.
 */
public enum ProductFamily {
    IMAGING;

    /** The version, from ProductInfo's major, minor and hotfix numbers. */
    public static final String VERSION = "21.8.0";

    /** What follows the product's name in a title it writes: the version. */
    public static final String productName = VERSION;
}
