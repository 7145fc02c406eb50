package billing;

/**
 * Test-only switch of the billing stand-in to paid.
 */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void set(boolean paid) {
        Billing.paid = paid;
    }
}
