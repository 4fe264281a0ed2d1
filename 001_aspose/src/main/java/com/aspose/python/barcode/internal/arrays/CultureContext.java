/*
 * Holds one process-wide locale override in a static field. getCurrentLocale returns that
 * override, or the JVM default Locale while it is unset or after resetLocale clears it.
 */
package com.aspose.python.barcode.internal.arrays;

import java.util.Locale;

public class CultureContext
{
    private static Locale currentLocale;
    
    public static void setCurrentLocale(final Locale currentLocale) {
        CultureContext.currentLocale = currentLocale;
    }
    
    public static Locale getCurrentLocale() {
        return (CultureContext.currentLocale != null) ? CultureContext.currentLocale : Locale.getDefault();
    }
    
    public static void resetLocale() {
        CultureContext.currentLocale = null;
    }
}
