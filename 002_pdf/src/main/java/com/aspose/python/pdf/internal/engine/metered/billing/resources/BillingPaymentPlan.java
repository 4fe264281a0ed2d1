package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents a billing payment plan.
 *
 * This class contains properties to represent information about a billing payment plan, including the product name, whether it is a free type plan, and whether it is associated with a plugin product.
 */
public class BillingPaymentPlan {

    /**
     * Gets or sets the product of subscribed customer.
     */
    public java.lang.String ProductName;

    /**
     * ProductName is null until set. The public field and these accessors refer to the same value.
     */
    public final java.lang.String getProductName() {
        return ProductName;
    }

    public final void setProductName(java.lang.String value) {
        ProductName = value;
    }

    /**
     * Gets or sets a value indicating whether the billing payment plan is free.
     */
    public boolean IsFreeType;

    /**
     * The boolean accessors use isX/setX names while the public fields keep the Is prefix. Both
     * flags are false until set.
     */
    public final boolean isFreeType() {
        return IsFreeType;
    }

    public final void setFreeType(boolean value) {
        IsFreeType = value;
    }

    /**
     * Gets or sets a value indicating whether the billing payment plan is associated with a plugin product.
     */
    public boolean IsPluginProduct;

    public final boolean isPluginProduct() {
        return IsPluginProduct;
    }

    public final void setPluginProduct(boolean value) {
        IsPluginProduct = value;
    }
}
