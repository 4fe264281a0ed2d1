/*
 * Stores the minOccurs and maxOccurs of a schema particle as decimals, plus a bit set that records
 * which of the two was set explicitly. The string accessors are bound to the XML attributes: the
 * getters return null for an attribute never set, and "unbounded" maps to the largest decimal. The
 * decimal accessors accept only non-negative whole numbers. Setting maxOccurs to zero also forces
 * minOccurs to zero when minOccurs was not set, so the result depends on call order.
 * getNamespaceConstraint walks up the tree to an enclosing type or wildcard.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.serialization.XmlAttr;
import com.aspose.python.barcode.internal.serialization.XmlProp;
import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeMarker;
import com.aspose.python.barcode.internal.xmlerrors.XmlSchemaException;
import com.aspose.python.barcode.internal.xmlwriter.NumberFormatter;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public abstract class Particle extends SchemaComponent {

    /**
     * Each field gets its own copy of one because the setters overwrite these objects in place
     * with copyTo and must not alter the shared constant.
     */
    private Decimal minOccursValue = Decimal.one.copy();
    private Decimal maxOccursValue = Decimal.one.copy();
    /**
     * Bit MIN marks an explicit minOccurs and bit MAX an explicit maxOccurs; both start clear.
     */
    private int occursFlags = OccursKind.NONE;

    @XmlAttr("minOccurs")
    public final String getMinOccurs() {
        return (occursFlags & OccursKind.MIN) == 0 ? null : NumberFormatter.formatDecimal(minOccursValue.copy());
    }

    @XmlAttr("minOccurs")
    public final void setMinOccurs(String value) {
        if (value == null) {
            // Null resets the value to the default of one and clears the flag, so getMinOccurs
            // returns null again.
            Decimal.one.copyTo(minOccursValue);
            occursFlags &= ~OccursKind.MIN;
        } else {
            NumberFormatter.parseDecimal(value).copyTo(minOccursValue);
            if (Decimal.lessThan(minOccursValue, Decimal.zero))
                throw new XmlSchemaException("The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger.",
                        StringHelper.empty);
            occursFlags |= OccursKind.MIN;
        }

    }

    @XmlAttr("maxOccurs")
    public final String getMaxOccurs() {
        return (occursFlags & OccursKind.MAX) == 0 ? null : Decimal.equalTo(maxOccursValue, Decimal.maxValue)
                ? "unbounded"
                : NumberFormatter.formatDecimal(maxOccursValue.copy());
    }

    @XmlAttr("maxOccurs")
    public final void setMaxOccurs(String value) {
        if (value == null) {
            Decimal.one.copyTo(maxOccursValue);
            occursFlags &= ~OccursKind.MAX;
        } else {
            if ("unbounded".equals(value))
                Decimal.maxValue.copyTo(maxOccursValue); // 'unbounded' is stored as the maximum decimal
            else {
                NumberFormatter.parseDecimal(value).copyTo(maxOccursValue);
                if (Decimal.lessThan(maxOccursValue, Decimal.zero))
                    throw new XmlSchemaException(
                            "The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'.",
                            StringHelper.empty);
                // Example: with no prior minOccurs, setMaxOccurs("0") makes minOccursValue zero
                // but leaves the MIN flag clear, so getMinOccurs still returns null; if
                // setMinOccurs("2") came first, the minimum stays 2.
                if (Decimal.equalTo(maxOccursValue, Decimal.zero))
                {
                    // did not have an explicit "minOccurs" value
                    if ((occursFlags & OccursKind.MIN) == 0)
                        // a zero maxOccurs implies a zero minOccurs
                        Decimal.zero.copyTo(minOccursValue);
                }
            }

            occursFlags |= OccursKind.MAX;
        }

    }

    @XmlProp
    public final Decimal getMinOccursValue() {
        // Returns the live field object, not a copy, so changing it alters this particle.
        return minOccursValue;
    }

    @XmlProp
    public final void setMinOccursValue(Decimal value) {
        // The truncation test rejects fractions: 1.5 truncates to 1, which differs, so it throws,
        // while 3 passes.
        if (Decimal.lessThan(value, Decimal.zero) || Decimal.notEquals(value, Decimal.truncate(value.copy())))
            throw new XmlSchemaException("The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger.",
                    StringHelper.empty);
        value.copyTo(minOccursValue);
        occursFlags |= OccursKind.MIN;
    }

    @XmlProp
    public final Decimal getMaxOccursValue() {
        return maxOccursValue;
    }

    @XmlProp
    public final void setMaxOccursValue(Decimal value) {
        if (Decimal.lessThan(value, Decimal.zero) || Decimal.notEquals(value, Decimal.truncate(value.copy())))
            throw new XmlSchemaException(
                    "The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'.",
                    StringHelper.empty);

        value.copyTo(maxOccursValue);
        if (Decimal.equalTo(maxOccursValue, Decimal.zero))
        {
            // did not have an explicit "minOccurs" value
            if ((occursFlags & OccursKind.MIN) == 0)
                // a zero maxOccurs implies a zero minOccurs
                Decimal.zero.copyTo(minOccursValue);
        }

        occursFlags |= OccursKind.MAX;
    }

    /**
     * A maxOccurs of zero means the particle can never occur.
     */
    public boolean isEmpty() {
        return Decimal.equalTo(maxOccursValue, Decimal.zero);
    }

    public final boolean hasMultipleOccurrences() {
        // True for any maximum above one, including unbounded, since unbounded is stored as the
        // maximum decimal.
        return Decimal.greaterThan(maxOccursValue, Decimal.one);
    }

    public String getLocalName() {
        return StringHelper.empty;
    }

    public final QNameValue getNamespaceConstraint() {
        // The nearest enclosing ComplexTypeDef wins; an enclosing XmlSchemaAny is consulted only
        // when there is no such type.
        ComplexTypeDef ctd = NumberUtil.findAncestor(this, ComplexTypeDef.class);
        if (ctd != null)
            return ctd.getQName();
        else {
            XmlSchemaAny xsdAny = NumberUtil.findAncestor(this, XmlSchemaAny.class);
            if (xsdAny != null) {
                String namespace = xsdAny.getNamespace();
                String ns = namespace != null ? StringHelper.trim(namespace) : StringHelper.empty;
                // A namespace that is null or blank after trimming becomes "##any", and the local
                // name is always "*".
                return new QNameValue("*", ns.length() == 0 ? "##any" : ns);
            }
        }

        return QNameValue.EMPTY;
    }

    @TypeMarker
    private static final class OccursKind extends EnumBase {
        public static final int NONE = 0;
        public static final int MIN = 1;
        public static final int MAX = 2;

        static {
            register(new FlagsInfo(OccursKind.class, Integer.class) {
                {
                    addValue("None", 0L);
                    addValue("Min", 1L);
                    addValue("Max", 2L);
                }
            });
        }
    }

    /**
     * Shared instance whose isEmpty always returns true, whatever its occurrence values are.
     */
    public static final Particle EMPTY = new EmptyParticle();

    private static class EmptyParticle extends Particle {
        @Override
        public boolean isEmpty() {
            return true;
        }
    }

}
