/*
 * Adapter that implements several unrelated callback interfaces, each method casting target to the
 * type its call site passed. Only onRefresh and execute read kind. Every other method assumes
 * target has the right type, so a mismatched target fails with ClassCastException. In scheduling,
 * kind 0 runs an event store clean-up and other kinds schedule every active context. In the UI,
 * kind 6 refreshes the comment list and other kinds refresh the post list.
 */
package transport.scheduling;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checks.Intrinsics;

import com.google.android.exoplayer2.v_2;

import extractor.BinarySearchSeeker;
import extractor.FlacStreamMetadata;

import graphics.Insets;

import java.util.List;

import listeners.BundleListener;

import quavomex.flexbooru.ui.activity.CommentActivity;
import quavomex.flexbooru.ui.activity.DetailActivity;
import quavomex.flexbooru.ui.fragment.PostFragment;
import quavomex.flexbooru.ui.helper.StorageFolderLifecycleObserver;

import paging.PagingDataAdapter;

import persistence.EventStore;

import reflect.KProperty;

import relay.BundleRelay;

import runtime.TransportContext;

import synchronization.SynchronizationGuard;

import util.Consumer;
import util.ListenerSet;
import util.Util;

import view.OnApplyWindowInsetsListener;
import view.WindowInsetsCompat;

// Shared callback; "kind" selects the behaviour where one interface serves several call sites
public final class DelegatingCallback implements SynchronizationGuard.CriticalSection, ListenerSet.Event, Consumer,
        BinarySearchSeeker.SeekTimestampConverter, BundleListener, SwipeRefreshLayout.OnRefreshListener,
        OnApplyWindowInsetsListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((BundleRelay) this.target).listener.onBundle(bundle);
    }

    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).e((Exception) this.target);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The Intrinsics check throws if the captured observer is null. A null uri is dropped, so
        // onFolderPicked only ever receives a real uri.
        StorageFolderLifecycleObserver storageFolderLifecycleObserver = (StorageFolderLifecycleObserver) this.target;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(storageFolderLifecycleObserver, "this$0");
        if (uri != null) {
            storageFolderLifecycleObserver.listener.onFolderPicked(uri);
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) this.target;
        // Converts microseconds to a sample index, truncating the division: 2,500,000 µs at 44,100
        // Hz gives 110,250. Util.constrainValue is then given the bounds 0 and totalSamples - 1.
        return Util.constrainValue((timeUs * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public void invoke(Object obj) {
        ((v_2.c_2) obj).f0((List) this.target);
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            // Kind 6 expects a CommentActivity. Any other kind is taken to be a PostFragment.
            case 6:
                CommentActivity commentActivity = (CommentActivity) this.target;
                CommentActivity.Companion commentCompanion = CommentActivity.Companion;
                Intrinsics.checkNotNullParameter(commentActivity, "this$0");
                PagingDataAdapter commentAdapter = commentActivity.commentAdapter;
                // A null adapter means the lateinit property was never set, so the Kotlin
                // intrinsic throws UninitializedPropertyAccessException naming that property.
                if (commentAdapter != null) {
                    commentAdapter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
                    throw null;
                }
            default:
                PostFragment postFragment = (PostFragment) this.target;
                KProperty<Object>[] delegatedProperties = PostFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(postFragment, "this$0");
                PagingDataAdapter postAdapter = postFragment.postAdapter;
                if (postAdapter != null) {
                    postAdapter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postAdapter");
                    throw null;
                }
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 0:
                // Returns the clean-up result as the critical section's value.
                return ((EventStore) this.target).cleanUp();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Each context the store reports as active is scheduled at attempt 1, whatever
                // attempt it had reached before.
                for (TransportContext transportContext : workInitializer.eventStore.loadActiveContexts()) {
                    workInitializer.workScheduler.schedule(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DetailActivity detailActivity = (DetailActivity) this.target;
        DetailActivity.Companion detailCompanion = DetailActivity.Companion;
        Intrinsics.checkNotNullParameter(detailActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // The insets returned for type 7 drive everything below: top sizes the toolbar, left and
        // right set the padding, and bottom sizes the nav bar spacer.
        Insets systemBars = insets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
        View toolbarContainer = detailActivity.getBinding().toolbarContainer;
        Intrinsics.checkNotNullExpressionValue(toolbarContainer, "binding.toolbarContainer");
        // Minimum height is the toolbar's current height plus the top inset, for example 56 + 24 =
        // 80 pixels.
        toolbarContainer.setMinimumHeight(detailActivity.getToolbar().getHeight() + systemBars.top);
        View toolbarContainer2 = detailActivity.getBinding().toolbarContainer;
        Intrinsics.checkNotNullExpressionValue(toolbarContainer2, "binding.toolbarContainer");
        // Keeps only the view's existing bottom padding. Left, top and right are replaced by the
        // inset values on every call.
        toolbarContainer2.setPadding(systemBars.left, systemBars.top, systemBars.right, toolbarContainer2.getPaddingBottom());
        View spaceNavBar = detailActivity.getBinding().bottomShortcut.spaceNavBar;
        Intrinsics.checkNotNullExpressionValue(spaceNavBar, "binding.bottomShortcut.spaceNavBar");
        spaceNavBar.setMinimumHeight(systemBars.bottom);
        return insets;
    }
}
