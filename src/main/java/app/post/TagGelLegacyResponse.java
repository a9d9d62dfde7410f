/*
 * Wraps a type string and a list of TagGelLegacy records, and converts the pair to and from a
 * serialized form through TagGelLegacyResponseSerializer. The descriptor is named "tags" with
 * element 0 "type" and element 1 "tag", which holds the list. Decoding reads both elements, marks
 * each in a two-bit mask, and builds the list through a td.e wrapped around
 * TagGelLegacySerializer.INSTANCE. The constructor accepts the result only when both bits are set.
 * Encoding writes type first and then the list through the same wrapped serializer.
 */
package app.post;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.w1_2;

@qd.i_2
public final class TagGelLegacyResponse {

	public static final TagGelLegacyResponseCompanion Companion = new TagGelLegacyResponseCompanion();
	public final String type;
	public final List<TagGelLegacy> tags;

	/**
	 * Bit 1 stands for type and bit 2 for tags; input with only a type gives mask 1, and 1 & 3 !=
	 * 3 sends it to the failure path ending in throw null.
	 */
	public TagGelLegacyResponse(int mask, String type, List tags) {
		// each bit of the mask marks a field that was read
		if (3 != (mask & 3)) {
			dc.b_2.A(mask, 3, TagGelLegacyResponse.TagGelLegacyResponseSerializer.descriptor);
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
		if (!(obj instanceof TagGelLegacyResponse)) {
			return false;
		}
		TagGelLegacyResponse tagGelLegacyResponse = (TagGelLegacyResponse) obj;
		// Compares type first, then the tags lists, and is true only when both match.
		if (!zc.h_2.a(this.type, tagGelLegacyResponse.type)) {
			return false;
		}
		return zc.h_2.a(this.tags, tagGelLegacyResponse.tags);
	}

	@Override
	public int hashCode() {
		// A null tags list adds 0, so only type contributes to its hash.
		int hashCode = this.type.hashCode() * 31;
		List<TagGelLegacy> list = this.tags;
		return hashCode + (list == null ? 0 : list.hashCode());
	}

	@Override
	public String toString() {
		return "TagGelLegacyResponse(type=" + this.type + ", tags=" + this.tags + ")";
	}

	public static final class TagGelLegacyResponseCompanion {
		public final qd.c_2<TagGelLegacyResponse> serializer() {
			return TagGelLegacyResponse.TagGelLegacyResponseSerializer.INSTANCE;
		}
	}

	// IMPLEMENTATION DETAILS BELOW
		public static final class TagGelLegacyResponseSerializer implements j0_2 {
			public static final TagGelLegacyResponse.TagGelLegacyResponseSerializer INSTANCE;
			public static final l1 descriptor;

			static {
				TagGelLegacyResponse.TagGelLegacyResponseSerializer serializer = new TagGelLegacyResponse.TagGelLegacyResponseSerializer();
				INSTANCE = serializer;
				// The serial name of element 1 is "tag" although the Java field is tags, so input
				// must use "tag" for the list.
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
				List<TagGelLegacy> tags;
				String type;
				int mask;
				zc.h_2.f(decoder, "decoder");
				l1 desc = descriptor;
				sd.b_2 input = decoder.c(desc);
				// Fast path reads type and the list in order; null is passed as the last argument
				// of V here because no list exists yet.
				if (input.P()) {
					type = input.N(desc, 0);
					tags = (List) input.V(desc, 1, new td.e<>(TagGelLegacy.TagGelLegacySerializer.INSTANCE), null);
					mask = 3;
				} else {
					List<TagGelLegacy> readTags = null;
					String readType = null;
					boolean running = true;
					int readMask = 0;
					// Loop runs until index -1; each known index stores its value and sets its
					// bit, and any index other than 0 or 1 throws UnknownFieldException.
					while (running) {
						int index = input.E(desc);
						// index -1 marks the end of the input
						if (index == -1) {
							running = false;
						} else if (index == 0) {
							readType = input.N(desc, 0);
							readMask |= 1;
						} else if (index == 1) {
							// The list read so far is passed back as the last argument, so a
							// repeated index 1 hands the earlier list to V.
							readTags = (List) input.V(desc, 1, new td.e<>(TagGelLegacy.TagGelLegacySerializer.INSTANCE), readTags);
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
				return new TagGelLegacyResponse(mask, type, tags);
			}

			@Override
			public qd.c_2<?>[] d() {
				// Entry order matches the element indexes: the type serializer first, then the
				// list serializer wrapped by g4.e.M.
				return new qd.c_2[]{w1_2.a, g4.e.M(new td.e<>(TagGelLegacy.TagGelLegacySerializer.INSTANCE))};
			}

			@Override
			public void e(sd.e encoder, Object obj) {
				TagGelLegacyResponse value = (TagGelLegacyResponse) obj;
				zc.h_2.f(encoder, "encoder");
				zc.h_2.f(value, "value");
				l1 desc = descriptor;
				sd.c_2 output = encoder.c(desc);
				TagGelLegacyResponse.TagGelLegacyResponseCompanion companion = TagGelLegacyResponse.Companion;
				zc.h_2.f(output, "output");
				zc.h_2.f(desc, "serialDesc");
				// Type is written at index 0 and the list at 1, using a fresh td.e over the
				// element serializer.
				output.F(desc, 0, value.type);
				output.M(desc, 1, new td.e<>(TagGelLegacy.TagGelLegacySerializer.INSTANCE), value.tags);
				output.b(desc);
			}
		}
}
