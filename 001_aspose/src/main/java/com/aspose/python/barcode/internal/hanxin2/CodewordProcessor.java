/*
 * Prepares codewords for placement in two independent steps: padToCapacity turns data into its bit
 * list and appends zero entries up to the capacity BlockTable gives for a version and error
 * correction level, and interleaveCodewords reorders a list by reading every 13th element in 13
 * passes.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.tables.BlockTable;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

class CodewordProcessor {
   static List<Byte> padToCapacity(List<Byte> data, int version, int errorCorrectionLevel) {
      int totalCapacity = BlockTable.getCapacity(version, errorCorrectionLevel);

      List<Byte> result = new ArrayList<java.lang.Byte>(totalCapacity);
      // Convert data to bits
      List<Byte> byteBits = BitUtil.toByteBits(data.toArray(new Byte[0]), 8);
      // The padding loop counts from this length, so a bit list that already reaches or passes
      // capacity gets no padding and is not cut.
      result.addAll(byteBits);

      // Pad with zeros to reach capacity
      for (int i = byteBits.size(); i < totalCapacity; i++) {
         result.add(Byte.valueOf((byte)0));
      }

      return result;
   }

   static List<Byte> interleaveCodewords(List<Byte> codewords) {
      List<Byte> interleaved = new ArrayList<java.lang.Byte>();
      int step = 13;
      // Each pass i collects the indices congruent to i mod 13, so 27 entries come out as 0, 13,
      // 26, 1, 14, 2, 15 and so on; fewer than 13 entries come back in their original order, and
      // an empty list gives an empty list.
      for (int i = 0; i < step; i++) {
         // Copy every (step)th byte
         for (int j = i; j < codewords.size(); j += step) {
            interleaved.add(codewords.get(j));
         }
      }
      return interleaved;
   }
}
