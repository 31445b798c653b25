/*
 * Lets Glide reread a ByteBuffer from its start: the nested factory builds one rewinder per
 * buffer, and each rewindAndGet resets the position to zero before returning that same buffer.
 */
package app.data.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset; the limit is untouched. The cast to Buffer avoids calling
     * ByteBuffer's covariant position override, which older Java runtimes lack.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * The buffer is not owned here, so nothing is released.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }
}
