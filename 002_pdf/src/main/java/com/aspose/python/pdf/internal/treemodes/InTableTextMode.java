/*
 * Intercepts the table-structure tags caption, table, tbody, tfoot, thead, tr, td and th. Each
 * such tag is reported, the open elements are popped up to a select element, the mode is
 * recomputed with resetInsertionMode(false) and the token is replayed. All other tokens, including
 * tags with other names, go to inTableMode's processToken.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InTableTextMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        if (token.getType() == 0) {
            InternedName name = ((Token.TagToken) token).getName();
            if (ObjectHelper.equals(TagNames.CAPTION, name) || ObjectHelper.equals(TagNames.TABLE, name) ||
                    ObjectHelper.equals(TagNames.TBODY, name) || ObjectHelper.equals(TagNames.TFOOT, name) ||
                    ObjectHelper.equals(TagNames.THEAD, name) || ObjectHelper.equals(TagNames.TR, name) ||
                    ObjectHelper.equals(TagNames.TD, name) || ObjectHelper.equals(TagNames.TH, name)) {
                builder.unexpectedToken(this);
                // Start tags have no scope check, so every one of these names pops up to select.
                builder.popElementsUntil(new InternedName[]{TagNames.SELECT});
                builder.resetInsertionMode(false);
                return builder.processToken(token);
            }
        } else if (token.getType() == 1) {
            InternedName name = ((Token.TagToken) token).getName();
            if (ObjectHelper.equals(TagNames.CAPTION, name) || ObjectHelper.equals(TagNames.TABLE, name) ||
                    ObjectHelper.equals(TagNames.TBODY, name) || ObjectHelper.equals(TagNames.TFOOT, name) ||
                    ObjectHelper.equals(TagNames.THEAD, name) || ObjectHelper.equals(TagNames.TR, name) ||
                    ObjectHelper.equals(TagNames.TD, name) || ObjectHelper.equals(TagNames.TH, name)) {
                builder.unexpectedToken(this);
                // For end tags, select is popped only when the tag's own name is in default scope.
                // Otherwise the tag is reported and dropped with false, and the open elements stay
                // unchanged.
                if (builder.hasInDefaultScope(((Token.TagToken) token).getName())) {
                    builder.popElementsUntil(new InternedName[]{TagNames.SELECT});
                    builder.resetInsertionMode(false);
                    return builder.processToken(token);
                }
                return false;
            }
        }
        // Reached both for tags with unmatched names and for every non-tag token type.
        return processFallback(token, builder);
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder builder) {
        return inTableMode.processToken(token, builder);
    }
}
