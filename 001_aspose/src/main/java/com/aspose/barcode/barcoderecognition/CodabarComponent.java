package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.generation.CodabarSymbol;

/// <summary>
/// The component which defines start and stop symbols to CODABAR barcodes
/// </summary>
public final class CodabarComponent extends RecognitionComponent
{
    /**
     * Symbols default to A. Callers should check isEmpty before trusting them.
     */
    private CodabarSymbol startSymbol = CodabarSymbol.A;
    private CodabarSymbol stopSymbol = CodabarSymbol.A;

    /// <summary>
    /// Gets the start symbol.
    /// </summary>
    /// <returns>The start symbol.</returns>
    public final CodabarSymbol getStartSymbol()
    {
        return startSymbol;
    }

    /// <summary>
    /// Sets the start symbol.
    /// </summary>
    /// <param name="value">
    /// The value of the start symbol.
    /// Valid values are 'A','B','C' or 'D'.
    /// </param>
    public final void setStartSymbol(CodabarSymbol value)
    {
        startSymbol = value;
    }

    /// <summary>
    /// Gets the stop symbol.
    /// </summary>
    /// <returns>The stop symbol.</returns>
    public final CodabarSymbol getStopSymbol()
    {
        return stopSymbol;
    }

    /// <summary>
    /// Sets the stop symbol.
    /// </summary>
    /// <param name="value">
    /// The value of the stop symbol.
    /// Valid values are 'A','B','C' or 'D'.
    /// </param>
    public final void setStopSymbol(CodabarSymbol value)
    {
        stopSymbol = value;
    }


    /**
     * Two empty components are equal whatever symbols they hold. Otherwise both symbols must be
     * the same constant.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CodabarComponent))
        {
            return false;
        }

        CodabarComponent other = (CodabarComponent)obj;

        if (empty != other.empty)
        {
            return false;
        }

        if (empty)
        {
            return true;
        }

        return startSymbol == other.startSymbol
            && stopSymbol == other.stopSymbol;
    }

    @Override
    public int hashCode()
    {
        // 17 equals the 0x11 seed below, so an empty component hashes to the bare seed.
        if (empty)
            return 17;

        // The two symbols are hashed through different helpers, but both reduce a short value
        // before the XOR.
        return 0x11
            ^ ((Short)startSymbol.getValue()).hashCode()
            ^ com.aspose.python.barcode.internal.arrays.Int16Parser.getHashCode(stopSymbol.getValue());
    }

    @Override
    public String toString()
    {
        // An empty component prints as an empty string, not as default symbols.
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
            "StartSymbol = {0}, StopSymbol = {1}",
            startSymbol,
            stopSymbol
        );
    }

    /**
     * Any result that is not a CodabarResult leaves the component empty with A/A symbols.
     */
    CodabarComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        com.aspose.python.barcode.internal.decoderesult.CodabarResult value =
            com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(result, com.aspose.python.barcode.internal.decoderesult.CodabarResult.class);
        if (null != value)
        {
            this.empty = false;
            this.startSymbol = value.start;
            this.stopSymbol = value.stop;
        }
    }

    /**
     * Copies symbols even when other is empty, so the copy equals the source.
     */
    CodabarComponent(CodabarComponent other)
    {
        super(other);
        this.startSymbol = other.startSymbol;
        this.stopSymbol = other.stopSymbol;
    }
}
