/*
 * Int constants 0 Default and 1 OmitDuplicates, registered with FlagsInfo rather than PlainInfo,
 * unlike plain enums.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class NamespaceMode extends EnumBase {
   public static final int DEFAULT = 0;
   public static final int OMIT_DUPLICATES = 1;

   private NamespaceMode() {
   }

   static {
      register(new FlagsInfo(NamespaceMode.class, Integer.class) {
         {
            this.addValue("Default", 0L);
            this.addValue("OmitDuplicates", 1L);
         }
      });
   }
}
