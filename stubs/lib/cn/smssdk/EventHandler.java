package cn.smssdk;

/**
 * Stand-in for the SMS sign-in SDK's callback (cn.smssdk): SMSSDK tells every registered handler
 * how a request ended. Written from this app's calls.
 */
public abstract class EventHandler {

    /**
     * event 2 = a code was sent, 3 = a code was checked; result -1 = complete, 0 = error, in which
     * case data is a Throwable whose message is JSON with "status" and "detail".
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
