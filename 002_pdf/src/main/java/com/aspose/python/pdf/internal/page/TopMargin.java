/*
 * Parses a top-margin value, always stored as a whole number, and sets it on the composer's page
 * with no range check.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class TopMargin extends PclCommand {
  public static final String KEYWORD = "&lE";
  public static final String TEMPLATE = "&l#E";
  private int margin;

  @Override
  public int parse(String content) {
    // A command with no digits, "&lE", gives 0. A decimal such as "&l3.8E" is truncated by the int
    // cast to 3, so toString writes "&l3E".
    if (content.length() == 3) {
      margin = 0;
    } else {
      String v = content.substring(2, content.length() - 1);
      if (v.indexOf('.') > -1) {
        margin = (int) Float.parseFloat(v);
      } else {
        margin = Integer.parseInt(v);
      }
    }
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    composer.getPage().setTopMargin(margin);
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(margin));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getMargin() {
    return margin;
  }

  public void setMargin(int margin) {
    this.margin = margin;
  }
}
