/*
 * Holds one image request (URL, callback, buffer) and runs it on a lazily created static pool;
 * enqueue builds the pool on first use and submits the task, and shutdown stops it. run downloads
 * into the task's ByteChunk, decodes the image and pads it to power-of-two sides. It then hands
 * Texture creation and the callback to the application thread. A failed download or decode gives
 * no callback.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This is the same image pipeline as RemoteTextureLoader, run as a task on a shared pool of four
 * threads.
 */
public class TextureDownloadTask implements Runnable {
	
	public interface TextureLoadCallback {
    	
        void onLoaded(TextureRegion img);
    }
	
    String url;
    TextureLoadCallback callback;
    boolean cacheEnabled;
    private static ExecutorService executor = null;
    /**
     * Filled by downloadBytes and read back in run; with several tasks running at once, tasks
     * sharing one ByteChunk would overwrite each other's data.
     */
    ByteChunk buffer;

    public TextureDownloadTask(String url, TextureLoadCallback callback, boolean isCacheEnable, ByteChunk buffer) {
        this.url = url;
        this.callback = callback;
        this.cacheEnabled = isCacheEnable;
        this.buffer = buffer;
    }

    /**
     * Returns the given buffer filled with the body, or null if opening or reading throws; error
     * statuses make getInputStream throw, so they also give null.
     */
    private static ByteChunk downloadBytes(String imageUrl, ByteChunk buffer) {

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

                // Exact-size loop: the read after the array fills asks for zero bytes, and the
                // length check then ends it.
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


                    // No Content-Length: copy 20 KiB chunks until the end of the stream.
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
            // For a non-200 status, bytes is null and the length 0, which run treats as nothing to
            // show.
            buffer.setLength(totalRead);
            buffer.setData(bytes);
            return buffer;
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }


    public static void enqueue(TextureDownloadTask task)  {
        // Created on first use, and again after shutdown has cleared it.
        if(executor==null) executor = Executors.newFixedThreadPool(4);
        executor.execute(task);
    }



    public static void shutdown() {
        if(executor != null) {
            // shutdownNow drops queued tasks and interrupts running ones; runnables already posted
            // to the application thread still run.
            executor.shutdownNow();
            executor=null;
        }
    }

    @Override
    public void run() {
        ByteChunk downloadBytes = downloadBytes(url, buffer);
        // Null means the download threw.
        if(downloadBytes == null) return;

        try {
            if (buffer == null || buffer.getLength() == 0)
                return;

            // Decodes getLength() bytes, which can be fewer than the array holds if the stream
            // ended early.
            Pixmap originalPixmap = new Pixmap(buffer.getData(), 0, buffer.getLength());

            final int realWidth = originalPixmap.getWidth();
            final int realHeight = originalPixmap.getHeight();

            // E.g. 300x200 pads to 512x256, and the region below keeps 300x200.
            int powWidth = MathUtils.nextPowerOfTwo(originalPixmap.getWidth());
            int powHeight = MathUtils.nextPowerOfTwo(originalPixmap.getHeight());

            final Pixmap paddedPixmap = new Pixmap(powWidth, powHeight, originalPixmap.getFormat());
            paddedPixmap.drawPixmap(
                    originalPixmap,
                    0, 0,
                    0, 0,
                    originalPixmap.getWidth(), originalPixmap.getHeight()
            );

            originalPixmap.dispose();

            // Texture needs the GL context, so creation and the callback run on the application
            // thread.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Texture texture = new Texture(paddedPixmap);

                    TextureRegion region = new TextureRegion(texture, 0, 0, realWidth, realHeight);
                    callback.onLoaded(region);
                    // Freed once the Texture has been built from it.
                    paddedPixmap.dispose();
                }
            });

        } catch (Exception ex) {
            Gdx.app.error("TextureDownloadTask", "Failed to decode image", ex);
        }
    }




}
