package refs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import model.Post;

import quavomex.booru.hub.ui.post.PostsFragment;

/**
 * Merged references to PostsFragment's post actions: 12 downloadPost, 13 favOrUnFavPost.
 */
public final class PostFunctionReference extends FunctionReferenceImpl implements Function1 {

    public final int kind;

    public PostFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
                                 int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object post) {
        PostsFragment fragment = (PostsFragment) getBoundReceiver();
        switch (kind) {
            case 12:
                fragment.downloadPost((Post) post);
                return Unit.INSTANCE;
            case 13:
                fragment.favOrUnFavPost((Post) post);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
