/*
 * Routes callbacks from several interfaces through one class. The int kind picks the behaviour,
 * and two untyped slots, first and second, hold whatever that behaviour casts them to.
 * handlePurchases looks for a matching purchase, passes its token to v when it is not yet
 * acknowledged, and then either calls j0_2.m(true) or starts a coroutine with the billing client.
 * d forwards one of several w4.b_2 calls, f runs one of two operations against the n_2 in first,
 * and onMenuItemClick handles either a comment menu or a tag blacklist menu. Callers must pair
 * each kind with the matching object types, because every slot is cast without a check.
 */
package transport.scheduling;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.android.billingclient.api.Purchase;

import hg.c0_2;

import id.j1_2;
import id.q0_2;
import id.w1_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k4.r_2;

import nc.t_2;

import quavomex.flexbooru.app.App;
import quavomex.flexbooru.play.R;

import ye.j0_2;

public final class ActionHandler implements s4.a_2.a_3, n6.n_2.a_2, ActionMenuView.e {

    /**
     * Chooses the branch taken in d, f and onMenuItemClick; values that a method does not test
     * explicitly fall through to that method's last branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Needs first to be the billing client and second the App. Example: for purchases [other id,
     * matching id with state 0], index ends at 1, that purchase's token goes to v if it is
     * unacknowledged, and j0_2.m(true) runs.
     */
    public final void handlePurchases(z2.h_2 result, List purchases) {
        android.support.v4.media.a_2 billingClient = (android.support.v4.media.a_2) this.first;
        App app = (App) this.second;
        App.a_2 appCompanion = App.l;
        zc.h_2.f(billingClient, "$billingClient");
        zc.h_2.f(app, "this$0");
        zc.h_2.f(result, "<anonymous parameter 0>");
        zc.h_2.f(purchases, "purchases");
        // Finds the first purchase whose first product id equals the hard-coded id and whose
        // purchaseState is not 4, with an absent state read as 1; index ends at that position, or
        // at -1 when nothing matches, including for an empty list.
        int index = 0;
        Iterator it = purchases.iterator();
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            Purchase purchase = (Purchase) it.next();
            if (zc.h_2.a(purchase.a().get(0), "flexbooru_pro") && purchase.c.optInt("purchaseState", 1) != 4) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            Purchase purchase = (Purchase) purchases.get(index);
            // A missing acknowledged flag counts as already acknowledged, so only an explicit
            // false leads to the v call with the token.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                new z2.a_2.a_3();
                String token = purchase.b();
                // A null token throws IllegalArgumentException, and then neither v nor any of the
                // code after it runs.
                if (token != null) {
                    z2.a_2 params = new z2.a_2();
                    params.a = token;
                    billingClient.v(params, new i4.b_2(25));
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            }
        }
        if (index >= 0) {
            j0_2.a.getClass();
            j0_2.m(true);
            return;
        }
        // With no matching purchase, ye.d_2 runs with the billing client in a coroutine built on a
        // fresh job combined with nd.m_2.a.
        j1_2 job = new w1_2(null);
        od.c_2 dispatcher = q0_2.a;
        rc.f_2 coroutineContext = job.B0(nd.m_2.a);
        id.f_2.g(new nd.e(coroutineContext), null, 0, new ye.d_2(billingClient, null), 3);
    }

    @Override
    public final void d(Object obj) {
        // Every branch casts obj to w4.b_2. Kind 4 passes first and second to F, and kind 5 passes
        // second to a and then calls k; kinds not tested here call b with second and then r0.
        int type = kind;
        if (type == 2) {
            ((w4.b_2) obj).n0();
            return;
        }
        if (type != 3) {
            if (type == 4) {
                w4.b_2.a_2 viewHolder = (w4.b_2.a_2) first;
                x5.l_2 chapter = (x5.l_2) second;
                ((w4.b_2) obj).F(viewHolder, chapter);
                return;
            } else if (type != 5) {
                if (type != 6) {
                    if (type == 7) {
                        ((w4.b_2) obj).j0();
                        return;
                    }
                    o6.p_2 bulkTag = (o6.p_2) second;
                    w4.b_2 listener = (w4.b_2) obj;
                    listener.b(bulkTag);
                    int bulkTagValue = bulkTag.j;
                    listener.r0();
                    return;
                }
                ((w4.b_2) obj).V();
                return;
            } else {
                z4.e event = (z4.e) second;
                w4.b_2 listener2 = (w4.b_2) obj;
                listener2.a(event);
                listener2.k();
                return;
            }
        }
        ((w4.b_2) obj).t0();
    }

    @Override
    public final Object f() {
        int type = kind;
        // Kind 0 returns the result of S on the c field; every other kind walks the map and
        // returns null.
        if (type == 0) {
            n_2 dataRepository = (n_2) this.first;
            r_2 item = (r_2) this.second;
            return dataRepository.c.S(item);
        } else {
            n_2 dataRepository2 = (n_2) this.first;
            Map map = (Map) this.second;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Each entry needs a String key and a non-null Integer value, or the cast or the
                // unboxing throws.
                dataRepository2.i.b(((Integer) entry.getValue()).intValue(), n4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
            }
            return null;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 10 is the comment menu, and every other kind is treated as the tag blacklist menu.
        // Both paths return true, consuming the click even when no id matches.
        if (kind == 10) {
            hg.g_2.a_2 holder = (hg.g_2.a_2) this.first;
            hg.g_2 adapter = (hg.g_2) this.second;
            int holderConstant = hg.g_2.a_2.C;
            zc.h_2.f(holder, "this$0");
            zc.h_2.f(adapter, "this$1");
            kf.c_2 comment = holder.A;
            // With no comment bound, the click does nothing; a null menu item is also tolerated on
            // this path.
            if (comment != null) {
                Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
                if (valueOf != null && valueOf.intValue() == R.id_2.action_comment_reply) {
                    adapter.i.d(comment.c);
                } else if (valueOf != null && valueOf.intValue() == R.id_2.action_comment_quote) {
                    // Reply and quote pass the comment's c field, and delete passes its b field.
                    // The quote wraps the comment's g field, ' said:', CRLF and the view's last
                    // comment text in [quote] tags.
                    adapter.j.s(comment.c, "[quote]" + comment.g + " said:\r\n" + holder.y.getLastCommentText$android_release() + "[/quote]");
                } else if (valueOf != null && valueOf.intValue() == R.id_2.action_comment_delete) {
                    adapter.k.d(comment.b);
                }
            }
            return true;
        }
        c0_2.a_2 tagHolder = (c0_2.a_2) this.first;
        c0_2 tagAdapter = (c0_2) this.second;
        int tagHolderConstant = c0_2.a_2.w;
        zc.h_2.f(tagHolder, "this$0");
        zc.h_2.f(tagAdapter, "this$1");
        int itemId = menuItem.getItemId();
        if (itemId == R.id_2.action_tag_blacklist_item_copy) {
            Context context = tagHolder.a.getContext();
            zc.h_2.e(context, "itemView.context");
            String tag = tagHolder.v;
            // An unset tag calls zc.h_2.l and then throw null, which raises NullPointerException
            // if that call returns.
            if (tag == null) {
                zc.h_2.l("tag");
                throw null;
            }
            dg.g_2.b(context, tag);
        } else if (itemId == R.id_2.action_tag_blacklist_item_delete) {
            yc.l_2<String, t_2> deleteAction = tagAdapter.d;
            String tag = tagHolder.v;
            if (tag == null) {
                zc.h_2.l("tag");
                throw null;
            }
            deleteAction.d(tag);
        }
        return true;
    }
}
