/*
 * Empty package-private class with no members and no behaviour.
 */
package com.aspose.python.barcode.internal.tiff4;

class Placeholder
{
}
