/*
 * Converts between Java objects and HTTP bodies with Gson, as an implementation of BodyConverter.
 * toRequestBody serializes a value into an in-memory okio Buffer through a JsonWriter, then wraps
 * the bytes in a RequestBody with the stored media type. convertResponse reads the whole response
 * as a string, optionally passes it through StringDecoder, and then either returns the text as-is
 * or parses it with Gson. The static factories differ only in which Gson and MediaType they
 * supply, and create rejects a null Gson.
 */
package app.network.gson;

import app.annotation.NonNullValue;
import app.codec.StringDecoder;
import app.json.GsonUtils;
import app.network.converter.BodyConverter;
import app.text.CharsetConstants;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

public class GsonRequestConverter implements BodyConverter {
    public final Gson gson;
    public final MediaType mediaType;

    public GsonRequestConverter(Gson gson, MediaType mediaType) {
        this.gson = gson;
        this.mediaType = mediaType;
    }

    public static GsonRequestConverter createDefault() {
        return createWithDefaultMediaType(GsonUtils.getGson());
    }

    public static GsonRequestConverter createWithDefaultMediaType(Gson gson) {
        return create(gson, BodyConverter.DEFAULT_MEDIA_TYPE);
    }

    public static GsonRequestConverter create(Gson gson, MediaType mediaType) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonRequestConverter(gson, mediaType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RequestBody toRequestBody(T value) throws IOException {
        // The adapter is looked up from the runtime class rather than from T, so a subclass
        // instance is written with its own fields. A null value throws NullPointerException here.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(value.getClass()));

        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), CharsetConstants.DEFAULT_CHARSET);
        JsonWriter writer2 = gson.newJsonWriter(writer);
        ((TypeAdapter<Object>) adapter).write(writer2, value);
        // Closing the JsonWriter closes and flushes the OutputStreamWriter into the buffer.
        // Reading the bytes before this step could miss characters still held in the writer.
        writer2.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNullValue <T> T convertResponse(@NonNullValue ResponseBody value,
                                               @NonNullValue Type declaredType, boolean force) throws IOException {
        try {
            // string() consumes the entire body. The finally block closes it whether decoding and
            // parsing succeed or throw.
            String stringValue = value.string();
            if (force) {
                stringValue = StringDecoder.decode(stringValue);
            }
            // String targets skip Gson entirely, so the text comes back unparsed, after decoding
            // when force is set.
            if (declaredType == String.class) {
                return (T) stringValue;
            }
            T t = gson.fromJson(stringValue, declaredType);
            // Gson yields null for empty text or a JSON null literal. That case becomes an
            // IllegalStateException, so this method never returns null.
            if (t == null) {
                throw new IllegalStateException("GsonConverter Could not deserialize body as " + declaredType);
            }
            return t;
        } finally {
            value.close();
        }
    }
}
