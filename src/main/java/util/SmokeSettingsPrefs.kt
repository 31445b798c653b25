package util

import com.dylanc.mmkv.MMKVOwner

/**
 * The quit-smoking counter's stored values, all as strings: the brand, the price and the nicotine
 * amount of one cigarette, the count smoked with its total price and amount, and the app version
 * that last opened the counter.
 */
object SmokeSettingsPrefs : MMKVOwner(mmapID = "smoke_settings") {
    fun getBrand(): String = read("brand", "")
    fun setBrand(value: String) = write("brand", value)

    fun getUnitPrice(): String = read("unitPrice", "0.0")
    fun setUnitPrice(value: String) = write("unitPrice", value)

    fun getUnitAmount(): String = read("unitAmount", "0.00")
    fun setUnitAmount(value: String) = write("unitAmount", value)

    fun getSmokeCount(): String = read("smokeCount", "0")
    fun setSmokeCount(value: String) = write("smokeCount", value)

    fun getTotalPrice(): String = read("totalPrice", "0.0")
    fun setTotalPrice(value: String) = write("totalPrice", value)

    fun getTotalAmount(): String = read("totalAmount", "0.00")
    fun setTotalAmount(value: String) = write("totalAmount", value)

    /** Blank until the counter has been opened once. */
    fun getLastVersion(): String = read("lastVersion", "")
    fun setLastVersion(value: String) = write("lastVersion", value)

    private fun read(key: String, default: String): String = kv.decodeString(key, default) ?: default

    private fun write(key: String, value: String) {
        kv.encode(key, value)
    }
}
