/*
 * Gives subclasses a set of overloaded begin and end hooks, one pair for most node kinds, plus
 * node-free begin, end, beginGroup, endGroup and finish calls. Every hook here does nothing, so a
 * subclass overrides only the node kinds it cares about and silently ignores the rest. Java picks
 * an overload from the argument's declared type at compile time. A node held in a variable of a
 * broader type therefore reaches the hook for that broader type, or fails to compile, rather than
 * reaching its own hook. The caller drives the visit, and getResult hands back whatever the
 * visitor built.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.core.VisitResult;
import com.aspose.python.pdf.internal.core.VisitorHost;
import com.aspose.python.pdf.internal.fallback.FallbackNode;
import com.aspose.python.pdf.internal.gridnodes.GridBodyNode;
import com.aspose.python.pdf.internal.gridnodes.GridCellNode;
import com.aspose.python.pdf.internal.gridnodes.GridColumnNode;
import com.aspose.python.pdf.internal.gridnodes.GridFooterNode;
import com.aspose.python.pdf.internal.gridnodes.GridHeaderNode;
import com.aspose.python.pdf.internal.gridnodes.GridNode;
import com.aspose.python.pdf.internal.gridnodes.GridRowNode;
import com.aspose.python.pdf.internal.nodes.BoxNode;
import com.aspose.python.pdf.internal.nodes.CharacterNode;
import com.aspose.python.pdf.internal.nodes.CounterNode;
import com.aspose.python.pdf.internal.nodes.CrossReferenceNode;
import com.aspose.python.pdf.internal.nodes.FootnoteBodyNode;
import com.aspose.python.pdf.internal.nodes.FootnoteNode;
import com.aspose.python.pdf.internal.nodes.ImageNode;
import com.aspose.python.pdf.internal.layout9.InlineNode;
import com.aspose.python.pdf.internal.nodes.LeaderNode;
import com.aspose.python.pdf.internal.nodes.LinkNode;
import com.aspose.python.pdf.internal.nodes.ListBodyNode;
import com.aspose.python.pdf.internal.nodes.ListItemNode;
import com.aspose.python.pdf.internal.nodes.ListLabelNode;
import com.aspose.python.pdf.internal.nodes.ListNode;
import com.aspose.python.pdf.internal.nodes.ParagraphNode;
import com.aspose.python.pdf.internal.nodes.SpanNode;
import com.aspose.python.pdf.internal.pagenodes.MainContentNode;
import com.aspose.python.pdf.internal.pagenodes.PageGroupNode;
import com.aspose.python.pdf.internal.pagenodes.RepeatedContentNode;
import com.aspose.python.pdf.internal.pagenodes.RootNode;

public abstract class NodeVisitor
{

	/**
	 * Set only by the public constructor; the protected no-argument constructor leaves it null, so
	 * subclasses that use it must not rely on getOwner.
	 */
	protected VisitorHost owner;
    public NodeVisitor(VisitorHost owner)
    {
        this.owner = owner;
    }

    protected NodeVisitor()
    {
    }

    public VisitorHost getOwner()
    {
        return this.owner;
    }

	/**
	 * Node-free hooks for the start and end of a whole visit, separate from the per-node overloads
	 * below.
	 */
	public void begin()
	{
	}

	public void end()
	{
	}

	public void begin(RootNode node)
	{
	}

	public void end(RootNode node)
	{
	}

	public void begin(PageGroupNode node)
	{
	}

	public void end(PageGroupNode node)
	{
	}

	public void begin(ParagraphNode node)
	{
	}

	public void end(ParagraphNode node)
	{
	}

	public void begin(SpanNode node)
	{
	}

	public void end(SpanNode node)
	{
	}

	public void begin(BoxNode node)
	{
	}

	public void end(BoxNode node)
	{
	}

	public void begin(MainContentNode node)
	{
	}

	public void end(MainContentNode node)
	{
	}

	public void begin(InlineNode node)
	{
	}

	public void end(InlineNode node)
	{
	}

	public void begin(LinkNode node)
	{
	}

	public void end(LinkNode node)
	{
	}

	public void begin(CounterNode node)
	{
	}

	public void end(CounterNode node)
	{
	}

	public void begin(GridNode node)
	{
	}

	public void end(GridNode node)
	{
	}

	public void begin(GridColumnNode node)
	{
	}

	public void end(GridColumnNode node)
	{
	}

	public void begin(GridHeaderNode node)
	{
	}

	public void end(GridHeaderNode node)
	{
	}

	public void begin(GridFooterNode node)
	{
	}

	public void end(GridFooterNode node)
	{
	}

	public void begin(GridBodyNode node)
	{
	}

	public void end(GridBodyNode node)
	{
	}

	public void begin(GridRowNode node)
	{
	}

	public void end(GridRowNode node)
	{
	}

	public void begin(GridCellNode node)
	{
	}

	public void end(GridCellNode node)
	{
	}

	public void begin(ListNode node)
	{
	}

	public void end(ListNode node)
	{
	}

	public void begin(ListItemNode node)
	{
	}

	public void end(ListItemNode node)
	{
	}

	public void begin(RepeatedContentNode node)
	{
	}

	public void end(RepeatedContentNode node)
	{
	}

	/**
	 * Brackets a group of visits without naming a node, so a subclass must track for itself what
	 * the group covers.
	 */
	public void beginGroup()
	{
	}

	public void endGroup()
	{
	}

	public void begin(ImageNode node)
	{
	}

	public void end(ImageNode node)
	{
	}

	/**
	 * CrossReferenceNode has only a begin hook, so any work tied to it must happen inside this one
	 * call.
	 */
	public void begin(CrossReferenceNode node)
	{
	}

	/**
	 * A further node-free hook with no ordering against end() fixed by this class; the caller
	 * decides when it runs.
	 */
	public void finish() {
	}

	public void begin(ListLabelNode node)
	{
	}

	public void end(ListLabelNode node)
	{
	}

	public void begin(ListBodyNode node)
	{
	}

	public void end(ListBodyNode node)
	{
	}

	public void begin(FootnoteNode node)
	{
	}

	public void end(FootnoteNode node)
	{
	}

	public void begin(FootnoteBodyNode node)
	{
	}

	public void end(FootnoteBodyNode node)
	{
	}

	public void begin(LeaderNode node)
	{
	}

	public void end(LeaderNode node)
	{
	}

	/**
	 * CharacterNode and TextNode likewise get only a begin hook.
	 */
	public void begin(CharacterNode node)
	{
	}

	public void begin(TextNode node)
	{
	}

	public void begin(FallbackNode node)
	{
	}

	public void end(FallbackNode node)
	{
	}

	/**
	 * Returns null unless overridden, so callers must handle a visitor that produces no result.
	 */
	public VisitResult getResult()
	{
		return null;
	}
}
