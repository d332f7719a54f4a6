/*
 * Starts loading a rewarded ad through the given ta.d_2 loader when run. Once it reports loaded,
 * the runnable records the loader in the owner's b under the request's a key.
 */
package app.ads;

public final class RewardedLoadRunnable implements Runnable {
    public final ScarAdLoader owner;
    public final ta.d_2 loader;
    public final na.c_2 request;

    public RewardedLoadRunnable(ScarAdLoader owner, ta.d_2 loader, na.c_2 request) {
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
