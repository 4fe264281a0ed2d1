/*
 * Handles table-section and row tokens for one insertion mode and hands everything else to
 * inHeadMode through processFallback. End tags for tbody, tfoot and thead pop the current element
 * after processHeadStart, but only if the name is in default scope. A table end tag, or a caption,
 * col, colgroup or section start tag, instead switches to inHeadMode and replays the token,
 * provided hasTableBodyInScope holds. A tr start tag is inserted and the mode becomes
 * bodyInsertionMode. A th or td tag first gets a tr element created, so the cell is replayed
 * inside a row.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class BeforeHeadMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        // startTag stays null except in the start-tag branch, where it is set from the token.
        Token.StartTagToken startTag = null;
        InternedName name;
        switch (token.getType()) {
            case 1:
                Token.EndTagToken endTag = (Token.EndTagToken) token;
                name = endTag.getName();
                if (ObjectHelper.equals(TagNames.TBODY, name) || ObjectHelper.equals(TagNames.TFOOT, name) ||
                        ObjectHelper.equals(TagNames.THEAD, name)) {
                    // Without the named section in default scope, the end tag is reported and
                    // ignored with false, and no mode changes.
                    if (!builder.hasInDefaultScope(name)) {
                        builder.unexpectedToken(this);
                        return false;
                    }
                    // processHeadStart runs before the pop, then the mode is set to inHeadMode;
                    // the end tag is consumed here and not replayed.
                    builder.processHeadStart();
                    builder.popCurrentElement();
                    builder.setInsertionMode(inHeadMode);
                    return true;
                }
                if (ObjectHelper.equals(TagNames.TABLE, name)) {
                    if (builder.hasTableBodyInScope()) {
                        builder.processHeadStart();
                        builder.setInsertionMode(inHeadMode);
                        // Unlike the section end tags, the table end tag is not consumed here; it
                        // is replayed through the builder after the switch to inHeadMode.
                        return builder.processToken(endTag);
                    }
                    builder.unexpectedToken(this);
                    return false;
                }
                // These end tags are always reported and dropped in this mode, whatever the open
                // elements hold.
                if (ObjectHelper.equals(TagNames.BODY, name) || ObjectHelper.equals(TagNames.CAPTION, name) ||
                        ObjectHelper.equals(TagNames.COL, name) || ObjectHelper.equals(TagNames.COLGROUP, name) ||
                        ObjectHelper.equals(TagNames.HTML, name) || ObjectHelper.equals(TagNames.TD, name) ||
                        ObjectHelper.equals(TagNames.TH, name) || ObjectHelper.equals(TagNames.TR, name)) {
                    builder.unexpectedToken(this);
                    return false;
                }
                return processFallback(token, builder);
            case 0:
                startTag = (Token.StartTagToken) token;
                name = startTag.getName();
                if (ObjectHelper.equals(TagNames.TR, name)) {
                    builder.processHeadStart();
                    builder.insertElement(startTag);
                    builder.setInsertionMode(bodyInsertionMode);
                    break;
                }
                if (ObjectHelper.equals(TagNames.TH, name) || ObjectHelper.equals(TagNames.TD, name)) {
                    builder.unexpectedToken(this);
                    builder.processHeadStart();
                    // Example: a td start tag here is reported, a tr element is created and the
                    // mode set to bodyInsertionMode, and then the td token is replayed through the
                    // builder in that mode.
                    builder.createHtmlElement(TagNames.TR.getName());
                    builder.setInsertionMode(bodyInsertionMode);
                    return builder.processToken(startTag);
                }
                if (ObjectHelper.equals(TagNames.CAPTION, name) || ObjectHelper.equals(TagNames.COL, name) ||
                        ObjectHelper.equals(TagNames.COLGROUP, name) || ObjectHelper.equals(TagNames.TBODY, name) ||
                        ObjectHelper.equals(TagNames.TFOOT, name) || ObjectHelper.equals(TagNames.THEAD, name)) {
                    // These start tags are never inserted here; they are replayed in inHeadMode
                    // only when hasTableBodyInScope is true, and otherwise reported and dropped.
                    if (builder.hasTableBodyInScope()) {
                        builder.processHeadStart();
                        builder.setInsertionMode(inHeadMode);
                        return builder.processToken(startTag);
                    }
                    builder.unexpectedToken(this);
                    return false;
                }
                return processFallback(token, builder);
            default:
                return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder builder) {
        // Any token not matched above, including characters and comments, is handled exactly as
        // inHeadMode would handle it, and that result is returned.
        return inHeadMode.processToken(token, builder);
    }
}
