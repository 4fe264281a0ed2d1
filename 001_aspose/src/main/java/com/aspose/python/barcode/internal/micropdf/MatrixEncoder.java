/*
 * Turns the edge candidates found on a layout candidate's row layers into a MicroPDF417 codeword
 * list and applies Reed-Solomon correction. buildMatrix places the best candidate from each row
 * layer into a grid of rapIndex rows by rowGroup columns. It then reads the grid column by column
 * into codewords, recording empty cells as erasures. correctCodewords looks up the error
 * correction count for that grid size, decodes over the 929-element field and keeps only the data
 * part. Any failed check or decode yields null.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.layout.RssSymbol;
import com.aspose.python.barcode.internal.layout.ScanLine;
import com.aspose.python.barcode.internal.layout.Standard;
import com.aspose.python.barcode.internal.patterns.DimensionRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class MatrixEncoder {

    /**
     MicroPDF417: Generating codeword list with correction

     @param candidate
     candidate with restored codewords

     @return codeword list
     */
    public static CodewordList encode(com.aspose.python.barcode.internal.layout.Candidate candidate)
    {
        Pair<CodewordList, CodewordList> result = buildMatrix(candidate);

        if (null == result)
        {
            return null;
        }

        // The layout candidate's variant, rapIndex and rowGroup serve as the standard, rows and
        // columns for the size lookup.
        return correctCodewords(candidate.variant, candidate.rapIndex, candidate.rowGroup, result.first, result
                .second);
    }

    /**
     Codewords correction

     @param standard
     barcode standard

     @param rows
     Number of rows

     @param columns
     Number of columns

     @param input
     Codeword list

     @param erasures
     Subset of codewords that are known to be in error

     @return codeword list
     */
    protected static CodewordList correctCodewords(Standard standard, int rows, int columns,
                                                          CodewordList input, CodewordList erasures)
    {
        // count is the number of error correction codewords for this size; -1 or 0 means the size
        // is unknown or unusable.
        int count = findCodewordCount(standard, rows, columns);
        if (count <= 0)
        {
            return null;
        }
        // The erasures may not outnumber count. The input must be longer than both the erasure
        // list and count, so that at least one data codeword remains.
        if (count < erasures.size())
        {
            return null;
        }
        if (input.size() <= erasures.size())
        {
            return null;
        }
        if (input.size() <= count)
        {
            return null;
        }

        GaloisField field = GaloisField.getInstance929();
        ReedSolomonDecoder d = new ReedSolomonDecoder(field);
        // The decoder receives count-1 and count along with the erasure positions; a null from it
        // is passed on as null.
        int[] output = d.decode(input.toIntArray(), count-1, count, erasures.toIntArray());
        if (null == output)
        {
            return null;
        }

        // Error correction codewords trail the data, so only the first length minus count are
        // kept: 20 decoded codewords with count 7 leave 13.
        int[] data = new int[output.length - count];
        System.arraycopy(output, 0, data, 0, data.length);

        return new CodewordList(data);
    }

    /**
     * The first record matching both rows and columns wins. Main symbols search the PatternTables
     * entries and composite symbols the ComponentDescriptor entries; any other standard, or no
     * match, gives -1.
     */
    protected static int findCodewordCount(Standard standard, int rows, int columns)
    {
        if (Standard.ISO_24728_Main == standard)
        {
            Iterator iterator = PatternTables.getEntries().iterator();
            while (iterator.hasNext())
            {
                DimensionRecord record = (DimensionRecord) iterator.next();
                if (record.getRows() == rows && record.getColumns() == columns)
                {
                    return record.getErrorLevel();
                }
            }
        }

        if (Standard.ISO_24723_Composite == standard)
        {
            Iterator iterator = ComponentDescriptor.getEntries().iterator();
            while (iterator.hasNext())
            {
                DimensionRecord entry = (DimensionRecord) iterator.next();
                if (entry.getRows() == rows && entry.getColumns() == columns)
                {
                    return entry.getErrorLevel();
                }
            }
        }

        return -1;
    }

    protected static Pair<CodewordList, CodewordList> buildMatrix(com.aspose.python.barcode.internal.layout.Candidate candidate)
    {
        // Indexed table[row][col], with rapIndex rows and rowGroup columns; cells stay null until
        // some layer fills them.
        Candidate[][] table = new Candidate[candidate.rapIndex][candidate.rowGroup];

        int best = Candidate.BestType.WEIGHT;


        // The left row supplies row 0 from each symbol's right edge, since collectLayerCandidates
        // receives false. Its spec count must be at least rowGroup, or layer[col] goes out of
        // bounds.
        if (null != candidate.leftRow)
        {
            Candidate[] layer = collectLayerCandidates(candidate.leftRow, false);

            for (int col = 0, row = 0; col < candidate.rowGroup; col++)
            {
                table[row][col] = Candidate.selectBest(table[row][col], layer[col], best);
            }
        }


        if (null != candidate.rightRow)
        {
            Candidate[] layer = collectLayerCandidates(candidate.rightRow, true);

            // The right row fills the last row from the symbols' left edges.
            for (int col = 0, row = candidate.rapIndex - 1; col < candidate.rowGroup; col++)
            {
                table[row][col] = Candidate.selectBest(table[row][col], layer[col], best);
            }
        }


        if (null != candidate.centralRow)
        {
            // The central row supplies two rows. Left edges go to row 0 when rapIndex is 3 and to
            // row 1 otherwise, and right edges go to row rapIndex-2. With rapIndex 3 these are
            // rows 0 and 1, and with rapIndex 4, rows 1 and 2. Where a cell is already filled, the
            // higher weight score wins.
            int row = (3 == candidate.rapIndex) ? 0 : 1;
            Candidate[] layer = collectLayerCandidates(candidate.centralRow, true);

            for (int col = 0; col < candidate.rowGroup; col++)
            {
                table[row][col] = Candidate.selectBest(table[row][col], layer[col], best);
            }

            row = candidate.rapIndex - 2;
            layer = collectLayerCandidates(candidate.centralRow, false);

            for (int col = 0; col < candidate.rowGroup; col++)
            {
                table[row][col] = Candidate.selectBest(table[row][col], layer[col], best);
            }
        }


        CodewordList value = new CodewordList();
        CodewordList erasures = new CodewordList();

        // Column-major order puts all rows of column 0 first, so cell (row r, col c) lands at
        // c*rapIndex+r; with rapIndex 4, row 2 of column 1 is position 6.
        for (int col = 0; col < candidate.rowGroup; col++)
        {
            for (int row = 0; row < candidate.rapIndex; row++)
            {
                Candidate element = table[row][col];

                if (null == element)
                {
                    // An empty cell becomes codeword 0, and its position in the list is recorded
                    // as an erasure.
                    value.append(Integer.valueOf(0));
                    erasures.append(Integer.valueOf(value.size() - 1));
                }
                else
                {
                    // The codeword is the startIndex of the candidate's first scan result.
                    value.append(Integer.valueOf(element.firstValue));
                }
            }
        }

        return new Pair<>(value, erasures);
    }

    /**
     * Maps each symbol's chosen edge candidate to its slot via spec.indexOrDefault. Symbols with a
     * negative slot are dropped. Slots that no symbol reaches stay null.
     */
    protected static Candidate[] collectLayerCandidates(ScanLine layer, boolean left)
    {
        Candidate[] result = new Candidate[layer.spec.count];

        for (int i = 0; i < layer.items.size(); i++)
        {
            RssSymbol symbol = layer.items.get(i);

            Candidate element = (left) ? symbol.leftEdge : symbol.rightEdge;

            if (null != element)
            {
                int index = layer.spec.indexOrDefault(symbol.pattern.index, -1);

                if (index >= 0)
                {
                    // A slot already taken keeps the higher weight score; on a tie, the symbol met
                    // later replaces it.
                    result[index] = Candidate.selectBest(element, result[index], Candidate.BestType.WEIGHT);
                }
            }
        }

        return result;
    }
}
