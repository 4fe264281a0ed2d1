/*
 * Enum-style int constants whose numbers match the names Replace, Entitize and None registered in
 * the static block, so names and values can be mapped both ways.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EscapeMode extends EnumBase {
   public static final int REPLACE = 0;
   public static final int ENTITIZE = 1;
   public static final int NONE = 2;

   private EscapeMode() {
   }

   static {
      register(new PlainInfo(EscapeMode.class, Integer.class) {
         {
            this.addValue("Replace", 0L);
            this.addValue("Entitize", 1L);
            this.addValue("None", 2L);
         }
      });
   }
}
