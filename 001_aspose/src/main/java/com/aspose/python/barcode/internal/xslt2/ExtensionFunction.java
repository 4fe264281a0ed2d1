/*
 * Contract for an extension function: its allowed argument counts, its type codes, and invocation
 * against an evaluator and a context node.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.xpath.XPathNode;

public interface ExtensionFunction
{
    int getMinArgs();

    int getMaxArgs();

    int getReturnType();

    int[] getArgTypes();

    Object invoke(XPathEvaluator evaluator, Object[] arguments, XPathNode context);
}
