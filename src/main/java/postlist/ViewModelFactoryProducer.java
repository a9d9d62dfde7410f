package postlist;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Merged factory producers of the posts page's view models (0 posts, 1 popular): the fragment's
 * default factory.
 */
public final class ViewModelFactoryProducer implements Function0 {

    public final Fragment fragment;
    public final int kind;

    public ViewModelFactoryProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Both kinds return the fragment's own default factory. Any other kind fails when the
        // factory is asked for.
        switch (kind) {
            case 0:
            case 1:
                return fragment.getDefaultViewModelProviderFactory();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
