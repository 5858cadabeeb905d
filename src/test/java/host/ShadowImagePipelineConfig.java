package host;

import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Fresco keeps fetched pictures in native memory chunks by default, and their
 * library (libimagepipeline.so) has no build under Robolectric, so every Fresco fetch stopped at its
 * first chunk (the error is lost in the fetch's executor) and its drawee stayed empty. Under the host
 * Fresco keeps them in Java buffers, its other memory-chunk kind.
 */
@Implements(className = "com.facebook.imagepipeline.core.ImagePipelineConfig")
public class ShadowImagePipelineConfig {

    @Implementation
    public int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
