package router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The SerializationService ARouter asks for: objects put in a postcard with `withObject` travel as
 * JSON, and `@Autowired` fields of object type are read back from it, here with Gson.
 */
@Route(path = "/router/serialization")
class JsonSerializationService : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) = Unit

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
