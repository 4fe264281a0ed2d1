/*
 * Handles a combined "&l" sequence that sets several page parameters at once, each written as a
 * number followed by its letter. parse walks the text after the prefix and stores each collected
 * number in the field named by the letter that follows it. apply hands the whole object to
 * composer.applyLayout. toString rebuilds the sequence from every field that differs from UNSET,
 * in a fixed letter order, and upper-cases the final letter.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PageLayout2 extends PclCommand {
  public static final String KEYWORD = "&l";
  /**
   * Sentinel for a numeric parameter that was not given; because it equals Short.MIN_VALUE, a
   * value of exactly -32768 also counts as unset in toString.
   */
  public static int UNSET = Short.MIN_VALUE;
  /**
   * The trailing letter comment gives the parameter letter that parse accepts in either case and
   * that toString writes.
   */
  private int paperSize = UNSET, // a
      paperSource = UNSET, // h
      orientation = UNSET, // o
      copies = UNSET; // l

  private float lineSpacing = UNSET, // e
      textLength = UNSET, // f
      verticalMotion = UNSET, // c
      rightMargin = UNSET, // u
      bottomMargin = UNSET, // z
      fontSize = UNSET,
      fontPitch = UNSET;

  private int linesPerInch = UNSET, // d
      leftMargin = UNSET; // p

  private String fontName;

  @Override
  public int parse(String content) {
    // Drops the "&l" prefix, so "&l1o2a8C" leaves "1o2a8C", which sets orientation to 1, paperSize
    // to 2 and verticalMotion to 8.0.
    content = content.substring(2);
    StringBuilder wordBuffer = new StringBuilder();
    // Each letter closes the number collected before it and names its parameter
    for (char c : content.toCharArray()) {
      if (Character.isLetter(c)) {
        parseToken(c, wordBuffer);
        wordBuffer = new StringBuilder();
      } else if (Character.isDigit(c) || c == '.') {
        wordBuffer.append(c);
      }
    }
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    composer.applyLayout(this);
  }

  @Override
  public String toString() {
    // With orientation 1 and paperSize 2 this builds PREFIX + "&l2a1o", and the last letter then
    // becomes upper-case to give "&l2a1O".
    StringBuilder sb = new StringBuilder(PREFIX);
    sb.append(KEYWORD);

    if (paperSize != UNSET) {
      sb.append(paperSize).append('a');
    }

    if (paperSource != UNSET) {
      sb.append(paperSource).append('h');
    }

    if (orientation != UNSET) {
      sb.append(orientation).append('o');
    }

    if (lineSpacing != UNSET) {
      sb.append(formatNumber(lineSpacing, FLOAT_FORMAT)).append('e');
    }

    if (textLength != UNSET) {
      sb.append(formatNumber(textLength, FLOAT_FORMAT)).append('f');
    }

    if (copies != UNSET) {
      sb.append(copies).append('l');
    }

    if (verticalMotion != UNSET) {
      sb.append(formatNumber(verticalMotion, FLOAT_FORMAT)).append('c');
    }

    if (linesPerInch != UNSET) {
      sb.append(linesPerInch).append('d');
    }

    if (leftMargin != UNSET) {
      sb.append(leftMargin).append('p');
    }

    if (rightMargin != UNSET) {
      // Right and bottom margins use ALT_FLOAT_FORMAT; the other float fields use FLOAT_FORMAT.
      sb.append(formatNumber(rightMargin, ALT_FLOAT_FORMAT)).append('u');
    }

    if (bottomMargin != UNSET) {
      sb.append(formatNumber(bottomMargin, ALT_FLOAT_FORMAT)).append('z');
    }

    // Only the final character is upper-cased; when no field is set that character is the 'l' of
    // KEYWORD, so the result is PREFIX + "&L".
    char lastChar = sb.charAt(sb.length() - 1);
    lastChar = Character.toUpperCase(lastChar);
    sb.replace(sb.length() - 1, sb.length(), String.valueOf(lastChar));

    return sb.toString();
  }

  private void parseToken(char c, StringBuilder wordBuffer) {
    // A letter with no number before it, such as the second of two adjacent letters, returns here
    // and leaves its field as it was.
    if (wordBuffer.length() == 0) {
      return;
    }
    // Letters outside this switch are ignored along with their number. Integer parameters go
    // through Integer.parseInt, so "2.5a" throws NumberFormatException, while e, f, c, u and z
    // accept decimals.
    switch (c) {
      case 'A':
      case 'a':
        paperSize = Integer.parseInt(wordBuffer.toString());
        break;
      case 'H':
      case 'h':
        paperSource = Integer.parseInt(wordBuffer.toString());
        break;
      case 'O':
      case 'o':
        orientation = Integer.parseInt(wordBuffer.toString());
        break;
      case 'E':
      case 'e':
        lineSpacing = Float.parseFloat(wordBuffer.toString());
        break;
      case 'F':
      case 'f':
        textLength = Float.parseFloat(wordBuffer.toString());
        break;
      case 'L':
      case 'l':
        copies = Integer.parseInt(wordBuffer.toString());
        break;
      case 'C':
      case 'c':
        verticalMotion = Float.parseFloat(wordBuffer.toString());
        break;
      case 'D':
      case 'd':
        linesPerInch = Integer.parseInt(wordBuffer.toString());
        break;
      case 'P':
      case 'p':
        leftMargin = Integer.parseInt(wordBuffer.toString());
        break;
      case 'U':
      case 'u':
        rightMargin = wordBuffer.length() == 0 ? 0 : Float.parseFloat(wordBuffer.toString());
        break;
      case 'Z':
      case 'z':
        bottomMargin = wordBuffer.length() == 0 ? 0 : Float.parseFloat(wordBuffer.toString());
        break;
    }
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getPaperSize() {
    return paperSize;
  }

  public void setPaperSize(int paperSize) {
    this.paperSize = paperSize;
  }

  public int getPaperSource() {
    return paperSource;
  }

  public void setPaperSource(int paperSource) {
    this.paperSource = paperSource;
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public float getLineSpacing() {
    return lineSpacing;
  }

  public void setLineSpacing(float lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  public float getTextLength() {
    return textLength;
  }

  public void setTextLength(float textLength) {
    this.textLength = textLength;
  }

  public int getCopies() {
    return copies;
  }

  public void setCopies(int copies) {
    this.copies = copies;
  }

  public float getVerticalMotion() {
    return verticalMotion;
  }

  public void setVerticalMotion(float verticalMotion) {
    this.verticalMotion = verticalMotion;
  }

  public int getLinesPerInch() {
    return linesPerInch;
  }

  public void setLinesPerInch(int linesPerInch) {
    this.linesPerInch = linesPerInch;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public void setLeftMargin(int leftMargin) {
    this.leftMargin = leftMargin;
  }

  public float getFontSize() {
    return fontSize;
  }

  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
  }

  public float getFontPitch() {
    return fontPitch;
  }

  public void setFontPitch(float fontPitch) {
    this.fontPitch = fontPitch;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public float getRightMargin() {
    return rightMargin;
  }

  public void setRightMargin(float rightMargin) {
    this.rightMargin = rightMargin;
  }

  public float getBottomMargin() {
    return bottomMargin;
  }

  public void setBottomMargin(float bottomMargin) {
    this.bottomMargin = bottomMargin;
  }
}
