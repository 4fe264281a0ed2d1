/*
 * Holds a list of integers and prints them after the escaped special name.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.latexfix.Node;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Special node (id=3): \special{...}.
 */
class SpecialNode extends DisposableNode {

  private GenericList<Integer> items;

  SpecialNode(GenericList<Integer> items) {
    super(3);
    this.items = items;
  }

  GenericList<Integer> getItems() {
    return items;
  }

  @Override
  void writeTo(Printer writer) {
    writer.printEscaped("special").printList(items);
  }

  /**
   * Clears the list and drops the reference. Because copy shares the same list, disposing either
   * node also empties the other's items.
   */
  @Override
  public void dispose() {
    items.clear();
    items = null;
  }

  @Override
  Node copy() {
    return new SpecialNode(items);
  }
}
