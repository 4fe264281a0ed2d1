/*
 * Wraps another NodeVisitor and hands every event and query it overrides straight to that visitor,
 * so a subclass only overrides the callbacks it wants to intercept. None of the overrides has
 * logic of its own. Node start and end callbacks, the no-argument start and end, beginBlock and
 * endBlock, finish, and the getters for document, style table and default style are all answered
 * by the delegate. A subclass that intercepts an event and still wants the wrapped visitor to see
 * it must call the super method, which does the forwarding.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.declarations.Declaration;
import com.aspose.python.pdf.internal.items.Banderole;
import com.aspose.python.pdf.internal.items.Definitions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.items.ItemHeader;
import com.aspose.python.pdf.internal.items.ItemMetrics;
import com.aspose.python.pdf.internal.items.ItemPrefix;
import com.aspose.python.pdf.internal.items.ItemSequence;
import com.aspose.python.pdf.internal.layout.ImageInline;
import com.aspose.python.pdf.internal.layout.PageNumberCitation;
import com.aspose.python.pdf.internal.layout.PageRegion;
import com.aspose.python.pdf.internal.layout.SideRegionBody;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.model.Style;
import com.aspose.python.pdf.internal.nodes.AppletNode;
import com.aspose.python.pdf.internal.layout9.BlockNode;
import com.aspose.python.pdf.internal.nodes.CommentNode;
import com.aspose.python.pdf.internal.nodes.EntryNode;
import com.aspose.python.pdf.internal.nodes.ExpressionNode;
import com.aspose.python.pdf.internal.nodes.FormattedArea;
import com.aspose.python.pdf.internal.layout9.InlineNode;
import com.aspose.python.pdf.internal.nodes.LineNode;
import com.aspose.python.pdf.internal.nodes.ObjectSegment;
import com.aspose.python.pdf.internal.nodes.PageBreak;
import com.aspose.python.pdf.internal.nodes.PolygonArea;
import com.aspose.python.pdf.internal.nodes.RootElement;
import com.aspose.python.pdf.internal.nodes.RootNode;
import com.aspose.python.pdf.TabStop;
import com.aspose.python.pdf.internal.nodes.TodoNode;
import com.aspose.python.pdf.internal.nodes.TokenNode;
import com.aspose.python.pdf.internal.nodes.TranslationNode;
import com.aspose.python.pdf.internal.nodes.WrapCharacter;
import com.aspose.python.pdf.internal.styles.StyleTable;

/**
 * Being abstract, it is only used through a subclass; the delegate supplies the behaviour of every
 * callback that subclass leaves alone.
 */
public abstract class ForwardingVisitor extends NodeVisitor {
    /**
     * The wrapped visitor; it is final, so a forwarding visitor stays bound to one delegate for
     * its whole life and every call below reaches that same object.
     */
    private final NodeVisitor delegate;

    /**
     * The delegate must not be null: its document is read in the super call before the field is
     * assigned, so a null argument fails with NullPointerException there.
     */
    public ForwardingVisitor(NodeVisitor delegate) {
        super(delegate.getDocument());
        this.delegate = delegate;
    }

    /**
     * Reads the delegate on every call instead of using the document the base constructor
     * received, so the two can differ if the delegate's answer changes.
     */
    @Override
    public Document getDocument() {
        return delegate.getDocument();
    }

    /**
     * Returns whatever table the delegate returns, so style lookups made through this visitor and
     * through the wrapped one see the same result.
     */
    @Override
    public StyleTable getStyleTable() {
        return delegate.getStyleTable();
    }

    /**
     * The no-argument start and end events bracket a whole traversal; passing them on keeps the
     * delegate's own setup and teardown in step with the events this visitor receives.
     */
    @Override
    public void visitStart() {
        delegate.visitStart();
    }

    @Override
    public void visitEnd() {
        delegate.visitEnd();
    }

    /**
     * From here on each node type has a start/end pair that forwards unchanged; a subclass that
     * overrides one half without calling super leaves the delegate with an unmatched start or end
     * for that node.
     */
    @Override
    public void visitStart(PageNumberCitation pageNumberCitation) {
        delegate.visitStart(pageNumberCitation);
    }

    @Override
    public void visitEnd(PageNumberCitation pageNumberCitation) {
        delegate.visitEnd(pageNumberCitation);
    }

    @Override
    public void visitStart(SideRegionBody sideRegionBody) {
        delegate.visitStart(sideRegionBody);
    }

    @Override
    public void visitEnd(SideRegionBody sideRegionBody) {
        delegate.visitEnd(sideRegionBody);
    }

    @Override
    public void visitStart(WrapCharacter wrapChar) {
        delegate.visitStart(wrapChar);
    }

    @Override
    public void visitEnd(WrapCharacter wrapChar) {
        delegate.visitEnd(wrapChar);
    }

    @Override
    public void visitStart(TabStop tabStop) {
        delegate.visitStart(tabStop);
    }

    @Override
    public void visitEnd(TabStop tabStop) {
        delegate.visitEnd(tabStop);
    }

    @Override
    public void visitStart(PolygonArea polygonArea) {
        delegate.visitStart(polygonArea);
    }

    @Override
    public void visitEnd(PolygonArea polygonArea) {
        delegate.visitEnd(polygonArea);
    }

    @Override
    public void visitStart(ImageInline imageInline) {
        delegate.visitStart(imageInline);
    }

    @Override
    public void visitEnd(ImageInline imageInline) {
        delegate.visitEnd(imageInline);
    }

    @Override
    public void visitStart(BlockNode selectPattern) {
        delegate.visitStart(selectPattern);
    }

    @Override
    public void visitEnd(BlockNode selectPattern) {
        delegate.visitEnd(selectPattern);
    }

    @Override
    public void visitStart(EntryNode entry) {
        delegate.visitStart(entry);
    }

    @Override
    public void visitEnd(EntryNode entry) {
        delegate.visitEnd(entry);
    }

    @Override
    public void visitStart(ObjectSegment objectSegment) {
        delegate.visitStart(objectSegment);
    }

    @Override
    public void visitEnd(ObjectSegment objectSegment) {
        delegate.visitEnd(objectSegment);
    }

    @Override
    public void visitStart(ItemSequence sequence) {
        delegate.visitStart(sequence);
    }

    @Override
    public void visitEnd(ItemSequence sequence) {
        delegate.visitEnd(sequence);
    }

    @Override
    public void visitStart(ItemMetrics metrics) {
        delegate.visitStart(metrics);
    }

    @Override
    public void visitEnd(ItemMetrics metrics) {
        delegate.visitEnd(metrics);
    }

    @Override
    public void visitStart(ItemGroup group) {
        delegate.visitStart(group);
    }

    @Override
    public void visitEnd(ItemGroup group) {
        delegate.visitEnd(group);
    }

    @Override
    public void visitStart(ItemPrefix prefix) {
        delegate.visitStart(prefix);
    }

    @Override
    public void visitEnd(ItemPrefix prefix) {
        delegate.visitEnd(prefix);
    }

    @Override
    public void visitStart(ItemHeader header) {
        delegate.visitStart(header);
    }

    @Override
    public void visitEnd(ItemHeader header) {
        delegate.visitEnd(header);
    }

    @Override
    public void visitStart(Banderole banderole) {
        delegate.visitStart(banderole);
    }

    @Override
    public void visitEnd(Banderole banderole) {
        delegate.visitEnd(banderole);
    }

    @Override
    public void visitStart(Definitions defs) {
        delegate.visitStart(defs);
    }

    @Override
    public void visitEnd(Definitions defs) {
        delegate.visitEnd(defs);
    }

    @Override
    public void visitStart(TranslationNode translation) {
        delegate.visitStart(translation);
    }

    @Override
    public void visitEnd(TranslationNode translation) {
        delegate.visitEnd(translation);
    }

    @Override
    public void visitStart(InlineNode inlineNode) {
        delegate.visitStart(inlineNode);
    }

    @Override
    public void visitEnd(InlineNode inlineNode) {
        delegate.visitEnd(inlineNode);
    }

    @Override
    public void visitStart(RootNode root) {
        delegate.visitStart(root);
    }

    @Override
    public void visitEnd(RootNode root) {
        delegate.visitEnd(root);
    }

    @Override
    public void visitStart(FormattedArea formattedArea) {
        delegate.visitStart(formattedArea);
    }

    @Override
    public void visitEnd(FormattedArea formattedArea) {
        delegate.visitEnd(formattedArea);
    }

    @Override
    public void visitStart(PageRegion pageRegion) {
        delegate.visitStart(pageRegion);
    }

    @Override
    public void visitEnd(PageRegion pageRegion) {
        delegate.visitEnd(pageRegion);
    }

    /**
     * Block begin and end are separate calls; the delegate sees them in exactly the order the
     * caller issues them, with nothing inserted between.
     */
    @Override
    public void beginBlock() {
        delegate.beginBlock();
    }

    @Override
    public void endBlock() {
        delegate.endBlock();
    }

    @Override
    public void visitStart(AppletNode javaApplet) {
        delegate.visitStart(javaApplet);
    }

    @Override
    public void visitEnd(AppletNode javaApplet) {
        delegate.visitEnd(javaApplet);
    }

    @Override
    public void visitStart(PageBreak pageBreak) {
        delegate.visitStart(pageBreak);
    }

    /**
     * No completion work is done at this level; whatever finishing the delegate performs happens
     * when this is called.
     */
    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public void visitStart(ExpressionNode expression) {
        delegate.visitStart(expression);
    }

    @Override
    public void visitEnd(ExpressionNode expression) {
        delegate.visitEnd(expression);
    }

    @Override
    public void visitStart(TodoNode todo) {
        delegate.visitStart(todo);
    }

    @Override
    public void visitEnd(TodoNode todo) {
        delegate.visitEnd(todo);
    }

    @Override
    public void visitStart(CommentNode comment) {
        delegate.visitStart(comment);
    }

    @Override
    public void visitEnd(CommentNode comment) {
        delegate.visitEnd(comment);
    }

    @Override
    public void visitStart(TokenNode token) {
        delegate.visitStart(token);
    }

    @Override
    public void visitEnd(TokenNode token) {
        delegate.visitEnd(token);
    }

    @Override
    public void visitStart(LineNode line) {
        delegate.visitStart(line);
    }

    @Override
    public void visitEnd(LineNode line) {
        delegate.visitEnd(line);
    }

    @Override
    public void visitStart(RootElement root) {
        delegate.visitStart(root);
    }

    @Override
    public void visitStart(TextNode node) {
        delegate.visitStart(node);
    }

    @Override
    public void visitStart(Declaration declaration) {
        delegate.visitStart(declaration);
    }

    @Override
    public void visitEnd(Declaration declaration) {
        delegate.visitEnd(declaration);
    }

    /**
     * Like the other getters, nothing is cached here; each call asks the delegate again.
     */
    @Override
    public Style getDefaultStyle() {
        return delegate.getDefaultStyle();
    }
}
