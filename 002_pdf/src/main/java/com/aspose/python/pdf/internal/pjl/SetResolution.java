/*
 * Reads an integer resolution from a PJL SET RESOLUTION line and writes it back from TEMPLATE
 * without PREFIX; apply does nothing with the value.
 */
package com.aspose.python.pdf.internal.pjl;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class SetResolution extends PclCommand {

  public static final String KEYWORD = "RESOLUTION";
  public static final String TEMPLATE = "@PJL SET RESOLUTION=#";
  private int resolution;

  @Override
  public int parse(String cmd) {
    // The trimmed text after the first '=' must be a plain integer, so "@PJL SET RESOLUTION = 600"
    // gives 600; anything else throws NumberFormatException.
    resolution = Integer.parseInt(cmd.substring(cmd.indexOf('=') + 1).trim());
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {}

  @Override
  public String toString() {
    return TEMPLATE.replace("#", String.valueOf(resolution));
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
