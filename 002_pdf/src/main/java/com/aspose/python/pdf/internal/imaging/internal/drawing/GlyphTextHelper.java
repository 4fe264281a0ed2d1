package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;

public final class GlyphTextHelper {
  public static String getGlyphText(TextElement glyphs) {
    if (glyphs == null) {
      throw new ArgumentNullException("glyphs");
    } else {
      // Line breaks are deleted rather than replaced with spaces, so text on separate lines is
      // joined directly.
      String text = StringHelper.replace(glyphs.getText(), "\r", StringHelper.EMPTY);
      text = StringHelper.replace(text, "\n", StringHelper.EMPTY);
      // The family name is lowercased before comparison, so "Symbol" and "SYMBOL" also take the
      // escape path.
      return "symbol".equals(StringHelper.toLowerCase(glyphs.getFont().getFamily())) ? toUnicodeEscapes(text) : text;
    }
  }

  public static boolean hasValidFontAndText(TextElement glyphs) {
    if (glyphs == null) {
      throw new ArgumentNullException("glyphs");
    } else {
      return CodeMapper.hasFirstFlag(glyphs.getRenderMode()) && glyphs.getBrush() != null;
    }
  }

  public static boolean hasPositiveSize(TextElement glyphs) {
    if (glyphs == null) {
      throw new ArgumentNullException("glyphs");
    } else {
      // Only the width is tested; a zero or negative height still passes.
      return CodeMapper.hasSecondFlag(glyphs.getRenderMode()) && glyphs.getSize() != null && glyphs.getSize().getWidth() > 0.0F;
    }
  }

  private static String toUnicodeEscapes(String text) {
    TextBuilder2 builder = new TextBuilder2();

    for(int i = 0; i < text.length(); ++i) {
      char value = text.charAt(i);
      byte[] data = encodeChar(value);
      builder.append(StringHelper.concat(new String[]{"\\u", StringHelper.replace(ByteConverter.toString(data), "-", StringHelper.EMPTY)}));
    }

    return builder.toString();
  }

  private static byte[] encodeChar(char value) {
    // The bytes come from the code page encoding returned by getUnicode, and the first byte may
    // then be changed below.
    CodePageEncoding unicode = CodePageEncoding.getUnicode();
    byte[] data = unicode.getBytes(CharHelper.toCharArray(value));
    // A zero first byte is replaced by 0xF0.
    if ((data[0] & 255) == 0) {
      data[0] = -16;
    }

    return data;
  }

  private GlyphTextHelper() {
  }
}
