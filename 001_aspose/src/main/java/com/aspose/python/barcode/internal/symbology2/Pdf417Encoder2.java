/*
 * Turns a fixed set of data codewords into lines of bits for a layout given by
 * ComponentDescriptor.Info. buildBlock checks the count and appends Reed–Solomon check codewords
 * over the 929 field. encode then finds the matching PdfLayoutSpec and writes one line per loop
 * pass. Each line holds a left pattern (left out when getRows() is 3), its codewords as 17-bit
 * cluster patterns with a center pattern among them for 3 and 4, a right pattern, and a closing
 * '1'.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.patterns.PatternRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.patterns.PdfLayoutSpec;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

class Pdf417Encoder2 {
    /**
     * Holds the codewords with their check codewords and the variant's row and column values, all
     * set by buildBlock.
     */
    static class Pdf417Block {
        private CodewordList codewords;

        public Pdf417Block() {
        }

        public CodewordList getCodewords() {
            return codewords;
        }

        public void setCodewords(CodewordList value) {
            codewords = value;
        }

        private int rows;

        public void setRows(int value) {
            rows = value;
        }

        public int getRows() {
            return rows;
        }

        private int columns;

        public void setColumns(int value) {
            columns = value;
        }

        public int getColumns() {
            return columns;
        }
    }

    public Pdf417Encoder2() {
    }

    public String encode(CodewordList codewords, ComponentDescriptor.Info variant) {
        Pdf417Block block = buildBlock(codewords, variant);

        // Throws when no spec has exactly these row and column values.
        PdfLayoutSpec layout = findLayout(block.getRows(), block.getColumns());

        //compute left, center and right patterns rows
        int[] leftIndices = layout.getLeftIndices();
        int[] rightIndices = layout.getRightIndices();
        int[] centerIndices = layout.getCenterIndices();


        int codewordIndex = 0;
        MutableText result = new MutableText();

        // Runs getColumns() times, one line each, while getRows() (2, 3 or 4) sets how many
        // codewords go on a line. codewordIndex carries across lines, so getRows() 3 and
        // getColumns() 5 read 15 codewords in order.
        for (int row = 0; row < block.getColumns(); row++) {
            //encode left pattern
            int pr = row % 3;
            int clusterIndex = 0;
            if (block.getRows() != 3) {
                // Layout indices are reduced mod 52 before indexing the pattern group.
                PatternRecord record = PatternTables.getGroup1().getAt(leftIndices[row] % 52);
                result.append(patternToBits(record.getWidths()));
                // The left pattern's value fixes the cluster: (value − 1) mod 3 picks a row of
                // CLUSTER_TABLE, so value 5 gives cluster 1.
                clusterIndex = (record.getValue() - 1) % 3;
            } else {
                // With no left pattern, the cluster is taken from the right pattern's value
                // instead.
                clusterIndex = (PatternTables.getGroup1().getAt(rightIndices[row] % 52).getValue() - 1) % 3;
            }
            // clusterRow turns a codeword value into its pattern, which is written as 17 bits.
            int[] clusterRow = Pdf417Encoder.CLUSTER_TABLE[clusterIndex];

            //encode data pattern
            if (block.getRows() == 2) {
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
            }
            // With 3 codewords the center pattern follows the first codeword; with 4 it follows
            // the second.
            if (block.getRows() == 3) {
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                //encode center pattern
                result.append(patternToBits(PatternTables.getGroup2().getAt(centerIndices[row] % 52).getWidths()));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
            }
            if (block.getRows() == 4) {
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                //encode center pattern
                result.append(patternToBits(PatternTables.getGroup2().getAt(centerIndices[row] % 52).getWidths()));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
                result.append(Pdf417Encoder.toBits(clusterRow[block.getCodewords().get(codewordIndex++)], 17));
            }
            //encode right pattern
            result.append(patternToBits(PatternTables.getGroup1().getAt(rightIndices[row] % 52).getWidths()));
            // Every line, the last one included, ends with '1' and a newline.
            result.append("1\n");
        }
        return result.toString();
    }

    /**
     * Linear search over the descriptor's specs, returning the first match.
     */
    private PdfLayoutSpec findLayout(int rows, int columns) {
        Iterator iterator = ComponentDescriptor.getRows().iterator();
        while (iterator.hasNext()) {
            PdfLayoutSpec value = (PdfLayoutSpec) iterator.next();
            if ((value.rows == rows) && (value.columns == columns)) {
                return value;
            }
        }
        throw new BarCodeException("Incorrect rows and columns numbers");
    }

    //---converts pattern from array of digits to a string of bits: 2,1,5,3 => 11011111000
    private static String patternToBits(int[] widths) {
        // Even positions are bars ('1') and odd positions spaces ('0'), so the bit count is the
        // sum of the widths, for example 2+1+5+3 = 11.
        MutableText bits = new MutableText();
        for (int i = 0; i < widths.length; i++) {
            if (i % 2 == 0) {
                for (int k = 0; k < widths[i]; k++)
                    bits.append("1");
            } else {
                for (int k = 0; k < widths[i]; k++)
                    bits.append("0");
            }
        }
        return bits.toString();
    }

    /**
     * Requires exactly getDataCount() codewords and otherwise throws with both counts. For
     * example, 10 data and 6 check codewords give a block of 16.
     */
    Pdf417Block buildBlock(CodewordList codewords, ComponentDescriptor.Info variant) {
        Pdf417Block block;
        CodewordList padded;
        if (codewords.size() != variant.getDataCount())
            throw new BarCodeException(
                    StringHelper.concatAll("Data Codewords count must be:",
                            DigitFormat.format(variant.getDataCount()),
                            "but:",
                            DigitFormat.format(codewords.size())));
        // reserve space for the error correction codewords
        padded = new CodewordList();
        padded.addAll(codewords);
        // eccCount zeros reserve the trailing slots for the check codewords.
        for (int i = 0; i < variant.getEccCount(); i++) {
            padded.add(0);
        }

        // calculate Error Correction codewords
        Integer[] ecData = padded.toArray(new Integer[0]);
        // The block takes whatever the encoder leaves in ecData, with the data first and the check
        // codewords after it.
        new ReedSolomonEncoder(GaloisField.getInstance929()).encode(ecData, variant.getEccCount());
        CodewordList result = new CodewordList();
        result.addAll(java.util.Arrays.asList(ecData));
        block = new Pdf417Block();
        block.setCodewords(result);
        block.setRows(variant.getRows());
        block.setColumns(variant.getColumns());
        return block;
    }
}
