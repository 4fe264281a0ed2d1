/*
 * Exposes barcode count details, namely a barcode id, a total count and a reader initialization
 * flag, taken from an IndexedResult decode result. It compares, hashes and prints them by value.
 * The decode-result constructor fills the values, and any other result type leaves the component
 * empty; the copy constructor clones an existing component. Equality, hash and text treat all
 * empty components alike and ignore their field values.
 */
package com.aspose.barcode.barcoderecognition;

public final class BarcodeCountComponent extends RecognitionComponent
{
    /**
     * Both ints start at -1 and keep that value while the component stays empty because the input
     * was not an IndexedResult.
     */
    private int barcodesCount = -1;
    private int barcodeId = -1;
    private boolean readerInitialization = false;

    public final int getBarcodesCount()
    {
        return barcodesCount;
    }

    public final int getBarcodeId()
    {
        return barcodeId;
    }

    public final boolean isReaderInitialization()
    {
        return readerInitialization;
    }


    @Override
    public boolean equals(Object obj)
    {
        return matches(this, com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(obj, BarcodeCountComponent.class));
    }

    @Override
    public int hashCode()
    {
        // All empty components hash to 13, matching equals, which ignores the fields when both
        // sides are empty.
        if (empty)
            return 13;

        // Example: id 1, count 3, flag false gives 13 ^ 1 ^ 3 ^ 1237 = 1242, since Boolean false
        // hashes to 1237.
        return 0xD
            ^ ((Integer)barcodeId).hashCode()
            ^ ((Integer)barcodesCount).hashCode()
            ^ ((Boolean)readerInitialization).hashCode();
    }

    @Override
    public String toString()
    {
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
            "BarcodeID ={0}, BarcodesCount = {1}, IsReaderInitialization = {2}",
            barcodeId,
            barcodesCount,
            readerInitialization
        );
    }

    BarcodeCountComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        // A result of any other type leaves empty at its inherited true and the fields at their
        // defaults.
        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(result, com.aspose.python.barcode.internal.decoderesult.IndexedResult.class))
        {
            // Cleared before the copy so that an IndexedResult with usable values yields a
            // non-empty component.
            this.empty = false;
            com.aspose.python.barcode.internal.decoderesult.IndexedResult value =
                (com.aspose.python.barcode.internal.decoderesult.IndexedResult)result;
            barcodeId = value.column;
            barcodesCount = value.row;
            readerInitialization = value.mirrored;

            // Marked empty only when both id and count are zero or negative, so id 0 with count 0
            // is empty but id 0 with count 2 is not; the flag plays no part.
            if (barcodeId <= 0 && barcodesCount <= 0)
                empty = true;

        }
    }

    BarcodeCountComponent(BarcodeCountComponent other)
    {
        // The base constructor copies the empty flag, so an empty source gives an empty copy.
        super(other);
        barcodeId = other.barcodeId;
        barcodesCount = other.barcodesCount;
        readerInitialization = other.readerInitialization;
    }

    private static boolean matches(BarcodeCountComponent x, BarcodeCountComponent y)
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

        // An empty and a non-empty component never match, whatever their fields hold.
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
            && x.readerInitialization == y.readerInitialization;
    }
}
