// Stand-in for RxHttp's rxhttp.RxHttpPlugins (not served): the cache settings the app makes, and
// the file cache that RxHttpFormParam (stand-in) reads and writes with them.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static String[] excludeCacheKeys = {};

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = keys;
    }

    /** Cache file name of a request (url + params without the excluded keys); null when the mode stores nothing. */
    public static String cacheKey(String url, Map<String, Object> params) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) return null;
        Map<String, Object> kept = new TreeMap<>(params);
        kept.keySet().removeAll(Arrays.asList(excludeCacheKeys));
        return ByteString.encodeUtf8(url + kept).md5().hex();
    }

    public static synchronized void writeCache(String key, String body) {
        if (key == null) return;
        try {
            cacheDir.mkdirs();
            Files.write(new File(cacheDir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
            // Oldest entries go first when the folder is over its size.
            File[] files = cacheDir.listFiles();
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            long size = 0;
            for (File f : files) size += f.length();
            for (int i = 0; size > cacheMaxSize && i < files.length; i++) {
                if (files[i].getName().equals(key)) continue;
                size -= files[i].length();
                files[i].delete();
            }
        } catch (IOException ignored) {
        }
    }

    public static synchronized String readCache(String key) {
        if (key == null) return null;
        try {
            return new String(Files.readAllBytes(new File(cacheDir, key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
