/*
 * Accepts whitespace, comments, html start and end tags, and end of file. Whitespace and html
 * start tags go to the default mode, and comments are inserted into the top open element. An html
 * end tag switches to inBodyMode, except in fragment parsing, where it is rejected. Doctypes are
 * rejected, and any other token is reported, switches the builder to DefaultMode and is
 * reprocessed, so one stray token ends this mode.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InHeadMode2 extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        if (token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace())
            return DefaultMode.processToken(token, tb);
        else if (token.getType() == 3) // comment
            tb.insertCommentInto((Token.CommentToken) token, tb.getOpenElements().peek());
        else if (token.getType() == 4) { // doctype
            tb.unexpectedToken(this);
            return false;
        } else if (token.getType() == 0) { // start tag
            InternedName name = ((Token.TagToken) token).getTagName();
            if (ObjectHelper.equals(TagNames.HTML, name))
                return DefaultMode.processToken(token, tb);

            return processFallback(token, tb);
        } else if (token.getType() == 1) { // end tag
            InternedName name = ((Token.TagToken) token).getTagName();
            if (!ObjectHelper.equals(TagNames.HTML, name))
                return processFallback(token, tb);

            // In a fragment the html end tag is rejected and the mode stays as it is.
            if (tb.isFragment()) {
                tb.unexpectedToken(this);
                return false;
            } else {
                // Nothing is inserted for the end tag; only the mode changes.
                tb.setInsertionMode(inBodyMode);
            }
        } else if (token.getType() == 6) // end of file
            tb.stop();
        else
            return processFallback(token, tb);

        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder tb) {
        tb.unexpectedToken(this);
        // The mode is set before the token is re-sent through tb.processToken, so after one
        // unexpected token this mode is no longer active.
        tb.setInsertionMode(DefaultMode);
        return tb.processToken(token);
    }
}
