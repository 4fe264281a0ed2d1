package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * The symbology a decoder's pattern tables belong to; the tables set it when they are built.
 */
abstract class DecodeTypeHolder
{
    protected SingleDecodeType decodeType = DecodeType.NONE;
}
