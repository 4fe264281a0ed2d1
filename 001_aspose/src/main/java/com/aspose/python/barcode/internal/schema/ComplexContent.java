package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.SerialAttribute;
import com.aspose.python.barcode.internal.serialization.SerialElement;
import com.aspose.python.barcode.internal.serialization.SerialElement.SerialElements;
import com.aspose.python.barcode.internal.serialization.SerialIgnore;

/**
 * Complex content of a complex type, derived by restriction or extension.
 */
public class ComplexContent extends ContentBase {

    /**
     * Holds a restriction or an extension, chosen by element name per the annotations on
     * getDerivation. It stays null until set.
     */
    private ComplexDerivation content;

    private boolean mixed;

    /**
     * Records whether setMixed was ever called, so an explicit false can be told apart from the
     * default false.
     */
    private boolean mixedSet;

    /**
     * Gets the value of the "mixed" attribute.
     *
     * @return boolean.
     */
    @SerialAttribute(name = "mixed")
    public final boolean getMixed() {
        return mixed;
    }

    /**
     * See <see cref="M:ComplexContent.getMixed" />
     */
    @SerialAttribute(name = "mixed")
    public final void setMixed(boolean value) {
        mixed = value;
        // Set on every call, including setMixed(false), and never cleared.
        mixedSet = true;
    }

    /**
     * The derivation element of the content: a restriction or an extension.
     *
     * @return ComplexDerivation.
     */
    @Override
    @SerialElements(value = {@SerialElement(name = "restriction", type = ComplexContentRestriction.class),
            @SerialElement(name = "extension", type = ComplexContentExtension.class)})
    public ComplexDerivation getDerivation() {
        return content;
    }

    /**
     * See <see cref="M:ComplexContent.getDerivation" />.
     */
    @Override
    @SerialElements(value = {@SerialElement(name = "restriction", type = ComplexContentRestriction.class),
            @SerialElement(name = "extension", type = ComplexContentExtension.class)})
    public void setDerivation(ComplexDerivation value) {
        content = value;
    }

    /**
     * Flag for whether the property has been set.
     *
     * @return boolean.
     */
    @SerialIgnore
    public final boolean isMixedExplicit() {
        return mixedSet;
    }


}
