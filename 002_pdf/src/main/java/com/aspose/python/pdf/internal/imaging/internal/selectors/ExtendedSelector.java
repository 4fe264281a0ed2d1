/*
 * A Selector2 that also reports a local name, a namespace URI and a qualified name.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

public interface ExtendedSelector extends Selector2 {
	String getLocalName();

	String getNamespaceUri();

	String getQualifiedName();
}
