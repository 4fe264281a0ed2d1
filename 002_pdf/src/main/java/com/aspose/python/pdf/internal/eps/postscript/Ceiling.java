/*
 * Implements ceiling: it rounds the top number up and keeps its numeric kind.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class Ceiling extends ArithmeticOperator implements Serializable {
  Ceiling() {
    operandTypes = new Class[]{PsName.class};
  }

  @Override
  public boolean execute(OperandStack os) {
    // The type is checked before the pop because the pop converts to double; integer 3 stays
    // integer 3, and real 2.1 becomes real 3.0.
    boolean isInt = os.topIs(PsInteger.class);
    double ceil = Math.ceil(os.popName().toDouble());
    if(isInt) os.pushInt((int)ceil);
    else os.pushReal(ceil);
    return true;
  }

  @Override
  public String getName() {
    return "ceiling";
  }
}
