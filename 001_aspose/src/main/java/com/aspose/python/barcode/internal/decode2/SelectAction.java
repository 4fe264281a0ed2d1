/*
 * Evaluates a compiled query against the cursor's current node and handles the result in one of
 * three ways. A ColorUtil result is copied by pushing AttributeAction over a new ExpressionNodeSet
 * built from the same query. A NodeNavigator result is copied by pushing AttributeAction over a
 * Window around that node. Any other result is formatted by NumberFormatter and written as text,
 * with a retry state if the write is refused.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.navigation.ColorUtil;
import com.aspose.python.barcode.internal.xmlwriter.NodeNavigator;
import com.aspose.python.barcode.internal.expressions.Expression;
import com.aspose.python.barcode.internal.xpath.ExpressionNodeSet;
import com.aspose.python.barcode.internal.expressions.Window;
import com.aspose.python.barcode.internal.util3.CastHelper;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.Names;

/**
 * Handles the "select" attribute: evaluates the compiled expression and
 * copies a resulting node set or single node with {@link AttributeAction}.
 * Any other result is converted to a string and written as text.
 */
public class SelectAction extends ComponentBase {
    private static final int STATE_VALUE = 2;
    private static final int STATE_DONE = 3;

    /**
     * Index of the query registered with ParseContext.addQuery; -1 means no select attribute was
     * seen, which compile reports as missing.
     */
    private int selectedIndex = -1;

    @Override
    public void compile(ParseContext ctx) {
        compileAttributes(ctx);
        checkRequiredAttribute(ctx, selectedIndex != -1, "select");
        checkEmpty(ctx);
    }

    @Override
    public boolean compileAttribute(ParseContext ctx) {
        String key = ctx.getInput().getAttributeName();
        String value = ctx.getInput().getAttributeValue();

        if (Names.equal(key, ctx.getAtoms().select)) {
            // Only the index is kept; execute fetches the compiled Expression for it from the
            // StateMachine.
            selectedIndex = ctx.addQuery(value);
            return true;
        }

        return false;
    }

    @Override
    public void execute(StateMachine sm, MatchCursor cursor) {
        switch (cursor.getState()) {
            case 0: {
                Expression query = sm.getQuery(selectedIndex);
                Object result = query.evaluate(cursor.getCurrent());

                if (CastHelper.isInstance(result, ColorUtil.class)) {
                    // The node set wraps the query itself, not the result object already obtained.
                    sm.pushAction(AttributeAction.getInstance(),
                            new ExpressionNodeSet(query));
                    cursor.setState(3);
                    return;
                }

                NodeNavigator node = CastHelper.asType(result, NodeNavigator.class);

                if (node != null) {
                    sm.pushAction(AttributeAction.getInstance(),
                            new Window(node));
                    cursor.setState(3);
                    return;
                }

                String text = NumberFormatter.format(result);

                if (sm.writeText(text)) {
                    cursor.resetState();
                } else {
                    // The text is saved in the cursor label so that state 2 can write it again
                    // without evaluating the query again.
                    cursor.setLabel(text);
                    cursor.setState(2);
                }
                break;
            }
            case 2: {
                sm.writeText(cursor.getLabel());
                cursor.resetState();
                break;
            }
            case 3: {
                // After the pushed AttributeAction, only the reset remains.
                cursor.resetState();
                break;
            }
        }
    }
}
