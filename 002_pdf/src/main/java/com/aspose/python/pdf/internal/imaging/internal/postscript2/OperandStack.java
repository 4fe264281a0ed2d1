/*
 * The PostScript operand stack, with typed pops and peeks that coerce what was pushed into the
 * type the caller asks for. Typed access goes through coerce: a null gives the type's default, a
 * matching instance is returned as is, a PsString holding a number is parsed, and anything else
 * goes through ArrayFactory.convert. Index-based checks count entries in the stack's iteration
 * order through tryGetAt, where index 0 is what topIs treats as the top. Multi-item pops rebuild
 * the items in the order they were pushed.
 */
package com.aspose.python.pdf.internal.imaging.internal.postscript2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.postscript.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.postscript.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.postscript.PsMark;
import com.aspose.python.pdf.internal.imaging.internal.postscript.PsString;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.layout.CollectionUtils;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Iterator;

public class OperandStack extends GenericStack<Object> {
    /**
     * Coerced through popAs, so a PsString such as "7" can still yield 7.
     */
    public final int popInt() {
        return popAs(Integer.class);
    }

    public final byte popByte() {
        return popAs(Byte.class);
    }

    public final double popDouble() {
        return popAs(Double.class);
    }

    public final float popFloat() {
        return popAs(Float.class);
    }

    /**
     * The popped value must be a PsString or a NameOperand. Any other type fails the cast to
     * NameOperand.
     */
    public final String popString() {
        final Object value = pop();
        if (TypeChecks.isInstanceOf(value, PsString.class)) {
            return ((PsString) value).getValue();
        }
        return ((NameOperand) value).getValue();
    }

    /**
     * Unwraps strings and names to their text value and returns every other object unchanged.
     */
    public final Object popValue() {
        final Object value = pop();
        if (TypeChecks.isInstanceOf(value, PsString.class)) {
            return ((PsString) value).getValue();
        }
        if (TypeChecks.isInstanceOf(value, NameOperand.class)) {
            return ((NameOperand) value).getValue();
        }
        return value;
    }

    public final <T> T peekAs(final Class<T> type) {
        return coerce(type, peek());
    }

    public final <T> T popAs(final Class<T> type) {
        return coerce(type, pop());
    }

    public final Object[] popArray(final int itemCount) {
        return popTypedArray(Object.class, itemCount);
    }

    /**
     * Items are stored from the end backwards, so the array keeps push order. For example, after
     * pushing 1, 2 and 3, popTypedArray(Integer.class, 3) gives [1, 2, 3]. Each item is coerced
     * separately, and an itemCount of zero pops nothing.
     */
    public final <T> T[] popTypedArray(final Class<T> type, final int itemCount) {
        final T[] result = (T[]) TypeChecks.createArray(type, new int[]{itemCount});
        for (int i = 0; i < itemCount; i++) {
            result[itemCount - 1 - i] = popAs(type);
        }
        return result;
    }

    /**
     * Inserting at index 0 keeps push order. For example, with mark, a, b on the stack, the result
     * is [a, b]. If no mark is found, the whole stack is emptied and returned.
     */
    public final Object[] popUntilMark() {
        final ObjectList<Object> markList = new ObjectList<Object>();
        while (this.size() > 0) {
            // The mark itself is popped and discarded.
            final Object asMark = pop();
            if (TypeChecks.isInstanceOf(asMark, PsMark.class)) {
                break;
            }
            markList.insertItem(0, asMark);
        }
        return markList.toArray(new Object[0]);
    }

    /**
     * The finally block disposes a Disposable iterator even when a push throws.
     */
    public final <T> void pushAll(final Iterable<T> values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        final Iterator<T> iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                push(iterator.next());
            }
        } finally {
            if (TypeChecks.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Pops operatorsAndOperandsCount items into a LiteralName and pushes whatever that name
     * iterates over twice in a row.
     */
    public final void pushOperator(final int operatorsAndOperandsCount) {
        final LiteralName operatorName = new LiteralName(popArray(operatorsAndOperandsCount));
        pushAll(operatorName);
        pushAll(operatorName);
    }

    /**
     * The index is counted in iteration order. An index past the end throws ApplicationException
     * from getAt.
     */
    public final void duplicateAt(final int index) {
        push(getAt(index));
    }

    /**
     * An empty stack gives false instead of throwing.
     */
    public final <T> boolean topIs(final Class<T> expectedType) {
        final Object[] value = new Object[]{null};
        return tryGetAt(0, value) && TypeChecks.isInstanceOf(value[0], expectedType);
    }

    public final <T> boolean isTypeAt(final Class<T> type, final int index) {
        final Object[] bufValue = new Object[]{null};
        return tryGetAt(index, bufValue) && TypeChecks.isInstanceOf(bufValue[0], type);
    }

    public final <T1, T2> boolean hasTypesAt(final Class<T1> type1, final Class<T2> type2, final int index) {
        return matchesTypes(index, TypeChecks.toReflectedType(type1), TypeChecks.toReflectedType(type2));
    }

    /**
     * The check is on the exact runtime type, compared with == against each entry, so a subclass
     * of a listed type does not match. An index out of range gives false.
     */
    public final boolean matchesTypes(final int index, final ReflectedType... types) {
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        final Object[] bufValue = new Object[]{null};
        final boolean failed = !tryGetAt(index, bufValue);
        final Object value = bufValue[0];
        if (failed) {
            return false;
        }
        final ReflectedType[] type = new ReflectedType[]{ObjectHelper.getType(value)};
        return CollectionUtils.anyMatch(SystemArray.asList(types), new Functions.Func1<ReflectedType, Boolean>() {
            @Override
            public Boolean invoke(final ReflectedType entry) {
                return entry == type[0];
            }
        });
    }

    public final boolean verifyAt(final int index, final Functions.Func1<Object, Boolean> verify) {
        if (verify == null) {
            throw new ArgumentNullException("verify");
        }
        final Object[] value = new Object[]{null};
        return tryGetAt(index, value) && verify.invoke(value[0]);
    }

    /**
     * The text is parsed as a double first, so "12.5" converts to 12.5 before narrowing to the
     * target type. Non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    private static <T> T convertNumeric(final Class<T> type, final PsString value) {
        final double val = Double.parseDouble(value.getValue());
        return ArrayFactory.convert(type, val);
    }

    /**
     * The order of checks matters: an exact instance is never sent through conversion, and a
     * PsString is parsed as a number only when ArrayFactory reports the target as convertible.
     */
    private static <T> T coerce(final Class<T> type, final Object value) {
        if (value == null) {
            return (T) TypeChecks.defaultValue(type);
        }
        if (TypeChecks.isInstanceOf(value, type)) {
            return (T) value;
        }
        if (TypeChecks.isInstanceOf(value, PsString.class) && ArrayFactory.isConvertible(type)) {
            return convertNumeric(type, (PsString) value);
        }
        return ArrayFactory.convert(type, value);
    }

    /**
     * A linear walk over the stack. A negative index or one at or past the size never matches, so
     * value[0] stays null and false is returned.
     */
    private boolean tryGetAt(final int index, final Object[] value) {
        value[0] = null;
        int loc = 0;
        for (final Object entry : this) {
            if (loc == index) {
                value[0] = entry;
                return true;
            }
            loc++;
        }
        return false;
    }

    private Object getAt(final int index) {
        final Object[] value = new Object[]{null};
        if (tryGetAt(index, value)) {
            return value[0];
        }
        throw new ApplicationException(StringHelper.format("Index {0} is invalid", new Object[]{index}));
    }
}
