/*
 * Checks that ColoredSwipeRefreshLayout, built under AppTheme, takes its spinner colour and circle
 * colour from the theme. SwipeRefreshLayout keeps the progress drawable and the circle view in
 * private fields, so field reads them by reflection.
 */
package quavomex.booru.hub.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import quavomex.booru.hub.R;

@RunWith(RobolectricTestRunner.class)
public class ColoredSwipeRefreshLayoutTest {

    private static Object field(Object owner, String name) throws Exception {
        // The lookup is on SwipeRefreshLayout, not on owner's own class, because the fields are
        // declared there and getDeclaredField does not search superclasses.
        Field field = SwipeRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void colorsComeFromTheTheme() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

        ColoredSwipeRefreshLayout layout = new ColoredSwipeRefreshLayout(context, null);

        CircularProgressDrawable progress = (CircularProgressDrawable) field(layout, "mProgress");
        assertEquals(Color.parseColor("#3F51B5"), progress.getColorSchemeColors()[0]);
        View circle = (View) field(layout, "mCircleView");
        assertEquals(Color.parseColor("#F5F5F5"), ((ShapeDrawable) circle.getBackground()).getPaint().getColor());
    }
}
