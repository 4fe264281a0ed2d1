/*
 * Decodes a square module grid into text. The one-module border is stripped and the interior is
 * turned into a bit list. The header bits choose an error-correction level, and the matching
 * corrector repairs the bits. Leading format, check and count fields then decide how the remaining
 * bits become characters. Grid sizes SymbolSize does not list, unrecognised headers and any
 * RuntimeException all give null. Unless forImage is set, a result is also rejected when the list
 * CharsetResolver.resolve builds from the text differs from the stored check bits.
 */
package com.aspose.python.barcode.internal.datamatrix3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.python.barcode.internal.correction.CorrectionStrategy;
import com.aspose.python.barcode.internal.correction.IdentityCorrector;
import com.aspose.python.barcode.internal.correction.PathCorrector;
import com.aspose.python.barcode.internal.codewords.CodewordBuffer;
import com.aspose.python.barcode.internal.codewords.CodewordTables;
import com.aspose.python.barcode.internal.ecctables.Ecc000Table;
import com.aspose.python.barcode.internal.ecctables.Ecc050Table;
import com.aspose.python.barcode.internal.ecctables.Ecc080Table;
import com.aspose.python.barcode.internal.ecctables.Ecc100Table;
import com.aspose.python.barcode.internal.ecctables.Ecc140Table;
import com.aspose.python.barcode.internal.conversion.ByteMatrixConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.CodewordMatcher;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.encoding.CharsetResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataMatrixDecoder {
   /**
    * Same as passing forImage false, so the check-bit comparison can reject the result.
    */
   public static String decode(BitMatrix bitmap) {
      return decode(bitmap, false);
   }
   public static String decode(BitMatrix bitmap, boolean forImage) {
      // Exceptions become null, including index errors when a bit list is shorter than a field
      // being read.
      try {
         return decodeSymbol(bitmap, forImage);
      } catch (RuntimeException e) {
         return null;
      }
   }

   private static String decodeSymbol(BitMatrix bitmap, boolean forImage) {
      // Only square grids whose side SymbolSize lists are decoded; forSize rejects unequal sides,
      // so the argument order does not matter.
      if (null == SymbolSize.forSize(bitmap.getHeight(), bitmap.getWidth())) {
         return null;
      } else {
         // The outer ring of modules is dropped first, so a 9x9 grid leaves a 7x7 matrix to
         // flatten.
         List rawCodewords = ByteMatrixConverter.toList(stripBorder(bitmap));
         CodewordBuffer temp = new CodewordBuffer();
         // process works on a mutable copy, leaving rawCodewords as read.
         ArrayList codewords = new ArrayList(rawCodewords);
         temp.process(codewords);
         DataMatrixEccType eccType = detectEccType(codewords);
         // ECC_AUTO here means no level matched the header within its mismatch limit.
         if (eccType == DataMatrixEccType.ECC_AUTO) {
            return null;
         } else {
            // Removes 7 leading bits for ECC_000 and 19 for the other levels before the corrector
            // sees the list.
            trimCodewords(eccType, codewords);
            CorrectionStrategy eccDecoder = createEccDecoder(eccType);
            eccDecoder.trim(codewords);
            List data = eccDecoder.correct(codewords, 50000);
            // header: format id in bits 0..4, check bits 5..20, character count 21..29
            Byte[] countBits = new Byte[9];
            // The 9 count bits are read least significant first, so the count is at most 511;
            // countBits serves only for its length.
            int count = bytesToValue((Byte[])data.subList(21, 21 + countBits.length).toArray(new Byte[0]));
            List formatBits = data.subList(0, 5);
            byte[] formatBytes = new byte[formatBits.size()];

            for (int s = 0; s < formatBytes.length; ++s) {
               formatBytes[s] = (Byte) formatBits.get(s);
            }

            // Picks the format pattern nearest to the 5 format bits, so a few flipped bits still
            // select a format.
            int formatId = selectFormatId(formatBytes);
            // The check bits are copied out because a subList view of data becomes invalid once
            // removeRange changes data's size.
            List subList = new ArrayList(data.subList(5, 21));
            // Drops the 30 header bits so that the payload starts at index 0.
            CodewordLength.removeRange(data, 0, 21 + countBits.length);
            String str = "";
            // Formats 1 to 4 pack base-N digits into groups, 5 and 6 use fixed 7-bit and 8-bit
            // characters, and any other id leaves str empty.
            if (formatId < 1 || formatId > 4) {
               if (formatId == 5) {
                  // Each character takes 7 bits, least significant first, so bits 1,0,0,0,0,0,1
                  // give 1+64 = 65, 'A'.
                  for (int index = 0; index < count; ++index) {
                     str = StringHelper.appendChar(str, (char) bytesToValue((Byte[])data.subList(index * 7, index * 7 + 7).toArray(new Byte[0])));
                  }
               } else if (formatId == 6) {
                  for (int index = 0; index < count; ++index) {
                     str = StringHelper.appendChar(str, (char)bytesToValue((Byte[])data.subList(index * 8, index * 8 + 8).toArray(new Byte[0])));
                  }
               }
            } else {
               List values = decodeCodewords(formatId, count, data);
               switch (formatId) {
                  case 1:
                     str = toNumeric(values);
                     break;
                  case 2:
                     str = toUpperAlpha(values);
                     break;
                  case 3:
                     str = toPunctuation(values);
                     break;
                  case 4:
                     str = toAlphanumeric(values);
                     break;
                  default:
                     throw new BarCodeException("Unexpected format ID");
               }
            }
            List expected = CharsetResolver.resolve(str, formatId);
            // matchCount above zero means the expected and stored check bits differ.
            if (CodewordMatcher.matchCount(expected, subList, subList.size()) > 0 && !forImage) {
               return null;
            } else {
               return str;
            }
         }
      }
   }

   /**
    * Value 0 becomes a space, and 1 to 10 become '0' to '9' (1+47 = 48, '0'); other values are
    * dropped.
    */
   private static String toNumeric(List values) {
      String str = "";

      for(int i = 0; i < values.size(); ++i) {
         char ch = (char)(int)(Integer)values.get(i);
         if (ch == 0) {
            str = StringHelper.appendChar(str, ' ');
         } else if ((Integer)values.get(i) >= 1 && (Integer)values.get(i) <= 10) {
            str = StringHelper.appendChar(str, (char)(ch + 47));
         }
      }

      return str;
   }

   /**
    * Value 0 becomes a space, and 1 to 26 become 'A' to 'Z' (1+64 = 65); other values are dropped.
    */
   private static String toUpperAlpha(List values) {
      String str = "";

      for(int i = 0; i < values.size(); ++i) {
         char ch = (char)(int)(Integer)values.get(i);
         if (ch == 0) {
            str = StringHelper.appendChar(str, ' ');
         } else if ((Integer)values.get(i) >= 1 && (Integer)values.get(i) <= 26) {
            str = StringHelper.appendChar(str, (char)(ch + 'A' - 1));
         }
      }

      return str;
   }

   /**
    * Adds digits to the upper-case set: 27 to 36 map to '0' to '9' (27+21 = 48).
    */
   private static String toAlphanumeric(List values) {
      String str = "";

      for(int i = 0; i < values.size(); ++i) {
         char ch = (char)(int)(Integer)values.get(i);
         if (ch == 0) {
            str = StringHelper.appendChar(str, ' ');
         } else if ((Integer)values.get(i) >= 27 && (Integer)values.get(i) <= 36) {
            str = StringHelper.appendChar(str, (char)(ch + 21));
         } else if ((Integer)values.get(i) >= 1 && (Integer)values.get(i) <= 26) {
            str = StringHelper.appendChar(str, (char)(ch + 'A' - 1));
         }
      }

      return str;
   }

   /**
    * The char comparisons test raw values: 38 ('&') and 39 ('\'') add 6 to give ',' and '-', 37
    * ('%') gives '.', 40 ('(') gives '/'. The remaining values follow the alphanumeric mapping.
    */
   private static String toPunctuation(List values) {
      String str = "";

      for(int i = 0; i < values.size(); ++i) {
         char ch = (char)(int)(Integer)values.get(i);
         if (ch == 0) {
            str = StringHelper.appendChar(str, ' ');
         } else if (ch != '&' && ch != '\'') {
            if (ch == '%') {
               str = StringHelper.appendChar(str, '.');
            } else if (ch == '(') {
               str = StringHelper.appendChar(str, '/');
            } else if ((Integer)values.get(i) >= 27 && (Integer)values.get(i) <= 36) {
               str = StringHelper.appendChar(str, (char)(ch + 21));
            } else if ((Integer)values.get(i) >= 1 && (Integer)values.get(i) <= 26) {
               str = StringHelper.appendChar(str, (char)(ch + 'A' - 1));
            }
         } else {
            str = StringHelper.appendChar(str, (char)(ch + 6));
         }
      }

      return str;
   }

   /**
    * Unpacks size digits in base bases[format-1], least significant first within each group. Whole
    * groups come from groupBits-bit chunks, and the size % groupSize leftover digits come from one
    * shorter chunk whose width restBits gives.
    */
   private static List decodeCodewords(int format, int size, List bits) {
      int base = CodewordTables.bases[format - 1];
      int groupSize = CodewordTables.charsPerGroup[format - 1];
      int groupBits = CodewordTables.bitsPerGroup[format - 1];
      List values = new ArrayList();

      for(int i = 0; i < size / groupSize; ++i) {
         // A group whose bits would run past the end of the list is skipped, so fewer than size
         // values may come back.
         if (i * groupBits + groupBits <= bits.size()) {
            int groupValue = bytesToValue((Byte[])bits.subList(i * groupBits, i * groupBits + groupBits).toArray(new Byte[0]));
            Integer[] digits = new Integer[groupSize];

            int weight;
            int s;
            for(s = 0; s < groupSize; ++s) {
               // For base 10 and groupValue 357: s=0 gives 357%10 = 7, leaving 350; s=1 gives
               // 350%100/10 = 5, leaving 300; s=2 gives 300%1000/100 = 3.
               weight = (int)MathHelper.pow((double)base, (double)s);
               int remainder = groupValue % (weight * base);
               digits[s] = remainder / weight;
               groupValue -= remainder;
            }

            values.addAll(Arrays.asList(digits));
         }
      }

      int restCount = size % groupSize;
      // values.size() is a whole number of groups, so this is the count of bits already used by
      // full groups.
      int offset = values.size() * groupBits / groupSize;
      // The chunk width is clipped to the bits left, which keeps the subList in range.
      int restValue = bytesToValue((Byte[])bits.subList(offset, offset + MathHelper.min(CodewordTables.restBits[format - 1][restCount], bits.size() - offset)).toArray(new Byte[0]));

      for(int i = 0; i < restCount; ++i) {
         double weight = MathHelper.pow((double)base, (double)i);
         int remainder = restValue % ((int)weight * base);
         values.add(remainder / (int)weight);
         restValue -= remainder;
      }

      return values;
   }

   /**
    * Copies the interior, skipping the first and last row and column, by reading each source index
    * shifted by one.
    */
   private static byte[][] stripBorder(BitMatrix bitmap) {
      byte source[][] = bitmap.toByteArray();
      byte result[][] = new byte[bitmap.getWidth() - 2][];

      for (int s = 0; s < result.length; ++s) {
         result[s] = new byte[bitmap.getHeight() - 2];
      }

      for (int index1 = 0; index1 < result.length; ++index1) {
         for (int index2 = 0; index2 < result[0].length; ++index2) {
            result[index1][index2] = source[index1 + 1][index2 + 1];
         }
      }

      return result;
   }

   private static void trimCodewords(DataMatrixEccType eccType, List bits) {
      if (eccType != DataMatrixEccType.ECC_AUTO) {
         if (eccType == DataMatrixEccType.ECC_000) {
            CodewordLength.removeRange(bits, 0, 7);
         }

         if (eccType == DataMatrixEccType.ECC_050 || eccType == DataMatrixEccType.ECC_080 || eccType == DataMatrixEccType.ECC_100 || eccType == DataMatrixEccType.ECC_140) {
            CodewordLength.removeRange(bits, 0, 19);
         }
      }
   }

   /**
    * Weights entry i by 2^i and reads each byte as unsigned, so {1,0,1} gives 5 and an empty array
    * gives 0.
    */
   private static int bytesToValue(Byte[] bytes) {
      int value = 0;

      for(int i = 0; i < bytes.length; ++i) {
         value += (int)MathHelper.pow(2.0, (double)i) * (bytes[i] & 255);
      }

      return value;
   }

   /**
    * Returns the 1-based index of the closest pattern; an exact match returns at once, and ties
    * keep the earlier pattern. The starting index 6 survives only if no distance is below
    * Integer.MAX_VALUE, and decodeSymbol treats the resulting 7 as unknown.
    */
   private static int selectFormatId(byte[] bitArray) {
      byte[][] patterns = CodewordTables.formatPatterns;
      int bestIndex = 6;
      int bestDistance = Integer.MAX_VALUE;

      int distance;
      for(int i = 0; i < patterns.length; ++i) {
         distance = CodewordMatcher.distance(bitArray, patterns[i]);
         if (distance < bestDistance) {
            if (distance == 0) {
               return i + 1;
            }

            bestDistance = distance;
            bestIndex = i;
         }
      }

      return bestIndex + 1;
   }

   /**
    * Compares the first 19 bits with each level's codewords. The level among 050 to 140 with the
    * fewest mismatches wins if it has at most 3, with ties going to the earlier level. Otherwise
    * ECC_000 is accepted with at most 1 mismatch.
    */
   private static DataMatrixEccType detectEccType(List bits) {
      List header = new ArrayList();

      for(int i = 0; i < 19; ++i) {
         header.add(bits.get(i));
      }

      List ecc000 = (new Ecc000Table()).getCodewords();
      List ecc050 = (new Ecc050Table()).getCodewords();
      List ecc080 = (new Ecc080Table()).getCodewords();
      List ecc100 = (new Ecc100Table()).getCodewords();
      List ecc140 = (new Ecc140Table()).getCodewords();
      short maxEccMismatches = 3;
      short maxEcc000Mismatches = 1;
      List scores = new ArrayList();
      scores.add(new Pair(DataMatrixEccType.ECC_050, CodewordMatcher.matchCount(header, ecc050, ecc050.size())));
      scores.add(new Pair(DataMatrixEccType.ECC_080, CodewordMatcher.matchCount(header, ecc080, ecc080.size())));
      scores.add(new Pair(DataMatrixEccType.ECC_100, CodewordMatcher.matchCount(header, ecc100, ecc100.size())));
      scores.add(new Pair(DataMatrixEccType.ECC_140, CodewordMatcher.matchCount(header, ecc140, ecc140.size())));
      Pair item = (Pair)scores.get(0);

      int i;
      for(i = 0; i < scores.size(); ++i) {
         if ((Integer)((Pair)scores.get(i)).second < (Integer)item.second) {
            item = (Pair)scores.get(i);
         }
      }

      if ((Integer)item.second <= maxEccMismatches) {
         return (DataMatrixEccType)item.first;
      } else {
         return CodewordMatcher.matchCount(header, ecc000, ecc000.size()) <= maxEcc000Mismatches ? DataMatrixEccType.ECC_000 : DataMatrixEccType.ECC_AUTO;
      }
   }

   /**
    * The null default is not reached from decodeSymbol, because it returns before this when the
    * level is ECC_AUTO.
    */
   private static CorrectionStrategy createEccDecoder(DataMatrixEccType eccType) {
      switch(eccType) {
         case ECC_000:
            return new IdentityCorrector();
         case ECC_050:
            return new PathCorrector(new Ecc050Table());
         case ECC_080:
            return new PathCorrector(new Ecc080Table());
         case ECC_100:
            return new PathCorrector(new Ecc100Table());
         case ECC_140:
            return new PathCorrector(new Ecc140Table());
         default:
            return null;
      }
   }
}
