/*
 * Reified extensions turn T into a java.lang.reflect.Type with typeOf<T>().javaType, which needs
 * this opt-in, and pass it to the Type-taking overloads on RequestBuilder and CallFactory; the
 * call factories first wrap that type into a parser with RequestBuilder.wrapResponseParser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package api.ext

import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 扩展：非阻塞，通过 T 的类型解析 Response
 */
inline fun <reified T : Any> RequestBuilder.toObservableResponse(): ObservableRequest<T> {
    return toObservableResponse(typeOf<T>().javaType)
}

inline fun <reified T : Any> RequestBuilder.toObservableList(): ObservableRequest<List<T>> {
    // Wrapping T in List keeps the element type at runtime, e.g. T = User gives a parameterized
    // List<User> rather than a raw List.
    return toObservable(typeOf<List<T>>().javaType)
}

inline fun <reified T> RequestBuilder.toObservable(): ObservableRequest<T> {
    return toObservable(typeOf<T>().javaType)
}

/**
 * 扩展：非阻塞，通过 T 的类型解析
 */
inline fun <reified T> CallFactory.toParsedCall(): ParsedCall<T> {
    val parser = RequestBuilder.wrapResponseParser<T>(typeOf<T>().javaType)
    return newParsedCall(parser)
}

/**
 * 扩展：阻塞请求，通过 T 的类型解析
 */
@Throws(IOException::class)
inline fun <reified T : Any?> RequestBuilder.executeBody(): T {
    return execute(typeOf<T>().javaType)
}

@Throws(IOException::class)
inline fun <reified T : Any> RequestBuilder.executeList(): List<T> {
    // Same List wrapping for a blocking call; failures surface as IOException.
    return execute(typeOf<List<T>>().javaType)
}

/**
 * 扩展：非阻塞，返回的 WrappedCall
 */
inline fun <reified T> CallFactory.toWrappedCall(): WrappedCall<T> {
    val parser = RequestBuilder.wrapResponseParser<T>(typeOf<T>().javaType)
    return newWrappedCall(parser)
}
