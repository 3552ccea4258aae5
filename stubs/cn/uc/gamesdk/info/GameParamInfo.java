/* STAND-IN for the sign-in and billing SDK, which is not rebuilt here. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	public int gameId;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}
}
