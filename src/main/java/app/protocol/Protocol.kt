/*
 * Holds the parts of a parsed link and turns the raw data string from JSON into a DataEntity when
 * it is present.
 */
package app.protocol

import com.blankj.utilcode.util.GsonUtils

data class Protocol(
    var url: String? = "",
    var scheme: String? = "",
    var host: String? = "",
    var path: String? = "",
    var data: String? = ""
) {
    /**
     * Stays null when data is blank or Gson throws while parsing it.
     */
    var dataEntity: DataEntity? =
        null

    /**
     * Runs only when the object is built, so setting data later leaves dataEntity as it was.
     */
    init {
        if (!data.isNullOrBlank()) {
            try {
                dataEntity = GsonUtils.fromJson(data, DataEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        return "Protocol{" +
                "url='" + url + '\'' +
                ", scheme='" + scheme + '\'' +
                ", host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", data='" + data + '\'' +
                ", dataEntity=" + dataEntity +
                '}'
    }
}
