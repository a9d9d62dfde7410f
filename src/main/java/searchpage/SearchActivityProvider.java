/*
 * Supplies the search screen's lazily built parts, chosen by kind: the default view model factory
 * for kinds 0 and 1, the suggestion views bound to the activity's layout with their input
 * listeners wired, and a new HistoryAdapter. The suggestion binding's listeners are attached once,
 * when it is created, and from then on feed the tags view model.
 */
package searchpage;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.TextViewKt;

import databinding.SuggestionsBinding;

import history.HistoryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import quavomex.booru.hub.ui.search.SearchActivity;

/**
 * Merged lambdas of the search screen: 0 and 1 its view models' factory, 3 the tag field with its
 * suggestions, 4 the history's adapter.
 */
public final class SearchActivityProvider implements Function0<Object> {

    public final SearchActivity activity;
    public final int kind;

    public SearchActivityProvider(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 1:
                return activity.getDefaultViewModelProviderFactory();
            case 3: {
                // what is typed asks for suggestions; "done" adds it as a tag
                SuggestionsBinding suggestions = SuggestionsBinding.bind(activity.getBinding().suggestions);
                // Each edit, including the clear after a tag is added, pushes the field's text as
                // the prefix the suggestions follow.
                TextViewKt.doAfterTextChanged(suggestions.tagInput, text -> {
                    activity.getTagsViewModel().getPrefix().setValue(String.valueOf(text));
                    return Unit.INSTANCE;
                });
                suggestions.tagInput.setOnEditorActionListener((view, actionId, event) -> {
                    // Other editor actions return false so their default handling goes ahead.
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false;
                    }
                    activity.getTagsViewModel().addTag(view.getText().toString());
                    // The field empties after the tag is added, so the next word starts fresh.
                    view.setText("");
                    return true;
                });
                return suggestions;
            }
            case 4:
                return new HistoryAdapter(activity);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
