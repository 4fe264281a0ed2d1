/*
 * Exposes TextSettings' package-private margin accessors as public static calls for code outside
 * this package.
 */
package com.aspose.barcode.generation;

    public class TextMarginAccessor {

    public static void setMargin(TextSettings settingds, Margins margins)
    {
        settingds.setMargin(margins);
    }


    public static Margins getMargin(TextSettings settingds)
    {
        return settingds.getMargin();
    }
}
