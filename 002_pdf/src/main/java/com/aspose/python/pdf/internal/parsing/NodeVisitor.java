/*
 * Base for walks over formatting nodes: it keeps the document being walked and a StyleTable whose
 * bottom entry is a StyleContext built from the document's root style. Each node type gets a start
 * callback and most also get an end callback, all empty here, so a walker can call every hook and
 * a subclass reacts only to the ones it overrides. EmptyNode, CharacterNode and TextNode have only
 * a start callback. The parameterless visitStart, visitEnd, beginBlock, endBlock and finish are
 * hooks that carry no node.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.blocks.BlockContainerNode;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.blocks.CharacterNode;
import com.aspose.python.pdf.internal.blocks.EmptyNode;
import com.aspose.python.pdf.internal.blocks.FootnoteBodyNode;
import com.aspose.python.pdf.internal.blocks.FootnoteNode;
import com.aspose.python.pdf.internal.blocks.ImageNode;
import com.aspose.python.pdf.internal.layout9.InlineNode;
import com.aspose.python.pdf.internal.blocks.LeaderNode;
import com.aspose.python.pdf.internal.blocks.LinkNode;
import com.aspose.python.pdf.internal.blocks.ListBlockNode;
import com.aspose.python.pdf.internal.blocks.ListItemBodyNode;
import com.aspose.python.pdf.internal.blocks.ListItemLabelNode;
import com.aspose.python.pdf.internal.blocks.ListItemNode;
import com.aspose.python.pdf.internal.script.MarkerNode;
import com.aspose.python.pdf.internal.blocks.PageNumberNode;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.blocks.WrapperNode;
import com.aspose.python.pdf.internal.graphics.ForeignObjectNode;
import com.aspose.python.pdf.internal.model.FoDocument;
import com.aspose.python.pdf.internal.model.StyleDefinition;
import com.aspose.python.pdf.internal.pages.FlowNode;
import com.aspose.python.pdf.internal.pages.PageMasterNode;
import com.aspose.python.pdf.internal.pages.PageSequenceNode;
import com.aspose.python.pdf.internal.pages.RegionNode;
import com.aspose.python.pdf.internal.styles.StyleContext;
import com.aspose.python.pdf.internal.styles.StyleTable;
import com.aspose.python.pdf.internal.tables.TableBodyNode;
import com.aspose.python.pdf.internal.tables.TableCellNode;
import com.aspose.python.pdf.internal.tables.TableColumnNode;
import com.aspose.python.pdf.internal.tables.TableFooterNode;
import com.aspose.python.pdf.internal.tables.TableHeaderNode;
import com.aspose.python.pdf.internal.tables.TableNode;
import com.aspose.python.pdf.internal.tables.TableRowNode;

/**
 * Visitor with an empty callback for each node type; subclasses override the ones they need.
 */
public abstract class NodeVisitor
{

    /**
     * Document under traversal; only the public constructor sets it, and the protected one leaves
     * it null.
     */
    protected FoDocument document;

    /**
     * Stack of style contexts for the walk. Only the public constructor sets it up, so a subclass
     * built through the protected constructor must assign it before anything uses getStyleTable.
     */
    protected StyleTable styleTable;

    /**
     * The document must not be null, since its root style is read here. Pushing the root context
     * before any callback runs means the table always has a base entry during the walk.
     */
    public NodeVisitor(FoDocument document)
    {
        this.document = document;
        this.styleTable = new StyleTable();
        this.styleTable.push(new StyleContext(document.getRootStyle()));
    }

    /**
     * Leaves document and styleTable null for subclasses that set them up themselves.
     */
    protected NodeVisitor()
    {
    }

    public FoDocument getDocument()
    {
        return document;
    }

    public StyleTable getStyleTable()
    {
        return styleTable;
    }

    /**
     * Hooks with no node, for the start and end of the whole walk.
     */
    public void visitStart()
    {
    }

    public void visitEnd()
    {
    }

    /**
     * Each visitStart here is paired with a visitEnd for the same node type, and a subclass can
     * override either one on its own.
     */
    public void visitStart(PageSequenceNode node)
    {
    }

    public void visitEnd(PageSequenceNode node)
    {
    }

    public void visitStart(PageMasterNode node)
    {
    }

    public void visitEnd(PageMasterNode node)
    {
    }

    public void visitStart(BlockNode node)
    {
    }

    public void visitEnd(BlockNode node)
    {
    }

    public void visitStart(InlineNode node)
    {
    }

    public void visitEnd(InlineNode node)
    {
    }

    public void visitStart(WrapperNode node)
    {
    }

    public void visitEnd(WrapperNode node)
    {
    }

    public void visitStart(RegionNode node)
    {
    }

    public void visitEnd(RegionNode node)
    {
    }

    public void visitStart(TextRun node)
    {
    }

    public void visitEnd(TextRun node)
    {
    }

    public void visitStart(ImageNode node)
    {
    }

    public void visitEnd(ImageNode node)
    {
    }

    public void visitStart(LeaderNode node)
    {
    }

    public void visitEnd(LeaderNode node)
    {
    }

    public void visitStart(TableNode node)
    {
    }

    public void visitEnd(TableNode node)
    {
    }

    public void visitStart(TableBodyNode node)
    {
    }

    public void visitEnd(TableBodyNode node)
    {
    }

    public void visitStart(TableRowNode node)
    {
    }

    public void visitEnd(TableRowNode node)
    {
    }

    public void visitStart(TableCellNode node)
    {
    }

    public void visitEnd(TableCellNode node)
    {
    }

    public void visitStart(TableColumnNode node)
    {
    }

    public void visitEnd(TableColumnNode node)
    {
    }

    public void visitStart(TableHeaderNode node)
    {
    }

    public void visitEnd(TableHeaderNode node)
    {
    }

    public void visitStart(TableFooterNode node)
    {
    }

    public void visitEnd(TableFooterNode node)
    {
    }

    public void visitStart(ListBlockNode node)
    {
    }

    public void visitEnd(ListBlockNode node)
    {
    }

    public void visitStart(ListItemNode node)
    {
    }

    public void visitEnd(ListItemNode node)
    {
    }

    public void visitStart(ListItemLabelNode node)
    {
    }

    public void visitEnd(ListItemLabelNode node)
    {
    }

    public void visitStart(ListItemBodyNode node)
    {
    }

    public void visitEnd(ListItemBodyNode node)
    {
    }

    public void visitStart(FlowNode node)
    {
    }

    public void visitEnd(FlowNode node)
    {
    }

    /**
     * Block boundary hooks that carry no node, separate from the BlockNode callbacks.
     */
    public void beginBlock()
    {
    }

    public void endBlock()
    {
    }

    public void visitStart(BlockContainerNode node)
    {
    }

    public void visitEnd(BlockContainerNode node)
    {
    }

    /**
     * EmptyNode has a start callback only; no matching end is declared.
     */
    public void visitStart(EmptyNode node)
    {
    }

    /**
     * Hook with no node, empty by default like the rest.
     */
    public void finish()
    {
    }

    public void visitStart(LinkNode node)
    {
    }

    public void visitEnd(LinkNode node)
    {
    }

    public void visitStart(FootnoteNode node)
    {
    }

    public void visitEnd(FootnoteNode node)
    {
    }

    public void visitStart(FootnoteBodyNode node)
    {
    }

    public void visitEnd(FootnoteBodyNode node)
    {
    }

    public void visitStart(MarkerNode node)
    {
    }

    public void visitEnd(MarkerNode node)
    {
    }

    public void visitStart(PageNumberNode node)
    {
    }

    public void visitEnd(PageNumberNode node)
    {
    }

    /**
     * CharacterNode and TextNode, like EmptyNode, have only start callbacks.
     */
    public void visitStart(CharacterNode node)
    {
    }

    public void visitStart(TextNode node)
    {
    }

    public void visitStart(ForeignObjectNode node)
    {
    }

    public void visitEnd(ForeignObjectNode node)
    {
    }

    /**
     * Returns null unless overridden, so callers get no default style from the base visitor.
     */
    public StyleDefinition getDefaultStyle()
    {
        return null;
    }
}
