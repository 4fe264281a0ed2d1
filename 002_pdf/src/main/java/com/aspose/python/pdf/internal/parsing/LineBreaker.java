/*
 * Rewrites the characters of a stream of content tokens to apply line-feed, white-space collapse
 * and space handling, using the modes of the innermost enclosing BlockNode of type 3. Callers feed
 * tokens through processToken, which tracks opened operands on a stack and derives the three
 * modes, falling back to 147, 149 and 63 outside any operand. It then runs wrapText over a
 * NestedCharReader built from the token and its preceding node. Spaces left dangling at a token's
 * end are remembered as PendingEntry locations; depending on whether visible text follows,
 * replayPending reruns them through wrapText, flushPending trims them, or they are discarded.
 * Flags such as pendingSpace, atLineStart and the two break flags carry over from call to call, so
 * tokens must arrive in document order.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.collections.ObjectStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.nodes.ObjectSegment;
import com.aspose.python.pdf.internal.text.CharClassifier;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineBreaker
{
    /**
     * Reader over the current token's characters; flushPending and replayPending also repoint it
     * at stored locations, and it is nulled when an operand closes.
     */
    private NestedCharReader tokenStream;


    /**
     * True when the token is the closing visit of its enclosing operand, or, for a type 81 token
     * under certain ancestors, whenever there is no next node; read by the look-ahead.
     */
    private boolean atOperandEnd;

    /**
     * Whether the node after the token has type 3, 72, 71, 40 or 4; lets the look-ahead keep
     * trailing spaces before such a node.
     */
    private boolean nextIsOperator;

    /**
     * Characters in the last wrapText pass that were neither line breaks nor white space; zero
     * means the token added nothing visible.
     */
    private int visibleCount;

    /**
     * Line-feed, collapse and space modes of the enclosing operand; 108 in currentState or
     * lineMode stops processToken from deferring a break.
     */
    private int currentState;
    private int nextState;
    private int lineMode;
    /**
     * Copy of the reader taken before each character while no space is pending, so after a
     * collapsed run it still points at the run's first character; addPending stores it.
     */
    private CharNode currentLocation;

    private boolean pendingSpace = false;
    private boolean atLineStart = true;
    /**
     * deferredBreak carries a pending space into the next token; suppressBreak, set when an
     * operand opens, forces atLineStart until a token with visible characters clears it.
     */
    private boolean deferredBreak = false;
    private boolean suppressBreak = false;

    /**
     * Operands (type 3 BlockNodes) opened but not yet closed; the top is the enclosing operand for
     * ordinary tokens.
     */
    private ObjectStack operandStack=new ObjectStack();
    /**
     * Created lazily; null and empty both mean nothing is pending.
     */
    private GenericList<PendingEntry> pendingEntries;

    /**
     * Types 14, 37, 50 and 51 clear both break flags; 83 and 84 also drop every stored entry; any
     * other type leaves the state unchanged.
     */
    public void resetOnOperator(FoNode fo)
    {
        switch (fo.getNodeType())
        {
            case 14:
            case 37:
            case 50:
            case 51:
                deferredBreak = false;
                suppressBreak = false;
                break;

            case 83:
            case 84:
                if (pendingEntries != null)
                {
                    pendingEntries.clear();
                }
                deferredBreak = false;
                suppressBreak = false;
                break;
        }
    }

    /**
     * A null nextNode is the token's last visit, where an operand is closed; a null precedingNode
     * only updates flags and reads no characters.
     */
    public void processToken(ContentNode tokenNode, FoNode precedingNode, FoNode nextNode)
    {
        boolean operandPushed = false;
        BlockNode enclosingOperand = null;

        switch (tokenNode.getNodeType())
        {
            // An operand already on top is being revisited: with no next node it is popped here,
            // and operandPushed tells the tail not to pop again. A new operand is pushed only when
            // a next node follows; otherwise it opens and closes in one call and is never pushed.
            case 3:
                enclosingOperand = (BlockNode) tokenNode;

                if (operandStack.size() != 0 && tokenNode == operandStack.peek())
                {
                    if (nextNode == null)
                    {
                        operandStack.pop();
                        operandPushed = true;
                    }
                    break;
                }
                else
                {
                    if (nextNode != null)
                    {
                        operandStack.push(enclosingOperand);
                    }
                    else
                    {
                        operandPushed = true;
                    }
                }
                suppressBreak = true;
                break;

            // Precondition: some ancestor has type 3 or 70, otherwise the walk runs past the root.
            // A type 70 ancestor met first leaves enclosingOperand null, so the default modes
            // apply.
            case 64:
                // walk up to the nearest node of type 3, stopping at type 70
                FoNode cursor = tokenNode;
                do
                {
                    cursor = cursor.getParent();
                } while (cursor.getNodeType() != 3 && cursor.getNodeType() != 70);

                if (cursor.getNodeType() == 3)
                {
                    enclosingOperand = (BlockNode) cursor;
                    if (operandStack.size() == 0 || operandStack.peek() != enclosingOperand)
                    {
                        operandStack.push(enclosingOperand);
                    }
                }
                break;

            default:
                if (operandStack.size() != 0)
                {
                    enclosingOperand = (BlockNode) operandStack.peek();
                }
                break;
        }

        if (enclosingOperand != null)
        {
            currentState = enclosingOperand.getLinefeedMode();
            nextState = enclosingOperand.getCollapseMode();
            lineMode = enclosingOperand.getSpaceMode();
        }
        else
        {
            // Outside any operand, currentState 147 turns line breaks into spaces and lineMode 63
            // keeps spaces only at line start or where the look-ahead allows.
            currentState = 147;
            nextState = 149;
            lineMode = 63;
        }

        atOperandEnd = nextNode == null && tokenNode == enclosingOperand;

        if (precedingNode == null)
        {
            boolean startsWithComment = tokenNode.getNodeType() == 39
                && TypeHelper.isInstanceOf(tokenNode.getParent(), ObjectSegment.class)
                && ((ObjectSegment) tokenNode.getParent()).getTypeInfo().getId() != 95;

            atLineStart = tokenNode == enclosingOperand && tokenNode.nextSibling == null;

            if (tokenNode.getNodeType() == 15 || startsWithComment || atLineStart)
            {
                deferredBreak = false;
            }

            // Precedence groups this as (atOperandEnd and parent type 36) or startsWithComment.
            if (atOperandEnd && tokenNode.parent.getNodeType() == 36 || startsWithComment)
            {
                suppressBreak = false;
            }

            // Nothing is read on this path, so visibleCount is zeroed and, at operand end,
            // replayPending reruns the stored spaces as if nothing visible had followed.
            visibleCount = 0;

            if (atOperandEnd)
            {
                replayPending();
            }
            return;
        }

        tokenStream = new NestedCharReader(tokenNode, precedingNode);

        // A break deferred by the previous token, or any stored entry, makes this token start with
        // a space already pending, so its leading white space collapses into it.
        if (deferredBreak || (pendingEntries != null && pendingEntries.size() != 0))
        {
            pendingSpace = true;
            deferredBreak = false;
        }
        else
        {
            pendingSpace = false;
        }

        if (tokenNode == enclosingOperand || enclosingOperand == null
            || (tokenNode.getNodeType() == 64 && tokenNode.getParent() == enclosingOperand))
        {
            // Line start is recomputed only for the operand itself, for tokens with no operand, or
            // for type 64 directly under the operand; otherwise the previous value carries over.
            // This type set includes 15, unlike the nextIsOperator set.
            if (precedingNode == tokenNode.nextSibling)
            {
                atLineStart = true;
            }
            else
            {
                int localNode = precedingNode.children[0].getNodeType();
                atLineStart = localNode == 3
                    || localNode == 72
                    || localNode == 71
                    || localNode == 15
                    || localNode == 40
                    || localNode == 4;
            }
        }

        if (suppressBreak)
        {
            atLineStart = true;
        }

        // Chains of type 81 parents are skipped; if the first other ancestor is 16, 70, 4 or 75,
        // atOperandEnd no longer requires the token to be the operand.
        if (tokenNode.getNodeType() == 81)
        {
            FoNode contextHolder = tokenNode.parent;
            int contextType = contextHolder.getNodeType();

            while (contextType == 81)
            {
                contextHolder = contextHolder.parent;
                contextType = contextHolder.getNodeType();
            }

            if (contextType == 16 || contextType == 70
                || contextType == 4 || contextType == 75)
            {
                atOperandEnd = nextNode == null;
            }
        }

        if (nextNode != null)
        {
            int followingNode = nextNode.getNodeType();
            nextIsOperator = followingNode == 3
                || followingNode == 72
                || followingNode == 71
                || followingNode == 40
                || followingNode == 4;
        }
        else
        {
            nextIsOperator = false;
        }

        wrapText();

        if (visibleCount != 0)
        {
            suppressBreak = false;
        }

        // Stored spaces are settled when the operand ends or an operator-type node follows: rerun
        // if this token was all white space, dropped otherwise.
        if (tokenNode == enclosingOperand && (atOperandEnd || nextIsOperator))
        {
            replayPending();
        }

        if (nextNode == null)
        {
            // Closing pops the operand unless the type 3 branch already did, and drops reader and
            // location so no stale position reaches the next operand.
            if (tokenNode == enclosingOperand)
            {
                if (operandStack.size() != 0 && !operandPushed)
                {
                    operandStack.pop();
                }

                tokenStream = null;
                currentLocation = null;
                return;
            }

            // Visible text ended the token: two or more stored entries go to flushPending, a
            // single one is just forgotten.
            if (visibleCount > 0 && pendingEntries != null)
            {
                if (pendingEntries.size() > 1)
                {
                    flushPending();
                }
                else
                {
                    pendingEntries.clear();
                }
            }

            if (pendingSpace && precedingNode.createEmptyText().hasValue())
            {
                addPending(tokenNode);
            }
            return;
        }

        if (visibleCount != 0 && pendingEntries != null)
        {
            pendingEntries.clear();
        }


        if (currentState == 108 || lineMode == 108)
        {
            return;
        }

        // A token of pure white space after stored entries is walked again from its start, with
        // ensureWritable called on each character.
        if (visibleCount == 0 && pendingSpace && pendingEntries != null && pendingEntries.size() != 0)
        {
            tokenStream = new NestedCharReader(tokenNode, precedingNode);

            while (tokenStream.hasValue())
            {
                char c = tokenStream.getChar();
                tokenStream.ensureWritable();
            }
        }
        else if (pendingSpace || (atLineStart && visibleCount == 0))
        {
            deferredBreak = true;
        }
    }

    /**
     * Clears pending entries, operand stack, reader and location; the boolean flags and modes keep
     * their values.
     */
    void reset()
    {
        if (pendingEntries != null)
        {
            pendingEntries.clear();
        }
        operandStack.clear();

        tokenStream = null;
        currentLocation = null;
    }

    /**
     * Treats the call as the token's last visit by passing a null nextNode.
     */
    public void processToken(ContentNode tokenNode, FoNode precedingNode)
    {
        processToken(tokenNode, precedingNode, null);
    }

    /**
     * Example with modes 147/149/63 over "a", two spaces, "b": "a" is visible; the first space is
     * not at line start and the look-ahead meets "b", so it becomes a pending space; the second
     * meets pendingSpace with 149 and takes ensureWritable; "b" ends the pass with visibleCount 2.
     */
    private void wrapText()
    {
        LookaheadScanner probe = new LookaheadScanner(tokenStream, this);
        visibleCount = 0;

        while (tokenStream.hasValue())
        {
            if (!pendingSpace)
            {
                currentLocation = tokenStream.duplicate();
            }

            char c = tokenStream.getChar();

            // Under currentState 147 a line break becomes a space, so the switch classifies the
            // space instead; a tab becomes a space unless lineMode is 108.
            if (CharClassifier.classify(c) == 1 && currentState == 147)
            {
                tokenStream.setChar(c = ' ');
            }
            else if (c == '\t' && lineMode != 108)
            {
                tokenStream.setChar(c = ' ');
            }
            else if (c == '\u009d')
            {
                tokenStream.ensureWritable();
                continue;
            }

            // category 1 marks line break characters, 4 other white space
            switch (CharClassifier.classify(c))
            {
                // Line breaks never count as visible: 60 takes ensureWritable, 108 ends the
                // pending space and starts a new line, 148 becomes a zero-width space, and other
                // states leave the character as it is.
                case 1:
                    switch (currentState)
                    {
                        case 60:
                            tokenStream.ensureWritable();
                            continue;
                        case 108:
                            probe.clearCache();
                            pendingSpace = false;
                            atLineStart = true;
                            continue;
                        case 148:
                            tokenStream.setChar('\u200b');
                            pendingSpace = false;
                            continue;
                    }
                    continue;

                case 4:
                    // Further white space after a pending space under collapse mode 149 takes
                    // ensureWritable instead of adding another space.
                    if (pendingSpace && nextState == 149)
                    {
                        tokenStream.ensureWritable();
                        continue;
                    }

                    boolean shouldPreserve = false;
                    // lineMode 60 keeps every white-space character, 61 only at line start, 62
                    // only when the look-ahead resolves, 63 in either case; any other mode keeps
                    // none.
                    switch (lineMode)
                    {
                        case 60:
                            shouldPreserve = true;
                            break;
                        case 61:
                            shouldPreserve = atLineStart;
                            break;
                        case 62:
                            shouldPreserve = probe.resolve();
                            break;
                        case 63:
                            shouldPreserve = atLineStart || probe.resolve();
                            break;
                    }

                    if (shouldPreserve)
                    {
                        tokenStream.ensureWritable();
                        continue;
                    }

                    // Unkept white space becomes one pending space, and characters other than ' '
                    // are overwritten with a space.
                    pendingSpace = true;

                    if (c != ' ')
                    {
                        tokenStream.setChar(' ');
                    }
                    continue;

            }

            // A visible character ends any pending space and line start and invalidates the cached
            // look-ahead result.
            pendingSpace = false;
            atLineStart = false;
            ++visibleCount;
            probe.clearCache();
        }
    }

    /**
     * Records where the trailing space run began; the list is created with capacity 5 on first
     * use.
     */
    private void addPending(ContentNode tokenNode)
    {
        if (pendingEntries == null)
        {
            pendingEntries = new GenericList<PendingEntry>(5);
        }

        pendingEntries.addItem(new PendingEntry(tokenNode, currentLocation));
    }

    /**
     * Walks entries from last to first, removing each; tokenStream is left on the first entry's
     * location. The cast requires stored locations to be NestedCharReader instances.
     */
    private void flushPending()
    {
        if (pendingEntries == null || pendingEntries.size() == 0)
        {
            return;
        }

        for (int pos = pendingEntries.size(); --pos >= 0; )
        {
            PendingEntry entry = pendingEntries.get_Item(pos);
            tokenStream = (NestedCharReader) entry.location;

            // the characters of every entry but the first are dropped
            if (pos != 0)
            {
                while (tokenStream.hasValue())
                {
                    char c = tokenStream.getChar();
                    tokenStream.ensureWritable();
                }
            }

            pendingEntries.removeItem(entry);
        }
    }

    /**
     * With no visible characters in the current token, each stored location is rewritten again by
     * wrapText, last first; otherwise all are discarded. Afterwards visibleCount reflects only the
     * last rerun.
     */
    private void replayPending()
    {
        if (pendingEntries == null || pendingEntries.size() == 0)
        {
            return;
        }

        if (visibleCount == 0)
        {
            for (int pos = pendingEntries.size(); --pos >= 0; )
            {
                PendingEntry entry = pendingEntries.get_Item(pos);
                tokenStream = (NestedCharReader) entry.location;
                wrapText();
                pendingEntries.removeItem(entry);
            }
        }
        else
        {
            pendingEntries.clear();
        }
    }

    private static class PendingEntry
    {
        CharNode location;

        PendingEntry(ContentNode node, CharNode loc)
        {
            location = loc;
        }


    }

    /**
     * Decides whether a white-space run is kept, by scanning ahead on a copy so the main stream's
     * position is untouched.
     */
    private static class LookaheadScanner
    {
        private boolean resolved = false;
        private NestedCharReader stream;
        private LineBreaker owner;

        LookaheadScanner(CharNode node, LineBreaker parent)
        {
            stream = (NestedCharReader) node;
            owner = parent;
        }

        /**
         * A visible character ahead gives false, a line break under currentState 108 gives true,
         * and reaching the end gives true only if an operator-type node follows or the operand
         * ends. Only a true result stays cached; a false one is recomputed on the next call.
         */
        boolean resolve()
        {
            if (!resolved)
            {
                CharNode scan = stream.duplicate();

                while (scan.hasValue())
                {
                    int category = CharClassifier.classify(scan.getChar());
                    if (category == 1)
                    {
                        if (owner.currentState == 108)
                        {
                            resolved = true;
                            return resolved;
                        }
                        continue;
                    }
                    if (category != 4)
                    {
                        return resolved;
                    }
                }
                resolved = owner.nextIsOperator || owner.atOperandEnd;
            }
            return resolved;
        }

        void clearCache()
        {
            resolved = false;
        }
    }
}
