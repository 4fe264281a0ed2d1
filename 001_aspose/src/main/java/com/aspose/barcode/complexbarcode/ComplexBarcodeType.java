/*
 * Two complex barcode types, C and L, are held as the int constants 0 and 1. The static block
 * registers the names Type_C and Type_L for these values with EnumBase.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ComplexBarcodeType extends EnumBase {
	 private ComplexBarcodeType()
     {
     }
     /**
      *  Complex barcode type C.
      */
 
     public static final int TYPE_C = 0; 
     public static final int TYPE_L = 1; 
     static
     {
         register(new PlainInfo(ComplexBarcodeType.class, Integer.class)
         {
             {
                 addValue("Type_C", 0L);
                 addValue("Type_L", 1L);
             }
         });
     }		
}
