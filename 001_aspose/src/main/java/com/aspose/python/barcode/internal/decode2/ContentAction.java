/*
 * Writes each namespace of the cursor's current node as a separate node of kind 3. It moves the
 * node's own navigator with moveToFirstNamespace and moveToNextNamespace. For each namespace,
 * startNode gets a null prefix, the local name and the value, and endNode closes the node at once.
 * Like the other actions, it stops whenever a StateMachine call returns false and resumes from the
 * saved state.
 */
package com.aspose.python.barcode.internal.decode2;

/**
 * Walks the namespace nodes of the current node, writing each one as a node
 * of type 3, and moves back to the parent node when none remain.
 */
public final class ContentAction extends Action {
    private static final int STATE_NAME = 2;
    private static final int STATE_VALUE = 3;
    private static final int STATE_END = 4;
    private static final int STATE_CONTENT = 5;

    private static ContentAction INSTANCE = new ContentAction();

    public static ContentAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(StateMachine sm, MatchCursor cursor) {
        while (sm.canContinue()) {
            switch (cursor.getState()) {
                case 0: {
                    if (cursor.getCurrentToken().moveToFirstNamespace(1)) {
                        // State 2 is set first so a refused startNode is retried from state 2
                        // without moving to the first namespace again.
                        cursor.setState(2);
                        if (!sm.startNode(3, null,
                                cursor.getCurrentToken().getLocalName(),
                                cursor.getCurrentToken().getValue(),
                                false))
                            return;
                        cursor.setState(4);
                        continue;
                    } else {
                        // Only the reset is done here; moveToParent belongs to the branch below,
                        // which is reached only after state 0 has put the navigator on a
                        // namespace.
                        cursor.resetState();
                    }
                    return;
                }
                case 2: {
                    if (!sm.startNode(3, null,
                            cursor.getCurrentToken().getLocalName(),
                            cursor.getCurrentToken().getValue(),
                            false))
                        return;
                    cursor.setState(4);
                    continue;
                }
                case 4: {
                    if (!sm.endNode(3))
                        return;
                    // State 5 is set only after endNode succeeds, so a refused close is retried
                    // before the navigator moves on.
                    cursor.setState(5);
                    continue;
                }
                case 5: {
                    if (cursor.getCurrentToken().moveToNextNamespace(1)) {
                        cursor.setState(2);
                        continue;
                    } else {
                        // Returns the navigator from the last namespace visited to its parent
                        // before the action ends.
                        cursor.getCurrentToken().moveToParent();
                        cursor.resetState();
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }
}
