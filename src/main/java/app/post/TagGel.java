/*
 * Holds one tag record of four fields (id, name, count and type) and converts it to and from a
 * serialized form through the nested TagGelSerializer singleton. The serializer's descriptor names
 * the record "tag" and fixes the fields at indexes 0 to 3. Decoding reads those indexes into
 * locals, records which ones arrived in a bit mask, and passes the mask to the constructor, which
 * rejects the object unless all four bits are set. Encoding writes the same four fields in index
 * order, and Companion.serializer() returns the shared INSTANCE.
 */
package app.post;

import androidx.appcompat.widget.a2_2;

import ce.z;

import kotlinx.serialization.UnknownFieldException;

import td.j0_2;
import td.l1;
import td.s0_2;
import td.w1_2;

/* *
 * A tag with its id, name, count and type.
 * */
@qd.i_2
public final class TagGel {

	public static final TagGelCompanion Companion = new TagGelCompanion();
	public final int id;
	public final String name;
	public final int count;
	public final int type;

	/**
	 * Bit 1 is id, 2 is name, 4 is count and 8 is type, so 15 means all four arrived; for example,
	 * input without a name gives 1|4|8 = 13, and since 13 & 15 != 15 control goes to the failure
	 * path, which ends in throw null and so a NullPointerException.
	 */
	public TagGel(int mask, int id, String name, int count, int type) {
		// each bit of the mask marks a field that was read
		if (15 != (mask & 15)) {
			dc.b_2.A(mask, 15, TagGel.TagGelSerializer.descriptor);
			throw null;
		}
		this.id = id;
		this.name = name;
		this.count = count;
		this.type = type;
	}

	/**
	 * Compares id, then name, count and type, returning false at the first difference; an object
	 * of any other class is never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TagGel)) {
			return false;
		}
		TagGel tagGel = (TagGel) obj;
		if (this.id != tagGel.id) {
			return false;
		}
		if (!zc.h_2.a(this.name, tagGel.name)) {
			return false;
		}
		if (this.count != tagGel.count) {
			return false;
		}
		return this.type == tagGel.type;
	}

	@Override
	public int hashCode() {
		int result = this.id * 31;
		return ((androidx.activity.v_2.b(this.name, result, 31) + this.count) * 31) + this.type;
	}

	@Override
	public String toString() {
		int id = this.id;
		String name = this.name;
		int count = this.count;
		int type = this.type;
		return a2_2.e("TagGel(id=", id, ", name=", name, ", count=").append(count).append(", type=").append(type).append(")").toString();
	}

	public static final class TagGelCompanion {
		public final qd.c_2<TagGel> serializer() {
			return TagGel.TagGelSerializer.INSTANCE;
		}
	}

	// IMPLEMENTATION DETAILS BELOW
	public static final class TagGelSerializer implements j0_2 {
			public static final TagGel.TagGelSerializer INSTANCE;
			public static final l1 descriptor;

			static {
				// The singleton and its descriptor are built together so both exist before any
				// decode or encode; the order of the l calls fixes the indexes 0 to 3 used by c
				// and e, and each element is followed by its own z.a_2 passed to m.
				TagGel.TagGelSerializer serializer = new TagGel.TagGelSerializer();
				INSTANCE = serializer;
				l1 builder = new l1("tag", serializer, 4);
				builder.l("id", false);
				builder.m(new z.a_2());
				builder.l("name", false);
				builder.m(new z.a_2());
				builder.l("count", false);
				builder.m(new z.a_2());
				builder.l("type", false);
				builder.m(new z.a_2());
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
				// When P() is true the four fields are read straight in index order and the mask
				// is set to 15 without tracking which ones were read.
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
					// Otherwise fields may come in any order: a repeated index overwrites the
					// earlier value, an index above 3 throws UnknownFieldException, and a field
					// that never comes keeps its default (0 or null) with its bit clear, so the
					// constructor rejects the result.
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
				// Called once all fields are consumed and before the constructor runs its mask
				// check.
				input.b(desc);
				return new TagGel(mask, id, name, count, type);
			}

			@Override
			public qd.c_2<?>[] d() {
				// One entry per field in index order: the same object at the three int positions
				// and a different one at the name position.
				return new qd.c_2[]{s0_2.a, w1_2.a, s0_2.a, s0_2.a};
			}

			@Override
			public void e(sd.e encoder, Object obj) {
				TagGel value = (TagGel) obj;
				zc.h_2.f(encoder, "encoder");
				zc.h_2.f(value, "value");
				l1 desc = descriptor;
				sd.c_2 output = encoder.c(desc);
				TagGel.TagGelCompanion companion = TagGel.Companion;
				zc.h_2.f(output, "output");
				zc.h_2.f(desc, "serialDesc");
				// Writes the fields in descriptor index order, the same indexes the decoder maps
				// back to fields.
				output.r(0, value.id, desc);
				output.F(desc, 1, value.name);
				output.r(2, value.count, desc);
				output.r(3, value.type, desc);
				output.b(desc);
			}
		}
}
