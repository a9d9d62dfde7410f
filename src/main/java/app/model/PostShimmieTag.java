/*
 * Holds one post record of fourteen fields and converts it to and from a serial format through the
 * nested TagSerializer, whose static descriptor named "tag" fixes each field's element index and
 * wire name. Decoding reads elements into locals, tracks which indices arrived in a bit mask, and
 * passes that mask to the constructor, which rejects the record unless all thirteen required
 * fields were seen and leaves source null when it was absent. Encoding writes the same indices in
 * order, skipping source only when it is null and the encoder does not ask for defaults. The
 * Companion hands out the single serializer instance.
 */
package app.model;

import androidx.activity.s_2;
import androidx.activity.v_2;
import androidx.appcompat.widget.a2_2;
import androidx.recyclerview.widget.d_2;

import kotlinx.serialization.UnknownFieldException;

import converter.TypeConverters;

import serialapi.SerialModel;

import serialdescriptor.TypeDescriptor;

import serialcodec.StructureDecoder;
import serialcodec.StructureEncoder;
import serialcodec.ValueDecoder;
import serialcodec.ValueEncoder;

import serialsupport.GeneratedDescriptor;
import serialsupport.IntValueSerializer;
import serialsupport.PluginSerializer;
import serialsupport.StringValueSerializer;

import runtimecheck.Checks;

@SerialModel
public final class PostShimmieTag {
  /**
   * Shared Companion instance; its serializer() returns TagSerializer.INSTANCE.
   */
  public static final Companion Companion = new Companion();

  public final int postId;
  /**
   * previewUrl and fileUrl are decoded and encoded as nullable strings, so either can be null;
   * fileName, tags, date, author and rating use the non-null string serializer.
   */
  public final String previewUrl;
  public final int previewWidth;
  public final int previewHeight;
  public final String fileUrl;
  public final String fileName;
  public final int width;
  public final int height;
  public final int score;
  public final String tags;
  public final String date;
  public final String author;
  public final String rating;
  /**
   * Null whenever element 13 was absent from the input, regardless of the argument passed in.
   */
  public final String source;

  /**
   * Built by TagSerializer.deserialize, where bit i of seenMask is set when element i was read.
   * 8191 is binary thirteen ones, covering indices 0 to 12, so the check passes only if every
   * required field arrived; for example an input lacking "score" leaves bit 8 (256) clear, 8191 &
   * mask differs from 8191, and construction stops.
   */
  public PostShimmieTag(int seenMask, int postId, String previewUrl, int previewWidth, int previewHeight, String fileUrl, String fileName, int width, int height, int score, String tags, String date, String author, String rating, String source) {
    // The first 13 fields are required; only "source" may be missing.
    if (8191 != (seenMask & 8191)) {
      serialerror.MissingFields.throwMissing(seenMask, 8191, TagSerializer.descriptor);
      // If throwMissing returns instead of throwing, throw null still raises a
      // NullPointerException, so no object is ever built with required fields missing.
      throw null;
    }

    this.postId = postId;
    this.previewUrl = previewUrl;
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.fileUrl = fileUrl;
    this.fileName = fileName;
    this.width = width;
    this.height = height;
    this.score = score;
    this.tags = tags;
    this.date = date;
    this.author = author;
    this.rating = rating;
    // 8192 is bit 13, the source element; with seenMask 8191 source becomes null, with 16383 the
    // passed value is kept.
    if (0 == (seenMask & 8192)) this.source = null;
    else this.source = source;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof PostShimmieTag)) {
      return false;
    } else {
      PostShimmieTag other = (PostShimmieTag) obj;
      if (this.postId != other.postId) return false;
      if (!Checks.areEqual(this.previewUrl, other.previewUrl)) return false;
      if (this.previewWidth != other.previewWidth) return false;
      if (this.previewHeight != other.previewHeight) return false;
      if (!Checks.areEqual(this.fileUrl, other.fileUrl)) return false;
      if (!Checks.areEqual(this.fileName, other.fileName)) return false;
      if (this.width != other.width) return false;
      if (this.height != other.height) return false;
      if (this.score != other.score) return false;
      if (!Checks.areEqual(this.tags, other.tags)) return false;
      if (!Checks.areEqual(this.date, other.date)) return false;
      if (!Checks.areEqual(this.author, other.author)) return false;
      if (!Checks.areEqual(this.rating, other.rating)) return false;
      if (!Checks.areEqual(this.source, other.source)) return false;
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Folds the fields with the usual multiply-by-31 scheme in declaration order, with null
    // previewUrl, fileUrl and source contributing 0; the last step adds source's hash without a
    // further multiplication. Any field added to equals must also be folded in here to keep equal
    // objects hashing alike.
    int result = this.postId;
    result = (result * 31) + (this.previewUrl == null ? 0 : this.previewUrl.hashCode());
    result = (((result * 31) + this.previewWidth) * 31 + this.previewHeight) * 31;
    int code = (this.fileUrl == null ? 0 : this.fileUrl.hashCode());
    result = (result + code) * 31;
    result = v_2.b(this.fileName, result, 31) + this.width;
    result = (((result * 31) + this.height) * 31 + this.score) * 31;
    result = v_2.b(this.tags, result, 31);
    result = v_2.b(this.date, result, 31);
    result = v_2.b(this.author, result, 31);
    result = v_2.b(this.rating, result, 31);
    result = (result + (this.source == null ? 0 : this.source.hashCode()));
    return result;
  }

  @Override
  public final String toString() {
    // The text labels postId as "id=", matching its wire name rather than the field name; the
    // remaining fields follow in declaration order ending with ")".
    StringBuilder builder = a2_2.e("PostShimmieTag(id=", postId, ", previewUrl=", previewUrl, ", previewWidth=");
    int previewHeight = this.previewHeight;
    int width = this.width;
    int height = this.height;
    int score = this.score;
    String tags = this.tags;
    String author = this.author;
    d_2.b(builder, previewWidth, ", previewHeight=", previewHeight, ", fileUrl=");
    textutil.StringAppends.appendStrings(builder, fileUrl, ", fileName=", fileName, ", width=");
    d_2.b(builder, width, ", height=", height, ", score=");
    a2_2.f(builder, score, ", tags=", tags, ", date=");
    textutil.StringAppends.appendStrings(builder, date, ", author=", author, ", rating=");
    return s_2.c(builder, rating, ", source=", source, ")");
  }

  /**
   * Stateless singleton serializer; its descriptor is built once in the static block below and
   * shared by deserialize, serialize and getDescriptor.
   */
  public static final class TagSerializer implements PluginSerializer {
    public static final TagSerializer INSTANCE = new TagSerializer();
    public static final GeneratedDescriptor descriptor;

    @Override
    public final serialapi.ValueSerializer<?>[] childSerializers() {
      // Entry k is the serializer for element k; the nullable wrappers at indices 1, 4 and 13
      // match the nullable fields previewUrl, fileUrl and source, so reordering here must follow
      // the descriptor's element order.
      return (serialapi.ValueSerializer<?>[])new serialapi.ValueSerializer[]{IntValueSerializer.INSTANCE, TypeConverters.nullable(StringValueSerializer.INSTANCE), IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, TypeConverters.nullable(StringValueSerializer.INSTANCE), StringValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, TypeConverters.nullable(StringValueSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
      Checks.checkParameterNotNull(decoder, "decoder");
      GeneratedDescriptor desc = descriptor;
      StructureDecoder input = decoder.beginStructure(desc);
      // When the decoder reports sequential mode, elements are read directly by index 0 to 13
      // without asking for indices.
      boolean sequential = input.decodeSequentially();
      // Bit mask of the fields that were read.
      int seen = 0;
      int postId;
      Object previewUrl;
      int previewWidth;
      int previewHeight;
      Object fileUrl;
      String fileName;
      int width;
      int height;
      int score;
      String tags;
      String date;
      String author;
      String rating;
      Object source;
      if (sequential) {
        postId = input.decodeIntElement(desc, 0);
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        // null is passed as the previous value because nothing has been read for this element yet.
        previewUrl = input.decodeNullableElement(desc, 1, stringSerializer, null);
        previewWidth = input.decodeIntElement(desc, 2);
        previewHeight = input.decodeIntElement(desc, 3);
        fileUrl = input.decodeNullableElement(desc, 4, stringSerializer, null);
        fileName = input.decodeStringElement(desc, 5);
        width = input.decodeIntElement(desc, 6);
        height = input.decodeIntElement(desc, 7);
        score = input.decodeIntElement(desc, 8);
        tags = input.decodeStringElement(desc, 9);
        date = input.decodeStringElement(desc, 10);
        author = input.decodeStringElement(desc, 11);
        rating = input.decodeStringElement(desc, 12);
        source = input.decodeNullableElement(desc, 13, stringSerializer, null);
        // 16383 is binary fourteen ones, marking every element including source as read, so the
        // constructor's required-field check passes and source is kept even when it decoded as
        // null.
        seen = 16383;
      } else {
        // Defaults for the indexed path: any element never reported keeps its null or 0 here, and
        // the constructor's mask check then rejects missing required fields while source stays
        // null.
        source = null;
        fileUrl = null;
        previewUrl = null;
        rating = null;
        author = null;
        fileName = null;
        tags = null;
        date = null;
        postId = 0;
        previewHeight = 0;
        score = 0;
        width = 0;
        height = 0;
        previewWidth = 0;
        int more = 1;
        // Keeps asking the decoder for the next element index until it returns -1; elements may
        // arrive in any order.
        while (more != 0) {
          int index = input.decodeElementIndex(desc);
          switch (index) {
            case -1: {
              more = 0;
              break;
            }
            case 0: {
              postId = input.decodeIntElement(desc, 0);
              // Each case sets bit 1 << index; for example case 8 sets 0x100 (256) and case 13
              // sets 0x2000 (8192), the bit the constructor reads for source.
              seen |= 1;
              break;
            }
            case 1: {
              // The value held so far is passed as the previous value, so a repeated element is
              // decoded with the earlier result available to the decoder.
              previewUrl = input.decodeNullableElement(desc, 1, StringValueSerializer.INSTANCE, previewUrl);
              seen |= 2;
              break;
            }
            case 2: {
              previewWidth = input.decodeIntElement(desc, 2);
              seen |= 4;
              break;
            }
            case 3: {
              previewHeight = input.decodeIntElement(desc, 3);
              seen |= 8;
              break;
            }
            case 4: {
              fileUrl = input.decodeNullableElement(desc, 4, StringValueSerializer.INSTANCE, fileUrl);
              seen |= 16;
              break;
            }
            case 5: {
              fileName = input.decodeStringElement(desc, 5);
              seen |= 32;
              break;
            }
            case 6: {
              width = input.decodeIntElement(desc, 6);
              seen |= 64;
              break;
            }
            case 7: {
              height = input.decodeIntElement(desc, 7);
              seen |= 128;
              break;
            }
            case 8: {
              score = input.decodeIntElement(desc, 8);
              seen |= 0x100;
              break;
            }
            case 9: {
              tags = input.decodeStringElement(desc, 9);
              seen |= 0x200;
              break;
            }
            case 10: {
              date = input.decodeStringElement(desc, 10);
              seen |= 0x400;
              break;
            }
            case 11: {
              author = input.decodeStringElement(desc, 11);
              seen |= 0x800;
              break;
            }
            case 12: {
              rating = input.decodeStringElement(desc, 12);
              seen |= 0x1000;
              break;
            }
            case 13: {
              source = input.decodeNullableElement(desc, 13, StringValueSerializer.INSTANCE, source);
              seen |= 0x2000;
              break;
            }
            default: {
              // Any index outside 0 to 13 aborts decoding with UnknownFieldException carrying that
              // index.
              throw new UnknownFieldException(index);
            }
          }
        }
      }

      // The structure is closed before the object is built, so a missing-field error from the
      // constructor comes after the whole input element has been consumed.
      input.endStructure(desc);
      // The nullable decodes produce Object, hence the casts to String for previewUrl, fileUrl and
      // source.
      return new PostShimmieTag(seen, postId, ((String)previewUrl), previewWidth, previewHeight, ((String)fileUrl), fileName, width, height, score, tags, date, author, rating, ((String)source));
    }

    @Override
    public final TypeDescriptor getDescriptor() {
      return TagSerializer.descriptor;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
      // The cast happens before the null checks, so a value of another type fails with
      // ClassCastException.
      PostShimmieTag postShimmieTag = (PostShimmieTag) value;
      Checks.checkParameterNotNull(encoder, "encoder");
      Checks.checkParameterNotNull(postShimmieTag, "value");
      GeneratedDescriptor desc = descriptor;
      StructureEncoder output = encoder.beginStructure(desc);
      Checks.checkParameterNotNull(output, "output");
      Checks.checkParameterNotNull(desc, "serialDesc");
      // Elements 0 to 12 are always written, in index order, with the nullable serializer for
      // previewUrl and fileUrl so null values are written as null.
      output.encodeIntElement(0, postShimmieTag.postId, desc);
      StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
      output.encodeNullableElement(desc, 1, stringSerializer, postShimmieTag.previewUrl);
      output.encodeIntElement(2, postShimmieTag.previewWidth, desc);
      output.encodeIntElement(3, postShimmieTag.previewHeight, desc);
      output.encodeNullableElement(desc, 4, stringSerializer, postShimmieTag.fileUrl);
      output.encodeStringElement(desc, 5, postShimmieTag.fileName);
      output.encodeIntElement(6, postShimmieTag.width, desc);
      output.encodeIntElement(7, postShimmieTag.height, desc);
      output.encodeIntElement(8, postShimmieTag.score, desc);
      output.encodeStringElement(desc, 9, postShimmieTag.tags);
      output.encodeStringElement(desc, 10, postShimmieTag.date);
      output.encodeStringElement(desc, 11, postShimmieTag.author);
      output.encodeStringElement(desc, 12, postShimmieTag.rating);
      // "source" is optional: written only when set or when defaults are encoded.
      if (output.shouldEncodeDefault(desc, 13) || postShimmieTag.source != null) {
        output.encodeNullableElement(desc, 13, stringSerializer, postShimmieTag.source);
      }
      output.endStructure(desc);
    }

    static {
      // Element order here defines the indices used by childSerializers, deserialize and
      // serialize, and each name is the wire key, such as "id" for postId and "preview_url" for
      // previewUrl. Only "source" is flagged true, matching the constructor's treatment of bit 13
      // as optional.
      GeneratedDescriptor tag = new GeneratedDescriptor("tag", TagSerializer.INSTANCE, 14);
      tag.addElement("id", false);
      tag.addElement("preview_url", false);
      tag.addElement("preview_width", false);
      tag.addElement("preview_height", false);
      tag.addElement("file_url", false);
      tag.addElement("file_name", false);
      tag.addElement("width", false);
      tag.addElement("height", false);
      tag.addElement("score", false);
      tag.addElement("tags", false);
      tag.addElement("date", false);
      tag.addElement("author", false);
      tag.addElement("rating", false);
      tag.addElement("source", true);
      descriptor = tag;
    }
  }

  public final static class Companion {
    /**
     * Returns the shared TagSerializer singleton, so every caller uses the same descriptor.
     */
    public final serialapi.ValueSerializer<PostShimmieTag> serializer() {
      return PostShimmieTag.TagSerializer.INSTANCE;
    }
  }

}
