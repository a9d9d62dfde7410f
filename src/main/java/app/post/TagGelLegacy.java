/*
 * Holds one legacy tag record of id, name, count and type, and converts it to and from a
 * serialized form through the nested TagGelLegacySerializer singleton. The descriptor, also named
 * "tag", lists the four fields at indexes 0 to 3 with no m call after each element. The decoder
 * either reads all four in order or loops over incoming indexes, setting one mask bit per field.
 * The constructor then refuses any record whose mask lacks one of those bits. The encoder writes
 * the fields back in index order.
 */
package app.post;

import androidx.appcompat.widget.a2_2;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;
import td.w1_2;

/* *
 * A legacy tag with its id, name, count and type.
 * */
@qd.i_2
public final class TagGelLegacy {

	public static final TagGelLegacyCompanion Companion = new TagGelLegacyCompanion();
	public final int id;
	public final String name;
	public final int count;
	public final int type;

	/**
	 * The mask carries one bit per field (1 id, 2 name, 4 count, 8 type); a record missing count
	 * and type has mask 3, and 3 & 15 = 3 is not 15, so construction ends in throw null.
	 */
	public TagGelLegacy(int mask, int id, String name, int count, int type) {
		// each bit of the mask marks a field that was read
		if (15 != (mask & 15)) {
			dc.b_2.A(mask, 15, TagGelLegacy.TagGelLegacySerializer.descriptor);
			throw null;
		}
		this.id = id;
		this.name = name;
		this.count = count;
		this.type = type;
	}

	/**
	 * Field-by-field comparison in the order id, name, count, type; a non-TagGelLegacy argument
	 * returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TagGelLegacy)) {
			return false;
		}
		TagGelLegacy tagGelLegacy = (TagGelLegacy) obj;
		if (this.id != tagGelLegacy.id) {
			return false;
		}
		if (!zc.h_2.a(this.name, tagGelLegacy.name)) {
			return false;
		}
		if (this.count != tagGelLegacy.count) {
			return false;
		}
		return this.type == tagGelLegacy.type;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, starting from id * 31 and folding in
		// name, count and type.
		int result = this.id * 31;
		return ((androidx.activity.v_2.b(this.name, result, 31) + this.count) * 31) + this.type;
	}

	@Override
	public String toString() {
		int id = this.id;
		String name = this.name;
		int count = this.count;
		int type = this.type;
		return a2_2.e("TagGelLegacy(id=", id, ", name=", name, ", count=").append(count).append(", type=").append(type).append(")").toString();
	}

	public static final class TagGelLegacyCompanion {
		public final qd.c_2<TagGelLegacy> serializer() {
			return TagGelLegacy.TagGelLegacySerializer.INSTANCE;
		}
	}

	// IMPLEMENTATION DETAILS BELOW
	public static final class TagGelLegacySerializer implements j0_2 {
			public static final TagGelLegacy.TagGelLegacySerializer INSTANCE;
			public static final l1 descriptor;

			static {
				// Element order here defines indexes 0 to 3; reordering these l calls would shift
				// what the decoder's index branches and the encoder's writes refer to.
				TagGelLegacy.TagGelLegacySerializer serializer = new TagGelLegacy.TagGelLegacySerializer();
				INSTANCE = serializer;
				l1 builder = new l1("tag", serializer, 4);
				builder.l("id", false);
				builder.l("name", false);
				builder.l("count", false);
				builder.l("type", false);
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
				zc.h_2.f(decoder, "decoder");
				l1 desc = descriptor;
				sd.b_2 input = decoder.c(desc);
				String name;
				int id;
				int count;
				int type;
				int mask;
				// Fast path: all four fields are read in index order and every bit is assumed
				// present.
				if (input.P()) {
					id = input.y(desc, 0);
					name = input.N(desc, 1);
					count = input.y(desc, 2);
					type = input.y(desc, 3);
					mask = 15;
				} else {
					String readName = null;
					id = 0;
					int readMask = 0;
					count = 0;
					type = 0;
					int running = 1;
					// Slow path: loops until index -1; each known index stores its field and sets
					// its bit, a repeated index just overwrites, and any index outside 0 to 3
					// throws UnknownFieldException.
					while (running != 0) {
						int index = input.E(desc);
						// index -1 marks the end of the input
						if (index != -1) {
							if (index != 0) {
								if (index == 1) {
									readName = input.N(desc, 1);
									readMask |= 2;
								} else if (index == 2) {
									count = input.y(desc, 2);
									readMask |= 4;
								} else if (index == 3) {
									type = input.y(desc, 3);
									readMask |= 8;
								} else {
									throw new UnknownFieldException(index);
								}
							} else {
								id = input.y(desc, 0);
								readMask |= 1;
							}
						} else {
							running = 0;
						}
					}
					int finalMask = readMask;
					name = readName;
					mask = finalMask;
				}
				// Runs after the loop ends and before the mask is checked in the constructor.
				input.b(desc);
				return new TagGelLegacy(mask, id, name, count, type);
			}

			@Override
			public qd.c_2<?>[] d() {
				// Entries follow field index order: one object for the three int fields, another
				// for name.
				return new qd.c_2[]{s0_2.a, w1_2.a, s0_2.a, s0_2.a};
			}

			@Override
			public void e(sd.e encoder, Object obj) {
				TagGelLegacy value = (TagGelLegacy) obj;
				zc.h_2.f(encoder, "encoder");
				zc.h_2.f(value, "value");
				l1 desc = descriptor;
				sd.c_2 output = encoder.c(desc);
				TagGelLegacy.TagGelLegacyCompanion companion = TagGelLegacy.Companion;
				zc.h_2.f(output, "output");
				zc.h_2.f(desc, "serialDesc");
				// Each value goes to the index its descriptor element holds, so decode and encode
				// agree.
				output.r(0, value.id, desc);
				output.F(desc, 1, value.name);
				output.r(2, value.count, desc);
				output.r(3, value.type, desc);
				output.b(desc);
			}
		}
}
