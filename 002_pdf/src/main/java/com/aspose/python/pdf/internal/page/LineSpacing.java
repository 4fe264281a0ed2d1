/*
 * Reads a line-spacing count and sets it on the composer's page with no range check; toString
 * writes the stored integer back.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class LineSpacing extends PclCommand {

  public static final String KEYWORD = "&lD";
  public static final String TEMPLATE = "&l#D";
  private int lines;

  @Override
  public int parse(String content) {
    String v = content.substring(2, content.length() - 1);
    // A decimal value is truncated toward zero by the int cast, so "&l7.5D" stores 7 and is
    // written back as "&l7D"; text without a dot goes through Integer.parseInt.
    if (v.indexOf('.') > -1) {
      lines = (int) Float.parseFloat(v);
    } else {
      lines = Integer.parseInt(v);
    }
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    composer.getPage().setLines(lines);
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(lines));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getLines() {
    return lines;
  }

  public void setLines(int lines) {
    this.lines = lines;
  }
}
