package hec.dssgui;

/**
 * Stand-in for the host program's CombinedDataManager: whether the host's DSS file is open and
 * whether it may be written.
 */
public class CombinedDataManager {

	private final boolean opened;
	private final boolean writable;

	public CombinedDataManager(boolean opened, boolean writable) {
		this.opened = opened;
		this.writable = writable;
	}

	public boolean fileOpened() {
		return opened;
	}

	public boolean writeAccess() {
		return writable;
	}
}
