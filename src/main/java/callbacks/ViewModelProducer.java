/*
 * Gives a view model lazy the fragment's own store or creation extras, so the view models it makes
 * are scoped to this fragment and not to its activity. Each call reads the part anew; a kind
 * outside 15 to 18 throws IllegalStateException.
 */
package callbacks;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Merged producers of a fragment's view model parts: 15 and 17 its store, 16 and 18 its
 * creation extras.
 */
public final class ViewModelProducer implements Function0 {

    public final int kind;
    public final Fragment fragment;

    public ViewModelProducer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
            case 17:
                return fragment.getViewModelStore();
            case 16:
            case 18:
                return fragment.getDefaultViewModelCreationExtras();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
