/* STAND-IN for the sign-in and billing SDK, which is not rebuilt here. */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
