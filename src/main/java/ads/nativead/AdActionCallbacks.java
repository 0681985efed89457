package ads.nativead;

/**
 * Interface for handling ad interaction callbacks
 */
public interface AdActionCallbacks {
    void onAdOpened();

    void onAdClosed();

    void onAdLeftApp();

    void onAdImpression();

    void onAdError(String error);

    void onAdReady();


}
