/*
 * Reads the range blocks of a CMap text stream and stores code-to-value mappings in the map held
 * by the base class. Each stored value is either a single integer or a list of integers.
 * parseRanges reads a start and end hex code, then chooses a branch by the next character: an
 * angle-bracketed hex string, a square-bracketed list of hex strings, or a plain decimal token.
 * Hex values of up to four digits, or eight digits that CMapUtils.parseHexCode accepts, give one
 * value per code. Other hex values are split into groups by addHexEntries or expanded by
 * addHexRange. The held map is cast to CodeCMap in one branch and to CidCMap in every other, so
 * its runtime type must fit the branch taken.
 */
package com.aspose.python.pdf.internal.cmapparser;

import com.aspose.python.pdf.internal.cmap.AbstractCMap;
import com.aspose.python.pdf.internal.cmap.CMapUtils;
import com.aspose.python.pdf.internal.cmap.CidCMap;
import com.aspose.python.pdf.internal.cmap.CodeCMap;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ConvertHelper;
import com.aspose.python.pdf.internal.ms.System.IO.PeekableReader;
import com.aspose.python.pdf.internal.ms.System.Int32Helper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt32Helper;
import com.aspose.python.pdf.internal.numeric.UnsignedConverter;
import com.aspose.python.pdf.internal.textio.ReaderUtils;

public class XrefTableParser extends CMapParserBase {
  public XrefTableParser(AbstractCMap cMap) {
    super(cMap);
  }

  /**
   * Handles exactly count entries, then reads tokens until it meets endToken or the input ends.
   * Every loop below is inclusive at both ends, so the range <10> <12> covers three codes. The
   * bounds are compared after UnsignedConverter.normalize.
   */
  @Override
  protected void parseRanges(PeekableReader reader, int count, String endToken) {
    for (int index = 0; index < count; index++) {
      String hexCodeFrom = readDelimited(reader, '<', '>');
      String hexCodeTo = readDelimited(reader, '<', '>');

      long codeFrom = UInt32Helper.parse(hexCodeFrom, 515);
      long codeTo = UInt32Helper.parse(hexCodeTo, 515);

      skipWhitespace(reader);

      // 60 is the character code of '<' and 91 the code of '['; anything else is read as a decimal
      // token.
      switch (reader.peek()) {
        case 60: {
          String hexCode = readDelimited(reader, '<', '>');
          int length = hexCode.length();
          // A short hex value starts a run that rises by one per code. For example, <20> <22>
          // <0041> maps 0x20 to 0x41, 0x21 to 0x42 and 0x22 to 0x43, and these are written to a
          // CodeCMap.
          if (length <= 4) {
            int intValue = Int32Helper.parse(hexCode, 515);

            for (long code = codeFrom; UnsignedConverter.normalize(code, 10) <= UnsignedConverter.normalize(codeTo, 10); code++) {
              ((CodeCMap) (CodeCMap) this.cMapHolder.getCMap()).mapCode(code, intValue++);
            }
            break;
          }
          // An eight-digit value accepted by parseHexCode starts a rising run, as above, in a
          // CidCMap. A rejected value goes to addHexEntries when the range holds one code, and to
          // addHexRange otherwise.
          if (length == 8) {
            int intValue = CMapUtils.parseHexCode(hexCode);
            if (intValue != -1) {
              for (long code = codeFrom; UnsignedConverter.normalize(code, 10) <= UnsignedConverter.normalize(codeTo, 10); code++) {
                ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCode(code, intValue++);
              }
            } else {
              if (UnsignedConverter.normalize(Long.valueOf(codeFrom), 10) == UnsignedConverter.normalize(Long.valueOf(codeTo), 10)) {
                addHexEntries(codeFrom, hexCode);
              } else {
                addHexRange(codeFrom, codeTo, hexCode);
              }
            }
            break;
          }
          // Values of any other length are stored only for a single-code range; for a wider range
          // nothing is mapped.
          if (UnsignedConverter.normalize(Long.valueOf(codeFrom), 10) == UnsignedConverter.normalize(Long.valueOf(codeTo), 10)) {
            addHexEntries(codeFrom, hexCode);
          }
          break;
        }
        case 91: {
          // This consumes the '['. Each code in the range then reads its own bracketed hex string,
          // so the list is read one entry per code.
          reader.skip();

          for (long code = codeFrom; UnsignedConverter.normalize(code, 10) <= UnsignedConverter.normalize(codeTo, 10); code++) {
            addHexEntries(code, readDelimited(reader, '<', '>'));
          }
          break;
        }
        default: {
          // A decimal value also rises by one per code: <0> <2> 10 maps 0 to 10, 1 to 11 and 2 to
          // 12.
          int intValue = Int32Helper.parse(readToken(reader));
          for (long code = codeFrom; UnsignedConverter.normalize(code, 10) <= UnsignedConverter.normalize(codeTo, 10); code++) {
            ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCode(code, intValue++);
          }
          break;
        }
      }
    }

    // skip tokens up to the end token or the end of input
    while ((!StringHelper.isEqual(readToken(reader), endToken) && !ReaderUtils.atEnd(reader))) {}
  }

  /**
   * Maps each code in the range to a two-value list. The first value is fixed and comes from the
   * four characters starting at index 4. The second comes from parsing the whole string, and it
   * rises by one per code. The characters from index 6 onward must parse as a byte whose value
   * plus the range width is at most 255; otherwise nothing is stored. For example, a byte of 0xFE
   * with codeTo - codeFrom = 3 gives 254 > 252, so the method returns. Any parse failure also ends
   * the method silently.
   */
  protected void addHexRange(long codeFrom, long codeTo, String hexString) {
    byte codePlanes = 0;
    byte[] codePlanesCount = {codePlanes};
    boolean isSimpleCase = ByteHelper.tryParse(StringHelper.substring(hexString, 6),
        515, null, codePlanesCount);
    codePlanes = codePlanesCount[0];
    if (!isSimpleCase
        || UnsignedConverter.normalizeByte(codePlanes, 6) > UnsignedConverter.normalize((255L - UnsignedConverter.normalize(UnsignedConverter.normalize(codeTo, 10) - UnsignedConverter.normalize(codeFrom, 10), 10)), 10)) {

      return;
    }

    int intVal = 0;
    int[] tmpIntVal = {intVal};
    boolean isCaseSuccess = Int32Helper.tryParse(StringHelper.substring(hexString, 4, 4),
        515, null, tmpIntVal);
    intVal = tmpIntVal[0];
    if (!isCaseSuccess) {
      return;
    }

    int intVal1 = 0;
    int[] tempIntVal1 = {intVal1};
    boolean isCaseSuccess1 = Int32Helper.tryParse(hexString, 515, null, tempIntVal1);
    intVal1 = tempIntVal1[0];
    if (isCaseSuccess1) {
      for (long code = codeFrom; UnsignedConverter.normalize(code, 10) <= UnsignedConverter.normalize(codeTo, 10); code++) {
        GenericList<Integer> unicodes = new GenericList<Integer>();
        unicodes.addItem((int) intVal);
        unicodes.addItem((int) intVal1++);

        ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCodes(code, unicodes);
      }
    }
  }

  /**
   * addEntry and addFreeEntry both delegate to storeEntry, so plain entries and free entries are
   * stored in the same way.
   */
  @Override
  protected void addEntry(long cid, int ch) {
    storeEntry(cid, ch);
  }

  @Override
  protected void addFreeEntry(long cid, int ch) {
    storeEntry(cid, ch);
  }

  /**
   * Stores one integer value for one code in the held map, which must be a CidCMap.
   */
  @Override
  protected void storeEntry(long cid, int ch) {
    ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCode(cid, ch);
  }

  /**
   * Up to four digits are parsed with tryParse, so an unparsable value is skipped instead of
   * thrown. Eight digits that parseHexCode accepts give one value. Everything else, including
   * rejected eight-digit strings, falls through to addHexEntries.
   */
  @Override
  protected void addHexEntry(long code, String hexCode) {
    int length = hexCode.length();
    if (length <= 4) {
      int intValue = 0;
      int[] tmpIntValue = {intValue};
      boolean isSuccessCase = Int32Helper.tryParse(hexCode, 515, null, tmpIntValue);
      intValue = tmpIntValue[0];
      if (isSuccessCase) {
        ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCode(code, intValue);
      }
      return;
    }
    if (length == 8) {
      int intValue = CMapUtils.parseHexCode(hexCode);
      if (intValue != -1) {
        ((CidCMap) (CidCMap) this.cMapHolder.getCMap()).mapCode(code, intValue);
        return;
      }
    }
    addHexEntries(code, hexCode);
  }

  /**
   * Walks the hex string in steps of four characters. At each step it first tries the
   * eight-character window with parseHexCode. If the window is accepted, the extra i += 4 consumes
   * all eight characters. If not, only four characters are parsed as one value. A trailing group
   * shorter than four is parsed as it stands. For example, a twelve-digit string in which no
   * window is accepted yields three values, from digits 0-3, 4-7 and 8-11.
   */
  private void addHexEntries(long code, String hexCode) {
    hexCode = normalizeHexCode(hexCode);

    GenericList<Integer> unicodes = new GenericList<Integer>();
    for (int i = 0; i < hexCode.length(); i += 4) {
      String four = StringHelper.substring(hexCode, i, MathHelper.min(4, (hexCode.length() - i)));
      String eight = StringHelper.substring(hexCode, i, MathHelper.min(8, (hexCode.length() - i)));

      int value = CMapUtils.parseHexCode(eight);
      if (value != -1) {
        unicodes.addItem(value);
        i += 4;
      } else {
        unicodes.addItem(ConvertHelper.parseHex(four, 16));
      }
    }
    ((CidCMap) this.cMapHolder.getCMap()).mapCodes(code, unicodes);
  }

  /**
   * Replaces one exact hex string with "0020", so addHexEntries stores the single value 0x20 for
   * it. Any other input is returned unchanged.
   */
  private static String normalizeHexCode(String hexCode) {
    if (StringHelper.isEqual(hexCode, "0009000d002000a0")) {
      hexCode = "0020";
    }
    return hexCode;
  }
}
