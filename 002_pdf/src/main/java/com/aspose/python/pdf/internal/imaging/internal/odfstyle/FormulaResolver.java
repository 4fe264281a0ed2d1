/*
 * Evaluates shape formulas against a bounding rectangle and a list of modifier numbers, and
 * returns the formula entries with their values set. resolveFormulas first parses the
 * space-separated modifiers, then keeps only the items that are FormulaValue instances, in their
 * original order. A first pass rewrites each formula text in place, substituting the rectangle
 * edges and "$n" modifier slots, and evaluates every formula that has no "?f" or "$" marker left.
 * A second pass substitutes references to other formulas' values and evaluates whatever has become
 * complete. Because setFormula is called on the items themselves, callers see the substituted
 * strings afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfstyle;

import com.aspose.python.pdf.internal.imaging.internal.expression.FloatParser;
import com.aspose.python.pdf.internal.imaging.internal.expression.MathFunctions;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.formulas.FormulaValue;
import com.aspose.python.pdf.internal.formulaitems.FormulaItem;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class FormulaResolver {
    /**
     * The index used by a "?f<i>" reference is a position in the returned list, counted over
     * FormulaValue items only, so other kinds of item in formulaItems do not shift the numbering.
     */
    public static ObjectList<FormulaValue> resolveFormulas(ObjectList<FormulaItem> formulaItems, String modifiersText, RectangleF boundingRect) {
        ObjectList<FormulaValue> formulaValues = new ObjectList<FormulaValue>();
        // Each space-separated token becomes one modifier slot, so "5 10" gives $0 = 5 and $1 =
        // 10.
        String[] modifierTokens = StringHelper.split(modifiersText, ' ');
        float[] modifiersValues = new float[modifierTokens.length];
        int idx = 0;
        float[] fltTemp = {0};
        for (String entrie : modifierTokens) {
            FloatParser.parse(entrie, fltTemp);
            modifiersValues[idx++] = fltTemp[0];
        }
        // Collect FormulaValue objects
        for (int i = 0; i < formulaItems.size(); i++) {
            FormulaValue fv = TypeChecks.tryCast(formulaItems.get_Item(i), FormulaValue.class);
            if (fv != null)
                formulaValues.addItem(fv);
        }
        // Preliminary calculation for each formula
        Iterator<FormulaValue> iterator = formulaValues.iterator();
        try {
            while (iterator.hasNext()) {
                FormulaValue fval = iterator.next();
                // Edge names are replaced as plain substrings anywhere in the text, so "left+1"
                // becomes the formatted left edge followed by "+1".
                fval.setFormula(StringHelper.replace(fval.getFormula(),
                        "left",
                        FloatChecks.formatFloat(boundingRect.getLeft(), FloatParser.FORMAT)));
                fval.setFormula(StringHelper.replace(fval.getFormula(),
                        "right",
                        FloatChecks.formatFloat(boundingRect.getRight(), FloatParser.FORMAT)));
                fval.setFormula(StringHelper.replace(fval.getFormula(),
                        "top",
                        FloatChecks.formatFloat(boundingRect.getTop(), FloatParser.FORMAT)));
                fval.setFormula(StringHelper.replace(fval.getFormula(),
                        "bottom",
                        FloatChecks.formatFloat(boundingRect.getBottom(), FloatParser.FORMAT)));
                // Inject modifier values
                for (int i = modifiersValues.length - 1; i >= 0; i--) {
                    // Slots are replaced from the highest index down, so "$12" is consumed before
                    // "$1" could match its prefix and leave a stray "2".
                    fval.setFormula(StringHelper.replace(fval.getFormula(),
                            StringHelper.concat("$", IntFormatter.toString(i)),
                            FloatChecks.formatFloat(modifiersValues[i], FloatParser.FORMAT)));
                }
                // A formula that still holds a "?f" reference, or a "$" slot with no matching
                // modifier (for example "$3" when only three modifiers exist), cannot be evaluated
                // yet and waits for the reference pass.
                if ((StringHelper.indexOf(fval.getFormula(), "?f", (short) 4) > -1) ||
                        (StringHelper.indexOf(fval.getFormula(), "$", (short) 4) > -1)) {
                    continue;
                }
                double result;
                String formula = fval.getFormula();
                try {
                    result = MathFunctions.evaluate(formula);
                    fval.setValue((float) result);
                } catch (RuntimeException e) {
                    // A failed evaluation is logged with the formula text, and the value falls
                    // back to 0 rather than stopping the remaining formulas.
                    Preconditions.log(StringHelper.concat("formula parse error: '", formula, "', ", e.getMessage()));
                    fval.setValue((float) 0);
                }

                fval.setFormula(formula);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the reference pass
            // below does the same.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Inject Fmla references into formulas
        Iterator<FormulaValue> referenceIterator = formulaValues.iterator();
        try {
            while (referenceIterator.hasNext()) {
                FormulaValue fval = referenceIterator.next();
                // Scanning down keeps "?f12" from being matched as "?f1". The test looks for "?f"
                // plus the index, but the replacement key is "?" plus the referenced item's name.
                for (int i = formulaValues.size() - 1; i >= 0; i--) {
                    if (StringHelper.indexOf(fval.getFormula(), StringHelper.concat("?f", IntFormatter.toString(i)), (short) 4) > -1) {
                        // The referenced value is rounded to 10 decimals and printed with up to 20
                        // optional fraction digits, so 2.5 becomes "2.5"; values set earlier in
                        // this same pass are already visible.
                        fval.setFormula(StringHelper.replace(fval.getFormula(), StringHelper.concat("?", formulaValues.get_Item(i).getName()), DoubleHelper.format(MathUtils.round(formulaValues.get_Item(i).getValue(), 10), StringHelper.concat("0.", StringHelper.repeat('#', 20)), FloatParser.FORMAT)));
                    }
                }
                // A formula that is still incomplete after substitution gets no new value in this
                // pass.
                if ((StringHelper.indexOf(fval.getFormula(), "?f", (short) 4) > -1) ||
                        (StringHelper.indexOf(fval.getFormula(), "$", (short) 4) > -1)) {
                    continue;
                }
                double result;
                String formula = fval.getFormula();
                try {
                    result = MathFunctions.evaluate(formula);
                    fval.setValue((float) result);
                } catch (RuntimeException e) {
                    Preconditions.log(StringHelper.concat("formula parse error: '", formula, "', ", e.getMessage()));
                    fval.setValue((float) 0);
                }

            }
        } finally {
            if (TypeChecks.isInstance(referenceIterator, Disposable.class)) {
                ((Disposable) referenceIterator).dispose();
            }
        }
        return formulaValues;
    }

    private FormulaResolver() {
    }
}
