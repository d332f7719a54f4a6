/*
 * Starts loading an interstitial through the given ta.b_2 loader when run. Once that ad reports it
 * has loaded, the runnable stores the loader in the owner's b under the request's a key.
 */
package app.ads;

public final class InterstitialLoadRunnable implements Runnable {
    public final ScarAdLoader owner;
    public final ta.b_2 loader;
    public final na.c_2 request;

    public InterstitialLoadRunnable(ScarAdLoader owner, ta.b_2 loader, na.c_2 request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        this.loader.b(new na.b_2() {
            @Override
            public void onAdLoaded() {
                owner.b.put(request.a, loader);
            }
        });
    }
}
