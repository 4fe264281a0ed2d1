/*
 * Defines one parsing strategy: tryDecode returns whether it succeeded and places the parsed
 * entries in the list held in output[0].
 */
package com.aspose.python.barcode.internal.decoders2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;

interface Decoder {
    boolean tryDecode(byte[] data, boolean isBigTiff,
                      GenericList2<TiffDataType>[] output);

}
