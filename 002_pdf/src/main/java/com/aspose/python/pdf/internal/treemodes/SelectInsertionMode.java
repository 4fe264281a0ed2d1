/*
 * Buffers character tokens as strings in the builder's template state. When any other token
 * arrives, it emits the buffered text and hands that token back to the builder under the restored
 * mode. A character token for which isChar('\0') holds is reported and dropped.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class SelectInsertionMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        switch (token.type()) {
            case 2:
                Token.CharacterToken c = ((Token.CharacterToken) token);
                if (c.isChar('\0')) {
                    builder.unexpectedToken(this);
                    return false;
                } else {
                    builder.getTemplateState().addItem(c.getData());
                    return true;
                }
            default:
                // Any other token first flushes the buffered text. If any piece is not whitespace, each
                // piece goes through inTableMode's processAnyToken in a pooled token that is recycled after use.
                boolean hasNonWhitespace = false;
                for (String pending : builder.getTemplateState()) {
                    // One non-whitespace piece sends every piece, whitespace included, down the
                    // table path. The loop does not stop early once such a piece is found.
                    if (!isWhitespace(pending)) {
                        hasNonWhitespace = true;
                    }
                }
                if (hasNonWhitespace) {
                    for (String token1 : builder.getTemplateState()) {
                        Token.CharacterToken characterToken = Token.CharacterToken.pool.obtain();
                        characterToken.setData(token1);
                        inTableMode.processAnyToken(characterToken, builder);
                        Token.recycle(characterToken);
                    }
                } else {
                    for (String token1 : builder.getTemplateState()) {
                        Token.CharacterToken characterToken = Token.CharacterToken.pool.obtain();
                        characterToken.setData(token1);
                        // When every piece is whitespace, the text is inserted directly through
                        // insertCharacters, with no error report.
                        builder.insertCharacters(characterToken);
                        Token.recycle(characterToken);
                    }
                }
                // After the flush, the saved mode is restored and the triggering token is
                // processed again by the builder.
                builder.restoreInsertionMode();
                return builder.processToken(token);
        }
    }

    /**
     * Only tab, LF, FF, CR and space count as whitespace, and an empty string counts as
     * whitespace.
     */
    private static boolean isWhitespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch != '\t' && ch != '\n' && ch != '\f' && ch != '\r' && ch != ' ') {
                return false;
            }
        }
        return true;
    }
}
