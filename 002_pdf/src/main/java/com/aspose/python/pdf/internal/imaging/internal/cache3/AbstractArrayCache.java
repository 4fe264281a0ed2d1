package com.aspose.python.pdf.internal.imaging.internal.cache3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func0;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.lang.reflect.Array;

/**
 * Base for both cache strategies. It holds the component type in its primitive form where there is
 * one (byte.class and Byte.class both give byte[] arrays, which every caller casts to) and an
 * optional factory for filling new slots.
 */
public abstract class AbstractArrayCache<T> implements ArrayCache<T> {
  protected Class<?> componentType;
  protected final Func0<T> elementFactory;

  protected AbstractArrayCache(Class<T> componentType, Func0<T> elementFactory) {
    this.componentType = java.lang.invoke.MethodType.methodType(componentType).unwrap().returnType();
    this.elementFactory = elementFactory;
  }

  public static <T> ArrayCache<T> create(Class<T> componentType, int mode) {
    return createWithFactory(componentType, mode, null);
  }

  /**
   * exactSize gives a pooled cache with one array per size, and exactOrGreaterSize gives a single
   * growing array. Any other mode throws NotSupportedException naming the mode.
   */
  public static <T> ArrayCache createWithFactory(Class<T> componentType, int mode, Func0<T> elementFactory) {
    switch (mode) {
      case ArrayCacheMode.exactSize:
        return new PooledArrayCache<T>(componentType, elementFactory);

      case ArrayCacheMode.exactOrGreaterSize:
        return new SingleArrayCache<T>(componentType, elementFactory);

    }

    throw new NotSupportedException(StringHelper.concat(new String[]{"The specified strategy type is not supported: ",
        EnumBase.getName(ArrayCacheMode.class, mode)}));
  }

  @Override
  public abstract <RetT> RetT get(int size);

  @Override
  public abstract void clear();

  // Grows the array to at least size elements, filling new slots from the factory if one is set
  protected Object ensureCapacity(Object array, int size) {
    // A negative size is reported as OutOfMemoryError.
    if (size < 0) {
      throw new OutOfMemoryError();
    }

    int capacity = 0;
    if (array == null) {
      array = TypeChecks.createArray(componentType, new int[]{size});
    } else {
      capacity = Array.getLength(array);
      if (capacity < size) {
        Object newArray = TypeChecks.createArray(componentType, new int[]{size});
        // Existing elements are kept. Since capacity < size here, the whole old array is copied.
        System.arraycopy(array, 0, newArray, 0, Math.min(capacity, size));
        array = newArray;
      }
    }

    // Only slots from the old length up are filled, so growing from 4 to 10 fills slots 4 to 9. A
    // null array counts as length 0, and an array that is already large enough is left alone.
    if (elementFactory != null && capacity < size) {
      for (int i = capacity; i < size; i++) {
        Array.set(array, i, elementFactory.get());
      }
    }

    return array;
  }
}
