package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.MaterialToolbar;

import databinding.FragmentListBinding;

import quavomex.booru.hub.R;

/**
 * A page of the main screen: a grid (or list) under pull to refresh. While it is the page shown,
 * the screen's toolbar shows its title and subtitle.
 */
public abstract class BaseListFragment extends Fragment implements Refreshable {

    /**
     * Set in onViewCreated and cleared in onDestroyView. It is null whenever the fragment has no
     * view.
     */
    private FragmentListBinding binding;

    public BaseListFragment() {
        super(R.layout.fragment_list);
    }

    public abstract int getTitleRes();

    @Nullable
    public abstract String getSubtitle();

    /** The dimen of an item's width: the grid has as many columns as fit, one at least. */
    public abstract int getItemWidthRes();

    public abstract void reloadPreviews();

    public abstract void refreshPreviews();

    public abstract boolean isListEmpty();

    public FragmentListBinding requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("No view");
        }
        return binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentListBinding.bind(view);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The grid gets as many columns as fit the screen width, never fewer than one. A 1080 px
        // width with 360 px items gives 3 columns. A 300 px width gives 0, which is raised to 1.
        int spans = Math.max(1, width / getResources().getDimensionPixelSize(getItemWidthRes()));
        binding.list.setLayoutManager(new GridLayoutManager(requireContext(), spans));
        binding.retry.setOnClickListener(v -> reloadPreviews());
    }

    /** Says why the page is empty: the load's error with a Retry, or that there is nothing to show. */
    public void showLoadStates(CombinedLoadStates states) {
        // The refresh ended in an error, so the message shows that error's own text.
        boolean failed = states.getRefresh() instanceof LoadState.Error;
        // The list counts as empty only when the refresh is done, the end of paging is reached and
        // no item arrived. An empty list that is still loading shows nothing.
        boolean empty = states.getRefresh() instanceof LoadState.NotLoading
                && states.getAppend().getEndOfPaginationReached() && isListEmpty();
        if (failed) {
            binding.message.setText(((LoadState.Error) states.getRefresh()).getError().getMessage());
        } else if (empty) {
            binding.message.setText(R.string.list_empty);
        }
        // The message hides when neither case holds. Retry shows for an error only.
        binding.message.setVisibility(failed || empty ? View.VISIBLE : View.GONE);
        binding.retry.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showTitle();
    }

    /** Puts the title and subtitle in the screen's toolbar while this is the page shown. */
    public void showTitle() {
        MaterialToolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        // Only the resumed page writes the toolbar, so a page off screen cannot overwrite the
        // shown page's title. If the activity has no toolbar, nothing happens.
        if (toolbar != null && isResumed()) {
            toolbar.setTitle(getTitleRes());
            toolbar.setSubtitle(getSubtitle());
        }
    }

    @Override
    public void refresh() {
        refreshPreviews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are dropped with the fragment's view. requireBinding throws until the next
        // onViewCreated.
        binding = null;
    }
}
