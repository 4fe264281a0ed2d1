/*
 * Routes each visitor event to one active target before passing it down the owner chain, so
 * content can go to the scene root, be recorded for later, or be set aside. The active target
 * starts as a RootTarget built from the render source. DeferredBlock events switch it to a fresh
 * ReplayRecorder and HiddenGroup events switch it to a shared NullTarget, with the previous target
 * kept on a stack and restored at the matching end. Each LayoutDocument opens a slot on a second
 * stack where finished deferred recordings collect, and that slot is replayed into the active
 * target just before the document ends, so begin and end calls must pair up in nesting order.
 */
package com.aspose.python.pdf.internal.forwarding;

import com.aspose.python.pdf.internal.render.RenderSource;
import com.aspose.python.pdf.internal.scene.DefaultResolution;
import com.aspose.python.pdf.internal.scene.SceneImage;
import com.aspose.python.pdf.internal.scene.SceneMarker;
import com.aspose.python.pdf.internal.scene.SceneLayer;
import com.aspose.python.pdf.internal.scene.SceneClip;
import com.aspose.python.pdf.internal.scene.SceneTransform;
import com.aspose.python.pdf.internal.scene.ScenePath;
import com.aspose.python.pdf.internal.scene.SceneLink;
import com.aspose.python.pdf.internal.scene.SceneGroup;
import com.aspose.python.pdf.internal.drawing.Drawing;
import com.aspose.python.pdf.internal.drawing.DrawingGroup;
import com.aspose.python.pdf.internal.drawing.DrawingShape;
import com.aspose.python.pdf.internal.dom2.NodeVisitor;
import com.aspose.python.pdf.internal.dom2.TextNode;
import com.aspose.python.pdf.internal.dom2.ChainedVisitor;
import com.aspose.python.pdf.internal.layout.BoxItem;
import com.aspose.python.pdf.internal.layout.InlineBox;
import com.aspose.python.pdf.internal.layout.LayoutDocument;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.layout.BlockBox;
import com.aspose.python.pdf.internal.layout.DeferredBlock;
import com.aspose.python.pdf.internal.layout8.LineBox;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

/**
 * Directs output to a part of the scene.
 */
public class ForwardingTarget extends ChainedVisitor {
    /**
     * The current target.
     */

    private NodeVisitor current;

    /**
     * The saved targets
     */

    private GenericStack<NodeVisitor> savedTargets;

    /**
     * The scopes.
     */

    private GenericStack<NodeVisitor> scopes;

    /**
     * The root target.
     */

    private NodeVisitor rootTarget;

    /**
     * The default Target.
     */

    private NodeVisitor defaultTarget;

    /**
     * Both stacks start empty, so a begin(LayoutDocument) must come before any deferred block
     * ends, and every end that pops savedTargets needs its matching begin.
     */
    public ForwardingTarget(RenderSource source, NodeVisitor owner) {
        super(owner);

        savedTargets = new GenericStack<NodeVisitor>();
        scopes = new GenericStack<NodeVisitor>();
        // One NullTarget instance serves every hidden group, nested ones included, since it is
        // only swapped in and never changed here.
        defaultTarget = new NullTarget();

        rootTarget = new RootTarget(source);
        // Events outside any deferred block or hidden group go to the root target.
        current = rootTarget;
    }


    @Override
    public void begin() {
        current.begin();
        super.begin();
    }

    @Override
    public void end() {
        current.end();
        super.end();
    }


    /**
     * As in the other plain forwarders, the active target gets the event first and the owner chain
     * second; the node is not inspected, so which target it reaches depends only on the enclosing
     * deferred blocks and hidden groups.
     */
    @Override
    public void begin(Drawing node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(Drawing node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(DrawingShape node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(DrawingShape node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(SceneClip node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(SceneClip node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(ScenePath node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(ScenePath node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(com.aspose.python.pdf.internal.scene.SceneText node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.SceneText node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(DrawingGroup node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(DrawingGroup node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(com.aspose.python.pdf.internal.scene.SceneShape node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.SceneShape node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(SceneGroup node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(SceneGroup node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(SceneImage node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(SceneImage node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(LayoutDocument node) {
        current.begin(node);
        // Null marks a document with no finished deferred block yet; end(DeferredBlock) replaces
        // it with a recorder. Nested documents each get their own slot, so deferred blocks attach
        // to the innermost open document.
        scopes.push((null));
        super.begin(node);
    }


    @Override
    public void end(LayoutDocument node) {
        // replay what the deferred blocks recorded
        ReplayRecorder sc = (ReplayRecorder) scopes.pop();

        // The replay runs before current.end(node), so deferred content lands inside the document,
        // after its other content and before its end event; if no deferred block ended, the slot
        // is still null and nothing is replayed.
        if (sc != null)
            sc.replayAll(current);

        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(BoxItem node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(BoxItem node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(LineBox node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(LineBox node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(DeferredBlock node) {
        // The target in force is saved so end(DeferredBlock) can restore it, even when it is
        // itself a recorder or the null target.
        savedTargets.push(current);
        current = new ReplayRecorder();
        // The switch happens first, so the block's own begin event is recorded rather than sent to
        // the outer target.
        current.begin(node);
        super.begin(node);
    }


    @Override
    public void end(DeferredBlock node) {
        // Sent while the recorder is still current, so the block's end event is recorded too.
        current.end(node);
        // The document's slot holds one recorder. Each later deferred block is appended to it in
        // the order the blocks end. The slot must have been pushed by
        // begin(LayoutDocument) first.
        ReplayRecorder prev = (ReplayRecorder) scopes.pop();
        // Example: an outer block holds an inner one. The inner block ends first, finds null and
        // becomes the slot recorder; the outer block then finds that recorder and replays its own
        // events into it, so the slot holds the inner block's content before the outer's. A
        // deferred block inside a hidden group is recorded here too, so its content is still
        // replayed at document end.
        if (prev != null) {
            ((ReplayRecorder) current).replayAll(prev);
            scopes.push(prev);
        } else {
            scopes.push(current);
        }
        // Restores the target saved by begin(DeferredBlock); that target never received the
        // block's events directly.
        current = savedTargets.pop();
        super.end(node);
    }


    @Override
    public void begin(BlockBox node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(BlockBox node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(InlineBox node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(InlineBox node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(TextRun node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(TextRun node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(SceneTransform node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(SceneTransform node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(com.aspose.python.pdf.internal.scene.SceneGlyphs node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.SceneGlyphs node) {
        current.end(node);
        super.end(node);
    }


    @Override
    public void begin(com.aspose.python.pdf.internal.drawing.DrawingText node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.drawing.DrawingText node) {
        current.end(node);
        super.end(node);
    }


    /**
     * Flush, reset and finish reach only the active target, so a call made inside a deferred block
     * or hidden group goes to the recorder or null target rather than the root target.
     */
    @Override
    public void flush() {
        current.flush();
        super.flush();
    }


    @Override
    public void reset() {
        current.reset();
        super.reset();
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.scene.SceneCanvas node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.SceneCanvas node) {
        current.end(node);
        super.end(node);
    }

    @Override
    public void begin(SceneMarker node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void finish() {
        current.finish();
        super.finish();
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.scene.ScenePattern node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.ScenePattern node) {
        current.end(node);
        super.end(node);
    }

    @Override
    public void begin(SceneLayer node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(SceneLayer node) {
        current.end(node);
        super.end(node);
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.scene.SceneMask node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.SceneMask node) {
        current.end(node);
        super.end(node);
    }

    /**
     * Everything inside a hidden group, its own begin and end included, goes to the null target,
     * while the owner chain still receives each event through super.
     */
    @Override
    public void begin(com.aspose.python.pdf.internal.scene.HiddenGroup node) {
        savedTargets.push(current);
        current = defaultTarget;
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.scene.HiddenGroup node) {
        current.end(node);
        // Restores whichever target was active before the group, which lets hidden groups nest and
        // sit inside deferred blocks.
        current = savedTargets.pop();
        super.end(node);
    }

    @Override
    public void begin(DefaultResolution node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(DefaultResolution node) {
        current.end(node);
        super.end(node);
    }

    @Override
    public void begin(SceneLink node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void begin(TextNode node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void begin(com.aspose.python.pdf.internal.markup.MarkupNode node) {
        current.begin(node);
        super.begin(node);
    }

    @Override
    public void end(com.aspose.python.pdf.internal.markup.MarkupNode node) {
        current.end(node);
        super.end(node);
    }

    /**
     * Target that discards everything it is given.
     */
    private static class NullTarget extends NodeVisitor {
        /**
         * Declares no overrides, so each event it receives gets the inherited NodeVisitor
         * behaviour.
         */
        public NullTarget(){}
    }
}
