package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Base of the script bindings of the DOM types. A binding names the script type it publishes and
 * the type it derives from, and registers the type's members into a PropertyRegistry.
 * The bindings name these hooks in several ways (the type: getTypeName, getName, getClassName,
 * getTagName; its base: getBaseTypeName, getParentName, getInterfaceName, ...; its members:
 * defineProperties, defineMembers, registerProperties, registerMembers, ...). Each hook does
 * nothing by default and a binding overrides the ones it uses; getScriptTypeName,
 * getScriptBaseTypeName, registerAll and initializeAll read them all.
 *
 * @param <T> the DOM type the binding exposes
 */
public abstract class ElementBinding2<T> {
    private final HtmlContext context;

    protected ElementBinding2(HtmlContext context) {
        this.context = context;
    }

    /**
     * The context the bound objects live in; wrappers of DOM results are made in it.
     */
    public HtmlContext getContext() {
        return context;
    }

    public HtmlContext getHtmlContext() {
        return context;
    }

    /**
     * A plain value (string, boxed number or boolean, or null) as a script value.
     */
    protected ScriptValue toScriptValue(Object value) {
        return new ScriptValue(value);
    }

    protected ScriptValue wrapValue(Object value) {
        return toScriptValue(value);
    }

    protected ScriptValue wrap(Object value) {
        return toScriptValue(value);
    }

    /**
     * The value of a constant of the type (Node.ELEMENT_NODE, ...).
     */
    protected ScriptValue createConstant(Object value) {
        return toScriptValue(value);
    }

    public String getTypeName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getClassName() {
        return null;
    }

    public String getTagName() {
        return null;
    }

    public String getBaseTypeName() {
        return null;
    }

    public String getParentName() {
        return null;
    }

    public String getParentTypeName() {
        return null;
    }

    public String getInterfaceName() {
        return null;
    }

    public String getParentTagName() {
        return null;
    }

    public String getElementName() {
        return null;
    }

    public String getBaseElementName() {
        return null;
    }

    public String getGroupName() {
        return null;
    }

    public String getBaseName() {
        return null;
    }

    public String getSuperClassName() {
        return null;
    }

    public String getParentInterfaceName() {
        return null;
    }

    public String getParentClassName() {
        return null;
    }

    public String getContextName() {
        return null;
    }

    /**
     * The name scripts know the type by: the first type-name hook the binding overrides.
     */
    public String getScriptTypeName() {
        return firstOf(getTypeName(), getName(), getClassName(), getTagName());
    }

    /**
     * The name of the type this one derives from, or null for a root type.
     */
    public String getScriptBaseTypeName() {
        return firstOf(getBaseTypeName(), getParentName(), getParentTypeName(), getInterfaceName(),
                getParentTagName(), getElementName(), getBaseElementName(), getGroupName(), getBaseName(),
                getSuperClassName(), getParentInterfaceName(), getParentClassName(), getContextName());
    }

    private static String firstOf(String... names) {
        for (String name : names) {
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    protected void defineProperties(PropertyRegistry registry) {
    }

    protected void defineMembers(PropertyRegistry registry) {
    }

    protected void registerProperties(PropertyRegistry registry) {
    }

    protected void registerMembers(PropertyRegistry registry) {
    }

    protected void registerMethods(PropertyRegistry registry) {
    }

    protected void registerHandlers(PropertyRegistry registry) {
    }

    protected void register(PropertyRegistry registry) {
    }

    protected void bindProperties(PropertyRegistry registry) {
    }

    /**
     * Registers all members of the type: runs every member hook.
     */
    public void registerAll(PropertyRegistry registry) {
        defineProperties(registry);
        defineMembers(registry);
        registerProperties(registry);
        registerMembers(registry);
        registerMethods(registry);
        registerHandlers(registry);
        register(registry);
        bindProperties(registry);
    }

    protected void initialize(ScriptValue value) {
    }

    protected void defineValue(ScriptValue value) {
    }

    protected void bindContext(ScriptValue value) {
    }

    protected void attachService(ScriptValue value) {
    }

    /**
     * Sets up the script object of the type: runs every initialization hook.
     */
    public void initializeAll(ScriptValue value) {
        initialize(value);
        defineValue(value);
        bindContext(value);
        attachService(value);
    }

    /**
     * Creates an object of the type from script ('new Type(...)'); a type without a script
     * constructor refuses.
     */
    protected ScriptValue construct(ScriptValue[] args) {
        throw new NotSupportedException("Illegal constructor: " + getScriptTypeName());
    }
}
