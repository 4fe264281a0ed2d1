/*
 * Serves as the base for pseudo-classes that apply to form controls. Subclasses use isFormElement
 * to restrict matching to a fixed set of ten tag names, and hasAttributeValue to test attributes
 * such as disabled or checked. Attribute names come from InputAttributes and expected values from
 * InputTypes.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;

abstract class FormPseudoClassSelector extends PseudoClassSelector {

    protected FormPseudoClassSelector(String name) {
        super(name);
    }

    /**
     * Delegates to FormElementNames.isFormElementName with the element's tag name.
     */
    protected static boolean isFormElement(CssElement element) {
        return FormElements.FormElementNames.isFormElementName(element.getTagName());
    }

    /**
     * Returns false when the attribute is absent. When the expected value is empty, the attribute
     * value must also be empty, so checked="" matches. Otherwise both strings go to
     * StringHelper.compare with mode 5, the same mode EnabledPseudoSelector uses for disabled.
     */
    protected static boolean hasAttributeValue(CssElement element, String name, String value) {
        if (!element.hasAttribute(name)) {
            return false;
        }
        String attrValue = element.getAttribute(name);
        if (StringHelper.isEmpty(value)) {
            return StringHelper.isEmpty(attrValue);
        }
        return StringHelper.compare(value, attrValue, (short) 5);
    }

    /**
     * Holds the attribute names read by form pseudo-classes. The private constructor keeps this
     * class, like the nested tables, a holder of constants only.
     */
    protected static final class InputAttributes {

        private InputAttributes() {
        }

        public static final String DISABLED = "disabled";

        public static final String CHECKED = "checked";

        public static final String TYPE = "type";

        public static final String PATTERN = "pattern";

        public static final String VALUE = "value";

        public static final String REQUIRED = "required";

        public static final String MIN = "min";

        public static final String MAX = "max";

        public static final String READONLY = "readonly";

        public static final String DIR = "dir";

        public static final String INDETERMINATE = "indeterminate";

        /**
         * Attribute values checked by form pseudo-classes.
         */
        public static final class InputTypes {

            private InputTypes() {
            }

            public static final String DISABLED = "disabled";

            public static final String ENABLED = "enabled";

            public static final String CHECKED = "checked";

            public static final String CHECKBOX = "checkbox";

            public static final String RADIO = "radio";

            public static final String NUMBER = "number";

        }

    }

    /**
     * Groups the tag-name table used by isFormElement.
     */
    protected static class FormElements {

        public static final class FormElementNames {

            private FormElementNames() {
            }

            public static final String FORM = "form";

            public static final String INPUT = "input";

            public static final String TEXTAREA = "textarea";

            public static final String LABEL = "label";

            public static final String FIELDSET = "fieldset";

            public static final String LEGEND = "legend";

            public static final String SELECT = "select";

            public static final String OPTGROUP = "optgroup";

            public static final String OPTION = "option";

            /**
             * Defines a clickable button.
             */
            public static final String BUTTON = "button";

            // Determines if the given elementName is form element.
            public static boolean isFormElementName(String elementName) {
                // Lowercasing first makes the test case-insensitive, so "INPUT" or "Select" count
                // as form elements, while anything outside the ten names, such as div, does not.
                String elName = StringHelper.toLowerCase(elementName);
                return FORM.equals(elName)
                    || INPUT.equals(elName)
                    || TEXTAREA.equals(elName)
                    || LABEL.equals(elName)
                    || FIELDSET.equals(elName)
                    || LEGEND.equals(elName)
                    || SELECT.equals(elName)
                    || OPTGROUP.equals(elName)
                    || OPTION.equals(elName)
                    || BUTTON.equals(elName);
            }

        }

    }

}
