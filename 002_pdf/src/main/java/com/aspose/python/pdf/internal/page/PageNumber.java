/*
 * Parses an integer and, when applied, passes it to the current page's setCopies. isRepeatable
 * reports false for this command, and toString rebuilds the "&l#F" form from the stored number.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PageNumber extends PclCommand {
  public static final String KEYWORD = "&lF";
  public static final String TEMPLATE = "&l#F";
  private int number;

  @Override
  public int parse(String content) {
    number = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public boolean isRepeatable() {
    return false;
  }

  @Override
  public void apply(PclComposer composer) {
    // There is no range check, so zero or negative numbers reach setCopies exactly as parsed.
    composer.getPage().setCopies(number);
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(number));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }
}
