package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens that are no more than their view binding: the binding's root is the
 * content view.
 */
public abstract class BaseBindingActivity extends AppCompatActivity {

    /** The screen's views; inflated on first use. */
    public abstract ViewBinding getBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // There are no window transitions or title handling here. The binding's root becomes the
        // content view once super.onCreate has run.
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }
}
