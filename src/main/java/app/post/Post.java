/*
 * Holds one post's seventeen values and a serializer that maps them to snake_case serial names at
 * indices 0 to 16. In the descriptor, each name is followed by an m call with a new z.a_2.
 * PostSerializer.c builds a 17-bit mask of the indices it read and passes it, with the values, to
 * the constructor. The constructor requires every bit except those for file_url (0x10) and
 * sample_url (0x20), and fills each of those two with an empty string when it is absent.
 * PostSerializer.e mirrors this by leaving out either URL when it equals that empty string, unless
 * h0 returns true for its index. The descriptor order, the decode switch, the d array, the
 * constructor mask and e must all change together.
 */
package app.post;

import androidx.activity.m_2;
import androidx.activity.v_2;
import androidx.appcompat.widget.a2_2;

import ce.z;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;
import td.w1_2;

@qd.i_2
public final class Post {
    public static final Companion Companion = new Companion();
    public final int id;
    public final int width;
    public final int height;
    /**
     * Kept as a string, read through N at index 3 rather than as an int.
     */
    public final String score;
    /**
     * Optional at index 4. It holds the empty string when the input lacks file_url.
     */
    public final String fileUrl;
    /**
     * Optional at index 5. It holds the empty string when the input lacks sample_url.
     */
    public final String sampleUrl;
    public final int sampleWidth;
    public final int sampleHeight;
    public final String previewUrl;
    public final String rating;
    public final String tags;
    public final int creatorId;
    /**
     * The only boolean field. It is read with c0, written with C, and listed as td.h_2.a in d, all
     * at index 12.
     */
    public final boolean hasChildren;
    public final String createdAt;
    public final String source;
    public final int previewWidth;
    public final int previewHeight;

    /**
     * The seen argument holds bit n for serial index n, as built in c. Arguments for unread
     * indices carry whatever c left in them, null for strings and 0 or false otherwise.
     */
    public Post(int seen, int id, int width, int height, String score, String fileUrl, String sampleUrl,
            int sampleWidth, int sampleHeight, String previewUrl, String rating, String tags, int creatorId,
            boolean hasChildren, String createdAt, String source, int previewWidth, int previewHeight) {
        // all fields except file_url and sample_url are required
        if (131023 != (seen & 0x1ffcf)) {
            // 0x1ffcf = 131023 is seventeen one bits with 0x10 and 0x20 cleared. So seen = 0x1ffdf
            // (file_url read, sample_url not) gives 0x1ffdf & 0x1ffcf = 0x1ffcf and passes, while
            // seen = 0x1ffce lacks id (bit 0) and fails.
            dc.b_2.A(seen, 131023, PostSerializer.DESCRIPTOR);
            throw null;
        }
        this.id = id;
        this.width = width;
        this.height = height;
        this.score = score;
        // A clear 0x10 bit means file_url was not read, so the null left by c is replaced with the
        // empty string that e treats as the default.
        if ((seen & 0x10) == 0) {
            this.fileUrl = "";
        } else {
            this.fileUrl = fileUrl;
        }
        // The same rule applies to sample_url with bit 0x20. The order of these two checks does
        // not matter.
        if ((seen & 0x20) == 0) {
            this.sampleUrl = "";
        } else {
            this.sampleUrl = sampleUrl;
        }
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.previewUrl = previewUrl;
        this.rating = rating;
        this.tags = tags;
        this.creatorId = creatorId;
        this.hasChildren = hasChildren;
        this.createdAt = createdAt;
        this.source = source;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * Checks all seventeen fields in declaration order, the ints and the boolean by value and the
     * strings through zc.h_2.a. It stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Post)) {
            return false;
        }
        Post other = (Post) o;
        if (id != other.id) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (!zc.h_2.a(score, other.score)) {
            return false;
        }
        if (!zc.h_2.a(fileUrl, other.fileUrl)) {
            return false;
        }
        if (!zc.h_2.a(sampleUrl, other.sampleUrl)) {
            return false;
        }
        if (sampleWidth != other.sampleWidth) {
            return false;
        }
        if (sampleHeight != other.sampleHeight) {
            return false;
        }
        if (!zc.h_2.a(previewUrl, other.previewUrl)) {
            return false;
        }
        if (!zc.h_2.a(rating, other.rating)) {
            return false;
        }
        if (!zc.h_2.a(tags, other.tags)) {
            return false;
        }
        if (creatorId != other.creatorId) {
            return false;
        }
        if (hasChildren != other.hasChildren) {
            return false;
        }
        if (!zc.h_2.a(createdAt, other.createdAt)) {
            return false;
        }
        if (!zc.h_2.a(source, other.source)) {
            return false;
        }
        if (previewWidth != other.previewWidth) {
            return false;
        }
        return previewHeight == other.previewHeight;
    }

    /**
     * Every field that equals compares contributes, in declaration order, with the running value
     * multiplied by 31 between fields. The first line folds in id, width and height, for example
     * ((1 * 31 + 2) * 31 + 3) * 31 for id 1, width 2 and height 3. previewHeight is added last
     * with no multiply.
     */
    @Override
    public final int hashCode() {
        int result = ((id * 31 + width) * 31 + height) * 31;
        result = v_2.b(score, result, 31);
        result = v_2.b(fileUrl, result, 31);
        result = ((v_2.b(sampleUrl, result, 31) + sampleWidth) * 31 + sampleHeight) * 31;
        result = v_2.b(previewUrl, result, 31);
        result = v_2.b(rating, result, 31);
        result = (v_2.b(tags, result, 31) + creatorId) * 31;
        // hasChildren counts as 1 when true and 0 when false before the next multiply.
        result = (result + (hasChildren ? 1 : 0)) * 31;
        result = v_2.b(createdAt, result, 31);
        return (v_2.b(source, result, 31) + previewWidth) * 31 + previewHeight;
    }

    /**
     * The text begins with PostGel(id= and lists the labels from id to previewHeight in
     * declaration order. The helper calls are chained on one builder, so each must receive the
     * label that follows the previous value.
     */
    @Override
    public final String toString() {
        StringBuilder builder = com.google.android.gms.measurement.internal.a_2.a("PostGel(id=", id, ", width=", width,
                ", height=");
        a2_2.f(builder, height, ", score=", score, ", fileUrl=");
        f0.b_2.b(builder, fileUrl, ", sampleUrl=", sampleUrl, ", sampleWidth=");
        androidx.recyclerview.widget.d_2.b(builder, sampleWidth, ", sampleHeight=", sampleHeight, ", previewUrl=");
        f0.b_2.b(builder, previewUrl, ", rating=", rating, ", tags=");
        h.d_2.c(builder, tags, ", creatorId=", creatorId, ", hasChildren=");
        builder.append(hasChildren);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", source=");
        h.d_2.c(builder, source, ", previewWidth=", previewWidth, ", previewHeight=");
        return m_2.c(builder, previewHeight, ")");
    }

    public static final class Companion {
        public final qd.c_2<Post> serializer() {
            return PostSerializer.INSTANCE;
        }
    }

    /**
     * Stateless, so the one INSTANCE is shared, and DESCRIPTOR is built in the static block before
     * first use.
     */
    public static final class PostSerializer implements j0_2 {
        public static final PostSerializer INSTANCE = new PostSerializer();
        public static final l1 DESCRIPTOR;

        static {
            // The 17 here must equal the number of l calls below, the width of the 0x1ffff mask
            // set in c, and the length of the array from d.
            l1 descriptor = new l1("post", INSTANCE, 17);
            descriptor.l("id", false);
            descriptor.m(new z.a_2());
            descriptor.l("width", false);
            descriptor.m(new z.a_2());
            descriptor.l("height", false);
            descriptor.m(new z.a_2());
            descriptor.l("score", false);
            descriptor.m(new z.a_2());
            // file_url and sample_url are the only names registered with true, matching the two
            // bits the constructor lets be absent.
            descriptor.l("file_url", true);
            descriptor.m(new z.a_2());
            descriptor.l("sample_url", true);
            descriptor.m(new z.a_2());
            descriptor.l("sample_width", false);
            descriptor.m(new z.a_2());
            descriptor.l("sample_height", false);
            descriptor.m(new z.a_2());
            descriptor.l("preview_url", false);
            descriptor.m(new z.a_2());
            descriptor.l("rating", false);
            descriptor.m(new z.a_2());
            descriptor.l("tags", false);
            descriptor.m(new z.a_2());
            descriptor.l("creator_id", false);
            descriptor.m(new z.a_2());
            descriptor.l("has_children", false);
            descriptor.m(new z.a_2());
            descriptor.l("created_at", false);
            descriptor.m(new z.a_2());
            descriptor.l("source", false);
            descriptor.m(new z.a_2());
            descriptor.l("preview_width", false);
            descriptor.m(new z.a_2());
            descriptor.l("preview_height", false);
            descriptor.m(new z.a_2());
            DESCRIPTOR = descriptor;
        }

        @Override
        public final rd.e a() {
            return DESCRIPTOR;
        }

        @Override
        public final void b() {}

        /**
         * Reads one post. When the first branch is taken, all seventeen indices are read in order.
         * Otherwise the loop asks E for indices until -1, storing each value and setting its bit
         * before the constructor checks the mask.
         */
        @Override
        public final Object c(sd.d_2 decoder) {
            l1 descriptor = DESCRIPTOR;
            sd.b_2 input = decoder.c(descriptor);
            int previewWidth;
            int sampleWidth;
            String sampleUrl;
            String previewUrl;
            boolean hasChildren;
            int sampleHeight;
            int previewHeight;
            int creatorId;
            String tags;
            String createdAt;
            String rating;
            String source;
            int id;
            int seen;
            String score;
            int height;
            String fileUrl;
            int width;
            if (input.P()) {
                id = input.y(descriptor, 0);
                width = input.y(descriptor, 1);
                height = input.y(descriptor, 2);
                score = input.N(descriptor, 3);
                fileUrl = input.N(descriptor, 4);
                sampleUrl = input.N(descriptor, 5);
                sampleWidth = input.y(descriptor, 6);
                sampleHeight = input.y(descriptor, 7);
                previewUrl = input.N(descriptor, 8);
                rating = input.N(descriptor, 9);
                tags = input.N(descriptor, 10);
                creatorId = input.y(descriptor, 11);
                hasChildren = input.c0(descriptor, 12);
                createdAt = input.N(descriptor, 13);
                source = input.N(descriptor, 14);
                previewWidth = input.y(descriptor, 15);
                previewHeight = input.y(descriptor, 16);
                // 131071 = 0x1ffff, that is all seventeen bits, because this branch reads every
                // index, both URLs included.
                seen = 131071;
            } else {
                // Unread indices start as null strings, 0 ints and false for hasChildren. Of
                // these, only fileUrl and sampleUrl may still be unread when the constructor runs,
                // and the constructor replaces them.
                seen = 0;
                source = null;
                sampleUrl = null;
                score = null;
                previewUrl = null;
                fileUrl = null;
                rating = null;
                tags = null;
                createdAt = null;
                id = 0;
                previewWidth = 0;
                sampleWidth = 0;
                height = 0;
                hasChildren = false;
                sampleHeight = 0;
                width = 0;
                previewHeight = 0;
                creatorId = 0;
                boolean shouldContinue = true;
                while (shouldContinue) {
                    // For example, input lacking sample_url sets every bit but 0x20, giving seen =
                    // 0x1ffdf. The constructor accepts this and sets sampleUrl to the empty
                    // string.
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
                            width = input.y(descriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            height = input.y(descriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            score = input.N(descriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            fileUrl = input.N(descriptor, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            sampleUrl = input.N(descriptor, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            sampleWidth = input.y(descriptor, 6);
                            seen |= 0x40;
                            continue;
                        case 7:
                            sampleHeight = input.y(descriptor, 7);
                            seen |= 0x80;
                            continue;
                        case 8:
                            previewUrl = input.N(descriptor, 8);
                            seen |= 0x100;
                            continue;
                        case 9:
                            rating = input.N(descriptor, 9);
                            seen |= 0x200;
                            continue;
                        case 10:
                            tags = input.N(descriptor, 10);
                            seen |= 0x400;
                            continue;
                        case 11:
                            creatorId = input.y(descriptor, 11);
                            seen |= 0x800;
                            continue;
                        case 12:
                            hasChildren = input.c0(descriptor, 12);
                            seen |= 0x1000;
                            continue;
                        case 13:
                            createdAt = input.N(descriptor, 13);
                            seen |= 0x2000;
                            continue;
                        case 14:
                            source = input.N(descriptor, 14);
                            seen |= 0x4000;
                            continue;
                        case 15:
                            previewWidth = input.y(descriptor, 15);
                            seen |= 0x8000;
                            continue;
                        case 16:
                            previewHeight = input.y(descriptor, 16);
                            seen |= 0x10000;
                            continue;
                        default:
                            // An index above 16 ends decoding with UnknownFieldException instead
                            // of being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Called after either the straight reads or the loop, before the Post is built.
            input.b(descriptor);
            return new Post(seen, id, width, height, score, fileUrl, sampleUrl, sampleWidth, sampleHeight, previewUrl,
                    rating, tags, creatorId, hasChildren, createdAt, source, previewWidth, previewHeight);
        }

        @Override
        public final qd.c_2<?>[] d() {
            // Serializers in index order: s0_2.a at 0 to 2, 6, 7, 11, 15 and 16; w1_2.a at 3 to 5,
            // 8 to 10, 13 and 14; and td.h_2.a at 12. These match the y, N and c0 reads in c.
            qd.c_2[] serializers = new qd.c_2[17];
            s0_2 intSerializer = s0_2.a;
            serializers[0] = intSerializer;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            w1_2 stringSerializer = w1_2.a;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            serializers[6] = intSerializer;
            serializers[7] = intSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = stringSerializer;
            serializers[10] = stringSerializer;
            serializers[11] = intSerializer;
            serializers[12] = td.h_2.a;
            serializers[13] = stringSerializer;
            serializers[14] = stringSerializer;
            serializers[15] = intSerializer;
            serializers[16] = intSerializer;
            return serializers;
        }

        @Override
        public final void e(sd.e encoder, Object o) {
            // Writes indices 0 to 16 in order, and only 4 and 5 can be left out.
            Post value = (Post) o;
            l1 descriptor = DESCRIPTOR;
            sd.c_2 output = encoder.c(descriptor);
            output.r(0, value.id, descriptor);
            output.r(1, value.width, descriptor);
            output.r(2, value.height, descriptor);
            output.F(descriptor, 3, value.score);
            // optional fields are only written when requested or different from the default
            if (output.h0(descriptor, 4) || !zc.h_2.a(value.fileUrl, "")) {
                output.F(descriptor, 4, value.fileUrl);
            }
            if (output.h0(descriptor, 5) || !zc.h_2.a(value.sampleUrl, "")) {
                output.F(descriptor, 5, value.sampleUrl);
            }
            output.r(6, value.sampleWidth, descriptor);
            output.r(7, value.sampleHeight, descriptor);
            output.F(descriptor, 8, value.previewUrl);
            output.F(descriptor, 9, value.rating);
            output.F(descriptor, 10, value.tags);
            output.r(11, value.creatorId, descriptor);
            // hasChildren at index 12 is the only value written through C rather than r or F.
            output.C(descriptor, 12, value.hasChildren);
            output.F(descriptor, 13, value.createdAt);
            output.F(descriptor, 14, value.source);
            output.r(15, value.previewWidth, descriptor);
            output.r(16, value.previewHeight, descriptor);
            output.b(descriptor);
        }
    }
}
