/*
 * Caches one array per requested length: the first get for a size builds an array, and later gets
 * for that size return that same instance until clear. With an element factory, each new array is
 * copied from a shared prefilled array that ensureCapacity grows. The factory therefore runs only
 * for slots beyond the largest length requested so far.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache3;

import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func0;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.reflect.Array;

class PooledArrayCache<T> extends AbstractArrayCache<T> {
  private final DictionaryObject<Object> pool = new DictionaryObject<Object>();
  private Object cached;

  public PooledArrayCache(Class<T> componentType, Func0<T> elementFactory) {
    super(componentType, elementFactory);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <RetT> RetT get(int size) {
    // A negative length fails here with the same error as ensureCapacity, before the pool is
    // consulted.
    if (size < 0) {
      throw new OutOfMemoryError();
    }

    if (pool.containsKey(size)) {
      return (RetT) pool.get(size);
    }

    Object newArray;
    if (elementFactory == null) {
      newArray = TypeChecks.createArray(componentType, new int[]{size});
    } else {
      cached = ensureCapacity(cached, size);
      newArray = Array.newInstance(componentType, size);
      SystemArray.copy(cached, 0, newArray, 0, size);
    }

    pool.put(size, newArray);
    return (RetT) newArray;
  }

  @Override
  public void clear() {
    pool.clear();
    // Dropping the shared array means the next get with a factory refills it from index zero.
    cached = null;
  }
}
