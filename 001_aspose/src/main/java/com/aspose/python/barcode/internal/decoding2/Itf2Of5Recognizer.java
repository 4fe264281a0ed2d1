/*
 * Recognizes the Interleaved 2 of 5 family. The Interleaved2Of5Table supplies scan limits and bar
 * patterns, and buildDecoders chooses which decoders turn read symbols into results for the
 * requested types. setTolerance swaps the working pattern set, and copies share the source's table
 * object.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.util.ArrayList;
import java.util.List;

class Itf2Of5Recognizer extends LinearDecoder
{
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType typeHint)
    {
        // The plain Interleaved 2 of 5 decoder is always added first, even when the hint does not
        // name that type.
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        decoders.add(new Interleaved2Of5Decoder());
        // Italian Post is added only when the hint names it without plain Interleaved 2 of 5; with
        // both named, the Italian decoder is left out.
        if (typeHint.containsAny(DecodeType.ITALIAN_POST_25) && !typeHint.containsAny(DecodeType.INTERLEAVED_2_OF_5))
        {
            decoders.add(new ItalianPost25Decoder());
        }
        if (typeHint.containsAny(DecodeType.ITF_6))
        {
            decoders.add(new Itf6Decoder());
        }
        if (typeHint.containsAny(DecodeType.ITF_14))
        {
            decoders.add(new Itf14Decoder());
        }
        if (typeHint.containsAny(DecodeType.OPC))
        {
            decoders.add(new OpcDecoder());
        }
        if (typeHint.containsAny(DecodeType.DEUTSCHE_POST_IDENTCODE))
        {
            decoders.add(new DeutschePostIdentcodeProcessor());
        }
        if (typeHint.containsAny(DecodeType.DEUTSCHE_POST_LEITCODE))
        {
            decoders.add(new DeutschePostLeitcodeProcessor());
        }
        return decoders;
    }

    @Override
    public boolean supportsType(BaseDecodeType typeHint)
    {
        // Any one of these seven types in the hint makes this return true.
        return typeHint.containsAny(DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25,
                DecodeType.ITF_6, DecodeType.ITF_14, DecodeType.OPC,
                DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE);
    }

    @Override
    public void setTolerance(int value)
    {
        // The value goes straight to the table's getPattern, where only its last two decimal
        // places pick the pair pattern.
        workArea = Interleaved2Of5Table.getPattern(value);
    }

    @Override
    public BarcodeDecoder copy()
    {
        return new Itf2Of5Recognizer(this);
    }

   /// <summary>
   /// Initializes new instance of <see cref="Itf2Of5Recognizer"/> class
   /// using <see cref="DecodeOptions"/> object with parameters for recognition.
   /// </summary>
   /// <param name="options"><see cref="DecodeOptions"/> object with parameters.</param>
    public Itf2Of5Recognizer(DecodeOptions options)
    {
        super(options);
        this.options3 = new Interleaved2Of5Table(options);
    }

   /// <summary>
   /// Initializes new instance of <see cref="Itf2Of5Recognizer"/> class
   /// using existing <see cref="Itf2Of5Recognizer"/>.
   /// </summary>
   /// <param name="other">Existing <see cref="Itf2Of5Recognizer"/>.</param>
    public Itf2Of5Recognizer(Itf2Of5Recognizer other)
    {
        super(other);
        // The table object is shared with the source rather than rebuilt from options.
        this.options3 = other.options3;
    }
}
