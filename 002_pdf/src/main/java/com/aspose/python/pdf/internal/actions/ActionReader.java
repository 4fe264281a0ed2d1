/*
 * Builds PDF element objects from a tree of named action nodes and reads typed values back out of
 * those nodes. A caller opens a node with pushAction or pushActionWithHandler and closes it with
 * loadConverters. Closing runs the node's factory and files the created element as a named result
 * on the parent node, or keeps it as the pending result when no parent is left. Each factory
 * receives this reader, and the read methods resolve names against the node of the active
 * ActionScope or, when none is active, against currentAction. The compound readers open an
 * ActionScope on a named child entry so nested reads see that child, and they dispose the scope in
 * a finally block. Fonts built by readFont are cached by a hash of family, style, capitals and
 * size.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.actiontree.ActionFactory;
import com.aspose.python.pdf.internal.actiontree.ActionNode;
import com.aspose.python.pdf.internal.actiontree.ActionScope;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.ChildFieldList;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.JumpType;
import com.aspose.python.pdf.internal.gradient.DashCap;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.gradient.LineCap;
import com.aspose.python.pdf.internal.gradient.LineJoin;
import com.aspose.python.pdf.facades.FontStyle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.Point;
import com.aspose.python.pdf.internal.imaging3.CropBox;
import com.aspose.python.pdf.internal.imaging3.ColorKey;
import com.aspose.python.pdf.internal.brushes.CapitalsMode;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.brushes.PenAlignment;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.font4.FontDataStream;
import com.aspose.python.pdf.internal.font4.FontFactory;
import com.aspose.python.pdf.internal.font4.FontParser;
import com.aspose.python.pdf.internal.font4.ParsedFont;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Push and loadConverters calls must pair up in nesting order, because loadConverters pops the top
 * node and then treats the node below it as the parent that receives the result.
 */
public class ActionReader extends ConverterRegistry implements Disposable {
   /**
    * Nodes opened but not yet closed, innermost on top; while a node is being filled the top of
    * this stack is the same object as currentAction.
    */
   private final GenericStack<ActionNode> pendingActions = new GenericStack();
   /**
    * Fonts built by readFont, keyed by computeCacheKey; a hit returns the same FontMetrics2
    * instance to every later read with an equal key.
    */
   private final HashDictionary<Integer, FontMetrics2> fontCache = new HashDictionary();
   /**
    * Node that attribute and child lookups use when no ActionScope is active; each push sets it to
    * the new node and loadConverters moves it to the parent, which is null at the root.
    */
   private ActionNode currentAction;
   /**
    * Element produced by the factory of a node closed with nothing left beneath it on the stack.
    */
   private PdfElement pendingResult;


   /**
    * Same as pushAction, but the new node also carries the given serializer; it becomes current
    * and the top of the stack.
    */
   public void pushActionWithHandler(String name, ActionFactory factory, AnnotationSerializer serializer) {
      this.currentAction = new ActionNode(name, serializer, factory);
      this.pendingActions.push(this.currentAction);
   }

   /**
    * Opens a node nested under whatever is current; lookups made without an active scope go to
    * this node until its matching loadConverters.
    */
   public void pushAction(String name, ActionFactory factory) {
      this.currentAction = new ActionNode(name, factory);
      this.pendingActions.push(this.currentAction);
   }

   /**
    * Closes the current node. With a factory, the created element receives the node's collected
    * results when it accepts children, then is filed under the node's name in the parent's
    * results, where findResultEntry and readActionValue find it. Without a factory the node itself
    * is attached as a child of the parent, where findActionEntry and the compound readers find it.
    * A root node without a factory is dropped.
    */
   public void loadConverters() {
      ActionNode parent = null;
      // The popped node is still currentAction, which is only reassigned at the end, so the
      // factory below still reads from the node being closed.
      this.pendingActions.pop();
      if(this.pendingActions.size() != 0) {
         parent = this.pendingActions.peek();
      }

      if(this.currentAction.hasFactory()) {
         // The factory runs while currentAction points at the closing node, so its reads see that
         // node's attributes, children and results.
         PdfElement element = this.currentAction.getFactory().create(this);
         if(this.currentAction.hasResults()) {
            // Results are copied in only when the created element is a ChildFieldList; for other
            // element types they stay on the node and are not attached.
            ChildFieldList childList = TypeHelper.castAs(element, ChildFieldList.class);
            if(childList != null) {
               Iterator iterator = this.currentAction.getResults().iterator();

               try {
                  while(iterator.hasNext()) {
                     PdfElement child = (PdfElement)iterator.next();
                     childList.addChild(child);
                  }
               } finally {
                  // An iterator that implements Disposable is released even when addChild throws.
                  if(TypeHelper.isInstance(iterator, Disposable.class)) {
                     ((Disposable)iterator).dispose();
                  }
               }
            }
         }

         // The element is stored under the closing node's name, the same name a later
         // findResultEntry on the parent looks up.
         if(parent != null) {
            parent.addResult(this.currentAction.getName(), element);
         } else {
            this.pendingResult = element;
         }
      } else if(parent != null) {
         parent.addChild(this.currentAction);
      }

      // At the root the parent is null, so currentAction stays null until the next push;
      // setActionArgument checks for that case.
      this.currentAction = parent;
   }

   /**
    * Does nothing when no node is open.
    */
   public void setActionArgument(String argument) {
      if(this.currentAction != null) {
         this.currentAction.setArgument(argument);
      }

   }

   /**
    * Stays set after dispose and is replaced when the next root node with a factory is closed.
    */
   public PdfElement getPendingResult() {
      return this.pendingResult;
   }

   /**
    * Parses the named attribute with the culture field this class inherits. A missing attribute
    * stores 0 and returns false, so callers tell absent from zero only by the return value. The
    * one-element array is the out parameter, a pattern every read method here shares.
    */
   public boolean readFloat(String name, float[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         value[0] = FloatFormatter.parse(str, this.culture);
         return true;
      } else {
         value[0] = 0.0F;
         return false;
      }
   }

   /**
    * Used by readCropBox for its four sides; a missing attribute stores 0.0 and returns false.
    */
   public boolean readDouble(String name, double[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         value[0] = Double.parse(str, this.culture);
         return true;
      } else {
         value[0] = 0.0D;
         return false;
      }
   }

   /**
    * Same flow with Int32 parsing; a missing attribute stores 0, which readDestination and
    * readFont rely on only through the returned flag.
    */
   public boolean readInt(String name, int[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         value[0] = Int32.parse(str, this.culture);
         return true;
      } else {
         value[0] = 0;
         return false;
      }
   }

   /**
    * A missing attribute stores false and returns false, so the stored value alone cannot
    * distinguish absent from false.
    */
   public boolean readBoolean(String name, boolean[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         value[0] = BooleanParser.parse(str);
         return true;
      } else {
         value[0] = false;
         return false;
      }
   }

   /**
    * Unlike the other scalar readers, a missing attribute leaves value[0] untouched, so the
    * caller's initial value acts as the default; readFont relies on this for Capitals, which stays
    * 1 when absent. Present text is first parsed as a member name of enumType, and if that throws
    * it is parsed as a base-10 integer, so both a member name and text like 2 are accepted.
    */
   public boolean readEnum(String name, int[] value, Class<?> enumType) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         try {
            value[0] = (int)EnumBase.parse(enumType, str);
         } catch (Exception e) {
            // Text that is neither a member name nor a decimal integer makes parseInt throw
            // NumberFormatException, which propagates to the caller and through any enclosing
            // scope's finally.
            value[0] = Integer.parseInt(str, 10);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Splits on single space characters and parses each part in order; for example 1 2.5 4 yields
    * {1, 2.5, 4}. A missing attribute stores null rather than an empty array.
    */
   public boolean readFloatArray(String name, float[][] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         String[] parts = StringHelper.split(str, ' ');
         value[0] = new float[parts.length];

         for(int i = 0; i < parts.length; ++i) {
            value[0][i] = FloatFormatter.parse(parts[i], this.culture);
         }

         return true;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Expects at least six space-separated numbers, passed in order to the Matrix2 constructor;
    * parts after the sixth are ignored and fewer than six makes the array indexing throw.
    */
   public boolean readMatrix(String name, Matrix2[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         String[] parts = StringHelper.split(str, ' ');
         Matrix2 matrix = new Matrix2(FloatFormatter.parse(parts[0], this.culture), FloatFormatter.parse(parts[1], this.culture), FloatFormatter.parse(parts[2], this.culture), FloatFormatter.parse(parts[3], this.culture), FloatFormatter.parse(parts[4], this.culture), FloatFormatter.parse(parts[5], this.culture));
         value[0] = matrix;
         return true;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * The hex digits are parsed into one 32-bit int that goes to Color2 whole; a missing attribute
    * stores null and returns false.
    */
   public boolean readColor(String name, Color2[] value) {
      String[] text = new String[]{null};
      boolean found = this.readString(name, text);
      String str = text[0];
      if(found) {
         // skip the leading marker character before the hex digits
         value[0] = new Color2(ValueFormatter.parseInt32Hex(StringHelper.substring(str, 1)));
         return true;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Base lookup for every attribute read. Without an active ActionScope it checks currentAction's
    * attribute collection with contains and then getValue; inside a scope it asks the scope's
    * node, and there true always comes with a non-null value. A scope node without attributes, or
    * a name that is not found, yields null and false.
    */
   public boolean readString(String name, String[] value) {
      if(ActionScope.current() == null) {
         if(this.currentAction.getAttributes().contains(name)) {
            value[0] = this.currentAction.getAttributes().getValue(name);
            return true;
         }
      } else {
         ActionNode node = ActionScope.current().getNode();
         if(node.hasAttributes()) {
            value[0] = node.getAttribute(name);
            return value[0] != null;
         }
      }

      value[0] = null;
      return false;
   }

   /**
    * Reads a child entry rather than an attribute and returns that entry's text, with null text
    * turned into an empty string so a found entry never yields null.
    */
   public boolean readName(String name, String[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         String text = entry.getText();
         if(text == null) {
            text = StringHelper.EMPTY;
         }

         value[0] = text;
         return true;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Needs an active ActionScope; readStringList opens one on each child before calling this.
    */
   public String getCurrentActionType() {
      return ActionScope.current().getNode().getText();
   }

   /**
    * value[0] must already hold a PointF: on success the slot is replaced by a new point, but when
    * the entry is missing the empty point is copied into the existing object.
    */
   public boolean readPoint(String name, PointF[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         // While this scope is open, ActionScope.current() returns it, so the X and Y reads
         // resolve against entry instead of the enclosing node; disposing in finally ends it even
         // if parsing throws.
         Disposable scope = new ActionScope(entry);

         boolean result;
         try {
            result = this.readPointValue(value);
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         Point.toPointF(Point.EMPTY).copyTo(value[0]);
         return false;
      }
   }

   /**
    * Same flow as readPoint with Width and Height; value[0] must be non-null for the missing-entry
    * branch.
    */
   public boolean readSize(String name, SizeF[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         boolean result;
         try {
            result = this.readSizeValue(value);
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         SizeF.EMPTY.copyTo(value[0]);
         return false;
      }
   }

   /**
    * Reads X and Y from the active scope's node or from currentAction. The && stops at the first
    * missing attribute, so Y is not read when X is absent; both are required, and the failure
    * branch copies the empty point into value[0].
    */
   public boolean readPointValue(PointF[] value) {
      float x = 0.0F;
      float y = 0.0F;
      float[] xValue = new float[]{x};
      float[] yValue = new float[]{y};
      boolean found = this.readFloat("X", xValue) && this.readFloat("Y", yValue);
      float readX = xValue[0];
      float readY = yValue[0];
      if(found) {
         value[0] = new PointF(readX, readY);
         return true;
      } else {
         PointF.EMPTY.copyTo(value[0]);
         return false;
      }
   }

   /**
    * Width and Height are both required; on failure the empty size is copied into value[0], which
    * must be non-null.
    */
   public boolean readSizeValue(SizeF[] value) {
      float width = 0.0F;
      float height = 0.0F;
      float[] widthValue = new float[]{width};
      float[] heightValue = new float[]{height};
      boolean found = this.readFloat("Width", widthValue) && this.readFloat("Height", heightValue);
      float readWidth = widthValue[0];
      float readHeight = heightValue[0];
      if(found) {
         value[0] = new SizeF(readWidth, readHeight);
         return true;
      } else {
         SizeF.EMPTY.copyTo(value[0]);
         return false;
      }
   }

   /**
    * All four of X, Y, Width and Height must be present on the entry. Success returns from inside
    * the try; a missing entry or any missing field falls through, after the scope is disposed, to
    * copying the empty rectangle into value[0], which must therefore be non-null.
    */
   public boolean readRectangle(String name, RectangleF[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         try {
            float x = 0.0F;
            float y = 0.0F;
            float width = 0.0F;
            float height = 0.0F;
            float[] xValue = new float[]{x};
            float[] yValue = new float[]{y};
            float[] widthValue = new float[]{width};
            float[] heightValue = new float[]{height};
            boolean complete = this.readFloat("X", xValue) && this.readFloat("Y", yValue) && this.readFloat("Width", widthValue) && this.readFloat("Height", heightValue);
            float readX = xValue[0];
            float readY = yValue[0];
            float readWidth = widthValue[0];
            float readHeight = heightValue[0];
            if(complete) {
               value[0] = new RectangleF(readX, readY, readWidth, readHeight);
               return true;
            }
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      }

      RectangleF.EMPTY.copyTo(value[0]);
      return false;
   }

   /**
    * Reads a link from a child entry that must contain an ActiveRect child and a JumpType
    * attribute. The link target is chosen in priority order: a Page attribute gives a page link,
    * else a Target string, else the jump type alone. Example: an entry with ActiveRect, JumpType,
    * Page 3 and a Target yields a page-3 link, and value[0] stays null whenever false is returned.
    */
   public boolean readDestination(String name, Hyperlink[] value) {
      value[0] = null;
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         try {
            // activeRect is also the object readRectangle copies the empty rectangle into on
            // failure, so its slot is never null when that branch runs.
            RectangleF activeRect = new RectangleF();
            RectangleF[] rectValue = new RectangleF[]{activeRect};
            // ActiveRect is looked up among the children of this destination entry, because the
            // scope opened above is the active one.
            boolean missingRect = !this.readRectangle("ActiveRect", rectValue);
            // On success readRectangle may put a new RectangleF into rectValue[0], so the read values
            // are copied back into activeRect, which is what the Hyperlink uses.
            rectValue[0].copyTo(activeRect);
            if(missingRect) {
               return false;
            }

            int jumpTypeDefault = 0;
            int[] jumpTypeValue = new int[]{jumpTypeDefault};
            boolean hasJumpType = this.readEnum("JumpType", jumpTypeValue, JumpType.class);
            int jumpType = jumpTypeValue[0];
            // JumpType is required even when Page or Target will decide the kind of link.
            if(!hasJumpType) {
               return false;
            }

            int pageDefault = 0;
            int[] pageValue = new int[]{pageDefault};
            boolean hasPage = this.readInt("Page", pageValue);
            int page = pageValue[0];
            // Page wins over Target: when both attributes exist, Target is never read.
            if(hasPage) {
               value[0] = new Hyperlink(activeRect.toRectangle(), page);
               return true;
            }

            String[] targetValue = new String[]{null};
            boolean hasTarget = this.readString("Target", targetValue);
            String target = targetValue[0];
            if(hasTarget) {
               value[0] = new Hyperlink(activeRect.toRectangle(), target);
               return true;
            }

            value[0] = new Hyperlink(activeRect.toRectangle(), jumpType);
            return true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      } else {
         return false;
      }
   }

   /**
    * CropLeft, CropRight, CropTop and CropBottom are read in that order, stopping at the first
    * missing one; value[0] is null whenever false is returned.
    */
   public boolean readCropBox(String name, CropBox[] value) {
      value[0] = null;
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         boolean result;
         try {
            double left = 0.0D;
            double right = 0.0D;
            double top = 0.0D;
            double bottom = 0.0D;
            double[] leftValue = new double[]{left};
            double[] rightValue = new double[]{right};
            double[] topValue = new double[]{top};
            double[] bottomValue = new double[]{bottom};
            boolean complete = this.readDouble("CropLeft", leftValue) && this.readDouble("CropRight", rightValue) && this.readDouble("CropTop", topValue) && this.readDouble("CropBottom", bottomValue);
            double readLeft = leftValue[0];
            double readRight = rightValue[0];
            double readTop = topValue[0];
            double readBottom = bottomValue[0];
            if(!complete) {
               return false;
            }

            // The constructor receives left, right, top and bottom, matching the read order.
            value[0] = new CropBox(readLeft, readRight, readTop, readBottom);
            result = true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * HighColor and LowColor must both be present on the entry; the high color is read first and a
    * missing one skips the low read.
    */
   public boolean readColorRange(String name, ColorKey[] value) {
      value[0] = null;
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         boolean result;
         try {
            Color2 high = null;
            Color2 low = null;
            Color2[] highValue = new Color2[]{high};
            Color2[] lowValue = new Color2[]{low};
            boolean complete = this.readColor("HighColor", highValue) && this.readColor("LowColor", lowValue);
            Color2 readHigh = highValue[0];
            Color2 readLow = lowValue[0];
            if(!complete) {
               return false;
            }

            // ColorKey receives the low color first and the high color second, the reverse of the
            // read order.
            value[0] = new ColorKey(readLow, readHigh);
            result = true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Looks first for a child entry and returns its stored value; otherwise it looks in the results
    * that loadConverters filed when a child node with a factory was closed. The returned flag only
    * reports that the name was found, not that the object is a ClipPath.
    */
   public boolean readActionValue(String name, ClipPath[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         value[0] = TypeHelper.castAs(entry.getValue(), ClipPath.class);
         return true;
      } else {
         PdfElement[] results = new PdfElement[]{null};
         boolean hasResult = this.findResultEntry(name, results);
         PdfElement element = results[0];
         if(hasResult) {
            value[0] = TypeHelper.castAs(element, ClipPath.class);
            return true;
         } else {
            value[0] = null;
            return false;
         }
      }
   }

   /**
    * Once the entry exists the result is always true: a Pen with the default pen color is created,
    * and only attributes that are present are passed to its setters, so absent ones leave the
    * Pen's own settings.
    */
   public boolean readLineStyle(String name, Pen[] value) {
      value[0] = null;
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         try {
            value[0] = new Pen(Color2.DEFAULT_PEN_COLOR);
            // each array starts with the value used when the attribute is absent
            int[] alignmentValue = new int[]{3};
            boolean present = this.readEnum("Alignment", alignmentValue, PenAlignment.class);
            int alignment = alignmentValue[0];
            if(present) {
               value[0].setAlignment(alignment);
            }

            float[][] compoundValue = new float[][]{null};
            // CompoundArray and DashPattern use the space-separated float list format parsed by
            // readFloatArray.
            present = this.readFloatArray("CompoundArray", compoundValue);
            float[] compound = compoundValue[0];
            if(present) {
               value[0].setCompoundArray(compound);
            }

            int[] dashCapValue = new int[]{0};
            present = this.readEnum("DashCap", dashCapValue, DashCap.class);
            int dashCap = dashCapValue[0];
            if(present) {
               value[0].setDashCap(dashCap);
            }

            float dashOffsetDefault = 0.0F;
            float[] dashOffsetValue = new float[]{dashOffsetDefault};
            present = this.readFloat("DashOffset", dashOffsetValue);
            float dashOffset = dashOffsetValue[0];
            if(present) {
               value[0].setDashOffset(dashOffset);
            }

            float[][] dashPatternValue = new float[][]{null};
            present = this.readFloatArray("DashPattern", dashPatternValue);
            float[] dashPattern = dashPatternValue[0];
            if(present) {
               value[0].setDashPattern(dashPattern);
            }

            int[] dashStyleValue = new int[]{0};
            present = this.readEnum("DashStyle", dashStyleValue, DashStyle.class);
            int dashStyle = dashStyleValue[0];
            if(present) {
               value[0].setDashStyle(dashStyle);
            }

            int[] endCapValue = new int[]{0};
            present = this.readEnum("EndCap", endCapValue, LineCap.class);
            int endCap = endCapValue[0];
            if(present) {
               value[0].setEndCap(endCap);
            }

            int[] lineJoinValue = new int[]{1};
            present = this.readEnum("LineJoin", lineJoinValue, LineJoin.class);
            int lineJoin = lineJoinValue[0];
            if(present) {
               value[0].setLineJoin(lineJoin);
            }

            float miterLimitDefault = 0.0F;
            float[] miterLimitValue = new float[]{miterLimitDefault};
            present = this.readFloat("MiterLimit", miterLimitValue);
            float miterLimit = miterLimitValue[0];
            if(present) {
               value[0].setMiterLimit(miterLimit);
            }

            int[] startCapValue = new int[]{0};
            present = this.readEnum("StartCap", startCapValue, LineCap.class);
            int startCap = startCapValue[0];
            if(present) {
               value[0].setStartCap(startCap);
            }

            float widthDefault = 0.0F;
            float[] widthValue = new float[]{widthDefault};
            // Width here is the pen width attribute of this line-style entry, read while its scope
            // is active.
            present = this.readFloat("Width", widthValue);
            float width = widthValue[0];
            if(present) {
               value[0].setWidth(width);
            }

            BrushRef[] brushValue = new BrushRef[]{null};
            // Brush is a child of the line-style entry, found because this entry's scope is still
            // active; readBrush then opens a further scope on that child.
            present = this.readBrush("Brush", brushValue);
            BrushRef brush = brushValue[0];
            if(present) {
               value[0].setBrush(brush);
            }

            return true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      } else {
         return false;
      }
   }

   /**
    * Opens a scope on the named child and hands the parsing to a new BrushReader built around this
    * reader, returning its result as is; value[0] is set to null here only for a missing entry.
    */
   public boolean readBrush(String name, BrushRef[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         boolean result;
         try {
            result = (new BrushReader(this)).read(value);
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * SizePoints, Style and FamilyName are required; Capitals is optional and stays 1 when absent
    * because readEnum leaves the array alone. A cache hit returns the stored font object itself.
    * On a miss the font is built from embedded data when a ResourceId attribute exists, otherwise
    * by family name through FontFactory, and the new font is cached.
    */
   public boolean readFont(String name, FontMetrics2[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         try {
            float size = 0.0F;
            int style = 0;
            String familyName = null;
            float[] sizeValue = new float[]{size};
            int[] styleValue = new int[]{style};
            String[] familyValue = new String[]{familyName};
            // Inside the scope readString returns true only with a non-null value, so familyName
            // is non-null whenever complete is true, which computeCacheKey needs for hashCode.
            boolean complete = this.readFloat("SizePoints", sizeValue) && this.readEnum("Style", styleValue, FontStyle.class) && this.readString("FamilyName", familyValue);
            size = sizeValue[0];
            style = styleValue[0];
            familyName = familyValue[0];
            if(complete) {
               int[] capitalsValue = new int[]{1};
               this.readEnum("Capitals", capitalsValue, CapitalsMode.class);
               int capitals = capitalsValue[0];
               // ResourceId is not part of the key, so an entry with the same family, style,
               // capitals and size as an earlier one reuses the earlier font whatever its
               // ResourceId.
               int cacheKey = this.computeCacheKey(familyName, style, capitals, size);
               if(this.fontCache.containsKey(cacheKey)) {
                  value[0] = this.fontCache.get_Item(cacheKey);
                  return true;
               }

               int[] resourceIdValue = new int[]{0};
               boolean hasResource = this.readInt("ResourceId", resourceIdValue);
               int resourceId = resourceIdValue[0];
               if(hasResource) {
                  // The bytes come from the inherited resource cache and are parsed with an empty
                  // string as the name argument.
                  byte[] data = this.getResourceCache().getResource(resourceId);
                  FontDataStream stream = new FontDataStream(data);
                  ParsedFont parsedFont = (new FontParser()).parse(stream, StringHelper.EMPTY);
                  value[0] = new FontMetrics2(size, style, parsedFont, capitals);
               } else {
                  value[0] = FontFactory.getInstance().createFont(familyName, size, style, capitals);
               }

               this.fontCache.addItem(Integer.valueOf(cacheKey), value[0]);
               return true;
            }
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      }

      // Reached for a missing entry or when any required font attribute is absent.
      value[0] = null;
      return false;
   }

   /**
    * Fetches the bytes for the entry's ResourceId from the resource cache; a missing entry or
    * missing ResourceId gives null and false.
    */
   public boolean readResource(String name, byte[][] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         Disposable scope = new ActionScope(entry);

         try {
            int resourceIdDefault = 0;
            int[] resourceIdValue = new int[]{resourceIdDefault};
            boolean hasResource = this.readInt("ResourceId", resourceIdValue);
            int resourceId = resourceIdValue[0];
            if(hasResource) {
               value[0] = this.getResourceCache().getResource(resourceId);
               return true;
            }
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      }

      value[0] = null;
      return false;
   }

   /**
    * Collects the text of every child of the entry in iteration order by opening a scope on each
    * child and calling getCurrentActionType. An entry without children gives an empty list and
    * true.
    */
   public boolean readStringList(String name, GenericList<String>[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         ActionScope scope = new ActionScope(entry);

         try {
            value[0] = new GenericList();
            Iterator iterator = scope.getNode().getChildren().iterator();

            try {
               while(iterator.hasNext()) {
                  ActionNode child = (ActionNode)iterator.next();
                  Disposable childScope = new ActionScope(child);

                  try {
                     // getCurrentActionType reads the node of the child scope opened just above,
                     // so this call must stay inside that scope.
                     value[0].addItem(this.getCurrentActionType());
                  } finally {
                     if(childScope != null) {
                        childScope.dispose();
                     }

                  }
               }
            } finally {
               if(TypeHelper.isInstance(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }

            }

            return true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Builds a dictionary from the children of the entry, each child supplying Name and Value
    * attributes; a child lacking either is skipped without error and the result is still true.
    */
   public boolean readStringPairs(String name, HashDictionary<String, String>[] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         ActionScope scope = new ActionScope(entry);

         try {
            value[0] = new HashDictionary();
            Iterator iterator = scope.getNode().getChildren().iterator();

            try {
               while(iterator.hasNext()) {
                  ActionNode child = (ActionNode)iterator.next();
                  Disposable childScope = new ActionScope(child);

                  try {
                     String pairName = null;
                     String pairValue = null;
                     String[] nameValue = new String[]{pairName};
                     String[] valueValue = new String[]{pairValue};
                     boolean complete = this.readString("Name", nameValue) && this.readString("Value", valueValue);
                     pairName = nameValue[0];
                     String readValue = valueValue[0];
                     if(complete) {
                        value[0].addItem(pairName, readValue);
                     }
                  } finally {
                     if(childScope != null) {
                        childScope.dispose();
                     }

                  }
               }
            } finally {
               if(TypeHelper.isInstance(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }

            }

            return true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Gathers the Value color of each child in order, skipping children without one, so the array
    * can be shorter than the child count; an entry without children gives an empty array and true.
    */
   public boolean readColorArray(String name, Color2[][] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         ActionScope scope = new ActionScope(entry);

         boolean result;
         try {
            GenericList colors = new GenericList();
            Iterator iterator = scope.getNode().getChildren().iterator();

            try {
               while(iterator.hasNext()) {
                  ActionNode child = (ActionNode)iterator.next();
                  Disposable childScope = new ActionScope(child);

                  try {
                     Color2[] colorValue = new Color2[]{null};
                     boolean present = this.readColor("Value", colorValue);
                     Color2 color = colorValue[0];
                     if(present) {
                        colors.addItem(color);
                     }
                  } finally {
                     if(childScope != null) {
                        childScope.dispose();
                     }

                  }
               }
            } finally {
               if(TypeHelper.isInstance(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }

            }

            value[0] = (Color2[])colors.toArray(new Color2[0]);
            result = true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Each child adds a stop only when both Color and Position are present; for example three
    * children where the middle one lacks Position give a two-element array.
    */
   public boolean readGradientStops(String name, GradientStop[][] value) {
      ActionNode[] entries = new ActionNode[]{null};
      boolean found = this.findActionEntry(name, entries);
      ActionNode entry = entries[0];
      if(found) {
         ActionScope scope = new ActionScope(entry);

         boolean result;
         try {
            GenericList stops = new GenericList();
            Iterator iterator = scope.getNode().getChildren().iterator();

            try {
               while(iterator.hasNext()) {
                  ActionNode child = (ActionNode)iterator.next();
                  Disposable childScope = new ActionScope(child);

                  try {
                     Color2 color = null;
                     float position = 0.0F;
                     Color2[] colorValue = new Color2[]{color};
                     float[] positionValue = new float[]{position};
                     boolean complete = this.readColor("Color", colorValue) && this.readFloat("Position", positionValue);
                     color = colorValue[0];
                     float readPosition = positionValue[0];
                     if(complete) {
                        stops.addItem(new GradientStop(color, readPosition));
                     }
                  } finally {
                     if(childScope != null) {
                        childScope.dispose();
                     }

                  }
               }
            } finally {
               if(TypeHelper.isInstance(iterator, Disposable.class)) {
                  ((Disposable)iterator).dispose();
               }

            }

            value[0] = (GradientStop[])stops.toArray(new GradientStop[0]);
            result = true;
         } finally {
            if(scope != null) {
               scope.dispose();
            }

         }

         return result;
      } else {
         value[0] = null;
         return false;
      }
   }

   /**
    * Chooses the node the same way readString does, the active scope's node or currentAction when
    * no scope is open, and returns its child of that name; a node without children yields null
    * without calling getChild.
    */
   public boolean findActionEntry(String name, ActionNode[] value) {
      ActionNode node;
      if(ActionScope.current() == null) {
         value[0] = this.currentAction.hasChildren()?this.currentAction.getChild(name):null;
      } else {
         node = ActionScope.current().getNode();
         value[0] = node.hasChildren()?node.getChild(name):null;
      }

      return value[0] != null;
   }

   /**
    * Same node choice, but searches the results that loadConverters stored from closed child nodes
    * that had a factory.
    */
   public boolean findResultEntry(String name, PdfElement[] value) {
      ActionNode node;
      if(ActionScope.current() == null) {
         value[0] = this.currentAction.hasResults()?this.currentAction.getResult(name):null;
      } else {
         node = ActionScope.current().getNode();
         value[0] = node.hasResults()?node.getResult(name):null;
      }

      return value[0] != null;
   }

   /**
    * Returns the named children of the scope node or, without a scope, of currentAction; unlike
    * findActionEntry it does not check hasChildren first.
    */
   public GenericList2<ActionNode> getChildActions(String name) {
      return ActionScope.current() == null?this.currentAction.getChildren(name):ActionScope.current().getNode().getChildren(name);
   }

   /**
    * Disposes only the node currently open, not the others on the stack, then empties the stack
    * and the font cache; pendingResult is left set.
    */
   @Override
   public void dispose() {
      if(this.currentAction != null) {
         this.currentAction.dispose();
      }

      this.pendingActions.clear();
      this.fontCache.clear();
   }

   /**
    * Combines the four inputs by repeated multiply-by-397 and XOR, with int overflow wrapping.
    * Example with a size hash of 10, capitals 1 and style 2: 10*397 is 3970, XOR 1 gives 3971,
    * times 397 gives 1576487, XOR 2 gives 1576485, times 397 gives 625864545, which is then XORed
    * with the family name's hash.
    */
   private int computeCacheKey(String familyName, int style, int capitals, float size) {
      int sizeHash = FloatFormatter.getHashCode(size);
      // Only this int is stored as the cache key, so two different combinations whose hashes
      // coincide share one cached font.
      return ((sizeHash * 397 ^ capitals) * 397 ^ style) * 397 ^ familyName.hashCode();
   }
}
