/*
 * Decodes EAN-14 symbols. The inherited decodeSymbol splits the bars into body and checksum, the
 * body is parsed as a GS1 element string, and the result is kept only when it is a single 01
 * element of 16 digits once parentheses are removed.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Ean14Processor extends ApplicationIdentifierDecoder {
    @Override
    public SymbologyDecoder copy() {
        return new Ean14Processor();
    }

    @Override
    public DecodeResult decode(Integer[] barSequence, BaseDecodeType allowedSymbologies, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.EAN_14, barSequence);
        ChecksumSplit csRef = decodeSymbol(barSequence, options);
        if (null == csRef) {
            return null;
        } else {
            result.checksumStatus = csRef.count;
            result.checksumText = csRef.checksum;
            String rawData = csRef.body;
            // The one-slot array receives the parsed string from tryParseElementString.
            String[] refParts = new String[]{""};
            if (!Gs1Helper.tryParseElementString(rawData, new char[0], true, refParts)) {
                return null;
            } else {
                String parsedString = refParts[0];
                String referenceNoBraces = StringHelper.replaceString(parsedString, "(", "");
                referenceNoBraces = StringHelper.replaceString(referenceNoBraces, ")", "");
                // For example, "(01)12345678901231" becomes "0112345678901231", which is 16
                // characters starting with "01" and is accepted. Any other element or length is
                // rejected.
                if (referenceNoBraces.length() == 16 && StringHelper.startsWith(referenceNoBraces, "01")) {
                    result.text = formatText(true, parsedString);
                    return result;
                } else {
                    return null;
                }
            }
        }
    }
}
