/*
 * Base for navigators that walk the subtree under the cursor's starting node depth-first and stop
 * on each node that has type code 1 and passes the subclass's matches test. Each instance works on
 * the cursor copy made in its constructor. depth counts levels below the start node and position
 * counts the matches returned so far, and the copy constructor carries both over. The First
 * variants call setPosition to count the start node itself before falling back to this walk.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

import com.aspose.python.barcode.internal.xpath.NodeCursor;


public abstract class FilteredNavigator extends NodeNavigator 
{
	private TreeCursor cursor;
    /**
     * Zero means the cursor is on the start node; the walk stops as soon as climbing brings it
     * back there.
     */
    private int depth;
    private int position;

    public FilteredNavigator(TreeCursor cursor)
    {
        this.cursor = (TreeCursor)cursor.copy();
        this.depth = 0;
        this.position = 0;
    }

    public FilteredNavigator(FilteredNavigator other)
    {
        this.cursor = (TreeCursor)other.cursor.copy();
        this.depth = other.depth;
        this.position = other.position;
    }

    protected abstract boolean matches(XmlNode node);

    @Override
    public NodeCursor getCursor() 
    {
        return cursor; 
    }

    @Override
    public int getPosition() 
    {
        return position; 
    }

    protected final void setPosition(int value) 
    {
        this.position = value; 
    }

    @Override
    public boolean moveNext() 
    {
        XmlNode current;

        // walk the subtree depth-first, tracking the level below the start node
        for ( ; ; )
        {
            if (this.cursor.moveToChild())
            {
                this.depth++;
            }
            else
            {
                // No child while still at depth 0 means the start node has no children, so there
                // is nothing to return.
                if (this.depth == 0)
                {
                    return false;
                }

                // Climbs until a following sibling exists. For start S with children A (itself
                // holding A1) and B, successive calls visit A, A1 and B. The fourth call climbs
                // from B to S at depth 0 and returns false.
                while (!this.cursor.moveToNext())
                {
                    this.cursor.moveToParent();
                    this.depth--;

                    if (this.depth == 0)
                    {
                        // back at the start node, the subtree is exhausted
                        return false;
                    }
                }
            }

            current = (XmlNode)this.cursor.current();

            if (
                current.getNodeType() == 1 &&
                this.matches(current)
                )
            {
                // Only returned nodes advance position; nodes passed over without matching do not.
                this.position++;
                return true;
            }
        }
    }
}
