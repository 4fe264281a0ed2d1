/*
 * Decodes an Interleaved 2 of 5 bar sequence as a Deutsche Post Identcode. It accepts only a
 * six-entry sequence, converts it to digits and, unless checksum validation is OFF, splits off the
 * check part with decodeWithCheck before storing the text.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class DeutschePostIdentcodeProcessor extends Interleaved2Of5Decoder {
    @Override
    public SymbologyDecoder copy() {
        return new DeutschePostIdentcodeProcessor();
    }

    @Override
    public DecodeResult decode(Integer[] barSequence, BaseDecodeType allowedSymbologies, DecodeOptions options) {
        // Any other length is rejected before any digits are decoded.
        if (barSequence.length != 6) {
            return null;
        }
        DecodeResult data = new DecodeResult(DecodeType.DEUTSCHE_POST_IDENTCODE, barSequence);
        String rawData = toDigitString(barSequence);
        if (StringHelper.isNullOrEmpty(rawData)) {
            return null;
        }
        if (options.checksumMode != ChecksumValidation.OFF) {
            ChecksumSplit csRef = decodeWithCheck(rawData, DecodeType.DEUTSCHE_POST_IDENTCODE, 1);
            if (null == csRef) {
                return null;
            }
            // When checksum validation is OFF, this block is skipped and the text keeps every
            // decoded digit, including any check digit.
            data.checksumStatus = 3;
            data.checksumText = csRef.checksum;
            rawData = csRef.body;
        }
        data.text = rawData;
        return data;
    }

}
