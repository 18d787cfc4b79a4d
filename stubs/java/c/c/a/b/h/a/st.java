/* Stand-in for Google Mobile Ads' settings manager (MobileAdsSettingManager, shrunk name st): the
 * set-up SplashActivity runs once per process. c_4 the lock, e initializing, f initialized, d the
 * settings client made by c(context) (a binder, so its calls may throw RemoteException), b() the
 * SDK version, h the initialization status. */
package c.c.a.b.h.a;

import android.content.Context;
import android.os.RemoteException;

public class st {
    public static st instance;

    public final Object c_4 = new Object();
    public boolean e;
    public boolean f;
    public Client d;
    public rt h;

    public static synchronized st a() {
        if (instance == null) {
            instance = new st();
        }
        return instance;
    }

    public void c(Context context) {
        if (d == null) {
            d = new Client();
        }
    }

    public String b() {
        return "20.6.0";
    }

    public static class Client {
        public m50 adapterCreator;
        public boolean initialized;

        public void H3(m50 adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void b() throws RemoteException {
            initialized = true;
        }

        public void h2(String appId, c.c.a.b.f.b_2<?> wrapper) throws RemoteException {
        }
    }
}
