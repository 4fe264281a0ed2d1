/*
 * Handles tokens while a caption is open. A caption end tag ends caption handling: it calls
 * hasOpenElementOfTypes with caption, clears formatting to the marker and switches to
 * inTableBodyMode. The same happens for a table-part start tag or </table>, which are then
 * reprocessed in the new mode. End tags for body, html and table parts are rejected, and
 * everything else goes to the default mode.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InTableMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        // name stays null for non-tag tokens. Each branch tests the token type before it compares
        // name, so a null name is never compared.
        InternedName name = null;
        if (token.getType() == 0 || token.getType() == 1) { // start or end tag
            name = ((Token.TagToken) token).getTagName();
        }

        if (token.getType() == 1 && ObjectHelper.equals(TagNames.CAPTION, name)) {
            // Scope is checked before anything changes, so with no caption in scope the end tag is
            // rejected and the stack is left as it was.
            if (!tb.hasInDefaultScope(name))
                // no caption in scope
            {
                tb.unexpectedToken(this);
                return false;
            }
            // clearStackToEnd runs first, so the check below sees the element that remains. A
            // non-caption current element is only reported; processing continues.
            tb.clearStackToEnd();
            if (!ObjectHelper.equals(tb.currentElement()._Tag, TagNames.CAPTION))
                // closing tag does not match
            {
                tb.unexpectedToken(this);
            }

            tb.hasOpenElementOfTypes(new InternedName[]{TagNames.CAPTION});
            tb.clearFormattingToMarker();

            // The caption end tag itself is consumed; only the mode changes for the tokens that
            // follow.
            tb.setInsertionMode(inTableBodyMode);
        } else if (token.getType() == 0 && (
                ObjectHelper.equals(TagNames.CAPTION, name) ||
                        ObjectHelper.equals(TagNames.COL, name) ||
                        ObjectHelper.equals(TagNames.COLGROUP, name) ||
                        ObjectHelper.equals(TagNames.TBODY, name) ||
                        ObjectHelper.equals(TagNames.TD, name) ||
                        ObjectHelper.equals(TagNames.TFOOT, name) ||
                        ObjectHelper.equals(TagNames.TH, name) ||
                        ObjectHelper.equals(TagNames.THEAD, name) ||
                        ObjectHelper.equals(TagNames.TR, name)) ||
                token.getType() == 1 && ObjectHelper.equals(TagNames.TABLE, name)) {
            tb.unexpectedToken(this);
            // Example: for <td> with a caption in scope, there is one report, the caption steps
            // run, the mode becomes inTableBodyMode and the td is re-sent. Without a caption in
            // scope, it is reported twice and false is returned.
            if (!tb.hasInDefaultScope(TagNames.CAPTION)) {
                // ignore token
                tb.unexpectedToken(this);
                return false;
            } else {
                // Unlike the caption end-tag path, this path skips clearStackToEnd and the
                // current-element check.
                tb.hasOpenElementOfTypes(new InternedName[]{TagNames.CAPTION});
                tb.clearFormattingToMarker();
                tb.setInsertionMode(inTableBodyMode);
                return tb.processToken(token);
            }
        } else if (token.getType() == 1 && (
                ObjectHelper.equals(TagNames.BODY, name) ||
                        ObjectHelper.equals(TagNames.COL, name) ||
                        ObjectHelper.equals(TagNames.COLGROUP, name) ||
                        ObjectHelper.equals(TagNames.HTML, name) ||
                        ObjectHelper.equals(TagNames.TBODY, name) ||
                        ObjectHelper.equals(TagNames.TD, name) ||
                        ObjectHelper.equals(TagNames.TFOOT, name) ||
                        ObjectHelper.equals(TagNames.TH, name) ||
                        ObjectHelper.equals(TagNames.THEAD, name) ||
                        ObjectHelper.equals(TagNames.TR, name))) {
            // These end tags are rejected without touching the stack; </caption> and </table> were
            // already taken by the branches above.
            tb.unexpectedToken(this);
            return false;
        } else
            return processFallback(token, tb);
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder tb) {
        // Characters, comments and every tag not matched above are handled by the default mode,
        // and its result is returned.
        return DefaultMode.processToken(token, tb);
    }
}
