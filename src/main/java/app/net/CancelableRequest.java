/*
 * Base for network requests that pair request parameters with an OkHttp Call and can be cancelled.
 * Subclasses implement withRequest for fluent setup, and setCall attaches the Call once it exists.
 */
package app.net;

import okhttp3.Call;

import request.RequestParams;

public abstract class CancelableRequest {

    public RequestParams request;
    public Call call;
    public boolean canceled = false;


    public abstract CancelableRequest withRequest(RequestParams request);


    public void setRequest(RequestParams request) {
        this.request = request;
    }

    public RequestParams getRequest() {
        return request;
    }

    public void setCall(Call call) {
        this.call = call;
    }


    /**
     * Sets the flag even when no Call is attached yet, so a request cancelled early stays marked
     * as cancelled.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        canceled = true;
    }


    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Before a Call is attached, this falls back to the local flag; after that, only the Call's
     * own state counts.
     */
    public boolean isCallCanceled() {
        if (call == null) {
            return canceled;
        } else {
            return call.isCanceled();
        }
    }

}
