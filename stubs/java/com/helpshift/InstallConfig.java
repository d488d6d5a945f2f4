// Stand-in for the Helpshift SDK's install options: HelpshiftHelper sets none, so a config holds
// nothing.
package com.helpshift;

public class InstallConfig {
	public static class Builder {
		public InstallConfig build() {
			return new InstallConfig();
		}
	}
}
