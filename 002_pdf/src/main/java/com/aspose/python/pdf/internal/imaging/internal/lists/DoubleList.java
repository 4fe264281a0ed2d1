package com.aspose.python.pdf.internal.imaging.internal.lists;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Growable list of double values (knots, weights, angles, distortion tables).
 */
public class DoubleList extends ObjectList<Double>
{
    public DoubleList()
    {
    }

    public DoubleList(int capacity)
    {
        super(capacity);
    }

    public int getCount()
    {
        return size();
    }

    /**
     * The values as a new double array.
     */
    public double[] toDoubleArray()
    {
        double[] result = new double[size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = get(i);
        }
        return result;
    }
}
