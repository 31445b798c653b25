package api.ext

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import me.charity.core.base.mvp.BasePagingBean
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

enum class HttpMethod { GET, POST, DELETE }

interface CallFactory {
    fun newCall(): Call
}

/** A call with the parser of its answer. */
class ParsedCall<T>(val call: Call, val parser: Parser<T>)

class WrappedCall<T>(val call: Call, val parser: Parser<T>)

fun <T> CallFactory.newParsedCall(parser: Parser<T>) = ParsedCall(newCall(), parser)

fun <T> CallFactory.newWrappedCall(parser: Parser<T>) = WrappedCall(newCall(), parser)

/**
 * A request and the forms its answer is read in. The "response" forms (and the lists and pages)
 * unwrap the envelope {"code":200,"msg":"success","data":T}; asClass and asString read the body
 * as it is. A failure reaches the subscriber as an [ApiException].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRequestBuilder<B : BaseRequestBuilder<B>>(
    private val url: String,
    val method: HttpMethod
) : CallFactory {
    /** Sent in the query of a GET or DELETE, in the body of a POST. */
    protected val params = LinkedHashMap<String, Any?>()

    abstract fun buildRequestBody(): RequestBody

    open fun addParam(name: String, value: Any): B {
        params[name] = value
        return this as B
    }

    fun convert(value: Any): RequestBody =
        HttpClient.gson.toJson(value).toRequestBody("application/json; charset=utf-8".toMediaType())

    override fun newCall(): Call {
        val url = HttpClient.resolve(url).toHttpUrl().newBuilder()
        if (method != HttpMethod.POST) params.forEach { (k, v) -> if (v != null) url.addQueryParameter(k, v.toString()) }
        val body = if (method == HttpMethod.POST) buildRequestBody() else null
        return HttpClient.newCall(Request.Builder().url(url.build()).method(method.name, body).build())
    }

    fun <T> toObservable(parser: Parser<T>) = ObservableRequest(this, parser)

    fun <T> toObservable(type: Type): ObservableRequest<T> = toObservableResponse(type)

    fun <T> toObservableList(cls: Class<T>): ObservableRequest<List<T>> =
        toObservableResponse(TypeToken.getParameterized(List::class.java, cls).type)

    fun <T> toObservableResponse(parser: Parser<T>) = toObservable(parser)

    fun <T> toObservableResponse(type: Type): ObservableRequest<T> =
        toObservable(RequestBuilder.wrapResponseParser<T>(type))

    fun <T> toObservableResponse(cls: Class<T>): ObservableRequest<T> = toObservableResponse<T>(cls as Type)

    fun <T> toPagingResponse(cls: Class<T>): ObservableRequest<BasePagingBean<T>> =
        toObservableResponse(TypeToken.getParameterized(BasePagingBean::class.java, cls).type)

    fun <T> asClass(cls: Class<T>) = toObservable(Parser { readRaw<T>(it, cls) })

    /** Saves the body to [path]; the Observable answers the path. Progress: [ObservableRequest.onProgress]. */
    fun toDownload(path: String): ObservableRequest<String> {
        lateinit var request: ObservableRequest<String>
        request = toObservable(Parser { saveBody(it, path, request::progress) })
        return request
    }

    /** Blocks until the answer is read. */
    fun <T> execute(type: Type): T = RequestBuilder.wrapResponseParser<T>(type).onParse(newCall().execute())
}

class RequestBuilder(
    url: String,
    method: HttpMethod,
    private val json: Boolean = false
) : BaseRequestBuilder<RequestBuilder>(url, method) {

    fun add(name: String, value: Any?): RequestBuilder {
        params[name] = value
        return this
    }

    /** Adds every member of a JSON object. */
    fun addAll(jsonObject: String): RequestBuilder {
        JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { (k, v) ->
            params[k] = if (v.isJsonPrimitive && v.asJsonPrimitive.isString) v.asString else v
        }
        return this
    }

    override fun buildRequestBody(): RequestBody =
        if (json) convert(params)
        else FormBody.Builder().apply { params.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()

    companion object {
        /** The parser of an enveloped answer whose data is of [type]. */
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = Parser { readEnvelope(it, type) }
    }
}
