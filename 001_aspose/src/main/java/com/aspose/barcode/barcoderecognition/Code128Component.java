/*
 * Holds the Code 128 segments of a decoded barcode in an array built from a SegmentedResult, and
 * compares, hashes and prints them element by element. The decode-result constructor copies the
 * result's segment list into the array. The component is marked empty when that list has no items
 * or the result is another type. The copy constructor rebuilds each segment, so the new component
 * holds its own segment objects. Empty components are all equal and share one hash and text form.
 */
package com.aspose.barcode.barcoderecognition;

/// <summary>
/// The component which implements the detailed output for CODE128 barcode family
/// </summary>
public final class Code128Component extends RecognitionComponent
{
    private Code128Segment[] segments = new Code128Segment[0];

    /// <summary>
    /// Gets list of detailed report segments.
    /// </summary>
    /// <value>
    /// Each item of the array represents one of the input barcode segments.
    /// </value>
    public Code128Segment[] getSegments()
    {
        // Returns the internal array itself, so writes into it change this component's equality,
        // hash and text.
        return segments;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Code128Component))
        {
            return false;
        }

        Code128Component other = (Code128Component)obj;
        if (empty != other.empty)
        {
            return false;
        }

        if (empty)
        {
            return true;
        }

        // Arrays of different lengths differ; otherwise segments are compared pairwise in order,
        // so the same segments in another order do not match.
        if (segments.length != other.segments.length)
        {
            return false;
        }

        for (int i = 0; i < segments.length; i++)
        {
            if (!segments[i].equals(other.segments[i]))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        if (empty)
            return 67;

        int hash = 67;
        for (int i = 0; i < segments.length; i++)
        {
            // Summing ignores order, which still agrees with equals because equal arrays give
            // equal sums; for example, one segment hashing to 40 gives 67 + 40 = 107.
            hash += segments[i].hashCode();
        }

        return hash;
    }

    @Override
    public String toString()
    {
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        com.aspose.python.barcode.internal.ms.System.Text.MutableText sb = new com.aspose.python.barcode.internal.ms.System.Text.MutableText();
        for (int i = 0; i < segments.length; i++)
        {
            // A separator goes before every segment but the first, giving {a}, {b} for two
            // segments.
            if (0 != i)
                sb.append(", ");

            sb.append(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("{", segments[i].toString(), "}"));

        }

        return sb.toString();
    }

    Code128Component(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(result, com.aspose.python.barcode.internal.decoderesult.SegmentedResult.class))
        {
            this.empty = false;
            com.aspose.python.barcode.internal.decoderesult.SegmentedResult segmented = (com.aspose.python.barcode.internal.decoderesult.SegmentedResult)result;
            // The list is copied into a fresh array, so later changes to the result's list do not
            // reach this component.
            this.segments = segmented.segments.toArray(new Code128Segment[] {});

            // A matching result with no segments still leaves the component empty.
            if (segments.length <= 0)
                this.empty = true;

        }
    }

    Code128Component(Code128Component other)
    {
        super(other);
        segments = copySegments(other.segments);
    }

    private Code128Segment[] copySegments(Code128Segment[] source)
    {
        Code128Segment[] result = new Code128Segment[source.length];
        for (int i = 0; i < source.length; i++)
        {
            // Each segment is rebuilt from its sub type and text, so the copy never shares segment
            // objects with its source.
            result[i] = new Code128Segment(source[i].getSubType(), source[i].getCodeText());
        }

        return result;
    }

}
