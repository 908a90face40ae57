/*
 * Pairs a time stamp with a User; both stay null until set, and the getters return them unchanged.
 */
package sso.core;

import java.util.Date;

public class SingleSignOn {
	private Date TimeStamp;
	private User User;

	public void setTimeStamp(Date timeStamp) {
		TimeStamp = timeStamp;
	}

	public Date getTimeStamp() {
		return TimeStamp;
	}

	public void setUser(User user) {
		User = user;
	}

	public User getUser() {
		return User;
	}
}
