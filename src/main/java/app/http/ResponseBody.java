package app.http;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import app.internal.HttpUtil;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

/**
 * Returns the content type of this body, which may be null.
 */
public abstract MediaType contentType();

public abstract long contentLength();

/** Returns the charset of {@linkplain #contentType this body's content type}, or the default charset if there is no content type. */
private Charset charset() {
    MediaType contentType = contentType();
    // A missing content type falls back to DEFAULT_CHARSET, which is also passed as the fallback
    // when the type has no charset.
    return contentType != null ? contentType.charset( HttpUtil.DEFAULT_CHARSET ) : HttpUtil.DEFAULT_CHARSET;
}

/**
 * Returns the source of this body's bytes.
 */
public abstract BufferedSource source();

/**
 * Creates a new {@linkplain ResponseBody response body} with given content type.
 */
public static ResponseBody create( final MediaType contentType, final long contentLength, final BufferedSource source ) {
    // Only source is checked. A null contentType and any contentLength value are accepted as
    // given.
    if ( source == null ) {
        throw new NullPointerException( "source == null" );
    }
    return new ResponseBody() {
        @Override
        public final MediaType contentType() {
            return contentType;
        }

        @Override
        public final long contentLength() {
            return contentLength;
        }

        @Override
        public final BufferedSource source() {
            return source;
        }
    };
}

public static ResponseBody createFromBytes( MediaType contentType, byte[] content ) {
    Buffer buffer = new Buffer().write( content );
    // The length comes from the array, so it always matches the buffered bytes.
    return create( contentType, content.length, buffer );
}

@Override
public void close() {
    HttpUtil.closeQuietly( source() );
}

public final String string() {
    BufferedSource source = source();
    try {
        // The charset is chosen from the source through bomAwareCharset, with the declared charset
        // as fallback.
        Charset charset = HttpUtil.bomAwareCharset( source, charset() );
        return source.readString( charset );
    } catch ( IOException e ) {
        throw new RuntimeException( e );
    } finally {
        // The source is closed even after a failed read, so the body can be read only once.
        HttpUtil.closeQuietly( source );
    }
}
}
