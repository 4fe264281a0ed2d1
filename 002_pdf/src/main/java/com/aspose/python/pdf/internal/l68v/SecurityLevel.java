/*
 * Enumeration of two levels, Low as 2 and Full as 3; the static block registers each name with its
 * value so EnumBase can convert between them.
 */
package com.aspose.python.pdf.internal.l68v;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SecurityLevel extends EnumBase {
   public static final int Low = 2;
   public static final int Full = 3;

   private SecurityLevel() {
   }

   static {
      EnumBase.register(new EnumBase.ValueNameMapper(SecurityLevel.class, Integer.class) {
         {
            this.addValue("Low", 2L);
            this.addValue("Full", 3L);
         }
      });
   }
}
