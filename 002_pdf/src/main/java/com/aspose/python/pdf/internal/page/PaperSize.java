/*
 * Parses a paper-size code. When applied, it looks up the matching size for the composer's current
 * landscape state, replaces that size's height with the page length, and sets the result as the
 * paper size.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSizes;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PaperSize extends PclCommand {

  public static final String KEYWORD = "&lA";
  public static final String TEMPLATE = "&l#A";
  private int size;

  @Override
  public int parse(String content) {
    size = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public boolean isRepeatable() {
    return false;
  }

  @Override
  public void apply(PclComposer composer) {
    // The page length is truncated by the int cast, so 792.7 becomes 792. Both the length and the
    // landscape flag are read at apply time, so earlier length and orientation commands shape the
    // result.
    composer.setPaperSize(PaperSizes.findSize(size, composer.isLandscape()).withHeight((int) composer.getPage().getPageLength()));
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(size));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }
}
