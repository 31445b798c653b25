/*
 * Holds either a ready RequestBody or a raw value that is converted at build time; each setter
 * clears the other field, so the last setter called wins.
 */
package api.ext

import okhttp3.RequestBody

/*
支持适配多种情况的 body 设置，方便构建不同的 RequestBody
 */
class RequestBodyBuilder : BaseRequestBuilder<RequestBodyBuilder> {

    @JvmField
    var bodyValue: Any? = null
    @JvmField
    var requestBody: RequestBody? = null

    constructor(url: String, method: HttpMethod) : super(url, method)

    override fun buildRequestBody(): RequestBody {
        // A set bodyValue is converted on every build and overwrites requestBody.
        if (bodyValue != null) requestBody = convert(bodyValue!!)
        return requestBody ?: throw NullPointerException("requestBody cannot be null, please call the setBody series methods")
    }

    fun setBody(requestBody: RequestBody): RequestBodyBuilder {
        this.requestBody = requestBody
        this.bodyValue = null
        return this
    }

    fun setBodyValue(value: Any): RequestBodyBuilder {
        this.bodyValue = value
        this.requestBody = null
        return this
    }

    /**
     * Params are ignored here; the body comes only from the setters.
     */
    override fun addParam(key: String, value: Any): RequestBodyBuilder {
        return this
    }

}
