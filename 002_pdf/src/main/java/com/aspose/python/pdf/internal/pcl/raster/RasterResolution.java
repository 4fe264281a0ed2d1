/*
 * Parses a raster resolution and applies it only when it is 75, 100, 150, 200, 300 or 600; the
 * parsed value is always kept and written back by toString.
 */
package com.aspose.python.pdf.internal.pcl.raster;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class RasterResolution extends PclCommand {

  public static final String KEYWORD = "*tR";
  public static final String TEMPLATE = "*t#R";
  private int resolution;

  @Override
  public int parse(String content) {
    resolution = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // Any other value, such as 120 or 400, is skipped here, so the raster keeps the resolution it
    // had before.
    if (resolution == 75
        || resolution == 100
        || resolution == 150
        || resolution == 200
        || resolution == 300
        || resolution == 600) {
      composer.getRaster().setResolution(resolution);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(resolution));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getResolution() {
    return resolution;
  }

  public void setResolution(int resolution) {
    this.resolution = resolution;
  }
}
