/*
 * Visitor over page content operators, with one visit overload per operator class, so code walking
 * a content stream can hand each operator to an implementation that reacts by type. Java chooses
 * the overload from the argument's static type at compile time, so the specific overload runs only
 * when the caller's reference already has that concrete class. Every overload returns void, so any
 * result must be kept in the implementation's own fields and built up across calls in the order
 * the operators arrive.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.BX;
import com.aspose.python.pdf.operators.Clip;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathEOFillStroke;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.DP;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EI;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.EOClip;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.EOFillStroke;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.EX;
import com.aspose.python.pdf.operators.EndPath;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.ID;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MP;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTextPositionSetLeading;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.MoveToNextLine;
import com.aspose.python.pdf.operators.MoveToNextLineShowText;
import com.aspose.python.pdf.operators.ObsoleteFill;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetCharWidth;
import com.aspose.python.pdf.operators.SetCharWidthBoundingBox;
import com.aspose.python.pdf.operators.SetCharacterSpacing;
import com.aspose.python.pdf.operators.SetColor;
import com.aspose.python.pdf.operators.SetColorRenderingIntent;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetColorStroke;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetFlat;
import com.aspose.python.pdf.operators.SetGlyphsPositionShowText;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetHorizontalTextScaling;
import com.aspose.python.pdf.operators.SetLineCap;
import com.aspose.python.pdf.operators.SetLineJoin;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetMiterLimit;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetSpacingMoveToNextLineShowText;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.SetTextRenderingMode;
import com.aspose.python.pdf.operators.SetTextRise;
import com.aspose.python.pdf.operators.SetWordSpacing;
import com.aspose.python.pdf.operators.ShFill;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.operators.TextOperator;

/**
 * An implementation must define all 74 overloads, and there are no default methods, so adding one
 * here breaks every existing implementer; a call such as visit(null) does not compile because it
 * is ambiguous.
 */
public interface IOperatorSelector {
    /**
     * Fill, ObsoleteFill and EOFill are separate types, so an implementation that treats them
     * alike must handle each of the three overloads.
     */
    void visit(Fill op);

    void visit(ObsoleteFill op);

    void visit(EOFill op);

    /**
     * Stroke and non-stroke forms of the same setting (gray, RGB, CMYK, color, advanced color,
     * color space) each get their own overload, so a visitor that tracks graphics state must
     * update the matching side in each one.
     */
    void visit(SetGrayStroke op);

    void visit(SetGray op);

    void visit(GS op);

    void visit(ClosePath op);

    void visit(SetFlat op);

    void visit(ID op);

    void visit(SetColorRenderingIntent op);

    void visit(SetLineCap op);

    void visit(SetMiterLimit op);

    void visit(MP op);

    void visit(EndPath op);

    /**
     * PDF requires saves and restores of graphics state to nest, so a visitor that tracks state
     * across GSave and GRestore needs a stack rather than a single saved copy.
     */
    void visit(GSave op);

    void visit(GRestore op);

    void visit(Re op);

    void visit(SetRGBColorStroke op);

    void visit(SetRGBColor op);

    void visit(SetCMYKColorStroke op);

    void visit(SetCMYKColor op);

    void visit(LineTo op);

    void visit(MoveTo op);

    void visit(SetWordSpacing op);

    void visit(ClosePathStroke op);

    void visit(MoveTextPositionSetLeading op);

    void visit(SelectFont op);

    /**
     * Text can reach a visitor through ShowText, SetGlyphsPositionShowText, MoveToNextLineShowText
     * and SetSpacingMoveToNextLineShowText, so code that collects text must handle all four
     * overloads.
     */
    void visit(ShowText op);

    void visit(SetGlyphsPositionShowText op);

    void visit(SetTextLeading op);

    void visit(SetTextMatrix op);

    void visit(SetTextRenderingMode op);

    void visit(SetTextRise op);

    void visit(Stroke op);

    void visit(SetColorStroke op);

    void visit(SetColor op);

    void visit(SetAdvancedColorStroke op);

    void visit(SetAdvancedColor op);

    void visit(ShFill op);

    void visit(MoveToNextLine op);

    void visit(SetCharacterSpacing op);

    void visit(MoveTextPosition op);

    /**
     * CurveTo, CurveTo1 and CurveTo2 are three separate overloads, so code that builds paths has
     * to handle each of them.
     */
    void visit(CurveTo2 op);

    /**
     * EOClip and Clip are separate overloads, so a visitor that tracks clipping needs both.
     */
    void visit(EOClip op);

    void visit(SetHorizontalTextScaling op);

    void visit(CurveTo1 op);

    void visit(Clip op);

    void visit(SetLineWidth op);

    void visit(SetLineJoin op);

    void visit(EX op);

    void visit(ET op);

    void visit(EMC op);

    void visit(EI op);

    void visit(DP op);

    void visit(Do op);

    void visit(SetDash op);

    void visit(SetCharWidth op);

    void visit(SetCharWidthBoundingBox op);

    void visit(SetColorSpaceStroke op);

    void visit(SetColorSpace op);

    void visit(ConcatenateMatrix op);

    void visit(CurveTo op);

    void visit(BX op);

    void visit(BT op);

    void visit(BMC op);

    void visit(BI op);

    void visit(BDC op);

    void visit(FillStroke op);

    void visit(ClosePathFillStroke op);

    void visit(EOFillStroke op);

    void visit(ClosePathEOFillStroke op);

    void visit(MoveToNextLineShowText op);

    void visit(SetSpacingMoveToNextLineShowText op);

    /**
     * When the caller's static type is TextOperator, this overload is chosen even if the runtime
     * object has its own overload above, because overloads are resolved at compile time.
     */
    void visit(TextOperator op);
}
