package quavomex.booru.hub.ui.download;

import viewmodel.CheckAllTask;
import viewmodel.DownloadManagerViewModel;
import viewmodel.PauseAllTask;
import viewmodel.ResumeAllTask;
import viewmodel.UncheckAllTask;

import D.c_2;

import factories.PagerAdapterInitializer;

import base.BaseActivity;
import base.ClickHandler;
import base.InsetsHandler;

import model.Booru;

import O6.D_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;

import utils.InsetsUtils;
import c4.C_2;
import c4.T2_2;
import c4.s3_2;

import listeners.ActivityListeners;

import databinding.ActivityDownloadsBinding;

import l6.e_2;
import l6.f_2;
import l6.k_2;

import pages.DownloadPage;

import pager.DownloadsPagerAdapter;

import screens.BindingInitializer;

import z6.j;

/**
 * Tabbed download list with menu actions that apply to every download at once.
 */
public final class DownloadsActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;

    public final e_2 binding = T2_2.a(f_2.NONE, new BindingInitializer(this, 1));
    public final k_2 pagerAdapter;

    @Override
    public final Booru getTransitionSharedElements() {
        return null;
    }

    public DownloadsActivity() {
        PagerAdapterInitializer emitter = new PagerAdapterInitializer(6, this);
        this.pagerAdapter = new k_2(emitter);
    }

    @Override
    public final ActivityDownloadsBinding getBinding() {
        return (ActivityDownloadsBinding) this.binding.getValue();
    }

    /**
     * Does nothing when the intent, its extras or "start_page" are missing, keeping the current
     * page.
     */
    public final void handleStartPage(Intent intent) {
        DownloadPage startPage = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                startPage = (DownloadPage) s3_2.a(extras, "start_page", DownloadPage.class);
            }
        }
        if (startPage == null) {
            return;
        }
        DownloadsPagerAdapter adapter = (DownloadsPagerAdapter) this.pagerAdapter.getValue();
        adapter.getClass();
        // pages holds the page order used by the pager, so the index maps straight to a pager
        // position.
        int indexOf = adapter.pages.indexOf(startPage);
        // Fall back to the first page when the requested one isn't listed
        int pageIndex = indexOf == -1 ? 0 : indexOf;
        // Jumps without smooth scrolling so a page deep in the list opens directly.
        getBinding().viewPager.b(pageIndex, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorLayout rootView = getBinding().rootView;
        j.d(rootView, "getRoot(...)");
        InsetsUtils.doOnApplyInsets(rootView, new InsetsHandler(2, this));
        H(getBinding().toolbar);
        C_2 actionBar = y();
        if (actionBar != null) {
            actionBar.m(true);
        }
        getBinding().viewPager.setAdapter((DownloadsPagerAdapter) this.pagerAdapter.getValue());
        new R4.k_2(getBinding().tabLayout, getBinding().viewPager, new ActivityListeners(13, this)).d();
        getBinding().actionButton.setOnClickListener(new ClickHandler(16, this));
        // Only on a fresh create; after recreation the pager restores its own page and the intent
        // must not override it.
        if (savedInstanceState == null) {
            handleStartPage(getIntent());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689479, menu);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity can switch pages even after the user moved away.
        handleStartPage(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        j.e(item, "item");
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home is routed through the back dispatcher so any registered back handling runs as
            // well.
            n().b();
            return true;
        }
        c_2 viewModelLazy = this.downloadManagerViewModel;
        if (id == 2131361876) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) viewModelLazy.getValue();
            // Each bulk action is launched in the view model scope, so it keeps running through
            // rotation and is cancelled once the view model is cleared.
            D_2.t(ViewModelKt.getViewModelScope(viewModel), null, null, new CheckAllTask(viewModel, null), 3);
            return true;
        } else if (id == 2131361877) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) viewModelLazy.getValue();
            D_2.t(ViewModelKt.getViewModelScope(viewModel), null, null, new UncheckAllTask(viewModel, null), 3);
            return true;
        } else if (id == 2131361874) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) viewModelLazy.getValue();
            D_2.t(ViewModelKt.getViewModelScope(viewModel), null, null, new PauseAllTask(viewModel, null), 3);
            return true;
        } else if (id == 2131361875) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) viewModelLazy.getValue();
            D_2.t(ViewModelKt.getViewModelScope(viewModel), null, null, new ResumeAllTask(viewModel, null), 3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
