/*
 * Handles RadioButton nodes through the styled converter base under the name "RadioButton". It
 * matches nodes by type and supplies a new RadioButton as the object to create.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.RadioButton;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;

class RadioButtonConverter extends StyledConverter
{
    @Override
    protected String getTypeName()
    {
        return "RadioButton";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, RadioButton.class);
    }
    
    @Override
    protected ShapeElement createObject()
    {
        return new RadioButton();
    }
}
