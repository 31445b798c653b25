/*
 * Turns OkHttp calls into RxJava Observables and reads their responses. readEnvelope unwraps the
 * {code,msg,data} envelope, readRaw parses the body as it is, and saveBody streams the body to a
 * file while reporting progress. All three go through readBody, which turns an HTTP failure into
 * an ApiException, so subscribers see server errors in one form. ObservableRequest makes a fresh
 * call for each subscription, and saveBody's progress returns through its consumer.
 */
package api.ext

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import download.DownloadProgress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

/**
 * Runs on the IO thread inside subscribeActual, so it may block while reading.
 */
fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** A failed answer: the envelope's code and msg, and its data (as the requested type where it reads so). */
class ApiException(val code: Int, message: String?, val data: Any?) : IOException(message)

/**
 * One request per subscription: it runs on the IO scheduler and answers on the main thread; disposing
 * cancels it.
 */
class ObservableRequest<T>(
    private val factory: CallFactory,
    private val parser: Parser<T>
) : Observable<T & Any>() {
    /**
     * While null, every progress report is dropped.
     */
    private var progress: Consumer<DownloadProgress>? = null

    /** The progress of a download, on the main thread. */
    fun onProgress(consumer: Consumer<DownloadProgress>): ObservableRequest<T> {
        progress = consumer
        return this
    }

    internal fun progress(value: DownloadProgress) {
        val consumer = progress ?: return
        // saveBody reports from the IO thread, so each report is posted to the main thread.
        AndroidSchedulers.mainThread().scheduleDirect { consumer.accept(value) }
    }

    override fun subscribeActual(observer: Observer<in T & Any>) {
        create<T & Any> { emitter ->
            try {
                val call = factory.newCall()
                // Disposing the subscription therefore cancels the in-flight OkHttp call.
                emitter.setCancellable(call::cancel)
                // RxJava forbids a null onNext, so a null parse result becomes an IOException.
                emitter.onNext(parser.onParse(call.execute()) ?: throw IOException("data is null"))
                emitter.onComplete()
            } catch (e: Exception) {
                // tryOnError keeps an error raised after disposal, such as the cancel above making
                // execute throw, away from the global error handler.
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}

/** The body; an HTTP failure throws the error envelope it carries, or its status. */
private fun readBody(response: Response, type: Type): String {
    // use closes the response once the body is read; the status checks below still work because
    // they read stored fields.
    val text = response.use { it.body!!.string() }
    if (response.isSuccessful) return text
    val envelope = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
    // A 500 with {"code":5001,"msg":"x"} throws ApiException(5001, "x", null); a 502 HTML page
    // throws ApiException(502, its status message, null).
    throw if (envelope?.has("code") == true) failure(envelope, type) else ApiException(response.code, response.message, null)
}

private fun failure(envelope: JsonObject, type: Type): ApiException {
    // JSON null counts as no data; data that Gson cannot read as type stays the raw JsonElement.
    val data = envelope.get("data")?.takeUnless { it.isJsonNull }
    return ApiException(
        envelope.get("code").asInt,
        envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString,
        data?.let { runCatching { HttpClient.gson.fromJson<Any>(it, type) }.getOrDefault(it) }
    )
}

internal fun <T> readEnvelope(response: Response, type: Type): T {
    val envelope = JsonParser.parseString(readBody(response, type)).asJsonObject
    // HTTP 200 is not enough: a body {"code":401,...} still throws here.
    if (envelope.get("code")?.asInt != 200) throw failure(envelope, type)
    return HttpClient.gson.fromJson(envelope.get("data"), type)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> readRaw(response: Response, type: Type): T {
    val text = readBody(response, type)
    // String asks for the body untouched; any other type goes through Gson.
    return if (type == String::class.java) text as T else HttpClient.gson.fromJson(text, type)
}

internal fun saveBody(response: Response, path: String, onProgress: (DownloadProgress) -> Unit): String {
    // A failed status throws through readBody before any file is created.
    if (!response.isSuccessful) readBody(response, String::class.java)
    response.use {
        val body = it.body!!
        val total = body.contentLength()
        File(path).parentFile?.mkdirs()
        body.byteStream().use { input ->
            File(path).outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                // -1 forces a report after the first chunk.
                var percent = -1
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // With an unknown length (-1), now stays 0, so only the first chunk is
                    // reported.
                    val now = if (total > 0) (done * 100 / total).toInt() else 0
                    // Reporting only on a change of whole percent gives at most 101 reports, not
                    // one per 8 KB buffer.
                    if (now != percent) {
                        percent = now
                        onProgress(DownloadProgress(now, done))
                    }
                }
            }
        }
    }
    return path
}
