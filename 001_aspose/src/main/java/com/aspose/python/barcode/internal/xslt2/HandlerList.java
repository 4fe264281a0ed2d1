/*
 * Named list of event handlers bound to one XsltArgumentList. Constructing it installs a
 * ForwardingHandler over this list as that argument list's rootHandler.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class HandlerList extends NamedItemList<XsltEventHandler> {
    final XsltArgumentList argumentList;

    HandlerList(XsltArgumentList xsltArgumentList) {
        this.argumentList = xsltArgumentList;
        this.argumentList.rootHandler = new ForwardingHandler(this);
    }
}
