/*
 * Implements beginusematrix: it pops an integer and stores it in the inherited matrixId field,
 * changing no other state.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class BeginUseMatrix extends CmapOperator implements Serializable {

  private boolean initialized = false;

  public BeginUseMatrix() {
    if (!initialized) {
      initOperandTypes();
      initialized = true;
    }
  }

  @Override
  public String getName() {
    return "beginusematrix";
  }

  private void initOperandTypes() {
    operandTypes = new Class[]{PsName.class};
  }

  @Override
  public boolean execute(OperandStack os) {
    // The value is stored as popped, with no range check.
    matrixId = os.popInt().getValue();
    return true;
  }
}
