/*
 * Builds a ZebraTemplate whose width and sum come from the first pattern, then adds every pattern,
 * so each must match them or addZebra throws ArgumentException.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

/*This  class builds a ZebraTemplate from a list of patterns.*/

public class ZebraListTemplate extends ZebraTemplate
{
    protected void addPatterns(GenericList2<ZebraPattern> patterns)
    {
        for (int i = 0; i < patterns.size(); i++)
        {            
            // Only the first pattern with a given key is indexed and widens the value ranges.
            addZebra(patterns.getAt(i));
        }
    }                 
    
    public ZebraListTemplate(GenericList2<ZebraPattern> patterns, SingleDecodeType decodeType)
    {
        super(patterns.getAt(0).bytes.length, patterns.getAt(0).sum, decodeType);
        addPatterns(patterns);
    }        
}
