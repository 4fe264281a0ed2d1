package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import java.util.ArrayList;
import java.util.List;

/*This  class represents a group of ZebraPatterns
 * with the same length*/

public class ZebraGroup {
    /*Length of zebra: count of bars plus count of spaces.*/
    /*Required. Exterior.*/
    public int width = 0;

    /*Sum of all element widths of a pattern.*/
    /*Required. Exterior.*/
    public int sum = 0;

    /*Required. One value for the whole group.
     * Represents the type that may be decoded.*/
    public SingleDecodeType decodeType = DecodeType.NONE;

    /*Contains all grouped Patterns. One pattern in one row.*/
    /*Required. Exterior.*/
    //ByteBitmap with all Patterns as rows. Each pattern is one row
    public ByteBitmap matrix = null;

    /*Indices of the grouped patterns.*/
    /*Required. Exterior.*/
    public List<Integer> positions = null;

    /*Repeats StartsWithBar property for all Patterns in group*/
    /*Required. Exterior.*/
    public boolean startsWithBar = true;

    /**
     * Each pattern becomes one row of matrix, with row i starting at i * width, and positions[i]
     * holds that row's pattern index. Throws on a length, sum or startsWithBar mismatch, leaving
     * the rows filled up to that point.
     */
    protected void setPatterns(List<ZebraPattern> patterns) {
        matrix = new ByteBitmap(width, patterns.size());
        positions = new ArrayList<Integer>(patterns.size());
        
        byte[] data = matrix.data;
        for (int i = 0; i < patterns.size(); i++) {
            ZebraPattern p = patterns.get(i);
            if (p.bytes.length != width || p.sum != sum)
                throw new ArgumentException(
                    "Count and width of zebra must be the same.");
            
            if (p.startsWithBar != startsWithBar)
                throw new ArgumentException(
                    "Patters must have the same StartsWithBar flag.");


            for (int k = 0; k < width; k++) {
                data[i * width + k] = p.bytes[k];
            }

            positions.add(p.index);
        }
    }

    /**
     * The first pattern fixes width, sum and startsWithBar, and every other pattern must match
     * them.
     */
    public ZebraGroup(List<ZebraPattern> patterns, SingleDecodeType decodeType) {
        if (patterns.size() <= 0) {
            throw new ArgumentException( "Must be at least one pattern");
        }

        this.width = patterns.get(0).bytes.length;
        this.sum = patterns.get(0).sum;
        this.startsWithBar = patterns.get(0).startsWithBar;
        this.decodeType = decodeType;

        setPatterns(patterns);
    }

    /**
     * Used only by filter, which fills every field itself.
     */
    private ZebraGroup() {
    }

    /*This function remove all indices from list.
     * Specified indices will be kept.*/
    /*<param name="keep">Indices to be kept.</param>*/

    public final ZebraGroup filter(HashDictionary<Integer, Integer> keep) {
        ZebraGroup group = new ZebraGroup();

        group.sum = sum;
        group.startsWithBar = startsWithBar;
        group.width = width;
        group.decodeType = decodeType;

        group.matrix = new ByteBitmap(width, keep.size());
        group.positions = new GenericList2<Integer>();

        // A kept row goes to the next free row of the new matrix. The third kept row is written at
        // offset 2 * width.
        for (int i = 0; i < positions.size(); i++) {
            if (keep.containsKey(positions.get(i))) {
                //copy row
                System.arraycopy(
                                     matrix.data, 
                                     i * width, 
                                     group.matrix.data, 
                                     group.positions.size() * group.width, 
                                     group.width); 
                
                //Add in dictionaries map of indices
                group.positions.add(positions.get(i));
            }
        }

        return group;
    }
};
