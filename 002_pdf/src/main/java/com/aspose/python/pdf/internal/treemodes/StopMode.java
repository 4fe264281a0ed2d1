/*
 * Comments are inserted at document level. Doctypes, whitespace and html start tags go to the
 * default mode, and a noframes start tag goes to inHeadMode. End of file stops the builder, and
 * every other token is reported and rejected with false.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class StopMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        // Comments go in through insertCommentIntoDocument, not at the current element.
        if (token.getType() == 3) { // comment
            tb.insertCommentIntoDocument((Token.CommentToken) token);
        } else if (token.getType() == 4
                || token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace()
                || token.getType() == 0 && ((Token.TagToken) token).nameIs(TagNames.HTML)) {
            return DefaultMode.processToken(token, tb);
        } else if (token.getType() == 6) { // end of file
            tb.stop();
        } else if (token.getType() == 0 && ((Token.TagToken) token).nameIs(TagNames.NOFRAMES)) {
            return inHeadMode.processToken(token, tb);
        } else
            return processFallback(token, tb);
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder tb) {
        // A rejected token leaves the mode unchanged, so the tokens that follow are still handled
        // here.
        tb.unexpectedToken(this);
        return false;
    }
}
