/*
 * Holds the raw value of one XPath evaluation and exposes it as a number, string, boolean, single
 * node, snapshot or iterator. The constructor settles the result type, hands conversion to
 * XPathEvaluationResult, and records the document's revision. Iteration then refuses to continue
 * once that revision has changed.
 */
package com.aspose.python.pdf.internal.html.dom.xpath;

import com.aspose.python.pdf.internal.bindings.ScriptBinding;
import com.aspose.python.pdf.internal.exceptions.DOMExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.xpathengine.XPathEvaluationResult;

public class XPathResultImpl extends DOMObject implements IXPathResult {
    /**
     * Maps the compiled expression's return type to a result type code; it is consulted only when
     * the caller requests type 0.
     */
    private static final HashDictionary<Integer, Integer> typeMappings;
    private final int resultType;
    private final XPathEvaluationResult evaluation;
    private Document document;
    private ScriptBinding iterationState;
    private long revisionAtCreation;

    static {
        typeMappings = new HashDictionary<Integer, Integer>();
        typeMappings.addItem(1, 2);
        typeMappings.addItem(2, 3);
        typeMappings.addItem(3, 4);
        typeMappings.addItem(0, 1);
    }

    public XPathResultImpl(Object obj, int resultType, int actualType, Document document) {
        // A requested type of 0 is replaced through typeMappings; for example, an actual type of 2
        // becomes result type 3.
        this.resultType = resultType != 0 ? resultType : typeMappings.get_Item(actualType);
        evaluation = XPathEvaluationResult.create(obj, this.resultType, actualType, document);
        this.document = document;
        this.revisionAtCreation = document.revision;
    }

    @Override
    public Node iterateNext() {
        // Any document change since creation makes iteration throw an invalid-state error instead
        // of walking nodes from the older tree.
        if (revisionAtCreation != document.revision)
            throw DOMExceptionFactory.invalidStateError();
        // Null signals that the iterator is exhausted.
        if (!this.evaluation.getIterator().moveNext())
            return null;
        // Iterator items are node contexts, which are unwrapped to their node here.
        return ((XPathNodeContext) this.evaluation.getIterator().getCurrent()).getNode();
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public int getSnapshotLength() {
        return evaluation.getSnapshot().size();
    }

    @Override
    public Node snapshotItem(int index) {
        // An index at or past the snapshot size yields null rather than throwing.
        if (index >= evaluation.getSnapshot().size()) {
            return null;
        }
        return (Node) evaluation.getSnapshot().get_Item(index);
    }

    @Override
    public boolean getInvalidIteratorState() {
        return revisionAtCreation != document.revision;
    }

    @Override
    public double getNumberValue() {
        return evaluation.getNumber();
    }

    @Override
    public String getStringValue() {
        return evaluation.getString();
    }

    @Override
    public boolean getBooleanValue() {
        return evaluation.getBoolean();
    }

    @Override
    public Node getSingleNodeValue() {
        return evaluation.getSingleNode();
    }
}
