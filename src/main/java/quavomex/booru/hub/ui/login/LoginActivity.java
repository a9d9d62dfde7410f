/*
 * Sets up the sign-in screen. The view binding is inflated lazily without synchronization, and
 * LoginViewModel is resolved lazily through ViewModelLazy. onCreate applies window insets to the
 * root view, launches a startup block on the activity's lifecycle, and attaches a toolbar
 * navigation listener.
 */
package quavomex.booru.hub.ui.login;

import viewmodel.LoginViewModel;

import androidx.lifecycle.ViewModelLazy;

import helpers.FactoryProducer;
import base.InsetsHandler;

import base.BaseActivity;
import base.NavigationListener;
import base.OwnerProducer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewInsets;
import util.LifecycleUtils;

import databinding.LoginBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import shared.BindingInflater;

import kotlin.jvm.internal.Reflection;

import startup.LoginStartupBlock;

/** @noinspection SpellCheckingInspection*/
public final class LoginActivity extends BaseActivity {

    public final Lazy binding;
    public final ViewModelLazy viewModel;

    public LoginActivity() {
        // LazyThreadSafetyMode.NONE takes no lock, so the binding must only be read on the main
        // thread, or it could be inflated twice.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 2));
        // Nothing is built here: the view model is looked up or created on the first getValue,
        // from the store, factory and extras these producers supply.
        this.viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new OwnerProducer(this, 4),
            new FactoryProducer(this, 8),
            new OwnerProducer(this, 5)
        );
    }

    @NonNull
    @Override
    public final LoginBinding getBinding() {
        return (LoginBinding) binding.getValue();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ViewInsets.applyInsets(getBinding().getRoot(), new InsetsHandler(12, this));
        // Launched on every creation: a recreated screen (a theme switch, a restored process) has
        // new views, which only this block wires to the sign-in and its state.
        LifecycleUtils.launch(this,
            new LoginStartupBlock(this));
        getBinding().toolbar.setNavigationOnClickListener(
            new NavigationListener(17, this));
    }
}
