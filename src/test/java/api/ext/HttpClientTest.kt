/*
 * Points ApiConfig.baseUrl at a fresh MockWebServer before each test and checks HttpClient's
 * request builders against queued answers: envelope unwrapping, JSON bodies, paging, raw bodies,
 * error envelopes and identity headers. Each test queues one answer, makes one blocking call and
 * then reads back the single recorded request. RxAndroid's main scheduler is set to trampoline
 * once for the class, so results arrive on the test thread.
 */
package api.ext

import app.api.ApiConfig
import app.api.response.ResponseTransformer
import app.error.map.ErrorMapper
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import sdk.SdkParams

class HttpClientTest {
    class Item(val id: Int, val title: String?)

    private val server = MockWebServer()

    /**
     * Queues one response; MockWebServer serves queued responses in order, one per request.
     */
    private fun answer(body: String, status: Int = 200) = server.enqueue(MockResponse().setResponseCode(status).setBody(body))

    /**
     * Blocks until the stream ends and returns its error; the !! makes a stream that completes
     * without error throw here.
     */
    private fun <T : Any> Observable<T>.error(): Throwable {
        var error: Throwable? = null
        blockingSubscribe({}, { error = it })
        return error!!
    }

    @Before
    fun start() {
        server.start()
        ApiConfig.baseUrl = server.url("/").toString()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun getUnwrapsTheEnvelope() {
        answer("""{"code":200,"msg":"success","data":{"id":7,"title":"clock"}}""")
        // The envelope's data object becomes an Item, with code 200 taken as success.
        val item = HttpClient.get("/open/common/user/getUserInfo").toObservableResponse<Item>().blockingFirst()
        assertEquals("clock", item.title)
        assertEquals("/open/common/user/getUserInfo", server.takeRequest().path)
    }

    @Test
    fun postJsonSendsTheParametersAsJson() {
        answer("""{"code":200,"msg":"success","data":"ok"}""")
        val data = HttpClient.postJson("/open/common/user/message").add("mobile", "13800000000").add("limit", 30)
            .toObservableResponse(String::class.java).blockingFirst()
        val request = server.takeRequest()
        assertEquals("ok", data)
        assertEquals("POST", request.method)
        // Parameters keep their insertion order, and the number stays a JSON number, not a string.
        assertEquals("""{"mobile":"13800000000","limit":30}""", request.body.readUtf8())
        assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
    }

    @Test
    fun pagedListReadsListAndNextPage() {
        answer("""{"code":200,"msg":"success","data":{"list":[{"id":1},{"id":2}],"hasnextpage":true,"total":5,"pageNum":1,"pageSize":2}}""")
        val page = HttpClient.get("open/widget/component/list").add("page", 1).add("limit", 2)
            .toPagingResponse(Item::class.java).blockingFirst()
        assertEquals(listOf(1, 2), page.list!!.map { it.id })
        assertTrue(page.hasNextPage())
        // The path had no leading slash, yet it lands under the base URL's root, with the
        // parameters in the order they were added.
        assertEquals("/open/widget/component/list?page=1&limit=2", server.takeRequest().path)
    }

    @Test
    fun asClassReadsTheBodyAsItIs() {
        // No envelope here: asClass maps the whole body onto Item.
        answer("""{"id":3,"title":"road sign"}""")
        val item = HttpClient.get("open/widget/component/getDetail/3").asClass(Item::class.java).blockingFirst()
        assertEquals(3, item.id)
        assertEquals("road sign", item.title)
    }

    @Test
    fun errorEnvelopeCarriesCodeMessageAndData() {
        answer("""{"code":1010600008,"msg":"not enough","data":{"id":9,"title":"integral"}}""")
        val error = HttpClient.postJson("/open/face/material/make/after")
            .toObservableResponse(ResponseTransformer.transform<Item>()).error()
        // A non-200 code travels inside the thrown error, with msg as the mapped message and data
        // still parsed as an Item.
        assertEquals(1010600008, ErrorMapper.errorCode(error))
        assertEquals("not enough", ErrorMapper.map(error))
        assertEquals(9, (ErrorMapper.errorData(error) as Item).id)
    }

    @Test
    fun identityHeadersAreSent() {
        SdkParams.setTenantCode("1009")
        SdkParams.setProductId("1009001")
        SdkParams.setApplicationId("1009001002")
        SdkParams.setChannel("default")
        SdkParams.setCountry("7001")
        SdkParams.setDeviceId("dev-1")
        SdkParams.setToken("tk-1")
        answer("""{"code":200,"msg":"success","data":"ok"}""")
        HttpClient.get("/open/common/action/report/active").toObservableResponse(String::class.java).blockingFirst()
        // Each SdkParams setter shows up as a request header of the same name.
        val headers = server.takeRequest().headers
        assertEquals(
            listOf("1009", "1009001", "1009001002", "default", "7001", "dev-1", "tk-1"),
            listOf("tenantCode", "productId", "applicationId", "channel", "country", "deviceId", "token").map { headers[it] }
        )
    }

    companion object {
        /**
         * Must run before any class touches AndroidSchedulers, since the init handler only applies
         * when the main scheduler is first created.
         */
        @BeforeClass
        @JvmStatic
        fun answerOnTheTestThread() = RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
    }
}
