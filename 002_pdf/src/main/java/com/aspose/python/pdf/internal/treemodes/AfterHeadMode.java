/*
 * Handles each token the builder passes while this mode is active. Whitespace characters and
 * comments are inserted. An html start tag goes to the default mode and a noframes start tag goes
 * to inHeadMode. An html end tag switches to afterBodyMode and end of file stops the builder.
 * Every other token, including a doctype, is reported and returns false.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class AfterHeadMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        // Only whitespace characters are accepted here; a non-whitespace character falls to the
        // last else and is rejected by processFallback.
        if (token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace()) {
            tb.insertCharacter((Token.CharacterToken) token);
        } else if (token.getType() == 3) { // comment
            tb.insertComment((Token.CommentToken) token);
        } else if (token.getType() == 4) { // doctype
            tb.unexpectedToken(this);
            return false;
        } else if (token.getType() == 0) { // start tag
            Token.StartTagToken startTag = (Token.StartTagToken) token;
            if (ObjectHelper.equals(startTag.getTagName(), TagNames.HTML))
                return DefaultMode.processToken(startTag, tb);
            else if (ObjectHelper.equals(startTag.getTagName(), TagNames.NOFRAMES))
                return inHeadMode.processToken(startTag, tb);
            else
                return processFallback(token, tb);
        } else if (token.getType() == 1) { // end tag
            if (ObjectHelper.equals(((Token.TagToken) token).getTagName(), TagNames.HTML)) {
                // Nothing is inserted for the end tag itself; only the mode changes, so later
                // tokens are handled by afterBodyMode.
                tb.setInsertionMode(afterBodyMode);
            } else
                return processFallback(token, tb);
        } else if (token.getType() == 6) { // end of file
            tb.stop();
        } else
            return processFallback(token, tb);

        // Reached only by the accepting branches; every rejecting path has already returned false.
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder tb) {
        // The shared rejection path records the parse error and returns false without changing the
        // tree or the mode.
        tb.unexpectedToken(this);
        return false;
    }
}
