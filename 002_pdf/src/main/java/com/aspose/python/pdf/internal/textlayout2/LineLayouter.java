/*
 * Turns layout elements into output blocks: a paragraph becomes a CompositeBlock with geometry
 * properties and one TextAtom per text part, a picture becomes a FragmentBlock, and any other
 * element is handed to the ItemList base class. layoutElement calls layoutInto and appends the
 * result to the root block only when this class built it. For paragraphs, buildLineProperties
 * computes the keyed properties and updates shared state on resourceQueue (current Y, last
 * element, leading offset). collectLines or collectItems then splits the lines into parts, and
 * addLines merges them and emits atoms. Paragraphs and pictures must be laid out in document
 * order, because each vertical gap is measured from the current Y left by the previous element.
 */
package com.aspose.python.pdf.internal.textlayout2;

import com.aspose.python.pdf.internal.htmlcontext.DocumentContext;

import com.aspose.python.pdf.internal.blocks.AtomProperties;
import com.aspose.python.pdf.internal.blocks.Block;
import com.aspose.python.pdf.internal.blocks.CompositeBlock;
import com.aspose.python.pdf.internal.blocks.FragmentBlock;
import com.aspose.python.pdf.internal.blocks.TextAtom;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.layoutbuilder.RenderingContext;
import com.aspose.python.pdf.internal.layout3.ParagraphElement;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.PictureElement;
import com.aspose.python.pdf.internal.layout3.PlacementLine;
import com.aspose.python.pdf.internal.layout3.TextLine;
import com.aspose.python.pdf.internal.layout3.TextPart;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout3.PdfItemList;
import com.aspose.python.pdf.internal.layout3.LayoutFrame;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.ColorHelper;
import com.aspose.python.pdf.internal.contentopt.ShapeOptimizer;
import com.aspose.python.pdf.internal.mathutil.ArrayMath;
import com.aspose.python.pdf.internal.hashtable.ObjectList;
import com.aspose.python.pdf.internal.hashtable.ObjectCollection;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class LineLayouter extends ItemList {
  /**
   * In collectLines, a text line whose text is longer than this many characters always ends its
   * last part with a carriage return instead of a space.
   */
  private final int maxTokenLength = 150;
  /**
   * Set to true when layoutInto built its own block for a paragraph or picture, and false when it
   * delegated to the base class; layoutElement reads it to decide whether to append currentBlock.
   */
  private boolean hasLayout;
  /**
   * Passed unchanged to every FragmentBlock that addFragment creates.
   */
  private boolean preserveBreaks = false;
  /**
   * Holds the most recent block; layoutInto replaces it with the CompositeBlock for each
   * paragraph, and addLines appends some finished parts directly to it.
   */
  private Block currentBlock = null;
  /**
   * Set to the paragraph at the end of buildLineProperties, and cleared there when the last
   * recorded element does not match the paragraph's parent.
   */
  private ParagraphElement lastRun = null;

  public LineLayouter(ItemList owner, DocumentContext resourceQueue) {
    super(owner, resourceQueue);
  }

  public LineLayouter(DocumentContext resourceQueue) {
    this(null, resourceQueue);
  }

  @Override
  public boolean layoutElement(LayoutElement root) {
    // A one-element array acts as an out-parameter, so layoutInto can return both a success flag
    // and the block it built.
    Block[] block = {currentBlock};
    boolean result = layoutInto(root, block);
    currentBlock = block[0];

    // When the element went through the base class, hasLayout is false and nothing is appended
    // here.
    if (result) {
      if (hasLayout) {
        resourceQueue.getRootBlock().add(currentBlock);
      }
    }

    return result;
  }

  /**
   * Clears block[0] first, so a caller sees null when the element is delegated. A TextLine is
   * rewrapped and recursed on. A ParagraphElement is normalized, given properties, split into
   * parts and emitted. A PictureElement becomes a fragment.
   */
  public boolean layoutInto(LayoutElement element, Block[] block) {
    Block childBlock = null;
    block[0] = childBlock;

    if (isContainer(element)) {
      // A single text line is wrapped into a paragraph and laid out as one.
      ParagraphElement container = null;
      TextLine line = TypeHelper.asType(element, TextLine.class);

      if (line != null) {
        container = new ParagraphElement();
        container.setParent(element.getParent());

        // The new paragraph keeps the line's parent so that buildLineProperties transforms its
        // points against the same ancestor; the recursive call then takes the paragraph branch.
        for (LayoutCursor cursor : line) {
          container.add(cursor.getElement());
        }

        return layoutInto(container, block);
      }

      // This cast holds because isContainer accepts only ParagraphElement or TextLine, and a
      // TextLine returned above.
      container = (ParagraphElement) element;
      container.normalize();

      // buildLineProperties also moves the queue's current Y and last element, so it runs exactly
      // once per paragraph and before its parts are collected.
      AtomProperties atomProperties = buildLineProperties(container);
      TextRenderingOptions textOptions = RenderingContext.getInstance().getTextOptions();

      // With render mode 0, flow mode 0 and keep offsets off, the horizontal values
      // buildLineProperties stored under keys 2 and 3 are dropped.
      if (textOptions.getRenderMode() == 0 && textOptions.getFlowMode() == 0 && textOptions.isKeepOffsets() == false) {
        atomProperties.remove(3);
        atomProperties.remove(2);
      }

      block[0] = new CompositeBlock(atomProperties, container);
      currentBlock = block[0];

      ObjectList lines = null;

      // Render mode 1 joins lines with plain separators; every other mode uses collectLines, which
      // looks ahead to choose a space or a carriage return.
      if (textOptions.getRenderMode() == 1) {
        lines = collectItems(container);
      } else {
        lines = collectLines(container, atomProperties);
      }

      // Takes the largest lineHeight among parts that report one; 0 means none was found. Example:
      // heights 12, 14 and 10 store "14" under key 30.
      int lineHeightMax = 0;

      for (Object lineReal : lines) {
        TextPart tline = TypeHelper.asType(lineReal, TextPart.class);

        if (tline == null || tline.hasLineHeight() == false) {
          continue;
        }

        if (lineHeightMax == 0) {
          lineHeightMax = tline.lineHeight;
        } else {
          lineHeightMax = MathHelper.max(lineHeightMax, tline.lineHeight);
        }
      }

      if (lineHeightMax != 0) {
        atomProperties.set(30, String.valueOf(lineHeightMax));
      }

      addLines(lines, block);

      // When the first part is vertically scaled, key 1 is raised by ascent × (1 − scale).
      // Example: ascent 10 and scale 0.8 add 2 to key 1 and store 0.8 under key 32.
      if (lines.size() > 0) {
        TextPart firstLine = TypeHelper.asType(lines.get_Item(0), TextPart.class);

        if (firstLine != null) {
          if (!FloatFormatter.areEqual(firstLine.getVerticalScale(), 1f)) {
            float additional = firstLine.getFont().getAscent() * (1 - firstLine.getVerticalScale());
            atomProperties.set(1, TypeHelper.box(TypeHelper.castTo(atomProperties.get(1), float.class) + additional));
            atomProperties.set(32, TypeHelper.box(firstLine.getVerticalScale()));
          }
        }
      }

      hasLayout = true;
      return true;      
    } else {
      if (isRun(element)) {
        addFragment((PictureElement)element, block);
        hasLayout = true;
        return true;
      } else {
        // hasLayout is cleared, so layoutElement does not append a stale currentBlock for this
        // element.
        boolean result = super.layoutElement(element);
        hasLayout = false;
        return result;
      }
    }
  }

  /**
   * Measures three distances between the fragment and its container: left edges, right edges and
   * position X; with no container each is measured from 0. It maps the index that
   * ArrayMath.indexOfMax reports as 0→0, 1→2 and 2→1, and stores that under key 11. Example:
   * reported index 1 gives origin 2.
   */
  private static AtomProperties computeShift(PictureElement fragment) {
    double[] comparative = {0, 0, 0};
    LayoutElement root = null;
    boolean[] justCreatedContainer = {false};
    root = ShapeOptimizer.findContainer(fragment, justCreatedContainer);

    comparative[0] = MathHelper.abs(fragment.getBounds().getX() - (root != null ? root.getBounds().getX() : 0));
    comparative[1] = MathHelper.abs(fragment.getBounds().getRight() - (root != null ? root.getBounds().getRight() : 0));
    comparative[2] = MathHelper.abs(fragment.getPosition().getX() - (root != null ? root.getPosition().getX() : 0));

    int[] argmax = {0};
    ArrayMath.indexOfMax(comparative, argmax);
    int resultingOrigin = 0;

    switch (argmax[0]) {
      case 0:
        resultingOrigin = 0;
        break;
      case 1:
        resultingOrigin = 2;
        break;
      case 2:
        resultingOrigin = 1;
        break;
      default:
        // Reached only if the reported index falls outside 0..2.
        throw new CharacterException("Please report exception.");
    }

    AtomProperties props = new AtomProperties();
    props.put(11, resultingOrigin);
    return props;
  }

  /**
   * True only when the parent is a PdfItemList whose isBlock is false; a null or other parent
   * gives false, so addFragment then passes true to FragmentBlock.
   */
  private static boolean isInlineParent(LayoutElement element) {
    return (element.getParent() instanceof PdfItemList) && (((PdfItemList)element.getParent()).isBlock() == false);
  }

  /**
   * Keeps one pending part, `last`, while walking the parts in order. A following part with the
   * same style may be merged into it; otherwise the pending part is emitted as a TextAtom. A
   * picture first flushes the pending part, so atom order follows item order. The final pending
   * part is emitted after the loop.
   */
  private void addLines(ObjectList lines, Block[] block) {
    TextPart last = null;
    TextPart butLast = null;
    float prevLineHeight = 0f;

    CompositeBlock composite = TypeHelper.asType(block[0], CompositeBlock.class);

    for (int i = 0; i < lines.size(); i++) {
      TextPart line = TypeHelper.asType(lines.get_Item(i), TextPart.class);

      if (line == null) {
        if (last != null) {
          block[0].add(buildPart(last));
          last = null;
        }

        PictureElement fragment = TypeHelper.asType(lines.get_Item(i), PictureElement.class);
        if (fragment != null) {
          addFragment(fragment, block);
        }
      } else {
        // Runs for every text part, including ones later merged, so their items still reach key 25
        // of the block.
        attachLineItems(line, composite);

        if (last == null) {
          butLast = last;
          last = line;

        } else {
          TextRenderingOptions textOptions = RenderingContext.getInstance().getTextOptions();

          // A merge needs four things: no "\r" already in the pending text, the same style, render
          // mode not 0, and either flow mode not 0 or (render mode not 1 and compact mode off).
          // Example: render mode 1, compact off and flow mode 0 never merges.
          if (StringHelper.indexOf(last.getText(), "\r") == -1 && line.isSameStyle(last)
            && (textOptions.getRenderMode() != 1 && textOptions.isCompactMode() == false
              || textOptions.getFlowMode() != 0)
            && textOptions.getRenderMode() != 0) {
            last.setText(StringHelper.concat(new String[]{last.getText(), line.getText()}));
          } else {
            currentBlock.add(buildPart(last));
            butLast = last;
            last = line;
          }
        }
      }
    }

    if (last != null) {
      // When fitText, measured from the previous emitted part's right edge, returns a single
      // space, that space is prefixed to the final part.
      if (butLast != null) {
        ObjectList parts = new ObjectList();
        float[] width = {0};
        String space = last.fitText(butLast.getLayoutBounds().getRight(), -1f, width, parts, 0, 0);

        if (" ".equals(space)) {
          last.setText(StringHelper.concat(new String[]{space, last.getText()}));
        }
      }

      block[0].add(buildPart(last));
    }
  }

  /**
   * Creates the list under key 25 the first time it is needed, then appends the line's items. Does
   * nothing when the line has no items or the block is not a CompositeBlock, including a null
   * block.
   */
  private static void attachLineItems(TextPart line, CompositeBlock composite) {
    if (line.getItems().size() == 0 || composite == null) {
      return;
    }

    if (composite.getProperties().contains(25) == false) {
      composite.getProperties().put(25, new ObjectList());
    }

    ((ObjectList)composite.getProperties().get(25)).addRange((ObjectCollection)line.getItems());
  }

  private void addFragment(PictureElement fragment, Block[] block) {
    // If no block exists yet, the fragment block becomes block[0]; otherwise it is added as a
    // child.
    FragmentBlock fragmentBlock = new FragmentBlock(fragment, !isInlineParent(fragment), preserveBreaks, fragment.getContent(), computeShift(fragment));

    if (block[0] == null) {
      block[0] = fragmentBlock;
    } else {
      block[0].add(fragmentBlock);
    }

    LayoutElement root = null;
    boolean[] justCreatedContainer = {false};
    root = ShapeOptimizer.findContainer(fragment, justCreatedContainer);

    // The current Y moves to the fragment's bottom, transformed through its container when there
    // is one, so the next paragraph's gap is measured from the bottom of the picture.
    PointF origin = (root == null)? new PointF(fragment.getBounds().getX(), fragment.getBounds().getBottom()) :
      root.transformPoint(new PointF(fragment.getBounds().getX(), fragment.getBounds().getBottom()), resourceQueue.getTransform()).copy();

    resourceQueue.setCurrentY(origin.getY());
  }

  /**
   * Copies the part's style into fresh properties. Key 40 is written only when there is a link
   * color and key 35 only for a nonzero rise. Exactly one of keys 31 and 30 is written, depending
   * on isUseLineHeight.
   */
  private static TextAtom buildPart(TextPart part) {
    AtomProperties properties = new AtomProperties();
    properties.put(23, part.getFont());
    properties.put(21, ColorHelper.fromColor(part.getColor()).toArgb());

    if (part.getLinkColor() != null) {
      properties.put(40, ColorHelper.fromColor(part.getLinkColor()));
    }
    
    properties.put(27, part.getOpacity());
    properties.put(39, part.getFontSize());
    properties.put(28, part.getLeading());
    properties.put(29, part.getWidth());
    properties.put(6, part.getSpacing().getValue());
    
    if (RenderingContext.getInstance().getTextOptions().isUseLineHeight() == false) {
      properties.put(31, part.isFixedWidth());
    } else {
      properties.put(30, String.valueOf(part.lineHeight));
    }

    if (FloatFormatter.areEqual(part.getRise(), 0f) == false) {
      properties.put(35, TypeHelper.box(part.getRise()));
    }

    return new TextAtom(part.getText(), properties, part.getSourceStart(), part.getSourceEnd());
  }

  /**
   * Each TextLine is expanded with layoutParts, using a right limit of −1 in wrap mode 0 and the
   * paragraph's right edge otherwise. Pictures are kept as they are and other item kinds are
   * dropped. The last part of every line except the final one gets a space, or a carriage return
   * when the queue keeps line breaks.
   */
  private ObjectList collectItems(ParagraphElement run) {
    ObjectList lines = new ObjectList();

    for (int i = 0; i < run.getLineCount(); i++) {
      PlacementLine runLine = run.getLine(i);

      // Option 3 is turned off for any placement line that holds more than one item; collectLines
      // does the same.
      if (runLine.getItemCount() > 1) {
        runLine.setOption(3, false);
      }

      for (int j = 0; j < runLine.getItemCount(); j++) {
        TextLine textLine = null;

        if (runLine.getItem(j) instanceof TextLine) {
          textLine = (TextLine)runLine.getItem(j);
        }

        if (textLine == null) {
          PictureElement fragment = null;

          if (runLine.getItem(j) instanceof PictureElement) {
            fragment = (PictureElement)runLine.getItem(j);
          }

          if (fragment != null) {
            lines.addItem(fragment);
          }
        } else {
          ObjectList partsHolder = null;
          partsHolder = textLine.layoutParts(resourceQueue.getWrapMode(), run.getBounds().getX(), resourceQueue.getWrapMode() == 0 ? -1 : run.getBounds().getRight());

          // A text line with no parts adds nothing and gets no separator.
          if (partsHolder.size() == 0) {
            continue;
          }

          TextPart last = null;

          if (partsHolder.get_Item(partsHolder.size() - 1) instanceof TextPart) {
            last = (TextPart)partsHolder.get_Item(partsHolder.size() - 1);
          }

          if (last != null) {
            if (i != run.getLineCount() - 1) {
              last.setText(StringHelper.concatObjects(new Object[]{last.getText(), !resourceQueue.isKeepLineBreaks() ? ' ' : '\r'}));
            }
          }

          lines.addRange((ObjectCollection)partsHolder);          
        }
      }
    }

    return lines;
  }

  /**
   * Works like collectItems but looks one line ahead. The first TextLine of the next line is laid
   * out early and cached in overachievers, so it is not laid out twice. Separators are chosen per
   * line and appended only after the loop.
   */
  private ObjectList collectLines(ParagraphElement run, AtomProperties properties) {
    ObjectList lines = new ObjectList();
    Map<TextLine, ObjectList> overachievers = new HashMap<>();
    Map<TextPart, Boolean> overachieversEnd = new HashMap<>();
    List<TextPart> overachieversEndList = new LinkedList<>();

    for (int i = 0; i < run.getLineCount(); i++) {
      PlacementLine runLine = run.getLine(i);
      TextPart nextPart = null;
      ObjectList nextParts = null;

      if ((i < run.getLineCount() - 1)) {
        PlacementLine nextRunLine = run.getLine(i + 1);

        if (nextRunLine.getItemCount() > 0 && TypeHelper.isInstance(nextRunLine.getItem(0), TextLine.class)) {
          nextParts = ((TextLine)nextRunLine.getItem(0)).layoutParts(
            resourceQueue.getWrapMode(),
            run.getBounds().getX(),
            resourceQueue.getWrapMode() == 0 ? -1 : run.getBounds().getRight()
          );

          overachievers.put((TextLine)nextRunLine.getItem(0), nextParts);

          if (nextParts.size() > 0 && nextParts.get_Item(0) instanceof TextPart) {
            nextPart = (TextPart)nextParts.get_Item(0);
          }
        }
      }

      if (runLine.getItemCount() > 1) {
        runLine.setOption(3, false);
      }

      for (int j = 0; j < runLine.getItemCount(); j++) {
        TextLine textLine = null;

        if (runLine.getItem(j) instanceof TextLine) {
          textLine = (TextLine)runLine.getItem(j);
        }

        if (textLine == null) {
          PictureElement fragment = null;

          if (runLine.getItem(j) instanceof PictureElement) {
            fragment = (PictureElement)runLine.getItem(j);
          }

          if (fragment != null) {
            lines.addItem(fragment);
          }
        } else {
          ObjectList partsHolder = overachievers.get(textLine);
          
          if (partsHolder == null) {
            partsHolder = textLine.layoutParts(resourceQueue.getWrapMode(), run.getBounds().getX(), resourceQueue.getWrapMode() == 0 ? -1 : run.getBounds().getRight());
          }
          
          if (partsHolder.size() == 0) {
            continue;
          }

          TextPart last = TypeHelper.asType(partsHolder.get_Item(partsHolder.size() - 1), TextPart.class);

          if (last != null && i != run.getLineCount() - 1) {
            // A line is marked newLined when any of these holds: its text exceeds maxTokenLength;
            // the next line's first part is wider than TextLine.getPartSpaceWidth; or the first
            // non-blank next part, with a leading space, would have fit in the room left on this
            // line.
            boolean newLined = textLine.getText().length() > maxTokenLength;

            if (newLined == false) {
              newLined = nextPart != null && nextPart.getWidth() > TextLine.getPartSpaceWidth(nextPart);
            }

            if (newLined == false && nextParts != null) {
              for (Object nextReal : nextParts) {
                TextPart next = (TextPart)nextReal;

                if (StringHelper.isNullOrEmpty(StringHelper.trim(next.getText(), new char[] {' '}))) {
                  continue;
                }

                // Room is the paragraph's right edge minus this line's right edge, with 1 unit of
                // tolerance. Example: edges 500 and 420 leave 80; a " word" measuring 60 passes 80
                // ≥ 59, so newLined is true. Only the first non-blank part is checked because of
                // the break.
                newLined = run.getBounds().getRight() - textLine.getBounds().getRight() >= next.getFont().measureWidth(StringHelper.concat(new String[]{" ", next.getText()})) - 1;
                break;
              }
            }

            // The list keeps the order of the tails and the map holds each tail's decision; the
            // text is changed only after every line is scanned.
            overachieversEndList.add(last);
            overachieversEnd.put(last, newLined);
          }

          lines.addRange((ObjectCollection)partsHolder);
        }
      }
    }

    // When line breaks are kept and at least one tail was recorded, key 3 is removed from the
    // paragraph properties.
    if (overachieversEnd.size() > 0 && resourceQueue.isKeepLineBreaks()) {
      properties.remove(3);
    }

    for (TextPart dualTail : overachieversEndList) {
      // With kept line breaks every tail gets "\r"; otherwise only newLined tails do and the rest
      // get a space. The paragraph's last line never gets either.
      dualTail.setText(dualTail.getText() + (!resourceQueue.isKeepLineBreaks() && !overachieversEnd.get(dualTail) ? ' ' : '\r'));
    }

    return lines;
  }

  /**
   * Returns the element itself or its nearest ancestor that is a LayoutFrame, or null when the
   * parent chain ends without one.
   */
  private LayoutFrame findFrame(LayoutElement desiredLayout) {
    if (desiredLayout == null) {
      return null;
    }

    LayoutFrame result = TypeHelper.asType(desiredLayout, LayoutFrame.class);

    if (result != null) {
      return result;
    } else {
      return findFrame(desiredLayout.getParent());
    }
  }

  /**
   * Computes the paragraph's keyed geometry from its bounds, its line metrics and the queue's
   * state. It also updates the queue's last element, leading offset and current Y. It must run
   * once per paragraph in document order, because the vertical gap under key 4 is read from the
   * current Y left by the previous element.
   */
  private AtomProperties buildLineProperties(ParagraphElement run) {
    TextRenderingOptions textOptions = RenderingContext.getInstance().getTextOptions();
    AtomProperties properties = new AtomProperties();
    float firstLineBaselineOffset = run.getFirstLineBaselineOffset();
    boolean darkx86 = true;
    float negativeOffset = 0f;

    // darkx86 turns false only when the last recorded element matches this paragraph's parent in
    // both bounds and text, that is, a following paragraph in the same parent.
    if (resourceQueue.getLastElement() != null && run.getParent() != null
      && RectangleF.areEqual(resourceQueue.getLastElement().getBounds(), run.getParent().getBounds())
      && StringHelper.areEqual(resourceQueue.getLastElement().getText(), run.getParent().getText())) {
      darkx86 = false;
    } else {
      this.lastRun = null;
    }

    LayoutFrame finalLayoutAncestor = findFrame(run.getParent());

    if (darkx86 && finalLayoutAncestor == null) {
      // With no frame ancestor and no matching parent, key 13 takes the line height in wrap mode 0
      // and the line spacing otherwise.
      float scale = (resourceQueue.getWrapMode() == 0 ? run.getLineHeight() : run.getLineSpacing());
      properties.put(13, scale);
    } else {
      float linespace = run.getLineSpacing();
      float linemax = run.getLineHeight();

      properties.put(26, linemax);

      if (textOptions.getRenderMode() == 0 && resourceQueue.getWrapMode() == 0) {
        // Spacing above the height is stored negated under key 37 and kept as negativeOffset for
        // key 1 below. Example: spacing 16 and height 12 give −4 and an offset of 4.
        if (linespace > linemax) {
          negativeOffset = linespace - linemax;
          properties.put(37, -(linespace - linemax));
        } else {
          if (resourceQueue.isKeepLineBreaks() == false) {
            properties.put(4, linemax - linespace);
          }
        }
      } else {
        if (resourceQueue.getWrapMode() == 0) {
          if (linespace < linemax) {
            // Adds the fractional part of height % spacing to the spacing unless it is below 0.4.
            // Example: height 15 and spacing 10.3 give 4.7, so the fraction 0.7 makes the spacing
            // 11.0; height 12 and spacing 10 leave it unchanged.
            float secondBaseline = linemax % linespace;

            secondBaseline = secondBaseline - (float)MathHelper.floor(secondBaseline);

            if (secondBaseline < 0.4f) {
              secondBaseline = 0f;
            }

            linespace = linespace + secondBaseline;
          }
        }
      }

      // Inside a parent paragraph the spacing above the line height goes into the offset.
      if (textOptions.getRenderMode() == 0
        && resourceQueue.getWrapMode() == 0
        && (ParagraphElement)TypeHelper.asType(run.getParent(), ParagraphElement.class) != null) {
        // Example: spacing 18 and height 14 write 4 under key 4, replacing any earlier value, and
        // store 14 under key 13.
        if (linespace > linemax) {
          properties.put(4, linespace - linemax);
          linespace = linemax;
        }
      }

      properties.put(13, linespace);
    }

    // Render mode 0 with wrap mode 0 forces 0; otherwise the paragraph's alignment is used. Value
    // 3 also stores the paragraph height under key 6.
    int mode = textOptions.getRenderMode() == 0 && resourceQueue.getWrapMode() == 0 ? 0 : run.getAlignment();

    properties.put(11, mode);

    if (mode == 3) {
      properties.put(6, run.getBounds().getHeight());
    }

    PointF previousTopLeft = null;

    if (run.getParent() == null) {
      previousTopLeft = new PointF(run.getBounds().getX(), run.getBounds().getY());
    } else {
      // The top-left point is transformed through the parent; with a frame ancestor, only X is
      // replaced by the frame-transformed X while Y stays.
      previousTopLeft = run.getParent().transformPoint(new PointF(run.getBounds().getX(), run.getBounds().getY()), resourceQueue.getTransform()).copy();
    }

    if (finalLayoutAncestor != null) {
      previousTopLeft.setX(finalLayoutAncestor.transformPoint(
        new PointF(run.getBounds().getX(), run.getBounds().getY()), resourceQueue.getTransform()).copy().getX()
      );
    }

    // The gap between this paragraph's top and the bottom that the previous paragraph or picture
    // left in the current Y.
    float previousDelta = previousTopLeft.getY() - resourceQueue.getCurrentY();

    if (darkx86) {
      // Walks up from the last element to an ancestor matching the frame in bounds and text. A gap
      // above 1 is used only when such an ancestor exists; otherwise key 4 is the first line's top
      // minus the frame's top.
      if (finalLayoutAncestor != null && run.getItemCount() > 0) {
        float previousLineTopLeft = run.getLine(0).getBounds().getTop();
        LayoutElement topmostOverlapping = null;
        topmostOverlapping = resourceQueue.getLastElement();

        while (topmostOverlapping != null
          && (RectangleF.areEqual(topmostOverlapping.getBounds(), finalLayoutAncestor.getBounds()) == false
          || StringHelper.areEqual(topmostOverlapping.getText(), finalLayoutAncestor.getText()) == false)) {
          topmostOverlapping = topmostOverlapping.getParent();
        }

        properties.put(4, previousDelta > 1f && topmostOverlapping != null ? previousDelta : previousLineTopLeft - finalLayoutAncestor.getBounds().getTop());
      } else {
        // Without a frame, a negative gap is clamped to 0.
        properties.put(4, previousDelta < 0 ? 0 : previousDelta);
      }
    } else {
      // In the matching-parent case, key 4 is only overwritten when line breaks are kept or
      // wrapping is on; otherwise the value from the spacing branch stays.
      if (resourceQueue.isKeepLineBreaks() || resourceQueue.getWrapMode() != 0) {
        properties.put(4, previousDelta < 0 ? 0 : previousDelta);
      }
    }

    // The next paragraph's darkx86 check compares its parent against this value.
    resourceQueue.setLastElement(run.getParent());

    if (resourceQueue.getRootBlock().getProperties().contains(6)) {
      // When the root block has key 6 and X reaches or passes it, X is reset to 0 before being
      // stored under key 2.
      if (previousTopLeft.getX() >= (float)resourceQueue.getRootBlock().getProperties().get(6)) {
        previousTopLeft.setX(0);
      }
    }

    properties.put(2, previousTopLeft.getX());

    // Key 3 is set only for multi-line paragraphs without kept line breaks, when the root block
    // has key 6 and the parent is shorter than that value. It holds the paragraph's right edge
    // when the parent has no parent, and 0 otherwise.
    if (run.getLineCount() > 1 && resourceQueue.isKeepLineBreaks() == false) {
      if (resourceQueue.getRootBlock().getProperties().contains(6)) {
        if (run.getParent() != null) {
          if (run.getParent().getBounds().getHeight() < (float)resourceQueue.getRootBlock().getProperties().get(6)) {
            if (run.getLineCount() > 1) {
              float alignSpecial = 0;

                if (run.getParent() == null || run.getParent().getParent() == null) {
                  alignSpecial = run.getBounds().getRight();
                }

              properties.put(3, alignSpecial < 0 ? 0 : alignSpecial);
            }
          }
        }
      }
    }

    // Example: height 40 and first baseline offset 10 give 1 + 3/5 = 1.6, so a width of 200 adds
    // 200 − 125 = 75 to the leading offset.
    float pendingLeading = (1 + (run.getBounds().getHeight() / firstLineBaselineOffset - 1) / 5);
    resourceQueue.setLeadingOffset(resourceQueue.getLeadingOffset() + run.getBounds().getWidth() - run.getBounds().getWidth() / pendingLeading);

    // Move the current vertical position to the paragraph's bottom.
    PointF downRight = null;

    if (run.getParent() == null) {
      downRight = new PointF(run.getBounds().getRight(), run.getBounds().getBottom());
    } else {
      downRight = run.getParent().transformPoint(new PointF(run.getBounds().getRight(), run.getBounds().getBottom()), resourceQueue.getTransform()).copy();
    }

    // This runs after previousDelta is taken, so that gap still uses the previous bottom; later
    // elements then measure from this paragraph's bottom.
    resourceQueue.setCurrentY(downRight.getY());

    RectangleF bounds = new RectangleF();
    // Keys 0, 1, 7 and 41 are written only when the first item of the first line is a TextLine.
    TextLine traceLine = TypeHelper.asType(run.getLineItem(0, 0).getElement(), TextLine.class);
    float testShift = 0f;

    if (traceLine != null) {
      float glyphHeight = traceLine.getLineHeight();

      // A plain line uses its own bounds. A composite or split line uses its first cursor's
      // element, widened to the whole line in render mode 1 or compact mode when flow mode is 0.
      if ((traceLine.isComposite() == false) && (traceLine.isSplit() == false)) {
        traceLine.getBounds().copyTo(bounds);
      } else {   
        traceLine.getCursor(0).getElement().getBounds().copyTo(bounds);
        if (textOptions.getRenderMode() == 1 || textOptions.isCompactMode()) {
          if (textOptions.getFlowMode() == 0) {
            bounds.setWidth(traceLine.getBounds().getWidth());
          }
        }
      }

      if (textOptions.getFlowMode() != 0) {
        // Kept only when strictly between 0 and the font size. Example: current Y 105, bounds Y
        // 100 and font size 12 give a shift of 5; a difference of 15 gives 0.
        testShift = resourceQueue.getCurrentY() - bounds.getY();

        if (testShift > 0 && testShift < run.getFontSize()) {
          testShift = resourceQueue.getCurrentY() - bounds.getY();
        } else {
          testShift = 0;
        }
      }

      // Example: top 100, shift 0, line height 12 and negative offset 4 give 84.
      properties.put(1, bounds.getTop() + testShift - glyphHeight - negativeOffset);
      properties.put(0, bounds.getLeft());

      if (textOptions.isStoreWidth()) {
        properties.put(41, run.getBounds().getRight());
      }
      
      // Example: width 200 and font size 10 give 215.
      properties.put(7, bounds.getWidth() + run.getFontSize() * 1.5f);
    }

    this.lastRun = run;

    return properties;
  }

  private static boolean isContainer(LayoutElement root) {
    return root instanceof ParagraphElement || root instanceof TextLine;
  }

  private static boolean isRun(LayoutElement root) {
    return root instanceof PictureElement;
  }
  
  public void setPreserveBreaks(boolean value) {
    preserveBreaks = value;
  }
}
