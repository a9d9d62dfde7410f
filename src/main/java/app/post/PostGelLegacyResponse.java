/*
 * Holds a paged list of PostGelLegacy records with count and offset, plus a hand-written
 * serializer for the structure named "posts". The serializer's three indexes are count 0, offset 1
 * and the list, registered as "post", at 2. The list element goes through a td.e wrapper around
 * PostGelLegacySerializer.INSTANCE, so each item is handled by that nested serializer. Decoding
 * records each index seen as a bit and hands the mask to the constructor, which requires count and
 * offset and leaves posts null when its element is absent.
 */
package app.post;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;

@qd.i_2
public final class PostGelLegacyResponse {
    public final int count;
    public final int offset;
    /**
     * Null when the "post" element was absent during decoding; the list is stored as passed, with
     * no copy made here.
     */
    public final List<PostGelLegacy> posts;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Hands back the single shared serializer instance.
         */
        public final qd.c_2<PostGelLegacyResponse> serializer() {
            return PostGelLegacyResponse.PostGelLegacyResponseSerializer.INSTANCE;
        }
    }

    public static final class PostGelLegacyResponseSerializer implements j0_2 {
        /**
         * Set before the static block, which passes it to the l1 constructor during static
         * initialization.
         */
        public static final PostGelLegacyResponseSerializer INSTANCE = new PostGelLegacyResponseSerializer();
        public static final l1 descriptor;

        static {
            // Three elements, matching the three l calls and the three slots returned by d.
            l1 serialDescriptor = new l1("posts", INSTANCE, 3);
            serialDescriptor.l("count", false);
            serialDescriptor.l("offset", false);
            // The element name is "post" while the field is posts; only this name is matched, and
            // true is passed only for this element, the one the constructor treats as optional.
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
            // The third slot wraps the td.e list construction, also used in e and c for index 2,
            // with g4.e.M.
            return new qd.c_2[]{intSerializer, intSerializer, g4.e.M(new td.e<>(PostGelLegacy.PostGelLegacySerializer.INSTANCE))};
        }

        @Override
        public final void e(sd.e encoder, Object value) {
            PostGelLegacyResponse postGelLegacyResponse = (PostGelLegacyResponse) value;
            zc.h_2.f(encoder, "encoder");
            zc.h_2.f(postGelLegacyResponse, "value");
            l1 serialDesc = descriptor;
            sd.c_2 output = encoder.c(serialDesc);
            PostGelLegacyResponse.Companion companion = PostGelLegacyResponse.Companion;
            zc.h_2.f(output, "output");
            zc.h_2.f(serialDesc, "serialDesc");

            output.r(0, postGelLegacyResponse.count, serialDesc);
            output.r(1, postGelLegacyResponse.offset, serialDesc);
            // The list is written when h0 returns true for index 2 or posts is non-null; a null
            // list with h0 false leaves the element out.
            if (output.h0(serialDesc, 2) || postGelLegacyResponse.posts != null) {
                output.M(serialDesc, 2, new td.e<>(PostGelLegacy.PostGelLegacySerializer.INSTANCE), postGelLegacyResponse.posts);
            }
            output.b(serialDesc);
        }

        @Override
        public final Object c(sd.d_2 decoder) {
            zc.h_2.f(decoder, "decoder");
            l1 serialDesc = descriptor;
            sd.b_2 beginStructure = decoder.c(serialDesc);
            boolean shouldDecodeElementSequentially = beginStructure.P();
            // Kept as Object because V returns Object; it is cast to List when the constructor is
            // called.
            Object posts = null;
            int count = 0;
            int offset = 0;
            int seenFields = 0;

            if (shouldDecodeElementSequentially) {
                count = beginStructure.y(serialDesc, 0);
                offset = beginStructure.y(serialDesc, 1);
                // The last argument to V is null here, since nothing has been read for index 2
                // yet.
                posts = beginStructure.V(serialDesc, 2, new td.e<>(PostGelLegacy.PostGelLegacySerializer.INSTANCE), null);
                // 7 sets bits 0, 1 and 2, so the constructor keeps the decoded list.
                seenFields = 7;
            }
            else {
                boolean continueLoop = true;
                while (continueLoop) {
                    // The nested ifs act as a switch: -1 stops, 0 to 2 read one element and set
                    // its bit, anything else throws UnknownFieldException.
                    int index = beginStructure.E(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw new UnknownFieldException(index);
                                }
                                // The list read so far is passed back into V, so a repeated index
                                // 2 gets the earlier value as its last argument.
                                posts = beginStructure.V(serialDesc, 2, new td.e<>(PostGelLegacy.PostGelLegacySerializer.INSTANCE), posts);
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

            // Ends the structure before the constructor runs its required-field check.
            beginStructure.b(serialDesc);
            return new PostGelLegacyResponse(seenFields, count, offset, (List) posts);
        }
    }

    /**
     * Bit 0 stands for count, bit 1 for offset and bit 4 for posts.
     */
    public PostGelLegacyResponse(int seenFields, int count, int offset, List posts) {
        // count and offset are required; posts is optional.
        if (3 != (seenFields & 3)) {
            // Only bits 0 and 1 are tested: seenFields 3 or 7 passes, while 1 (offset missing)
            // masks to 1 and fails.
            dc.b_2.A(seenFields, 3, PostGelLegacyResponseSerializer.descriptor);
            // Throws NullPointerException if A returns, so a response missing count or offset is
            // never built.
            throw null;
        }
        this.count = count;
        this.offset = offset;
        // Without bit 4 the posts argument is ignored and the field is null.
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
        if (!(other instanceof PostGelLegacyResponse)) {
            return false;
        }
        PostGelLegacyResponse that = (PostGelLegacyResponse) other;
        if (this.count != that.count) {
            return false;
        }
        if (this.offset != that.offset) {
            return false;
        }
        // count and offset must match exactly; the lists are then compared through zc.h_2.a.
        return zc.h_2.a(this.posts, that.posts);
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        int offset = this.offset;
        List<PostGelLegacy> posts = this.posts;
        // A null list contributes 0; for count 2, offset 5 and no list the result is (2*31+5)*31 =
        // 2077.
        return (count * 31 + offset) * 31 + (posts == null ? 0 : posts.hashCode());
    }

    @Override
    public final String toString() {
        int count = this.count;
        int offset = this.offset;
        List<PostGelLegacy> posts = this.posts;
        // The list is embedded with its own toString, or "null" when absent.
        return "PostGelLegacyResponse(count=" + count + ", offset=" + offset + ", posts=" + posts + ")";
    }
}
