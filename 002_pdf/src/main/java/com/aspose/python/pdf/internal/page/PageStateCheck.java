/*
 * Checks the composer's page state and closes the page when it has drifted. If the cursor's x
 * differs from the page's left edge, or the paper width differs from the metrics width, the page
 * is reset and then finished.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PageStateCheck extends PclCommand {

  public static final String KEYWORD = "9";

  @Override
  public int parse(String cmd) {
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    boolean changed = false;
    if (composer.getPage().getCursorPosition().x != composer.getPage().getLeftEdge()) {
      changed = true;
    }

    if (composer.getPage().getPaperRect().width != composer.getMetrics().getWidth()) {
      changed = true;
    }

    if (changed) {
      composer.getPage().reset();
      composer.getPage().finish();
    }
  }

  @Override
  public String toString() {
    return PREFIX + KEYWORD;
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }
}
