/*
 * Lets this package name app.platform.callback.PayCallback as PayCallback; both are one type.
 */
package paycallback

typealias PayCallback = app.platform.callback.PayCallback
