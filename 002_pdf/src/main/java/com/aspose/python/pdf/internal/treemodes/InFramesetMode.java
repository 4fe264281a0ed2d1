/*
 * Handles tokens in one mode. Comments are inserted directly into the document, while type 4
 * tokens, whitespace and html start tags go to defaultMode. A type 6 token stops the builder.
 * Anything else is reported, the mode switches to defaultMode and the token is replayed.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InFramesetMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        if (token.getType() == 3) {
            // The comment goes under builder.getDocument(), not under the current element.
            builder.insertCommentInto((Token.CommentToken) token, builder.getDocument());
        } else if (token.getType() == 4 || token.getType() == 2 &&
                ((Token.CharacterToken) token).isWhitespace() || token.getType() == 0 &&
                ((Token.TagToken) token).hasName(TagNames.HTML)) {
            return defaultMode.processToken(token, builder);
        } else if (token.getType() == 6) {
            builder.stop();
        } else {
            return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder builder) {
        builder.unexpectedToken(this);
        builder.setInsertionMode(defaultMode);
        return builder.processToken(token);
    }
}
