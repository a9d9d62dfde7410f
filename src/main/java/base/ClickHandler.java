/*
 * Runs one click body chosen by the kind fixed at construction, and casts owner to the screen that
 * body needs. Kind 16 starts the removal of the checked downloads. The constructor accepts any
 * kind, so an unknown one fails, with IllegalStateException, only on the first click.
 */
package base;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import quavomex.booru.hub.ui.download.DownloadsActivity;

import viewmodel.DownloadManagerViewModel;
import viewmodel.RemoveCheckedTask;

/**
 * Merged click listeners of the screens; the kind picks the body.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16: {
                // downloads' action button: the checked downloads leave the list
                DownloadManagerViewModel viewModel = (DownloadManagerViewModel)
                        ((DownloadsActivity) owner).downloadManagerViewModel.getValue();
                // Launched in the view model's scope, so onClick returns at once and the removal
                // stops if that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new RemoveCheckedTask(viewModel));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
