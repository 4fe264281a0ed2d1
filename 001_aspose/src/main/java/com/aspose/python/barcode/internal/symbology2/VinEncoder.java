/*
 * Encodes a VIN as Code 39. The text is filtered to VIN characters, I, O and Q are replaced by 0,
 * and the computed check character is placed at index 8. The result is passed with a leading "I"
 * to the inherited Code 39 getText, which skips its own checksum when the type is VIN.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class VinEncoder extends Code39Encoder2
{
    public VinEncoder(BaseBarcodeOptions settings)
    {
        super(settings);
    }
    
    @Override
    public String getText(String codeText)
    {
        String cleanedText = CharFilter.filter(codeText, CharFilter.VIN_CHARS, 17);
        
        cleanedText = StringHelper.replaceString(cleanedText, "I", "0");
        cleanedText = StringHelper.replaceString(cleanedText, "O", "0");
        cleanedText = StringHelper.replaceString(cleanedText, "Q", "0");
        
        ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), cleanedText);
        
        if (calc != null)
        {
            String checksum = calc.calculate();
            if (checksum != null)
            {
                setChecksum(checksum);
                // Index 8 is the ninth character. Whatever stood there is removed and the checksum
                // is inserted in its place.
                String requaredText = StringHelper.removeRange(cleanedText, 8, 1);
                requaredText = StringHelper.insertAt(requaredText, 8, checksum);
                cleanedText = requaredText;
            }            
        }
        
        setEncodedText(cleanedText);

        return super.getText(StringHelper.concatAll(new String[]{ "I", cleanedText }));
    }
}
