package com.aspose.python.pdf.internal.aps;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BookmarkNode;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.OutlineItemNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.PushButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.RadioButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.StyleValue;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.serialization.DebugFileWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

// Implementation class for visiting APS document tree
public class LayoutVisitor extends NodeVisitor {
    private FontStretchValue currentPage;
    /**
     * Filled while visiting the merged page and consumed and refilled by layoutContinuation.
     */
    private GenericList<LayoutItem> pendingItems = new GenericList<LayoutItem>();
    private RectangleF pageBounds = RectangleF.EMPTY.copy();
    private GenericStack<CompositeNode> canvasStack = new GenericStack<CompositeNode>();
    private HashDictionary<ApsNode, Boolean> preservedNodes;
    private static final byte alignmentFlag = 5;
    
    public LayoutVisitor(
    		HashDictionary<ApsNode, Boolean> preservedNodes)
        {
            this.preservedNodes = preservedNodes;
        }

        // Writes a copy of the given page to an APS file without any modification (i.e. no page splits etc.)
        private void writeDebugFile(FontStretchValue page) {
            DebugFileWriter debugWriter = new DebugFileWriter();
            FileStream apsFileStream = new FileStream("aps_Java.aps", 2);
            try
            {
            	debugWriter.write(apsFileStream, page, true);
            }
            finally {
                if (apsFileStream != null)
                {
                    apsFileStream.dispose();
                }
            }
            }

        // Layout entry point: merges overflowing pages into one page and splits it again
        public void layoutPages(GenericList<FontStretchValue> pages, RectangleF bounds) {
            // pageBounds is updated even when the list is empty.
            bounds.copyTo(pageBounds);

            if (pages.size() == 0)
                return;

            // This layout is intended only to avoid content loss and not to arrange it 100% properly.
            // It compares the bounding box of the page being processed with the page height.

            float extraTopOffset = 0;
            // New document as aggregator for multi-page changes
            FontStretchValue correctedPage = new FontStretchValue(pages.get_Item(0).getWidth(),
                pages.get_Item(0).getHeight());
            // Pages that are not merged in the first stage are returned as they are.
            GenericList<FontStretchValue> leftoverPages = new GenericList<FontStretchValue>();

            // Stage one: the children of overflowing pages (and of all pages after the first merged one)
            // are collected on a corrected page, each shifted down by the heights merged before it
            for (int i = 0; i < pages.size(); i++) {
                FontStretchValue sourcePage = pages.get_Item(i);

                RectangleF bbox = new RectangleF();
                // With preserved nodes, the copy used for measuring leaves them out, so the bbox
                // covers only non-preserved content. The source page itself is not changed.
                if (preservedNodes.size() > 0) {
                    // We have to copy in order not to destroy preserved nodes due to measure-related updates
                    PreservedCopyVisitor pcv = new PreservedCopyVisitor(preservedNodes);
                    sourcePage.accept(pcv);
                    measureNode((ApsNode) pcv.getCurrentPage()).copyTo(bbox);
                } else {
                    measureNode((ApsNode) sourcePage).copyTo(bbox);
                }

                // A page that fits is kept as it is while nothing has been merged yet
                if (((bbox.getTop() <= sourcePage.getHeight()) || (bbox.getTop() < bbox.getBottom()) && (bbox.getBottom() <= sourcePage.getHeight()))
                        && correctedPage.getChildCount() == 0) {
                    leftoverPages.addItem(sourcePage);
                    continue;
                } else if (!hasUniformStyle(pages)) {
                    leftoverPages.addItem(sourcePage);
                    continue;
                }

                for (int j = 0; j < sourcePage.getChildCount(); j++) {
                    GraphicGroup g = new GraphicGroup();
                    g.addChild(sourcePage.getChild(j));
                    correctedPage.addChild((ApsNode) g);
                    // Each wrapper is shifted down by the bottoms already merged. For example, if
                    // the first merged page measures a bottom of 900, the next page's children
                    // move by 900, and a third page's children move by 900 plus the second page's
                    // bottom.
                    g.setTransform(new Matrix2(1, 0, 0, 1, 0, extraTopOffset));
                }

                // This accumulates the measured bottom of the content, not the page height.
                extraTopOffset += bbox.getBottom();
            }

            if (correctedPage.getChildCount() > 0) {
                // Visiting the merged page makes visitPageStart set currentPage and push it as the
                // stack root. Every leaf is then recorded in pendingItems together with copies of
                // its enclosing canvases, which layoutContinuation turns into pages.
                correctedPage.accept(this);
                // After previous call, member currentPage has been initialized
                layoutContinuation(leftoverPages, new SizeF(currentPage.getWidth(), currentPage.getHeight()));
            }

            // Finally return back the updated page list, if any
            pages.clear();
            pages.addRange(leftoverPages);
        }

        /**
         * Adjacent pages must match in font style and font weight. A null list or one with fewer
         * than two pages counts as uniform.
         */
        private boolean hasUniformStyle(GenericList<FontStretchValue> pages) {
            if (pages == null || pages.size() < 2)
                return true;

            for (int i = 0; i < pages.size(); i++) {
                if (i + 1 >= pages.size())
                    return true;

                if (pages.get_Item(i).getFontStyle() != pages.get_Item(i + 1).getFontStyle() ||
                    pages.get_Item(i).getFontWeight() != pages.get_Item(i + 1).getFontWeight()) {
                    return false;
                }
            }

            return true;
        }

        // Builds a style over the given bounds, picking the value by the kind of the primary value
        static StyleValue remapStyle(StyleValue style, RectangleF measureRes) {
            // A primary value of 0 takes the fallback, a value of 7 takes the secondary, and any
            // other value is used as given. In all three cases the bounds are replaced by a copy
            // of measureRes.
            if (style.getPrimary() != 0)
                if (style.getPrimary() == 7) {
                    return new StyleValue(measureRes.copy(), style.getSecondary());
                } else
                    return new StyleValue(measureRes.copy(), style.getPrimary());

            return new StyleValue(measureRes.copy(), style.getFallback());
        }

        // Copy nested canvas structure
        private GraphicGroup cloneSubtree(GraphicGroup source) {
            GraphicGroup clone = copyCanvasAttributes(source);
            GraphicGroup cursor = clone;
            for (int i = 0; i < source.getChildCount(); i++) {
                if (TypeHelper.isInstanceOf(source.getChild(i), GraphicGroup.class)) {
                    cursor.addChild((ApsNode) cloneSubtree(TypeHelper.cast(source.getChild(i), GraphicGroup.class)));
                } else {
                    cursor.addChild(source.getChild(i));
                }
            }

            return clone;
        }

        // Copy a canvas element (transformation, nested group and children)
        private static GraphicGroup shallowCopyCanvas(GraphicGroup canvas) {
            GraphicGroup tmp = new GraphicGroup();
            if (canvas.getTransform() != null)
                tmp.setTransform(canvas.getTransform().copy());
            tmp.setNestedGroup(canvas.getNestedGroup());
            for (int j = 0; j < canvas.getChildCount(); j++) {
                tmp.addChild(canvas.getChild(j));
            }

            return tmp;
        }

        // When rearranging things we build copies of the source canvases based on callbacks from NodeVisitor:
        // canvases are pushed to a stack when visited and popped when left, so when an item to be stored
        // is reached, the chain of its canvases is known and can be copied along with it
        @Override
        public void visitPageStart(FontStretchValue page) {
            // Our new page
            currentPage = new FontStretchValue(page.getWidth(), page.getHeight());
            canvasStack.push(currentPage);
        }

        // Layout items that don't fit the first time
        private void layoutContinuation(GenericList<FontStretchValue> pages, SizeF pageSize) {
            int segment = 1;
            // Each pass builds one page from pendingItems and refills it with the items carried
            // over. The loop ends only on a pass that carries nothing.
            while (pendingItems.size() > 0) {
                // One new page per pass
                currentPage = new FontStretchValue(pageSize.getWidth(), pageSize.getHeight());
                GenericList<RectangleF> bboxes = new GenericList<RectangleF>();

                float minMargin = 0;
                GenericList<LayoutItem> leftoverItems = new GenericList<LayoutItem>();

                // ...and layout overflowing items
                for (LayoutItem item : pendingItems) {
                    // Copy and measure
                    GraphicGroup itemCopy = cloneSubtree(item.getNode());
                    leftoverItems.addItem(new LayoutItem(itemCopy, item.getPreserved(),
                        item.getHasContent(), item.getPath()));
                    // A transform must exist for the translations here and when the item is
                    // carried over.
                    if (itemCopy.getTransform() == null)
                        itemCopy.setTransform(new Matrix2());
                    // segment is 1 only on the first pass. From the second pass on, each copy is
                    // moved up by pageBounds.getBottom() before it is measured.
                    if (segment == 0)
                        itemCopy.getTransform().translate(0,  -pageBounds.getBottom());
                    RectangleF measuredRes = measureNode((ApsNode) itemCopy).copy();

                    bboxes.addItem(measuredRes.copy());

                    // Check whether the item crosses the page limit
                    if (!item.getPreserved() && !item.getHasContent() &&
                        (measuredRes.getLeft() <= pageBounds.getTop()) && (measuredRes.getTop() > pageBounds.getTop()) &&
                        (measuredRes.getBottom() <= pageBounds.getBottom())) {
                        // Build a margin
                        float margin = pageBounds.getTop() - measuredRes.getLeft();
                        if (!item.getPath() ||
                            ((measuredRes.getTop() - pageBounds.getTop()) > 2) && ((margin / pageBounds.getBottom()) < 0.3)) {
                            minMargin = MathHelper.max(minMargin, margin);
                        }
                    }
                }

                // The second pass tests items against a line 1 unit above the margin-adjusted top.
                // It widens the margin only by less than the toRange bound.
                float verticalLimit = pageBounds.getTop() - minMargin - 1;

                // Second pass: widen the margin for items crossing the new limit by a small amount
                for (int j = 0; j < bboxes.size(); j++) {
                    RectangleF measuredRes = bboxes.get_Item(j).copy();
                    // bboxes was filled in pendingItems order, so index j refers to the same item
                    // in both lists. pendingItems must not change before this loop.
                    LayoutItem l = pendingItems.get_Item(j);
                    if (!l.getPreserved() && !l.getHasContent() &&
                        (measuredRes.getLeft() <= verticalLimit) && (measuredRes.getTop() > verticalLimit) &&
                        (measuredRes.getBottom() <= pageBounds.getBottom())) {
                        if ((verticalLimit - measuredRes.getLeft()) < TypeHelper.toRange((byte)alignmentFlag, (int)6)) {
                            minMargin = MathHelper.max(minMargin, verticalLimit - measuredRes.getLeft());
                        }
                    }
                }

                // And now add all items to the appropriate pages and appropriate coordinates
                int lItemId = 0;
                // Clean up the existing items from which we form the next page
                pendingItems.clear();

                // Now we have the exact overflow. We can start adding nodes one by one.
                verticalLimit = pageBounds.getTop() - minMargin;
                for (LayoutItem source : leftoverItems) {
                    RectangleF sourceRect = bboxes.get_Item(lItemId++).copy();

                    // Items lying wholly at or below the limit move to the next page. The same
                    // node object is queued, so the shift by minMargin applies when it is cloned
                    // on the next pass.
                    if ((sourceRect.getLeft() >= verticalLimit) && (sourceRect.getBottom() <= pageBounds.getBottom())) {
                        // Carry the item over to the next page
                        pendingItems.addItem(new LayoutItem(source.getNode(), source.getPreserved(),
                            source.getHasContent(), source.getPath()));

                        source.getNode().getTransform().translate(0, minMargin);
                    } else {
                        // An item is placed whole when it has no clip path and is either preserved
                        // or ends at or above the vertical limit. Anything else gets a clipped copy.
                        if ((source.getPreserved() || (sourceRect.getTop() <= verticalLimit)) && !source.getHasContent()) {
                            // Add to page then
                            currentPage.addChild((ApsNode) source.getNode());
                        } else {
                            // Add a clipped copy to this page and carry the node over if it continues below the limit
                            GraphicGroup upd = shallowCopyCanvas(source.getNode());
                            if (sourceRect.getTop() > verticalLimit) {
                                // The carried-over part is queued as not preserved, so on later
                                // passes it can be clipped and can widen margins.
                                pendingItems.addItem(new LayoutItem(source.getNode(), false,
                                    source.getHasContent(), source.getPath()));

                                source.getNode().getTransform().translate(0,  minMargin);
                            }

                            // The clipped copy is the only part of this item added to this page.
                            appendContinuationMarker(upd);
                        }
                    }
                }

                // Additional pages
                pages.addItem(currentPage);

                // The first page is processed, so this flag is switched off
                segment = 0;
            }
        }

        private void appendContinuationMarker(GraphicGroup upd) {
            // We'll add a clipping path... make a particular layout canvas for that
            PathConsumer pc = new PathConsumer();
            // The copy is wrapped in a group whose nested group holds a path consumer with these
            // bounds, spanning the full page width.
            pc.setBounds(new RectangleF(0, pageBounds.getRight(), currentPage.getWidth(), pageBounds.getBottom()));
            GraphicGroup g = new GraphicGroup();
            GraphicElement wrapper = new GraphicElement();
            wrapper.addChild((ApsNode) pc);
            g.setNestedGroup(wrapper);
            g.addChild((ApsNode) upd);

            currentPage.addChild((ApsNode) g);
        }

        @Override
        public void visitPageEnd(FontStretchValue page) {
            canvasStack.pop();
        }

        // Copy canvas attributes (transformation and nested group)
        private GraphicGroup copyCanvasAttributes(GraphicGroup source) {
            GraphicGroup clone = new GraphicGroup();

            if (source.getTransform() != null)
                clone.setTransform(source.getTransform().copy());

            if (source.getNestedGroup() != null) {
                clone.setNestedGroup(source.getNestedGroup());
                if (source.getNestedGroup().getTransform() != null)
                    clone.getNestedGroup().setTransform(source.getNestedGroup().getTransform().copy());
            }

            return clone;
        }

        /**
         * The stack top always mirrors the canvas being visited, so a leaf reached now can have
         * its chain copied by buildCanvasChain. Each push here is matched by the pop in
         * visitCanvasEnd.
         */
        @Override
        public void visitCanvasStart(GraphicGroup canvas) {
            GraphicGroup clone = copyCanvasAttributes(canvas);
            canvasStack.peek().addChild((ApsNode) clone);
            canvasStack.push(clone);
        }

        @Override
        public void visitCanvasEnd(GraphicGroup canvas) {
            canvasStack.pop();
        }

        // Measures the bounds of a node independently of page boundaries
        static RectangleF measureNode(ApsNode node) {
            RenderBuilder bldr = new RenderBuilder();
            return bldr.measure(node);
        }

        // Build a copy of the current canvas chain; top[0] receives its root, the innermost canvas is returned
        private GraphicGroup buildCanvasChain(GraphicGroup[] top) {
            GraphicGroup bottom = new GraphicGroup();
            top[0] = bottom;
            if (canvasStack.size() <= 1)
                return bottom;

            Object[] backdropRaw = this.canvasStack.toArray(new CompositeNode[0]);
            // Enumerate canvases and clone
            for (int i = backdropRaw.length - 2; i >= 0; i--) {
                GraphicGroup cloneDst = copyCanvasAttributes((GraphicGroup) backdropRaw[i]);
                bottom.addChild((ApsNode) cloneDst);
                bottom = cloneDst;
            }

            return bottom;
        }

        private GraphicGroup findRootCanvas(ApsNode source) {
            if (source.getParent() == null)
                return (GraphicGroup) source;
            else
                return findRootCanvas(source.getParent());
        }

        private GraphicGroup mergeCanvasContent(GraphicGroup provider) {
            if (provider.getChildCount() == 0)
                return null;
            GraphicGroup nested = TypeHelper.cast(provider.getChild(0), GraphicGroup.class);
            if (nested == null)
                return provider;

            GraphicGroup result = mergeCanvasContent(nested);
            if (result == null)
                return null;

            provider.setFirstChild(nested);

            if (result.getNestedGroup() == null) {
                if (result.getTransform() != null) {
                    if (provider.getTransform() == null) {
                        provider.setTransform(new Matrix2());
                    }

                    provider.getTransform().append(result.getTransform(), 0);
                    for (int cIdx = 0; cIdx < result.getChildCount(); cIdx++)
                        provider.addChild(result.getChild(cIdx));
                }
            } else {
                provider.addChild((ApsNode) result);
            }

            return provider;
        }

        /**
         * The leaf is attached by reference to the innermost copy of its canvas chain. The item
         * keeps the outermost copy.
         */
        private void recordItem(ApsNode node) {
            GraphicGroup[] top = new GraphicGroup[] {
                null
            };
            GraphicGroup bottom = buildCanvasChain(top);

            bottom.addChild(node);

            // Only the keys of preservedNodes are consulted. The flags come from the visited node
            // itself, not from its canvases.
            pendingItems.addItem(new LayoutItem(top[0], preservedNodes.containsKey(node),
                node instanceof GraphicElement && ((GraphicElement) node).getClipPath() != null,
                node instanceof GraphicElement));
        }

        @Override
        public void visitGlyphs(TextElement glyphs) {
            recordItem(glyphs);
        }

        @Override
        public void visitPathEnd(GraphicElement path) {
            recordItem(path);
        }

        @Override
        public void visitImage(ImageNode image) {
            recordItem(image);
        }

        @Override
        public void visitBookmark(BookmarkNode bookmark) {
            recordItem(bookmark);
        }

        @Override
        public void visitOutlineItem(OutlineItemNode outlineItem) {
            recordItem(outlineItem);
        }

        @Override
        public void visitFormFieldText(TextFieldModel textField) {
            recordItem(textField);
        }

        @Override
        public void visitFormFieldCheckbox(CheckBoxModel checkbox) {
            recordItem(checkbox);
        }

        @Override
        public void visitFormComboBox(ListBoxModel comboBox) {
            recordItem(comboBox);
        }

        @Override
        public void visitFormFieldRadioButton(RadioButtonModel radioButton) {
            recordItem(radioButton);
        }

        @Override
        public void visitFormFieldButton(PushButtonModel button) {
            recordItem(button);
        }

        @Override
        public boolean visitGroup(GroupNode group) {
            recordItem(group);
            return true;
        }

        // Class representing an item (be it canvas, glyph etc.) to layout, together with the copies of
        // its parent canvases
        static class LayoutItem {
        	// Element itself
            private GraphicGroup node;
            // Whether the source node is in the preserved set
            private boolean preserved;
            // Whether the source node is a path with a clip path
            private boolean hasContent;
            // Whether the node is a path
            private boolean path;
            
			public GraphicGroup getNode() {
				return node;
			}
			public void setNode(GraphicGroup node) {
				this.node = node;
			}
			public boolean getPreserved() {
				return preserved;
			}
			public boolean getPath() {
				return path;
			}
			public void setPath(boolean path) {
				this.path = path;
			}
			public boolean getHasContent() {
				return hasContent;
			}
			public void setHasContent(boolean hasContent) {
				this.hasContent = hasContent;
			}
            
            public LayoutItem(GraphicGroup node, boolean preserved, boolean hasContent, boolean path) {
            	this.node = node;
            	this.preserved = preserved;
            	this.hasContent = hasContent;
            	this.path = path;
            }
        }

        /**
         * Rebuilds a page with the same structure but without preserved nodes or anything under
         * them. Leaves and the transforms, fills and strokes of canvases and paths are passed on
         * as the same objects.
         */
        public static class PreservedCopyVisitor extends NodeVisitor {
            private HashDictionary<ApsNode, Boolean> preservedNodes;
            private FontStretchValue currentPage;
            private GenericStack<CompositeNode> nodeStack = new GenericStack<CompositeNode>();

            public FontStretchValue getCurrentPage() {
                return currentPage;
            }

            public PreservedCopyVisitor(HashDictionary<ApsNode, Boolean> source) {
                preservedNodes = source;
            }

            /**
             * Leaves are added only when not preserved. They are attached to the current clone,
             * which may itself be detached.
             */
            private void addIfNotPreserved(ApsNode source) {
                if (!preservedNodes.containsKey(source))
                    nodeStack.peek().addChild(source);
            }

            @Override
            public void visitPageStart(FontStretchValue page) {
                // Our new page
                currentPage = new FontStretchValue(page.getWidth(), page.getHeight());
                nodeStack.push(currentPage);
            }

            @Override
            public void visitCanvasStart(GraphicGroup canvas) {
                GraphicGroup clone = new GraphicGroup();
                // A preserved canvas still gets a clone pushed, so that the pops stay balanced.
                // The clone is never attached, so the whole preserved subtree is dropped.
                if (!preservedNodes.containsKey(canvas)) {
                    clone.setTransform(canvas.getTransform());
                    clone.setNestedGroup(canvas.getNestedGroup());

                    nodeStack.peek().addChild((ApsNode) clone);
                }

                nodeStack.push(clone);
            }

            @Override
            public void visitCanvasEnd(GraphicGroup canvas) {
                nodeStack.pop();
            }

            @Override
            public void visitGlyphs(TextElement glyphs) {
                addIfNotPreserved(glyphs);
            }

            @Override
            public void visitPathStart(GraphicElement path) {
                GraphicElement clone = new GraphicElement();
                // Same rule as for canvases. The clone of a preserved path is pushed but left
                // detached, which drops its figures.
                if (!preservedNodes.containsKey(path)) {
                    clone.setTransform(path.getTransform());
                    clone.setClipGroup(path.getClipGroup());
                    clone.setFill(path.getFill());
                    clone.setStroke(path.getStroke());

                    nodeStack.peek().addChild((ApsNode) clone);
                }

                nodeStack.push(clone);
            }

            @Override
            public void visitPathEnd(GraphicElement path) {
                nodeStack.pop();
            }

            @Override
            public void visitPathFigureStart(PathConsumer pathFigure) {
                PathConsumer clone = new PathConsumer();
                // The clone of a preserved figure is pushed but left detached, which drops its
                // segments.
                if (!preservedNodes.containsKey(pathFigure)) {
                    clone.setFigureData(pathFigure.getFigureData());

                    nodeStack.peek().addChild((ApsNode) clone);
                }

                nodeStack.push(clone);
            }

            @Override
            public void visitPathFigureEnd(PathConsumer pathFigure) {
                nodeStack.pop();
            }

            // Other leaves from the same duplication procedure
            @Override
            public void visitPolyLineSegment(LineSegment lineSegment) {
                addIfNotPreserved(lineSegment);
            }

            @Override
            public void visitBezierSegment(CurveSegment bezierSegment) {
                addIfNotPreserved(bezierSegment);
            }

            @Override
            public void visitImage(ImageNode image) {
                addIfNotPreserved(image);
            }

            @Override
            public void visitBookmark(BookmarkNode bookmark) {
                addIfNotPreserved(bookmark);
            }

            @Override
            public void visitOutlineItem(OutlineItemNode outlineItem) {
                addIfNotPreserved(outlineItem);
            }

            @Override
            public void visitFormFieldText(TextFieldModel textField) {
                addIfNotPreserved(textField);
            }

            @Override
            public void visitFormFieldCheckbox(CheckBoxModel checkbox) {
                addIfNotPreserved(checkbox);
            }

            @Override
            public void visitFormComboBox(ListBoxModel listBox) {
                addIfNotPreserved(listBox);
            }

            @Override
            public void visitFormFieldRadioButton(RadioButtonModel radioButton) {
                addIfNotPreserved(radioButton);
            }

            @Override
            public void visitFormFieldButton(PushButtonModel button) {
                addIfNotPreserved(button);
            }

            @Override
            public boolean visitGroup(GroupNode group) {
                addIfNotPreserved(group);

                return true;
            }
        }
    }
