/*
 * Hosts the main screen: a view pager of restorable pages with tabs, a toolbar, an action button,
 * and a bottom navigation bar or a navigation rail, whichever the layout provides. It also opens
 * dialogs for editing a booru, picking a date and purchasing. The database, session and view
 * models are created lazily on first access. The selected page lives in MainViewModel's page state
 * flow: selectPage writes it, and onResume reads it back to resync the bars. The pager items
 * survive recreation in the saved-state bundle under "pagers", and onCreate ends by launching a
 * startup block.
 */
package quavomex.booru.hub.ui.main;

import viewmodel.DatePickerViewModel;
import viewmodel.MainViewModel;
import viewmodel.SettingsViewModel;

import runnables.ViewRunnable;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.navigation.NavigationBarView;

import initializers.LazyInitializer;

import callbacks.DateSelectionCallback;

import base.BaseBooruActivity;
import base.InsetsHandler;
import base.OwnerProducer;
import base.Refreshable;

import contracts.ResultContract;

import kotlin.NoWhenBranchMatchedException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import model.Booru;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;

import utils.DateUtils;
import util.ViewInsets;
import util.LifecycleUtils;
import utils.NavigationHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayoutMediator;

import databinding.MainBinding;
import databinding.RailBinding;
import databinding.SessionManager;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import kotlin.jvm.internal.Reflection;

import navigation.NavPage;
import navigation.PagerItem;

import shared.BindingInflater;

import filters.DateSelectionListener;
import filters.FilterValue;

import media.DatePickerPositiveListener;
import media.DateSelectionWrapper;
import media.MediaViewModel;

import quavomex.booru.hub.R;
import quavomex.booru.hub.data.local.db.BooruDatabase;

import mainpage.ActivityLambda;
import mainpage.BottomItemListener;
import mainpage.ClickListener;
import mainpage.EditBooruDialogFragment;
import mainpage.MainCallback;
import mainpage.MainPagerAdapter;
import mainpage.PickFileCallback;
import mainpage.RailItemListener;
import mainpage.ResultCallback;
import mainpage.StartupBlock;

import pager.PageCallback;

import purchase.PurchaseDialog;

import storage.DownloadStorage;


/** @noinspection SpellCheckingInspection*/
public final class MainActivity extends BaseBooruActivity {

    public File tempFile;

    public boolean dirty;

    public final Lazy database;
    public final Lazy sessionLazy;
    public final ViewModelLazy mainViewModel;
    public final ViewModelLazy datePickerViewModel;
    public final ViewModelLazy settingsViewModel;
    public final Lazy binding;
    public final Lazy railBinding;
    public final Lazy mediaViewModel;

    public final MainPagerAdapter pagerAdapter;
    public final ActivityResultLauncher pickFileLauncher;
    public final ActivityResultLauncher pickFolderLauncher;
    public final ActivityResultLauncher purchaseLauncher;
    public final ActivityResultLauncher backupLauncher;

    public MainActivity() {
        // SYNCHRONIZED lets any thread read the database and the session: the first getValue
        // builds each value once, under a lock.
        this.database = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 24));
        this.sessionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 25));
        // Each view model is resolved through the activity's store on its first getValue, so its
        // state outlives recreation of this activity.
        this.mainViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new OwnerProducer(this, 6),
            new ActivityLambda(this, 8),
            new OwnerProducer(this, 7)
        );
        this.datePickerViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(DatePickerViewModel.class),
            new OwnerProducer(this, 8),
            new ActivityLambda(this, 0),
            new OwnerProducer(this, 9)
        );
        this.settingsViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            new OwnerProducer(this, 10),
            new ActivityLambda(this, 1),
            new OwnerProducer(this, 11)
        );
        // NONE takes no lock, so binding reads must stay on the main thread.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 3));
        // Each lazy synchronizes on itself. Each value is built once, on its first getValue.
        this.railBinding = LazyKt.lazy(new ActivityLambda(this, 4));
        this.mediaViewModel = LazyKt.lazy(new ActivityLambda(this, 7));
        // The page list starts empty, so getCurrentFragment returns null until pages are added;
        // onCreate may swap in a restored list before the adapter is attached.
        this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());
        this.pagerAdapter.pages = new ArrayList<>();
        // All launchers are registered in the constructor, because registerForActivityResult must
        // run before the activity reaches STARTED.
        this.pickFileLauncher = registerForActivityResult(
            new ResultContract(0),
            new PickFileCallback(this));
        this.pickFolderLauncher = registerForActivityResult(
            new ResultContract(2),
            DownloadStorage.keepPickedTree(this));
        this.purchaseLauncher = registerForActivityResult(
            new ResultContract(3),
            new ResultCallback(this, 0));
        // The backup launcher uses the same contract argument as the purchase launcher, but each
        // delivers its result to its own ResultCallback.
        this.backupLauncher = registerForActivityResult(
            new ResultContract(3),
            new ResultCallback(this, 1));
    }

    @Nullable
    @Override
    public final Booru getBooru() {
        // Delegates to MainViewModel and may return null.
        return getMainViewModel().getBooru();
    }

    public final void showEditBooruDialog(Booru booru) {
        FragmentManager manager = getSupportFragmentManager();
        // The tag lookup stops a second dialog from stacking when the action fires twice before
        // the first dialog is added.
        if (manager.findFragmentByTag("EditBooruDialogFragment") != null) return;
        EditBooruDialogFragment dialog = new EditBooruDialogFragment();
        Bundle bundle = new Bundle();
        // Passing the booru as an argument lets the fragment manager restore it with the dialog
        // after recreation.
        bundle.putParcelable("booru", booru);
        dialog.setArguments(bundle);
        dialog.show(manager, "EditBooruDialogFragment");
    }

    @NonNull
    @Override
    public final MainBinding getBinding() {
        return (MainBinding) binding.getValue();
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        // Even with pages present, the lookup can still return null if the fragment for the
        // current item has not been created yet.
        if (pagerAdapter.pages.size() == 0) return null;
        // The pager adapter tags its fragments with "f" followed by the item id
        return getSupportFragmentManager()
            .findFragmentByTag(
                "f" + pagerAdapter.getItemId(getBinding().viewPager.getCurrentItem())
            );
    }

    @NonNull
    public final BooruDatabase getDatabase() {
        return (BooruDatabase) database.getValue();
    }

    @NonNull
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModel.getValue();
    }

    @NonNull
    public final SessionManager getSessionManager() {
        return (SessionManager) sessionLazy.getValue();
    }

    public final MediaViewModel getMediaViewModel() {
        return (MediaViewModel) mediaViewModel.getValue();
    }

    @NonNull
    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) settingsViewModel.getValue();
    }

    public final void selectPage(NavigationBarView view, MenuItem item) {
        NavigationHelper.updateSelection(view);
        MainViewModel vm = getMainViewModel();

        // Unknown menu ids fall back to HOME, so the page state always holds one of the four
        // pages.
        int id = item.getItemId();
        NavPage page;
        if (id == R.id.nav_home) {
            page = NavPage.HOME;
        } else if (id == R.id.nav_boorus) {
            page = NavPage.BOORUS;
        } else if (id == R.id.nav_downloads) {
            page = NavPage.DOWNLOADS;
        } else if (id == R.id.nav_saved) {
            page = NavPage.SAVED;
        } else {
            page = NavPage.HOME;
        }

        MutableStateFlow<NavPage> pageState = vm.getPage();
        // onResume sets the bar selection, which fires the selection listener and brings control
        // back here; the comparison skips a write when the page is already current.
        if (pageState.getValue() != page) {
            pageState.setValue(page);
        }
    }

    public final void showDatePicker(DateSelectionListener callback) {
        Pair range = (Pair) ((DatePickerViewModel) datePickerViewModel.getValue())
            .getDateRange()
            .getValue();

        // With no range stored yet, the picker defaults to the range from yesterday to today.
        if (range == null) {
            LocalDate end = LocalDate.now();
            LocalDate start = end.minusDays(1);
            range = new Pair(start, end);
        }

        // The picker preselects the range's end date, converted to milliseconds.
        LocalDate currentDate = (LocalDate) range.getSecond();

        DateSelectionCallback dateCallback = new DateSelectionCallback(
            this, 4, callback
        );

        long selection = DateUtils.toMillis(currentDate);

        // The calendar spans from the fixed lower bound to today, and
        // DateValidatorPointBackward.now() disables every day after today.
        CalendarConstraints constraints = new CalendarConstraints.Builder()
            .setStart(DateUtils.toMillis(
                LocalDate.of(2000, 1, 1)
            ))
            .setEnd(DateUtils.toMillis(
                LocalDate.now()
            ))
            .setValidator(DateValidatorPointBackward.now())
            .build();

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker
            .Builder
            .datePicker();

        builder.setSelection(selection);
        builder.setCalendarConstraints(constraints);

        MaterialDatePicker<Long> picker = builder.build();

        // A positive click flows from the listener to the wrapper, then to dateCallback, and
        // finally to the caller's callback.
        DateSelectionWrapper wrapper = new DateSelectionWrapper(0, dateCallback);

        DatePickerPositiveListener listener =
            new DatePickerPositiveListener(0, wrapper);

        picker.addOnPositiveButtonClickListener(listener);

        picker.show(
            getSupportFragmentManager(),
            "date_picker"
        );
    }

    public final void applyFilter(FilterValue filter) {
        ((DatePickerViewModel) datePickerViewModel.getValue()).getFilter().setValue(filter);

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    public final void setPendingTab(int index) {
        getMainViewModel().getPendingTab().setValue(index);
    }

    public final void showSnackbar(String message) {
        Snackbar snack = Snackbar
            .make(getBinding().getRoot(), message, Snackbar.LENGTH_SHORT);

        // Layouts with a rail have no bottom navigation, so this may be null and the snackbar then
        // shows unanchored.
        BottomNavigationView nav = getBinding().bottomNavigation;
        if (nav != null) {
            // Anchor the snackbar to the bottom navigation
            snack.setAnchorView(nav);
        }

        snack.show();
    }

    public final void showPurchaseDialog() {
        new PurchaseDialog().show(
            getSupportFragmentManager(),
            "purchase_dialog"
        );
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ViewInsets.applyInsets(getBinding().getRoot(),
            new InsetsHandler(3, this));
        // A null bundle means a fresh start rather than a restore, so this posted toolbar runnable
        // runs only once per launch, after the toolbar is attached.
        if (bundle == null) {
            View anchor = getBinding().toolbar;
            anchor.post(
                new ViewRunnable(8, anchor));
        }
        // Called on every creation, including recreation, because nothing here checks whether it
        // has already started.
        getMediaViewModel().start();
        ((RailBinding) railBinding.getValue()).headerButton.setOnClickListener(
            new ClickListener(this, 0));
        ArrayList<PagerItem> pages;
        if (bundle != null) {
            // On API 34 and above the type-checked BundleCompat getter is used; older versions
            // fall back to the untyped bundle getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pages = BundleCompat.getParcelableArrayList(
                    bundle,
                    "pagers",
                    PagerItem.class
                );
            } else {
                pages = bundle.getParcelableArrayList("pagers");
            }
            // An absent or empty saved list leaves the constructor's empty list in place.
            if (pages != null && !pages.isEmpty()) {
                pagerAdapter.pages = pages;
            }
        }
        // The pages must be in place before the adapter is set, so restored fragments map onto the
        // same items.
        getBinding().viewPager.setAdapter(
            pagerAdapter);
        // Keeps one page on each side of the current page alive.
        getBinding().viewPager.setOffscreenPageLimit(
            1);
        // attach must come after setAdapter, because TabLayoutMediator throws if ViewPager2 has no
        // adapter yet.
        new TabLayoutMediator(
            getBinding().tabLayout,
            getBinding().viewPager,
            new MainCallback(this))
            .attach();
        // Only one of the rail and the bottom bar may exist in a layout; each present bar gets
        // listeners for both selection and reselection.
        NavigationRailView rail = getBinding().navigationRail;
        if (rail != null) {
            rail.setOnItemSelectedListener(
                new RailItemListener(this, rail));
            rail.setOnItemReselectedListener(
                new RailItemListener(this, rail));
        }
        BottomNavigationView nav = getBinding().bottomNavigation;
        if (nav != null) {
            nav.setOnItemSelectedListener(
                new BottomItemListener(this, nav));
            nav.setOnItemReselectedListener(
                new BottomItemListener(this, nav));
        }
        getBinding().viewPager.registerOnPageChangeCallback(
            new PageCallback(3, this));

        getBinding().toolbar.setOnMenuItemClickListener(
            new MainCallback(this));

        getBinding().actionButton.setOnClickListener(
            new ClickListener(this, 1));

        // Launched last, so the startup block finds the adapter, mediator and listeners already
        // wired.
        LifecycleUtils.launch(this,
            new StartupBlock(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The view model outlives the activity, so the bars are resynced to its page whenever the
        // screen resumes, for example after recreation.
        NavPage page = getMainViewModel().getPage().getValue();
        int menuId;
        switch (page) {
            case HOME: menuId = R.id.nav_home; break;
            case BOORUS: menuId = R.id.nav_boorus; break;
            case DOWNLOADS: menuId = R.id.nav_downloads; break;
            case SAVED: menuId = R.id.nav_saved; break;
            // Unreachable for the four current pages; a page added to NavPage without a case here
            // ends up in this throw.
            default: throw new NoWhenBranchMatchedException();
        }

        NavigationBarView bar = getBinding().bottomNavigation;
        // setSelectedItemId fires the selection listener, so the comparison avoids a redundant
        // round trip through selectPage.
        if (bar != null && bar.getSelectedItemId() != menuId) {
            bar.setSelectedItemId(menuId);
        }

        NavigationRailView rail = getBinding().navigationRail;
        if (rail != null && rail.getSelectedItemId() != menuId) {
            rail.setSelectedItemId(menuId);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty list is not saved, matching onCreate, which ignores an absent or empty list.
        if (!pagerAdapter.pages.isEmpty()) {
            outState.putParcelableArrayList("pagers", pagerAdapter.pages);
        }
    }
}
