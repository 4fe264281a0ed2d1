/*
 * Turns layout specs into three lists of symbol groups, collapsing groups that share one shape.
 * Each spec yields a left and a right group, plus a central one when it has center indices. All of
 * them get the same derived index array and a ratio looked up from the standard's table. The
 * constructor does all the building. addRow then either merges a group into a compatible one,
 * uniting columns and keeping the larger weight, or appends it.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.patterns.DimensionRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.patterns.PdfLayoutSpec;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.Iterator;

class RowGroupBuilder
{
    /**
     * The lists are filled here, before the constructor returns; nothing in this class rebuilds
     * them if sourceRows changes later.
     */
    public RowGroupBuilder(Standard std, GenericList2<PdfLayoutSpec> rows)
    {
        standard = std;
        sourceRows = rows;
        buildRows(standard, sourceRows);
    }

    /**
     * Null triple members are skipped; createRowTriple leaves only its last member null, when the
     * spec has no center indices.
     */
    protected void buildRows(Standard std, GenericList2<PdfLayoutSpec> rows)
    {
        for (int x = 0; x < rows.size(); x++)
        {
            Triple<SymbolGroup, SymbolGroup, SymbolGroup> triple = createRowTriple(std, rows.getAt(x));
            if (null != triple.first) addRow(leftRows, triple.first);
            if (null != triple.second) addRow(centralRows, triple.second);
            if (null != triple.third) addRow(rightRows, triple.third);
        }
    }

    protected static Triple<SymbolGroup, SymbolGroup, SymbolGroup> createRowTriple(Standard std, PdfLayoutSpec r) {
        int[] lLeft = r.getLeftIndices();
        int[] lLRI = new int[lLeft.length];
        for (int i = 0; i < lLeft.length; i++)
            lLRI[i] = (lLeft[i] % 3) * 3;
        double lR = lookupRatio(std, r.rows, r.columns, 0d);
        SymbolGroup lLeftR = new SymbolGroup(std, 3, lLRI, addOffset(lLeft, 1), r.rows, lR);
        SymbolGroup lRightR = new SymbolGroup(std, 4, lLRI, addOffset(r.getRightIndices(), 1), r.rows, lR);
        SymbolGroup lCentralR = null;
        int[] lCentral = r.getCenterIndices();
        if (0 < lCentral.length)
            lCentralR = new SymbolGroup(std, 2, lLRI, addOffset(lCentral, 1), r.rows, lR);
        // Left and right counts must equal each other and the spec's column count, and a central
        // group must match the left count; otherwise ArgumentException aborts construction.
        if (lLeftR.count != lRightR.count || lLeftR.count != r.columns) {
            throw new ArgumentException("lLeft.Rows != lRight.Rows");

        }

        if (null != lCentralR && lLeftR.count != lCentralR.count) {
            throw new ArgumentException("lLeft.Rows != lCentral.Rows");
        }

        return new Triple<>(lLeftR, lRightR, lCentralR);
    }

    /**
     * Searches only the given standard's table. It returns error level divided by rows, in double,
     * for the first entry matching both rows and columns; an entry with error level 2 and 10 rows
     * gives 0.2. With no match, it returns defaultRatio.
     */
    protected static double lookupRatio(Standard std, int rows, int columns, double defaultRatio) {
        if (Standard.ISO_24728_Main == std) {
            Iterator iterator = PatternTables.getEntries().getIterator();
            while (iterator.hasNext()) {
                DimensionRecord dimensionRecord = (DimensionRecord) iterator.next();
                if (columns == dimensionRecord.getColumns() && rows == dimensionRecord.getRows())
                    return (double)dimensionRecord.getErrorLevel() / dimensionRecord.getRows();
            }
        }
        if (Standard.ISO_24723_Composite == std) {
            Iterator iterator = ComponentDescriptor.getEntries().getIterator();
            while (iterator.hasNext()) {
                DimensionRecord cd = (DimensionRecord) iterator.next();
                if (columns == cd.getColumns() && rows == cd.getRows())
                    return (double)cd.getErrorLevel() / cd.getRows();
            }
        }
        return defaultRatio;
    }

    /**
     * Only the first compatible group absorbs the new one, so repeated shapes collapse into one
     * entry.
     */
    protected static void addRow(GenericList2<SymbolGroup> lRows, SymbolGroup lR) {
        for (int x = 0; x < lRows.size(); x++) {
            if (isCompatible(lRows.getAt(x), lR)) {
                lRows.getAt(x).segment = mergeColumns(lRows.getAt(x).segment, lR.segment);
                lRows.getAt(x).weight = MathHelper.max(lRows.getAt(x).weight, lR.weight);
                return;
            }
        }
        lRows.add3(lR);
    }

    /**
     * Gives the union without duplicates in natural order: {3,1} and {1,2} give {1,2,3}, and two
     * empty inputs give an empty array.
     */
    protected static int[] mergeColumns(int[] lA, int[] lB) {
        GenericList2<Integer> lR = new GenericList2<>();
        for (int i = 0; i < lA.length; i++) {
            if (lR.indexOf(lA[i]) < 0) lR.add3(lA[i]);
        }
        for (int i = 0; i < lB.length; i++) {
            if (lR.indexOf(lB[i]) < 0) lR.add3(lB[i]);
        }

        lR.sortNatural();
        return toIntArray(lR);
    }

    public static int[] toIntArray(GenericList2<Integer> listOfIndexes) {
        int[] ret = new int[listOfIndexes.size()];
        for (int i = 0; i < listOfIndexes.size(); i++) {
            ret[i] = listOfIndexes.get(i);
        }
        return ret;
    }

    /**
     * Standard, code type, count, rnaIndexes and clusters must all match element by element.
     * segment and weight are not compared, which is what lets addRow merge groups that differ only
     * there.
     */
    protected static boolean isCompatible(SymbolGroup lA, SymbolGroup lB) {
        if (lA.standard != lB.standard) {
            return false;
        }
        if (lA.codeType != lB.codeType) {
            return false;
        }
        if (lA.count != lB.count) {
            return false;
        }
        if (lA.rnaIndexes.length != lB.rnaIndexes.length) {
            return false;
        }
        if (lA.clusters.length != lB.clusters.length) {
            return false;
        }

        for (int i = 0; i < lA.rnaIndexes.length; i++) {
            if (lA.rnaIndexes[i] != lB.rnaIndexes[i]) {
                return false;
            }
        }

        for (int i = 0; i < lA.clusters.length; i++) {
            if (lA.clusters[i] != lB.clusters[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new array and leaves the input unchanged; {0,5} with offset 1 gives {1,6}.
     */
    protected static int[] addOffset(int[] lArray, int offPos) {
        int[] aR = new int[lArray.length];
        for (int i = 0; i < lArray.length; i++) {
            aR[i] = lArray[i] + offPos;
        }
        return aR;
    }

    private Standard standard;

    public GenericList2<PdfLayoutSpec> sourceRows = null;
    /**
     * addRow appends only a group incompatible with every one already present, so no list holds
     * two compatible groups.
     */
    public GenericList2<SymbolGroup> leftRows = new GenericList2<>();
    public GenericList2<SymbolGroup> centralRows = new GenericList2<>();
    public GenericList2<SymbolGroup> rightRows = new GenericList2<>();
}
