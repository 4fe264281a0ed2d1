/*
 * Implements begincmap by replacing the inherited cmap field with a fresh, empty CMap on each
 * call.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class BeginCmap extends CmapOperator implements Serializable {
  @Override
  public String getName() {
    return "begincmap";
  }

  @Override
  public boolean execute(OperandStack os) {
    cmap = new CMap();
    return true;
  }
}
