// Stand-in for the Helpshift SDK, which no registry serves and which talks to its maker's service:
// only the members HelpshiftHelper calls. All is the one provider that Core.init registers.
package com.helpshift;

public class All {
	private static final All instance = new All();

	public static All getInstance() {
		return instance;
	}
}
