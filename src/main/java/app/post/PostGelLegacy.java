/*
 * Holds one post record of 17 values and the hand-written serializer that converts it to and from
 * a structured encoding. The nested serializer registers 17 element names under the descriptor
 * "post" and lists one element serializer per index in d. It writes every field in index order in
 * e, and in c reads either all elements in order or one index at a time, recording each index seen
 * as a bit in seenFields. The public constructor receives that mask, rejects a record missing any
 * element other than file_url and sample_url, and sets those two to the empty string when absent.
 * The descriptor order, the d array, the write order in e, the switch cases in c and the bit
 * values all share one numbering.
 */
package app.post;

import androidx.activity.v_2;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;
import td.w1_2;

@qd.i_2
public final class PostGelLegacy {
    public final int id;
    public final int width;
    public final int height;
    public final String score;
    /**
     * Set to the empty string, not to the constructor argument, when bit 16 of seenFields is
     * clear, so a record decoded without file_url still has a non-null value here.
     */
    public final String fileUrl;
    /**
     * Like fileUrl, but driven by bit 32: the empty string when sample_url was not seen.
     */
    public final String sampleUrl;
    public final int sampleWidth;
    public final int sampleHeight;
    public final String previewUrl;
    public final String rating;
    public final String tags;
    public final int creatorId;
    public final boolean hasChildren;
    public final String createdAt;
    public final String source;
    public final int previewWidth;
    public final int previewHeight;

    /**
     * Single shared holder through which callers reach the serializer without naming the nested
     * class.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns the one shared INSTANCE, so every caller works with the same descriptor object.
         */
        public final qd.c_2<PostGelLegacy> serializer() {
            return PostGelLegacy.PostGelLegacySerializer.INSTANCE;
        }
    }

    /**
     * Stateless apart from the static descriptor; e writes a PostGelLegacy and c builds one, both
     * addressing elements by the index order registered in the static block.
     */
    public static final class PostGelLegacySerializer implements j0_2 {
        /**
         * Declared before the static block, and static initializers run in textual order, so
         * INSTANCE is already set when the block passes it to the l1 constructor; moving it below
         * the block would pass null.
         */
        public static final PostGelLegacySerializer INSTANCE = new PostGelLegacySerializer();
        /**
         * Shared by e, c and the constructor's failure path, so all three see the same element
         * numbering.
         */
        public static final l1 descriptor;

        static {
            // The count 17 matches the seventeen l calls below and the length of the array built
            // in d.
            l1 serialDescriptor = new l1("post", INSTANCE, 17);
            // Each l call takes the next index in turn, so id is 0 and preview_height is 16; e and
            // c address elements by these indexes, not by name.
            serialDescriptor.l("id", false);
            serialDescriptor.l("width", false);
            serialDescriptor.l("height", false);
            serialDescriptor.l("score", false);
            // true is passed only for file_url and sample_url, the two elements whose bits (16 and
            // 32) the constructor leaves out of its required mask.
            serialDescriptor.l("file_url", true);
            serialDescriptor.l("sample_url", true);
            serialDescriptor.l("sample_width", false);
            serialDescriptor.l("sample_height", false);
            serialDescriptor.l("preview_url", false);
            serialDescriptor.l("rating", false);
            serialDescriptor.l("tags", false);
            serialDescriptor.l("creator_id", false);
            serialDescriptor.l("has_children", false);
            serialDescriptor.l("created_at", false);
            serialDescriptor.l("source", false);
            serialDescriptor.l("preview_width", false);
            serialDescriptor.l("preview_height", false);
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
            // Slot i must line up with descriptor index i: s0_2.a sits at exactly the int fields
            // (0, 1, 2, 6, 7, 11, 15, 16), w1_2.a at the String fields, and td.h_2.a at the one
            // boolean, index 12.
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
        public final void e(sd.e encoder, Object value) {
            // The cast throws ClassCastException if value is not a PostGelLegacy.
            PostGelLegacy postGelLegacy = (PostGelLegacy) value;
            zc.h_2.f(encoder, "encoder");
            zc.h_2.f(postGelLegacy, "value");
            l1 serialDesc = descriptor;
            sd.c_2 output = encoder.c(serialDesc);
            PostGelLegacy.Companion companion = PostGelLegacy.Companion;
            zc.h_2.f(output, "output");
            zc.h_2.f(serialDesc, "serialDesc");

            // Writes run in index order 0 to 16, each using the index the descriptor gave that
            // field's name.
            output.r(0, postGelLegacy.id, serialDesc);
            output.r(1, postGelLegacy.width, serialDesc);
            output.r(2, postGelLegacy.height, serialDesc);
            output.F(serialDesc, 3, postGelLegacy.score);
            // The condition is false only when h0 returns false for index 4 and zc.h_2.a(fileUrl,
            // "") returns true; in that case file_url is left out, and decoding restores it
            // through the constructor's bit-16 default.
            if (output.h0(serialDesc, 4) || !zc.h_2.a(postGelLegacy.fileUrl, "")) {
                output.F(serialDesc, 4, postGelLegacy.fileUrl);
            }
            // Same rule as index 4, applied to sampleUrl and the bit-32 default.
            if (output.h0(serialDesc, 5) || !zc.h_2.a(postGelLegacy.sampleUrl, "")) {
                output.F(serialDesc, 5, postGelLegacy.sampleUrl);
            }
            // All remaining elements are written unconditionally, matching their required bits in
            // the constructor mask.
            output.r(6, postGelLegacy.sampleWidth, serialDesc);
            output.r(7, postGelLegacy.sampleHeight, serialDesc);
            output.F(serialDesc, 8, postGelLegacy.previewUrl);
            output.F(serialDesc, 9, postGelLegacy.rating);
            output.F(serialDesc, 10, postGelLegacy.tags);
            output.r(11, postGelLegacy.creatorId, serialDesc);
            output.C(serialDesc, 12, postGelLegacy.hasChildren);
            output.F(serialDesc, 13, postGelLegacy.createdAt);
            output.F(serialDesc, 14, postGelLegacy.source);
            output.r(15, postGelLegacy.previewWidth, serialDesc);
            output.r(16, postGelLegacy.previewHeight, serialDesc);
            // Ends the structure on the same descriptor that encoder.c opened.
            output.b(serialDesc);
        }

        @Override
        public final Object c(sd.d_2 decoder) {
            zc.h_2.f(decoder, "decoder");
            l1 serialDesc = descriptor;
            sd.b_2 beginStructure = decoder.c(serialDesc);
            // The result picks between reading all 17 elements in fixed order and a loop that asks
            // E for each next index.
            boolean shouldDecodeElementSequentially = beginStructure.P();
            // Bit i is set once element i has been read, e.g. index 12 sets 4096; the constructor
            // checks this mask against its required bits.
            int seenFields = 0;
            // These zero, null and false starting values reach the constructor for any element not
            // read; for required elements the mask check stops that.
            int id = 0;
            int width = 0;
            int height = 0;
            String score = null;
            String fileUrl = null;
            String sampleUrl = null;
            int sampleWidth = 0;
            int sampleHeight = 0;
            String previewUrl = null;
            String rating = null;
            String tags = null;
            int creatorId = 0;
            boolean hasChildren = false;
            String createdAt = null;
            String source = null;
            int previewWidth = 0;
            int previewHeight = 0;
            // Reads every index from 0 to 16 in order without consulting E.
            if (shouldDecodeElementSequentially) {
                id = beginStructure.y(serialDesc, 0);
                width = beginStructure.y(serialDesc, 1);
                height = beginStructure.y(serialDesc, 2);
                score = beginStructure.N(serialDesc, 3);
                fileUrl = beginStructure.N(serialDesc, 4);
                sampleUrl = beginStructure.N(serialDesc, 5);
                sampleWidth = beginStructure.y(serialDesc, 6);
                sampleHeight = beginStructure.y(serialDesc, 7);
                previewUrl = beginStructure.N(serialDesc, 8);
                rating = beginStructure.N(serialDesc, 9);
                tags = beginStructure.N(serialDesc, 10);
                creatorId = beginStructure.y(serialDesc, 11);
                hasChildren = beginStructure.c0(serialDesc, 12);
                createdAt = beginStructure.N(serialDesc, 13);
                source = beginStructure.N(serialDesc, 14);
                previewWidth = beginStructure.y(serialDesc, 15);
                previewHeight = beginStructure.y(serialDesc, 16);
                // 131071 is 0x1ffff, all 17 bits, so both optional bits are set and the decoded
                // URLs are kept rather than replaced by "".
                seenFields = 131071;
            } else {
                boolean continueLoop = true;
                while (continueLoop) {
                    // E supplies indexes in whatever order it yields them; a repeated index
                    // overwrites the earlier value and ORing its bit again changes nothing.
                    int decodeElementIndex = beginStructure.E(serialDesc);
                    switch (decodeElementIndex) {
                        // -1 is the only value that ends the loop.
                        case -1:
                            continueLoop = false;
                            break;
                        case 0:
                            id = beginStructure.y(serialDesc, 0);
                            seenFields |= 1;
                            break;
                        case 1:
                            width = beginStructure.y(serialDesc, 1);
                            seenFields |= 2;
                            break;
                        case 2:
                            height = beginStructure.y(serialDesc, 2);
                            seenFields |= 4;
                            break;
                        case 3:
                            score = beginStructure.N(serialDesc, 3);
                            seenFields |= 8;
                            break;
                        case 4:
                            fileUrl = beginStructure.N(serialDesc, 4);
                            seenFields |= 16;
                            break;
                        case 5:
                            sampleUrl = beginStructure.N(serialDesc, 5);
                            seenFields |= 32;
                            break;
                        case 6:
                            sampleWidth = beginStructure.y(serialDesc, 6);
                            seenFields |= 64;
                            break;
                        case 7:
                            sampleHeight = beginStructure.y(serialDesc, 7);
                            seenFields |= 128;
                            break;
                        case 8:
                            previewUrl = beginStructure.N(serialDesc, 8);
                            seenFields |= 256;
                            break;
                        case 9:
                            rating = beginStructure.N(serialDesc, 9);
                            seenFields |= 512;
                            break;
                        case 10:
                            tags = beginStructure.N(serialDesc, 10);
                            seenFields |= 1024;
                            break;
                        case 11:
                            creatorId = beginStructure.y(serialDesc, 11);
                            seenFields |= 2048;
                            break;
                        case 12:
                            hasChildren = beginStructure.c0(serialDesc, 12);
                            seenFields |= 4096;
                            break;
                        case 13:
                            createdAt = beginStructure.N(serialDesc, 13);
                            seenFields |= 8192;
                            break;
                        case 14:
                            source = beginStructure.N(serialDesc, 14);
                            seenFields |= 16384;
                            break;
                        case 15:
                            previewWidth = beginStructure.y(serialDesc, 15);
                            seenFields |= 32768;
                            break;
                        case 16:
                            previewHeight = beginStructure.y(serialDesc, 16);
                            seenFields |= 65536;
                            break;
                        default:
                            // Any index outside 0 to 16 aborts decoding with UnknownFieldException
                            // carrying that index.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }

            // b runs before the constructor, so the required-field check happens only after the
            // whole structure has been read.
            beginStructure.b(serialDesc);
            // The mask goes along so the constructor can tell absent elements from ones decoded as
            // 0 or null.
            return new PostGelLegacy(seenFields, id, width, height, score, fileUrl, sampleUrl, sampleWidth, sampleHeight, previewUrl, rating, tags, creatorId, hasChildren, createdAt, source, previewWidth, previewHeight);
        }
    }

    /**
     * Public and callable directly as well as from c; seenFields must have bit i set for each
     * element i supplied, or construction fails.
     */
    public PostGelLegacy(int seenFields, int id, int width, int height, String score, String fileUrl, String sampleUrl,
            int sampleWidth, int sampleHeight, String previewUrl, String rating, String tags, int creatorId,
            boolean hasChildren, String createdAt, String source, int previewWidth, int previewHeight) {
        // Every property except fileUrl and sampleUrl is required.
        if (131023 != (seenFields & 0x1ffcf)) {
            // 0x1ffcf equals 131023: all 17 bits with 16 and 32 cleared. For example 131055 (every
            // bit but 16) masks to 131023 and passes, while 131070 (bit 0, id, missing) masks to
            // 131022 and fails.
            dc.b_2.A(seenFields, 131023, PostGelLegacySerializer.descriptor);
            // Reached only if A returns; throw null then raises NullPointerException, so the
            // object is never built when a required bit is missing.
            throw null;
        }
        this.id = id;
        this.width = width;
        this.height = height;
        this.score = score;
        // Bit 16 clear means file_url was absent, so the fileUrl argument is ignored in favour of
        // "".
        if ((seenFields & 16) == 0) {
            this.fileUrl = "";
        } else {
            this.fileUrl = fileUrl;
        }
        if ((seenFields & 32) == 0) {
            this.sampleUrl = "";
        } else {
            this.sampleUrl = sampleUrl;
        }
        // The remaining values are stored as given, with no range or null checks.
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

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut before the field-by-field comparison.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof PostGelLegacy)) return false;
        PostGelLegacy value = (PostGelLegacy) other;
        // All 17 fields are compared in declaration order, returning false at the first mismatch;
        // ints and the boolean use != and Strings go through zc.h_2.a.
        if (this.id != value.id) {
            return false;
        }
        if ((this.width != value.width) || this.height != value.height) {
            return false;
        }
        if (!zc.h_2.a(this.score, value.score)) {
            return false;
        }
        if (!zc.h_2.a(this.fileUrl, value.fileUrl)) {
            return false;
        }
        if (!zc.h_2.a(this.sampleUrl, value.sampleUrl)) {
            return false;
        }
        if (this.sampleWidth != value.sampleWidth) {
            return false;
        }
        if (this.sampleHeight != value.sampleHeight) {
            return false;
        }
        if (!zc.h_2.a(this.previewUrl, value.previewUrl)) {
            return false;
        }
        if (!zc.h_2.a(this.rating, value.rating)) {
            return false;
        }
        if (!zc.h_2.a(this.tags, value.tags)) {
            return false;
        }
        if (this.creatorId != value.creatorId) {
            return false;
        }
        if (this.hasChildren != value.hasChildren) {
            return false;
        }
        if (!zc.h_2.a(this.createdAt, value.createdAt)) {
            return false;
        }
        if (!zc.h_2.a(this.source, value.source)) {
            return false;
        }
        if (this.previewWidth != value.previewWidth) {
            return false;
        }
        // previewHeight is the last field, so its result decides equality once all earlier fields
        // match.
        return this.previewHeight == value.previewHeight;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 before the next field is added; for id 1, width 2, height 3
        // this line gives ((1*31+2)*31+3)*31 = 31806.
        int result = ((this.id * 31 + this.width) * 31 + this.height) * 31;
        // v_2.b is given each String field with the running result and 31 as arguments, and its
        // return value becomes the new result.
        result = v_2.b(this.score, result, 31);
        result = v_2.b(this.fileUrl, result, 31);
        result = ((v_2.b(this.sampleUrl, result, 31) + this.sampleWidth) * 31 + this.sampleHeight) * 31;
        result = v_2.b(this.previewUrl, result, 31);
        result = v_2.b(this.rating, result, 31);
        result = (v_2.b(this.tags, result, 31) + this.creatorId) * 31;
        // The boolean contributes 1 for true and 0 for false before the next multiply.
        result = (result + (this.hasChildren ? 1 : 0)) * 31;
        result = v_2.b(this.createdAt, result, 31);
        // Covers the same 17 fields equals compares, in the same order; int overflow wraps
        // silently in Java, so large values simply fold into the result.
        return (v_2.b(this.source, result, 31) + this.previewWidth) * 31 + this.previewHeight;
    }

    @Override
    public final String toString() {
        // Lists all 17 fields under their Java names, not the serialized element names.
        return "PostGelLegacy(id=" + this.id + ", width=" + this.width + ", height=" + this.height + ", score=" + this.score + ", fileUrl=" + this.fileUrl + ", sampleUrl=" + this.sampleUrl + ", sampleWidth=" + this.sampleWidth + ", sampleHeight=" + this.sampleHeight + ", previewUrl=" + this.previewUrl + ", rating=" + this.rating + ", tags=" + this.tags + ", creatorId=" + this.creatorId + ", hasChildren=" + this.hasChildren + ", createdAt=" + this.createdAt + ", source=" + this.source + ", previewWidth=" + this.previewWidth + ", previewHeight=" + this.previewHeight + ")";
    }
}
