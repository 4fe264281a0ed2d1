/*
 * Intercepts col start tags and colgroup end tags for one insertion mode and routes everything
 * else elsewhere. Whitespace characters and comments are inserted in place, html start tags and
 * type 6 tokens go to defaultMode, and template tags go to afterHeadMode. Any other token goes
 * through processFallback. That method closes a current colgroup element, switches the builder to
 * inHeadMode and replays the token through the builder; if no colgroup is current, the token is
 * reported and dropped.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class AfterBodyMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        // Whitespace is tested before the switch, so only non-whitespace character tokens reach
        // the default branch and fall back.
        if (token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace()) {
            builder.insertCharacters((Token.CharacterToken) token);
            return true;
        }
        switch (token.getType()) {
            case 0:
                Token.StartTagToken startTag = (Token.StartTagToken) token;
                InternedName name = startTag.getName();
                if (ObjectHelper.equals(TagNames.HTML, name)) {
                    return defaultMode.processToken(token, builder);
                }
                if (ObjectHelper.equals(TagNames.COL, name)) {
                    // The col element is inserted and popped at once, so it never stays the
                    // current element; acknowledgeSelfClosing then marks the tag's self-closing
                    // flag as handled.
                    builder.insertElement(startTag);
                    builder.popCurrentElement();
                    builder.acknowledgeSelfClosing();
                    break;
                }
                if (ObjectHelper.equals(TagNames.TEMPLATE, name)) {
                    return afterHeadMode.processToken(token, builder);
                }
                return processFallback(token, builder);
            case 1:
                name = ((Token.EndTagToken) token).getName();
                if (ObjectHelper.equals(TagNames.COLGROUP, name)) {
                    // A colgroup end tag is only accepted when the current element is a colgroup;
                    // otherwise it is reported and ignored with false, and the mode stays
                    // unchanged.
                    if (!ObjectHelper.equals(builder.currentElement()._Tag, name)) {
                        builder.unexpectedToken(this);
                        return false;
                    }
                    builder.popCurrentElement();
                    builder.setInsertionMode(inHeadMode);
                    break;
                }
                if (ObjectHelper.equals(TagNames.COL, name)) {
                    builder.unexpectedToken(this);
                    return false;
                }
                if (ObjectHelper.equals(TagNames.TEMPLATE, name)) {
                    return afterHeadMode.processToken(token, builder);
                }
                return processFallback(token, builder);
            case 3:
                builder.insertComment((Token.CommentToken) token);
                break;
            case 4:
                // Type 4 tokens are reported but otherwise ignored, and true is still returned.
                builder.unexpectedToken(this);
                break;
            case 6:
                return defaultMode.processToken(token, builder);
            default:
                return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder builder) {
        if (!ObjectHelper.equals(builder.currentElement()._Tag, TagNames.COLGROUP)) {
            builder.unexpectedToken(this);
            return false;
        }
        // The colgroup is popped and the mode set to inHeadMode before the replay, so the replayed
        // token is handled against the enclosing element in the new mode.
        builder.popCurrentElement();
        builder.setInsertionMode(inHeadMode);
        return builder.processToken(token);
    }
}
