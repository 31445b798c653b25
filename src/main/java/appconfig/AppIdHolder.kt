package appconfig

interface AppIdHolder {
    fun getAppId()
    fun setAppId(appId: String)
}
