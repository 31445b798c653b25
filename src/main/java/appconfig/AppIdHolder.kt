/*
 * Contract for an object that stores and returns a String app id.
 */
package appconfig

interface AppIdHolder {
    fun getAppId(): String
    fun setAppId(appId: String)
}
