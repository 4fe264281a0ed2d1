/*
 * Contract for an extension value, evaluated against an XPathEvaluator.
 */
package com.aspose.python.barcode.internal.xslt2;

public interface ExtensionValue
{
    boolean isNullable();

    boolean isCacheable();

    int getArity();

    Object evaluate(XPathEvaluator context);
}
