/*
 * Enumeration of two output modes, Simple as 0 and Full as 1, registered with EnumBase so each
 * value can be mapped to and from its name.
 */
package com.aspose.python.pdf.internal.l68v;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public final class OutputMode extends EnumBase {
   public static final int Simple = 0;
   public static final int Full = 1;

   private OutputMode() {
   }

   static {
      EnumBase.register(new EnumBase.ValueNameMapper(OutputMode.class, Integer.class) {
         {
            this.addValue("Simple", 0L);
            this.addValue("Full", 1L);
         }
      });
   }
}
