/*
 * Collects text inside a script element. When the script end tag arrives, it pops the element,
 * restores the saved mode and runs the script if the builder allows scripting. After a top-level
 * run, a script left in the document's PendingRarsingBlockingScript is handled through three
 * scheduled actions: the first takes the pending script, the second checks for pending style
 * sheets, and the third executes the script and chains to any further pending one. The parsing
 * thread blocks on waitFor and on a SignalHandle until that chain ends. scriptNestingLevel counts
 * nested executions, so only the outermost level schedules this work.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.StyleSheetList;
import com.aspose.python.pdf.internal.html.dom.TagNames;
import com.aspose.python.pdf.internal.tasks.AsyncHandle;
import com.aspose.python.pdf.internal.scripting.HasScript;
import com.aspose.python.pdf.internal.scripting.ScriptFlags;
import com.aspose.python.pdf.internal.common.ValueFactory;
import com.aspose.python.pdf.internal.threading.SignalHandle;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class ScriptInsertionMode extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        if (token.type() == 2)
            builder.insertCharacters((Token.CharacterToken) token);
        else if (token.type() == 6) {
            // If the current element is a HasScript, it is flagged ALREADY_STARTED before it is
            // popped. The token is then processed again in the restored mode.
            builder.unexpectedToken(this);
            if (builder.currentElement() instanceof HasScript)
                builder.currentElement().flags.add(ScriptFlags.ScriptFlagsImpl.ALREADY_STARTED);

            builder.popCurrentElement();
            builder.restoreInsertionMode();
            return builder.processToken(token);
        } else if (token.type() == 1 && ((Token.TagToken) token).isNamed(TagNames.Tags.SCRIPT)) {
            // The element is captured before popping. The one-element array lets the anonymous
            // actions below replace it with later pending scripts.
            final HasScript[] script = new HasScript[]{(HasScript) builder.currentElement()};
            builder.popCurrentElement();
            builder.restoreInsertionMode();

            // When scripting cannot run, the element stays in the tree without being executed, and
            // true is returned.
            if (!builder.canRunScript())
                return true;

            // Pending characters are flushed before execution. scriptNestingLevel is raised only
            // for the duration of execute and then returns to its previous value.
            builder.flushPendingCharacters();
            builder.scriptNestingLevel++;
            ScriptFlags.execute(script[0]);
            builder.scriptNestingLevel--;
            builder.finishDoctype();

            if (builder.getDocument().PendingRarsingBlockingScript != null) {
                // Inside a nested execution, only scriptState.enter(0) is called, and the pending
                // script stays on the document.
                if (builder.scriptNestingLevel != 0) {
                    builder.scriptState.enter(0);
                } else {
                    final HtmlContext[] context = new HtmlContext[]{builder.getDocumentContext()};
                    final SignalHandle[] signal = new SignalHandle[]{new SignalHandle(false)};
                    final AsyncHandle[] handle = new AsyncHandle[]{null};

                    // The first action moves the pending script into script[0] and clears the
                    // document field, so the same script is not taken twice.
                    handle[0] = context[0].getScheduler().scheduleAsync(new Action() {
                        @Override
                        public void invoke(Object p) {
                            script[0] = builder.getDocument().PendingRarsingBlockingScript;
                            builder.getDocument().PendingRarsingBlockingScript = null;
                        }
                    }, new Action() {
                        @Override
                        public void invoke(Object p) {
                            // Returns at once when no style sheets are pending. Otherwise it
                            // schedules, with 1, a factory that reports hasPendingStyleSheets.
                            final StyleSheetList[] s = new StyleSheetList[]{(StyleSheetList) builder.getDocument().getStyleSheets()};
                            if (!s[0].hasPendingStyleSheets()) {
                                return;
                            }

                            builder.getDocumentContext().getScheduler().scheduleAfter(new ValueFactory() {
                                public Boolean hasPending() {
                                    return s[0].hasPendingStyleSheets();
                                }

                                @Override
                                public Object invoke() {
                                    return hasPending();
                                }
                            }, 1);
                        }
                    }, new Action() {
                        @Override
                        public void invoke(Object p) {
                            // Runs the taken script against the document at a raised nesting
                            // level. scriptState.leave(0) is called only once the level is back at
                            // 0.
                            builder.flushPendingCharacters();
                            builder.scriptNestingLevel++;
                            ScriptFlags.execute(script[0], builder.getDocument());
                            builder.scriptNestingLevel--;
                            if (builder.scriptNestingLevel == 0)
                                builder.scriptState.leave(0);

                            builder.finishDoctype();

                            // If execution left another blocking script pending, it is taken and
                            // executed in turn. Otherwise the signal releases awaitSignal below.
                            if (builder.getDocument().PendingRarsingBlockingScript != null) {
                                script[0] = builder.getDocument().PendingRarsingBlockingScript;
                                builder.getDocument().PendingRarsingBlockingScript = null;
                                builder.scriptState.enter(0);
                                // Recursion is used instead of a loop, so each further pending
                                // script adds one call frame before the signal is raised.
                                invoke(p);
                            } else
                                signal[0].signal();
                        }
                    });

                    // Both waits are needed. waitFor covers the scheduled handle, while
                    // awaitSignal holds the parser until the final action has run every chained
                    // script.
                    context[0].getScheduler().waitFor(handle[0]);
                    signal[0].awaitSignal();
                }
            }
        } else
            return processOtherToken(token, builder);

        return true;
    }

    @Override
    public boolean processOtherToken(Token token, HtmlTreeBuilder builder) {
        // Any other token pops the element and restores the mode but is not processed again, and
        // true is returned.
        builder.popCurrentElement();
        builder.restoreInsertionMode();
        return true;
    }
}
