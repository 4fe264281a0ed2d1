/*
 * Handles tokens that arrive before a head element exists. Whitespace is dropped and comments are
 * inserted. Doctypes are rejected, as are end tags other than head, body, html and br, and an html
 * start tag is delegated to the default mode. A head start tag inserts the element, records it as
 * the head and moves to inHeadMode. Any other token goes through processFallback, which creates an
 * implied head, switches to inHeadMode and reprocesses the same token.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class BeforeHeadMode2 extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        // whitespace characters are ignored
        if (token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace())
            return true;
        if (token.getType() == 3) { // comment
            tb.insertComment((Token.CommentToken) token);
        } else if (token.getType() == 4) { // doctype
            tb.unexpectedToken(this);
            return false;
        } else if (token.getType() == 1) { // end tag
            InternedName name = ((Token.TagToken) token).getTagName();
            // Only these four end tags imply a head element. For example, </div> is rejected here,
            // while </body> reaches processFallback and gets an implied head first.
            if (!ObjectHelper.equals(TagNames.HEAD, name)
             && !ObjectHelper.equals(TagNames.BODY, name)
             && !ObjectHelper.equals(TagNames.HTML, name)
             && !ObjectHelper.equals(TagNames.BR, name)) {
                tb.unexpectedToken(this);
                return false;
            }
            return processFallback(token, tb);
        } else if (token.getType() == 0) { // start tag
            InternedName name = ((Token.TagToken) token).getTagName();
            if (ObjectHelper.equals(TagNames.HTML, name))
                return DefaultMode.processToken(token, tb);
            if (!ObjectHelper.equals(TagNames.HEAD, name))
                return processFallback(token, tb);
            // The element that insertStartTag creates is also stored as the builder's head
            // element, before the mode changes.
            tb.setHeadElement(tb.insertStartTag((Token.StartTagToken) token));
            tb.setInsertionMode(inHeadMode);
        } else
            return processFallback(token, tb);
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder tb) {
        // The implied head comes from createHtmlElement rather than insertStartTag, and the mode
        // is set before the token is re-sent through tb.processToken. The result of that call
        // becomes this method's result.
        tb.setHeadElement(tb.createHtmlElement(TagNames.HEAD.getName()));
        tb.setInsertionMode(inHeadMode);
        return tb.processToken(token);
    }
}
