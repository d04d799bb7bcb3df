/*
 * Downloads an image on a new thread per call and decodes it into a Pixmap. It copies that into
 * the top-left of a pixmap whose sides are the next powers of two. The Texture is then built on
 * the application thread, and the callback receives a region cut to the image's real size. A
 * failed download returns without calling the callback, and a decode failure is only logged, so
 * callers get no signal in either case.
 */
package app.messaging2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class RemoteTextureLoader {

    public static boolean cacheEnabled = false;

    public interface TextureCallback {
        void onLoaded(TextureRegion texture);
    }

    /**
     * byteChunk receives the downloaded bytes and is handed back by downloadBytes; calls running
     * at the same time with the same ByteChunk write into the same object.
     */
    public static void loadTexture(final String url, final TextureCallback callback, boolean isCacheEnable, final ByteChunk byteChunk) {
        cacheEnabled = isCacheEnable;

        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteChunk tempByteChunk = downloadBytes(url, byteChunk);
                // Null covers a thrown exception, including error statuses; length 0 covers a
                // non-200 status or an empty body.
                if (tempByteChunk == null || tempByteChunk.getLength() == 0)
                    return;

                try {
                    // Only the first getLength() bytes are decoded, since the array can be longer
                    // when the stream ended early.
                    Pixmap originalPixmap = new Pixmap(tempByteChunk.getData(), 0, tempByteChunk.getLength());

                    int realWidth = originalPixmap.getWidth();
                    int realHeight = originalPixmap.getHeight();

                    // Example: a 300x200 image goes into a 512x256 pixmap at 0,0, and the region
                    // below covers only the 300x200 part.
                    int powWidth = MathUtils.nextPowerOfTwo(originalPixmap.getWidth());
                    int powHeight = MathUtils.nextPowerOfTwo(originalPixmap.getHeight());

                    final Pixmap paddedPixmap = new Pixmap(powWidth, powHeight, originalPixmap.getFormat());
                    paddedPixmap.drawPixmap(
                            originalPixmap,
                            0, 0,
                            0, 0,
                            originalPixmap.getWidth(), originalPixmap.getHeight()
                    );

                    // The original is no longer needed once it has been copied into the padded
                    // pixmap.
                    originalPixmap.dispose();

                    // Texture creation needs the GL context, so it runs on the application thread
                    // via postRunnable.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture texture = new Texture(paddedPixmap);

                            TextureRegion region = new TextureRegion(texture, 0, 0, realWidth, realHeight);
                            callback.onLoaded(region);
                            // Disposed only after the Texture has been created from it.
                            paddedPixmap.dispose();
                        }
                    });

                } catch (Exception ex) {
                    Gdx.app.error("TextureLoader2", "Failed to decode image", ex);
                }
            }
        }).start();
    }



    /**
     * Returns the given byteChunk filled with the body, or null if anything throws; error statuses
     * make getInputStream throw, so they also give null. The stream is closed on every path.
     */
    private static ByteChunk downloadBytes(String imageUrl, ByteChunk byteChunk) {

        InputStream in = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(false);
            con.setUseCaches(true);
            con.connect();
            in = con.getInputStream();

            int responseCode = con.getResponseCode();
            int contentLength = con.getContentLength();

            int totalRead = 0;
            byte[] bytes = null;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Exact-size read loop: once the array is full, the next read asks for zero bytes
                // and the length check exits.
                if (contentLength > 0) {
                    bytes = new byte[contentLength];
                    while (true) {
                        int read = in.read(bytes, totalRead, contentLength - totalRead);
                        if (read == -1 || totalRead >= contentLength) {
                            break;
                        }
                        totalRead += read;
                    }
                } else {
                    // Unknown length: gather 20 KiB chunks until the end of the stream.
                    byte[] temp = new byte[1024 * 20];
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Read the stream in chunks and store them.
                    // "bytesRead" stores the number of bytes read per chunk.
                    int bytesRead;
                    while ((bytesRead = in.read(temp)) != -1) {
                        totalRead += bytesRead;
                        // Write the bytes read from the input stream
                        // into the output stream.
                        out.write(temp, 0, bytesRead);
                    }
                    bytes = out.toByteArray();

                    out.flush();
                    out.close();
                }
            }
            byteChunk.setLength(totalRead);
            byteChunk.setData(bytes);
            return byteChunk;
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }


}
