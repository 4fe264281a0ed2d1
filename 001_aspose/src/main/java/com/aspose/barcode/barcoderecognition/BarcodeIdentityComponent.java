package com.aspose.barcode.barcoderecognition;

/// <summary>
/// The component which implements detailed output for <see cref="SingleDecodeType.BROADCOM_UNCODED">BROADCOM_UNCODED</see> barcode type
/// </summary>
public final class BarcodeIdentityComponent extends RecognitionComponent
{
    /**
     * -1 marks unset values. The constructor turns them into data only when a matching result
     * arrives.
     */
    private int barcodesCount = -1;
    private int barcodeId = -1;
    private int fileId = -1;
    private boolean readerProgramming = false;

    /// <summary>
    /// Gets total count of barcodes represented by <see cref="SingleDecodeType.BROADCOM_UNCODED">BROADCOM_UNCODED</see> barcode.
    /// </summary>
    /// <value>
    /// Total amount of barcodes represented by current barcode.
    /// </value>
    public int getBarcodesCount()
    {
        return barcodesCount;
    }

    /// <summary>
    /// Gets the id of current barcode in set of barcodes encoded by current barcode.
    /// </summary>
    /// <value>
    /// Index of current barcode in set  of barcodes encoded by current barcode.
    /// </value>
    public int getBarcodeId()
    {
        return barcodeId;
    }

    /// <summary>
    /// Gets the sequence id of current barcode
    /// </summary>
    /// <value>
    /// The sequence id of current barcode.
    /// </value>
    public int getFileId()
    {
        return fileId;
    }

    /// <summary>
    /// Gets a value indicating whether type of the barcode is reader programming
    /// </summary>
    /// <value>
    /// If <c>true</c> barcode is of reader programming type.
    /// </value>
    public boolean isReaderProgramming()
    {
        return readerProgramming;
    }


    @Override
    public boolean equals(Object obj)
    {
        // When the cast gives null, matches returns false, because this itself is never null.
        return matches(this, com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(obj, BarcodeIdentityComponent.class));
    }

    @Override
    public int hashCode()
    {
        if (empty)
            return 13;

        // XOR of the four fields with seed 0xD. Empty components use 13, which equals the seed.
        return 0xD
            ^ ((Integer)barcodeId).hashCode()
            ^ ((Integer)barcodesCount).hashCode()
            ^ ((Integer)fileId).hashCode()
            ^ ((Boolean)readerProgramming).hashCode();
    }

    @Override
    public String toString()
    {
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
            "BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderProgramming = {3}",
            com.aspose.python.barcode.internal.util3.NumberUtil.box(barcodeId),
            com.aspose.python.barcode.internal.util3.NumberUtil.box(barcodesCount),
            com.aspose.python.barcode.internal.util3.NumberUtil.box(fileId),
            com.aspose.python.barcode.internal.util3.NumberUtil.box(readerProgramming)
        );
    }

    /**
     * Only a ScanResult fills this component. Any other result leaves it empty with -1 values.
     */
    BarcodeIdentityComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(result, com.aspose.python.barcode.internal.decoderesult.ScanResult.class))
        {
            empty = false;

            com.aspose.python.barcode.internal.decoderesult.ScanResult value =
                (com.aspose.python.barcode.internal.decoderesult.ScanResult)result;
            // Fields are mapped as they stand: startOffset to barcodeId, endOffset to
            // barcodesCount, lineCount to fileId, strict to readerProgramming.
            barcodeId = value.startOffset;
            barcodesCount = value.endOffset;
            fileId = value.lineCount;
            readerProgramming = value.strict;

            // Empty only when all three numbers are zero or negative. The readerProgramming flag
            // alone does not keep it non-empty.
            if (barcodeId <= 0 && barcodesCount <= 0 && fileId <= 0)
                empty = true;

        }
    }

    /**
     * Copies every field and the empty flag, so the copy equals the source.
     */
    BarcodeIdentityComponent(BarcodeIdentityComponent other)
    {
        super(other);
        barcodeId = other.barcodeId;
        barcodesCount = other.barcodesCount;
        fileId = other.fileId;
        readerProgramming = other.readerProgramming;
    }

    /**
     * The null branches serve equals, where the cast may yield null. All empty components are
     * equal whatever their fields hold.
     */
    private static boolean matches(BarcodeIdentityComponent x, BarcodeIdentityComponent y)
    {
        // Two missing components are equal.
        if (x == null && y == null)
        {
            return true;
        }

        // Only one of them is missing.
        if (x == null || y == null)
        {
            return false;
        }

        if (x.empty != y.empty)
        {
            return false;
        }

        if (x.empty)
        {
            return true;
        }

        return x.barcodeId == y.barcodeId
            && x.barcodesCount == y.barcodesCount
            && x.fileId == y.fileId
            && x.readerProgramming == y.readerProgramming;
    }

}
