/*
 * Implements begincidchar by popping an integer count and allocating the current CMap block's
 * code, length, destination start, destination length and destination arrays at that size.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class BeginCidChar extends CmapOperator implements Serializable {

  private boolean initialized = false;

  public BeginCidChar() {
    if (!initialized) {
      initOperandTypes();
      initialized = true;
    }
  }

  private void initOperandTypes() {
    operandTypes = new Class[]{PsName.class};
  }

  @Override
  public String getName() {
    return "begincidchar";
  }


  @Override
  public boolean execute(OperandStack os) {
    int cnt = os.popInt().getValue();
    // The cmap and blockIndex fields are inherited and must already be valid here; a negative
    // count makes the array allocation throw.
    CMapBlock entry = cmap.blocks[blockIndex];
    entry.codes = new int[cnt];
    entry.lengths = new int[cnt];
    entry.dstStarts = new int[cnt];
    entry.dstLengths = new int[cnt];
    entry.dests = new Object[cnt];
    return true;
  }
}
