/*
 * Parses a raster Y offset and sets it on the composer's raster object when the offset is in
 * range.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class RasterYOffset extends PclCommand {

  public static final String KEYWORD = "*bY";
  public static final String TEMPLATE = "*b#Y";
  private int yOffset;

  @Override
  public int parse(String content) {
    yOffset = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // The accepted range is 1 to 32767, since 0x8000 is 32768; an offset of 0 or a negative value
    // is stored but not applied, so "*b0Y" changes nothing.
    if (yOffset > 0 && yOffset < 0x8000) {
      composer.getRaster().setYOffset(yOffset);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(yOffset));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getYOffset() {
    return yOffset;
  }

  public void setYOffset(int yOffset) {
    this.yOffset = yOffset;
  }
}
