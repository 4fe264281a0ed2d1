/*
 * Checks a byte-array value against the length and enumeration constraints held in the validation
 * context's LengthFacets. Both entry points, check for any object and checkBytes for raw bytes,
 * end in validateBytes. Object inputs are first turned into a byte array through
 * NumberUtil.convertTo. A null result means the value passed, and a ValidationFailure describes
 * the first constraint it broke.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.validation.ValidatorBase;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.validation.ValidationFailure;

public class BinaryValueValidator extends ValidatorBase {
    @Override
    public RuntimeException check(Object value, ValidationContext ctx) {
        return validate(value, ctx);
    }

    @Override
    public RuntimeException checkBytes(byte[] value, ValidationContext ctx) {
        return validateBytes(value, ctx);
    }

    /**
     * Converts the value to byte[] before validating, so the result depends on what
     * NumberUtil.convertTo returns for that input.
     */
    public BaseException validate(Object value, ValidationContext ctx) {

        return validateBytes(NumberUtil.convertTo(value, byte[].class), ctx);
    }

    /**
     * The value must be non-null because its length is read unconditionally. With no facets, or a
     * flags word of 0, every value passes.
     */
    public BaseException validateBytes(byte[] value, ValidationContext ctx) {
        ValidationFailure vex = null;
        LengthFacets lengths = ctx.getFacets();
        int actualLength = value.length;
        int flags = lengths != null ? lengths.flags : 0;
        if (flags != 0) {
            // At most one length message is reported, and the exact-length check comes before the
            // min and max checks. For example, flags 6 with minLength 4, maxLength 8 and a 10-byte
            // value passes the min check and fails the max check.
            if ((flags & 1) != 0 &&
                    lengths.length != actualLength) {
                vex = new ValidationFailure(
                        "The actual length is not equal to the specified length.", StringHelper.EMPTY);
                return vex;
            } else if ((flags & 2) != 0 &&
                    actualLength < lengths.minLength) {
                vex = new ValidationFailure(
                        "The actual length is less than the MinLength value.", StringHelper.EMPTY);
                return vex;
            } else if ((flags & 4) != 0 &&
                    lengths.maxLength < actualLength) {
                vex = new ValidationFailure(
                        "The actual length is greater than the MaxLength value.", StringHelper.EMPTY);
                return vex;
            }

            // The enumeration is checked only after all the enabled length checks have passed.
            if ((flags & 16) != 0) {
                if (!matchesEnumeration(value, lengths.enumeration, ctx))
                    return new ValidationFailure(
                            "The Enumeration constraint failed.", StringHelper.EMPTY);

            }
        }

        return null;
    }

    @Override
    public boolean validateEnumeration(Object value, ObjectList enumeration, ValidationContext ctx) {
        return matchesEnumeration(NumberUtil.convertTo(value, byte[].class), enumeration, ctx);

    }

    /**
     * Scans the entries in order and stops at the first one that ctx.compare reports as equal to
     * the value. An empty enumeration matches nothing, so the constraint fails.
     */
    private boolean matchesEnumeration(byte[] value, ObjectList enumeration, ValidationContext ctx) {
        for (int i = 0; i < enumeration.size(); i++)
            if (ctx.compare(value, NumberUtil.convertTo(enumeration.get(i), byte[].class)) == 0)
                return true;

        return false;
    }

}
