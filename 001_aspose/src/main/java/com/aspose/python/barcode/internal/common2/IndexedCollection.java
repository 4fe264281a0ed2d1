/*
 * Declares an interface that exposes an element count and looks up elements by integer index.
 */
package com.aspose.python.barcode.internal.common2;

public interface IndexedCollection
{
   int size();

   Object get(int index);
}
