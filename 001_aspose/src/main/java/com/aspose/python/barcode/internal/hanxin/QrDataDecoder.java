/*
 * Turns a square Han Xin module matrix into decoded text in two stages. extractCodewords reads the
 * function information bits from two copies, corrects them with Reed-Solomon and checks the
 * version against the symbol size. It then takes the error correction level and mask from those
 * bits, removes the mask from the data modules, undoes the stride-13 interleaving and corrects
 * each block, returning the data bits. decodeBits walks those bits and matches a 4-bit or 8-bit
 * pattern at each position. Each matched pattern goes to a segment decoder that returns the text,
 * a success flag and the next bit position. Text is collected in a buffer that is flushed through
 * ECI conversion whenever the escape value changes.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.tables.BlockTable;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.decoding5.EciDecoder;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.hanxin2.CharacterTable;
import com.aspose.python.barcode.internal.hanxin2.ChunkCodec;
import com.aspose.python.barcode.internal.hanxin2.MatrixBuilder;
import com.aspose.python.barcode.internal.hanxin2.MatrixBuilder2;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.List;

public class QrDataDecoder {
  /**
   * Escape value meaning the buffered text is flushed without ECI conversion; decodeBits starts
   * with it, and a value of 3 read from the stream also disables conversion.
   */
  private static final int NO_ESCAPE_MODE = 3;
  /**
   * Bit patterns matched by bitsEqual in decodeBits and decodeNestedSegment; each list holds one 0
   * or 1 per element and is built once in the static block.
   */
  private static List<Byte> textModePrefix;
  private static List<Byte> binaryModePrefix;
  private static List<Byte> kanjiModePrefix;
  private static List<Byte> numericModePrefix;
  private static List<Byte> alphanumericModePrefix;
  private static List<Byte> fnc1ModePrefix;
  private static List<Byte> eciModePrefix;
  private static List<Byte> structuredAppendPrefix;
  private static List<Byte> utf8ModePrefix;

  /**
   * Eight-bit patterns that both start with 1110, which matches none of the 4-bit prefixes, so
   * decodeBits can test the 4-bit prefixes first without a clash.
   */
  private static List<Byte> longTerminatorPattern;
  private static List<Byte> shortTerminatorPattern;

  static {
    // The pattern lists must exist before any decode call, because bitsEqual reads their sizes and
    // elements.
    textModePrefix = createTextModePrefix();
    binaryModePrefix = createBinaryModePrefix();
    kanjiModePrefix = createKanjiModePrefix();
    numericModePrefix = createNumericModePrefix();
    alphanumericModePrefix = createAlphanumericModePrefix();
    fnc1ModePrefix = createFnc1ModePrefix();
    eciModePrefix = createEciModePrefix();
    structuredAppendPrefix = createStructuredAppendPrefix();
    utf8ModePrefix = createUtf8ModePrefix();
    longTerminatorPattern = createLongTerminatorPattern();
    shortTerminatorPattern = createShortTerminatorPattern();
  }



  /**
   * Returns null when the matrix is rejected or any Reed-Solomon step fails; with buildBits set,
   * the given bits replace the function information bits that would otherwise be read from the
   * bitmap.
   */
  public static HanXinCandidate decodeMatrix(ByteBitmap bitmap, boolean buildBits, List<Byte> bits) {
    List<Byte> dataBits = extractCodewords(bitmap, buildBits, bits);
    if (dataBits == null)
      return null;

    return decodeBits(dataBits);
  }

  /**
   * Returns one list element per data bit, 8 per corrected data codeword in block order; every
   * failure returns null rather than throwing.
   */
  private static List<Byte> extractCodewords(ByteBitmap bitmap, boolean buildBits, List<Byte> bits) {
    int matrixSize = bitmap.width;
    // Sizes run from 23 to 189 in steps of 2, so the derived version below runs from 1 to 84.
    if (bitmap.width != bitmap.height || matrixSize < 23 || matrixSize > 189 || matrixSize % 2 != 1)
      return null;

    // Example: a 23x23 matrix gives (23 - 21) / 2 = 1, and a 25x25 matrix gives 2.
    int version = (matrixSize - 21) / 2;
    List<Byte> vcBits = new ArrayList<Byte>();

    if (buildBits) {
      // The caller's list is used as is, so it must hold at least the 12 information bits read
      // below.
      vcBits = bits;
    } else {
      // Each copy holds 9 + 8 + 9 + 2 = 28 bits, which group into seven 4-bit codewords.
      byte[] substitutionTable = new byte[28];
      byte[] inverseSubstitutionTable = new byte[28];

      // Index of the last row or column, used to read the second copy from the opposite corner.
      int matrixSizeIndex = matrixSize - 1;

      // Read both copies of the function information bits
      for (int i = 0; i < 9; i++) {
        substitutionTable[i] = bitmap.getValue(i, 8);
        inverseSubstitutionTable[i] = bitmap.getValue(matrixSizeIndex - i, matrixSizeIndex - 8);
      }

      for (int j = 0; j < 8; j++) {
        substitutionTable[j + 9] = bitmap.getValue(8, 7 - j);
        inverseSubstitutionTable[j + 9] = bitmap.getValue(matrixSizeIndex - 8, matrixSizeIndex - 7 + j);
      }

      for (int i = 0; i < 9; i++) {
        substitutionTable[i + 17] = bitmap.getValue(matrixSizeIndex - 8, i);
        inverseSubstitutionTable[i + 17] = bitmap.getValue(8, matrixSizeIndex - i);
      }

      for (int j = 0; j < 2; j++) {
        substitutionTable[j + 26] = bitmap.getValue(matrixSizeIndex - 7 + j, 8);
        inverseSubstitutionTable[j + 26] = bitmap.getValue(7 - j, matrixSizeIndex - 8);
      }

      // Group the bits into 4-bit codewords
      List<Byte> bbScan = BitUtil.toByteBits(substitutionTable, 4);
      // The first seven 4-bit values of each copy are the Reed-Solomon codewords of the
      // information field.
      List<Byte> bbMirror = BitUtil.toByteBits(inverseSubstitutionTable, 4);

      int[] ints = new int[7];
      int[] intMirror = new int[7];
      for (int k = 0; k < 7; k++) {
        ints[k] = bbScan.get(k) & 0xFF;
        intMirror[k] = bbMirror.get(k) & 0xFF;
      }

      // Both copies are corrected in the field used for the information bits, separate from the
      // field used for data blocks.
      GaloisField gfCurrent = GaloisField.hanXinInfoField();
      ReedSolomonDecoder decoder = new ReedSolomonDecoder(gfCurrent);
      int[] checkResultCodewords = decoder.decode(ints, 2, 4);
      int[] checkResultCodewordsMirror = decoder.decode(intMirror, 2, 4);

      // Get data bytes, add to vcBits variable
      if (checkResultCodewords != null)
        for (int i = 0; i < 3; i++) {
          // The primary copy wins whenever it corrects; only its first three codewords, 12 bits,
          // are kept as information bits.
          vcBits.addAll(ArrayHelper.toList(BitUtil.intToBits(checkResultCodewords[i], 4)));
        }
      else if (checkResultCodewordsMirror != null)
        for (int i = 0; i < 3; i++) {
          // The second copy is used only when the first cannot be corrected.
          vcBits.addAll(ArrayHelper.toList(BitUtil.intToBits(checkResultCodewordsMirror[i], 4)));
        }
      else {
        // Neither copy could be corrected, so the symbol cannot be read.
        return null;
      }
    }

    // Checking version
    if (version != BitUtil.firstValueOr(CodewordLength.toArray(vcBits), 8, 0) - 20) {
      // The value read from the first 8 bits less 20 must equal the size-derived version; for a
      // 23-module symbol it must be 21.
      return null;
    }

    // Get EC level and mask id
    int correctionEC = (vcBits.get(8) & 0xFF) * 2 + (vcBits.get(9) & 0xFF);
    int maskID = (vcBits.get(10) & 0xFF) * 2 + (vcBits.get(11) & 0xFF);

    // Demask matrix
    ByteBitmap mask = new ByteBitmap(matrixSize, matrixSize);
    // Drawing the function patterns into a blank bitmap marks which modules carry data, without
    // touching the input.
    MatrixBuilder2.drawFunctionPatterns(mask, version);

    // Mask pattern for this size and id; a nonzero module means the data bit at that place was
    // inverted.
    ByteBitmap maskMatrix = MatrixBuilder.createPattern(matrixSize, maskID);

    List<Byte> dataAndECBits = new ArrayList<Byte>();
    for (int i = 0; i < matrixSize; i++) {
      for (int j = 0; j < matrixSize; j++) {
        // Only modules marked 30 in the function bitmap are data; the scan runs with the second
        // coordinate in the outer loop, and that order defines the codeword order.
        if (mask.getValue(j, i) == 30) {
          // Flips the bit where the mask is set, an XOR with the mask module.
          byte unmaskedBit = ((maskMatrix.getValue(j, i) & 0xFF) == 0)
            ? bitmap.getValue(j, i) : (byte) ((bitmap.getValue(j, i) & 0xFF) == 1 ? 0 : 1);
          dataAndECBits.add(unmaskedBit);
        }
      }
    }

    // Getting blocks for de-interleaving
    int[] blocks = BlockTable.hanXinBlocks;
    // The table holds 9 entries per version and level: three groups of block count, data words per
    // block and EC words per block. Example: version 2, level 3 starts at 9 * (4 + 3) = 63.
    int ecVersionPos = 9 * ((version - 1) * 4 + correctionEC);

    // Total codewords count
    int dataCodewords = blocks[ecVersionPos] * (blocks[ecVersionPos + 1] + blocks[ecVersionPos + 2]) +
      blocks[ecVersionPos + 3] * (blocks[ecVersionPos + 4] + blocks[ecVersionPos + 5]) +
      blocks[ecVersionPos + 6] * (blocks[ecVersionPos + 7] + blocks[ecVersionPos + 8]);

    // Getting data + EC codewords
    List<Byte> dataAndECCodewords = BitUtil.toByteBits(CodewordLength.toArray(dataAndECBits.subList(0, dataCodewords * 8)), 8);

    // De-interleaving
    List<Integer> sequence = new ArrayList<Integer>();
    // Codewords were placed in 13 columns: the k-th codeword read is sequence[k], for instance 0,
    // 13, 26, 1, 14, 27, and so on for 30 codewords.
    for (int frontIndex = 0; frontIndex < 13; frontIndex++)
      for (int backIndex = frontIndex; backIndex < dataCodewords; backIndex += 13)
        sequence.add(backIndex);

    List<Byte> deinterleavedCodewords = new ArrayList<Byte>();
    for (int i = 0; i < dataCodewords; i++) {
      // The read position of codeword i; with 30 codewords, codeword 13 sits at position 1 and
      // codeword 1 at position 3.
      int index = sequence.indexOf(i);
      deinterleavedCodewords.add(dataAndECCodewords.get(index));
    }

    // Create arrays of codewords standing for blocks
    List<Integer> dataWordsInBlock = new ArrayList<Integer>();
    List<Integer> ecWordsInBlock = new ArrayList<Integer>();

    // Expands the three block groups into one entry per block; a group with a zero count adds no
    // blocks.
    for (int i = 0; i < 3; i++) {
      for (int j = 0; j < blocks[ecVersionPos + 3 * i]; j++) {
        dataWordsInBlock.add(blocks[ecVersionPos + 3 * i + 1]);
        ecWordsInBlock.add(blocks[ecVersionPos + 3 * i + 2]);
      }
    }

    // Block splitting, RS-decoding, restore dataBlocks list
    List<Byte> dataBlocks = new ArrayList<Byte>();
    int dataBlockBeginsAt = 0;

    GaloisField gfBlock = GaloisField.hanXinDataField();
    ReedSolomonDecoder decoderRS = new ReedSolomonDecoder(gfBlock);

    // In the de-interleaved stream each block's data words are followed directly by its EC words,
    // and blocks follow one another in table order.
    for (int i = 0; i < dataWordsInBlock.size(); i++) {
      List<Byte> dataBlockPart = deinterleavedCodewords.subList(dataBlockBeginsAt, dataBlockBeginsAt + dataWordsInBlock.get(i));
      dataBlockBeginsAt += dataWordsInBlock.get(i);

      // The cursor has already moved past the data part, so this slice starts at the block's EC
      // words.
      List<Byte> ecBlockPart = deinterleavedCodewords.subList(dataBlockBeginsAt, dataBlockBeginsAt + ecWordsInBlock.get(i));
      dataBlockBeginsAt += ecWordsInBlock.get(i);

      int[] serializedBlock = new int[dataWordsInBlock.get(i) + ecWordsInBlock.get(i)];

      for (int k = 0; k < dataWordsInBlock.get(i); k++)
        serializedBlock[k] = dataBlockPart.get(k) & 0xFF;

      for (int k = 0; k < ecWordsInBlock.get(i); k++)
        serializedBlock[dataWordsInBlock.get(i) + k] = ecBlockPart.get(k) & 0xFF;

      // Blocks with more than 4 EC words pass that count; blocks with 4 or fewer pass two less, so
      // 4 EC words pass 2.
      int ecCodewordsCount = (ecWordsInBlock.get(i) > 4) ? ecWordsInBlock.get(i) : ecWordsInBlock.get(i) - 2;
      int[] blockBack = decoderRS.decode(serializedBlock, ecCodewordsCount, ecWordsInBlock.get(i));
      // One uncorrectable block rejects the whole symbol.
      if (blockBack == null) {
        return null;
      }

      // Only the corrected data words are kept; the EC words are dropped.
      List<Byte> dataBlock = new ArrayList<Byte>();
      for (int k = 0; k < dataWordsInBlock.get(i); k++)
        dataBlock.add((byte) blockBack[k]);

      dataBlocks.addAll(dataBlock);
    }

    // Add values to result list
    List<Byte> dataBits = new ArrayList<Byte>();
    // Each data byte is masked to 0..255 and expanded to 8 bits for decodeBits.
    for (int i = 0; i < dataBlocks.size(); i++) {
      dataBits.addAll(ArrayHelper.toList(BitUtil.intToBits(dataBlocks.get(i) & 0xFF, 8)));
    }

    return dataBits;
  }

  /**
   * Returns null when any segment fails or an unknown pattern appears; text read before the
   * failure is discarded.
   */
  public static HanXinCandidate decodeBits(List<Byte> dataBits) {
    MutableText finalText = new MutableText();
    MutableText buffer = new MutableText();

    // Current ECI value, applied only when the buffer is flushed, so a change affects the text
    // that follows it.
    int escape = NO_ESCAPE_MODE;
    // Stays true only while every segment is the kind handled by decodeNestedSegment, the one
    // branch that leaves it alone.
    boolean gs1 = true;

    List<Byte> fourZeros = new ArrayList<Byte>();
    fourZeros.add((byte) 0);
    fourZeros.add((byte) 0);
    fourZeros.add((byte) 0);
    fourZeros.add((byte) 0);

    boolean isCorrect = true;
    int position = 0;
    // Each branch moves position to the end of its segment; a segment decoder that returns a
    // smaller position would loop forever.
    while (position < dataBits.size()) {
      String value = "";
      // Fewer than four remaining bits, or four zero bits, end the data without error.
      if (position > dataBits.size() - 4 || bitsEqual(dataBits.subList(position, position + 4), fourZeros))
        break;

      if (bitsEqual(dataBits.subList(position, position + 4), textModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeTextSegment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), binaryModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeAlphanumericSegment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), structuredAppendPrefix)) {
        // This segment yields no text: its value becomes the new escape, after the text so far is
        // flushed with the old one.
        gs1 = false;
        Pair<Integer, Integer> resultLengthPrefix = decodeLengthPrefix(dataBits, position);
        MutableText[] bufferHolder = {buffer};
        appendSegment(finalText, bufferHolder, escape);
        buffer = bufferHolder[0];
        escape = resultLengthPrefix.first;
        position = resultLengthPrefix.second;
      } else if (bitsEqual(dataBits.subList(position, position + 4), kanjiModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeByteSegment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), numericModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeFixed12Segment(dataBits, position, true);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), alphanumericModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeFixed12Segment(dataBits, position, false);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), fnc1ModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeFixed15Segment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), eciModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeEciSegment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 8), shortTerminatorPattern)) {
        // The success flag of every segment replaces isCorrect, so one failed segment stops the
        // loop.
        Triple<String, Boolean, Integer> result = decodeModeSwitchSegment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 8), longTerminatorPattern)) {
        // This is the one branch that leaves the gs1 flag unchanged.
        Triple<String, Boolean, Integer> result = decodeNestedSegment(dataBits, position);
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else if (bitsEqual(dataBits.subList(position, position + 4), utf8ModePrefix)) {
        // On failure this decoder returns a message string, but it is never appended because
        // isCorrect is checked first.
        Triple<String, Boolean, Integer> result = decodeUtf8Segment(dataBits, position);
        gs1 = false;
        value = result.first;
        isCorrect = result.second;
        position = result.third;
      } else {
        // No known pattern at this position is treated as corrupt data.
        isCorrect = false;
        break;
      }

      if (!isCorrect)
        break;
      else
        buffer.append(value);
    }

    // Final flush, done even after a failure; the result is then dropped by the null return below.
    MutableText[] bufferHolder = {buffer};
    appendSegment(finalText, bufferHolder, escape);
    // Removes the marker the numeric decoder writes for a group value of 1000.
    finalText = finalText.replace(Character.toString(END_MARK_CHAR), "");

    // Failure is checked only after flushing, so the buffer and text built so far are discarded,
    // not returned.
    if (!isCorrect) {
      return null;
    }

    HanXinCandidate result = new HanXinCandidate();

    // With empty text the gs1 field keeps whatever default the candidate has.
    if (finalText.getLength() != 0)
      result.gs1 = gs1;

    result.text = finalText.toString();
    return result;
  }

  // Flushes the buffer into the final text and replaces it with an empty one
  private static void appendSegment(MutableText finalText, MutableText[] buffer, int escape) {
    // The buffer is passed in an array so this method can replace the caller's buffer with a new
    // empty one.
    String toAppend = "";
    if (escape != NO_ESCAPE_MODE)
      toAppend = EciDecoder.decode(escape, buffer[0].toString());
    else
      toAppend = buffer[0].toString();

    // Collapses each doubled backslash to a single one after any ECI conversion.
    finalText.append(StringHelper.replaceString(toAppend, "\\\\", "\\"));
    buffer[0] = new MutableText();
  }

  /**
   * Reads one 21-bit value after the 4-bit prefix and always reports success, consuming 25 bits;
   * only the string part of the table result is used.
   */
  private static Triple<String, Boolean, Integer> decodeEciSegment(List<Byte> dataBits, int start) {
    String result = "";
    boolean correctDecoding = true;
    start += 4;

    Pair<String, Integer> machineRes = CharacterTable.decode21Bit(BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 21)), 21, 0));
    result = StringHelper.concatAll(result, machineRes.first);
    start += 21;
    return new Triple<String, Boolean, Integer>(result, correctDecoding, start);
  }

  /**
   * Reads 15-bit values after the prefix; success requires the all-ones value 0x7FFF, so running
   * out of bits or a value the table rejects returns false.
   */
  private static Triple<String, Boolean, Integer> decodeFixed15Segment(List<Byte> dataBits, int start) {
    String result = "";
    boolean endMark = false;
    start += 4;

    while (start <= dataBits.size() - 15) {
      int machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 15)), 15, 0);

      // The end value itself is consumed so the caller resumes after it.
      if (machineVal == 0x7FFF) {
        endMark = true;
        start += 15;
        break;
      }

      // The Boolean part tells whether the table accepted the value; a rejected value stops the
      // segment as failed.
      Pair<String, Boolean> machineRes = CharacterTable.decode15Bit(machineVal);
      if (!machineRes.second)
        break;

      result = StringHelper.concat(result, machineRes.first);
      start += 15;
    }
    return new Triple<String, Boolean, Integer>(result, endMark, start);
  }

  /**
   * Reads 12-bit values; digitsMode picks one of two tables in decode12Bit and can be flipped
   * mid-segment.
   */
  private static Triple<String, Boolean, Integer> decodeFixed12Segment(List<Byte> dataBits, int start, boolean digitsMode) {
    String result = "";
    boolean endMark = false;
    start += 4;

    while (start <= dataBits.size() - 12) {
      int machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 12)), 12, 0);

      // 0xFFF ends the segment with success; 0xFFE only switches tables and adds no text.
      if (machineVal == 0xFFF) {
        endMark = true;
        start += 12;
        break;
      } else if (machineVal == 0xFFE) {
        digitsMode = !digitsMode;
      } else {

        Pair<String, Boolean> machineRes = CharacterTable.decode12Bit(machineVal, digitsMode);
        if (!machineRes.second)
          break;

        result = StringHelper.concat(result, machineRes.first);
      }

      start += 12;
    }
    return new Triple<String, Boolean, Integer>(result, endMark, start);
  }

  /**
   * Reads a 13-bit count, so up to 8191, then that many 8-bit values; no end marker is needed, and
   * success depends only on enough bits being present.
   */
  private static Triple<String, Boolean, Integer> decodeByteSegment(List<Byte> dataBits, int start) {
    String result = "";
    start += 4;

    // Fewer than 13 bits left for the count fails the segment at the position after the prefix.
    if (start > dataBits.size() - 13) {
      return new Triple<String, Boolean, Integer>(result, false, start);
    }

    int byteSegmentLen = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 13)), 13, 0);
    start += 13;

    // The whole body must fit: a count of 3 needs 24 more bits.
    if (start > dataBits.size() - byteSegmentLen * 8) {
      return new Triple<String, Boolean, Integer>(result, false, start);
    }

    int stopAt = start + byteSegmentLen * 8;

    while (start < stopAt) {
      int machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 8)), 8, 0);

      // Each 8-bit value becomes the char with the same code, so 0xE9 becomes U+00E9 and no
      // multi-byte decoding happens here.
      result = StringHelper.concat(result, (char) machineVal);
      start += 8;
    }

    return new Triple<String, Boolean, Integer>(result, true, start);
  }

  /**
   * Returns the value read and the next position; decodeBits uses the value as the new escape.
   */
  private static Pair<Integer, Integer> decodeLengthPrefix(List<Byte> dataBits, int start) {
    int lengthOfAIPF = 0;
    start += 4;

    // The leading bits select a 7, 14 or 21 bit value
    if ((dataBits.get(start) & 0xFF) == 0) {
      // A leading 0 costs one bit and gives a 7-bit value: 0 followed by 0000011 yields 3 and
      // consumes 12 bits with the prefix.
      start += 1;
      lengthOfAIPF = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 7)), 7, 0);
      start += 7;
    } else if ((dataBits.get(start + 1) & 0xFF) == 0) {
      // Leading bits 10 select a 14-bit value.
      start += 2;
      lengthOfAIPF = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 14)), 14, 0);
      start += 14;
    } else {
      // Leading bits 11 skip three bits without checking the third and read a 21-bit value.
      start += 3;
      lengthOfAIPF = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 21)), 21, 0);
      start += 21;
    }

    return new Pair<Integer, Integer>(lengthOfAIPF, start);
  }

  /**
   * Reads 6-bit values; success needs the end value 0x3F, and reaching the end of the bits returns
   * false.
   */
  private static Triple<String, Boolean, Integer> decodeAlphanumericSegment(List<Byte> dataBits, int start) {
    String buffer = "";
    boolean endMark = false;
    start += 4;
    // Starts with the upper table; each 0x3E flips the table for all later values until the next
    // flip.
    boolean nextUpper = true;

    while (start <= dataBits.size() - 6) {
      int machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 6)), 6, 0);

      if (machineVal == 0x3F) {
        endMark = true;
        start += 6;
        break;
      } else if (machineVal == 0x3E) {
        nextUpper = !nextUpper;
      } else {
        // Every value below 0x3E is passed to the table; no value is rejected here.
        char character = CharacterTable.decodeTextChar(machineVal, nextUpper);
        buffer = StringHelper.concat(buffer, character);
      }

      start += 6;
    }
    return new Triple<String, Boolean, Integer>(buffer, endMark, start);
  }

  /**
   * Always the non-nested variant, in which a group value of 1000 fails the segment.
   */
  private static Triple<String, Boolean, Integer> decodeTextSegment(List<Byte> dataBits, int start) {
    return decodeNumericSegment(dataBits, start, false);
  }

  /**
   * Reads 10-bit groups. The terminator that follows the last group tells how many digits it
   * holds: 1023 accepts any pending group, 1022 only one below 100, 1021 only one below 10.
   * Example: groups 123, 45, 1022 write 123, then 45 at the terminator, and succeed.
   */
  private static Triple<String, Boolean, Integer> decodeNumericSegment(List<Byte> dataBits, int start, boolean nested) {
    String result = "";

    boolean endMark = false;
    start += 4;

    // Each group is written once the following group shows whether it was the last one
    int nextVal = -1;
    // nextVal of -1 means no group is pending yet.
    while (start <= dataBits.size() - 10) {
      int machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 10)), 10, 0);

      // A pending 1000 is written as the end marker character, any other value in numeric form.
      if (machineVal == 0x3FF) {
        String next;

        if (nextVal == 1000)
          next = Character.toString(END_MARK_CHAR);
        else
          next = DigitFormat.format(nextVal, "");

        result = StringHelper.concatAll(result, next);

        endMark = true;
        start += 10;
        break;
      } else if (machineVal == 0x3FE) {
        // A pending group of 100 or more fails the segment; the position stays on the terminator.
        if (nextVal < 100) {
          String next = DigitFormat.format(nextVal, "");
          result = StringHelper.concatAll(result, next);

          endMark = true;
          start += 10;
        }
        break;
      } else if (machineVal == 0x3FD) {
        // A single-digit group is written through toText rather than format.
        if (nextVal < 10) {
          String next = DigitFormat.toText(nextVal);
          result = StringHelper.concatAll(result, next);

          endMark = true;
          start += 10;
        }
        break;
      } else if (machineVal >= 1001 && machineVal < 1021) {
        // Values 1001 to 1020 are invalid and fail the segment.
        break;
      } else if (machineVal > 1000 || nextVal == -1) {
        // The first group is only held as pending; it is written when the next group or terminator
        // arrives.
        start += 10;
        nextVal = machineVal;
        continue;
      } else {
        // Only nested segments may hold 1000, which is later written as the end marker character.
        if (machineVal == 1000 && !nested)
          break;

        String next;

        if (nextVal == 1000)
          next = Character.toString(END_MARK_CHAR);
        else
          next = DigitFormat.format(nextVal, "");

        result = StringHelper.concatAll(result, next);
      }

      start += 10;
      nextVal = machineVal;
    }
    return new Triple<String, Boolean, Integer>(result, endMark, start);
  }

  /**
   * Reads a 3-bit mode id and decodes characters under it until mode 7, the only success exit.
   * Modes 1 and 2 use 6-bit values, mode 3 uses 7-bit values, and mode 4 uses counted bytes. Ids
   * 0, 5 and 6 fail.
   */
  private static Triple<String, Boolean, Integer> decodeModeSwitchSegment(List<Byte> dataBits, int start) {
    String pairsTable = "";
    start += 8;

    // The same 3-bit field is read again whenever a segment ends with its escape value, so modes
    // can chain.
    int modeID = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 3)), 3, 0);
    start += 3;

    // Modes 1 to 4 read without checking bounds; this check runs only between mode changes.
    while (start <= dataBits.size()) {
      int machineVal = -1;
      String nextPart;
      switch (modeID) {
        // Mode 7 returns the text collected so far as a success.
        case 7:
          return new Triple<String, Boolean, Integer>(pairsTable, true, start);

        // Values below 62 use table 0, 62 switches to mode 2, and 63 reads a new 3-bit mode id.
        case 1:
          while (true) {
            machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 6)), 6, 0);
            start += 6;

            // The 6-bit value runs from 0 to 63, so each pass takes one of the three branches.
            if (machineVal < 62) {
              nextPart = CharacterTable.decodeSubmodeChar(machineVal, 0);
              pairsTable = StringHelper.concatAll(pairsTable, nextPart);
            } else if (machineVal == 62) {
              modeID = 2;
              break;
            } else if (machineVal == 63) {
              modeID = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 3)), 3, 0);
              start += 3;
              break;
            }
          }
          break;
        // Mirror of mode 1 with table 1; value 62 switches back to mode 1.
        case 2:
          while (true) {
            machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 6)), 6, 0);
            start += 6;

            if (machineVal < 62) {
              nextPart = CharacterTable.decodeSubmodeChar(machineVal, 1);
              pairsTable = StringHelper.concatAll(pairsTable, nextPart);
            } else if (machineVal == 62) {
              modeID = 1;
              break;
            } else if (machineVal == 63) {
              modeID = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 3)), 3, 0);
              start += 3;
              break;
            }
          }
          break;
        // Values below 125 use table 2; 125 and 126 jump to modes 1 and 2, and 127 reads a new
        // mode id.
        case 3:
          while (true) {
            machineVal = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 7)), 7, 0);
            start += 7;

            if (machineVal < 125) {
              nextPart = CharacterTable.decodeSubmodeChar(machineVal, 2);
              pairsTable = StringHelper.concatAll(pairsTable, nextPart);
            } else if (machineVal == 125) {
              modeID = 1;
              break;
            } else if (machineVal == 126) {
              modeID = 2;
              break;
            } else if (machineVal == 127) {
              modeID = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 3)), 3, 0);
              start += 3;
              break;
            }
          }
          break;
        case 4:
          // An 8-bit count, so 0 to 255 values follow.
          int numberOfByteValuesWithEscapingPercent = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 8)), 8, 0);

          start += 8;
          for (int i = 0; i < numberOfByteValuesWithEscapingPercent; i++) {
            int actual = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 8)), 8, 0);

            start += 8;
            // Each byte is written as a percent sign followed by its number, so byte 65 gives %65.
            pairsTable = StringHelper.concatAll(pairsTable, "%");
            pairsTable = StringHelper.concatAll(pairsTable, DigitFormat.format(actual, ""));
          }

          // After the counted bytes a new mode id always follows.
          modeID = BitUtil.firstValueOr(CodewordLength.toArray(dataBits.subList(start, start + 3)), 3, 0);
          start += 3;
          break;
        // Ids 0, 5 and 6 have no decoder and fail the segment.
        default:
          return new Triple<String, Boolean, Integer>(pairsTable, false, start);
      }
    }

    // Reached only when the position passes the end of the data between modes.
    return new Triple<String, Boolean, Integer>(pairsTable, false, start);
  }

  /**
   * Joins the sub-segments up to eight 1-bits and returns the text only if Gs1Helper can parse it
   * as an element string. Otherwise it returns the raw content with a failure flag. Reaching the
   * end of the bits without the eight 1-bits still counts as ending the segment.
   */
  private static Triple<String, Boolean, Integer> decodeNestedSegment(List<Byte> dataBits, int start) {
    start += 8;

    String content = "";
    // This local marker of eight 1-bits differs from the field shortTerminatorPattern, which
    // decodeBits uses for another segment kind.
    List<Byte> shortTerminator = new ArrayList<Byte>();
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);
    shortTerminator.add((byte) 1);

    boolean isCorrect = true;

    // The second condition also guarantees 8 bits for the marker comparison.
    while (start < dataBits.size() && start <= dataBits.size() - 8) {
      if (bitsEqual(dataBits.subList(start, start + 8), shortTerminator)) {
        start += 8;
        break;
      }

      String value = "";

      // Sub-segments are decoded with nested set, so a group value of 1000 is kept as the end
      // marker character for the parser.
      if (bitsEqual(dataBits.subList(start, start + 4), textModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeNumericSegment(dataBits, start, true);
        value = result.first;
        isCorrect = result.second;
        start = result.third;
      } else if (bitsEqual(dataBits.subList(start, start + 4), binaryModePrefix)) {
        Triple<String, Boolean, Integer> result = decodeAlphanumericSegment(dataBits, start);
        value = result.first;
        isCorrect = result.second;
        start = result.third;
      } else {
        // Only the two sub-segment kinds above may appear inside.
        isCorrect = false;
        break;
      }

      if (!isCorrect)
        break;

      content = StringHelper.concatAll(content, value);
    }

    // One-element array that receives the parsed string from tryParseElementString.
    String[] newContent = {""};
    // Parsing is tried only when every sub-segment succeeded.
    if (isCorrect && Gs1Helper.tryParseElementString(content, new char[]{}, false, newContent))
      return new Triple<String, Boolean, Integer>(newContent[0], true, start);
    return new Triple<String, Boolean, Integer>(content, false, start);
  }

  private static Triple<String, Boolean, Integer> decodeUtf8Segment(List<Byte> dataBits, int start) {
    String resultString = "";
    // The position passed still points at the prefix, so the decompressor consumes it and returns
    // the byte values and the next position.
    Pair<List<Byte>, Integer> decodeResult = ChunkCodec.decompress(dataBits, start);

    if (decodeResult != null) {
      resultString = Encoding.getUTF8().getString(CodewordLength.toArray(decodeResult.first));
      int end = decodeResult.second;

      return new Triple<String, Boolean, Integer>(resultString, true, end);
    } else {
      // A null result fails the segment without moving the position.
      return new Triple<String, Boolean, Integer>("Unicode decoding error", false, start);
    }
  }

  /**
   * True only for lists of equal length with the same element at each index.
   */
  private static boolean bitsEqual(List<Byte> bits1, List<Byte> bits2) {
    if (bits1.size() != bits2.size())
      return false;
    else
      for (int i = 0; i < bits1.size(); i++)
        if (bits1.get(i) != bits2.get(i))
          return false;
    return true;
  }

  /**
   * Pattern 0001, dispatched to decodeTextSegment.
   */
  private static List<Byte> createTextModePrefix() {
    List<Byte> textModePrefix = new ArrayList<Byte>();
    textModePrefix.add((byte) 0);
    textModePrefix.add((byte) 0);
    textModePrefix.add((byte) 0);
    textModePrefix.add((byte) 1);
    return textModePrefix;
  }

  /**
   * Pattern 0010, dispatched to decodeAlphanumericSegment.
   */
  private static List<Byte> createBinaryModePrefix() {
    List<Byte> binaryModePrefix = new ArrayList<Byte>();
    binaryModePrefix.add((byte) 0);
    binaryModePrefix.add((byte) 0);
    binaryModePrefix.add((byte) 1);
    binaryModePrefix.add((byte) 0);
    return binaryModePrefix;
  }

  /**
   * Pattern 0011, dispatched to decodeByteSegment.
   */
  private static List<Byte> createKanjiModePrefix() {
    List<Byte> kanjiModePrefix = new ArrayList<Byte>();
    kanjiModePrefix.add((byte) 0);
    kanjiModePrefix.add((byte) 0);
    kanjiModePrefix.add((byte) 1);
    kanjiModePrefix.add((byte) 1);
    return kanjiModePrefix;
  }

  /**
   * Pattern 0100, decoded in 12-bit groups starting with digitsMode set.
   */
  private static List<Byte> createNumericModePrefix() {
    List<Byte> numericModePrefix = new ArrayList<Byte>();
    numericModePrefix.add((byte) 0);
    numericModePrefix.add((byte) 1);
    numericModePrefix.add((byte) 0);
    numericModePrefix.add((byte) 0);
    return numericModePrefix;
  }

  /**
   * Pattern 0101, decoded in 12-bit groups starting with digitsMode cleared.
   */
  private static List<Byte> createAlphanumericModePrefix() {
    List<Byte> alphanumericModePrefix = new ArrayList<Byte>();
    alphanumericModePrefix.add((byte) 0);
    alphanumericModePrefix.add((byte) 1);
    alphanumericModePrefix.add((byte) 0);
    alphanumericModePrefix.add((byte) 1);
    return alphanumericModePrefix;
  }

  /**
   * Pattern 0110, dispatched to the 15-bit decoder.
   */
  private static List<Byte> createFnc1ModePrefix() {
    List<Byte> fnc1ModePrefix = new ArrayList<Byte>();
    fnc1ModePrefix.add((byte) 0);
    fnc1ModePrefix.add((byte) 1);
    fnc1ModePrefix.add((byte) 1);
    fnc1ModePrefix.add((byte) 0);
    return fnc1ModePrefix;
  }

  /**
   * Pattern 0111, dispatched to the single 21-bit value decoder.
   */
  private static List<Byte> createEciModePrefix() {
    List<Byte> eciModePrefix = new ArrayList<Byte>();
    eciModePrefix.add((byte) 0);
    eciModePrefix.add((byte) 1);
    eciModePrefix.add((byte) 1);
    eciModePrefix.add((byte) 1);
    return eciModePrefix;
  }

  /**
   * Pattern 1000, whose value sets the escape used for later text.
   */
  private static List<Byte> createStructuredAppendPrefix() {
    List<Byte> structuredAppendPrefix = new ArrayList<Byte>();
    structuredAppendPrefix.add((byte) 1);
    structuredAppendPrefix.add((byte) 0);
    structuredAppendPrefix.add((byte) 0);
    structuredAppendPrefix.add((byte) 0);
    return structuredAppendPrefix;
  }

  /**
   * Pattern 1001, whose segment is decompressed and read as UTF-8.
   */
  private static List<Byte> createUtf8ModePrefix() {
    List<Byte> utf8ModePrefix = new ArrayList<Byte>();
    utf8ModePrefix.add((byte) 1);
    utf8ModePrefix.add((byte) 0);
    utf8ModePrefix.add((byte) 0);
    utf8ModePrefix.add((byte) 1);
    return utf8ModePrefix;
  }

  /**
   * Pattern 11100001, which starts a segment parsed as a GS1 element string.
   */
  private static List<Byte> createLongTerminatorPattern() {
    List<Byte> longTerminatorPattern = new ArrayList<Byte>();
    longTerminatorPattern.add((byte) 1);
    longTerminatorPattern.add((byte) 1);
    longTerminatorPattern.add((byte) 1);
    longTerminatorPattern.add((byte) 0);
    longTerminatorPattern.add((byte) 0);
    longTerminatorPattern.add((byte) 0);
    longTerminatorPattern.add((byte) 0);
    longTerminatorPattern.add((byte) 1);
    return longTerminatorPattern;
  }

  /**
   * Pattern 11100010, which starts the mode-switching segment.
   */
  private static List<Byte> createShortTerminatorPattern() {
    List<Byte> shortTerminatorPattern = new ArrayList<Byte>();
    shortTerminatorPattern.add((byte) 1);
    shortTerminatorPattern.add((byte) 1);
    shortTerminatorPattern.add((byte) 1);
    shortTerminatorPattern.add((byte) 0);
    shortTerminatorPattern.add((byte) 0);
    shortTerminatorPattern.add((byte) 0);
    shortTerminatorPattern.add((byte) 1);
    shortTerminatorPattern.add((byte) 0);
    return shortTerminatorPattern;
  }

  /**
   * U+FFFF marker written by the numeric decoder for a group value of 1000 and removed from the
   * final text.
   */
  private static final char END_MARK_CHAR = '\uFFFF';
}
