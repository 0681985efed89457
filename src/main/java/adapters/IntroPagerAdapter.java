package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.onboarding.OnboardingFragment;
import app.onboarding.OnboardingFragment2;

/**
 * Pages of OnboardingActivity2: the first onboarding page, whose Next scrolls on, then the last
 * page, whose Next leaves onboarding.
 */
public final class IntroPagerAdapter extends FragmentStateAdapter {

    public IntroPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new OnboardingFragment();
        }
        return new OnboardingFragment2();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
