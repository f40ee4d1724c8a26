/* Stand-in for the interstitial ad helper behind MainFragment's adHelper: an ad service is not
 * rebuilt here. b() says whether an ad is loaded (never); c() would show it. */
package c.f.b.a.a;

public class j {
    public boolean b() {
        return false;
    }

    public void c() {
    }
}
