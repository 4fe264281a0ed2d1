/*
 * Enumerates four upsampler kinds as int constants 0 to 3; the static block registers each value
 * with EnumBase under its name, and the private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Upsampler extends EnumBase {
   public static final int INT_UPSAMPLER = 0;
   public static final int H2V2_UPSAMPLER = 1;
   public static final int H2V1_UPSAMPLER = 2;
   public static final int FULLSIZE_UPSAMPLER = 3;

   private Upsampler() {
   }

   static {
      EnumBase.register(new EnumBase.PlainInfo(Upsampler.class, Integer.class) {
         {
            this.addValue("IntUpsampler", 0L);
            this.addValue("H2V2Upsampler", 1L);
            this.addValue("H2V1Upsampler", 2L);
            this.addValue("FullsizeUpsampler", 3L);
         }
      });
   }
}
