/* Stand-in for the game SDK's sign-in and billing service, which this project does not hold. */
package com.moge.sdk.bean;

/** The game role that the game reports to the SDK. */
public class RoleInfo {
	private boolean createRole;
	private String partyName;
	private String roleBalance;
	private String roleCreateTime;
	private String roleID;
	private String roleLevel;
	private String roleName;
	private String serverID;
	private String serverName;
	private String vipLevel;

	public void setCreateRole(boolean createRole) {
		this.createRole = createRole;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		return "createRole=" + createRole + ", partyName=" + partyName + ", roleBalance="
				+ roleBalance + ", roleCreateTime=" + roleCreateTime + ", roleID=" + roleID
				+ ", roleLevel=" + roleLevel + ", roleName=" + roleName + ", serverID=" + serverID
				+ ", serverName=" + serverName + ", vipLevel=" + vipLevel;
	}
}
