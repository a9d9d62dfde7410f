package app.remote;

import dg.Outcome;
import kf.PostSource;
import kf.RequestParams;
import rc.Continuation;

/**
 * Remote API for fetching resources.
 * Methods are in suspend form: the result is delivered through the continuation.
 */
public interface ResourceApi {
    /**
     * Returns either the result or a suspension marker; when suspended, the outcome arrives later
     * through the continuation instead of the return value.
     */
    Object fetchPage(String type, String name, RequestParams params, Continuation<? super Outcome<PostSource>> continuation);

    Object fetchList(String type, String name, RequestParams params, Continuation<? super Outcome<PostSource>> continuation);

    Object fetchDetail(String type, String name, RequestParams params, Continuation<? super Outcome<PostSource>> continuation);

    Object fetchById(String id, RequestParams params, Continuation<? super Outcome<PostSource>> continuation);
}
