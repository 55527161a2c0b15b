// Stand-in for the Instamojo SDK (instamojo.library): the payment's outcome.
package instamojo.library;

public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
