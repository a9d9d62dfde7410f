/*
 * Holds two untyped slots that four callbacks reuse. d calls r on a w4.b_2, e runs the callbacks
 * in first and second in that order, and f calls p on the c field of the n_2 with the keys. j
 * applies window insets to a drawer slider view, which requires first to be the slider view and
 * second a Context.
 */
package transport.scheduling;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.WeakHashMap;

import n0.i0_2;
import n0.j1_2;
import n0.o1_2;
import n0.y_2;

import quavomex.flexbooru.play.R;

public final class DrawerInsetsHandler implements s4.a_2.a_3, n6.n_2.a_2, h9.a_2.a_3, y_2 {

    public final Object drawer;
    public final Object context;

    public DrawerInsetsHandler(Object drawer, Object context) {
        this.drawer = drawer;
        this.context = context;
    }

    @Override
    public final void d(Object obj) {
        ((w4.b_2) obj).r();
    }

    @Override
    public final void e(h9.b_2 provider) {
        h9.a_2.a_3 firstCallback = (h9.a_2.a_3) drawer;
        h9.a_2.a_3 secondCallback = (h9.a_2.a_3) context;
        firstCallback.e(provider);
        secondCallback.e(provider);
    }

    @Override
    public final Object f() {
        n_2 dataRepository = (n_2) drawer;
        Iterable keys = (Iterable) context;
        dataRepository.c.p(keys);
        return null;
    }

    @Override
    public final o1_2 j(View view, o1_2 windowInsetsCompat) {
        MaterialDrawerSliderView drawerSliderView = (MaterialDrawerSliderView) drawer;
        Context context = (Context) this.context;
        int sliderConstant = MaterialDrawerSliderView.t0;
        zc.h_2.f(drawerSliderView, "this$0");
        zc.h_2.f(context, "$context");
        // The inset rectangle is created lazily once and then overwritten on each call.
        if (drawerSliderView.p == null) {
            drawerSliderView.p = new Rect();
        }
        Rect rect = drawerSliderView.p;
        if (rect != null) {
            rect.set(windowInsetsCompat.c(), windowInsetsCompat.e(), windowInsetsCompat.d(), windowInsetsCompat.b());
        }
        if (drawerSliderView.E == null && drawerSliderView.A == null) {
            if (drawerSliderView.I == null) {
                View recyclerView = drawerSliderView.getRecyclerView();
                // The padding is rebuilt from the inset plus the dimension on every call, so
                // repeated inset passes do not grow it; e.g. inset 24 and dimension 8 give a top
                // padding of 32.
                int topPadding = windowInsetsCompat.e() + context.getResources().getDimensionPixelSize(
                        R.dimen.material_drawer_padding_top_bottom);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), topPadding, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
            if (drawerSliderView.getStickyFooterView() == null) {
                View recyclerView2 = drawerSliderView.getRecyclerView();
                int bottomPadding = windowInsetsCompat.b() + context.getResources().getDimensionPixelSize(
                        R.dimen.material_drawer_padding_top_bottom);
                recyclerView2.setPadding(recyclerView2.getPaddingLeft(), recyclerView2.getPaddingTop(), recyclerView2.getPaddingRight(), bottomPadding);
            }
        }
        // Drawing is skipped when o is null.
        drawerSliderView.setWillNotDraw(drawerSliderView.o == null);
        WeakHashMap<View, j1_2> weakHashMap = i0_2.a;
        i0_2.d_2.k(drawerSliderView);
        yc.l_2 insetsListener = drawerSliderView.r;
        if (insetsListener != null) {
            insetsListener.d(windowInsetsCompat);
        }
        // The insets are returned as received, after the r listener, if set, has seen them.
        return windowInsetsCompat;
    }
}
