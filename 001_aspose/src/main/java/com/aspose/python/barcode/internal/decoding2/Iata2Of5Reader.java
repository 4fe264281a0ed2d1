/*
 * Scans lines for IATA 2 of 5 by reusing the Standard 2 of 5 scanner. The constructor swaps in
 * IATA settings, setTolerance rebuilds the digit pattern table for IATA at the given tolerance,
 * and buildDecoders passes the read values to an Iata2Of5Decoder.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.util.ArrayList;
import java.util.List;

/**
 *  Linear scanner for the IATA_2_OF_5 symbology: the Standard 2 of 5 scanner over tables read as
 *  IATA 2 of 5.
 */
class Iata2Of5Reader extends Standard2Of5Reader
{
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType request)
    {
        List<SymbologyDecoder> result = new ArrayList<SymbologyDecoder>();
        // The list stays empty when the request lacks IATA 2 of 5, so no decoder runs.
        if (request.containsAny(DecodeType.IATA_2_OF_5))
            result.add(new Iata2Of5Decoder());
        return result;
    }

    @Override
    public boolean supportsType(BaseDecodeType symbologies)
    {
        return symbologies.containsAny(DecodeType.IATA_2_OF_5);
    }

    @Override
    public void setTolerance(int tolerance)
    {
        this.workArea = Standard2Of5Settings.getDigitPattern(tolerance, DecodeType.IATA_2_OF_5);
    }

    @Override
    public BarcodeDecoder copy()
    {
        return new Iata2Of5Reader(this);
    }

    public Iata2Of5Reader(DecodeOptions initializer2)
    {
        super(initializer2);
        // This must follow super, because it replaces the settings the superclass constructor
        // stored.
        this.options3 = new Standard2Of5Settings(initializer2, DecodeType.IATA_2_OF_5);
    }

    public Iata2Of5Reader(Iata2Of5Reader instance)
    {
        super(instance);
    }
}
