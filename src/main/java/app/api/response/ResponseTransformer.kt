@file:OptIn(ExperimentalStdlibApi::class)

package app.api.response

import api.ext.Parser
import api.ext.RequestBuilder
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object ResponseTransformer {
    /** The parser of an enveloped answer whose data is a [T], for toObservableResponse(parser). */
    inline fun <reified T> transform(): Parser<T> = RequestBuilder.wrapResponseParser(typeOf<T>().javaType)
}
