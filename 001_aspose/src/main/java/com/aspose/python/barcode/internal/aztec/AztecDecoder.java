/*
 * Turns a sampled Aztec bit grid into a string of '0' and '1' characters. decode walks the layers
 * outward from the centre and reads each side of a ring as two parallel tracks into a code stream
 * and a mask stream. It interleaves the two streams into words of wordSizeForLayers bits and marks
 * all-zero or all-one words as erasures. The words go to a Reed-Solomon decoder whose Galois field
 * follows the same layer ranges. In mode 1, adjustIndex and contains skip the registration lines
 * while reading. The corrected words lose their check words and stuffed bits and are joined.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.common.BitMatrix;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

class AztecDecoder {
    public static String decode(BitMatrix image, AztecCodeInfo info) {
        GenericList2<String> codeWordsMaskInverse = new GenericList2<String>();
        MutableText codeWords = new MutableText();
        MutableText codeWordsMask = new MutableText();
        int wordSize = wordSizeForLayers(info.getLayers());

        // Each stream supplies half of every word, so a 6-bit word takes 3 bits from codeWords and
        // 3 from codeWordsMask.
        int codeWordLastBits = wordSize / 2;

        IntPoint atCorner = new IntPoint((image.getHeight() - 1) / 2, (image.getWidth() - 1) / 2);

        // The ring corners lie d modules from the centre on each axis: 4 for mode 0 and 6
        // otherwise.
        int d = info.getMode() == 0 ? 4 : 6;

        IntPoint tl = new IntPoint(atCorner.getX() - d, atCorner.getY() - d);
        IntPoint tr = new IntPoint(atCorner.getX() + d, atCorner.getY() - d);
        IntPoint bl = new IntPoint(atCorner.getX() - d, atCorner.getY() + d);
        IntPoint br = new IntPoint(atCorner.getX() + d, atCorner.getY() + d);

        CodewordList registration = new CodewordList();
        // Only mode 1 collects registration lines: each index whose distance from the centre is a
        // multiple of 16, the centre included. A 65-module grid centred at 32 gets 0, 16, 32, 48
        // and 64.
        if (info.getMode() == 1) {
            for (int i = 0; i < image.getHeight(); i++) {
                if (MathHelper.abs(atCorner.getX() - i) % 16 == 0) {
                    registration.addItem(i);
                }
            }
        }

        // each layer is read side by side as pairs of bits
        for (int layer = 1; layer <= info.getLayers(); layer++) {
            // n is the number of bit pairs read on each side of this layer, 13 or 16 plus 4 per
            // further layer, e.g. 24 for layer 3 in mode 1.
            int n = layerOffset(info.getMode(), layer);

            // Left side, read top to bottom on column pair c0/c1, which moves two modules outward
            // per layer. adjustIndex pushes it past registration lines: with the centre at 32,
            // layer 4 reads columns 17 and 18, and layer 5 would start at 15 but lands on 14 and
            // 15 because 16 is skipped.
            int c0 = adjustIndex(registration, tl.getX() - 1 - layer * 2, atCorner.getX() - 1);
            int c1 = c0 + 1;

            if (contains(registration, c1)) c1++;

            if (c0 == c1) c0--;

            int r0 = adjustIndex(registration, tl.getY() - 1 - (layer - 1) * 2, atCorner.getY() - 1);

            if (contains(registration, r0)) r0--;

            // Registration rows are stepped over without counting, so each side still yields
            // exactly n pairs.
            for (int i = 0; i < n; ) {
                if (contains(registration, r0)) {
                    r0++;
                    continue;
                }

                codeWords.appendInt(image.getBitValue(c0, r0));
                codeWordsMask.appendInt(image.getBitValue(c1, r0));
                r0++;
                i++;
            }


            // Bottom side, read left to right on row pair r1/r2.
            int r1 = adjustIndex(registration, bl.getY() + 1 + layer * 2, atCorner.getY() + 1);
            int r2 = r1 - 1;

            if (contains(registration, r2)) r2--;

            if (r1 == r2) r1++;

            int c2 = adjustIndex(registration, bl.getX() - 1 - (layer - 1) * 2, atCorner.getX() - 1);

            if (contains(registration, c2)) c2--;

            for (int i = 0; i < n; ) {
                if (contains(registration, c2)) {
                    c2++;
                    continue;
                }

                codeWords.appendInt(image.getBitValue(c2, r1));
                codeWordsMask.appendInt(image.getBitValue(c2, r2));

                c2++;
                i++;
            }

            // Right side, read bottom to top on column pair c3/c4.
            int c3 = adjustIndex(registration, br.getX() + 1 + layer * 2, atCorner.getX() + 1);
            int c4 = c3 - 1;

            if (contains(registration, c4)) c4--;

            if (c3 == c4) c3++;

            int r3 = adjustIndex(registration, br.getY() + 1 + (layer - 1) * 2, atCorner.getY() + 1);

            if (contains(registration, r3)) r3++;

            for (int i = 0; i < n; ) {
                if (contains(registration, r3)) {
                    r3--;
                    continue;
                }

                codeWords.appendInt(image.getBitValue(c3, r3));
                codeWordsMask.appendInt(image.getBitValue(c4, r3));

                r3--;
                i++;
            }

            // Top side, read right to left on row pair r4/r5.
            int r4 = adjustIndex(registration, tr.getY() - 1 - layer * 2, atCorner.getY() - 1);
            int r5 = r4 + 1;

            if (contains(registration, r5)) r5++;

            if (r4 == r5) r4--;

            int c5 = adjustIndex(registration, tr.getX() + 1 + (layer - 1) * 2, atCorner.getX() + 1);

            if (contains(registration, c5)) c5++;

            for (int i = 0; i < n; ) {
                if (contains(registration, c5)) {
                    c5--;
                    continue;
                }

                codeWords.appendInt(image.getBitValue(c5, r4));
                codeWordsMask.appendInt(image.getBitValue(c5, r5));

                c5--;
                i++;
            }
        }

        // Both streams must be equally long before they are paired; otherwise
        // BarCodeReaderException is thrown.
        if (codeWords.getLength() != codeWordsMask.getLength()) throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Unexpected code bits length.");

        String code = codeWords.toString();
        String mask = codeWordsMask.toString();
        MutableText rawDecodedMessage = new MutableText();

        // interleave both bit streams, reversing each chunk
        for (int i = 0; i <= codeWords.getLength() - codeWordLastBits; i += codeWordLastBits) {
            String temp = StringHelper.substringRange(code, 0, codeWordLastBits);
            String tmpMask = StringHelper.substringRange(mask, 0, codeWordLastBits);

            code = StringHelper.removeRange(code, 0, codeWordLastBits);
            mask = StringHelper.removeRange(mask, 0, codeWordLastBits);

            for (int j = temp.length() - 1; j >= 0; j--) {
                rawDecodedMessage.append(temp.charAt(j));
                rawDecodedMessage.append(tmpMask.charAt(j));
            }
        }

        String rawDecodedMaskMessage = rawDecodedMessage.toString();

        // Cuts the interleaved text into words of wordSize characters, one per pass above. The
        // list is then reversed, so words read last, from the outer layers, come first.
        for (int i = 0; i <= codeWords.getLength() - codeWordLastBits; i += codeWordLastBits) {
            String word = StringHelper.substringRange(rawDecodedMaskMessage, 0, codeWordLastBits * 2);
            rawDecodedMaskMessage = StringHelper.removeRange(rawDecodedMaskMessage, 0, codeWordLastBits * 2);
            codeWordsMaskInverse.addItem(word);
        }

        codeWordsMaskInverse.reverse();

        int[] words = new int[codeWordsMaskInverse.size()];
        GenericList2<Integer> erasePos = new GenericList2<Integer>();

        // words made only of zeros or only of ones are treated as erasures
        for (int i = 0; i < codeWordsMaskInverse.size(); i++) {
            if (!StringHelper.containsString(codeWordsMaskInverse.getItem(i), "1") || !StringHelper.containsString(codeWordsMaskInverse.getItem(i), "0")) {
                erasePos.addItem(i);
                continue;
            }

            // Other words are parsed as binary, most significant bit first; erased slots keep the
            // value 0 in words.
            int t = 0;

            for (int k = 0; k < codeWordsMaskInverse.getItem(i).length(); k++) {
                t <<= 1;

                if (codeWordsMaskInverse.getItem(i).charAt(k) == '1')
                    t++;
            }

            words[i] = t;
        }

        int[] erasePositions = new int[erasePos.size()];

        for (int i = 0; i < erasePositions.length; i++) {
            erasePositions[i] = erasePos.get(i);
        }

        // Spare bits from AztecCodeInfo are passed as the count of check words, and a null result
        // makes decode return null.
        int[] decodeBits = correctErrors(words, info.getSpareBits(), erasePositions, info.getLayers());

        if (decodeBits == null) return null;

        codeWordsMaskInverse.clear();

        for (int i = 0; i < decodeBits.length; i++) {
            int value = decodeBits[i];
            MutableText sb = new MutableText(wordSize);

            // Rebuilds each corrected value as a wordSize-bit string by prepending its low bit
            // each turn, so 5 with wordSize 6 becomes "000101".
            for (int j = 0; j < wordSize; j++) {
                sb.insert(0, (value & 1) == 1 ? "1" : "0");
                value >>= 1;
            }

            codeWordsMaskInverse.addItem(sb.toString());
        }

        String decodeMessage = "";

        // Removes the last spareBits words, the count given to the decoder above, and keeps the
        // words in front.
        codeWordsMaskInverse.removeRange(codeWordsMaskInverse.size() - info.getSpareBits(), info.getSpareBits());

        // drop the stuffed bit of each word
        for (int i = 0; i < codeWordsMaskInverse.size(); i++) {
            String elem = codeWordsMaskInverse.getItem(i);

            // A word loses its last bit only when it is all ones ending in 0, or all zeros ending
            // in 1 (value 1). "111110" becomes "11111" and "000001" becomes "00000"; every other
            // word is kept whole.
            if (elem.charAt(elem.length() - 1) == '0') {
                boolean contains = true;

                for (int k = 0; k < elem.length() - 1; k++) {
                    if (elem.charAt(k) != '1') {
                        contains = false;
                        break;
                    }
                }

                if (contains) codeWordsMaskInverse.setAt(i, StringHelper.removeRange(elem, elem.length() - 1, 1));
            } else {
                int parsed = Integer.parseInt(elem, 2);
                if (parsed == 1) codeWordsMaskInverse.setAt(i, StringHelper.removeRange(elem, elem.length() - 1, 1));
            }
        }

        Iterator<String> i = codeWordsMaskInverse.iterator();

        while ( i.hasNext()) {
            String elem = i.next();
            decodeMessage = StringHelper.concat(decodeMessage, elem);
        }

        return decodeMessage;
    }

    /**
     * Word size by layer count: 6 for 1-2, 8 for 3-8, 10 for 9-22 and 12 for 23-32. Any other
     * count, zero included, throws.
     */
    private static int wordSizeForLayers(int nbLayers) {
        if (nbLayers == 1 || nbLayers == 2)
            return 6;

        if (nbLayers >= 3 && nbLayers <= 8)
            return 8;

        if (nbLayers >= 9 && nbLayers <= 22)
            return 10;

        if (nbLayers >= 23 && nbLayers <= 32)
            return 12;

        throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Unexpected layer number");
    }

    private static int layerOffset(int type, int layer) {
        return (type == 0 ? 13 : 16) + (layer - 1) * 4;
    }

    /**
     * Moves input away from middle by one for each registration line found between middle and the
     * moving index, both ends included. The loop bound is the updated value, so a line reached
     * only after a shift is counted too. With no registration lines the input comes back
     * unchanged.
     */
    private static int adjustIndex(CodewordList registration, int input, int middle) {
        int value = input;

        if (input < middle) {
            for (int i = middle; i >= value; i--) {
                for (Iterator<Integer> j = registration.iterator(); j.hasNext();) {
                    int k = j.next();

                    if (k == i)
                        value--;
                }
            }
        } else {
            for (int i = middle; i <= value; i++) {
                for (Iterator<Integer> j = registration.iterator(); j.hasNext();) {
                    int k = j.next();

                    if (k == i)
                        value++;
                }
            }
        }

        return value;
    }

    /**
     * Linear scan; an empty registration list gives false for every value.
     */
    private static boolean contains(GenericEnumerable<Integer> registration, int value) {
        for(Iterator<Integer> iterator = registration.iterator(); iterator.hasNext();) {
            int i = iterator.next();
            if (value == i) return true;
        }
        return false;
    }

    /**
     * Picks the Galois field by the same layer ranges as wordSizeForLayers, so field width matches
     * word width: data6 up to 2 layers, data8 up to 8, data10 up to 22, data12 above.
     */
    private static int[] correctErrors(int[] input, int errorBits, int[] erasePos, int layers) {
        GaloisField gf = GaloisField.aztecData6();

        if (layers > 2) {
            if (layers <= 8)
                gf = GaloisField.aztecData8();
            else if (layers <= 22)
                gf = GaloisField.aztecData10();
            else
                gf = GaloisField.aztecData12();
        }

        ReedSolomonDecoder rs = new ReedSolomonDecoder(gf);
        return rs.decode(input, errorBits, erasePos);
    }
}
