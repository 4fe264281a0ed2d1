/*
 * Abstract class with no members, usable only through subclasses.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class Resource {
}
