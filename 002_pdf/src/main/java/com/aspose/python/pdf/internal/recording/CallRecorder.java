/*
 * Captures visitor callbacks as a list of small command objects and later re-issues them on
 * another NodeVisitor. Each overridden visitStart or visitEnd appends one record holding the node
 * it was given. visitStart(NodeVisitor) walks that list from first to last, and each record calls
 * the matching method on the target. The list is the only shared state: the capture overrides fill
 * it and replay reads it, so capturing must finish before replay for the target to see the whole
 * sequence. Records keep the node references they were given, not copies, so the target sees each
 * node as it is at replay time.
 */
package com.aspose.python.pdf.internal.recording;

import com.aspose.python.pdf.internal.graphics.CanvasElement;
import com.aspose.python.pdf.internal.graphics.ClipElement;
import com.aspose.python.pdf.internal.graphics.FillElement;
import com.aspose.python.pdf.internal.graphics.GroupElement;
import com.aspose.python.pdf.internal.graphics.LayerElement;
import com.aspose.python.pdf.internal.graphics.PathElement;
import com.aspose.python.pdf.internal.graphics.StrokeElement;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.model.DocumentNode;
import com.aspose.python.pdf.internal.model.FooterNode;
import com.aspose.python.pdf.internal.model.FrameNode;
import com.aspose.python.pdf.internal.model.HeaderNode;
import com.aspose.python.pdf.internal.model.ImageNode;
import com.aspose.python.pdf.internal.model.LineBreakNode;
import com.aspose.python.pdf.internal.model.LinkNode;
import com.aspose.python.pdf.internal.model.ListItemNode;
import com.aspose.python.pdf.internal.model.ListNode;
import com.aspose.python.pdf.internal.model.NoteNode;
import com.aspose.python.pdf.internal.model.PageNode;
import com.aspose.python.pdf.internal.model.ParagraphNode;
import com.aspose.python.pdf.internal.model.SectionNode;
import com.aspose.python.pdf.internal.model.SpanNode;
import com.aspose.python.pdf.internal.model.TableCellNode;
import com.aspose.python.pdf.internal.model.TableNode;
import com.aspose.python.pdf.internal.model.TableRowNode;
import com.aspose.python.pdf.internal.parsing.NodeVisitor;
import com.aspose.python.pdf.internal.parsing.TextNode;

/**
 * Records every visitor callback it receives so the same sequence can be replayed on another visitor.
 */
public class CallRecorder extends NodeVisitor {
    /**
     * Append-only log of captured calls in arrival order. Nothing shown here removes entries, so
     * replaying twice re-issues the same sequence, and calls captured after a replay are added at
     * the end. Each entry keeps its node reachable for as long as the recorder is. Example:
     * visitStart(doc), visitStart(para), visitEnd(para), visitEnd(doc) leave four entries in
     * exactly that order.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Replayable> recorded = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Replayable>();

    /** Replays the recorded calls, in order, on the given visitor. */
    public void visitStart(NodeVisitor target) {
        // Iterates in insertion order, so the target receives calls in the order the recorder
        // received them, and an empty log calls nothing. This overload takes a visitor rather than
        // a node, and Java chooses it by the argument's static type, so passing a node still
        // records rather than replays.
        for(Replayable call : recorded) {
            // Each record chooses which target method to call. A null target makes the first
            // replay throw NullPointerException. An exception from the target stops the loop,
            // skips the remaining entries and leaves the log unchanged.
            call.replay(target);
        }
    }

    /**
     * The capture overrides only append and never call the base implementation, so while
     * recording, the recorder does nothing else with the node.
     */
    @Override
    public void visitStart(TextNode obj) {
        recorded.addItem(new TextNodeStartCall(obj));
    }
    
    /**
     * Record for one start callback on a text node. It is a static nested class, so it keeps a
     * reference to the node but not to the enclosing recorder.
     */
    private static class TextNodeStartCall implements Replayable {
        private TextNode node;

        public TextNodeStartCall(TextNode node) {
            // Stores the reference as given without any check, so a null node is logged and
            // replayed as null.
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            // The field's declared type is TextNode, so the compiler binds this call to the
            // TextNode overload of visitStart. Declaring the field with a broader type would send
            // replay to a different overload.
            target.visitStart(node);
        }
    }
    /**
     * Image, text and line-break nodes have only a start override in this class, so each produces
     * a single entry instead of a start/end pair.
     */
    @Override
    public void visitStart(ImageNode obj) {
        recorded.addItem(new ImageNodeStartCall(obj));
    }
    
    private static class ImageNodeStartCall implements Replayable {
        private ImageNode node;

        public ImageNodeStartCall(ImageNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            // Bound at compile time to the ImageNode overload through the field's type, in the
            // same way as every other record here.
            target.visitStart(node);
        }
    }
    /**
     * End overrides appear before start overrides in the source for most types, but log order
     * follows the order of the calls, not the order in the source.
     */
    @Override
    public void visitEnd(BlockNode obj) {
        recorded.addItem(new BlockNodeEndCall(obj));
    }
    
    /**
     * Paired with BlockNodeStartCall only by convention. The recorder never checks that starts and
     * ends balance, so an unmatched visitEnd is replayed just as it arrived.
     */
    private static class BlockNodeEndCall implements Replayable {
        private BlockNode node;

        public BlockNodeEndCall(BlockNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(BlockNode obj) {
        recorded.addItem(new BlockNodeStartCall(obj));
    }
    
    private static class BlockNodeStartCall implements Replayable {
        private BlockNode node;

        public BlockNodeStartCall(BlockNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Frame, note, footer and header nodes use the same two-record scheme: the end override logs
     * an End record, and the start override logs a Start record.
     */
    @Override
    public void visitEnd(FrameNode obj) {
        recorded.addItem(new FrameNodeEndCall(obj));
    }
    
    private static class FrameNodeEndCall implements Replayable {
        private FrameNode node;

        public FrameNodeEndCall(FrameNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(FrameNode obj) {
        recorded.addItem(new FrameNodeStartCall(obj));
    }
    
    private static class FrameNodeStartCall implements Replayable {
        private FrameNode node;

        public FrameNodeStartCall(FrameNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(NoteNode obj) {
        recorded.addItem(new NoteNodeEndCall(obj));
    }
    
    private static class NoteNodeEndCall implements Replayable {
        private NoteNode node;

        public NoteNodeEndCall(NoteNode node) {
            this.node = node;
        }
        /**
         * Reuses the NoteNode reference captured at record time, so replay hands the target the
         * same object the original caller passed.
         */
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(NoteNode obj) {
        recorded.addItem(new NoteNodeStartCall(obj));
    }
    
    private static class NoteNodeStartCall implements Replayable {
        private NoteNode node;

        public NoteNodeStartCall(NoteNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(FooterNode obj) {
        recorded.addItem(new FooterNodeEndCall(obj));
    }
    
    private static class FooterNodeEndCall implements Replayable {
        private FooterNode node;

        public FooterNodeEndCall(FooterNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(FooterNode obj) {
        recorded.addItem(new FooterNodeStartCall(obj));
    }
    
    private static class FooterNodeStartCall implements Replayable {
        private FooterNode node;

        public FooterNodeStartCall(FooterNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(HeaderNode obj) {
        recorded.addItem(new HeaderNodeEndCall(obj));
    }
    
    private static class HeaderNodeEndCall implements Replayable {
        private HeaderNode node;

        public HeaderNodeEndCall(HeaderNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(HeaderNode obj) {
        recorded.addItem(new HeaderNodeStartCall(obj));
    }
    
    private static class HeaderNodeStartCall implements Replayable {
        private HeaderNode node;

        public HeaderNodeStartCall(HeaderNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * A line break gets a start entry only. Replaying it issues one visitStart and no matching
     * visitEnd.
     */
    @Override
    public void visitStart(LineBreakNode obj) {
        recorded.addItem(new LineBreakNodeStartCall(obj));
    }
    
    private static class LineBreakNodeStartCall implements Replayable {
        private LineBreakNode node;

        public LineBreakNodeStartCall(LineBreakNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Link records hold the link node itself. Changes made to that node between capture and replay
     * are visible to the target.
     */
    @Override
    public void visitEnd(LinkNode obj) {
        recorded.addItem(new LinkNodeEndCall(obj));
    }
    
    private static class LinkNodeEndCall implements Replayable {
        private LinkNode node;

        public LinkNodeEndCall(LinkNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(LinkNode obj) {
        recorded.addItem(new LinkNodeStartCall(obj));
    }
    
    private static class LinkNodeStartCall implements Replayable {
        private LinkNode node;

        public LinkNodeStartCall(LinkNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Example for a one-cell table: visitStart(table), visitStart(row), visitStart(cell),
     * visitEnd(cell), visitEnd(row), visitEnd(table) become six entries. Replay calls the target's
     * table, row and cell overloads with the same nesting.
     */
    @Override
    public void visitEnd(TableCellNode obj) {
        recorded.addItem(new TableCellNodeEndCall(obj));
    }
    
    private static class TableCellNodeEndCall implements Replayable {
        private TableCellNode node;

        public TableCellNodeEndCall(TableCellNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(TableCellNode obj) {
        recorded.addItem(new TableCellNodeStartCall(obj));
    }
    
    private static class TableCellNodeStartCall implements Replayable {
        private TableCellNode node;

        public TableCellNodeStartCall(TableCellNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(TableRowNode obj) {
        recorded.addItem(new TableRowNodeEndCall(obj));
    }
    
    private static class TableRowNodeEndCall implements Replayable {
        private TableRowNode node;

        public TableRowNodeEndCall(TableRowNode node) {
            this.node = node;
        }
        /**
         * The end of a row is a separate entry from the end of its cells, so the target sees a row
         * close only after the cell ends logged before it.
         */
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(TableRowNode obj) {
        recorded.addItem(new TableRowNodeStartCall(obj));
    }
    
    private static class TableRowNodeStartCall implements Replayable {
        private TableRowNode node;

        public TableRowNodeStartCall(TableRowNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(TableNode obj) {
        recorded.addItem(new TableNodeEndCall(obj));
    }
    
    private static class TableNodeEndCall implements Replayable {
        private TableNode node;

        public TableNodeEndCall(TableNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    /**
     * A nested table simply adds more start entries before the outer table's end. The recorder
     * tracks no depth, so nesting exists only in the order of the entries.
     */
    @Override
    public void visitStart(TableNode obj) {
        recorded.addItem(new TableNodeStartCall(obj));
    }
    
    private static class TableNodeStartCall implements Replayable {
        private TableNode node;

        public TableNodeStartCall(TableNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * List items are recorded independently of their list. A visitStart(ListItemNode) logged
     * without a surrounding list start is still replayed.
     */
    @Override
    public void visitEnd(ListItemNode obj) {
        recorded.addItem(new ListItemNodeEndCall(obj));
    }
    
    private static class ListItemNodeEndCall implements Replayable {
        private ListItemNode node;

        public ListItemNodeEndCall(ListItemNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(ListItemNode obj) {
        recorded.addItem(new ListItemNodeStartCall(obj));
    }
    
    private static class ListItemNodeStartCall implements Replayable {
        private ListItemNode node;

        public ListItemNodeStartCall(ListItemNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Graphics elements (layer, stroke, fill, canvas, clip, path, group) are captured through the
     * same NodeVisitor overloads as document model nodes, so one log can interleave both kinds in
     * call order.
     */
    @Override
    public void visitEnd(LayerElement obj) {
        recorded.addItem(new LayerElementEndCall(obj));
    }
    
    private static class LayerElementEndCall implements Replayable {
        private LayerElement node;

        public LayerElementEndCall(LayerElement node) {
            this.node = node;
        }
        /**
         * The LayerElement-typed field makes the compiler pick the LayerElement overload of
         * visitEnd on the target.
         */
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(LayerElement obj) {
        recorded.addItem(new LayerElementStartCall(obj));
    }
    
    private static class LayerElementStartCall implements Replayable {
        private LayerElement node;

        public LayerElementStartCall(LayerElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(StrokeElement obj) {
        recorded.addItem(new StrokeElementEndCall(obj));
    }
    
    private static class StrokeElementEndCall implements Replayable {
        private StrokeElement node;

        public StrokeElementEndCall(StrokeElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    /**
     * Stroke and fill each log their own start and end. A stroke followed by a fill gives four
     * entries, replayed stroke first.
     */
    @Override
    public void visitStart(StrokeElement obj) {
        recorded.addItem(new StrokeElementStartCall(obj));
    }
    
    private static class StrokeElementStartCall implements Replayable {
        private StrokeElement node;

        public StrokeElementStartCall(StrokeElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(FillElement obj) {
        recorded.addItem(new FillElementEndCall(obj));
    }
    
    private static class FillElementEndCall implements Replayable {
        private FillElement node;

        public FillElementEndCall(FillElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(FillElement obj) {
        recorded.addItem(new FillElementStartCall(obj));
    }
    
    private static class FillElementStartCall implements Replayable {
        private FillElement node;

        public FillElementStartCall(FillElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Canvas end is logged like any other end, so replay does not stop here, and entries logged
     * after it are still replayed.
     */
    @Override
    public void visitEnd(CanvasElement obj) {
        recorded.addItem(new CanvasElementEndCall(obj));
    }
    
    private static class CanvasElementEndCall implements Replayable {
        private CanvasElement node;

        public CanvasElementEndCall(CanvasElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(CanvasElement obj) {
        recorded.addItem(new CanvasElementStartCall(obj));
    }
    
    private static class CanvasElementStartCall implements Replayable {
        private CanvasElement node;

        public CanvasElementStartCall(CanvasElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Clip start and end are separate entries. Whatever a target does between them during replay
     * comes only from the entries logged in between.
     */
    @Override
    public void visitEnd(ClipElement obj) {
        recorded.addItem(new ClipElementEndCall(obj));
    }
    
    private static class ClipElementEndCall implements Replayable {
        private ClipElement node;

        public ClipElementEndCall(ClipElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(ClipElement obj) {
        recorded.addItem(new ClipElementStartCall(obj));
    }
    
    private static class ClipElementStartCall implements Replayable {
        private ClipElement node;

        public ClipElementStartCall(ClipElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(PathElement obj) {
        recorded.addItem(new PathElementEndCall(obj));
    }
    
    private static class PathElementEndCall implements Replayable {
        private PathElement node;

        public PathElementEndCall(PathElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    /**
     * A path element between a group's start and end is replayed between the group's start and
     * end, because replay keeps the order in which the entries were appended.
     */
    @Override
    public void visitStart(PathElement obj) {
        recorded.addItem(new PathElementStartCall(obj));
    }
    
    private static class PathElementStartCall implements Replayable {
        private PathElement node;

        public PathElementStartCall(PathElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(GroupElement obj) {
        recorded.addItem(new GroupElementEndCall(obj));
    }
    
    private static class GroupElementEndCall implements Replayable {
        private GroupElement node;

        public GroupElementEndCall(GroupElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(GroupElement obj) {
        recorded.addItem(new GroupElementStartCall(obj));
    }
    
    private static class GroupElementStartCall implements Replayable {
        private GroupElement node;

        public GroupElementStartCall(GroupElement node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * With a list of two items, the entries run list start, item start, item end, item start, item
     * end, list end, and replay issues the same six calls.
     */
    @Override
    public void visitEnd(ListNode obj) {
        recorded.addItem(new ListNodeEndCall(obj));
    }
    
    private static class ListNodeEndCall implements Replayable {
        private ListNode node;

        public ListNodeEndCall(ListNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(ListNode obj) {
        recorded.addItem(new ListNodeStartCall(obj));
    }
    
    private static class ListNodeStartCall implements Replayable {
        private ListNode node;

        public ListNodeStartCall(ListNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(SpanNode obj) {
        recorded.addItem(new SpanNodeEndCall(obj));
    }
    
    private static class SpanNodeEndCall implements Replayable {
        private SpanNode node;

        public SpanNodeEndCall(SpanNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    /**
     * Spans inside a paragraph are logged between the paragraph's start and end entries. Replay
     * keeps that containment only through that ordering.
     */
    @Override
    public void visitStart(SpanNode obj) {
        recorded.addItem(new SpanNodeStartCall(obj));
    }
    
    private static class SpanNodeStartCall implements Replayable {
        private SpanNode node;

        public SpanNodeStartCall(SpanNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(ParagraphNode obj) {
        recorded.addItem(new ParagraphNodeEndCall(obj));
    }
    
    private static class ParagraphNodeEndCall implements Replayable {
        private ParagraphNode node;

        public ParagraphNodeEndCall(ParagraphNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(ParagraphNode obj) {
        recorded.addItem(new ParagraphNodeStartCall(obj));
    }
    
    private static class ParagraphNodeStartCall implements Replayable {
        private ParagraphNode node;

        public ParagraphNodeStartCall(ParagraphNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Section start and end carry no extra data beyond the node, so the target must read any
     * section details from the node during replay.
     */
    @Override
    public void visitEnd(SectionNode obj) {
        recorded.addItem(new SectionNodeEndCall(obj));
    }
    
    private static class SectionNodeEndCall implements Replayable {
        private SectionNode node;

        public SectionNodeEndCall(SectionNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(SectionNode obj) {
        recorded.addItem(new SectionNodeStartCall(obj));
    }
    
    private static class SectionNodeStartCall implements Replayable {
        private SectionNode node;

        public SectionNodeStartCall(SectionNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    @Override
    public void visitEnd(PageNode obj) {
        recorded.addItem(new PageNodeEndCall(obj));
    }
    
    private static class PageNodeEndCall implements Replayable {
        private PageNode node;

        public PageNodeEndCall(PageNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    /**
     * Each page start is its own entry. A document with three pages logs three page starts and
     * three page ends, and they are replayed in page order.
     */
    @Override
    public void visitStart(PageNode obj) {
        recorded.addItem(new PageNodeStartCall(obj));
    }
    
    private static class PageNodeStartCall implements Replayable {
        private PageNode node;

        public PageNodeStartCall(PageNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }
    /**
     * Document start and end are ordinary entries with no special handling. A log without a
     * document start is replayed without one.
     */
    @Override
    public void visitEnd(DocumentNode obj) {
        recorded.addItem(new DocumentNodeEndCall(obj));
    }
    
    private static class DocumentNodeEndCall implements Replayable {
        private DocumentNode node;

        public DocumentNodeEndCall(DocumentNode node) {
            this.node = node;
        }
        public void replay(NodeVisitor target) {
            target.visitEnd(node);
        }
    }
    @Override
    public void visitStart(DocumentNode obj) {
        recorded.addItem(new DocumentNodeStartCall(obj));
    }
    
    private static class DocumentNodeStartCall implements Replayable {
        private DocumentNode node;

        public DocumentNodeStartCall(DocumentNode node) {
            this.node = node;
        }
        /**
         * Like every record here, this re-issues exactly one call per entry, so the number of
         * target calls equals the number of entries in the log.
         */
        public void replay(NodeVisitor target) {
            target.visitStart(node);
        }
    }

    /**
     * Single-method command contract that every nested record class implements. It is private, so
     * only this class creates or replays entries.
     */
    private interface Replayable {
        void replay(NodeVisitor target);
    }
}
