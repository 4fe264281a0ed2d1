package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.util.List;

class MsiRecognizer extends LinearDecoder
{
    protected com.aspose.python.barcode.internal.collections2.GenericList2<SymbologyDecoder> buildDecoders2(BaseDecodeType typeHint)
    {
        com.aspose.python.barcode.internal.collections2.GenericList2<SymbologyDecoder> decoders = new com.aspose.python.barcode.internal.collections2.GenericList2<SymbologyDecoder>();
        if (typeHint.containsAny(DecodeType.MSI))
        {
            decoders.add3(new MsiDecoder());
        }
        return decoders;
    }

    @Override
    public boolean supportsType(BaseDecodeType typeHint)
    {
        return typeHint.containsAny(DecodeType.MSI);
    }

    @Override
    public BarcodeDecoder copy()
    {
        return new MsiRecognizer(this);
    }

    @Override
    public void setTolerance(int value)
    {
        workArea = MsiTable.getPattern(value);
    }

   /// <summary>
   /// Initializes new instance of <see cref="MsiRecognizer"/> class
   /// using <see cref="DecodeOptions"/> object with parameters for recognition.
   /// </summary>
   /// <param name="options"><see cref="DecodeOptions"/> object with parameters.</param>
    public MsiRecognizer(DecodeOptions options)
    {
        super(options);
        this.options3 = new MsiTable(options);
    }

   /// <summary>
   /// Initializes new instance of <see cref="MsiRecognizer"/> class
   /// using existing <see cref="MsiRecognizer"/>.
   /// </summary>
   /// <param name="other">Existing <see cref="MsiRecognizer"/>.</param>
    public MsiRecognizer(MsiRecognizer other)
    {
        super(other);
        this.options3 = other.options3;
    }

    @Override
    protected List buildDecoders(BaseDecodeType base)
    {
        return buildDecoders2(base);
    }
}
