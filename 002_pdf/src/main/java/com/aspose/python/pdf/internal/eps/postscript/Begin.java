/*
 * Implements the begin operator: it pops a mark-typed operand and pushes that value onto the
 * dictionary stack.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class Begin extends DictionaryOperator implements Serializable {

  Begin() {
    operandTypes = new Class[]{PsMark.class};
  }

  @Override
  public boolean execute(OperandStack os) {
    os.getDictStack().push(os.popMark());
    return true;
  }

  @Override
  public String getName() {
    return "begin";
  }
}
