/*
 * Places tokens while the parser is in head content. Whitespace text is inserted. Void head
 * elements such as base, link and meta are inserted and popped at once. script and template open
 * their own modes, and an end head tag pops the element and switches to afterHeadMode. Tokens it
 * cannot place go to processAnyToken, which pops the current element, switches to afterHeadMode
 * and hands the same token back to the builder, so the token is processed again in the new mode. A
 * repeated head start tag, stray end tags and type 4 tokens are reported and return false.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.TagNames;
import com.aspose.python.pdf.internal.scripting.ScriptFlags;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class BodyInsertionMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        // Only all-whitespace character tokens are inserted here. Other text reaches the default
        // branch and so leaves the head through processAnyToken.
        if (token.type() == 2 && ((Token.CharacterToken) token).isWhitespace()) {
            builder.insertCharacters((Token.CharacterToken) token);
            return true;
        } else {
            switch (token.type()) {
                case 0:
                    Token.StartTagToken startTagToken = (Token.StartTagToken) token;
                    InternedName start = startTagToken.getTagName();
                    if (ObjectHelper.equals(TagNames.Tags.HTML, start)) {
                        return inBodyMode.processToken(token, builder);
                    } else {
                        // base, basefont, bgsound, command and link take the final else branch.
                        // There they are inserted, popped immediately and their self-closing flag
                        // acknowledged, so none of them stays open.
                        if (!ObjectHelper.equals(TagNames.Tags.BASE, start) && !ObjectHelper.equals(TagNames.Tags.BASEFONT, start) && !ObjectHelper.equals(TagNames.Tags.BGSOUND, start) && !ObjectHelper.equals(TagNames.Tags.COMMAND, start) && !ObjectHelper.equals(TagNames.Tags.LINK, start)) {
                            if (ObjectHelper.equals(TagNames.Tags.META, start)) {
                                // meta is popped right after insertion, and only then does
                                // processMetaElement run.
                                builder.insertElement(startTagToken);
                                builder.popCurrentElement();
                                builder.processMetaElement();
                            } else if (ObjectHelper.equals(TagNames.Tags.TITLE, start)) {
                                // title is passed to recoverFromError with 40. noframes and style
                                // reach recoverFromError with 62 in the else branch further down.
                                builder.recoverFromError(40);
                            } else if (!ObjectHelper.equals(TagNames.Tags.NOFRAMES, start) && !ObjectHelper.equals(TagNames.Tags.STYLE, start)) {
                                if (ObjectHelper.equals(TagNames.Tags.NOSCRIPT, start)) {
                                    // When scripting can run, noscript gets the same
                                    // recoverFromError(62) as style. Otherwise the element is
                                    // inserted and the mode changes to inFramesetMode.
                                    if (builder.canRunScript()) {
                                        builder.recoverFromError(62);
                                    } else {
                                        builder.insertElement(startTagToken);
                                        builder.setInsertionMode(inFramesetMode);
                                    }
                                } else if (ObjectHelper.equals(TagNames.Tags.SCRIPT, start)) {
                                    // The script element is created and flagged before it enters
                                    // the tree: PARSER_INSERTED is added and NON_BLOCKING removed.
                                    // The tokenizer is then set to state 44 before insertion.
                                    Element element = builder.createElementFromTag(startTagToken);
                                    element.flags.add(ScriptFlags.ScriptFlagsImpl.PARSER_INSERTED);
                                    element.flags.remove(ScriptFlags.ScriptFlagsImpl.NON_BLOCKING);
                                    builder.getTokenizer().setState(44);
                                    builder.insertElementNode(element);
                                    // The current mode is saved before the switch to textMode, so
                                    // a later restoreInsertionMode call returns here.
                                    builder.saveOriginalInsertionMode();
                                    builder.setInsertionMode(textMode);
                                } else if (ObjectHelper.equals(TagNames.Tags.TEMPLATE, start)) {
                                    builder.insertElement(startTagToken);
                                    // template pushes a formatting marker and then pushes
                                    // inTemplateMode onto the formatting elements. The end
                                    // template branch below clears to the marker and then pops one
                                    // entry.
                                    builder.addFormattingMarker();
                                    builder.setFramesetOk(false);
                                    builder.setInsertionMode(inTemplateMode);
                                    builder.getFormattingElements().push(inTemplateMode);
                                } else if (ObjectHelper.equals(TagNames.Tags.HEAD, start)) {
                                    // A second head start tag is reported and dropped. Returning
                                    // false shows the token was not accepted.
                                    builder.unexpectedToken(this);
                                    return false;
                                } else {
                                    return this.processAnyToken(token, builder);
                                }
                            } else {
                                builder.recoverFromError(62);
                            }
                        } else {
                            builder.insertElement(startTagToken);
                            builder.popCurrentElement();
                            builder.acknowledgeSelfClosing();
                        }
                        // This break ends case 0. The html branch above returns, so control never
                        // falls into case 1.
                        break;
                    }
                case 1:
                    InternedName end = ((Token.EndTagToken) token).getTagName();
                    if (ObjectHelper.equals(TagNames.Tags.HEAD, end)) {
                        // An end head tag pops the current element without checking its tag, then
                        // moves to afterHeadMode.
                        builder.popCurrentElement();
                        builder.setInsertionMode(afterHeadMode);
                    } else if (!ObjectHelper.equals(TagNames.Tags.BODY, end) && !ObjectHelper.equals(TagNames.Tags.HTML, end) && !ObjectHelper.equals(TagNames.Tags.BR, end)) {
                        if (ObjectHelper.equals(end, TagNames.Tags.TEMPLATE)) {
                            // When currentFormattingElement is null, the end template tag is
                            // reported and ignored. Unlike the other errors here, this path
                            // returns true.
                            if (builder.currentFormattingElement() == null) {
                                builder.unexpectedToken(this);
                                return true;
                            }

                            // The stack is cleared first. A current element other than template is
                            // only reported, not treated as fatal. hasOpenElementOfTypes with
                            // template runs next, then the formatting list is cleared to the
                            // marker, one entry is popped and the mode is recomputed from context.
                            builder.clearStackToEnd();

                            if (!ObjectHelper.equals(builder.currentElement()._Tag, TagNames.Tags.TEMPLATE))
                                builder.unexpectedToken(this);

                            builder.hasOpenElementOfTypes(new InternedName[]{TagNames.Tags.TEMPLATE});

                            builder.clearFormattingToMarker();
                            builder.getFormattingElements().pop();
                            builder.resetInsertionModeFromContext(false);
                        } else {
                            builder.unexpectedToken(this);
                            return false;
                        }
                    } else {
                        // End body, html and br tags close the head implicitly through
                        // processAnyToken and are processed again in afterHeadMode.
                        return this.processAnyToken(token, builder);
                    }
                    break;
                case 3:
                    builder.insertComment((Token.CommentToken) token);
                    break;
                default:
                    if (token.type() == 4) {
                        // Type 4 tokens are reported and dropped. Every other remaining type,
                        // including non-whitespace text, leaves the head.
                        builder.unexpectedToken(this);
                        return false;
                    }

                    return this.processAnyToken(token, builder);
            }

            return true;
        }
    }

    @Override
    public boolean processAnyToken(Token token, HtmlTreeBuilder builder) {
        // The element is popped without a tag check. The builder's result for the reprocessed
        // token becomes this method's result.
        builder.popCurrentElement();
        builder.setInsertionMode(afterHeadMode);
        return builder.processToken(token);
    }
}
