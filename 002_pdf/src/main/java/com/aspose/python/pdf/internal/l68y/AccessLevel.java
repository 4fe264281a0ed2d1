/*
 * Enumeration of two access levels, None as 0 and Unrestricted as 1, registered by name with
 * EnumBase.
 */
package com.aspose.python.pdf.internal.l68y;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public final class AccessLevel extends EnumBase {
   public static final int Unrestricted = 1;
   public static final int None = 0;

   /**
    * Not instantiable; callers use the int constants directly.
    */
   private AccessLevel() {
   }

   static {
      EnumBase.register(new EnumBase.ValueNameMapper(AccessLevel.class, Integer.class) {
         {
            this.addValue("Unrestricted", 1L);
            this.addValue("None", 0L);
         }
      });
   }
}
