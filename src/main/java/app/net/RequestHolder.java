/*
 * Holds a request configuration, which stays null until setConfig, and a RequestOptions that is
 * created when the holder is constructed.
 */
package app.net;

import config.RequestConfig;

import params.RequestOptions;

public class RequestHolder {

    public RequestConfig config;
    public RequestOptions options = new RequestOptions();

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public RequestOptions getOptions() {
        return options;
    }
}
