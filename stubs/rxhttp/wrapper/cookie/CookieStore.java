// Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore (not served): an OkHttp CookieJar that
// keeps cookies in a folder, one file per cookie domain, one Set-Cookie line per cookie.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            List<Cookie> kept = new ArrayList<>();
            for (Cookie c : read(cookie.domain())) {
                if (!(c.name().equals(cookie.name()) && c.path().equals(cookie.path()))) kept.add(c);
            }
            kept.add(cookie);
            write(cookie.domain(), kept);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        String[] domains = dir.list();
        if (domains == null) return result;
        for (String domain : domains) {
            for (Cookie c : read(domain)) {
                if (c.matches(url)) result.add(c);
            }
        }
        return result;
    }

    /** Unexpired cookies stored for a domain. */
    private List<Cookie> read(String domain) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl base = HttpUrl.parse("http://" + domain + "/");
        try {
            for (String line : Files.readAllLines(new File(dir, domain).toPath(), StandardCharsets.UTF_8)) {
                Cookie c = base == null ? null : Cookie.parse(base, line);
                if (c != null && c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
            }
        } catch (IOException ignored) {
        }
        return cookies;
    }

    private void write(String domain, List<Cookie> cookies) {
        List<String> lines = new ArrayList<>();
        for (Cookie c : cookies) {
            if (c.expiresAt() > System.currentTimeMillis()) lines.add(c.toString());
        }
        try {
            dir.mkdirs();
            Files.write(new File(dir, domain).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }
}
