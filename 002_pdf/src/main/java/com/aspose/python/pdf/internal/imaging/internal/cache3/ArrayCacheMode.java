/*
 * Integer constants that select an array cache strategy. They are registered with EnumBase so a
 * value can be turned back into its name, as the unsupported-mode error message does.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ArrayCacheMode extends EnumBase {
  public static final int exactSize = 0;

  public static final int exactOrGreaterSize = 1;

  static {
    EnumBase.register(new Registration());
  }

  private ArrayCacheMode() {
  }

  private static final class Registration extends EnumBase.EnumBuilder {
    Registration() {
      super(ArrayCacheMode.class, Integer.class);
      // Registered values must match the int constants above, or name lookups by value fail.
      addConstant("ExactSize", 0L);
      addConstant("ExactOrGreaterSize", 1L);
    }
  }
}
