package ads.nativead;

public class AdShowCallback extends E2.l_2 {
    public final AdLoadCallback loadCallback;

    public AdShowCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b() {
        InterstitialAdLoader.setAd(loadCallback.loader,null);

        InterstitialAdLoader.setShowing(loadCallback.loader,false);
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
        loadCallback.resultCallback.onResult(true);

    }

    @Override
    public void c(E2.b_2 adError) {
        InterstitialAdLoader.setAd(loadCallback.loader,null);
        InterstitialAdLoader.setShowing(loadCallback.loader,false);
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
        loadCallback.resultCallback.onResult(false);

    }

    @Override
    public void e() {
        InterstitialAdLoader.setShowing(loadCallback.loader,true);
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
    }
}
