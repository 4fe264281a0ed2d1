/*
 * Enumeration of three XML type modes numbered 0 to 2; the static registration gives EnumBase a
 * name for each value.
 */
package com.aspose.python.pdf.internal.l68v;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public final class XmlTypeMode extends EnumBase {
   public static final int TypesWhenNeeded = 0;
   public static final int TypesAlways = 1;
   public static final int XsdString = 2;

   /**
    * The class only carries int constants, so it is never instantiated.
    */
   private XmlTypeMode() {
   }

   static {
      EnumBase.register(new EnumBase.ValueNameMapper(XmlTypeMode.class, Integer.class) {
         {
            this.addValue("TypesWhenNeeded", 0L);
            this.addValue("TypesAlways", 1L);
            this.addValue("XsdString", 2L);
         }
      });
   }
}
