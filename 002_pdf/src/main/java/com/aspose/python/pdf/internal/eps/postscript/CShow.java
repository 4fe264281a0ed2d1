/*
 * Implements cshow by reporting an Unimplemented error; the declared procedure and operator
 * operands are not popped here.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class CShow extends FontOperator implements Serializable {

  CShow() {
    operandTypes = new Class[]{PsProcedure.class, PsOperator.class};
  }

  @Override
  public boolean execute(OperandStack os) {
    error(os, new Unimplemented());
    return true;
  }

  @Override
  public String getName() {
    return "cshow";
  }
}
