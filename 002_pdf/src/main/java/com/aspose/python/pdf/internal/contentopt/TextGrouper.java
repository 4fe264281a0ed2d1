/*
 * Merges the text elements of a TextLayout into TextLine groups, running passes until one pass
 * changes nothing. Each pass first chains runs of consecutive cursors that GroupRules puts in one
 * group. Then, depending on the layout direction option, it either merges similar neighbors and
 * attaches leftover fragments to nearby lines, or pairs elements with neighbors before and after
 * by baseline, height and spacing and joins them as prefix or suffix parts. Every step reads
 * options and spacing from LayoutContext.current(), so a context must be active. alignSegments
 * separately reclassifies the parts of one line as prefix or suffix parts by height and vertical
 * position.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.geometry.FloatUtil;
import com.aspose.python.pdf.internal.layoutbuilder.IndexSorter;
import com.aspose.python.pdf.internal.layoutbuilder.LayoutContext;
import com.aspose.python.pdf.internal.layout3.BlankElement;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout3.LayoutIterator;
import com.aspose.python.pdf.internal.layout3.TextElement;
import com.aspose.python.pdf.internal.layout3.TextLayout;
import com.aspose.python.pdf.internal.layout3.TextLine;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields; the only shared state is the layout passed in and the
 * current LayoutContext.
 */
public class TextGrouper {
   /**
    * Does nothing for a null layout. Each step returns true when it changed the layout, and the OR
    * of those flags decides whether another pass runs, so passes repeat until a pass leaves the
    * layout unchanged.
    */
   public static void regroup(TextLayout textLayout) {
      if (textLayout == null) {
         return;
      }

      boolean flag;
      do {
         boolean b = false;
         textLayout.beginPass();
         b |= groupRuns(textLayout);
         // groupRuns always runs first, so the later steps already see TextLine groups; joinPair
         // throws when its target is neither a TextLine nor a TextElement.
         if (LayoutContext.current().options().direction() == 0) {
            b |= mergeSimilar(textLayout);
            b |= joinFragments(textLayout);
         } else {
            b |= pairGroups(textLayout);
         }

         textLayout.endPass();
         flag = b;
      } while (flag);
   }

   /**
    * Swaps the context spacing for fscale only for the duration of regroup, then puts the previous
    * value back.
    */
   public static void regroupScaled(TextLayout textLayout, float fscale) {
      float hscale = LayoutContext.current().getSpacing();
      LayoutContext.current().setSpacing(fscale);
      regroup(textLayout);
      LayoutContext.current().setSpacing(hscale);
   }

   /**
    * Builds a TextLine from each chain of consecutive cursors that GroupRules.isSameGroup links
    * pairwise, with the chain's first cursor as head; for A,B,C,D where A~B and B~C but not C~D, B
    * and C go into the filter and A's cursor is replaced by the new line. Returns true if any line
    * was built.
    */
   private static boolean groupRuns(TextLayout textLayout) {
      boolean b = false;
      LayoutIterator i = textLayout.cursors();

      while (i.hasNext()) {
         if (i.isCursorNext()) {
            LayoutCursor firstCursor = i.nextCursor();
            // With the filter option on, a starting element that fails startsWithLetter cannot
            // head a group, so the next cursor is taken as the start instead.
            if (LayoutContext.current().options().isFilterEnabled() && !startsWithLetter(firstCursor.getElement())) {
               // If the next item is not a cursor, the outer loop resumes and handles it.
               if (!i.isCursorNext()) {
                  continue;
               }

               firstCursor = i.nextCursor();
            }

            ItemFilter filter = new ItemFilter();
            LayoutCursor lastCursor = firstCursor;

            while (i.isCursorNext()) {
               LayoutCursor nextCursor = i.nextCursor();
               // Each candidate is compared with the last accepted cursor, not the head, so
               // similarity only needs to hold between neighbors in the chain.
               if (GroupRules.isSameGroup(lastCursor.getElement(), nextCursor.getElement())) {
                  filter.add(nextCursor);
                  lastCursor = nextCursor;
               } else {
                  // A single cursor with no followers is left as it is; only chains of two or more
                  // become TextLines.
                  if (!filter.isEmpty()) {
                     b = true;
                     filter.setHead(firstCursor);
                     firstCursor.replace(new TextLine(filter));
                     filter.clear();
                  }

                  firstCursor = nextCursor;
                  lastCursor = firstCursor;
               }
            }

            // Flushes the chain still open when the cursors run out.
            if (!filter.isEmpty()) {
               b = true;
               filter.setHead(firstCursor);
               firstCursor.replace(new TextLine(filter));
               filter.clear();
            }
         }
      }

      // Ends the pass here as well, in addition to the endPass in regroup.
      textLayout.endPass();
      return b;
   }

   /**
    * True when the text starts with a letter or '(', or when a non-letter is followed by a letter:
    * "(a", "Ab" and "-x" pass, while "12" and "" do not.
    */
   private static boolean startsWithLetter(LayoutElement e) {
      return e.getText().length() > 0 && (CharHelper.isLetter(e.getText().charAt(0)) || e.getText().charAt(0) == '(') || e.getText().length() > 1 && !CharHelper.isLetter(e.getText().charAt(0)) && CharHelper.isLetter(e.getText().charAt(1));
   }

   /**
    * Tries to attach each element to a neighboring TextLine, first among neighbors before it, then
    * among those after it. On success the element is moved into that line as a prefix or suffix
    * part and its own cursor is removed. Returns true if any element was attached.
    */
   private static boolean joinFragments(TextLayout textLayout) {
      int intermediateRetries = 1;
      boolean b = false;
      Iterator cursorIterator = textLayout.iterator();

      while (cursorIterator.hasNext()) {
         LayoutCursor i = (LayoutCursor) cursorIterator.next();
         boolean isProcessed = false;
         LayoutElement e = i.getElement();
         // A padding of 1 is used for both extents of the neighbor search.
         float padding = (float) intermediateRetries;

         for (int k = 0; k <= 1; ++k) {
            Iterable neighbors = k == 0 ? textLayout.neighborsBefore(i, padding, padding) : textLayout.neighborsAfter(i, padding, padding);
            Iterator neighborIterator = neighbors.iterator();

            while (neighborIterator.hasNext()) {
               LayoutCursor j = (LayoutCursor) neighborIterator.next();
               TextLine line = TypeHelper.tryCast(j.getElement(), TextLine.class);
               if (line == null) {
                  continue;
               }

               TextLine text = TypeHelper.tryCast(e, TextLine.class);
               // An element that is itself a TextLine is not attached as a prefix when it already
               // has suffixes enabled, nor as a suffix when it has prefixes enabled. A line found
               // after the element (k == 1) takes it as a prefix.
               if ((text == null || (!text.isSuffixEnabled() || k != 1) && (!text.isPrefixEnabled() || k != 0)) && tryAttach(e, line, k == 1, textLayout)) {
                  isProcessed = true;
                  // The line was changed in place by tryAttach; the cursor is re-set to it, and
                  // the break stops scanning further neighbors in this direction.
                  j.replace(line);
                  i.remove();
                  break;
               }
            }
         }

         b |= isProcessed;
      }

      return b;
   }

   /**
    * Attaches e only when all three line-level GroupRules checks pass and at least one element of
    * the line accepts it through fitsElement; it is added at most once, then the scan stops.
    */
   private static boolean tryAttach(LayoutElement e, TextLine line, boolean isPrefix, TextLayout textLayout) {
      boolean status = false;
      if (GroupRules.fitsLine(e, line) && GroupRules.matchesLine(line, e) && GroupRules.fitsLayout(line, e, textLayout)) {
         for (int i = 0; i < line.getElementCount(); ++i) {
            if (GroupRules.fitsElement((TextElement) line.getElement(i), e, textLayout)) {
               if (isPrefix) {
                  line.addPrefixPart(e);
               } else {
                  line.addSuffixPart(e);
               }

               // The offset is e's top relative to the line's start, in line heights: a line top
               // of 100, an e top of 94 and a height of 12 give 0.5.
               e.setOffset((line.getStartPoint().getTop() - e.getBox().getTop()) / line.getHeight());
               return true;
            }
         }

         return status;
      }

      return status;
   }

   /**
    * Lists the cursors of every element, line by line, with lines visited in the reverse of the
    * index order IndexSorter returns for their left edges. Inside each line, elements keep their
    * index order.
    */
   private static List<LayoutCursor> orderedItems(TextLayout textLayout) {
      List<LayoutCursor> result = new LinkedList<>();
      float[] lefts = new float[textLayout.getLineCount()];

      for (int i = 0; i < textLayout.getLineCount(); ++i) {
         lefts[i] = textLayout.getLine(i).getBounds().getLeft();
      }

      int[] order = IndexSorter.sortIndices(lefts);

      for (int i = 0; i < textLayout.getLineCount(); ++i) {
         int column = order[textLayout.getLineCount() - 1 - i];

         for (int j = 0; j < textLayout.getLine(column).getElementCount(); ++j) {
            result.add(textLayout.getCursor(column, j));
         }
      }

      return result;
   }

   /**
    * Picks the element of e whose text starts with a text character, or null. order[0] is an
    * out-parameter. It stays 2 for a plain TextElement; otherwise it holds the order written by
    * the last TextLine lookup that was tried.
    */
   private static TextElement findCandidate(LayoutElement e, float baseline, int depth, int[] order) {
      order[0] = 2;
      TextElement textElement = TypeHelper.tryCast(e, TextElement.class);
      if (textElement != null) {
         if (StringHelper.isNullOrEmpty(textElement.getText())) {
            return null;
         } else {
            return isTextChar(textElement.getText().charAt(0)) ? textElement : null;
         }
      } else {
         // One-element arrays act as out-parameters for findPartBefore and findPartAfter.
         int[] beforeOrder = new int[]{order[0]};
         textElement = ((TextLine) e).findPartBefore(baseline, depth, beforeOrder);
         order[0] = beforeOrder[0];
         if (textElement != null && !StringHelper.isNullOrEmpty(textElement.getText()) && isTextChar(textElement.getText().charAt(0))) {
            return textElement;
         } else {
            // findPartAfter is only tried when the part before is missing or starts with no text
            // character, and it starts from the order value findPartBefore left.
            int[] afterOrder = new int[]{order[0]};
            textElement = ((TextLine) e).findPartAfter(baseline, depth, afterOrder);
            order[0] = afterOrder[0];
            return textElement != null && !StringHelper.isNullOrEmpty(textElement.getText()) && isTextChar(textElement.getText().charAt(0)) ? textElement : null;
         }
      }
   }

   /**
    * Two elements count as compatible when their overlap ratio is below 1.2 times the larger value
    * TextLine.isLastBeyond gives for their font sizes, and their distance is below 0.3. For
    * example, a value of 0.5 allows an overlap below 0.6.
    */
   private static boolean isCompatible(TextElement text1, TextElement text2) {
      float maxSpacing = Math.max(text1 != null ? TextLine.isLastBeyond(text1.getFontSize()) : 0.0F, text2 != null ? TextLine.isLastBeyond(text2.getFontSize()) : 0.0F);
      double od = text1 != null && text2 != null ? FloatUtil.overlapRatio(text1.getBounds(), text2.getBounds(), 1.0D) : 0.0D;
      double dist = FloatUtil.distance(text1, text2);
      return od < maxSpacing * 1.2F && dist < (double) 0.3F;
   }

   /**
    * Used for a non-zero direction. First, every cursor i proposes links to neighbors j: leftLinks
    * and rightLinks map j to (i, Candidate), and leftGrouping and rightGrouping map i to the js it
    * currently holds. Then both link maps are applied by joining j into i's element. Returns true
    * if any join happened.
    */
   private static boolean pairGroups(TextLayout textLayout) {
      boolean b = false;
      // Insertion-ordered maps, so links are applied in the order they were first recorded while
      // walking the ordered sequence.
      Map<LayoutCursor, Map.Entry<LayoutCursor, Candidate>> leftLinks = new LinkedHashMap<>();
      Map<LayoutCursor, Map.Entry<LayoutCursor, Candidate>> rightLinks = new LinkedHashMap<>();
      Map<LayoutCursor, List<LayoutCursor>> leftGrouping = new LinkedHashMap<>();
      Map<LayoutCursor, List<LayoutCursor>> rightGrouping = new LinkedHashMap<>();
      List<LayoutCursor> sequence = orderedItems(textLayout);

      for (LayoutCursor i : sequence) {
         // For a neighbor before i, i's candidate is searched at depth 1 on j's baseline, and j's
         // candidate at depth 0 on that candidate's baseline.
         for (LayoutCursor j : textLayout.neighborsBefore(i, 0.8F, 0.4F)) {
            int leftOrder = 2;
            int rightOrder = 2;
            int[] leftOrderPtr = new int[]{leftOrder};
            TextElement left = findCandidate(i.getElement(), j.getElement().getBounds().getBaseline(), 1, leftOrderPtr);
            leftOrder = leftOrderPtr[0];
            if (left == null) {
               continue;
            }

            leftOrderPtr = new int[]{rightOrder};
            TextElement right = findCandidate(j.getElement(), left.getBounds().getBaseline(), 0, leftOrderPtr);
            rightOrder = leftOrderPtr[0];
            if (right == null) {
               continue;
            }

            // Uses the smaller of the two directed relative spacings, so the measure does not
            // depend on argument order.
            float dist = Math.min(FloatUtil.relativeSpacing(left, right), FloatUtil.relativeSpacing(right, left));
            // Needs spacing strictly between 0.2 and 0.8, compatible elements, word content in i,
            // and horizontal offset within 0.4 of the right width. Either left is a plain element
            // more than 1.25 times taller with right centered to its left, or the heights are
            // close. An existing link for j is only replaced by one with a larger dist.
            if (dist < 0.8F && dist > 0.2F && isCompatible(right, left) && hasWordContent(i.getElement())
                  && right.getRect().getLeft() - left.getRect().getLeft() < 0.4 * right.getRect().getWidth()
                  && (leftOrder == 2 && left.getHeight() / right.getHeight() > 1.25F
                  && right.getRect().getLeft() + right.getRect().getWidth() / 2.0F < left.getRect().getLeft() + left.getRect().getWidth() / 2.0F
                  || leftOrder != 2 && FloatFormatter.isClose(left.getHeight(), right.getHeight()))
                  && (!leftLinks.containsKey(j) || leftLinks.get(j).getValue().getScore() < dist)) {
               // When j is relinked, it is dropped from the group list of the cursor that held it
               // before.
               if (leftLinks.containsKey(j) && leftGrouping.containsKey(leftLinks.get(j).getKey())) {
                  leftGrouping.get(leftLinks.get(j).getKey()).remove(j);
               }

               // The Candidate stores leftOrder as its kind and rightOrder as its order; the
               // application loops read them back under those names.
               leftLinks.put(j, new AbstractMap.SimpleEntry<>(i, new Candidate(left, right, leftOrder, rightOrder, dist)));
               if (!leftGrouping.containsKey(i)) {
                  leftGrouping.put(i, new LinkedList<>());
               }

               leftGrouping.get(i).add(j);
            }
         }

         // Mirrors the before-neighbor search with a wider 0.87 extent and swapped depths. It
         // checks the vertical offset of tops instead of left edges and requires right's center to
         // lie to the right of left's center.
         for (LayoutCursor j : textLayout.neighborsAfter(i, 0.87F, 0.4F)) {
            int leftOrder = 2;
            int rightOrder = 2;
            int[] leftOrderPtr = new int[]{leftOrder};
            TextElement left = findCandidate(i.getElement(), j.getElement().getBounds().getBaseline(), 0, leftOrderPtr);
            leftOrder = leftOrderPtr[0];
            if (left == null) {
               continue;
            }

            leftOrderPtr = new int[]{rightOrder};
            TextElement right = findCandidate(j.getElement(), left.getBounds().getBaseline(), 1, leftOrderPtr);
            rightOrder = leftOrderPtr[0];
            if (right == null) {
               continue;
            }

            float dist = Math.min(FloatUtil.relativeSpacing(left, right), FloatUtil.relativeSpacing(right, left));
            if (dist < 0.8F && dist > 0.2F && isCompatible(right, left) && hasWordContent(i.getElement())
                  && left.getRect().getTop() - right.getRect().getTop() < 0.4 * right.getRect().getWidth()
                  && (leftOrder == 2 && left.getHeight() / right.getHeight() > 1.25F
                  && right.getRect().getLeft() + right.getRect().getWidth() / 2.0F > left.getRect().getLeft() + left.getRect().getWidth() / 2.0F
                  || leftOrder != 2 && FloatFormatter.isClose(left.getHeight(), right.getHeight()))
                  && (!rightLinks.containsKey(j) || rightLinks.get(j).getValue().getScore() < dist)) {
               if (rightLinks.containsKey(j) && rightGrouping.containsKey(rightLinks.get(j).getKey())) {
                  rightGrouping.get(rightLinks.get(j).getKey()).remove(j);
               }

               rightLinks.put(j, new AbstractMap.SimpleEntry<>(i, new Candidate(left, right, leftOrder, rightOrder, dist)));
               if (!rightGrouping.containsKey(i)) {
                  rightGrouping.put(i, new LinkedList<>());
               }

               rightGrouping.get(i).add(j);
            }
         }
      }

      // A left link is skipped when either element is a BlankElement, or when j also has a right
      // link with a strictly higher score; on equal scores the left link is applied.
      for (Map.Entry<LayoutCursor, Map.Entry<LayoutCursor, Candidate>> e : leftLinks.entrySet()) {
         if (!(e.getKey().getElement() instanceof BlankElement) && !(e.getValue().getKey().getElement() instanceof BlankElement)
               && (!rightLinks.containsKey(e.getKey()) || !(rightLinks.get(e.getKey()).getValue().getScore() > e.getValue().getValue().getScore()))) {
            LayoutCursor matched = e.getValue().getKey();
            LayoutCursor cursor = e.getKey();
            TextElement left = e.getValue().getValue().getFirst();
            TextElement right = e.getValue().getValue().getSecond();
            int matchOrder = e.getValue().getValue().getKind();
            int cursorOrder = e.getValue().getValue().getOrder();
            // Two plain elements with a non-zero right order are only joined when
            // GroupRules.isAdjacent accepts the pair for that kind.
            if (!(matched.getElement() instanceof TextLine) && !(cursor.getElement() instanceof TextLine) && cursorOrder != 0 && !GroupRules.isAdjacent(left, right, matchOrder)) {
               continue;
            }

            TextLine line = TypeHelper.tryCast(cursor.getElement(), TextLine.class);
            // A TextLine that already has prefixes, or has suffixes while its order is 0, is not
            // joined as a prefix.
            if (line != null && (line.isPrefixEnabled() || cursorOrder == 0 && line.isSuffixEnabled())) {
               continue;
            }

            // Skips the join when i's left element is also claimed, through rightGrouping, by an
            // after-neighbor whose text is longer than one character.
            boolean overlaps = false;
            if (rightGrouping.containsKey(matched)) {
               for (LayoutCursor k : rightGrouping.get(matched)) {
                  if (rightLinks.get(k).getValue().getFirst() == left && k.getElement().getText().length() > 1) {
                     overlaps = true;
                     break;
                  }
               }
            }

            if (overlaps) {
               continue;
            }

            // j's element becomes a prefix part of i's element, and j's cursor is removed.
            matched.replace(joinPair(matched.getElement(), cursor.getElement(), true));
            cursor.remove();
            b = true;
         }
      }

      // Right links are applied without comparing scores against left links; the mirrored checks
      // use order 1 and the mirrored prefix and suffix flags.
      for (Map.Entry<LayoutCursor, Map.Entry<LayoutCursor, Candidate>> e : rightLinks.entrySet()) {
         if (!(e.getKey().getElement() instanceof BlankElement) && !(e.getValue().getKey().getElement() instanceof BlankElement)) {
            LayoutCursor matched = e.getValue().getKey();
            LayoutCursor cursor = e.getKey();
            TextElement left = e.getValue().getValue().getFirst();
            TextElement right = e.getValue().getValue().getSecond();
            int matchOrder = e.getValue().getValue().getKind();
            int cursorOrder = e.getValue().getValue().getOrder();
            if (!(matched.getElement() instanceof TextLine) && !(cursor.getElement() instanceof TextLine) && cursorOrder != 1 && !GroupRules.isAdjacent(left, right, matchOrder)) {
               continue;
            }

            TextLine line = TypeHelper.tryCast(cursor.getElement(), TextLine.class);
            if (line != null && (line.isSuffixEnabled() || cursorOrder == 1 && line.isPrefixEnabled())) {
               continue;
            }

            boolean overlaps = false;
            if (leftGrouping.containsKey(matched)) {
               for (LayoutCursor k : leftGrouping.get(matched)) {
                  if (leftLinks.get(k).getValue().getFirst() == left && k.getElement().getText().length() > 1) {
                     overlaps = true;
                     break;
                  }
               }
            }

            if (overlaps) {
               continue;
            }

            // j's element becomes a suffix part of i's element, and j's cursor is removed.
            matched.replace(joinPair(matched.getElement(), cursor.getElement(), false));
            cursor.remove();
            b = true;
         }
      }

      return b;
   }

   /**
    * For each cursor in ordered sequence, merges every neighbor within 0.75 on both extents that
    * GroupRules finds similar and mergeable. The merged element always stays at i's cursor and
    * each absorbed neighbor's cursor is removed. Returns true if anything merged.
    */
   private static boolean mergeSimilar(TextLayout textLayout) {
      boolean b = false;
      List<LayoutCursor> sequence = orderedItems(textLayout);

      for (LayoutCursor i : sequence) {
         boolean isMerged = false;

         for (LayoutCursor j : textLayout.neighborsBefore(i, 0.75F, 0.75F)) {
            if (GroupRules.isSimilar(i.getElement(), j.getElement()) && GroupRules.canMerge(i.getElement(), j.getElement(), textLayout) && (!(j.getElement() instanceof TextLine) || !((TextLine) j.getElement()).isPrefixEnabled())) {
               // When i lies left of j, j's element is the target and i's element is added to it
               // as a suffix; otherwise i's element is the target and j's is added as a prefix.
               if (isBefore(i, j)) {
                  i.replace(joinPair(j.getElement(), i.getElement(), false));
               } else {
                  i.replace(joinPair(i.getElement(), j.getElement(), true));
               }

               // Removing j right after the replace keeps the element from appearing at two
               // cursors.
               j.remove();
               isMerged = true;
            }
         }

         // Mirror of the loop above: neighbors with suffixes enabled are skipped, and the prefix
         // and suffix roles are swapped.
         for (LayoutCursor j : textLayout.neighborsAfter(i, 0.75F, 0.75F)) {
            if (GroupRules.isSimilar(i.getElement(), j.getElement()) && GroupRules.canMerge(i.getElement(), j.getElement(), textLayout) && (!(j.getElement() instanceof TextLine) || !((TextLine) j.getElement()).isSuffixEnabled())) {
               if (isBefore(i, j)) {
                  i.replace(joinPair(j.getElement(), i.getElement(), true));
               } else {
                  i.replace(joinPair(i.getElement(), j.getElement(), false));
               }

               j.remove();
               isMerged = true;
            }
         }

         b |= isMerged;
      }

      return b;
   }

   /**
    * Strict comparison of left edges, so items with equal left edges are never "before" each
    * other.
    */
   private static boolean isBefore(LayoutCursor first, LayoutCursor second) {
      return first.getItem().getBounds().getLeft() < second.getItem().getBounds().getLeft();
   }

   /**
    * Adds part to target as a prefix or suffix part. A TextLine target is changed in place and
    * returned; a TextElement target is wrapped in a new TextLine. Any other target throws. The
    * part's offset is set before it is added.
    */
   private static LayoutElement joinPair(LayoutElement target, LayoutElement part, boolean asPrefix) {
      LayoutElement result;
      TextLine line;
      TextElement element;
      if ((line = TypeHelper.tryCast(target, TextLine.class)) != null) {
         // In direction 0 the offset is in line heights; otherwise it is the negated raw
         // difference. For tops of 200 and 195 with height 10, that gives 0.5 or -5.
         part.setOffset(LayoutContext.current().options().direction() == 0 ? (line.getStartPoint().getTop() - part.getStartPoint().getTop()) / line.getHeight() : -(line.getStartPoint().getTop() - part.getStartPoint().getTop()));
         if (asPrefix) {
            line.addPrefixPart(part);
         } else {
            line.addSuffixPart(part);
         }

         result = target;
      } else {
         if ((element = TypeHelper.tryCast(target, TextElement.class)) == null) {
            throw new CharacterException("Line grouping must be conducted prior to other grouping operations.");
         }

         line = new TextLine(element);
         part.setOffset(LayoutContext.current().options().direction() == 0 ? (line.getStartPoint().getTop() - part.getStartPoint().getTop()) / line.getHeight() : -(line.getStartPoint().getTop() - part.getStartPoint().getTop()));
         if (asPrefix) {
            line.addPrefixPart(part);
         } else {
            line.addSuffixPart(part);
         }

         result = line;
      }

      return result;
   }

   /**
    * Non-text elements always count as word content. A text element counts when it has several
    * characters or its single character is neither a space nor a digit: "7" fails, "a" and "12"
    * pass.
    */
   public static boolean hasWordContent(LayoutElement element) {
      TextElement text;
      boolean result;
      if ((text = TypeHelper.tryCast(element, TextElement.class)) != null) {
         result = text.getText().length() > 1 || !CharHelper.isSpace(text.getText().charAt(0)) && !CharHelper.isDigit(text.getText().charAt(0));
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Accepts ASCII letters, digits, spaces and any character above U+A7F8.
    */
   public static boolean isTextChar(char c) {
      return CharHelper.isAsciiLetter(c) || CharHelper.isDigit(c) || CharHelper.isSpace(c) || c > '\ua7f8';
   }

   /**
    * Same as isTextChar but without spaces.
    */
   public static boolean isNarrowChar(char c) {
      return CharHelper.isAsciiLetter(c) || CharHelper.isDigit(c) || c > '\ua7f8';
   }

   /**
    * Finds parts whose height differs from their neighbor's by a factor between 1.15 and 2.5 with
    * different tops, gives them an offset and marks them for re-adding as prefix or suffix parts,
    * then rebuilds the line if anything was marked.
    */
   public static void alignSegments(TextLine line) {
      List<LayoutElement> combo = new LinkedList<>();
      // 0 keeps a part as it is, 1 re-adds it as a prefix part, 2 as a suffix part
      int[] alignment = new int[line.size()];
      boolean isModified = false;
      if (line.size() > 0) {
         // combo[i] always holds line.getElement(i), so alignment[i] applies to combo[i] during
         // the rebuild.
         combo.add(line.getElement(0));
      }

      for (int p = 1; p < line.size(); p++) {
         LayoutElement left = line.getElement(p - 1);
         LayoutElement right = line.getElement(p);
         combo.add(right);
         // Neighbors are considered only when their smaller horizontal gap is below 0.75 and their
         // vertical gap below 1.
         double dh = MathHelper.min(FloatUtil.horizontalGap(left, right), FloatUtil.horizontalGap(right, left));
         double dv = FloatUtil.verticalGap(right, left);
         if (dh < 0.75D && dv < 1.0D) {
            // The right part is smaller: the left must end with a text character and the right
            // must start with a narrow one.
            if (left.getHeight() / right.getHeight() > 1.15F && left.getHeight() / right.getHeight() < 2.5F && !FloatFormatter.isClose(left.getBox().getTop(), right.getBox().getTop()) && isTextChar(left.getText().charAt(left.getText().length() - 1)) && isNarrowChar(right.getText().charAt(0))) {
               // A part is marked 1 when left's bottom exceeds its bottom minus 5 divided by the
               // right height. Bottoms of 100 and 102 with a height of 10 compare 100 to 101.5, so
               // it is marked 2.
               alignment[p] = left.getBounds().getBottom() > right.getBounds().getBottom() - 5.0F / right.getHeight() ? 1 : 2;
               line.getElement(p).setOffset(LayoutContext.current().options().direction() == 0 ? (left.getBox().getTop() - line.getElement(p).getBox().getTop()) / left.getHeight() : -(left.getBox().getTop() - line.getElement(p).getBox().getTop()));

               int j;
               // Extends the marking to following parts of the same height as right that stay
               // close to left and to each other.
               for (j = p + 1; j < line.size() && FloatFormatter.isClose(right.getHeight(), line.getElement(j).getHeight()) && Math.min(FloatUtil.horizontalGap(line.getElement(j), left), FloatUtil.horizontalGap(left, line.getElement(j))) < 0.75F && FloatUtil.verticalGap(line.getElement(j), line.getElement(j - 1)) < 0.75D; ++j) {
                  alignment[j] = left.getBounds().getBottom() > line.getElement(j).getBounds().getBottom() - 5.0F / right.getHeight() ? 1 : 2;
                  line.getElement(j).setOffset(LayoutContext.current().options().direction() == 0 ? (left.getBox().getTop() - line.getElement(j).getBox().getTop()) / left.getHeight() : -(left.getBox().getTop() - line.getElement(j).getBox().getTop()));
                  combo.add(line.getElement(j));
               }

               isModified = true;
               if (j < line.size()) {
                  combo.add(line.getElement(j));
               }

               // Continues after the run. Element j was already added to combo, and the loop
               // increment moves p to j + 1.
               p = j;
            } else if (right.getHeight() / left.getHeight() > 1.15F && right.getHeight() / left.getHeight() < 2.5F && !FloatFormatter.isClose(left.getBox().getTop(), right.getBox().getTop()) && isNarrowChar(left.getText().charAt(left.getText().length() - 1)) && isTextChar(right.getText().charAt(0))) {
               alignment[p - 1] = left.getBounds().getBottom() - 5.0F / left.getHeight() < right.getBounds().getBottom() ? 1 : 2;
               line.getElement(p - 1).setOffset(LayoutContext.current().options().direction() == 0 ? (right.getBox().getTop() - line.getElement(p - 1).getBox().getTop()) / left.getHeight() : -(right.getBox().getTop() - line.getElement(p - 1).getBox().getTop()));

               // The backward walk stops at parts that already have a mark, so earlier assignments
               // are kept.
               for (int j = p - 2; j >= 0 && FloatFormatter.isClose(left.getHeight(), line.getElement(j).getHeight()) && Math.min(FloatUtil.horizontalGap(line.getElement(j), right), FloatUtil.horizontalGap(right, line.getElement(j))) < 0.75F && FloatUtil.verticalGap(line.getElement(j + 1), line.getElement(j)) < 0.75D && alignment[j] == 0; --j) {
                  alignment[j] = line.getElement(j).getBounds().getBottom() - 5.0F / line.getElement(j).getHeight() < right.getBounds().getBottom() ? 1 : 2;
                  line.getElement(j).setOffset(LayoutContext.current().options().direction() == 0 ? (right.getBox().getTop() - line.getElement(j).getBox().getTop()) / left.getHeight() : -(right.getBox().getTop() - line.getElement(j).getBox().getTop()));
               }

               isModified = true;
            }
         }
      }

      // Clears and releases the line, then re-adds every part in its original order, with the role
      // its mark chooses.
      if (isModified) {
         line.clear();
         line.release();

         for (int i = 0; i < combo.size(); ++i) {
            switch (alignment[i]) {
               case 0:
                  line.addPart(combo.get(i));
                  break;
               case 1:
                  line.addPrefixPart(combo.get(i));
                  break;
               case 2:
                  line.addSuffixPart(combo.get(i));
                  break;
               default:
                  break;
            }
         }
      }

   }

   /**
    * Holds one proposed pairing: both candidate elements, the two order values from findCandidate,
    * and the spacing used as its score when links compete.
    */
   private static class Candidate {
      private TextElement first;
      private TextElement second;
      private int kind;
      private int order;
      private float score;

      public Candidate(TextElement first, TextElement second, int matchType, int matchOrder, float score) {
         this.first = first;
         this.second = second;
         this.kind = matchType;
         this.order = matchOrder;
         this.score = score;
      }

      public TextElement getFirst() {
         return this.first;
      }

      public TextElement getSecond() {
         return this.second;
      }

      public int getKind() {
         return this.kind;
      }

      public int getOrder() {
         return this.order;
      }

      public float getScore() {
         return this.score;
      }
   }
}
