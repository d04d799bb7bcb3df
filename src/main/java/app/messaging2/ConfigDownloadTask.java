/*
 * Runnable that RemoteConfigLoader.startLoad runs on a new thread to fetch the config at
 * RemoteConfigLoader.currentUrl into the supplied ByteChunk. It decodes the bytes as UTF-8 and
 * parses them into jsonConfig. On success it posts a ConfigReadyNotifier to the application
 * thread, which reads jsonConfig back from this object. An empty result or any exception calls
 * RemoteConfigLoader.onLoadFailed, which schedules a retry.
 */
package app.messaging2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import app.json.JsonObject;

class ConfigDownloadTask implements Runnable {

    final RemoteConfigLoader.ConfigListener listener;
    final ByteChunk buffer;

    /**
     * Written on the download thread before the notifier is posted, and read by
     * ConfigReadyNotifier on the application thread.
     */
    JsonObject jsonConfig;

    ConfigDownloadTask(ByteChunk buf, RemoteConfigLoader.ConfigListener cb) {
        this.buffer = buf;
        this.listener = cb;
    }

    @Override
    public void run() {
        RemoteConfigLoader.logLoad("run");
        RemoteConfigLoader.logLoad("loadJson : jsonFileURLVal = " + RemoteConfigLoader.currentUrl);


        ByteChunk downloadBytes = downloadData(RemoteConfigLoader.currentUrl);
        try {
            RemoteConfigLoader.logLoad("run : downloadData = " + downloadBytes);

            // A non-200 status yields length 0 and a thrown IO error yields null; both go to the
            // retry path.
            if (downloadBytes == null || downloadBytes.getLength() == 0) {
                RemoteConfigLoader.onLoadFailed();
                return;
            }

            byte[] bytes = downloadBytes.getData();
            if (bytes == null) return;

            // Only the bytes actually received are decoded, as UTF-8.
            String byteArrayStr = new String(bytes, 0, downloadBytes.getLength(), "UTF-8");
            RemoteConfigLoader.logLoad("run : byteArrayStr = " + byteArrayStr);

            jsonConfig = new JsonObject(byteArrayStr);


            // Without a listener nothing is posted, so parseCustomMsgConfig does not run either.
            if (listener != null) Gdx.app.postRunnable(new ConfigReadyNotifier(this));

        } catch (Exception e) {
            // A JsonObject parse failure also lands here and triggers a retry.
            RemoteConfigLoader.logLoad("run : Exception e = "+e.getMessage());
            RemoteConfigLoader.onLoadFailed();
            e.printStackTrace();
        }


    }

    /**
     * Returns the shared buffer filled with the body and its length, or null if opening or reading
     * throws. HttpURLConnection.getInputStream throws for error statuses, so those also end up
     * null.
     */
    private ByteChunk downloadData(String urlName) {

        InputStream in = null;

        try {

            URL url = new URL(urlName);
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

            RemoteConfigLoader.logLoad("loadJson : responseCode = " + responseCode);

            // For any other status, bytes stays null and the length is 0.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                // A known length fills an exact-size array. Once the array is full, the next read
                // asks for zero bytes and the length check ends the loop. A read returning -1
                // early leaves totalRead short of the array size.
                if (contentLength > 0) {

                    RemoteConfigLoader.logLoad("loadJson : contentLength = " + contentLength);

                    bytes = new byte[contentLength];
                    while (true) {

                        int read = in.read(bytes, totalRead, contentLength - totalRead);
                        if (read == -1 || totalRead >= contentLength) {
                            break;
                        }
                        totalRead += read;
                    }
                } else {

                    // Unknown length (-1): read 20 KiB chunks until the end of the stream.
                    RemoteConfigLoader.logLoad("loadJson : else");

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


            RemoteConfigLoader.logLoad("loadJson : readBytes = " + totalRead);
            RemoteConfigLoader.logLoad("loadJson : downloadBytes = " + bytes);


            // Callers decode only the first getLength() bytes of getData().
            buffer.setLength(totalRead);
            buffer.setData(bytes);

            return buffer;
        } catch (Exception ex) {
            RemoteConfigLoader.logLoad("loadJson : catch (Exception ex) " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            RemoteConfigLoader.logLoad("loadJson : StreamUtils.closeQuietly(in)");

            // Runs on every path, including the successful return.
            StreamUtils.closeQuietly(in);
        }

        return null;
    }
}
