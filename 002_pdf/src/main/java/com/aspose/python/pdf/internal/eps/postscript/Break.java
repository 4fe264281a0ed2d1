/*
 * Implements break: it discards the top of the execution stack and then throws BreakException, so
 * execute never returns normally.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class Break extends ExtraOperator implements Serializable {

  @Override
  public boolean execute(OperandStack os) {
    os.getExecStack().pop();
    throw new BreakException();
  }

  @Override
  public String getName() {
    return "break";
  }
}
