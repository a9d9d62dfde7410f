package helpers;

import model.Booru;

import util.PostPages;

/**
 * Addresses of posts on their booru's site.
 */
public final class PostUrls {

    private PostUrls() {
    }

    public static String build(Booru booru, int postId) {
        return PostPages.getPostPageUrl(booru, postId);
    }
}
