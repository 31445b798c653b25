/*
 * Concrete request whose withRequest stores the parameters and returns itself for chaining.
 */
package app.net;

import request.RequestParams;

public class HttpRequest extends CancelableRequest {

    @Override
    public HttpRequest withRequest(RequestParams request) {
        setRequest(request);
        return this;
    }

}
