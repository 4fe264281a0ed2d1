/*
 * Collects content-stream operators whose type matches a template operator given at construction.
 * A traversal calls one visit overload per operator it meets, and that overload appends the
 * operator to the shared selected list when the target passes the overload's test. The list is
 * never cleared, so one instance gathers every match of a whole walk, in visit order. Most
 * overloads test only the target's type with instanceof; the text overloads also accept broader
 * category targets; ET and BT demand an exact runtime type; and Do also compares names.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BI;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.BX;
import com.aspose.python.pdf.operators.BlockTextOperator;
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
import com.aspose.python.pdf.operators.TextPlaceOperator;
import com.aspose.python.pdf.operators.TextStateOperator;

/**
 * Visitor whose only state is the target template and the growing result list; operands of visited
 * operators are never compared with the target's operands, only types and, for Do, the name.
 */
final public   class OperatorSelector implements IOperatorSelector {
	 

	/**
	 * Created empty by both constructors and only appended to, so visiting the same operator twice
	 * stores it twice.
	 */
	java.util.List<Operator> selected;
	/**
	 * Returns the field itself, so callers see later additions and any change they make to the
	 * list affects this selector.
	 */
	public final java.util.List<Operator> getSelected() { return selected; }	
	/**
	 * Template whose runtime type, and for Do its name, decides what is selected; it stays null
	 * when the no-argument constructor is used.
	 */
	private Operator target;
		
  	/**
  	 * Leaves target null, and instanceof on null is false, so every plain instanceof test here
  	 * rejects every visited operator.
  	 */
  	public  OperatorSelector()
        {
		 selected = new java.util.ArrayList<Operator>();
        }
       /**
        * The target is stored as given and used by every later visit call.
        */
       public  OperatorSelector(Operator thetarget)
        {
       selected = new java.util.ArrayList<Operator>();
           target = thetarget;
        }

	/**
	 * Typical rule: the target must be a SetLineJoin or a subclass of it; the visited operator j
	 * is then added whatever its operand values.
	 */
	@Override
	public void visit(SetLineJoin j) {
		if (target instanceof SetLineJoin)
			this.getSelected().add(j);
	}

	@Override
	public void visit(EX EX) {
		if (target instanceof EX)
			this.getSelected().add(EX);
	}

	/**
	 * Unlike the instanceof overloads, a target whose runtime type is exactly BlockTextOperator
	 * selects both ET here and BT below, while an ET target selects only ET and a BT target only
	 * BT.
	 */
	@Override
	public void visit(ET ET) {
		// exact type match: subclasses of ET or BlockTextOperator are not selected
		if (ObjectHelper.getType(target) == TypeHelper.typeOf(BlockTextOperator.class)
				|| ObjectHelper.getType(target) == TypeHelper.typeOf(ET.class))
			this.getSelected().add(ET);
	}

	@Override
	public void visit(EMC EMC) {
		if (target instanceof EMC)
			this.getSelected().add(EMC);
	}

	@Override
	public void visit(EI EI) {
		if (target instanceof EI)
			this.getSelected().add(EI);
	}

	@Override
	public void visit(DP DP) {
		if (target instanceof DP)
			this.getSelected().add(DP);
	}

	/**
	 * Name filter: a Do target with a null name selects every Do, otherwise only a Do whose name
	 * is equal by StringHelper.equals; for example a target named Im1 selects Do Im1 and skips Do
	 * Im2. The cast with TypeHelper.as runs only after instanceof has succeeded.
	 */
	@Override
	public void visit(Do Do) {
		if (target instanceof Do
				&& (TypeHelper.as(target,Do.class).getName() == null
						|| StringHelper.equals(TypeHelper.as(target,Do.class).getName(), Do.getName())))
			this.getSelected().add(Do);
	}

	/**
	 * The glyph-width overloads for d1 and d0 test separate types, so a target of one selects the
	 * other only if the class hierarchy links them.
	 */
	@Override
	public void visit(SetCharWidthBoundingBox d1) {
		if (target instanceof SetCharWidthBoundingBox)
			this.getSelected().add(d1);
	}

	@Override
	public void visit(SetCharWidth d0) {
		if (target instanceof SetCharWidth)
			this.getSelected().add(d0);
	}

	@Override
	public void visit(SetDash d) {
		if (target instanceof SetDash)
			this.getSelected().add(d);
	}

	/**
	 * Stroking and non-stroking colour-space operators have separate overloads, so a target of one
	 * kind does not pick up the other unless one type extends the other.
	 */
	@Override
	public void visit(SetColorSpaceStroke CS) {
		if (target instanceof SetColorSpaceStroke)
			this.getSelected().add(CS);
	}

	@Override
	public void visit(SetColorSpace cs) {
		if (target instanceof SetColorSpace)
			this.getSelected().add(cs);
	}

	@Override
	public void visit(ConcatenateMatrix cm) {
		if (target instanceof ConcatenateMatrix)
			this.getSelected().add(cm);
	}

	/**
	 * CurveTo, CurveTo1 and CurveTo2 each check only their own type here, so collecting every
	 * curve needs a target per type or a shared supertype.
	 */
	@Override
	public void visit(CurveTo c) {
		if (target instanceof CurveTo)
			this.getSelected().add(c);
	}

	@Override
	public void visit(BX BX) {
		if (target instanceof BX)
			this.getSelected().add(BX);
	}

	/**
	 * Same exact-type rule as ET above: a subclass of BT or BlockTextOperator as target selects
	 * nothing here.
	 */
	@Override
	public void visit(BT BT) {
		// exact type match: subclasses of BT or BlockTextOperator are not selected
		if (ObjectHelper.getType(target) == TypeHelper.typeOf(BlockTextOperator.class)
				|| ObjectHelper.getType(target) == TypeHelper.typeOf(BT.class))
			this.getSelected().add(BT);
	}

	@Override
	public void visit(BMC BMC) {
		if (target instanceof BMC)
			this.getSelected().add(BMC);
	}

	@Override
	public void visit(BI BI) {
		if (target instanceof BI)
			this.getSelected().add(BI);
	}

	@Override
	public void visit(BDC BDC) {
		if (target instanceof BDC)
			this.getSelected().add(BDC);
	}

	/**
	 * The four fill-and-stroke overloads check four different types, so, for example, an
	 * EOFillStroke target does not collect ClosePathEOFillStroke unless that class extends it.
	 */
	@Override
	public void visit(FillStroke B) {
		if (target instanceof FillStroke)
			this.getSelected().add(B);
	}

	@Override
	public void visit(ClosePathFillStroke b) {
		if (target instanceof ClosePathFillStroke)
			this.getSelected().add(b);
	}

	@Override
	public void visit(EOFillStroke B_) {
		if (target instanceof EOFillStroke)
			this.getSelected().add(B_);
	}

	@Override
	public void visit(ClosePathEOFillStroke b_) {
		if (target instanceof ClosePathEOFillStroke)
			this.getSelected().add(b_);
	}

	/**
	 * Passes either for this operator's own type or for any target that
	 * Operator.isTextShowOperator accepts; the same test appears in the other three show-text
	 * overloads, so one such target selects all four.
	 */
	@Override
	public void visit(MoveToNextLineShowText value) {
		if (target instanceof MoveToNextLineShowText || Operator.isTextShowOperator(target))
			this.getSelected().add(value);
	}

	@Override
	public void visit(SetSpacingMoveToNextLineShowText value) {
		if (target instanceof SetSpacingMoveToNextLineShowText || Operator.isTextShowOperator(target))
			this.getSelected().add(value);
	}

	/**
	 * Fill, EOFill and ObsoleteFill are checked separately, so an even-odd fill is not returned
	 * for a plain Fill target unless its class extends Fill.
	 */
	@Override
	public void visit(EOFill f_) {
		if (target instanceof EOFill)
			this.getSelected().add(f_);
	}

	@Override
	public void visit(Fill f) {
		if (target instanceof Fill)
			this.getSelected().add(f);
	}

	@Override
	public void visit(ObsoleteFill F) {
		if (target instanceof ObsoleteFill)
			this.getSelected().add(F);
	}

	@Override
	public void visit(SetGray g) {
		if (target instanceof SetGray)
			this.getSelected().add(g);
	}

	@Override
	public void visit(SetGrayStroke G) {
		if (target instanceof SetGrayStroke)
			this.getSelected().add(G);
	}

	/**
	 * Only the type of the graphics-state operator is compared; which named state it applies is
	 * not checked.
	 */
	@Override
	public void visit(GS gs) {
		if (target instanceof GS)
			this.getSelected().add(gs);
	}

	@Override
	public void visit(ClosePath h) {
		if (target instanceof ClosePath)
			this.getSelected().add(h);
	}

	@Override
	public void visit(SetFlat i) {
		if (target instanceof SetFlat)
			this.getSelected().add(i);
	}

	@Override
	public void visit(ID ID) {
		if (target instanceof ID)
			this.getSelected().add(ID);
	}

	@Override
	public void visit(SetLineCap J) {
		if (target instanceof SetLineCap)
			this.getSelected().add(J);
	}

	@Override
	public void visit(SetCMYKColor k) {
		if (target instanceof SetCMYKColor)
			this.getSelected().add(k);
	}

	@Override
	public void visit(SetCMYKColorStroke K) {
		if (target instanceof SetCMYKColorStroke)
			this.getSelected().add(K);
	}

	@Override
	public void visit(LineTo l) {
		if (target instanceof LineTo)
			this.getSelected().add(l);
	}

	@Override
	public void visit(MoveTo m) {
		if (target instanceof MoveTo)
			this.getSelected().add(m);
	}

	@Override
	public void visit(SetMiterLimit M) {
		if (target instanceof SetMiterLimit)
			this.getSelected().add(M);
	}

	@Override
	public void visit(MP MP) {
		if (target instanceof MP)
			this.getSelected().add(MP);
	}

	@Override
	public void visit(EndPath n) {
		if (target instanceof EndPath)
			this.getSelected().add(n);
	}

	/**
	 * Saves and restores are matched independently, so a GSave target returns only saves and
	 * pairing them with restores is left to the caller.
	 */
	@Override
	public void visit(GSave q) {
		if (target instanceof GSave)
			this.getSelected().add(q);
	}

	@Override
	public void visit(GRestore Q) {
		if (target instanceof GRestore)
			this.getSelected().add(Q);
	}

	@Override
	public void visit(Re re) {
		if (target instanceof Re)
			this.getSelected().add(re);
	}

	@Override
	public void visit(SetRGBColor rg) {
		if (target instanceof SetRGBColor)
			this.getSelected().add(rg);
	}

	@Override
	public void visit(SetRGBColorStroke RG) {
		if (target instanceof SetRGBColorStroke)
			this.getSelected().add(RG);
	}

	@Override
	public void visit(SetColorRenderingIntent ri) {
		if (target instanceof SetColorRenderingIntent)
			this.getSelected().add(ri);
	}

	@Override
	public void visit(ClosePathStroke s) {
		if (target instanceof ClosePathStroke)
			this.getSelected().add(s);
	}

	@Override
	public void visit(Stroke S) {
		if (target instanceof Stroke)
			this.getSelected().add(S);
	}

	/**
	 * The SetColor overloads and the SetAdvancedColor ones use distinct types, so a SetColor
	 * target yields SetAdvancedColor only if that class extends SetColor.
	 */
	@Override
	public void visit(SetColor sc) {
		if (target instanceof SetColor)
			this.getSelected().add(sc);
	}

	@Override
	public void visit(SetColorStroke SC) {
		if (target instanceof SetColorStroke)
			this.getSelected().add(SC);
	}

	@Override
	public void visit(SetAdvancedColor scn) {
		if (target instanceof SetAdvancedColor)
			this.getSelected().add(scn);
	}

	@Override
	public void visit(SetAdvancedColorStroke SCN) {
		if (target instanceof SetAdvancedColorStroke)
			this.getSelected().add(SCN);
	}

	@Override
	public void visit(ShFill sh) {
		if (target instanceof ShFill)
			this.getSelected().add(sh);
	}

	/**
	 * Broadest text rule: any TextOperator target, not only a TextStateOperator or
	 * TextPlaceOperator one, selects this operator.
	 */
	@Override
	public void visit(MoveToNextLine T_) {
		if (target instanceof TextOperator || target instanceof MoveToNextLine)
			this.getSelected().add(T_);
	}

	/**
	 * Category rule: a TextStateOperator target selects every text-state overload (character and
	 * word spacing, font, leading, rendering mode, rise, horizontal scaling), while a specific
	 * type selects only its own kind.
	 */
	@Override
	public void visit(SetCharacterSpacing Tc) {
		if (target instanceof TextStateOperator || target instanceof SetCharacterSpacing)
			this.getSelected().add(Tc);
	}

	/**
	 * Category rule for placement: a TextPlaceOperator target selects both move-text-position
	 * overloads and SetTextMatrix.
	 */
	@Override
	public void visit(MoveTextPosition Td) {
		if (target instanceof TextPlaceOperator || target instanceof MoveTextPosition)
			this.getSelected().add(Td);
	}

	@Override
	public void visit(MoveTextPositionSetLeading TD) {
		if (target instanceof TextPlaceOperator || target instanceof MoveTextPositionSetLeading)
			this.getSelected().add(TD);
	}

	@Override
	public void visit(SelectFont Tf) {
		if (target instanceof TextStateOperator || target instanceof SelectFont)
			this.getSelected().add(Tf);
	}

	/**
	 * A ShowText target matches through instanceof here and also through
	 * Operator.isTextShowOperator in the other show-text overloads if that method accepts it.
	 */
	@Override
	public void visit(ShowText Tj) {
		if (target instanceof ShowText || Operator.isTextShowOperator(target))
			this.getSelected().add(Tj);
	}

	@Override
	public void visit(SetGlyphsPositionShowText TJ) {
		if (target instanceof SetGlyphsPositionShowText || Operator.isTextShowOperator(target))
			this.getSelected().add(TJ);
	}

	@Override
	public void visit(SetTextLeading TL) {
		if (target instanceof TextStateOperator || target instanceof SetTextLeading)
			this.getSelected().add(TL);
	}

	@Override
	public void visit(SetTextMatrix Tm) {
		if (target instanceof TextPlaceOperator || target instanceof SetTextMatrix)
			this.getSelected().add(Tm);
	}

	@Override
	public void visit(SetTextRenderingMode Tr) {
		if (target instanceof TextStateOperator || target instanceof SetTextRenderingMode)
			this.getSelected().add(Tr);
	}

	@Override
	public void visit(SetTextRise Ts) {
		if (target instanceof TextStateOperator || target instanceof SetTextRise)
			this.getSelected().add(Ts);
	}

	@Override
	public void visit(SetWordSpacing Tw) {
		if (target instanceof TextStateOperator || target instanceof SetWordSpacing)
			this.getSelected().add(Tw);
	}

	@Override
	public void visit(SetHorizontalTextScaling Tz) {
		if (target instanceof TextStateOperator || target instanceof SetHorizontalTextScaling)
			this.getSelected().add(Tz);
	}

	@Override
	public void visit(CurveTo1 v) {
		if (target instanceof CurveTo1)
			this.getSelected().add(v);
	}

	/**
	 * EOClip and Clip each test their own type, so an even-odd clip is not returned for a Clip
	 * target unless its class extends Clip.
	 */
	@Override
	public void visit(EOClip W_) {
		if (target instanceof EOClip)
			this.getSelected().add(W_);
	}

	@Override
	public void visit(SetLineWidth w) {
		if (target instanceof SetLineWidth)
			this.getSelected().add(w);
	}

	@Override
	public void visit(Clip W) {
		if (target instanceof Clip)
			this.getSelected().add(W);
	}

	@Override
	public void visit(CurveTo2 y) {
		if (target instanceof CurveTo2)
			this.getSelected().add(y);
	}

	/**
	 * Catch-all for text operators without a more specific overload; it needs a TextOperator
	 * target, so a target outside that hierarchy selects nothing here.
	 */
	@Override
	public void visit(TextOperator textOperator) {
		if (target instanceof TextOperator)
			this.getSelected().add(textOperator);

	}

}
