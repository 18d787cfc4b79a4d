/*
 * Passes the method, URL and both listeners straight to the superclass and overrides g() so that
 * it always returns an empty, immutable map.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

import java.util.Collections;
import java.util.Map;

public class ParamlessRequest extends c.b.b.w.i {
    public ParamlessRequest(SplashActivity activity, int method, String url, c.b.b.p.b_2 listener, c.b.b.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> g() {
        return Collections.emptyMap();
    }
}
