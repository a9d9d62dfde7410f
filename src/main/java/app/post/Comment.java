/*
 * Holds one comment as six immutable values and pairs it with a serializer that maps them, by
 * index 0 to 5, to the serial names id, created_at, post_id, creator, creator_id and body.
 * CommentSerializer.c collects the values together with a bitmask of the indices it read, then
 * passes both to the constructor, which does not finish unless all six bits are set.
 * CommentSerializer.e writes the same six values in the same index order. Because of this, the
 * descriptor, the decode switch, the d array and e must stay aligned whenever a field is added or
 * moved. Companion.serializer returns the one shared INSTANCE.
 */
package app.post;

import androidx.activity.v_2;
import androidx.appcompat.widget.a2_2;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;
import td.w1_2;

@qd.i_2
public final class Comment {
    public static final Companion Companion = new Companion();
    public final int id;
    public final String createdAt;
    public final int postId;
    public final String creator;
    public final int creatorId;
    public final String body;

    /**
     * The seen argument carries one bit per serial index, bit n for index n, as
     * CommentSerializer.c builds it. The other arguments are stored as given once the mask check
     * passes.
     */
    public Comment(int seen, int id, String createdAt, int postId, String creator, int creatorId, String body) {
        // every one of the six fields must have been read
        if (63 != (seen & 0x3f)) {
            // This is reached when any of the low six bits is clear. For example, seen = 31 means
            // body was never read: 31 & 0x3f = 31, which is not 63. After this call, the throw
            // null means control never reaches the field assignments.
            dc.b_2.A(seen, 63, CommentSerializer.DESCRIPTOR);
            throw null;
        }
        this.id = id;
        this.createdAt = createdAt;
        this.postId = postId;
        this.creator = creator;
        this.creatorId = creatorId;
        this.body = body;
    }

    /**
     * Compares the fields in declaration order and returns false at the first difference. The ints
     * are compared with != and the strings through zc.h_2.a.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Comment)) {
            return false;
        }
        Comment other = (Comment) o;
        if (id != other.id) {
            return false;
        }
        if (!zc.h_2.a(createdAt, other.createdAt)) {
            return false;
        }
        if (postId != other.postId) {
            return false;
        }
        if (!zc.h_2.a(creator, other.creator)) {
            return false;
        }
        if (creatorId != other.creatorId) {
            return false;
        }
        if (!zc.h_2.a(body, other.body)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same six fields that equals compares. It starts from id * 31 and multiplies the
     * running value by 31 between fields, and body's hash is added last with no further multiply.
     */
    @Override
    public final int hashCode() {
        int result = id * 31;
        result = (v_2.b(createdAt, result, 31) + postId) * 31;
        result = (v_2.b(creator, result, 31) + creatorId) * 31;
        return body.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The text begins with CommentGel( and lists id, createdAt, postId, creator, creatorId and
        // body in that order.
        StringBuilder builder = a2_2.e("CommentGel(id=", id, ", createdAt=", createdAt, ", postId=");
        a2_2.f(builder, postId, ", creator=", creator, ", creatorId=");
        return builder.append(creatorId).append(", body=").append(body).append(")").toString();
    }

    public static final class Companion {
        public final qd.c_2<Comment> serializer() {
            return CommentSerializer.INSTANCE;
        }
    }

    /**
     * Holds no per-call state, so the single INSTANCE is shared. Its static block builds
     * DESCRIPTOR before c, d or e can use it.
     */
    public static final class CommentSerializer implements j0_2 {
        public static final CommentSerializer INSTANCE = new CommentSerializer();
        public static final l1 DESCRIPTOR;

        static {
            // The 6 here must equal the number of l calls below and the six bits of the 63 mask.
            // Every name is registered with false, whereas Post registers true only for the two
            // fields its constructor lets be absent.
            l1 descriptor = new l1("comment", INSTANCE, 6);
            descriptor.l("id", false);
            descriptor.l("created_at", false);
            descriptor.l("post_id", false);
            descriptor.l("creator", false);
            descriptor.l("creator_id", false);
            descriptor.l("body", false);
            DESCRIPTOR = descriptor;
        }

        @Override
        public final rd.e a() {
            return DESCRIPTOR;
        }

        @Override
        public final void b() {}

        /**
         * When the first branch is taken, every index is read straight in order and seen is set to
         * 63. Otherwise the loop asks E for indices until it returns -1, storing each value and
         * setting its bit.
         */
        @Override
        public final Object c(sd.d_2 decoder) {
            l1 descriptor = DESCRIPTOR;
            sd.b_2 input = decoder.c(descriptor);
            int seen;
            int id;
            int creatorId;
            int postId;
            String createdAt;
            String creator;
            String body;
            if (input.P()) {
                id = input.y(descriptor, 0);
                createdAt = input.N(descriptor, 1);
                postId = input.y(descriptor, 2);
                creator = input.N(descriptor, 3);
                creatorId = input.y(descriptor, 4);
                body = input.N(descriptor, 5);
                seen = 63;
            } else {
                // Unread strings stay null and unread ints stay 0 here, but the constructor's mask
                // check keeps any partial result from being built.
                createdAt = null;
                creator = null;
                body = null;
                id = 0;
                creatorId = 0;
                postId = 0;
                seen = 0;
                boolean shouldContinue = true;
                while (shouldContinue) {
                    // For example, input that carries only id and body sets bits 1 and 0x20,
                    // giving seen = 33, which the constructor rejects.
                    int index = input.E(descriptor);
                    switch (index) {
                        case -1:
                            shouldContinue = false;
                            continue;
                        case 0:
                            id = input.y(descriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            createdAt = input.N(descriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            postId = input.y(descriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            creator = input.N(descriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            creatorId = input.y(descriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            body = input.N(descriptor, 5);
                            seen |= 0x20;
                            continue;
                        default:
                            // An index outside 0 to 5 ends decoding instead of being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // This is called once the reads are over and before the Comment is built.
            input.b(descriptor);
            return new Comment(seen, id, createdAt, postId, creator, creatorId, body);
        }

        @Override
        public final qd.c_2<?>[] d() {
            // Lists one serializer per index: s0_2.a at 0, 2 and 4, and w1_2.a at 1, 3 and 5,
            // matching the y and N reads in c.
            s0_2 intSerializer = s0_2.a;
            w1_2 stringSerializer = w1_2.a;
            return new qd.c_2[]{intSerializer, stringSerializer, intSerializer, stringSerializer, intSerializer,
                    stringSerializer};
        }

        @Override
        public final void e(sd.e encoder, Object o) {
            // Writes all six fields in index order with no skipping, unlike Post.e, since no field
            // here has a default.
            Comment value = (Comment) o;
            l1 descriptor = DESCRIPTOR;
            sd.c_2 output = encoder.c(descriptor);
            output.r(0, value.id, descriptor);
            output.F(descriptor, 1, value.createdAt);
            output.r(2, value.postId, descriptor);
            output.F(descriptor, 3, value.creator);
            output.r(4, value.creatorId, descriptor);
            output.F(descriptor, 5, value.body);
            output.b(descriptor);
        }
    }
}
