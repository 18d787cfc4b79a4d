/* Stand-in for Google Mobile Ads' native ad-loader builder (shrunk name tr): T3 sets the native ad
 * listener, i1 the ad listener, b() builds the loader. */
package c.c.a.b.h.a;

import android.os.RemoteException;

public class tr extends zt {
    public tr(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void T3(t80 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void i1(rp listener) throws RemoteException {
        this.adListener = listener;
    }

    public yt b() throws RemoteException {
        return new yt(this);
    }
}
