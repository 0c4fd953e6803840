/*
 * Declares BillingBase, a public class with no fields or methods.
 */
package billing;

public class BillingBase {
}
