/*
 * Encodes Codabar text into a string of module patterns. getText filters the input through
 * normalize and wraps it in the configured start and stop symbols. It optionally adds a checksum,
 * then maps each character through indexFromChar to an eight-character entry of CODE_PATTERNS. The
 * static helpers expose the same table and index mapping to other code.
 */
package com.aspose.python.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.CodabarChecksum;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.CodabarOptions;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CodabarEncoder extends BaseEncoder2 {
   /**
    * Indexed as indexFromChar assigns: 0 to 9 for digits, 10 to 15 for - $ : / . + in ALPHABET
    * order, and 16 to 19 for A to D.
    */
   private static final String[] CODE_PATTERNS = new String[] {
         "10101*20", "10102*10", "101*1020", "2*101010",
         "10201*10", "20101*10", "1*101020", "1*102010",
         "1*201010", "201*1010", "101*2010", "102*1010",
         "20102020", "20201020", "20202010", "10202020",
         "102*1*10", "1*1*1020", "101*1*20", "101*2*10",
   };

   /**
    * A character's position here equals the index indexFromChar gives it, so charFromIndex inverts
    * that mapping for 0..15.
    */
   private static final String ALPHABET = "0123456789-$:/.+";
   private CodabarChecksumMode checksumMode2;

   private CodabarSymbol startChar = CodabarSymbol.A;
   private CodabarSymbol stopChar = CodabarSymbol.A;

   public CodabarEncoder(CodabarOptions settings) {
      super(settings);
      checksumMode2 = settings.getChecksumMode();
      startChar = settings.getStartSymbol();
      stopChar = settings.getStopSymbol();
   }

   /**
    * Accepts only digits and the six punctuation symbols; start and stop letters are rejected, and
    * an empty string passes.
    */
   public boolean isValidCodetext(String codetext) {
      for (char c : StringHelper.toCharArray(codetext)) {
         if (!(CharHelper.isDigit(c)) && c != '-' && c != '$' && c != ':' && c != '.' && c != '/' && c != '+')
            return false;
      }
      return true;
   }

   @Override
   protected String normalize(String text) {
      String normalized = CharFilter.filter(text, ALPHABET);

      // Dropped characters are an error only when text is shown; otherwise they are silently
      // removed.
      if (!StringHelper.equalsString(normalized, text) && getSettings().getShowText())
         throw new BarCodeException(getInvalidCodetextMessage());

      return normalized;
   }

   @Override
   public String getText(String codetext) {
      String text = normalize(codetext);
      setEncodedText(text);
      // Start and stop symbol values are cast to characters; they must map to A..D in
      // indexFromChar, or encoding throws.
      String checksumText = StringHelper.format(
              "{0}{1}{2}",
              (char) startChar.getValue(),
              text,
              (char) stopChar.getValue()
      );

      // With the checksum on, the sequence to draw is rebuilt from the start symbol, text,
      // getAlternateText() and stop symbol, so every character of getAlternateText() must be
      // encodable.
      if (getChecksumMode() == EnableChecksum.YES) {
         ChecksumCalculator checksumCalculator = new CodabarChecksum(checksumText, checksumMode2);
         if (checksumCalculator != null) {
            String checksum = checksumCalculator.calculate();
            if (checksum != null) {
               setChecksum(checksum);
               // The checksum joins the human-readable text only when isTextAllowed() is true.
               if (isTextAllowed()) setEncodedText(getText() + checksum);
            }
         }
         checksumText = StringHelper.format(
                 "{0}{1}{2}{3}",
                 NumberUtil.boxEnum(startChar),
                 text,
                 getAlternateText(),
                 NumberUtil.boxEnum(stopChar)
         );
      }

      MutableText sb = new MutableText();

      // Each character adds eight pattern symbols, e.g. a four-character sequence yields 32.
      for (char ch : StringHelper.toCharArray(checksumText)) {
         sb.append(CODE_PATTERNS[indexFromChar(ch)]);
      }

      return sb.toString();
   }

   /**
    * The module pattern of one character: 1 and 2 are narrow and wide bars, 0 and * narrow and
    * wide spaces (both wide ones drawn at the wide-to-narrow ratio), the last 0 the gap after the
    * character. The reader's CodabarSettings reads its widths from here.
    */
   public static String patternOf(char c) { return CODE_PATTERNS[indexFromChar(c)]; }

   /**
    * Throws StringIndexOutOfBoundsException for indexes outside 0..15, so it never returns A..D.
    */
   public static char charFromIndex(int index) { return ALPHABET.charAt(index); }

   public static int indexFromChar(char c) {
      int index = -1;
      if (CharHelper.isDigit(c)) {
         index = c - '0';
      } else if (CharHelper.isLetter(c)) {
         // Lowercase or other letters match no case, leave index at -1 and cause the throw below.
         switch (c) {
            case 'A':
               index = 16;
               break;
            case 'B':
               index = 17;
               break;
            case 'C':
               index = 18;
               break;
            case 'D':
               index = 19;
               break;
         }
      } else {
         switch (c) {
            case '-':
               index = 10;
               break;
            case '$':
               index = 11;
               break;
            case ':':
               index = 12;
               break;
            case '/':
               index = 13;
               break;
            case '.':
               index = 14;
               break;
            case '+':
               index = 15;
               break;
         }
      }

      if (index == -1) {
         throw new BarCodeException("encoder error");
      }

      return index;
   }
}
