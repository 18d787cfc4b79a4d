/* Stand-in for Google Mobile Ads' native ad (shrunk name s80): its assets a (b headline, x media,
 * k call to action, h advertiser), its icon c_4 and a() the star rating. The stand-in's ad has the ad
 * unit id as its headline and nothing else. */
package c.c.a.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.c.a.b.a.b0.b_2;

public class s80 extends b_2 {
    public final Assets a;
    public final Icon c_4 = null;

    public s80(String adUnitId) {
        this.a = new Assets(adUnitId);
    }

    @Override
    public Double a() {
        return null;
    }

    public static class Assets {
        public final String headline;

        public Assets(String headline) {
            this.headline = headline;
        }

        public String b() throws RemoteException {
            return headline;
        }

        public Object x() throws RemoteException {
            return null;
        }

        public String k() throws RemoteException {
            return null;
        }

        public String h() throws RemoteException {
            return null;
        }
    }

    public static class Icon {
        public Drawable b;
    }
}
