/*
 * Parses a left-margin column, sets it on the composer's page and writes it back in the same
 * template form.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class LeftMargin extends PclCommand {

  public static final String KEYWORD = "&aL";
  public static final String TEMPLATE = "&a#L";
  /**
   * -10 means no column has been parsed; apply skips any value below 0, so negative columns read
   * from input are ignored as well.
   */
  private int column = -10;

  @Override
  public int parse(String content) {
    // A three-character command such as "&aL" carries no digits and is read as column 0.
    if (content.length() == 3) {
      column = 0;
    } else {
      column = Integer.parseInt(content.substring(2, content.length() - 1));
    }
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    if (column > -1) {
      composer.getPage().setLeftMargin(column);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(column));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getColumn() {
    return column;
  }

  public void setColumn(int column) {
    this.column = column;
  }
}
