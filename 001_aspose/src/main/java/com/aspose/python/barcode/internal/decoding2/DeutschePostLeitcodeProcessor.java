/*
 * Decodes an Interleaved 2 of 5 bar sequence as a Deutsche Post Leitcode. It accepts only a
 * seven-entry sequence, turns it into digits and, unless checksum validation is OFF, separates the
 * check part through decodeWithCheck.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class DeutschePostLeitcodeProcessor extends Interleaved2Of5Decoder {
    @Override
    public SymbologyDecoder copy() {
        return new DeutschePostLeitcodeProcessor();
    }

    @Override
    public DecodeResult decode(Integer[] barSequence, BaseDecodeType allowedSymbologies, DecodeOptions options) {
        // The accepted length is 7, one more than the Identcode processor accepts.
        if (barSequence.length != 7) {
            return null;
        }
        DecodeResult data = new DecodeResult(DecodeType.DEUTSCHE_POST_LEITCODE, barSequence);
        String rawData = toDigitString(barSequence);
        if (StringHelper.isNullOrEmpty(rawData)) {
            return null;
        }
        if (options.checksumMode != ChecksumValidation.OFF) {
            ChecksumSplit csRef = decodeWithCheck(rawData, DecodeType.DEUTSCHE_POST_LEITCODE, 1);
            if (null == csRef) {
                return null;
            }
            // With checksum validation OFF, none of this runs and the whole digit string becomes
            // the text.
            data.checksumStatus = 3;
            data.checksumText = csRef.checksum;
            rawData = csRef.body;
        }
        data.text = rawData;
        return data;
    }

}
