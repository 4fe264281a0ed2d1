/*
 * Turns the parsed integer into the composer's perforation-skip flag and writes the stored integer
 * back in the "&l#L" form.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PerforationSkip extends PclCommand {

  public static final String KEYWORD = "&lL";
  public static final String TEMPLATE = "&l#L";
  private int skip;

  @Override
  public int parse(String content) {
    skip = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    // Only 0 disables skipping; every other value, including negatives such as -1, enables it, so
    // "&l0L" turns skipping off and "&l1L" turns it on.
    if (skip == 0) {
      composer.setPerforationSkip(false);
    } else {
      composer.setPerforationSkip(true);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(skip));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getSkip() {
    return skip;
  }

  public void setSkip(int skip) {
    this.skip = skip;
  }
}
