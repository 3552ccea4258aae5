/* STAND-IN for the sign-in and billing SDK, which is not rebuilt here. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
