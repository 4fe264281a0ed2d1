/*
 * Adds Reed-Solomon check codewords for Han Xin symbols. interleaveBlocks splits the encoded data
 * into blocks whose counts and sizes come from BlockTable. It encodes each block over the data
 * field and appends data plus check codewords block after block. encodeCorrection protects a short
 * codeword list over the info field, then expands the result to 4-bit groups.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.tables.BlockTable;
import java.util.ArrayList;
import java.util.List;

class DataInterleaver {
    static List<Byte> interleaveBlocks(List<Byte> encodedData, int version, int ecLevel) {
        List<Byte> interleaved = new ArrayList<>();
        ReedSolomonEncoder rsEncoder = new ReedSolomonEncoder(GaloisField.hanXinDataField());
        List<Integer> blockDataSizes = new ArrayList<>();
        List<Integer> blockEccSizes = new ArrayList<>();
        // Each table entry holds 3 groups of (block count, data size, ECC size)
        int tableOffset = 9 * ((version - 1) * 4 + ecLevel);
        // Groups with a block count of zero add nothing, so both lists end with one entry per
        // block in table order.
        for (int g = 0; g < 3; g++) {
            // Each version has four EC levels of nine ints each, so version 2 at ecLevel 1 gives
            // offset 9*(1*4+1)=45, and group 1's count is read at 48.
            int blockCount = BlockTable.hanXinBlocks[tableOffset + g * 3];
            for (int b = 0; b < blockCount; b++) {
                blockDataSizes.add(BlockTable.hanXinBlocks[tableOffset + g * 3 + 1]);
                blockEccSizes.add(BlockTable.hanXinBlocks[tableOffset + g * 3 + 2]);
            }
        }
        int dataOffset = 0;
        for (int b = 0; b < blockDataSizes.size(); b++) {
            int dataSize = blockDataSizes.get(b);
            int eccSize = blockEccSizes.get(b);
            int totalSize = dataSize + eccSize;
            // Slots past dataSize stay zero for the eccSize check codewords. dataOffset makes each
            // block take the next dataSize bytes, so encodedData needs at least the sum of all
            // data sizes.
            int[] block = new int[totalSize];
            for (int k = 0; k < dataSize; k++) {
                block[k] = encodedData.get(dataOffset + k) & 0xFF;
            }
            rsEncoder.encode(block, eccSize);
            List<Byte> blockBytes = new ArrayList<>(block.length);
            for (int k = 0; k < block.length; k++) {
                blockBytes.add((byte) block[k]);
            }
            dataOffset += dataSize;
            interleaved.addAll(blockBytes);
        }
        return interleaved;
    }

    static List<Byte> encodeCorrection(List<Byte> encodedData) {
        ReedSolomonEncoder rsEncoder = new ReedSolomonEncoder(GaloisField.hanXinInfoField());
        int eccSize = 4;
        int size = encodedData.size();
        // With four check codewords, n input codewords become n+4 codewords and (n+4)*4 output
        // entries.
        int[] block = new int[size + eccSize];
        for (int i = 0; i < size; i++) {
            block[i] = encodedData.get(i) & 0xFF;
        }
        rsEncoder.encode(block, eccSize);
        List<Byte> blockBytes = new ArrayList<>(block.length);
        for (int k = 0; k < block.length; k++) {
            blockBytes.add((byte) block[k]);
        }
        // Each codeword is expanded into 4 bits
        List<Byte> result = new ArrayList<>();
        for (int i = 0; i < blockBytes.size(); i++) {
            byte[] bits = BitUtil.intToBits(blockBytes.get(i) & 0xFF, 4);
            for (byte b : bits) {
                result.add(b);
            }
        }
        return result;
    }
}
