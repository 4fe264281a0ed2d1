/*
 * Enumeration of nine security action codes, numbered 2 through 10, registered with EnumBase so
 * each code maps to its name. Declaration order does not follow the numbers (Assert is 3, Demand
 * is 2), so code must compare against the constants rather than rely on position.
 */
package com.aspose.python.pdf.internal.l68y;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

@Serializable2
public final class SecurityAction extends EnumBase {
   public static final int Assert = 3;
   public static final int Demand = 2;
   public static final int Deny = 4;
   public static final int InheritanceDemand = 7;
   public static final int LinkDemand = 6;
   public static final int PermitOnly = 5;
   public static final int RequestMinimum = 8;
   public static final int RequestOptional = 9;
   public static final int RequestRefuse = 10;

   private SecurityAction() {
   }

   static {
      // Each addValue pairs a name with the same number as its constant; a new constant needs a
      // matching line here to get a name.
      EnumBase.register(new EnumBase.ValueNameMapper(SecurityAction.class, Integer.class) {
         {
            this.addValue("Assert", 3L);
            this.addValue("Demand", 2L);
            this.addValue("Deny", 4L);
            this.addValue("InheritanceDemand", 7L);
            this.addValue("LinkDemand", 6L);
            this.addValue("PermitOnly", 5L);
            this.addValue("RequestMinimum", 8L);
            this.addValue("RequestOptional", 9L);
            this.addValue("RequestRefuse", 10L);
         }
      });
   }
}
