/*
 * Abstract inline-level layout box that turns its children into one flat list of line-breaking
 * nodes: content items, break points, border and padding items and margin runs. layoutItems drives
 * the work. It sets and clamps the box width and emits leading spacing and start borders through
 * beginLayout and flushPending. It then lays out each child in a nested BoxContext, grows the
 * width of shrink-to-fit boxes, adds break points, collapses margin runs and stops early on forced
 * breaks. finishLayout closes the box. Later, measureFlowOffset, handleVisit and offsetEdges share
 * leftFloatWidth and rightFloatWidth to turn accumulated float widths into float entries.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.borders.BorderEdges;
import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxContainer;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.diagnostics.ExceptionLogger;
import com.aspose.python.pdf.internal.documents.BoxItem;
import com.aspose.python.pdf.internal.documents.LayoutDocument;
import com.aspose.python.pdf.internal.documents.PageBox;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.helpers.CollectionHelper;
import com.aspose.python.pdf.internal.helpers.LengthCalculator;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.layout12.InlineBoxLayout;
import com.aspose.python.pdf.internal.layout12.InlineLayout;
import com.aspose.python.pdf.internal.layout12.ListItemLayout;
import com.aspose.python.pdf.internal.lengths.LengthUnit;
import com.aspose.python.pdf.internal.lengths.WidthLimit;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.BlockQueue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.layout11.LineLayouter;
import com.aspose.python.pdf.internal.paragraphs.ListStyle;
import com.aspose.python.pdf.internal.paragraphs.ParagraphBox;
import com.aspose.python.pdf.internal.layout11.ParagraphLayout;
import com.aspose.python.pdf.internal.ranges.ExtentRange;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.styles.BlockStyle;
import com.aspose.python.pdf.internal.styles.InlineStyle;
import com.aspose.python.pdf.internal.styles.TableCellStyle;
import com.aspose.python.pdf.internal.values.PercentLength;
import com.aspose.python.pdf.internal.values.SpacingValue;
import com.aspose.python.pdf.internal.values.SpacingValues;

import java.util.Iterator;

public abstract class InlineLayoutBox extends BoxBase implements Layoutable {
   /**
    * Stored extent that getPosition returns; clampWidth, reserveWidth and clampWidthBetween write
    * it through setExtent.
    */
   private int width;
   private int spacing;
   /**
    * Records whether setSpacing has run, so the first addSpacing call replaces the value instead
    * of taking a maximum against the default zero.
    */
   private boolean spacingSet;
   /**
    * Created lazily by getOwnerRef and then shared by every border, padding, spacing and break
    * item this box emits.
    */
   private Element ownerRef;
   /**
    * attachBox adds the owner to this container, and layoutFloats enqueues it onto pendingItems
    * when it is non-null.
    */
   protected BoxContainer floatBox;
   /**
    * Divisor for toPixels; measureFlowOffset multiplies the rounded result by it again to snap
    * offsets to whole multiples.
    */
   protected int scale;
   /**
    * Float widths added up by measureFlowOffset for glue items without a marker target, zeroed per
    * side by handleVisit and emitted by offsetEdges.
    */
   protected int leftFloatWidth;
   protected int rightFloatWidth;
   /**
    * Edges indexed by SpanRange start and end positions in measureFlowOffset.
    */
   protected GenericList<Edge> childItems;
   /**
    * Set on the first beginLayout call so break-before is checked only once per layout; reset
    * clears it.
    */
   protected boolean measured;
   /**
    * Set by flushPending so left spacing and the start extent are emitted only on the first pass;
    * reset clears it.
    */
   protected boolean placed;
   /**
    * createChildContext overwrites these with the parent context's left and right indents; reset
    * zeroes them.
    */
   public int contentWidth;
   public int contentHeight;
   /**
    * Width offered by the parent context, which the shrink-to-fit branches of layoutItems may
    * raise.
    */
   protected int availableWidth;
   /**
    * Both indents are subtracted from the available width by the clamp methods; reserveWidth may
    * lower endIndent.
    */
   public int startIndent;
   public int endIndent;
   protected int lastChild;

   public InlineLayoutBox(LayoutKey key) {
      super(key);
      // Every instance is marked as a container from construction on.
      this.setContainer(true);
   }

   // Walks up the ancestors to the box that establishes the containing block.
   public static BoxBase findContainingBox(LayoutContext layout) {
      // The walk starts at the parent, so the given layout is never returned itself.
      for(LayoutContext context = layout.getParent(); context != null; context = context.getParent()) {
         BlockContainerBox blk = TypeHelper.asType(context, BlockContainerBox.class);
         if (blk != null) {
            int display = blk.getComputedStyle().display;
            // autoSize is true only when both the width and height types equal code 9.
            boolean autoSize = blk.getComputedStyle().width.getType() == 9 && blk.getComputedStyle().height.getType() == 9;
            // Blocks with the listed display codes qualify, two of them only when not auto-sized,
            // and so does any block that is also a ListStyle.
            if (display == 1 || display == 51 && !autoSize || display == 215 && !autoSize || TypeHelper.isInstance(blk, ListStyle.class)) {
               return blk;
            }

            // A positioned block ends the walk and yields its grandparent as a BlockContainerBox,
            // not the block itself.
            if (blk.getLayoutStyle().isPositioned()) {
               return TypeHelper.asType(blk.getParent().getParent(), BlockContainerBox.class);
            }

            if (TypeHelper.isInstance(context.getParent(), FloatingBox2.class)) {
               return blk;
            }

            // A block with any overflow value other than code 159 on either axis also establishes
            // the containing block.
            if (blk.getOverflowX() != 159 || blk.getOverflowY() != 159) {
               return blk;
            }
         }

         // Contexts that are not blocks end the walk when they are an inline box layout, a
         // paragraph, a floating box or a float container.
         InlineBoxLayout box = TypeHelper.asType(context, InlineBoxLayout.class);
         if (box != null) {
            return box;
         }

         ParagraphBox para = TypeHelper.asType(context, ParagraphBox.class);
         if (para != null) {
            return para;
         }

         if (TypeHelper.isInstance(context, FloatingBox2.class)) {
            return TypeHelper.asType(context, FloatingBox2.class);
         }

         if (TypeHelper.isInstance(context, FloatContainer.class)) {
            return TypeHelper.asType(context, FloatContainer.class);
         }
      }

      // Null when no ancestor matches, including a layout without a parent.
      return null;
   }

   protected int getAvailableWidth() {
      return this.availableWidth;
   }

   protected void setAvailableWidth(int value) {
      this.availableWidth = value;
   }

   private int getWidth() {
      return this.width;
   }

   private void setWidth(int value) {
      this.width = value;
   }

   public BoxContainer getFloat() {
      return this.floatBox;
   }

   protected void setFloat(BoxContainer value) {
      this.floatBox = value;
   }

   public boolean canBreak() {
      return true;
   }

   public void addSpacingBox(double value, ExtentRange scale) {
      // Zero-width results are skipped, so no empty box is queued.
      int width = BorderRenderer.toWidth(value, scale);
      if (width != 0) {
         Box b = new Box();
         b.setWidth(width);
         this.pendingItems.enqueue(b);
      }

   }

   protected void attachBox(BoxOwner owner, BoxContainer box) {
      // The owner must be a Box for the cast; after it is added, the float container is queued
      // again through layoutFloats.
      box.add((Box)owner);
      this.layoutFloats();
   }

   @Override
   public void attachTo(BoxOwner owner) {
      this.attachBox(owner, this.getFloat());
   }

   protected void layoutFloats() {
      if (this.getFloat() != null) {
         this.pendingItems.enqueue(this.getFloat());
      }

   }

   protected Element getOwnerRef() {
      // Lazy creation keeps one marker per box, so all items that use getOwnerRef point at the
      // same element until the field changes.
      Element result = this.ownerRef;
      if (result == null) {
         MarkerBox marker = new MarkerBox(this, null);
         this.ownerRef = marker;
         result = marker;
      }

      return result;
   }

   protected int toPixels(int size) {
      // Divides in float precision and rounds, e.g. size 260 with scale 100 gives 2.6, which
      // rounds to 3.
      return TypeHelper.castToInt(MathHelper.round((double)((float)size / (float)this.scale)), 14);
   }

   protected int clampWidth() {
      // Example: available 500 with indents 20 and 30 gives 450. Indents of 300 and 300 give -100,
      // which is reported as a negative width and clamped to 0.
      int w = this.getAvailableWidth() - (this.startIndent + this.endIndent);
      if (w < 0) {
         LayoutWarnings.forSettings(this.getEngine().getDocument().getSettings()).reportNegativeWidth(this, this.getEngine().getSource(), w, this.getEngine().getLocation());
         w = 0;
      }

      this.setExtent(w);
      return w;
   }

   protected int reserveWidth(int size) {
      return this.reserveWidth(size, false);
   }

   /**
    * Example: available 400, size 350, indents 30 and 40 give w = -20. Without clamp a warning is
    * reported, endIndent drops by 20 to 20, and the extent stays 350. With clamp the extent
    * becomes 330, the width left after the indents, and size is ignored.
    */
   protected int reserveWidth(int size, boolean clamp) {
      int w = this.getAvailableWidth() - size - this.startIndent - this.endIndent;
      if (w < 0) {
         if (clamp) {
            // This branch is not floored at zero, so indents larger than the available width still
            // give a negative extent.
            w = this.getAvailableWidth() - this.startIndent - this.endIndent;
            this.setExtent(w);
            return w;
         }

         LayoutWarnings.forSettings(this.getEngine().getDocument().getSettings()).reportNegativeWidth(this, this.getEngine().getSource(), w, this.getEngine().getLocation());
         this.endIndent += w;
      }

      this.setExtent(size);
      return size;
   }

   /**
    * leftMax acts as the lower bound and rightMax as the upper bound. A limit whose type is code 9
    * is ignored, and the upper bound is only checked when the lower one did not apply.
    */
   protected void clampWidthBetween(WidthLimit rightMax, WidthLimit leftMax) {
      int w = this.getAvailableWidth() - this.startIndent - this.endIndent;
      // Example: available 300, no indents, a lower bound of 400 gives 400. With the lower bound
      // ignored and an upper bound of 250 it gives 250.
      if (leftMax.getType() != 9 && w < leftMax.compute(this)) {
         w = leftMax.compute(this);
      } else if (rightMax.getType() != 9 && w > rightMax.compute(this)) {
         w = rightMax.compute(this);
      }

      // Limits are computed against this box and may resolve below zero, so the result is floored
      // at 0.
      if (w < 0) {
         w = 0;
      }

      this.setExtent(w);
   }

   @Override
   public GenericList<LayoutNode> layoutContent(BoxContext context, int order) {
      // Plain layout with no flow queue, offset reference or flow owner, so flow tracking stays
      // off.
      return this.layoutItems(context, order, null, null, null);
   }

   public void setLeadingSpace(boolean value) {
      this.leadingSpace = value;
   }

   public void setTrailingSpace(boolean value) {
      this.trailingSpace = value;
   }

   @Override
   public void setTopOffset(int margin) {
      // Example: margin 5, top border 2, top padding 3 and a resolved top margin of 4 give a top
      // offset of 14. Non-positive border and padding values add nothing.
      this.topOffset = margin;
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         if (border.getTopBorder(false) > 0) {
            this.topOffset += border.getTopBorder(false);
         }

         if (border.getTopPadding(false, this) > 0) {
            this.topOffset += border.getTopPadding(false, this);
         }
      }

      BorderEdges margins = this.getCollapsibleMargins();
      if (margins != null) {
         this.topOffset += margins.top.resolve(this);
      }

   }

   @Override
   public void setBottomOffset(int margin) {
      // Only the positive bottom border and padding are added to the given margin; unlike
      // setTopOffset, no margin from the owner is added.
      this.bottomOffset = margin;
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         if (border.getBottomBorder(false) > 0) {
            this.bottomOffset += border.getBottomBorder(false);
         }

         if (border.getBottomPadding(false, this) > 0) {
            this.bottomOffset += border.getBottomPadding(false, this);
         }
      }

   }

   @Override
   public GenericList<LayoutNode> layoutItems(BoxContext context, int order, BlockQueue<LayoutContext> currentLayouts, Element offsetRef, LayoutContext flowOwner) {
      // The available width comes from the context and is clamped before any child is laid out, so
      // children see this box's inner width.
      this.setAvailableWidth(context.getWidth());
      this.clampWidth();
      boolean trackFlow = currentLayouts != null;
      // the flow owner is laid out directly only when no queued layouts are left
      boolean flowOwned = !(trackFlow && currentLayouts.size() != 0);
      // lines gathers the children's output and is only moved into result through appendItems.
      GenericList<LayoutNode> lines = new GenericList();
      GenericList<LayoutNode> result = new GenericList();
      // false means a break-before item was just added to result, so only that item is returned.
      if (!this.beginLayout(context, result)) {
         return result;
      }

      // Leading spacing and start borders must come before any child content in result.
      this.flushPending(result, context, order);
      LineItem lineBreak = null;
      LayoutContext child;
      if (trackFlow) {
         // When tracking flow, the first child is either the flow owner or the next queued layout,
         // and it is made current before the loop.
         child = flowOwned ? flowOwner : currentLayouts.dequeue();
         this.setCurrentChild(child);
      } else {
         child = this.nextChildBox();
      }

      for(; child != null; child = this.nextChildBox()) {
         // Each child gets a fresh context whose indents include this box's borders, padding and
         // margins.
         BoxContext childContext = this.createChildContext(context);
         GenericList list;
         // Only the first child of a resumed flow receives the queue, offset reference and flow
         // owner. Setting flowOwned makes every later child a plain layout.
         if (trackFlow && !flowOwned) {
            list = this.layoutChild(child, context, childContext, order, currentLayouts, offsetRef, flowOwner);
            flowOwned = true;
         } else {
            if (trackFlow) {
               // Children reached while flow is tracked are reset, so earlier partial state is not
               // reused.
               child.reset();
            }

            list = this.layoutChild(child, context, childContext, order, null, null, null);
         }

         int childWidth = childContext.getWidth();
         // Merges the child's minimum and total into this context's range. If that merge leaves a
         // zero maximum while the child's maximum is -1, the child's range is taken whole.
         ExtentRange range = context.getRange().includeMin(childContext.getRange().getMin()).includeTotal(childContext.getRange().getTotal());
         if (childContext.getRange().getMax() == -1 && range.getMax() == 0) {
            range = childContext.getRange();
         }

         // An InlineLayout child that still leaves a zero maximum adds its width as a minimum.
         if ((InlineLayout)TypeHelper.asType(child, InlineLayout.class) != null && range.getMax() == 0) {
            range = range.includeMin(childContext.getWidth());
         }

         context.setRange(range);
         ListItemLayout listItem = TypeHelper.asType(child, ListItemLayout.class);
         if (listItem != null) {
            int width;
            if (listItem.isShrinkToFit()) {
               boolean contentOutside = listItem.getStyle().isContentOutside();
               int itemCount = listItem.getItems().getCount();
               ExtentRange maxWidth = ExtentRange.ZERO;

               // Items are read with indexes 1 through count, so the list is treated as one-based
               // here and at the last-item lookup below.
               for(int i = 1; i <= itemCount; ++i) {
                  BoxItem item = listItem.getItems().get(i);
                  ExtentRange inner = item.getWidthRange();
                  if (inner != null) {
                     maxWidth = maxWidth.union(inner);
                  }

                  // With content outside, each item adds its left and right border and padding to
                  // the total. Otherwise it adds half its gap, e.g. 5 for a gap of 10.
                  if (contentOutside) {
                     maxWidth = maxWidth.addToTotal(0 + item.getBorders().getLeftBorder(false) + item.getBorders().getLeftPadding(false, LengthUnit.getDefault()) + item.getBorders().getRightBorder(false) + item.getBorders().getRightPadding(false, LengthUnit.getDefault()));
                  } else {
                     maxWidth = maxWidth.addToTotal(item.gap / 2);
                  }
               }

               width = maxWidth.getTotal();
               // For a percentage width, a zero-position InlineBoxLayout parent is skipped for its
               // own parent. If that parent's position lies strictly between the range minimum and
               // maximum, the width becomes the minimum plus the list item's indents.
               if ((PercentLength)TypeHelper.asType(listItem.getStyle().getWidth().resolve(this), PercentLength.class) != null) {
                  LayoutContext parent = TypeHelper.asType(this.getParent(), InlineBoxLayout.class);
                  if (parent != null && parent.getPosition() == 0) {
                     parent = parent.getParent();
                  }

                  if (parent != null && parent.getPosition() != 0 && parent.getPosition() < maxWidth.getMax() && parent.getPosition() > maxWidth.getMin()) {
                     width = maxWidth.getMin() + listItem.getTotalExtent();
                  }
               }

               if (listItem.getStyle().isContentOutside()) {
                  width += listItem.getStyle().getBorders().getLeftBorder(false) + listItem.getStyle().getBorders().getRightBorder(false);
               }
            } else {
               // A list item that does not shrink to fit uses its position minus the gap of its
               // last item.
               BoxItem item = listItem.getItems().get(listItem.getItems().getCount());
               width = listItem.getPosition() - item.gap;
            }

            // Grows only shrink-to-fit boxes narrower than the list width; the new width is
            // clamped and pushed back into the context for the following children.
            if (this.isShrinkToFit() && this.getPosition() < width) {
               this.setAvailableWidth(width);
               this.clampWidth();
               context.setWidth(this.getAvailableWidth());
            }
         } else if (TypeHelper.isInstance(child, LineLayouter.class)) {
            if (this.getPosition() < childWidth && this.isShrinkToFit()) {
               // The indents are added back because clampWidth subtracts them again, e.g. indents
               // 10 and 10 with a child width of 200 give an available 220 and an extent of 200.
               this.setAvailableWidth(this.startIndent + childWidth + this.endIndent);
               this.clampWidth();
               context.setWidth(this.getAvailableWidth());
            }
         } else if (this.getAvailableWidth() < childWidth && this.isShrinkToFit()) {
            this.setAvailableWidth(childWidth);
            this.clampWidth();
            context.setWidth(this.getAvailableWidth());
         }

         if (lines.size() == 0) {
            // The start extent is taken only from children laid out while lines is still empty.
            context.setStartExtent(childContext.getStartExtent());
         }

         if (list != null && list.size() != 0) {
            // Break points go only between children, never before the first one and never before a
            // forced break.
            if (lines.size() != 0 && !BlockHelper.isForcedBreak(list)) {
               boolean applySpacing = true;
               // A child whose whole output is one zero-width filler from a collapsible block adds
               // no break point.
               if (list.size() == 1) {
                  FillerItem filler = TypeHelper.asType(list.get_Item(0), FillerItem.class);
                  if (filler != null && filler.getWidth() == 0) {
                     BlockContainerBox blk = TypeHelper.asType(filler.getLayout(), BlockContainerBox.class);
                     if (blk != null && blk.isCollapsible()) {
                        applySpacing = false;
                     }
                  }
               }

               if (applySpacing) {
                  this.addBreakPoint(lines, context, childContext);
               }
            }

            if (list.size() == 1 && BlockHelper.isForcedBreak(list)) {
               // A breakable child inside a breakable box has its break item kept aside as
               // lineBreak and appended after finishLayout. Otherwise the method returns early
               // without end borders or right spacing.
               if (child.canBreakInside() && !this.isUnbreakable()) {
                  lineBreak = (LineItem)list.get_Item(0);
                  context.closeLine();
                  break;
               }

               if (lines.size() == 0) {
                  result.addItem(this.newLineBreakMarker());
               }

               // collapse also appends the child's list to lines.
               MarginCollapser.collapse(lines, list);
               this.appendItems(lines, result);
               return result;
            }

            MarginCollapser.collapse(lines, list);
            if (BlockHelper.endsWithBreak(list)) {
               if (child.canBreakInside() && !this.isUnbreakable()) {
                  // The trailing break is taken back out of lines, after collapse appended it, so
                  // it can be finished and appended last.
                  lineBreak = (LineItem)CollectionHelper.removeLast(lines);
                  context.closeLine();
                  break;
               }

               this.appendItems(lines, result);
               return result;
            }

            context.setEndExtent(childContext.getEndExtent());
         }
      }

      // Leading and trailing space and the offsets come from the first and last pending blocks.
      // Without pending blocks the offsets start at zero, and the setters still add borders and
      // padding.
      if (this.pendingBlocks.size() != 0) {
         this.leadingSpace = this.pendingBlocks.get_Item(0).hasLeadingSpace();
         this.trailingSpace = this.pendingBlocks.get_Item(this.pendingBlocks.size() - 1).hasTrailingSpace();
         this.setTopOffset(this.pendingBlocks.get_Item(0).getTopOffset());
         this.setBottomOffset(this.pendingBlocks.get_Item(this.pendingBlocks.size() - 1).getBottomOffset());
      } else {
         this.setTopOffset(0);
         this.setBottomOffset(0);
      }

      if (lines.size() == 0) {
         // Empty content without a held-back break still yields a line-break marker, so the box is
         // always represented in the result.
         if (lineBreak == null) {
            result.addItem(this.newLineBreakMarker());
         }
      } else {
         this.appendItems(lines, result);
      }

      this.finishLayout(result, context, order);
      // A held-back line break replaces the break-after check and is finished before it becomes
      // the last item.
      if (lineBreak == null) {
         this.addBreakAfter(result, context);
      } else {
         lineBreak.finish();
         result.addItem(lineBreak);
      }

      // The context's end extent is set from getRightMode, and the box is marked as laid out.
      context.setEndExtent(this.getRightMode());
      this.setLaidOut(true);
      return result;
   }

   protected BoxContext createChildContext(BoxContext context) {
      // The parent context's indents are saved into contentWidth and contentHeight, then added to
      // the new context's own. Example: parent left indent 10, border 2, padding 3 and margin 5
      // raise the child's left indent by 20.
      BoxContext next = new BoxContext(0, context);
      this.contentWidth = context.getLeftIndent();
      this.contentHeight = context.rightIndent;
      next.setLeftIndent(next.getLeftIndent() + context.getLeftIndent());
      next.rightIndent += context.rightIndent;
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         next.setLeftIndent(next.getLeftIndent() + (border.getLeftBorder(false) + border.getLeftPadding(false, this)));
         next.rightIndent += border.getRightBorder(false) + border.getRightPadding(false, this);
      }

      BorderEdges margins = this.getCollapsibleMargins();
      if (margins != null) {
         next.setLeftIndent(next.getLeftIndent() + margins.left.resolve(this));
         next.rightIndent += margins.right.resolve(this);
      }

      // Inheritance and text state come after the indents are set; the child's width is the
      // available width, not the clamped extent.
      next.inherit(context);
      next.setTextState(context.getTextState());
      next.setWidth(this.getAvailableWidth());
      return next;
   }

   protected void flushPending(GenericList<LayoutNode> result, BoxContext context, int order) {
      if (!this.placed) {
         // Left spacing and the start extent are emitted only before the box is first placed.
         this.addLeftSpacing(result, order);
         context.setStartExtent(this.getLeftMode());
      }

      // Start borders are emitted on every call, but their flow flag is true only on the first.
      this.addStartBorders(result, !this.placed);
      this.placed = true;
      // Start and end borders and padding are also registered with the context.
      this.addBorders(context);
   }

   protected void finishLayout(GenericList<LayoutNode> result, BoxContext context, int order) {
      // End borders come before right spacing, mirroring flushPending, and the line is closed
      // last.
      this.addEndBorders(result, true);
      this.addRightSpacing(result, order);
      context.closeLine();
   }

   protected boolean beginLayout(BoxContext context, GenericList<LayoutNode> result) {
      // Only the first call checks break-before, unless the context suppresses breaks. Later calls
      // fall through and return true because measured is already set.
      if (!this.measured) {
         this.measured = true;
         if (!context.isBreakSuppressed() && this.addBreakBefore(result, context)) {
            return false;
         }
      }

      return this.measured;
   }

   private FillerItem newEmptyMarker() {
      // Zero-width filler with a fresh marker and its flag off; newLineBreakMarker sets the flag
      // and resolves a new element instead.
      return new FillerItem(0, new MarkerBox(this, null), false);
   }

   private FillerItem newLineBreakMarker() {
      return new FillerItem(0, this.resolveRef(new Element(this)), true);
   }

   private ArrayEntry newArrayEntry(int value) {
      return new ArrayEntry(0, value, false, new MarkerBox(this, null), false);
   }

   private FloatEntry newFloatEntry(int value, FloatKind kind, boolean start) {
      return new FloatEntry(value, 0, 0, kind, new MarkerBox(this, null), start);
   }

   protected GenericList<LayoutNode> layoutChild(LayoutContext child, BoxContext context, BoxContext childContext, int order, BlockQueue<LayoutContext> currentLayouts, Element offsetRef, LayoutContext flowOwner) {
      // The first pending block gets flag 16 on its context. The child is laid out through the
      // flow-tracking call only when a queue is passed.
      if (child == this.pendingBlocks.get_Item(0)) {
         childContext.addFlags(16);
      }

      return currentLayouts == null ? child.layoutContent(childContext, order) : child.layoutItems(childContext, order, currentLayouts, offsetRef, flowOwner);
   }

   protected void addBreakPoint(GenericList<LayoutNode> result, BoxContext context, BoxContext childContext) {
      // Away from a line start and line end, and when the float mode is empty, a zero-width
      // LineItem with penalty code 9 is added. It is skipped when the last item is glue or the
      // list already ends with a penalty.
      if (!this.isFirstLine() && !context.isLineStart() && !childContext.isLineEnd()) {
         ContentItem lastItem = null;

         try {
            LayoutNode node = CollectionHelper.last(result);
            // When the last node is itself a list, its last element counts as the last item.
            if (TypeHelper.isInstance(node, GenericList.class)) {
               lastItem = (ContentItem)CollectionHelper.last((GenericList)node);
            } else {
               lastItem = (ContentItem)CollectionHelper.last(result);
            }
         } catch (RuntimeException e) {
            // A failed lookup, such as on an empty list or a non-ContentItem node, is logged and
            // handled as having no last item.
            ExceptionLogger.log(e);
         }

         if ((lastItem == null || !lastItem.isGlue()) && !BlockHelper.endsWithPenalty(result)) {
            result.addItem(new LineItem(new Element(this), 0, 9, context));
         }

      } else {
         // Otherwise the float mode is combined with the context's end extent and the child's
         // start extent. Both are cleared so they are not used twice, and the combined width and
         // penalty go into one LineItem.
         Extent layout = this.getFloatMode().combine(context.getEndExtent());
         context.clearEndExtent();
         Extent match = layout.combine(childContext.getStartExtent());
         childContext.clearStartExtent();
         result.addItem(new LineItem(new Element(this), match.getWidth(), match.getPenalty(), context));
      }
   }

   @Override
   public int measureFlowOffset(int offset, Edge item) {
      Element markerRef = item.getMarker().getTarget();
      if (markerRef == null && item.isGlue()) {
         // Each untargeted glue item is a FloatEntry whose offset is added to the float width of
         // its side and returned unchanged.
         if (((FloatEntry)item).getKind() == FloatKind.LEFT) {
            this.leftFloatWidth += offset;
         } else {
            this.rightFloatWidth += offset;
         }

         return offset;
      } else if (markerRef != null && TypeHelper.isInstance(markerRef, SpanRange.class)) {
         SpanRange span = (SpanRange)markerRef;
         if (item.isGlue()) {
            // Walks childItems from the span's start up to its end index inclusive. Each glue edge
            // is asked to measure the offset still left after what earlier edges took.
            ReadableCursor it = new ListCursor(this.childItems, span.getStart());
            int result = 0;
            while (it.position() <= span.getEnd()) {
               Edge copy = (Edge)it.next();
               if (copy.isGlue()) {
                  result += ((Layoutable)copy.getLayout()).measureFlowOffset(offset - result, copy);
               }
            }

            // Snaps the sum to a multiple of scale symmetrically, e.g. with scale 100, 260 gives
            // 300 and -260 gives -300.
            return result > 0 ? this.scale * this.toPixels(result) : -(this.scale * this.toPixels(-result));
         } else {
            // A non-glue span delegates through the ArrayEntry at its end index when that entry
            // has a positive width, and otherwise returns the offset unchanged.
            ArrayEntry array = (ArrayEntry)this.childItems.get_Item(span.getEnd());
            return array.getWidth() > 0 ? ((Layoutable)array.getLayout()).measureFlowOffset(array.getWidth(), array) : offset;
         }
      } else {
         if (markerRef != null && markerRef.getOwner() != this) {
            // The marker is swapped for its target only during the delegated call and then
            // restored, so the item keeps this box's marker afterwards.
            MarkerBox item1Ref = (MarkerBox)item.getMarker();
            item.setMarker(markerRef);
            int result = ((Layoutable)item.getLayout()).measureFlowOffset(offset, item);
            item.setMarker(item1Ref);
            return result;
         } else {
            return 0;
         }
      }
   }

   @Override
   public void handleVisit(FloatEntry item) {
      // Uses the same swap and restore delegation as measureFlowOffset for foreign markers. For
      // its own entries, it resets the accumulated float width of the entry's side.
      Element markerRef = item.getMarker().getTarget();
      if (markerRef != null && markerRef.getOwner() != this) {
         MarkerBox item1Ref = (MarkerBox)item.getMarker();
         item.setMarker(markerRef);
         ((Layoutable)item.getLayout()).handleVisit(item);
         item.setMarker(item1Ref);
      } else if (item.getKind() == FloatKind.LEFT) {
         this.leftFloatWidth = 0;
      } else {
         this.rightFloatWidth = 0;
      }

   }

   @Override
   public GenericList<LayoutNode> offsetEdges(GenericList<LayoutNode> items, int depth) {
      // Runs three passes: retarget every item's marker, regroup runs of items by their layout,
      // then wrap the result in float entries.
      ReadableCursor it = new ListCursor(items);
      Edge prev = null;
      Edge cur = null;
      GenericList<LayoutNode> result = new GenericList();
      GenericList<LayoutNode> prefix = new GenericList();
      int start = 0;

      while(it.hasNext()) {
         Edge item = (Edge)it.next();
         Element markerRef = item.getMarker().getTarget();
         // Each marker is replaced by its target, or by a new element of this box when it has
         // none.
         if (markerRef != null) {
            item.setMarker(markerRef);
         } else {
            item.setMarker(new Element(this));
         }
      }

      for(it = new ListCursor(items); it.hasNext(); prev = cur) {
         cur = (Edge)it.next();
         // When the layout changes between neighbours, the run since start belongs to the previous
         // layout, which re-emits it unless it is this box.
         if (prev != null && prev.getLayout() != cur.getLayout()) {
            boolean next = false;
            Layoutable curLayout = (Layoutable)prev.getLayout();
            Layoutable nextLayout = (Layoutable)cur.getLayout();
            if (curLayout != this) {
               Iterator childIterator = curLayout.offsetEdges(items.getRange(start, it.lastIndex() - start + 1), depth).iterator();

               try {
                  while(childIterator.hasNext()) {
                     result.addItem((LayoutNode)childIterator.next());
                  }
               } finally {
                  if (TypeHelper.isInstance(childIterator, Disposable.class)) {
                     ((Disposable)childIterator).dispose();
                  }

               }

               next = true;
            }

            start = it.lastIndex();
            // After a delegated run a space entry separates the runs when floats or a non-empty
            // float mode apply, or when the last collected item is not glue.
            if (next && (this.isFirstLine() || curLayout.hasRightFloat() || nextLayout.hasLeftFloat())) {
               result.addItem(this.newArrayEntry(ArrayEntry.SPACE));
            } else if (next && !((Edge)CollectionHelper.last(result)).isGlue()) {
               result.addItem(this.newArrayEntry(ArrayEntry.SPACE));
            }
         }
      }

      if (cur != null) {
         LayoutContext layout = cur.getLayout();
         if (layout != this) {
            // The final run is delegated the same way. If it belongs to this box, the last
            // collected item is dropped instead.
            Iterator lastIterator = layout.offsetEdges(items.getRange(start, items.size() - start), depth).iterator();

            try {
               while(lastIterator.hasNext()) {
                  result.addItem((LayoutNode)lastIterator.next());
               }
            } finally {
               if (TypeHelper.isInstance(lastIterator, Disposable.class)) {
                  ((Disposable)lastIterator).dispose();
               }

            }
         } else if (result.size() != 0) {
            CollectionHelper.removeLast(result);
         }
      }

      // leftFlow stays true unless the owner is a BlockStyle whose start margin is not auto.
      boolean leftFlow = true;
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         leftFlow = this.getLeftSpacing().isAuto();
      }

      if (this.leftFloatWidth != 0) {
         // A non-auto margin puts an empty marker and a space before the left float entry.
         if (!leftFlow) {
            prefix.addItem(this.newEmptyMarker());
            prefix.addItem(this.newArrayEntry(ArrayEntry.SPACE));
         }

         prefix.addItem(this.newFloatEntry(this.leftFloatWidth, FloatKind.LEFT, false));
      }

      // the collected items follow the left float entries, re-marked as owned by this box
      Iterator resultIterator = result.iterator();

      try {
         while(resultIterator.hasNext()) {
            Edge item = (Edge)resultIterator.next();
            // Each collected item is re-marked with a MarkerBox of this box that wraps its
            // previous marker.
            item.setMarker(new MarkerBox(this, item.getMarker()));
            prefix.addItem(item);
         }
      } finally {
         if (TypeHelper.isInstance(resultIterator, Disposable.class)) {
            ((Disposable)resultIterator).dispose();
         }

      }

      boolean rightFlow = true;
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         rightFlow = this.getRightSpacing().isAuto();
      }

      if (this.rightFloatWidth != 0) {
         // For a non-auto end margin, a space goes before the right float entry and an empty
         // marker after it, mirroring the left side; the entry's start flag is rightFlow.
         if (!rightFlow) {
            prefix.addItem(this.newArrayEntry(ArrayEntry.SPACE));
         }

         prefix.addItem(this.newFloatEntry(this.rightFloatWidth, FloatKind.RIGHT, rightFlow));
         if (!rightFlow) {
            prefix.addItem(this.newEmptyMarker());
         }
      }

      return prefix;
   }

   protected Extent getFloatOwnerMode() {
      // A Layoutable parent passes on its float mode. Otherwise a floating ParagraphLayout parent
      // yields ALL, and any other parent yields NONE.
      Extent result = Extent.NONE;
      if (TypeHelper.isInstance(this.getParent(), Layoutable.class)) {
         result = ((Layoutable)this.getParent()).getFloatMode();
      } else if (TypeHelper.isInstance(this.getParent(), ParagraphLayout.class) && ((ParagraphLayout)this.getParent()).isFloating()) {
         result = Extent.ALL;
      }

      return result;
   }

   @Override
   public boolean isFirstLine() {
      return !this.getFloatMode().isEmpty();
   }

   @Override
   public boolean hasLeftFloat() {
      return !this.getLeftMode().isEmpty();
   }

   @Override
   public boolean hasRightFloat() {
      return !this.getRightMode().isEmpty();
   }

   @Override
   public Extent getFloatMode() {
      // Combines this box's own side extent with the float mode inherited from the parent.
      return Extent.from(this.getLeftSide()).combine(this.getFloatOwnerMode());
   }

   @Override
   public Extent getLeftMode() {
      return Extent.from(this.getRightSide());
   }

   @Override
   public Extent getRightMode() {
      return Extent.from(this.getBothSides());
   }

   @Override
   public SpacingValues getLeftSide() {
      throw new CharacterException();
   }

   @Override
   public SpacingValues getRightSide() {
      throw new CharacterException();
   }

   @Override
   public SpacingValues getBothSides() {
      throw new CharacterException();
   }

   protected void addBorders(BoxContext context) {
      // Only positive top and bottom sizes are registered. Side and padding index 0 feeds the
      // start items and index 1 the end items.
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         if (border.getTopBorder(false) > 0) {
            context.addStartBorder(new InlineBoxItem(this.getOwnerRef(), border.getSide(0).getWidth(), MarginSide.START, false, false, this));
         }

         if (border.getTopPadding(false, this) > 0) {
            context.addStartPadding(new BoxItem2(this.getOwnerRef(), border.getPadding(0), MarginSide.START, false, false, this));
         }

         if (border.getBottomBorder(false) > 0) {
            context.addEndBorder(new InlineBoxItem(this.getOwnerRef(), border.getSide(1).getWidth(), MarginSide.END, false, false, this));
         }

         if (border.getBottomPadding(false, this) > 0) {
            context.addEndPadding(new BoxItem2(this.getOwnerRef(), border.getPadding(1), MarginSide.END, false, false, this));
         }
      }

   }

   private BorderInfo getBorderOwner() {
      // Dispatches on the owner's type and returns null for any other owner; every caller checks
      // for null.
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         return ((BlockStyle)this.owner).getBorders();
      } else if (TypeHelper.isInstance(this.owner, InlineStyle.class)) {
         return ((InlineStyle)this.owner).getBorders();
      } else if (TypeHelper.isInstance(this.owner, TableCellStyle.class)) {
         return ((TableCellStyle)this.owner).getBorders();
      } else if (TypeHelper.isInstance(this.owner, LayoutDocument.class)) {
         return ((LayoutDocument)this.owner).getBorders();
      } else {
         return TypeHelper.isInstance(this.owner, PageBox.class) ? ((PageBox)this.owner).getBorders() : null;
      }
   }

   protected SpacingValue getLeftSpacing() {
      // Start margin of the owner, or null for an unrecognised owner; addLeftSpacing checks for
      // null.
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         return ((BlockStyle)this.owner).getMargins().start;
      } else if (TypeHelper.isInstance(this.owner, InlineStyle.class)) {
         return ((InlineStyle)this.owner).getMargins().start;
      } else if (TypeHelper.isInstance(this.owner, TableCellStyle.class)) {
         return ((TableCellStyle)this.owner).getMargins().start;
      } else if (TypeHelper.isInstance(this.owner, LayoutDocument.class)) {
         return ((LayoutDocument)this.owner).getMargins().start;
      } else {
         return TypeHelper.isInstance(this.owner, PageBox.class) ? ((PageBox)this.owner).getMargins().start : null;
      }
   }

   private BorderEdges getCollapsibleMargins() {
      // Full margin edges of the owner. setTopOffset and createChildContext skip the margin step
      // when this returns null.
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         return ((BlockStyle)this.owner).getMargins();
      } else if (TypeHelper.isInstance(this.owner, InlineStyle.class)) {
         return ((InlineStyle)this.owner).getMargins();
      } else if (TypeHelper.isInstance(this.owner, TableCellStyle.class)) {
         return ((TableCellStyle)this.owner).getMargins();
      } else if (TypeHelper.isInstance(this.owner, LayoutDocument.class)) {
         return ((LayoutDocument)this.owner).getMargins();
      } else {
         return TypeHelper.isInstance(this.owner, PageBox.class) ? ((PageBox)this.owner).getMargins() : null;
      }
   }

   protected SpacingValue getRightSpacing() {
      // End margin of the owner, or null for an unrecognised owner, with the same dispatch as
      // getLeftSpacing.
      if (TypeHelper.isInstance(this.owner, BlockStyle.class)) {
         return ((BlockStyle)this.owner).getMargins().end;
      } else if (TypeHelper.isInstance(this.owner, InlineStyle.class)) {
         return ((InlineStyle)this.owner).getMargins().end;
      } else if (TypeHelper.isInstance(this.owner, TableCellStyle.class)) {
         return ((TableCellStyle)this.owner).getMargins().end;
      } else if (TypeHelper.isInstance(this.owner, LayoutDocument.class)) {
         return ((LayoutDocument)this.owner).getMargins().end;
      } else {
         return TypeHelper.isInstance(this.owner, PageBox.class) ? ((PageBox)this.owner).getMargins().end : null;
      }
   }

   protected void addStartBorders(GenericList<LayoutNode> result, boolean flow) {
      // Border before padding at the start, with flow as the fourth argument. addEndBorders
      // reverses that order and passes flow as the fifth argument.
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         if (border.getTopBorder(false) > 0) {
            result.addItem(new InlineBoxItem(this.getOwnerRef(), border.getSide(0).getWidth(), MarginSide.START, flow, false, this));
         }

         if (border.getTopPadding(false, this) > 0) {
            result.addItem(new BoxItem2(this.getOwnerRef(), border.getPadding(0), MarginSide.START, flow, false, this));
         }
      }

   }

   protected void addEndBorders(GenericList<LayoutNode> result, boolean flow) {
      BorderInfo border = this.getBorderOwner();
      if (border != null) {
         if (border.getBottomPadding(false, this) > 0) {
            result.addItem(new BoxItem2(this.getOwnerRef(), border.getPadding(1), MarginSide.END, false, flow, this));
         }

         if (border.getBottomBorder(false) > 0) {
            result.addItem(new InlineBoxItem(this.getOwnerRef(), border.getSide(1).getWidth(), MarginSide.END, false, flow, this));
         }
      }

   }

   protected boolean addBreakBefore(GenericList<LayoutNode> result, BoxContext context) {
      // Only the four listed codes produce a break-before LineItem carrying the negated
      // Edge.PENALTY and the code. Any other value leaves result unchanged.
      int fontSize = this.getFontSize();
      if (fontSize != 104 && fontSize != 28 && fontSize != 44 && fontSize != 100) {
         return false;
      } else {
         result.addItem(new LineItem(this.getOwnerRef(), 0, -Edge.PENALTY, fontSize, context));
         return true;
      }
   }

   public int getFontSize() {
      // Starts from the owner's break-before value and merges it with the next child box's value.
      // The recursion continues as long as each next child is an InlineLayoutBox.
      int fontSize = this.owner.getBreakBefore();
      InlineLayoutBox child = TypeHelper.asType(this.nextChildBox(), InlineLayoutBox.class);
      if (child != null) {
         fontSize = LengthCalculator.merge(fontSize, child.getFontSize());
      }

      return fontSize;
   }

   protected boolean addBreakAfter(GenericList<LayoutNode> result, BoxContext context) {
      // Uses only the owner's break-after value, without merging in the children's values.
      int fontSize = this.owner.getBreakAfter();
      if (fontSize != 104 && fontSize != 28 && fontSize != 44 && fontSize != 100) {
         return false;
      } else {
         result.addItem(new LineItem(this.getOwnerRef(), 0, -Edge.PENALTY, fontSize, context));
         return true;
      }
   }

   protected void addLeftSpacing(GenericList<LayoutNode> result, int order) {
      SpacingValue spacing = this.getLeftSpacing();
      // A BlockRun is added only when the start or end length computes to a non-zero value.
      if (spacing != null && (spacing.getStart(this).getLength().compute(this) != 0 || spacing.getEnd(this).getLength().compute(this) != 0)) {
         result.addItem(new BlockRun(this.getOwnerRef(), spacing, MarginSide.START, true, false, this));
      }

   }

   protected void addRightSpacing(GenericList<LayoutNode> result, int order) {
      SpacingValue spacing = this.getRightSpacing();
      // The end run uses the END side with the opposite pair of flags to the start run.
      if (spacing != null && (spacing.getStart(this).getLength().compute(this) != 0 || spacing.getEnd(this).getLength().compute(this) != 0)) {
         result.addItem(new BlockRun(this.getOwnerRef(), spacing, MarginSide.END, false, true, this));
      }

   }

   protected void appendItems(GenericList<LayoutNode> source, GenericList<LayoutNode> target) {
      this.appendItems(source, target, false);
   }

   /**
    * Nested lists are flattened recursively, so target receives only ContentItems, in order.
    */
   protected void appendItems(GenericList<LayoutNode> source, GenericList<LayoutNode> target, boolean force) {
      Iterator iterator = source.iterator();

      try {
         while(iterator.hasNext()) {
            LayoutNode item = (LayoutNode)iterator.next();
            if (item.isItem()) {
               this.addContentItem(item.asItem(), target, force);
            } else if (item.isList()) {
               this.appendItems(item.asList(), target, force);
            }
         }
      } finally {
         if (TypeHelper.isInstance(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

   }

   protected void addContentItem(ContentItem item, GenericList<LayoutNode> result, boolean force) {
      // Items from other layouts, or all items when force is set, get their marker wrapped in one
      // owned by this box; this box's own items keep theirs.
      if (force || item.getLayout() != this) {
         item.setMarker(this.resolveRef(new MarkerBox(this, item.getMarker())));
      }

      result.addItem(item);
   }

   public int getTotalExtent() {
      // Sum of both indents, used by layoutItems as a list item's extra width.
      return this.startIndent + this.endIndent;
   }

   @Override
   public int getPosition() {
      return this.getWidth();
   }

   public void setExtent(int newWidth) {
      this.setWidth(newWidth);
   }

   @Override
   public int getOrder() {
      return -1;
   }

   @Override
   public void reset() {
      this.contentWidth = 0;
      this.contentHeight = 0;
      super.reset();
      this.measured = false;
      this.placed = false;
   }

   public int getSpacing() {
      return this.spacing;
   }

   public void setSpacing(int value) {
      this.spacingSet = true;
      this.spacing = value;
   }

   public void addSpacing(int value) {
      // The first call sets the value as given; later calls keep the larger one, e.g. 4 then 2
      // leaves 4.
      this.setSpacing(this.spacingSet ? MathHelper.max(this.getSpacing(), value) : value);
   }

   protected void propagateSpacing() {
      // Raises the parent's spacing to the larger of the two values. Using setSpacing also marks
      // the parent's spacing as set.
      InlineLayoutBox parent = TypeHelper.asType(this.getParent(), InlineLayoutBox.class);
      if (parent != null) {
         parent.setSpacing(MathHelper.max(parent.getSpacing(), this.getSpacing()));
      }

   }

   /**
    * Element that carries an inclusive start and end index into childItems for measureFlowOffset.
    */
   public static class SpanRange extends Element {
      private int start;
      private int end;

      public SpanRange(LayoutContext owner, int start, int end) {
         super(owner);
         this.start = start;
         this.end = end;
      }

      public int getStart() {
         return this.start;
      }

      public int getEnd() {
         return this.end;
      }
   }

   /**
    * Scans one node list for its first START margin run and last END margin run, and decides
    * whether the list can take part in collapsing.
    */
   private static class MarginCollapser {
      private BlockRun startBlock;
      private BlockRun endBlock;
      private boolean canCollapse = true;

      private MarginCollapser(GenericList<LayoutNode> items) {
         ListCursor it = new ListCursor(items);

         while(it.hasNext()) {
            Object item = it.next();
            BlockRun run = TypeHelper.asType(item, BlockRun.class);
            if (run != null) {
               if (run.getSide().equals(MarginSide.START)) {
                  if (this.startBlock == null) {
                     this.startBlock = run;
                  }
               } else if (run.getSide().equals(MarginSide.END)) {
                  this.endBlock = run;
               }
            } else {
               InlineBoxItem inline = TypeHelper.asType(item, InlineBoxItem.class);
               // Any inline box item with a non-zero total stops collapsing.
               if (inline != null && this.canCollapse && inline.getRange().getTotal() != 0) {
                  this.canCollapse = false;
               }

               FillerItem filler = TypeHelper.asType(item, FillerItem.class);
               if (filler != null) {
                  if (this.canCollapse && filler.getWidth() != 0) {
                     this.canCollapse = false;
                  }

                  // A filler drops any END run found so far, so only an END run after the last
                  // filler counts.
                  this.endBlock = null;
               }
            }
         }

      }

      /**
       * prev is built from prevItems and next from currentItems. prevItems is always appended to
       * currentItems at the end, even when nothing collapses.
       */
      public static void collapse(GenericList<LayoutNode> currentItems, GenericList<LayoutNode> prevItems) {
         MarginCollapser prev = new MarginCollapser(prevItems);
         MarginCollapser next = new MarginCollapser(currentItems);
         if (prev.canCollapse()) {
            ExtentRange end;
            ExtentRange start;
            if (next.canCollapse()) {
               // When both sides collapse, the larger-maximum range of prev's start and end moves
               // to prev's end. It is then compared with next's end, and the larger stays on
               // prev's end. Example: maxima 10, 6 and 8 leave 10 on prev's end and zero on the
               // other two.
               end = prev.startBlock.getRange();
               start = prev.endBlock.getRange();
               if (end.getMax() < start.getMax()) {
                  end = start;
               }

               prev.startBlock.setRange(ExtentRange.ZERO);
               prev.endBlock.setRange(end);
               end = next.endBlock.getRange();
               start = prev.endBlock.getRange();
               if (end.getMax() < start.getMax()) {
                  end = start;
               }

               next.endBlock.setRange(ExtentRange.ZERO);
               prev.endBlock.setRange(end);
            } else if (next.endBlock != null) {
               // When only next has an END run, the largest of next's end and prev's start and end
               // moves to prev's end, and the other two become zero.
               end = next.endBlock.getRange();
               start = prev.startBlock.getRange();
               if (end.getMax() < start.getMax()) {
                  end = start;
               }

               start = prev.endBlock.getRange();
               if (end.getMax() < start.getMax()) {
                  end = start;
               }

               next.endBlock.setRange(ExtentRange.ZERO);
               prev.startBlock.setRange(ExtentRange.ZERO);
               prev.endBlock.setRange(end);
            } else {
               // Without a collapsible next side, only prev's own start and end are merged into
               // its end.
               end = prev.startBlock.getRange();
               start = prev.endBlock.getRange();
               if (end.getMax() < start.getMax()) {
                  end = start;
               }

               prev.startBlock.setRange(ExtentRange.ZERO);
               prev.endBlock.setRange(end);
            }
         }

         CollectionHelper.addAll(currentItems, prevItems);
      }

      private boolean canCollapse() {
         // Collapsing also needs both a START and an END run; the collapse branches read both runs
         // without null checks.
         return this.canCollapse && this.startBlock != null && this.endBlock != null;
      }
   }
}
