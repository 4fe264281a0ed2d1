/*
 * Wraps one byte as a node that prints that byte and carries count and index fields for callers to
 * set; copying is not supported and throws NotSupportedException3.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.latexfix.Node;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * Character node: a single byte code.
 */
class CharNode extends Node {
  static final int TAG = 1;

  private final byte code;
  private int count = 0;
  private int index = 0;

  CharNode(byte code) {
    super(14);
    this.code = code;
  }

  byte getCode() {
    return code;
  }

  /**
   * Printable codes add one and other codes return themselves, so a printable code 65 gives 66.
   */
  int getWidth() {
    return code - (isPrintable() ? -1 : 0);
  }

  boolean isPrintable() {
    return CharCodes.isPrintable(code);
  }

  int getCount() {
    return count;
  }

  void setCount(int count) {
    this.count = count;
  }

  int getIndex() {
    return index;
  }

  void setIndex(int index) {
    this.index = index;
  }

  @Override
  void writeTo(Printer writer) {
    writer.printByte(code);
  }

  @Override
  Node copy() {
    throw new NotSupportedException3();
  }
}
