/*
 * Fetches one player's picture as a decoded libGDX Pixmap and hands it to a callback. When caching
 * is on, it first reads a copy from external storage; otherwise it downloads over HTTP on a
 * background thread. Callers set the callback, optionally a texture id, and call configureCache,
 * which supplies the cache file name, before calling startDownload. startDownload picks a URL from
 * the constructor flags, the ids and the image key, then passes it to download. A network result
 * is delivered on the render thread through postRunnable, then written to the cache folder from
 * the worker thread, pruning older cached files first.
 */
package analytics2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.StreamUtils;

import app.controller.TournamentScreen;
import app.core.GlobalData;
import app.lobby.TeenPattiGame;
import app.messaging2.EventListener;
import app.ui.PixmapSlice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerImage {
    /**
     * Pairs the downloaded bytes with the number of bytes read; after a non-200 response data is
     * null and the length is 0.
     */
    public class DownloadResult {
        byte[] data;
        int length;

        public DownloadResult(int length, byte[] data) {
            this.length = length;
            this.data = data;
        }

        public byte[] getData() {
            return this.data;
        }

        public int getLength() {
            return this.length;
        }
    }

    /* Player id whose image key is already a full URL. */
    public static long directUrlPlayerId = -10000;
    /**
     * Receives the finished slice; when it is null, decoded pixmaps are dropped without any
     * notification.
     */
    PixmapCallback callback;
    boolean cacheEnabled;
    String[] filterNames;
    /**
     * -1 means unset; deliverPixmap copies any other value onto the slice id.
     */
    private long textureId = -1;
    /**
     * Holds the connection of the most recent fetch, assigned from the download worker thread.
     */
    private HttpURLConnection connection = null;
    /**
     * One-shot URL selectors: startDownload checks the profile-bucket flag before the avatar flag
     * and clears whichever it used, so a repeated call falls through to the later branches.
     */
    private boolean isAvatar = false;
    private boolean isProfileBucketImage = false;
    String folderName = null;
    boolean cancelled = false;
    /**
     * Relative to external storage; download and saveToCache replace it with a folder-specific
     * path when folderName is set.
     */
    private String cachePath = "com.example.cardgame.playstore/banner/";
    public String fileName = null;
    /**
     * Chooses the pruning mode in saveToCache: true prunes prefixed sibling folders, false empties
     * this image's own cache folder.
     */
    private Boolean isEmotion = Boolean.FALSE;
    long facebookId;
    long playerId;
    String imageName;

    public interface PixmapCallback {
        void onPixmapReady(PixmapSlice pixmapSlice);
    }

    public PlayerImage(long playerId, long entityId, String imageName) {
        this.facebookId = entityId;
        this.playerId = playerId;
        this.imageName = imageName;
    }

    public PlayerImage(long playerId, long entityId, String imageName, boolean isAvatar) {
        this.facebookId = entityId;
        this.playerId = playerId;
        this.imageName = imageName;
        this.isAvatar = isAvatar;
    }

    /**
     * Marks the image as coming from the profile bucket, so the next startDownload fetches
     * imageName from the bucket URL.
     */
    public PlayerImage(long playerId, long entityId, String imageName, boolean isDefaultImage, boolean providedFromAssets) {
        this.facebookId = entityId;
        this.playerId = playerId;
        this.imageName = imageName;
        this.isProfileBucketImage = true;
    }

    public PlayerImage(long playerId, long entityId, String imageName, String folderName) {
        this.facebookId = entityId;
        this.playerId = playerId;
        this.imageName = imageName;
        this.folderName = folderName;
    }

    /**
     * isEmotion must be non-null, because saveToCache unboxes it with booleanValue.
     */
    public PlayerImage(long playerId, long entityId, String imageName, String folderName, Boolean isEmotion) {
        this.facebookId = entityId;
        this.playerId = playerId;
        this.imageName = imageName;
        this.folderName = folderName;
        this.isEmotion = isEmotion;
    }

    /**
     * Runs on whichever thread calls it: the caller's thread for a cache hit, the render thread
     * for a network result.
     */
    private void deliverPixmap(Pixmap pixmap) {
        if (this.callback != null) {
            PixmapSlice pixmapSlice = new PixmapSlice(pixmap, this.playerId, this.facebookId);
            if (getTextureId() != -1) {
                pixmapSlice.setSliceId(getTextureId());
            }
            this.callback.onPixmapReady(pixmapSlice);
        }
    }

    private void saveToCache(byte[] bytes) {
        if (!isCacheEnabled()) {
            return;
        }
        // The path gets a trailing slash here, while download builds it without one and adds the
        // slash when joining the file name.
        if (this.folderName != null) {
            this.cachePath = "com.example.cardgame.playstore/" + this.folderName + "/";
        }
        FileHandle directory = Gdx.files.external(this.cachePath);
        // Ensures the folder exists so that the write below has a target.
        directory.mkdirs();
        if (this.isEmotion.booleanValue()) {
            // With no filter names nothing is pruned; an empty array also keeps everything, since
            // the inner loop never runs.
            if (this.filterNames != null) {
                FileHandle parent = directory.parent();
                if (parent.isDirectory()) {
                    FileHandle[] entries = parent.list();
                    // Keep folders matching one of the filter names, empty the other prefixed folders
                    for (int i = 0; i < entries.length; i++) {
                        for (int k = 0; k < this.filterNames.length; k++) {
                            // Example with filters {"A","B"}: a folder named prefix+"A" is kept at
                            // once. A folder named prefix+"C" misses "A", then misses "B" at the
                            // last index, so it is emptied.
                            if (entries[i].name().contains(TournamentScreen.tournamentPrefix + this.filterNames[k])) {
                                GameState.logDebug(entries[i] + "--------KKKK-------" + this.filterNames[k]);
                                break;
                            } else if (k == this.filterNames.length - 1 && entries[i].name().contains(TournamentScreen.tournamentPrefix) && entries[i].isDirectory()) {
                                entries[i].emptyDirectory();
                            }
                        }
                    }
                }
            }
        } else if (directory.isDirectory()) {
            // Non-emotion images keep one cached file per folder: whatever is already there is
            // deleted before the new file is written.
            directory.emptyDirectory();
        }
        // FileHandle's toString yields its path, so this resolves to the cache folder plus
        // fileName.
        FileHandle imageFile = Gdx.files.external(directory + "/" + this.fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // false means overwrite rather than append. A write failure is only logged, and
            // delivery has already been posted by then.
            imageFile.writeBytes(bytes, false);
        } catch (Exception e) {
            GameState.logDebug("PictureDemo : Exception in photoCallback" + e);
        }
    }

    private static String facebookPictureUrl(long facebookId) {
        return "https://graph.facebook.com/" + facebookId + "/picture?height=100&width=100";
    }

    private static String playerImageUrl(String imageName) {
        return "https://assets.cardgame.example/images/player/" + imageName + ".jpg";
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the player id; entity id, image key and folder are not
        // compared.
        if ((obj instanceof PlayerImage) && ((PlayerImage) obj).getPlayerId() == getPlayerId()) {
            return true;
        }
        return false;
    }

    public void setFilterNames(String[] names) {
        this.filterNames = names;
    }

    public String getImageKey() {
        return this.imageName;
    }

    public long getTextureId() {
        return this.textureId;
    }

    public long getFacebookId() {
        return this.facebookId;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * A null or empty URL does nothing. A cache hit is decoded on the calling thread and returns
     * without any network access. If reading or decoding the cached file fails, the error is
     * printed and the code falls through to the network fetch.
     */
    public void download(final String imageUrl) {
        if (imageUrl != null) {
            if (imageUrl.isEmpty()) {
                return;
            }
            if (isCacheEnabled()) {
                if (this.folderName != null) {
                    this.cachePath = "com.example.cardgame.playstore/" + this.folderName;
                }
                FileHandle cachedFile = Gdx.files.external(this.cachePath + "/" + this.fileName);
                if (cachedFile.exists()) {
                    try {
                        byte[] bytes = cachedFile.readBytes();
                        deliverPixmap(new Pixmap(bytes, 0, bytes.length));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            new Thread(new Runnable() {

                // Returns null when any exception occurs, and closes the stream in every case.
                private DownloadResult fetchBytes(String address) {
                    InputStream inputStream = null;
                    int count = 0;
                    try {
                        URL url = new URL(address);
                        PlayerImage.this.connection = (HttpURLConnection) url.openConnection();
                        PlayerImage.this.connection.setDoInput(true);
                        PlayerImage.this.connection.setDoOutput(false);
                        PlayerImage.this.connection.setUseCaches(true);
                        PlayerImage.this.connection.connect();
                        // The stream is opened before the response code is read, so an HTTP error
                        // status of 400 or above typically throws here and ends up as a null
                        // result.
                        inputStream = PlayerImage.this.connection.getInputStream();

                        byte[] data = null;

                        int response = PlayerImage.this.connection.getResponseCode();
                        // getContentLength returns -1 when the header is absent, which selects the
                        // buffered branch below.
                        int length = PlayerImage.this.connection.getContentLength();
                        if ( response == HttpURLConnection.HTTP_OK ) {
                            if ( length > 0 ) {
                                data  = new byte[length];
                                int read = 0;
                                // Fills a buffer sized to the header. Once count reaches length,
                                // the next read asks for zero bytes and the count check ends the
                                // loop.
                                while(true) {
                                    read = inputStream.read(data, count, length - count);
                                    if ( read == -1 || count >= length) {
                                        break;
                                    }
                                    count += read;
                                }
                            }
                            else {
                                // Reads 20480-byte chunks into a growing buffer until end of
                                // stream.
                                byte[] buffer = new byte[20480];
                                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                                count = 0;
                                while(true) {
                                    int read = inputStream.read(buffer);
                                    if ( read == -1 ) {
                                        break;
                                    }
                                    count += read;
                                    bo.write(buffer,0, read);
                                }
                                data = bo.toByteArray();
                                bo.flush();
                                bo.close();
                            }
                        }

                        // For a non-200 response, data stays null and count stays 0, which run
                        // treats as nothing to deliver.
                        return new DownloadResult(count, data);

                    } catch (Exception ignored) {
                    } finally {
                        StreamUtils.closeQuietly(inputStream);
                    }
                    return null;
                }

                @Override
                public void run() {
                    try {
                        final DownloadResult downloadResult = fetchBytes(imageUrl);
                        if(downloadResult != null && downloadResult.getData() != null && downloadResult.getLength() > 0) {
                            // Decoding happens here on the worker thread; only the callback is
                            // moved to the render thread.
                            final Pixmap pixmap = new Pixmap(downloadResult.getData(), 0, downloadResult.getLength());
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    deliverPixmap(pixmap);
                                }
                            });
                            // Runs on the worker thread and may finish before the posted delivery
                            // has executed.
                            saveToCache(downloadResult.getData());
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Must run before startDownload when caching is wanted, since it supplies both the flag and
     * the cache file name.
     */
    public void configureCache(boolean isCacheEnabled, String fileName) {
        this.cacheEnabled = isCacheEnabled;
        boolean isConnected = GlobalData.getInstance().isConnected();
        if (isCacheEnabled && isConnected) {
            // Single-shot timer: run cancels it so its thread ends after this one execution, 100
            // ms later.
            final Timer permissionTimer = new Timer();
            permissionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    permissionTimer.cancel();
                    // A missing key reads as 0, so with no stored timestamp the difference equals
                    // the current time and the branch is taken.
                    if (new Date().getTime() - PreferenceStore.getLongSameKey("curretntimeforpermission") > 0) {
                        PreferenceStore.setFlagSameName("showemotiToast", false);
                        EventListener eventListener = TeenPattiGame.messageHandler;
                        if (eventListener != null) {
                            eventListener.onEvent("canshowcustpermission", "storagePermission");
                        }
                    }
                }
            }, 100);
        }
        this.fileName = fileName;
    }

    public void setCallback(PixmapCallback pixmapCallback) {
        this.callback = pixmapCallback;
    }

    public void setTextureId(long textureId) {
        this.textureId = textureId;
    }

    public void startDownload() {
        GameState.logDebug("PlayerImageData : startDownload : playerID = " + this.playerId + " : playerFBID = " + this.facebookId + " : botimage = " + this.imageName);
        try {
            String playerImageURL;
            if (this.isProfileBucketImage) {
                download("https://s3-ap-southeast-1.amazonaws.com/example.player.profile/" + this.imageName);
                this.isProfileBucketImage = false;
            } else if (this.isAvatar) {
                download("https://assets.cardgame.example/images/avatar/" + this.imageName + ".png");
                this.isAvatar = false;
            } else if (getPlayerId() == directUrlPlayerId) {
                download(this.imageName);
            } else if (this.facebookId > 0 || this.imageName != null) {
                if (this.facebookId > 0) {
                    playerImageURL = facebookPictureUrl(getFacebookId());
                } else {
                    playerImageURL = playerImageUrl(this.imageName);
                }
                GameState.logDebug("PlayerImageData : startDownload : url = " + playerImageURL);
                download(playerImageURL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
