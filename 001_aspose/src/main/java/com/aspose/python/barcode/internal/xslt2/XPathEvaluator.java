/*
 * Abstract evaluation context built on a NameTable. Subclasses resolve extension values and
 * functions by namespace and name, report whether they are enabled, match nodes and compare
 * strings.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.xmlwriter.NameTable;
import com.aspose.python.barcode.internal.xmlwriter.StringTable;
import com.aspose.python.barcode.internal.xpath.XPathNode;

public abstract class XPathEvaluator extends NameTable
{
    protected XPathEvaluator(StringTable atomTable) {
        super(atomTable);
    }

    /**
     * Supplies a fresh StringTable when no atom table is shared by the caller.
     */
    protected XPathEvaluator() {
        super(new StringTable());
    }

    public XPathEvaluator(boolean caseInsensitive) {
    }

    public abstract ExtensionValue createContext(String namespaceUri, String localName);

    public abstract ExtensionFunction evaluate(String functionName, String namespaceUri, int[] functionTypes);

    public abstract boolean isEnabled();

    public abstract boolean matches(XPathNode subject);

    public abstract int compareValues(String lhs, String rhs);
}
