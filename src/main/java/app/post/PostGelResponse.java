/*
 * Holds a paged list of Post records with count and offset, plus a hand-written serializer for the
 * structure named "posts". Index 0 is count, 1 is offset and 2 is the list, registered as "post"
 * and handled through a td.e wrapper around Post.PostSerializer.INSTANCE. Decoding marks each
 * index seen as a bit in seenFields and passes the mask to the constructor. The constructor
 * requires bits for count and offset and sets posts to null when the list element did not appear.
 */
package app.post;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;

@qd.i_2
public final class PostGelResponse {
    public final int count;
    public final int offset;
    /**
     * Null when decoding saw no "post" element; stored exactly as the constructor receives it.
     */
    public final List<Post> posts;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns the one shared PostGelResponseSerializer instance.
         */
        public final qd.c_2<PostGelResponse> serializer() {
            return PostGelResponse.PostGelResponseSerializer.INSTANCE;
        }
    }

    public static final class PostGelResponseSerializer implements j0_2 {
        /**
         * Created before the static block, which needs it already set when it calls the l1
         * constructor.
         */
        public static final PostGelResponseSerializer INSTANCE = new PostGelResponseSerializer();
        public static final l1 descriptor;

        static {
            // The 3 here matches the number of l calls and the length of the array from d.
            l1 serialDescriptor = new l1("posts", INSTANCE, 3);
            serialDescriptor.l("count", false);
            serialDescriptor.l("offset", false);
            // true is passed only for the list element, the one whose bit (4) the constructor does
            // not require.
            serialDescriptor.l("post", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final rd.e a() {
            return descriptor;
        }

        @Override
        public final void b() {
        }

        @Override
        public final qd.c_2<?>[] d() {
            s0_2 intSerializer = s0_2.a;
            // Slot 2 uses g4.e.M on the same td.e list construction over
            // Post.PostSerializer.INSTANCE used in e and c.
            return new qd.c_2[]{intSerializer, intSerializer, g4.e.M(new td.e<>(Post.PostSerializer.INSTANCE))};
        }

        @Override
        public final void e(sd.e encoder, Object value) {
            PostGelResponse postGelResponse = (PostGelResponse) value;
            zc.h_2.f(encoder, "encoder");
            zc.h_2.f(postGelResponse, "value");
            l1 serialDesc = descriptor;
            sd.c_2 output = encoder.c(serialDesc);
            PostGelResponse.Companion companion = PostGelResponse.Companion;
            zc.h_2.f(output, "output");
            zc.h_2.f(serialDesc, "serialDesc");

            output.r(0, postGelResponse.count, serialDesc);
            output.r(1, postGelResponse.offset, serialDesc);
            // A null list is skipped unless h0 returns true for index 2; any non-null list is
            // always written.
            if (output.h0(serialDesc, 2) || postGelResponse.posts != null) {
                output.M(serialDesc, 2, new td.e<>(Post.PostSerializer.INSTANCE), postGelResponse.posts);
            }
            output.b(serialDesc);
        }

        @Override
        public final Object c(sd.d_2 decoder) {
            zc.h_2.f(decoder, "decoder");
            l1 serialDesc = descriptor;
            sd.b_2 beginStructure = decoder.c(serialDesc);
            boolean shouldDecodeElementSequentially = beginStructure.P();
            // Typed Object because V returns Object; cast to List only at construction.
            Object posts = null;
            int count = 0;
            int offset = 0;
            int seenFields = 0;

            if (shouldDecodeElementSequentially) {
                count = beginStructure.y(serialDesc, 0);
                offset = beginStructure.y(serialDesc, 1);
                // The previous value passed to V is null because index 2 has not been read before
                // this call.
                posts = beginStructure.V(serialDesc, 2, new td.e<>(Post.PostSerializer.INSTANCE), null);
                // 7 marks all three elements as seen, so the decoded list is kept.
                seenFields = 7;
            }
            else {
                boolean continueLoop = true;
                while (continueLoop) {
                    // -1 ends the loop; 0, 1 and 2 each read one element and set bits 1, 2 and 4;
                    // any other index throws UnknownFieldException.
                    int index = beginStructure.E(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw new UnknownFieldException(index);
                                }
                                // The current posts value goes back into V, so a second index 2
                                // receives the first result.
                                posts = beginStructure.V(serialDesc, 2, new td.e<>(Post.PostSerializer.INSTANCE), posts);
                                seenFields |= 4;
                            } else {
                                offset = beginStructure.y(serialDesc, 1);
                                seenFields |= 2;
                            }
                        } else {
                            count = beginStructure.y(serialDesc, 0);
                            seenFields |= 1;
                        }
                    } else {
                        continueLoop = false;
                    }
                }
            }

            // The structure is ended before the mask check in the constructor.
            beginStructure.b(serialDesc);
            return new PostGelResponse(seenFields, count, offset, (List) posts);
        }
    }

    /**
     * seenFields uses bit 0 for count, bit 1 for offset and bit 4 for the list.
     */
    public PostGelResponse(int seenFields, int count, int offset, List posts) {
        // count and offset are required; posts is optional.
        if (3 != (seenFields & 3)) {
            // The mask test looks only at bits 0 and 1: 2 (count missing) masks to 2 and fails,
            // while 3 passes with posts left null.
            dc.b_2.A(seenFields, 3, PostGelResponseSerializer.descriptor);
            // NullPointerException follows if A returns, so no instance exists without count and
            // offset.
            throw null;
        }
        this.count = count;
        this.offset = offset;
        // Bit 4 clear discards the posts argument and stores null.
        if ((seenFields & 4) == 0) {
            this.posts = null;
        } else {
            this.posts = posts;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostGelResponse)) {
            return false;
        }
        PostGelResponse that = (PostGelResponse) other;
        if (this.count != that.count) {
            return false;
        }
        if (this.offset != that.offset) {
            return false;
        }
        // After the two int checks, the lists are compared through zc.h_2.a.
        return zc.h_2.a(this.posts, that.posts);
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        int offset = this.offset;
        List<Post> posts = this.posts;
        // A null list adds 0; count 1, offset 0 and no list give (1*31+0)*31 = 961.
        return (count * 31 + offset) * 31 + (posts == null ? 0 : posts.hashCode());
    }

    @Override
    public final String toString() {
        int count = this.count;
        int offset = this.offset;
        List<Post> posts = this.posts;
        // Prints "null" for an absent list, otherwise the list's own toString.
        return "PostGelResponse(count=" + count + ", offset=" + offset + ", posts=" + posts + ")";
    }
}
