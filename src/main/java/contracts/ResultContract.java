package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

/**
 * Merged result contracts of the main screen, the viewer and the search screen: 0 opens a
 * document (a backup to import), 2 picks a folder tree (where downloads go), 3 starts an activity
 * for its result (purchase, backup file).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {

    public final int kind;
    private final ActivityResultContract contract;

    public ResultContract(int kind) {
        this.kind = kind;
        // The wrapped contract is fixed here, so kind 1 and unknown kinds fail at construction
        // rather than at launch.
        switch (kind) {
            case 0:
                contract = new ActivityResultContracts.OpenDocument();
                break;
            case 2:
                contract = new ActivityResultContracts.OpenDocumentTree();
                break;
            case 3:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Intent createIntent(@NonNull Context context, Object input) {
        // The input must fit the wrapped contract: MIME types as a String array for 0, a starting
        // Uri or null for 2, an Intent for 3. Any other type fails with a ClassCastException.
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // The result is a Uri or null for 0 and 2, and an ActivityResult for 3.
        return contract.parseResult(resultCode, intent);
    }
}
