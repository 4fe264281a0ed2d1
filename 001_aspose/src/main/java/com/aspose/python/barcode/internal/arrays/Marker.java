/*
 * One shared instance is created at class load; the private constructor allows no others.
 */
package com.aspose.python.barcode.internal.arrays;

@Immutable
public class Marker
{
    public static final Marker instance;
    
    private Marker() {
    }
    
    static {
        instance = new Marker();
    }
}
