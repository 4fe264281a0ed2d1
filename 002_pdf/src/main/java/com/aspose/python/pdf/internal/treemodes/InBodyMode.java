/*
 * Dispatches tokens for a mode that inserts nothing itself: each token is either forwarded to
 * another mode or used to pick a new mode and replayed. Type 2, 3 and 4 tokens go straight to
 * defaultMode, and template end tags and head-content start tags go to afterHeadMode.
 * Table-structure start tags clear the builder's formatting list, put the chosen mode in it as the
 * only entry, set that mode and replay the token. Every other start tag does the same with
 * defaultMode through processCharacter, and other end tags are reported and dropped.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InBodyMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        switch (token.getType()) {
            case 4:
                // For these three types the result from defaultMode is ignored, and the method
                // returns true.
                defaultMode.processToken(token, builder);
                break;
            case 2:
                defaultMode.processToken(token, builder);
                break;
            case 3:
                defaultMode.processToken(token, builder);
                break;
            case 1:
                Token.EndTagToken endTag = (Token.EndTagToken) token;
                InternedName name = endTag.getName();
                if (ObjectHelper.equals(TagNames.TEMPLATE, name)) return afterHeadMode.processToken(token,
                        builder);
                // Every end tag other than template is reported and rejected with false, without
                // changing the mode.
                builder.unexpectedToken(this);
                return false;
            case 0:
                Token.StartTagToken startTag = (Token.StartTagToken) token;
                name = startTag.getName();
                if (ObjectHelper.equals(TagNames.BASE, name) || ObjectHelper.equals(TagNames.BASEFONT, name) ||
                        ObjectHelper.equals(TagNames.BGSOUND, name) || ObjectHelper.equals(TagNames.LINK, name) ||
                        ObjectHelper.equals(TagNames.META, name) || ObjectHelper.equals(TagNames.NOFRAMES, name) ||
                        ObjectHelper.equals(TagNames.SCRIPT, name) || ObjectHelper.equals(TagNames.STYLE, name) ||
                        ObjectHelper.equals(TagNames.TEMPLATE, name) || ObjectHelper.equals(TagNames.TITLE, name)) {
                    return afterHeadMode.processToken(token, builder);
                }
                if (ObjectHelper.equals(TagNames.CAPTION, name) || ObjectHelper.equals(TagNames.COLGROUP, name) ||
                        ObjectHelper.equals(TagNames.TBODY, name) || ObjectHelper.equals(TagNames.TFOOT, name) ||
                        ObjectHelper.equals(TagNames.THEAD, name)) {
                    // The formatting elements list is emptied first, so the mode added next is its
                    // only entry when the switch and replay happen.
                    builder.getFormattingElements().clear();
                    builder.getFormattingElements().add(inHeadMode);
                    builder.setInsertionMode(inHeadMode);
                    return builder.processToken(token);
                }
                // Example: a col start tag leaves the list holding only textMode, sets textMode as
                // the insertion mode and replays the col tag through the builder.
                if (ObjectHelper.equals(name, TagNames.COL)) {
                    builder.getFormattingElements().clear();
                    builder.getFormattingElements().add(textMode);
                    builder.setInsertionMode(textMode);
                    return builder.processToken(token);
                }
                // tr maps to inSelectMode, and td or th map to bodyInsertionMode; in each case the
                // mode is set before the replay, so the replay runs under the new mode.
                if (ObjectHelper.equals(TagNames.TR, name)) {
                    builder.getFormattingElements().clear();
                    builder.getFormattingElements().add(inSelectMode);
                    builder.setInsertionMode(inSelectMode);
                    return builder.processToken(token);
                }
                if (ObjectHelper.equals(TagNames.TD, name) || ObjectHelper.equals(TagNames.TH, name)) {
                    builder.getFormattingElements().clear();
                    builder.getFormattingElements().add(bodyInsertionMode);
                    builder.setInsertionMode(bodyInsertionMode);
                    return builder.processToken(token);
                }
                // Any start tag not named above goes through processCharacter and is replayed in
                // defaultMode.
                return processCharacter(token, builder);
            // Type 6 with no template open stops the builder. Otherwise elements are popped up to
            // the template, formatting entries are cleared to the marker and the last mode entry is
            // popped, and the mode is recomputed before the token is replayed.
            case 6:
                if (!builder.getOpenElements().contains(TagNames.TEMPLATE)) {
                    builder.stop();
                    return false;
                }
                builder.unexpectedToken(this);
                builder.popElementsUntil(new InternedName[]{TagNames.TEMPLATE});
                builder.clearFormattingToMarker();
                builder.getFormattingElements().pop();
                builder.resetInsertionMode(false);
                return builder.processToken(token);
        }
        return true;
    }

    @Override
    public boolean processCharacter(Token token, HtmlTreeBuilder builder) {
        // This is the same reset as in the table cases, with defaultMode as the lone entry: the
        // list is cleared, defaultMode is added and set, and the replay's result is returned.
        builder.getFormattingElements().clear();
        builder.getFormattingElements().add(defaultMode);
        builder.setInsertionMode(defaultMode);
        return builder.processToken(token);
    }
}
