package pl.dallefen.charades.model;

/**
 * The single row of the configs table: the dictionary version and the round settings.
 */
public class Config {

	private int version;
	private int level;
	private int time;
	private int count;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
