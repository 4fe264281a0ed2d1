/*
 * Drives a resumable copy of a node set: execute is called again with the same cursor, whose state
 * number records where copying of the current node stopped. Each node is opened with startCopy and
 * closed with endCopy. Nodes of type 0 or 1 go through ContentAction, then TextMatcher, then this
 * same action for their children before closing; other types are copied whole by copyContent. When
 * a StateMachine call returns false, execute returns with the state set so that the refused call
 * is repeated next time.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.xmlwriter.NodeNavigator;

/**
 * Copies the nodes of the current node set one after another. For nodes of
 * type 0 and 1 the namespace and text actions run first and the children
 * are processed by this action again.
 */
public final class AttributeAction extends Action {
    /**
     * Values 2 to 7 match the literal state numbers used by execute.
     */
    private static final int STATE_AFTER_NAME = 2;
    private static final int STATE_VALUE = 3;
    private static final int STATE_AFTER_VALUE = 4;
    private static final int STATE_CONTENT = 5;
    private static final int STATE_CHILD = 6;
    private static final int STATE_CLOSE = 7;

    /**
     * One shared instance serves every node set, since all progress is kept in the MatchCursor,
     * not in this object.
     */
    private static AttributeAction INSTANCE = new AttributeAction();

    public static AttributeAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(StateMachine sm, MatchCursor cursor) {
        // canContinue is checked before each step; when it is false, execute returns and the saved
        // state resumes the work later.
        while (sm.canContinue()) {
            switch (cursor.getState()) {
                case 0: {
                    if (cursor.matchForward(sm)) {
                        // State 2 is set before startCopy so that, if it returns false, the next
                        // call retries the start without calling matchForward again.
                        cursor.setState(2);
                        if (!validateNode(sm, cursor.getCurrentToken()))
                            return;
                        cursor.setState(3);
                    } else {
                        // No further node matched, so the cursor is reset and the action ends.
                        cursor.resetState();
                        return;
                    }
                    continue;
                }
                case 2: {
                    if (!validateNode(sm, cursor.getCurrentToken()))
                        return;
                    cursor.setState(3);
                    continue;
                }
                case 3: {
                    int nodeType = cursor.getCurrentToken().getNodeType();
                    if (nodeType == 1 || nodeType == 0) {
                        // The break below reaches the return after the switch, so each push ends
                        // this call with the cursor already in its next state.
                        sm.pushAction(ContentAction.getInstance(), cursor.getCurrent());
                        cursor.setState(4);
                    } else {
                        // A false result leaves the state at 3, so the type test and copy are
                        // redone on the next call.
                        if (!consumeNode(sm, cursor.getCurrentToken()))
                            return;
                        cursor.setState(7);
                        continue;
                    }
                    break;
                }
                case 4: {
                    sm.pushAction(TextMatcher.getInstance(), cursor.getCurrent());
                    cursor.setState(5);
                    break;
                }
                case 5: {
                    if (cursor.getCurrentToken().hasChildren()) {
                        sm.pushAction(AttributeAction.getInstance(),
                                cursor.getCurrentToken().selectChildren(9));
                        cursor.setState(6);
                    } else {
                        // State 7 is set before endCopy so a refused close is retried there,
                        // without checking children again.
                        cursor.setState(7);
                        if (!advanceNode(sm, cursor.getCurrentToken()))
                            return;
                        cursor.setState(0);
                        continue;
                    }
                    break;
                }
                case 6: {
                    // Reached after the children's run; only the close remains.
                    cursor.setState(7);
                    continue;
                }
                case 7: {
                    if (!advanceNode(sm, cursor.getCurrentToken()))
                        return;
                    cursor.setState(0);
                    continue;
                }
                default:
                    return;
            }
            return;
        }
    }

    private static boolean validateNode(StateMachine sm, NodeNavigator node) {
        return sm.startCopy(node, node.isEmptyElement());
    }

    private static boolean consumeNode(StateMachine sm, NodeNavigator node) {
        return sm.copyContent(node);
    }

    private static boolean advanceNode(StateMachine sm, NodeNavigator node) {
        return sm.endCopy(node);
    }
}
