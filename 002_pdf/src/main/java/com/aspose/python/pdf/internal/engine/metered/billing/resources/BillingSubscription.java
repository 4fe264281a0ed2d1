package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents a billing subscription.
 *
 * This class contains properties to represent information about a billing subscription, including its unique identifier, associated identity user, payment status, payment plan, and customer information.
 */
public class BillingSubscription {

    /**
     * Gets or sets the identifier of the billing subscription.
     */
    public long Id;

    /**
     * Id is a primitive and reads 0 until set.
     */
    public final long getId() {
        return Id;
    }

    public final void setId(long value) {
        Id = value;
    }

    /**
     * Gets or sets the identifier of the identity user associated with the billing subscription.
     */
    public java.lang.Long[] IdentityUserId = new java.lang.Long[1];

    /**
     * Returns the one-element holder itself; a null element means no id. Writing into the returned
     * array changes this subscription.
     */
    public final java.lang.Long[] getIdentityUserId() {
        return IdentityUserId;
    }

    public final void setIdentityUserId(java.lang.Long[] value) {
        // Copies only value[0] into the existing holder, so arrays fetched earlier from the getter
        // see the change. A null or empty value throws, and extra elements are ignored.
        IdentityUserId[0] = value[0];
    }

    /**
     * Gets or sets the friendly identifier of the identity user associated with the billing subscription.
     */
    public com.aspose.python.pdf.internal.ms.System.Guid[] IdentityUserFriendlyId = new com.aspose.python.pdf.internal.ms.System.Guid[1];

    public final com.aspose.python.pdf.internal.ms.System.Guid[] getIdentityUserFriendlyId() {
        return IdentityUserFriendlyId;
    }

    public final void setIdentityUserFriendlyId(com.aspose.python.pdf.internal.ms.System.Guid[] value) {
        // Follows the same single-element holder rule as setIdentityUserId.
        IdentityUserFriendlyId[0] = value[0];
    }

    /**
     * Gets or sets a value indicating whether the billing subscription is paid.
     */
    public boolean IsPaid;

    public final boolean isPaid() {
        return IsPaid;
    }

    public final void setPaid(boolean value) {
        IsPaid = value;
    }

    /**
     * Gets or sets the identifier of the customer associated with the billing subscription.
     */
    public java.lang.Long[] CustomerId = new java.lang.Long[1];

    public final java.lang.Long[] getCustomerId() {
        return CustomerId;
    }

    public final void setCustomerId(java.lang.Long[] value) {
        // Follows the same single-element holder rule as setIdentityUserId.
        CustomerId[0] = value[0];
    }

    /**
     * Gets or sets the payment plan of the customer associated with the billing subscription.
     */
    public BillingPaymentPlan PaymentPlan;

    public final BillingPaymentPlan getPaymentPlan() {
        // PaymentPlan and Customer are null until set and are returned as stored.
        return PaymentPlan;
    }

    public final void setPaymentPlan(BillingPaymentPlan value) {
        PaymentPlan = value;
    }

    /**
     * Gets or sets the customer information associated with the billing subscription.
     */
    public BillingCustomer Customer;

    public final BillingCustomer getCustomer() {
        return Customer;
    }

    public final void setCustomer(BillingCustomer value) {
        Customer = value;
    }
}
