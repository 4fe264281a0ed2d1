/*
 * Places tokens while the current element is a table, a table section or a row. Text there is
 * buffered: the template state is created, the mode saved and inRowMode takes over. Table-part
 * start tags open the matching element, and col, td, th and tr first get a created colgroup or
 * tbody; each then switches to the mode for that part. style, script, template and end template go
 * to inHeadMode. Tokens that do not belong in a table are reported and handled by inBodyMode with
 * the in-context-fragment flag set. A table start or end tag closes the open table and recomputes
 * the mode.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class TableInsertionMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        // The current element's tag decides whether text is buffered. Text under any other element
        // falls through to processAnyToken.
        InternedName name = builder.currentElement()._Tag;
        if (token.type() == 2 && (ObjectHelper.equals(TagNames.Tags.TABLE, name) || ObjectHelper.equals(TagNames.Tags.TBODY, name) || ObjectHelper.equals(TagNames.Tags.TFOOT, name) || ObjectHelper.equals(TagNames.Tags.THEAD, name) || ObjectHelper.equals(TagNames.Tags.TR, name))) {
            builder.createTemplateState();
            builder.saveOriginalInsertionMode();
            // The text token is processed again under inRowMode, which receives the freshly
            // created template state and the saved mode.
            builder.setInsertionMode(inRowMode);
            return builder.processToken(token);
        } else if (token.type() == 3) {
            builder.insertComment((Token.CommentToken) token);
            return true;
        } else if (token.type() == 4) {
            builder.unexpectedToken(this);
            return false;
        } else if (token.type() == 0) {
            Token.StartTagToken startTagToken = (Token.StartTagToken) token;
            InternedName start = startTagToken.getTagName();
            if (ObjectHelper.equals(TagNames.Tags.CAPTION, start)) {
                // Each table-part start tag calls handleEndOfFile first. Only caption also pushes
                // a formatting marker before insertion.
                builder.handleEndOfFile();
                builder.addFormattingMarker();
                builder.insertElement(startTagToken);
                builder.setInsertionMode(inCaptionMode);
            } else if (ObjectHelper.equals(TagNames.Tags.COLGROUP, start)) {
                builder.handleEndOfFile();
                builder.insertElement(startTagToken);
                builder.setInsertionMode(inColumnGroupMode);
            } else {
                if (ObjectHelper.equals(TagNames.Tags.COL, start)) {
                    builder.handleEndOfFile();
                    // For col, a colgroup is created through createHtmlElement, inColumnGroupMode
                    // is set, and the col token is processed again in that mode.
                    builder.createHtmlElement(TagNames.Tags.COLGROUP.getName());
                    builder.setInsertionMode(inColumnGroupMode);
                    return builder.processToken(token);
                }

                if (!ObjectHelper.equals(TagNames.Tags.TBODY, start) && !ObjectHelper.equals(TagNames.Tags.TFOOT, start) && !ObjectHelper.equals(TagNames.Tags.THEAD, start)) {
                    if (ObjectHelper.equals(TagNames.Tags.TD, start) || ObjectHelper.equals(TagNames.Tags.TH, start) || ObjectHelper.equals(TagNames.Tags.TR, start)) {
                        builder.handleEndOfFile();
                        // td, th and tr likewise get a tbody created first and are processed again
                        // under inTableBodyMode.
                        builder.createHtmlElement(TagNames.Tags.TBODY.getName());
                        builder.setInsertionMode(inTableBodyMode);
                        return builder.processToken(token);
                    } else if (ObjectHelper.equals(TagNames.Tags.TABLE, start)) {
                        // A nested table start tag is always reported. It is dropped when no table
                        // is open in default scope; otherwise the open table is closed, the mode
                        // recomputed and the tag processed again.
                        builder.unexpectedToken(this);
                        if (!builder.hasOpenElementInDefaultScope(start)) {
                            return false;
                        }

                        builder.hasOpenElementOfTypes(new InternedName[]{TagNames.Tags.TABLE});
                        builder.resetInsertionModeFromContext(false);
                        return builder.processToken(token);
                    } else if (!ObjectHelper.equals(TagNames.Tags.STYLE, start) && !ObjectHelper.equals(TagNames.Tags.SCRIPT, start) && !ObjectHelper.equals(TagNames.Tags.TEMPLATE, start)) {
                        if (!ObjectHelper.equals(TagNames.Tags.INPUT, start)) {
                            if (ObjectHelper.equals(TagNames.Tags.FORM, start)) {
                                builder.unexpectedToken(this);
                                // form is reported. Unless a template is open or a form is already
                                // recorded, the form is then inserted, stored as the builder's
                                // form and passed to hasOpenElement.
                                if (builder.getOpenElements().containsTag(TagNames.Tags.TEMPLATE) || builder.getForm() != null) {
                                    return false;
                                }

                                Element element = builder.insertElement(startTagToken);
                                builder.setForm(element);
                                builder.hasOpenElement(element);
                            } else {
                                return processAnyToken(token, builder);
                            }
                        } else {
                            // Only an input whose type attribute equals "hidden" under
                            // StringHelper.equals stays in the table, inserted and popped at once.
                            // Any other value, such as "text", goes to processAnyToken.
                            if (!StringHelper.equals("hidden", startTagToken.attributes.get("type"))) {
                                return processAnyToken(token, builder);
                            }

                            builder.unexpectedToken(this);
                            builder.insertElement(startTagToken);
                            builder.popCurrentElement();
                            builder.acknowledgeSelfClosing();
                        }
                    } else {
                        return inHeadMode.processToken(token, builder);
                    }
                } else {
                    // tbody, tfoot and thead are inserted directly, and inTableBodyMode takes
                    // over.
                    builder.handleEndOfFile();
                    builder.insertElement(startTagToken);
                    builder.setInsertionMode(inTableBodyMode);
                }
            }
        } else {
            if (token.type() != 1) {
                if (token.type() == 6) {
                    // Type 6 tokens go straight to inBodyMode, without the error report that
                    // processAnyToken adds.
                    return inBodyMode.processToken(token, builder);
                } else {
                    return this.processAnyToken(token, builder);
                }
            }

            InternedName end = ((Token.EndTagToken) token).getTagName();
            if (!ObjectHelper.equals(TagNames.Tags.TABLE, end)) {
                // End tags for body, caption, col, colgroup, html and the section, row and cell
                // names are reported and ignored in this mode.
                if (!ObjectHelper.equals(TagNames.Tags.BODY, end) && !ObjectHelper.equals(TagNames.Tags.CAPTION, end) && !ObjectHelper.equals(TagNames.Tags.COL, end) && !ObjectHelper.equals(TagNames.Tags.COLGROUP, end) && !ObjectHelper.equals(TagNames.Tags.HTML, end) && !ObjectHelper.equals(TagNames.Tags.TBODY, end) && !ObjectHelper.equals(TagNames.Tags.TD, end) && !ObjectHelper.equals(TagNames.Tags.TFOOT, end) && !ObjectHelper.equals(TagNames.Tags.TH, end) && !ObjectHelper.equals(TagNames.Tags.THEAD, end) && !ObjectHelper.equals(TagNames.Tags.TR, end)) {
                    if (ObjectHelper.equals(TagNames.Tags.TEMPLATE, end)) {
                        return inHeadMode.processToken(token, builder);
                    } else {
                        return processAnyToken(token, builder);
                    }
                } else {
                    builder.unexpectedToken(this);
                    return false;
                }
            }

            // An end table tag acts only when a table is in default scope. hasOpenElementOfTypes
            // with table then runs and the mode is recomputed from context, and the end tag itself
            // is not processed again.
            if (!builder.hasOpenElementInDefaultScope(end)) {
                builder.unexpectedToken(this);
                return false;
            } else {
                builder.hasOpenElementOfTypes(new InternedName[]{TagNames.Tags.TABLE});
                builder.resetInsertionModeFromContext(false);
            }
        }

        return true;
    }

    @Override
    public boolean processAnyToken(Token token, HtmlTreeBuilder builder) {
        builder.unexpectedToken(this);
        // The fragment flag is true only while inBodyMode handles the token and is reset
        // afterwards. inBodyMode's result is discarded, and true is always returned.
        builder.setInContextFragment(true);
        inBodyMode.processToken(token, builder);
        builder.setInContextFragment(false);
        return true;
    }
}
