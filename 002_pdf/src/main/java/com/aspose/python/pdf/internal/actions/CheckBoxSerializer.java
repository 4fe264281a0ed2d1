/*
 * Saves check-box form fields, which are held as MarkerShape objects. To the common form-field
 * data handled by FormFieldSerializer it adds the filled state as "Value" and the radius as
 * "Size". Reading applies each of these only when its attribute is found.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.vector.GraphicElement;
import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.forms.RadioButton;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CheckBoxSerializer extends FormFieldSerializer {

    @Override
    protected String getTypeName() {
        return "CheckBox";
    }

    @Override
    public boolean matches( GraphicElement element ) {
        // RadioButton is tested first, so a radio button is never matched here even if it is also
        // a MarkerShape.
        if (TypeHelper.isInstance( element, RadioButton.class )) {
            return false;
        }
        return TypeHelper.isInstance( element, MarkerShape.class );
    }

    @Override
    protected void writeSpecificFields( FormField field, ConverterContext context ) {
        MarkerShape checkBox = TypeHelper.cast( field, MarkerShape.class );
        context.getWriter().writeAttribute( "Value", checkBox.isFilled() );
        context.getWriter().writeAttribute( "Size", checkBox.getRadius() );
    }

    /**
     * Check boxes write nothing beyond the common and specific fields.
     */
    @Override
    protected void writeExtras( FormField field, ConverterContext context ) {
        /* Do nothing. */
    }

    @Override
    protected void readSpecificFields( FormField field, ActionReader resources ) {
        // The cast requires the field to be a MarkerShape, which createField supplies.
        MarkerShape checkBox = TypeHelper.cast( field, MarkerShape.class );
        // The default only seeds the out slot; setFilled runs only when Value is present, so
        // otherwise the field keeps its current state.
        boolean valueFormat = false;
        boolean[] valueVal = new boolean[]{ valueFormat };
        boolean hasValue = resources.readBoolean( "Value", valueVal );
        boolean value = valueVal[0];
        if (hasValue) {
            checkBox.setFilled( value );
        }
        // As with Value, setRadius runs only when Size is present.
        float sizeDefault = 0.0f;
        float[] sizeVal = new float[]{ sizeDefault };
        boolean hasSize = resources.readFloat( "Size", sizeVal );
        float size = sizeVal[0];
        if (hasSize) {
            checkBox.setRadius( size );
        }
    }

    @Override
    protected FormField createField() {
        return new MarkerShape();
    }

}
