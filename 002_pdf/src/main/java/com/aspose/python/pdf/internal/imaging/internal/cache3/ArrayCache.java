/*
 * Hands out arrays by requested length and can release them.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache3;

public interface ArrayCache<T> {
  <RetT> RetT get(int size);

  void clear();
}
