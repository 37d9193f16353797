package com.belnevia.zgmzdx.activity.xml;

/**
 * One launcher-item of assets/launcher_config.xml: a module reached by the url path segment id.
 */
public class XMLEntity {
	private String id;
	/** "0": start className. */
	private String type;
	private String className;
	/** Passed to the started screen as the extra "data". */
	private String goal;
	/** Visitors get the login screen instead. */
	private boolean auth;
	/** Opening it also sends ACTION_NOTICE_RESET, which clears the module's badge. */
	private boolean sendbroad;
	/** The module's name on the push settings screen. */
	private String label;
	/** The user attribute that switches the module's pushes on or off. */
	private String pushAttrKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public boolean isAuth() {
		return auth;
	}

	/**
	 * Takes a Boolean, so passing null throws NullPointerException on unboxing.
	 */
	public void setAuth(Boolean auth) {
		this.auth = auth;
	}

	public boolean isSendbroad() {
		return sendbroad;
	}

	/**
	 * Also a Boolean: null throws here as well.
	 */
	public void setSendbroad(Boolean sendbroad) {
		this.sendbroad = sendbroad;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPushAttrKey() {
		return pushAttrKey;
	}

	public void setPushAttrKey(String pushAttrKey) {
		this.pushAttrKey = pushAttrKey;
	}
}
