/*
 * Parses a right-margin column and sets it on the composer's page, skipping negative values.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class RightMargin extends PclCommand {

  public static final String KEYWORD = "&aM";
  public static final String TEMPLATE = "&a#M";
  /**
   * -10 marks a command that was never parsed; apply ignores it, like any value below 0.
   */
  private int column = -10;

  @Override
  public int parse(String content) {
    // For "&aM" this substring is empty, which makes Integer.parseInt throw NumberFormatException.
    column = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    if (column > -1) {
      composer.getPage().setRightMargin(column);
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
