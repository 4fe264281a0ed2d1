/*
 * Parses a paper-source code, maps it through PaperSizes.mapPaperType and passes the mapped type
 * to the composer.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSizes;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PaperSource extends PclCommand {

  public static final String KEYWORD = "&lH";
  public static final String TEMPLATE = "&l#H";
  private int source;

  @Override
  public int parse(String content) {
    source = Integer.parseInt(content.substring(2, content.length() - 1));
    return 0;
  }

  @Override
  public void apply(PclComposer composer) {
    int paperType = PaperSizes.mapPaperType(source);
    // A result of -1 means the code has no mapping; the composer then keeps its previous source,
    // while toString still writes the parsed code.
    if (paperType != -1) {
      composer.setPaperSource(paperType);
    }
  }

  @Override
  public String toString() {
    return PREFIX + TEMPLATE.replace("#", String.valueOf(source));
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getSource() {
    return source;
  }

  public void setSource(int source) {
    this.source = source;
  }
}
