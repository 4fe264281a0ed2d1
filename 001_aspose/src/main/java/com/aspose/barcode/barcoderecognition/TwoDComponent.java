package com.aspose.barcode.barcoderecognition;

/// <summary>
/// The component which stands for 2D barcode components for composite barcodes
/// (e.g. <c>GS1 Databar Expanded Stacked</c> barcode has UPC linear component
/// and 2D component which encodes the data itself)
/// </summary>
public class TwoDComponent extends RecognitionComponent
{
    /// <summary>
    /// Gets a value indicating whether the barcode has two dimensional component (eg: GS1 DataBar Stacked).
    /// </summary>
    /// <value>
    /// If <c>true</c> the barcode has two dimensional component.
    /// </value>
    public boolean hasTwoDComponent()
    {
        // For a component that is not empty, the constructor guarantees this is true.
        return m_TwoDComponent;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TwoDComponent))
        {
            return false;
        }

        TwoDComponent other = (TwoDComponent)obj;
        if (empty != other.empty)
        {
            return false;
        }

        if (empty)
        {
            return true;
        }

        // Empty components compare equal above. Otherwise only the flag is compared.
        return m_TwoDComponent == other.m_TwoDComponent;
    }

    @Override
    public int hashCode()
    {
        if (empty)
            return 0x11;

        // XOR of the seed with the Boolean hash, so true and false give different hashes.
        return 0x11
            ^ ((Boolean)hasTwoDComponent()).hashCode();
    }

    @Override
    public String toString()
    {
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        if (hasTwoDComponent())
            return "2D component exists";

        return "2D component absent";
    }

    /**
     * A non-flagged result or a false flag both leave the component empty.
     */
    TwoDComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        com.aspose.python.barcode.internal.decoderesult.FlaggedResult value =
            com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(result, com.aspose.python.barcode.internal.decoderesult.FlaggedResult.class);
        if (null != value)
        {
            this.empty = false;
            this.m_TwoDComponent = value.flagged;
            // A false flag counts as no 2D component, so the component becomes empty again.
            if (!m_TwoDComponent)
            {
                this.empty = true;
            }
        }
    }

    TwoDComponent(TwoDComponent other)
    {
        super(other);
        this.m_TwoDComponent = other.m_TwoDComponent;
    }

    private boolean m_TwoDComponent = false;
}
