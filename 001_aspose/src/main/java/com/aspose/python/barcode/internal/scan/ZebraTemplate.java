package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/*Keeps patterns of one size by key, together with the smallest
 * and largest value at each position.*/
public class ZebraTemplate
{
    /*Length of zebra: count of bars plus count of spaces.*/
    public int width = 0;
    
    /*Sum of all element widths of a pattern.*/
    public int sum = 0;
    
    /*Represents the type that may be decoded.*/
    public SingleDecodeType decodeType = DecodeType.NONE;            
    
    /*Maps pattern keys to pattern indices
     * to check if pattern exists in list*/
    public HashDictionary<Integer, Integer> indexMap = null;            
    
    /*Smallest value at each position.*/
    public byte[] minBytes = null;
    
    /*Largest value at each position.*/
    public byte[] maxBytes = null;            

    /**
     * minBytes starts at sum and maxBytes at 0, so the first pattern added sets both to its own
     * values.
     */
    public ZebraTemplate(int width, int sum, SingleDecodeType decodeType)
    {
        this.width = width;
        this.sum = sum;
        this.decodeType = decodeType;

        indexMap = new HashDictionary<Integer, Integer>();
        minBytes = new byte[this.width];
        maxBytes = new byte[this.width];

        for (int i = 0; i < this.width; i++)
        {
            minBytes[i] = (byte)sum;
            maxBytes[i] = (byte)0;
        }
    }
    
    protected void updateRange(byte[] ar)
    {
        for (int i = 0; i < ar.length; i++)
        {
            byte value = ar[i];
            // Bytes are compared as unsigned, so a width of 200 counts as large, not as negative.
            if ((((int)value)&0xFF) < (((int)minBytes[i])&0xFF)) minBytes[i] = value;
            if ((((int)maxBytes[i])&0xFF) < (((int)value)&0xFF)) maxBytes[i] = value;
        }
    }

    /*Adds the index if the key is not in the map yet.*/
    protected boolean addIndexIfAbsent(int key, int index)
    {
        if (!indexMap.containsKey(key))
        {
            indexMap.add(key, index);
            return true;
        }

        return false;
    }

    /**
     * Returns the key for a new pattern and -1 for a key already present. The range is updated
     * only for new keys, so duplicates never change minBytes or maxBytes.
     */
    protected int addPattern(byte[] values, int index, boolean updateRange)
    {
        int key = computeKey(values);

        //Add in indexMap 

        if (addIndexIfAbsent(key, index))
        {                    
            //Keep range of values for each position.
            if (updateRange) updateRange(values);
            return key;
        }

        return -1;
    }

    protected void addZebra(ZebraPattern zebra)
    {
        if (zebra.bytes.length != width || zebra.sum != sum)
        {
            throw new ArgumentException( "Count and width of zebra must be the same."); 
        }
        addPattern(zebra.bytes, zebra.index, true);
    }        
    
    /**
     * The key depends on both the pattern and this template's sum.
     */
    public int computeKey(byte[] pattern)
    {
        return PatternIndexer.computeIndex(pattern, sum);
    }
}
