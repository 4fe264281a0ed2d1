/*
 * Describes one row and column configuration and the 1-based inclusive cluster ranges used by its
 * left, right and optional center parts. findSpec picks the matching spec from the list held by
 * PatternTables. The index getters expand a range into 0-based cluster numbers, wrapping past the
 * last of 52 clusters.
 */
package com.aspose.python.barcode.internal.patterns;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.codewords.CodewordList;

import java.util.Iterator;

public class PdfLayoutSpec
{
	private static final int CLUSTER_COUNT = 52;

	public final int rows;
	public final int columns;
	public final int leftStart;
	public final int leftEnd;
	public final int rightStart;
	public final int rightEnd;
	public final int centerStart;
	public final int centerEnd;

	public PdfLayoutSpec(int rows, int columns, int leftStart, int leftEnd, int rightStart, int rightEnd)
	{
		// The six-argument form stores -1 for both center bounds, which getCenterIndices treats as
		// having no center part.
		this(rows, columns, leftStart, leftEnd, rightStart, rightEnd, -1, -1);
	}
    
	public PdfLayoutSpec(int rows, int columns, int leftStart, int leftEnd, int rightStart, int rightEnd, int centerStart, int centerEnd)
    {
        this.rows = rows;
        this.columns = columns;
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        this.centerStart = centerStart;
        this.centerEnd = centerEnd;
    }

    public static PdfLayoutSpec findSpec(int rows, int columns)
    {
            // Returns the first spec whose rows and columns both match; if none does, a
            // BarCodeException is thrown rather than returning null.
            Iterator iterator = PatternTables.getRows().getIterator();
            while (iterator.hasNext())
            {
                PdfLayoutSpec spec = (PdfLayoutSpec) iterator.next();
                if (spec.rows == rows && spec.columns == columns)
                {
                    return spec;
                }
            }

        throw new BarCodeException("Incorrect rows and columns numbers");
    }

	@SuppressWarnings("unchecked")
    private int[] getIndices (int index)
	{
		int rangeItem1 = 0;
		int rangeItem2 = 0;
		
		// Index 0, 1 and 2 select the left, right and center bounds, and each bound is shifted
		// from 1-based to 0-based.
		if (index == 0)
        {
			rangeItem1 = leftStart - 1;
			rangeItem2 = leftEnd - 1;
        }
		if (index == 1)
        {
			rangeItem1 = rightStart - 1;
			rangeItem2 = rightEnd - 1;
        }
		if (index == 2)
        {
			rangeItem1 = centerStart - 1;
			rangeItem2 = centerEnd - 1;
        }

        CodewordList temp = new CodewordList();

        // A range whose end is above its start is taken as a plain run; otherwise it wraps, so for
        // example start 50 and end 2 become 49, 50, 51, 0, 1.
        if (rangeItem2 > rangeItem1)
        {            
		    for (int i = rangeItem1; i <= rangeItem2; i++)
		    {
		        temp.add(i);	            	
		    }
        }
        else
        {
        	// the range wraps around the last cluster
        	for (int i = rangeItem1;i <= CLUSTER_COUNT - 1;i++)
            {
               	temp.add(i);	
            }

            for (int i = 0;i <= rangeItem2;i++)
            {
               	temp.add(i);	
            }

        }

        return temp.toIntArray();
	}
	
    public int[] getLeftIndices()
    {
		return getIndices(0);
    }

	public int[] getRightIndices()
    {
		return getIndices(1);
    }

	public int[] getCenterIndices()
    {
		// Fewer than three rows, or a center bound below 1, yields an empty array instead of a
		// range built from the -1 bounds.
		if (rows < 3 || centerStart < 1 || centerEnd < 1)
        {
            return new int[0];
        }

		return getIndices(2);
    }
}
