/*
 * Builds the Runnable operators that turn operand-stack values into path, text, clipping,
 * line-width and image calls on the marked content object inherited from OperatorBase. Each
 * operator pops its arguments top first, so values come off in reverse of the order they were
 * pushed; the private readers near the end fix that order for points and rectangles. Path
 * operators either use the popped values as absolute coordinates or add the graphics state's
 * current point first. Image operators use the pixel loader created in setContext, so setContext
 * must run before they execute. Line-width operators change the current content group and store it
 * back in the graphics state.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.PostScriptInterpreter;
import com.aspose.python.pdf.internal.imaging.internal.context.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.operands.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.frames.FrameFactory;
import com.aspose.python.pdf.internal.imaging.internal.frames.OperandFrame;
import com.aspose.python.pdf.internal.imaging.internal.transforms.ParsedTransform;
import com.aspose.python.pdf.internal.imaging.internal.transforms.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.pixels2.PixelDataLoader;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.layout.ImageCodec;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class operator
 
 */
public class GraphicsOperators extends OperatorBase {
    /**
     * Assigned only in setContext; it stays null until then, so the image operators fail if run
     * earlier.
     */
    private PixelDataLoader painter;

    /**
     * setContext
     *
     * @param value ExecutionContext
     */
    @Override
	public void setContext(ExecutionContext value) {
        // The base context is set before the loader is built from the same value, so each new
        // context also gets a new loader.
        super.setContext(value);
        this.painter = new PixelDataLoader(value);
    }

    /**
     * createGetBounds
     *
     * @return Runnable
     */
    public final Runnable createGetBoundsOperator() {
        return new Runnable() {

			public void run() {
                // Pushes x then y, leaving y on top, the same order readPoint pops, so the result
                // can feed a point operator directly.
                FloatPoint p = getMarkedContent().getGraphicsState().getCurrentPoint();
                getOperandStack().push(p.getX());
                getOperandStack().push(p.getY());
            }
        };
    }

    /**
     * createSetPoint
     *
     * @return Runnable
     */
    public final Runnable createSetPointOperator() {
        return new Runnable() {

			public void run() {
                // Absolute move: the popped pair becomes the new current point unchanged.
                FloatPoint p = readPoint();
                getMarkedContent().moveTo(p);
            }
        };
    }

    /**
     * createAddPoint
     *
     * @return Runnable
     */
    public final Runnable createAddPointOperator() {
        return new Runnable() {

			public void run() {
                // Relative move: the popped offset is added to the current point. Example: current
                // point (10, 20) and stack ... 3 4 give moveTo(13, 24).
                FloatPoint a = readPoint();
                FloatPoint b = getMarkedContent().getGraphicsState().getCurrentPoint();
                a.setX(a.getX() + b.getX());
                a.setY(a.getY() + b.getY());
                getMarkedContent().moveTo(a);
            }
        };
    }

    /**
     * createCopyPoint
     *
     * @return Runnable
     */
    public final Runnable createCopyPointOperator() {
        return new Runnable() {

			public void run() {
                // Absolute line: draws a segment to the popped point with no offset.
                FloatPoint p = readPoint();
                getMarkedContent().lineTo(p);
            }
        };
    }

    /**
     * createSubtractPoint
     *
     * @return Runnable
     */
    public final Runnable createSubtractPointOperator() {
        return new Runnable() {

			public void run() {
                // Relative line: same arithmetic as the relative move, but the sum goes to lineTo;
                // current point (10, 20) with stack ... 3 4 draws to (13, 24).
                FloatPoint a = readPoint();
                FloatPoint b = getMarkedContent().getGraphicsState().getCurrentPoint();
                a.setX(a.getX() + b.getX());
                a.setY(a.getY() + b.getY());
                getMarkedContent().lineTo(a);
            }
        };
    }

    /**
     * createCurve
     *
     * @return Runnable
     */
    public final Runnable createCurveOperator() {
        return new Runnable() {

			public void run() {
                // The two numbers on top are popped first, so the three rectangle values must lie
                // beneath them; b is the topmost value.
                double b = getOperandStack().popDouble();
                double a = getOperandStack().popDouble();
                // Turns the next three values into a square bounding box; see readRectangleSize.
                RectangleF length = readRectangleSize();
                getMarkedContent().arcTo(length, a, b);
            }
        };
    }

    /**
     * createRotate
     *
     * @return Runnable
     */
    public final Runnable createRotateOperator() {
        return new Runnable() {

			public void run() {
                // Three points are popped top first, so c is the earliest pushed and curveTo
                // receives them in push order (c, b, a).
                FloatPoint a = readPoint();
                FloatPoint b = readPoint();
                FloatPoint c = readPoint();
                getMarkedContent().curveTo(c, b, a);
            }
        };
    }

    /**
     * createSetWidth
     *
     * @return Runnable
     */
    public final Runnable createSetWidthOperator() {
        return new Runnable() {

			public void run() {
                getMarkedContent().setFlag(1);
            }
        };
    }

    /**
     * createSetHeight
     *
     * @return Runnable
     */
    public final Runnable createSetHeightOperator() {
        return new Runnable() {

			public void run() {
                getMarkedContent().setFlag(0);
            }
        };
    }

    /**
     * createPop
     *
     * @return Runnable
     */
    public final Runnable createPopOperator() {
        return new Runnable() {
			public void run() {
                // Discards the top operand without any type check.
                getOperandStack().popObject();
            }
        };
    }

    /**
     * createSaveState
     *
     * @return Runnable
     */
    public final Runnable createSaveStateOperator() {
        return new Runnable() {
			public void run() {
                getMarkedContent().save();
            }
        };
    }

    /**
     * createTransform
     *
     * @return Runnable
     */
    public final Runnable createTransformOperator() {
        return new Runnable() {
			public void run() {
                // Pops one float and applies it as a scale factor to the current transform in
                // place.
                getMarkedContent().getGraphicsState().getTransform().scale(getOperandStack().popFloat());
            }
        };
    }

    /**
     * createBegin
     *
     * @return Runnable
     */
    public final Runnable createBeginOperator() {
        return new Runnable() {
			public void run() {
                getMarkedContent().beginGroup();
            }
        };
    }

    /**
     * createEnd
     *
     * @return Runnable
     */
    public final Runnable createEndOperator() {
        return new Runnable() {
			public void run() {
                getMarkedContent().endGroup();
            }
        };
    }

    /**
     * createUnsupported
     *
     * @return Runnable that always throws NotImplementedException
     */
    public final Runnable createUnsupportedOperator() {
        return new Runnable() {
			public void run() {
                // Always throws, so running this operator stops execution with
                // NotImplementedException.
                throw new NotImplementedException();
            }
        };
    }

    /**
     * createDrawImage
     *
     * @return Runnable
     */
    public final Runnable createDrawImageOperator() {
        return new Runnable() {

			public void run() {
                // One parsed object supplies both the pixel request and the bitmap size, so
                // samples and dimensions come from the same arguments.
                ParsedTransform t =
                        TransformParser.parse(getOperandStack());
                byte[] samples = painter.loadPixels(t);
                drawRaw(t.getWidth(), t.getHeight(), samples);
            }
        };
    }

    /**
     * createDrawImageRaw
     *
     * @return Runnable
     */
    public final Runnable createDrawImageRawOperator() {
        return new Runnable() {

			public void run() {
                // Same flow as the operator above, but the arguments are read into an OperandFrame
                // whose size and index are passed to drawRaw as width and height.
                OperandFrame args = FrameFactory.create(getOperandStack());
                byte[] samples = painter.loadPixels(args);
                drawRaw(args.getSize(), args.getIndex(), samples);
            }
        };
    }

    /**
     * createEnsureDict
     *
     * @return Runnable
     */
    public final Runnable createEnsureDictOperator() {
        return new Runnable() {

			public void run() {
                // Pops one operand; a Dictionary is simply discarded, while a null result from
                // TypeChecks.cast also triggers popArray(4) on the stack.
                Dictionary dict = (Dictionary) TypeChecks.cast(getOperandStack().popObject(), Dictionary.class);
                if (dict == null) {
                    getOperandStack().popArray(4);
                }
            }
        };
    }

    /**
     * createPushTop
     *
     * @return Runnable
     */
    public final Runnable createPushTopOperator() {
        return new Runnable() {
			public void run() {
                // Pops one string and shows it; no other operands are consumed.
                getMarkedContent().showText(getOperandStack().popString());
            }
        };
    }

    /**
     * createPushString
     *
     * @return Runnable
     */
    public final Runnable createPushStringOperator() {
        return new Runnable() {
			public void run() {
                // The string must be on top; once it is popped, popArray(2) consumes operands
                // beneath it before the text is shown.
                String text = getOperandStack().popString();
                getOperandStack().popArray(2);
                getMarkedContent().showText(text);
            }
        };
    }

    /**
     * createPushStringThree
     *
     * @return Runnable
     */
    public final Runnable createPushStringThreeOperator() {
        return new Runnable() {
			public void run() {
                // Same as the previous operator but with popArray(3).
                String text = getOperandStack().popString();
                getOperandStack().popArray(3);
                getMarkedContent().showText(text);
            }
        };
    }

    /**
     * createPushStringFive
     *
     * @return Runnable
     */
    public final Runnable createPushStringFiveOperator() {
        return new Runnable() {
			public void run() {
                // Same again but with popArray(5).
                String text = getOperandStack().popString();
                getOperandStack().popArray(5);
                getMarkedContent().showText(text);
            }
        };
    }

    /**
     * createDropAndShow
     *
     * @return Runnable
     */
    public final Runnable createDropAndShowOperator() {
        return new Runnable() {
			public void run() {
                // The top operand is dropped whatever it is, so the string to show must sit
                // directly beneath it.
                getOperandStack().popObject();
                getMarkedContent().showText(getOperandStack().popString());
            }
        };
    }

    /**
     * createDropAndShowAlt
     *
     * @return Runnable
     */
    public final Runnable createDropAndShowAltOperator() {
        return new Runnable() {
			public void run() {
                // Identical steps to the operator above: drop the top operand, then show the
                // string under it.
                getOperandStack().popObject();
                getMarkedContent().showText(getOperandStack().popString());
            }
        };
    }

    /**
     * createDropAndShowOther
     *
     * @return Runnable
     */
    public final Runnable createDropAndShowOtherOperator() {
        return new Runnable() {
			public void run() {
                getOperandStack().popObject();
                getMarkedContent().showText(getOperandStack().popString());
            }
        };
    }

    /**
     * createPaintText
     *
     * @return Runnable
     */
    public final Runnable createPaintTextOperator() {
        return new Runnable() {

			public void run() {
                OperandStack s = getOperandStack();
                // Text is on top and the procedure name directly below; the cast throws
                // ClassCastException if that operand is not a LiteralName.
                String text = s.popString();
                LiteralName function = (LiteralName) s.popObject();
                PostScriptInterpreter postscript = getColorSpaces();
                // Runs the named procedure once per character, and zero times for an empty string.
                // Example: "ab" pushes 'a' 0 0 and executes the name, then pushes 'b' 0 0 and
                // executes it again.
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    // Nothing here pops these three values afterwards, so whatever the procedure
                    // leaves stays on the stack.
                    s.pushAll(Arrays.asList(new Serializable[]{
                            c,
                            0,
                            0}));
                    postscript.executeName(function);
                }
            }
        };
    }

    /**
     * createDup
     *
     * @return Runnable
     */
    public final Runnable createDupOperator() {
        return new Runnable() {
			public void run() {
                // Writes the current content group back into the graphics state, the same
                // write-back step that ends setLineWidth, without changing any value.
                getMarkedContent().getGraphicsState().setGroup(
                        getMarkedContent().getGraphicsState().getGroups().getCurrent());
            }
        };
    }

    /**
     * createClear
     *
     * @return Runnable
     */
    public final Runnable createClearOperator() {
        return new Runnable() {
			public void run() {
                getMarkedContent().clear();
            }
        };
    }

    /**
     * createSetLineWidthOne
     *
     * @return Runnable
     */
    public final Runnable createSetLineWidthOneOperator() {
        return new Runnable() {
			public void run() {
                // Width 1 on the current content group; see setLineWidth.
                setLineWidth(1);
            }
        };
    }

    /**
     * createSetRect
     *
     * @return Runnable
     */
    public final Runnable createSetRectOperator() {
        return new Runnable() {
			public void run() {
                // Pops two corners and stores the rectangle they span as the clip; see
                // readRectangle for operand order.
                RectangleF rect = readRectangle();
                getMarkedContent().getGraphicsState().setClipRect(rect);
            }
        };
    }

    /**
     * createSetLineWidthFromStack
     *
     * @return Runnable
     */
    public final Runnable createSetLineWidthFromStackOperator() {
        return new Runnable() {
			public void run() {
                // Takes the width from the graphics state, not the operand stack, so the stack is
                // left unchanged.
                setLineWidth(getMarkedContent().getGraphicsState().getLineWidth());
            }
        };
    }

    /**
     * createSetLineWidthZero
     *
     * @return Runnable
     */
    public final Runnable createSetLineWidthZeroOperator() {
        return new Runnable() {
			public void run() {
                setLineWidth(0);
            }
        };
    }

    /**
     * createNoOp
     *
     * @return Runnable
     */
    public final Runnable createNoOpOperator() {
        // Returns the shared NO_OP_ACTION from the base class rather than a new Runnable.
        return NO_OP_ACTION;
    }

    /**
     * Pops y then x, so the stack must hold ... x y with y on top.
     */
    private FloatPoint readPoint() {
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        return new FloatPoint(x, y);
    }
    
    /**
     * Pops y, then x, then length (stack ... length x y) and returns a square of side 2·y centred
     * on (length, x). Example: ... 10 20 5 gives origin (5, 15) with width and height 10.
     */
    private RectangleF readRectangleSize() {
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        float length = getOperandStack().popFloat();
        return new RectangleF(
                length - y,
                x - y,
                y * 2,
                y * 2);
    }

    /**
     * Pops the far corner first (stack ... x y x1 y1) and returns origin plus size. Example: ... 2
     * 3 6 8 gives (2, 3, 4, 5). The result is not normalized: if x1 is below x the width comes out
     * negative.
     */
    private RectangleF readRectangle() {
        float y1 = getOperandStack().popFloat();
        float x1 = getOperandStack().popFloat();
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        float width = x1 - x;
        float height = y1 - y;
        RectangleF length = new RectangleF(
                x,
                y,
                width,
                height);
        return length;
    }

    /**
     * Inverse of readRectangle: pushes x, y, x1, y1 so readRectangle pops the same rectangle back;
     * (2, 3, 4, 5) pushes 2 3 6 8.
     */
    private void pushRectangle(RectangleF rect) {
        float x1 = rect.getX() + rect.getWidth();
        float y1 = rect.getY() + rect.getHeight();
        getOperandStack().push(rect.getX());
        getOperandStack().push(rect.getY());
        getOperandStack().push(x1);
        getOperandStack().push(y1);
    }

    private void drawRaw(int width, int height, byte[] samples) {
        // Wraps the raw samples in a bitmap of the given size, encodes it with ImageCodec and
        // passes the encoded result to the marked content for drawing.
        Bitmap b = ImageCodec.createBitmap(width, height, samples);
        getMarkedContent().drawImage(ImageCodec.encode(b));
    }

    /**
     * Changes the width on the current content group, then passes that group to setGroup so the
     * graphics state records the change as well.
     */
    private void setLineWidth(int value) {
        GraphicsState graphics = getMarkedContent().getGraphicsState();
        ContentGroup group = graphics.getGroups().getCurrent();
        group.setLineWidth(value);
        graphics.setGroup(group);
    }
}
