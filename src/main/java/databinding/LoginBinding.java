/*
 * Holds the sign-in screen's views, each found once by id under a LinearLayout root when inflate
 * builds the binding. nameLayout and passwordLayout are TextInputLayouts, which draw a hint and
 * any error set on them, while the entered text is read from name and password. The root comes
 * unattached, and a root of another type fails the cast in inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import quavomex.booru.hub.R;

/** Views of layout/login. */
public final class LoginBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputLayout nameLayout;
    public final TextInputEditText name;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText password;
    /**
     * A plain TextView, apart from the errors a TextInputLayout shows under its own field.
     */
    public final TextView error;
    public final MaterialButton signIn;

    private LoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.nameLayout = rootView.findViewById(R.id.name_layout);
        this.name = rootView.findViewById(R.id.name);
        this.passwordLayout = rootView.findViewById(R.id.password_layout);
        this.password = rootView.findViewById(R.id.password);
        this.error = rootView.findViewById(R.id.error);
        this.signIn = rootView.findViewById(R.id.sign_in);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return new LoginBinding((LinearLayout) inflater.inflate(R.layout.login, null, false));
    }
}
