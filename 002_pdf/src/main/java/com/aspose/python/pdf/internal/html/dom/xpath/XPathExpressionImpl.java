/*
 * Compiles an XPath string once against a document and evaluates it on demand. When the document's
 * MIME type is neither XML nor XHTML, the constructor first rewrites the expression by parsing it
 * and lower-casing selected tokens. It then compiles the expression with a namespace context built
 * from the caller's resolver. Each evaluate call wraps the context node, runs the compiled
 * expression, and wraps the raw value in a result object bound to the same document.
 */
package com.aspose.python.pdf.internal.html.dom.xpath;

import com.aspose.python.pdf.internal.exceptions.DOMExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DomConstants;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.parsing.SourceSpan;
import com.aspose.python.pdf.internal.parsing.StringSource;
import com.aspose.python.pdf.internal.parsing.TokenStream;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.syntaxtree.SyntaxNode;
import com.aspose.python.pdf.internal.xmlparsing.XPathCompiledExpression;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml.XPathException;
import com.aspose.python.pdf.internal.xpathsyntax.XPathLexer;
import com.aspose.python.pdf.internal.parser.XPathParser;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class XPathExpressionImpl extends DOMObject implements IXPathExpression {
    private final XPathCompiledExpression compiled;
    private final Document document;

    public XPathExpressionImpl(String expression, Document document, IXPathNSResolver resolver) {

        this.document = document;
        // Only non-XML documents are normalized, so XML and XHTML expressions keep their original
        // case.
        if (!DomConstants.MimeTypes.XML.equals(document.getMimeType())
                && !DomConstants.MimeTypes.XHTML.equals(document.getMimeType())) {
            expression = normalizeExpression(expression);
        }
        try {
            // A compile failure reaches the caller as a DOM syntax error, not as the
            // XPathException.
            compiled = XPathCompiledExpression.compile(expression, new XPathNamespaceContext(resolver));
        } catch (XPathException ex) {
            throw DOMExceptionFactory.syntaxError();
        }
    }

    // Rewrites the expression with the text of every kind-23 token lower-cased.
    private String normalizeExpression(String expression) {
        TextBuilder2 result = new TextBuilder2();
        // A null or empty expression skips parsing entirely and produces an empty result.
        if (!StringHelper.isNullOrEmpty(expression)) {
            SyntaxNode rootToken = new XPathParser(new TokenStream(new XPathLexer(new StringSource(expression)))).parseXPath();
            int pos = 0;
            if (rootToken.hasChildren()) {
                // Only the parse tree's direct children are scanned, and pos only moves forward,
                // so text between matched tokens is copied unchanged.
                Iterator iterator = rootToken.getChildren().iterator();
                try {
                    while (iterator.hasNext()) {
                        SyntaxNode token = (SyntaxNode) iterator.next();
                        if (token.getKind() == 23) {
                            // StringHelper.substring takes a start and a length. For a token
                            // spanning 4..6 with pos at 0, characters 0..3 are copied, the lowered
                            // token is appended, and pos becomes 7.
                            result.append(StringHelper.substring(expression, pos, ((SourceSpan) token.getLocation()).getStart() - pos));
                            result.append(StringHelper.toLower(token.getText()));
                            pos = ((SourceSpan) token.getLocation()).getEnd() + 1;
                        }
                    }
                } finally {
                    // A disposable iterator is released even if the loop throws.
                    if (TypeHelper.isType(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                // Copies whatever text follows the last matched token.
                if (pos != expression.length()) {
                    result.append(StringHelper.substring(expression, pos, expression.length() - pos));
                }
            } else {
                // With no children, the root stands for the whole expression and is lowered only
                // if it is itself a kind-23 token.
                result.append((rootToken.getKind() == 23) ? StringHelper.toLower(rootToken.getText()) : rootToken.getText());
            }
        }
        return result.toString();
    }

    @Override
    public IXPathResult evaluate(Node contextNode, int resultType, Object result) {
        XPathNodeContext context = new XPathNodeContext(contextNode);
        Object obj = context.evaluate(compiled);
        return new XPathResultImpl(obj, resultType, compiled.getReturnType(), document);
    }
}
