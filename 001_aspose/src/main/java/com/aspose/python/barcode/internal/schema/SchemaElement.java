/*
 * A named schema element that holds an optional model group, a particle type, a form, a related
 * element and an order number. The name is an XML attribute, and the model maps to one of the
 * choice, all or sequence child elements depending on its runtime class. getValue and setValue are
 * aliases for the name. Copying is a shallow clone that can swap the model for its resolved
 * version and then resets the type to Particle.UNBOUNDED.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.Transient;
import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.state.XmlChild;
import com.aspose.python.barcode.internal.state.XmlChild.XmlChildren;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class SchemaElement extends SchemaComponent implements Cloneable {
    private String name;

    private ModelGroup model;

    private Particle type;

    private QNameValue form = QNameValue.EMPTY;

    private SchemaElement relatedElement;

    private int order;

    @XmlAttribute(name = "name")
    public final String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public final void setName(String value) {
        name = value;
    }

    /**
     * The single model slot is read and written under three XML child names. Each name is paired
     * with the ModelGroup subclass used for it.
     */
    @XmlChildren({
            @XmlChild(name = "choice", type = ChoiceGroup.class),
            @XmlChild(name = "all", type = ElementContainer.class),
            @XmlChild(name = "sequence", type = SequenceGroup.class)
    })
    public final ModelGroup getModel() {
        return model;
    }

    @XmlChildren({
            @XmlChild(name = "choice", type = ChoiceGroup.class),
            @XmlChild(name = "all", type = ElementContainer.class),
            @XmlChild(name = "sequence", type = SequenceGroup.class)
    })
    public final void setModel(ModelGroup value) {
        model = value;
    }

    @Transient
    public final QNameValue getForm() {
        return form;
    }

    public final void setForm(QNameValue value) {
        form = value;
    }

    @Transient
    public final Particle getType() {
        return type;
    }

    @Transient
    public final void setType(Particle value) {
        type = value;
    }

    @Transient
    public final SchemaElement getRelatedElement() {
        return relatedElement;
    }

    @Transient
    public final void setRelatedElement(SchemaElement value) {
        relatedElement = value;
    }

    @Transient
    public final int getOrder() {
        return order;
    }

    @Transient
    public final void setOrder(int value) {
        order = value;
    }

    public SchemaElement() {
    }

    @Override
    @Transient
    public String getValue() {
        return getName();
    }

    @Override
    @Transient
    public void setValue(String value) {
        setName(value);
    }

    /**
     * Copies without a schema, so the model is replaced only if ReferenceUtil.canResolve accepts a
     * null schema.
     */
    @Override
    public SchemaNode copy() {
        return copyResolved(null);
    }

    /**
     * The clone shares every field with the original. The model is swapped for
     * ReferenceUtil.resolve's result, cast to ModelGroup, only when canResolve returns true. The
     * type is always set to Particle.UNBOUNDED, whatever the original held.
     */
    public final SchemaNode copyResolved(XmlSchema resolvedSchema) {
        SchemaElement copy = (SchemaElement) cloneObject();
        if(ReferenceUtil.canResolve(model, resolvedSchema))
            copy.model = NumberUtil.castTo(ReferenceUtil.resolve(model, resolvedSchema), ModelGroup.class);

        copy.type = Particle.UNBOUNDED;
        return copy;
    }


    /**
     * Uses Object.clone, which this class supports by implementing Cloneable. The checked
     * exception is rethrown as IllegalStateException.
     */
    @Override
    protected Object cloneObject()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
