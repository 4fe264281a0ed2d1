/*
 * Implements cachestatus by pushing six integers built from inherited fields in the order bsize,
 * bmax, msize, mmax, csize, cmax, which leaves cmax on top.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class CacheStatus extends FontOperator implements Serializable {

  public CacheStatus() {

  }

  @Override
  public String getName() {
    return "cachestatus";
  }

  @Override
  public boolean execute(OperandStack os) {
    os.pushValue(new PsInteger(bsize));
    os.pushValue(new PsInteger(bmax));
    os.pushValue(new PsInteger(msize));
    os.pushValue(new PsInteger(mmax));
    os.pushValue(new PsInteger(csize));
    os.pushValue(new PsInteger(cmax));
    return true;
  }

}
