/*
 * One shared instance is created at class load behind a private constructor; its text form is
 * StringHelper.empty.
 */
package com.aspose.python.barcode.internal.arrays;

@Immutable
public final class NullMarker
{
    public static final NullMarker instance;
    
    private NullMarker() {
    }
    
    @Override
    public String toString() {
        return StringHelper.empty;
    }
    
    static {
        instance = new NullMarker();
    }
}
