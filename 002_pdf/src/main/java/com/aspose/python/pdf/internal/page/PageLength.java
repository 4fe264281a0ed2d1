/*
 * Parses a float page length, sets it on the composer's page when it lies between -1 and 32768
 * (both exclusive), and writes the stored value back with FLOAT_FORMAT.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PageLength extends PclCommand {

  public static final String KEYWORD = "&lC";
  public static final String TEMPLATE = "&l#C";
  private float length;

  @Override
  public int parse(String content) {
    length = Float.parseFloat(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // For example, 792 and -0.5 pass this check and are applied, while 40000 or -1 is stored but
    // ignored.
    if (length > -1 && length < 32768) {
      composer.getPage().setPageLength(length);
    }
  }

  @Override
  public String toString() {
    String len = formatNumber(length, FLOAT_FORMAT);
    return PREFIX + TEMPLATE.replace("#", len);
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public float getLength() {
    return length;
  }

  public void setLength(float length) {
    this.length = length;
  }
}
