/*
 * Lists selectable languages and, when ads apply, inserts one native ad row at adapter position 2.
 * The constructor decides showAd from network state, the two flags and launchSource, reading a
 * different preference for splash or onboarding launches than for drawer or settings launches.
 * getItemCount, getItemViewType and onBindViewHolder all read showAd, so while the slot exists,
 * rows past it map to the language one index lower. Binding the ad row starts a load through
 * SmallNativeAdLanguageLoader. A failed or disallowed load clears showAd and announces removal of
 * position 2, while success sets adShown so later binds don't load again.
 */
package app.bluetooth.ui;

import ads.nativead.SmallNativeAdLanguageLoader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.LanguageItem;

import res.ColorRes;

import ui.binding.LanguageAdItemBinding;
import ui.binding.LanguageItemBinding;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be true for any ad: the constructor and both load methods require it.
     */
    public final boolean allowAds;
    /**
     * Any ad requires this to be false; it is checked together with allowAds.
     */
    public final boolean isPremium;
    @NonNull
    public final String launchSource;
    /**
     * While true and there are more than two languages, the list has one extra row at position 2.
     */
    public boolean showAd;
    /**
     * Set once the loader reports success; while true, rebinding the ad row starts no new load.
     */
    public boolean adShown;
    @NonNull
    public final ArrayList<LanguageItem> languages;
    /**
     * Holds a language index, not an adapter position, so it stays right whether or not the ad row
     * shifts the rows after it.
     */
    public int selectedLanguage;
    /**
     * Set to 1 in the constructor while languageViewType keeps its default 0, so the two view
     * types differ.
     */
    public final int adViewType;
    public int languageViewType;
    /**
     * Copied into selectedLanguage below, so the starting row is highlighted before any tap.
     */
    public int initialSelection;
    @NonNull
    public Activity activity;
    @NonNull
    public Function2<String, Integer, Unit> languageListener;

    public LanguageAdapter(Activity activity, int initialSelection, Function2<String, Integer, Unit> languageListener, boolean shouldShowNativeOnSplash, boolean shouldShowNativeOnDrawer, String launchSource) {
        super();
        this.activity = activity;
        this.initialSelection = initialSelection;
        this.languageListener = languageListener;
        this.allowAds = shouldShowNativeOnSplash;
        this.isPremium = shouldShowNativeOnDrawer;
        this.launchSource = launchSource;
        this.languages = new ArrayList<>();
        boolean firstRunSource = false;
        this.selectedLanguage = this.initialSelection;
        // Example: connected, allowAds true and isPremium false gives true; losing any one of the
        // three leaves showAd false.
        boolean shoulWeShowNative = ActivityUtilsKt.isNetworkConnected(this.activity) && shouldShowNativeOnSplash && !shouldShowNativeOnDrawer;
        if (shoulWeShowNative) {
            // splash and onBoardingScreen read isShowSplashLanguageNative; fromDrawer and
            // BluetoothSettingScreen read isShowLanguageNative; any other source leaves showAd
            // false.
            if (Objects.equals(launchSource, "splash") || Objects.equals(launchSource, "onBoardingScreen")) {
                firstRunSource = true;
            }

            if (firstRunSource) {
                // A null preferences object is treated as "no ad".
                AppPreferences preferences = AppPreferences.companion.getOrCreate(this.activity);
                if (preferences != null && preferences.isShowSplashLanguageNative()) {
                    this.showAd = true;
                }
            } else if (Objects.equals(launchSource, "fromDrawer") || Objects.equals(launchSource, "BluetoothSettingScreen")) {
                AppPreferences preferences = AppPreferences.companion.getOrCreate(this.activity);
                if (preferences != null && preferences.isShowLanguageNative()) {
                    this.showAd = true;
                }
            }
        }

        this.adViewType = 1;
    }

    /**
     * Sets the current selected language
     * Updates the UI accordingly
     */
    public static final void onLanguageClick(LanguageAdapter adapter, int position, final LanguageItem languageModel, View view) {
        // position is the language index from onBindViewHolder after its shift, so it matches
        // languageModel and selectedLanguage.
        adapter.selectedLanguage = position;
        Function2<String, Integer, Unit> listener = adapter.languageListener;
        String code = languageModel.getLanguageCode();
        listener.invoke(code, position);
        // A full redraw is needed so the old row loses its highlight and the new one gains it.
        adapter.notifyDataSetChanged();
    }

    /**
     * Repeats the constructor's checks at bind time, since the network state may have changed, and
     * reads isShowLanguageNative as used for drawer and settings launches.
     */
    public final void loadDrawerAd(AdViewHolder holder) {
        boolean localWeShowNative = ActivityUtilsKt.isNetworkConnected(this.activity) && this.allowAds && !this.isPremium;
        if (localWeShowNative) {
            AppPreferences preferences = AppPreferences.companion.getOrCreate(this.activity);
            if (preferences != null && preferences.isShowLanguageNative()) {
                // The shimmer and ad views come from the slot's own layout; the outcome comes back
                // through onDrawerAdResult.
                SmallNativeAdLanguageLoader.instance.loadNativeAd(
                        this.activity,
                        holder.getBinding().nativeAdLayout.nativeAdShimmerView,
                        holder.getBinding().nativeAdLayout.nativeAdView,
                        result -> onDrawerAdResult(this, result));
                return;
            }
        }

        // This runs while the list binds during layout, when no removal may be announced, so the
        // slot is dropped just after. showAd must be false before hideAdIfNeeded is called, so
        // getItemCount already reports one fewer row when the removal is announced.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.showAd = false;
            hideAdIfNeeded();
        });
    }

    /**
     * Same flow as loadDrawerAd, but gated by isShowSplashLanguageNative and reporting through
     * onSplashAdResult.
     */
    public final void loadSplashAd(AdViewHolder holder) {
        boolean localWeShowNative = ActivityUtilsKt.isNetworkConnected(this.activity) && this.allowAds && !this.isPremium;
        if (localWeShowNative) {
            AppPreferences preferences = AppPreferences.companion.getOrCreate(this.activity);
            if (preferences != null && preferences.isShowSplashLanguageNative()) {
                SmallNativeAdLanguageLoader.instance.loadNativeAd(
                        this.activity,
                        holder.getBinding().nativeAdLayout.nativeAdShimmerView,
                        holder.getBinding().nativeAdLayout.nativeAdView,
                        result -> onSplashAdResult(this, result));
                return;
            }
        }

        // Dropped just after the bind, as in loadDrawerAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.showAd = false;
            hideAdIfNeeded();
        });
    }

    /** Removes the ad slot at position 2 */
    public final void hideAdIfNeeded() {
        // With two or fewer languages getItemCount never added the slot, so there is no row at 2
        // to remove; callers clear showAd first so the count already matches.
        if (this.languages.size() > 2) {
            notifyItemRemoved(2);
        }
    }

    public final void setLanguages(@NonNull ArrayList<LanguageItem> mList) {
        // The final list is cleared and refilled in place; the log records the incoming size.
        this.languages.clear();
        Log.d("adapterLanList", "adapterLanList: " + mList.size());
        this.languages.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 5 languages with showAd gives 6 rows; 2 languages give 2 rows even when showAd
        // is true.
        return this.languages.size() > 2 && this.showAd ? this.languages.size() + 1 : this.languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = this.adViewType;
        // Only position 2 with showAd is the ad row; every other position is a language row.
        if (position != 2 || !this.showAd) {
            viewType = this.languageViewType;
        }

        return viewType;
    }


    /**
     * Handles the loader's result for drawer and settings loads; failure clears showAd before
     * removing the slot, matching the count rule in hideAdIfNeeded.
     */
    public static final Unit onDrawerAdResult(LanguageAdapter adapter, boolean adShow) {
        if (adShow) {
            adapter.adShown = true;
        } else {
            adapter.showAd = false;
            adapter.hideAdIfNeeded();
        }

        return Unit.INSTANCE;
    }

    /**
     * Same handling as onDrawerAdResult, used for splash and onboarding loads.
     */
    public static final Unit onSplashAdResult(LanguageAdapter adapter, boolean adShow) {
        if (adShow) {
            adapter.adShown = true;
        } else {
            adapter.showAd = false;
            adapter.hideAdIfNeeded();
        }

        return Unit.INSTANCE;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == this.languageViewType) {
            // Items after the ad slot are shifted by one
            if (position > 2 && this.showAd) {
                // Example: with the ad at 2, position 3 reads languages[2] and position 5 reads
                // languages[4]; positions 0 and 1 are never shifted.
                --position;
            }

            LanguageItem languageModel = this.languages.get(position);
            Log.d("languagesList", "languagesList: " + languageModel.getLanguageName());
            LanguageAdapter.LanguageViewHolder languageHolder = (LanguageAdapter.LanguageViewHolder) holder;
            languageHolder.getBinding().languageName.setText(languageModel.getLanguageName());
            // Compared after the shift, since selectedLanguage holds a language index.
            if (position == this.selectedLanguage) {
                languageHolder.getBinding().languageCard.setCardBackgroundColor(this.activity.getColor(ColorRes.accent));
                languageHolder.getBinding().selectedIcon.setVisibility(View.VISIBLE);
                languageHolder.getBinding().languageName.setTextColor(this.activity.getColor(ColorRes.light));
            } else {
                languageHolder.getBinding().languageCard.setCardBackgroundColor(this.activity.getColor(ColorRes.light));
                languageHolder.getBinding().languageName.setTextColor(this.activity.getColor(ColorRes.dark));
                languageHolder.getBinding().selectedIcon.setVisibility(View.GONE);
            }

            // An effectively final copy of the shifted index, captured by the click lambda.
            int clickedPosition = position;
            languageHolder.getBinding().getRoot().setOnClickListener(view -> LanguageAdapter.onLanguageClick(this, clickedPosition, languageModel, view));
        } else if (this.getItemViewType(position) == this.adViewType) {
            LanguageAdapter.AdViewHolder adHolder = (LanguageAdapter.AdViewHolder) holder;
            // A slot bound again after a successful load keeps its ad; after a failed load the
            // slot is removed, so it is not bound again.
            if (!this.adShown) {
                // Any source other than splash and onBoardingScreen takes the drawer path.
                if (!Objects.equals(this.launchSource, "splash") && !Objects.equals(this.launchSource, "onBoardingScreen")) {
                    loadDrawerAd(adHolder);
                } else {
                    loadSplashAd(adHolder);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == this.languageViewType) {
            LanguageItemBinding binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new LanguageViewHolder(binding);
        } else {
            // Only the two known types are inflated; any other value throws.
            if (viewType != this.adViewType) {
                throw new IllegalArgumentException("Unknown view type");
            }

            LanguageAdItemBinding binding = LanguageAdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new AdViewHolder(binding);
        }

        return viewHolder;
    }


    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final LanguageItemBinding getBinding() {
            return this.binding;
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final LanguageAdItemBinding binding;

        public AdViewHolder(LanguageAdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final LanguageAdItemBinding getBinding() {
            return this.binding;
        }
    }
}
