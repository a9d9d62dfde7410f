/*
 * Wraps a type string and a list of Comment values, read from a two-element structure whose
 * elements are named type and comment. CommentResponseSerializer.c reads index 1 through a td.e
 * wrapped around Comment.CommentSerializer.INSTANCE and records a two-bit mask. It then hands that
 * mask to the constructor, which does not finish unless both bits are set. The e method writes the
 * same two elements back, and Companion.serializer returns the shared INSTANCE.
 */
package app.post;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.w1_2;

@qd.i_2
public final class CommentResponse {
    public static final Companion Companion = new Companion();
    public final String type;
    /**
     * This field is stored under the serial name comment at index 1. hashCode allows it to be
     * null, while type is hashed without a null check.
     */
    public final List<Comment> comments;

    /**
     * Bit 1 of seen stands for type and bit 2 for comments, so 3 means both were read.
     */
    public CommentResponse(int seen, String type, List<Comment> comments) {
        // both fields must have been read
        if (3 != (seen & 3)) {
            // For example, seen = 1 when only type was read: 1 & 3 = 1, which is not 3, so
            // construction stops here.
            dc.b_2.A(seen, 3, CommentResponseSerializer.DESCRIPTOR);
            throw null;
        }
        this.type = type;
        this.comments = comments;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentResponse)) {
            return false;
        }
        CommentResponse other = (CommentResponse) o;
        if (!zc.h_2.a(type, other.type)) {
            return false;
        }
        if (!zc.h_2.a(comments, other.comments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null comments list contributes 0. For example, a type hash of h with a null list gives
        // h * 31.
        int result = type.hashCode() * 31;
        List<Comment> list = comments;
        return result + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "CommentGelResponse(type=" + type + ", comments=" + comments + ")";
    }

    public static final class Companion {
        public final qd.c_2<CommentResponse> serializer() {
            return CommentResponseSerializer.INSTANCE;
        }
    }

    public static final class CommentResponseSerializer implements j0_2 {
        public static final CommentResponseSerializer INSTANCE = new CommentResponseSerializer();
        public static final l1 DESCRIPTOR;

        static {
            // The descriptor is named comments and its element 1 is named comment, in the
            // singular. Input must use these serial names rather than the Java field names.
            l1 descriptor = new l1("comments", INSTANCE, 2);
            descriptor.l("type", false);
            descriptor.l("comment", false);
            DESCRIPTOR = descriptor;
        }

        @Override
        public final rd.e a() {
            return DESCRIPTOR;
        }

        @Override
        public final void b() {}

        @Override
        public final Object c(sd.d_2 decoder) {
            l1 descriptor = DESCRIPTOR;
            sd.b_2 input = decoder.c(descriptor);
            // Starts as null and is passed back into V as the previous value on each index 1 read,
            // so a repeated comment element hands V what was decoded before.
            Object comments = null;
            String type;
            int seen;
            if (input.P()) {
                type = input.N(descriptor, 0);
                comments = input.V(descriptor, 1, new td.e<>(Comment.CommentSerializer.INSTANCE), null);
                seen = 3;
            } else {
                type = null;
                seen = 0;
                boolean shouldContinue = true;
                while (shouldContinue) {
                    int index = input.E(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                // Any index other than -1, 0 or 1 ends decoding with
                                // UnknownFieldException.
                                throw new UnknownFieldException(index);
                            }
                            comments = input.V(descriptor, 1, new td.e<>(Comment.CommentSerializer.INSTANCE), comments);
                            seen |= 2;
                            continue;
                        }
                        type = input.N(descriptor, 0);
                        seen |= 1;
                        continue;
                    }
                    shouldContinue = false;
                }
            }
            input.b(descriptor);
            // seen reaches 3 only when both indices appeared, so a missing type or comment element
            // stops in the constructor.
            return new CommentResponse(seen, type, (List<Comment>) comments);
        }

        @Override
        public final qd.c_2<?>[] d() {
            // Index 0 uses w1_2.a. Index 1 passes the td.e wrapper through g4.e.M, while c and e
            // use the plain td.e.
            return new qd.c_2[]{w1_2.a, g4.e.M(new td.e<>(Comment.CommentSerializer.INSTANCE))};
        }

        @Override
        public final void e(sd.e encoder, Object o) {
            // Always writes both elements: type through F, then the list through M with a fresh
            // td.e around the Comment serializer.
            CommentResponse value = (CommentResponse) o;
            l1 descriptor = DESCRIPTOR;
            sd.c_2 output = encoder.c(descriptor);
            output.F(descriptor, 0, value.type);
            output.M(descriptor, 1, new td.e<>(Comment.CommentSerializer.INSTANCE), value.comments);
            output.b(descriptor);
        }
    }
}
