package postlist;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import model.Post;

import quavomex.booru.hub.ui.post.PostsFragment;

/**
 * The reference PostsFragment::openDetails that a preview's tap calls.
 */
public final class DetailsReference extends FunctionReferenceImpl implements Function3 {

    public DetailsReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object post, Object position, Object view) {
        ((PostsFragment) getBoundReceiver()).openDetails((Post) post, (Integer) position, (View) view);
        return Unit.INSTANCE;
    }
}
