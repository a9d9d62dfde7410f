/*
 * Dispatches several callbacks on an int kind, with two untyped slots. a builds a list of j6.f_2
 * entries, one per track of a group. Kind 4 tags each entry with a label. Other kinds first find
 * the smallest pixel count among formats that fill the viewport, then mark each track as within
 * that limit or not. d forwards one w4.b_2 call, f returns Q on the n_2 in first for any kind, and
 * onMenuItemClick copies, searches or deletes the muzei bound to a holder.
 */
package transport.scheduling;

import android.content.Context;
import android.graphics.Point;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.exoplayer2.PlaybackException;

import f8.e0_2;
import f8.f0_2;

import hg.s_2;

import k4.r_2;

import n6.g0_2;

import nc.t_2;

import quavomex.flexbooru.play.R;
import quavomex.flexbooru.ui.activity.SearchActivity;

import x5.d0_2;

public final class TaggedCallback implements s4.a_2.a_3, n6.n_2.a_2, j6.f_2.g_2.a_2, ActionMenuView.e {

    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final f0_2 a(int index, d0_2 trackGroup, int[] support) {
        // Kind 4 needs first as parameters and second as a String label; every other kind needs
        // second as an int array indexed by the group index.
        switch (kind) {
            case 4: {
                j6.f_2.c_2 parameters = (j6.f_2.c_2) first;
                String label = (String) second;
                e0_2<Integer> trackOrdering = j6.f_2.j;
                f8.o_2.b_2 listConstant = f8.o_2.k;
                f8.o_2.a_2<Object> builder = new f8.o_2.a_2<>();
                for (int trackIndex = 0; trackIndex < trackGroup.j; trackIndex++) {
                    builder.c(new j6.f_2.f_3(index, trackGroup, trackIndex, parameters, support[trackIndex], label));
                }
                return builder.e();
            }
            default: {
                j6.f_2.c_2 parameters = (j6.f_2.c_2) first;
                int[] values = (int[]) second;
                e0_2<Integer> trackOrdering = j6.f_2.j;
                int groupValue = values[index];
                int viewportWidth = parameters.r;
                int viewportHeight = parameters.s;
                boolean orientationMayChange = parameters.t;
                // smallest pixel count among formats that still cover 98% of the viewport
                int pixelLimit;
                // If either viewport side is Integer.MAX_VALUE there is no limit, and every track
                // passes.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    pixelLimit = Integer.MAX_VALUE;
                    for (int trackIndex = 0; trackIndex < trackGroup.j; trackIndex++) {
                        com.google.android.exoplayer2.m_2 format = trackGroup.m[trackIndex];
                        int width = format.z;
                        // Formats without a positive width and height are ignored while searching
                        // for the limit.
                        if (width > 0) {
                            int height = format.A;
                            if (height > 0) {
                                int targetWidth;
                                int targetHeight;
                                // When orientation may change and the format's landscape shape
                                // differs from the viewport's, the viewport sides swap; e.g. a
                                // 1080x1920 format on a 1920x1080 viewport targets 1080 wide by
                                // 1920 tall.
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point point;
                                // Fits the format's aspect ratio into the target box, rounding the
                                // other side up with (a + b - 1) / b. Example on a 1920x1080 box:
                                // a 1280x720 format gives 1382400 both ways, so the point is 1920
                                // by 1080.
                                if (scaledWidth >= scaledHeight) {
                                    int utilConstant = g0_2.a;
                                    int fittedHeight = (scaledHeight + width - 1) / width;
                                    point = new Point(targetWidth, fittedHeight);
                                } else {
                                    int utilConstant = g0_2.a;
                                    int fittedWidth = (scaledWidth + height - 1) / height;
                                    point = new Point(fittedWidth, targetHeight);
                                }
                                int formatWidth = format.z;
                                int formatHeight = format.A;
                                int pixels = formatWidth * formatHeight;
                                // The format must reach 98% of the fitted size on both sides,
                                // truncated. 1920x1080 passes (it needs 1881 and 1058) and sets
                                // the limit to 2073600, while 1280x720 fails, and a later
                                // 3840x2160 does not lower the limit.
                                if (formatWidth >= ((int) (point.x * 0.98f)) && formatHeight >= ((int) (point.y * 0.98f)) && pixels < pixelLimit) {
                                    pixelLimit = pixels;
                                }
                            }
                        }
                    }
                } else {
                    pixelLimit = Integer.MAX_VALUE;
                }
                f8.o_2.b_2 listConstant = f8.o_2.k;
                f8.o_2.a_2<Object> builder = new f8.o_2.a_2<>();
                for (int trackIndex = 0; trackIndex < trackGroup.j; trackIndex++) {
                    com.google.android.exoplayer2.m_2 format = trackGroup.m[trackIndex];
                    int width = format.z;
                    int height;
                    int pixels;
                    // A -1 side marks an unknown size and gives -1 pixels.
                    if (width != -1 && (height = format.A) != -1) {
                        pixels = width * height;
                    } else {
                        pixels = -1;
                    }
                    // When a limit exists, unknown sizes fail; e.g. with a limit of 2073600,
                    // 1280x720 passes and 3840x2160 does not.
                    boolean withinLimit = pixelLimit == Integer.MAX_VALUE || (pixels != -1 && pixels <= pixelLimit);
                    int trackSupport = support[trackIndex];
                    builder.c(new j6.f_2.h_2(index, trackGroup, trackIndex, parameters, trackSupport, groupValue, withinLimit));
                }
                return builder.e();
            }
        }
    }

    @Override
    public final void d(Object obj) {
        // Kind 1 needs second to be the PlaybackException; kind 2 calls B and any other kind calls
        // h.
        switch (kind) {
            case 1: {
                PlaybackException playbackException = (PlaybackException) second;
                ((w4.b_2) obj).p(playbackException);
                break;
            }
            case 2: {
                ((w4.b_2) obj).B();
                break;
            }
            default: {
                ((w4.b_2) obj).h();
                break;
            }
        }
    }

    @Override
    public final Object f() {
        n_2 dataRepository = (n_2) first;
        r_2 item = (r_2) second;
        return dataRepository.c.Q(item);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // first must be the holder and second the adapter; the click always returns true, even for
        // an unmatched id.
        s_2.a_2 holder = (s_2.a_2) first;
        s_2 adapter = (s_2) second;
        int holderConstant = s_2.a_2.x;
        zc.h_2.f(holder, "this$0");
        zc.h_2.f(adapter, "this$1");
        int itemId = menuItem.getItemId();
        if (itemId == R.id_2.action_muzei_item_copy) {
            Context context = holder.a.getContext();
            zc.h_2.e(context, "itemView.context");
            // An unset muzei reaches zc.h_2.l and then throw null, which raises
            // NullPointerException if that call returns; each branch repeats the same check.
            kf.f_2 muzei = holder.v;
            if (muzei != null) {
                // Copy and search use the muzei's c field; delete passes its a field to the
                // adapter's d action.
                dg.g_2.b(context, muzei.c);
            } else {
                zc.h_2.l("muzei");
                throw null;
            }
        } else if (itemId == R.id_2.action_muzei_item_search) {
            int searchConstant = SearchActivity.m;
            Context context2 = holder.a.getContext();
            zc.h_2.e(context2, "itemView.context");
            kf.f_2 muzei = holder.v;
            if (muzei != null) {
                SearchActivity.a_2.a(context2, muzei.c);
            } else {
                zc.h_2.l("muzei");
                throw null;
            }
        } else if (itemId == R.id_2.action_muzei_item_delete) {
            yc.l_2<Long, t_2> deleteAction = adapter.d;
            kf.f_2 muzei = holder.v;
            if (muzei != null) {
                deleteAction.d(muzei.a);
            } else {
                zc.h_2.l("muzei");
                throw null;
            }
        }
        return true;
    }
}
