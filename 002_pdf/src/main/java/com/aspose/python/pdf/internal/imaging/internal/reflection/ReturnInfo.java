package com.aspose.python.pdf.internal.imaging.internal.reflection;

/**
 * The attributes on the return value of a method.
 */
public interface ReturnInfo {
    Object[] getCustomAttributes(boolean inherit);
}
