/*
 * Implements begincodespacerange by recording the top of the dictionary stack as the range mark,
 * then popping a count and allocating the cmap's code-space arrays at that size.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class BeginCodeSpaceRange extends CmapOperator implements Serializable {

  private boolean initialized = false;

  public BeginCodeSpaceRange() {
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
    return "begincodespacerange";
  }

  @Override
  public boolean execute(OperandStack os) {
    // This runs before the pop; the cast throws ClassCastException when that value is not a
    // PsMark.
    setRangeMark((PsMark)os.getDictStack().topInteger());
    int cnt = os.popInt().getValue();
    cmap.codeSpaceStarts = new int[cnt];
    cmap.codeSpaceEnds = new int[cnt];
    cmap.codeSpaceLengths = new int[cnt];
    return true;
  }
}
