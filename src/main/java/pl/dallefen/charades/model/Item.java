/*
 * Holds one dictionary entry: its database id, name, level, guessed flag and used value. It writes
 * them to a Parcel and reads them back in one fixed field order.
 */
package pl.dallefen.charades.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the items table. Parcelable, so that a round saved by GameActivity comes back with
 * its ids and guessed flags.
 */
public class Item implements Parcelable {

	/**
	 * Items parsed from a dictionary carry 0 here; createItem does not write the id, so the table
	 * gives each stored row its own.
	 */
	private long id;
	private String name;
	private int level;
	private boolean correct;
	private int used;

	public Item(long id, String name, int level, boolean correct, int used) {
		this.id = id;
		this.name = name;
		this.level = level;
		this.correct = correct;
		this.used = used;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public boolean isCorrect() {
		return correct;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public int getUsed() {
		return used;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeInt(level);
		// The flag travels as an int, 1 for true, and createFromParcel reads only 1 back as true.
		out.writeInt(correct ? 1 : 0);
		out.writeInt(used);
	}

	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		public Item createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so these reads follow the order of
			// writeToParcel; reordering either side would shift every later field.
			return new Item(in.readLong(), in.readString(), in.readInt(), in.readInt() == 1, in.readInt());
		}

		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
