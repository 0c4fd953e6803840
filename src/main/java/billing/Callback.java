/*
 * Declares one callback method, onCompleted, which takes no arguments and returns nothing.
 */
package billing;

public interface Callback {
    public void onCompleted();
}
