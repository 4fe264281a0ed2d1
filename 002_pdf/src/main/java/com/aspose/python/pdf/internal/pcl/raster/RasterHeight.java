/*
 * Parses a raster height and sets it on the composer's raster object when it is zero or more;
 * toString writes the stored value back.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class RasterHeight extends PclCommand {

  public static final String KEYWORD = "*rT";
  public static final String TEMPLATE = "*r#T";
  private int height;

  @Override
  public int parse(String content) {
    height = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // A negative height such as -1 is kept in the command but leaves the raster's height as it
    // was.
    if (height > -1) {
      composer.getRaster().setHeight(height);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(height));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }
}
