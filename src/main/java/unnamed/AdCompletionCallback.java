/*
 * Hands control back to the caller once an ad step has ended.
 */
package unnamed;

/** Runs once an ad step has ended: dismissed, failed or skipped. */
public interface AdCompletionCallback {

    void onComplete();
}
