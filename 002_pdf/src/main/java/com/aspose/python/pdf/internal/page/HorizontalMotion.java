/*
 * Parses a horizontal-motion value as a float from the text between the two-character prefix and
 * the closing letter, so "&k12.5H" gives 12.5. apply passes the value unchanged to the composer's
 * current page, and toString writes it back through formatNumber with FLOAT_FORMAT.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class HorizontalMotion extends PclCommand {
  public static final String KEYWORD = "&kH";
  public static final String TEMPLATE = "&k#H";
  private float motion;

  @Override
  public int parse(String content) {
    motion = Float.parseFloat(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    composer.getPage().setHorizontalMotion(motion);
  }

  @Override
  public String toString() {
    String value = formatNumber(motion, FLOAT_FORMAT);
    return PREFIX + TEMPLATE.replace("#", value);
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public float getMotion() {
    return motion;
  }

  public void setMotion(float motion) {
    this.motion = motion;
  }
}
