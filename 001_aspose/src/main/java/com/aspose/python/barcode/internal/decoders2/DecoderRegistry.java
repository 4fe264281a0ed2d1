/*
 * Runs an ordered set of parsing strategies over one byte array and returns the entries from the
 * first one whose tryDecode returns true. The list is built once in the static initializer, and
 * decode is static, so no instance is needed.
 */
package com.aspose.python.barcode.internal.decoders2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;

import java.util.Iterator;

public class DecoderRegistry {

    private static GenericList2<Decoder> decoders;

    // Tries each decoder in order; the first one that succeeds supplies the result.
    public static TiffDataType[] decode(byte[] data, boolean isBigTiff) {
        GenericList2<TiffDataType> output = new GenericList2<TiffDataType>();
        Iterator<Decoder> iterator = decoders.getEnumerator();
        while (iterator.hasNext()) {
            Decoder decoder = iterator.next();
            // The single-slot array lets a decoder hand back a different list. Reading
            // outputRef[0] afterwards keeps that replacement for later attempts and for the
            // result.
            GenericList2<TiffDataType>[] outputRef = new GenericList2[]
                    {output};
            boolean ret = decoder.tryDecode(data, isBigTiff, outputRef);
            output = outputRef[0];
            if (ret) {
                return (TiffDataType[]) output.toArray(new TiffDataType[0]);
            }

        }

        // Reached when no registered decoder returned true.
        return null;
    }

    public DecoderRegistry() {

    }

    static {
        // Registration order is the trial order, so the offset-0 PlainDecoder runs before the
        // decoders that check for a header.
        decoders = new GenericList2<Decoder>();
        decoders.add3(new PlainDecoder());
        decoders.add3(new PrefixedAsciiDecoder());
        decoders.add3(new ExtendedPrefixDecoder());
        decoders.add3(new VersionPrefixDecoder());
        decoders.add3(new PrefixCheckDecoder());
        decoders.add3(new SwitchOffsetDecoder());
        decoders.add3(new OffsetDecoder());
    }

}
