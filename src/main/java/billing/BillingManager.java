/*
 * Wraps Google Play Billing for one one-time product and one subscription, keeping all state in
 * static fields that are reached through the singleton instance. init must run first: it builds
 * the shared BillingClient and starts the connection, and every query and launch method reads that
 * client afterward. Once setup succeeds, the state listener queries owned purchases and loads the
 * details of both products. Owned purchases are acknowledged, which turns on the app-purchased
 * preference and posts TRUE to purchasedState. New purchases arrive through purchasesListener into
 * handlePurchase, and each confirmation re-runs the subscription query, which in turn re-runs the
 * in-app query.
 */
package billing;

import kotlin.collections.CollectionsKt;

import resources.AppStrings;

import messages.MessageHelper;
import messages.MessageType;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;
import java.util.Objects;

import com.google.common.collect.ImmutableList;

public final class BillingManager {
    /**
     * Shared client created by init and null before that, so the methods that dereference it
     * directly need init to have run.
     */
    private static BillingClient billingClient = null;
    /**
     * Singleton that the static callbacks use to reach the instance methods; all the state those
     * methods touch is static.
     */
    public static final BillingManager instance = new BillingManager();
    /**
     * Product id used in the in-app details query and matched against the loaded details; init
     * resets it to the same literal.
     */
    private static String lifetimeProductId = "bluetooth.sda.liftimepurchase";
    private static String weeklyProductId = "sda_bluetoothweeklytrial";
    private static ProductDetails lifetimeProductDetails = null;
    private static ProductDetails weeklyProductDetails = null;
    /**
     * Display price text for the lifetime product; it starts at this literal and is replaced by
     * setPrice or updatePrice.
     */
    private static String price = "$53.84";
    private static boolean acknowledged = false;
    private static boolean inAppPurchased = false;
    /**
     * Observable purchase flag; this class only ever posts TRUE, and it uses postValue so that
     * billing callbacks may run off the main thread.
     */
    public static MutableLiveData<Boolean> purchasedState = new MutableLiveData<>(Boolean.FALSE);
    private static MutableLiveData<Boolean> weeklyPurchasedState = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Receives the results of billing flows; init registers it on the client.
     */
    final private static PurchasesUpdatedListener purchasesListener;

    private static final BillingClientStateListener stateListener;

    static {
        purchasesListener = (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases);
        stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK. Any other code only logs, so no purchase queries
                // run and no product details are loaded.
                if (billingResult.getResponseCode() == 0) {
                    Log.d("billing_logs", "onBillingSetupFinished called");
                    BillingManager manager = BillingManager.instance;
                    // These four asynchronous requests may complete in any order; the subscription
                    // query's callback also queries in-app purchases again.
                    manager.queryInAppPurchases(false);
                    manager.querySubscriptionPurchases();
                    manager.queryLifetimeProduct();
                    manager.queryWeeklyProduct();
                    Log.d("ListenerCalled", "onBillingSetupFinished called");
                } else {
                    Log.d("billing_logs", "not purchase called");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs; the client and the cached details are left as they are.
                Log.d("billing_logs", "onBillingServiceDisconnected called");
            }
        };
    }

    /**
     * Stores the lifetime details whose id matches. A null list only logs and keeps the earlier
     * value, and an empty list clears it. A non-empty list with no matching id also keeps the
     * earlier value. Any exception is swallowed.
     */
    public static final void onLifetimeProductsLoaded(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        try {
            if (productDetailsList == null) {
                Log.e("prodDetailsList", "null if");
            } else if (productDetailsList.size() > 0) {
                for (ProductDetails details : productDetailsList) {
                    Log.d("productList", details.getProductId());
                    if (Objects.equals(details.getProductId(), lifetimeProductId)) {
                        lifetimeProductDetails = details;
                    }
                }
            } else {
                lifetimeProductDetails = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the details whose id equals weeklyProductId. An empty list or no match leaves the
     * earlier value, and exceptions are printed rather than thrown.
     */
    public static final void onWeeklyProductsLoaded(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        try {
            if (!productDetailsList.isEmpty()) {
                for (ProductDetails details : productDetailsList) {
                    if (Objects.equals(details.getProductId(), weeklyProductId)) {
                        weeklyProductDetails = details;
                        Log.d("Billing", "Weekly plan loaded: " + details.getProductId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for acknowledgements started by handlePurchase. On OK it calls onPurchaseConfirmed,
     * which re-queries subscriptions and then in-app purchases, and that step sets the purchased
     * flag.
     */
    public static final void onHandlePurchaseAcknowledged(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Log.e("billing_logs", "AcknowledgePurchaseResponseListener: onPurchasedItemDialog ");
            instance.onPurchaseConfirmed();
        }
    }

    /**
     * Each in-app purchase in state 1 (PURCHASED) is acknowledged again, marks the app purchased
     * and posts TRUE. Pending purchases and non-OK results change nothing. With two purchased
     * items the flag is posted twice.
     */
    public static final void onInAppPurchasesQueried(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    instance.acknowledgePurchase(purchase);
                    AppPreferences preferences = AppPreferences.Companion.getInstance();
                    if (preferences != null) {
                        preferences.setAppPurchased(true);
                    }
                    inAppPurchased = true;
                    purchasedState.postValue(Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Acknowledges every purchased subscription and logs the rest. The flag is not set here; only
     * a successful acknowledgement result sets it.
     */
    public static final void onSubscriptionPurchasesQueried(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    instance.acknowledgePurchase(purchase);
                    continue;
                }
                Log.d("billing_logs", "Subscription Purchases: else" + purchase.getPurchaseState());
                Log.d("billing_logs", "else Subscription Purchases called ");
            }
        }
        // Runs whatever the response code, so an in-app query always follows a subscription query.
        instance.queryInAppPurchases(true);
    }

    /**
     * Any OK acknowledgement marks the app purchased and posts TRUE, for in-app and subscription
     * purchases alike. A failure only logs the code and the purchase JSON.
     */
    public static final void onAcknowledgePurchaseResult(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            acknowledged = true;
            AppPreferences preferences = AppPreferences.Companion.getInstance();
            if (preferences != null) {
                preferences.setAppPurchased(true);
            }
            purchasedState.postValue(Boolean.TRUE);
        } else {
            Log.d("billing_logs", "else: " + billingResult.getResponseCode() + ", " + purchase.getOriginalJson());
        }
    }

    /**
     * Entry point for billing-flow results. OK with a list hands each purchase to handlePurchase,
     * and code 1 (USER_CANCELED) does nothing. Every other code reaches the block below.
     */
    public static final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                instance.handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() != 1) {
            try {
                // the debug message is read but not shown
                String debugMessage = billingResult.getDebugMessage();
                debugMessage.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests details for the lifetime id as an in-app product; the result arrives in
     * onLifetimeProductsLoaded on a billing callback.
     */
    public final void queryLifetimeProduct() {
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        String productId = lifetimeProductId;
        List<QueryProductDetailsParams.Product> productList = ImmutableList.of(productBuilder.setProductId(productId).setProductType("inapp").build());
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        BillingClient client = billingClient;
        client.queryProductDetailsAsync(queryParams,
                (billingResult, productDetailsList) -> onLifetimeProductsLoaded(billingResult, productDetailsList));
    }

    /**
     * Works like queryLifetimeProduct, but for the weekly id as a subscription product, and it
     * feeds onWeeklyProductsLoaded.
     */
    public final void queryWeeklyProduct() {
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        String productId = weeklyProductId;
        List<QueryProductDetailsParams.Product> productList = ImmutableList.of(productBuilder.setProductId(productId).setProductType("subs").build());
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        BillingClient client = billingClient;
        client.queryProductDetailsAsync(queryParams,
                (billingResult, productDetailsList) -> onWeeklyProductsLoaded(billingResult, productDetailsList));
    }

    public final void setPrice(String newPrice) {
        price = newPrice;
    }

    /**
     * Must be called before any query or launch. Each call builds a new client that replaces the
     * earlier one, and because a fresh client is not ready, startConnection runs every time.
     * Pending purchases are enabled, so a purchase may arrive pending; the state-1 checks skip it
     * until it completes.
     */
    public final void init(Context context) {
        lifetimeProductId = "bluetooth.sda.liftimepurchase";
        weeklyProductId = "sda_bluetoothweeklytrial";
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(stateListener);
        }
    }

    /**
     * Refreshes price from the one-time offer in the loaded lifetime details. Offline, the old
     * price stays. Online with no details or no offer, it falls back to the initial literal.
     * Exceptions are printed and leave price unchanged.
     */
    public final void updatePrice(Activity context) {
        try {
            if (ActivityUtilsKt.isNetworkConnected(context)) {
                ProductDetails details = lifetimeProductDetails;
                ProductDetails.OneTimePurchaseOfferDetails offerDetails;
                String formattedPrice;
                if (details == null || (offerDetails = details.getOneTimePurchaseOfferDetails()) == null
                        || (formattedPrice = offerDetails.getFormattedPrice()) == null) {
                    formattedPrice = "$53.84";
                }
                price = formattedPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getPrice() {
        return price;
    }

    public final ProductDetails getLifetimeProductDetails() {
        return lifetimeProductDetails;
    }

    public final MutableLiveData<Boolean> getPurchasedState() {
        return purchasedState;
    }

    /**
     * Returns a formatted price from the first subscription offer. It returns the default literal
     * instead when offline, when details are not loaded, or on any exception. Example: phases [A,
     * B, C] give B's price, and a single phase [A] gives A's.
     */
    public final String getWeeklyPrice(Activity activity) {
        String weeklyPrice = "$9.99";
        try {
            if (ActivityUtilsKt.isNetworkConnected(activity)) {
                ProductDetails details = weeklyProductDetails;
                List<ProductDetails.SubscriptionOfferDetails> offers;
                ProductDetails.SubscriptionOfferDetails offer;
                ProductDetails.PricingPhases pricingPhases;
                List<ProductDetails.PricingPhase> phaseList;
                if (details != null && (offers = details.getSubscriptionOfferDetails()) != null
                        && (offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers)) != null
                        && (pricingPhases = offer.getPricingPhases()) != null) {
                    phaseList = pricingPhases.getPricingPhaseList();
                } else {
                    phaseList = null;
                }
                if (phaseList != null && !phaseList.isEmpty()) {
                    // prefer the second pricing phase when there is one
                    weeklyPrice = (phaseList.size() > 1 ? phaseList.get(1) : phaseList.get(0)).getFormattedPrice();
                }
            }
        } catch (Exception e) {
        }
        return weeklyPrice;
    }

    public final ProductDetails getWeeklyProductDetails() {
        return weeklyProductDetails;
    }

    /**
     * Handles only purchases in state 1 (PURCHASED). Unacknowledged ones are acknowledged and then
     * confirmed in the callback, while acknowledged ones are confirmed at once. Either way,
     * confirmation re-runs the queries that set the flag.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            Log.e("billing_logs", "handlePurchase: if ");
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                AcknowledgePurchaseResponseListener listener = billingResult -> onHandlePurchaseAcknowledged(billingResult);
                BillingClient client = billingClient;
                client.acknowledgePurchase(params, listener);
            } else {
                Log.e("billing_logs", "HandlePurchase else called ");
                Log.d("PurchaseMade", "purchase is made!!!!!!");
                onPurchaseConfirmed();
            }
        }
    }

    /**
     * Starts the purchase flow for one-time product details, and launchBillingFlow's code picks
     * the message. Code 0 shows nothing, and 3 (BILLING_UNAVAILABLE) shows the billing-unavailable
     * text. Any other code shows purchase failed. The purchase result itself arrives later through
     * purchasesListener.
     */
    public final void launchLifetimePurchase(Activity activity, ProductDetails productDetails) {
        productDetails.getOneTimePurchaseOfferDetails();
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        BillingClient client = billingClient;
        int responseCode = client.launchBillingFlow(activity, flowParams).getResponseCode();
        if (responseCode != 0) {
            if (responseCode != 3) {
                String message = activity.getString(AppStrings.purchaseFailed);
                MessageHelper.Companion.show(activity, "Error", message, MessageType.ERROR, 80, 3000L);
            } else {
                String message = activity.getString(AppStrings.billingUnavailable);
                MessageHelper.Companion.show(activity, "Error", message, MessageType.ERROR, 80, 3000L);
            }
        }
    }

    /**
     * Launches a subscription flow with the token of the first offer. With no offers, an empty
     * list or a null token, nothing is launched and no message is shown. The launch result code is
     * not inspected.
     */
    public final void launchSubscriptionPurchase(Activity activity, ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        ProductDetails.SubscriptionOfferDetails offer;
        String offerToken;
        if (offers != null && (offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers)) != null) {
            offerToken = offer.getOfferToken();
        } else {
            offerToken = null;
        }
        if (offerToken != null) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build());
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
            BillingClient client = billingClient;
            if (client != null) {
                client.launchBillingFlow(activity, flowParams);
            }
        }
    }

    /**
     * Starts the subscription query; its callback then queries in-app purchases, and those
     * callbacks set the purchased flag.
     */
    public final void onPurchaseConfirmed() {
        querySubscriptionPurchases();
    }

    // the flag is not used
    public final void queryInAppPurchases(boolean afterSubscriptionQuery) {
        BillingClient client = billingClient;
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (billingResult, purchases) -> onInAppPurchasesQueried(billingResult, purchases));
    }

    public final void querySubscriptionPurchases() {
        BillingClient client = billingClient;
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (billingResult, purchases) -> onSubscriptionPurchasesQueried(billingResult, purchases));
    }

    /**
     * Acknowledges by token without checking isAcknowledged. The outcome goes to
     * onAcknowledgePurchaseResult, which keeps the purchase for logging.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        BillingClient client = billingClient;
        client.acknowledgePurchase(params, billingResult -> onAcknowledgePurchaseResult(purchase, billingResult));
    }

}
