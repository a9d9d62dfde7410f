/*
 * Pairs a type string with a list of TagGel records and serializes both through
 * TagGelResponseSerializer, whose descriptor is named "tags". Element 0 is "type" and element 1 is
 * "tag", which carries the list. The decoder reads these into locals, marks each in a two-bit mask
 * and decodes the list with a td.e wrapped around TagGelSerializer.INSTANCE, so each entry passes
 * TagGel's own four-field check. The constructor rejects the pair unless both bits are set, and
 * the encoder writes type and then the list.
 */
package app.post;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.w1_2;

@qd.i_2
public final class TagGelResponse {

	public static final TagGelResponseCompanion Companion = new TagGelResponseCompanion();
	public final String type;
	public final List<TagGel> tags;

	/**
	 * Mask bit 1 marks type and bit 2 marks tags; a list with no type gives mask 2, and 2 & 3 != 3
	 * ends construction in throw null.
	 */
	public TagGelResponse(int mask, String type, List tags) {
		// each bit of the mask marks a field that was read
		if (3 != (mask & 3)) {
			dc.b_2.A(mask, 3, TagGelResponse.TagGelResponseSerializer.descriptor);
			throw null;
		}
		this.type = type;
		this.tags = tags;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TagGelResponse)) {
			return false;
		}
		TagGelResponse response = (TagGelResponse) obj;
		// Equal only when both type and tags match.
		if (!zc.h_2.a(this.type, response.type)) {
			return false;
		}
		return zc.h_2.a(this.tags, response.tags);
	}

	@Override
	public int hashCode() {
		int hashCode = this.type.hashCode() * 31;
		List<TagGel> list = this.tags;
		return hashCode + (list == null ? 0 : list.hashCode());
	}

	@Override
	public String toString() {
		return "TagGelResponse(type=" + this.type + ", tags=" + this.tags + ")";
	}

	public static final class TagGelResponseCompanion {
		public final qd.c_2<TagGelResponse> serializer() {
			return TagGelResponse.TagGelResponseSerializer.INSTANCE;
		}
	}

	// IMPLEMENTATION DETAILS BELOW
	public static final class TagGelResponseSerializer implements j0_2 {
			public static final TagGelResponse.TagGelResponseSerializer INSTANCE;
			public static final l1 descriptor;

			static {
				TagGelResponse.TagGelResponseSerializer serializer = new TagGelResponse.TagGelResponseSerializer();
				INSTANCE = serializer;
				// Index 0 is "type" and index 1 is "tag"; the decoder and encoder branch on these
				// positions, not on the Java field names.
				l1 builder = new l1("tags", serializer, 2);
				builder.l("type", false);
				builder.l("tag", false);
				descriptor = builder;
			}

			@Override
			public rd.e a() {
				return descriptor;
			}

			@Override
			public void b() {
			}

			@Override
			public Object c(sd.d_2 decoder) {
				List<TagGel> tags;
				String type;
				int mask;
				zc.h_2.f(decoder, "decoder");
				l1 desc = descriptor;
				sd.b_2 input = decoder.c(desc);
				// All-in-order path: both elements are read at once and mask 3 is assumed.
				if (input.P()) {
					type = input.N(desc, 0);
					tags = (List) input.V(desc, 1, new td.e<>(TagGel.TagGelSerializer.INSTANCE), null);
					mask = 3;
				} else {
					List<TagGel> readTags = null;
					String readType = null;
					boolean running = true;
					int readMask = 0;
					// Ends at index -1; an index other than 0 or 1 throws UnknownFieldException,
					// and an element that never comes stays null with its bit unset.
					while (running) {
						int index = input.E(desc);
						// index -1 marks the end of the input
						if (index == -1) {
							running = false;
						} else if (index == 0) {
							readType = input.N(desc, 0);
							readMask |= 1;
						} else if (index == 1) {
							// Each entry is decoded by TagGelSerializer, and the list read so far
							// is passed back, so a second index 1 gets the earlier list.
							readTags = (List) input.V(desc, 1, new td.e<>(TagGel.TagGelSerializer.INSTANCE), readTags);
							readMask |= 2;
						} else {
							throw new UnknownFieldException(index);
						}
					}
					tags = readTags;
					type = readType;
					mask = readMask;
				}
				input.b(desc);
				return new TagGelResponse(mask, type, tags);
			}

			@Override
			public qd.c_2<?>[] d() {
				// The list serializer is wrapped by g4.e.M in this list, while encoding and
				// decoding use the unwrapped td.e.
				return new qd.c_2[]{w1_2.a, g4.e.M(new td.e<>(TagGel.TagGelSerializer.INSTANCE))};
			}

			@Override
			public void e(sd.e encoder, Object obj) {
				TagGelResponse value = (TagGelResponse) obj;
				zc.h_2.f(encoder, "encoder");
				zc.h_2.f(value, "value");
				l1 desc = descriptor;
				sd.c_2 output = encoder.c(desc);
				TagGelResponse.TagGelResponseCompanion companion = TagGelResponse.Companion;
				zc.h_2.f(output, "output");
				zc.h_2.f(desc, "serialDesc");
				// Writes index 0 and then index 1, the order the descriptor declares.
				output.F(desc, 0, value.type);
				output.M(desc, 1, new td.e<>(TagGel.TagGelSerializer.INSTANCE), value.tags);
				output.b(desc);
			}
		}
}
