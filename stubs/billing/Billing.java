package billing;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the app store's billing service, which cannot be had here. Every purchase answers
 * unpaid; the answer comes back on EventBus as a PurchaseEvent.
 */
public final class Billing {
    /** Nothing outside the tests sets this. */
    static boolean paid = false;

    private Billing() {
    }

    public static void purchase(String plan) {
        EventBus.getDefault().post(new PurchaseEvent(plan, paid));
    }

    public static final class PurchaseEvent {
        public final String plan;
        public final boolean paid;

        PurchaseEvent(String plan, boolean paid) {
            this.plan = plan;
            this.paid = paid;
        }
    }
}
