/*
 * Implements bytesavailable: it pops a file and pushes the count of bytes that file reports as
 * available.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.IOException;
import java.io.Serializable;

class BytesAvailable extends FileOperator implements Serializable {
  BytesAvailable() {
    operandTypes = new Class[]{PsFile.class};
  }

  @Override
  public boolean execute(OperandStack os) {
    PsFile file = os.popFile();
    try {
      os.pushInt(file.available());
    } catch (IOException e) {
      // On IOException nothing is pushed; an IOError is reported instead, and execute still
      // returns true.
      error(os, new IOError());
    }
    return true;
  }

  @Override
  public String getName() {
    return "bytesavailable";
  }
}
