/*
 * Wraps a byte array as a Glide Resource so raw bytes can travel through Glide's loading pipeline,
 * with the array length reported as its size.
 */
package app.data.bytes;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array is rejected here, which is why get and getSize need no null check.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * No pooled memory is held, so recycling has nothing to release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
