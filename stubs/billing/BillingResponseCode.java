// Stand-in for the Play Billing library: the response code ResultNotifier reports for a purchase
// query that timed out.
package billing;

public final class BillingResponseCode {
    /**
     * -3, the code the Play Billing library calls SERVICE_TIMEOUT; distinct from every code in
     * BillingClient.BillingResponseCode.
     */
    public static final int FALLBACK_RESULT = -3;

    private BillingResponseCode() {
    }
}
