/*
 * Shows downloads in tabs: a ViewPager filled by a lazily built DownloadsPagerAdapter and linked
 * to a TabLayout, plus a toolbar menu that acts on every download at once. An optional
 * "start_page" extra picks which tab is shown, both on first creation and when a new intent
 * reaches a running instance. The check-all, uncheck-all, pause-all and resume-all menu items each
 * launch a coroutine task in the DownloadManagerViewModel's scope, so the work follows the view
 * model's lifetime rather than a single menu click. getBooru returns null here.
 */
package quavomex.booru.hub.ui.download;

import viewmodel.CheckAllTask;
import viewmodel.DownloadManagerViewModel;
import viewmodel.PauseAllTask;
import viewmodel.ResumeAllTask;
import viewmodel.UncheckAllTask;

import androidx.lifecycle.ViewModelLazy;

import factories.PagerAdapterInitializer;

import base.BaseActivity;
import base.ActivityProducer;
import base.ClickHandler;
import base.InsetsHandler;

import model.Booru;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.os.Bundle;
import java.io.Serializable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import util.ViewInsets;
import androidx.appcompat.app.ActionBar;
import kotlin.LazyKt;

import listeners.ActivityListeners;

import databinding.ActivityDownloadsBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import pages.DownloadPage;

import pager.DownloadsPagerAdapter;

import shared.BindingInflater;

import com.google.android.material.tabs.TabLayoutMediator;
import quavomex.booru.hub.R;

public final class DownloadsActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;

    /**
     * Inflated on the first getBinding() call, without locking, and reused afterwards.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 1));
    /**
     * Built on first access; the pager in onCreate and the lookup in handleStartPage use this same
     * adapter, so page indexes match the tabs.
     */
    public final Lazy pagerAdapter;
    public final ViewModelLazy downloadManagerViewModel;

    @Override
    public final Booru getBooru() {
        return null;
    }

    public DownloadsActivity() {
        this.pagerAdapter = LazyKt.lazy(new PagerAdapterInitializer(6, this));
        this.downloadManagerViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(DownloadManagerViewModel.class),
            new ActivityProducer(this, 2),
            new ActivityProducer(this, 4),
            new ActivityProducer(this, 3)
        );
    }

    @Override
    public final ActivityDownloadsBinding getBinding() {
        return (ActivityDownloadsBinding) this.binding.getValue();
    }

    /**
     * A null intent, missing extras, a missing "start_page" value or a value that is not a
     * DownloadPage all leave the current tab unchanged.
     */
    public final void handleStartPage(Intent intent) {
        DownloadPage startPage = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Serializable value = extras.getSerializable("start_page");
                startPage = value instanceof DownloadPage ? (DownloadPage) value : null;
            }
        }
        if (startPage == null) {
            return;
        }
        DownloadsPagerAdapter adapter = (DownloadsPagerAdapter) this.pagerAdapter.getValue();
        // The index comes from the adapter's own page list; for example, with pages [A, B, C] and
        // a start page of B, the pager moves to index 1.
        int indexOf = adapter.pages.indexOf(startPage);
        // Fall back to the first page when the requested one isn't listed
        int pageIndex = indexOf == -1 ? 0 : indexOf;
        // false jumps straight to the page, without animating through the tabs in between.
        getBinding().viewPager.setCurrentItem(pageIndex, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInsets.applyInsets(getBinding().rootView, new InsetsHandler(2, this));
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().viewPager.setAdapter((DownloadsPagerAdapter) this.pagerAdapter.getValue());
        // The mediator builds one tab per pager page and keeps the selected tab and the visible
        // page in sync once attached.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, new ActivityListeners(13, this)).attach();
        getBinding().actionButton.setOnClickListener(new ClickHandler(16, this));
        // Skipped on restore so the tab that was showing is kept instead of the intent's start
        // page.
        if (savedInstanceState == null) {
            handleStartPage(getIntent());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.downloads, menu);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance reuses the same start-page logic, so the tab changes even without a
        // new onCreate.
        handleStartPage(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up is routed through the back dispatcher, so any registered back callbacks handle it
            // the same way as a back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (id == R.id.action_check_all) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) downloadManagerViewModel.getValue();
            // Launched with an empty context and default start in the view model's scope; the
            // method returns true at once, before the task finishes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckAllTask(viewModel));
            return true;
        } else if (id == R.id.action_uncheck_all) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) downloadManagerViewModel.getValue();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UncheckAllTask(viewModel));
            return true;
        } else if (id == R.id.action_pause_all) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) downloadManagerViewModel.getValue();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PauseAllTask(viewModel));
            return true;
        } else if (id == R.id.action_resume_all) {
            DownloadManagerViewModel viewModel = (DownloadManagerViewModel) downloadManagerViewModel.getValue();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeAllTask(viewModel));
            return true;
        }
        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
