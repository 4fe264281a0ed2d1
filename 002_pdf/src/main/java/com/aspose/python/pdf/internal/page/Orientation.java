/*
 * Parses an integer orientation code, forwards it to the composer and rebuilds the command text
 * from the stored value.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class Orientation extends PclCommand {

  public static final String KEYWORD = "&lO";
  public static final String TEMPLATE = "&l#O";
  private int orientation;

  @Override
  public int parse(String content) {
    orientation = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // Only codes 0 to 3 are applied, so 1 is passed on, while 5 or a negative value is parsed and
    // kept but leaves the composer unchanged.
    if (orientation > -1 && orientation < 4) {
      composer.setOrientation(orientation);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(orientation));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }
}
