// Stand-in for RxHttp's rxhttp.wrapper.param.RxHttp (not served): the members the app calls.
// Requests go to the base URL (system property editing.baseUrl, else ApiConfig.baseUrl) + path.
package rxhttp.wrapper.param;

import android.util.Log;

import com.quaratec.editing.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    final String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String path) {
        url = path.startsWith("http") ? path : System.getProperty("editing.baseUrl", ApiConfig.baseUrl) + path;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    static void log(String msg) {
        if (debug) Log.d("RxHttp", msg);
    }
}
