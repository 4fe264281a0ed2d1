package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents a billing customer.
 *
 * This class contains properties to represent information about a billing customer, including their email address and registration date.
 */
public class BillingCustomer {

    /**
     * Gets or sets the email of the billing customer.
     */
    public java.lang.String Email;

    public final java.lang.String getEmail() {
        return Email;
    }

    public final void setEmail(java.lang.String value) {
        Email = value;
    }

    /**
     * Gets or sets the registration date of the billing customer.
     */
    public com.aspose.python.pdf.internal.ms.System.DateTime RegistrationDate = new com.aspose.python.pdf.internal.ms.System.DateTime();

    public final com.aspose.python.pdf.internal.ms.System.DateTime getRegistrationDate() {
        // Returns the field through copy(). The public field RegistrationDate can also be read and
        // written directly, which bypasses copy().
        return RegistrationDate.copy();
    }

    public final void setRegistrationDate(com.aspose.python.pdf.internal.ms.System.DateTime value) {
        // A null value throws NullPointerException, because copy() is called on it.
        RegistrationDate = value.copy();
    }
}
