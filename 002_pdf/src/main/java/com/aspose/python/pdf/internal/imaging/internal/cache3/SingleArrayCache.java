/*
 * Keeps one array that only grows. get returns it with at least size elements, so a caller may
 * receive a longer array that still holds elements from earlier use.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache3;

import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func0;

class SingleArrayCache<T> extends AbstractArrayCache<T> {
  private Object cached;

  public SingleArrayCache(Class<T> componentType, Func0<T> elementFactory) {
    super(componentType, elementFactory);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <RetT> RetT get(int size) {
    cached = ensureCapacity(cached, size);
    return (RetT) cached;
  }

  @Override
  public void clear() {
    // The next get allocates afresh.
    cached = null;
  }
}
