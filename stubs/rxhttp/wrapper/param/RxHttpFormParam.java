// Stand-in for RxHttp's rxhttp.wrapper.param.RxHttpFormParam (not served): a form POST through
// OkHttp whose JSON reply Gson turns into the asked class; with the cache mode set in
// RxHttpPlugins a failed request answers the reply stored for the same request.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type));
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        String cacheKey = RxHttpPlugins.cacheKey(url, params);
        log("POST " + url + " " + params);
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            String body = response.body().string();
            log("<- " + response.code() + " " + body);
            RxHttpPlugins.writeCache(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(cacheKey);
            if (cached == null) throw e;
            log("<- cache " + cached);
            return cached;
        }
    }
}
